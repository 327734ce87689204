/*
 * Shows a crop view and, when confirmed, writes the cropped bitmap to the image cache. The caller
 * gets back either the saved file path or, when no bitmap comes back, the incoming path.
 */
package com.norvezo.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvezo.library.R;
import com.norvezo.library.utils.BitmapUtils;
import com.norvezo.library.utils.CommonUtils;
import com.edmodo.cropper.CropImageView;

public class ImageCropViewActivity extends Activity {

    String path = "";
    int requestCode = 0;
    /**
     * The request code is used for the result and also sent as an extra.
     */
    public static void start(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ImageCropViewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop_view);
        path = getIntent().getStringExtra("path");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        imageBit = findViewById(R.id.image_bit);

    }

    public void finish(View view) {
        // Closes without setting a result, so the caller receives RESULT_CANCELED.
        finish();
    }

    public void ok(View view) {
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = imageBit.getCroppedImage();
                if (bitmap != null) {
                    // The name is the cache directory plus the current milliseconds plus ".jpg",
                    // for example cacheDir + "1700000000000.jpg".
                    path = CommonUtils.getInstance().getImageCache(ImageCropViewActivity.this) + System.currentTimeMillis() + ".jpg";
                    BitmapUtils.saveBitmap(path,bitmap);
                }
                // Runs even when no bitmap was produced, so the path extra then still holds the
                // incoming path.
                Intent intent = new Intent();
                intent.putExtra("path", path);
                ImageCropViewActivity.this.setResult(RESULT_OK, intent);
                ImageCropViewActivity.this.finish();
            }
        });

    }

    public CropImageView imageBit;

}
