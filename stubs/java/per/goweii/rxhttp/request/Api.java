// Stand-in for goweii RxHttp (per.goweii.rxhttp), written for this project.
package per.goweii.rxhttp.request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import per.goweii.rxhttp.core.RxHttp;
import per.goweii.rxhttp.request.setting.RequestSetting;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services built from RxHttp's RequestSetting (Gson converter, RxJava2 call adapter),
 * one instance per service interface.
 */
public class Api {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static volatile Retrofit sRetrofit;

    @SuppressWarnings("unchecked")
    public static <T> T api(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            service = retrofit().create(clazz);
            SERVICES.put(clazz, service);
        }
        return (T) service;
    }

    /** Drops the client and services so the next api() call uses the current setting. */
    public static synchronized void reset() {
        sRetrofit = null;
        SERVICES.clear();
    }

    private static synchronized Retrofit retrofit() {
        if (sRetrofit == null) {
            final RequestSetting setting = RxHttp.getRequestSetting();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        Map<String, String> headers = setting.getHeaders();
                        if (headers != null) {
                            for (Map.Entry<String, String> header : headers.entrySet()) {
                                if (header.getKey() != null && header.getValue() != null) {
                                    builder.header(header.getKey(), header.getValue());
                                }
                            }
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(setting.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }
}
