/*
 * Shows a refreshable list of hot apps and opens an item's app URL when its row is tapped. The
 * base list activity gets this screen's recycler view, empty view, refresh layout and adapter
 * through the getters. initData requests the initial load with an empty start and subscribes
 * handleResult to the view model's hot app data. handleResult hands each response to onResult.
 * initWidget builds the adapter, the title and a help button.
 */
package com.fenmetra.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmetra.R;
import com.fenmetra.common.widget.EmptyView;
import com.fenmetra.ui.adapter.HotAppAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import com.fenmetra.common.app.ListViewActivity;
import unnamed.DialogUtils;
import unnamed.HotAppPage;
import unnamed.HotAppViewModel;
import unnamed.ApiResponse;
import unnamed.IntentUtils;
import com.fenmetra.common.widget.recycler.BaseRecyclerAdapter;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class HotAppActivity extends ListViewActivity<HotAppViewModel, HotAppPage.HotApp> {


    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    public EmptyView mEmpty;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Assigned in initWidget, so getAdapter returns null until initWidget has run.
     */
    public HotAppAdapter adapter;

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public EmptyView getEmptyView() {
        return mEmpty;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_hot_app;
    }

    @Override
    public void initData() {
        super.initData();
        loadData("");
        // Every value posted to hotAppData goes through handleResult.
        mViewModel.hotAppData.observe(this,this::handleResult);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setEnableRightImage(true);
        setRightImage(R.mipmap.ic_help);
        // The help button explains what the hot app list is
        setRightClick(v -> DialogUtils.showMessageDialog(mContext, getString(R.string.about),getString(R.string.hot_app_tips)));
        adapter = new HotAppAdapter(mContext, 0);
        adapter.setItemClickListener((view, position, data) -> {
            // Items with no app URL show a toast instead of opening anything.
            if (StringUtils.isEmpty(data.getAppUrl())) {
                ToastUtils.show(R.string.no_source);
                return;
            }
            IntentUtils.openUrl(mContext,data.getAppUrl());
        });
        setCommonTitle(getString(R.string.hot_inject));
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * The start value goes to the view model unchanged, so paging is decided there.
     */
    @Override
    public void loadData(String start) {
        mViewModel.loadHotApps(start);
    }

    /**
     * Maps each response onto the list. A null response is passed on as an empty list, so
     * onResult still runs and the screen updates with no items.
     */
    public void handleResult(ApiResponse<HotAppPage> appPage) {
        // For a non-null response, the list is read from the data of the page inside its result.
        onResult(appPage,
                ( appPage == null) ? new ArrayList<>() : appPage.getResult().getData()
        );
    }
}
