/*
 * Header row for a red package list. It holds six display strings given at construction and joins
 * some of them into ready-made labels for the layout. Nothing is parsed or computed as a number;
 * every value stays a string.
 */
package com.zaldeto.weichat.item;

import com.zaldeto.weichat.R;
import com.norvezo.library.item.BaseItem;

public class AilianRedPackageHeaderItem extends BaseItem {
    String headerUrl;
    String userName;
    String amount;
    String redpackageKind;
    String sumRedPackageAmount;
    private String redpackageCount;

    public AilianRedPackageHeaderItem(String headerUrl, String userName, String amount, String redpackageKind, String sumRedPackageAmount, String redpackageCount) {
        this.headerUrl = headerUrl;
        this.userName = userName;
        this.amount = amount;
        this.redpackageKind = redpackageKind;
        this.sumRedPackageAmount = sumRedPackageAmount;
        this.redpackageCount = redpackageCount;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getAmount() {
        return amount;
    }

    public String getRedpackageKind() {
        return redpackageKind;
    }

    /**
     * Plain string concatenation: amount "5" and kind "K" give "5K". A null part appears as the
     * text null.
     */
    public String getRedPackage() {
        return amount + redpackageKind;
    }

    public String getSumRedPackageAmount() {
        return sumRedPackageAmount;
    }

    /**
     * Builds "(" + count + a fixed text + sum + kind + ")". For count "3", sum "10" and kind "K",
     * the label starts with "(3" and ends with "10K)".
     */
    public String getRedpackageCount() {
        return "(" + redpackageCount + "个红包共" + sumRedPackageAmount + redpackageKind + ")";
    }

    @Override
    public int getLayout() {
        return R.layout.item_ailian_red_package_header;
    }
}
