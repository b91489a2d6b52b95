package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonArray;
import com.fenmetra.featuremanager.ServerTestBase;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The view models as the app joins them, against the stub server on a free port. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelServerTest extends ServerTestBase {

    private final String app = "com.test.app00";

    /** 25 apps (App 00..24); app00 has two secrets and two days of statistics. */
    @Override
    protected String seed() throws Exception {
        JsonArray apps = new JsonArray();
        for (int i = 0; i < 25; i++) {
            JsonObject info = new JsonObject();
            info.addProperty("appid", String.format("com.test.app%02d", i));
            info.addProperty("app_name", String.format("App %02d", i));
            info.addProperty("app_packageName", String.format("com.test.app%02d", i));
            apps.add(info);
        }
        JsonObject first = apps.get(0).getAsJsonObject();
        first.add("stats", GsonHolder.getInstance().toJsonTree(Collections.singletonMap("2026-12-15", 7)));
        first.getAsJsonObject("stats").addProperty("2026-12-14", 3);
        first.add("packs", GsonHolder.getInstance().toJsonTree(Arrays.asList(
                pack("OLDSECRET", 24, "phone-1"), pack("NEWSECRET", -1, ""))));
        JsonObject seed = new JsonObject();
        seed.add("apps", apps);
        return seedFile(seed.toString());
    }

    private static JsonObject pack(String secret, int time, String device) {
        JsonObject pack = new JsonObject();
        pack.addProperty("secret", secret);
        pack.addProperty("time", time);
        pack.addProperty("device", device);
        pack.addProperty("endTime", device.isEmpty() ? 0 : 1765800000000L);
        return pack;
    }

    /** Runs action and waits (idling the main looper) for the next value data gets. */
    private static <T> T await(LiveData<T> data, Runnable action) throws InterruptedException {
        List<T> values = new ArrayList<>();
        Observer<T> observer = values::add;
        data.observeForever(observer);
        values.clear();
        action.run();
        for (long end = System.currentTimeMillis() + 10000; values.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        data.removeObserver(observer);
        assertFalse("no answer", values.isEmpty());
        return values.get(0);
    }

    private static void assertOk(ApiResponse<?> response) {
        assertTrue(response.getMsg(), response.success());
    }

    @Test
    public void eachSaveLoadsBack() throws Exception {
        FeatureViewModel feature = new FeatureViewModel();
        SplashConfig splash = new SplashConfig();
        splash.setUrl("https://example.com/s.png");
        splash.setSecond(5);
        splash.setActionType(2);
        assertOk(await(feature.saveSplashResult, () -> feature.saveSplash(app, splash)));
        SplashConfig gotSplash = await(feature.splashResult, () -> feature.loadSplash(app)).getResult();
        assertEquals("https://example.com/s.png", gotSplash.getUrl());
        assertEquals(5, gotSplash.getSecond());
        assertEquals(2, gotSplash.getActionType());

        StatConfig stat = new StatConfig();
        stat.setAppkey("key-1");
        assertOk(await(feature.saveStatResult, () -> feature.saveStat(app, stat)));
        assertEquals("key-1", await(feature.statResult, () -> feature.loadStat(app)).getResult().getAppkey());

        UpdateConfig update = new UpdateConfig();
        update.setTitle("v2");
        update.setForceType(UpdateConfig.FORCE_TYPE_CANT);
        assertOk(await(feature.saveUpdateResult, () -> feature.saveUpdate(app, update)));
        UpdateConfig gotUpdate = await(feature.updateResult, () -> feature.loadUpdate(app)).getResult();
        assertEquals("v2", gotUpdate.getTitle());
        assertEquals(UpdateConfig.FORCE_TYPE_CANT, gotUpdate.getForceType());

        RemoteViewModel remote = new RemoteViewModel();
        OnlineDialogConfig dialog = new OnlineDialogConfig();
        dialog.setContent("{\"title\":\"hi\"}");
        assertOk(await(remote.dialogSaveResult, () -> remote.saveOnlineConfig(app, dialog)));
        assertEquals("{\"title\":\"hi\"}", await(remote.dialogConfigResult, () -> remote.loadOnlineConfig(app)).getResult().getContent());
        RegisterConfig register = new RegisterConfig();
        register.setMessage("enter secret");
        register.setProbationCount(3);
        assertOk(await(remote.registerSaveResult, () -> remote.saveRegisterConfig(app, register)));
        RegisterConfig gotRegister = await(remote.registerConfigResult, () -> remote.loadRegisterConfig(app)).getResult();
        assertEquals("enter secret", gotRegister.getMessage());
        assertEquals(3, gotRegister.getProbationCount());

        AppViewModel appModel = new AppViewModel();
        UpdateConfig notice = new UpdateConfig();
        notice.setMessage("hello");
        assertOk(await(appModel.saveNoticeResult, () -> appModel.saveNotice(app, notice)));
        assertEquals("hello", await(appModel.noticeResult, () -> appModel.loadNotice(app)).getResult().getMessage());
        RemoteBindItem rule = new RemoteBindItem();
        rule.setPackageName("com.other");
        rule.setPositiveType(4);
        RemoteBindList binds = new RemoteBindList();
        binds.setData(Collections.singletonList(rule));
        assertOk(await(appModel.saveBindsResult, () -> appModel.saveBinds(app, binds)));
        RemoteBindItem gotRule = await(appModel.bindsResult, () -> appModel.loadBinds(app)).getResult().getData().get(0);
        assertEquals("com.other", gotRule.getPackageName());
        assertEquals(4, gotRule.getPositiveType());

        assertOk(await(appModel.settingsLiveData, () -> appModel.saveSettings(app, true, false, false, true, false, false, true)));
        AppConfig config = await(appModel.appConfigLiveData, () -> appModel.loadAppConfig(app)).getResult();
        assertEquals(Arrays.asList(1, 0, 0, 1, 0, 0, 1), Arrays.asList(config.getNotice(), config.getStat(), config.getUpdate(),
                config.getSplash(), config.getRegister(), config.getBind(), config.getOnlineDialog()));

        RequestViewModel request = new RequestViewModel();
        assertOk(await(request.results, () -> request.loadData(app, "my remarks")));
        assertEquals("my remarks", await(appModel.appDetailLiveData, () -> appModel.loadAppInfo(app)).getResult().getRemarks());
        Map<String, Integer> days = await(appModel.statListResult, () -> appModel.loadStatList(app)).getResult();
        assertEquals(Arrays.asList("2026-12-14", "2026-12-15"), new ArrayList<>(days.keySet()));
        assertEquals(Arrays.asList(3, 7), new ArrayList<>(days.values()));
    }

    @Test
    public void unknownAppGetsServerMessage() throws Exception {
        FeatureViewModel feature = new FeatureViewModel();
        ApiResponse<SplashConfig> response = await(feature.splashResult, () -> feature.loadSplash("com.nobody"));
        assertFalse(response.success());
        assertTrue(response.getMsg(), response.getMsg().contains("com.nobody"));
        AppViewModel appModel = new AppViewModel();
        assertFalse(await(appModel.updateLiveData, () -> appModel.registerApp(app, "again")).success());
    }

    @Test
    public void appListPagesSearchesAndRegisters() throws Exception {
        RemoteAppListViewModel list = new RemoteAppListViewModel();
        ApiResponse<VersionListResponse> first = await(list.items, () -> list.loadItems(""));
        assertEquals(20, first.getResult().getData().size());
        assertEquals("App 00", first.getResult().getData().get(0).getApp_name());
        assertEquals(1, first.getMore());
        ApiResponse<VersionListResponse> second = await(list.items, () -> list.loadItems(first.getStart()));
        assertEquals(5, second.getResult().getData().size());
        assertEquals(0, second.getMore());

        ApiResponse<VersionListResponse> found = await(list.items, () -> list.searchItems("app 1", ""));
        assertEquals(10, found.getResult().getData().size());
        assertEquals("com.test.app10", found.getResult().getData().get(0).getApp_packageName());

        AppViewModel appModel = new AppViewModel();
        assertOk(await(appModel.updateLiveData, () -> appModel.registerApp("com.new.one", "New One")));
        AppInfo added = await(list.items, () -> list.searchItems("new one", "")).getResult().getData().get(0);
        assertEquals("com.new.one", added.getAppid());
        assertEquals("com.new.one", added.getApp_packageName());
    }

    @Test
    public void secretsOperations() throws Exception {
        PackViewModel packs = new PackViewModel();
        assertOk(await(packs.addResult, () -> packs.addPack(app, "3", "48")));
        List<PackRecord> newest = await(packs.packs, () -> packs.loadPacks(app, "", 0)).getResult().getData();
        assertEquals(5, newest.size());
        assertEquals(48, newest.get(0).getTime());
        assertEquals(16, newest.get(0).getSecret().length());
        List<PackRecord> oldest = await(packs.packs, () -> packs.loadPacks(app, "", 1)).getResult().getData();
        assertEquals("OLDSECRET", oldest.get(0).getSecret());
        assertEquals("NEWSECRET", oldest.get(1).getSecret());

        PackRecord added = newest.get(0);
        assertOk(await(packs.remarksResult, () -> packs.updatePackRemarks(app, added.getId(), "for Ana")));
        assertOk(await(packs.addTimeResult, () -> packs.addTime(added.getId(), "24")));
        List<PackRecord> found = await(packs.packs, () -> packs.searchPacks(app, "", "ana")).getResult().getData();
        assertEquals(1, found.size());
        assertEquals(added.getId(), found.get(0).getId());
        assertEquals(72, found.get(0).getTime());
        assertFalse(await(packs.addTimeResult, () -> packs.addTime("999", "24")).success());

        String ids = oldest.get(0).getId() + "," + oldest.get(1).getId();
        assertOk(await(packs.deleteResult, () -> packs.deletePack(app, ids)));
        List<PackRecord> left = await(packs.packs, () -> packs.loadPacks(app, "", 0)).getResult().getData();
        assertEquals(3, left.size());
        assertFalse(await(packs.packs, () -> packs.searchPacks(app, "", "OLDSECRET")).getResult().getData().size() > 0);

        AppInfo info = new AppInfo();
        info.setApp_name("Notes");
        File file = packs.exportPacks(oldest.subList(0, 2), info);
        assertTrue(file.getName(), file.getName().matches("Notes-\\d{14}\\.txt"));
        assertEquals(Arrays.asList("OLDSECRET,24Hora,phone-1", "NEWSECRET,-1Hora,Não usado"),
                Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    public void installedAppsAndTheirSearch() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        for (String[] pkg : new String[][]{{"com.example.notes", "Notes"}, {"com.example.timer", "Timer"}}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg[0];
            info.versionName = "1.0";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg[0];
            info.applicationInfo.nonLocalizedLabel = pkg[1];
            shadowOf(application.getPackageManager()).installPackage(info);
        }
        AppListViewModel model = new AppListViewModel();
        List<AppInfo> all = await(model.appsLiveData, model::loadApps);
        List<String> names = new ArrayList<>();
        for (AppInfo app : all) {
            names.add(app.getApp_name() + "/" + app.getApp_packageName());
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Notes/com.example.notes", "Timer/com.example.timer")));

        List<AppInfo> found = await(model.appsLiveData, () -> model.searchApps("Tim"));
        assertEquals(1, found.size());
        assertEquals("com.example.timer", found.get(0).getApp_packageName());
        assertEquals(all.size(), await(model.appsLiveData, () -> model.searchApps("")).size());
    }

    @Test
    public void hostPrecedenceAndDeadServer() throws Exception {
        String stub = "http://127.0.0.1:" + server.getPort() + "/";
        assertEquals(stub, HostConfig.getHost("https://default/"));
        HostConfig.createConfigBuilder().setTemporaryHost("http://127.0.0.1:1/").apply();
        assertEquals("http://127.0.0.1:1/", HostConfig.getHost("https://default/"));
        HostConfig.createConfigBuilder().setHost(null).setTemporaryHost(null).apply();
        assertEquals("https://default/", HostConfig.getHost("https://default/"));

        HostConfig.createConfigBuilder().setHost(stub).apply();
        server.stop();
        FeatureViewModel feature = new FeatureViewModel();
        assertNull(await(feature.splashResult, () -> feature.loadSplash(app)));
        RemoteAppListViewModel list = new RemoteAppListViewModel();
        assertNull(await(list.items, () -> list.loadItems("")));
    }
}
