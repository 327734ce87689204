/*
 * Runs a person-to-person transfer screen. update fills in the recipient, showDescription edits an
 * optional remark, and personTranfer starts checkPay. checkPay chains nested callbacks: it checks
 * that the amount parses, asks the server whether a pay password is set, and shows a confirm
 * dialog that collects the password. It then requests an order number with a signed,
 * Base64-wrapped body and pays that order under a second signature. transferCount, remarkStr,
 * userName and toUserId are read at every stage, so they must stay set until the last callback
 * runs. On success a chat record is saved and the success screen opens; status 209 offers a
 * recharge and 203 offers a retry.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldeto.weichat.activity.money.RechargeActivity;
import com.zaldeto.weichat.activity.money.ValidatePhoneActivity;
import com.zaldeto.weichat.activity.transfer.PersonTransferSuccessActiviy;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.socket.FromTypeEnum;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.Base64Util;
import com.zaldeto.weichat.utils.StringUtil;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.view.dialog.InsufficientFundsDialog;
import com.zaldeto.weichat.view.dialog.PersonTransferConfirmDialog;
import com.zaldeto.weichat.view.dialog.PersonTransferDescriptionDialog;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.utils.safe.MD5;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonTransferViewModel extends BaseViewModel {

    /**
     * These fields are bound to the layout. headerUrl starts null, while the text fields start
     * empty so the bound text shows blank instead of null.
     */
    public final ObservableField<String> headerUrl = new ObservableField<>();

    public final ObservableField<String> userName = new ObservableField<>("");

    public final ObservableField<String> transferCount = new ObservableField<>("");

    public final ObservableField<String> remarkStr = new ObservableField<>("");
    public final ObservableField<Boolean> showRemark = new ObservableField<>(false);

    /**
     * Holds the recipient id as text. It is Base64-encoded for the prepare request and parsed back
     * to a long when the chat record is saved.
     */
    public String toUserId;

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("划转");
    }

    public void update(ImFriendBean imFriendBean){
        // Appending the id to an empty string turns it into text, so an id of 42 becomes "42".
        toUserId = ""+imFriendBean.getUserId();
        userName.set(imFriendBean.getNickname());
        headerUrl.set(imFriendBean.getHeadUrl());
    }

    public void personTranfer(){
        checkPay();
    }

    /**
     * The dialog opens seeded with the current remark, and its listener writes back whatever the
     * user confirms.
     */
    public void showDescription(){
        PersonTransferDescriptionDialog dialog = new PersonTransferDescriptionDialog(getActivity(),remarkStr.get());
        dialog.show();
        dialog.setOnPersonDescriptionListener(new PersonTransferDescriptionDialog.OnPersonDescriptionListener() {
            @Override
            public void onContent(String remark) {
                remarkStr.set(remark);
                // showRemark is first set true and then cleared if StringUtil.isEmpty reports the
                // remark empty. An empty remark therefore hides the remark row, while remarkStr
                // still holds the empty value.
                showRemark.set(true);
                if(StringUtil.isEmpty(remark)){
                    showRemark.set(false);
                }
            }
        });
    }

    /**
     * This is the entry point of the pay flow and is also re-entered from the wrong-password
     * dialog. Each retry repeats the amount check and the pay-password check and builds a new
     * confirm dialog.
     */
    public void checkPay(){
        // Abort silently if the amount is not a valid number
        try {
            // The parsed value is discarded; only the exception matters. For example, "12.5"
            // continues, while "" or "abc" returns before any network call.
            Double.parseDouble(transferCount.get());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        // onSuccess is taken to mean a pay password exists; faile leads to the prompt to set one
        // up.
        UserModule.checkPay(getActivity(), new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean validateBean) {
                // A one-element array lets the nested anonymous callbacks reach the dialog,
                // because locals captured by inner classes must be effectively final. Element 0 is
                // dismissed once the pay request answers.
                final PersonTransferConfirmDialog[] personTransferConfirmDialog = {new PersonTransferConfirmDialog(getActivity(),
                        "向  " +userName.get()+"  "+ "划转",
                        transferCount.get())};
                personTransferConfirmDialog[0].show();
                personTransferConfirmDialog[0].setOnPersonTransferListener(new PersonTransferConfirmDialog.OnPersonTransferListener() {
                    @Override
                    public void password(String password) {
                        // This same token is used again in the pay-step signature, so both
                        // requests sign with the value read here.
                        String token = AppConstants.cache.tokenAfterReady;
                        String nonce = AilianCommon.getInstance().productNonce();
                        // body joins three parts with no separator: the Base64 amount, the Base64
                        // nonce and the raw token.
                        String body = Base64Util.encode(transferCount.get().getBytes())
                                + Base64Util.encode(nonce.getBytes())+token;
                        String encodedBody = Base64Util.encode(body.getBytes());
                        String kind = "GATT";
                        // When no remark was entered, a default text is used. The chosen value
                        // goes into both the sign and the request, but the saved chat record uses
                        // remarkStr as it stands.
                        String remark = TextUtils.isEmpty(remarkStr.get()) ? "转账" : remarkStr.get();
                        long userId = ToolsUtils.getUserId();
                        // The sign is built from the body before its second Base64 encoding
                        String preSign = userId + body + kind + nonce + URLEncoder.encode(remark) + token + toUserId;
                        // The prepare sign is a lowercased MD5 digest, while the pay sign built
                        // later is passed as MD532 returns it.
                        String sign = MD5.MD532(preSign).toLowerCase();
                        UserModule.preparTransfer(getActivity(), encodedBody, kind, nonce, remark, sign, Base64Util.encode((""+toUserId).getBytes()), new CallBackListener<ValidateBean>() {
                            @Override
                            public void onSuccess(ValidateBean preTransferValidateBean) {


                                // A fresh nonce is drawn for the pay step instead of reusing the
                                // one from the prepare step.
                                String nonce = AilianCommon.getInstance().productNonce();
                                // The order number is whatever getData returned, converted to
                                // text.
                                String orderNo = ""+preTransferValidateBean.getData();

                                long currentTimeMillis = new Date().getTime();
                                // The password is hashed twice with MD5 before it enters the sign
                                // string, and the pay request sends only the sign, never the
                                // password itself.
                                String payPwd = MD5.MD532(MD5.MD532(password));
                                // The sign fields run in this order: user id, nonce, order number,
                                // double-hashed password, millisecond time, token. The same
                                // currentTimeMillis is sent as a string, so the value sent matches
                                // the value signed.
                                String preSign = ToolsUtils.getUserId()+nonce+orderNo+payPwd+currentTimeMillis+token;
                                String sign = MD5.MD532(preSign);
                                UserModule.tranferPay(getActivity(), nonce, orderNo,sign,currentTimeMillis+"", new CallBackListener<ValidateBean>() {
                                    @Override
                                    public void onSuccess(ValidateBean tranferValidateBean) {
                                        // The dialog closes on every response that reaches
                                        // onSuccess, before the status code is examined.
                                        personTransferConfirmDialog[0].dismiss();
                                        if (tranferValidateBean.getStatusCode() == 200) {
                                            JSONObject content = new JSONObject();
                                            try {
                                                content.put("remark", remarkStr.get());
                                                content.put("money", transferCount.get());
                                                content.put("kind", "GATT");
                                                content.put("nickname", userName.get());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            //数据保存
                                            ToolsUtils.sendMessageSave(content.toString(), FromTypeEnum.CHAT.getValue(), 18, Long.parseLong(toUserId));

                                            Bundle bundle = new Bundle();
                                            bundle.putString("count",transferCount.get());
                                            bundle.putString("nickname",userName.get());
                                            // The success screen receives the amount and nickname.
                                            // finish then closes this screen, so going back does
                                            // not return to the filled form.
                                            UIHelper.startActivityWithData(getActivity(), PersonTransferSuccessActiviy.class,bundle);
                                            finish();
                                        } else if (tranferValidateBean.getStatusCode() == 209) {
                                            InsufficientFundsDialog insufficientFundsDialog = new InsufficientFundsDialog(getActivity());
                                            insufficientFundsDialog.show();
                                            insufficientFundsDialog.setOnInsufficientFundsListener(new InsufficientFundsDialog.OnInsufficientFundsListener() {
                                                @Override
                                                public void toRecharge() {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("kind", "GATT");
                                                    bundle.putString("walletIcon", "");
                                                    UIHelper.startActivityWithData(getActivity(), RechargeActivity.class, bundle);
                                                }
                                            });

                                        } else if (tranferValidateBean.getStatusCode() == 203) {
                                            new CommonDialog(getActivity()).setTitle("密码错误，请重试")
                                                    .setLeft("取消")
                                                    .setRight("确定")
                                                    .setCommonListener(new CommonDialog.CommonListener() {
                                                        @Override
                                                        public void ok() {
                                                            checkPay();

                                                        }
                                                    })
                                                    .show();
                                        }
                                    }

                                    @Override
                                    public void faile() {

                                    }
                                });


                            }

                            @Override
                            public void faile() {

                            }
                        });
                    }

                    @Override
                    public void forgetPwd() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("title", "身份验证");
                        bundle.putString("phone", AppConstants.cache.phone);
                        UIHelper.startActivityWithData(getActivity(), ValidatePhoneActivity.class, bundle);

                    }
                });

            }

            @Override
            public void faile() {
                new CommonDialog(getActivity()).setTitle("您暂未设置支付密码，请前往设置")
                        .setLeft("取消")
                        .setRight("确定")
                        .setCommonListener(new CommonDialog.CommonListener() {
                            @Override
                            public void ok() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putString("title", "身份验证");
                                bundle.putString("phone", AppConstants.cache.phone);
                                UIHelper.startActivityWithData(getActivity(), ValidatePhoneActivity.class, bundle);

                            }
                        })
                        .show();
            }
        });
    }

}
