package marqueeadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Items of a MarqueeView: each position is shown by the {@link ItemViewDelegate} that takes it,
 * in the view MarqueeView keeps for that view type.
 */
public class MarqueeAdapter<T> {
    public final Context context;
    public final List<T> dataList;
    public final ItemDelegateManager<T> delegateManager = new ItemDelegateManager<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    public MarqueeAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public MarqueeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegateManager.addDelegate(delegate);
        return this;
    }

    public int getItemViewType(int position) {
        if (delegateManager.delegates.size() == 0 || position >= dataList.size()) {
            return 0;
        }
        return delegateManager.getItemViewType(dataList.get(position), position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null && position < dataList.size() && convertView.getTag() instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) convertView.getTag();
            holder.position = position;
            delegateManager.convert(holder, dataList.get(position), position);
        }
        return convertView;
    }
}
