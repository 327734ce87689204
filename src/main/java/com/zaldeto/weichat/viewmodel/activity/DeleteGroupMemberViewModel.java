/*
 * Lets the user choose group members to remove, using shared static state: the candidates come
 * from Constant.searchUserEntity and the selections build up in Constant.groupFriends. load fills
 * the adapter on the first page when there is no search text, and onSearchText refilters the same
 * source list. Item clicks toggle a row's check and add or remove its bean in groupFriends. ok
 * joins the selected user ids with commas and submits them for groupId; on status 200 it posts
 * AddGroupMemberEvent and closes the screen.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.ValidateBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.event.AddGroupMemberEvent;
import com.zaldeto.weichat.item.DeleteGroupMemberItem;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.utils.CharacterUtils;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeleteGroupMemberViewModel extends BaseViewModel {

    /**
     * Bound search text. load shows the full list only while this is empty.
     */
    public final ObservableField<String> searchText = new ObservableField<>();

    /**
     * Assigned by the caller and sent with the delete request in ok, so it must be set before ok
     * runs.
     */
    public String groupId;

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("删除群好友");
        showOk.set(View.VISIBLE);
        refresh();
        // check() flips the item first, and the new state then decides whether the bean joins or
        // leaves groupFriends, keeping that list in step with the checkboxes.
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                DeleteGroupMemberItem item = (DeleteGroupMemberItem) adapter.getItem(pos);
                item.check();
                if (item.isCheck()) {
                    Constant.groupFriends.add(item.getImFriendBean());
                } else {
                    Constant.groupFriends.remove(item.getImFriendBean());
                }
            }
        });
    }

    @Override
    public void load() {
        super.load();

        // No server call happens here, because the data is already local, so both indicators are
        // stopped at once.
        refreshComplete();
        loadComplete();

        // Rebuilds only for the first page with an empty search and loaded data. Later pages and
        // active searches leave the adapter as it is.
        if (page == 1 && TextUtils.isEmpty(searchText.get()) && Constant.searchUserEntity != null && Constant.searchUserEntity.getData() != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            for (ImFriendBean data : Constant.searchUserEntity.getData().getList()) {
                adapter.addItem(new DeleteGroupMemberItem(adapter, data));
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The signature matches an onTextChanged binding; only s is used, and nothing happens until
     * searchUserEntity has data.
     */
    public void onSearchText(CharSequence s, int start, int before, int count) {
        if (Constant.searchUserEntity != null && Constant.searchUserEntity.getData() != null) {
            // Both the key and each nickname are converted to pinyin, so the contains checks
            // compare like with like.
            String key = CharacterUtils.trans2PinYin(s + "");

            List<ImFriendBean> list = new ArrayList<>();
            for (ImFriendBean temp : Constant.searchUserEntity.getData().getList()) {
                String name = CharacterUtils.trans2PinYin(temp.getNickname());
                try {
                    // numeric keys also match against the user id
                    Long.parseLong(key);
                    // A numeric key such as "123" matches user id 51234 or a pinyin name
                    // containing "123". A key that does not parse, such as "li", throws and falls
                    // through to the name-only check below.
                    if ((temp.getUserId() + "").contains(key) || name.contains(key)) {

                        list.add(temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (name.contains(key)) {
                        list.add(temp);
                    }
                }
            }
            // The adapter is cleared and notified before the filtered items are added, so stale
            // rows never mix with new ones.
            adapter.clear();
            adapter.notifyDataSetChanged();
            for (ImFriendBean data : list) {
                adapter.addItem(new DeleteGroupMemberItem(adapter, data));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ok() {
        super.ok();
        StringBuilder a = new StringBuilder();
        // Builds a comma-separated id list; the selections 3 and 8 give "3,8" once the trailing
        // comma is removed below. With no selections the string stays empty.
        for (ImFriendBean temp : Constant.groupFriends) {
            a.append(temp.getUserId() + ",");
        }
        if (a.length() > 0) {
            a.deleteCharAt(a.length() - 1);
        }
        UserModule.delGroupMember(getActivity(), groupId, a.toString(), new CallBackListener<ValidateBean>() {
            @Override
            public void onSuccess(ValidateBean validateBean) {
                // On a non-200 status the server message is shown and the screen stays open.
                if (validateBean.getStatusCode()!=200)
                {
                    showToast(validateBean.getStatusMsg());
                    return;
                }
                // Tells subscribers that the group's membership changed before this screen closes.
                EventBus.getDefault().post(new AddGroupMemberEvent());
                finish();
            }

            @Override
            public void faile() {

            }
        });

    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }
}
