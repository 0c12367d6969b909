/*
 * Shows the pink account's flow by returning "pink" as the type sent to getAccountFlow.
 */
package com.brimetor.main.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 粉钻流水
 */
public class AccountPinkViewHolder extends AccountFlowViewHolder {

    public AccountPinkViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected String getFlowType() {
        return "pink";
    }
}
