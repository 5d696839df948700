/*
 * Picks one of two camera controllers by API level and ties its lifetime to resume and pause. The
 * controller it makes gets this activity as its photo listener, which ends the activity through
 * onPhotoSaved. Camera2ViewControler also calls showCropSquare to shade the preview outside the
 * saved square.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

/**
 * The in-app camera: takes one square photo and returns its path in the "output" extra with
 * RESULT_OK. The Camera2 controller serves API 21 and later, the old camera API the rest. The tip
 * passed as "mia.take.photo.tip" shows above the shutter.
 */
@SwipeBackDisabled
public class CameraPictureActivity extends BaseActivity implements OnPhotoSavedListener {

    /**
     * After onCreate exactly one of these two is non-null, chosen by the SDK level.
     */
    private Camera2ViewControler camera2Controler;
    private CameraViewControler cameraControler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_picture_activity);

        TextView tipView = (TextView) findViewById(R.id.camera_tip);
        String tip = getIntent().getStringExtra("mia.take.photo.tip");
        // A missing or empty tip hides the label entirely.
        if (TextUtils.isEmpty(tip)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setText(tip);
        }

        View root = findViewById(R.id.camera_root);
        // The Camera2 API needs API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            camera2Controler = new Camera2ViewControler(this, root);
            camera2Controler.photoListener = this;
        } else {
            cameraControler = new CameraViewControler(this, root);
            cameraControler.photoListener = this;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera opens on every resume and is closed again in onPause.
        if (camera2Controler != null) {
            camera2Controler.start();
        } else {
            cameraControler.start();
        }
    }

    @Override
    protected void onPause() {
        // The controller is stopped before super.onPause runs.
        if (camera2Controler != null) {
            camera2Controler.stop();
        } else {
            cameraControler.stop();
        }
        super.onPause();
    }

    /**
     * Shades the preview above and below the square that the photo keeps.
     */
    final void showCropSquare(int top, int size) {
        View topMask = findViewById(R.id.camera_mask_top);
        View bottomMask = findViewById(R.id.camera_mask_bottom);
        FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) topMask.getLayoutParams();
        topParams.height = top;
        topMask.setLayoutParams(topParams);
        FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) bottomMask.getLayoutParams();
        // The bottom mask starts at top + size and has the same height as the top mask, which
        // covers the rest because the square is centred: for a 1440-pixel view, 180 + 1080 + 180 =
        // 1440.
        bottomParams.topMargin = top + size;
        bottomParams.height = top;
        bottomMask.setLayoutParams(bottomParams);
    }

    @Override
    public void onPhotoSaved(String path) {
        Intent intent = new Intent();
        intent.putExtra("output", path);
        setResult(RESULT_OK, intent);
        finish();
    }
}
