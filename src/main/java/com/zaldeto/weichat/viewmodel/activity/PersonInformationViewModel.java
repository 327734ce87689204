/*
 * Backs the personal information screen: it shows head image, nickname and sex from the cached
 * profile and lets the user change each one. Nickname and avatar changes come back through
 * onActivityResult, keyed by the request codes 0x1111 and CHOSE_IMG, and are pushed to the server
 * through updateProfile, after which the in-memory AppConstants.cache profile is updated too. Sex
 * is chosen in a dialog and sent directly through MainModule.updateProfile.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.activity.QRcodeActivity;
import com.zaldeto.weichat.activity.UpdateUserInformationActivity;
import com.zaldeto.weichat.bean.ImageBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.dialog.MyDialog;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.utils.ViewUtils;
import com.norvezo.library.utils.BitmapUtils;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.HttpAssist;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class PersonInformationViewModel extends BaseViewModel {
    /**
     * Request code passed to the picture selector and matched in onActivityResult.
     */
    public final static int CHOSE_IMG = 0x65;

    public final ObservableField<String> headerUrl = new ObservableField<>();
    public final ObservableField<String> nickName = new ObservableField<>();
    public final ObservableField<String> sex = new ObservableField<>();

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("个人信息");
        headerUrl.set(ToolsUtils.getHeaderUrl());
        nickName.set(ToolsUtils.getNick(AppConstants.cache.imFriendEntivity));
        sex.set(ToolsUtils.getSex());
    }

    public void toPersonCard() {
        // A tap that FastClick reports as fast is ignored.
        if (!FastClick.isFastClick()) {
            Intent intent = new Intent(getActivity(), QRcodeActivity.class);
            // Extras are added only when the cached head URL is non-null; otherwise the card
            // screen starts with no id, image or name.
            if (AppConstants.cache.imFriendEntivity.getHeadUrl() != null) {
                intent.putExtra("id", ToolsUtils.getUserId() + "");
                intent.putExtra("img", ToolsUtils.getHeaderUrl());
                intent.putExtra("name", ToolsUtils.getNick(AppConstants.cache.imFriendEntivity));
            }
            getActivity().startActivity(intent);
        }
    }

    public void toUpdateNickname() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "昵称");
        // 0x1111 is the request code handled by the nickname branch of onActivityResult.
        UIHelper.startActivityForResultWithData(getActivity(), UpdateUserInformationActivity.class, bundle, 0x1111);
    }

    public void updateSex() {

        MyDialog.ShowDialog(getActivity(), "", new String[]{"男", "女"}, new MyDialog.DialogItemClickListener() {
            @Override
            public void confirm(String content) {
                // Any other choice leaves sex unchanged, but the update is still sent with the
                // current value.
                if ("男".equals(content)) {
                    sex.set("男");
                } else if ("女".equals(content)) {
                    sex.set("女");
                }
                MainModule.updateProfile(getActivity(), "", "", "", "", sex.get(), "", "", "", "", "", "", new CallBackListener<ValidateBean>() {
                    @Override
                    public void onSuccess(ValidateBean validateBean) {
                        // The cache is updated only on success, while the bound sex was already
                        // set before the request.
                        AppConstants.cache.imFriendEntivity.setSex(sex.get());
                    }

                    @Override
                    public void faile() {

                    }
                });

            }
        }).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOSE_IMG:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list.size() > 0) {
                        // getCutPath is the cropped file, since chooseHeader enables cropping; the
                        // image shows locally before the upload finishes.
                        final String choesimgpath = list.get(0).getCutPath();
                        headerUrl.set(choesimgpath);
                        showLoading();
                        // Compression, upload and parsing are done in a Runnable given to
                        // CommonUtils.startRunnable.
                        CommonUtils.getInstance().startRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Names the compressed copy by the current time in milliseconds
                                // under ailianimage in the external cache directory.
                                File thumbFile = new File(AilianApp.getInstance()
                                        .getExternalCacheDir() + "/ailianimage", System.currentTimeMillis()
                                        + ".jpg");
                                BitmapUtils.compressBySample(choesimgpath, thumbFile);
                                String json = HttpAssist.uploadFile(thumbFile, "", false);
                                ImageBean imageBean = gson.fromJson(json, ImageBean.class);
                                // Without a returned URL, nothing else is updated and the local
                                // preview stays.
                                if (imageBean == null || imageBean.getData() == null || imageBean.getData().isEmpty()) {
                                    return;
                                }
                                // The first returned URL goes to the server as the head image,
                                // then to the cached profile and the friend circle header.
                                updateProfile("", "", "", "", "", imageBean.getData().get(0));
                                AppConstants.cache.imFriendEntivity.setHeadUrl(imageBean.getData().get(0));
                                ViewUtils.getInstance().getFriendCircleHeaderView().headerUrl.set(imageBean.getData().get(0));
                            }
                        });
                    }
                    break;
                case 0x1111:
                    // The edited text arrives in the content extra; it is sent, cached and shown.
                    String content = data.getStringExtra("content");
                    updateProfile("", content, "", "", "", "");
                    AppConstants.cache.imFriendEntivity.setNickname(content);
                    nickName.set(content);
                    break;
            }
        }

    }

    public void chooseHeader() {
        if (!FastClick.isFastClick()) {
            // Allows one image, camera included, cropped to a 1:1 square with rotation off,
            // returning under CHOSE_IMG.
            PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).imageSpanCount(4)
                    .selectionMode(2).isCamera(true)
                    .enableCrop(true).withAspectRatio(1, 1).rotateEnabled(false).forResult(CHOSE_IMG);
        }
    }

    /**
     * Fills the phone, friend circle background, notification and mobile-search values from
     * AppConstants.cache, so callers pass only the fields they change and blanks for the rest; the
     * server reply is ignored.
     */
    public void updateProfile(String signature, String nickName, String bir, String cntry, String city, String headImagUrl) {
        MainModule.updateProfile(getActivity(), signature, nickName, AppConstants.cache.phone, bir, cntry, city, "", headImagUrl, AppConstants.cache.imFriendEntivity.getFriendCircleBackImage(), AppConstants.cache.imFriendEntivity.getNewMotification(), AppConstants.cache.imFriendEntivity.getSearchMobile(), new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean validateBean) {


            }

            @Override
            public void faile() {

            }
        });
    }

}
