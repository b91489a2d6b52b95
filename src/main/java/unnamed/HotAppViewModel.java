/*
 * Loads one page of hot apps per call and sets it on hotAppData, or sets null when the request or
 * parsing fails.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/** Loads the hot apps list page by page; a failed load posts null. */
public class HotAppViewModel extends BaseApiViewModel {

    public MutableLiveData<ApiResponse<HotAppPage>> hotAppData = new MutableLiveData<>();

    public void loadHotApps(String start) {
        getRepository().execute(getRepository().getApi().getHotApps(start), new ApiCallback<HotAppPage>() {
            @Override
            public void onSuccess(ApiResponse<HotAppPage> response) {
                // setValue is allowed here because ApiRepository delivers both callbacks on the
                // main thread.
                hotAppData.setValue(response);
            }

            @Override
            public void onError(Throwable e) {
                hotAppData.setValue(null);
            }
        });
    }
}
