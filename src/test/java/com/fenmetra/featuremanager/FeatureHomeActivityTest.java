/*
 * Tests the feature home against a server seeded with three apps. `FeatureLauncher` must start
 * `FeatureHomeActivity`, and the daily counts are summed over the listed apps. A search applies on
 * the IME search action and ignores case, and the total follows the filtered list. A row opens App
 * config with the app's id and JSON info. Returning `RESULT_OK` from app selection reloads the
 * list. No match shows the empty view, and a failed load can be retried from the empty view once
 * the server is back.
 */
package com.fenmetra.featuremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenmetra.featuremanager.ui.AppConfigActivity;
import com.fenmetra.featuremanager.ui.FeatureHomeActivity;
import com.fenmetra.featuremanager.ui.SelectAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppInfo;
import unnamed.AppViewModel;
import unnamed.FeatureLauncher;
import unnamed.GsonHolder;

/** Feature home: the server's apps, searched, their daily counts summed; rows open App config. */
@RunWith(RobolectricTestRunner.class)
public class FeatureHomeActivityTest extends SeededServerTestBase {

    private static FeatureHomeActivity openHome() {
        // Robolectric records the started intent instead of launching it, so after checking its
        // target the test starts the activity itself.
        FeatureLauncher.openFeatureHome(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeatureHomeActivity.class.getName(), intent.getComponent().getClassName());
        // The home screen needs neither an app id nor app JSON, hence the two nulls.
        FeatureHomeActivity home = start(FeatureHomeActivity.class, null, null).get();
        waitUntil(() -> home.adapter.getDataSize() == 3);
        return home;
    }

    private static void search(FeatureHomeActivity home, String text) {
        home.mSearchContent.setText(text);
        // The search runs on the IME search action, not on text changes, so the text is set first
        // and the action sent after.
        home.mSearchContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void listsSearchesAndOpensAppConfig() {
        FeatureHomeActivity home = openHome();
        // "42" is the sum over all three apps. After the search it drops to "5", Timer's count
        // alone, so the total covers only the rows shown.
        assertEquals("42", home.mTvDailyCount.getText().toString());
        // An upper-case query still matches "Timer", so matching ignores case.
        search(home, "TIME");
        waitUntil(() -> home.adapter.getDataSize() == 1);
        assertEquals("Timer", home.adapter.getDatas().get(0).getApp_name());
        assertEquals("5", home.mTvDailyCount.getText().toString());

        row(home.mRecyclerView, 0).performClick();
        Intent config = shadowOf(home).getNextStartedActivity();
        assertEquals(AppConfigActivity.class.getName(), config.getComponent().getClassName());
        assertEquals("com.example.timer", config.getStringExtra("KEY_APP_ID"));
        assertEquals("Timer", GsonHolder.getInstance().fromJson(config.getStringExtra("KEY_APP_INFO"), AppInfo.class).getApp_name());

        // An empty query brings back all three apps.
        search(home, "");
        waitUntil(() -> home.adapter.getDataSize() == 3);
        home.mIvBack.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void anAddedAppIsListedOnReturnFromSelectApp() {
        FeatureHomeActivity home = openHome();
        home.mRightImage.performClick();
        // The add button starts `SelectAppActivity` for a result. The test registers "Chess" on
        // the server directly and then delivers `RESULT_OK` with no data, so home must reload on
        // the result code alone, giving four rows.
        ShadowActivity.IntentForResult select = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectAppActivity.class.getName(), select.intent.getComponent().getClassName());
        AppViewModel model = new AppViewModel();
        model.registerApp("com.example.chess", "Chess");
        waitUntil(() -> model.updateLiveData.getValue() != null);
        shadowOf(home).receiveResult(select.intent, Activity.RESULT_OK, null);
        waitUntil(() -> home.adapter.getDataSize() == 4);
    }

    @Test
    public void noMatchShowsTheEmptyViewAndAFailedLoadTheRetryableError() throws Exception {
        FeatureHomeActivity home = openHome();
        search(home, "nothing like this");
        // Zero matches swap the list for the empty view.
        waitUntil(() -> home.adapter.getDataSize() == 0);
        assertEquals(View.VISIBLE, home.mEmptyView.getVisibility());
        assertEquals(View.GONE, home.mRecyclerView.getVisibility());

        // Stopping the server makes the next load fail. The test waits until the empty view stops
        // loading, then reads the error from the empty view's second child.
        server.stop();
        search(home, "");
        waitUntil(() -> !home.mEmptyView.isLoading());
        assertEquals(home.getString(R.string.prompt_net_error), ((TextView) home.mEmptyView.getChildAt(1)).getText().toString());
        // The server must be up again before the empty view is clicked; the click retries the load
        // and the list returns.
        startServer();
        home.mEmptyView.performClick();
        waitUntil(() -> home.adapter.getDataSize() == 3);
        assertEquals(View.VISIBLE, home.mRecyclerView.getVisibility());
    }
}
