/*
 * Lets the user edit, preview and save the online dialog content of one app id. initArgs reads the
 * id, initData shows a progress dialog and asks RemoteViewModel to load the config, and the result
 * arrives through the dialogConfigResult observer in onConfigLoaded, which fills the single text
 * field. The title-bar save button runs saveContent, which writes the text back into config and
 * asks the view model to save. The outcome of that save arrives through dialogSaveResult in
 * onSaveResult.
 */
package com.fenmetra.featuremanager.ui.function;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmetra.featuremanager.R2;

import java.lang.reflect.Field;

import mutil.OnlineDialog;

import unnamed.ApiResponse;
import com.fenmetra.common.app.mvvm.ViewModelActivity;
import unnamed.CollectionUtils;
import unnamed.FeatureLauncher;
import unnamed.IconResources;
import unnamed.LayoutResources;
import unnamed.OnlineDialogConfig;
import unnamed.RemoteViewModel;
import unnamed.StringResources;
import unnamed.ToastUtils;
import unnamed.Urls;

/**
 * 远程视图dialog
 */
public class RemoteOnlineDialogActivity extends ViewModelActivity<RemoteViewModel> {
    /**
     * Comes from the KEY_APP_ID extra and is passed unchanged to both load and save. It is null
     * when the extra is absent.
     */
    public String appId;

    @BindView(R2.id.edit_content)
    public EditText mEditContent;

    @BindView(R2.id.btn_test)
    public Button mBtnTest;

    @BindView(R2.id.btn_document)
    public Button mBtnDocument;

    /**
     * Null until a load result arrives. onConfigLoaded or saveContent replaces null with an empty
     * config.
     */
    public OnlineDialogConfig config;

    @Override
    public int getContentLayoutId() {
        return LayoutResources.activity_remote_online_dialog;
    }

    @Override
    public boolean initArgs(Bundle bundle) {
        appId = bundle.getString("KEY_APP_ID");
        return super.initArgs(bundle);
    }

    @Override
    public void subscriberToModel() {
        super.subscriberToModel();
        mViewModel.dialogSaveResult.observe(this, this::onSaveResult);
        mViewModel.dialogConfigResult.observe(this, this::onConfigLoaded);
    }

    /**
     * A null response shows a generic error and keeps the screen open. Success closes the screen.
     * Any other failure shows the server message and leaves the form open for another try.
     */
    public void onSaveResult(ApiResponse<Object> apiResponse) {
        dismissProgressDialog();
        if (apiResponse == null) {
            ToastUtils.showError(StringResources.save_error);
            return;
        }
        if (apiResponse.success()) {
            ToastUtils.showSuccess(StringResources.save_success);
            finish();
            return;
        }

        ToastUtils.show(apiResponse.getMsg());
    }

    /**
     * A failed load closes the screen, since there is nothing valid to edit. A null response, or
     * one with no result, starts from an empty config instead, so the form still opens.
     */
    public void onConfigLoaded(ApiResponse<OnlineDialogConfig> apiResponse) {
        dismissProgressDialog();
        if (apiResponse != null) {
            if (apiResponse.success()) {
                config = apiResponse.getResult();
                if (config == null) {
                    config = new OnlineDialogConfig();
                }
            } else {
                ToastUtils.show(apiResponse.getMsg());
                finish();
                return;
            }
        } else {
            config = new OnlineDialogConfig();
        }

        showContent();
    }

    /**
     * Needs a non-null config, which holds because onConfigLoaded only calls this after setting
     * config.
     */
    public final void showContent() {
        mEditContent.setText(config.getContent());
    }

    public final void saveContent() {
        if (config == null) {
            config = new OnlineDialogConfig();
        }

        config.setContent(mEditContent.getText().toString());

        // This check runs after the text has been written into config, so an empty field still
        // clears the content in memory, but no request is sent.
        if (CollectionUtils.isEmpty(config.getContent())) {
            ToastUtils.show("Por favor, preencha a configuração");
            return;
        }

        showProgressDialog(StringResources.save_ing);
        mViewModel.saveOnlineConfig(appId, config);
    }

    @Override
    public void initData() {
        super.initData();

        showProgressDialog(getString(StringResources.loading), true);
        mViewModel.loadOnlineConfig(appId);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setCommonTitle(getString(StringResources.title_remote_online_dialog));
        setEnableLeftImage(true);
        setRightImage(IconResources.ic_save);
        setRightClick(v -> this.saveContent());
        // Previews the text as currently typed, without saving it.
        mBtnTest.setOnClickListener(v -> OnlineDialog.show(this, mEditContent.getText().toString()));
        mBtnDocument.setOnClickListener(v -> FeatureLauncher.openMarkdownByName(mContext, Urls.DOCUMENT));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Clear the static instance held by OnlineDialog so it does not leak this activity
        try {
            // Sets the field named a, declared on OnlineDialog, to null through reflection,
            // passing no receiver object. Any failure, such as the field being absent, is caught
            // and printed, so super.onDestroy still runs.
            Field field = OnlineDialog.class.getDeclaredField("a");
            field.setAccessible(true);
            field.set(null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }
}
