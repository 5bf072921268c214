/*
 * Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), which is not served here.
 * A RecyclerView whose adapter is wrapped with a header row at position 0 and a load-more footer
 * row at the end; when the list comes to rest on its last row, LoadingListener.onLoadMore is
 * called once until loadMoreComplete or setNoMore ends that load.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    private static final int FOOTER_HIDDEN = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private int footerState = FOOTER_HIDDEN;
    private WrapAdapter wrapAdapter;
    private final AdapterDataObserver dataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * Only stores the flag, which nothing here reads. This stub has no pull gesture and never
     * calls LoadingListener.onRefresh, while XRecyclerView lets the user pull its header down and
     * then calls onRefresh.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) return;
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingData = false;
            footerState = FOOTER_HIDDEN;
        }
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        setFooterState(noMore ? FOOTER_NO_MORE : FOOTER_HIDDEN);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        setFooterState(isNoMore ? FOOTER_NO_MORE : FOOTER_HIDDEN);
    }

    private void setFooterState(int state) {
        footerState = state;
        if (wrapAdapter != null && loadingMoreEnabled) {
            wrapAdapter.notifyItemChanged(wrapAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * The adapter the caller set, not the wrapper.
     */
    @Override
    public Adapter getAdapter() {
        return wrapAdapter == null ? null : wrapAdapter.adapter;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData
                || !loadingMoreEnabled || isNoMore || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only a LinearLayoutManager, or a GridLayoutManager since it extends one, can start a
        // load here. Under a StaggeredGridLayoutManager this stub never calls onLoadMore, unlike
        // XRecyclerView, which checks that layout's last visible positions too.
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // The layout manager counts the caller's adapter (getAdapter), so the wrapper is asked.
        int total = wrapAdapter.getItemCount();
        if (layoutManager.getChildCount() > 0 && lastVisible >= total - 1
                && total > layoutManager.getChildCount()) {
            isLoadingData = true;
            setFooterState(FOOTER_LOADING);
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Forwards the caller adapter's changes to the wrapper, shifted by the header row.
     */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (wrapAdapter != null) wrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private boolean isFooter(int position) {
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return 1 + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEADER;
            if (isFooter(position)) return TYPE_FOOTER;
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            if (position == 0 || isFooter(position)) return NO_ID;
            return adapter.getItemId(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The header row is an empty view of zero height, where XRecyclerView shows its
                // pull-to-refresh arrow header.
                View header = new View(parent.getContext());
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new FixedViewHolder(header);
            }
            if (viewType == TYPE_FOOTER) {
                // The footer is plain text with no progress indicator, unlike the library's
                // animated loading footer.
                TextView footer = new TextView(parent.getContext());
                footer.setGravity(Gravity.CENTER);
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(padding, padding, padding, padding);
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new FixedViewHolder(footer);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position == 0) return;
            if (isFooter(position)) {
                TextView footer = (TextView) holder.itemView;
                footer.setVisibility(footerState == FOOTER_HIDDEN ? View.GONE : View.VISIBLE);
                footer.setText(footerState == FOOTER_NO_MORE ? "No more" : "Loading…");
                return;
            }
            adapter.onBindViewHolder(holder, position - 1);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (position == 0 || isFooter(position) || payloads.isEmpty()) {
                onBindViewHolder(holder, position);
                return;
            }
            adapter.onBindViewHolder(holder, position - 1, payloads);
        }

        private boolean isOwn(ViewHolder holder) {
            return holder instanceof FixedViewHolder;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!isOwn(holder)) adapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!isOwn(holder)) adapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!isOwn(holder)) adapter.onViewRecycled(holder);
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            return isOwn(holder) ? super.onFailedToRecycleView(holder) : adapter.onFailedToRecycleView(holder);
        }

        /**
         * In a grid the header and the footer take a whole row.
         */
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == 0 || isFooter(position) ? grid.getSpanCount() : 1;
                    }
                });
            }
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
