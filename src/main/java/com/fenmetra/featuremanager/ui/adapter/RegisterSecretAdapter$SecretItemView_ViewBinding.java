/*
 * Fills the five TextView fields of a SecretItemView from a row view and nulls them on unbind.
 * Each lookup throws if its id is missing or of another type, and unbind throws if called a second
 * time because it clears target first.
 */
package com.fenmetra.featuremanager.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ResourceIds;

public class RegisterSecretAdapter$SecretItemView_ViewBinding implements Unbinder {
    public RegisterSecretAdapter.SecretItemView target;

    public RegisterSecretAdapter$SecretItemView_ViewBinding(RegisterSecretAdapter.SecretItemView target, View source) {
        this.target = target;

        // The string argument only labels the field in the exception message when the lookup
        // fails.
        target.mTvSecret = Utils.findRequiredViewAsType(source, ResourceIds.tv_secret, "field 'mTvSecret'", TextView.class);
        target.mTvDevice = Utils.findRequiredViewAsType(source, ResourceIds.tv_device, "field 'mTvDevice'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, ResourceIds.tv_time, "field 'mTvTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, ResourceIds.tv_end_time, "field 'mEndTime'", TextView.class);
        target.mRemake = Utils.findRequiredViewAsType(source, ResourceIds.tv_remake, "field 'mRemake'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterSecretAdapter.SecretItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the holder keeps no references to the row's views.
        target.mTvSecret = null;
        target.mTvDevice = null;
        target.mTvTime = null;
        target.mEndTime = null;
        target.mRemake = null;
    }
}
