package app.pip;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class PipProvider {

    private static PipController instance;
    private static WeakReference<AppCompatActivity> owner;

    public static PipController getInstance(AppCompatActivity activity) {
        if (instance == null || owner == null || owner.get() != activity) {
            // The controller is kept while the same activity asks for it. A different
            // activity, such as a recreated one, gets a controller bound to itself.
            instance = PipController.getInstance(activity);
            owner = new WeakReference<>(activity);
        }
        return instance;
    }
}
