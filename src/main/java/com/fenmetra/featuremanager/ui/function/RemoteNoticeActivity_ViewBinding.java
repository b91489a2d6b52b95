/*
 * Connects a RemoteNoticeActivity to the views of its layout. The constructor looks up twenty-four
 * views by resource id under the given root, checks each against the expected widget class, and
 * stores it in the matching public field of the activity. unbind later nulls those same
 * twenty-four fields. The two steps run in that order, once each, and a second unbind throws.
 */
package com.fenmetra.featuremanager.ui.function;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetra.featuremanager.widget.SpinnerView;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ResourceIds;

public class RemoteNoticeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and unbind treats null
   * here as a sign that it has already run.
   */
  public RemoteNoticeActivity target;

  /**
   * source is the root the ids are looked up under, and every lookup is required. If an id is
   * missing or its view has another class, ButterKnife's Utils throws an error that names the
   * field through the quoted description, such as field 'mEditTitle'. A layout change that drops
   * or retypes a view therefore fails here at bind time, not later as a null or cast error.
   */
  public RemoteNoticeActivity_ViewBinding(RemoteNoticeActivity target, View source) {
    this.target = target;

    target.mEditTitle = Utils.findRequiredViewAsType(source, ResourceIds.edit_title, "field 'mEditTitle'", EditText.class);
    target.mEditMessage = Utils.findRequiredViewAsType(source, ResourceIds.edit_message, "field 'mEditMessage'", EditText.class);
    target.mEditCancel = Utils.findRequiredViewAsType(source, ResourceIds.edit_cancel, "field 'mEditCancel'", EditText.class);
    target.mEditPositive = Utils.findRequiredViewAsType(source, ResourceIds.edit_positive, "field 'mEditPositive'", EditText.class);
    // The show-type radios are bound in two groups: toast, dialog and custom dialog here, and the
    // iOS, web and HTML variants further down. Each lookup writes only its own field, so their
    // order does not change the result.
    target.mRadioShowTypeToast = Utils.findRequiredViewAsType(source, ResourceIds.radio_show_type_toast, "field 'mRadioShowTypeToast'", RadioButton.class);
    target.mRadioShowTypeDialog = Utils.findRequiredViewAsType(source, ResourceIds.radio_show_type_dialog, "field 'mRadioShowTypeDialog'", RadioButton.class);
    target.mRadioShowTypeCustomDialog = Utils.findRequiredViewAsType(source, ResourceIds.radio_show_type_custom_dialog, "field 'mRadioShowTypeCustomDialog'", RadioButton.class);
    target.mEditActionExt = Utils.findRequiredViewAsType(source, ResourceIds.edit_action_ext, "field 'mEditActionExt'", EditText.class);
    target.mRadioForceTrue = Utils.findRequiredViewAsType(source, ResourceIds.radio_force_true, "field 'mRadioForceTrue'", RadioButton.class);
    target.mRadioForceFalse = Utils.findRequiredViewAsType(source, ResourceIds.radio_force_false, "field 'mRadioForceFalse'", RadioButton.class);
    // The TextInputLayout wrappers for the positive, cancel and neutral extra values are bound as
    // separate fields from the EditText fields with the same name stem.
    target.mActionExtLayout = Utils.findRequiredViewAsType(source, ResourceIds.action_ext_layout, "field 'mActionExtLayout'", TextInputLayout.class);
    target.mEditCancelActionExt = Utils.findRequiredViewAsType(source, ResourceIds.edit_cancel_action_ext, "field 'mEditCancelActionExt'", EditText.class);
    target.mActionCancelExtLayout = Utils.findRequiredViewAsType(source, ResourceIds.action_cancel_ext_layout, "field 'mActionCancelExtLayout'", TextInputLayout.class);
    target.mEditNeutral = Utils.findRequiredViewAsType(source, ResourceIds.edit_neutral, "field 'mEditNeutral'", EditText.class);
    target.mEditNeutralActionExt = Utils.findRequiredViewAsType(source, ResourceIds.edit_neutral_action_ext, "field 'mEditNeutralActionExt'", EditText.class);
    target.mActionNeutralExtLayout = Utils.findRequiredViewAsType(source, ResourceIds.action_neutral_ext_layout, "field 'mActionNeutralExtLayout'", TextInputLayout.class);
    // SpinnerView is the app's own widget, so the type check needs the layout to declare that
    // class, or a subclass, at these three ids.
    target.mPositiveAction = Utils.findRequiredViewAsType(source, ResourceIds.positive_action, "field 'mPositiveAction'", SpinnerView.class);
    target.mCancelAction = Utils.findRequiredViewAsType(source, ResourceIds.cancel_action, "field 'mCancelAction'", SpinnerView.class);
    target.mNeutralAction = Utils.findRequiredViewAsType(source, ResourceIds.neutral_action, "field 'mNeutralAction'", SpinnerView.class);
    target.mSwitchAutoTips = Utils.findRequiredViewAsType(source, ResourceIds.switch_auto_tips, "field 'mSwitchAutoTips'", Switch.class);
    target.mRadioShowTypeIosDialog = Utils.findRequiredViewAsType(source, ResourceIds.radio_show_type_ios_dialog, "field 'mRadioShowTypeIosDialog'", RadioButton.class);
    target.mRadioShowTypeWebDialog = Utils.findRequiredViewAsType(source, ResourceIds.radio_show_type_web_dialog, "field 'mRadioShowTypeWebDialog'", RadioButton.class);
    target.mRadioShowTypeHtmlDialog = Utils.findRequiredViewAsType(source, ResourceIds.radio_show_type_html_dialog, "field 'mRadioShowTypeHtmlDialog'", RadioButton.class);
    target.mEditThemeColor = Utils.findRequiredViewAsType(source, ResourceIds.edit_theme_color, "field 'mEditThemeColor'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are nulled.
    RemoteNoticeActivity target = this.target;
    // A second call finds this.target already null and ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Matches the constructor one for one. Nulling each field drops the activity's references to
    // its views once unbinding is done.
    target.mEditTitle = null;
    target.mEditMessage = null;
    target.mEditCancel = null;
    target.mEditPositive = null;
    target.mRadioShowTypeToast = null;
    target.mRadioShowTypeDialog = null;
    target.mRadioShowTypeCustomDialog = null;
    target.mEditActionExt = null;
    target.mRadioForceTrue = null;
    target.mRadioForceFalse = null;
    target.mActionExtLayout = null;
    target.mEditCancelActionExt = null;
    target.mActionCancelExtLayout = null;
    target.mEditNeutral = null;
    target.mEditNeutralActionExt = null;
    target.mActionNeutralExtLayout = null;
    target.mPositiveAction = null;
    target.mCancelAction = null;
    target.mNeutralAction = null;
    target.mSwitchAutoTips = null;
    target.mRadioShowTypeIosDialog = null;
    target.mRadioShowTypeWebDialog = null;
    target.mRadioShowTypeHtmlDialog = null;
    target.mEditThemeColor = null;
  }
}
