package com.brimetor.main.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 余额流水
 */
public class AccountBalanceViewHolder extends AccountFlowViewHolder {

    public AccountBalanceViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Shows the balance account's flow by returning "balance" as the type AccountFlowViewHolder
     * sends to getAccountFlow.
     */
    @Override
    protected String getFlowType() {
        return "balance";
    }
}
