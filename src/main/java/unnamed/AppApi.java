package unnamed;

import java.util.Map;

/**
 * Server endpoints for app management. Every call returns a raw ResponseBody, so callers parse the
 * payload themselves.
 */
public interface AppApi {

    /**
     * offset is sent as the string parameter start for paging.
     */
    @Endpoint("/feature/app/list/ANDROID/1.0")
    Call<ResponseBody> getList(@Param("start") String offset);

    @Endpoint("/feature/app/search/ANDROID/1.0")
    Call<ResponseBody> searchApp(@Param("keyword") String keyword, @Param("start") String offset);

    @Endpoint("/feature/app/get/onlinedialog/ANDROID/1.0")
    Call<ResponseBody> getOnlineDialog(@Param("app_id") String appId);

    @Endpoint("/feature/app/config/ANDROID/1.0")
    Call<ResponseBody> getConfig(@Param("app_id") String appId);

    /**
     * The whole map is sent as parameters, so the caller chooses the key names instead of this
     * interface.
     */
    @Endpoint("/feature/app/updateconfig/ANDROID/1.0")
    Call<ResponseBody> updateConfig(@ParamMap Map<String, String> params);

    @Endpoint("/feature/app/delete/ANDROID/1.0")
    Call<ResponseBody> deleteApp(@Param("app_id") String appId);

    /**
     * from goes out as app_id and to as target_app_id, so swapping the arguments copies in the
     * opposite direction.
     */
    @Endpoint("/feature/app/config/copy/ANDROID/1.0")
    Call<ResponseBody> copyConfig(@Param("app_id") String from, @Param("target_app_id") String to);

    /**
     * Each update call sends its entire payload as one string under the name content.
     */
    @Endpoint("/feature/app/update/onlinedialog/ANDROID/1.0")
    Call<ResponseBody> updateOnlineDialog(@Param("app_id") String appId, @Param("content") String content);

    @Endpoint("/feature/app/get/bind/ANDROID/1.0")
    Call<ResponseBody> getBind(@Param("app_id") String appId);

    @Endpoint("/feature/app/update/bind/ANDROID/1.0")
    Call<ResponseBody> updateBind(@Param("app_id") String appId, @Param("content") String content);

    @Endpoint("/feature/app/update/remarks/ANDROID/1.0")
    Call<ResponseBody> updateRemarks(@Param("app_id") String appId, @Param("content") String content);

    @Endpoint("/feature/app/get/register/ANDROID/1.0")
    Call<ResponseBody> getRegister(@Param("app_id") String appId);

    @Endpoint("/feature/app/update/register/ANDROID/1.0")
    Call<ResponseBody> updateRegister(@Param("app_id") String appId, @Param("content") String content);

    @Endpoint("/feature/app/get/notice/ANDROID/1.0")
    Call<ResponseBody> getNotice(@Param("app_id") String appId);

    @Endpoint("/feature/app/update/notice/ANDROID/1.0")
    Call<ResponseBody> updateNotice(@Param("app_id") String appId, @Param("content") String content);

    @Endpoint("/feature/app/get/update/ANDROID/1.0")
    Call<ResponseBody> getUpdate(@Param("app_id") String appId);

    @Endpoint("/feature/app/update/update/ANDROID/1.0")
    Call<ResponseBody> updateUpdate(@Param("app_id") String appId, @Param("content") String content);

    @Endpoint("/feature/app/get/stat/ANDROID/1.0")
    Call<ResponseBody> getStat(@Param("app_id") String appId);

    @Endpoint("/feature/app/update/stat/ANDROID/1.0")
    Call<ResponseBody> updateStat(@Param("app_id") String appId, @Param("content") String content);

    @Endpoint("/feature/app/stat/list/ANDROID/1.0")
    Call<ResponseBody> getStatList(@Param("app_id") String appId);

    @Endpoint("/feature/app/get/splash/ANDROID/1.0")
    Call<ResponseBody> getSplash(@Param("app_id") String appId);

    @Endpoint("/feature/app/update/splash/ANDROID/1.0")
    Call<ResponseBody> updateSplash(@Param("app_id") String appId, @Param("content") String content);

    /**
     * sort_type receives the sort as a string. PackViewModel converts its int with String.valueOf.
     */
    @Endpoint("/feature/app/pack/list/ANDROID/1.0")
    Call<ResponseBody> getPackList(@Param("app_id") String appId, @Param("start") String offset, @Param("sort_type") String sort);

    @Endpoint("/feature/app/pack/search/ANDROID/1.0")
    Call<ResponseBody> searchPack(@Param("app_id") String appId, @Param("start") String offset, @Param("keyword") String keyword);

    /**
     * This call is keyed by the pack id alone, unlike the other pack calls, which also send
     * app_id.
     */
    @Endpoint("/feature/app/pack/addtime/ANDROID/1.0")
    Call<ResponseBody> addPackTime(@Param("id") String id, @Param("time") String time);

    @Endpoint("/feature/app/pack/del/ANDROID/1.0")
    Call<ResponseBody> deletePack(@Param("app_id") String appId, @Param("id") String id);

    @Endpoint("/feature/app/pack/add/ANDROID/1.0")
    Call<ResponseBody> addPack(@Param("app_id") String appId, @Param("count") String count, @Param("time") String time);

    @Endpoint("/feature/app/pack/updateremarks/ANDROID/1.0")
    Call<ResponseBody> updatePackRemarks(@Param("app_id") String appId, @Param("id") String id, @Param("content") String content);
}
