/*
 * Shows a paged wallet bill list with month, type and currency filters, plus income and expense
 * totals. Each filter dialog stores its choice in tm, tp or kind, with null meaning no filter, and
 * then calls refresh. load sends walletBill and getKindUserAsset with whatever those three fields
 * hold at that moment, so the list and the totals follow the same filters.
 */
package com.zaldeto.weichat.viewmodel.activity;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.bean.WalletAccountBean;
import com.zaldeto.weichat.model.UserModule;
import com.zaldeto.weichat.network.CallBackListener;
import com.zaldeto.weichat.view.dialog.WheelDialog;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.item.EmptyItem;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalBillViewModel extends BaseViewModel {

    public final ObservableField<String> time = new ObservableField<>("所有月份");
    public final ObservableField<String> type = new ObservableField<>("全部类型");
    public final ObservableField<String> currency = new ObservableField<>("全部币种");
    /**
     * Placeholder text until getKindUserAsset succeeds. A failed request leaves whatever values
     * were there before.
     */
    public final ObservableField<String> income = new ObservableField<>("00.00000000");
    public final ObservableField<String> expenditure = new ObservableField<>("00.00000000");
    /**
     * Request filters: kind is the currency, tm is a "year-month" string, and tp is a type label.
     * Each is null for "all".
     */
    String kind = null;
    String tm = null;
    String tp = null;

    @Override
    public void onCreate() {
        super.onCreate();
        title.set("总账单");
        refresh();
    }

    @Override
    public void load() {
        super.load();
        walletBill();

        getKindUserAsset();
    }

    public void walletBill() {

        UserModule.walletBill(getActivity(), "" + page, "" + pageSize, kind, tm, tp, new CallBackListener<List<WalletAccountBean>>() {
            @Override
            public void onSuccess(List<WalletAccountBean> data) {
                parseData(adapter, data, 2);
            }

            @Override
            public void faile() {

            }
        });
    }

    public void getKindUserAsset() {
        String asset = "GATT";
        // When no currency is chosen, the totals fall back to "GATT", while walletBill sends kind
        // as null. With all currencies selected, the list is unfiltered but the totals cover that
        // one asset.
        UserModule.getKindUserAsset(getActivity(), TextUtils.isEmpty(kind) ? asset : kind, tm, new CallBackListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    String walletOut = data.getString("walletOut");
                    String walletIn = data.getString("walletIn");
                    income.set(walletIn);
                    expenditure.set(walletOut);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void faile() {

            }
        });
    }

    public void checkTime() {
        List<String> datas = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        datas.add("全部月份");
        // months from 2019 up to the current month
        for (int i = 0; i <= year - 2019; i++) {
            int currentMonth = calendar.get(Calendar.MONTH);
            if (2019 + i == year) {
                for (int j = 1; j <= currentMonth + 1; j++) {
                    datas.add((2019 + i) + "年" + j + "月");
                }
            } else {
                for (int j = 1; j <= 12; j++) {
                    datas.add((2019 + i) + "年" + j + "月");
                }
            }
        }
        WheelDialog wheelDialog = new WheelDialog(getActivity(), datas);
        wheelDialog.setOnCheckListener(new WheelDialog.OnCheckListener() {
            @Override
            public void onCheck(int id) {

                String s = datas.get(id);
                if (id == 0) {
                    tm = null;
                    time.set("全部月份");
                } else {
                    // Example: "2020年3月" split at 年 gives 2020. The text before 月 is "2020年3", and
                    // the substring after 年 is 3, so tm becomes "2020-3" with no zero padding.
                    int anInt = Integer.valueOf(s.split("年")[0]);
                    int anInt1 = Integer.valueOf(s.split("月")[0].substring(s.indexOf("年") + 1));
                    tm = anInt + "-" + anInt1;
                    time.set(datas.get(id));
                }
                refresh();
            }
        });
        wheelDialog.show();
    }

    public void checkCurrency() {
        List<String> datas = new ArrayList<>();
        datas.add("全部币种");
        datas.add("GATT");

        WheelDialog wheelDialog = new WheelDialog(getActivity(), datas);
        wheelDialog.show();
        wheelDialog.setOnCheckListener(new WheelDialog.OnCheckListener() {
            @Override
            public void onCheck(int id) {
                if (id == 0) {
                    kind = null;
                    currency.set("全部币种");
                } else {
                    // The displayed label is also the request value, so the label list must hold
                    // real currency codes.
                    kind = datas.get(id);
                    currency.set(datas.get(id));
                }
                refresh();
            }
        });

    }

    public void checkType() {
        List<String> datas = new ArrayList<>();
        datas.add("全部类型");
        datas.add("转入");
        datas.add("转出");
        WheelDialog wheelDialog = new WheelDialog(getActivity(), datas);
        wheelDialog.show();
        wheelDialog.setOnCheckListener(new WheelDialog.OnCheckListener() {
            @Override
            public void onCheck(int id) {
                if (id == 0) {
                    tp = null;
                    type.set("全部类型");
                } else {
                    // tp is sent as the label text itself.
                    tp = datas.get(id);
                    type.set(datas.get(id));
                }
                refresh();
            }
        });
    }

    @Override
    public boolean visibleLoadding() {
        return false;
    }

    @Override
    public BaseItem getEmptyItem() {
        // Item shown when the bill list comes back empty.
        return new EmptyItem("暂无记录", R.mipmap.tongyong_tanchuang);

    }
}
