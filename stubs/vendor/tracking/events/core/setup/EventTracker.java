// Stand-in for the analytics SDK (vendor.tracking.events): an outside service that can't run here.
// Initializing it only records that the app asked for it; no event leaves the device.
package vendor.tracking.events.core.setup;

import android.content.Context;

public final class EventTracker {
    private static Context context;

    private EventTracker() {
    }

    public static void initialize(Context appContext) {
        context = appContext;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
