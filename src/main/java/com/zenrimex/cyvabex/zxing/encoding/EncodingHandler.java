/*
 * Renders text as a QR code bitmap. ZXing encodes the content into a BitMatrix. Each set module
 * becomes a foregroundColor pixel and each clear one a backgroundColor pixel in a row-major int
 * array, and that array fills a new ARGB_8888 Bitmap.
 */
package com.zenrimex.cyvabex.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class EncodingHandler {

    private EncodingHandler() {
    }

    /**
     * A size x size QR code of content (UTF-8, a one-module quiet zone): modules in
     * foregroundColor on backgroundColor.
     */
    public static Bitmap createQRCode(String content, int size, int backgroundColor,
            int foregroundColor) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level M lets roughly 15% of codewords be restored; a higher level needs more modules for
        // the same content.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // Read back from the matrix instead of using size, because the writer returns a larger
        // matrix when the code needs more modules than size pixels.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row start in the flat array, matching stride width in setPixels: with width 200,
            // module (5, 2) lands at index 405.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
