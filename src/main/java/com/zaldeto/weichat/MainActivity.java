/*
 * Main screen that hosts five tab fragments in a ViewPager: messages, friends, friend circle, the
 * discovery page and settings. A tab click sets the pager item, and the page-change listener then
 * recolours the tab bar through switchToCurrent, so clicks and swipes end in the same highlight.
 * EventBus events from the message layer update the unread badge, switch to the friend-circle tab
 * or open the chat a notification refers to. When the app status is -1, onCreate sends the user to
 * StartActivity instead of building the screen.
 */
package com.zaldeto.weichat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.zaldeto.weichat.activity.StartActivity;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.adapter.FragmentAdapter;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityMainBinding;
import com.zaldeto.weichat.entities.ImFriend;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.NotificationEvent;
import com.zaldeto.weichat.fragment.FriendCircleFragment;
import com.zaldeto.weichat.fragment.FriendFragment;
import com.zaldeto.weichat.fragment.MessageFragment;
import com.zaldeto.weichat.fragment.NewFindFragment;
import com.zaldeto.weichat.fragment.SettingFragment;
import com.zaldeto.weichat.network.FileHandler;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.BadgeTool;
import com.zaldeto.weichat.utils.FixedSpeedScroller;
import com.zaldeto.weichat.utils.IMHandler;
import com.zaldeto.weichat.utils.ScanResultManager;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.viewmodel.activity.MainViewModel;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.fanneng.android.web.WebCommon;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    public MainViewModel mainViewModel = new MainViewModel();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Maps pager positions 0 to 4 to the tab ids used by switchToCurrent. Swiping is turned off
     * only on position 3, the NewFindFragment page, and turned back on for every other position.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    mBinding.vpMain.setNoScroll(false);
                    switchToCurrent(R.id.message);
                    break;
                case 1:
                    mBinding.vpMain.setNoScroll(false);
                    switchToCurrent(R.id.friend);
                    break;
                case 2:
                    mBinding.vpMain.setNoScroll(false);
                    switchToCurrent(R.id.group);
                    break;
                case 3:
                    mBinding.vpMain.setNoScroll(true);
                    switchToCurrent(R.id.find_layout);
                    break;
                case 4:
                    mBinding.vpMain.setNoScroll(false);
                    switchToCurrent(R.id.set_layout);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A status of -1 restarts from StartActivity; returning here skips fragment setup and
        // EventBus registration.
        if(AilianCommon.getInstance().getAppStatus() == -1){
            startActivity(new Intent(this, StartActivity.class));
            this.finish();
            return;
        }
        new ImmersionBarUtil(this).initWhiteFontImmersionBar();
        initFragment();
        showUnMessageSize();
        FileHandler.checkVersionUpdate(this);
        EventBus.getDefault().register(this);
        IMHandler.sendHard();
        setSwipeBackEnable(false);
        // An "info" extra carries a scan result, handled once the screen is built.
        String info = getIntent().getStringExtra("info");
        if (!TextUtils.isEmpty(info)) {
            ScanResultManager.ScanResultLogic(this, info);
        }
    }

    /**
     * List order fixes the pager positions, which the tab click methods, the listener and the
     * fragments.get(3) call in onKeyDown all depend on.
     */
    void initFragment() {
        fragments.add(new MessageFragment());
        fragments.add(new FriendFragment());
        fragments.add(new FriendCircleFragment());
        fragments.add(new NewFindFragment());
        fragments.add(new SettingFragment());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        setViewPagerScrollSpeed();
        mBinding.vpMain.setAdapter(fragmentAdapter);
        // A limit of 5 covers the four other pages, so no tab fragment is destroyed when the user
        // swipes away.
        mBinding.vpMain.setOffscreenPageLimit(5);
        mBinding.vpMain.addOnPageChangeListener(new TabOnPageChangeListener());
        // ViewPager does not fire onPageSelected for its initial position 0, so the first tab is
        // highlighted directly.
        switchToCurrent(R.id.message);
    }

    /**
     * Replaces ViewPager's private mScroller field through reflection with a FixedSpeedScroller.
     * If the field is missing or cannot be set, the exception is swallowed and the default
     * scroller stays.
     */
    private void setViewPagerScrollSpeed() {
        try {
            Field mScroller = null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mBinding.vpMain.getContext());
            mScroller.set(mBinding.vpMain, scroller);
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }
    }

    /**
     * Resets all five tabs to grey text and their normal icons, then recolours only the tab
     * matching type; an id not listed leaves every tab unselected.
     */
    public void switchToCurrent(int type) {
        mBinding.message.setTextColor(getResources().getColor(R.color.black_secondary));
        mBinding.friend.setTextColor(getResources().getColor(R.color.black_secondary));
        mBinding.group.setTextColor(getResources().getColor(R.color.black_secondary));
        mBinding.find.setTextColor(getResources().getColor(R.color.black_secondary));
        mBinding.set.setTextColor(getResources().getColor(R.color.black_secondary));
        mBinding.message.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.message), null, null);
        mBinding.friend.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.friend), null, null);
        mBinding.group.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.lt_pengyouquan), null, null);
        mBinding.find.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.lt_faxian), null, null);
        mBinding.set.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.setting), null, null);
        switch (type) {
            case R.id.find_layout:
                mBinding.find.setTextColor(getResources().getColor(R.color.colorAccent));
                mBinding.find.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.circle_chose), null, null);
                break;
            case R.id.friend:
                mBinding.friend.setTextColor(getResources().getColor(R.color.colorAccent));
                mBinding.friend.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.friend_rest), null, null);
                break;
            case R.id.group:
                mBinding.group.setTextColor(getResources().getColor(R.color.colorAccent));
                mBinding.group.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.group_tab_rest), null, null);
                break;
            case R.id.message:
                mBinding.message.setTextColor(getResources().getColor(R.color.colorAccent));
                mBinding.message.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.message_rest), null, null);
                break;
            case R.id.set_layout:
                mBinding.set.setTextColor(getResources().getColor(R.color.colorAccent));
                mBinding.set.setCompoundDrawables(null, getSwitchDrawable(R.mipmap.setting_set), null, null);
                break;
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
     * the image's minimum size here.
     */
    private Drawable getSwitchDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public void message(View v) {
        mBinding.vpMain.setCurrentItem(0);
    }

    public void friend(View v) {
        mBinding.vpMain.setCurrentItem(1);
    }

    public void friendCircle(View v) {
        mBinding.vpMain.setCurrentItem(2);
    }

    public void newFind(View v) {
        mBinding.vpMain.setCurrentItem(3);

    }

    public void setting(View v) {
        mBinding.vpMain.setCurrentItem(4);
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return mainViewModel;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }


    @Override
    protected View getBottomView() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never finishes this activity. When the discovery page is not visible, or
        // WebCommon's goBack returns false, the task moves to the background. The key is consumed
        // either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!((NewFindFragment) fragments.get(3)).isVisibleToUser() ||
                    !WebCommon.getInstance().goBack(AppConstants.NEWFIND + AppConstants.cache.tokenAfterReady)) {
                moveTaskToBack(false);
            }
            return true;
        }
        // Moves the task back and still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            moveTaskToBack(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ImMessage message) {
        int messageSize = showUnMessageSize();
        BadgeTool.showCount(getActivity(), messageSize, gson.toJson(message));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(JSONObject jsonObject) {
        // Any JSON event with a "toFriendCircle" key switches to position 2, whatever the key's
        // value.
        if (jsonObject.has("toFriendCircle")) {
            mBinding.vpMain.setCurrentItem(2);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandlerToMessage(NotificationEvent notificationEvent) {
        // A null current activity means nothing is resumed, so the app's launch intent fires first
        // to bring the app to the front.
        AppCompatActivity activity = AilianApp.getInstance().getCurrentActivity();
        if(null == activity){
            Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.zaldeto.weichat");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            getActivity().startActivity(launchIntent);
        }
        Bundle bundle = new Bundle();
        // Type 1 opens a one-to-one chat keyed by the sender id, and type 2 a group chat keyed by
        // the group id. Any open instance of that chat screen is finished first so only one
        // remains. Other types open nothing beyond the launch above.
        switch (notificationEvent.type) {
            case 1:
                AilianApp.getInstance().closeActivity(ChatActivity.class);
                bundle.putString("fromId", notificationEvent.imMessage.getFromid() + "");
                UIHelper.startActivityWithData(getActivity(), ChatActivity.class, bundle);
                break;
            case 2:
                AilianApp.getInstance().closeActivity(ChatGroupActivity.class);
                bundle.putString("fromId", notificationEvent.imMessage.getGroupId() + "");
                UIHelper.startActivityWithData(getActivity(), ChatGroupActivity.class, bundle);
                break;
        }
    }

    /**
     * Adds unread chat messages to friend entries not yet read. Example: 95 messages plus 7
     * friends gives 102, shown as "99+"; a total of 0 hides the badge. The returned total is not
     * capped.
     */
    public int showUnMessageSize() {
        int size = ToolsUtils.getUnreadMessageSize();
        size += getFriendUnReadSize();
        if (size > 99) {
            mBinding.messageNum.setText("99+");
        } else {
            mBinding.messageNum.setText(size + "");
        }
        if (size == 0) {
            mBinding.messageNum.setVisibility(View.GONE);
        } else {
            mBinding.messageNum.setVisibility(View.VISIBLE);
        }
        return size;
    }

    /**
     * Loads every ImFriend row and counts those whose read flag is false.
     */
    public int getFriendUnReadSize() {
        int size = 0;
        List<ImFriend> list = AilianApp.getInstance().getDaoSession().getImFriendDao().loadAll();
        for (ImFriend imFriend : list) {
            if (!imFriend.getIsRead()) {
                size++;
            }
        }
        return size;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on return, since counts may change while other screens are in front.
        showUnMessageSize();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
