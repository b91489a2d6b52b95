/*
 * Runs the hot apps list against a stub server seeded with 45 entries, one of them with no
 * address. The tests cover paging through the SmartRefreshLayout, the about dialog, row clicks and
 * a stopped server. Each test opens the activity and polls the adapter until the first page
 * arrives. waitForRest then waits for both the expected row count and the layout's return to
 * RefreshState.None, so each next autoLoadMore or autoRefresh call starts from a resting layout.
 */
package com.fenmetra.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenmetra.R;
import com.fenmetra.featuremanager.ServerTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The hot apps screen against the stub server on a free port. */
@RunWith(RobolectricTestRunner.class)
public class HotAppActivityTest extends ServerTestBase {

    /** 45 hot apps, Hot 00..44 (three pages); Hot 01 has no address. */
    @Override
    protected String seed() throws Exception {
        // The seed is built as a Gson tree: each row gets a two-digit name and an empty icon, and
        // every row except index 1 gets an appUrl ending in its index.
        JsonArray hotApps = new JsonArray();
        for (int i = 0; i < 45; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("name", String.format("Hot %02d", i));
            row.addProperty("icon", "");
            // Row 1 gets no appUrl at all rather than an empty one, and the row-click test clicks
            // it.
            if (i != 1) {
                row.addProperty("appUrl", "https://example.com/hot/" + i);
            }
            hotApps.add(row);
        }
        JsonObject seed = new JsonObject();
        seed.add("hotApps", hotApps);
        return seedFile(seed.toString());
    }

    private HotAppActivity open() {
        HotAppActivity activity = Robolectric.buildActivity(HotAppActivity.class).setup().get();
        waitUntil(() -> activity.adapter.getDataSize() > 0);
        return activity;
    }

    private static String rowName(HotAppActivity activity, int index) {
        // Reads from the laid-out child at that index, so it only suits rows on screen; right
        // after the first load, child 0 shows "Hot 00".
        return ((TextView) activity.mRecyclerView.getChildAt(index).findViewById(R.id.tv_hot_app_name)).getText().toString();
    }

    /** Waits for the rows and for the refresh layout to come back to rest. */
    private static void waitForRest(HotAppActivity activity, int rows) {
        waitUntil(() -> activity.adapter.getDataSize() == rows && activity.mRefreshLayout.getState() == RefreshState.None);
    }

    @Test
    public void pagesThroughTheRefreshLayoutToTheLastPageAndRefreshesAgain() throws Exception {
        HotAppActivity activity = open();
        // Pages hold 20 rows, so 45 rows arrive as 20, then 40, then 45, with 5 on the last page.
        assertEquals(20, activity.adapter.getDataSize());
        assertEquals("Hot 00", rowName(activity, 0));
        assertEquals(View.GONE, activity.mEmpty.getVisibility());

        SmartRefreshLayout layout = activity.mRefreshLayout;
        // autoLoadMore's result is asserted each time, so it matters whether the layout accepted a
        // load, not just that rows arrived.
        assertTrue(layout.autoLoadMore());
        waitForRest(activity, 40);
        assertTrue(layout.autoLoadMore());
        waitForRest(activity, 45);
        assertEquals("Hot 44", activity.adapter.getDatas().get(44).getName());
        // The last page leaves no more data to pull up.
        assertFalse(layout.autoLoadMore());

        // Each pull-down starts again from the first page, and pull-ups work again after it.
        for (int i = 0; i < 2; i++) {
            assertTrue(layout.autoRefresh());
            // A refresh replaces the 45 rows with the first page of 20 instead of adding to them.
            waitForRest(activity, 20);
            assertTrue(layout.autoLoadMore());
            waitForRest(activity, 40);
        }
    }

    @Test
    public void helpImageShowsTheAboutDialog() throws Exception {
        HotAppActivity activity = open();
        activity.findViewById(R.id.iv_toolbar_right_img).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.hot_app_tips),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aRowOpensItsAddressOrSaysItHasNone() throws Exception {
        HotAppActivity activity = open();
        // Child 1 is Hot 01, the row without an address: it toasts no_source and starts nothing,
        // while child 2 opens its URL with ACTION_VIEW.
        activity.mRecyclerView.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.no_source), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.mRecyclerView.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/hot/2", intent.getDataString());
    }

    @Test
    public void aDeadServerShowsTheNetworkError() throws Exception {
        // Stopping the server before the screen starts makes the first load fail; the empty view's
        // second child shows the network error and the adapter stays empty.
        server.stop();
        HotAppActivity activity = Robolectric.buildActivity(HotAppActivity.class).setup().get();
        TextView message = (TextView) activity.mEmpty.getChildAt(1);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(com.fenmetra.common.R.string.prompt_net_error), message.getText().toString());
        assertEquals(0, activity.adapter.getDataSize());
    }
}
