/*
 * Extends the common MVVM view model with control of the ActivityTrackerFloatView overlay.
 * showFloatWindow works as a toggle while ActivityTrackerService is running: it dismisses the view
 * if it is showing, and otherwise shows it once overlay permission is granted. When the service is
 * not running, it hands off to showFloatWindowIfNeeded. That method shows the view only if the
 * service is running and the view is hidden. Otherwise it falls back to OverlayPermissionChecker
 * or to a confirm dialog, and returns false when the user still has to act.
 */
package com.fenmetra.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.fenmetra.R;
import com.fenmetra.service.ActivityTrackerService;
import com.fenmetra.widget.ActivityTrackerFloatView;

import unnamed.FloatWindowHelper;
import unnamed.PopupPermissionHelper;
import unnamed.ToastHelper;
import unnamed.OverlayPermissionChecker;
import unnamed.OverlayPermissionUtils;

public class BaseViewModel extends com.fenmetra.common.app.mvvm.BaseViewModel {

    protected FloatWindowHelper getFloatWindowHelper() {
        return FloatWindowHelper.getInstance();
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void destroy() {
    }

    public void showFloatWindow(Activity context) {
        if (ActivityTrackerService.isRunning()) {
            if (ActivityTrackerFloatView.getInstance().isShowing()) {
                ActivityTrackerFloatView.getInstance().dismiss();
            } else {
                // From Android M on, drawing over other apps is a user setting. Without it the
                // view cannot be shown, so the user is sent to the system overlay screen with
                // request code 997, and nothing is shown in this call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                    // Any exception from starting the settings screen, such as no activity
                    // handling the intent, is printed and swallowed, and the view stays hidden.
                    try {
                        context.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"), 997);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The warning toast only adds a notice; the view is shown whether or not the
                    // check passes.
                    if (PopupPermissionHelper.checkPermission()) {
                        ToastHelper.showToast("由于小米系统限制，需要手动允许“后台弹出界面”权限，否则可能会影响正常使用！");
                    }
                    ActivityTrackerFloatView.getInstance().show(context);
                }
            }
        } else {
            showFloatWindowIfNeeded(context);
        }
    }

    public boolean showFloatWindowIfNeeded(Activity context) {
        // Stays true unless the permission checker or the dialog branch below changes it.
        boolean result = true;
        // If the service is running but the view is already showing, control falls to the branches
        // below instead of dismissing the view.
        if (ActivityTrackerService.isRunning() && !ActivityTrackerFloatView.getInstance().isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                try {
                    context.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"), 997);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ActivityTrackerFloatView.getInstance().show(context);
            }
        } else if (OverlayPermissionUtils.canDrawOverlays(context)) {
            result = OverlayPermissionChecker.check(context);
        } else {
            // The dialog is asynchronous, so false is returned at once; only the positive button
            // requests the permission, and cancel just closes the dialog.
            new AlertDialog.Builder(context)
                    .setTitle(R.string.tips)
                    .setMessage(R.string.open_float_windows_tips)
                    .setPositiveButton(R.string.title_true, (dialog, whichButton) -> OverlayPermissionUtils.requestPermission(context))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            result = false;
        }
        return result;
    }
}
