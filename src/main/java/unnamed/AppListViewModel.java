/*
 * Reads the installed apps through ObservableTask, caches them in apps and publishes either the
 * full list or a filtered subset to appsLiveData. loadApps fills the cache once and reuses it
 * afterwards. searchApps filters that cache and falls back to loadApps when the cache or the query
 * is empty.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.fenmetra.App;

import java.util.ArrayList;
import java.util.List;

public class AppListViewModel extends BaseApiViewModel {

    public MutableLiveData<List<AppInfo>> appsLiveData = new MutableLiveData<>();

    public List<AppInfo> apps = new ArrayList<>();

    public void loadApps() {
        new ObservableTask<List<AppInfo>>(emitter -> {
            // Scans the device only on the first load; later calls emit the cached list again.
            if (apps.isEmpty()) {
                List<AppInfo> list = ApkUtils.getInstalledApps(App.getInstance());
                emitter.onNext(list);
            }else{
                emitter.onNext(apps);
            }
        }).subscribe(new TaskObserver<List<AppInfo>>() {
            @Override
            public void onNext(List<AppInfo> result) {
                // Copies into the cache only while it is empty, so a second emission never
                // duplicates entries.
                if (getApps(AppListViewModel.this).isEmpty()) {
                    getApps(AppListViewModel.this).addAll(result);
                }
                appsLiveData.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure observers get an empty list rather than null.
                appsLiveData.setValue(new ArrayList<>());
            }
        });
    }

    public void searchApps(String query) {
        new ObservableTask<List<AppInfo>>(emitter -> {
            if (!CollectionUtils.isEmpty(apps) && !CollectionUtils.isEmptyString(query)) {
                List<AppInfo> result = new ArrayList<>();
                for (AppInfo app : apps) {
                    // Matching is a case-sensitive substring test; for example, the query "map"
                    // matches the package "com.example.maps" but not the name "Maps".
                    if (app.getApp_name().contains(query) || app.getApp_packageName().contains(query)) {
                        result.add(app);
                    }
                }
                emitter.onNext(result);
            } else {
                // This branch emits nothing itself; the full list reaches appsLiveData through
                // loadApps.
                loadApps();
            }
        }).subscribe(new TaskObserver<List<AppInfo>>() {
            @Override
            public void onNext(List<AppInfo> result) {
                appsLiveData.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                appsLiveData.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * Returns the view model's own list, so changes made by the caller change the cache.
     */
    public static List<AppInfo> getApps(AppListViewModel viewModel) {
        return viewModel.apps;
    }

}
