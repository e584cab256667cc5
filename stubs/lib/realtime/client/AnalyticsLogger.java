// Stands in for the socket.io client Socket under the name lib.realtime.client.AnalyticsLogger,
// which LanguageChangeViewModel holds: logEvent(event, args...) emits the event on the socket.
package lib.realtime.client;

import f.d.b.e_2;
import io.socket.client.Manager;

public class AnalyticsLogger extends e_2 {

    public AnalyticsLogger(Manager io, String nsp, Manager.Options opts) {
        super(io, nsp, opts);
    }

    public void logEvent(String event, Object... args) {
        emit(event, args);
    }
}
