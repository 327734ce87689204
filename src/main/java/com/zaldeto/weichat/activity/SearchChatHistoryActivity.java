/*
 * Chat history search screen: after super.onCreate it copies the conversation id and type from the
 * extras into SearchChatHistoryViewModel, then calls update() to run the search.
 */
package com.zaldeto.weichat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.SearchChatHistoryViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * 聊天记录搜索 over the local messages with "fromId" ("type" 2 for a group).
 */
public class SearchChatHistoryActivity extends BaseActivity {
    SearchChatHistoryViewModel searchChatHistoryViewModel = new SearchChatHistoryViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchChatHistoryViewModel.fromId = bundle.getString("fromId");
            // getInt gives 0 when "type" is absent.
            searchChatHistoryViewModel.type = bundle.getInt("type");
        }
        // Runs even without extras, in which case the model searches with whatever fromId and type
        // it already held.
        searchChatHistoryViewModel.update();
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return searchChatHistoryViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_chat_history;
    }
}
