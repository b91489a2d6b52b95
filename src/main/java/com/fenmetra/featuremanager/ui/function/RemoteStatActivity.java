package com.fenmetra.featuremanager.ui.function;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.ApiResponse;
import unnamed.BaseViewModelActivity;
import unnamed.CollectionUtils;
import unnamed.FeatureLauncher;
import unnamed.FeatureViewModel;
import unnamed.IconResources;
import unnamed.LayoutResources;
import unnamed.StatConfig;
import unnamed.StringResources;
import unnamed.ToastUtils;

/**
 * Edits the remote statistics app key of one app. It follows the same load, fill and save flow as
 * the splash screen, with a single field.
 */
public class RemoteStatActivity extends BaseViewModelActivity<FeatureViewModel> {

    @BindView(2015)
    public EditText mEditKey;

    public StatConfig statConfig;
    public String appId;

    @Override
    public int getLayoutId() {
        return LayoutResources.activity_remote_stat;
    }

    @Override
    public boolean readArguments(Bundle arguments) {
        appId = arguments.getString("KEY_APP_ID");
        return super.readArguments(arguments);
    }

    @Override
    public void loadData() {
        super.loadData();
        showLoading(getString(StringResources.loading), true);
        viewModel.loadStat(appId);
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(getString(StringResources.title_remote_stat));
        setBackVisible(true);
        setRightIcon(IconResources.ic_save);
        setRightClick(v -> saveConfig());
    }

    @Override
    public void observeData() {
        super.observeData();
        viewModel.saveStatResult.observe(this, this::onSaveResult);
        viewModel.statResult.observe(this, this::onStatResult);
    }

    public void onSaveResult(ApiResponse<Object> apiResponse) {
        hideLoading();
        if (apiResponse == null) {
            ToastUtils.showError(StringResources.save_error);
            return;
        }
        if (apiResponse.success()) {
            ToastUtils.showSuccess(StringResources.save_success);
            finish();
        } else {
            ToastUtils.showMessage(apiResponse.getMsg());
        }
    }

    /**
     * A null response gives an empty config. A failed response shows its message and closes the
     * screen before the form is touched.
     */
    public void onStatResult(ApiResponse<StatConfig> apiResponse) {
        hideLoading();
        if (apiResponse != null) {
            if (apiResponse.success()) {
                statConfig = apiResponse.getResult();
            } else {
                ToastUtils.showMessage(apiResponse.getMsg());
                finish();
                return;
            }
        } else {
            statConfig = new StatConfig();
        }
        fillForm();
    }

    public final void fillForm() {
        mEditKey.setText(statConfig.getAppkey());
    }

    /**
     * Opens the statistics provider's site in the browser.
     */
    @OnClick(1963)
    public void onJump() {
        FeatureLauncher.openInBrowser(context, "https://www.umeng.com/");
    }

    @Override
    public void onBack() {
        super.onBack();
        finish();
    }

    public final void saveConfig() {
        if (statConfig == null) {
            statConfig = new StatConfig();
        }
        // The key is stored before the empty check, so statConfig keeps the typed text even when
        // the save is refused.
        statConfig.setAppkey(mEditKey.getText().toString());

        // An empty key blocks the save, and no request is sent.
        if (CollectionUtils.isEmpty(statConfig.getAppkey())) {
            ToastUtils.showMessage("Por favor, preencha o conte\u00fado completo");
            return;
        }
        showSaving(StringResources.save_ing);
        viewModel.saveStat(appId, statConfig);
    }
}
