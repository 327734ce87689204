/*
 * Static wrappers that send chat and social-feed requests and hand the parsed reply to a caller's
 * CallBackListener. Each method casts the activity to BaseActivity, gets a Novate client for it,
 * builds the request from create(builder), and runs it through an AiLianBaseSubscriber whose
 * success() forwards the reply bean. Only a few methods override onFail to also call the
 * listener's faile(). The three feed reads do extra work: their data field is cast to a Gson
 * LinkedTreeMap and re-parsed through JSON into the typed feed classes.
 */
package com.zaldeto.weichat.model;

import android.support.v7.app.AppCompatActivity;

import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.BannerBean;
import com.zaldeto.weichat.bean.CircleDetailBean;
import com.zaldeto.weichat.bean.FindDetailBean;
import com.zaldeto.weichat.bean.FindInfoBean;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.bean.QueryGroupBean;
import com.zaldeto.weichat.bean.SendCircleBean;
import com.zaldeto.weichat.bean.UserBeanList;
import com.zaldeto.weichat.bean.UserListBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.network.AiLianBaseSubscriber;
import com.zaldeto.weichat.network.CallBackListener;
import com.norvezo.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.tamic.novate.Novate;

/**
 * getNovate and create are called unqualified and not imported, so they come from the BaseModule
 * hierarchy. Keeps no state: every call builds its own client and subscriber.
 */
public class MainModule extends BaseModule{
    /**
     * Fetches a BannerBean and passes it on unchanged.
     */
    public static void findRotation(AppCompatActivity mActivity, final CallBackListener<BannerBean> callBackListener) {
        // The activity must really be a BaseActivity, or this cast throws ClassCastException
        // before any request is sent.
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // The client must exist before create(builder) can build the service whose findRotation()
        // gives the request; call() then runs it, with the subscriber receiving the result.
        builder.call(create(builder).findRotation(), new AiLianBaseSubscriber<BannerBean>(baseActivity) {
            @Override
            public void success(BannerBean model) {
                // A null listener is allowed; the request still runs but its reply is dropped.
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    /**
     * Same pattern as findRotation, typed for QueryGroupBean.
     */
    public static void queryThreeGroup(AppCompatActivity mActivity, final CallBackListener<QueryGroupBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        builder.call(create(builder).queryThreeGroup(), new AiLianBaseSubscriber<QueryGroupBean>(baseActivity) {

            @Override
            public void success(QueryGroupBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });

    }

    /**
     * Same pattern, typed for FindInfoBean, with no request arguments.
     */
    public static void findDefaultInfo(AppCompatActivity mActivity, final CallBackListener<FindInfoBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        builder.call(create(builder).findDefaultInfo(), new AiLianBaseSubscriber<FindInfoBean>(baseActivity) {
            @Override
            public void success(FindInfoBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    /**
     * subreddit is passed straight to findAllInfo with no checks, so null or empty values reach
     * the request as they are.
     */
    public static void findAllInfo(AppCompatActivity mActivity, String subreddit, final CallBackListener<FindDetailBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        builder.call(create(builder).findAllInfo(subreddit), new AiLianBaseSubscriber<FindDetailBean>(baseActivity) {
            @Override
            public void success(FindDetailBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    /**
     * The eleven strings are passed by position, so their order here must match the service
     * method's parameter order exactly; swapping two would send each value under the other's
     * field.
     */
    public static void updateProfile(AppCompatActivity mActivity, String mobile, String nickname, String account, String sex, String mark, String recommend, String auth, String receiveNews, String sound, String ring, String vibrate, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        builder.call(create(builder).updateProfile(mobile, nickname, account, sex, mark, recommend, auth, receiveNews, sound, ring, vibrate), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    public static void getUserFriendsInfo(AppCompatActivity mActivity, String keyword, String isnotfriend, final CallBackListener<UserBeanList> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // Uses the two-argument subscriber constructor with false; failures are left to that
        // subscriber, since the listener has no faile() call here.
        builder.call(create(builder).getUserFriendsInfo(keyword, isnotfriend), new AiLianBaseSubscriber<UserBeanList>(baseActivity,false) {

            @Override
            public void success(UserBeanList model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    public static void searchUserList(AppCompatActivity mActivity, String pagesize, String pageindex, String name, final CallBackListener<UserListBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // Arguments go as pagesize, pageindex, name, while getFeed takes page before pagesize, so
        // check each method's order when wiring paging.
        builder.call(create(builder).searchUserList(pagesize, pageindex, name), new AiLianBaseSubscriber<UserListBean>(baseActivity,false) {
            @Override
            public void success(UserListBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    //获取朋友圈列表
    public static void getFeed(AppCompatActivity mActivity, String page, String pagesize, final CallBackListener<MyCircleBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // No re-parse happens when the listener is null, because all the work sits inside the null
        // check.
        builder.call(create(builder).getFeed(page, pagesize), new AiLianBaseSubscriber<MyCircleBean>(baseActivity,false) {


            @Override
            public void success(MyCircleBean bean) {
                if (callBackListener != null) {
                    // Only a 200 status is treated as carrying a feed page in data.
                    if (bean.getStatusCode()==200){
                        // The cast requires data to be a LinkedTreeMap, the generic map Gson
                        // yields for an untyped field; any other type throws ClassCastException.
                        LinkedTreeMap data = (LinkedTreeMap) bean.getData();
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        // Round-trips through JSON: the map is written back to a string and read
                        // again as MyCircleBean.DataBean, so later getData() calls can be cast to
                        // the typed class.
                        bean.setData(gson.fromJson(json,new TypeToken<MyCircleBean.DataBean>(){}.getType()));
                    }else {
                        // Any other status replaces data with an empty DataBean, so the listener
                        // still gets a non-null, typed page and onSuccess is called either way.
                        bean.setData(new MyCircleBean.DataBean());
                    }
                    callBackListener.onSuccess(bean);
                }
            }

            @Override
            public void onFail(String e) {
                // The subscriber's own failure handling runs first, then the listener is told.
                super.onFail(e);
                if(callBackListener!=null){
                    // faile() takes no argument, so the listener learns that the call failed but
                    // not why.
                    callBackListener.faile();
                }
            }
        });
    }

    //点赞
    public static void addFeedPraise(AppCompatActivity mActivity, String fedid, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // Both success and failure reach the listener, so a like control can be reverted when the
        // call fails.
        builder.call(create(builder).addFeedPraise(fedid), new AiLianBaseSubscriber<ValidateBean>(baseActivity,false) {

            @Override
            public void success(ValidateBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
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

    //取消点赞
    public static void canclePraise(AppCompatActivity mActivity, String fedid, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // Mirrors addFeedPraise with the same success and failure paths, for removing a like.
        builder.call(create(builder).canclePraise(fedid), new AiLianBaseSubscriber<ValidateBean>(baseActivity,false) {
            @Override
            public void success(ValidateBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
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

    //评论
    public static void addFeedComment(AppCompatActivity mActivity, String feedid, String frienduid, String comment, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // No onFail override here, so on failure the listener gets no callback at all.
        builder.call(create(builder).addFeedComment(feedid, frienduid, comment), new AiLianBaseSubscriber<ValidateBean>(baseActivity,false) {
            @Override
            public void success(ValidateBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    //删除评论
    public static void delFeedComment(AppCompatActivity mActivity, String commentid, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // Like addFeedComment, only success reaches the listener.
        builder.call(create(builder).delFeedComment(commentid), new AiLianBaseSubscriber<ValidateBean>(baseActivity,false) {
            @Override
            public void success(ValidateBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    //发表朋友圈
    public static void addFeed(AppCompatActivity mActivity, String title, String content, String attach1, String attach2, String attach3, String attach4, String attach5, String attach6, final CallBackListener<SendCircleBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // The six attachment strings are passed by position; unused slots are sent as whatever the
        // caller gives, including null.
        builder.call(create(builder).addFeed(title, content, attach1, attach2, attach3, attach4, attach5, attach6), new AiLianBaseSubscriber<SendCircleBean>(baseActivity,false) {
            @Override
            public void success(SendCircleBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }

            @Override
            public void onFail(String error) {
                // A failed post calls faile(), so a sending screen can stop waiting.
                super.onFail(error);
                if (callBackListener != null) {
                    callBackListener.faile();
                }
            }
        });
    }

    //删除朋友圈
    public static void deleteFeed(AppCompatActivity mActivity, String fedid, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // Success only; failures stay with the subscriber.
        builder.call(create(builder).deleteFeed(fedid), new AiLianBaseSubscriber<ValidateBean>(baseActivity,false) {
            @Override
            public void success(ValidateBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    //获取朋友圈的详情和评论
    public static void getFriendCircleById(AppCompatActivity mActivity, String fedId, final CallBackListener<CircleDetailBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // Loads one post together with its comments.
        builder.call(create(builder).getFriendCircleById(fedId), new AiLianBaseSubscriber<CircleDetailBean>(baseActivity,false) {
            @Override
            public void success(CircleDetailBean bean) {
                if (callBackListener != null) {
                    if (bean.getStatusCode()==200){
                        // Same LinkedTreeMap cast precondition as in getFeed.
                        LinkedTreeMap data = (LinkedTreeMap) bean.getData();
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        // Parses into MyCircleBean.DataBean.ListBean, a single feed item rather
                        // than a page, and stores it in a CircleDetailBean.
                        bean.setData(gson.fromJson(json,new TypeToken<MyCircleBean.DataBean.ListBean>(){}.getType()));
                        callBackListener.onSuccess(bean);
                    }else {
                        // On a non-200 status the server's message is shown as a toast and the
                        // listener is never called, so a caller waiting on it gets no reply.
                        ToastUtil.getInstance().showToast(bean.getStatusMsg());
                    }
                }
            }
        });
    }

    public static void setBlock(AppCompatActivity mActivity, String disableuid, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        // Uses the one-argument subscriber constructor, as setBlock, removeBlack and delFriend all
        // do.
        builder.call(create(builder).setBlock(disableuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    /**
     * Same pattern as setBlock, sending enableuid.
     */
    public static void removeBlack(AppCompatActivity mActivity, String enableuid, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        builder.call(create(builder).removeBlack(enableuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {

            @Override
            public void success(ValidateBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    /**
     * The id parameter is named disableuid here too and is passed straight to delFriend.
     */
    public static void delFriend(AppCompatActivity mActivity, String disableuid, final CallBackListener<ValidateBean> callBackListener) {
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        builder.call(create(builder).delFriend(disableuid), new AiLianBaseSubscriber<ValidateBean>(baseActivity) {
            @Override
            public void success(ValidateBean model) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(model);
                }
            }
        });
    }

    //好友朋友圈
    public static void getFriendFeed(AppCompatActivity mActivity, String fuid, String page, String pagesize, final CallBackListener<MyCircleBean> callBackListener) {
        // Like getFeed, but for one friend's feed, with different handling when the status is not
        // 200.
        BaseActivity baseActivity = (BaseActivity)mActivity;
        Novate builder = getNovate(baseActivity);
        builder.call(create(builder).getFriendFeed(fuid, page, pagesize), new AiLianBaseSubscriber<MyCircleBean>(baseActivity,false) {
            @Override
            public void success(MyCircleBean bean) {
                if (callBackListener != null) {
                    if (bean.getStatusCode()==200){
                        LinkedTreeMap data = (LinkedTreeMap) bean.getData();
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        bean.setData(gson.fromJson(json,new TypeToken<MyCircleBean.DataBean>(){}.getType()));
                        // On 200, onSuccess is called after the same typed re-parse as in getFeed.
                        callBackListener.onSuccess(bean);
                    }else {
                        // ""+getData() turns null into "null", so only data whose string form is
                        // empty counts. For example, status 500 with data "" gives an empty page
                        // and onSuccess; status 500 with data null becomes "null" and calls
                        // faile().
                        if("".equals(""+bean.getData())){
                            bean.setData(new MyCircleBean.DataBean());
                            callBackListener.onSuccess(bean);
                        }else {
                            // Any other non-200 reply counts as failure, unlike getFeed, which
                            // always calls onSuccess.
                            callBackListener.faile();
                        }

                    }
                }
            }

            @Override
            public void onFail(String e) {
                // As in getFeed, the subscriber handles the failure first, then the listener gets
                // faile().
                super.onFail(e);
                if(callBackListener!=null){
                    callBackListener.faile();
                }
            }
        });
    }

}
