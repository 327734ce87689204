// Stand-in for PictureSelector's PictureMimeType (not served): gallery kinds and mime-type classification.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Images and videos. */
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** 2 (TYPE_VIDEO) for a video mime type, 1 (TYPE_IMAGE) for anything else. */
    public static int isPictureType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video") ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE;
    }
}
