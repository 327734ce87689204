/*
 * Searches one chat's stored history on the device. update() must run first: it loads the matching
 * ImMessage rows from the greenDAO session into list. Each text change then rebuilds the adapter
 * with the messages whose content contains the typed text. load() only ends the refresh and load
 * states, and the cached list is cleared on destroy.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.item.ChatTextItem;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class SearchChatHistoryViewModel extends BaseViewModel {

    /**
     * Chooses the query shape in update(): 2 matches any message involving fromId, other values a
     * two-way exchange with the current user.
     */
    public  int type;
    public String fromId;
    public final ObservableField<String> searchText = new ObservableField<>();

    List<ImMessage> list;

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("聊天记录");
    }

    public void update(){
        String wherestr = "";
        String userId = "" + ToolsUtils.getUserId();
        String chatId = "" + fromId;
        Object[] whereArgs;
       // Example with user 5 and fromId 9: rows stored for user 5 that went 5 to 9 or 9 to 5.
       if(type != 2){
           wherestr = "USER_ID=? and ((fromId=? and destId=?) or " +
                   "(fromId=? and destId=?))" ;
           whereArgs = new Object[]{userId, chatId, userId, userId, chatId};
       }else{
           // Here a row matches when fromId appears as sender or receiver, whatever the other
           // party is.
           wherestr = "USER_ID=? and (fromId=? or destId=?)";
           whereArgs = new Object[]{userId, chatId, chatId};
       }
        // A raw SQL condition with bound arguments, so the ids are passed as parameters rather
        // than pasted into the text.
        list = AilianApp.getInstance()
                .getDaoSession()
                .getImMessageDao()
                .queryBuilder()
                .where(new WhereCondition.StringCondition(wherestr, whereArgs))
                .list();
    }
    @Override
    public boolean visibleLoadding() {
        return false;
    }

    public void onSearchText(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Empty text returns early, leaving the previous matches on screen.
        if(TextUtils.isEmpty(text)){
            return;
        }
        adapter.clear();
        adapter.notifyDataSetChanged();
       for (ImMessage imMessage : list){
           // Uses String.contains, which is a case-sensitive substring test on the message
           // content.
           if(imMessage.getContent().contains(text)){
               adapter.addItem(new ChatTextItem(adapter,imMessage));
           }
       }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void load() {
        super.load();
        refreshComplete();
        loadComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        list.clear();
        list = null;
    }
}
