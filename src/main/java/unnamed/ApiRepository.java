/*
 * Shared entry point for requests to the feature server. getApi builds the Retrofit interface for
 * the host stored in HostConfig and builds it again when that host changes. execute runs a call in
 * the background, parses the body as ApiResponse of the callback's type argument, and posts
 * success or error to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends AppApi calls to the host HostConfig names and hands the parsed answers to the main thread.
 */
public class ApiRepository {

    /** Used when no "host" or "temporaryHost" is stored. */
    public static final String DEFAULT_HOST = "https://feature.example.com/";

    private static final ApiRepository INSTANCE = new ApiRepository();

    private String host;
    private AppApi api;

    public static ApiRepository getInstance() {
        return INSTANCE;
    }

    /** Built again whenever the stored host has changed. */
    public synchronized AppApi getApi() {
        String current = HostConfig.getHost(DEFAULT_HOST);
        if (api == null || !current.equals(host)) {
            // Retrofit's callbacks run directly on the network thread, so the body is parsed
            // there; execute then moves only the result to the main thread.
            api = new Retrofit.Builder().baseUrl(current).callbackExecutor(Runnable::run).build().create(AppApi.class);
            host = current;
        }
        return api;
    }

    public <T> void execute(Call<ResponseBody> call, ApiCallback<T> callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        // For example, new LiveDataCallback<SplashConfig>(...) {} gives ApiResponse<SplashConfig>
        // here.
        Type type = TypeToken.getParameterized(ApiResponse.class, callback.getResultType()).getType();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Non-2xx answers become an error, so a callback sees an HTTP 404 through
                    // onError, not onSuccess.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ApiResponse<T> result = GsonHolder.getInstance().fromJson(response.body().string(), type);
                    handler.post(() -> callback.onSuccess(result));
                } catch (Throwable e) {
                    handler.post(() -> callback.onError(e));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.post(() -> callback.onError(t));
            }
        });
    }
}
