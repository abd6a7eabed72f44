// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written from this app's calls; only the members the app uses.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows: one header row (all header views), the data rows, one footer row, the load-more row.
 * With an empty view set and no data, the empty view is the only row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x10000111, LOADING_VIEW = 0x10000222, FOOTER_VIEW = 0x10000333, EMPTY_VIEW = 0x10000555;
    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private LinearLayout headerLayout, footerLayout;
    private FrameLayout emptyLayout;
    private LoadMoreView loadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable, nextLoadEnable, loading, loadEndGone;
    private int preLoadNumber = 1;
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener childClickListener;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.layoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnable = nextLoadEnable = true;
            loading = false;
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        int start = mData.size();
        mData.addAll(data);
        if (start == 0) notifyDataSetChanged();
        else notifyItemRangeInserted(start + getHeaderLayoutCount(), data.size());
    }

    public int addHeaderView(View header) {
        if (headerLayout == null) headerLayout = rowLayout(header.getContext());
        headerLayout.addView(header);
        notifyDataSetChanged();
        return headerLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) footerLayout = rowLayout(footer.getContext());
        footerLayout.addView(footer);
        notifyDataSetChanged();
        return footerLayout.getChildCount() - 1;
    }

    private static LinearLayout rowLayout(Context c) {
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return l;
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(v.getContext());
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width,
                    lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(v);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showEmpty() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private int loadMoreCount() {
        return loadMoreListener == null || !loadMoreEnable || mData.isEmpty() || (!nextLoadEnable && loadEndGone) ? 0 : 1;
    }

    private int loadMorePosition() {
        return getHeaderLayoutCount() + mData.size() + footerCount();
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        if (recyclerView != null) this.recyclerView = recyclerView;
        loadMoreEnable = nextLoadEnable = true;
        loading = false;
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    public void setEnableLoadMore(boolean enable) {
        int before = loadMoreCount();
        loadMoreEnable = enable;
        int after = loadMoreCount();
        if (before == 1 && after == 0) notifyItemRemoved(loadMorePosition());
        else if (before == 0 && after == 1) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(loadMorePosition());
        }
    }

    /** Loading starts once any of the last preLoadNumber rows is bound (default: the load-more row). */
    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) this.preLoadNumber = preLoadNumber;
    }

    public void loadMoreComplete() {
        loadState(LoadMoreView.STATUS_DEFAULT, true);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; gone=true also hides the "no more" row. */
    public void loadMoreEnd(boolean gone) {
        if (loadMoreCount() == 0) return;
        loadEndGone = gone;
        loadState(LoadMoreView.STATUS_END, false);
    }

    public void loadMoreFail() {
        loadState(LoadMoreView.STATUS_FAIL, nextLoadEnable);
    }

    /** Re-arms the load-more row, so binding it requests the next page. */
    public void notifyLoadMoreToLoading() {
        if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_LOADING) return;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        if (loadMoreCount() == 1) notifyItemChanged(loadMorePosition());
    }

    private void loadState(int status, boolean next) {
        if (loadMoreCount() == 0) return;
        loading = false;
        nextLoadEnable = next;
        loadMoreView.setLoadMoreStatus(status);
        if (loadMoreCount() == 0) notifyItemRemoved(loadMorePosition());
        else notifyItemChanged(loadMorePosition());
    }

    private void autoLoadMore(int position) {
        if (loadMoreCount() == 0 || position < getItemCount() - preLoadNumber
                || loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) return;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        if (loading) return;
        loading = true;
        Runnable request = () -> {
            if (loadMoreListener != null) loadMoreListener.onLoadMoreRequested();
        };
        if (recyclerView != null) recyclerView.post(request);
        else request.run();
    }

    // ---- clicks ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    void childClick(BaseViewHolder holder, View view) {
        int p = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (childClickListener != null && p >= 0 && p < mData.size()) childClickListener.onItemChildClick(this, view, p);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (showEmpty()) return 1;
        return getHeaderLayoutCount() + mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) return EMPTY_VIEW;
        int i = position - getHeaderLayoutCount();
        if (i < 0) return HEADER_VIEW;
        if (i < mData.size()) return itemType(i);
        return i - mData.size() < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    int itemType(int index) {
        return 0;
    }

    int layoutFor(int viewType) {
        return layoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(headerLayout);
            case FOOTER_VIEW:
                return createBaseViewHolder(footerLayout);
            case EMPTY_VIEW:
                return createBaseViewHolder(emptyLayout);
            case LOADING_VIEW:
                K holder = createBaseViewHolder(loadMoreView.createView(parent));
                holder.itemView.setOnClickListener(v -> {
                    if (loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_FAIL) return;
                    loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    notifyItemChanged(loadMorePosition());
                });
                return holder;
            default:
                return createBaseViewHolder(LayoutInflater.from(mContext).inflate(layoutFor(viewType), parent, false));
        }
    }

    /** Makes the holder class K given to this adapter (constructor (View)). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Only a constructor taking a single View is tried here, and a reflective failure throws
        // IllegalStateException. The library's own adapter also builds non-static inner holder
        // classes by passing the adapter as the outer instance, and it falls back to a plain
        // BaseViewHolder when construction fails.
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            for (Type a : ((ParameterizedType) t).getActualTypeArguments()) {
                if (a instanceof Class && a != BaseViewHolder.class && BaseViewHolder.class.isAssignableFrom((Class<?>) a)) {
                    try {
                        Constructor<?> k = ((Class<?>) a).getDeclaredConstructor(View.class);
                        k.setAccessible(true);
                        return (K) k.newInstance(view);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.adapter = this;
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                return;
            case LOADING_VIEW:
                loadMoreView.convert(holder);
                return;
            default:
                if (itemClickListener != null) holder.itemView.setOnClickListener(v -> {
                    int p = holder.getLayoutPosition() - getHeaderLayoutCount();
                    if (itemClickListener != null && p >= 0 && p < mData.size()) itemClickListener.onItemClick(this, v, p);
                });
                convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    /**
     * Only a GridLayoutManager gets full-width fixed rows in this stub. Under
     * StaggeredGridLayoutManager, the library's adapter also makes header, footer, empty and
     * load-more rows span fully when they attach, but this stub does not, so there they take one
     * span.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        if (recyclerView == null) recyclerView = rv;
        if (rv.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
