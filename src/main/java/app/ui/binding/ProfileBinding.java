/*
 * Holds six typed view references, set once by a subclass through the protected constructor and
 * exposed as public final fields. The first three constructor arguments go unchanged to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding extends ViewDataBinding {

    public final Button actionButton;

    public final RelativeLayout containerLayout;

    /**
     * Typed as CircleImageView, so callers can reach its methods without a cast.
     */
    public final CircleImageView avatarImage;

    public final TextView nameText;

    public final TextView statusText;

    public final TextView timeText;

    protected ProfileBinding(Object component, View root, int localFieldCount, Button actionButton, RelativeLayout containerLayout, CircleImageView avatarImage, TextView nameText, TextView statusText, TextView timeText) {

        super(component, root, localFieldCount);

        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.statusText = statusText;
        this.timeText = timeText;

    }

}
