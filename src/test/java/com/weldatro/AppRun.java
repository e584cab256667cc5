package com.weldatro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.ApiClient;
import server.ChatServer;

/**
 * Runs the app as a user does, under Robolectric, against the server replacement on loopback: the
 * server is started and the server setting made before the application is created (call
 * {@link #startServer()} from a test class's @BeforeClass), the launcher activity is opened, views
 * are tapped and typed into, and each activity the app starts is brought up in turn.
 */
public final class AppRun {

    public static ChatServer server;
    /**
     * This queue is static, so it is shared by every test in the JVM. otp and logged consume lines
     * from it, and a consumed line is gone for later reads.
     */
    private static final BlockingQueue<String> serverLog = new LinkedBlockingQueue<>();
    private static final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            serverLog.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private static final OkHttpClient http = new OkHttpClient();

    /**
     * Every activity this run brought up, in the order started; leaveAndReturn, destroyFinished
     * and returnTo look them up here.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Starts the server replacement on a free loopback port and points the app at it. */
    public static void startServer() throws Exception {
        int port;
        // Binding port 0 makes the system pick a free port. The socket is closed again so the
        // server can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ChatServer("127.0.0.1", port);
        server.start();
        java.util.logging.Logger.getLogger("server").addHandler(logHandler);
        // Both settings must be made before the application is created, since the app reads its
        // server from them.
        System.setProperty("chatapp.server", server.baseUrl());
        ApiClient.setServer(server.baseUrl());
    }

    public static void stopServer() {
        java.util.logging.Logger.getLogger("server").removeHandler(logHandler);
        server.stop();
    }

    /** The one-time code the server wrote to its log for the key (phone:+15550001, email:..., reset:ID). */
    public static String otp(String key) throws InterruptedException {
        Pattern p = Pattern.compile("OTP for " + Pattern.quote(key) + ": (\\d+)");
        String code = null;
        // Drains every queued line and keeps the last match. Only while no code has been found
        // does it wait, up to 10 s per line, for more to arrive.
        for (String line; (line = serverLog.poll()) != null || code == null; ) {
            if (line == null) {
                line = serverLog.poll(10, java.util.concurrent.TimeUnit.SECONDS);
                assertNotNull("no OTP for " + key + " in the server's log", line);
            }
            Matcher m = p.matcher(line);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /** A REST call to the server as another device would make it; the reply's JSON. */
    public static JSONObject post(String path, String token, Object... kv) throws Exception {
        JSONObject body = new JSONObject();
        // kv alternates key and value, for example "is_private", "1". Keys must be strings, and an
        // odd count throws.
        for (int i = 0; i < kv.length; i += 2) {
            body.put((String) kv[i], kv[i + 1]);
        }
        Request.Builder req = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) {
            // The token is sent as the whole Authorization header, with no scheme before it.
            req.header("Authorization", token);
        }
        // try-with-resources closes the response once its body has been read.
        try (Response response = http.newCall(req.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** An account made on the server by another device: the register reply's data. */
    public static JSONObject account(String name, String phone) throws Exception {
        return post("/auth/register", null, "full_name", name, "user_name", name.toLowerCase(),
                "email", name.toLowerCase() + "@example.org", "country_code", "+1", "phone", phone,
                "password", "secret-" + name).getJSONObject("data");
    }

    /** Opens the activity of the manifest's launcher intent. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    /** Opens the launcher activity on a first launch and chooses the app language (see chooseLanguage). */
    public Activity launchAndChooseLanguage(String language) {
        Activity splash = launch();
        pass(1000);
        chooseLanguage(splash, language);
        return splash;
    }

    /**
     * Picks the app language from the list open over the splash (typed into its search, then the
     * matching row touched) and confirms it with the list's done button, which closes the list.
     */
    public static void chooseLanguage(Activity splash, String language) {
        androidx.recyclerview.widget.RecyclerView list = splash.findViewById(com.weldatro.R.id.recViewChooseLanguage);
        // Waits until more than 3 languages are loaded, so the search filters a full list.
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        type(splash.findViewById(com.weldatro.R.id.etSearch), language);
        // After filtering, the matching language is taken to be the last shown row.
        touch(list.getChildAt(list.getChildCount() - 1));
        tap(labelled(list.getRootView(), splash.getString(com.weldatro.R.string.done)));
        pass(1000);
    }

    /** Brings up the activity an intent names, as Android would on startActivity. */
    public Activity start(Intent intent) {
        try {
            // The intent must name its component explicitly. A missing class fails the test as an
            // AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started (waiting up to 10 s), brought up. */
    public Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        // Peeks first, so waiting does not consume the intent that start needs.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return start(shadowOf(app).getNextStartedActivity());
    }

    /** Runs what the main thread has queued, letting background replies arrive for a moment. */
    public static void idle() {
        // 5 rounds of 20 ms, about 100 ms in all, let replies from background threads reach the
        // main looper.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** Idles the main thread until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        // 500 tries of 20 ms make the 10 s. The condition is checked after each idle, so one that
        // already holds returns at once.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        throw new AssertionError("waited 10 s in vain");
    }

    /** Lets the app's delayed work (postDelayed) run, as time passes on a device. */
    public static void pass(long millis) {
        // Moves the main looper's clock forward, so postDelayed work due within millis runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored rather than thrown, so callers keep looping.
            Thread.currentThread().interrupt();
        }
    }

    /** Taps a view the user can see. */
    public static void tap(View view) {
        assertNotNull(view);
        // A hidden or disabled view fails the test, because a user could not tap it.
        assertTrue("tapped view is shown: " + name(view), view.isShown());
        assertTrue("tapped view is enabled: " + name(view), view.isEnabled());
        view.performClick();
        idle();
    }

    /**
     * Touches a view with a finger (down and up at its centre, through the window, scrolled to first
     * when its centre is out of sight), for views that listen to touches rather than clicks, such
     * as list rows, or to reach a view as the user sees it.
     */
    public static void touch(View view) {
        assertTrue("touched view is shown: " + name(view), view.isShown());
        View root = view.getRootView();
        // Laid out at the window's size again, after a screenshot laid the views out at its own.
        root.requestLayout();
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        android.graphics.Rect shown = new android.graphics.Rect();
        // If the view's centre lies outside its visible part, the view is scrolled into sight and
        // located again.
        if (!view.getGlobalVisibleRect(shown) || !shown.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2)) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle();
            view.getLocationInWindow(at);
        }
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        // Down and up share the same down time and are 50 ms apart, at the same point, which makes
        // a tap and not a drag.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Types into a field the user can see (its text replaced, as typing into an empty field). */
    public static void type(EditText field, String text) {
        assertNotNull(field);
        assertTrue("field is shown: " + name(field), field.isShown());
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /** The shown text view under the root whose text contains the given text, or null. */
    public static TextView text(View root, String text) {
        // Matches on contains, and returns the first hit in depth-first order.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Saves what the activity shows as target/screens/NAME.png, to be looked at. */
    public static void shot(Activity activity, String name) {
        shot(activity.getWindow().getDecorView(), name);
    }

    /** Saves what a window (a dialog's decor view) shows as target/screens/NAME.png. */
    public static void shot(View root, String name) {
        // Laying out at 720 by 1280 changes the views' layout, which is why touch asks for a new
        // layout.
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (OutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String name(View view) {
        try {
            // A view with no id, or an id with no resource name, falls back to its class name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    /** A key pair for a user made by another device, its public key set on the server (user/setKey); [public, private]. */
    public static String[] keys(String token) throws Exception {
        String[] keys = com.weldatro.utils.AppUtils.generateKeyPairStrings();
        post("/user/setKey", token, "public_key", keys[0]);
        return keys;
    }

    /**
     * Another user's socket, made with the app's own socket classes and registered (add_user);
     * each of the events it hears goes to the queue as [event, args...].
     */
    public static io.socket.client.Socket socket(int userId, BlockingQueue<Object[]> heard, String... events) throws Exception {
        io.socket.client.IO.Options options = new io.socket.client.IO.Options();
        // With no reconnection and websocket only, a failed connection fails the test instead of
        // being retried.
        options.reconnection = false;
        options.transports = new String[]{"websocket"};
        io.socket.client.Socket socket = new io.socket.client.Manager(new java.net.URI(server.baseUrl()), options).socket("/");
        BlockingQueue<Object> connected = new LinkedBlockingQueue<>();
        // Listeners are set before connect, so no event that arrives early is missed.
        socket.on(io.socket.client.Socket.EVENT_CONNECT, args -> connected.add(true));
        for (String event : events) {
            socket.on(event, args -> {
                Object[] entry = new Object[args.length + 1];
                entry[0] = event;
                System.arraycopy(args, 0, entry, 1, args.length);
                heard.add(entry);
            });
        }
        socket.connect();
        assertNotNull("socket connects", connected.poll(10, java.util.concurrent.TimeUnit.SECONDS));
        socket.emit("add_user", String.valueOf(userId));
        // No acknowledgement comes for add_user, so this gives the server 300 ms to register the
        // user.
        sleep(300);
        return socket;
    }

    /** Logs in from the launcher by e-mail, as LoginFragmentTest does; the dashboard. */
    public Activity logIn(String email, String password) {
        Activity splash = launchAndChooseLanguage("English");
        tap(splash.findViewById(com.weldatro.R.id.tvLogIn));
        pass(500);
        type(splash.findViewById(com.weldatro.R.id.etLoginEmail), email);
        type(splash.findViewById(com.weldatro.R.id.etLoginPassword), password);
        tap(splash.findViewById(com.weldatro.R.id.layoutOr));
        Activity dashboard = follow();
        pass(1000);
        return dashboard;
    }

    /** Opens a tab of the dashboard's bottom navigation (0 chats ... 3 mall, 4 profile). */
    public static void openTab(Activity dashboard, int index) {
        com.google.android.material.bottomnavigation.BottomNavigationView nav = dashboard.findViewById(com.weldatro.R.id.bottomNavigation);
        tap(nav.findViewById(nav.getMenu().getItem(index).getItemId()));
        pass(1000);
    }

    /** Hands the result an activity finished with back to the one that started it for a result, as Android does. */
    public static void returnResult(Activity finished, Activity caller) {
        // Waits for the activity to finish, so its result code and intent are final.
        waitFor(finished::isFinishing);
        org.robolectric.shadows.ShadowActivity result = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), result.getResultCode(), result.getResultIntent());
        idle();
    }

    /** Takes the activities that finished through pause, stop and destroy, as Android does once they are gone. */
    public void destroyFinished() {
        for (ActivityController<? extends Activity> controller : controllers) {
            // Already destroyed activities are skipped, so calling this twice is harmless.
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** The user leaves the app (home button) with the activity shown and comes back to it. */
    public void leaveAndReturn(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop();
                idle();
                // After stop, Android calls restart before start and resume, and this follows that
                // order.
                controller.restart().start().resume();
                idle();
                return;
            }
        }
        throw new AssertionError("not started by this run: " + activity);
    }

    /** The next line of the server's log that contains the text (waiting up to 10 s). */
    public static String logged(String text) throws InterruptedException {
        // Lines without the text are consumed and dropped. Each line is waited for up to 10 s, so
        // the total wait can be longer.
        for (String line; ; ) {
            line = serverLog.poll(10, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull("no line with " + text + " in the server's log", line);
            if (line.contains(text)) {
                return line;
            }
        }
    }

    /** Logs in and opens settings from the profile tab's settings card; the settings screen. */
    public Activity openSettings(String email, String password) {
        Activity dashboard = logIn(email, password);
        openTab(dashboard, 4);
        tap(dashboard.findViewById(com.weldatro.R.id.cv_settings));
        return follow();
    }

    /** The shown field under the root that holds exactly the text, or null. */
    public static EditText field(View root, String text) {
        // Matches only a field holding exactly the text, and returns the first hit in depth-first
        // order.
        if (root instanceof EditText && root.isShown() && ((EditText) root).getText().toString().equals(text)) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown row of a list that has a text view containing the text. */
    public static View row(ViewGroup list, String text) {
        // Only rows currently laid out are children of the list, so a row scrolled out of sight is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /**
     * The last shown view under the root whose text or content description is exactly the label
     * (a button or icon the user recognises by it); null when there is none.
     */
    public static View labelled(View root, String label) {
        View found = null;
        // Matches the exact content description or text. Later and deeper matches replace earlier
        // ones, so the last in depth-first order wins.
        if (root.isShown() && (label.equals(String.valueOf(root.getContentDescription()))
                || root instanceof TextView && label.equals(((TextView) root).getText().toString()))) {
            found = root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = labelled(group.getChildAt(i), label);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }

    /**
     * Back in an activity after one it started has finished, as Android brings it back: the
     * result the finished one set (if any) is handed back, then the activity is paused and resumed.
     */
    public void returnTo(Activity caller, Activity finished) {
        assertTrue("the started activity finished", finished.isFinishing());
        // A result is handed back only when the finished activity set one.
        if (shadowOf(finished).getResultIntent() != null) {
            returnResult(finished, caller);
        }
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == caller) {
                // Pausing and resuming runs the caller's onResume, as on returning to it.
                controller.pause().resume();
            }
        }
        idle();
    }
}
