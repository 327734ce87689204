/*
 * Drives the friend-circle feed screen. It loads pages of posts from the server into the inherited
 * list adapter, and falls back to a cached first page when offline. It reacts to EventBus events
 * that rebind, delete or re-head rows, and it starts media capture or selection, passing the
 * chosen files to the publish screen. When the publish screen returns, queued posts held in
 * AppConstants.cache.publishListBeans are shown at index 1 under the header, then uploaded one at
 * a time on a worker thread until addFeed accepts each one. The uploading flag keeps a second
 * upload chain from starting while one is running.
 */
package com.zaldeto.weichat.viewmodel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.PublishArticleActivity;
import com.zaldeto.weichat.activity.VideoRecorderActivity;
import com.zaldeto.weichat.bean.ImageBean;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.bean.SendCircleBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.dialog.MyDialog;
import com.zaldeto.weichat.event.DeleteFeedEvent;
import com.zaldeto.weichat.event.FriendCircleRemindEvent;
import com.zaldeto.weichat.event.UpdateFeedBackEvent;
import com.zaldeto.weichat.fragment.FriendCircleFragment;
import com.zaldeto.weichat.item.FriendCircleHeaderItem;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.FileSaveUtil;
import com.zaldeto.weichat.utils.NetBroadcastReceiver;
import com.zaldeto.weichat.utils.ViewUtils;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.utils.BitmapUtils;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.HttpAssist;
import com.norvezo.library.utils.MyUtils;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses adapter, page, pageSize, handler and gson without declaring them, so they come from
 * BaseViewModel.
 */
public class FriendCircleViewModel extends BaseViewModel {
   
    /**
     * Never assigned in this class, so the owner must set it before use. It is the target for
     * PictureSelector, VideoRecorderActivity and the publish screen, so their results are
     * delivered to that fragment.
     */
    public FriendCircleFragment friendCircleFragment;
    
    //获取相机资源
    public final ObservableField<Integer> cameraRes = new ObservableField<>(R.mipmap.white_camera);
    //定义请求码
    protected final static int SMALL_VEDIO = 2131;
    /**
     * Request code for the one-image background picker started by the UpdateFeedBackEvent handler;
     * SMALL_VEDIO above is the request code for the video recorder.
     */
    protected final static int CHANGEFEEDBACK = 2133;

    /**
     * Set after the first successful page, so only that response is copied into the cache and
     * saved.
     */
    boolean first = false;
    /**
     * True while an upload chain runs. It is written on the worker thread and in callbacks and
     * read in onActivityResult; volatile makes those writes visible across threads.
     */
    volatile boolean uploading = false;

    /**
     * Network-change callback registered in onCreate. When the device is online and the list is
     * still empty it reloads; the netType argument is not used.
     */
    NetBroadcastReceiver.NetEvevt netEvevt = netType -> {
        if (MyUtils.getInstance().isNetworkConnected(getActivity())) {
            if (adapter.getItemCount() == 0) {//无可缓存的数据时
                refresh();
            }
        }
    };
    //出现时注册网络监听和事件
    @Override
    public void onCreate() {
        super.onCreate();
        AilianCommon.getInstance().addNetEvent(netEvevt);
        EventBus.getDefault().register(this);
        // refresh starts a server load. loadNoNetworkData then fills the list from the cached
        // first page, but only when offline, so an online start never shows the cache.
        refresh();
        loadNoNetworkData();
    }
    //无网络时加载数据
    public void loadNoNetworkData() {
        if (!MyUtils.getInstance().isNetworkConnected(getActivity())) {
            // A null cache leaves the list as it is.
            if (AppConstants.cache.myCircleData != null) {
                parseData(AppConstants.cache.myCircleData.getList());
            }
        }
    }


    //某条朋友圈更新时
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessage(MyCircleBean.DataBean.ListBean listBean) {
        // Rebinds only the row at the position carried by the bean, so that position must match
        // the row's current adapter index.
        adapter.notifyItemChanged(listBean.position);
    }

    //个人展示页背景更换当通知时
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateFeedBackEvent updateFeedBackEvent) {
        // Opens a single-select picker with cropping at a 1:1 ratio; the cropped file comes back
        // under CHANGEFEEDBACK.
        PictureSelector.create(friendCircleFragment)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isCamera(true)
                .enableCrop(true)
                .withAspectRatio(1,1)
                .forResult(CHANGEFEEDBACK);
    }

    /**
     * Removes the row and animates its removal, then rebinds every row 500 ms later, after the
     * removal animation has had time to run.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessage(DeleteFeedEvent deleteFeedEvent) {
        adapter.removeItem(deleteFeedEvent.position);
        adapter.notifyItemRemoved(deleteFeedEvent.position);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        },500);
    }
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessage(FriendCircleRemindEvent friendCircleRemindEvent) {
        // Index 0 is the header row; swapping in a new FriendCircleHeaderItem rebuilds it.
        adapter.removeItem(0);
        adapter.addItem(0,getHeaderItem());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void load() {
        // Each load fetches the page given by the inherited page counter.
        getFriendCircle();
    }

    public void getFriendCircle() {
        MainModule.getFeed(getActivity(), "" + page, "" + pageSize, new CallBackListener<MyCircleBean>() {
            @Override
            public void onSuccess(MyCircleBean myCircleBean) {
                if (!first) {//只缓存第一次加载的数据，刷新或者上拉加载时就不缓存了
                    AppConstants.cache.myCircleData = myCircleBean.getDataBean();
                    first = true;
                    saveCache();
                }
                parseData(myCircleBean.getDataBean().getList());
                // Pending posts are inserted at index 1, just under the header, so they show above
                // server items. Each later entry lands above the earlier ones. Only the first page,
                // which rebuilds the list, adds them; later pages would add them again.
                if (page == 1 && AppConstants.cache.publishListBeans.size() > 0) {
                    for (MyCircleBean.DataBean.ListBean listBean: AppConstants.cache.publishListBeans) {
                        // With queue [A, B], A goes to index 1, then B goes to index 1 and pushes
                        // A down to 2.
                        adapter.addItem(1,listBean.createItem(adapter));
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void faile() {
                // On failure only the refresh and load-more indicators are stopped; the list keeps
                // its current rows.
                refreshComplete();
                loadComplete();
            }
        });
    }

    public void takeCamera() {
        // Shows a two-option sheet. The clicked label is matched by exact string, so the literals
        // in the checks must stay equal to the ones in the array.
        MyDialog.ShowDialog(mContext, "", new String[]{"拍摄", "从相册选择"}, new MyDialog.DialogItemClickListener() {
            @Override
            public void confirm(String str) {
                if ("拍摄".equals(str)) {
                    // Each recording gets its own folder under easyVideo on the SD card, named
                    // with the current millisecond; mkdirs also creates missing parents.
                    File fileDir = new File(FileSaveUtil.getSdCardPath() + "/easyVideo/", "yunxin_" + System.currentTimeMillis());
                    fileDir.mkdirs();
                    // The recorded file comes back under SMALL_VEDIO as the videoUrl extra.
                    VideoRecorderActivity.start(friendCircleFragment, fileDir, 10, SMALL_VEDIO);
                } else if ("从相册选择".equals(str)) {
                    // Gallery pick of up to nine images or videos, with a camera tile, returning
                    // under PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(friendCircleFragment)
                            .openGallery(PictureMimeType.ofAll())
                            .maxSelectNum(9)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        }).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            List<String> pictures = null;
            List<String> videos = null;
            switch (requestCode) {
                //点击修改背景时
                case CHANGEFEEDBACK:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Any selection other than exactly one item is ignored.
                    if (selectList.size() == 1) {
                        LocalMedia localMedia = selectList.get(0);
                        if (PictureMimeType.isPictureType(localMedia.getPictureType()) == 2) {//视频
                            showToast("请选择图片");
                        } else {
                            // The cropped copy, not the original, is compressed and uploaded, and
                            // later shown.
                            final String path = localMedia.getCutPath();
                            showLoading();
                            // Compression and upload run off the main thread. The failure path
                            // posts back through handler to hide the loading view.
                            CommonUtils.getInstance().startRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // The target is a JPEG named with the current millisecond
                                    // under ailianimage in the app's external cache directory.
                                    File file = new File(getActivity().getExternalCacheDir() + "/ailianimage", System.currentTimeMillis() + ".jpg");
                                    BitmapUtils.compressBySample(path, file);
                                    String result = HttpAssist.uploadFile(file, "", false);
                                    boolean uploaded = false;
                                    try {
                                        // The reply must be JSON with statusCode "200" and a data
                                        // array. Its first entry replaces result and becomes the
                                        // uploaded image reference sent to updateProfile.
                                        JSONObject jsonobject = new JSONObject(result);
                                        String statusCode = jsonobject.getString("statusCode");
                                        if (statusCode.equals("200")) {
                                            result = jsonobject.getJSONArray("data").getString(0);
                                            uploaded = true;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // A non-200 or unparseable reply ends the work here, with only
                                    // the loading view hidden.
                                    if (!uploaded) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                dissmissLoading();
                                            }
                                        });
                                        return;
                                    }
                                    // Only the uploaded reference is passed; every other profile
                                    // argument is null.
                                    MainModule.updateProfile(getActivity(), null, null, null, null, null, null, null, null, result, null, null, new CallBackListener<ValidateBean>() {
                                        @Override
                                        public void onSuccess(ValidateBean validateBean) {
                                            // On success, the header and the cached own-profile
                                            // entity use the local cropped path, not the server
                                            // reference.
                                            ViewUtils.getInstance().getFriendCircleHeaderView().setFeedBackImage(path);
                                            AppConstants.cache.imFriendEntivity.setFriendCircleBackImage(path);//填充自己的背景图
                                            dissmissLoading();
                                        }
                                        @Override
                                        public void faile() {
                                            dissmissLoading();
                                        }
                                    });

                                }
                            });
                        }
                    }
                    break;
                //发布文章
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // The several-item and single-item branches build the same bundle. Local paths
                    // are split by type into pictures and videos, and each list is encoded as a
                    // JSON array. For example, two photos and one video give two picture paths and
                    // one video path.
                    if (result.size() > 1) {
                        pictures = new ArrayList<>();
                        videos = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            //视频
                            if (PictureMimeType.isPictureType(result.get(i).getPictureType()) == 2) {

                                videos.add(result.get(i).getPath());
                            } else {//图片
                                String filePath = result.get(i).getPath();
                                try {
                                    pictures.add(filePath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("pictures", gson.toJson(pictures));
                        bundle.putString("videos", gson.toJson(videos));
                        // 4369 is the request code whose result is handled below when the publish
                        // screen returns.
                        UIHelper.startActivityForResultWithData(getActivity(), friendCircleFragment, PublishArticleActivity.class, bundle, 4369);
                    } else if (result.size() == 1) {
                        pictures = new ArrayList<>();
                        videos = new ArrayList<>();
                        if (PictureMimeType.isPictureType(result.get(0).getPictureType()) == 2) {
                            videos.add(result.get(0).getPath());
                        } else {
                            String filePath = result.get(0).getPath();
                            try {
                                pictures.add(filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("pictures", gson.toJson(pictures));
                        bundle.putString("videos", gson.toJson(videos));
                        UIHelper.startActivityForResultWithData(getActivity(), friendCircleFragment, PublishArticleActivity.class, bundle, 4369);
                    }
                    break;

                case SMALL_VEDIO:
                    if (resultCode == Activity.RESULT_OK) {
                        String thumbUrl = data.getStringExtra("videoUrl");
                        final String videoUrl = thumbUrl != null && !TextUtils.isEmpty(thumbUrl) && thumbUrl.startsWith("file://") ? data.getStringExtra("videoUrl").substring("file://".length(), thumbUrl.length()) : thumbUrl;
                        List<String> pictuesList = new ArrayList<>();
                        List<String> videoList = new ArrayList<>();
                        videoList.add(videoUrl);
                        //发布视频动态
                        Bundle bundle = new Bundle();
                        // pictures is sent as an empty JSON array, so the publish screen gets the
                        // same two keys as on the gallery path.
                        bundle.putString("pictures", gson.toJson(pictuesList));
                        bundle.putString("videos", gson.toJson(videoList));
                        UIHelper.startActivityForResultWithData(getActivity(), friendCircleFragment, PublishArticleActivity.class, bundle, 4369);
                    }
                    break;
                //发布文章页返回时
                case 4369:
                    //发布文章完成以后存储在list中通过runnable执行加载动态圈
                    if (AppConstants.cache.publishListBeans.size() == 0) {
                        // If nothing is queued on return, the list and the uploader are left
                        // alone.
                        break;
                    }
                    // Only the newest queued post is inserted, at index 1 under the header. An
                    // empty adapter gets queued posts later, when getFriendCircle rebuilds page 1.
                    if (adapter.getItemCount() > 0) {
                        adapter.addItem(1, AppConstants.cache.publishListBeans.get(AppConstants.cache.publishListBeans.size() - 1).createItem(adapter));
                        adapter.notifyDataSetChanged();
                    }
                    // While an upload chain is running, it will reach this post.
                    if (!uploading) {//没有正在上传的动态时开始上传
                        uploadPublishArticle();
                    }
                    break;
            }

        }
    }

    /**
     * Uploads the newest queued post: media files first, then addFeed with the returned
     * references. On success it removes the post, saves the cache, refreshes, and calls itself
     * again while posts remain. A queue therefore drains newest first, with one request in flight
     * at a time.
     */
    public void uploadPublishArticle() {
        // Set before the worker starts, so a publish that returns meanwhile does not start a
        // second chain.
        uploading = true;
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                List<File> imgs = new ArrayList<>();
                List<File> videos = new ArrayList<>();
                // Takes the newest entry and captures this exact object, so the callbacks remove
                // it even if other posts were added during the upload.
                final MyCircleBean.DataBean.ListBean listBean = AppConstants.cache.publishListBeans.get(AppConstants.cache.publishListBeans.size() - 1);
                // Local image paths are stored comma-joined; "a.jpg,b.jpg" becomes two files.
                if (!TextUtils.isEmpty(listBean.getFriendCircleImgs())) {
                    for (String path : listBean.getFriendCircleImgs().split(",")) {
                        imgs.add(new File(path));
                    }
                }
                if (!TextUtils.isEmpty(listBean.getFriendCircleVideo())) {
                    for (String path : listBean.getFriendCircleVideo().split(",")) {
                        // The output directory is built again for each video path.
                        File movieDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/ailianvideos/videos");
                        // A video is skipped if the output directory can neither be created nor
                        // found. A video whose compression throws stops this run and leaves the
                        // post queued.
                        if ((movieDir.mkdirs()) || (movieDir.isDirectory())) {
                            try {
                                //压缩后的视频放在系统的Movies目录下
                                String outPath = SiliCompressor.with(getActivity()).compressVideo(path, movieDir.getPath(), 1920, 1080, 100000000);
                                videos.add(new File(outPath));
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                                uploading = false;
                                return;
                            }
                        }
                    }
                }

                ImageBean imgBean = null;
                ImageBean videoBean = null;
                if (imgs.size() > 0) {
                    // Images and videos are uploaded as two separate requests, each reply parsed
                    // as an ImageBean whose data holds the server references.
                    String imgResult = HttpAssist.upload(imgs);
                    imgBean = gson.fromJson(imgResult, ImageBean.class);
                }

                if (videos.size() > 0) {
                    String videoResult = HttpAssist.upload(videos);
                    videoBean = gson.fromJson(videoResult, ImageBean.class);
                }

                // Missing replies or data default to empty lists, so the check below can tell a
                // failed upload from a post with no media.
                List<String> imgDatas = new ArrayList<>();
                if (imgBean != null && imgBean.getData() != null) {
                    imgDatas = imgBean.getData();
                }
                List<String> videoDatas = new ArrayList<>();
                if (videoBean != null && videoBean.getData() != null) {
                    videoDatas = videoBean.getData();
                }
                // A failed upload leaves the post queued and stops the chain.
                if ((imgs.size() > 0 && imgDatas.isEmpty()) || (videos.size() > 0 && videoDatas.isEmpty())) {
                    uploading = false;
                    return;
                }
                // References are joined with commas and the trailing comma is dropped: [u1, u2]
                // gives "u1,u2", and no references give an empty string.
                StringBuffer imgSb = new StringBuffer();
                for (int i = 0; i < imgDatas.size(); i++) {
                    imgSb.append(imgDatas.get(i) + ",");
                }

                StringBuffer videoSb = new StringBuffer();
                for (int i = 0; i < videoDatas.size(); i++) {
                    videoSb.append(videoDatas.get(i) + ",");
                }
                String imgResult = "";
                String videoResult = "";
                if (!TextUtils.isEmpty(imgSb.toString())) {
                    imgResult = imgSb.deleteCharAt(imgSb.length() - 1).toString();
                }
                if (!TextUtils.isEmpty(videoSb.toString())) {
                    videoResult = videoSb.deleteCharAt(videoSb.length() - 1).toString();
                }
                // Only a post still in the queue is sent to addFeed; otherwise the chain moves on
                // to the next one.
                if (AppConstants.cache.publishListBeans.contains(listBean)) {
                    MainModule.addFeed(getActivity(), imgResult, listBean.getFriendCircleText(),
                            listBean.getFriendCircleAddress(),
                            listBean.getLatitude(),
                            listBean.getLongitude(),
                            listBean.getAt(),
                            listBean.getLimitUids(),
                            videoResult,
                            new CallBackListener<SendCircleBean>() {

                                @Override
                                public void onSuccess(SendCircleBean sendCircleBean) {
                                    // Only status 200 counts as success. Any other status shows
                                    // the server message and leaves the post queued, with no
                                    // retry.
                                    if (sendCircleBean.getStatusCode() == 200) {
                                        AppConstants.cache.publishListBeans.remove(listBean);
                                        saveCache();
                                        refresh();
                                        // Cleared before the recursive call, which sets it again.
                                        uploading = false;

                                        if (AppConstants.cache.publishListBeans.size() > 0) {
                                            uploadPublishArticle();//再次上传直到上传完毕
                                        }
                                    } else {
                                        uploading = false;
                                        showToast(sendCircleBean.getStatusMsg());
                                    }
                                }

                                @Override
                                public void faile() {
                                    // A request failure also leaves the post queued. Nothing
                                    // retries it until the next return from the publish screen
                                    // finds uploading false.
                                    uploading = false;
                                }
                            });
                } else {//表示已经被移除了直接调用下一个上传
                    uploading = false;
                    if (AppConstants.cache.publishListBeans.size() > 0) {
                        uploadPublishArticle();//再次上传直到上传完毕
                    }
                }

            }
        });
    }

    @Override
    public BaseItem getHeaderItem() {
        // Header row at index 0; the FriendCircleRemindEvent handler and onResume rebuild it.
        return new FriendCircleHeaderItem();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the reminder table has no rows and the list is not empty, the header row is
        // replaced so that it is rebuilt against the empty table.
        if (AilianApp.getInstance().getDaoSession().getFriendCircleRemindEntivityDao().count() == 0 && adapter.getItemCount() > 0) {
            adapter.removeItem(0);
            adapter.addItem(0,getHeaderItem());
            adapter.notifyDataSetChanged();
        }
    }
}
