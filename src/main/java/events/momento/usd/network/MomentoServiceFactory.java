/*
 * Builds one shared Retrofit client for IMomentoEndPointApi and hands it out lazily. The first
 * getInstance call sets up an OkHttp client with persisted cookies, a disk cache under the app
 * cache directory, FeedInterceptor's online and offline interceptors and fixed timeouts, then
 * binds the interface to that client. Later calls return the same object. A private helper turns
 * AUTH_USERNAME and AUTH_PASSWORD into Base64 basic-auth credentials.
 */
package events.momento.usd.network;

import android.content.Context;
import android.util.Base64;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MomentoServiceFactory {

    private static IMomentoEndPointApi api;
    public static String AUTH_USERNAME = "", AUTH_PASSWORD = "";
    private static Context mContext;

    public static IMomentoEndPointApi getInstance(final Context context) {
        // Only the first call's context is used. Later calls ignore their argument and return the
        // cached api.
        if (api == null) {

            mContext = context;
            // Lenient Gson accepts slightly malformed JSON, such as unquoted names, when it parses
            // replies.
            Gson gson = new GsonBuilder().setLenient().create();

            // Cookies are saved through SharedPreferences, so a session the server sets survives
            // app restarts.
            PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

            // Http request cache
            File httpCache = new File(context.getCacheDir(), "responses");
            int cacheSize = 10 * 1024 * 1024; // 10 MB
            Cache cache = new Cache(httpCache, cacheSize);

            // The network interceptor runs only for requests that reach the network. The
            // application interceptor sees every call, including calls answered from the cache.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(FeedInterceptor.getOnlineInterceptor(context))
                    .addInterceptor(FeedInterceptor.getOfflineInterceptor(context))
                    .cache(cache)
                    .cookieJar(cookieJar)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            // The base URL comes from the momento.baseUrl system property when it is set, and
            // otherwise from a built-in default. Retrofit needs the URL to end in a slash for the
            // relative paths to resolve.
            api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("momento.baseUrl", "https://events-api.example/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(IMomentoEndPointApi.class);
        }
        return api;
    }

    private static String addAuthHeader() {
        String value = AUTH_USERNAME + ":" + AUTH_PASSWORD;
        String encodedCredentials = "";
        try {
            // NO_WRAP keeps the Base64 text on one line, as a header value requires. For user a
            // and password b, the input is a:b and the result is YTpi.
            encodedCredentials = new String(Base64.encode(value.getBytes("UTF-8"), Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returns an empty string if UTF-8 encoding throws.
        return encodedCredentials;
    }
}
