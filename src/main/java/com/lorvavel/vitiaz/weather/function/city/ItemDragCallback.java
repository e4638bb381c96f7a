/*
 * ItemTouchHelper callback that lets the user reorder a list by vertical drag. Each move swaps the
 * two entries in the shared backing list, tells the adapter, then forwards both positions to the
 * drag listener. Swiping is turned off through the movement flags, and starting a drag by long
 * press can be toggled with a public field. The list given here must be the same one the adapter
 * shows, or the data and the rows fall out of step.
 */
package com.lorvavel.vitiaz.weather.function.city;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.e0_2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

public final class ItemDragCallback extends ItemTouchHelper.Callback {
    public BaseQuickAdapter adapter;
    public DragListener dragListener;
    public List<?> items;
    /**
     * Read by ItemTouchHelper through isLongPressDragEnabled; when false, drags start only through
     * an explicit startDrag call.
     */
    public boolean longPressDragEnabled = true;

    public interface DragListener {
    }

    public ItemDragCallback(List<?> items, BaseQuickAdapter adapter) {
        this.items = items;
        this.adapter = adapter;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Stops the parent from intercepting touches, so an enclosing scroller does not take over
        // the drag.
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        int adapterPosition = source.getAdapterPosition();
        int adapterPosition2 = target.getAdapterPosition();
        List<?> list = this.items;
        // Moves are applied one step at a time, e.g. dragging the first of [a, b, c] to the end
        // typically arrives as swap(0,1) giving [b, a, c], then swap(1,2) giving [b, c, a].
        Collections.swap(list, adapterPosition, adapterPosition2);
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        baseQuickAdapter.notifyItemMoved(adapterPosition, adapterPosition2);
        DragListener dragListener = this.dragListener;
        if (dragListener != null) {
            // Only an e0_2 whose field c holds an AddWeatherFragment can be set as listener; any
            // other DragListener fails on this cast.
            AddWeatherFragment.moveCity((AddWeatherFragment) ((e0_2) dragListener).c, adapterPosition, adapterPosition2);
        }
        // True tells ItemTouchHelper the move was applied, so it keeps tracking the dragged row at
        // its new slot.
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean isLongPressDragEnabled() {
        return this.longPressDragEnabled;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean isItemViewSwipeEnabled() {
        return super.isItemViewSwipeEnabled();
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // 仅允许上下拖动，不支持滑动
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    @RequiresApi(api = 23)
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    @RequiresApi(api = 21)
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }
}
