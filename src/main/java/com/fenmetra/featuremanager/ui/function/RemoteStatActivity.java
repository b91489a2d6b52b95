/*
 * Edits and saves the remote statistics app key for one app, identified by the app id in the
 * launch arguments. initData starts the load behind a progress dialog, and onStatResult stores the
 * result in statConfig and shows its key. The toolbar save button runs saveConfig, which writes
 * the key back into that object and sends it. onSaveResult closes the screen only when the save
 * succeeds, and a separate button opens an external site in the browser.
 */
package com.fenmetra.featuremanager.ui.function;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.ApiResponse;
import com.fenmetra.common.app.mvvm.ViewModelActivity;
import unnamed.CollectionUtils;
import unnamed.FeatureLauncher;
import unnamed.FeatureViewModel;
import unnamed.IconResources;
import unnamed.LayoutResources;
import unnamed.StatConfig;
import unnamed.StringResources;
import unnamed.ToastUtils;

public class RemoteStatActivity extends ViewModelActivity<FeatureViewModel> {

    @BindView(2015)
    public EditText mEditKey;

    /**
     * Null until a load result arrives; saveConfig creates one if saving happens first.
     */
    public StatConfig statConfig;
    public String appId;

    @Override
    public int getContentLayoutId() {
        return LayoutResources.activity_remote_stat;
    }

    @Override
    public boolean initArgs(Bundle arguments) {
        appId = arguments.getString("KEY_APP_ID");
        return super.initArgs(arguments);
    }

    @Override
    public void initData() {
        super.initData();
        // onStatResult dismisses this dialog once the view model reports back.
        showProgressDialog(getString(StringResources.loading), true);
        mViewModel.loadStat(appId);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setCommonTitle(getString(StringResources.title_remote_stat));
        setEnableLeftImage(true);
        setRightImage(IconResources.ic_save);
        setRightClick(v -> saveConfig());
    }

    @Override
    public void subscriberToModel() {
        super.subscriberToModel();
        mViewModel.saveStatResult.observe(this, this::onSaveResult);
        mViewModel.statResult.observe(this, this::onStatResult);
    }

    public void onSaveResult(ApiResponse<Object> apiResponse) {
        dismissProgressDialog();
        // A null response is treated as a failed save, and the screen stays open for another try.
        if (apiResponse == null) {
            ToastUtils.showError(StringResources.save_error);
            return;
        }
        if (apiResponse.success()) {
            ToastUtils.showSuccess(StringResources.save_success);
            finish();
        } else {
            ToastUtils.show(apiResponse.getMsg());
        }
    }

    /**
     * A null response, or one with no result, gives an empty config. A failed response shows its
     * message and closes the screen before the form is touched.
     */
    public void onStatResult(ApiResponse<StatConfig> apiResponse) {
        dismissProgressDialog();
        if (apiResponse != null) {
            if (apiResponse.success()) {
                statConfig = apiResponse.getResult();
                if (statConfig == null) {
                    statConfig = new StatConfig();
                }
            } else {
                ToastUtils.show(apiResponse.getMsg());
                finish();
                return;
            }
        } else {
            statConfig = new StatConfig();
        }
        fillForm();
    }

    public final void fillForm() {
        // Relies on onStatResult having set statConfig, which it always does before calling here.
        mEditKey.setText(statConfig.getAppkey());
    }

    @OnClick(1963)
    public void onJump() {
        FeatureLauncher.openInBrowser(mContext, "https://www.umeng.com/");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The key is copied into statConfig before the empty check, so only a non-empty key is ever
     * sent.
     */
    public final void saveConfig() {
        if (statConfig == null) {
            statConfig = new StatConfig();
        }
        statConfig.setAppkey(mEditKey.getText().toString());

        if (CollectionUtils.isEmpty(statConfig.getAppkey())) {
            ToastUtils.show("Por favor, preencha o conte\u00fado completo");
            return;
        }
        showProgressDialog(StringResources.save_ing);
        mViewModel.saveStat(appId, statConfig);
    }
}
