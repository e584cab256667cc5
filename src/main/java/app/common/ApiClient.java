/*
 * Builds and holds the Retrofit clients the app talks through. The one ApiService interface
 * becomes several static instances that differ in base URL, interceptors and call adapters. The
 * static block builds them when the class loads, reading the static server field. setServer
 * rewrites that field and rebuilds the held instances, and each getter returns whatever instance
 * is current. Gif, translate, places and beta traffic goes to outside hosts only while server
 * equals DEFAULT_SERVER; any other server takes their place through orServer.
 */
package app.common;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /** The app's own server unless the "server" setting (SessionManager) points elsewhere. */
    public static final String DEFAULT_SERVER = "https://api.chatapp.example";
    /**
     * Only read through orServer, so it is reached solely while server is the default.
     */
    private static final String DEFAULT_BETA_SERVER = "http://beta.chatapp.example:8083";
    /** The server in use; the system property chatapp.server sets it for a JVM run. */
    private static String server = System.getProperty("chatapp.server", DEFAULT_SERVER);
    /**
     * These null initializers run before the static block because they come first in the text;
     * moved below it, they would reset the services the block has just built.
     */
    private static ApiService apiService = null;
    private static ApiService loggingApiService = null;
    private static ApiService mapsService = null;
    private static ApiService betaService = null;
    private static ApiService translateService = null;
    private static ApiService giphyService = null;
    /** Replies reach their callbacks on the main thread, as Retrofit does on a device. */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);
    static {
        // MAIN_THREAD and server are declared above this block, so both hold values before the
        // builders read them; Retrofit's callbackExecutor rejects a null executor.
        initApiService();
        initBetaService();
        initGoogleApis();
        initLoggingApiService();
        initMapsService();
        initTranslateService();
        initGiphyService();
    }

    /**
     * The body streams the file's bytes when the request is written and is labelled image/jpeg
     * whatever the file holds.
     */
    public static RequestBody createImageBody(File file) {
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }

    /**
     * OkHttp appends charset=utf-8 to a media type that has no charset and encodes the text as
     * UTF-8.
     */
    public static RequestBody createTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    public static String getServer() {
        return server;
    }

    /**
     * Points the app at another server (null or empty: the default). The REST services are built
     * again (a server other than the default also takes the translate, places and gif routes); the
     * socket takes the address when the app next opens it.
     */
    public static synchronized void setServer(String address) {
        server = address == null || address.isEmpty() ? DEFAULT_SERVER : address.replaceAll("/+$", "");
        // Each init replaces its field with a new instance; a caller that kept an earlier
        // ApiService keeps reaching the earlier address.
        initApiService();
        initBetaService();
        initLoggingApiService();
        initMapsService();
        initTranslateService();
        initGiphyService();
    }

    /** The service the chat screens use: the logging one, with the token header and Rx calls. */
    public static ApiService getService() {
        return loggingApiService;
    }

    public static ApiService getApiService() {
        return apiService;
    }

    public static ApiService getBetaService() {
        return betaService;
    }

    public static ApiService getTranslateService() {
        return translateService;
    }

    public static ApiService getLoggingApiService() {
        return loggingApiService;
    }

    public static ApiService getGiphyService() {
        return giphyService;
    }

    public static ApiService getMapsService() {
        return mapsService;
    }

    /** The given outside host while the setting is the default; otherwise the set server. */
    public static String orServer(String host) {
        return server.equals(DEFAULT_SERVER) ? host : server;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    private static void initApiService() {
        // 300-second connect and read timeouts, with HeaderInterceptor on every request. This
        // instance has no Rx call adapter, so only its Call-returning methods can be used.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();

        apiService = new retrofit2.Retrofit.Builder()
                .baseUrl(withSlash(server))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(okHttpClient)
                .build()
                .create(ApiService.class);
    }

    /**
     * This client, like the translate, beta, maps and Google ones, adds no HeaderInterceptor, so
     * its requests skip whatever that interceptor does.
     */
    private static void initGiphyService() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .build();

        giphyService = new retrofit2.Retrofit.Builder()
                .baseUrl(withSlash(orServer("https://api.giphy.com")))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(okHttpClient)
                .build()
                .create(ApiService.class);
    }

    private static void initTranslateService() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .build();

        translateService = new retrofit2.Retrofit.Builder()
                .baseUrl(withSlash(orServer("https://translation.googleapis.com")))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(okHttpClient)
                .build()
                .create(ApiService.class);
    }

    private static void initBetaService() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .build();

        betaService = new retrofit2.Retrofit.Builder()
                .baseUrl(withSlash(orServer(DEFAULT_BETA_SERVER)))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(okHttpClient)
                .build()
                .create(ApiService.class);
    }

    private static void initMapsService() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .build();

        mapsService = new retrofit2.Retrofit.Builder()
                .baseUrl(withSlash(orServer("https://maps.googleapis.com")))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(okHttpClient)
                .build()
                .create(ApiService.class);
    }

    private static void initGoogleApis() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .build();

        // The service is built but never stored.
        ApiService googleApiService = new retrofit2.Retrofit.Builder()
                .baseUrl("https://www.googleapis.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(okHttpClient)
                .build()
                .create(ApiService.class);
    }

    private static void initLoggingApiService() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs one line per request and per reply (method, URL, status, time, size), without
        // headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Interceptors run in the order added, so the log sees each request after
        // HeaderInterceptor has handled it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(interceptor)
                .build();

        // This is the only instance with the RxJava2 adapter, so Single-returning methods must go
        // through getService or getLoggingApiService; on the others Retrofit throws when such a
        // method is invoked. The adapter runs each call on the subscribing thread unless the
        // caller picks a scheduler.
        loggingApiService = new retrofit2.Retrofit.Builder()
                .baseUrl(withSlash(server))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(ApiService.class);
    }
}
