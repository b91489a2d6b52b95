/*
 * View model for an app's splash, statistics and update configs, each with a load result and a
 * save result. Each method calls getApi again, so a changed host takes effect on the next request.
 * Each passes an anonymous LiveDataCallback so that ApiRepository can read the result type.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Loads and saves an app's splash, statistics and update configs. A load posts the server's answer
 * or null on failure; a save sends the config as one JSON string in content.
 */
public class FeatureViewModel extends BaseApiViewModel {

    /**
     * Observers of this field and the other five get null when a request fails, and the server's
     * envelope otherwise.
     */
    public MutableLiveData<ApiResponse<SplashConfig>> splashResult = new MutableLiveData<>();
    /**
     * Save results are typed Object, so Gson parses their result into generic maps, lists and
     * values.
     */
    public MutableLiveData<ApiResponse<Object>> saveSplashResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<StatConfig>> statResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> saveStatResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<UpdateConfig>> updateResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> saveUpdateResult = new MutableLiveData<>();

    public void loadSplash(String appId) {
        getRepository().execute(getRepository().getApi().getSplash(appId), new LiveDataCallback<SplashConfig>(splashResult) {});
    }

    public void saveSplash(String appId, SplashConfig config) {
        // The shared Gson serializes the whole config, so fields left null are dropped from the
        // JSON.
        getRepository().execute(getRepository().getApi().updateSplash(appId, GsonHolder.getInstance().toJson(config)), new LiveDataCallback<Object>(saveSplashResult) {});
    }

    public void loadStat(String appId) {
        getRepository().execute(getRepository().getApi().getStat(appId), new LiveDataCallback<StatConfig>(statResult) {});
    }

    public void saveStat(String appId, StatConfig config) {
        getRepository().execute(getRepository().getApi().updateStat(appId, GsonHolder.getInstance().toJson(config)), new LiveDataCallback<Object>(saveStatResult) {});
    }

    public void loadUpdate(String appId) {
        getRepository().execute(getRepository().getApi().getUpdate(appId), new LiveDataCallback<UpdateConfig>(updateResult) {});
    }

    public void saveUpdate(String appId, UpdateConfig config) {
        getRepository().execute(getRepository().getApi().updateUpdate(appId, GsonHolder.getInstance().toJson(config)), new LiveDataCallback<Object>(saveUpdateResult) {});
    }
}
