/*
 * Binds three views of the hot apps screen to the activity's fields and clears them again. The
 * constructor looks up each view by id in source and fails when one is missing or of another type.
 * unbind nulls the fields and may run only once; a second call throws IllegalStateException.
 */
package com.fenmetra.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetra.R;
import com.fenmetra.common.widget.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HotAppActivity_ViewBinding implements Unbinder {
  public HotAppActivity target;

  public HotAppActivity_ViewBinding(HotAppActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", EmptyView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mRefreshLayout = null;
  }
}
