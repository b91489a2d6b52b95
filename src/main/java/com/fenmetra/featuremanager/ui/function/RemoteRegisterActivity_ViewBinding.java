/*
 * Connects RemoteRegisterActivity to the eighteen views its form uses. The constructor looks up
 * each view by id under source, checks that it is the expected widget class and assigns it to the
 * activity's field. unbind nulls the same eighteen fields. Every lookup is required, so a layout
 * that lacks one of these ids, or uses another widget type for one, fails as soon as the activity
 * binds, before fillForm or saveForm can touch a null field.
 */
package com.fenmetra.featuremanager.ui.function;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.ResourceIds;

public class RemoteRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind and is null afterwards, which is how a
   * repeated unbind is detected.
   */
  public RemoteRegisterActivity target;

  public RemoteRegisterActivity_ViewBinding(RemoteRegisterActivity target, View source) {
    this.target = target;

    target.mEditMessage = Utils.findRequiredViewAsType(source, ResourceIds.edit_message, "field 'mEditMessage'", EditText.class);
    // The cancel-action controls: three radios for browser, QQ group and copy, then the
    // extra-value EditText and the TextInputLayout whose hint the activity changes for each radio.
    target.mRadioCancelActionBrowser = Utils.findRequiredViewAsType(source, ResourceIds.radio_cancel_action_browser, "field 'mRadioCancelActionBrowser'", RadioButton.class);
    target.mRadioCancelActionQq = Utils.findRequiredViewAsType(source, ResourceIds.radio_cancel_action_qq, "field 'mRadioCancelActionQq'", RadioButton.class);
    target.mRadioCancelActionCopy = Utils.findRequiredViewAsType(source, ResourceIds.radio_cancel_action_copy, "field 'mRadioCancelActionCopy'", RadioButton.class);
    target.mEditCancelExt = Utils.findRequiredViewAsType(source, ResourceIds.edit_cancel_ext, "field 'mEditCancelExt'", EditText.class);
    target.mCancelExtLayout = Utils.findRequiredViewAsType(source, ResourceIds.cancel_ext_layout, "field 'mCancelExtLayout'", TextInputLayout.class);
    // The same five controls for the neutral button, in the same order.
    target.mRadioNeutralActionBrowser = Utils.findRequiredViewAsType(source, ResourceIds.radio_neutral_action_browser, "field 'mRadioNeutralActionBrowser'", RadioButton.class);
    target.mRadioNeutralActionQq = Utils.findRequiredViewAsType(source, ResourceIds.radio_neutral_action_qq, "field 'mRadioNeutralActionQq'", RadioButton.class);
    target.mRadioNeutralActionCopy = Utils.findRequiredViewAsType(source, ResourceIds.radio_neutral_action_copy, "field 'mRadioNeutralActionCopy'", RadioButton.class);
    target.mEditNeutralExt = Utils.findRequiredViewAsType(source, ResourceIds.edit_neutral_ext, "field 'mEditNeutralExt'", EditText.class);
    target.mNeutralExtLayout = Utils.findRequiredViewAsType(source, ResourceIds.neutral_ext_layout, "field 'mNeutralExtLayout'", TextInputLayout.class);
    target.mEditCancel = Utils.findRequiredViewAsType(source, ResourceIds.edit_cancel, "field 'mEditCancel'", EditText.class);
    target.mEditNeutral = Utils.findRequiredViewAsType(source, ResourceIds.edit_neutral, "field 'mEditNeutral'", EditText.class);
    target.mEditUse = Utils.findRequiredViewAsType(source, ResourceIds.edit_use, "field 'mEditUse'", EditText.class);
    // The probation switch with its count and time fields, then the theme color field that
    // saveForm checks with Color.parseColor.
    target.mSwitchProbation = Utils.findRequiredViewAsType(source, ResourceIds.switch_probation, "field 'mSwitchProbation'", Switch.class);
    target.mEditProbationCount = Utils.findRequiredViewAsType(source, ResourceIds.edit_probation_count, "field 'mEditProbationCount'", EditText.class);
    target.mEditProbationTime = Utils.findRequiredViewAsType(source, ResourceIds.edit_probation_time, "field 'mEditProbationTime'", EditText.class);
    target.mEditThemeColor = Utils.findRequiredViewAsType(source, ResourceIds.edit_theme_color, "field 'mEditThemeColor'", EditText.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared first, so the throw above is the only outcome of
    // a second call.
    RemoteRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views, so any activity code that
    // runs after unbind sees null for all eighteen.
    target.mEditMessage = null;
    target.mRadioCancelActionBrowser = null;
    target.mRadioCancelActionQq = null;
    target.mRadioCancelActionCopy = null;
    target.mEditCancelExt = null;
    target.mCancelExtLayout = null;
    target.mRadioNeutralActionBrowser = null;
    target.mRadioNeutralActionQq = null;
    target.mRadioNeutralActionCopy = null;
    target.mEditNeutralExt = null;
    target.mNeutralExtLayout = null;
    target.mEditCancel = null;
    target.mEditNeutral = null;
    target.mEditUse = null;
    target.mSwitchProbation = null;
    target.mEditProbationCount = null;
    target.mEditProbationTime = null;
    target.mEditThemeColor = null;
  }
}
