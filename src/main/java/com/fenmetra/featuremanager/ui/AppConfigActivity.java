package com.fenmetra.featuremanager.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.fenmetra.common.app.mvvm.ViewModelActivity;
import com.fenmetra.featuremanager.ui.function.RegisterSecretActivity;
import com.fenmetra.featuremanager.ui.function.RemoteBindActivity;
import com.fenmetra.featuremanager.ui.function.RemoteNoticeActivity;
import com.fenmetra.featuremanager.ui.function.RemoteOnlineDialogActivity;
import com.fenmetra.featuremanager.ui.function.RemoteRegisterActivity;
import com.fenmetra.featuremanager.ui.function.RemoteSplashActivity;
import com.fenmetra.featuremanager.ui.function.RemoteStatActivity;
import com.fenmetra.featuremanager.ui.function.RemoteUpdateActivity;
import com.fenmetra.featuremanager.widget.LineCharView;

import java.util.Map;

import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.AppViewModel;
import unnamed.GsonHolder;
import unnamed.IconResources;
import unnamed.LayoutResources;
import unnamed.ResourceIds;
import unnamed.StringResources;
import unnamed.ToastUtils;

/**
 * One app's seven feature switches (each change saved at once), its daily counts, and the way to
 * each feature's editor, its card secrets and its remarks.
 */
public class AppConfigActivity extends ViewModelActivity<AppViewModel> {

    public Switch mSwitchRemoteNotice;
    public ImageView mIvRemoteNoticeSetting;
    public Switch mSwitchRemoteUpdate;
    public ImageView mIvRemoteUpdateSetting;
    public Switch mSwitchRemoteStat;
    public ImageView mIvRemoteStatSetting;
    public Switch mSwitchRemoteSplash;
    public ImageView mIvRemoteSplashSetting;
    public Switch mSwitchRemoteRegister;
    public ImageView mIvRemoteRegisterSetting;
    public Switch mSwitchRemoteBind;
    public ImageView mIvRemoteBindSetting;
    public LineCharView mLineView;
    public LinearLayout mLlStat;
    public Switch mSwitchRemoteOnlineDialog;
    public ImageView mIvRemoteOnlineDialogSetting;

    public String appId;
    public AppInfo appInfo;

    /** Attached only once the switches show the server's flags, so filling them saves nothing. */
    public CompoundButton.OnCheckedChangeListener saveListener = (button, checked) -> saveSettings();

    @Override
    protected int getContentLayoutId() {
        return LayoutResources.activity_app_config;
    }

    @Override
    public boolean initArgs(Bundle bundle) {
        appId = bundle.getString("KEY_APP_ID");
        appInfo = GsonHolder.getInstance().fromJson(bundle.getString("KEY_APP_INFO"), AppInfo.class);
        return super.initArgs(bundle);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setCommonTitle(appInfo.getApp_name());
        setEnableLeftImage(true);
        setRightImage(IconResources.ic_setting_white);
        setRightClick(view -> startActivity(new Intent(mContext, AppEditActivity.class)
                .putExtra("KEY_APP_INFO", GsonHolder.getInstance().toJson(appInfo))));
    }

    @Override
    public void initData() {
        super.initData();
        showProgressDialog(getString(StringResources.loading), true);
        mViewModel.loadAppConfig(appId);
        mViewModel.loadStatList(appId);
    }

    /** Back from an editor or the remarks: the app is read again for its name and remarks. */
    @Override
    protected void onRestart() {
        super.onRestart();
        mViewModel.loadAppInfo(appId);
    }

    @Override
    protected void subscriberToModel() {
        super.subscriberToModel();
        mViewModel.appConfigLiveData.observe(this, this::onConfig);
        mViewModel.settingsLiveData.observe(this, this::onSaveResult);
        mViewModel.statListResult.observe(this, this::onStatList);
        mViewModel.appDetailLiveData.observe(this, this::onAppInfo);
    }

    public void onConfig(ApiResponse<AppConfig> response) {
        dismissProgressDialog();
        if (response == null || !response.success()) {
            showFailure(response);
            return;
        }
        AppConfig config = response.getResult();
        check(mSwitchRemoteNotice, config.getNotice());
        check(mSwitchRemoteUpdate, config.getUpdate());
        check(mSwitchRemoteStat, config.getStat());
        check(mSwitchRemoteSplash, config.getSplash());
        check(mSwitchRemoteRegister, config.getRegister());
        check(mSwitchRemoteBind, config.getBind());
        check(mSwitchRemoteOnlineDialog, config.getOnlineDialog());
    }

    private void check(Switch view, int flag) {
        view.setOnCheckedChangeListener(null);
        view.setChecked(flag == 1);
        view.setOnCheckedChangeListener(saveListener);
    }

    public void saveSettings() {
        showProgressDialog(StringResources.save_ing);
        mViewModel.saveSettings(appId, mSwitchRemoteNotice.isChecked(), mSwitchRemoteStat.isChecked(), mSwitchRemoteUpdate.isChecked(),
                mSwitchRemoteSplash.isChecked(), mSwitchRemoteRegister.isChecked(), mSwitchRemoteBind.isChecked(), mSwitchRemoteOnlineDialog.isChecked());
    }

    /** A refused save shows why and puts the switches back as the server has them. */
    public void onSaveResult(ApiResponse<Object> response) {
        dismissProgressDialog();
        if (response != null && response.success()) {
            ToastUtils.showSuccess(StringResources.save_success);
        } else {
            showFailure(response);
            mViewModel.loadAppConfig(appId);
        }
    }

    /** The chart and its row show only when the server has counts. */
    public void onStatList(ApiResponse<Map<String, Integer>> response) {
        boolean counted = response != null && response.success() && response.getResult() != null && !response.getResult().isEmpty();
        mLineView.setData(counted ? response.getResult() : null);
        mLlStat.setVisibility(counted ? View.VISIBLE : View.GONE);
    }

    public void onAppInfo(ApiResponse<AppInfo> response) {
        if (response != null && response.success() && response.getResult() != null) {
            appInfo = response.getResult();
            setCommonTitle(appInfo.getApp_name());
        }
    }

    private void showFailure(ApiResponse<?> response) {
        ToastUtils.show(response == null ? "Falha na rede" : response.getMsg());
    }

    public void onSettingClick(View view) {
        Class<?> screen;
        switch (view.getId()) {
            case ResourceIds.iv_remote_notice_setting:
                screen = RemoteNoticeActivity.class;
                break;
            case ResourceIds.iv_remote_update_setting:
                screen = RemoteUpdateActivity.class;
                break;
            case ResourceIds.iv_remote_stat_setting:
                screen = RemoteStatActivity.class;
                break;
            case ResourceIds.iv_remote_splash_setting:
                screen = RemoteSplashActivity.class;
                break;
            case ResourceIds.iv_remote_register_setting:
                screen = RemoteRegisterActivity.class;
                break;
            case ResourceIds.iv_remote_bind_setting:
                screen = RemoteBindActivity.class;
                break;
            case ResourceIds.iv_remote_online_dialog_setting:
                screen = RemoteOnlineDialogActivity.class;
                break;
            default:
                screen = RegisterSecretActivity.class;
        }
        startActivity(new Intent(mContext, screen).putExtra("KEY_APP_ID", appId)
                .putExtra("KEY_APP_INFO", GsonHolder.getInstance().toJson(appInfo)));
    }
}
