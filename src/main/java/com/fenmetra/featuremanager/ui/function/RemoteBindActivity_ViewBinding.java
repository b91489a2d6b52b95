/*
 * Binds RemoteBindActivity's recycler view from the layout and clears that field on unbind(). A
 * second unbind() throws instead of clearing again.
 */
package com.fenmetra.featuremanager.ui.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ResourceIds;

public class RemoteBindActivity_ViewBinding
implements Unbinder {
    public RemoteBindActivity target;

    public RemoteBindActivity_ViewBinding(RemoteBindActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, ResourceIds.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RemoteBindActivity target = this.target;
        // A null target means unbind() has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
    }
}
