/*
 * Fills the eleven view fields of a RemoteBindAdapter.BindViewItem from an inflated bind row and
 * nulls them again in unbind. Construction must come first, with the row as source. Unbind is
 * allowed once, since it clears target and any later call throws IllegalStateException.
 */
package com.fenmetra.featuremanager.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmetra.featuremanager.widget.SpinnerView;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ResourceIds;

public class RemoteBindAdapter$BindViewItem_ViewBinding implements Unbinder {
    public RemoteBindAdapter.BindViewItem target;

    /**
     * source is the row view searched for each id; target receives the results.
     */
    public RemoteBindAdapter$BindViewItem_ViewBinding(RemoteBindAdapter.BindViewItem target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or of another type, naming the field in the
        // message. The row layout must therefore contain all eleven views, including the ones
        // RemoteBindAdapter.onViewDetachedFromWindow reads by id.
        target.mEditPackage = Utils.findRequiredViewAsType(source, ResourceIds.edit_package, "field 'mEditPackage'", EditText.class);
        // The three spinner fields use the app's SpinnerView, so a plain Spinner under these ids
        // fails the type check.
        target.mSpinnerType = Utils.findRequiredViewAsType(source, ResourceIds.spinner_type, "field 'mSpinnerType'", SpinnerView.class);
        target.mSpinnerActionType = Utils.findRequiredViewAsType(source, ResourceIds.spinner_action_type, "field 'mSpinnerActionType'", SpinnerView.class);
        target.mEditTitle = Utils.findRequiredViewAsType(source, ResourceIds.edit_title, "field 'mEditTitle'", EditText.class);
        target.mEditMessage = Utils.findRequiredViewAsType(source, ResourceIds.edit_message, "field 'mEditMessage'", EditText.class);
        target.mEditPositive = Utils.findRequiredViewAsType(source, ResourceIds.edit_positive, "field 'mEditPositive'", EditText.class);
        target.mPositiveAction = Utils.findRequiredViewAsType(source, ResourceIds.positive_action, "field 'mPositiveAction'", SpinnerView.class);
        target.mEditActionExt = Utils.findRequiredViewAsType(source, ResourceIds.edit_action_ext, "field 'mEditActionExt'", EditText.class);
        // mActionExtLayout is typed as the Material TextInputLayout; the adapter changes its
        // visibility and hint when the positive action changes.
        target.mActionExtLayout = Utils.findRequiredViewAsType(source, ResourceIds.action_ext_layout, "field 'mActionExtLayout'", TextInputLayout.class);
        target.mIvRemove = Utils.findRequiredViewAsType(source, ResourceIds.iv_remove, "field 'mIvRemove'", ImageView.class);
        // mLlDialog is the container the adapter shows or hides depending on the selected action
        // type.
        target.mLlDialog = Utils.findRequiredViewAsType(source, ResourceIds.ll_dialog, "field 'mLlDialog'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RemoteBindAdapter.BindViewItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field leaves the holder with no references into the row's view tree after
        // unbind; the eleven assignments mirror the eleven lookups.
        target.mEditPackage = null;
        target.mSpinnerType = null;
        target.mSpinnerActionType = null;
        target.mEditTitle = null;
        target.mEditMessage = null;
        target.mEditPositive = null;
        target.mPositiveAction = null;
        target.mEditActionExt = null;
        target.mActionExtLayout = null;
        target.mIvRemove = null;
        target.mLlDialog = null;
    }
}
