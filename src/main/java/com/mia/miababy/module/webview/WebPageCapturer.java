/*
 * Renders a web page offscreen and saves it as a JPEG. captureUrl attaches a reused ScrollView
 * holding an invisible WebView to the given parent and starts loading. CaptureWebViewClient then
 * calls captureView when the page finishes, detaches the container and passes the file path to the
 * stored callback.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.mia.miababy.files.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class WebPageCapturer {
    CaptureCallback callback;
    ScrollView container;

    static String captureView(View webView) {
        // Bitmap.createBitmap rejects zero sizes, so an unmeasured view still yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(webView.getMeasuredWidth(), 1), Math.max(webView.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        try {
            File file = StorageUtils.createUniqueFile(".jpg");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            String fileAbsolutePath = file.getAbsolutePath();

            return fileAbsolutePath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled on both paths, whether the file was written or the write failed.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        return null;
    }

    public final void captureUrl(ViewGroup container, String url, CaptureCallback callback) {
        // A null container or an empty URL does nothing, and the callback is never called.
        if (container != null && !TextUtils.isEmpty(url)) {
            this.callback = callback;
            // The container is reused, so the previous capture must have detached it before it is
            // added again.
            if (this.container == null) {
                this.container = new ScrollView(container.getContext());
            }

            WebView webView = new WebView(container.getContext());
            // INVISIBLE keeps the view laid out and measured, which captureView needs.
            webView.setVisibility(View.INVISIBLE);
            this.container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(this.container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webView.setWebViewClient(new CaptureWebViewClient(this));
            webView.loadUrl(url);
        }

    }
}
