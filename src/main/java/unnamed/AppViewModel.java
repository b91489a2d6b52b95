package unnamed;

import java.util.Hashtable;
import java.util.Map;

/**
 * Each request publishes to its own LiveData. A failure posts null instead of an error object, so
 * observers must treat null as a failed request.
 */
public class AppViewModel extends BaseApiViewModel {

    public MutableLiveData<ApiResponse<AppDetail>> appDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<AppConfig>> appConfigLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> settingsLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> updateLiveData = new MutableLiveData<>();

    public void loadAppInfo(String appid) {
        getApiManager().request(getApiManager().getApiService().getAppDetail(appid), new ApiCallback<AppDetail>() {
            @Override
            public void onSuccess(ApiResponse<AppDetail> result) {
                appDetailLiveData.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                appDetailLiveData.setValue(null);
            }
        });
    }

    public void loadAppConfig(String app_id) {
        getApiManager().request(getApiManager().getApiService().getAppConfig(app_id), new ApiCallback<AppConfig>() {
            @Override
            public void onSuccess(ApiResponse<AppConfig> result) {
                appConfigLiveData.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                appConfigLiveData.setValue(null);
            }
        });
    }

    /**
     * The result goes to updateLiveData, which is the only channel this method uses.
     */
    public void registerApp(String app_id, String app_name) {
        getApiManager().request(getApiManager().getApiService().registerApp(app_id, app_name), new ApiCallback<Object>() {
            @Override
            public void onSuccess(ApiResponse<Object> result) {
                updateLiveData.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                updateLiveData.setValue(null);
            }
        });
    }

    /**
     * Every flag is sent as the string "1" or "0" next to app_id. Hashtable rejects null values,
     * so a null appId throws NullPointerException at put, before any request is made.
     */
    public void saveSettings(String appId, boolean notice, boolean stat, boolean update, boolean splash, boolean register, boolean bind, boolean onlineDialog) {
        Map<String, String> params = new Hashtable<>();
        params.put("app_id",appId);
        params.put("notice", notice ? "1" : "0");
        params.put("stat", stat ? "1" : "0");
        params.put("update", update ? "1" : "0");
        params.put("splash", splash ? "1" : "0");
        params.put("register", register ? "1" : "0");
        params.put("bind", bind ? "1" : "0");
        params.put("onlineDialog", onlineDialog ? "1" : "0");
        getApiManager().request(getApiManager().getApiService().saveSettings(params), new ApiCallback<Object>() {
            @Override
            public void onSuccess(ApiResponse<Object> result) {
                settingsLiveData.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                settingsLiveData.setValue(null);
            }
        });

    }

}
