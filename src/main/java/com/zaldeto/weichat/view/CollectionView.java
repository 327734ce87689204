/*
 * Shows one saved favorite with its sender name and time, and works in one of two modes chosen by
 * the static CollectionViewModel.isSend flag. While that flag is false, a long press on the
 * message posts the parsed ColectionBean on EventBus, and toDetail opens a detail screen for a
 * result. While it is true, toDetail hands the raw JSON back to the current activity as its result
 * and finishes it. setMessage must run before either action, because both parse the stored JSON
 * text.
 */
package com.zaldeto.weichat.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.CollectionDetailActivity;
import com.zaldeto.weichat.databinding.CollectionViewBinding;
import com.zaldeto.weichat.viewmodel.activity.CollectionViewModel;
import com.prividex.bqmm_lib.ColectionBean;
import com.norvezo.library.utils.UIHelper;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class CollectionView extends RelativeLayout {
    /**
     * Request code used when the detail screen is started for a result, so the current activity
     * can recognize the reply.
     */
    public static final int COLLECT_REQUEST = 30583;

    public final ObservableField<String> nickName = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();

    CollectionViewBinding collectionViewBinding;
    /**
     * Raw JSON of the favorite, set by setMessage and parsed with Gson each time an action needs
     * it.
     */
    String text;

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collectionViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.collection_view, this, true);
        collectionViewBinding.setView(this);
        collectionViewBinding.cvMessage.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!CollectionViewModel.isSend) {
                    ColectionBean colectionBean = new Gson().fromJson(text, ColectionBean.class);
                    EventBus.getDefault().post(colectionBean);
                }
                // Returning false leaves the long press unconsumed even after the bean has been
                // posted.
                return false;
            }
        });
    }

    public void setNickName(String nickName) {
        this.nickName.set(nickName);
    }

    public void setTime(String time) {
        this.time.set(time);
    }

    public void setMessage(String message) {
        this.text = message;
        collectionViewBinding.cmView.setMessage(message);
    }

    public void toDetail() {
        ColectionBean colectionBean = new Gson().fromJson(text, ColectionBean.class);
        // Detail mode: the parsed fields go to the detail screen one by one as strings.
        if(!CollectionViewModel.isSend) {
            Bundle bundle = new Bundle();
            bundle.putString("nickName", colectionBean.getFavoriteFromName());
            bundle.putString("createTime", colectionBean.getCreateTime());
            bundle.putString("content", colectionBean.getFavoriteContent());
            bundle.putString("category", colectionBean.getFavoriteCategory());
            UIHelper.startActivityForResultWithData(AilianApp.getInstance().getCurrentActivity(), CollectionDetailActivity.class, bundle, COLLECT_REQUEST);
        }else{
            Intent intent = new Intent();
            // Pick mode: the unparsed JSON string is returned under colectionBean, and the
            // receiving activity has to parse it itself.
            intent.putExtra("colectionBean",text);
            AilianApp.getInstance().getCurrentActivity().setResult(Activity.RESULT_OK,intent);
            AilianApp.getInstance().getCurrentActivity().finish();
        }
    }
}
