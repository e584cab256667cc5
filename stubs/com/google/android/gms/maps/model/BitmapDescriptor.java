// Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model): the Maps renderer
// needs Google Play services, which can't run here. Holds a marker's image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
