// Stand-in for the sorted-list adapter library: a RecyclerView adapter whose items are kept in
// order by a Comparator in a support-library SortedList, replaced in batches through edit().
package com.github.wrdlbrnft.sortedlistadapter;

import android.content.Context;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class SortedListAdapter<T> extends RecyclerView.Adapter<SortedListAdapter.ViewHolder<? extends T>> {

    public interface Callback {
        void onEditStarted();

        void onEditFinished();
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void performBind(T item);
    }

    public static class ComparatorBuilder<T> {

        private final List<Class<?>> mClasses = new ArrayList<>();
        private final List<Comparator<?>> mComparators = new ArrayList<>();

        public <M extends T> ComparatorBuilder<T> setOrderForModel(Class<M> modelClass, Comparator<M> comparator) {
            mClasses.add(modelClass);
            mComparators.add(comparator);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Comparator<T> build() {
            return (a, b) -> {
                int rankA = rank(a);
                int rankB = rank(b);
                if (rankA != rankB) {
                    return Integer.compare(rankA, rankB);
                }
                if (rankA == mClasses.size()) {
                    return 0;
                }
                return ((Comparator<Object>) mComparators.get(rankA)).compare(a, b);
            };
        }

        private int rank(T item) {
            for (int i = 0; i < mClasses.size(); i++) {
                if (mClasses.get(i).isInstance(item)) {
                    return i;
                }
            }
            return mClasses.size();
        }
    }

    public class Editor {

        private Collection<T> mItems;

        public Editor replaceAll(Collection<T> items) {
            mItems = new ArrayList<>(items);
            return this;
        }

        public void commit() {
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onEditStarted();
            }
            if (mItems != null) {
                mSortedList.beginBatchedUpdates();
                mSortedList.replaceAll(mItems);
                mSortedList.endBatchedUpdates();
            }
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onEditFinished();
            }
        }
    }

    private final LayoutInflater mInflater;
    private final SortedList<T> mSortedList;
    private final List<Callback> mCallbacks = new ArrayList<>();

    public SortedListAdapter(Context context, Class<T> itemClass, final Comparator<T> comparator) {
        mInflater = LayoutInflater.from(context);
        mSortedList = new SortedList<>(itemClass, new SortedList.Callback<T>() {
            @Override
            public int compare(T a, T b) {
                return comparator.compare(a, b);
            }

            @Override
            public boolean areItemsTheSame(T a, T b) {
                // Identity and content are both judged by equals in this stub, whereas the library
                // asks the items through their own ViewModel methods.
                return a.equals(b);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }
        });
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    public Editor edit() {
        return new Editor();
    }

    protected abstract ViewHolder<? extends T> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    @Override
    public final ViewHolder<? extends T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(mInflater, parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(ViewHolder<? extends T> holder, int position) {
        ((ViewHolder<T>) holder).performBind(mSortedList.get(position));
    }

    @Override
    public int getItemCount() {
        return mSortedList.size();
    }
}
