/*
 * Base activity that puts a subclass layout into a shared frame, sets up system bars and tracks
 * keyboard height, and may attach an optional pull-to-refresh list. In onCreate the default layout
 * is set first, and the overridden setContentView inflates getLayout() into its container. The
 * data binding is then taken from that child, init() runs, and a view model from createBaseModel()
 * is given the handler, disposables, context and adapter. The activity forwards onResume, onPause
 * and onDestroy to the view model. Handler messages reach the activity's handleMessage and then
 * the view model.
 */
package com.norvezo.library.activity;

import android.content.Context;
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.norvezo.library.R;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.interfaces.OnModelListener;
import com.norvezo.library.utils.BaseHandler;
import com.norvezo.library.utils.CommItemDecoration;
import com.norvezo.library.utils.CommonUtils;
import com.norvezo.library.utils.LoadingDialog;
import com.norvezo.library.utils.MyUtils;
import com.norvezo.library.utils.Utils;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;
import com.norvezo.library.widget.WrapRecyclerView;
import com.norvezo.library.widget.swipeback.SwipeBackActivityBase;
import com.norvezo.library.widget.swipeback.SwipeBackActivityHelper;
import com.norvezo.library.widget.swipeback.SwipeBackLayout;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

/**
 * T is the binding type of the subclass layout; subclasses supply the layout id and the view
 * model.
 */
public abstract class ChxActivity<T extends ViewDataBinding> extends AppCompatActivity implements SwipeBackActivityBase {
    /**
     * Built in onCreate and handed to the view model, so messages from either side reach both
     * handlers.
     */
    public BaseHandler handler;
    public Context mContext;
    protected Gson gson;
    public WrapRecyclerView list;
    protected WeakReference<ChxActivity> activity;
    protected MultiTypeAdapter adapter;
    protected BaseViewModel baseViewModel;
    protected T mBinding;
    @NonNull
    public CompositeDisposable compositeDisposable;
    protected ImmersionBarUtil immersionBarUtil;
    /**
     * Measured only on API 19 and up; on older versions both heights stay 0.
     */
    protected int statusBarHeight;
    protected int navigationBarHeight;
    protected MyUtils utils = MyUtils.getInstance();
    /**
     * Assigned only when getLayout() returns a nonzero id, and initDataBinding reads its first
     * child, so subclasses must return a real layout.
     */
    FrameLayout mContainLayout;
    protected SwipeRefreshLayout refreshLayout;

    /**
     * The adapter exists before onCreate so the list and the view model can share the same
     * instance.
     */
    public ChxActivity() {
        gson = new Gson();
        loadingDialog = null;
        adapter = new MultiTypeAdapter();
    }

    private View view_status_bar;
    private View view_bottom;
    private LoadingDialog loadingDialog;
    //侧滑关闭.
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        activity = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        // Through the override below, this also inflates the subclass layout into contain_layout,
        // which the default layout must provide.
        setContentView(R.layout.defalut_activity_layout);
        initLoadingDialog();
        // On API 19 and 20 only a translucent status bar is available, so the bar is kept
        // translucent and its height is recorded for the spacer view.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            navigationBarHeight = utils.getNavigationBarHeight(getApplicationContext());
            statusBarHeight = utils.getStatusBarHeight(getApplicationContext());
            //这里需要适配不同的版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= 21) {
            statusBarHeight = utils.getStatusBarHeight(getApplicationContext());
            navigationBarHeight = utils.getNavigationBarHeight(getApplicationContext());
            Window window = getWindow();
            // On API 21 and up, content is laid out under both bars and the bars are painted
            // transparent; the status and bottom spacer views then keep content out from under
            // them.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色.
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // Published on the shared CommonUtils instance so other code can read the same heights.
        CommonUtils.getInstance().statusBarHeight = statusBarHeight;
        CommonUtils.getInstance().navigationBarHeight = navigationBarHeight;
        view_status_bar = getStatusBarView();
        view_bottom = getBottomView();
        // A layout without the status spacer skips resizing, because updateStatusHeight
        // dereferences it.
        if (view_status_bar != null) {
            updateStatusHeight(statusBarHeight);
        }
        // Runs on every layout pass. With a root height of 1920, a visible bottom of 1794 and a
        // navigation bar of 126, the difference is 0; when the visible bottom drops to 1200, it is
        // 594.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int navigationHeight = 0;
                if (Build.VERSION.SDK_INT >= 21)
                    navigationHeight = navigationBarHeight;
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - (r.bottom + navigationHeight);
                onKeyboardHeight(heightDiff);
            }
        });
        // The activity's handleMessage runs first; the view model is checked for null because it
        // is unset before createBaseModel and after onDestroy.
        handler = new BaseHandler(this) {
            @Override
            public void handleMessage(Context context, Message msg) {
                ChxActivity.this.handleMessage(msg);
                if (baseViewModel != null)
                    baseViewModel.handleMessage(msg);
            }
        };
        // The list is optional, but when it exists refreshLayout is dereferenced below, so a
        // layout with a list must also contain R.id.refreshLayout.
        list = findViewById(android.R.id.list);
        refreshLayout = findViewById(R.id.refreshLayout);
        if (list != null) {
            list.setHasFixedSize(true);
            list.setLayoutManager(getLayoutManager());
            list.addItemDecoration(CommItemDecoration.createVertical(this, getResources().getColor(R.color.default_lightgray), 2));
            list.setAdapter(adapter);
            list.setOnLoadMoreDataListener(new WrapRecyclerView.OnLoadMoreDataListener() {
                @Override
                public void onLoadMore() {
                    // Load-more is ignored when no view model exists or its loaded flag says
                    // everything is already fetched.
                    if (baseViewModel != null && !baseViewModel.loaded)
                        baseViewModel.loadMore();
                }
            });
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Called without a null check, so a screen with a list must return a non-null
                    // view model.
                    baseViewModel.refresh();
                }
            });
        }
        // The binding must exist before init() and before the view model is set on it, so this
        // order cannot change.
        initDataBinding();
        init();
        baseViewModel = createBaseModel();
        if (baseViewModel != null) {
            mBinding.setVariable(CommonUtils.getInstance().getBRModle(), baseViewModel);
            // The handler, disposables, context and adapter are set before onCreate so the view
            // model can use them there.
            baseViewModel.handler = handler;
            baseViewModel.compositeDisposable = compositeDisposable;
            baseViewModel.mContext = this;
            baseViewModel.setAdapter(adapter);
            baseViewModel.onCreate();
            baseViewModel.setOnModelListener(new OnModelListener() {
                @Override
                public void onRefreshing() {
                    // The model's refresh callback only stops the spinner; onLoadMore is left
                    // empty.
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onLoadMore() {

                }

                @Override
                public void enable(boolean enable) {
                    refreshLayout.setEnabled(enable);
                }
            });
        }
    }


    //侧滑关闭.
    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // mHelper is created in onCreate, so this works only after that.
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent before the slide so whatever lies beneath can show while
        // it scrolls away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    public ChxActivity getActivity() {
        // Returns null once the activity has been collected.
        return activity.get();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call inflates getLayout() again into the contain_layout of the new
        // layout.
        addChildrenView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseViewModel != null)
            baseViewModel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseViewModel != null)
            baseViewModel.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseViewModel != null)
            baseViewModel.onDestroy();
        // Cleared so handler messages arriving after destroy no longer reach the model.
        baseViewModel = null;
    }


    protected void initDataBinding() {
        // The root of the subclass layout must be a data-binding layout, or no binding is
        // returned.
        mBinding = DataBindingUtil.bind(mContainLayout.getChildAt(0));
    }

    protected void onKeyboardHeight(int keyboardHeight) {
        if (view_bottom != null && Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = view_bottom.getLayoutParams();
            if (Build.VERSION.SDK_INT >= 21)
                params.height = keyboardHeight + navigationBarHeight;
            else
                params.height = keyboardHeight;
            view_bottom.setLayoutParams(params);
        }
    }

    private void addChildrenView() {
        int layout = getLayout();
        // A zero id leaves mContainLayout unset.
        if (layout == 0)
            return;
        mContainLayout = findViewById(R.id.contain_layout);
        LayoutInflater.from(mContext).inflate(layout, mContainLayout, true);
    }

    public void initLoadingDialog() {
        // Created with an empty message.
        loadingDialog = new LoadingDialog(this, "");
    }


    protected abstract int getLayout();

    public void handleMessage(Message msg) {
        // Rebuild the divider once the list content has been loaded
        if (msg.what == BaseViewModel.SHOWLOADDING && list != null) {
            // Only the first decoration is removed and re-added, and only when there are at least
            // two items; with one item the list has no divider.
            if (list.getItemDecorationCount() > 0)
                list.removeItemDecorationAt(0);
            if (adapter.getItemCount() > 1)
                list.addItemDecoration(CommItemDecoration.createVertical(this, getResources().getColor(R.color.default_lightgray), 2));
        }

    }

    /**
     * Hook that runs after the binding exists and before the view model is created.
     */
    protected void init() {

    }

    /**
     * Requires the status spacer view to exist.
     */
    public void updateStatusHeight(int height) {
        ViewGroup.LayoutParams linearParams = view_status_bar.getLayoutParams();
        linearParams.height = height;
        view_status_bar.setLayoutParams(linearParams);
    }

    /**
     * Subclasses may return another view, or null to skip status spacing.
     */
    protected View getStatusBarView() {
        return findViewById(R.id.view_status_bar);
    }

    /**
     * Returning null here turns off keyboard resizing.
     */
    protected View getBottomView() {
        return findViewById(R.id.view_navigation_bar);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * May return null; then no view model is bound or wired up.
     */
    protected abstract BaseViewModel createBaseModel();
}
