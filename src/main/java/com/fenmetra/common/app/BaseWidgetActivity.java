/*
 * Base activity that owns at most one ProgressDialog at a time, as either a spinner or a
 * horizontal bar, and offers progress updates and dismissal. A show call while mDialog is set does
 * nothing. The string show method and the dismiss method carry ObserveLiveData, so view-model
 * LiveData drives them through the generated register class. isUserCancel separates dismissals
 * made by dismissProgressDialog from all others, and only the others reach the onDismiss hook.
 */
package com.fenmetra.common.app;

import android.app.ProgressDialog;
import androidx.annotation.StringRes;

import com.fenmetra.common.app.mvvm.BaseViewModel;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import top.niunaijun.livedata.annotations.ObserveLiveData;

/**
 * 所有Activity的基类
 *
 */
public class BaseWidgetActivity extends SwipeBackActivity {

    private ProgressDialog mDialog = null;
    /**
     * This is false only while dismissProgressDialog closes the dialog. Any other dismissal of the
     * open dialog, such as a back-key cancel, makes the listener run onDismiss. The listener runs
     * later, so a dialog that is no longer mDialog by then leaves the newer one alone.
     */
    private boolean isUserCancel = true;

    /**
     * 进度条Waiting对话框
     */
    public void showProgressDialog(String strMsg, boolean canBeCancel) {
        // Reset before the guard so a dialog opened after a dismissProgressDialog call reports
        // user dismissals again.
        isUserCancel = true;
        // Also refuses to show for a finishing or destroyed activity, where adding a dialog window
        // would fail.
        if (mDialog == null && !isFinishing() && !isDestroyed()) {
            mDialog = new ProgressDialog(this);
            // 设置风格，水平还是圆形，可设置进度值
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 设置条目内容
            mDialog.setMessage(strMsg);
            // 设置是否还可以进度
            mDialog.setIndeterminate(true);
            // 设置是否可以取消
            mDialog.setCancelable(canBeCancel);
            mDialog.setCanceledOnTouchOutside(false);
            // 监听 取消、确定 按钮点击和dialog取消消息
            mDialog.setOnDismissListener(dialog -> {
                // Example: the back key cancels the dialog, the flag is true and the dialog is
                // still mDialog, so onDismiss clears mDialog. Without this step the stale
                // reference would block every later show.
                if (isUserCancel && dialog == mDialog) {
                    onDismiss();
                }
            });
            mDialog.show();
        }
    }

    public void showProgressDialog(@StringRes int message) {
        // Resolves the string resource and always creates a non-cancelable spinner.
        this.showProgressDialog(getResources().getString(message), false);
    }

    @ObserveLiveData(field = "mShowProcessDialog", target = BaseViewModel.class)
    public void showProgressDialog(String strMsg) {
        this.showProgressDialog(strMsg, false);
    }

    /**
     * 展示进度条
     */
    public void showProgressDialog(String strMsg, int maxValue) {
        // Same reset as the spinner variant; this dialog is never cancelable, so it closes only
        // through code.
        isUserCancel = true;
        if (mDialog == null && !isFinishing() && !isDestroyed()) {
            mDialog = new ProgressDialog(this);
            // 设置风格，水平还是圆形，可设置进度值
            mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // 设置条目内容
            mDialog.setMessage(strMsg);
            // 设置最大进度值
            mDialog.setMax(maxValue);
            // 设置是否可以取消
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            // 监听 取消、确定 按钮点击和dialog取消消息
            mDialog.setOnDismissListener(dialog -> {
                if (isUserCancel && dialog == mDialog) {
                    onDismiss();
                }
            });
            mDialog.show();
        }
    }

    public void showProgressDialog(@StringRes int message, int maxValue) {
        this.showProgressDialog(getString(message), maxValue);
    }

    /**
     * 设置进度条进度
     */
    public void setProgressMessage(int progress) {
        // With max 100, setting 40 draws the bar at 40 percent; with no dialog open the call is
        // ignored.
        if (mDialog != null) {
            mDialog.setProgress(progress);
        }
    }

    @ObserveLiveData(field = "mDismissProcessDialog", target = BaseViewModel.class)
    public void dismissProgressDialog() {
        // Cleared before dismiss because the dismiss listener runs later and has to see the
        // programmatic flag.
        isUserCancel = false;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Subclasses override this to react to a user-side dismissal; by default it only drops the
     * reference so a new dialog can be shown.
     */
    protected void onDismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses an open dialog so its window does not outlive the destroyed activity.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
