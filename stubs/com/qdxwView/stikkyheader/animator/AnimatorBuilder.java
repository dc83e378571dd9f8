/* Stand-in for the unserved sticky-header library (com.qdxwView.stikkyheader): list of per-view header animations
   (fade to an alpha, move by an offset) played in proportion to how far the header has collapsed; written from
   this project's calls. */
package com.qdxwView.stikkyheader.animator;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimatorBuilder {

    private static class Step {
        final View view;
        final boolean fade;
        final float fromX;
        final float fromY;
        final float toX;
        final float toY;

        Step(View view, boolean fade, float fromX, float fromY, float toX, float toY) {
            this.view = view;
            this.fade = fade;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private final List<Step> steps = new ArrayList<Step>();

    public static AnimatorBuilder create() {
        return new AnimatorBuilder();
    }

    /** Fades view from its current alpha to fadeTo as the header collapses. */
    public AnimatorBuilder applyFade(View view, float fadeTo) {
        steps.add(new Step(view, true, view.getAlpha(), 0, fadeTo, 0));
        return this;
    }

    /** Moves view by (x, y) pixels from where it is as the header collapses. */
    public AnimatorBuilder applyTranslation(View view, float x, float y) {
        float fromX = view.getTranslationX();
        float fromY = view.getTranslationY();
        steps.add(new Step(view, false, fromX, fromY, fromX + x, fromY + y));
        return this;
    }

    void animate(float ratio) {
        for (Step step : steps) {
            if (step.fade) {
                step.view.setAlpha(step.fromX + (step.toX - step.fromX) * ratio);
            } else {
                step.view.setTranslationX(step.fromX + (step.toX - step.fromX) * ratio);
                step.view.setTranslationY(step.fromY + (step.toY - step.fromY) * ratio);
            }
        }
    }
}
