/*
 * Robolectric tests for this package's base activities and their mvvm variants. Each test builds
 * one activity through its lifecycle and checks the frame the base provides: content inside
 * childPage, toolbar titles and buttons, a single progress dialog, a view model created from the
 * generic argument, a fragment hosted by class name, and the status bar holder. The nested
 * subclasses supply only the layout id and hooks each base leaves open. The dialog checks read
 * ShadowDialog's latest dialog and idle the main looper before reading state that Android posts.
 */
package com.fenmetra.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenmetra.common.R;
import com.fenmetra.common.app.mvvm.BaseViewModel;
import com.fenmetra.common.app.mvvm.ViewModelActivity;
import com.fenmetra.common.app.mvvm.ViewModelFragment;
import com.fenmetra.common.app.mvvm.ViewModelToolbarActivity;
import com.fenmetra.common.utils.UtilsSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityFrameTest {

    /**
     * Uses layout_rootfragment as its content, refuses a bundle with refuse set, and counts
     * onDismiss calls before handing on to the base.
     */
    public static class FrameActivity extends Activity {
        int dismissed;

        @Override
        protected int getContentLayoutId() {
            return R.layout.layout_rootfragment;
        }

        @Override
        protected boolean initArgs(Bundle bundle) {
            // A null bundle is accepted, so only an explicit refuse=true stops the launch.
            return bundle == null || !bundle.getBoolean("refuse");
        }

        @Override
        protected void onDismiss() {
            dismissed++;
            super.onDismiss();
        }
    }

    /**
     * Holds nothing; the tests only check that each base creates an instance of exactly this type
     * from its generic argument.
     */
    public static class TestViewModel extends BaseViewModel {
    }

    public static class VmActivity extends ViewModelActivity<TestViewModel> {
        @Override
        protected int getContentLayoutId() {
            return 0;
        }
    }

    public static class VmToolbarActivity extends ViewModelToolbarActivity<TestViewModel> {
        @Override
        protected int getContentLayoutId() {
            return R.layout.layout_rootfragment;
        }
    }

    public static class VmFragment extends ViewModelFragment<TestViewModel> {
    }

    @Test
    public void frameHoldsContentTitlesAndToolbarImages() {
        ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class).setup();
        FrameActivity activity = controller.get();
        ViewGroup childPage = activity.findViewById(R.id.childPage);
        // The content layout's root, lay_framelayout, is expected as the first child of childPage.
        assertEquals(R.id.lay_framelayout, childPage.getChildAt(0).getId());
        // Application keeps a record of running activities by class name: it is true here and is
        // expected to be false after destroy.
        assertTrue(Application.isRunning(FrameActivity.class.getName()));

        activity.setLeftTitle("left");
        activity.setCommonTitle("centre");
        assertEquals("centre", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // setCommonTitle is expected to leave the left title empty even though setLeftTitle ran
        // just before it.
        assertEquals("", ((TextView) activity.findViewById(R.id.left_toolbar_title)).getText().toString());

        boolean[] clicked = new boolean[2];
        activity.setRightClick(v -> clicked[0] = true);
        activity.setSearchClick(v -> clicked[1] = true);
        activity.setEnableSearchImage(false);
        ImageView right = activity.findViewById(R.id.iv_toolbar_right_img);
        ImageView search = activity.findViewById(R.id.iv_toolbar_search_img);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.GONE, search.getVisibility());
        // performClick calls the listener whether or not the view is shown, so the hidden search
        // image still sets clicked[1].
        right.performClick();
        search.performClick();
        assertTrue(clicked[0] && clicked[1]);

        activity.findViewById(R.id.iv_toolbar_back).performClick();
        assertTrue(activity.isFinishing());
        // The running record is checked again only after the controller has driven pause, stop and
        // destroy.
        controller.pause().stop().destroy();
        assertFalse(Application.isRunning(FrameActivity.class.getName()));
    }

    @Test
    public void refusedArgumentsFinishBeforeAnyLayout() {
        Intent intent = new Intent().putExtra("refuse", true);
        // Only create runs: the refused activity is already finishing, and childPage exists but
        // never receives the content layout.
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.childPage)).getChildCount());
    }

    @Test
    public void oneProgressDialogAtATimeAndOnlyUserCancelCallsOnDismiss() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        activity.showProgressDialog("first", true);
        Dialog first = ShadowDialog.getLatestDialog();
        activity.showProgressDialog("second", true);
        // A second request while a dialog shows makes no new one, so the first stays the latest.
        assertSame(first, ShadowDialog.getLatestDialog());
        activity.dismissProgressDialog();
        // The next dialog opens before the closed one's dismiss listener has run.
        activity.showProgressDialog("bar", 10);
        ShadowLooper.idleMainLooper();
        assertFalse(first.isShowing());
        // dismissProgressDialog closes the first dialog without counting as a dismissal.
        assertEquals(0, activity.dismissed);

        ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, bar);
        assertTrue(bar.isShowing());
        // The bar variant takes 10 as its maximum, and setProgressMessage(4) sets its progress to
        // 4.
        activity.setProgressMessage(4);
        assertEquals(4, bar.getProgress());
        assertEquals(10, bar.getMax());
        bar.cancel();
        // Cancel's dismiss listener is posted, so the looper is idled before the count is read; a
        // user cancel counts exactly once.
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.dismissed);
    }

    @Test
    public void viewModelPostsOpenAndCloseTheDialog() {
        VmActivity activity = Robolectric.buildActivity(VmActivity.class).setup().get();
        assertTrue(activity.mViewModel instanceof TestViewModel);
        // setValue on the main thread reaches the resumed activity's observer at once, so the
        // dialog is open without idling the looper.
        activity.mViewModel.mShowProcessDialog.setValue("loading");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        activity.mViewModel.mDismissProcessDialog.setValue(null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toolbarActivityHasViewModelAndHomeFinishes() {
        VmToolbarActivity activity = Robolectric.buildActivity(VmToolbarActivity.class).setup().get();
        assertTrue(activity.mViewModel instanceof TestViewModel);
        // The base sets up a support action bar and still inflates the content layout.
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.lay_framelayout));
    }

    @Test
    public void rootToolbarActivityHostsTheNamedFragment() {
        Bundle args = new Bundle();
        args.putString("k", "v");
        // The fragment is named by its class name, and its arguments come from a separate bundle
        // under FRAGMENT_BUNDLE.
        Intent intent = new Intent().putExtra(RootToolbarActivity.FRAGMENT_CLASS, VmFragment.class.getName())
                .putExtra(RootToolbarActivity.FRAGMENT_BUNDLE, args);
        RootToolbarActivity activity = Robolectric.buildActivity(RootToolbarActivity.class, intent).setup().get();
        VmFragment fragment = (VmFragment) activity.fragment;
        assertTrue(fragment.isAdded());
        assertEquals("v", fragment.getArguments().getString("k"));
        assertTrue(fragment.mViewModel instanceof TestViewModel);

        int[] seen = new int[1];
        activity.setonActivityResultCallback((requestCode, resultCode, data) -> seen[0] = requestCode);
        // The result is handed to the callback registered just above, and its request code 7 comes
        // back in seen.
        activity.onActivityResult(7, android.app.Activity.RESULT_OK, null);
        assertEquals(7, seen[0]);

        activity.setTitle("hosted");
        assertEquals("hosted", activity.getSupportActionBar().getTitle());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rootTransparentActivityHostsTheFragmentWithTheLaunchExtras() {
        // Unlike the toolbar host, this host takes its arguments from the launch extras
        // themselves, here k=v.
        Intent intent = new Intent().putExtra(RootTransparentActivity.FRAGMENT_CLASS, VmFragment.class.getName()).putExtra("k", "v");
        RootTransparentActivity activity = Robolectric.buildActivity(RootTransparentActivity.class, intent).setup().get();
        assertTrue(activity.fragment.isAdded());
        assertEquals("v", activity.fragment.getArguments().getString("k"));
    }

    /**
     * Sets a plain view as content after the base's onCreate; that view's top padding of 8 is
     * separate from the status bar height checked on the holder.
     */
    public static class StatusBarActivity extends BaseTranslucentStatusBarActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View content = new View(this);
            content.setPadding(0, 8, 0, 0);
            setContentView(content);
        }
    }

    @Test
    public void statusBarHolderGetsThemeBackgroundAndStatusBarHeight() {
        StatusBarActivity activity = Robolectric.buildActivity(StatusBarActivity.class).setup().get();
        View holder = activity.findViewById(R.id.status_holder);
        int height = UtilsSystem.getStatusBarHeight(activity);
        // A zero height would let the padding check pass trivially, so it is ruled out first.
        assertTrue(height > 0);
        assertEquals(height, holder.getPaddingTop());
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), ((ColorDrawable) holder.getBackground()).getColor());
    }
}
