// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: one item layout bound by
// convert(), a header row and a footer row (each a LinearLayout holding the views added), an empty
// view shown while there is no data, item and child clicks reported with data positions, and
// load-more asked when the last data row is bound.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ITEM = 0;
    private static final int HEADER = 0x10000111;
    private static final int EMPTY = 0x10000222;
    private static final int FOOTER = 0x10000333;

    private final int mLayoutResId;
    private List<T> mData;
    protected Context mContext;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    private boolean mLoadMoreEnded;
    private boolean mLoading;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreEnded = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        // The whole list is refreshed, where 2.x reports only the inserted range, so no insert
        // animation runs.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + headerCount());
        }
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        // No loading row is added to the list, unlike 2.x, which puts a load-more view below the
        // footer once this listener is set.
        mLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnabled = enable;
        if (enable) {
            mLoadMoreEnded = false;
        }
    }

    // The page asked for has come: the end of the list may ask again.
    public void loadMoreComplete() {
        mLoading = false;
    }

    // The page asked for failed: the end of the list may ask again.
    public void loadMoreFail() {
        // Unlike 2.x, where a failed page waits for a tap on the fail row before asking again,
        // here the next bind of the last data row asks again at once.
        mLoading = false;
    }

    // No more pages: nothing is asked until setNewData or setEnableLoadMore(true).
    public void loadMoreEnd(boolean gone) {
        // gone is ignored, as there is no load-more row; in 2.x true removes that row and false
        // shows an end-of-list text.
        mLoading = false;
        mLoadMoreEnded = true;
    }

    private int headerCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // While the empty view shows, the header and footer rows still count here; 2.x drops them
        // by default until setHeaderAndEmpty or setHeaderFooterEmpty turns them on.
        return headerCount() + (showEmpty() ? 1 : mData.size()) + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        int body = showEmpty() ? 1 : mData.size();
        if (position < headerCount()) {
            return HEADER;
        } else if (position < headerCount() + body) {
            return showEmpty() ? EMPTY : ITEM;
        }
        return FOOTER;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType != ITEM) {
            // Header, footer and empty view are moved into a frame when bound (see onBindViewHolder).
            FrameLayout frame = new FrameLayout(mContext);
            int height = viewType == EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return (K) new BaseViewHolder(frame);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headerCount();
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER:
                showIn((FrameLayout) holder.itemView, mHeaderLayout);
                break;
            case FOOTER:
                showIn((FrameLayout) holder.itemView, mFooterLayout);
                break;
            case EMPTY:
                showIn((FrameLayout) holder.itemView, mEmptyView);
                break;
            default:
                int dataPosition = position - headerCount();
                convert(holder, mData.get(dataPosition));
                if (dataPosition == mData.size() - 1) {
                    askLoadMore();
                }
        }
    }

    private static void showIn(FrameLayout frame, View view) {
        if (view.getParent() != frame) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.removeAllViews();
            frame.addView(view);
        }
    }

    // Header, footer and empty view span the whole row of a grid.
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == ITEM ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    // Asked once per end of list reached; posted, so it never runs inside a layout pass.
    private void askLoadMore() {
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mLoadMoreEnded || mLoading) {
            return;
        }
        mLoading = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoading && mLoadMoreEnabled && !mLoadMoreEnded) {
                    mLoadMoreListener.onLoadMoreRequested();
                } else {
                    mLoading = false;
                }
            }
        });
    }

    void onChildClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition() - headerCount();
        if (mOnItemChildClickListener != null && position >= 0) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
