package marqueeadapter;

import androidx.collection.SparseArrayCompat;

/**
 * The item kinds of a {@link MarqueeAdapter}, keyed by view type in the order they were added.
 */
public final class ItemDelegateManager<T> {
    public final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public void addDelegate(ItemViewDelegate<T> delegate) {
        delegates.put(delegates.size(), delegate);
    }

    public int getItemViewType(T item, int position) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
    }

    public void convert(ItemHolder holder, T item, int position) {
        delegates.get(getItemViewType(item, position)).convert(holder, item, position);
    }
}
