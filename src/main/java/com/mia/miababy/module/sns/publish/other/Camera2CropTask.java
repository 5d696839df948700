/*
 * Turns a captured JPEG into a square photo file on a worker thread, keeping only the part of the
 * preview between the controller's cropTop and cropTop + cropSize. onPreExecute shows a loading
 * indicator. doInBackground then decodes, rotates, flips for the front camera, crops, scales and
 * writes the image. Finally, onPostExecute hides the indicator and either hands the path to
 * photoListener or restarts the preview.
 */
package com.mia.miababy.module.sns.publish.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ImageRotationUtils;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class Camera2CropTask extends AsyncTask<byte[], String, String> {
    final Camera2ViewControler controller;

    public Camera2CropTask(Camera2ViewControler controller) {
        this.controller = controller;
    }

    /**
     * Returns the absolute path of the written JPEG. It returns null when no file can be created,
     * when the bytes fail to decode, or when any step throws. Only args[0] is read.
     */
    private String cropPhoto(byte[]... args) {
        int newwidth;
        int newHeight;
        File file = StorageUtils.createUniqueFile(".jpg");
        if (file == null) {
            return null;
        }
        try {
            byte[] dataTakePhoto = args[0];

            // The EXIF rotation is read from the raw bytes because the decoded Bitmap carries
            // none. A positive degree is applied later with a Matrix.
            int degree = ImageRotationUtils.readRotationDegree(dataTakePhoto);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This bounds-only pass fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(dataTakePhoto, 0, dataTakePhoto.length, options);
            int originalHeight = options.outHeight;
            int originalWidth = options.outWidth;

            options.inJustDecodeBounds = false;
            // The sample size is the shorter side divided by 1024, rounded. For example, 4000×3000
            // gives round(2.93) = 3, and 1500×1200 gives round(1.17) = 1. The decoder may round
            // the value further down to a power of two.
            if (originalWidth > 1024 || originalHeight > 1024) {
                if (originalWidth > originalHeight) {
                    options.inSampleSize = Math.round(originalHeight / 1024f);
                } else {
                    options.inSampleSize = Math.round(originalWidth / 1024f);
                }
            } else {
                options.inSampleSize = 1;
            }
            Log.e("Camera2ViewControler", "originalfileWidth:" + originalWidth);
            Bitmap bitmap = BitmapFactory.decodeByteArray(dataTakePhoto, 0, dataTakePhoto.length, options);
            if (bitmap == null) {
                return null;
            }
            if (degree > 0) {
                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.setRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // Front-camera shots pass through BitmapFlipper after rotation and before cropping, so
            // the margins below are measured on the flipped image.
            if (controller.isFrontCamera) {
                bitmap = BitmapFlipper.flip(bitmap);
            }

            int height = bitmap.getHeight();
            int width = bitmap.getWidth();

            // Share of the preview cut off before and after the visible square
            float marginRate = (controller.cropTop * 1.0f) / controller.previewHeight;
            // For example, previewHeight 1000, cropSize 720 and cropTop 100 give marginRate 0.1
            // and endMarginRate (1000 - 720 - 100) / 1000 = 0.18.
            float endMarginRate = ((controller.previewHeight - controller.cropSize - controller.cropTop) * 1.0f) / controller.previewHeight;
            // The test is written as "not greater than zero", so negative values (square running
            // past the preview end) and NaN both become 0.
            if (!(endMarginRate > 0.0f)) {
                endMarginRate = 0.0f;
            }
            StringBuilder builder = new StringBuilder("CropRate:");
            builder.append(marginRate).append("==").append(endMarginRate);
            Bitmap resut = null;
            // The rates are applied along the longer side. For a 1200×1600 bitmap with the rates
            // above, newwidth = 160, newHeight = 288 and newImageHeitht = 1600 - 160 - 288 = 1152.
            if (height >= width) {
                newwidth = (int) (marginRate * height);
                newHeight = (int) (endMarginRate * height);
                int newImageHeitht = height - newwidth - newHeight;
                if (bitmap != null) {
                    Bitmap tmp;
                    if (!controller.isFrontCamera) {
                        Log.e("Camera2ViewControler", "cropY:" + newHeight + "=" + controller.cameraOrientation);
                        // A back camera at cameraOrientation 90 starts the crop at newwidth;
                        // otherwise it starts at newHeight. The front-camera branch swaps the two.
                        tmp = Bitmap.createBitmap(bitmap, 0, controller.cameraOrientation == 90 ? newwidth : newHeight, width, newImageHeitht, null, false);
                    } else {
                        Log.e("Camera2ViewControler", "cropY2:" + newHeight + "=" + controller.cameraOrientation);
                        tmp = Bitmap.createBitmap(bitmap, 0, controller.cameraOrientation == 90 ? newHeight : newwidth, width, newImageHeitht, null, false);
                    }
                    // The width × newImageHeitht strip is scaled to a square, so 1200×1152 becomes
                    // 1152×1152.
                    resut = Bitmap.createScaledBitmap(tmp, newImageHeitht, newImageHeitht, false);
                    if (resut != null) {
                        bitmap = resut;
                    }
                }
                Log.e("Camera2ViewControler", "cropY:" + newwidth);
                Log.e("Camera2ViewControler", "cropHeight:" + newImageHeitht);
            } else if (height < width) {
                newwidth = (int) (marginRate * width);
                newHeight = (int) (endMarginRate * width);
                int newImageWidth = width - newwidth - newHeight;
                if (bitmap != null) {
                    Bitmap bmp = !controller.isFrontCamera
                            ? Bitmap.createBitmap(bitmap, controller.cameraOrientation == 0 ? newwidth : newHeight, 0, newImageWidth, height, null, false)
                            : Bitmap.createBitmap(bitmap, controller.cameraOrientation == 180 ? newHeight : newwidth, 0, newImageWidth, height, null, false);
                    resut = Bitmap.createScaledBitmap(bmp, newImageWidth, newImageWidth, false);
                    if (resut != null) {
                        bitmap = resut;
                    }
                }
                Log.e("Camera2ViewControler", "cropX:" + newwidth);
                Log.e("Camera2ViewControler", "cropWidth:" + newImageWidth);
            }
            // The bitmap is compressed by BitmapUtils with 300 * 1024 as its size argument, then
            // written to the file created at the start.
            byte[] byteContent = BitmapUtils.compressToBytes(bitmap, 300 * 1024);
            FileOutputStream f = new FileOutputStream(file.getPath());
            f.write(byteContent);
            f.close();
            bitmap.recycle();
            if (resut != null) {
                resut.recycle();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    protected final String doInBackground(byte[]... args) {
        return cropPhoto(args);
    }

    @Override
    protected final void onPostExecute(String resultURI) {
        super.onPostExecute(resultURI);
        controller.activity.dismissProgressLoading();
        if (resultURI == null) {
            controller.restartPreview();
            controller.captureButton.setClickable(true);
            AppUtils.showToast("裁剪失败");
        } else {
            if (controller.photoListener != null) {
                controller.photoListener.onPhotoSaved(resultURI);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        controller.activity.showProgressLoading();
    }
}
