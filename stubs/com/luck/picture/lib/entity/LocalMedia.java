// Stand-in for PictureSelector's LocalMedia (not served): one picked file, its cropped copy and its mime type.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String cutPath;
    private final String pictureType;

    public LocalMedia(String path, String cutPath, String pictureType) {
        this.path = path;
        this.cutPath = cutPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    /** The cropped copy when cropping was asked for, otherwise the picked file itself. */
    public String getCutPath() {
        return cutPath;
    }

    /** The mime type, e.g. "image/jpeg" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }
}
