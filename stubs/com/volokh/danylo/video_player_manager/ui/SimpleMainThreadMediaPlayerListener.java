/* Stand-in for the unserved VideoPlayerManager (com.volokh.danylo.video_player_manager.ui): playback callbacks on the main
 * thread, each doing nothing until overridden, written from this project's calls. */
package com.volokh.danylo.video_player_manager.ui;

public class SimpleMainThreadMediaPlayerListener {

    public void onVideoPreparedMainThread() {
    }

    public void onVideoCompletionMainThread() {
    }

    public void onVideoStoppedMainThread() {
    }
}
