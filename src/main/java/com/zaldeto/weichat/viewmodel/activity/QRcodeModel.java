/*
 * Shows a user's card, made of an ID label, a nickname and an avatar, and turns the llFormation
 * view into a bitmap that can be saved or shared. The bitmap is drawn once, on the first save or
 * share, and kept in shareBitmap for later calls. llFormation must therefore be assigned and laid
 * out first, because its width and height give the size of the bitmap. Sharing inserts the image
 * into MediaStore and offers the resulting URI to an ACTION_SEND chooser.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zaldeto.weichat.utils.GlideUtils;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.io.ByteArrayOutputStream;

public class QRcodeModel extends BaseViewModel {

    public View llFormation;
    private String TAG = "QRcodeModel";
    private Bitmap shareBitmap;

    public final ObservableField<String> userId = new ObservableField<>();
    public final ObservableField<String> nickName = new ObservableField<>();
    public final ObservableField<String> headerImg = new ObservableField<>();


    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void update(String userId, String name, String head) {
        this.headerImg.set(head);
        // The ID is shown with an "ID:" prefix.
        this.userId.set("ID:" + userId);
        this.nickName.set(name);
    }

    public void returns() {
        finish();
    }

    public void save() {
        // Once drawn, the bitmap is reused, so later changes to the view do not appear in saved or
        // shared images.
        if (shareBitmap == null) {
            shareBitmap = createViewBitmap(llFormation);
        }
        // The file is named from the current time in milliseconds, and a toast reports success or
        // failure.
        GlideUtils.savaBitmap(System.currentTimeMillis() + ".jpg", GlideUtils.Bitmap2Bytes(shareBitmap), new GlideUtils.Listener() {
            @Override
            public void OnSuccess(String path) {
                showToast("保存图片成功");
            }

            @Override
            public void OnError() {
                showToast("保存图片失败");
            }
        });
    }

    public void share() {
        showLoading();
        if (shareBitmap == null) {
            shareBitmap = createViewBitmap(llFormation);
        }

        shareImage(writeToTempImageAndGetPathUri(shareBitmap), "欢迎使用爱链！");
    }

    public Uri writeToTempImageAndGetPathUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // MediaStore inserts the bitmap under the title "Title" and returns a content URI string,
        // which becomes the URI passed to the share intent.
        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public void shareImage(Uri uri, String msg) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/jpeg");
        getActivity().startActivity(Intent.createChooser(shareIntent, msg));
        // Loading is dismissed as soon as the chooser is started, without waiting for the user to
        // pick a target.
        dissmissLoading();

    }

    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

}
