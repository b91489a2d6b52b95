/*
 * Tests the app picker over the seeded stub server. Two packages are installed in Robolectric's
 * package manager before the screen starts, the toolbar search opens a one-field dialog whose
 * answer filters the list, and a row click registers that package on the server. Success closes
 * the screen with RESULT_OK and a toast, and a package the seed already holds is refused.
 */
package com.fenmetra.featuremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.fenmetra.featuremanager.ui.SelectAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiResponse;
import unnamed.AppInfo;
import unnamed.AppViewModel;

/** Select app: the installed apps, searched from the toolbar; a pick registers it on the server. */
@RunWith(RobolectricTestRunner.class)
public class SelectAppActivityTest extends SeededServerTestBase {

    private SelectAppActivity select;

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The list matches this label: searching "Chess" finds the chess package, while the notes
        // test searches by package name.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Before
    public void openWithTwoApps() {
        install("com.example.chess", "Chess");
        install("com.example.notes", "Notes");
        select = start(SelectAppActivity.class, null, null).get();
        waitUntil(() -> select.adapter.getDataSize() >= 2);
    }

    private void search(String text) {
        select.findViewById(R.id.iv_toolbar_search_img).performClick();
        answer(text);
        // A search counts as done once at most one row remains, so a search with no match ends at
        // zero rows, which the empty-view test relies on.
        waitUntil(() -> select.adapter.getDataSize() <= 1);
    }

    @Test
    public void searchedAppIsRegisteredAndTheScreenCloses() {
        search("Chess");
        assertEquals("com.example.chess", select.adapter.getDatas().get(0).getApp_packageName());
        row(select.mRecyclerView, 0).performClick();
        waitUntil(select::isFinishing);
        assertEquals("App registada", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // A fresh AppViewModel reads the server apart from the screen, so finding the chess
        // package with app_name "Chess" shows that the registration was stored.
        AppViewModel model = new AppViewModel();
        model.loadAppInfo("com.example.chess");
        waitUntil(() -> model.appDetailLiveData.getValue() != null);
        ApiResponse<AppInfo> detail = model.appDetailLiveData.getValue();
        assertTrue(detail.success());
        assertEquals("Chess", detail.getResult().getApp_name());
    }

    @Test
    public void aRefusedRegistrationShowsTheServersMessage() {
        // The notes package is already in the seed, so the server refuses it, its message is
        // toasted as sent, and the screen stays open.
        search("com.example.notes");
        row(select.mRecyclerView, 0).performClick();
        waitUntil(() -> toast() != null);
        assertEquals("App already registered: com.example.notes", toast());
        assertFalse(select.isFinishing());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        search("nothing like this");
        assertEquals(0, select.adapter.getDataSize());
        assertEquals(View.VISIBLE, select.mEmpty.getVisibility());
    }
}
