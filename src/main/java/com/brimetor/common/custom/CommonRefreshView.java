/*
 * Wraps a RecyclerView and pages it through a DataHelper supplied by the caller. The helper owns
 * the adapter, turns a page number into a request, parses the info strings into rows and hears
 * about each result. The scroll listener calls loadMore whenever the last row is visible, but only
 * with a LinearLayoutManager or a subclass of it. mLoading stops page loads from overlapping, and
 * mNoMore stops paging after an empty page. mRequest numbers every request so that a stale answer
 * is dropped. setDataHelper must be called before initData.
 */
package com.brimetor.common.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brimetor.common.adapter.RefreshAdapter;
import com.brimetor.common.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView filled page by page through a DataHelper: initData() loads page 1, scrolling to
 * the last row loads the next page until a page comes back empty.
 */
public class CommonRefreshView extends FrameLayout {

    private RecyclerView mRecyclerView;
    private DataHelper mDataHelper;
    /**
     * The last page shown. It stays 0 until the first refresh succeeds, and that keeps loadMore
     * off until then.
     */
    private int mPage;
    private boolean mLoading;
    private boolean mNoMore;
    private int mRequest;//answers of an older request than the latest are dropped

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // This also fires on small moves and on layout. With an empty list both sides are
                // -1, so loadMore is called and relies on mPage and mNoMore to stop.
                if (lm instanceof LinearLayoutManager && recyclerView.getAdapter() != null
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public <T> void setDataHelper(DataHelper<T> dataHelper) {
        mDataHelper = dataHelper;
    }

    /**
     * Loads page 1 and replaces the list with it.
     */
    @SuppressWarnings("unchecked")
    public void initData() {
        if (mDataHelper == null) {
            return;
        }
        final RefreshAdapter adapter = mDataHelper.getAdapter();
        // The adapter is set only when it differs, so repeated refreshes do not swap it and reset
        // the view.
        if (mRecyclerView.getAdapter() != adapter) {
            mRecyclerView.setAdapter(adapter);
        }
        mLoading = true;
        // A new number makes any request still in flight stale, so a refresh wins over a pending
        // loadMore. For example, loadMore takes 5 and initData takes 6; the page 2 answer then
        // sees 5 != 6 and is ignored.
        final int request = ++mRequest;
        mDataHelper.loadData(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (request != mRequest) {
                    return;
                }
                // Cleared before the code check, so every answer ends the loading state, whether
                // it failed or not.
                mLoading = false;
                if (code != 0) {
                    mDataHelper.onRefreshFailure();
                    return;
                }
                List list = processData(info);
                mPage = 1;
                // An empty first page marks the end at once, so scrolling never asks for page 2.
                mNoMore = list.size() == 0;
                adapter.refreshData(list);
                mDataHelper.onRefreshSuccess(list, list.size());
            }

            @Override
            public void onError() {
                if (request != mRequest) {
                    return;
                }
                mLoading = false;
                mDataHelper.onRefreshFailure();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void loadMore() {
        // Skips the load before the first successful refresh (mPage 0), while a request is
        // pending, or after an empty page.
        if (mDataHelper == null || mLoading || mNoMore || mPage < 1) {
            return;
        }
        final RefreshAdapter adapter = mDataHelper.getAdapter();
        // mPage moves only when a page brings rows. For example, with mPage 2 a failed request for
        // page 3 leaves mPage at 2, so the next scroll asks for page 3 again.
        final int page = mPage + 1;
        mLoading = true;
        final int request = ++mRequest;
        mDataHelper.loadData(page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (request != mRequest) {
                    return;
                }
                mLoading = false;
                if (code != 0) {
                    mDataHelper.onLoadMoreFailure();
                    return;
                }
                List list = processData(info);
                if (list.size() == 0) {
                    // Paging stays off until the next initData sets mNoMore again.
                    mNoMore = true;
                } else {
                    mPage = page;
                    adapter.insertList(list);
                }
                mDataHelper.onLoadMoreSuccess(list, list.size());
            }

            @Override
            public void onError() {
                if (request != mRequest) {
                    return;
                }
                mLoading = false;
                mDataHelper.onLoadMoreFailure();
            }
        });
    }

    private List processData(String[] info) {
        List list = mDataHelper.processData(info);
        // A null from the helper counts as an empty page.
        return list != null ? list : new ArrayList();
    }

    /**
     * T ties the adapter's rows to the list that processData returns. loadData must always answer
     * its callback; otherwise mLoading stays true and loadMore is blocked until the next initData.
     */
    public interface DataHelper<T> {
        RefreshAdapter<T> getAdapter();

        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();
    }
}
