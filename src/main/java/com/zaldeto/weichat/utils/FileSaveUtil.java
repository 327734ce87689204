package com.zaldeto.weichat.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zaldeto.weichat.AilianApp;
import com.nononsenseapps.filepicker.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Local paths: the SD card root, the folder of downloaded chat files, file names of URLs and
 * picked URIs; saving a picture.
 */
public class FileSaveUtil {

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /**
     * Folder of downloaded chat files, with a trailing "/".
     */
    public static String getFilePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getFileNameByPath(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query < 0 ? name : name.substring(0, query);
    }

    /**
     * The file behind a picked URI: a plain path, a media store entry, or the file picker's own
     * provider URI.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.moveToFirst() && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }
        return Utils.getFileForUri(uri).getAbsolutePath();
    }

    /**
     * Writes the picture as JPEG and makes it visible in the gallery.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            MediaScannerConnection.scanFile(AilianApp.getInstance(), new String[]{path}, null, null);
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
