/*
 * Backs the group search screen and lets the user join a group. The server group list is fetched
 * page by page on load and fetched again on every resume. Typed text filters the group list held
 * in Constant.readyEntivity, by id digits or pinyin name, and replaces the adapter rows with the
 * matches. Tapping a group that needs no join verification asks for confirmation, then adds the
 * current user and opens the group chat. The confirm action opens AddGroupActivity for a result
 * and closes this screen when that result is OK.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.activity.AddGroupActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.bean.ImGroupBean;
import com.zaldeto.weichat.bean.ImGroupEntivity;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.event.ShowInfoEvent;
import com.zaldeto.weichat.item.GroupShowItem;
import com.zaldeto.weichat.model.ChatModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.CharacterUtils;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.dialog.CommonDialog;
import com.norvezo.library.utils.UIHelper;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupShowViewModel extends BaseViewModel {

    public final ObservableField<String> searchText = new ObservableField<>();

    /**
     * Set on each row tap and read by addGroupMember after the dialog is confirmed, so the join
     * always targets the last tapped group.
     */
    GroupShowItem groupShowItem ;

    @Override
    public boolean visibleLoadding() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

       // Paired with the unregister in onDestroy. Because the subscription is sticky, the last
       // ShowInfoEvent posted before this call is also delivered now.
       EventBus.getDefault().register(this);
        title.set("搜索群");

        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                groupShowItem = (GroupShowItem) adapter.getItem(position);
                String join=groupShowItem.getImGroupBean().getGroupJoinVerlifyWay();

                // only groups without verification can be joined from here
                if (join.equals("无需验证")){
                    new CommonDialog(getActivity()).setTitle("您是否要加入该群")
                            .setLeft("取消").setRight("确定").setCommonListener(new CommonDialog.CommonListener() {
                        @Override
                        public void ok() {
                            addGroupMember();
                        }
                    }).show();
                }

            }
        });
    }

    @Override
    public void load() {
        super.load();
        loadGroup();
    }

    /**
     * Requests the current page and page size as strings and hands the returned groups to
     * parseData for the adapter.
     */
    public void loadGroup(){
        ChatModule.getGroupByUserIdList(getActivity(), page + "", pageSize + "", new CallBackListener<ImGroupEntivity>() {
            @Override
            public void onSuccess(ImGroupEntivity entivity) {
                parseData(adapter, entivity.getData(), 5);
            }

            @Override
            public void faile() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onMessage(ShowInfoEvent showInfoEvent){

        int flag=showInfoEvent.flag;

    }

    /**
     * Both the query and each group name are turned into pinyin, so a Chinese name can match Latin
     * input.
     */
    public void onSearchText(CharSequence text, int start, int before, int count) {
        String dd = CharacterUtils.trans2PinYin(text + "");
        List<ImGroupBean> list = new ArrayList<>();
        for (ImGroupBean item : Constant.readyEntivity.getGroupsInfo()) {
            String qwe = CharacterUtils.trans2PinYin(item.getGroupName());
            try {
                // numeric input searches by group id, otherwise by pinyin name
                Long.parseLong(text.toString());
                // Matching by id is a substring test. For example, typing "12" matches ids 123 and
                // 512.
                if (("" + item.getGroupsId()).contains(text)) {
                    list.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (qwe.contains(dd)) {
                    list.add(item);
                }
            }
        }
        // If there are matches or the query is non-empty, the rows are replaced: a non-empty query
        // with no match leaves the list empty. An empty query with no match leaves the current
        // rows as they are.
        if (list.size() > 0 || !TextUtils.isEmpty(text.toString())) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            for (ImGroupBean friendMarkNameBean : list) {
                adapter.addItem(new GroupShowItem(friendMarkNameBean));
            }
            adapter.notifyDataSetChanged();
        }
    }


    public void addGroupMember(){

        // Joins the tapped group as the current user, whose id comes from ToolsUtils.
        ChatModule.addGroupMember(getActivity(), groupShowItem.getImGroupBean().getGroupsId() + "", ToolsUtils.getUserId() + "", new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean bean) {
                // A status code of 200 counts as success. The chat is opened with the group id
                // under "fromId", started from the app's current activity. Any other code shows
                // the server's message.
                if (bean.getStatusCode() == 200){
                 Bundle bundle=new Bundle();
                    bundle.putString("fromId",""+groupShowItem.getImGroupBean().getGroupsId());
                    UIHelper.startActivityWithData(AilianApp.getInstance().getCurrentActivity(), ChatGroupActivity.class, bundle);
                }else {
                    showToast(bean.getStatusMsg());
                }


            }

            @Override
            public void faile() {

            }
        });



    }

/**
 * Request code for AddGroupActivity, checked again in onActivityResult.
 */
public static final int ADDGROUPREQUEST=4752;
    @Override
    public void ok() {
        UIHelper.startActivityForResult(mContext, AddGroupActivity.class,ADDGROUPREQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when AddGroupActivity returns RESULT_OK for this request code.
        // Other results keep it open.
        if (resultCode==Activity.RESULT_OK&&requestCode==ADDGROUPREQUEST){
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the server list each time the screen comes back to the foreground, for example
        // after returning from a group chat.
        loadGroup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep a reference to this view model after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
