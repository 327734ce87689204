/*
 * Turns drawables into bitmaps and blurs bitmaps in plain Java. blurBitmap reads the pixels into
 * an int array, runs three horizontal-then-vertical box-blur passes through a scratch buffer, and
 * writes the result into a new ARGB_8888 bitmap. Each channel, alpha included, is averaged on its
 * own.
 */
package com.norvezo.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Bitmap helpers for blurred backgrounds.
 */
public class ImageFilter {

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap, so the result is shared with the drawable
        // rather than a new one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a ColorDrawable, report -1; the max with 1
        // gives a 1x1 bitmap instead of a failing createBitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A new bitmap blurred with radius px (three box-blur passes, close to a Gaussian); the source
     * is left as it is.
     */
    public static Bitmap blurBitmap(Context context, Bitmap source, int radius) {
        if (Build.VERSION.SDK_INT >= 26 && source.getConfig() == Bitmap.Config.HARDWARE) {
            // Hardware bitmaps have no readable pixels.
            source = source.copy(Bitmap.Config.ARGB_8888, false);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Needs width*height ints of 4 bytes; a 1000x1000 image takes about 4 MB here and as much
        // again for the buffer.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // A radius of 0 or less skips blurring and returns a plain ARGB_8888 copy.
        if (radius > 0) {
            int[] buffer = new int[pixels.length];
            for (int pass = 0; pass < 3; pass++) {
                // Rows go from pixels into buffer, columns from buffer back into pixels, so every
                // pass ends with its result in pixels.
                boxBlur(pixels, buffer, width, height, radius, true);
                boxBlur(buffer, pixels, width, height, radius, false);
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * One running-sum box blur along rows (horizontal) or columns, from src into dst.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        // With radius 2 the window is 5 pixels, and each output channel is the sum of 5 samples
        // divided by 5, rounded down.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the sum with the window centred on index 0; indices before the edge clamp to
            // 0, so the first pixel is counted radius+1 times.
            for (int i = -radius; i <= radius; i++) {
                int p = src[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Writes the average first, then slides the window: removes the sample at i-radius
                // and adds the one at i+radius+1, leaving the sum for position i+1.
                dst[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int out = src[start + clamp(i - radius, length) * step];
                int in = src[start + clamp(i + radius + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        // Repeats the edge pixel past either end of the line.
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
