/*
 * Saves a captured JPEG as a square photo on a worker thread for the older camera controller. The
 * preview's longer side is cut down to its shorter side, with the kept square shifted by
 * cropOffset. Those preview margins are scaled onto the decoded, rotated and, for the front
 * camera, flipped bitmap. onPreExecute shows a loading indicator. onPostExecute hides it and
 * either passes the path to photoListener or re-enables the shutter and restarts the preview.
 */
package com.mia.miababy.module.sns.publish.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ImageRotationUtils;
import com.mia.miababy.files.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;

final class PhotoSaveTask extends AsyncTask<byte[], String, String> {
    final CameraViewControler controller;

    PhotoSaveTask(CameraViewControler controller) {
        this.controller = controller;
    }

    /**
     * Returns null when no file can be created, when the bytes fail to decode, or when any step
     * throws. The path is set only after the write and recycling complete.
     */
    private String savePhoto(byte[]... args) {
        String path = null;
        File file = StorageUtils.createUniqueFile(".jpg");
        if (file != null) {
            try {
                byte[] dataTakePhoto = args[0];

                int degree = ImageRotationUtils.readRotationDegree(dataTakePhoto);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(dataTakePhoto, 0, dataTakePhoto.length, options);
                int originalHeight = options.outHeight;
                int originalWidth = options.outWidth;

                options.inJustDecodeBounds = false;
                // The sample size is the shorter side over 1024, rounded: 3264×2448 gives
                // round(2.39) = 2. An image within 1024 on both sides decodes at full size.
                if (originalWidth > 1024 || originalHeight > 1024) {
                    if (originalWidth > originalHeight) {
                        options.inSampleSize = Math.round(originalHeight / 1024f);
                    } else {
                        options.inSampleSize = Math.round(originalWidth / 1024f);
                    }
                } else {
                    options.inSampleSize = 1;
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(dataTakePhoto, 0, dataTakePhoto.length, options);
                if (bitmap == null) {
                    return path;
                }
                if (degree > 0) {
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    matrix.setRotate(degree);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                // Flipping comes after rotation, so the offsets below are measured on the upright,
                // mirrored image.
                if (controller.isFrontCamera) {
                    bitmap = BitmapFlipper.flip(bitmap);
                }

                int height = bitmap.getHeight();
                int width = bitmap.getWidth();

                // Half of the difference between preview width and height, shifted by the crop offset
                int margin = (controller.previewSize.width - controller.previewSize.height) / 2;
                // For example, previewSize 1280×720 gives margin 280. With cropOffset 40, the
                // preview loses 240 pixels at one end and 320 at the other.
                Bitmap resut = null;
                if (height >= width) {
                    // The code multiplies before dividing by previewSize.width to keep integer
                    // precision. A 1200×1600 bitmap gives startOffset 240 × 1600 / 1280 = 300 and
                    // endOffset 320 × 1600 / 1280 = 400.
                    int startOffset = (margin - controller.cropOffset) * height / controller.previewSize.width;
                    int endOffset = (margin + controller.cropOffset) * height / controller.previewSize.width;
                    // The kept length in that example is 1600 - 300 - 400 = 900.
                    int newImageHeight = height - startOffset - endOffset;
                    if (bitmap != null) {
                        // A back camera at orientation 90 starts the crop at startOffset;
                        // otherwise it starts at endOffset. The front camera swaps the two.
                        Bitmap tmp = !controller.isFrontCamera
                                ? Bitmap.createBitmap(bitmap, 0, controller.cameraOrientation == 90 ? startOffset : endOffset, width, newImageHeight, null, false)
                                : Bitmap.createBitmap(bitmap, 0, controller.cameraOrientation == 90 ? endOffset : startOffset, width, newImageHeight, null, false);
                        // The width × newImageHeight strip (1200×900 here) is scaled to a 900×900
                        // square.
                        resut = Bitmap.createScaledBitmap(tmp, newImageHeight, newImageHeight, false);
                        if (resut != null) {
                            bitmap = resut;
                        }
                    }
                } else if (height < width) {
                    int startOffset = (margin - controller.cropOffset) * width / controller.previewSize.width;
                    int endOffset = (margin + controller.cropOffset) * width / controller.previewSize.width;
                    int newImageWidth = width - startOffset - endOffset;
                    if (bitmap != null) {
                        Bitmap tmp = !controller.isFrontCamera
                                ? Bitmap.createBitmap(bitmap, controller.cameraOrientation == 0 ? startOffset : endOffset, 0, newImageWidth, height, null, false)
                                : Bitmap.createBitmap(bitmap, controller.cameraOrientation == 180 ? endOffset : startOffset, 0, newImageWidth, height, null, false);
                        resut = Bitmap.createScaledBitmap(tmp, newImageWidth, newImageWidth, false);
                        if (resut != null) {
                            bitmap = resut;
                        }
                    }
                }
                // The bitmap is compressed by BitmapUtils with 300 * 1024 as its size argument
                // before being written to the unique file.
                byte[] byteContent = BitmapUtils.compressToBytes(bitmap, 300 * 1024);
                FileOutputStream f = new FileOutputStream(file.getPath());
                f.write(byteContent);
                f.close();
                bitmap.recycle();
                if (resut != null) {
                    resut.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return path;
            }
            path = file.getAbsolutePath();
        }
        return path;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        controller.activity.showProgressLoading();
    }

    @Override
    protected final String doInBackground(byte[]... params) {
        return savePhoto(params);
    }

    @Override
    protected final void onPostExecute(String path) {
        super.onPostExecute(path);
        controller.activity.dismissProgressLoading();
        // On failure, the shutter is made clickable again, undoing ShutterClickListener, and the
        // preview is restarted so another shot can be taken.
        if (path == null) {
            controller.shutterButton.setClickable(true);
            controller.camera.startPreview();
        } else {
            if (controller.photoListener != null) {
                controller.photoListener.onPhotoSaved(path);
            }
        }
    }
}
