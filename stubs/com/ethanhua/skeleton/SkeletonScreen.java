/* Stand-in for the unserved Skeleton (com.ethanhua.skeleton): a placeholder screen that can be shown and hidden, written from this project's calls. */
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
