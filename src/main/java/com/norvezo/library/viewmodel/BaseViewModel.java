/*
 * Shared base for list screens and other pages that drives paging and loading feedback by posting
 * message codes to a handler supplied from outside. handleMessage reacts to the refresh and
 * load-more codes by resetting or advancing page and calling load, an empty hook for subclasses.
 * parseData then rebuilds or extends the adapter depending on page, adding optional header and
 * empty items. The handler, adapter and mContext fields must be assigned before the methods that
 * use them run. The remaining lifecycle and button methods are empty defaults for subclasses.
 */
package com.norvezo.library.viewmodel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norvezo.library.R;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.interfaces.OnModelListener;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.model.BaseModel;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.Parse;
import com.norvezo.library.utils.PrefUtils;
import com.norvezo.library.utils.ToastUtil;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Observable;

public class BaseViewModel extends Observable {
    /**
     * Only REFRESH_MSG and LOAD_MSG are handled in this class; the two loading codes are left to
     * whoever handles the handler's messages.
     */
    public final static int REFRESH_MSG = 0x1001;
    public final static int LOAD_MSG = 0x1002;
    public final static int SHOWLOADDING = 0x1003;
    public final static int DISMISSLOADDING = 0x1004;
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> showOkStr = new ObservableField<>("确定");
    /**
     * Visibility of the confirm button, starting hidden; showOkStr holds its label.
     */
    public final ObservableField<Integer> showOk = new ObservableField<>(View.GONE);
    private OnModelListener onModelListener;
    public CompositeDisposable compositeDisposable;
    protected MultiTypeAdapter adapter;
    public AppCompatActivity mContext;
    public Handler handler;
    /**
     * Set true once a page returns fewer than pageSize items, marking the last page; only a
     * refresh message resets it.
     */
    public boolean loaded = false;
    protected Gson gson = new Gson();
    /**
     * One-based page number; 1 means parseData replaces the list instead of appending.
     */
    protected int page = 1;
    protected int pageSize = 30;

    /**
     * Each case shows loading only when visibleLoadding allows, then updates page before calling
     * load so load sees the page being requested, e.g. after page 1 a load message makes load
     * fetch page 2.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case REFRESH_MSG:
                if (visibleLoadding()) {
                    showLoading();
                }
                page = 1;
                loaded = false;
                load();
                break;

            case LOAD_MSG:
                if (visibleLoadding()) {
                    showLoading();
                }
                page++;
                load();
                break;
        }
    }

    private void unSubscribeFromObservable() {
        // Disposes only when a composite exists and is not yet disposed, so repeated calls are
        // harmless.
        if (null != compositeDisposable && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public void addDisposable(Disposable subscription) {
        // Created lazily on the first add.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscription);
    }

    public void setAdapter(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 解析列表数据
     *
     * @param datas
     */
    public void parseData(List<? extends BaseModel> datas) {
        // Uses the adapter given to setAdapter, which must be called first.
        parseData(adapter, datas);
    }

    public BaseItem getEmptyItem() {
        return null;
    }

    public BaseItem getHeaderItem() {
        return null;
    }

    public boolean visibleLoadding() {
        return true;
    }

    /**
     * 解析列表数据
     *
     * @param adapter
     * @param datas
     */
    public void parseData(MultiTypeAdapter adapter, List<? extends BaseModel> datas) {
        // Hides loading first, then page picks the mode: page 1 clears the list and reports a
        // refresh, any later page appends and reports a load-more.
        dissmissLoading();
        if (page == 1) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            refreshComplete();
        } else {
            loadComplete();
        }
        if (page == 1) {
            if (getHeaderItem() != null) {
                adapter.addItem(getHeaderItem());
                adapter.notifyDataSetChanged();
            }
        }
        if (datas == null || datas.size() == 0) {
            // && binds tighter than ||, so the empty item goes in when the list is empty, or when
            // a header exists and is the only item; e.g. page 1 with a header and no data shows
            // header plus empty item.
            if (getEmptyItem() != null && adapter.getItemCount() == 0 || getHeaderItem() != null && adapter.getItemCount() == 1) {
                adapter.addItem(getEmptyItem());
                adapter.notifyDataSetChanged();
            }
            // On an empty result DISMISSLOADDING is posted a second time, and the method returns
            // before loaded is changed.
            if (visibleLoadding()) handler.sendEmptyMessage(DISMISSLOADDING);
            return;
        }

        // With pageSize 30, a page of 12 items marks the end, while exactly 30 leaves loaded
        // false, so one more request is needed to learn nothing is left.
        if (datas.size() < pageSize) loaded = true;
        for (BaseModel data : datas) {
            // Each model builds its own adapter item, so the item type comes from the model.
            adapter.addItem(data.createItem(adapter));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 解析列表数据
     *
     * @param adapter
     * @param datas
     */
    public void parseData(MultiTypeAdapter adapter, List<? extends BaseModel> datas, int position) {
        // Same flow as the two-argument version, with position passed on to each model's
        // createItem.
        dissmissLoading();
        if (page == 1) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            refreshComplete();
        } else {
            loadComplete();
        }
        if (page == 1) {
            if (getHeaderItem() != null) {
                adapter.addItem(getHeaderItem());
                adapter.notifyDataSetChanged();
            }
        }
        if (datas == null || datas.size() == 0) {
            // Unlike the two-argument version, a header counts as content here, so with a header
            // present no empty item is added.
            if (getEmptyItem() != null && adapter.getItemCount() == 0) {
                adapter.addItem(getEmptyItem());
                adapter.notifyDataSetChanged();
            }
            if (visibleLoadding()) handler.sendEmptyMessage(DISMISSLOADDING);
            return;
        }

        if (datas.size() < pageSize) loaded = true;
        for (BaseModel data : datas) {
            adapter.addItem(data.createItem(position, adapter));
        }
        adapter.notifyDataSetChanged();
        // This variant also posts DISMISSLOADDING after a non-empty page.
        if (visibleLoadding()) handler.sendEmptyMessage(DISMISSLOADDING);

    }

    public void refreshComplete() {
        if (onModelListener != null) {
            onModelListener.onRefreshing();
        }
    }

    public void loadComplete() {
        if (onModelListener != null) {
            onModelListener.onLoadMore();
        }
    }

    public void setOnModelListener(OnModelListener onModelListener) {
        this.onModelListener = onModelListener;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // page is reset here too, so code reading it before the message is handled already sees 1.
        page = 1;
        handler.sendEmptyMessage(REFRESH_MSG);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // page is advanced only when the message is handled, not here.
        handler.sendEmptyMessage(LOAD_MSG);
    }

    /**
     * 加载数据
     */
    public void load() {
    }

    /**
     * 显示loadding
     */
    public void showLoading() {
        handler.sendEmptyMessage(SHOWLOADDING);
    }

    /**
     * 隐藏loadding
     */
    public void dissmissLoading() {
        handler.sendEmptyMessage(DISMISSLOADDING);
    }

    /**
     * 错误图片
     */
    public Drawable getError() {
        // Both images load the same logo resource through the application context, so they work
        // without an activity.
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    /**
     * 显示占位图片
     */
    public Drawable getPlaceHolder() {
        return ContextCompat.getDrawable(CommonUtils.getInstance().getApplication(), R.mipmap.logo);
    }

    public String getString(int id) {
        return CommonUtils.getInstance().getApplication().getResources().getString(id);
    }

    /**
     * 显示toast
     *
     * @param str
     */
    public void showToast(String str) {
        ToastUtil.getInstance().showToast(Parse.getInstance().isNull(str));
    }

    /**
     * 显示toast
     *
     * @param id
     */
    public void showToast(int id) {
        ToastUtil.getInstance().showToast(id);
    }


    /**
     * 快速点击
     */
    public boolean isFastClick() {
        return FastClick.isFastClick();
    }

    /**
     * 确定按钮
     */
    public void ok() {
    }

    /**
     * 缓存对象
     */
    public void saveCache() {
        // gson is rebuilt if a subclass has set it to null.
        if (null == gson) gson = new Gson();
        // Stores the cache object as JSON under the key "Cache".
        PrefUtils.getInstance().set("Cache", gson.toJson(CommonUtils.getInstance().getCacheObject()));
    }

    /**
     * 销毁
     */
    public void onDestroy() {
    }

    /**
     * 关闭页面
     */
    public void finish() {
        // mContext must be assigned from outside before this or any activity helper below is used.
        mContext.finish();
    }

    public AppCompatActivity getActivity() {
        return mContext;
    }

    public void startService(Intent intent) {
        getActivity().startService(intent);
    }

    public void stopService(Intent intent) {
        getActivity().stopService(intent);
    }

    public String isNull(Object o) {
        return Parse.getInstance().isNull(o);
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    public void setResult(int result, Intent intent) {
        getActivity().setResult(result, intent);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    public void onCreate() {
        // Needs the adapter set before onCreate, since a non-null empty item is added right away
        // to show before the first load.
        if (getEmptyItem() != null) {
            adapter.addItem(getEmptyItem());
            adapter.notifyDataSetChanged();
        }
    }

    public void scollToBottom() {
        // This and the two input methods post raw codes that nothing in this class handles; their
        // effect depends on whoever handles the handler's messages.
        handler.sendEmptyMessage(4137);
    }

    public void hideInput(){
        handler.sendEmptyMessage(8224);
    }

    public void openInput(){
        handler.sendEmptyMessage(8225);
    }
}
