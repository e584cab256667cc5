// Stands in for the socket.io client Socket under its obfuscated name f.d.b.e_2: the one socket
// object the app opens to its server (see lib.socket.client.WebSocketClient), typed e_2 in the
// callers that emit chat, call and balance events on it.
package f.d.b;

import io.socket.client.Manager;
import io.socket.client.Socket;

public class e_2 extends Socket {

    public e_2(Manager io, String nsp, Manager.Options opts) {
        super(io, nsp, opts);
    }
}
