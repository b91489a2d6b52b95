package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Loads and saves an app's online dialog and register dialog configs. A load posts the server's
 * answer or null on failure; a save sends the config as one JSON string in content.
 */
public class RemoteViewModel extends BaseApiViewModel {

    public MutableLiveData<ApiResponse<OnlineDialogConfig>> dialogConfigResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> dialogSaveResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<RegisterConfig>> registerConfigResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> registerSaveResult = new MutableLiveData<>();

    public void loadOnlineConfig(String appId) {
        getRepository().execute(getRepository().getApi().getOnlineDialog(appId), new LiveDataCallback<OnlineDialogConfig>(dialogConfigResult) {});
    }

    public void saveOnlineConfig(String appId, OnlineDialogConfig config) {
        getRepository().execute(getRepository().getApi().updateOnlineDialog(appId, GsonHolder.getInstance().toJson(config)), new LiveDataCallback<Object>(dialogSaveResult) {});
    }

    public void loadRegisterConfig(String appId) {
        getRepository().execute(getRepository().getApi().getRegister(appId), new LiveDataCallback<RegisterConfig>(registerConfigResult) {});
    }

    public void saveRegisterConfig(String appId, RegisterConfig config) {
        getRepository().execute(getRepository().getApi().updateRegister(appId, GsonHolder.getInstance().toJson(config)), new LiveDataCallback<Object>(registerSaveResult) {});
    }
}
