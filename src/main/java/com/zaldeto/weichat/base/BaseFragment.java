/*
 * Base for fragments that inflate a subclass layout, bind it with Android data binding, and
 * connect an optional list, pull-to-refresh layout and view model supplied by the subclass.
 * onCreateView inflates or reuses rootView and marks the fragment prepared. onActivityCreated then
 * builds the message handler, wires the list and refresh layout, binds the view, and gives the
 * model the shared handler, disposable container, activity and adapter before calling its
 * onCreate. Handler messages reach this fragment's handleMessage first and then the model.
 * initData and initView run once, the first time the view is prepared while a visibility callback
 * has reported the fragment visible.
 */
package com.zaldeto.weichat.base;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldeto.weichat.R;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.interfaces.OnModelListener;
import com.norvezo.library.utils.BaseHandler;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.LoadingDialog;
import com.norvezo.library.utils.Parse;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.norvezo.library.widget.WrapRecyclerView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.reactivex.disposables.CompositeDisposable;

/**
 * T is the generated binding class for the layout returned by getLayout; mBinding holds the
 * instance made by initDataBinding.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    /**
     * Built in onActivityCreated and passed to the view model, so the model's messages and this
     * fragment's share one handler.
     */
    protected BaseHandler handler;
    /**
     * Passed to the view model in onActivityCreated, so whatever container this field holds at
     * that moment is the one the model receives.
     */
    @NonNull
    public CompositeDisposable compositeDisposable;
    /**
     * Created with the fragment, not the view, so the same adapter and its items are attached to
     * the list and given to the model.
     */
    protected MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * The view with id android.R.id.list in the layout; null when the layout has none, and then
     * all list setup is skipped.
     */
    public WrapRecyclerView list;
    protected BaseViewModel baseViewModel;
    protected T mBinding;
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so later calls
     * return the same View.
     */
    protected View rootView;
    /**
     * Found by R.id.refreshLayout; may be null, and every use checks for that.
     */
    protected SwipeRefreshLayout refreshLayout;
    //是否第一次加载数据
    private boolean isFirstLoad = true;
    /**
     * Last value passed to setUserVisibleHint; onHiddenChanged does not touch it, and it is read
     * only through isVisibleToUser().
     */
    private boolean isVisibleToUser;
    /**
     * Set in onCreateView and never cleared; lazyLoad needs it so data does not load before the
     * view exists.
     */
    private boolean isPrepared;
    /**
     * Visibility from either setUserVisibleHint or onHiddenChanged, whichever ran last; starts
     * false, so nothing loads until one of them reports the fragment visible.
     */
    private boolean isVisible;

    /**
     * Runs on the handler before the model sees the same message. BaseViewModel.SHOWLOADDING is
     * accepted and ignored. 4752 removes only the first item decoration, and only when the list
     * has one.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case BaseViewModel.SHOWLOADDING:
                break;
            case 4752:
                if (list != null && list.getItemDecorationCount() > 0) {
                    list.removeItemDecorationAt(0);
                }
                break;

            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        if (rootView == null) {
            rootView = inflater.inflate(getLayout(), container, false);
        }
        isPrepared = true;
        // Example: setUserVisibleHint(true) arrives first, so isVisible is true but isPrepared
        // false and nothing loads; this call then runs initData and initView. In that case both
        // run before onActivityCreated has created the handler, binding and model.
        lazyLoad();
        // Builds a new dialog on each view creation; dissmissLoading uses it, so it must not be
        // called before onCreateView.
        initLoadingDialog();
        return rootView;
    }

    public void initLoadingDialog() {
        loadingDialog = new LoadingDialog(getActivity(), "");
    }

    /**
     * 提供Fragment使用时候的控件FindViewById
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new handler on each onActivityCreated; it calls this fragment's handleMessage and then
        // the model's, skipping the model while baseViewModel is null.
        handler = new BaseHandler(getActivity()) {
            @Override
            public void handleMessage(Context context, Message msg) {
                BaseFragment.this.handleMessage(msg);
                if (baseViewModel != null) {
                    baseViewModel.handleMessage(msg);
                }
            }
        };
        // The cast needs the view with this id to be a WrapRecyclerView; any other view type
        // throws ClassCastException.
        list = (WrapRecyclerView) rootView.findViewById(android.R.id.list);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        if (list != null) {
            list.setHasFixedSize(true);
            // getLayoutManager can be overridden to change the layout; the default is a vertical
            // list.
            list.setLayoutManager(getLayoutManager());
            list.setAdapter(adapter);
            // Load more is handed to the model, which is assigned further down; the listener only
            // fires later when the user scrolls.
            list.setOnLoadMoreDataListener(new WrapRecyclerView.OnLoadMoreDataListener() {
                @Override
                public void onLoadMore() {
                    baseViewModel.loadMore();
                }
            });
        }
        if (refreshLayout != null) {
            // A swipe asks the model to refresh; the spinner stops when the model calls
            // onRefreshing on the listener set below.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    baseViewModel.refresh();
                }
            });
        }
        // The binding must exist before the model is set on it below.
        initDataBinding();
        baseViewModel = createBaseModel();
        if (baseViewModel != null) {
            // Puts the model into the binding under variable id 6, which lets layout expressions
            // that use that variable read the model.
            mBinding.setVariable(6, baseViewModel);
            // Handler, disposable container, context and adapter are all set before onCreate, so
            // the model can use them in onCreate.
            baseViewModel.handler = handler;
            baseViewModel.compositeDisposable = compositeDisposable;
            // The cast needs the host activity to be an AppCompatActivity; otherwise it throws
            // ClassCastException.
            baseViewModel.mContext = (AppCompatActivity) getActivity();
            baseViewModel.setAdapter(adapter);
            baseViewModel.onCreate();
            // Model-to-view callbacks: onRefreshing stops the refresh spinner, enable turns the
            // swipe gesture on or off, and onLoadMore does nothing here.
            baseViewModel.setOnModelListener(new OnModelListener() {

                @Override
                public void onRefreshing() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onLoadMore() {
                }

                @Override
                public void enable(boolean enable) {
                    if (refreshLayout != null) {
                        refreshLayout.setEnabled(enable);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the model only while it exists; after onDestroy it is null and results are
        // dropped.
        if (baseViewModel != null) {
            baseViewModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 创建子类自己控制的Model 一个Model应该对应一个个控件或者一块一起的控件组
     *
     * @return
     */
    protected abstract BaseViewModel createBaseModel();

    /**
     * 给沉浸式通知栏留空高度 在onActivityCreated 结束后使用
     */
    public void initStatusHeight() {
        // Call after onActivityCreated; if the layout has no R.id.view_status view, nothing
        // changes.
        View view = rootView.findViewById(R.id.view_status);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The height comes from the statusBarHeight value held by the CommonUtils singleton.
            layoutParams.height = CommonUtils.getInstance().statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * fragment 见面
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // getUserVisibleHint returns the value just stored by the super call, so this branches on
        // isVisibleToUser.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    /**
     * fragment HiddenChanged 时的回调方法
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments shown and hidden by fragment transactions, which do not go through
        // setUserVisibleHint.
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Subclasses that override this must call super to keep the first lazy load.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {
        // All three are needed: a view exists, the fragment is visible, and nothing has loaded
        // yet. Example: hidden then shown again runs lazyLoad, but isFirstLoad is already false,
        // so nothing reruns.
        if (isPrepared && isVisible && isFirstLoad) {
            // Cleared before the calls, so a visibility change inside initData or initView cannot
            // start a second load.
            isFirstLoad = false;
            // initData runs before initView, so views can be set up from data prepared in
            // initData.
            initData();
            initView();
        }
    }

    /**
     * 不可见时回调
     */
    protected void onInvisible() {

    }

    /**
     * 关闭转圈圈弹窗
     */
    public void dissmissLoading() {
        // Fades out the dialog's root view over 1000 ms and dismisses the dialog only when the
        // animation ends; it needs initLoadingDialog to have run first.
        YoYo.with(Techniques.FadeOut).duration(1000).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                loadingDialog.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(loadingDialog.rootView);
    }

    public String isNull(String text) {
        // Delegates to the Parse singleton and returns its result unchanged.
        return Parse.getInstance().isNull(text);
    }

    /**
     * Assigned by initLoadingDialog during onCreateView; null until then.
     */
    private LoadingDialog loadingDialog = null;

    protected void initView() {

    }

    protected void initData() {

    }

    protected abstract int getLayout();

    /**
     * 默认是显示从上到下的样式
     *
     * @return
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Vertical orientation, not reversed: the first item is at the top.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    protected void initDataBinding() {
        // Binds the already inflated rootView, so the layout must be a data binding layout.
        mBinding = DataBindingUtil.bind(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseViewModel != null) {
            // Skipped when no model was created or after onDestroy.
            baseViewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseViewModel != null) {
            baseViewModel.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (baseViewModel != null) {
            // The model is destroyed and then dropped, so the null checks in later callbacks skip
            // it.
            baseViewModel.onDestroy();
        }
        baseViewModel = null;
    }

    /**
     * Empty hook; a subclass can override it to get key events that something else passes on.
     */
    public void onKeyDownChild(int keyCode, KeyEvent event) {
    }

}
