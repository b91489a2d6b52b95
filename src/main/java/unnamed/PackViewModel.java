/*
 * Drives the pack screens. Each request method hands an AppApi call to the repository from
 * BaseApiViewModel, with a callback that stores the response in one LiveData field, or null when
 * the request fails, so observers must treat null as an error. loadPacks and searchPacks both
 * write packs, so whichever response arrives last is what observers see. exportPacks runs locally
 * and turns records already loaded into a text file.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class PackViewModel extends BaseApiViewModel {

    /**
     * Shared by listing and searching; a null value means the last request failed.
     */
    public MutableLiveData<ApiResponse<PackItem>> packs = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> addResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> addTimeResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> remarksResult = new MutableLiveData<>();
    public MutableLiveData<ApiResponse<Object>> deleteResult = new MutableLiveData<>();

    public void addTime(String id, String time) {
        getRepository().execute(getRepository().getApi().addPackTime(id, time), new ApiCallback<Object>() {
            @Override
            public void onSuccess(ApiResponse<Object> response) {
                // LiveData.setValue must run on the main thread, so these callbacks depend on the
                // repository delivering results there.
                addTimeResult.setValue(response);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                addTimeResult.setValue(null);
            }
        });
    }

    public void addPack(String appId, String count, String time) {
        getRepository().execute(getRepository().getApi().addPack(appId, count, time), new ApiCallback<Object>() {

            @Override
            public void onSuccess(ApiResponse<Object> response) {
                addResult.setValue(response);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                addResult.setValue(null);
            }
        });
    }

    public void deletePack(String appId, String id) {
        getRepository().execute(getRepository().getApi().deletePack(appId, id), new ApiCallback<Object>() {
            @Override
            public void onSuccess(ApiResponse<Object> response) {
                deleteResult.setValue(response);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                deleteResult.setValue(null);
            }
        });
    }

    /** Writes one "secret,timeHora,device" line per record to a text file named after the app. */
    public File exportPacks(List<PackRecord> records, AppInfo info) {
        StringBuilder builder = new StringBuilder();
        // An empty records list yields an empty string, yet a file is still written and returned.
        Iterator<PackRecord> iterator = records.iterator();

        while (iterator.hasNext()) {
            PackRecord record = iterator.next();
            builder.append(record.getSecret());
            builder.append(",");
            builder.append(record.getTime());
            builder.append("Hora");
            builder.append(",");
            // A record whose device is empty gets a fixed placeholder text in the third column
            // instead of an empty value.
            builder.append(CollectionUtils.isEmpty(record.getDevice()) ? "Não usado" : record.getDevice());
            builder.append("\n");
        }

        // The name joins the app name, a dash, the formatted current time and .txt, and the file
        // sits in the directory FileManager reports as its output directory.
        File file = new File(FileManager.getInstance().getOutputDir(), info.getApp_name().concat("-").concat(DateUtil.formatDate(System.currentTimeMillis())).concat(".txt"));
        FileUtil.writeText(file, builder.toString());
        return file;
    }

    public void loadPacks(String appId, String offset, int sort) {
        // sort is passed as text through String.valueOf, so a sort value of 2 is sent as sort_type
        // "2".
        getRepository().execute(getRepository().getApi().getPackList(appId, offset, String.valueOf(sort)), new ApiCallback<PackItem>() {
            @Override
            public void onSuccess(ApiResponse<PackItem> response) {
                packs.setValue(response);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                packs.setValue(null);
            }
        });
    }

    public void searchPacks(String appId, String offset, String keyword) {
        // Results replace the packs value that loadPacks also fills, so a search result is shown
        // in place of the list.
        getRepository().execute(getRepository().getApi().searchPack(appId, offset, keyword), new ApiCallback<PackItem>() {
            @Override
            public void onSuccess(ApiResponse<PackItem> response) {
                packs.setValue(response);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                packs.setValue(null);
            }
        });
    }

    public void updatePackRemarks(String appId, String id, String remarks) {
        getRepository().execute(getRepository().getApi().updatePackRemarks(appId, id, remarks), new ApiCallback<Object>() {
            @Override
            public void onSuccess(ApiResponse<Object> response) {
                remarksResult.setValue(response);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                remarksResult.setValue(null);
            }
        });
    }
}
