package marqueeadapter;

import androidx.collection.SparseArrayCompat;

/**
 * The item kinds of a {@link MarqueeAdapter}, keyed by view type.
 */
public final class ItemDelegateManager<T> {
    public final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();
}
