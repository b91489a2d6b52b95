/*
 * Binds RemoteStatActivity's key field and wires the jump button to onJump. The button view is
 * kept so that unbind can remove its listener. unbind clears the target and the field, and a
 * second call throws because the target is already null.
 */
package com.fenmetra.featuremanager.ui.function;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ResourceIds;

public class RemoteStatActivity_ViewBinding implements Unbinder {
  public RemoteStatActivity target;

  public View btnJumpView;

  public RemoteStatActivity_ViewBinding(final RemoteStatActivity target, View source) {
    this.target = target;

    target.mEditKey = Utils.findRequiredViewAsType(source, ResourceIds.edit_key, "field 'mEditKey'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, ResourceIds.btn_jump, "method 'onJump'");
    btnJumpView = view;
    // The debouncing listener drops clicks that follow too soon after one that was already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJump();
      }
    });
  }

  @Override
  public void unbind() {
    RemoteStatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditKey = null;

    btnJumpView.setOnClickListener(null);
    btnJumpView = null;
  }
}
