/*
 * Edits the remote notice configuration of one app id. initData asks the view model for the stored
 * UpdateConfig, and onNoticeLoaded keeps it, or a blank one, in notice before fillForm copies it
 * into the widgets. saveNotice writes every widget back into that same object, checks the theme
 * colour and the message, then hands it to the view model. onSaveResult closes the screen on
 * success. A shared listener keeps the six show-type radio buttons exclusive, and each of the
 * three action spinners shows or hides its own extra-text field through applyActionVisibility.
 */
package com.fenmetra.featuremanager.ui.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmetra.featuremanager.widget.SpinnerView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppViewModel;
import unnamed.ApiResponse;
import com.fenmetra.common.app.mvvm.ViewModelActivity;
import unnamed.CollectionUtils;
import unnamed.IconResources;
import unnamed.LayoutResources;
import unnamed.StringResources;
import unnamed.ToastUtils;
import unnamed.UpdateConfig;

public class RemoteNoticeActivity
extends ViewModelActivity<AppViewModel> {
    /**
     * Read from the "KEY_APP_ID" extra; sent with both load and save.
     */
    public String appId;
    @BindView(value=2008)
    public EditText mEditActionExt;
    @BindView(value=2010)
    public EditText mEditCancelActionExt;
    @BindView(value=2018)
    public EditText mEditNeutralActionExt;
    @BindView(value=2009)
    public EditText mEditCancel;
    @BindView(value=2021)
    public EditText mEditPositive;
    @BindView(value=2017)
    public EditText mEditNeutral;
    @BindView(value=2016)
    public EditText mEditMessage;
    @BindView(value=2029)
    public EditText mEditTitle;
    @BindView(value=2027)
    public EditText mEditThemeColor;
    @BindView(value=2213)
    public Switch mSwitchAutoTips;
    @BindView(value=1932)
    public TextInputLayout mActionExtLayout;
    @BindView(value=1928)
    public TextInputLayout mActionCancelExtLayout;
    @BindView(value=1939)
    public TextInputLayout mActionNeutralExtLayout;
    @BindView(value=2130)
    public SpinnerView mPositiveAction;
    @BindView(value=2109)
    public SpinnerView mNeutralAction;
    @BindView(value=1968)
    public SpinnerView mCancelAction;
    @BindView(value=2144)
    public RadioButton mRadioShowTypeCustomDialog;
    @BindView(value=2145)
    public RadioButton mRadioShowTypeDialog;
    @BindView(value=2146)
    public RadioButton mRadioShowTypeHtmlDialog;
    @BindView(value=2147)
    public RadioButton mRadioShowTypeIosDialog;
    @BindView(value=2148)
    public RadioButton mRadioShowTypeToast;
    @BindView(value=2149)
    public RadioButton mRadioShowTypeWebDialog;
    @BindView(value=2140)
    public RadioButton mRadioForceTrue;
    @BindView(value=2139)
    public RadioButton mRadioForceFalse;
    /**
     * Filled in initWidget with the six show-type buttons only; the two force buttons are not in
     * it.
     */
    public List<RadioButton> radioButtons = new ArrayList<RadioButton>();
    /**
     * Null until a load result arrives; saveNotice creates a blank one if it is still null.
     */
    public UpdateConfig notice;
    // Keeps the show-type radio buttons mutually exclusive
    public CompoundButton.OnCheckedChangeListener radioCheckListener = new CompoundButton.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (checked) {
                for (RadioButton radioButton : radioButtons) {
                    // Unchecking the other buttons calls this listener again with checked false,
                    // which returns at once, so no loop arises.
                    if (compoundButton == radioButton) continue;
                    radioButton.setChecked(false);
                }
            }
        }
    };
    /**
     * actionNames and actionValues are parallel arrays: the label at index i pairs with the value
     * at index i. For example, "Jump browser" maps to 2.
     */
    public String[] actionNames = new String[]{"No action", "Adicionar grupo QQ", "Jump browser", "Exit App", "Share content"};
    public int[] actionValues = new int[]{0, 1, 2, 3, 4};

    @Override
    public int getContentLayoutId() {
        return LayoutResources.activity_remote_notice;
    }

    @Override
    public boolean initArgs(Bundle bundle) {
        this.appId = bundle.getString("KEY_APP_ID");
        return super.initArgs(bundle);
    }

    @Override
    public void initData() {
        super.initData();
        this.showProgressDialog(this.getString(StringResources.loading), true);
        this.mViewModel.loadNotice(this.appId);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        this.setCommonTitle(this.getString(StringResources.title_remote_notice));
        this.setEnableLeftImage(true);
        this.setRightImage(IconResources.ic_save);
        this.setRightClick(view -> this.saveNotice());
        // All three spinners offer the same five actions.
        this.mPositiveAction.setActions(this.actionNames, this.actionValues);
        this.mCancelAction.setActions(this.actionNames, this.actionValues);
        this.mNeutralAction.setActions(this.actionNames, this.actionValues);
        this.radioButtons.add(this.mRadioShowTypeToast);
        this.radioButtons.add(this.mRadioShowTypeDialog);
        this.radioButtons.add(this.mRadioShowTypeCustomDialog);
        this.radioButtons.add(this.mRadioShowTypeIosDialog);
        this.radioButtons.add(this.mRadioShowTypeWebDialog);
        this.radioButtons.add(this.mRadioShowTypeHtmlDialog);
        // Only the show-type buttons get the exclusivity listener; the force pair is left alone.
        for (RadioButton radioButton : this.radioButtons) {
            radioButton.setOnCheckedChangeListener(this.radioCheckListener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void subscriberToModel() {
        super.subscriberToModel();
        this.mViewModel.saveNoticeResult.observe(this, this::onSaveResult);
        this.mViewModel.noticeResult.observe(this, this::onNoticeLoaded);
    }

    public void onSaveResult(ApiResponse<Object> result) {
        this.dismissProgressDialog();
        // A null result counts as a failed save.
        if (result == null) {
            ToastUtils.showError(StringResources.save_error);
            return;
        }
        if (result.success()) {
            ToastUtils.showSuccess(StringResources.save_success);
            this.finish();
        } else {
            ToastUtils.show(result.getMsg());
        }
    }

    public void onNoticeLoaded(ApiResponse<UpdateConfig> result) {
        this.dismissProgressDialog();
        // A null result or an empty success both fall through to a blank UpdateConfig, so the form
        // is still filled. A failed load shows the server message and closes the screen without
        // filling it.
        if (result != null) {
            if (result.success()) {
                this.notice = result.getResult();
                if (this.notice == null) {
                    this.notice = new UpdateConfig();
                }
            } else {
                ToastUtils.show(result.getMsg());
                this.finish();
                return;
            }
        } else {
            this.notice = new UpdateConfig();
        }
        this.fillForm();
    }

    /**
     * Copies notice into the form. A show type outside the six constants leaves every show-type
     * button unchecked. A force type of 0 checks mRadioForceTrue, 1 checks mRadioForceFalse, and
     * any other value checks neither. The auto-tips switch is on only when autoTips is exactly 1.
     */
    public final void fillForm() {
        this.mEditTitle.setText(this.notice.getTitle());
        this.mEditMessage.setText(this.notice.getMessage());
        this.mEditPositive.setText(this.notice.getPositiveText());
        this.mEditNeutral.setText(this.notice.getNeutralText());
        this.mEditCancel.setText(this.notice.getCancelText());
        this.mEditCancelActionExt.setText(this.notice.getCancelExt());
        this.mEditNeutralActionExt.setText(this.notice.getNeutralExt());
        this.mEditActionExt.setText(this.notice.getExt());
        switch (this.notice.getShowType()) {
            case UpdateConfig.SHOW_TYPE_TOAST: {
                this.mRadioShowTypeToast.setChecked(true);
                break;
            }
            case UpdateConfig.SHOW_TYPE_DIALOG: {
                this.mRadioShowTypeDialog.setChecked(true);
                break;
            }
            case UpdateConfig.SHOW_TYPE_CUSTOM_DIALOG: {
                this.mRadioShowTypeCustomDialog.setChecked(true);
                break;
            }
            case UpdateConfig.SHOW_TYPE_IOS_DIALOG: {
                this.mRadioShowTypeIosDialog.setChecked(true);
                break;
            }
            case UpdateConfig.SHOW_TYPE_WEB_DIALOG: {
                this.mRadioShowTypeWebDialog.setChecked(true);
                break;
            }
            case UpdateConfig.SHOW_TYPE_HTML_DIALOG: {
                this.mRadioShowTypeHtmlDialog.setChecked(true);
                break;
            }
        }
        int forceType = this.notice.getForceType();
        if (forceType == 0) {
            this.mRadioForceTrue.setChecked(true);
        } else if (forceType == 1) {
            this.mRadioForceFalse.setChecked(true);
        }
        this.mSwitchAutoTips.setChecked(this.notice.getAutoTips() == 1);
        // Each spinner gets its listener just before its stored action is applied: positive drives
        // mActionExtLayout, cancel drives mActionCancelExtLayout, and neutral drives
        // mActionNeutralExtLayout.
        this.mPositiveAction.setOnItemSelectedListener((position, action) -> this.applyActionVisibility(action, this.mActionExtLayout));
        this.mPositiveAction.setCurrAction(this.notice.getActionType());
        this.mCancelAction.setOnItemSelectedListener((position, action) -> this.applyActionVisibility(action, this.mActionCancelExtLayout));
        this.mCancelAction.setCurrAction(this.notice.getCancelActionType());
        this.mNeutralAction.setOnItemSelectedListener((position, action) -> this.applyActionVisibility(action, this.mActionNeutralExtLayout));
        this.mNeutralAction.setCurrAction(this.notice.getNeutralActionType());
        // An empty stored colour leaves the theme-colour field as it is.
        if (CollectionUtils.isNotEmpty(this.notice.getThemeColor())) {
            this.mEditThemeColor.setText(this.notice.getThemeColor());
        }
    }

    /**
     * Actions 1, 2 and 4 show the extra field with a hint for that action; 3 and any other value
     * hide it.
     */
    public final void applyActionVisibility(int action, TextInputLayout layout) {
        switch (action) {
            case UpdateConfig.ACTION_QQ: {
                layout.setVisibility(View.VISIBLE);
                layout.setHint("Please enter the QQ group key (please apply for Baidu QQ group official website)\uff09");
                break;
            }
            case UpdateConfig.ACTION_BROWSER: {
                layout.setVisibility(View.VISIBLE);
                layout.setHint("Please enter the URL that you need to jump");
                break;
            }
            case UpdateConfig.ACTION_EXIT: {
                layout.setVisibility(View.GONE);
                break;
            }
            default: {
                layout.setVisibility(View.GONE);
                break;
            }
            // Although listed after default, this case still matches by value, and as the last
            // case it needs no break.
            case UpdateConfig.ACTION_SHARE: {
                layout.setVisibility(View.VISIBLE);
                layout.setHint("Please enter the sharing content");
            }
        }
    }

    /**
     * Copies every field back into notice. For the show type, the first checked button in this
     * fixed order wins, and if none is checked the previous show type stays. The same holds for
     * the force type when neither button is checked. The colour and message checks come after the
     * copy, so a rejected save still leaves the typed values in notice.
     */
    public final void saveNotice() {
        if (this.notice == null) {
            this.notice = new UpdateConfig();
        }
        this.notice.setTitle(this.mEditTitle.getText().toString());
        this.notice.setMessage(this.mEditMessage.getText().toString());
        this.notice.setCancelText(this.mEditCancel.getText().toString());
        this.notice.setPositiveText(this.mEditPositive.getText().toString());
        this.notice.setNeutralText(this.mEditNeutral.getText().toString());
        this.notice.setNeutralExt(this.mEditNeutralActionExt.getText().toString());
        this.notice.setCancelExt(this.mEditCancelActionExt.getText().toString());
        this.notice.setExt(this.mEditActionExt.getText().toString());
        this.notice.setActionType(this.mPositiveAction.getCurrAction());
        this.notice.setCancelActionType(this.mCancelAction.getCurrAction());
        this.notice.setNeutralActionType(this.mNeutralAction.getCurrAction());
        if (this.mRadioShowTypeToast.isChecked()) {
            this.notice.setShowType(UpdateConfig.SHOW_TYPE_TOAST);
        } else if (this.mRadioShowTypeDialog.isChecked()) {
            this.notice.setShowType(UpdateConfig.SHOW_TYPE_DIALOG);
        } else if (this.mRadioShowTypeCustomDialog.isChecked()) {
            this.notice.setShowType(UpdateConfig.SHOW_TYPE_CUSTOM_DIALOG);
        } else if (this.mRadioShowTypeIosDialog.isChecked()) {
            this.notice.setShowType(UpdateConfig.SHOW_TYPE_IOS_DIALOG);
        } else if (this.mRadioShowTypeWebDialog.isChecked()) {
            this.notice.setShowType(UpdateConfig.SHOW_TYPE_WEB_DIALOG);
        } else if (this.mRadioShowTypeHtmlDialog.isChecked()) {
            this.notice.setShowType(UpdateConfig.SHOW_TYPE_HTML_DIALOG);
        }
        if (this.mRadioForceTrue.isChecked()) {
            this.notice.setForceType(0);
        } else if (this.mRadioForceFalse.isChecked()) {
            this.notice.setForceType(1);
        }
        this.notice.setAutoTips(this.mSwitchAutoTips.isChecked() ? 1 : 0);
        // Color.parseColor throws on text it cannot parse, including an empty field, so the colour
        // must parse before anything is sent. The colour is stored only after it parses.
        try {
            Color.parseColor(this.mEditThemeColor.getText().toString());
            this.notice.setThemeColor(this.mEditThemeColor.getText().toString());
        }
        catch (Throwable throwable) {
            ToastUtils.show("Analyze the color error, please check\uff01");
            return;
        }
        // Of the text fields, only the message is required before sending.
        if (CollectionUtils.isEmpty(this.notice.getMessage())) {
            ToastUtils.show("Please fill in the full content");
            return;
        }
        this.showProgressDialog(StringResources.save_ing);
        // Dismissed in onSaveResult when the save result arrives.
        this.mViewModel.saveNotice(this.appId, this.notice);
    }

    /**
     * Returns the live show-type button list, not a copy.
     */
    public static List getRadioButtons(RemoteNoticeActivity activity) {
        return activity.radioButtons;
    }
}
