/*
 * Tests the paging of ListViewActivity through ListActivity, which builds its empty view, refresh
 * layout and recycler in code and only records the cursor of each loadData call. Each test hands
 * onResult a page made by page() and checks the adapter's rows, which of the empty view and the
 * list is visible, the latest toast, and the refresh layout's no-more-data flag.
 */
package com.fenmetra.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmetra.common.R;
import com.fenmetra.common.net.BaseResult;
import com.fenmetra.common.widget.EmptyView;
import com.fenmetra.common.widget.recycler.BaseRecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListViewActivityTest {

    /**
     * Builds its widgets in initWidget and returns them from the getters below; its content layout
     * id is 0.
     */
    public static class ListActivity extends ListViewActivity<ActivityFrameTest.TestViewModel, String> {
        final List<String> requested = new ArrayList<>();
        RecyclerView recyclerView;
        SmartRefreshLayout refreshLayout;
        EmptyView emptyView;
        /**
         * Each row holder wraps a bare TextView made in createItemView.
         */
        final BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(this, 0) {
            @Override
            public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
                return new BaseHolder(new TextView(parent.getContext()));
            }
        };

        @Override
        public void initWidget() {
            super.initWidget();
            LinearLayout layout = new LinearLayout(this);
            refreshLayout = new SmartRefreshLayout(this);
            recyclerView = new RecyclerView(this);
            refreshLayout.addView(recyclerView);
            emptyView = new EmptyView(this, null);
            layout.addView(emptyView);
            layout.addView(refreshLayout);
            setContentView(layout);
        }

        @Override
        protected RecyclerView getRecyclerView() {
            return recyclerView;
        }

        @Override
        protected SmartRefreshLayout getRefreshLayout() {
            return refreshLayout;
        }

        @Override
        protected EmptyView getEmptyView() {
            return emptyView;
        }

        @Override
        protected BaseRecyclerAdapter getAdapter() {
            return adapter;
        }

        @Override
        protected int getContentLayoutId() {
            return 0;
        }

        /**
         * No request is made; the tests play the server by calling onResult directly.
         */
        @Override
        protected void loadData(String start) {
            requested.add(start);
        }
    }

    private ListActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ListActivity.class).setup().get();
    }

    /**
     * In these tests, status 1 is success and 0 is a failure whose msg is toasted; start is the
     * next page's cursor, and more 0 marks the last page.
     */
    private static BaseResult page(int status, String start, int more) {
        BaseResult result = new BaseResult();
        result.setStatus(status);
        result.setStart(start);
        result.setMore(more);
        result.setMsg("server says no");
        return result;
    }

    /**
     * Reads SmartRefreshLayout's private mFooterNoMoreData by reflection, after idling the main
     * looper so that posted layout work has run.
     */
    private boolean noMoreData() throws Exception {
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field field = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        field.setAccessible(true);
        return field.getBoolean(activity.refreshLayout);
    }

    @Test
    public void pagesReplaceThenAppendUntilNoMore() throws Exception {
        assertTrue(activity.emptyView.isLoading());
        // The first page replaces the loading empty view with the list.
        activity.onResult(page(1, "2", 1), Arrays.asList("a", "b"));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        activity.onResult(page(1, "3", 1), Arrays.asList("c"));
        assertEquals(Arrays.asList("a", "b", "c"), activity.adapter.getDatas());
        // A repeated cursor is no new page.
        activity.onResult(page(1, "3", 1), Arrays.asList("x"));
        assertEquals(3, activity.adapter.getDataSize());
        // more was still 1, so the footer still offers loading.
        assertTrue(!noMoreData());
        // A page with more 0 and cursor 4 appends d and sets the footer's no-more-data flag.
        activity.onResult(page(1, "4", 0), Arrays.asList("d"));
        assertTrue(noMoreData());
        // A failed later page keeps the rows and shows no error.
        activity.onResult(null, null);
        assertEquals(4, activity.adapter.getDataSize());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        // A refresh starts over from the first page and replaces the rows.
        activity.reload();
        // reload asks for the first page with an empty cursor. It is the first cursor recorded, so
        // building the activity recorded none.
        assertEquals("", activity.requested.get(0));
        activity.onResult(page(1, "2", 1), Arrays.asList("z"));
        assertEquals(Arrays.asList("z"), activity.adapter.getDatas());
        // Starting over also clears the no-more-data flag set earlier.
        assertTrue(!noMoreData());
    }

    @Test
    public void failedFirstLoadShowsNetErrorAndRetryReloads() {
        // With no rows yet, a failed load hides the list and shows prompt_net_error in the empty
        // view's second child.
        activity.onResult(null, null);
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(activity.getString(R.string.prompt_net_error), ((TextView) activity.emptyView.getChildAt(1)).getText().toString());
        // Tapping the empty view retries: exactly one empty cursor is recorded, and the view shows
        // loading again.
        activity.emptyView.performClick();
        assertEquals(Arrays.asList(""), activity.requested);
        assertTrue(activity.emptyView.isLoading());
    }

    @Test
    public void serverFailureShowsItsMessageAndEmptyPageShowsEmpty() {
        // A status 0 page shows the server's msg as a toast.
        activity.onResult(page(0, "2", 1), new ArrayList<>());
        assertEquals("server says no", ShadowToast.getTextOfLatestToast());
        // A successful but empty last page shows prompt_empty instead.
        activity.onResult(page(1, "2", 0), new ArrayList<>());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(activity.getString(R.string.prompt_empty), ((TextView) activity.emptyView.getChildAt(1)).getText().toString());
    }
}
