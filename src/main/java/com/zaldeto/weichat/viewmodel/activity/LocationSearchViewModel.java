/*
 * Searches points of interest with the AMap PoiSearch service as the user types, and returns the
 * tapped place. Each text change starts an asynchronous search. onPoiSearched drops any reply
 * whose query is not the latest one, then appends to pois and to the adapter in step. A tap reads
 * pois by row position and sets a result with lat, lng, title and address before closing.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;

import com.zaldeto.weichat.item.LocationItem;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;

public class LocationSearchViewModel extends BaseViewModel implements PoiSearch.OnPoiSearchListener {

    public final ObservableField<String> searchContent = new ObservableField<>("");
    /**
     * Must stay index-aligned with the adapter rows, because a click uses the row position to
     * index this list. Both are cleared and appended together.
     */
    ArrayList<PoiItem> pois = new ArrayList<>();
    /**
     * The most recently issued query, used to discard replies to older searches.
     */
    private PoiSearch.Query lastQuery;


    @Override
    public void onCreate() {
        super.onCreate();
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                PoiItem item = pois.get(position);
                Intent intent = new Intent();
                intent.putExtra("lat", item.getLatLonPoint().getLatitude());
                intent.putExtra("lng", item.getLatLonPoint().getLongitude());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("address", item.getSnippet());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void load() {
        super.load();
        // Nothing is loaded here; results arrive only through onSearchText, so refresh and
        // load-more are marked finished right away.
        refreshComplete();
        loadComplete();
    }

    public void onSearchText(CharSequence text, int start, int before, int count) {
        // Keyword-only query: the type and city arguments are left empty.
        PoiSearch.Query q = new PoiSearch.Query(text.toString(), "", "");
        lastQuery = q;
        PoiSearch poiSearch = new PoiSearch(getActivity(), q);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    @Override
    public boolean visibleLoadding() {
        return false;
    }

    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // Replies with any other code are ignored, leaving the list unchanged.
        if (i == 1000) {
            if (result != null) {
                // A reply for an earlier keystroke that arrives after a newer search has started
                // is discarded. For example, after typing "a" then "ab", a late reply for "a" is
                // dropped.
                if (result.getQuery() != null && !result.getQuery().equals(lastQuery)) {
                    return;
                }
                // The first page replaces both lists. Later pages only append.
                if (page==1){
                    pois.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }

                ArrayList<PoiItem> item = result.getPois();
                pois.addAll(item);
                if (pois != null && pois.size() > 0) {
                    for (PoiItem poiItem : item) {
                        adapter.addItem(new LocationItem(adapter,poiItem.getTitle(),poiItem.getSnippet()));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
