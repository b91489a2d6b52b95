/*
 * Assigns nine views of a FeatureHomeActivity in a single constructor call: a list with
 * pull-to-refresh and an empty view, statistics views, header images and a search box. unbind
 * clears them again. No listeners are attached here, so unbind only nulls fields.
 */
package com.fenmetra.featuremanager.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetra.common.widget.EmptyView;
import com.fenmetra.featuremanager.widget.NumberView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ResourceIds;

public class FeatureHomeActivity_ViewBinding implements Unbinder {
  public FeatureHomeActivity target;

  /**
   * Each lookup is required and typed. A missing id, or a view of another class, makes Butter
   * Knife throw, leaving the fields bound before it already set.
   */
  public FeatureHomeActivity_ViewBinding(FeatureHomeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, ResourceIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, ResourceIds.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, ResourceIds.empty, "field 'mEmptyView'", EmptyView.class);
    target.mTvYesterResult = Utils.findRequiredViewAsType(source, ResourceIds.tv_yester_result, "field 'mTvYesterResult'", TextView.class);
    // Although the id reads like a text view, this view must be a NumberView or the cast fails.
    target.mTvDailyCount = Utils.findRequiredViewAsType(source, ResourceIds.tv_daily_count, "field 'mTvDailyCount'", NumberView.class);
    target.mLlStat = Utils.findRequiredViewAsType(source, ResourceIds.ll_stat, "field 'mLlStat'", LinearLayout.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, ResourceIds.iv_right_img, "field 'mRightImage'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, ResourceIds.iv_back, "field 'mIvBack'", ImageView.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, ResourceIds.search_content, "field 'mSearchContent'", EditText.class);
  }

  @Override
  public void unbind() {
    FeatureHomeActivity target = this.target;
    // target is nulled just after this check, so a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.mTvYesterResult = null;
    target.mTvDailyCount = null;
    target.mLlStat = null;
    target.mRightImage = null;
    target.mIvBack = null;
    target.mSearchContent = null;
  }
}
