// Stands in for the socket.io client Socket under the name lib.socket.client.AnalyticsLogger:
// the socket MyApplication opens (WebSocketClient.channel) and hands to the screens, which hold
// it as f.d.b.e_2, io.socket.client.Socket or lib.realtime.client.AnalyticsLogger.
// send(event, args...) emits the event.
package lib.socket.client;

import io.socket.client.Manager;
import io.socket.emitter.Emitter;

public class AnalyticsLogger extends lib.realtime.client.AnalyticsLogger {

    public AnalyticsLogger(Manager io, String nsp, Manager.Options opts) {
        super(io, nsp, opts);
    }

    public Emitter send(String event, Object... args) {
        return emit(event, args);
    }
}
