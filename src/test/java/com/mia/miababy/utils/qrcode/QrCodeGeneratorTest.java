/*
 * Checks that a generated QR bitmap is square and cropped so that a five-pixel white border
 * surrounds the code.
 */
package com.mia.miababy.utils.qrcode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeGeneratorTest {

    @Test
    public void cropsTheCodeAndKeepsAFivePixelWhiteMargin() throws Exception {
        Bitmap bitmap = QrCodeGenerator.generateQrCode("https://m.shop.example/item/1");

        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        // The margin is white; the finder pattern's corner starts right after it.
        assertEquals(0xffffffff, bitmap.getPixel(4, 4));
        // Pixels 0 to 4 are margin, so (5,5) is the finder's black corner; on the right, width-6
        // is the last black column and width-5 starts the margin.
        assertEquals(0xff000000, bitmap.getPixel(5, 5));
        assertEquals(0xff000000, bitmap.getPixel(bitmap.getWidth() - 6, 5));
        assertEquals(0xffffffff, bitmap.getPixel(bitmap.getWidth() - 5, 5));
    }
}
