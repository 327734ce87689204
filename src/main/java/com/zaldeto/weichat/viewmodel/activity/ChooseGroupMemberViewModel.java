/*
 * Lets the user pick up to 8 other members of a group, with the picks kept in the static
 * Constant.groupFriends and the candidates read from the static Constant.searchUserEntity.
 * update() fills the list and attaches the click handler, and each toggle rebuilds the header
 * strip from the current picks. ok() ends with RESULT_OK and null data, so the picks stay in
 * Constant.groupFriends rather than in the result intent.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.item.ChooseGroupMemberItem;
import com.zaldeto.weichat.item.ChooseHeaderItem;
import com.zaldeto.weichat.utils.CharacterUtils;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseGroupMemberViewModel extends BaseViewModel {
    MultiTypeAdapter headerAdapter = new MultiTypeAdapter();

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("选择成员");
        showOk.set(View.VISIBLE);
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }

    public void update(){
        showContent();
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ChooseGroupMemberItem item = (ChooseGroupMemberItem) adapter.getItem(position);

                // With 8 already picked, a further unpicked item is refused, but picked items can
                // still be unpicked. The current user is left out of the list, so 8 picks plus the
                // user make 9.
                if(Constant.groupFriends.size() == 8 && !item.isCheck()){
                    showToast("最多9人同时语音通话");
                    return ;
                }
                // check() flips the item first, and its new state decides whether the friend is
                // added to or removed from the shared list.
                item.check();
                if(item.isCheck()){
                    Constant.groupFriends.add(item.getImFriendEntivity());
                }else {
                    Constant.groupFriends.remove(item.getImFriendEntivity());
                }
                showHeader();
            }
        });
    }

    public void showContent(){
        // Without a candidate list the screen closes at once.
        if(Constant.searchUserEntity == null){
            finish();
            return ;
        }
        // Items are appended without clearing either adapter first; the header starts with a null
        // tile.
        headerAdapter.addItem(new ChooseHeaderItem(null));

        for(ImFriendBean bean : Constant.searchUserEntity.getData().getList()){

            // The signed-in user is compared by id and never offered as a choice.
            if(bean.getUserId() != ToolsUtils.getUserId()){
                adapter.addItem(new ChooseGroupMemberItem(adapter, bean));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void showHeader(){
        headerAdapter.clear();
        headerAdapter.notifyDataSetChanged();

        headerAdapter.addItem(new ChooseHeaderItem(null));
        for(ImFriendBean bean : Constant.groupFriends){
            headerAdapter.addItem(new ChooseHeaderItem(bean));
        }
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索
     * */
    public void onSearchName(CharSequence s, int start, int before, int count){
        String str = CharacterUtils.trans2PinYin("" + s);
        List<ImFriendBean> list = new ArrayList<>();
        for(ImFriendBean bean : Constant.searchUserEntity.getData().getList()){
            String name = CharacterUtils.trans2PinYin(bean.getNickname());
            try {
                // A query whose pinyin parses as a number matches either an id substring or the
                // nickname pinyin; any other query matches the nickname only.
                Long.parseLong(str);
                if((bean.getUserId()+"").contains(str) || name.contains(str)){
                    list.add(bean);
                }
            }catch (Exception e){
                e.printStackTrace();
                if(name.contains(str)){
                    list.add(bean);
                }
            }
        }
        // An empty query with no matches falls back to showContent(). Otherwise the list is
        // replaced by the matches, which can leave it empty for a query that matches nothing.
        if(list.size() <= 0 && TextUtils.isEmpty(s.toString())){
            showContent();
        }else{
            adapter.clear();
            adapter.notifyDataSetChanged();
            for(ImFriendBean bean : list){
                if(bean.getUserId() != ToolsUtils.getUserId()){
                    adapter.addItem(new ChooseGroupMemberItem(adapter, bean));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ok() {
        super.ok();
        // With nothing picked, OK does nothing and the screen stays open.
        if(Constant.groupFriends.size() == 0){
            return ;
        }
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    public MultiTypeAdapter getHeaderAdapter() {
        return headerAdapter;
    }
}
