/*
 * Shows a tabbed transaction list for one wallet kind. onCreate copies the intent's title and
 * wallet icon into the view model and keeps the title in the field kind. It then builds a
 * three-page adapter whose pages are GattFragment instances, each created from its index as a
 * string plus that kind. The tab strip is tied to the pager last, so it builds its tabs from the
 * adapter's page titles.
 */
package com.zaldeto.weichat.activity.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityGattBinding;
import com.zaldeto.weichat.fragment.GattFragment;
import com.zaldeto.weichat.viewmodel.activity.GattViewModel;
import com.norvezo.library.utils.immersion.ImmersionBarUtil;
import com.norvezo.library.viewmodel.BaseViewModel;

public class GattActivity extends BaseActivity<ActivityGattBinding>{

    GattViewModel gattViewModel = new GattViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBarUtil = new ImmersionBarUtil(getActivity()).initBlackFontImmersionBar();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null){
            // kind has to be set before the pager asks for pages, because getItem reads it.
            // Without extras it stays null, and every page fragment receives null.
            kind = bundle.getString("title");
            String walletIcon = bundle.getString("walletIcon");
            gattViewModel.title.set(kind);
            gattViewModel.update(kind,walletIcon);
        }

        getStatusBarView().setBackgroundColor(getResources().getColor(R.color.white));

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mBinding.vpGatt.setAdapter(adapter);
        // With three pages and a limit of two pages on each side, the pager keeps every page alive
        // once it has been created.
        mBinding.vpGatt.setOffscreenPageLimit(2);
        adapter.notifyDataSetChanged();
        // The first colour is for unselected tabs and the second for the selected tab.
        mBinding.tabGatt.setTabTextColors(getResources().getColor(R.color.black_8c3e4a59),getResources().getColor(R.color.black_3e4a59));
        // fixed tab mode
        mBinding.tabGatt.setTabMode(TabLayout.MODE_FIXED);
        // This has to come after setAdapter, since the tabs are built from the adapter's
        // getPageTitle values.
        mBinding.tabGatt.setupWithViewPager(mBinding.vpGatt);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gatt;
    }

    @Override
    protected View getBottomView() {
        return null;
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return gattViewModel;
    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * There is one title per page. The array length sets the page count, so positions 0 to 2
         * map to these three titles.
         */
        String arr[] = new String[]{"全部","转出","转入"};

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return arr.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1, for example, is passed as the string "1", together with whatever kind
            // holds at that moment.
            return GattFragment.getInstance(position+"",kind);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return arr[position];
        }
    }

    /**
     * Shared between onCreate and the inner adapter; it stays null unless the intent carries
     * extras.
     */
    String kind = null;
}
