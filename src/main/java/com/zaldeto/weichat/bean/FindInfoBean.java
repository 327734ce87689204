package com.zaldeto.weichat.bean;

import com.zaldeto.weichat.item.FindInfoImageItem;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.model.BaseModel;

import java.util.List;

/**
 * Reply of the discover page: one DataBean per section (pid opens its entries), each with its
 * ContentBean entries.
 */
public class FindInfoBean {

    private int statusCode;
    private String statusMsg;
    private List<DataBean> data;

    public static class DataBean {

        private String pid;
        private String title;
        private List<ContentBean> content;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        /**
         * One discover entry: a picture, a name and the page it opens.
         */
        public static class ContentBean extends BaseModel {

            private String name;
            private String url;
            private String picture;

            @Override
            public BaseItem createItem(MultiTypeAdapter adapter) {
                return new FindInfoImageItem(this);
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}
