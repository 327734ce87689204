/*
 * Shows an audio/video chat screen as a grid whose column count comes from AVchatViewModel.count,
 * and keeps that grid in step with the view model. onCreate passes the intent's groupId, invite
 * and fromid extras to the view model, registers itself as its Observer and fills the list from
 * the view model's adapter. When the view model notifies with the string 修改数量, update installs a
 * new GridLayoutManager built from the current count. finish always ends with the view model's
 * exit.
 */
package com.zaldeto.weichat.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.viewmodel.activity.AVchatViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.Observable;
import java.util.Observer;

public class AVchatActivity extends BaseActivity implements Observer {

    /**
     * Built with the activity and returned by createBaseModel; this class also reads its count and
     * adapter and calls exit on it directly.
     */
    AVchatViewModel aVchatViewModel = new AVchatViewModel();

    @Override
    protected BaseViewModel createBaseModel() {
        return aVchatViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_av_chat;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusHeight();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String groupId = bundle.getString("groupId");
            String invite = bundle.getString("invite");
            long fromid=bundle.getLong("fromid");
            // Runs only when extras exist; a missing key reaches update as null for the strings
            // and 0 for fromid.
            aVchatViewModel.update(groupId, invite, fromid);
        }
        // Registered after update, so notifications sent during update are not delivered here.
        aVchatViewModel.addObserver(this);
        RecyclerView rvAv = findViewById(R.id.rv_av);
        // The column count is read once here; later changes come in through update.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), aVchatViewModel.count);
        rvAv.setLayoutManager(layoutManager);
        rvAv.setAdapter(aVchatViewModel.getaVchatAdapter());
        setSwipeBackEnable(false);
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key's press returns without reaching the superclass handling, so back alone
            // does not leave the call.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // exit follows super.finish, so it runs whichever code path finishes the activity.
        aVchatViewModel.exit();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof String) {
            String flag = (String) arg;
            // Any other string, and any non-string argument, is ignored.
            if ("修改数量".equals(flag)) {
                RecyclerView rvAv = findViewById(R.id.rv_av);
                // Only the layout manager is replaced; the adapter set in onCreate stays attached.
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), aVchatViewModel.count);
                rvAv.setLayoutManager(layoutManager);
            }
        }
    }
}
