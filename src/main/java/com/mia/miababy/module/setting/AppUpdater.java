/*
 * Holds the state of one app update and drives it. showUpdateDialog presents the new version in a
 * VersionUpdateDialog that calls back through UpdateActions. startDownload shows a non-cancelable
 * progress dialog and starts an ApkDownloadTask, and exitApp returns to HomeActivity. The task and
 * DownloadProgressHandler read and write this object's package-visible fields directly.
 */
package com.mia.miababy.module.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYVersion;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.io.File;

public final class AppUpdater implements UpdateActions {
    private String apkFileName = "shopapp.apk";
    @SuppressLint("HandlerLeak")
    Handler progressHandler = new DownloadProgressHandler(this);

    Context context;
    MYVersion version;
    File apkFile;

    SeekBar progressBar;

    public AppUpdater(Context context, MYVersion version) {
        this.context = context;
        this.version = version;
        // The APK always goes to the same name in the public Downloads folder, so each download
        // replaces the previous one.
        this.apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkFileName);
    }

    public final void showUpdateDialog() {
        VersionUpdateDialog dialog = new VersionUpdateDialog(this.context, this);
        dialog.showVersion(version);
        dialog.show();
    }

    /**
     * 退出程序
     */
    @Override
    public final void exitApp() {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP removes activities above an existing HomeActivity, and the intent carries
        // exit=true for it to read.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("exit", true);
        context.startActivity(intent);
    }

    MYAlertDialog downloadDialog;
    TextView progressText;
    int downloadProgress;

    /**
     * 开始下载
     */
    @Override
    public final void startDownload() {
        // The bar and text are created before the task starts, because the handler's first
        // messages use them.
        View progressView = View.inflate(this.context, R.layout.update_version_download_dialog, null);
        progressText = (TextView) progressView.findViewById(R.id.update_version_download_progress_text);
        progressBar = (SeekBar) progressView.findViewById(R.id.update_version_download_seek_bar);
        // Disabled so the user cannot drag the progress position.
        progressBar.setEnabled(false);

        downloadDialog = new MYAlertDialog(this.context, R.string.downloading);
        downloadDialog.setView(progressView);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        new ApkDownloadTask(this).execute();
    }
}
