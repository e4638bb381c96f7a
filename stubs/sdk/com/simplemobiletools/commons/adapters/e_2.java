package com.simplemobiletools.commons.adapters;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Stand-in for the Simple Mobile Tools commons selectable list adapter (no registry serves the
 * library), called members only: h the selected positions, k the last long-pressed position,
 * j() the selectable count, n(select, position, update) marks one row, e() clears, o() redraws.
 */
public abstract class e_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final LinkedHashSet<Integer> h = new LinkedHashSet<>();
    public int k = -1;

    public int j() {
        return getItemCount();
    }

    public void n(boolean select, int position, boolean update) {
        if (select) {
            h.add(position);
        } else {
            h.remove(position);
        }
        if (update) {
            notifyItemChanged(position);
        }
    }

    public void e() {
        ArrayList<Integer> positions = new ArrayList<>(h);
        h.clear();
        for (int position : positions) {
            notifyItemChanged(position);
        }
        k = -1;
    }

    public void o() {
        notifyDataSetChanged();
    }
}
