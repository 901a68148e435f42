// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): a RecyclerView
// adapter over a list (kept by reference) that inflates one row layout per item and binds it
// through convert(); a tap on a row is reported to the item click listener.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected int mLayoutResId;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;
    /**
     * The child click listener is only stored in this stub and is never called; in the library,
     * clicks on child views registered through the holder reach it.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // Counts only the data items; the library also adds header, footer, load-more and empty
        // views to this count.
        return mData.size();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        final K holder = createHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    /** Builds the holder class named by K when it is a subclass, otherwise a BaseViewHolder. */
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)
                        && arg != BaseViewHolder.class) {
                    try {
                        Constructor<?> constructor = ((Class<?>) arg).getDeclaredConstructor(View.class);
                        constructor.setAccessible(true);
                        return (K) constructor.newInstance(view);
                    } catch (Exception e) {
                        throw new RuntimeException("cannot create " + arg, e);
                    }
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }
}
