/*
 * Backs the screen for composing a circle post: its text, a grid of picture or video tiles that
 * ends in an add tile, a location, a group of users who may see the post and a set of friends to
 * notify. update turns the JSON path lists into the pictures and videos lists and fills the grid,
 * so it has to run before any tap, long press or picker result, since those lists are only created
 * there. Taps open a viewer or the capture and gallery dialog, long presses delete, and
 * onActivityResult merges picker, location and friend results back into the fields and
 * observables. publish turns all of it into one ListBean, adds it to the cache and closes the
 * screen.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.activity.AddGroupActivity;
import com.zaldeto.weichat.activity.VideoRecorderActivity;
import com.zaldeto.weichat.activity.WhereLocationActivity;
import com.zaldeto.weichat.activity.chat.ShowImageActivity;
import com.zaldeto.weichat.activity.chat.ShowVideoActivity;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.dialog.MyDialog;
import com.zaldeto.weichat.item.ArticleImageItem;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.FileSaveUtil;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.BitmapUtils;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishArticleViewModel extends BaseViewModel {

    /**
     * Holds the post body; publish reads it as the circle text.
     */
    public final ObservableField<String> text = new ObservableField<>();
    /**
     * Shows the title of the chosen location; the address that is published is kept in addr
     * instead.
     */
    public final ObservableField<String> address = new ObservableField<>();
    /**
     * Label for who may see the post; it keeps this default until a group comes back through
     * TOLOOK.
     */
    public final ObservableField<String> toLook = new ObservableField<>("公开");
    /**
     * Names of the friends to notify, filled from the REMINDLOOK result.
     */
    public final ObservableField<String> remindLook = new ObservableField<>("");

    /**
     * Set only by the WHERELOCATION result; title fills the address observable and addr is what
     * publish stores.
     */
    String title, addr;
    /**
     * A value of 0 means no location was chosen, because the result extras default to 0 and
     * publish skips zero coordinates.
     */
    double lat, lut;
    /**
     * Paths of the picture tiles, kept in step with the adapter so viewing and deleting a tile can
     * find its entry; null until update runs.
     */
    List<String> pictures;
    /**
     * Paths of the video tiles, kept in step with the adapter the same way as pictures.
     */
    List<String> videos;
    /**
     * Records whether the grid held no pictures when it was last set. It is true whenever pictures is empty,
     * including when both lists are empty.
     */
    boolean isVideo;
    /**
     * Users returned through TOLOOK; publish joins their user ids into limitUids.
     */
    List<ImFriendBean> toLookGroups;
    /**
     * Friends returned through REMINDLOOK; publish joins their user ids into the at field.
     */
    List<ImFriendBean> remindLookFriends;
    /**
     * These request codes must differ from one another and from PictureConfig.CHOOSE_REQUEST
     * (188), which the gallery picker uses below.
     */
    protected final static int WHERELOCATION = 4377;
    protected final static int TOLOOK = 4384;
    protected final static int REMINDLOOK = 4385;
    protected final static int SMALL_VEDIO = 2131;

    @Override
    public void onCreate() {
        super.onCreate();
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position counts the trailing add tile as well, so the same lookup serves
                // media tiles and the add tile.
                ArticleImageItem item = (ArticleImageItem) adapter.getItem(position);
                if (!item.isAdd()) {//查看大图
                    if (!TextUtils.isEmpty(item.getPath())) {
                        if (item.isVideo()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("path", item.getPath());
                            UIHelper.startActivityWithData(mContext, ShowVideoActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            // The tile's path is looked up in pictures to give the viewer its
                            // index.
                            bundle.putString("imageList", gson.toJson(pictures));
                            bundle.putInt("position", pictures.indexOf(item.getPath()));
                            UIHelper.startActivityWithData(mContext, ShowImageActivity.class, bundle);
                        }
                    }

                } else {//添加图片或视频
                    // Recording returns through SMALL_VEDIO. The gallery returns through
                    // PictureConfig.CHOOSE_REQUEST and allows up to 9 items of either kind in one
                    // pick.
                    MyDialog.ShowDialog(mContext, "", new String[]{"拍摄", "从相册选择"}, new MyDialog.DialogItemClickListener() {

                        @Override
                        public void confirm(String text) {
                            if ("拍摄".equals(text)) {
                                // Each recording gets its own directory, named from the current
                                // time, under the easyVideo folder of the SD card path.
                                File externalCacheDir = new File(FileSaveUtil.getSdCardPath()+"/easyVideo/", "yunxin_" + System.currentTimeMillis());
                                externalCacheDir.mkdirs();

                                VideoRecorderActivity.start(getActivity(), externalCacheDir, 10, SMALL_VEDIO);

                            }else if("从相册选择".equals(text)){
                                //能同时选择视频+图片
                                PictureSelector.create(getActivity())
                                        .openGallery(PictureMimeType.ofAll())
                                        .maxSelectNum(9)
                                        .imageSpanCount(4)
                                        .selectionMode(2)
                                        .isCamera(true)// 是否显示拍照按钮
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        }
                    }).show();

                }
            }
        });
        adapter.setOnItemLongClickListener(new MultiTypeAdapter.OnItemLongClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Long presses on the add tile are ignored, so it can never be deleted.
                if (!((ArticleImageItem) adapter.getItem(position)).isAdd()) {//删除
                    new CommonDialog(mContext).setTitle("是否删除").setLeft("取消").setRight("确定").setCommonListener(new CommonDialog.CommonListener() {
                        @Override
                        public void ok() {
                            // The tile's own kind and path decide which list entry is removed.
                            ArticleImageItem removed = (ArticleImageItem) adapter.getItem(position);
                            if (removed.isVideo()) {
                                // The list entry is removed before the tile so that the list and
                                // the grid agree when the views rebind.
                                videos.remove(removed.getPath());
                            } else {
                                pictures.remove(removed.getPath());
                            }
                            adapter.removeItem(position);
                            adapter.notifyItemRemoved(position);
                            // Gives the removal animation time before rebinding; the runnable then
                            // puts back an add tile if the grid no longer ends in one, as when a
                            // full grid of 9 tiles with no add tile drops to 8.
                            handler.postDelayed(notifyRunnable, 500);
                        }
                    }).show();

                }
            }
        });
    }

    /**
     * Both arguments are JSON arrays of path strings; picture tiles use kind 1, video tiles use
     * kind 2, and pictures are placed before videos.
     */
    public void update(String pictures, String videos) {
        this.pictures = gson.fromJson(pictures, new TypeToken<List<String>>() {
        }.getType());

        this.videos = gson.fromJson(videos, new TypeToken<List<String>>() {
        }.getType());
        if (this.pictures.size() > 0) {
            isVideo = false;
        } else {
            isVideo = true;
        }
        for (String url : this.pictures) {//图片
            adapter.addItem(new ArticleImageItem(1, url));
        }

        for (String url : this.videos) {//视频
            adapter.addItem(new ArticleImageItem(2, url));
        }
        // An add tile, built with a null path, is appended only while there are fewer than 9 media
        // tiles: 3 pictures give 4 tiles, while 9 pictures give 9 tiles and no add tile.
        if (adapter.getItemCount() < 9) {
            adapter.addItem(new ArticleImageItem(1, null));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Cancelled or failed results are ignored, so every field keeps its previous value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case WHERELOCATION:
                    title = data.getStringExtra("title");
                    addr = data.getStringExtra("addr");
                    lat = data.getDoubleExtra("lat", 0);
                    // Missing coordinates fall back to 0, which publish treats as no location.
                    lut = data.getDoubleExtra("lut", 0);
                    address.set(title);
                    break;
                case TOLOOK:
                    // The selection comes back as a JSON list of friends under groupFriends and
                    // replaces any earlier selection instead of adding to it.
                    List<ImFriendBean> toLookList = gson.fromJson(data.getStringExtra("groupFriends"), new TypeToken<List<ImFriendBean>>() {
                    }.getType());
                    toLookGroups = toLookList;
                    StringBuilder sb = new StringBuilder();
                    for (ImFriendBean bean : toLookGroups) {
                        sb.append(ToolsUtils.getNick(bean) + ", ");
                    }
                    // Each nick is appended with a comma and a space, and deleting the character
                    // at length minus 2 drops the final comma: "A, B, " becomes "A, B " with the
                    // trailing space kept.
                    toLook.set(sb.deleteCharAt(sb.length() - 2).toString());
                    break;
                case REMINDLOOK:
                    List<ImFriendBean> remindList = gson.fromJson(data.getStringExtra("groupFriends"), new TypeToken<List<ImFriendBean>>() {
                    }.getType());
                    remindLookFriends = remindList;
                    StringBuilder sbRemindLookName = new StringBuilder();
                    for (ImFriendBean bean : remindLookFriends) {
                        sbRemindLookName.append(ToolsUtils.getNick(bean) + ", ");
                    }
                    // Builds the label the same way as the TOLOOK case, so "A, B, " becomes "A, B
                    // ".
                    remindLook.set(sbRemindLookName.deleteCharAt(sbRemindLookName.length() - 2).toString());
                    break;
                case PictureConfig.CHOOSE_REQUEST:

                    // 选择成功
                    List<LocalMedia> newList = PictureSelector.obtainMultipleResult(data);

                    // A pick is split into picture and video paths, and a kind is only added to a
                    // grid that does not already hold the other kind. When videos already exist,
                    // only an all-video pick is added and otherwise a toast is shown; pictures
                    // follow the same rule. An empty grid takes both kinds. Paths already in a
                    // list are skipped, and each new tile goes in just before the last tile, so
                    // [v1, add] with a pick of v2 becomes [v1, v2, add]. An empty result adds
                    // nothing.
                    if(newList.size()>1){

                        List<String> pStr = new ArrayList<>();
                        List<String> vStr = new ArrayList<>();
                        for (int i = 0; i < newList.size(); i++) {
                            // A picture type of 2 marks an item as a video; every other value is
                            // treated as a picture.
                            if(PictureMimeType.isPictureType(newList.get(i).getPictureType())==2){//视频
                                vStr.add(newList.get(i).getPath());
                            }else{
                                String path = newList.get(i).getPath();
                                try {
                                    pStr.add(path);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }

                        if(videos.size()>0){//说明之前已经选择了视频
                            if(pStr.size()>0){
                                ToastUtil.getInstance().showToast("请选择视频文件");
                            }else{
                                for(String videoStr:vStr){
                                    if(!videos.contains(videoStr)){
                                        videos.add(videoStr);
                                        ArticleImageItem articleImageItem = new ArticleImageItem(2, videoStr);
                                        adapter.addItem(adapter.getItemCount() - 1,articleImageItem);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }

                        }

                        if(pictures.size()>0){//说明之前已经选择了图片
                            if(vStr.size()>0){
                                ToastUtil.getInstance().showToast("请选择图片文件");
                            }else{
                                for(String pic:pStr){
                                    if(!pictures.contains(pic)){
                                        pictures.add(pic);
                                        ArticleImageItem articleImageItem = new ArticleImageItem(1, pic);
                                        adapter.addItem(adapter.getItemCount() - 1,articleImageItem);
                                    }
                                }
                                adapter.notifyDataSetChanged();

                            }

                        }

                        // Only reached when the grid held no media before this pick, since the
                        // earlier branches leave at least one list non-empty; isVideo is then set
                        // again from the new content.
                        if ((videos.size() == 0) && (pictures.size() == 0)) {
                            for(String videoStr:vStr){
                                if(!videos.contains(videoStr)){
                                    videos.add(videoStr);
                                    ArticleImageItem articleImageItem = new ArticleImageItem(2, videoStr);
                                    adapter.addItem(adapter.getItemCount() - 1,articleImageItem);
                                }
                            }
                            adapter.notifyDataSetChanged();

                            for(String pic:pStr){
                                if(!pictures.contains(pic)){
                                    pictures.add(pic);
                                    ArticleImageItem articleImageItem = new ArticleImageItem(1, pic);
                                    adapter.addItem(adapter.getItemCount() - 1,articleImageItem);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            if (pictures.size() > 0) {
                                isVideo = false;
                            } else {
                                isVideo = true;
                            }
                        }

                    }else if(newList.size()==1){

                        // A single pick follows the same merge rules as a multiple pick, applied
                        // to one path.
                        List<String> pStr = new ArrayList<>();
                        List<String> vStr = new ArrayList<>();
                        if(PictureMimeType.isPictureType(newList.get(0).getPictureType())==2){//视频
                            vStr.add(newList.get(0).getPath());
                        }else{
                            String path = newList.get(0).getPath();
                            try {
                                pStr.add(path);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        if(videos.size()>0){//说明之前已经选择了视频
                            if(pStr.size()>0){
                                ToastUtil.getInstance().showToast("请选择视频文件");
                            }else{
                                for(String videoStr:vStr){
                                    if(!videos.contains(videoStr)){
                                        videos.add(videoStr);
                                        ArticleImageItem articleImageItem = new ArticleImageItem(2, videoStr);
                                        adapter.addItem(adapter.getItemCount() - 1,articleImageItem);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }

                        }

                        if(pictures.size()>0){//说明之前已经选择了图片
                            if(vStr.size()>0){
                                ToastUtil.getInstance().showToast("请选择图片文件");
                            }else{
                                for(String pic:pStr){
                                    if(!pictures.contains(pic)){
                                        pictures.add(pic);
                                        ArticleImageItem articleImageItem = new ArticleImageItem(1, pic);
                                        adapter.addItem(adapter.getItemCount() - 1,articleImageItem);
                                    }
                                }
                                adapter.notifyDataSetChanged();

                            }

                        }

                        if ((videos.size() == 0) && (pictures.size() == 0)) {
                            for(String videoStr:vStr){
                                if(!videos.contains(videoStr)){
                                    videos.add(videoStr);
                                    ArticleImageItem articleImageItem = new ArticleImageItem(2, videoStr);
                                    adapter.addItem(adapter.getItemCount() - 1,articleImageItem);
                                }
                            }
                            adapter.notifyDataSetChanged();

                            for(String pic:pStr){
                                if(!pictures.contains(pic)){
                                    pictures.add(pic);
                                    ArticleImageItem articleImageItem = new ArticleImageItem(1, pic);
                                    adapter.addItem(adapter.getItemCount() - 1,articleImageItem);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            if (pictures.size() > 0) {
                                isVideo = false;
                            } else {
                                isVideo = true;
                            }

                        }



                    }
                    break;
                case SMALL_VEDIO://相机拍摄返回的视频文件
                    if (resultCode == Activity.RESULT_OK) {
                        // 小视频录制成功
                        String filePaths = data.getStringExtra("videoUrl");

                        String str = filePaths;
                        if(!(filePaths == null || TextUtils.isEmpty(filePaths)) && filePaths.startsWith("file://")){
                            filePaths = data.getStringExtra("videoUrl").substring(7, filePaths.length());
                            str = filePaths;
                        }


                        List<String> lists = new ArrayList<>();
                        lists.add(str);
                        // A recorded video is added without the picture check that gallery picks
                        // go through, and a path that is already listed is skipped.
                        for (String videoStr : lists) {
                            if (!videos.contains(videoStr)) {
                                videos.add(videoStr);
                                ArticleImageItem articleImageItem = new ArticleImageItem(2, videoStr);
                                adapter.addItem(adapter.getItemCount() - 1, articleImageItem);
                            }
                        }
                        adapter.notifyDataSetChanged();

                    }
                    break;
            }
        }
    }


    /**
     * The chosen place comes back through the WHERELOCATION case.
     */
    public void location() {
        UIHelper.startActivityForResult(getActivity(), WhereLocationActivity.class, WHERELOCATION);

    }


    /**
     * Opens the same group picker as remindLook, and only the request code tells the two results
     * apart.
     */
    public void toLook() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("back", true);
        UIHelper.startActivityForResultWithData(getActivity(), AddGroupActivity.class, bundle, TOLOOK);
    }

    public void remindLook() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("back", true);
        UIHelper.startActivityForResultWithData(getActivity(), AddGroupActivity.class, bundle, REMINDLOOK);

    }


    /**
     * Rebinds the grid and appends a fresh add tile whenever the last tile is a media tile, so the
     * grid always ends in an add tile after a deletion.
     */
    Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
            ArticleImageItem item = (ArticleImageItem) adapter.getItem(adapter.getItemCount() - 1);
            if (!item.isAdd()) {
                adapter.addItem(new ArticleImageItem(1, null));
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The post is built inside CommonUtils.startRunnable, and the final steps are posted back
     * through handler, where loading is dismissed, the bean is added to the cache, the cache is
     * saved and the screen finishes with RESULT_OK.
     */
    public void publish() {
        showLoading();
        CommonUtils.getInstance().startRunnable(new Runnable() {

            @Override
            public void run() {
                List<File> list = new ArrayList<>();
                List<File> videoList = new ArrayList<>();
                StringBuilder stringFile = new StringBuilder();
                StringBuilder stringVideo = new StringBuilder();
                String scVideo = "", scFile = "";
                // Walks the tiles in grid order, so the joined paths keep the order shown to the
                // user, and skips the add tile.
                List<MultiTypeAdapter.IItem> iItems = adapter.getValues();
                for (MultiTypeAdapter.IItem iItem : iItems) {
                    ArticleImageItem item = (ArticleImageItem) iItem;
                    if (!item.isAdd() && !item.isVideo()) {//是图片
                        // Each picture is compressed by sampling into a new jpg named from the
                        // current time under the external cache folder ailianimage, and the post
                        // stores that new path instead of the original.
                        File file = new File(getActivity().getExternalCacheDir() + "/ailianimage", System.currentTimeMillis()+".jpg");
                        BitmapUtils.compressBySample(item.getPath(), file);
                        list.add(file);
                        stringFile.append(file.getAbsolutePath() + ",");

                    } else if (!item.isAdd() && item.isVideo()) {//是视频
                        videoList.add(new File(item.getPath()));
                        stringVideo.append(item.getPath() + ",");
                    }
                }
                if (!TextUtils.isEmpty(stringFile.toString())) {
                    // Drops the trailing comma, so "/a.jpg,/b.jpg," becomes "/a.jpg,/b.jpg"; with
                    // no pictures the field stays empty.
                    scFile = stringFile.deleteCharAt(stringFile.length() - 1).toString();
                }
                if (!TextUtils.isEmpty(stringVideo.toString())) {
                    scVideo = stringVideo.deleteCharAt(stringVideo.length() - 1).toString();
                }


                String atIds = "";
                String limitUids = "";
                StringBuilder atIdBuilder = new StringBuilder();
                StringBuilder limitBuilder = new StringBuilder();

                if (remindLookFriends != null) {//@群成员
                    for (ImFriendBean bean : remindLookFriends) {
                        atIdBuilder.append("" + bean.getUserId() + ",");
                    }
                    atIds = atIdBuilder.deleteCharAt(atIdBuilder.length() - 1).toString();
                }

                if (toLookGroups != null) {
                    for (ImFriendBean bean : toLookGroups) {
                        limitBuilder.append("" + bean.getUserId() + ",");
                    }
                    limitUids = limitBuilder.deleteCharAt(limitBuilder.length() - 1).toString();
                }

                final MyCircleBean.DataBean.ListBean publishListBean = new MyCircleBean.DataBean.ListBean();
                publishListBean.setFriendCircleAddress(addr);

                // Coordinates are only stored when they are non-zero, leaving latitude and
                // longitude unset when no location was chosen.
                if (lat != 0) {
                    publishListBean.setLatitude("" + lat);
                }

                if (lut != 0) {
                    publishListBean.setLongitude("" + lut);
                }

                publishListBean.setAt(atIds);

                publishListBean.setFriendCircleVideo(scVideo);
                publishListBean.setFriendCircleImgs(scFile);
                // The creation time is the current time in milliseconds, written as a string.
                publishListBean.setCreateTime(System.currentTimeMillis() + "");
                publishListBean.setFriendCircleText(text.get());

                // A new post starts with empty comment and praise lists.
                publishListBean.setImFeedComments(new ArrayList<>());

                publishListBean.setImFeedPraises(new ArrayList<>());

                publishListBean.setLimitUids(limitUids);
                publishListBean.setHeadUrl(ToolsUtils.getHeaderUrl());
                publishListBean.setUserId((int) ToolsUtils.getUserId());
                publishListBean.setNickname(ToolsUtils.getNickname());

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dissmissLoading();
                        AppConstants.cache.publishListBeans.add(publishListBean);
                        saveCache();
                        setResult(Activity.RESULT_OK, null);
                        finish();

                    }
                });

            }
        });

    }

}
