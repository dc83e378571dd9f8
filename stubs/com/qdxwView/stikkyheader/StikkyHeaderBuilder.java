/* Stand-in for the unserved sticky-header library (com.qdxwView.stikkyheader): builds a StikkyHeaderListView for a
   ListView and a header view laid over the list's top; written from this project's calls. */
package com.qdxwView.stikkyheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.qdxwView.stikkyheader.animator.HeaderStikkyAnimator;

public class StikkyHeaderBuilder {

    private final ListView listView;
    private View header;
    private int minHeight = 0;
    private HeaderStikkyAnimator animator;

    private StikkyHeaderBuilder(ListView listView) {
        this.listView = listView;
    }

    public static StikkyHeaderBuilder stickTo(ListView listView) {
        return new StikkyHeaderBuilder(listView);
    }

    /** The header is the view with this id inside the given ViewGroup. */
    public StikkyHeaderBuilder setHeader(int id, ViewGroup view) {
        header = view.findViewById(id);
        return this;
    }

    public StikkyHeaderBuilder setHeader(View header) {
        this.header = header;
        return this;
    }

    /** Height the header keeps once the list has scrolled it up as far as it goes. */
    public StikkyHeaderBuilder minHeightHeader(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    public StikkyHeaderBuilder animator(HeaderStikkyAnimator animator) {
        this.animator = animator;
        return this;
    }

    public StikkyHeaderListView build() {
        return new StikkyHeaderListView(listView, header, minHeight, animator);
    }
}
