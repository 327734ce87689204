/*
 * Shows one friend-circle post, parsed from a JSON "listBean" extra, as a swipeable pager of
 * either images or videos. onCreate splits the comma-separated URLs into imageList and inflates
 * one page view per URL into content. It also sets isVideo, and ImagePager then serves those views
 * by position. A long press on an image decodes a QR code if there is one and offers to open it,
 * save the image or share it. Sharing launches TransfertoFriendActivity, and onActivityResult
 * stores one outgoing message locally for each chat returned. Video pages share a single
 * MediaPlayer that is built for the current page and restarted when playback completes.
 */
package com.zaldeto.weichat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.TransfertoFriendActivity;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.databinding.ActivityFriendCircleDetailInfoBinding;
import com.zaldeto.weichat.dialog.MyDialog;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.utils.FileSaveUtil;
import com.zaldeto.weichat.utils.ImageCheckoutUtil;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.viewmodel.activity.FriendCircleDetailInfoViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvezo.library.utils.BindingUtil;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.Result;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人朋友圈信息
 */

public class FriendCircleDetailInfoActivity extends BaseActivity<ActivityFriendCircleDetailInfoBinding> {

    /**
     * Request code that ties the share launch in analysis to the branch handled in
     * onActivityResult.
     */
    public final static int TRANSFERTO = 4642;

    FriendCircleDetailInfoViewModel friendCircleDetailInfoViewModel = new FriendCircleDetailInfoViewModel();

    /**
     * Indexed like imageList; instantiateItem and destroyItem look pages up by the same position.
     */
    private List<View> content = new ArrayList<>();

    ImagePager imagePager;
    /**
     * Applies to every page, so a post is shown either as all images or as all videos.
     */
    boolean isVideo = false;

    List<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            String string = extras.getString("listBean");
            MyCircleBean.DataBean.ListBean bean = gson.fromJson(string, MyCircleBean.DataBean.ListBean.class);

            friendCircleDetailInfoViewModel.update(bean);

            String friendCircleImgs = bean.getFriendCircleImgs();
            String friendCircleVideo = bean.getFriendCircleVideo();


            // A video takes precedence: images are shown only when the video string is empty.
            // Images "a.jpg,b.jpg" with no video give two image pages; any non-empty video string
            // gives video pages.
            if (!TextUtils.isEmpty(friendCircleImgs) && TextUtils.isEmpty(friendCircleVideo))
                //显示用的图片
                imageList = Arrays.asList(friendCircleImgs.split(","));
            else if (!TextUtils.isEmpty(friendCircleVideo))
                //显示用的视频
                imageList = Arrays.asList(friendCircleVideo.split(","));


            //添加内容
            if (!TextUtils.isEmpty(friendCircleImgs) && TextUtils.isEmpty(friendCircleVideo)) {
                // One item_image view is inflated per URL, so content.size() matches getCount().
                for (String s : imageList) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_image, null, false);
                    content.add(view);
                }
            } else if (!TextUtils.isEmpty(friendCircleVideo)) {
                for (String s : imageList) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_video, null, false);
                    content.add(view);
                }
                isVideo = true;
            }
            // Created only when extras exist, which is why onDestroy checks imagePager for null.
            imagePager = new ImagePager();
            mBinding.vpImageVideo.setAdapter(imagePager);
            mBinding.vpImageVideo.setCurrentItem(0);

        }
    }


    @Override
    protected BaseViewModel createBaseModel() {
        return friendCircleDetailInfoViewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the share flow started from analysis is handled here.
        if (resultCode == RESULT_OK && requestCode == TRANSFERTO) {
            final String imMessagesStr = data.getStringExtra("imMessages");
            String content = data.getStringExtra("content");
            // The returned list holds the chats picked in TransfertoFriendActivity; one new
            // message is built for each of them.
            final List<ImMessage> imMessages = gson.fromJson(imMessagesStr, new TypeToken<List<ImMessage>>() {
            }.getType());

            for (ImMessage imMessage : imMessages) {
                long userId = ToolsUtils.getUserId();
                // Each message gets a random UUID, the current time in both time fields and the
                // returned content as its body. Its conversation key is the user id and the group
                // id joined by an underscore, for example "1001_55".
                ImMessage nowMessage = ToolsUtils.getImMessage(1, 1, 0, 3,
                        UUID.randomUUID().toString(), ToolsUtils.getUserId(),
                        imMessage.getFromType(), imMessage.getGroupId(), content, 3, System.currentTimeMillis(),
                        System.currentTimeMillis(), 0, null, userId + "_" + imMessage.getGroupId(), 0F, ToolsUtils.getHeaderUrl());
                // The send state, user id and group id are set again on the built message before
                // it is saved.
                nowMessage.setSendState(1);
                nowMessage.setUserId(userId);
                nowMessage.setGroupId(imMessage.getGroupId());
                //代表自己发给朋友的信息存在本地
                ToolsUtils.sendMessageSave(nowMessage);

            }
        }
    }

    /**
     * Pages are the pre-inflated views in content. A single player field is shared: the current
     * video page gets a new player, and destroyItem on any page releases whichever one is current.
     */
    public class ImagePager extends PagerAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
        /**
         * URL of the current video page; setPrimaryItem sets it before initPlayer reads it.
         */
        private String path;
        private MediaPlayer mPlayer;//播放器
        /**
         * Starts at -1 so the first setPrimaryItem call for page 0 builds a player; later calls
         * for the same page return early.
         */
        private int playerPosition = -1;
        /**
         * Holder of the current page's SurfaceView; surfaceCreated compares against it to ignore
         * callbacks from other pages.
         */
        private SurfaceHolder playerHolder;
        /**
         * Keeps prepareAsync to one call per player, since surfaceCreated can be reached both from
         * setPrimaryItem and from the surface callback.
         */
        private boolean prepareCalled;

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view comes from the views inflated in onCreate, not from a new inflation
            // here.
            View view = content.get(position);
            if (!isVideo) {
                PhotoView photoView = view.findViewById(R.id.pv_image);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Held in a final local so the long-press and Glide callbacks can use it.
                final String imageUrl = imageList.get(position);
                BindingUtil.loadImageNoTransform(photoView, imageList.get(position),
                        friendCircleDetailInfoViewModel.getError(),
                        friendCircleDetailInfoViewModel.getPlaceHolder());
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The image is fetched again as a 480x800 bitmap and ZXing tries to decode
                        // a QR code from it. A hit adds the QR option to the menu; a miss offers
                        // only save and share.
                        Glide.with(getActivity()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>(480, 800) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                Result result = ImageCheckoutUtil.parsePic(bitmap);
                                if (result == null) {
                                    analysis("", imageUrl, bitmap, new String[]{"保存图片", "分享图片"});
                                } else {
                                    analysis(result.getText(), imageUrl, bitmap, new String[]{"识别二维码", "保存图片", "分享图片"});
                                }
                            }
                        });
                        // Returning false reports the long click as not handled.
                        return false;
                    }
                });

            } else {
                // The loading indicator stays up until onPrepared dismisses it.
                showLoading();

                // The player for a page is created in setPrimaryItem once it becomes current;
                // surfaceCreated ignores the surfaces of other pages.
                initSurface(view.findViewById(R.id.sv_video));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            // Removes the page view kept in content, leaving it available to be added again later.
            container.removeView(content.get(position));
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Image posts never create a player, and a repeated call for the same page keeps the
            // current player.
            if (!isVideo || position == playerPosition) return;
            playerPosition = position;
            path = imageList.get(position);
            playerHolder = ((SurfaceView) content.get(position).findViewById(R.id.sv_video)).getHolder();
            // initPlayer releases the previous player first, so at most one player exists at a
            // time.
            initPlayer();
            // If this page's surface already exists, its creation callback came earlier and was
            // ignored, so it is invoked here to attach the display and start preparing. Otherwise
            // the real callback does this later.
            if (playerHolder.getSurface() != null && playerHolder.getSurface().isValid()) surfaceCreated(playerHolder);
        }

        void initSurface(SurfaceView surface) {
            surface.setZOrderOnTop(false);//surfaceview不放在顶层窗口显示
            surface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//surfaceview不维护自己的缓冲区，等待屏幕的渲染引擎将内容推送到用户面前
            // Every video page registers this same adapter as its surface callback.
            surface.getHolder().addCallback(this);
        }

        private void initPlayer() {
            release();
            prepareCalled = false;
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            mPlayer.setOnInfoListener(this);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnSeekCompleteListener(this);
            mPlayer.setOnVideoSizeChangedListener(this);
            try {
                // If setting the source throws, the trace is printed and the player is kept as it
                // is.
                mPlayer.setDataSource(mContext, Uri.parse(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Toggles playback. After completion the player is not playing, so start replays the video
         * from the beginning, which gives the looping.
         */
        private void play() {
            if (mPlayer == null) return;
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false makes MediaPlayer also call onCompletion after an error.
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {

        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Skips callbacks that come before a player exists or that belong to a surface other
            // than the current page's.
            if (mPlayer == null || holder != playerHolder) return;
            mPlayer.setDisplay(holder);//设置显示到Surfaceview中
            // The display is attached again on every matching callback, but preparation starts
            // only once per player.
            if (prepareCalled) return;
            prepareCalled = true;
            mPlayer.prepareAsync();//异步缓冲，完成后回调onPrepared，避免阻塞主ui线程
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            play();//循环播放
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            play();//播放

            dissmissLoading();
        }

        //释放mediaplayer
        public void release() {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
        }

        /**
         * Shows a dialog with the given labels. The tapped label is matched by string in the
         * switch, so the labels must equal the case strings exactly.
         */
        public void analysis(final String qrText, final String imageUrl, final Bitmap bitmap, String[] strings) {
            MyDialog.ShowDialog(getActivity(), "", strings, str -> {
                switch (str) {
                    case "识别二维码":
                        Bundle bundle1 = new Bundle();
                        // The decoded QR text is opened as a URL in AiLianWebActivity.
                        bundle1.putString("url", qrText);
                        UIHelper.startActivityWithData(getActivity(), AiLianWebActivity.class, bundle1);
                        break;
                    case "保存图片":
                        // Saves under the SD card path with a current-millis file name, then shows
                        // a toast for success or failure.
                        boolean saveBitmap = FileSaveUtil.saveBitmap(bitmap, FileSaveUtil.getSdCardPath() + System.currentTimeMillis() + ".jpg");
                        if (saveBitmap)
                            ToastUtil.getInstance().showToast("图片保存成功");
                        else
                            ToastUtil.getInstance().showToast("图片保存失败");
                        break;
                    case "分享图片":
                        // The share payload records the 480x800 bitmap size and the image URL; the
                        // finished result comes back to onActivityResult under TRANSFERTO.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("width", 480);
                            jsonObject.put("height", 800);
                            jsonObject.put("url", imageUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("content", jsonObject.toString());
                        UIHelper.startActivityForResultWithData(getActivity(), TransfertoFriendActivity.class, bundle, TRANSFERTO);
                        break;
                }
            }).show();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_circle_detail_info;
    }

    @Override
    public void finish() {
        super.finish();
        imagePager.release();
    }

    @Override
    protected void onDestroy() {
        // imagePager is null when the activity was started without extras.
        if (imagePager != null) imagePager.release();
        super.onDestroy();
    }
}
