package marqueeadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Items of a MarqueeView: each position is shown in the view MarqueeView keeps for its view type,
 * filled by that type's {@link ItemViewDelegate}.
 */
public class MarqueeAdapter<T> {
    public final Context context;
    public final List<T> dataList;
    public final ItemDelegateManager<T> delegateManager = new ItemDelegateManager<>();
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    public MarqueeAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /** Every item takes the first kind registered. */
    public int getItemViewType(int position) {
        return delegateManager.delegates.size() > 0 ? delegateManager.delegates.keyAt(0) : 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewDelegate<T> delegate = delegateManager.delegates.get(getItemViewType(position));
        if (delegate != null && convertView != null && position < dataList.size()
                && convertView.getTag() instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) convertView.getTag();
            holder.position = position;
            T item = dataList.get(position);
            delegate.prepare(item);
            delegate.bind(holder, item);
        }
        return convertView;
    }
}
