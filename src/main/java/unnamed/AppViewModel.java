/*
 * Wraps the app-management API calls for one app id and sends each call through
 * getRepository().execute. Each kind of request posts its result into its own MutableLiveData, so
 * a screen observes one field per request. The first four methods build explicit ApiCallback
 * objects that post the ApiResponse on success and null on error. The rest pass their LiveData to
 * LiveDataCallback instead. The save calls turn their objects into JSON with the shared Gson
 * instance before sending.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.Hashtable;
import java.util.Map;

public class AppViewModel extends BaseApiViewModel {

    public MutableLiveData<ApiResponse<AppInfo>> appDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<AppConfig>> appConfigLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> settingsLiveData = new MutableLiveData<>();
    /**
     * Receives the results of registerApp; the results of saveSettings go to settingsLiveData
     * instead.
     */
    public MutableLiveData<ApiResponse<Object>> updateLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<RemoteBindList>> bindsResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> saveBindsResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<UpdateConfig>> noticeResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> saveNoticeResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Map<String, Integer>>> statListResult = new MutableLiveData<>();

    public void loadAppInfo(String appid) {
        getRepository().execute(getRepository().getApi().getAppDetail(appid), new ApiCallback<AppInfo>() {
            @Override
            public void onSuccess(ApiResponse<AppInfo> result) {
                appDetailLiveData.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // Observers get null on failure, so they must check for null before reading the
                // response.
                appDetailLiveData.setValue(null);
            }
        });
    }

    public void loadAppConfig(String app_id) {
        getRepository().execute(getRepository().getApi().getConfig(app_id), new ApiCallback<AppConfig>() {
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

    public void registerApp(String app_id, String app_name) {
        getRepository().execute(getRepository().getApi().registerApp(app_id, app_name), new ApiCallback<Object>() {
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

    public void saveSettings(String appId, boolean notice, boolean stat, boolean update, boolean splash, boolean register, boolean bind, boolean onlineDialog) {
        // Hashtable rejects null keys and values, so a null appId throws NullPointerException here
        // before any request is made.
        Map<String, String> params = new Hashtable<>();
        params.put("app_id",appId);
        // Each flag is sent as the string "1" or "0"; for example, notice=true and stat=false give
        // notice=1 and stat=0.
        params.put("notice", notice ? "1" : "0");
        params.put("stat", stat ? "1" : "0");
        params.put("update", update ? "1" : "0");
        params.put("splash", splash ? "1" : "0");
        params.put("register", register ? "1" : "0");
        params.put("bind", bind ? "1" : "0");
        params.put("onlineDialog", onlineDialog ? "1" : "0");
        getRepository().execute(getRepository().getApi().updateConfig(params), new ApiCallback<Object>() {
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

    public void loadBinds(String appId) {
        // The bind list comes back as a RemoteBindList and is posted straight to bindsResult by
        // LiveDataCallback.
        getRepository().execute(getRepository().getApi().getBind(appId), new LiveDataCallback<RemoteBindList>(bindsResult) {});
    }

    public void saveBinds(String appId, RemoteBindList binds) {
        // The binds are sent as a single JSON string built by Gson, not as separate request
        // fields.
        getRepository().execute(getRepository().getApi().updateBind(appId, GsonHolder.getInstance().toJson(binds)), new LiveDataCallback<Object>(saveBindsResult) {});
    }

    public void loadNotice(String appId) {
        getRepository().execute(getRepository().getApi().getNotice(appId), new LiveDataCallback<UpdateConfig>(noticeResult) {});
    }

    public void saveNotice(String appId, UpdateConfig notice) {
        // The notice is serialized the same way as the binds, and its result goes to
        // saveNoticeResult.
        getRepository().execute(getRepository().getApi().updateNotice(appId, GsonHolder.getInstance().toJson(notice)), new LiveDataCallback<Object>(saveNoticeResult) {});
    }

    /** The result maps each day ("yyyy-MM-dd", oldest first) to that day's count. */
    public void loadStatList(String appId) {
        getRepository().execute(getRepository().getApi().getStatList(appId), new LiveDataCallback<Map<String, Integer>>(statListResult) {});
    }

}
