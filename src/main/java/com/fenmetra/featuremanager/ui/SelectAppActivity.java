package com.fenmetra.featuremanager.ui;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmetra.common.app.mvvm.ViewModelActivity;
import com.fenmetra.common.widget.EmptyView;
import com.fenmetra.featuremanager.R;
import com.fenmetra.featuremanager.ui.adapter.FeatureListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppInfo;
import unnamed.AppListViewModel;
import unnamed.AppViewModel;
import unnamed.LayoutResources;
import unnamed.StringResources;
import unnamed.ToastUtils;

/**
 * The installed apps; the toolbar's search image narrows them, and picking one registers it on the
 * feature server and closes with RESULT_OK.
 */
public class SelectAppActivity extends ViewModelActivity<AppListViewModel> {

    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    public EmptyView mEmpty;

    public FeatureListAdapter adapter;
    public AppViewModel appViewModel;

    @Override
    protected int getContentLayoutId() {
        return LayoutResources.activity_select_app;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        appViewModel = ViewModelProviders.of(this).get(AppViewModel.class);
        setCommonTitle(getString(StringResources.title_select_app));
        setEnableLeftImage(true);
        setEnableSearchImage(true);
        setSearchImage(R.drawable.abc_ic_search_api_material);
        setSearchClick(view -> {
            EditText query = new EditText(mContext);
            new AlertDialog.Builder(mContext).setView(query)
                    .setPositiveButton(android.R.string.search_go, (dialog, which) -> mViewModel.searchApps(query.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null).show();
        });
        adapter = new FeatureListAdapter(mContext, 0);
        adapter.setItemClickListener((view, position, data) -> {
            showProgressDialog(StringResources.save_ing);
            appViewModel.registerApp(data.getApp_packageName(), data.getApp_name());
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mEmpty.bind(mRecyclerView);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> mViewModel.loadApps());
    }

    @Override
    public void initData() {
        super.initData();
        mEmpty.triggerLoading();
        mViewModel.loadApps();
    }

    @Override
    protected void subscriberToModel() {
        super.subscriberToModel();
        mViewModel.appsLiveData.observe(this, this::onApps);
        appViewModel.updateLiveData.observe(this, this::onRegistered);
    }

    public void onApps(List<AppInfo> apps) {
        adapter.setData(apps, true);
        mRefreshLayout.finishRefresh();
        mEmpty.triggerOkOrEmpty(apps.isEmpty());
    }

    public void onRegistered(ApiResponse<Object> response) {
        dismissProgressDialog();
        if (response == null) {
            ToastUtils.showError(StringResources.save_error);
        } else if (response.success()) {
            ToastUtils.show("App registada");
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.show(response.getMsg());
        }
    }
}
