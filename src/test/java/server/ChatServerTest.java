/*
 * Starts a ChatServer on a free loopback port before each test and talks to it the way the app
 * does: JSON posts over OkHttp and socket.io connections. OTPs are read from the server's log: a
 * java.util.logging Handler attached to Store.LOG copies each message into a queue that otpFromLog
 * scans. post checks that the status in each JSON reply matches the HTTP code, so each test checks
 * only one of them. The tests cover sign-up, OTP check and login with tokens that change on every
 * reply, refused credentials, and a message going from one socket to another with its delivery
 * receipt coming back.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.socket.client.Socket;
import io.socket.client.Manager;
import io.socket.client.IO;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server replacement on loopback, spoken to over HTTP and through the app's socket classes. */
public class ChatServerTest {

    private ChatServer server;
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Unbounded, filled from whichever thread logs, and read with a timeout by otpFromLog.
     */
    private final BlockingQueue<String> log = new LinkedBlockingQueue<>();
    private final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void start() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port; the port is read and the socket
        // closed so ChatServer can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = new ChatServer("127.0.0.1", port);
        server.start();
        // The handler is attached after start, so only messages logged after the server starts
        // reach the queue.
        Store.LOG.addHandler(logHandler);
    }

    @After
    public void stop() {
        // Store.LOG is shared across tests, so the handler is removed here; otherwise each earlier
        // test's handler would stay attached and keep collecting.
        Store.LOG.removeHandler(logHandler);
        server.stop();
    }

    private JSONObject post(String path, String token, Object... kv) throws Exception {
        JSONObject body = new JSONObject();
        // kv alternates keys and values, for example post(path, token, "user_id", "1") sends
        // {"user_id":"1"}; an odd count throws ArrayIndexOutOfBoundsException when reading the
        // last key's value.
        for (int i = 0; i < kv.length; i += 2) {
            body.put((String) kv[i], kv[i + 1]);
        }
        Request.Builder req = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        // A null token sends no Authorization header, which the refused-token test expects to get
        // 401.
        if (token != null) {
            req.header("Authorization", token);
        }
        try (Response response = http.newCall(req.build()).execute()) {
            JSONObject reply = new JSONObject(response.body().string());
            // Every reply must carry its HTTP code as status, and this holds for error replies
            // too, so a 401 body must say 401.
            assertEquals(response.code(), reply.getInt("status"));
            return reply;
        }
    }

    private String otpFromLog(String key) throws InterruptedException {
        // The key is quoted so that characters such as the + in "phone:+15550001" match literally
        // and not as regex syntax.
        Pattern p = Pattern.compile("OTP for " + Pattern.quote(key) + ": (\\d+)");
        // Messages are taken in order and lines that do not match are dropped for good; the loop
        // gives up once no message arrives for 5 seconds.
        for (String line; (line = log.poll(5, TimeUnit.SECONDS)) != null; ) {
            Matcher m = p.matcher(line);
            if (m.find()) {
                return m.group(1);
            }
        }
        throw new AssertionError("no OTP for " + key + " in the server's log");
    }

    private JSONObject signUp(String name, String phone) throws Exception {
        JSONObject reply = post("/auth/register", null, "full_name", name, "user_name", name.toLowerCase(),
                "email", name.toLowerCase() + "@example.org", "country_code", "+1", "phone", phone, "password", "secret-" + name);
        assertEquals(200, reply.getInt("status"));
        return reply.getJSONObject("data");
    }

    @Test
    public void signUpVerifyAndLogIn() throws Exception {
        JSONObject user = signUp("Ann", "5550001");
        String token = user.getString("access_token");
        // The key is "phone:" followed by the country code and number, so +1 with 5550001 gives
        // phone:+15550001.
        String otp = otpFromLog("phone:+15550001");

        // A malformed OTP is refused with 400 before the right one is sent.
        assertEquals(400, post("/auth/verifyOtp", token, "country_code", "+1", "phone", "5550001", "otp", "000000x").getInt("status"));
        JSONObject verified = post("/auth/verifyOtp", token, "country_code", "+1", "phone", "5550001", "otp", otp);
        assertEquals(200, verified.getInt("status"));

        JSONObject login = post("/auth/login", null, "email", "ann@example.org", "password", "secret-Ann");
        String newToken = login.getJSONObject("data").getString("access_token");
        assertEquals(1, login.getJSONObject("data").getInt("phone_verified"));

        // Each reply replaces the token: the profile reply carries a new one that works in turn.
        JSONObject profile = post("/user/profile", newToken, "user_id", String.valueOf(user.getInt("user_id")));
        assertEquals("Ann", profile.getJSONObject("data").getJSONObject("user_info").getString("full_name"));
        String next = profile.getJSONObject("data").getString("access_token");
        assertTrue(!next.equals(newToken));
        assertEquals(200, post("/user/search", next, "search_text", "an").getInt("status"));
    }

    @Test
    public void wrongPasswordAndUnknownTokenAreRefused() throws Exception {
        signUp("Bob", "5550002");
        assertEquals(401, post("/auth/login", null, "email", "bob@example.org", "password", "wrong").getInt("status"));
        assertEquals(401, post("/user/profile", "not-a-token", "user_id", "1").getInt("status"));
        assertEquals(401, post("/user/profile", null, "user_id", "1").getInt("status"));
    }

    private Socket connect(int userId, String event, BlockingQueue<Object[]> received) throws Exception {
        IO.Options options = new IO.Options();
        // With reconnection off and only the websocket transport, a failed connect ends in the
        // 10-second poll below instead of retrying.
        options.reconnection = false;
        options.transports = new String[]{"websocket"};
        // Each socket gets its own Manager, so Ann and Bob have separate connections rather than
        // sharing one.
        Socket socket = new Manager(new URI(server.baseUrl()), options).socket("/");
        BlockingQueue<Object> connected = new LinkedBlockingQueue<>();
        socket.on(io.socket.client.Socket.EVENT_CONNECT, args -> connected.add(true));
        // Both listeners are registered before connect so no early event is missed; each event's
        // arguments go into the queue as one array.
        socket.on(event, received::add);
        socket.connect();
        assertNotNull("socket connects", connected.poll(10, TimeUnit.SECONDS));
        // add_user is emitted only after the connect event has arrived, with the user id sent as a
        // string.
        socket.emit("add_user", String.valueOf(userId));
        return socket;
    }

    @Test
    public void messageReachesTheOtherSocketAndComesBackDelivered() throws Exception {
        int ann = signUp("Ann", "5550001").getInt("user_id");
        int bob = signUp("Bob", "5550002").getInt("user_id");

        BlockingQueue<Object[]> toBob = new LinkedBlockingQueue<>();
        BlockingQueue<Object[]> toAnn = new LinkedBlockingQueue<>();
        Socket annSocket = connect(ann, "message_delivered", toAnn);
        Socket bobSocket = connect(bob, "message", toBob);
        // Gives the server time to handle both add_user events before the message is sent.
        Thread.sleep(300);

        JSONObject message = new JSONObject().put("user_id", String.valueOf(ann)).put("friend_id", String.valueOf(bob))
                .put("message", "hello Bob").put("tempId", "t1").put("is_group", "0");
        // The message carries its ids as strings, while the participants list carries them as
        // numbers.
        JSONArray participants = new JSONArray().put(new JSONObject().put("user_id", ann)).put(new JSONObject().put("user_id", bob));
        annSocket.emit("message", message, participants);

        Object[] got = toBob.poll(10, TimeUnit.SECONDS);
        assertNotNull("Bob's socket gets the message", got);
        JSONObject m = (JSONObject) got[0];
        assertEquals("hello Bob", m.getString("message"));
        assertEquals(String.valueOf(ann), m.getString("user_id"));

        // The acknowledgement repeats sender, receiver, conversation id and message id from the
        // received message, all as strings, followed by "0".
        bobSocket.emit("received_message", String.valueOf(ann), String.valueOf(bob), m.getString("conversation_id"),
                String.valueOf(m.getInt("message_id")), "0");
        Object[] receipt = toAnn.poll(10, TimeUnit.SECONDS);
        assertNotNull("Ann's socket gets the delivery receipt", receipt);
        JSONObject r = (JSONObject) receipt[0];
        // The receipt reaches Ann's socket with the same message id and Bob's id as delivered_to.
        assertEquals(m.getInt("message_id"), r.getInt("message_id"));
        assertEquals(String.valueOf(bob), r.getString("delivered_to"));
        annSocket.disconnect();
        bobSocket.disconnect();
    }
}
