package app.chat.ui;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Rect;
import android.view.Display;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The soft keyboard as Android shows it: once up, the window's visible frame ends above it (the
 * app's keyboard popup measures its height from that). Robolectric reports the visible frame as
 * the display's size; a test class opts in with @Config(shadows = SoftKeyboard.class) and raises
 * the keyboard with {@link #show}.
 */
@Implements(Display.class)
public class SoftKeyboard extends ShadowDisplay {

    /**
     * Static, so it applies to every display and stays in force across tests until show(0) is
     * called.
     */
    private static int height;

    @RealObject
    private Display display;

    /** The keyboard comes up, this many pixels high (0 hides it). */
    public static void show(int pixels) {
        height = pixels;
    }

    @Implementation
    protected void getRectSize(Rect outSize) {
        // The direct call reaches Display's own getRectSize instead of this override, which would
        // call itself.
        reflector(DisplayReflector.class, display).getRectSize(outSize);
        // With a 1920-pixel-high display and show(700), the visible frame ends at 1220.
        outSize.bottom -= height;
    }

    @ForType(Display.class)
    interface DisplayReflector {
        @Direct
        void getRectSize(Rect outSize);
    }
}
