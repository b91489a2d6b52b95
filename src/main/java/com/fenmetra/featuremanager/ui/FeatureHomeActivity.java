package com.fenmetra.featuremanager.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmetra.common.app.ListViewActivity;
import com.fenmetra.common.widget.EmptyView;
import com.fenmetra.common.widget.recycler.BaseRecyclerAdapter;
import com.fenmetra.featuremanager.ui.adapter.FeatureListAdapter;
import com.fenmetra.featuremanager.widget.NumberView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import unnamed.ApiResponse;
import unnamed.AppInfo;
import unnamed.CollectionUtils;
import unnamed.GsonHolder;
import unnamed.LayoutResources;
import unnamed.RemoteAppListViewModel;
import unnamed.VersionListResponse;

/**
 * The user's apps on the feature server, page by page; the search box narrows them, the right
 * image adds one (Select app) and a row opens its App config.
 */
public class FeatureHomeActivity extends ListViewActivity<RemoteAppListViewModel, AppInfo> {

    public static final int REQUEST_SELECT_APP = 1;

    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    public EmptyView mEmptyView;
    public TextView mTvYesterResult;
    public NumberView mTvDailyCount;
    public LinearLayout mLlStat;
    public ImageView mRightImage;
    public ImageView mIvBack;
    public EditText mSearchContent;

    public FeatureListAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return LayoutResources.activity_feature_home;
    }

    /** The layout has its own bar (back, search box, add), so the frame's toolbar is hidden. */
    @Override
    protected void initWindows() {
        super.initWindows();
        setEnableToolbar(false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        adapter = new FeatureListAdapter(mContext, 0);
        adapter.setItemClickListener((view, position, data) -> startActivity(new Intent(mContext, AppConfigActivity.class)
                .putExtra("KEY_APP_ID", data.getAppid())
                .putExtra("KEY_APP_INFO", GsonHolder.getInstance().toJson(data))));
        mIvBack.setOnClickListener(view -> onBackPressed());
        mRightImage.setOnClickListener(view -> startActivityForResult(new Intent(mContext, SelectAppActivity.class), REQUEST_SELECT_APP));
        mSearchContent.setOnEditorActionListener((view, actionId, event) -> {
            reload();
            return true;
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadData("");
    }

    @Override
    protected void subscriberToModel() {
        super.subscriberToModel();
        mViewModel.items.observe(this, this::onItems);
    }

    @Override
    protected void loadData(String start) {
        String keyword = mSearchContent.getText().toString();
        if (CollectionUtils.isEmpty(keyword)) {
            mViewModel.loadItems(start);
        } else {
            mViewModel.searchItems(keyword, start);
        }
    }

    /** Hands the page over and sums the listed apps' daily counts into the stat row. */
    public void onItems(ApiResponse<VersionListResponse> response) {
        onResult(response, response == null || response.getResult() == null ? new ArrayList<>() : response.getResult().getData());
        int daily = 0;
        for (AppInfo app : adapter.getDatas()) {
            daily += app.getDaily();
        }
        mTvDailyCount.setNumber(daily);
        mTvYesterResult.setText(String.format("%d apps · utilizações diárias", adapter.getDataSize()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_APP && resultCode == RESULT_OK) {
            reload();
        }
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    protected EmptyView getEmptyView() {
        return mEmptyView;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return adapter;
    }
}
