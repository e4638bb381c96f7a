package marqueeadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder kept in the tag of a marquee item view, with the position it shows and its looked-up
 * child views.
 */
public final class ItemHolder {
    public final Context context;
    public final View itemView;
    public int position;
    private final SparseArray<View> views = new SparseArray<>();

    public ItemHolder(Context context, View itemView, int position) {
        this.context = context;
        this.itemView = itemView;
        this.position = position;
        itemView.setTag(this);
    }

    /** The child with this id, or null where the item layout has none. */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
