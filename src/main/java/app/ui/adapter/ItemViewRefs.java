/*
 * Holds references to a row's avatar and icon images and two layouts; it has no behavior.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class ItemViewRefs {
    ImageView avatarView;
    RelativeLayout rootLayout;
    RelativeLayout contentLayout;
    ImageView iconView;
}
