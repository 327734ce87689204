/*
 * Shows a QR code for either the signed-in user or a group. The Intent gives qrType, id, name and
 * img; the last three go to QRcodeModel. qrType also chooses the title and the tip. The code text
 * is Base_URL plus a qrcode query whose info is the Base64 of a prefixed id. The user's header
 * image is placed as the logo, with a default head image used when no header URL exists or the
 * load fails.
 */
package com.zaldeto.weichat.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityQrcodeBinding;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.Base64Util;
import com.zaldeto.weichat.utils.QrCodeUtil;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.viewmodel.activity.QRcodeModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvezo.library.viewmodel.BaseViewModel;

public class QRcodeActivity extends BaseActivity<ActivityQrcodeBinding> {

    /**
     * Returned from createBaseModel, so the layout binds to the same model that update fills.
     */
    private QRcodeModel qRcodeModel = new QRcodeModel();

    String id;
    /**
     * Stays 0 when there are no extras, because getInt defaults to 0, so the personal code is the
     * fallback.
     */
    private int qrType;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the model a reference to the binding's information layout.
        qRcodeModel.llFormation=mBinding.llInformation;
        initStatusHeight();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            qrType = bundle.getInt("qrType");
            id = bundle.getString("id");
            String name = bundle.getString("name");
            String img = bundle.getString("img");
            qRcodeModel.update(id, name, img);
        }
        // Only types 0 and 1 set a title; type 1 also replaces the tip text.
        if (qrType == 0) {//登录展示二维码
            qRcodeModel.title.set("我的二维码");
        } else if (qrType == 1) {//群组二维码
            qRcodeModel.title.set("群组二维码");
            mBinding.tvTip.setText("扫一扫上面二维码图案，加入我们群聊");
        }

        //生成二维码的大小，单位是px
        int qrCodeSize = 500;
        // Glide loads the header asynchronously, so the QR image appears only after
        // onResourceReady or onLoadFailed. The else branch sets it right away.
        if (!TextUtils.isEmpty(ToolsUtils.getHeaderUrl())) {
            // qrCodeSize is used only by the group branches, while createQRImage takes the
            // activity instead of a size.
            Glide.with(getActivity()).asBitmap().load(ToolsUtils.getHeaderUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (qrType == 0) {//登录展示二维码
                        // Personal payload: info is the Base64 of "a_" plus the user id. For
                        // example, user id 42 encodes the bytes of "a_42". The loaded header
                        // bitmap is passed as the logo.
                        Bitmap bitmap = QrCodeUtil.createQRImage(getActivity(), AppConstants.Base_URL + "user/userApi/qrcode?info="
                                + Base64Util.encode(("a_" + ToolsUtils.getUserId()).getBytes()), resource);
                        mBinding.ivQrcode.setImageBitmap(bitmap);
                    } else if (qrType == 1) {//群二维码
                        // Group payload uses the "b_" prefix with the id from the extras. For
                        // example, id 7 encodes the bytes of "b_7", drawn at 500 px with the
                        // header as logo.
                        Bitmap bitmap = QrCodeUtil.createQRCodeWithLogo(AppConstants.Base_URL + "user/userApi/qrcode?info="
                                + Base64Util.encode(("b_" + id).getBytes()), qrCodeSize, resource);
                        mBinding.ivQrcode.setImageBitmap(bitmap);
                    } else if (qrType == 2) {//名片二维码
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Decodes the default head image and sends it through onResourceReady, so the
                    // same type branches build the code with that logo.
                    onResourceReady(BitmapFactory.decodeResource(getResources(), R.mipmap.head_defaul), null);
                }
            });
        } else {
            // No header URL, so the same payloads are built right away with the default head image
            // as the logo.
            if (qrType == 0) {//登录展示二维码
                Bitmap bitmap = QrCodeUtil.createQRImage(getActivity(), AppConstants.Base_URL + "user/userApi/qrcode?info="
                        + Base64Util.encode(("a_" + ToolsUtils.getUserId()).getBytes()), BitmapFactory.decodeResource(getResources(), R.mipmap.head_defaul));
                mBinding.ivQrcode.setImageBitmap(bitmap);
            } else if (qrType == 1) {//群二维码
                Bitmap bitmap = QrCodeUtil.createQRCodeWithLogo(AppConstants.Base_URL + "user/userApi/qrcode?info="
                        + Base64Util.encode(("b_" + id).getBytes()), qrCodeSize, BitmapFactory.decodeResource(getResources(), R.mipmap.head_defaul));
                mBinding.ivQrcode.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return qRcodeModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }
}
