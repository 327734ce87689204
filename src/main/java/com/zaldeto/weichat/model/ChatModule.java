/*
 * Wraps server calls for group membership, group pinning, group notices, chat settings and
 * favorites. Each method casts the given activity to BaseActivity, builds a fresh client through
 * getNovate so the current token goes into the headers, gets the endpoint through create, and
 * passes the call to novate.call with an AiLianBaseSubscriber. Results reach the caller through
 * CallBackListener.onSuccess. Only the methods that override onFail report failures through faile.
 * addCollect takes a different route: it posts a parameter map to a full URL and parses the raw
 * response body itself.
 */
package com.zaldeto.weichat.model;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.ColactionModle;
import com.zaldeto.weichat.bean.CreateGroupBean;
import com.zaldeto.weichat.bean.GroupAnnouncementBean;
import com.zaldeto.weichat.bean.GroupTopBean;
import com.zaldeto.weichat.bean.ImGroupEntivity;
import com.zaldeto.weichat.bean.SearchUserBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.network.AiLianBaseSubscriber;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ChatModule extends BaseModule {

    public static void getGroupMemberList(AppCompatActivity context, String groupId, String userId, String pageNo, String pageSize, final CallBackListener<SearchUserBean> callBackListener) {
        // The cast requires the passed activity to be a BaseActivity; any other AppCompatActivity
        // throws ClassCastException before a request is made.
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // The installed app's version name is read from the application context and sent as one of
        // the endpoint arguments, alongside the paging values.
        String versionName = ToolsUtils.getVersion(AilianApp.getInstance().getApplicationContext());
        // The response is first received as a generic ValidateBean and then reshaped into a
        // SearchUserBean inside success.
        novate.call(create(novate).getGroupMemberList(groupId, userId, versionName, pageNo, pageSize), new AiLianBaseSubscriber<ValidateBean>(baseActivity, false) {
            @Override
            public void success(ValidateBean object) {
                if (callBackListener != null) {
                    SearchUserBean friendStatus = new SearchUserBean();
                    SearchUserBean.DataBean data = new SearchUserBean.DataBean();
                    // Whatever type getData returns is written back to JSON by Gson and parsed as
                    // SearchUserBean.DataBean. This round trip converts the untyped payload into
                    // the typed member-list bean.
                    if (!TextUtils.isEmpty(object.getData() + "")) {
                        Gson gson = new Gson();
                        String json = gson.toJson(object.getData());
                        data = gson.fromJson(json, new TypeToken<SearchUserBean.DataBean>() {
                        }.getType());
                    }
                    // Status code and message are copied from the raw wrapper, so the listener
                    // sees the server's status unchanged next to the converted data.
                    friendStatus.setStatusCode(object.getStatusCode());
                    friendStatus.setStatusMsg(object.getStatusMsg());
                    friendStatus.setData(data);
                    callBackListener.onSuccess(friendStatus);
                }
            }

            @Override
            public void onFail(String error) {
                // The base subscriber's failure handling runs first; only then is the listener
                // told through faile.
                super.onFail(error);
                if (callBackListener != null) {
                    callBackListener.faile();
                }
            }
        });
    }

    /*
    * 获取用户所在群组列表
    * */
    public static void getGroupByUserIdList(AppCompatActivity context, String userId, String token, final CallBackListener<ImGroupEntivity> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // The token is passed explicitly as an endpoint argument, in addition to the token header
        // that getNovate adds when one is cached.
        novate.call(create(novate).getGroupByUserIdList(userId, token), new AiLianBaseSubscriber<ImGroupEntivity>(baseActivity, false) {
            @Override
            public void success(ImGroupEntivity object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
                }
            }

            @Override
            public void onFail(String code) {
                // Calls the base handling before notifying the listener, in the same order as the
                // other onFail overrides in this class.
                super.onFail(code);
                if (callBackListener != null) {
                    callBackListener.faile();
                }
            }
        });
    }

    /*
        * 验证是否还在群里
        * */
    public static void whetherInGroup(AppCompatActivity context, String groupId, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Delivers the ValidateBean as received; callers read its status to decide whether the
        // user is still in the group. Request failures go only to AiLianBaseSubscriber's own
        // onFail.
        novate.call(create(novate).whetherInGroup(groupId), new AiLianBaseSubscriber<ValidateBean>(baseActivity, false) {
            @Override
            public void success(ValidateBean object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
                } else {
                    callBackListener.faile();
                }
            }
        });
    }

    public static void createGroup(AppCompatActivity context, String groupName, String groupUserIds, final CallBackListener<CreateGroupBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Group name and member ids go to the endpoint as given. A failed request reaches only the
        // base subscriber, not this listener.
        novate.call(create(novate).createGroup(groupName, groupUserIds), new AiLianBaseSubscriber<CreateGroupBean>(baseActivity, false) {
            @Override
            public void success(CreateGroupBean object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
                }
            }

        });
    }

    public static void addGroupMember(AppCompatActivity context, String groupId, String groupUserIds, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Uses the single-argument subscriber constructor, unlike the (baseActivity, false) form
        // used by the list and lookup calls above.
        novate.call(create(novate).addGroupMember(groupId, groupUserIds), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
                }
            }
        });
    }

    public static void applyAddGroupMember(AppCompatActivity context, String groupId, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Only the group id is sent; the user making the request is identified by the headers that
        // getNovate adds.
        novate.call(create(novate).applyAddGroupMember(groupId), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
                }
            }
        });
    }

    //设置群置顶
    public static void addGroupTop(AppCompatActivity context, String userId, String groupId, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Pairs with cancelGroupTop below: same arguments, same subscriber setup, opposite
        // endpoint. The raw ValidateBean is passed through.
        novate.call(create(novate).addGroupTop(userId, groupId), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
                }
            }
        });
    }

    public static void cancelGroupTop(AppCompatActivity context, String userId, String groupId, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Reverses addGroupTop for the same user and group pair.
        novate.call(create(novate).cancelGroupTop(userId, groupId), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
                }
            }
        });
    }

    //获取群置顶列表
    public static void getGroupTop(AppCompatActivity context, String userId, final CallBackListener<GroupTopBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Returns the user's pinned-group list; failures are reported through faile so the caller
        // can handle an empty or failed load.
        novate.call(create(novate).getGroupTop(userId), new AiLianBaseSubscriber<GroupTopBean>(baseActivity, false) {
            @Override
            public void success(GroupTopBean object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
                }
            }

            @Override
            public void onFail(String error) {
                // Base handling runs before the listener is told of the failure.
                super.onFail(error);
                if (callBackListener != null) {
                    callBackListener.faile();
                }
            }
        });
    }


    //获取群公告
    public static void getGroupPublicNotice(AppCompatActivity context, String groupId, final CallBackListener<GroupAnnouncementBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Delivers the parsed GroupAnnouncementBean directly; failures reach only the base
        // subscriber.
        novate.call(create(novate).getGroupPublicNotice(groupId), new AiLianBaseSubscriber<GroupAnnouncementBean>(baseActivity) {
            @Override
            public void success(GroupAnnouncementBean groupAnnouncementBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(groupAnnouncementBean);
                }
            }
        });
    }

    //设置群公告
    public static void setGroupPublicNotice(AppCompatActivity context, String groupId, String noticeTitle, String noticeDetail, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Title and detail are sent as separate endpoint arguments, in the order the endpoint
        // declares them.
        novate.call(create(novate).setGroupPublicNotice(groupId, noticeTitle, noticeDetail), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean groupAnnouncementBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(groupAnnouncementBean);
                }
            }
        });
    }

    //删除群公告
    public static void delGroupPublicNotice(AppCompatActivity context, String groupId, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Deletion is keyed only by group id; this method sends no notice identifier.
        novate.call(create(novate).delGroupPublicNotice(groupId), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean groupAnnouncementBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(groupAnnouncementBean);
                }
            }
        });
    }

    //编辑群公告
    public static void editGroupPublicNotice(AppCompatActivity context, String groupId, String noticeTitle, String btnTxt, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // btnTxt is passed as the third endpoint argument, the same position where
        // setGroupPublicNotice passes noticeDetail.
        novate.call(create(novate).editGroupPublicNotice(groupId, noticeTitle, btnTxt), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean groupAnnouncementBean) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(groupAnnouncementBean);
                }
            }
        });
    }

    //修改群成员信息(修改群部备注)
    public static void updateGroupMember(AppCompatActivity context, String groupId, String userId, String grouprealname, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // The group id and user id together select the member whose group display name is replaced
        // by grouprealname.
        novate.call(create(novate).updateGroupMember(groupId, userId, grouprealname), new AiLianBaseSubscriber<ValidateBean>(baseActivity, false) {
            @Override
            public void success(ValidateBean object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
                }
            }

            @Override
            public void onFail(String error) {
                // Base handling first, then the listener's faile, so the caller can restore the
                // name it showed before.
                super.onFail(error);
                if (callBackListener != null) {
                    callBackListener.faile();
                }
            }
        });
    }

    /* 修改会话背景
     * @param userId
     * @param friendId
     */
    public static void updateUserFriendChatImg(AppCompatActivity context, String userId, String friendId, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Only the two user ids are sent; this request carries no image data.
        novate.call(create(novate).updateUserFriendChatImg(userId, friendId), new AiLianBaseSubscriber<ValidateBean>(baseActivity, false) {
            @Override
            public void success(ValidateBean object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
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

    //收藏
    public static void addCollect(AppCompatActivity context, String category, String content, String fromId, String fromName, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Raw Map whose keys become the parameter names of the POST request. Null values are put
        // in as given.
        Map map = new HashMap();
        map.put("favoriteCategory", category);
        map.put("favoriteContent", content);
        map.put("favoriteFromId", fromId);
        map.put("favoriteFromName", fromName);
        // Posts to the full URL built from Base_URL instead of going through BaseApiService, so
        // the subscriber receives the undecoded ResponseBody.
        novate.post(AppConstants.Base_URL + "user/userApi/addFavorite", map,
                new AiLianBaseSubscriber<ResponseBody>(baseActivity, false) {
                    @Override
                    public void success(ResponseBody body) {
                        // The reply is read as a ValidateBean, whose status code the callers check.
                        if (callBackListener != null) {
                            try {
                                // body.string() reads the whole body once and consumes it. If
                                // reading throws IOException, the trace is printed and the
                                // listener gets no callback.
                                callBackListener.onSuccess(new Gson().fromJson(body.string(), ValidateBean.class));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //获取收藏列表
    public static void getFavorite(AppCompatActivity context, String userId, final CallBackListener<ColactionModle> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // Same pattern as getGroupTop: the parsed ColactionModle goes to onSuccess, and failures
        // go through the base handler and then faile.
        novate.call(create(novate).getFavorite(userId), new AiLianBaseSubscriber<ColactionModle>(baseActivity, false) {
            @Override
            public void success(ColactionModle object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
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

    //删除收藏
    public static void delFavorite(AppCompatActivity context, String userId, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity) context;
        Novate novate = getNovate(baseActivity);
        // The value passed as userId is forwarded unchanged as the endpoint's only argument. A
        // failure reaches only AiLianBaseSubscriber's onFail.
        novate.call(create(novate).delFavorite(userId), new AiLianBaseSubscriber<ValidateBean>(baseActivity, false) {
            @Override
            public void success(ValidateBean object) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(object);
                }
            }
        });
    }
}
