/*
 * Connects RemoteSplashActivity's view fields to the views in its inflated layout and releases
 * them again. The constructor looks up each view by resource id and assigns it to the matching
 * field. unbind nulls those fields and the stored target, and a second call throws because the
 * target is already cleared.
 */
package com.fenmetra.featuremanager.ui.function;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetra.featuremanager.widget.SpinnerView;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ResourceIds;

public class RemoteSplashActivity_ViewBinding implements Unbinder {
  public RemoteSplashActivity target;

  public RemoteSplashActivity_ViewBinding(RemoteSplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted text names the field in that error.
    target.mEditUrl = Utils.findRequiredViewAsType(source, ResourceIds.edit_url, "field 'mEditUrl'", EditText.class);
    target.mEditSecond = Utils.findRequiredViewAsType(source, ResourceIds.edit_second, "field 'mEditSecond'", EditText.class);
    target.mAction = Utils.findRequiredViewAsType(source, ResourceIds.positive_action, "field 'mAction'", SpinnerView.class);
    target.mEditActionExt = Utils.findRequiredViewAsType(source, ResourceIds.edit_action_ext, "field 'mEditActionExt'", EditText.class);
    target.mActionExtLayout = Utils.findRequiredViewAsType(source, ResourceIds.action_ext_layout, "field 'mActionExtLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    RemoteSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUrl = null;
    target.mEditSecond = null;
    target.mAction = null;
    target.mEditActionExt = null;
    target.mActionExtLayout = null;
  }
}
