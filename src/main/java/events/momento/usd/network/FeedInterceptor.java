package events.momento.usd.network;

import android.content.Context;

import events.momento.usd.network.utils.NetworkConnection;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptors for the response cache that MomentoServiceFactory sets up.
 */
public class FeedInterceptor {

    /**
     * Responses from the network are marked cacheable but already stale (max-age 0), so while
     * online every call goes to the server and the cache only serves as the offline copy.
     */
    private static final int MAX_AGE_SECONDS = 0;

    /**
     * How old a cached response may be and still be served while offline: 28 days.
     */
    private static final int MAX_STALE_SECONDS = 60 * 60 * 24 * 28;

    /**
     * Network interceptor: sets Cache-Control on each response that came from the server, so the
     * cache stores it.
     */
    public static Interceptor getOnlineInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                        .removeHeader("Pragma")
                        .build();
            }
        };
    }

    /**
     * Application interceptor: without a connection the request asks for the cached response only,
     * however stale, within MAX_STALE_SECONDS.
     */
    public static Interceptor getOfflineInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!NetworkConnection.isConnection(context)) {
                    request = request.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE_SECONDS)
                            .removeHeader("Pragma")
                            .build();
                }
                return chain.proceed(request);
            }
        };
    }
}
