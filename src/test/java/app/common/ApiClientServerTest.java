/*
 * Runs the app's API client against a chat server started for each test on a free loopback port.
 * The server's log lines are caught in a queue, and one-time codes are read from that queue. The
 * single test follows one account from sign-up through code check and login, then checks the
 * refusals. The order matters: the code check needs the sign-up's token, and login needs the
 * verified account.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.weldatro.model.ApiResponse2;
import com.weldatro.model.LoginResponse;
import com.weldatro.model.LoginResponse2;
import com.weldatro.model.ProfileResponse;
import com.weldatro.utils.AppUtils;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import server.ChatServer;

/** The app's ApiClient and ApiService against the server replacement on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientServerTest {

    private ChatServer server;
    /**
     * Holds every message the "server" logger publishes while a test runs. otp reads one-time
     * codes from this queue.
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
        // Port 0 lets the system pick a free port. The probe socket is closed before the server
        // binds that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = new ChatServer("127.0.0.1", port);
        server.start();
        // The handler is attached once the server is up. Any line the server logs after that
        // reaches the queue.
        Logger.getLogger("server").addHandler(logHandler);
        ApiClient.setServer(server.baseUrl());
    }

    @After
    public void stop() {
        // The handler is detached so that later tests do not fill this instance's queue. The token
        // the test stored is cleared.
        Logger.getLogger("server").removeHandler(logHandler);
        server.stop();
        AppUtils.cachedValue = "";
    }

    /**
     * Pairs the arguments as key, value. For example, body("otp", "1234") gives {otp=1234}. An odd
     * count fails with an index error on the last key.
     */
    private static Map<String, String> body(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private String otp(String key) throws InterruptedException {
        // Pattern.quote makes the key literal. For "phone:+15550001", this stops the plus from
        // acting as a regex quantifier.
        Pattern p = Pattern.compile("OTP for " + Pattern.quote(key) + ": (\\d+)");
        // Each poll waits up to 5 seconds. Lines that do not match are consumed and dropped. When
        // a wait passes with no line at all, the method throws.
        for (String line; (line = log.poll(5, TimeUnit.SECONDS)) != null; ) {
            Matcher m = p.matcher(line);
            if (m.find()) {
                return m.group(1);
            }
        }
        throw new AssertionError("no OTP for " + key);
    }

    @Test
    public void signUpVerifyLogInAndRefusals() throws Exception {
        Response<LoginResponse> signUp = ApiClient.getApiService().register(body("full_name", "Ann", "user_name", "ann",
                "email", "ann@example.org", "country_code", "+1", "phone", "5550001", "password", "secret1")).execute();
        assertEquals(200, (int) signUp.body().getStatus());
        // The sign-up token is stored where the test later places a bad token to get a 401. The
        // verify call that follows is made after this token is in place.
        AppUtils.cachedValue = signUp.body().getData().getAccessToken();

        Response<ApiResponse2> verified = ApiClient.getLoggingApiService().verifyOtp(body("country_code", "+1",
                "phone", "5550001", "otp", otp("phone:+15550001"), "language", "en")).execute();
        assertEquals(200, (int) verified.body().getStatus());

        Response<LoginResponse2> login = ApiClient.getApiService().login(body("email", "ann@example.org",
                "password", "secret1", "language", "en")).execute();
        assertEquals(200, (int) login.body().getStatus());
        assertNotNull(login.body().getData().getAccessToken());

        Response<LoginResponse2> wrong = ApiClient.getApiService().login(body("email", "ann@example.org",
                "password", "wrong")).execute();
        // Retrofit leaves body() null for a non-2xx response, so the refusal is checked through
        // the HTTP code.
        assertEquals(401, wrong.code());

        AppUtils.cachedValue = "not-a-token";
        Response<ProfileResponse> refused = ApiClient.getLoggingApiService().getUserProfile(body("user_id", "1")).execute();
        assertEquals(401, refused.code());
    }
}
