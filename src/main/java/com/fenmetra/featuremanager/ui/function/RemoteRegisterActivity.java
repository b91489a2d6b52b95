/*
 * Edits and saves the registration dialog config of one app. The form covers the message, the
 * button texts, the theme color, a probation switch with count and time, and, for the cancel and
 * neutral buttons, an action type with an extra value. Loading starts in initData and finishes in
 * onConfigLoaded through the registerConfigResult observer, which calls fillForm. The title-bar
 * save button runs saveForm, which validates the form, writes it into config and asks
 * RemoteViewModel to save, and onSaveResult receives the outcome through registerSaveResult.
 * config is the one object shared by load, fill and save.
 */
package com.fenmetra.featuremanager.ui.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmetra.featuremanager.R2;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ApiResponse;
import com.fenmetra.common.app.mvvm.ViewModelActivity;
import unnamed.CollectionUtils;
import unnamed.DialogUtils;
import unnamed.IconResources;
import unnamed.LayoutResources;
import unnamed.NumberUtils;
import unnamed.RegisterConfig;
import unnamed.RemoteViewModel;
import unnamed.StringResources;
import unnamed.ToastUtils;

public class RemoteRegisterActivity extends ViewModelActivity<RemoteViewModel> {
    /**
     * Comes from the KEY_APP_ID extra and is null if the extra is absent. It is passed as is to
     * both load and save.
     */
    public String appId;
    /**
     * Null until a load completes. saveForm creates an empty one if a save comes first.
     */
    public RegisterConfig config;

    @BindView(R2.id.edit_message)
    public EditText mEditMessage;

    @BindView(R2.id.radio_cancel_action_browser)
    public RadioButton mRadioCancelActionBrowser;
    @BindView(R2.id.radio_cancel_action_qq)
    public RadioButton mRadioCancelActionQq;

    @BindView(R2.id.radio_cancel_action_copy)
    public RadioButton mRadioCancelActionCopy;
    @BindView(R2.id.edit_cancel_ext)
    public EditText mEditCancelExt;
    @BindView(R2.id.cancel_ext_layout)
    public TextInputLayout mCancelExtLayout;

    @BindView(R2.id.radio_neutral_action_browser)
    public RadioButton mRadioNeutralActionBrowser;
    @BindView(R2.id.radio_neutral_action_qq)
    public RadioButton mRadioNeutralActionQq;
    @BindView(R2.id.radio_neutral_action_copy)
    public RadioButton mRadioNeutralActionCopy;
    @BindView(R2.id.edit_neutral_ext)
    public EditText mEditNeutralExt;
    @BindView(R2.id.neutral_ext_layout)
    public TextInputLayout mNeutralExtLayout;
    @BindView(R2.id.edit_cancel)
    public EditText mEditCancel;
    @BindView(R2.id.edit_neutral)
    public EditText mEditNeutral;
    @BindView(R2.id.edit_use)
    public EditText mEditUse;

    @BindView(R2.id.switch_probation)
    public Switch mSwitchProbation;
    @BindView(R2.id.edit_probation_count)
    public EditText mEditProbationCount;
    @BindView(R2.id.edit_probation_time)
    public EditText mEditProbationTime;
    @BindView(R2.id.edit_theme_color)
    public EditText mEditThemeColor;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return LayoutResources.activity_remote_register;
    }

    @Override
    public boolean initArgs(Bundle bundle) {
        appId = bundle.getString("KEY_APP_ID");
        return super.initArgs(bundle);
    }

    @Override
    public void subscriberToModel() {
        super.subscriberToModel();
        mViewModel.registerSaveResult.observe(this, this::onSaveResult);
        mViewModel.registerConfigResult.observe(this, this::onConfigLoaded);
    }

    /**
     * A null response shows an error toast and keeps the screen open. Success shows a toast and
     * finishes. Otherwise the server's message is shown and the form stays editable.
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
     * A failed response closes the screen. A null response, or a successful one with no result,
     * starts from an empty RegisterConfig, so fillForm always has a config to read.
     */
    public void onConfigLoaded(ApiResponse<RegisterConfig> apiResponse) {
        dismissProgressDialog();
        if (apiResponse != null) {
            if (apiResponse.success()) {
                this.config = apiResponse.getResult();
                if (this.config == null) {
                    config = new RegisterConfig();
                }
            } else {
                ToastUtils.show(apiResponse.getMsg());
                finish();
                return;
            }
        } else {
            this.config = new RegisterConfig();
        }

        fillForm();
    }

    public final void fillForm() {
        mEditMessage.setText(config.getMessage());
        mEditUse.setText(config.getUseText());
        mEditCancel.setText(config.getCancelText());
        mEditNeutral.setText(config.getNeutralText());

        // An empty stored color leaves the field's current text in place, rather than writing an
        // empty string that the color check in saveForm would reject.
        if (CollectionUtils.isNotEmpty(config.getThemeColor())) {
            mEditThemeColor.setText(config.getThemeColor());
        }
        mEditCancelExt.setText(config.getCancelExt());
        mEditNeutralExt.setText(config.getNeutralExt());

        // Only a stored value of 1 turns the switch on, and saveForm writes back 1 or 0.
        mSwitchProbation.setChecked(config.getProbation() == 1);


        // This listener is installed after setChecked, so restoring a stored 1 does not pop up the
        // warning; only a user turning the switch on does. Each fillForm call replaces the
        // previous listener.
        mSwitchProbation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                DialogUtils.show(mContext, "warn", "Try has been cracked, unless it doesn't matter.Generally not recommended!");
            }
        });
        // Shown with String.valueOf. saveForm parses these two fields back with 0 as the fallback
        // default.
        mEditProbationCount.setText(String.valueOf(config.getProbationCount()));
        mEditProbationTime.setText(String.valueOf(config.getProbationTime()));

        // Action types: 0 = browser, 1 = QQ group, 3 = copy; anything else is shown as QQ group
        switch (config.getCancelActionType()) {
            case 0:
                mRadioCancelActionBrowser.setChecked(true);
                mCancelExtLayout.setVisibility(View.VISIBLE);
                mCancelExtLayout.setHint("Please enter the URL that you need to jump");
                break;
            case 1:
            // Because the default branch is shared with case 1, a stored type of 2, for example,
            // shows as QQ group, and saving without a change rewrites it as 1, since the QQ radio
            // is then checked.
            default:
                mRadioCancelActionQq.setChecked(true);
                mCancelExtLayout.setVisibility(View.VISIBLE);
                mCancelExtLayout.setHint("Please enter the QQ group Key (please apply Baidu QQ group official website)");
                break;
            case 3:
                mRadioCancelActionCopy.setChecked(true);
                mCancelExtLayout.setVisibility(View.VISIBLE);
                mCancelExtLayout.setHint("Please enter the content you need to copy");
                break;
        }

        // Uses the same mapping and fallback as the cancel switch, here for the neutral button.
        switch (config.getNeutralActionType()) {
            case 0:
                mRadioNeutralActionBrowser.setChecked(true);
                mNeutralExtLayout.setVisibility(View.VISIBLE);
                mNeutralExtLayout.setHint("Please enter the URL that you need to jump");
                break;
            case 1:
            default:
                mRadioNeutralActionQq.setChecked(true);
                mNeutralExtLayout.setVisibility(View.VISIBLE);
                mNeutralExtLayout.setHint("Please enter the QQ group Key (please apply Baidu QQ group official website)");
                break;
            case 3:
                mRadioNeutralActionCopy.setChecked(true);
                mNeutralExtLayout.setVisibility(View.VISIBLE);
                mNeutralExtLayout.setHint("Please enter the content you need to copy");
                break;
        }

        // These click listeners only show the extra-value layout and change its hint to match the
        // chosen action. The typed text is kept, so text entered for one action stays in place
        // when the user switches to another.
        mRadioCancelActionQq.setOnClickListener(v -> {
            mCancelExtLayout.setVisibility(View.VISIBLE);
            mCancelExtLayout.setHint("Please enter the QQ group Key (please apply Baidu QQ group official website)");
        });
        mRadioCancelActionBrowser.setOnClickListener(v -> {
            mCancelExtLayout.setVisibility(View.VISIBLE);
            mCancelExtLayout.setHint("Please enter the URL that you need to jump");
        });
        mRadioCancelActionCopy.setOnClickListener(v -> {
            mCancelExtLayout.setVisibility(View.VISIBLE);
            mCancelExtLayout.setHint("Please enter the content you need to copy");
        });


        mRadioNeutralActionQq.setOnClickListener(v -> {
            mNeutralExtLayout.setVisibility(View.VISIBLE);
            mNeutralExtLayout.setHint("Please enter the QQ group key (please apply for Baidu QQ group official website)）");
        });
        mRadioNeutralActionBrowser.setOnClickListener(v -> {
            mNeutralExtLayout.setVisibility(View.VISIBLE);
            mNeutralExtLayout.setHint("Please enter the URL that you need to jump");
        });
        mRadioNeutralActionCopy.setOnClickListener(v -> {
            mNeutralExtLayout.setVisibility(View.VISIBLE);
            mNeutralExtLayout.setHint("Please enter the content you need to copy");
        });
    }


    public final void saveForm() {
        // Lets a save go ahead even if no load result has arrived yet.
        if (this.config == null) {
            this.config = new RegisterConfig();
        }

        this.config.setMessage(mEditMessage.getText().toString());
        // Color.parseColor throws on text it cannot read, such as an empty field, while a value
        // like #FF8800 passes. On failure the save stops with a toast before the remaining fields
        // are written, but the message has already been copied into config above.
        try {
            Color.parseColor(mEditThemeColor.getText().toString());
            this.config.setThemeColor(mEditThemeColor.getText().toString());
        } catch (Throwable e) {
            ToastUtils.show("Analyze the color error, please check！");
            return;
        }

        this.config.setUseText(mEditUse.getText().toString());
        this.config.setCancelText(mEditCancel.getText().toString());
        this.config.setNeutralText(mEditNeutral.getText().toString());
        this.config.setCancelExt(mEditCancelExt.getText().toString());
        this.config.setNeutralExt(mEditNeutralExt.getText().toString());
        // The switch maps to 1 when on and 0 when off, the same values fillForm checks for.
        this.config.setProbation(mSwitchProbation.isChecked() ? 1 : 0);

        // Count and time go through NumberUtils.parseIntOrDefault with 0 as the default.
        this.config.setProbationCount(NumberUtils.parseIntOrDefault(mEditProbationCount.getText().toString(), 0));
        this.config.setProbationTime(NumberUtils.parseIntOrDefault(mEditProbationTime.getText().toString(), 0));

        // Action types: 1 = QQ group, 0 = browser, 3 = copy
        if (mRadioCancelActionQq.isChecked()) {
            config.setCancelActionType(1);
        } else if (mRadioCancelActionBrowser.isChecked()) {
            config.setCancelActionType(0);
        } else if (mRadioCancelActionCopy.isChecked()) {
            config.setCancelActionType(3);
        }

        // As for cancel, the first checked radio wins, and if none is checked the old neutral type
        // in config is kept.
        if (mRadioNeutralActionQq.isChecked()) {
            config.setNeutralActionType(1);
        } else if (mRadioNeutralActionBrowser.isChecked()) {
            config.setNeutralActionType(0);
        } else if (mRadioNeutralActionCopy.isChecked()) {
            config.setNeutralActionType(3);
        }


        // The message is the only required field. It is checked after all the others are written,
        // so an empty message stops the request but leaves the edited values in config.
        if (CollectionUtils.isEmpty(this.config.getMessage())) {
            ToastUtils.show("Please fill in the full content");
            return;
        }

        // onSaveResult dismisses this dialog when registerSaveResult delivers a result.
        showProgressDialog(StringResources.save_ing);
        mViewModel.saveRegisterConfig(appId, config);
    }

    @Override
    public void initData() {
        super.initData();

        // Paired with dismissProgressDialog at the start of onConfigLoaded.
        showProgressDialog(getString(StringResources.loading), true);
        mViewModel.loadRegisterConfig(appId);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setCommonTitle(getString(StringResources.title_remote_register));
        setEnableLeftImage(true);
        setRightImage(IconResources.ic_save);
        setRightClick(v -> this.saveForm());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the @BindView fields here through RemoteRegisterActivity_ViewBinding,
        // after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
