package com.zaldeto.weichat.viewmodel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.AiLianWebActivity;
import com.zaldeto.weichat.activity.CountrySelectActivity;
import com.zaldeto.weichat.bean.RequestRefereeBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AppConstants;
import com.norvezo.library.utils.BindingUtil;
import com.norvezo.library.utils.BitmapUtils;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.HttpAssist;
import com.norvezo.library.utils.PermissionsUtils;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields, countdown and request codes shared by the registration screen's methods.
 */
public class RegisterViewModel extends BaseViewModel {
    /**
     * Request codes matched in onActivityResult: gallery pick with crop, crop result and country
     * selection.
     */
    public static final int CHOSE_IMG = 0x110;
    public static final int CROP_IMG = 0x111;
    public static final int REQUEST_COUNTRY = 0x112;
    /**
     * Local path of the chosen avatar. Both register and getValidateCode refuse to proceed while
     * it is empty.
     */
    private String choesimgpath;
    public final ObservableField<String> mobileCode = new ObservableField<>("+86");
    public final ObservableField<String> userName = new ObservableField<String>("");
    public final ObservableField<String> mobile = new ObservableField<String>("");
    public final ObservableField<String> password = new ObservableField<String>("");
    public final ObservableField<String> validateCode = new ObservableField<String>("");
    public final ObservableField<String> validateCodeStr = new ObservableField<String>("获取验证码");
    public final ObservableField<String> company = new ObservableField<String>("中国");
    public final ObservableField<Boolean> codeBack = new ObservableField<Boolean>(true);
    /**
     * Assigned by the owning view and cleared in onDestroy; the chosen avatar is drawn into it.
     */
    public ImageView headImg;
    /**
     * Filled by the second callback of getValidateNum and sent as a string with register. It stays
     * 0 if that callback never succeeds.
     */
    public int refereeId;
    /**
     * Cleared before a code request and set again when the request returns or the countdown ends,
     * so a repeated tap while a request is pending does nothing.
     */
    boolean enableValidateCode = true;
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Once the storage permissions pass, this opens the gallery for one image with the camera
     * option and a fixed 1:1 crop. The result comes back under CHOSE_IMG.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

            PictureSelector.create(getActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .isCamera(true)
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .rotateEnabled(false)
                    .forResult(CHOSE_IMG);
        }

        @Override
        public void forbitPermissons() {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Checks run in order and each stops at the first failure: avatar present, mobile at least 11
     * characters, name at most 10, password 6 to 15. The fast-click guard runs only after all
     * checks pass.
     */
    public void register() {
        if(TextUtils.isEmpty(choesimgpath)){
            showToast("头像不能为空");
            return;
        }
        if (mobile.get().length() < 11) {
            showToast(getString(R.string.error_phone));
            return;
        }

        if (userName.get().length()>10) {
            showToast(getString(R.string.name_out_10));
            return;
        }

        if (password.get().length() < 6) {
            showToast(getString(R.string.password_least_six));
            return;
        }

        if (password.get().length() > 15) {
            showToast(getString(R.string.password_out_15));
            return;
        }
        if (isFastClick()) {
            return;
        }

        // Compression and upload run in a Runnable given to CommonUtils. The image is written as a
        // millisecond-timestamped jpg in the ailianimage folder under the external cache
        // directory.
        CommonUtils.getInstance().startRunnable(new Runnable() {
            @Override
            public void run() {
                String result = "";
                if(!TextUtils.isEmpty(choesimgpath)) {
                    File folder = new File(getActivity().getExternalCacheDir() + "/ailianimage");
                    File file = new File(folder, System.currentTimeMillis() + ".jpg");
                    BitmapUtils.compressBySample(choesimgpath, file);
                    result = HttpAssist.uploadFile(file,"",false);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // result becomes the first entry of "data" only when statusCode is "200".
                        // Otherwise it is cleared and register is not called.
                        if(jsonObject.getString("statusCode").equals("200")){
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            result = jsonArray.getString(0);
                        } else {
                            result = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = "";
                    }
                }
                // A final copy so the posted Runnable can read the uploaded image URL.
                final String finalImageUrl = result;

                // The outcome goes back through handler. An empty URL, from a failed upload or a
                // bad response, stops with a toast before any registration call.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(finalImageUrl)) {
                            showToast("头像上传失败");
                            return;
                        }
                        // The full number is the country prefix joined to the mobile field, for
                        // example +86 followed by the 11 digits.
                        UserModule.register(getActivity(),finalImageUrl,
                                mobileCode.get() + mobile.get(), password.get(),
                                userName.get(), validateCode.get(),
                                refereeId + "",
                                new CallBackListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        // On success the mobile and pwd extras are returned with
                                        // RESULT_OK, and the activity finishes.
                                        Intent intent = new Intent();
                                        intent.putExtra("mobile", mobile.get());
                                        intent.putExtra("pwd", password.get());
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void faile() {

                                    }
                                });
                    }
                });
            }
        });


    }

    public void registerProtocol() {

        Bundle showData = new Bundle();
        // Opens the agreement page under AppConstants.Base_URL in the in-app web screen.
        showData.putString("url", AppConstants.Base_URL + "user/userApi/agreement");
        showData.putString("title", getString(R.string.register_agreement));
        UIHelper.startActivityWithData(mContext, AiLianWebActivity.class, showData);
    }

    /**
     * Checks storage permissions first; the gallery opens only through permissionsResult.
     */
    public void chooseAvatar(){
        PermissionsUtils.getInstance().chekPermissions(getActivity(),NEEDED_PERMISSIONS, permissionsResult);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to PermissionsUtils so it can call permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(getActivity(),requestCode,permissions,grantResults);
    }

    /**
     * Requests an SMS code. It needs the same avatar and mobile checks as register, plus an exact
     * length.
     */
    public void getValidateCode() {
        if(TextUtils.isEmpty(choesimgpath)){
            showToast("头像不能为空");
            return;
        }
        if (mobile.get().length() < 11) {
            showToast(getString(R.string.error_phone));
            return;
        }
        // A 12-digit number passes the check above and is rejected here, so only exactly 11
        // characters go on.
        if (mobile.get().length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        if (!enableValidateCode) {
            return;
        }
        if (isFastClick()) {
            return;
        }
        enableValidateCode = false;

        // The country code goes to the server on its own and also as a prefix of the number. Two
        // callbacks handle the result: one for the code, one for the referee.
        UserModule.getValidateNum(getActivity(), mobileCode.get(), mobileCode.get() + mobile.get(),"reg_", new CallBackListener() {
            @Override
            public void onSuccess(Object data) {
                // The returned data is written straight into the code field; then the countdown
                // starts and codeBack is cleared.
                validateCode.set(data + "");
                countDownTimer.start();
                codeBack.set(false);
                enableValidateCode = true;
            }

            @Override
            public void faile() {
                enableValidateCode = true;
            }
        }, new CallBackListener<RequestRefereeBean>() {
            @Override
            public void onSuccess(RequestRefereeBean data) {
                refereeId = data.getData().getInfo().getId();
            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * Runs 60 seconds with 1-second ticks. count starts at 60 and drops by one each tick, so the
     * label shows (59s), (58s) and so on. onFinish restores the label, count, enableValidateCode
     * and codeBack.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        int count = 60;

        @Override
        public void onTick(long millisUntilFinished) {
            count = count - 1;
            validateCodeStr.set("(" + count + "s)");
        }

        @Override
        public void onFinish() {
            validateCodeStr.set("获取验证码");
            enableValidateCode = true;
            count = 60;
            codeBack.set(true);
        }
    };

    public void chooseCompany() {
        UIHelper.startActivityForResult(mContext, CountrySelectActivity.class, REQUEST_COUNTRY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled; cancelled picks leave the current avatar and
        // country as they are.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case CHOSE_IMG:
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if(resultList.size() > 0){
                        // The first selection's crop path becomes the avatar and is shown in
                        // headImg.
                        choesimgpath = resultList.get(0).getCutPath();
                        BindingUtil.loadImageNoTransform(headImg,choesimgpath,null,null);
                    }
                    break;
                case REQUEST_COUNTRY:
                    // Both the dialing prefix and the country name come from the selection
                    // screen's extras.
                    mobileCode.set(data.getStringExtra("mobileCode"));
                    company.set(data.getStringExtra("country"));
                    break;
                case CROP_IMG:
                    choesimgpath = data.getStringExtra("path");
                    BindingUtil.loadImageNoTransform(headImg,choesimgpath,null,null);
                    break;

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops later ticks from updating fields after the screen is gone.
        countDownTimer.cancel();
        headImg = null;
    }

}
