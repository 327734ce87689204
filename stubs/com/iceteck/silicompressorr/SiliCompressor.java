// Stand-in for SiliCompressor (not served): no video encoder here, so "compressing" copies the video unchanged into the target dir.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {
    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /** Returns the path of the new file in destinationDir; a video that can't be read or written throws. */
    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        File source = new File(videoFilePath);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + (dot < 0 ? ".mp4" : name.substring(dot)));
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } catch (IOException e) {
            target.delete();
            throw new URISyntaxException(videoFilePath, "cannot compress: " + e.getMessage());
        }
        return target.getPath();
    }

    /** Size and bitrate limits need an encoder; the copy is the same as compressVideo(src, dir). */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws URISyntaxException {
        return compressVideo(videoFilePath, destinationDir);
    }
}
