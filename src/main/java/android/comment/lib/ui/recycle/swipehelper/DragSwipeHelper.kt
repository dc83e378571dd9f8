package android.comment.lib.ui.recycle.swipehelper

import android.comment.lib.ui.recycle.adapter.MJBaseAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag to reorder the items of an MJBaseAdapter; the adapter's own list is reordered.
 * Swiping is off. Event.onStart runs when a drag begins, Event.onFinish when the item is dropped.
 */
class DragSwipeHelper<T> : ItemTouchHelper.Callback() {

    /**
     * Null until attachDragRecyclerView runs; until then onMove refuses every move.
     */
    private var adapter: MJBaseAdapter<T>? = null
    private var event: Event? = null

    fun attachDragRecyclerView(recyclerView: RecyclerView, adapter: MJBaseAdapter<T>) {
        this.adapter = adapter
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    fun setEvent(event: Event) {
        this.event = event
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Grids move in all four directions, lists only up and down.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // The swipe flags are 0, so onSwiped is never called.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = adapter ?: return false
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // A holder being removed or not yet laid out reports NO_POSITION. Refusing the move keeps
        // -1 out of the list index.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        // resources is the adapter's live list, so moving an item in it reorders the data itself.
        @Suppress("UNCHECKED_CAST")
        (adapter.resources as MutableList<T>).let { it.add(to, it.removeAt(from)) }
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // This fires once per pickup. The idle state after the drop also comes through here, but
        // it is not reported.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            event?.onStart()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // MJBaseAdapter binds click positions at bind time; rebinding makes taps match the new order.
        adapter?.notifyDataSetChanged()
        event?.onFinish()
    }

    interface Event {
        fun onStart()
        fun onFinish()
    }
}
