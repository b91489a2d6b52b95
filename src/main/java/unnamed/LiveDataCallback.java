package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Posts the server's answer to a LiveData, or null when the request fails. Use it as an anonymous
 * subclass, new LiveDataCallback<SplashConfig>(splashResult) {}, so the result type can be read.
 */
public abstract class LiveDataCallback<T> extends ApiCallback<T> {

    private final MutableLiveData<ApiResponse<T>> data;

    public LiveDataCallback(MutableLiveData<ApiResponse<T>> data) {
        this.data = data;
    }

    @Override
    public void onSuccess(ApiResponse<T> response) {
        data.setValue(response);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        data.setValue(null);
    }
}
