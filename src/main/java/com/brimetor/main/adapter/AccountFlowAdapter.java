/*
 * RecyclerView adapter for account-flow rows. onCreateViewHolder inflates item_account_flow into a
 * Vh that finds its three text views once. onBindViewHolder copies the title, add time and amount
 * of the bean at that position in the inherited mList. The list and the inflater come from
 * RefreshAdapter.
 */
package com.brimetor.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetor.common.adapter.RefreshAdapter;
import com.brimetor.main.R;
import com.brimetor.main.bean.AccountFlowBean;

/**
 * Rows of an account flow: title and time on the left, amount on the right.
 */
public class AccountFlowAdapter extends RefreshAdapter<AccountFlowBean> {

    public AccountFlowAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_account_flow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AccountFlowBean bean = mList.get(position);
        // Only one view type is ever created, so every holder here is a Vh.
        Vh vh = (Vh) holder;
        vh.title.setText(bean.getTitle());
        vh.time.setText(bean.getAddtime());
        vh.amount.setText(bean.getAmount());
    }

    /**
     * Looks up the views once per row, so binding a recycled row does not search the view tree
     * again.
     */
    class Vh extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView amount;

        public Vh(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_flow_title);
            time = itemView.findViewById(R.id.text_flow_time);
            amount = itemView.findViewById(R.id.text_flow_amount);
        }
    }
}
