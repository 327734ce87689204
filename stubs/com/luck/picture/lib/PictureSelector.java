// Stand-in for PictureSelector (not served): picks through the system picker (ACTION_GET_CONTENT) and reads the result back as LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PictureSelector {
    private static final List<String> VIDEO_EXT = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi", "m4v", "ts");

    /** The settings of the picker opened last; only one picker is open at a time. */
    static Context appContext;
    static int maxSelect = Integer.MAX_VALUE;
    static boolean crop;
    static int aspectX, aspectY;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void start(Intent intent, int requestCode) {
        Activity host = activity != null ? activity : fragment.getActivity();
        appContext = host.getApplicationContext();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** The picked items of a picker result: the Intent's clip data, or its single data Uri. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < uris.size() && result.size() < maxSelect; i++) {
            Uri uri = uris.get(i);
            if (uri == null) continue;
            String type;
            String path;
            if ("content".equals(uri.getScheme())) {
                type = appContext.getContentResolver().getType(uri);
                if (type == null) type = "image/jpeg";
                path = copyToCache(uri, i, type);
                if (path == null) continue;
            } else {
                path = uri.getPath();
                type = typeOf(path);
            }
            String cutPath = path;
            // Cropping happens here, when the result is read, with no crop screen, whereas the
            // library lets the user crop each picked image before it returns.
            if (crop && PictureMimeType.isPictureType(type) == PictureConfig.TYPE_IMAGE) {
                String cropped = centerCrop(path);
                if (cropped != null) cutPath = cropped;
            }
            result.add(new LocalMedia(path, cutPath, type));
        }
        return result;
    }

    private static String typeOf(String path) {
        int dot = path.lastIndexOf('.');
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type != null) return type;
        if (VIDEO_EXT.contains(ext)) return "video/" + ext;
        return "image/" + ("jpg".equals(ext) || ext.isEmpty() ? "jpeg" : ext);
    }

    /** A content Uri has no file path, so the item is copied into the app's cache dir. */
    private static String copyToCache(Uri uri, int index, String type) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + "." + (ext != null ? ext : type.substring(type.indexOf('/') + 1)));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Cuts the largest centred aspectX:aspectY part of the image into a JPEG in the cache dir. */
    private static String centerCrop(String path) {
        if (aspectX <= 0 || aspectY <= 0) return null;
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) return null;
        int w = source.getWidth(), h = source.getHeight();
        int cw = w, ch = (int) ((long) w * aspectY / aspectX);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * aspectX / aspectY);
        }
        Bitmap cut = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            return cut.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getPath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
