/*
 * Downloads the new APK on a background thread and then installs it on the UI thread. downloadApk
 * deletes any earlier file, streams the owner's version URL into the owner's apkFile, stores the
 * percentage in owner.downloadProgress and posts messages 0 (start), 1 (progress) and 2 (finished)
 * to owner.progressHandler. onPostExecute closes the owner's download dialog. Unless
 * AppInitializer reports a non-main package, it then compares the first signing certificate of the
 * installed app with that of the downloaded archive, and launches the installer only when both
 * exist and match. All state the task reads or writes lives on the AppUpdater that created it.
 */
package com.mia.miababy.module.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

final class ApkDownloadTask extends AsyncTask {

    /**
     * Supplies the target file, download URL, context and dialog, and receives the progress value
     * that the handler displays.
     */
    final AppUpdater owner;

    ApkDownloadTask(AppUpdater owner) {
        this.owner = owner;
    }

    /**
     * Returns true only when the whole stream was copied without an exception; any failure (bad
     * URL, timeout, I/O) is printed and yields false, leaving whatever was already written in
     * apkFile.
     */
    private Boolean downloadApk() {
        try {
            //首先删除已经存在的文件
            owner.apkFile.delete();
            URL url = new URL(owner.version.url);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(10000);
            connection.connect();
            // Percent is derived from this header length, e.g. after 512000 of 2048000 bytes,
            // 512000 * 100 / 2048000 = 25; multiplying in long before dividing keeps integer
            // precision and avoids int overflow on large files.
            long total = connection.getContentLength();

            // Message 0 makes the handler set the bar's maximum to 100 before any progress
            // arrives.
            Message msg = new Message();
            msg.what = 0;
            owner.progressHandler.sendMessage(msg);

            BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(owner.apkFile));
            // Reads in chunks of up to 100 KB; read returns -1 at end of stream, which ends the
            // loop.
            byte[] bs = new byte[1024*100];
            int len ;
            long downloadBytes = 0;
            while ((len = inputStream.read(bs)) > 0){
                outputStream.write(bs, 0, len);
                downloadBytes += len;
                owner.downloadProgress = (int)(downloadBytes * 100 / total);

                Message progressMsg = new Message();
                progressMsg.what = 1;
                // Each progress message is delivered 500 ms later, and the handler reads the
                // shared field at delivery time, so the bar shows the latest percentage rather
                // than the one at send time.
                owner.progressHandler.sendMessageDelayed(progressMsg, 500);
            }

            Message downloadFinishMsg = new Message();
            downloadFinishMsg.what = 2;
            owner.progressHandler.sendMessage(downloadFinishMsg);

            inputStream.close();
            outputStream.close();

            connection.disconnect();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return downloadApk();
    }

    @Override
    protected void onPostExecute(Object o) {
        // result is the Boolean that downloadApk returns, which is always true or false, so
        // unboxing never sees null.
        Boolean result = (Boolean) o;
        // The dialog is closed before the result is checked, so it also disappears when the
        // download failed.
        if(owner.downloadDialog != null){
            owner.downloadDialog.cancel();
        }

        try {
            boolean verifyAPK = true;
            if (!result) {
                return;
            }
            // The signature check runs only for the main package; otherwise verifyAPK stays true
            // and the APK goes straight to the installer.
            if(!AppInitializer.isNotMainPackage()){
                Context context = owner.context;
                String apkPath = owner.apkFile.toString();

                // 已安装的本应用的签名
                String installedSign = null;
                // Finds this app's own entry among the installed packages and keeps the character
                // form of its first signature.
                List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
                if (installedPackages != null) {
                    Iterator<PackageInfo> iterator = installedPackages.iterator();
                    while (iterator != null && iterator.hasNext()) {
                        PackageInfo info = iterator.next();
                        if (info != null && context.getPackageName().equals(info.packageName)
                                && info.signatures != null && info.signatures.length > 0) {
                            System.out.println("----------------------" + info.signatures[0].toCharsString());
                            installedSign = info.signatures[0].toCharsString();
                            break;
                        }
                    }
                }

                // 任一签名取不到或两个签名不一致时，不安装
                String apkSign = null;
                if (!TextUtils.isEmpty(apkPath)) {
                    PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
                    if (archiveInfo != null && archiveInfo.signatures != null && archiveInfo.signatures.length > 0) {
                        apkSign = archiveInfo.signatures[0].toCharsString();
                    }
                }
                // Install is refused, with a toast, when either signature is missing or the two
                // differ.
                if (TextUtils.isEmpty(installedSign) || TextUtils.isEmpty(apkSign) || !installedSign.equals(apkSign)) {
                    AppUtils.showToastRes(R.string.sign_different);
                    verifyAPK = false;
                }
            }

            if (verifyAPK) {
                //  自动安装
                try {
                    // ACTION_VIEW with the APK MIME type on a file Uri hands the archive to the
                    // system package installer.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(owner.apkFile), "application/vnd.android.package-archive");
                    owner.context.startActivity(intent);
                }catch (Exception e){}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
