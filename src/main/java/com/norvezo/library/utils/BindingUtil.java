/*
 * Data-binding adapters that load images through Glide into ImageView attributes, plus plain
 * setters for a resource id and a text color. Each image adapter builds a RequestOptions with
 * placeholder, error drawable and full disk caching. It then either lets Glide fill the view or
 * receives the result in a SimpleTarget and sets it by hand. Because every adapter uses requireAll
 * = false, a layout may set only the URL attribute, and the other drawable parameters then arrive
 * as null.
 */
package com.norvezo.library.utils;

import android.annotation.SuppressLint;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BindingUtil {

    /**
     * Centre-crops and skips Glide's transition animation, so the final image appears without a
     * fade.
     */
    @BindingAdapter(value = {"imageUrl", "error", "placeholder"}, requireAll = false)
    public static void loadImage(ImageView imgView, String url, Drawable error, Drawable placeHolder) {
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        options.dontAnimate();
        RequestOptions.bitmapTransform(new RoundedCornersTransformation(imgView.getContext(),10,0));
        options.placeholder(placeHolder);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(error);
        Glide.with(imgView.getContext())
                .load(url)
                .apply(options)
                .into(imgView);
    }



    /**
     * Not a binding adapter, so it is only reached from code; it fits the image inside the view
     * instead of cropping, and sets no placeholder or error drawable.
     */
    public static void load(ImageView imgView, String url){
        RequestOptions options = new RequestOptions();
        options.fitCenter();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(imgView.getContext())
                .load(url)
                .apply(options)
                .into(imgView);
    }

    @BindingAdapter(value = {"noTransformUrl", "error", "placeholder"}, requireAll = false)
    public static void loadImageNoTransform(ImageView imgView, String url, Drawable error, Drawable placeHolder) {
        RequestOptions options = new RequestOptions();
        options.dontAnimate();
        options.placeholder(placeHolder);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(error);

        // Decodes as a Bitmap sized for a 480 by 800 target and sets it on the view by hand rather
        // than through into(ImageView), so Glide applies no transform based on the view's scale
        // type.
        Glide.with(imgView.getContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>(480,800) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imgView.setImageBitmap(resource);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @BindingAdapter(value = {"noTransformBlurUrl", "error", "placeholder"}, requireAll = false)
    public static void loadImageNoTransformBlur(ImageView imgView, String url, Drawable error, Drawable placeHolder) {
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        options.dontAnimate();
        options.placeholder(placeHolder);

        RequestOptions.bitmapTransform(new BlurTransformation(imgView.getContext(), 25));
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(error);
        // The loaded Drawable is converted to a Bitmap and blurred by ImageFilter before it is
        // set, so that work runs in Glide's ready callback on the main thread.
        Glide.with(imgView.getContext())
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imgView.setImageBitmap(ImageFilter.blurBitmap(imgView.getContext(), ImageFilter.drawable2Bitmap(resource), 10));
                    }
                });

    }

    /**
     * Same options as loadImage, bound to the headerUrl attribute.
     */
    @BindingAdapter(value = {"headerUrl", "error", "placeholder"}, requireAll = false)
    public static void loadHeaderImage(ImageView imgView, String url, Drawable error, Drawable placeHolder) {
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        options.dontAnimate();
        options.placeholder(placeHolder);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(error);
        Glide.with(imgView.getContext())
                .load(url)
                .apply(options)
                .into(imgView);
    }

    /**
     * Loads a drawable resource id through Glide rather than setting it directly, unlike setResId
     * below.
     */
    @BindingAdapter(value = "src", requireAll = false)
    public static void setImageResource(ImageView imgView, int resId) {
        Glide.with(imgView.getContext())
                .load(resId)
                .into(imgView);
    }
    @BindingAdapter(value = "resId", requireAll = false)
    public static void setResId(ImageView imgView, int resId) {
        imgView.setImageResource(resId);
    }

    /**
     * Expects a resolved color value, not a color resource id.
     */
    @BindingAdapter(value = "color", requireAll = false)
    public static void setTextColor(TextView tv, int color) {
        tv.setTextColor(color);
    }

}
