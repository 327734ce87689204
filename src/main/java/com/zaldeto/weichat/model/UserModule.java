/*
 * Static helpers that send each backend request the app's sign-in, group, friend and wallet
 * screens need, and turn each reply into a listener callback, a toast or a screen change. Most
 * methods cast the given activity to BaseActivity and get a Novate client from the inherited
 * getNovate. Most also call create for the service interface, issue one call, and handle the reply
 * in an AiLianBaseSubscriber. Sign-in is a chain: login stores the token and credentials in
 * AppConstants.cache, then ready loads session data, getGroupList fills the groups and
 * ChatModule.getGroupTop fills the pinned groups, and MainActivity then opens. State is shared
 * through AppConstants.cache, Constant.readyEntivity, CommonUtils and AilianCommon, and a caller
 * passing an activity that is not a BaseActivity fails at the cast.
 */
package com.zaldeto.weichat.model;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.LoginActivity;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.BlackListBean;
import com.zaldeto.weichat.bean.CirclePreviewBean;
import com.zaldeto.weichat.bean.GroupTopBean;
import com.zaldeto.weichat.bean.ImFriendEntivity;
import com.zaldeto.weichat.bean.ImGroupEntivity;
import com.zaldeto.weichat.bean.ReadyBean;
import com.zaldeto.weichat.bean.RedPackageRecordBean;
import com.zaldeto.weichat.bean.RequestRefereeBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.bean.WalletAccountBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.network.AiLianBaseSubscriber;
import com.zaldeto.weichat.network.BaseApiService;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.Base64Util;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.MyUtils;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.utils.safe.MD5;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and extends BaseModule for getNovate and create, which build the
 * Novate client and the BaseApiService used by the request methods.
 */
public class UserModule extends BaseModule {

    /**
     * Returns to the sign-in screen: any LoginActivity the app tracks is closed first, then a new
     * one is started, and the calling activity finishes so Back does not lead into it. ready,
     * doLogout and other failure paths in this class use it as their fallback.
     */
    public static void login(final AppCompatActivity appCompatActivity) {
        AilianApp.getInstance().closeActivity(LoginActivity.class);
        UIHelper.startActivity(appCompatActivity, LoginActivity.class);
        appCompatActivity.finish();
    }

    /**
     * Opens MainActivity with info stored under the bundle key "info" and finishes the caller;
     * ready passes its info argument straight through, and login calls ready with an empty string.
     */
    public static void toMainActivity(AppCompatActivity appCompatActivity, String info) {
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        UIHelper.startActivityWithData(appCompatActivity, MainActivity.class, bundle);
        appCompatActivity.finish();
    }

    /**
     * Starts the sign-in chain. The password is sent hashed by MD5.MD532 while the plain value is
     * kept for the cache, and the same showLoadding flag is handed on to ready so the whole chain
     * shows or hides loading consistently.
     */
    public static void login(final AppCompatActivity appCompatActivity, final String phone, final String password, final String UUID, final boolean showLoadding) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", MD5.MD532(password));
        map.put("UUID", UUID);
        map.put("device", "1");
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.doLogin(map), new AiLianBaseSubscriber<ValidateBean>(baseActivity, showLoadding) {
            @Override
            public void success(ValidateBean bean) {
                if (bean.getStatusCode() == 200) {
                    // Appending "" turns the data field into the token string; a null data field
                    // becomes the text "null" rather than throwing.
                    String token = bean.getData() + "";
                    //保留缓存登录数据
                    AppConstants.cache.isLogin = true;
                    AppConstants.cache.tokenAfterReady = token;
                    AppConstants.cache.phone = phone;
                    AppConstants.cache.password = password;
                    // saveCache persists the fields assigned just above, so every login field must
                    // be set before this call.
                    AppConstants.cache.saveCache();
                    // ready continues from here, and with an empty info MainActivity finally
                    // receives "" under "info".
                    ready(baseActivity, showLoadding, "");
                } else {
                    ToastUtil.getInstance().showToast(bean.getStatusMsg());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // Without the loading flag a failed request is re-sent at once with identical
                // arguments, with no retry limit, so it repeats for as long as requests keep
                // failing; with the flag set only the base subscriber's failure handling runs.
                if (!showLoadding) {
                    login(appCompatActivity, phone, password, UUID, showLoadding);
                }
            }
        });
    }

    /**
     * Loads the session data once a token exists and drives the chain to MainActivity. The ready
     * request, the full group list and the pinned groups run strictly in order, because each step
     * is started from the previous step's callback. info is handed unchanged to toMainActivity.
     */
    public static void ready(final BaseActivity baseActivity, final boolean showLoadding, final String
            info) {
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.ready(), new AiLianBaseSubscriber<ReadyBean>(baseActivity, showLoadding) {
            @Override
            public void success(ReadyBean readyBean) {
                if (readyBean.getStatusCode() == 200) {
                    // Constant.readyEntivity must be set before getGroupList answers, because its
                    // onSuccess writes the group list into this same object.
                    Constant.readyEntivity = readyBean.getData();
                    AppConstants.cache.imFriendEntivity = readyBean.getData().getMyInfo();
                    AppConstants.cache.saveCache();
                    // The numeric user id is stored as text, for example 42 becomes "42".
                    CommonUtils.getInstance().setGetMyUserId(readyBean.getData().getMyInfo().getUserId() + "");
                    // Page "1" with a very large page size asks for every group in a single
                    // response.
                    getGroupList(baseActivity, "1", "999999999", new CallBackListener<ImGroupEntivity>() {
                        @Override
                        public void onSuccess(ImGroupEntivity imGroupEntivity) {
                            if (imGroupEntivity.getStatusCode() == 200) {
                                Constant.readyEntivity.setImGroupBeans(imGroupEntivity.getData());
                            }
                            // Reached for any onSuccess from getGroupList, so the pinned-group
                            // request always follows a delivered group list.
                            ChatModule.getGroupTop(baseActivity, null, new CallBackListener<GroupTopBean>() {
                                @Override
                                public void onSuccess(GroupTopBean groupTopBean) {
                                    if (groupTopBean.getStatusCode() == 200) {
                                        AilianCommon.getInstance().dataBean = groupTopBean.getData();
                                        if (AilianCommon.getInstance().dataBean != null) {
                                            // Each pinned entry adds its getTopOperationId as text
                                            // to topList, for example id 7 adds "7"; a null data
                                            // list adds nothing.
                                            for (GroupTopBean.DataBean dataBean : AilianCommon.getInstance().dataBean) {
                                                int groupId = dataBean.getTopOperationId();  //将置顶的群组ID存储
                                                AilianCommon.getInstance().topList.add(groupId + "");
                                            }
                                        }
                                    }
                                    // Both outcomes of getGroupTop open MainActivity and then
                                    // cache the ready data, so a non-200 status or a failure only
                                    // skips filling the pinned list.
                                    toMainActivity(baseActivity, info);
                                    AppConstants.cache.readyEntivity = readyBean.getData();
                                    AppConstants.cache.saveCache();
                                }

                                @Override
                                public void faile() {
                                    toMainActivity(baseActivity, info);
                                    AppConstants.cache.readyEntivity = readyBean.getData();
                                    AppConstants.cache.saveCache();
                                }
                            });
                        }

                        @Override
                        public void faile() {
                            // Group loading failed. Without the loading flag the user goes back to
                            // login. With it, a toast is shown and MainActivity opens anyway, and
                            // in this path readyEntivity is not written to AppConstants.cache.
                            if (!showLoadding) {
                                login(baseActivity);
                            } else {
                                ToastUtil.getInstance().showToast("暂时：后台出现问题，未获得到群组");
                                toMainActivity(baseActivity, info);
                            }
                        }
                    });
                } else {
                    // A non-200 ready status ends the chain on the login screen.
                    login(baseActivity);
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // A failed ready request returns to the login screen in both branches of the
                // connectivity check.
                if (!MyUtils.getInstance().isNetworkConnected(baseActivity)) {
                    login(baseActivity);
                } else {
                    login(baseActivity);
                }
            }
        });
    }

    /**
     * Fetches one page of groups without a loading indicator. callBackListener gets onSuccess only
     * on status 200, and faile both on any other status (after a toast) and on request failure, so
     * it must be non-null.
     */
    public static void getGroupList(final AppCompatActivity appCompatActivity, String pageIndex, String pageSize, final CallBackListener<ImGroupEntivity> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.getGroupList(pageIndex, pageSize), new AiLianBaseSubscriber<ImGroupEntivity>(baseActivity, false) {
            @Override
            public void success(ImGroupEntivity imGroupEntivity) {
                if (imGroupEntivity.getStatusCode() == 200) {
                    callBackListener.onSuccess(imGroupEntivity);
                } else {
                    ToastUtil.getInstance().showToast(imGroupEntivity.getStatusMsg());
                    callBackListener.faile();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                callBackListener.faile();
            }
        });
    }

    /**
     * Fetches one group by id without a loading indicator. Status 200 goes to onSuccess, any other
     * status only shows a toast without calling the listener, and a request failure calls faile.
     */
    public static void getGroupById(final AppCompatActivity appCompatActivity, String groupId, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.getGroupById(groupId), new AiLianBaseSubscriber<ValidateBean>(baseActivity, false) {
            @Override
            public void success(ValidateBean imGroupEntivity) {
                if (imGroupEntivity.getStatusCode() == 200) {
                    callBackListener.onSuccess(imGroupEntivity);
                } else {
                    ToastUtil.getInstance().showToast(imGroupEntivity.getStatusMsg());
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                callBackListener.faile();
            }
        });
    }

    /**
     * Requests a verification code for phone; both listeners are optional. On 200 the code data
     * goes to validateCodeCallBack, and if callBackListener is given, getRefer then looks up the
     * referee for the same phone. A non-200 status or a request failure reports faile to
     * validateCodeCallBack only.
     */
    public static void getValidateNum(final AppCompatActivity appCompatActivity, String kind, final String phone,
                                      String operation, final CallBackListener validateCodeCallBack, final CallBackListener<RequestRefereeBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.getValidateNum(kind, phone, operation), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean bean) {
                if (bean.getStatusCode() == 200) {
                    if (validateCodeCallBack != null) {
                        validateCodeCallBack.onSuccess(bean.getData());
                    }
                    if (callBackListener != null) {
                        getRefer(baseActivity, phone, callBackListener);
                    }
                } else {
                    ToastUtil.getInstance().showToast(bean.getStatusMsg());
                    if (validateCodeCallBack != null) {
                        validateCodeCallBack.faile();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if (validateCodeCallBack != null) {
                    validateCodeCallBack.faile();
                }
            }
        });
    }

    /**
     * Loads the blacklist. The reply path calls callBackListener without a null check, so it must
     * be non-null once a reply arrives, while the request-failure path checks for null first.
     */
    public static void getBlackList(AppCompatActivity appCompatActivity, final CallBackListener<BlackListBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.getBlackList(), new AiLianBaseSubscriber<BlackListBean>(baseActivity) {
            @Override
            public void success(BlackListBean bean) {
                if (bean.getStatusCode() == 200) {
                    callBackListener.onSuccess(bean);
                } else {
                    ToastUtil.getInstance().showToast(bean.getStatusMsg());
                    callBackListener.faile();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if (callBackListener != null) {
                    callBackListener.faile();
                }
            }
        });
    }

    /**
     * Logs out through the given path. Status 200 goes to callBackListener and any other status
     * sends the user to the login screen. A failed request is left to AiLianBaseSubscriber's own
     * handling, and the listener hears nothing.
     */
    public static void doLogout(final AppCompatActivity appCompatActivity, String path, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.doLogout(path), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean bean) {
                if (bean.getStatusCode() == 200) {
                    callBackListener.onSuccess(bean);
                } else {
                    login(appCompatActivity);
                }
            }
        });
    }

    /**
     * Looks up referee data for a mobile number. This reply is checked with getCode rather than
     * getStatusCode, and only a 200 reaches callBackListener, which must be non-null; every other
     * outcome produces no callback.
     */
    public static void getRefer(final BaseActivity baseActivity, String mobile, final CallBackListener<RequestRefereeBean> callBackListener) {
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.getRefer(mobile), new AiLianBaseSubscriber<RequestRefereeBean>(baseActivity) {
            @Override
            public void success(RequestRefereeBean bean) {
                if (bean.getCode() == 200) {
                    callBackListener.onSuccess(bean);
                }
            }
        });
    }

    /**
     * Sends the two privacy flags and operation. callBackListener gets onSuccess on 200 and faile
     * on any other status or on request failure, so it must be non-null.
     */
    public static void updatePrivateSetting(
            AppCompatActivity appCompatActivity, String isChangeAuthFriend, String isChangeImgPreview, final String operation, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.updatePrivateSetting(isChangeAuthFriend, isChangeImgPreview, operation), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean bean) {
                if (bean.getStatusCode() == 200) {
                    callBackListener.onSuccess(bean);
                } else {
                    callBackListener.faile();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                callBackListener.faile();
            }
        });
    }

    /**
     * Registers an account, sending a fixed string literal as the first argument and the password
     * hashed by MD5.MD532. On 200 the listener receives null instead of the reply, so callers
     * cannot read reply data from it. The try block catches only exceptions thrown while building
     * or issuing the call, not errors delivered later to the subscriber.
     */
    public static void register(final AppCompatActivity appCompatActivity, String userName, String phone, String password, String referee, String mailbox, String Guuid, final CallBackListener callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        try {
            BaseApiService moduleInterface = create(novate);
            novate.call(moduleInterface.register("应用宝", userName, phone, MD5.MD532(password), referee, mailbox, Guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
                @Override
                public void success(ValidateBean bean) {
                    if (bean.getStatusCode() == 200) {
                        // callBackListener must be non-null here; other statuses only show the
                        // server message.
                        callBackListener.onSuccess(null);
                    } else {
                        ToastUtil.getInstance().showToast(bean.getStatusMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the password, sent hashed by MD5.MD532, and takes no listener. On 200 it starts
     * LoginActivity and then closes the activities the app tracks, so the user signs in again with
     * the new password; other statuses toast the server message.
     */
    public static void findPassword(final AppCompatActivity appCompatActivity, String phone, String password, String operation, String guuid) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.findPassword(phone, MD5.MD532(password), operation, guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean bean) {
                if (bean.getStatusCode() == 200) {
                    UIHelper.startActivity(baseActivity, LoginActivity.class);
                    AilianApp.getInstance().closeAllActivity();
                } else {
                    ToastUtil.getInstance().showToast(bean.getStatusMsg());
                }
            }
        });
    }

    /**
     * Follows the findPassword flow, but sends both the old and the new password hashed with
     * MD5.MD532 before returning to the login screen.
     */
    public static void changePassword(final AppCompatActivity appCompatActivity, String phone, String oldPass, String newPass, String operation, String guuid) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.changePassword(phone, MD5.MD532(oldPass), MD5.MD532(newPass), operation, guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean bean) {
                if (bean.getStatusCode() == 200) {
                    UIHelper.startActivity(baseActivity, LoginActivity.class);
                    AilianApp.getInstance().closeAllActivity();
                } else {
                    ToastUtil.getInstance().showToast(bean.getStatusMsg());
                }
            }
        });
    }

    /**
     * Fetches one user's profile without a loading indicator. The reply is handed to the optional
     * listener whatever its status code, and a failed request produces no callback, so callers
     * check the status themselves.
     */
    public static void getUserById(final AppCompatActivity appCompatActivity, String userId, final CallBackListener<ImFriendEntivity> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.getUserById(userId), new AiLianBaseSubscriber<ImFriendEntivity>(baseActivity, false) {
            @Override
            public void success(ImFriendEntivity imFriendEntivity) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(imFriendEntivity);
                }
            }
        });
    }

    /**
     * Sends blackId with a fixed "1" as the second argument. The reply goes to the optional
     * listener whatever its status, and request failures are not reported.
     */
    public static void setIgonre(final AppCompatActivity appCompatActivity, String blackId, String guuid, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.setIgonre(blackId, "1", guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity, false) {
            @Override
            public void success(ValidateBean validateBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(validateBean);
                }
            }
        });
    }

    /**
     * Loads image-preview data for userId without a loading indicator, handing the reply on
     * whatever its status code; a failed request reaches no listener.
     */
    public static void getImgByUserId(final AppCompatActivity appCompatActivity, String userId, final CallBackListener<CirclePreviewBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.getImgByUserId(userId), new AiLianBaseSubscriber<CirclePreviewBean>(baseActivity, false) {
            @Override
            public void success(CirclePreviewBean circlePreviewBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(circlePreviewBean);
                }
            }
        });
    }

    /**
     * Sends a friend request. The requester id is not a parameter: it is read from
     * ToolsUtils.getUserId() at call time and sent as text, so a user must already be known.
     */
    public static void requestFriend(final AppCompatActivity appCompatActivity, String authType, String authValue, String guuid, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.requestFriend(authType, authValue, ToolsUtils.getUserId() + "", guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean validateBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(validateBean);
                }
            }
        });
    }

    /**
     * Sends dismissGroup for groupId and hands the reply to the optional listener whatever its
     * status; failures are not reported.
     */
    public static void dismissGroup(final AppCompatActivity appCompatActivity, String groupId, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.dismissGroup(groupId), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean validateBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(validateBean);
                }
            }
        });
    }

    /**
     * All eight values are passed positionally to the service call in this order, so a change to
     * one signature needs the same change to the other.
     */
    public static void updateGroup(final AppCompatActivity appCompatActivity, String guuid, String groupId, String notice, String name, String onlyText,
                                   String tag, String userId, String newVersion, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.updateGroup(guuid, groupId, notice, name, onlyText, tag, userId, newVersion), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean validateBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(validateBean);
                }
            }
        });
    }

    /**
     * Sends a new mark name for the caller in groupId. The reply reaches the optional listener
     * whatever its status, and a failed request produces no callback.
     */
    public static void updateGroupMemberMarkName(final AppCompatActivity appCompatActivity, String groupId, String markName, String guuid, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.updateGroupMemberMarkName(groupId, markName, guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean validateBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(validateBean);
                }
            }
        });
    }

    /**
     * Sends quitGroup with friendUserId and guuid. The listener gets the raw reply, and a failed
     * request produces no callback.
     */
    public static void quitGroup(final AppCompatActivity appCompatActivity, String friendUserId, String guuid, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.quitGroup(friendUserId, guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean validateBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(validateBean);
                }
            }
        });
    }

    /**
     * Sends delGroupMember with friendUserId and guuid, following the same pass-through handling
     * as quitGroup.
     */
    public static void delGroupMember(final AppCompatActivity appCompatActivity, String friendUserId, String guuid, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.delGroupMember(friendUserId, guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean validateBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(validateBean);
                }
            }
        });
    }

    /**
     * Accepts the request from authUserId. The reply is parsed as an ImFriendEntivity and handed
     * to the optional listener whatever its status.
     */
    public static void acceptRequest(final AppCompatActivity appCompatActivity, String authUserId, String guuid, final CallBackListener<ImFriendEntivity> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.acceptRequest(authUserId, guuid), new AiLianBaseSubscriber<ImFriendEntivity>(baseActivity) {
            @Override
            public void success(ImFriendEntivity imFriendEntivity) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(imFriendEntivity);
                }
            }
        });
    }

    /**
     * Sends amount and password exactly as given, with no MD5.MD532 step here, and without a
     * loading indicator. The reply reaches the optional listener whatever its status.
     */
    public static void rechange(final AppCompatActivity appCompatActivity, String userId, String amount, String password, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.rechange(userId, amount, password), new AiLianBaseSubscriber<ValidateBean>(baseActivity, false) {
            @Override
            public void success(ValidateBean validateBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(validateBean);
                }
            }
        });
    }

    /**
     * Fetches info for type without a loading indicator and hands the reply on whatever its
     * status.
     */
    public static void kindTypeInfo(final AppCompatActivity appCompatActivity, String type, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.kindTypeInfo(type), new AiLianBaseSubscriber<ValidateBean>(baseActivity, false) {
            @Override
            public void success(ValidateBean bean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(bean);
                }
            }
        });
    }

    /**
     * Posts to a fixed path with a hand-built form map instead of a BaseApiService method, so the
     * body is parsed by hand. Only non-empty values are added: for example, time null and type
     * "abc" sends only kind=abc, and both empty sends an empty map.
     */
    public static void getKindUserAsset(final AppCompatActivity appCompatActivity, String type, String time, final CallBackListener<JSONObject> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(time)) {
            map.put("date", time);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("kind", type);
        }
        novate.post("user/api/wallet/getKindUserAsset", map, new AiLianBaseSubscriber<ResponseBody>(baseActivity, false) {
            @Override
            public void success(ResponseBody responseBody) {
                // With no listener the body is never read, so the reply is dropped.
                if (callBackListener != null) {
                    try {
                        // A 200 statusCode passes the data object to the listener, and any other
                        // code toasts statusMsg. An IOException or JSONException is only printed,
                        // and the listener gets no call.
                        String json = responseBody.string();
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getInt("statusCode") == 200) {
                            callBackListener.onSuccess(jsonObject.getJSONObject("data"));
                        } else {
                            ToastUtil.getInstance().showToast(jsonObject.getString("statusMsg"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads wallet accounts without a loading indicator. On 200 the list goes to the optional
     * listener, and any other status only toasts.
     */
    public static void walletInfo(final AppCompatActivity appCompatActivity, final CallBackListener<List<WalletAccountBean>> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.walletInfo(), new AiLianBaseSubscriber<ValidateBean>(baseActivity, false) {
            @Override
            public void success(ValidateBean bean) {
                if (callBackListener != null) {
                    if (bean.getStatusCode() == 200) {
                        Gson gson = new Gson();
                        // The data field is serialized back to JSON and parsed again with a
                        // TypeToken, so whatever generic structure Gson first gave it becomes a
                        // typed List of WalletAccountBean.
                        List<WalletAccountBean> list = gson.fromJson(gson.toJson(bean.getData()), new TypeToken<List<WalletAccountBean>>() {
                        }.getType());
                        callBackListener.onSuccess(list);
                    } else {
                        ToastUtil.getInstance().showToast(bean.getStatusMsg());
                    }
                }
            }
        });
    }

    /**
     * Only payPasswordTwo is hashed with MD5.MD532. A non-200 status toasts and does not call the
     * listener, and a request failure produces no callback.
     */
    public static void requirePayPassword(final AppCompatActivity appCompatActivity, String type, String payPasswordTwo, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.requirePayPassword(type, MD5.MD532(payPasswordTwo)), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean bean) {
                if (callBackListener != null) {
                    if (bean.getStatusCode() == 200) {
                        callBackListener.onSuccess(bean);
                    } else {
                        ToastUtil.getInstance().showToast(bean.getStatusMsg());
                    }
                }
            }
        });
    }

    /**
     * Status 200 maps to onSuccess and any other status to faile. A failed request reaches
     * neither, since only success is overridden here.
     */
    public static void checkPay(final AppCompatActivity appCompatActivity, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.checkPay(), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean bean) {
                if (callBackListener != null) {
                    if (bean.getStatusCode() == 200) {
                        callBackListener.onSuccess(bean);
                    } else {
                        callBackListener.faile();
                    }
                }
            }
        });
    }

    /**
     * Sends the transfer preparation with all six values as given; status handling matches
     * checkPay, including no callback on request failure.
     */
    public static void preparTransfer(final AppCompatActivity appCompatActivity, String inUserId, String outUserId, String kind, String amount, String remark, String Guuid, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.preparTransfer(inUserId, outUserId, kind, amount, remark, Guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean bean) {
                if (callBackListener != null) {
                    if (bean.getStatusCode() == 200) {
                        callBackListener.onSuccess(bean);
                    } else {
                        callBackListener.faile();
                    }
                }
            }
        });
    }

    /**
     * Sends payPwd as given, with no hashing here. The reply reaches the optional listener
     * whatever its status.
     */
    public static void tranferPay(final AppCompatActivity appCompatActivity, String Guuid, String kind, String payPwd, String payId, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.tranferPay(Guuid, kind, payPwd, payId), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean bean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(bean);
                }
            }
        });
    }

    /**
     * Passes all seven values through as strings, payPassword included without hashing here. The
     * listener receives the reply whatever its status, and failures are not reported.
     */
    public static void sendRedPackage(final AppCompatActivity appCompatActivity, String payPassword, String payType, String redNumber, String redTotal, String redType, String redOwner, String Guuid, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.sendRedPackage(payPassword, payType, redNumber, redTotal, redType, redOwner, Guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean bean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(bean);
                }
            }
        });
    }

    /**
     * Sends rackRed for Guuid and hands the reply on whatever its status.
     */
    public static void rackRed(final AppCompatActivity appCompatActivity, String Guuid, final CallBackListener<ValidateBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.rackRed(Guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean bean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(bean);
                }
            }
        });
    }

    /**
     * Fetches the record for Guuid. Unlike the nearby pass-through methods, a failed request also
     * reaches the optional listener through faile.
     */
    public static void redRacRecord(final AppCompatActivity appCompatActivity, String Guuid, final CallBackListener<RedPackageRecordBean> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.redRacRecord(Guuid), new AiLianBaseSubscriber<RedPackageRecordBean>(baseActivity) {
            @Override
            public void success(RedPackageRecordBean bean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(bean);
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if (callBackListener != null) {
                    callBackListener.faile();
                }
            }
        });
    }

    /**
     * The parameter order here (dateTo, Guuid, kind, type, datefrom) differs from the order passed
     * to the service, so callers must follow this signature, not the request's. The data is
     * converted into a typed list the same way as in walletInfo.
     */
    public static void walletBill(final AppCompatActivity appCompatActivity, String dateTo, String Guuid, String kind, String type, String datefrom, final CallBackListener<List<WalletAccountBean>> callBackListener) {
        final BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        BaseApiService moduleInterface = create(novate);
        novate.call(moduleInterface.walletBill(kind, type, datefrom, dateTo, Guuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity, false) {
            @Override
            public void success(ValidateBean bean) {
                if (callBackListener != null) {
                    if (bean.getStatusCode() == 200) {
                        Gson gson = new Gson();
                        List<WalletAccountBean> list = gson.fromJson(gson.toJson(bean.getData()), new TypeToken<List<WalletAccountBean>>() {
                        }.getType());
                        callBackListener.onSuccess(list);
                    } else {
                        ToastUtil.getInstance().showToast(bean.getStatusMsg());
                    }
                }
            }
        });
    }

    /**
     * Posts an authorization with userId Base64-encoded from its platform-default-charset bytes,
     * so userId must be non-null. The reply body is ignored, and callers get neither a result nor
     * a failure signal.
     */
    public static void appAuthorize(AppCompatActivity appCompatActivity, String appKey, String userId, String scope) {
        BaseActivity baseActivity = (BaseActivity) appCompatActivity;
        Novate novate = getNovate(baseActivity);
        Map<String, Object> map = new HashMap<>();
        map.put("appKey", appKey);
        map.put("userId", Base64Util.encode(userId.getBytes()));
        map.put("scope", scope);
        novate.post("sdk/appAuthorizeApi/appAuthorize", map, new AiLianBaseSubscriber<ResponseBody>(baseActivity) {
            @Override
            public void success(ResponseBody responseBody) {

            }
        });
    }
}
