/*
 * Edits and saves a remote app-update prompt for one app, identified by the app id in the launch
 * arguments. The prompt has a title, a message, an extra text and a forced-or-optional choice. It
 * also has cancel and neutral buttons, each with its own text, action and action extra. initData
 * loads the config behind a progress dialog, and onUpdateResult stores it in updateConfig and
 * fills the form. The toolbar save button runs saveConfig, which writes the form back into that
 * object, requires a title and message, and sends it.
 */
package com.fenmetra.featuremanager.ui.function;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;

import com.fenmetra.featuremanager.widget.SpinnerView;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ApiResponse;
import com.fenmetra.common.app.mvvm.ViewModelActivity;
import unnamed.CollectionUtils;
import unnamed.FeatureViewModel;
import unnamed.IconResources;
import unnamed.LayoutResources;
import unnamed.StringResources;
import unnamed.ToastUtils;
import unnamed.UpdateConfig;

public class RemoteUpdateActivity extends ViewModelActivity<FeatureViewModel> {

    @BindView(2029)
    public EditText mEditTitle;
    @BindView(2016)
    public EditText mEditMessage;
    @BindView(2014)
    public EditText mEditExt;
    @BindView(2140)
    public RadioButton mRadioForceTrue;
    @BindView(2139)
    public RadioButton mRadioForceFalse;
    @BindView(2009)
    public EditText mEditCancel;
    @BindView(1968)
    public SpinnerView mCancelAction;
    @BindView(2010)
    public EditText mEditCancelActionExt;
    @BindView(1928)
    public TextInputLayout mActionCancelExtLayout;
    @BindView(2017)
    public EditText mEditNeutral;
    @BindView(2109)
    public SpinnerView mNeutralAction;
    @BindView(2018)
    public EditText mEditNeutralActionExt;
    @BindView(1939)
    public TextInputLayout mActionNeutralExtLayout;

    public String appId;
    /**
     * Null until a load result arrives; saveConfig creates an empty one if the user saves first.
     */
    public UpdateConfig updateConfig;

    @Override
    public int getContentLayoutId() {
        return LayoutResources.activity_remote_update;
    }

    @Override
    public boolean initArgs(Bundle arguments) {
        appId = arguments.getString("KEY_APP_ID");
        return super.initArgs(arguments);
    }

    @Override
    public void initData() {
        super.initData();
        // onUpdateResult dismisses this dialog whatever the response is.
        showProgressDialog(getString(StringResources.loading), true);
        mViewModel.loadUpdate(appId);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setCommonTitle(getString(StringResources.title_remote_update));
        setEnableLeftImage(true);
        setRightImage(IconResources.ic_save);
        setRightClick(v -> saveConfig());

        // Both spinners get the same name and value pairs, so an action value means the same thing
        // for the cancel and neutral buttons.
        mCancelAction.setActions(actionNames, actionValues);
        mNeutralAction.setActions(actionNames, actionValues);
    }

    @Override
    public void subscriberToModel() {
        super.subscriberToModel();
        mViewModel.saveUpdateResult.observe(this, this::onSaveResult);
        mViewModel.updateResult.observe(this, this::onUpdateResult);
    }

    public void onSaveResult(ApiResponse<Object> result) {
        dismissProgressDialog();
        // A null response counts as a failed save, and the screen stays open with the edits
        // intact.
        if (result == null) {
            ToastUtils.showError(StringResources.save_error);
            return;
        }
        if (result.success()) {
            ToastUtils.showSuccess(StringResources.save_success);
            finish();
        } else {
            ToastUtils.show(result.getMsg());
        }
    }

    /**
     * Same fallback as the other remote screens: a null response, or one with no result, gives an
     * empty config. A failed response shows its message and closes without filling the form.
     */
    public void onUpdateResult(ApiResponse<UpdateConfig> result) {
        dismissProgressDialog();
        if (result != null) {
            if (result.success()) {
                updateConfig = result.getResult();
                if (updateConfig == null) {
                    updateConfig = new UpdateConfig();
                }
            } else {
                ToastUtils.show(result.getMsg());
                finish();
                return;
            }
        } else {
            updateConfig = new UpdateConfig();
        }

        fillForm();
    }

    /**
     * Needs a non-null updateConfig, which onUpdateResult always sets before calling here.
     */
    public final void fillForm() {
        mEditTitle.setText(updateConfig.getTitle());
        mEditMessage.setText(updateConfig.getMessage());
        mEditExt.setText(updateConfig.getExt());

        // 0 = forced update, 1 = optional update
        int forceType = updateConfig.getForceType();
        // A force type other than 0 or 1 checks neither radio, so both keep the state they already
        // had.
        switch (forceType) {
            case 0:
                mRadioForceTrue.setChecked(true);
                break;
            case 1:
                mRadioForceFalse.setChecked(true);
                break;
        }

        mEditCancel.setText(updateConfig.getCancelText());
        mEditCancelActionExt.setText(updateConfig.getCancelExt());
        // Each spinner's listener updates only its own hint layout, and it is registered before
        // setCurrAction so the initial selection can reach it too.
        mCancelAction.setOnItemSelectedListener((position, action) -> {
            updateActionHint(action, mActionCancelExtLayout);
        });
        mCancelAction.setCurrAction(updateConfig.getCancelActionType());

        mEditNeutral.setText(updateConfig.getNeutralText());
        mEditNeutralActionExt.setText(updateConfig.getNeutralExt());
        mNeutralAction.setOnItemSelectedListener((position, action) -> {
            updateActionHint(action, mActionNeutralExtLayout);
        });
        mNeutralAction.setCurrAction(updateConfig.getNeutralActionType());
    }

    /**
     * Same mapping as the splash screen: actions 1, 2 and 4 show the extra field, and all others
     * hide it.
     */
    public final void updateActionHint(int actionType, TextInputLayout textInputLayout) {
        switch (actionType) {
            case UpdateConfig.ACTION_BROWSER:
                textInputLayout.setVisibility(View.VISIBLE);
                textInputLayout.setHint("Please enter the URL that you need to jump");
                break;
            case UpdateConfig.ACTION_QQ:
                textInputLayout.setVisibility(View.VISIBLE);
                textInputLayout.setHint("Please enter the QQ group Key (please apply Baidu QQ group official website)");
                break;
            case UpdateConfig.ACTION_SHARE:
                textInputLayout.setVisibility(View.VISIBLE);
                textInputLayout.setHint("Please enter the sharing content");
                break;
            default:
                textInputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both spinners share these arrays.
     */
    public String[] actionNames = new String[]{"No action", "Adicionar grupo QQ", "Jump browser", "Exit App", "Share content"};
    /**
     * Index i of actionNames labels actionValues[i]; these values are what the spinners report and
     * what the config stores.
     */
    public int[] actionValues = new int[]{0, 1, 2, 3, 4};

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * All fields are copied before validation, so a refused save still leaves the edits in
     * updateConfig.
     */
    public final void saveConfig() {
        if (updateConfig == null) {
            updateConfig = new UpdateConfig();
        }
        updateConfig.setTitle(mEditTitle.getText().toString());
        updateConfig.setMessage(mEditMessage.getText().toString());
        updateConfig.setExt(mEditExt.getText().toString());

        updateConfig.setNeutralText(mEditNeutral.getText().toString());
        updateConfig.setNeutralExt(mEditNeutralActionExt.getText().toString());
        updateConfig.setNeutralActionType(mNeutralAction.getCurrAction());

        updateConfig.setCancelText(mEditCancel.getText().toString());
        updateConfig.setCancelExt(mEditCancelActionExt.getText().toString());
        updateConfig.setCancelActionType(mCancelAction.getCurrAction());

        // If neither radio is checked, forceType keeps whatever value updateConfig already held.
        if (mRadioForceTrue.isChecked()) {
            updateConfig.setForceType(0);
        } else if (mRadioForceFalse.isChecked()) {
            updateConfig.setForceType(1);
        }

        // Only the title and message are required; the button texts and extras may stay empty.
        if (CollectionUtils.isEmpty(updateConfig.getTitle()) || CollectionUtils.isEmpty(updateConfig.getMessage())) {
            ToastUtils.show("Please fill in the full content");
            return;
        }

        // onSaveResult dismisses this dialog when the view model reports back.
        showProgressDialog(StringResources.save_ing);
        mViewModel.saveUpdate(appId, updateConfig);
    }
}
