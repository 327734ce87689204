/*
 * Renders one feed post inside a RelativeLayout whose inflated layout binds to the public
 * ObservableField members. setContent must run first: it stores the post and fills the text, likes
 * line, comment list, delete button and media grid. showPop, delete, showDiscuss and toDetail then
 * act on that stored post. Like, unlike and comment go to the server through MainModule; on
 * success the view edits the same post object in place, posts it on EventBus and redraws its likes
 * or comments. Deleting removes a cached unsent post or calls the server, then broadcasts a
 * DeleteFeedEvent with the post's position.
 */
package com.zaldeto.weichat.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.activity.chat.ShowImageActivity;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.bean.CommontsBean;
import com.zaldeto.weichat.bean.FeedPraisesBean;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.bean.model.PhotoInfo;
import com.zaldeto.weichat.databinding.ViewFriendCircleBinding;
import com.zaldeto.weichat.event.DeleteFeedEvent;
import com.zaldeto.weichat.item.DiscussItem;
import com.zaldeto.weichat.model.MainModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.utils.circlespannable.CircleMovementMethod;
import com.zaldeto.weichat.utils.circlespannable.SpannableClickable;
import com.zaldeto.weichat.view.dialog.ShowDiscussDialog;
import com.zaldeto.weichat.view.dialog.SnsPopupWindow;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.TimeUtil;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.utils.UIHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendCircleView extends RelativeLayout {
    /**
     * Bound by the layout through setFriendCircleView(this), so setting these fields updates the
     * inflated views without touching them directly.
     */
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableField<String> nickname = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> location = new ObservableField<>("");
    public final ObservableField<String> headerUrl = new ObservableField<>();
    /**
     * Each show* field holds a View visibility constant (VISIBLE or GONE) and starts hidden until
     * setContent decides.
     */
    public final ObservableField<Integer> showLikes = new ObservableField<>(GONE);
    public final ObservableField<Integer> showDelete = new ObservableField<>(GONE);
    public final ObservableField<Integer> showBottom = new ObservableField<>(GONE);
    public final ObservableField<Integer> showLocation = new ObservableField<>(GONE);
    ViewFriendCircleBinding viewFriendCircleBinding;
    /**
     * The current user's own praise entry on this post, found in showPop or created after a
     * successful like; the unlike path removes exactly this object from the praise list.
     */
    FeedPraisesBean onwFeed;
    MultiTypeAdapter commonAdapter = new MultiTypeAdapter();
    /**
     * Post shown by this view; every method except the constructor dereferences it, so calling
     * them before setContent fails.
     */
    MyCircleBean.DataBean.ListBean listBean;

    public FriendCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout and attaches it to this view, so the binding's root lives inside
        // this RelativeLayout.
        viewFriendCircleBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_friend_circle, this, true);
        viewFriendCircleBinding.setFriendCircleView(this);
        viewFriendCircleBinding.rvDiscuss.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Comments are shown as a vertical list driven by a single adapter that setContent,
        // showDiscuss and the comment callback all rebuild.
        viewFriendCircleBinding.rvDiscuss.setAdapter(commonAdapter);
    }

    public void setContent(MyCircleBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
        String friendCircleImgs = listBean.getFriendCircleImgs();

        text.set(listBean.getFriendCircleText());
        nickname.set(listBean.getNickname());
        // createTime arrives as a numeric string; a non-numeric value makes parseLong throw and
        // abort the whole bind.
        time.set(TimeUtil.getRecentlyTime(Long.parseLong(listBean.getCreateTime())));
        headerUrl.set(listBean.getHeadUrl());

        // An empty or null address hides the location row, so a reused view never keeps the
        // previous post's place.
        if (!TextUtils.isEmpty(listBean.getFriendCircleAddress())) {
            location.set(listBean.getFriendCircleAddress());
            showLocation.set(VISIBLE);
        } else {
            showLocation.set(GONE);
        }

        SpannableStringBuilder spanables = new SpannableStringBuilder();
        if (listBean.getImFeedPraises() != null) {
            // Builds one clickable span per liker: nickname with newlines removed plus ", ". For
            // example, praises from "Ann\n" (id 7) and "Bo" (id 9) give "Ann, Bo, ", and tapping
            // "Ann, " opens the profile with contactId "7". Entries without a nickname are
            // skipped.
            for (FeedPraisesBean e : listBean.getImFeedPraises()) {
                if (e.getNickname() != null) {
                    spanables.append(setClickableSpan(e.getNickname().replace("\n", "") + ", ", "" + e.getUserId(), getContext()));
                }
            }
        }


        // The likes row depends on the built text, not on the praise count, so a post whose likers
        // all lack nicknames hides the row.
        if (!TextUtils.isEmpty(spanables.toString())) {
            showLikes.set(VISIBLE);

            CircleMovementMethod circleMovementMethod = new CircleMovementMethod(getResources().getColor(R.color.name_selector_color), getResources().getColor(R.color.name_selector_color));
            viewFriendCircleBinding.tvLike.setMovementMethod(circleMovementMethod);
            viewFriendCircleBinding.tvLike.setText(spanables);
        } else {
            showLikes.set(GONE);
        }

        // The bottom area (likes and comments together) shows when either list is non-empty, even
        // if the likes text came out empty.
        if ((listBean.getImFeedPraises() != null && listBean.getImFeedPraises().size() != 0) || (listBean.getImFeedComments() != null && listBean.getImFeedComments().size() != 0)) {
            showBottom.set(VISIBLE);
        } else {
            showBottom.set(GONE);
        }
        // Clears and notifies before re-adding because the view may be rebound to a different post
        // and must not keep the old comments.
        commonAdapter.clear();
        commonAdapter.notifyDataSetChanged();
        if (listBean.getImFeedComments() != null) {
            for (CommontsBean e : listBean.getImFeedComments()) {
                commonAdapter.addItem(new DiscussItem(listBean, e));
            }
        }
        commonAdapter.notifyDataSetChanged();

        // The delete button appears only on posts written by the logged-in user.
        if (listBean.getUserId() == ToolsUtils.getUserId()) {
            showDelete.set(VISIBLE);
        } else {
            showDelete.set(GONE);
        }

        // An image string wins; with no images the video string is passed instead, and if both are
        // empty updateMultiImage hides the grid.
        if (!TextUtils.isEmpty(friendCircleImgs) && friendCircleImgs.length() > 0) {
            updateMultiImage(friendCircleImgs);
        } else {
            updateMultiImage(listBean.getFriendCircleVideo());
        }
    }

    @NonNull
    private SpannableString setClickableSpan(String str, final String id, final Context context) {
        SpannableString spannableInfo = new SpannableString(str);
        int end = spannableInfo.length();
        SpannableClickable clickableSpan = new SpannableClickable(getResources().getColor(R.color.colorAccent)) {
            @Override
            public void onClick(View textView) {
                Bundle bundle = new Bundle();
                bundle.putString("contactId", id);
                UIHelper.startActivityWithData(context,
                        FriendDetailActivity.class, bundle);
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text that the caller appends
        // after it in the builder.
        spannableInfo.setSpan(clickableSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableInfo;
    }

    /**
     * Turns a comma-separated URL string into grid entries plus a parallel list of plain URLs for
     * the full-screen viewer. Any URL containing "mp4" gets isShow set; an empty or null string
     * hides the grid.
     */
    public void updateMultiImage(String friendCircleImgs) {
        List<PhotoInfo> list = new ArrayList<>();
        final List<String> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(friendCircleImgs)) {
            if (friendCircleImgs.contains(",")) {
                // String.split drops trailing empty strings, so "a.jpg,b.mp4," yields two entries,
                // the second flagged as video; empty middle entries stay as "" and are not
                // flagged.
                String[] urls = friendCircleImgs.split(",");
                for (int i = 0; i < urls.length; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = urls[i];
                    list.add(photoInfo);
                    if (!TextUtils.isEmpty(photoInfo.url) && photoInfo.url.contains("mp4")) {
                        photoInfo.isShow = true;
                    }
                    // imageList keeps the same order as list, so a grid position maps directly to
                    // the viewer's index.
                    imageList.add(photoInfo.url);
                }
            } else {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = friendCircleImgs;
                if (!TextUtils.isEmpty(photoInfo.url) && photoInfo.url.contains("mp4")) {
                    photoInfo.isShow = true;
                }
                list.add(photoInfo);
                imageList.add(photoInfo.url);
            }

            // Entries from split are always added here, so this branch runs unless the string was
            // only commas, which split turns into an empty array.
            if (list != null && list.size() > 0) {
                viewFriendCircleBinding.mtvFriendCircle.setList(list);
                viewFriendCircleBinding.mtvFriendCircle.setVisibility(VISIBLE);
                viewFriendCircleBinding.mtvFriendCircle.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        // The viewer receives all URLs as a JSON array plus the tapped index, e.g.
                        // ["a.jpg","b.mp4"] with position 1 to open the second item.
                        bundle.putString("imageList", new Gson().toJson(imageList));
                        bundle.putInt("position", position);
                        UIHelper.startActivityWithData(getContext(), ShowImageActivity.class, bundle);
                    }
                });
            } else {
                // Reached only for comma-only strings: the grid is given an empty list but left
                // visible.
                list.clear();
                viewFriendCircleBinding.mtvFriendCircle.setList(list);
                viewFriendCircleBinding.mtvFriendCircle.setVisibility(VISIBLE);
                viewFriendCircleBinding.mtvFriendCircle.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("imageList", new Gson().toJson(imageList));
                        bundle.putInt("position", position);
                        UIHelper.startActivityWithData(getContext(), ShowImageActivity.class, bundle);
                    }
                });
            }
        } else {
            viewFriendCircleBinding.mtvFriendCircle.setVisibility(GONE);
        }
    }

    /**
     * Both this and getPlaceHolder return the same logo drawable, loaded through the application
     * context rather than this view's.
     */
    public Drawable getError() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    public Drawable getPlaceHolder() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    public void delete() {
        // FastClick drops repeated taps, so one press cannot start two deletions.
        if (!FastClick.isFastClick()) {
            // a feed id of 0 marks a locally cached post that was never uploaded
            if ("0".equals("" + listBean.getFriendCircleId())) {
                // position is 1-based here: position 3 with three cached posts removes index 2. A
                // position beyond the cache size skips the removal but still saves and broadcasts.
                if (listBean.position <= AppConstants.cache.publishListBeans.size()) {
                    AppConstants.cache.publishListBeans.remove(listBean.position - 1);
                }
                ((BaseActivity) AilianApp.getInstance().getCurrentActivity()).saveCache();
                // Listeners receive the same position as the server path, so both kinds of
                // deletion are handled alike downstream.
                EventBus.getDefault().post(new DeleteFeedEvent(listBean.position));
                return;
            }
            // Server deletion broadcasts only on success; a failure leaves the post and list
            // untouched with no message.
            MainModule.deleteFeed(AilianApp.getInstance().getCurrentActivity(), "" + listBean.getFriendCircleId(), new CallBackListener<ValidateBean>() {
                @Override
                public void onSuccess(ValidateBean response) {
                    EventBus.getDefault().post(new DeleteFeedEvent(listBean.position));
                }

                @Override
                public void faile() {

                }
            });
        }
    }

    public void showPop(final View v) {
        // Scans the praise list for the current user's id to decide whether the action is like or
        // unlike, and keeps the matching entry in onwFeed for the unlike path.
        List<FeedPraisesBean> imFeedPraises = listBean.getImFeedPraises();
        boolean b = false;
        if (listBean.getImFeedPraises() != null) {
            for (FeedPraisesBean feedPraisesBean : imFeedPraises) {
                if (ToolsUtils.getUserId() == feedPraisesBean.getUserId()) {
                    b = true;
                    onwFeed = feedPraisesBean;
                    break;
                }
            }
        }

        // The lambda needs an effectively final copy of the liked flag, fixed when the popup opens
        // rather than when an item is tapped.
        final boolean finalB = b;
        SnsPopupWindow snsPopupWindow = new SnsPopupWindow(v.getContext());
        // The like button's label switches between two strings depending on whether the current
        // user has already liked the post.
        snsPopupWindow.setDigBtn(!finalB ? "赞" : "取消");
        snsPopupWindow.setmItemClickListener(i -> {
            switch (i) {
                // 1: like / unlike
                case 1:
                    // Without braces, the FastClick guard covers the whole if/else below, so a
                    // fast second tap sends neither like nor unlike.
                    if (!FastClick.isFastClick())
                        if (!finalB) {
                            MainModule.addFeedPraise(AilianApp.getInstance().getCurrentActivity(), "" + listBean.getFriendCircleId(), new CallBackListener<ValidateBean>() {
                                @Override
                                public void onSuccess(ValidateBean response) {
                                    // Builds the praise locally instead of reloading: current
                                    // user, current time as createTime and feed id 0, then appends
                                    // it to the post's own list.
                                    FeedPraisesBean feedPraisesBean = new FeedPraisesBean();
                                    feedPraisesBean.setCreateTime("" + System.currentTimeMillis());
                                    feedPraisesBean.setFriendCircleId(0);
                                    feedPraisesBean.setUserId(ToolsUtils.getUserId());
                                    feedPraisesBean.setNickname(ToolsUtils.getNickname());
                                    onwFeed = feedPraisesBean;
                                    if (listBean.getImFeedPraises() == null) {
                                        // Creates the list on the first like so the append below
                                        // has somewhere to go.
                                        listBean.setImFeedPraises(new ArrayList<FeedPraisesBean>());

                                    }
                                    listBean.getImFeedPraises().add(onwFeed);
                                    // Posts the mutated post object so other holders of the same
                                    // post can refresh.
                                    EventBus.getDefault().post(listBean);

                                    // Rebuilds the likes text from the whole list, the same way
                                    // setContent does, so the new name appears at the end.
                                    SpannableStringBuilder spanables = new SpannableStringBuilder();
                                    if (listBean.getImFeedPraises() != null) {
                                        for (FeedPraisesBean e : listBean.getImFeedPraises()) {
                                            if (e.getNickname() != null) {
                                                spanables.append(setClickableSpan(e.getNickname().replace("\n", "") + ", ", "" + e.getUserId(), getContext()));
                                            }
                                        }
                                    }

                                    if (!TextUtils.isEmpty(spanables.toString())) {
                                        showLikes.set(VISIBLE);
                                        CircleMovementMethod circleMovementMethod = new CircleMovementMethod(getResources().getColor(R.color.name_selector_color), getResources().getColor(R.color.name_selector_color));
                                        viewFriendCircleBinding.tvLike.setMovementMethod(circleMovementMethod);
                                        viewFriendCircleBinding.tvLike.setText(spanables);
                                    } else {
                                        showLikes.set(GONE);
                                    }

                                    // The praise list cannot be null here since it was created
                                    // above if missing, so only its size and the comments decide
                                    // the bottom area.
                                    if (listBean.getImFeedPraises().size() == 0 && (listBean.getImFeedComments() == null || listBean.getImFeedComments().size() == 0)) {
                                        showBottom.set(GONE);
                                    } else {
                                        showBottom.set(VISIBLE);
                                    }
                                    ToastUtil.getInstance().showToast("点赞成功");
                                }

                                @Override
                                public void faile() {

                                }
                            });
                        } else {
                            MainModule.canclePraise(AilianApp.getInstance().getCurrentActivity(), "" + listBean.getFriendCircleId(), new CallBackListener<ValidateBean>() {
                                @Override
                                public void onSuccess(ValidateBean response) {

                                    // Removes the entry found in showPop, matched by the list's
                                    // remove semantics; onwFeed is always set on this path because
                                    // finalB is true only when the scan found it.
                                    listBean.getImFeedPraises().remove(onwFeed);

                                    EventBus.getDefault().post(listBean);
                                    SpannableStringBuilder spanables = new SpannableStringBuilder();
                                    if (listBean.getImFeedPraises() != null) {
                                        for (FeedPraisesBean e : listBean.getImFeedPraises()) {
                                            if (e.getNickname() != null) {
                                                spanables.append(setClickableSpan(e.getNickname().replace("\n", "") + ", ", "" + e.getUserId(), getContext()));
                                            }
                                        }
                                    }

                                    if (!TextUtils.isEmpty(spanables.toString())) {
                                        showLikes.set(VISIBLE);
                                        CircleMovementMethod circleMovementMethod = new CircleMovementMethod(getResources().getColor(R.color.name_selector_color), getResources().getColor(R.color.name_selector_color));
                                        viewFriendCircleBinding.tvLike.setMovementMethod(circleMovementMethod);
                                        viewFriendCircleBinding.tvLike.setText(spanables);
                                    } else {
                                        showLikes.set(GONE);
                                    }

                                    if (listBean.getImFeedPraises().size() == 0 && (listBean.getImFeedComments() == null || listBean.getImFeedComments().size() == 0)) {
                                        showBottom.set(GONE);
                                    } else {
                                        showBottom.set(VISIBLE);
                                    }
                                    ToastUtil.getInstance().showToast("取消成功");
                                }

                                @Override
                                public void faile() {

                                }
                            });
                        }
                    break;
                // 2: comment
                case 2:
                    // The comment dialog passes the typed text to the server as a comment on this
                    // post addressed to the post's author.
                    ShowDiscussDialog showDiscussDialog = new ShowDiscussDialog(getContext());
                    showDiscussDialog.setOnDiscussListener(new ShowDiscussDialog.OnDiscussListener() {
                        @Override
                        public void discuss(final String text) {
                            if (!FastClick.isFastClick())
                                MainModule.addFeedComment(AilianApp.getInstance().getCurrentActivity(), "" + listBean.getFriendCircleId(), text, "" + listBean.getUserId(), new CallBackListener<ValidateBean>() {
                                    @Override
                                    public void onSuccess(ValidateBean response) {
                                        CommontsBean commontsBean = new CommontsBean();
                                        commontsBean.setCreateTime("" + System.currentTimeMillis());
                                        commontsBean.setFriendCircleCommentText(text);
                                        commontsBean.setUserId(ToolsUtils.getUserId());
                                        // The server returns the new comment id in data; parsing
                                        // through Double accepts both "123" and "123.0" and
                                        // truncates to 123.
                                        commontsBean.setFriendCircleCommentId((int) Double.valueOf(response.getData().toString()).doubleValue());
                                        // The local comment records the post author as the one
                                        // replied to, matching the user id sent in the request.
                                        commontsBean.setReplyNickname(listBean.getNickname());
                                        // Converts the author id to Integer by going through its
                                        // string form.
                                        commontsBean.setReplyUserId(Integer.valueOf("" + listBean.getUserId()));
                                        commontsBean.setNickname(ToolsUtils.getNickname());
                                        if (listBean.getImFeedComments() == null) {
                                            listBean.setImFeedComments(new ArrayList<CommontsBean>());

                                        }
                                        listBean.getImFeedComments().add(commontsBean);
                                        EventBus.getDefault().post(listBean);
                                        ToastUtil.getInstance().showToast("评论成功");
                                        // Rebuilds the whole comment list after appending, the
                                        // same as showDiscuss, so the new comment appears last.
                                        commonAdapter.clear();
                                        commonAdapter.notifyDataSetChanged();
                                        if (listBean.getImFeedComments() != null) {
                                            for (CommontsBean e : listBean.getImFeedComments()) {
                                                commonAdapter.addItem(new DiscussItem(listBean, e));
                                            }
                                        }
                                        commonAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void faile() {

                                    }
                                });
                        }
                    }).show();
                    break;
                default:
                    break;
            }

        });
        // The popup is anchored to the tapped view passed in as v.
        snsPopupWindow.showPopupWindow(v);
    }

    /**
     * Rebuilds the comment list from the stored post; needs setContent to have run, and reflects
     * any in-place edits to the post's comments.
     */
    public void showDiscuss() {
        commonAdapter.clear();
        commonAdapter.notifyDataSetChanged();
        if (listBean.getImFeedComments() != null) {
            for (CommontsBean e : listBean.getImFeedComments()) {
                commonAdapter.addItem(new DiscussItem(listBean, e));
            }
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the post author's profile, passing the author id as the "contactId" string the profile
     * screen reads.
     */
    public void toDetail(){
        Bundle bundle = new Bundle();
        bundle.putString("contactId", ""+listBean.getUserId());
        UIHelper.startActivityWithData(getContext(),
                FriendDetailActivity.class, bundle);
    }
}
