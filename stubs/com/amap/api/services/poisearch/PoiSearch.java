// Stand-in for AMap search's PoiSearch (not served as a working SDK): answers from the small place list in PoiData by keyword, city and distance, one page at a time.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    /** The result code of a search that worked. */
    public static final int CODE_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        /** Empty strings match everything. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
            this.category = category == null ? "" : category.trim();
            this.city = city == null ? "" : city.trim();
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /** Places within radius metres of center, nearest first. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** The result reaches the listener on the main thread. */
    public void searchPOIAsyn() {
        // The search runs on the calling thread before anything is posted; only the delivery goes
        // to the main thread. The library performs the search on a worker thread.
        final PoiResult result = new PoiResult(query, search());
        final OnPoiSearchListener l = listener;
        if (l == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                // Every search reports CODE_SUCCESS, even when no place matches. The library
                // reports other codes when a search fails.
                l.onPoiSearched(result, CODE_SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<Hit> hits = new ArrayList<>();
        // Places come only from the fixed PoiData list, not from an online search as in the
        // library.
        for (String line : PoiData.PLACES.split("\n")) {
            String[] f = line.split("\\|");
            String title = f[0], address = f[1], district = f[2], city = f[3], type = f[4];
            if (!query.keyword.isEmpty() && !(title.contains(query.keyword) || address.contains(query.keyword)
                    || district.contains(query.keyword) || type.contains(query.keyword))) continue;
            if (!query.category.isEmpty() && !type.contains(query.category)) continue;
            if (!query.city.isEmpty() && !(city.contains(query.city) || query.city.contains(city))) continue;
            LatLonPoint point = new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6]));
            double distance = bound == null ? 0 : metres(bound.center, point);
            if (bound != null && distance > bound.radius) continue;
            hits.add(new Hit(new PoiItem(title, address, district, point), distance));
        }
        Collections.sort(hits, new Comparator<Hit>() {
            @Override
            public int compare(Hit a, Hit b) {
                return Double.compare(a.distance, b.distance);
            }
        });
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
        for (int i = from; i < hits.size() && i < from + query.pageSize; i++) page.add(hits.get(i).item);
        return page;
    }

    private static final class Hit {
        final PoiItem item;
        final double distance;

        Hit(PoiItem item, double distance) {
            this.item = item;
            this.distance = distance;
        }
    }

    /** Great-circle distance in metres. */
    private static double metres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
