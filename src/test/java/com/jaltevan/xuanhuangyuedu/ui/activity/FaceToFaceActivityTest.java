/*
 * Checks that the invite screen shows the code from its extra and a QR code that decodes back to
 * the invite link.
 */
package com.jaltevan.xuanhuangyuedu.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaltevan.xuanhuangyuedu.AppTest;
import com.jaltevan.xuanhuangyuedu.model.ShareBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics gives bitmaps with real pixels, which the decoding below needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceToFaceActivityTest extends AppTest {
    @Test
    public void showsTheInviteCodeAndItsQrCode() throws Exception {
        ShareBean invite = new ShareBean();
        invite.my_code = "AB12CD";
        invite.qr_code = "http://www.example.com/invite/AB12CD";
        // The whole ShareBean goes in as the "invite_info" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceToFaceActivity.class).putExtra("invite_info", invite);
        FaceToFaceActivity activity = Robolectric.buildActivity(FaceToFaceActivity.class, intent).setup().get();
        assertEquals("AB12CD", activity.activityFaceToFaceBg3.getText().toString());

        // The QR image may appear after creation, so the test waits for the drawable.
        waitFor(() -> activity.activityFaceToFaceBgErweima.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) activity.activityFaceToFaceBgErweima.getDrawable()).getBitmap();
        // The QR bitmap must match the width set in the image view's layout parameters, in both
        // directions.
        int side = activity.activityFaceToFaceBgErweima.getLayoutParams().width;
        assertEquals(side, qr.getWidth());
        assertEquals(side, qr.getHeight());
        int[] pixels = new int[side * side];
        qr.getPixels(pixels, 0, side, 0, 0, side, side);
        // Reads the bitmap back through the zxing decoder, so the test checks the encoded text
        // rather than the exact pixels.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(side, side, pixels)));
        assertEquals(invite.qr_code, new QRCodeReader().decode(image).getText());
    }
}
