/*
 * Drives the MVP base classes through real Robolectric lifecycles, using a presenter that records
 * the name of each callback it receives. The activity tests check that the activity binds itself
 * as the view and that `destroy` arrives when the activity is destroyed. The plain activity also
 * starts its presenter and then clears its `mPresenter` field, while the toolbar variant never
 * calls `start`. The fragment test hosts the fragment in `RootToolbarActivity` and rebuilds its
 * view through the back stack, checking that the same presenter is kept and bound only once.
 */
package com.fenmetra.common.app.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.fenmetra.common.R;
import com.fenmetra.common.app.RootToolbarActivity;
import com.fenmetra.common.presenter.BaseContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    /**
     * Appends each callback name to `calls` in arrival order, so a test can assert the exact
     * sequence. It also keeps the last view passed in, so a test can assert which object was
     * bound.
     */
    static class RecordingPresenter implements BaseContract.Presenter {
        final List<String> calls = new ArrayList<>();
        BaseContract.View view;

        @Override
        public void setView(BaseContract.View view) {
            this.view = view;
            calls.add("setView");
        }

        @Override
        public void start() {
            calls.add("start");
        }

        @Override
        public void destroy() {
            calls.add("destroy");
        }
    }

    /**
     * The instance initializer assigns `mPresenter` while the object is being constructed. That is
     * before Robolectric delivers any lifecycle callback, so the base class finds a presenter in
     * `onCreate`.
     */
    public static class MvpActivity extends PresenterActivity<BaseContract.View, RecordingPresenter> implements BaseContract.View {
        {
            mPresenter = new RecordingPresenter();
        }

        @Override
        protected int getContentLayoutId() {
            // Any layout that inflates will do, because none of these tests reads the activity's
            // content.
            return R.layout.layout_rootfragment;
        }
    }

    public static class MvpToolbarActivity extends PresenterToolbarActivity<BaseContract.View, RecordingPresenter> implements BaseContract.View {
        {
            mPresenter = new RecordingPresenter();
        }

        @Override
        protected int getContentLayoutId() {
            return R.layout.layout_rootfragment;
        }
    }

    public static class MvpFragment extends PresenterFragment<BaseContract.View, RecordingPresenter> implements BaseContract.View {
        {
            mPresenter = new RecordingPresenter();
        }
    }

    @Test
    public void presenterActivitySetsViewStartsAndDestroys() {
        // `setup()` runs create, start and resume, so the presenter has already received its first
        // calls by the time it is read.
        ActivityController<MvpActivity> controller = Robolectric.buildActivity(MvpActivity.class).setup();
        RecordingPresenter presenter = controller.get().mPresenter;
        assertSame(controller.get(), presenter.view);
        // The local `presenter` stays readable after destroy, even though the activity's own field
        // is expected to be cleared.
        controller.pause().stop().destroy();
        assertEquals(List.of("setView", "start", "destroy"), presenter.calls);
        // Null shows that the base activity drops its reference on destroy, after it has called
        // `destroy()` on the presenter.
        assertNull(controller.get().mPresenter);
    }

    @Test
    public void presenterToolbarActivitySetsViewWithoutStarting() {
        ActivityController<MvpToolbarActivity> controller = Robolectric.buildActivity(MvpToolbarActivity.class).setup();
        RecordingPresenter presenter = controller.get().mPresenter;
        controller.pause().stop().destroy();
        // There is no "start" in the list: the toolbar base class binds the view and destroys the
        // presenter but never starts it.
        assertEquals(List.of("setView", "destroy"), presenter.calls);
    }

    @Test
    public void presenterFragmentTakesTheHostsFragmentAsView() {
        // The extra names the fragment class for `RootToolbarActivity` to instantiate and place in
        // its container.
        Intent intent = new Intent().putExtra(RootToolbarActivity.FRAGMENT_CLASS, MvpFragment.class.getName());
        ActivityController<RootToolbarActivity> controller = Robolectric.buildActivity(RootToolbarActivity.class, intent).setup();
        MvpFragment fragment = (MvpFragment) controller.get().fragment;
        RecordingPresenter presenter = fragment.mPresenter;
        assertSame(fragment, presenter.view);
        // Another fragment on the back stack destroys this one's view; going back makes it again.
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // Replacing the fragment with a plain `Fragment` on the back stack destroys
        // `MvpFragment`'s view but keeps the fragment instance. `executePendingTransactions` runs
        // this synchronously, and the pop recreates the view.
        manager.beginTransaction().replace(R.id.lay_framelayout, new androidx.fragment.app.Fragment()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        manager.popBackStackImmediate();
        // The presenter object survives the view being torn down and rebuilt.
        assertSame(presenter, fragment.mPresenter);
        controller.pause().stop().destroy();
        // `setView` appears only once although the view was recreated, and `destroy` arrives only
        // when the host activity is destroyed.
        assertEquals(List.of("setView", "destroy"), presenter.calls);
    }
}
