/*
 * Extends RecyclerView with an optional footer row and a load-more trigger. setAdapter(adapter,
 * true) wraps the caller's adapter in FooterAdapter, which appends a single row holding footView.
 * A scroll listener fires onLoadMore whenever the user scrolls down while the last adapter
 * position is visible and loading is enabled; the caller is expected to turn loading off while a
 * page is on its way and once no pages remain. setLoadingMoreEnabled also controls the footer,
 * hiding its text while loading is possible and showing it once loading has ended.
 */
package com.jaltevan.xuanhuangyuedu.ui.view.screcyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with a footer row. Scrolling down to its last row asks the loading listener for more
 * while loading more is enabled; the footer text shows once it is not.
 */
public class SCRecyclerView extends RecyclerView {
    /**
     * The wrapped adapter must not use -1 as a view type, or its rows would be taken for the
     * footer.
     */
    private static final int TYPE_FOOTER = -1;
    /**
     * One footer view is created per list and reused for the footer row.
     */
    private final TextView footView;
    private boolean loadingMoreEnabled;
    private LoadingListener loadingListener;

    public interface LoadingListener {
        void onLoadMore();
    }

    public SCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footView = new TextView(context);
        footView.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        footView.setPadding(0, 30, 0, 30);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast requires a LinearLayoutManager or a subclass; any other layout manager
                // fails on the first scroll.
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                // Only downward scrolls count, and the last position includes the footer when one
                // is present: with 10 rows plus the footer the count is 11 and the call fires once
                // position 10 is visible. It fires again on each further downward scroll event
                // while that row stays visible, so loadingMoreEnabled is what stops repeated
                // requests.
                if (dy > 0 && loadingMoreEnabled && loadingListener != null
                        && manager.findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                    loadingListener.onLoadMore();
                }
            }
        });
    }

    public void setFootViewText(String text) {
        footView.setText(text);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // INVISIBLE rather than GONE, so the footer keeps its height and the list does not jump
        // when the text appears.
        footView.setVisibility(enabled ? INVISIBLE : VISIBLE);
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    //footer 为 true 时在最后加上 footer 行
    public void setAdapter(Adapter adapter, boolean footer) {
        // Without the footer the trigger fires when the last real row becomes visible.
        super.setAdapter(footer ? new FooterAdapter(adapter) : adapter);
    }

    private class FooterAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        FooterAdapter(Adapter<ViewHolder> adapter) {
            this.adapter = adapter;
            // A full data change in the wrapped adapter is passed on as a full refresh of the
            // wrapper, so the footer position is recomputed with the new count.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // The position just past the wrapped adapter's rows is the footer; every other
            // position keeps the wrapped adapter's own type.
            return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
                // footView.
                return new ViewHolder(footView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The footer position is not passed on, since the wrapped adapter has no row there.
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // One more than the wrapped count, so an empty list still shows the footer.
            return adapter.getItemCount() + 1;
        }
    }
}
