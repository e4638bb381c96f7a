package marqueeadapter;

import android.view.View;

/**
 * Click on a marquee item view: reports the item it shows to the adapter's listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    private final MarqueeAdapter<?> adapter;
    private final ItemHolder holder;

    public ItemClickListener(MarqueeAdapter<?> adapter, ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null && holder.position >= 0 && holder.position < adapter.dataList.size()) {
            adapter.itemClickListener.onItemClick(view, adapter.dataList.get(holder.position), holder.position);
        }
    }
}
