/* Stand-in for the unserved Skeleton (com.ethanhua.skeleton): while shown, the RecyclerView lists `count` copies of a
 * placeholder layout (pulsing when shimmer is on); hide() puts the real adapter back, written from this project's calls. */
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final PlaceholderAdapter placeholderAdapter;
    private final boolean frozen;
    private boolean showing;

    private final RecyclerView.OnItemTouchListener blockTouches = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.adapter;
        frozen = builder.frozen;
        placeholderAdapter = new PlaceholderAdapter(builder);
    }

    @Override
    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        recyclerView.setAdapter(placeholderAdapter);
        if (frozen) {
            recyclerView.addOnItemTouchListener(blockTouches);
        }
    }

    @Override
    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        recyclerView.removeOnItemTouchListener(blockTouches);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter adapter;
        private boolean shimmer = true;
        private boolean frozen;
        private int duration = 1000;
        private int count = 10;
        /**
         * Stays 0 unless load() is called; the real Skeleton uses a bundled default item layout
         * instead.
         */
        private int layoutRes;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.adapter = recyclerView.getAdapter();
        }

        /** The real adapter, put back by hide(). */
        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** Kept for the callers: the pulse has no direction. */
        public Builder angle(int angle) {
            return this;
        }

        /** When true the placeholder list cannot be scrolled or tapped. */
        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        /** Length of one pulse in ms. */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** Kept for the callers: the placeholders keep the colours of their layout. */
        public Builder color(@ColorRes int colorRes) {
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final int count;
        private final boolean shimmer;
        private final int duration;
        private final Map<RecyclerView.ViewHolder, ObjectAnimator> pulses = new HashMap<>();

        PlaceholderAdapter(Builder b) {
            layoutRes = b.layoutRes;
            count = b.count;
            shimmer = b.shimmer;
            duration = b.duration;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (shimmer) {
                // Unlike the real sweeping shimmer, the whole item fades between full and 0.4
                // opacity; each half takes duration / 2 ms, so the default 1000 gives 500 ms down
                // and 500 ms back, and a duration under 2 still yields 1 ms.
                ObjectAnimator pulse = ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 1f, 0.4f);
                pulse.setDuration(Math.max(1, duration / 2));
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                pulse.start();
                pulses.put(holder, pulse);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            ObjectAnimator pulse = pulses.remove(holder);
            if (pulse != null) {
                pulse.cancel();
                holder.itemView.setAlpha(1f);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
