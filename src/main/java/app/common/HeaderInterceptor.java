package app.common;

import com.weldatro.utils.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the access token the caller stored in AppUtils.cachedValue to each request, as the
 * Authorization header the server checks. Requests made before any token is stored go without it.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = AppUtils.cachedValue;
        // A null or empty token leaves the request unchanged. header() replaces any Authorization
        // value already set.
        if (token != null && !token.isEmpty()) {
            request = request.newBuilder().header("Authorization", token).build();
        }
        return chain.proceed(request);
    }
}
