/*
 * Lists the user's friends in CountryComparator order so one can be picked, and filters that list
 * as the search text changes. Both load and onTextChangedSearch build a list of ImFriendBean and
 * pass it to loadFriend. loadFriend converts each friend with ToolsUtils.changeFriendEntvity,
 * sorts the result and hands it to the adapter through parseData. Friend data is read from
 * Constant.readyEntivity rather than requested, so load ends the refresh and load-more states at
 * once.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.zaldeto.weichat.bean.ImFriendBean;
import com.zaldeto.weichat.bean.model.CountrySortModel;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.utils.CharacterParserUtil;
import com.zaldeto.weichat.utils.CharacterUtils;
import com.zaldeto.weichat.utils.CountryComparator;
import com.zaldeto.weichat.utils.GetCountryNameSort;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareBusinessCardViewModel extends BaseViewModel {

    /**
     * These helpers are created in onCreate before refresh, because loadFriend passes the parser
     * and name-sort helper to changeFriendEntvity and sorts with the comparator.
     */
    private CountryComparator pinyinComparator;
    private CharacterParserUtil characterParserUtil;
    private GetCountryNameSort countryChangeUtil;
    private List<CountrySortModel> mFriends = new ArrayList<>();
    public final ObservableField<String> searchContent = new ObservableField<>();

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("选择联系人");
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();

        refresh();
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }

    @Override
    public void load() {
        refreshComplete();
        loadComplete();
        if (TextUtils.isEmpty(searchContent.get())) {
            loadFriend(Constant.readyEntivity.getFriendsInfo());
        }
    }

    public void loadFriend(List<ImFriendBean> friendsInfo) {
        // Only page 1 is built, since the whole list is shown at once. Requests for later pages
        // return without touching the list.
        if (page != 1) {
            return;
        }
        if (Constant.readyEntivity != null) {

            // mFriends is reused, so it is cleared to stop entries from an earlier list or search
            // piling up.
            mFriends.clear();
            for (int i = 0; i < friendsInfo.size(); i++) {
                CountrySortModel countrySortModel = ToolsUtils.changeFriendEntvity(friendsInfo.get(i), characterParserUtil, countryChangeUtil);
                mFriends.add(countrySortModel);
            }
            Collections.sort(mFriends, pinyinComparator);
            parseData(adapter, mFriends, 1);
        }
    }

    /**
     * Neither branch ever adds the current user. Typing "12" parses as a number, so a friend with
     * id 3120 matches and nicknames are ignored. Typing "li" throws NumberFormatException, so it
     * matches friends whose pinyin nickname contains "li".
     */
    public void onTextChangedSearch(CharSequence s, int start, int before, int count) {

        String s1 = CharacterUtils.trans2PinYin("" + s);

        List<ImFriendBean> friendsInfo = Constant.readyEntivity.getFriendsInfo();
        List<ImFriendBean> searchList = new ArrayList<>();
        for (ImFriendBean imFriendBean : friendsInfo) {
            String nickname = CharacterUtils.trans2PinYin(imFriendBean.getNickname());
            try {
                // numeric input searches by user id, anything else by pinyin nickname
                Long.parseLong(s.toString());
                if (("" + imFriendBean.getUserId()).contains(s.toString()) && imFriendBean.getUserId() != ToolsUtils.getUserId()) {
                    searchList.add(imFriendBean);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (nickname.contains(s1) && imFriendBean.getUserId() != ToolsUtils.getUserId()) {
                    searchList.add(imFriendBean);
                }
            }
        }
        // Empty text restores the full list. Text with no matches falls to the else branch, which
        // shows an empty list.
        if (searchList.size() <= 0 && TextUtils.isEmpty(s)) {
            loadFriend(Constant.readyEntivity.getFriendsInfo());
        } else {
            // Resets page to 1 so the page guard in loadFriend does not skip the filtered list.
            page = 1;

            loadFriend(searchList);
        }
    }
}
