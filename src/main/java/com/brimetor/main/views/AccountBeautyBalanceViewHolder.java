/*
 * Shows the beauty account's flow by returning "beauty" as the type AccountFlowViewHolder sends to
 * getAccountFlow.
 */
package com.brimetor.main.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 美丽金流水
 */
public class AccountBeautyBalanceViewHolder extends AccountFlowViewHolder {

    public AccountBeautyBalanceViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected String getFlowType() {
        return "beauty";
    }
}
