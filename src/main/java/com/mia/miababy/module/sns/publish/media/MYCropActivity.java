/*
 * Loads the image at the intent's data URI, decodes it with a sample factor based on 1024 px,
 * applies its EXIF rotation and shows it in a ClipImageLayout for cropping. saveCroppedImage
 * renders the zoom view, cuts out its clip rectangle, compresses it and writes the bytes to the
 * path passed in MediaStore.EXTRA_OUTPUT. saveAndFinish returns that path as the result. The
 * decoded bitmap belongs to this activity and is recycled in onDestroy.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.sns.publish.other.ClipImageLayout;
import com.mia.miababy.utils.AppUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SwipeBackDisabled
public class MYCropActivity extends BaseActivity {

    private Uri sourceUri;
    /**
     * The destination given by the caller; the same string is sent back as the result.
     */
    String outputPath;
    private View discardButton;
    Button saveButton;
    private View rotateButton;
    /**
     * Holds the decoded source, replaced by a rotated copy when the EXIF data asks for rotation.
     */
    Bitmap bitmap;
    ClipImageLayout clipImageLayout;
    private final String TAG = "MYCropActivity";

    /**
     * Returns outputPath on success and null on any exception, so callers need only a null check.
     */
    final String saveCroppedImage() {
        try {
            // The drawing cache captures the view as displayed, including the user's zoom and pan.
            this.clipImageLayout.getZoomImageView().setDrawingCacheEnabled(true);
            this.clipImageLayout.getZoomImageView().buildDrawingCache();
            Bitmap bitmap = this.clipImageLayout.getZoomImageView().getDrawingCache();
            Rect rect = this.clipImageLayout.getZoomImageView().getClipRect();
            Bitmap finalBmp = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.right, rect.bottom);
            this.clipImageLayout.getZoomImageView().setDrawingCacheEnabled(false);
            if(null != bitmap) {
                bitmap.recycle();
            }

            // The compressed bytes overwrite any file already at outputPath.
            byte data[] = BitmapUtils.compressToBytes(finalBmp, 307200);
            FileOutputStream outputStream = new FileOutputStream(outputPath);
            outputStream.write(data);
            outputStream.close();
            if(null != finalBmp) {
                finalBmp.recycle();
            }
            return outputPath;
        }
        catch (Exception e) {
            // Every failure collapses to null, including a missing outputPath, because a
            // FileOutputStream for a null path throws.
            return null;
        }
    }

    final void saveAndFinish() {
        if (saveCroppedImage() != null) {
            Intent intent = new Intent();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputPath);
            setResult(RESULT_OK, intent);
            this.finish();
        } else {
            AppUtils.showToastRes(R.string.crop_fail);
            setResult(RESULT_CANCELED, getIntent());
        }
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cropimage_new);
        rotateButton = this.findViewById(R.id.rotate90);
        saveButton = (Button) this.findViewById(R.id.save);
        discardButton = this.findViewById(R.id.discard);
        discardButton.setOnClickListener(new CropCancelClickListener(this));
        saveButton.setOnClickListener(new CropSaveClickListener(this));
        this.findViewById(R.id.rotate90).setOnClickListener(new CropRotateClickListener(this));
        this.clipImageLayout = (ClipImageLayout) this.findViewById(R.id.clipImageLayout);
        this.clipImageLayout.setHorizontalPadding(0);

        // adjust the clip size
        int clipSize = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(75.0F) - DensityUtil.getStatusBarHeight())/2;
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) this.rotateButton.getLayoutParams();
        // Integer math multiplies first, so clipSize 390 gives a margin of 780/7 = 111 and a
        // button side of 1170/7 = 167.
        rp.bottomMargin = clipSize * 2/7;
        rp.width = clipSize * 3/7;
        rp.height = clipSize * 3/7;
        this.rotateButton.setLayoutParams(rp);
        sourceUri = getIntent().getData();
        outputPath = getIntent().getStringExtra(MediaStore.EXTRA_OUTPUT);
        InputStream is = null;
        try {
            is = getContentResolver().openInputStream(sourceUri);
            BitmapFactory.Options option = new BitmapFactory.Options();
            // The first pass reads only the dimensions. The stream is then closed and reopened,
            // because decoding consumes it.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, option);
            is.close();
            int sample = 1;
            // For example, 3000x2000 takes the larger side: round(3000/1024 = 2.93) = 3. Images
            // within 1024 on both sides keep sample 1.
            if(option.outHeight > 1024 || option.outWidth > 1024) {
                sample = option.outWidth < option.outHeight ? Math.round(option.outHeight/1024f) : Math.round(option.outWidth/1024f);
            }
            option = new BitmapFactory.Options();// reset it.
            option.inSampleSize = sample;
            is = getContentResolver().openInputStream(sourceUri);
            bitmap = BitmapFactory.decodeStream(is, null, option);
            is.close();
        }
        catch (FileNotFoundException e) {
            // A failed open or decode leaves bitmap null, which the check below handles.
            Log.e(TAG, "file " + sourceUri + " not found");
        }
        catch (IOException e) {
            Log.e(TAG, "file " + sourceUri + " not found");
        }

        if(bitmap != null) {
            try {
                String filePath = this.sourceUri.getPath();
                if(!this.sourceUri.toString().startsWith("file:///")){
                    Cursor cursor = getContentResolver().query(sourceUri, null, null, null,null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToNext();
                        filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    }
                }

                if (filePath != null) {
                    ExifInterface exif = new ExifInterface(filePath);
                    // Only the three rotation values map to an angle; any other orientation value
                    // leaves 0, meaning no rotation.
                    int rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    float angle = 0;

                    switch (rotate) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            angle = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            angle = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            angle = 270;
                            break;
                    }
                    if (angle > 0)
                        this.bitmap = BitmapUtils.rotateBitmap(this.bitmap, angle);
                }
            }catch (Exception e){
                // EXIF problems do not stop the crop; the image is then shown unrotated.
                e.printStackTrace();
            }

            this.clipImageLayout.setImageBitmap(this.bitmap);
        }else {
            // If nothing could be decoded, the activity toasts, sets a cancelled result and
            // closes.
            AppUtils.showToastRes(R.string.crop_fail);
            setResult(RESULT_CANCELED, getIntent());
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check avoids recycling the same bitmap twice.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }
}
