/* Stand-in for the unserved sticky-header library (com.qdxwView.stikkyheader): base of the header animators; a
   subclass says in getAnimatorBuilder() which header views fade or move, and they are driven by how far the
   header has collapsed; written from this project's calls. */
package com.qdxwView.stikkyheader.animator;

import android.view.View;

public abstract class HeaderStikkyAnimator {

    private View header;
    private AnimatorBuilder animatorBuilder;

    public abstract AnimatorBuilder getAnimatorBuilder();

    public View getHeader() {
        return header;
    }

    /** Called once the header is known; builds the subclass's animations. */
    public void setupAnimator(View header) {
        this.header = header;
        animatorBuilder = getAnimatorBuilder();
    }

    /** ratio: 0 with the header fully shown, 1 with it collapsed as far as it goes. */
    public void onScroll(float ratio) {
        if (animatorBuilder != null) {
            animatorBuilder.animate(ratio);
        }
    }
}
