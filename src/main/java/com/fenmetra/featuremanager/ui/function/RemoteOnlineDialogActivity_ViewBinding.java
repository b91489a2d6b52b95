/*
 * Connects RemoteOnlineDialogActivity to its content editor and its test and document buttons. The
 * constructor looks up each view by id under source, checks its type and stores it in the
 * activity's field. unbind may run once and nulls the same three fields.
 */
package com.fenmetra.featuremanager.ui.function;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ResourceIds;

public class RemoteOnlineDialogActivity_ViewBinding implements Unbinder {
  public RemoteOnlineDialogActivity target;

  public RemoteOnlineDialogActivity_ViewBinding(RemoteOnlineDialogActivity target, View source) {
    this.target = target;

    target.mEditContent = Utils.findRequiredViewAsType(source, ResourceIds.edit_content, "field 'mEditContent'", EditText.class);
    target.mBtnTest = Utils.findRequiredViewAsType(source, ResourceIds.btn_test, "field 'mBtnTest'", Button.class);
    target.mBtnDocument = Utils.findRequiredViewAsType(source, ResourceIds.btn_document, "field 'mBtnDocument'", Button.class);
  }

  @Override
  public void unbind() {
    RemoteOnlineDialogActivity target = this.target;
    // A repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditContent = null;
    target.mBtnTest = null;
    target.mBtnDocument = null;
  }
}
