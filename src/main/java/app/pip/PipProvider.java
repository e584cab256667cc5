package app.pip;

import androidx.appcompat.app.AppCompatActivity;

public class PipProvider {

    private static PipController instance;

    public static PipController getInstance(AppCompatActivity activity) {
        if (instance == null) {
            // The first activity passed here is the one kept. Later calls return the same
            // controller and ignore their argument.
            instance = PipController.getInstance(activity);
        }
        return instance;
    }
}
