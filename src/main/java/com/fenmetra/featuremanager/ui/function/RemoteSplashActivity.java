/*
 * Edits and saves a remote splash-screen config for one app, identified by the app id passed in
 * the launch arguments. initArgs reads the id, and initData starts the load behind a progress
 * dialog. subscriberToModel routes the view model's load and save results to onLoadResult and
 * onSaveResult. onLoadResult keeps the loaded config in splashConfig and fills the form. The
 * toolbar save button runs saveConfig, which copies the form back into that same object, checks
 * the URL and sends it, while the action spinner decides which hint the extra-field layout shows.
 */
package com.fenmetra.featuremanager.ui.function;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.fenmetra.featuremanager.widget.SpinnerView;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ApiResponse;
import com.fenmetra.common.app.mvvm.ViewModelActivity;
import unnamed.CollectionUtils;
import unnamed.FeatureViewModel;
import unnamed.IconResources;
import unnamed.LayoutResources;
import unnamed.NumberUtils;
import unnamed.SplashConfig;
import unnamed.StringResources;
import unnamed.ToastUtils;

/**
 * saveConfig edits the loaded splashConfig in place, so anything the form does not set is sent
 * back as it was loaded.
 */
public class RemoteSplashActivity extends ViewModelActivity<FeatureViewModel> {

    @BindView(2030)
    public EditText mEditUrl;
    @BindView(2026)
    public EditText mEditSecond;
    @BindView(2130)
    public SpinnerView mAction;
    @BindView(2008)
    public EditText mEditActionExt;
    @BindView(1932)
    public TextInputLayout mActionExtLayout;

    /**
     * Null until a load result arrives; saveConfig creates an empty one if the user saves before
     * that.
     */
    public SplashConfig splashConfig;
    /**
     * Read once in initArgs and sent with both the load and the save request; a missing key leaves
     * it null.
     */
    public String appId;

    @Override
    public int getContentLayoutId() {
        return LayoutResources.activity_remote_splash;
    }

    @Override
    public boolean initArgs(Bundle arguments) {
        appId = arguments.getString("KEY_APP_ID");
        return super.initArgs(arguments);
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog stays up until onLoadResult dismisses it, whichever branch that method takes.
        showProgressDialog(getString(StringResources.loading), true);
        mViewModel.loadSplash(appId);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setCommonTitle(getString(StringResources.title_remote_splash));
        setEnableLeftImage(true);
        setRightImage(IconResources.ic_save);
        setRightClick(v -> saveConfig());
        // Names and values pair by index, so "Jump browser" maps to 2; the two arrays must keep
        // the same length and order.
        mAction.setActions(actionNames, actionValues);
    }

    @Override
    public void subscriberToModel() {
        super.subscriberToModel();
        // Each handler begins by dismissing the progress dialog that initData or saveConfig
        // showed.
        mViewModel.saveSplashResult.observe(this, this::onSaveResult);
        mViewModel.splashResult.observe(this, this::onLoadResult);
    }

    public void onSaveResult(ApiResponse<Object> result) {
        dismissProgressDialog();
        // A null response counts as a failed save, and the screen stays open so the user can try
        // again.
        if (result == null) {
            ToastUtils.showError(StringResources.save_error);
            return;
        }
        if (result.success()) {
            ToastUtils.showSuccess(StringResources.save_success);
            // The screen closes only on success; a server error shows its message and keeps the
            // edits on screen.
            finish();
        } else {
            ToastUtils.show(result.getMsg());
        }
    }

    /**
     * A null response or an empty result fills the form from a new, empty SplashConfig, while a
     * failed response shows its message and closes the screen without filling the form.
     */
    public void onLoadResult(ApiResponse<SplashConfig> result) {
        dismissProgressDialog();
        if (result != null) {
            if (result.success()) {
                splashConfig = result.getResult();
                if (splashConfig == null) {
                    splashConfig = new SplashConfig();
                }
            } else {
                ToastUtils.show(result.getMsg());
                finish();
                return;
            }
        } else {
            splashConfig = new SplashConfig();
        }
        fillForm();
    }

    /**
     * Needs a non-null splashConfig, which onLoadResult sets on every path that reaches this call.
     */
    public final void fillForm() {
        mEditUrl.setText(splashConfig.getUrl());
        // String.valueOf gives the decimal text of the number, so 5 is shown as "5".
        mEditSecond.setText(String.valueOf(splashConfig.getSecond()));
        mEditActionExt.setText(splashConfig.getActionExt());
        // The listener is registered before the current action is set, so any selection event from
        // setCurrAction already updates the hint.
        mAction.setOnItemSelectedListener((position, action) -> {
            updateActionHint(action, mActionExtLayout);
        });
        mAction.setCurrAction(splashConfig.getActionType());
    }

    /**
     * Maps an action value to the extra field: 2 asks for a URL, 1 for a group key and 4 for share
     * content, and 0, 3 or any other value hides the field.
     */
    public final void updateActionHint(int actionType, TextInputLayout textInputLayout) {
        switch (actionType) {
            case 2:
                textInputLayout.setVisibility(View.VISIBLE);
                textInputLayout.setHint("Please enter the URL that you need to jump");
                break;
            case 1:
                textInputLayout.setVisibility(View.VISIBLE);
                textInputLayout.setHint("Please enter the QQ group Key (please apply Baidu QQ group official website)");
                break;
            case 4:
                textInputLayout.setVisibility(View.VISIBLE);
                textInputLayout.setHint("Please enter the sharing content");
                break;
            default:
                textInputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Every form field is copied into splashConfig before validation, so a refused save still
     * leaves the edited values in the object.
     */
    public final void saveConfig() {
        if (splashConfig == null) {
            splashConfig = new SplashConfig();
        }
        splashConfig.setUrl(mEditUrl.getText().toString());
        String secondText = mEditSecond.getText().toString();
        // Empty, zero or a number too large for an int falls back to 3 seconds
        splashConfig.setSecond(CollectionUtils.isEmpty(secondText) || secondText.equals("0") ? 3 : NumberUtils.parseIntOrDefault(secondText, 3));
        splashConfig.setActionType(mAction.getCurrAction());
        splashConfig.setActionExt(mEditActionExt.getText().toString());

        // Only the URL is required; the action extra may be empty even for actions that show its
        // field.
        if (CollectionUtils.isEmpty(splashConfig.getUrl())) {
            ToastUtils.show("Please fill in the full content");
            return;
        }
        // onSaveResult dismisses this dialog when the view model reports back.
        showProgressDialog(StringResources.save_ing);
        mViewModel.saveSplash(appId, splashConfig);
    }

    /**
     * Index i of actionNames labels value actionValues[i], and updateActionHint switches on those
     * values.
     */
    public String[] actionNames = new String[]{"No action", "Adicionar grupo QQ", "Jump browser", "Exit App", "Share content"};
    public int[] actionValues = new int[]{0, 1, 2, 3, 4};
}
