/*
 * Base screen for a paged list. A subclass supplies the RecyclerView, the SmartRefreshLayout, an
 * optional EmptyView and the adapter, fetches pages in loadData(String), and passes each response
 * to onResult. inject wires pull-to-refresh to a reload from the first page and load-more to the
 * next page. mBaseResult holds the cursor of the last page accepted and mData the rows so far, so
 * a refresh clears the cursor and the next accepted response replaces the rows.
 */
package com.fenmetra.common.app;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import android.widget.Toast;

import com.fenmetra.common.app.mvvm.BaseViewModel;
import com.fenmetra.common.app.mvvm.ViewModelActivity;
import com.fenmetra.common.net.BaseResult;
import com.fenmetra.common.utils.FP;
import com.fenmetra.common.widget.EmptyView;
import com.fenmetra.common.widget.recycler.BaseRecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ListViewActivity<VM extends BaseViewModel, T> extends ViewModelActivity<VM> {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private EmptyView mEmptyView;
    private BaseRecyclerAdapter<T> mAdapter;
    private LayoutManager mLayoutManager;
    private List<T> mData = new ArrayList<>();
    /**
     * Copy of the last accepted page's start, more and status. Null means no page has been
     * accepted since the last refresh, and its start is the cursor sent for the next page.
     */
    private BaseResult mBaseResult;

    @CallSuper
    @Override
    public void initData() {
        super.initData();
        // Wires the views only once; by now super.initData has already run subscriberToModel.
        if(mRecyclerView == null){
            inject();
        }
    }

    protected void inject(){
        mRecyclerView = getRecyclerView();
        mRefreshLayout = getRefreshLayout();
        mEmptyView = getEmptyView();
        mAdapter = getAdapter();
        // getLayoutManager returns mLayoutManager, which is still null here unless overridden, so
        // the default is a vertical LinearLayoutManager.
        mLayoutManager = getLayoutManager() == null ? new LinearLayoutManager(mContext) : getLayoutManager();

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(false);
        });

        // The empty view starts in its loading state, and a tap on its error state shows loading
        // and reloads from the first page.
        if (mEmptyView != null) {
            mEmptyView.triggerLoading();
            mEmptyView.bind(mRecyclerView);
            setPlaceHolderView(mEmptyView);
            mEmptyView.setErrorListener(view -> {
                mEmptyView.triggerLoading();
                loadData(true);
            });
        }
    }

    protected abstract RecyclerView getRecyclerView();

    protected abstract SmartRefreshLayout getRefreshLayout();

    protected abstract EmptyView getEmptyView();

    protected abstract BaseRecyclerAdapter getAdapter();

    protected LayoutManager getLayoutManager() {
        return mLayoutManager;
    }


    /**
     * Example: a refresh sends start "" and the answer has start "20", so the rows are replaced
     * and the list scrolls to the top. Load-more then sends "20" and an answer with start "40" is
     * appended. An answer whose start equals the stored one is treated as a repeat and only stops
     * the spinners.
     */
    protected void onResult(BaseResult result, List<T> data) {
        if (result != null) {
            if (result.success()) {
                if (mBaseResult != null && mBaseResult.getStart().equals(result.getStart())) {
                    mRefreshLayout.finishRefresh(200, true, null);
                    mRefreshLayout.finishLoadMore(0, true, false);
                } else {
                    if (mBaseResult == null) {
                        mBaseResult = new BaseResult();
                        mBaseResult.setStart(result.getStart());
                        mBaseResult.setMore(result.getMore());
                        mBaseResult.setStatus(result.getStatus());
                        mData.clear();
                        mData.addAll(data);
                        mLayoutManager.scrollToPosition(0);
                    } else {
                        mBaseResult.setStart(result.getStart());
                        mBaseResult.setMore(result.getMore());
                        mBaseResult.setStatus(result.getStatus());
                        mData.addAll(data);
                    }
                    mAdapter.setData(mData,true);
                    mRefreshLayout.finishRefresh(200, result.success(), null);
                    // When more is 0, load-more is marked as having no more data until a refresh
                    // calls setNoMoreData(false).
                    mRefreshLayout.finishLoadMore(0, result.success(), result.getMore() == 0);
                    if (mEmptyView != null) {
                        if(mAdapter.getDataSize()>0){
                            mEmptyView.triggerOk();
                        }else{
                            mEmptyView.triggerEmpty();
                        }
                    }
                }
            } else {
                // A failed response shows its message and calls triggerNetError even when earlier
                // pages are on screen.
                Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                mRefreshLayout.finishRefresh(200, false, null);
                mRefreshLayout.finishLoadMore(0, false, false);
                if (mEmptyView != null)
                    mEmptyView.triggerNetError();
            }
        } else {
            // For a null response, the error state is shown only if no page was accepted, or if
            // the stored start is empty or "0".
            failLoading();
            if (mEmptyView != null) {
                if (mBaseResult == null || FP.empty(mBaseResult.getStart()) || mBaseResult.getStart().equals("0"))
                    mEmptyView.triggerNetError();
            }
        }

    }

    protected void failLoading() {
        mRefreshLayout.finishRefresh(200, false, null);
        mRefreshLayout.finishLoadMore(0, false, false);
    }

    /**
     * A refresh drops the cursor so the request goes out with start "" and the response counts as
     * a first page.
     */
    private void loadData(boolean isrefresh) {
        if (isrefresh) {
            mBaseResult = null;
            mRefreshLayout.setNoMoreData(false);
        }
        loadData(mBaseResult == null ? "" : mBaseResult.getStart());
    }

    @LayoutRes
    @Override
    protected abstract int getContentLayoutId();

    protected abstract void loadData(String start);

    /**
     * position must be within mData; the empty view is not updated.
     */
    protected void removePosition(int position){
        mData.remove(position);
        mAdapter.setData(mData,true);
    }

    /**
     * Same as pull-to-refresh, and it also puts the empty view back into loading.
     */
    protected void reload() {
        loadData(true);
        if (mEmptyView != null)
            mEmptyView.triggerLoading();
    }
}
