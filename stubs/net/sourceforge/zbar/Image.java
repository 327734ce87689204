// Stand-in for ZBar's Image (not served: native): a luminance frame with an optional crop rectangle.
package net.sourceforge.zbar;

public class Image {
    final int width;
    final int height;
    final String format;
    byte[] data;
    int cropX, cropY, cropWidth, cropHeight;

    /** format "Y800" (or "GREY"): one luminance byte per pixel first, as in an NV21 camera frame. */
    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.cropWidth = width;
        this.cropHeight = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCrop(int x, int y, int width, int height) {
        cropX = x;
        cropY = y;
        cropWidth = width;
        cropHeight = height;
    }
}
