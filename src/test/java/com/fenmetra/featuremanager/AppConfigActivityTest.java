/*
 * Opens `AppConfigActivity` for the seeded `com.example.notes` app. It checks that the seven
 * switches match the seeded flags and that the stat block shows a six-point daily chart. It also
 * checks that flipping one switch saves it without touching the others, by reading the server
 * again through a fresh `AppViewModel`. Each settings image should start its editor with
 * `KEY_APP_ID`. Returning from the remarks editor should reload the app info. Server refusals
 * should appear as toasts carrying the server's message.
 */
package com.fenmetra.featuremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.fenmetra.featuremanager.ui.AppConfigActivity;
import com.fenmetra.featuremanager.ui.AppEditActivity;
import com.fenmetra.featuremanager.ui.function.RegisterSecretActivity;
import com.fenmetra.featuremanager.ui.function.RemoteBindActivity;
import com.fenmetra.featuremanager.ui.function.RemoteNoticeActivity;
import com.fenmetra.featuremanager.ui.function.RemoteOnlineDialogActivity;
import com.fenmetra.featuremanager.ui.function.RemoteRegisterActivity;
import com.fenmetra.featuremanager.ui.function.RemoteSplashActivity;
import com.fenmetra.featuremanager.ui.function.RemoteStatActivity;
import com.fenmetra.featuremanager.ui.function.RemoteUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ApiRepository;
import unnamed.AppConfig;
import unnamed.AppViewModel;
import unnamed.AppInfo;
import unnamed.GsonHolder;
import unnamed.RequestViewModel;

/** App config: the server's switches, each change saved; the daily counts; the way to each editor. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigActivityTest extends SeededServerTestBase {

    /**
     * Waits for both the notice switch and the six chart points, because both come from
     * asynchronous loads. Asserting earlier could read a half-filled screen.
     */
    private static ActivityController<AppConfigActivity> openNotes() {
        ActivityController<AppConfigActivity> controller = start(AppConfigActivity.class, "com.example.notes", NOTES);
        AppConfigActivity config = controller.get();
        waitUntil(() -> config.mSwitchRemoteNotice.isChecked() && config.mLineView.getData().size() == 6);
        return controller;
    }

    /**
     * Reads the stored config independently of the activity, through a new `AppViewModel`, so a
     * save can be verified on the server itself.
     */
    private static AppConfig serverConfig() {
        AppViewModel model = new AppViewModel();
        model.loadAppConfig("com.example.notes");
        waitUntil(() -> model.appConfigLiveData.getValue() != null);
        return model.appConfigLiveData.getValue().getResult();
    }

    @Test
    public void loadsSavesASwitchAndOpensEachEditor() {
        ActivityController<AppConfigActivity> controller = openNotes();
        AppConfigActivity config = controller.get();
        Switch[] switches = {config.mSwitchRemoteNotice, config.mSwitchRemoteUpdate, config.mSwitchRemoteStat, config.mSwitchRemoteSplash,
                config.mSwitchRemoteRegister, config.mSwitchRemoteBind, config.mSwitchRemoteOnlineDialog};
        // Parallel to `switches`: index `i` holds the seeded state of `switches[i]`.
        boolean[] seeded = {true, true, true, false, true, false, false};
        for (int i = 0; i < switches.length; i++) {
            assertEquals(seeded[i], switches[i].isChecked());
        }
        assertEquals(View.VISIBLE, config.mLlStat.getVisibility());
        // Index 5 is the last of the six chart points.
        assertEquals(37, (int) config.mLineView.getData().get(5));

        // Splash starts unchecked, so this click turns it on and saves. The toast confirms the
        // save, and the server read-back follows it.
        config.mSwitchRemoteSplash.performClick();
        waitUntil(() -> toast() != null);
        assertEquals(config.getString(R.string.save_success), toast());
        AppConfig saved = serverConfig();
        assertEquals(1, saved.getSplash());
        // Notice stays 1 and bind stays 0, so saving one switch leaves the untouched flags at
        // their seeded values.
        assertEquals(1, saved.getNotice());
        assertEquals(0, saved.getBind());

        // Parallel to `editors`: the i-th image must start the i-th editor class. The
        // register-secret image has no field and is found by id.
        View[] images = {config.mIvRemoteNoticeSetting, config.mIvRemoteUpdateSetting, config.mIvRemoteStatSetting, config.mIvRemoteSplashSetting,
                config.mIvRemoteRegisterSetting, config.mIvRemoteBindSetting, config.mIvRemoteOnlineDialogSetting, config.findViewById(R.id.iv_remote_register_secret)};
        Class<?>[] editors = {RemoteNoticeActivity.class, RemoteUpdateActivity.class, RemoteStatActivity.class, RemoteSplashActivity.class,
                RemoteRegisterActivity.class, RemoteBindActivity.class, RemoteOnlineDialogActivity.class, RegisterSecretActivity.class};
        for (int i = 0; i < images.length; i++) {
            images[i].performClick();
            // Lets the click's work run before the started intent is read. Each
            // `getNextStartedActivity` call consumes one recorded intent.
            idle();
            Intent intent = shadowOf(config).getNextStartedActivity();
            assertEquals(editors[i].getName(), intent.getComponent().getClassName());
            assertEquals("com.example.notes", intent.getStringExtra("KEY_APP_ID"));
        }
    }

    @Test
    public void theRemarksScreenOpensAndComingBackReloadsTheApp() {
        ActivityController<AppConfigActivity> controller = openNotes();
        AppConfigActivity config = controller.get();
        // The toolbar's right image opens the remarks editor, passing the app info as JSON whose
        // remarks are the seeded "main product".
        config.findViewById(R.id.iv_toolbar_right_img).performClick();
        Intent edit = shadowOf(config).getNextStartedActivity();
        assertEquals(AppEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("main product", GsonHolder.getInstance().fromJson(edit.getStringExtra("KEY_APP_INFO"), AppInfo.class).getRemarks());

        // Issued outside the activity; the wait that follows expects this call to set the app's
        // remarks to "flagship" on the server.
        RequestViewModel remarks = new RequestViewModel();
        remarks.loadData("com.example.notes", "flagship");
        waitUntil(() -> remarks.results.getValue() != null);
        // Coming back through restart must make the activity fetch the app info again. The title
        // still shows the app name afterwards.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> "flagship".equals(config.appInfo.getRemarks()));
        assertEquals("Notes", ((TextView) config.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void failuresShowTheServersMessage() throws Exception {
        // An app whose features hold only a name gets its stat block hidden and an empty chart.
        AppConfigActivity reader = start(AppConfigActivity.class, "com.example.reader", "{\"app_name\": \"Reader\"}").get();
        waitUntil(() -> reader.mLlStat.getVisibility() == View.GONE);
        assertTrue(reader.mLineView.getData().isEmpty());

        // An app the server does not know makes the load fail, and the server's message is shown.
        start(AppConfigActivity.class, "com.example.gone", "{}");
        waitUntil(() -> "App not found: com.example.gone".equals(toast()));

        AppConfigActivity config = openNotes().get();
        // Deletes the app synchronously through the API while the screen stays open, so the next
        // switch save is refused by the server.
        ApiRepository.getInstance().getApi().deleteApp("com.example.notes").execute();
        config.mSwitchRemoteBind.performClick();
        waitUntil(() -> "App not found: com.example.notes".equals(toast()));
    }
}
