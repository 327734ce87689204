package com.zaldeto.weichat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes (ZXing) with a logo in the middle.
 */
public class QrCodeUtil {

    /**
     * A 250 dp code.
     */
    public static Bitmap createQRImage(Context context, String content, Bitmap logo) {
        return createQRCodeWithLogo(content, DensityUtil.dip2px(context, 250), logo);
    }

    /**
     * A size x size px code, the logo (if any) scaled to a fifth of it in the centre; null if the
     * content can't be encoded.
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            int logoSize = size / 5;
            int left = (size - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }
}
