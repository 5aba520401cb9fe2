/*
 * Encodes text with ZXing's QRCodeWriter into a BitMatrix, then copies it pixel by pixel into an
 * ARGB_8888 bitmap, black for set modules and white otherwise.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public final class QRCode {
    private QRCode() {
    }

    // A QR code of the text, at least size x size px, or null when it cannot be encoded (e.g. empty text).
    public static Bitmap getBitmap(String text, int size, int margin) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Margin is the quiet zone counted in modules; UTF-8 lets non-Latin text encode.
            hints.put(EncodeHintType.MARGIN, margin);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            // The matrix can come out larger than size when the code needs more modules, so the
            // bitmap takes the matrix's own dimensions.
            int width = matrix.getWidth(), height = matrix.getHeight();
            int[] pixels = new int[width * height];
            // Row-major order: pixel (x, y) sits at y * width + x, e.g. x 3, y 2 with width 100 is
            // index 203.
            for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // Any failure, in encoding or in building the bitmap, returns null, so callers must
            // check.
            return null;
        }
    }
}
