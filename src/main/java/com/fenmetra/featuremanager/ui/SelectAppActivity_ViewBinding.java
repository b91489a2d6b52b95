/*
 * Binds a SelectAppActivity's list, its refresh layout and its empty-state view, and clears them
 * again in unbind.
 */
package com.fenmetra.featuremanager.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetra.common.widget.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ResourceIds;

public class SelectAppActivity_ViewBinding implements Unbinder {
  public SelectAppActivity target;

  /**
   * All three lookups are required; any missing or mistyped view throws during binding and leaves
   * the later fields unset.
   */
  public SelectAppActivity_ViewBinding(SelectAppActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, ResourceIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, ResourceIds.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, ResourceIds.empty, "field 'mEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    SelectAppActivity target = this.target;
    // unbind may run once only; this null check makes a second call throw rather than quietly
    // succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmpty = null;
  }
}
