/*
 * Tests the remarks editor. An empty remark is refused with a toast and the screen stays open. A
 * valid remark is saved, the screen finishes, and the new value is read back through a fresh
 * `AppViewModel`. When the server refuses, its message is shown and the screen stays open.
 */
package com.fenmetra.featuremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenmetra.featuremanager.ui.AppEditActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiResponse;
import unnamed.AppInfo;
import unnamed.AppViewModel;

/** Remarks: prefilled from KEY_APP_INFO, empty refused, saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class AppEditActivityTest extends ServerTestBase {

    /**
     * Seeds the app with an empty feature object, since these tests only touch remarks.
     */
    @Override
    protected String features() {
        return "{}";
    }

    private static AppEditActivity openFor(String appId) {
        // App ids here contain no quotes, so plain concatenation yields valid JSON. Every test
        // starts from the remarks "old".
        return open(AppEditActivity.class, "KEY_APP_INFO", "{\"appid\": \"" + appId + "\", \"remarks\": \"old\"}");
    }

    @Test
    public void remarksArePrefilledCheckedAndSaved() {
        AppEditActivity activity = openFor(APP);
        assertEquals("old", activity.mEditRemarks.getText().toString());
        activity.mEditRemarks.setText("");
        // An empty field is rejected locally with the app's own prompt, and the activity does not
        // finish.
        save(activity);
        assertEquals("Por favor, preencha o conte\u00fado completo", toast());
        assertFalse(activity.isFinishing());

        activity.mEditRemarks.setText("beta testers");
        save(activity);
        // A successful save finishes the activity and shows `save_success`.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.save_success), toast());
        AppViewModel model = new AppViewModel();
        List<ApiResponse<AppInfo>> answers = new ArrayList<>();
        // There is no lifecycle owner here, so `observeForever` collects every answer; the first
        // one holds the reloaded app.
        model.appDetailLiveData.observeForever(answers::add);
        model.loadAppInfo(APP);
        waitUntil(() -> !answers.isEmpty());
        assertEquals("beta testers", answers.get(0).getResult().getRemarks());
    }

    @Test
    public void serverFailureShowsItsMessage() {
        // `com.example.gone` is not seeded, so the server refuses the save, and its message is
        // shown while the screen stays open.
        AppEditActivity activity = openFor("com.example.gone");
        activity.mEditRemarks.setText("x");
        save(activity);
        assertEquals("App not found: com.example.gone", toast());
        assertFalse(activity.isFinishing());
    }
}
