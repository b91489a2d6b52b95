package unnamed;

import androidx.lifecycle.MutableLiveData;

/** Saves an app's remarks; results gets the server's answer or null on failure. */
public class RequestViewModel extends BaseApiViewModel {

    public MutableLiveData<ApiResponse<Object>> results = new MutableLiveData<>();

    public void loadData(String appId, String remarks) {
        getRepository().execute(getRepository().getApi().updateRemarks(appId, remarks), new LiveDataCallback<Object>(results) {});
    }
}
