/*
 * Encodes text as a UTF-8 QR code with ZXing, crops the symbol to the area holding its dark
 * modules, adds a fixed white margin and paints the result into an ARGB bitmap of black and white
 * pixels. The final bitmap size depends on the symbol's enclosing rectangle, not on the 300
 * requested from the writer.
 */
package com.mia.miababy.utils.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public final class QrCodeGenerator {
    public static Bitmap generateQrCode(String content) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level L keeps the least redundancy, which leaves the most room for content.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 300, 300, hints);

        // Any blank border ZXing places around the 300x300 matrix is dropped and replaced by the
        // 5-pixel margin below.
        matrix = addQuietZone(matrix);

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                // Set bits become opaque black and clear bits opaque white, filled row by row at
                // index y*width+x.
                if(matrix.get(x, y)) pixels[y * width + x] = 0xff000000;
                else pixels[y * width + x] = 0xffffffff;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static BitMatrix addQuietZone(BitMatrix oldMatrix) {
        int quietZone = 5;

        // The array holds the left, top, width and height of the smallest region containing set
        // bits.
        int[] oldRect = oldMatrix.getEnclosingRectangle();

        // For a rectangle of {20, 20, 260, 260}, the new matrix is 270 by 270.
        int newWidth = oldRect[2] + quietZone * 2;
        int newHeight = oldRect[3] + quietZone * 2;

        BitMatrix newBitMatrix = new BitMatrix(newWidth, newHeight);

        newBitMatrix.clear();
        for(int x = quietZone; x < newWidth - quietZone; x++){
            for(int y = quietZone; y < newHeight - quietZone; y++){
                // In that example, new cell (5,5) reads old cell (20,20): subtracting the margin
                // and adding the rectangle's corner maps each inner cell back to the source.
                if(oldMatrix.get(x - quietZone + oldRect[0], y - quietZone + oldRect[1])){
                    newBitMatrix.set(x, y);
                }
            }
        }

        return newBitMatrix;
    }

}
