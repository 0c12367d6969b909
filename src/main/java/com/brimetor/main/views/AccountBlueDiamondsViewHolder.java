/*
 * Shows the blue account's flow by returning "blue" as the type AccountFlowViewHolder sends to
 * getAccountFlow.
 */
package com.brimetor.main.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 蓝钻流水
 */
public class AccountBlueDiamondsViewHolder extends AccountFlowViewHolder {

    public AccountBlueDiamondsViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected String getFlowType() {
        return "blue";
    }
}
