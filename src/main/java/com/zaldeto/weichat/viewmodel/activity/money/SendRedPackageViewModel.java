/*
 * Collects a red-packet amount and note, and sends the packet to one user through a three-step
 * server exchange. sendPackage calls checkPay, which first checks that a payment password exists.
 * It then opens a password dialog, prepares the transfer and finally sends the packet. The result
 * status picks the next screen: a chat message plus a success dialog, a recharge prompt, or a
 * retry prompt. onPrice only reformats the typed amount into the observable price, while the send
 * flow reads transferCount directly.
 */
package com.zaldeto.weichat.viewmodel.activity.money;

import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldeto.weichat.activity.money.RechargeActivity;
import com.zaldeto.weichat.activity.money.ValidatePhoneActivity;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.socket.FromTypeEnum;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.Base64Util;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.view.dialog.HandlerAccomplishDialog;
import com.zaldeto.weichat.view.dialog.InsufficientFundsDialog;
import com.zaldeto.weichat.view.dialog.PersonTransferConfirmDialog;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.utils.safe.MD5;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.google.gson.internal.LinkedTreeMap;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values are read lazily from the bound fields, so the amount and note used are whatever they hold
 * when each callback runs.
 */
public class SendRedPackageViewModel extends BaseViewModel {
    /**
     * Recipient id, read as a decimal long when the chat message is saved, so it must be numeric
     * by then.
     */
    public String toUserId;
   /**
    * Display copy of the amount, kept with two decimals by onPrice.
    */
   public final ObservableField<String>  price = new ObservableField<>("0.00");
    /**
     * Raw amount text; it is used in both signatures and the confirm dialog.
     */
    public final ObservableField<String>  transferCount = new ObservableField<>();
    /**
     * Optional note; when empty, the fixed default text is used both in the signature memo and in
     * the chat message.
     */
    public final ObservableField<String>  remarkStr  = new ObservableField<>("");

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("发红包");

    }

    /**
     * Entry point for the send action; all work is in checkPay so a wrong-password retry can
     * re-enter the same path.
     */
    public void sendPackage(){
        checkPay();
    }

    public void checkPay() {
        // Silently stops on empty or non-numeric amounts; no request or dialog is shown for them.
        if (TextUtils.isEmpty(transferCount.get())) {
            return;
        }

        try {
            Double.parseDouble(transferCount.get());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        // onSuccess means a payment password is set and leads to the confirm dialog; faile leads
        // to the prompt to set one.
        UserModule.checkPay(getActivity(), new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean t) {
                final PersonTransferConfirmDialog personTransferConfirmDialog = new PersonTransferConfirmDialog(getActivity(), "爱链红包", transferCount.get());
                personTransferConfirmDialog.show();
                personTransferConfirmDialog.setOnPersonTransferListener(new PersonTransferConfirmDialog.OnPersonTransferListener() {
                    @Override
                    public void password(final String psd) {
                        // The same token feeds the prepare signature, the send signature and,
                        // inside base64, the prepare payload.
                        final String token = AppConstants.cache.tokenAfterReady;

                        // A fresh nonce for the prepare call; the send call makes its own second
                        // nonce.
                        String nonce = AilianCommon.getInstance().productNonce();
                        //密钥进行base64之后的数据
                        String base64 = Base64Util.encode(transferCount.get().getBytes()) + Base64Util.encode(nonce.getBytes()) + token;
                        // Payload is base64 applied twice over the amount: the amount and nonce
                        // are each encoded, then joined with the token and encoded again.
                        String payload = Base64Util.encode(base64.getBytes());

                        String kind = "GATT";
                        String memo = "";
                        if (!TextUtils.isEmpty(remarkStr.get())) {
                            memo = remarkStr.get();
                        } else {
                            memo = "欢迎加入爱链区块链";
                        }


                        // Lower-cased MD5 over user id, the inner base64 string, kind, nonce,
                        // URL-encoded memo, token and recipient in this order; changing the order
                        // or any part changes the hash.
                        String sign = MD5.MD532(ToolsUtils.getUserId() + base64 + kind + nonce + URLEncoder.encode(memo) + token+toUserId).toLowerCase();
                        // The recipient id is sent base64-encoded, while the signature above uses
                        // it in plain form.
                        UserModule.preparTransfer(getActivity(), payload, "GATT", nonce, memo, sign, Base64Util.encode((""+toUserId).getBytes()), new CallBackListener<ValidateBean>() {
                            @Override
                            public void onSuccess(ValidateBean t) {
                                final String base64Token = AilianCommon.getInstance().productNonce();
                                final String prepareData = t.getData()+"";
                                final long time = new Date().getTime();

                                // Unlike the prepare signature, this one is not lower-cased and
                                // embeds the password as MD5 of its MD5, plus the millisecond time
                                // that is also sent as a string.
                                String sign = MD5.MD532(ToolsUtils.getUserId() + base64Token + prepareData + URLEncoder.encode("普通红包") + URLEncoder.encode("单聊") +"1"+ MD5.MD532(MD5.MD532(psd)) + time + token);

                                // prepareData from the prepare response links this call to the
                                // prepared transfer; the count argument is always "1".
                                UserModule.sendRedPackage(getActivity(), base64Token, prepareData, "普通红包", "单聊", sign, "1",""+time, new CallBackListener<ValidateBean>() {
                                    @Override
                                    public void onSuccess(ValidateBean t) {


                                        // The confirm dialog is closed before the status is
                                        // checked, so every status branch starts from a clean
                                        // screen.
                                        personTransferConfirmDialog.dismiss();
                                        // Any other status code leaves the screen as it is with no
                                        // message.
                                        if (t.getStatusCode() == 200) {
                                            JSONObject jsonObject = new JSONObject();
                                            // The response data is expected in Gson's map form so
                                            // redpackageId can be read by key.
                                            LinkedTreeMap<String,Object> data = (LinkedTreeMap<String,Object>)t.getData();

                                            try{

                                                if(!TextUtils.isEmpty(remarkStr.get())){
                                                    jsonObject.put("redpackageNote", remarkStr.get() );
                                                }else {
                                                    jsonObject.put("redpackageNote", "欢迎加入爱链区块链" );
                                                }
                                                // A JSONException here is only logged, and the
                                                // message is still saved with whatever fields were
                                                // already put.
                                                jsonObject.put("redpackageId", data.get("redpackageId"));
                                                jsonObject.put("redpackageType", "普通红包");
                                                jsonObject.put("redpackageKind", "GATT");
                                                jsonObject.put("redpackageDestId", toUserId);

                                            }catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // The JSON is saved and sent as a single-chat message
                                            // of type 17 to the recipient.
                                            ToolsUtils.sendMessageSave(jsonObject.toString(), FromTypeEnum.CHAT.getValue(), 17,  Long.parseLong(toUserId));

                                            //发送红包成功提示对话框
                                            final HandlerAccomplishDialog handlerAccomplishDialog = new HandlerAccomplishDialog(getActivity(), "发送红包成功", 0);
                                            handlerAccomplishDialog.show();
                                            // The screen closes only after the user dismisses the
                                            // success dialog.
                                            handlerAccomplishDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    SendRedPackageViewModel.this.finish();
                                                }
                                            });
                                        } else if (t.getStatusCode() == 208) {
                                            //余额不足，赶快去充值好吗
                                            InsufficientFundsDialog insuffcientFunsDialog = new InsufficientFundsDialog(getActivity());
                                            insuffcientFunsDialog.show();
                                            insuffcientFunsDialog.setOnInsufficientFundsListener(new InsufficientFundsDialog.OnInsufficientFundsListener() {
                                                @Override
                                                public void toRecharge() {

                                                    //跳转到充值页面
                                                    final Bundle bundle = new Bundle();
                                                    // The recharge screen gets the same kind used for
                                                    // the packet and an empty icon.
                                                    bundle.putString("kind", "GATT");
                                                    bundle.putString("walletIcon", "");
                                                    UIHelper.startActivityWithData(getActivity(), RechargeActivity.class, bundle);

                                                }
                                            });

                                        } else if (t.getStatusCode() == 203) {
                                            // Confirming this dialog restarts checkPay from the
                                            // password check, so the password is entered again.
                                            String title = "密码错误，请重试";
                                            CommonDialog commonDialog = new CommonDialog(getActivity())
                                                    .setTitle(title)
                                                    .setLeft("取消")
                                                    .setRight("确定")
                                                    .setCommonListener(new CommonDialog.CommonListener() {
                                                        @Override
                                                        public void ok() {
                                                            checkPay();
                                                        }
                                                    });
                                            commonDialog.show();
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
                        // Same identity-check screen and extras as the set-password prompt in
                        // faile below.
                        final Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("title", "身份验证");
                        bundle.putString("phone", AppConstants.cache.phone);
                        UIHelper.startActivityWithData(getActivity(), ValidatePhoneActivity.class, bundle);
                    }
                });
            }

            @Override
            public void faile() {
                // Reached when the password check fails; confirming opens the phone validation
                // screen with type 1.
                CommonDialog commonDialog = new CommonDialog(getActivity()).setTitle("您暂未设置支付密码，请前往设置").setLeft("取消").setRight("确定").setCommonListener(new CommonDialog.CommonListener() {
                    @Override
                    public void ok() {
                        final Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("title", "身份验证");
                        bundle.putString("phone", AppConstants.cache.phone);
                        UIHelper.startActivityWithData(getActivity(), ValidatePhoneActivity.class, bundle);
                    }
                });
                commonDialog.show();
            }
        });
    }

    /**
     * Matches a text-change callback; only s is used, and the other arguments are ignored.
     */
    public void onPrice(CharSequence s, int start, int before, int count) {
        if(!TextUtils.isEmpty(s)){
            try {
                // The "#.00" pattern drops the leading zero for values below 1, which is why those
                // branches prefix "0".
                DecimalFormat df = new DecimalFormat("#.00");
                double sum = Double.parseDouble(s.toString());

                int sum_int = (int) sum;

                // Example: "0.5" gives sum 0.5 and sum_int 0, so the result is "0" + ".50" =
                // "0.50"; "0" gives "0" + ".00" = "0.00".
                if (sum < 1) {
                    if (sum > sum_int) {
                        price.set("0" + df.format(sum));
                    } else {
                        price.set("0" + df.format(sum_int));
                    }

                } else {
                    // Example: "12.5" formats to "12.50", and "3" takes the whole-number branch,
                    // giving "3.00".
                    if (sum > sum_int) {
                        price.set(""+ df.format(sum));
                    } else {
                        price.set( (df.format(sum_int)));
                    }

                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Text that does not parse, such as ".", is shown unchanged.
                price.set( ""+s);
            }
        }else {
            // Cleared input resets the display to the same default as the field.
            price.set("0.00");
        }

    }


}
