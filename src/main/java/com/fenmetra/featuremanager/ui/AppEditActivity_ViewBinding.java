/*
 * Binds and unbinds the remarks text box of an AppEditActivity. The lookup throws if the id is
 * missing or the view is not an EditText, and a second unbind throws IllegalStateException.
 */
package com.fenmetra.featuremanager.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ResourceIds;

public class AppEditActivity_ViewBinding implements Unbinder {
  public AppEditActivity target;

  public AppEditActivity_ViewBinding(AppEditActivity target, View source) {
    this.target = target;

    target.mEditRemarks = Utils.findRequiredViewAsType(source, ResourceIds.edit_remarks, "field 'mEditRemarks'", EditText.class);
  }

  @Override
  public void unbind() {
    AppEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditRemarks = null;
  }
}
