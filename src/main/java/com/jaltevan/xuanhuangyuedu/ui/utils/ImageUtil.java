/*
 * Pixel helpers: density conversion, QR code rendering into a bitmap, and a snapshot of a view as
 * it currently draws.
 */
package com.jaltevan.xuanhuangyuedu.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class ImageUtil {
    /**
     * Scales by the display density and adds 0.5 before truncating, which rounds to the nearest
     * pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.0, so 8 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A w by h QR code of text; margin keeps a white border of one module round it.
     */
    public static Bitmap Create2DCode(Context context, boolean margin, String text, int w, int h) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The margin is counted in QR modules, not pixels.
        hints.put(EncodeHintType.MARGIN, margin ? 1 : 0);
        try {
            // The writer scales the code up to fill w by h, so the returned bitmap always has
            // exactly the requested size.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            // Rows follow each other in the array, so pixel (x, y) sits at index y * w + x, the
            // layout createBitmap expects with a stride of w.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Text the encoder cannot encode gives null, so callers must handle a missing bitmap.
            return null;
        }
    }

    //view 的截图, 还没有尺寸时为 null
    public static Bitmap loadBitmapFromView(View view) {
        // A view that has not been laid out has zero size and Bitmap.createBitmap rejects zero
        // sizes.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
