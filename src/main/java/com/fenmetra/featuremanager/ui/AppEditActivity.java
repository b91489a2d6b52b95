/*
 * Lets the user edit the remarks of one app and save them through a request view model. initArgs
 * reads the app from the launch bundle. initWidget fills the text box and sets up the save button.
 * subscriberToModel connects the view model's results to onSaveResult, which closes the progress
 * dialog and reports the outcome.
 */
package com.fenmetra.featuremanager.ui;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import unnamed.ApiResponse;
import unnamed.AppInfo;
import com.fenmetra.common.app.mvvm.ViewModelActivity;
import unnamed.CollectionUtils;
import unnamed.GsonHolder;
import unnamed.IconResources;
import unnamed.LayoutResources;
import unnamed.RequestViewModel;
import unnamed.StringResources;
import unnamed.ToastUtils;

public class AppEditActivity extends ViewModelActivity<RequestViewModel> {

    @BindView(2025)
    public EditText mEditRemarks;

    /**
     * Parsed in initArgs. It supplies the app id sent on save and the starting remarks.
     */
    public AppInfo appInfo;

    @Override
    public int getContentLayoutId() {
        return LayoutResources.activity_app_edit;
    }

    @Override
    public boolean initArgs(Bundle bundle) {
        // appInfo is used unchecked in initWidget and on save, so callers must pass KEY_APP_INFO
        // holding an AppInfo JSON.
        appInfo = GsonHolder.getInstance().fromJson(bundle.getString("KEY_APP_INFO"), AppInfo.class);
        return super.initArgs(bundle);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setCommonTitle(getString(StringResources.title_app_config));
        setEnableLeftImage(true);
        setRightImage(IconResources.ic_save);
        // If the remarks are empty, this shows a toast and returns before any request is made.
        // Otherwise it shows a progress dialog and sends the app id and text to loadData, whose
        // answer arrives in onSaveResult.
        setRightClick(view -> {
            String remarks = mEditRemarks.getText().toString();
            if (CollectionUtils.isEmpty(remarks)) {
                ToastUtils.show("Por favor, preencha o conte\u00fado completo");
                return;
            }
            showProgressDialog(StringResources.save_ing);
            mViewModel.loadData(appInfo.getAppid(),remarks);
        });

        // Existing remarks are copied in only when they are non-empty; otherwise the box keeps
        // what the layout gives it.
        if (CollectionUtils.isNotEmpty(appInfo.getRemarks())) {
            mEditRemarks.setText(appInfo.getRemarks());
        }
    }

    @Override
    public void subscriberToModel() {
        super.subscriberToModel();
        mViewModel.results.observe(this, this::onSaveResult);
    }

    /**
     * The progress dialog is dismissed first in every case. A null response counts as a failure, a
     * failed response shows the server's message, and success closes the screen.
     */
    public void onSaveResult(ApiResponse<Object> resp) {
        dismissProgressDialog();
        if (resp != null) {
            if (resp.success()) {
                ToastUtils.showSuccess(StringResources.save_success);
                finish();
            } else {
                ToastUtils.show(resp.getMsg());
            }
        } else {
            ToastUtils.showError(StringResources.save_error);
        }
    }
}
