// Stands in for the socket.io client Manager under the name lib.socket.client.WebSocketClient:
// new WebSocketClient(uri, options) holds the connection to the app's server, channel(nsp)
// gives the socket of a namespace.
package lib.socket.client;

import java.net.URI;

import io.socket.client.Manager;

public class WebSocketClient extends Manager {

    private final Options options;

    public WebSocketClient(URI uri, WebSocketOptions options) {
        super(uri, options);
        this.options = options;
    }

    public AnalyticsLogger channel(String nsp) {
        return new AnalyticsLogger(this, nsp, options);
    }
}
