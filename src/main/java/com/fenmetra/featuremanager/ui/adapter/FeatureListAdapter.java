/*
 * Shows one row per AppInfo. createItemView inflates the feature row and wraps it in FeatureView,
 * and bindItemView hands each item to FeatureView.bind. That method writes the icon, title,
 * package name, daily number and remarks into the views filled by the generated binding class.
 */
package com.fenmetra.featuremanager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmetra.featuremanager.widget.NumberView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenmetra.common.widget.recycler.BaseRecyclerAdapter;

import unnamed.AppInfo;
import unnamed.CollectionUtils;
import unnamed.LayoutResources;
import unnamed.ResourceIds;

public class FeatureListAdapter extends BaseRecyclerAdapter<AppInfo> {

    public FeatureListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so the row's layout params are resolved against it.
        return new FeatureView(LayoutInflater
                .from(mContext).inflate(LayoutResources.item_feature_list, parent, false));
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position,
            AppInfo item) {
        // Holders of any other type are left untouched.
        if (holder instanceof FeatureView) {
            ((FeatureView) holder).bind(item);
        }
    }

    public class FeatureView extends BaseHolder {

        @BindView(ResourceIds.img_icon)
        public ImageView mImgIcon;
        @BindView(ResourceIds.text_title)
        public TextView mTextTitle;
        @BindView(ResourceIds.text_desc)
        public TextView mTextDesc;
        @BindView(ResourceIds.tv_remarks)
        public TextView mTvRemarks;
        @BindView(ResourceIds.text_daily)
        public NumberView mTextDaily;
        @BindView(ResourceIds.root)
        public RelativeLayout mRoot;

        public FeatureView(View itemView) {
            super(itemView);
        }

        public void bind(AppInfo data) {
            Glide.with(FeatureListAdapter.this.mContext).load(data.getApp_icon()).apply(new RequestOptions()).into(mImgIcon);
            // Joins name and version with a middle dot, e.g. name "Notes" and version "2.1" give
            // "Notes · 2.1".
            mTextTitle.setText(String.format("%s · %s", data.getApp_name(), data.getApp_versionName()));
            mTextDesc.setText(data.getApp_packageName());
            mTextDaily.setNumber(data.getDaily());
            // Both branches set text, so a reused holder never keeps the previous row's remarks;
            // empty remarks show the placeholder instead.
            if(CollectionUtils.isNotEmpty(data.getRemarks())) {
                mTvRemarks.setText(data.getRemarks());
            } else {
                mTvRemarks.setText("No note...");
            }
        }
    }
}
