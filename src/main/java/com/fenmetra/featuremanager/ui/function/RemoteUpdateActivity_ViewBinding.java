/*
 * Links RemoteUpdateActivity's thirteen view fields to views in the inflated layout and releases
 * them again. The constructor looks up each id in source and assigns the result to the matching
 * field. These cover the title, message and extra inputs and both force radios. They also cover
 * the cancel and neutral groups, each with a text, an action spinner, an action extra and a hint
 * layout. unbind clears the target reference first and then every field it set, and it throws if
 * called again.
 */
package com.fenmetra.featuremanager.ui.function;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetra.featuremanager.widget.SpinnerView;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ResourceIds;

public class RemoteUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to detect a
   * repeated call.
   */
  public RemoteUpdateActivity target;

  public RemoteUpdateActivity_ViewBinding(RemoteUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // message names the field, so the layout must contain all thirteen views.
    target.mEditTitle = Utils.findRequiredViewAsType(source, ResourceIds.edit_title, "field 'mEditTitle'", EditText.class);
    target.mEditMessage = Utils.findRequiredViewAsType(source, ResourceIds.edit_message, "field 'mEditMessage'", EditText.class);
    target.mEditExt = Utils.findRequiredViewAsType(source, ResourceIds.edit_ext, "field 'mEditExt'", EditText.class);
    target.mRadioForceTrue = Utils.findRequiredViewAsType(source, ResourceIds.radio_force_true, "field 'mRadioForceTrue'", RadioButton.class);
    target.mRadioForceFalse = Utils.findRequiredViewAsType(source, ResourceIds.radio_force_false, "field 'mRadioForceFalse'", RadioButton.class);
    target.mEditCancel = Utils.findRequiredViewAsType(source, ResourceIds.edit_cancel, "field 'mEditCancel'", EditText.class);
    target.mCancelAction = Utils.findRequiredViewAsType(source, ResourceIds.cancel_action, "field 'mCancelAction'", SpinnerView.class);
    target.mEditCancelActionExt = Utils.findRequiredViewAsType(source, ResourceIds.edit_cancel_action_ext, "field 'mEditCancelActionExt'", EditText.class);
    target.mActionCancelExtLayout = Utils.findRequiredViewAsType(source, ResourceIds.action_cancel_ext_layout, "field 'mActionCancelExtLayout'", TextInputLayout.class);
    target.mEditNeutral = Utils.findRequiredViewAsType(source, ResourceIds.edit_neutral, "field 'mEditNeutral'", EditText.class);
    target.mNeutralAction = Utils.findRequiredViewAsType(source, ResourceIds.neutral_action, "field 'mNeutralAction'", SpinnerView.class);
    target.mEditNeutralActionExt = Utils.findRequiredViewAsType(source, ResourceIds.edit_neutral_action_ext, "field 'mEditNeutralActionExt'", EditText.class);
    target.mActionNeutralExtLayout = Utils.findRequiredViewAsType(source, ResourceIds.action_neutral_ext_layout, "field 'mActionNeutralExtLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    RemoteUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call stops at the check above and throws.
    this.target = null;

    target.mEditTitle = null;
    target.mEditMessage = null;
    target.mEditExt = null;
    target.mRadioForceTrue = null;
    target.mRadioForceFalse = null;
    target.mEditCancel = null;
    target.mCancelAction = null;
    target.mEditCancelActionExt = null;
    target.mActionCancelExtLayout = null;
    target.mEditNeutral = null;
    target.mNeutralAction = null;
    target.mEditNeutralActionExt = null;
    target.mActionNeutralExtLayout = null;
  }
}
