/* Stand-in for the unserved CY FlowLayout (com.cy.cyflowlayoutlibrary): supplies and binds the item views of a FlowLayout,
 * written from this project's calls. It has no public getData()/setData(): a Kotlin subclass declares `var data`. */
package com.cy.cyflowlayoutlibrary;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public abstract class FlowLayoutAdapter<T> {

    private final List<T> items;
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(List<T> list) {
        this.items = list;
    }

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract void onItemClick(int position, T bean);

    public abstract int getItemLayoutID(int position, T bean);

    /** Rebuilds the item views of the FlowLayout showing this adapter. */
    public void notifyDataSetChanged() {
        if (flowLayout != null) {
            flowLayout.populate();
        }
    }

    void attach(FlowLayout layout) {
        flowLayout = layout;
    }

    int count() {
        return items == null ? 0 : items.size();
    }

    View createView(ViewGroup parent, final int position) {
        final T bean = items.get(position);
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutID(position, bean), parent, false);
        bindDataToView(new ViewHolder(view), position, bean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, bean);
            }
        });
        return view;
    }

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public void setText(int id, String text) {
            TextView view = getView(id);
            view.setText(text);
        }
    }
}
