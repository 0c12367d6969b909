/*
 * Builds a paged list of account-flow rows inside a CommonRefreshView. init sets a vertical list
 * and a DataHelper that fetches page p for this holder's type. The helper turns info[0] into
 * AccountFlowBean rows and supplies one lazily created adapter, and the refresh view then drives
 * paging through it. Nothing is fetched until loadData is called.
 */
package com.brimetor.main.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.brimetor.common.adapter.RefreshAdapter;
import com.brimetor.common.custom.CommonRefreshView;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.main.R;
import com.brimetor.main.adapter.AccountFlowAdapter;
import com.brimetor.main.bean.AccountFlowBean;
import com.brimetor.main.http.MainHttpUtil;

import java.util.List;

/**
 * One account's flow list, page by page from MainHttpUtil.getAccountFlow with getFlowType().
 */
public abstract class AccountFlowViewHolder extends AbsMainViewHolder {
    private CommonRefreshView mRefreshView;
    private AccountFlowAdapter mAdapter;

    public AccountFlowViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Read on every page request, so a subclass must return the same string each time. Otherwise
     * later pages would mix in another account's rows.
     */
    protected abstract String getFlowType();

    @Override
    protected int getLayoutId() {
        return R.layout.view_account_flow;
    }

    @Override
    public void init() {
        mRefreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<AccountFlowBean>() {
            @Override
            public RefreshAdapter<AccountFlowBean> getAdapter() {
                // Created on the first request and reused afterwards, so every refresh and
                // load-more fills the same adapter.
                if (mAdapter == null) {
                    mAdapter = new AccountFlowAdapter(mContext);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.getAccountFlow(getFlowType(), p, callback);
            }

            @Override
            public List<AccountFlowBean> processData(String[] info) {
                // Rows are taken only from the first info entry, so an empty info array would
                // throw here.
                return JSON.parseArray(info[0], AccountFlowBean.class);
            }

            // The four result hooks are left empty, so they add nothing to the refresh view's own
            // handling of success and failure.
            @Override
            public void onRefreshSuccess(List<AccountFlowBean> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<AccountFlowBean> loadItemList, int loadItemCount) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
    }

    @Override
    public void loadData() {
        // Relies on init() having set mRefreshView, which the superclass constructor guarantees
        // before any caller can reach this method.
        mRefreshView.initData();
    }
}
