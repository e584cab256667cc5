// Stands in for the socket.io client's IO.Options under the name
// lib.socket.client.WebSocketOptions: the public fields reconnection and transports that
// MyApplication sets come from it.
package lib.socket.client;

import io.socket.client.IO;

public class WebSocketOptions extends IO.Options {
}
