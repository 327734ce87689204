/*
 * Writes bitmaps to files. saveBitmap replaces a file with a PNG of the given bitmap.
 * compressBySample downsamples an image file and writes it out as a full-quality JPEG.
 */
package com.norvezo.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    public static void saveBitmap(String path, Bitmap bm) {
        Bitmap bm2= null;
        File f = new File(path);
        // The current file contents are decoded before the delete so that, if writing the new
        // bitmap fails, the old image can be written back from bm2.
        bm2 = BitmapFactory.decodeFile(path);
        if (f.exists()) {
            f.delete();
        }
        if (f == null)
            f = new File(path);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 60, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FileOutputStream out = new FileOutputStream(f);
                bm2.compress(Bitmap.CompressFormat.PNG, 60, out);
                out.flush();
                out.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public static void compressBySample(String path, File file) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;//设置只解码图片
        BitmapFactory.decodeFile(path, opt);
        int w = opt.outWidth;//拿到原图的宽和高
        int h = opt.outHeight;
        //首先按比例压缩
        int size = 1;
        // Example: a 1920 by 1080 image gives size 4. A square image matches neither branch and
        // keeps size 1, and so does any image within 480 by 800.
        if(w>h && w>480){//如果宽度大的话根据宽度固定大小缩放
            size = (int) (w/480f);
        }else if(w<h && h>800){//如果高度高的话根据高度固定大小缩放
            size = (int) (h/800f);
        }
        if(size <=0){
            size = 1;
        }
        opt.inSampleSize = size;//设置缩放比例
        opt.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(path, opt);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            // An existing file is deleted and then recreated by the FileOutputStream below;
            // otherwise one missing parent directory level is created first.
            if (file.exists()) {
                file.delete();
            } else {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdir();
                }
                file.createNewFile();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
