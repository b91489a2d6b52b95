/*
 * Declares the Retrofit service for the remote app-management backend. Each method maps to a
 * form-encoded POST whose path ends in /ANDROID/1.0 and returns a Call of the raw ResponseBody, so
 * callers do their own parsing. Most endpoints key on an app_id field. The get and update pairs
 * for online dialog, bind, register, notice, update, stat and splash read and write a single
 * content string. Paged lists and searches take their start offset as a string rather than a
 * number.
 */
package unnamed;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppApi {

    /**
     * Every offset parameter is sent under the form name start, so callers pass the page position
     * as text, for example "0" for the first page.
     */
    @FormUrlEncoded @POST("/feature/app/list/ANDROID/1.0")
    Call<ResponseBody> getList(@Field("start") String offset);

    @FormUrlEncoded @POST("/feature/app/search/ANDROID/1.0")
    Call<ResponseBody> searchApp(@Field("keyword") String keyword, @Field("start") String offset);

    @FormUrlEncoded @POST("/feature/app/get/onlinedialog/ANDROID/1.0")
    Call<ResponseBody> getOnlineDialog(@Field("app_id") String appId);

    @FormUrlEncoded @POST("/feature/app/config/ANDROID/1.0")
    Call<ResponseBody> getConfig(@Field("app_id") String appId);

    @FormUrlEncoded @POST("/feature/app/updateconfig/ANDROID/1.0")
    Call<ResponseBody> updateConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/feature/app/detail/ANDROID/1.0")
    Call<ResponseBody> getAppDetail(@Field("app_id") String appId);

    @FormUrlEncoded @POST("/feature/app/register/ANDROID/1.0")
    Call<ResponseBody> registerApp(@Field("app_id") String appId, @Field("app_name") String appName);

    @FormUrlEncoded @POST("/feature/app/delete/ANDROID/1.0")
    Call<ResponseBody> deleteApp(@Field("app_id") String appId);

    /**
     * The source app goes in app_id and the destination in target_app_id; swapping the two
     * arguments copies in the opposite direction.
     */
    @FormUrlEncoded @POST("/feature/app/config/copy/ANDROID/1.0")
    Call<ResponseBody> copyConfig(@Field("app_id") String from, @Field("target_app_id") String to);

    @FormUrlEncoded @POST("/feature/app/update/onlinedialog/ANDROID/1.0")
    Call<ResponseBody> updateOnlineDialog(@Field("app_id") String appId, @Field("content") String content);

    @FormUrlEncoded @POST("/feature/app/get/bind/ANDROID/1.0")
    Call<ResponseBody> getBind(@Field("app_id") String appId);

    @FormUrlEncoded @POST("/feature/app/update/bind/ANDROID/1.0")
    Call<ResponseBody> updateBind(@Field("app_id") String appId, @Field("content") String content);

    @FormUrlEncoded @POST("/feature/app/update/remarks/ANDROID/1.0")
    Call<ResponseBody> updateRemarks(@Field("app_id") String appId, @Field("content") String content);

    @FormUrlEncoded @POST("/feature/app/get/register/ANDROID/1.0")
    Call<ResponseBody> getRegister(@Field("app_id") String appId);

    @FormUrlEncoded @POST("/feature/app/update/register/ANDROID/1.0")
    Call<ResponseBody> updateRegister(@Field("app_id") String appId, @Field("content") String content);

    @FormUrlEncoded @POST("/feature/app/get/notice/ANDROID/1.0")
    Call<ResponseBody> getNotice(@Field("app_id") String appId);

    @FormUrlEncoded @POST("/feature/app/update/notice/ANDROID/1.0")
    Call<ResponseBody> updateNotice(@Field("app_id") String appId, @Field("content") String content);

    @FormUrlEncoded @POST("/feature/app/get/update/ANDROID/1.0")
    Call<ResponseBody> getUpdate(@Field("app_id") String appId);

    @FormUrlEncoded @POST("/feature/app/update/update/ANDROID/1.0")
    Call<ResponseBody> updateUpdate(@Field("app_id") String appId, @Field("content") String content);

    @FormUrlEncoded @POST("/feature/app/get/stat/ANDROID/1.0")
    Call<ResponseBody> getStat(@Field("app_id") String appId);

    @FormUrlEncoded @POST("/feature/app/update/stat/ANDROID/1.0")
    Call<ResponseBody> updateStat(@Field("app_id") String appId, @Field("content") String content);

    @FormUrlEncoded @POST("/feature/app/stat/list/ANDROID/1.0")
    Call<ResponseBody> getStatList(@Field("app_id") String appId);

    @FormUrlEncoded @POST("/feature/app/get/splash/ANDROID/1.0")
    Call<ResponseBody> getSplash(@Field("app_id") String appId);

    @FormUrlEncoded @POST("/feature/app/update/splash/ANDROID/1.0")
    Call<ResponseBody> updateSplash(@Field("app_id") String appId, @Field("content") String content);

    /**
     * sort arrives here already as a string in sort_type; PackViewModel.loadPacks converts its int
     * with String.valueOf before calling.
     */
    @FormUrlEncoded @POST("/feature/app/pack/list/ANDROID/1.0")
    Call<ResponseBody> getPackList(@Field("app_id") String appId, @Field("start") String offset, @Field("sort_type") String sort);

    @FormUrlEncoded @POST("/feature/app/pack/search/ANDROID/1.0")
    Call<ResponseBody> searchPack(@Field("app_id") String appId, @Field("start") String offset, @Field("keyword") String keyword);

    /**
     * Unlike the other pack calls, this one identifies the pack by id alone and sends no app_id.
     */
    @FormUrlEncoded @POST("/feature/app/pack/addtime/ANDROID/1.0")
    Call<ResponseBody> addPackTime(@Field("id") String id, @Field("time") String time);

    @FormUrlEncoded @POST("/feature/app/pack/del/ANDROID/1.0")
    Call<ResponseBody> deletePack(@Field("app_id") String appId, @Field("id") String id);

    /**
     * count and time are both sent as strings with no checks here, so any range checking falls to
     * the caller or the server.
     */
    @FormUrlEncoded @POST("/feature/app/pack/add/ANDROID/1.0")
    Call<ResponseBody> addPack(@Field("app_id") String appId, @Field("count") String count, @Field("time") String time);

    @FormUrlEncoded @POST("/feature/app/pack/updateremarks/ANDROID/1.0")
    Call<ResponseBody> updatePackRemarks(@Field("app_id") String appId, @Field("id") String id, @Field("content") String content);

    /**
     * Takes only a start offset, with no app_id or keyword, in the same shape as getList.
     */
    @FormUrlEncoded @POST("/feature/app/hot/list/ANDROID/1.0")
    Call<ResponseBody> getHotApps(@Field("start") String offset);
}
