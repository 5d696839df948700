/*
 * Scans a code with the camera and returns its text to the caller. The camera starts in onStart
 * and scanning in onResume; the camera stops in onStop and the view is released in onDestroy. On a
 * hit the device vibrates and the text goes back as the "result" extra with RESULT_OK. If the
 * camera cannot open, a dialog explains this. The back button closes the screen and the light
 * button toggles the flashlight.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;

public class ScanCodeActivity extends BaseActivity implements View.OnClickListener, QRCodeView.Delegate {
    private QRCodeView qrCodeView;
    private ImageView backButton;
    private ImageView lightButton;
    /**
     * Tracks the flashlight state, because the view is only told to open or close; it starts off.
     */
    private boolean lightOn;

    @Override
    public final void onScanQRCodeOpenCameraError() {
        MYAlertDialog errorDialog = new MYAlertDialog(this, R.string.tips);
        errorDialog.setMessage(R.string.order_refund_scan_code_error);
        errorDialog.setPositiveButton(ResourceUtils.getString(R.string.confirm), new ScanCodeExitListener(this));
        errorDialog.show();
    }

    @Override
    public final void onScanQRCodeSuccess(String s) {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        // The starting intent is reused as the result, so its extras go back to the caller with
        // "result" added.
        Intent intent = getIntent();
        intent.putExtra("result", s);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back_btn:
                this.finish();
                break;
            case R.id.return_light_btn:
                if (this.lightOn) {
                    qrCodeView.closeFlashlight();
                    this.lightOn = false;
                } else {
                    this.lightOn = true;
                    qrCodeView.openFlashlight();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.scan_code_main_view);
        this.qrCodeView = (ZXingView) findViewById(R.id.zxingview);
        this.backButton = (ImageView) findViewById(R.id.return_back_btn);
        this.lightButton = (ImageView) findViewById(R.id.return_light_btn);
        this.qrCodeView.setDelegate(this);
        this.backButton.setOnClickListener(this);
        this.lightButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The scan view is released before the activity's own teardown.
        this.qrCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStart always runs before onResume, so the camera is already started when scanning
        // begins.
        this.qrCodeView.startSpot();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.qrCodeView.startCamera();
    }

    @Override
    protected void onStop() {
        // The camera stops whenever the screen is hidden, and onStart reopens it.
        this.qrCodeView.stopCamera();
        super.onStop();
    }
}
