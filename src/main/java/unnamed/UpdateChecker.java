/*
 * Asks the server for the latest app version and, when one is returned, shows a dialog that either
 * downloads and installs the APK or opens its URL in a browser. startUpdateCheck must be called
 * first, because it sets the weak activity reference and the Timer that the other methods use,
 * then sends the first request and schedules one retry. Each response either ends the check
 * through releaseResources or passes the VersionInfo to showUpdateDialog, where the apkFile guard
 * lets only the first usable answer build a dialog. The dialog's update button reports download
 * progress through a DownloadListener and installs the finished file.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.fenmetra.App;
import com.fenmetra.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateChecker {

    /**
     * Destination of the download; once it is set, it also marks that a dialog has been shown.
     */
    public File apkFile;

    /**
     * A weak reference does not keep the activity alive while a request or the timer is pending;
     * once the activity is cleared, showUpdateDialog returns early.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Created in startUpdateCheck and cancelled by the retry task itself, by releaseResources, or
     * once a dialog has been built.
     */
    public Timer timer;

    public UpdateChecker() {
    }

    public static UpdateChecker create() {
        return new UpdateChecker();
    }

    /**
     * Requires startUpdateCheck to have set timer and activityRef first.
     */
    public final void releaseResources() {
        timer.cancel();
        activityRef.clear();
    }

    public final void requestVersionInfo() {

        ApiGateway.getInstance()
            .subscribe(ApiGateway.getInstance().getService().getLatestVersion(), new ObjectApiCallback<VersionInfo>() {

                @Override
                public void onResponse(ApiResponse<VersionInfo> response) {
                    // Status 2 and any other unsuccessful response both end the check without
                    // showing a dialog.
                    if (response.getStatus() == 2) {
                        releaseResources();
                    } else if (response.success()) {
                        showUpdateDialog(response.getResult());
                    } else {
                        releaseResources();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Passing null makes showUpdateDialog return at its guard, so an error shows
                    // nothing and the timer's retry stays pending.
                    showUpdateDialog(null);
                }
            });

    }

    public final void showUpdateDialog(VersionInfo result) {

        Activity activity = activityRef.get();

        // Nothing is shown if the response had no result, the activity is gone, or a dialog was
        // already shown (apkFile is set then), as when a slow first request and the retry both
        // answer.
        if (result == null || activity == null || apkFile != null) return;

        apkFile = new File(App.getInstance().getCloudDir(), result.getVersionName() + "-" + result.getVersion() + ".apk");

        boolean isForce = result.getType() == 1;

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The listeners passed here are null; the real handlers are attached after show(), because
        // getButton returns null before the dialog is shown, and a listener set directly on the
        // button keeps the dialog open when the button is tapped.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, App.loadString(R.string.title_update), null, null);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, App.loadString(R.string.title_browser_update), null, null);
        dialog.setTitle(result.getName());
        dialog.setMessage(result.getContent());
        // Back presses and outside taps dismiss the dialog only when the version type is not 1.
        dialog.setCancelable(!isForce);
        dialog.show();

        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button browserButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        DownloadListener listener = new DownloadListener() {
            @Override
            public void onConnected(DownloadTask task, int current, int total) {

            }

            @Override
            public void onProgress(DownloadTask task, int current, int total) {
                // The progress text replaces the button label while the dialog stays open.
                button.setText(ProgressUtil.percent(current, total) + "%");
            }

            @Override
            public void onPaused(DownloadTask task, int current, int total) {
                button.setText("Prosseguir");
            }

            @Override
            public void onComplete(DownloadTask task) {
                button.setText("Instalar");
                IntentLauncher.installWithSignatureCheck(activityRef.get(), task.getFilePath());
            }

            @Override
            public void onError(DownloadTask task, Throwable e) {
                e.printStackTrace();
                ToastUtil.show(R.string.title_download_error);
                button.setText("Repetir");
            }

            @Override
            public void onRemoved(DownloadTask task) {

            }
        };

        button.setOnClickListener(view -> {

            // Each tap builds a task for the same URL and path, then looks up the stored task by
            // id and path to decide between installing and starting the download.
            DownloadTask task = DownloadManager.getInstance().createTask(result.getUrl());
            task.setPath(apkFile.getAbsolutePath());
            task.setListener(listener);

            int taskId = task.getTaskId();

            DownloadTask downloadTask = DownloadManager.getInstance().queryTask(taskId, apkFile.getAbsolutePath());

            // A finished apkFile is installed; otherwise the task with this id and path starts, or
            // goes on from where it stopped.
            if (DownloadUtil.isFinished(downloadTask)) {
                IntentLauncher.installWithSignatureCheck(activity, apkFile.getAbsolutePath());
            } else {
                DownloadManager.getInstance().startTask(taskId);
            }

        });


        browserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentLauncher.openInBrowser(activity, result.getUrl());
            }
        });

        // Cancels the pending retry, if it has not run yet, now that a dialog exists.
        timer.cancel();
    }

    public void startUpdateCheck(Activity context) {
        activityRef = new WeakReference<>(context);

        requestVersionInfo();

        timer = new Timer();

        // Retry once after 5 seconds unless the dialog has been shown. The timer then ends, so its
        // thread does not outlive the retry.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestVersionInfo();
                timer.cancel();
            }
        }, 5000);
    }

    /**
     * Requires apkFile, which is only set once showUpdateDialog has built a dialog; before that,
     * apkFile is null.
     */
    public final void downloadApk(String url, DownloadListener listener) {
        DownloadTask task = DownloadManager.getInstance().createTask(url);
        task.setPath(apkFile.getAbsolutePath());
        task.setListener(listener);
        task.start();
    }
}
