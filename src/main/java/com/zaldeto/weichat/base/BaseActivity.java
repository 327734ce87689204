/*
 * Serves as the base of the app's screens. onCreate wraps the layout from getLayout in a default
 * frame, binds it with DataBinding, and wires the view model from createBaseModel to the shared
 * handler, the list adapter and the lifecycle callbacks. Messages posted to handler reach
 * handleMessage here first and then the view model, which is how a view model asks for the loading
 * dialog, the keyboard or list scrolling. System bar heights are measured once, published on
 * CommonUtils and used to size spacer views, and a layout listener resizes the bottom one for the
 * keyboard. Swipe-to-close, permission requests and paged loading are handled here too.
 */
package com.zaldeto.weichat.base;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.utils.AppConstants;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.interfaces.OnModelListener;
import com.norvezo.library.utils.BaseHandler;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.LoadingDialog;
import com.norvezo.library.utils.MyUtils;
import com.norvezo.library.utils.PrefUtils;
import com.norvezo.library.utils.Utils;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.norvezo.library.widget.WrapRecyclerView;
import com.norvezo.library.widget.swipeback.SwipeBackActivityBase;
import com.norvezo.library.widget.swipeback.SwipeBackActivityHelper;
import com.norvezo.library.widget.swipeback.SwipeBackLayout;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLayoutActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public abstract class BaseActivity<T extends ViewDataBinding> extends AutoLayoutActivity implements SwipeBackActivityBase {


    public BaseHandler handler; //消息处理Handler

    protected WeakReference<BaseActivity> activity;

    @NonNull
    public CompositeDisposable compositeDisposable;
    public Context mContext;

    protected ImmersionBarUtil immersionBarUtil;

    private View view_status_bar;
    private View view_bottom;

    /**
     * Both stay 0 below KitKat, where onCreate does not measure them.
     */
    protected int statusBarHeight;
    protected int navigationBarHeight;

    protected MyUtils utils = MyUtils.getInstance();

    protected Gson gson = new Gson();

    private LoadingDialog loadingDialog = null;

    /**
     * This is the RecyclerView with id android.R.id.list in the subclass layout, or null if the
     * layout has none. Message 4752 and scrollBottom act on it.
     */
    public WrapRecyclerView list;

    protected T mBinding;

    /**
     * 列表控件对应的Adapter
     */
    protected MultiTypeAdapter adapter = new MultiTypeAdapter();


    /**
     * 列表当前页
     */
    public int page = 1;

    /**
     * 列表一页的数量
     */
    public int pageSize = 20;

    /**
     * Null until createBaseModel runs late in onCreate and again after onDestroy, which is why
     * every callback checks it before forwarding.
     */
    protected BaseViewModel baseViewModel;

    protected SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title feature must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView. mContext is also set early because addChildrenView,
        // reached through setContentView, inflates with it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        activity = new WeakReference<BaseActivity>(this);
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        // Goes through the overridden setContentView below, which also inflates the subclass
        // layout into contain_layout.
        setContentView(R.layout.defalut_activity_layout);
        initLoadingDialog();
        // On KitKat only the status bar turns translucent. From Lollipop on, both bars are
        // transparent and the layout flags let content draw behind them, so spacer views have to
        // take up the bar heights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            navigationBarHeight = utils.getNavigationBarHeight(getApplicationContext());
            statusBarHeight = utils.getStatusBarHeight(getApplicationContext());
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarHeight = utils.getStatusBarHeight(getApplicationContext());
            navigationBarHeight = utils.getNavigationBarHeight(getApplicationContext());
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // Published on the CommonUtils singleton so that initStatusHeight and other code can read
        // the heights without measuring again.
        CommonUtils.getInstance().statusBarHeight = statusBarHeight;
        CommonUtils.getInstance().navigationBarHeight = navigationBarHeight;

        view_status_bar = getStatusBarView();
        view_bottom = getBottomView();

        if (view_status_bar != null) {
            updateStatusHeight(statusBarHeight);
        }
        // Runs on every layout pass and passes on the part of the root view not covered by the
        // visible frame. For example, on Lollipop a root height of 1920, an r.bottom of 1000 and a
        // navigationBarHeight of 144 give 1920 - 1144 = 776.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int screenInvisibleHeight = getWindow().getDecorView().getRootView().getHeight();
            int heightDifference = screenInvisibleHeight - (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? r.bottom + navigationBarHeight : r.bottom);
            onKeyboardHeight(heightDifference);
        });

        // Each message goes first to this activity's handleMessage and then to the view model,
        // while one is still attached.
        handler = new BaseHandler(this) {
            @Override
            public void handleMessage(Context outerClass, Message msg) {
                BaseActivity.this.handleMessage(msg);
                if (baseViewModel != null) {
                    baseViewModel.handleMessage(msg);
                }
            }
        };

        // Both views are optional, and a subclass layout opts into paging and pull-to-refresh by
        // using these ids.
        list = (WrapRecyclerView) findViewById(android.R.id.list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        if (list != null) {
            list.setHasFixedSize(true);
            list.setLayoutManager(getLayoutManager());
            list.setAdapter(adapter);
            list.setOnLoadMoreDataListener(new WrapRecyclerView.OnLoadMoreDataListener() {
                @Override
                public void onLoadMore() {
                    // The view model's loaded flag stops further pages. The view model is told
                    // first, and then the activity's own loadMore raises page and calls load.
                    if (baseViewModel != null && !baseViewModel.loaded) {
                        baseViewModel.loadMore();
                        BaseActivity.this.loadMore();
                    }
                }
            });
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (baseViewModel != null) {
                        baseViewModel.refresh();
                        refresh();
                    }
                }
            });
        }
        // The binding needs the subclass layout that setContentView already inflated into
        // mContainLayout. The view model is created afterwards so that setVariable can hand it to
        // the binding.
        initDataBinding();
        baseViewModel = createBaseModel();
        if (baseViewModel != null) {
            mBinding.setVariable(CommonUtils.getInstance().getBRModle(), baseViewModel);
            // The view model receives the handler, disposables, context and adapter before its own
            // onCreate, so from there it can post messages and fill the list.
            baseViewModel.handler = handler;
            baseViewModel.compositeDisposable = compositeDisposable;
            baseViewModel.mContext = this;
            baseViewModel.setAdapter(adapter);
            baseViewModel.onCreate();


            // Lets the view model end the pull-to-refresh spinner and switch the gesture on or
            // off, whenever a refresh layout exists.
            baseViewModel.setOnModelListener(new OnModelListener() {
                @Override
                public void onLoadMore() {

                }

                @Override
                public void onRefreshing() {
                    if (refreshLayout != null)
                        refreshLayout.setRefreshing(false);
                }

                @Override
                public void enable(boolean enable) {
                    if (refreshLayout != null)
                        refreshLayout.setEnabled(enable);
                }
            });
        }
    }


    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
        // Permissions are checked once the activity is fully created; see checkSelfPermissions for
        // the order.
        checkSelfPermissions();
    }

    private boolean checkSelfPermissions() {
        // Because of the &&, storage is checked only once audio is already granted. If audio must
        // be requested, storage is asked for later from onRequestPermissionsResult under code 2.
        return checkSelfPermission(android.Manifest.permission.RECORD_AUDIO,
                2)
                && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                4);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request with requestCode and returns false, and the answer arrives in
     * onRequestPermissionsResult. A granted RECORD_AUDIO also starts the app's worker thread.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }
        if (android.Manifest.permission.RECORD_AUDIO.equals(permission)) {
            AilianApp.getInstance().initWorkerThread();
        }
        return true;
    }

    public BaseActivity getActivity() {
        return activity.get();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        addChildrenView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseViewModel != null) {
            baseViewModel.onResume();


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseViewModel != null)
            baseViewModel.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away, since a dialog still showing on a destroyed
        // activity leaks its window.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        if (baseViewModel != null)
            baseViewModel.onDestroy();
        // Cleared so that handler messages or callbacks arriving later skip the view model.
        baseViewModel = null;
    }


    /**
     * 创建该Activity使用的 ViewModel
     */
    protected abstract BaseViewModel createBaseModel();

    /**
     * 获取布局文件
     */
    protected abstract int getLayout();

    /**
     * 初始化 DataBinding
     */
    protected void initDataBinding() {
        // Binds child 0 of mContainLayout, the root of the subclass layout. This needs getLayout
        // to return a non-zero id, because otherwise mContainLayout is never set.
        mBinding = DataBindingUtil.bind(mContainLayout.getChildAt(0));
    }


    /**
     * Sets the bottom spacer to the keyboard height. On Lollipop and later the navigation bar
     * height is added, so 776 becomes 920 with a bar of 144.
     */
    protected void onKeyboardHeight(int keyboardHeight) {
        if (view_bottom != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view_bottom.getLayoutParams();
            int height = params.height;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                params.height = keyboardHeight + navigationBarHeight;
            } else {
                params.height = keyboardHeight;
            }
            // Laying out again for an unchanged height would call this listener again, frame after frame.
            if (params.height != height) {
                view_bottom.setLayoutParams(params);
            }
        }
    }

    FrameLayout mContainLayout;

    private void addChildrenView() {
        int layoutId = getLayout();
        if (layoutId == 0) {
            return;
        }
        mContainLayout = (FrameLayout) findViewById(R.id.contain_layout);
        // Attaches the subclass layout inside the default frame, where it becomes the child that
        // initDataBinding binds.
        LayoutInflater.from(mContext).inflate(layoutId, mContainLayout, true);
    }

    public void hideKeyboard() {
        // 隐藏键盘
        View view = getCurrentFocus();
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard instead of forcing it open, so a keyboard that is already shown
        // gets hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public void saveCache() {
        if (gson == null) {
            gson = new Gson();
        }
        // Stores AppConstants.cache as JSON under the preference key "Cache".
        PrefUtils.getInstance().set("Cache", gson.toJson(AppConstants.cache));
    }

    public void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, "");
    }

    public void showLoading() {
        try {
            // An open dialog is dismissed first, so show runs again and both entrance animations
            // restart. Any exception is printed rather than thrown.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                YoYo.with(Techniques.FadeIn)
                        .duration(1 * 1000)
                        .playOn(loadingDialog.rootView);
                YoYo.with(Techniques.Landing)
                        .duration(200)
                        .playOn(loadingDialog.rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dissmissLoading() {
        try {
            if (loadingDialog.isShowing()) {
                // Fades out over one second and dismisses when the animation ends, but only if the
                // activity is not finishing. A finishing activity leaves the dismiss to onDestroy.
                YoYo.with(Techniques.FadeOut)
                        .duration(1 * 1000)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (!isFinishing()) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        })
                        .playOn(loadingDialog.rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleMessage(Message msg) {
        // Codes not listed here are ignored by the activity, and the same message still reaches
        // the view model through handler.
        switch (msg.what) {
            case BaseViewModel.SHOWLOADDING:
                showLoading();
                break;

            case BaseViewModel.DISMISSLOADDING:
                dissmissLoading();
                break;

            case 8224:
                hideKeyboard();
                break;
            case 8225:
                openKeyboard();
                break;
            case 4752:
                // Removes only the first item decoration, and only when the list has one.
                if (list.getItemDecorationCount() > 0) {
                    list.removeItemDecorationAt(0);
                }
                break;
            case 4137://滑动列表到底部
                scrollBottom();
                break;
        }

    }

    public void scrollBottom() {
        if (list != null) {
            // Scrolls to the last adapter position, index itemCount - 1.
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void updateStatusHeight(int statusBarHeight) {
        // Needs view_status_bar to be non-null, which onCreate checks before calling this.
        ViewGroup.LayoutParams layoutParams = view_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        view_status_bar.setLayoutParams(layoutParams);
    }

    /**
     * 如果该布局 有view_status 就初始化
     */
    public void initStatusHeight() {
        View view_status_layout = findViewById(R.id.view_status);
        if (view_status_layout != null) {
            ViewGroup.LayoutParams layoutParams = view_status_layout.getLayoutParams();
            layoutParams.height = CommonUtils.getInstance().statusBarHeight;
            view_status_layout.setLayoutParams(layoutParams);
        }
    }

    public void refresh() {
        // Restarts paging at page 1 before load runs, so load can read page to decide what to
        // request.
        page = 1;
        load();
    }

    public void loadMore() {
        // Each further page moves page up by one, for example from 1 to 2, before load.
        page++;
        load();
    }

    /**
     * 行数据显示 请求数据的入口
     */
    public void load() {

    }

    /**
     * 获取状态栏布局
     */
    protected View getStatusBarView() {
        return findViewById(R.id.view_status_bar);
    }

    /**
     * 获取导航栏布局
     */
    protected View getBottomView() {
        return findViewById(R.id.view_navigation_bar);
    }

    /**
     * 获取布局管理器，如果有列表控件的话
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the view model after the platform handling.
        if (baseViewModel != null) {
            baseViewModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface OnSoftKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visiable);
    }

    /**
     * Holds the last keyboard state seen by addOnSoftKeyBoardVisibleListener. It starts false and
     * is shared by every listener added through that method.
     */
    private boolean sLastVisiable;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Audio was granted here, so storage is now requested under code 4 and the worker
            // thread starts, which the first check could not do. Code 4 has no case here and
            // reaches only the view model.
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            4);
                    AilianApp.getInstance().initWorkerThread();
                }
                break;
            }
        }
        if (baseViewModel != null) {
            baseViewModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void addOnSoftKeyBoardVisibleListener(Activity activity, final OnSoftKeyBoardVisibleListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);

                        double screenHeight = decorView.getHeight();
                        // The keyboard counts as visible when the visible frame is under 80% of
                        // the decor height; for example, 1000 of 1920 is about 0.52. The listener
                        // fires only when this state changes.
                        boolean visiable = ((double) (r.bottom - r.top) / screenHeight) < 0.8;
                        if (visiable != sLastVisiable) {
                            listener.onSoftKeyBoardVisible(visiable);
                        }
                        sLastVisiable = visiable;
                    }
                });
    }

    @Override
    public void finish() {
        // After super.finish, isFinishing() is true, so dissmissLoading only plays the fade, and
        // onDestroy does the dismiss.
        super.finish();
        dissmissLoading();
    }


}
