// Stand-in for PictureSelector's PhotoView (not served): a plain ImageView (no pinch zoom).
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
