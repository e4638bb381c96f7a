package marqueeadapter;

import android.content.Context;
import android.view.View;

/**
 * Holder kept in the tag of a marquee item view, with the position it shows.
 */
public final class ItemHolder {
    public final Context context;
    public final View itemView;
    public int position;

    public ItemHolder(Context context, View itemView, int position) {
        this.context = context;
        this.itemView = itemView;
        this.position = position;
        itemView.setTag(this);
    }
}
