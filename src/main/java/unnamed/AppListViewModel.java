package unnamed;

import com.fenmetra.App;

import java.util.ArrayList;
import java.util.List;

/**
 * apps caches the first installed-app list, and searches filter that cache.
 */
public class AppListViewModel extends BaseApiPresenter {

    public MutableLiveData<List<InstalledApp>> appsLiveData = new MutableLiveData<>();

    public List<InstalledApp> apps = new ArrayList<>();

    public void loadApps() {
        new ObservableTask<List<InstalledApp>>(emitter -> {
            // Only the first load reads the installed packages. Later calls re-emit the cached
            // list.
            if (apps.isEmpty()) {
                List<InstalledApp> list = ApkUtils.getInstalledApps(App.getInstance());
                emitter.onNext(list);
            }else{
                emitter.onNext(apps);
            }
        }).subscribe(new TaskObserver<List<InstalledApp>>() {
            @Override
            public void onNext(List<InstalledApp> result) {
                // The cache is filled only while empty, so a reload never appends duplicates.
                if (getApps(AppListViewModel.this).isEmpty()) {
                    getApps(AppListViewModel.this).addAll(result);
                }
                appsLiveData.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                appsLiveData.setValue(new ArrayList<>());
            }
        });
    }

    public void searchApps(String query) {
        new ObservableTask<List<InstalledApp>>(emitter -> {
            // Matching is a case-sensitive substring test on the name or the package name. An
            // empty cache or an empty query falls back to loadApps, which publishes the full list.
            if (!CollectionUtils.isEmpty(apps) && !CollectionUtils.isEmptyString(query)) {
                List<InstalledApp> result = new ArrayList<>();
                for (InstalledApp app : apps) {
                    if (app.getAppName().contains(query) || app.getAppPackageName().contains(query)) {
                        result.add(app);
                    }
                }
                emitter.onNext(result);
            } else {
                loadApps();
            }
        }).subscribe(new TaskObserver<List<InstalledApp>>() {
            @Override
            public void onNext(List<InstalledApp> result) {
                appsLiveData.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                appsLiveData.setValue(new ArrayList<>());
            }
        });
    }

    public static List<InstalledApp> getApps(AppListViewModel viewModel) {
        return viewModel.apps;
    }

}
