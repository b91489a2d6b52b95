/*
 * Loads the remote app list and app search results into a single items LiveData. loadItems sets
 * null on failure, and searchItems routes its result through a LiveDataCallback bound to the same
 * field.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class RemoteAppListViewModel extends BaseApiViewModel {

    public MutableLiveData<ApiResponse<VersionListResponse>> items = new MutableLiveData<>();

    public void loadItems(String offset) {
        getRepository().execute(getRepository().getApi().getList(offset), new ApiCallback<VersionListResponse>() {

            @Override
            public void onSuccess(ApiResponse<VersionListResponse> response) {
                items.setValue(response);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                items.setValue(null);
            }
        });
    }

    public void searchItems(String keyword, String offset) {
        // The empty anonymous subclass body adds no behaviour beyond what LiveDataCallback itself
        // does with items.
        getRepository().execute(getRepository().getApi().searchApp(keyword, offset), new LiveDataCallback<VersionListResponse>(items) {});
    }

}
