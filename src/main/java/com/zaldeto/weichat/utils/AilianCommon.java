/*
 * A process-wide helper reached through a lazily created singleton that holds shared UI state
 * fields and registered network listeners. Joining a group starts with a membership check. That
 * check either opens the group chat screen, offers a confirm dialog that applies to join, or shows
 * the group's verification text; the apply request opens the chat on status 200. logout calls the
 * server and then exitClear, which disconnects, resets the cached session while keeping the phone
 * number, and starts the login screen. productNonce builds random strings from a fixed alphabet.
 */
package com.zaldeto.weichat.utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.activity.LoginActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.bean.GroupTopBean;
import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.utils.UIHelper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class AilianCommon {
    /**
     * Starts at -1, the same value as AppConstants.STATUS_RECYCLE, until setAppStatus is called.
     */
    public int appStatus = -1;
    private static AilianCommon instance;
    /**
     * Filled by addNetEvent, which ignores null; getNetEvevts hands out this live list, not a
     * copy.
     */
    private List<NetBroadcastReceiver.NetEvevt> netEvevts = new ArrayList<>();
    public List<GroupTopBean.DataBean> dataBean;
    public ImGroupBean imGroupBean;
    public ImFriendBean friendEntivityById;
    public String url;
    public List<String> topList = new ArrayList<>();
    private AilianCommon() {
    }

    /**
     * The instance is created on first call; the recheck inside the synchronized block stops two
     * threads from each building one.
     */
    public static AilianCommon getInstance() {
        if (instance == null) {
            synchronized (AilianCommon.class) {
                if (instance == null) {
                    instance = new AilianCommon();
                }
            }
        }
        return instance;
    }

    public void addNetEvent(NetBroadcastReceiver.NetEvevt evevt) {
        if (evevt != null)
            netEvevts.add(evevt);
    }

    public List<NetBroadcastReceiver.NetEvevt> getNetEvevts() {
        return netEvevts;
    }

    public String getUrl() {
        return url;
    }

    public void whetherInGroup(AppCompatActivity context, String groupId) {
        // groupId must parse as a long. The local group info is checked first, so no request is
        // sent for a group that is not known here.
        ImGroupBean groupBean = Constant.readyEntivity.getIdGroupsInfo(Long.parseLong(groupId));
        if (groupBean == null) {
            ToastUtil.getInstance().showToast("没有该群");
            return;
        }
        ChatModule.whetherInGroup(context, groupId, new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean object) {
                // On status 200 the group chat screen opens with the group id in the fromId extra.
                if (object.getStatusCode() == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fromId", groupId);
                    UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), ChatGroupActivity.class, bundle);
                } else {
                    // Any other status branches on the group's join-verification text. Only the
                    // exact string in the first case opens a confirm dialog whose ok applies to
                    // join; any other value is shown as a toast.
                    switch (groupBean.getGroupJoinVerlifyWay()) {
                        case "无需验证":
                            new CommonDialog(AilianApp.getInstance().getCurrentActivity()).setCommonListener(new CommonDialog.CommonListener() {
                                @Override
                                public void ok() {
                                    applyAddGroupMember(context, groupId);
                                }
                            }).show();
                            break;
                        default:
                            ToastUtil.getInstance().showToast(groupBean.getGroupJoinVerlifyWay());
                            break;
                    }
                }
            }

            @Override
            public void faile() {
                // A failed membership request goes straight to the join application, with no
                // dialog.
                applyAddGroupMember(context, groupId);
            }
        });
    }

    public void applyAddGroupMember(AppCompatActivity context, String groupId) {
        ChatModule.applyAddGroupMember(context, groupId, new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean object) {
                if (object.getStatusCode() == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fromId", groupId);
                    UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), ChatGroupActivity.class, bundle);
                } else {
                    // Non-200 statuses show the server's statusMsg to the user.
                    ToastUtil.getInstance().showToast(object.getStatusMsg());
                }
            }

            @Override
            public void faile() {
                ToastUtil.getInstance().showToast("申请失败");
            }
        });
    }

    public void logout() {
        // Sends the platform label "android". exitClear runs only after a successful response; on
        // failure the session is left as it is.
        UserModule.doLogout(AilianApp.getInstance().getCurrentActivity(), "android", new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean object) {
                exitClear();
            }

            @Override
            public void faile() {

            }
        });

    }
//产生随机码

    public String productNonce() {
        int num = 15;
        SecureRandom random = new SecureRandom();
        // The length is 18 plus nextInt(15), which is 0 to 14, so the result is 18 to 32
        // characters, each drawn uniformly from nonceRand.
        int randomLeng = 18 + random.nextInt(num);
        StringBuilder randomSb = new StringBuilder();
        for (int j = 0; j < randomLeng; j++) {
            randomSb.append(AppConstants.nonceRand.charAt(random.nextInt(AppConstants.nonceRand.length())));
        }
        return randomSb.toString();
    }

    public void exitClear() {
        // The connection is closed first. The phone number is then carried into a fresh Cache, and
        // that cache is registered and saved before the login screen is started.
        AilianApp.getInstance().closeConnect();//端开连接
        String phone = AppConstants.cache.phone;
        AppConstants.cache = new Cache();
        AppConstants.cache.phone = phone;
        CommonUtils.getInstance().setCacheObject(AppConstants.cache);
        AppConstants.cache.saveCache();
        // The login screen starts in a new task, then the activity that was current is finished.
        UIHelper.startActivityWithNewTask(AilianApp.getInstance().getCurrentActivity(), LoginActivity.class);
        AilianApp.getInstance().getCurrentActivity().finish();
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

}
