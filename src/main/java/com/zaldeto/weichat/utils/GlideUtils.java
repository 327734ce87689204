package com.zaldeto.weichat.utils;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.zaldeto.weichat.AilianApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving a picture into the gallery (Pictures folder).
 */
public class GlideUtils {

    public static void savaBitmap(String name, byte[] data, Listener listener) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            listener.OnError();
            return;
        }
        MediaScannerConnection.scanFile(AilianApp.getInstance(), new String[]{file.getAbsolutePath()}, null, null);
        listener.OnSuccess(file.getAbsolutePath());
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public interface Listener {
        void OnSuccess(String path);

        void OnError();
    }
}
