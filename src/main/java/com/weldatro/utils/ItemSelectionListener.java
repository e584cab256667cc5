/*
 * Callback that passes the selected view and its integer position.
 */
package com.weldatro.utils;

import android.view.View;

public interface ItemSelectionListener {
    void onItemSelected(View view, int position);
}
