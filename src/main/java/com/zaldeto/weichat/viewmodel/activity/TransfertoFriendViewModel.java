/*
 * Lets the user pick up to nine recent conversations, then returns them to the caller. On the
 * first page, a background task loads the current user's stored messages grouped by GROUP_ID and
 * orders them newest first. The task then posts back through handler to rebuild the adapter. Item
 * clicks toggle selection and keep transfertoFriendItems in step. ok() turns the selected items'
 * messages into JSON and returns them together with content.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.item.TransfertoFriendItem;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class TransfertoFriendViewModel extends BaseViewModel {
    /**
     * Holds the selected items in the order they were checked; ok() reads this list.
     */
    List<TransfertoFriendItem> transfertoFriendItems = new ArrayList<>();
    /**
     * Set by the caller and passed back unchanged under "content".
     */
    public String content;
    @Override
    public void onCreate() {
        super.onCreate();
        title.set("选择");
        showOk.set(View.VISIBLE);
        showOkStr.set("发送");
        refresh();
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                TransfertoFriendItem item = (TransfertoFriendItem) adapter.getItem(position);
                // Once nine items are selected, only unchecking is allowed, so a tenth selection
                // shows a toast and leaves its item unchanged.
                if (transfertoFriendItems.size()==9&&!item.isCheck()){
                    showToast("最多转发9人");
                    return;
                }
                item.check();
                if (item.isCheck()){
                    transfertoFriendItems.add(item);
                }else {
                    transfertoFriendItems.remove(item);
                }
            }
        });
    }

    @Override
    public void load() {
        super.load();
        showMessage();
    }

    public void showMessage(){
        // Only page 1 queries the database, and refreshComplete is called only from that path.
        if (page==1){
            CommonUtils.getInstance().startRunnable(new Runnable() {
                @Override
                public void run() {
                    List<ImMessage> list = AilianApp.getInstance().getDaoSession().getImMessageDao()
                            .queryBuilder().where(new WhereCondition.StringCondition("USER_ID=" + ToolsUtils.getUserId() + " GROUP BY GROUP_ID")).list();
                    final List<ImMessage> imMessageList = new ArrayList<>();
                    // Each pass picks the newest message not yet chosen, so the list ends up
                    // sorted newest first. For example, send times 5, 9, 7 give the order 9, 7, 5.
                    for (int i =0;i<list.size();i++){
                        ImMessage m = null;
                        for (ImMessage imMessage: list) {
                            if (imMessageList.contains(imMessage)){
                                continue;
                            }

                            if (m==null)
                            {
                                m = imMessage;
                            }
                            if (m.getSendTime()<imMessage.getSendTime()){
                                m = imMessage;
                            }
                        }
                        if (m!=null){
                            imMessageList.add(m);
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clears and notifies before adding, so old rows never mix with the
                            // new list.
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                            for (ImMessage imMessage:imMessageList){
                                adapter.addItem(new TransfertoFriendItem(adapter,imMessage));
                            }
                            adapter.notifyDataSetChanged();
                            refreshComplete();
                        }
                    });
                }
            });

        }

    }

    @Override
    public void ok() {
        // Keeps the selection order, so the JSON lists messages in the order the user checked
        // them.
        List<ImMessage> list = new ArrayList<>();
        for (TransfertoFriendItem item :transfertoFriendItems ){
            list.add(item.getImMessage());
        }
        Intent intent = new Intent();
        // The chosen messages travel as one JSON string under "imMessages".
        intent.putExtra("imMessages", gson.toJson(list));
        intent.putExtra("content",content);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * Returns false to the base class's loading-indicator check.
     */
    @Override
    public boolean visibleLoadding() {
        return false;
    }
}
