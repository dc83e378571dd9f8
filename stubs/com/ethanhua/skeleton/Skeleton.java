/* Stand-in for the unserved Skeleton (com.ethanhua.skeleton): entry point that builds a placeholder list for a RecyclerView, written from this project's calls. */
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public final class Skeleton {

    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
