/* Stand-in for the unserved VideoPlayerManager (com.volokh.danylo.video_player_manager.manager): keeps at most one
 * VideoPlayerView playing, written from this project's calls. */
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public class VideoPlayerManager<T extends MetaData> {

    private VideoPlayerView currentView;

    /** Stops whatever plays and plays url on view; metaData may be null. */
    public void playNewVideo(T metaData, VideoPlayerView view, String url) {
        stopAnyPlayback();
        currentView = view;
        view.play(url);
    }

    public void stopAnyPlayback() {
        if (currentView != null) {
            currentView.stop();
            currentView = null;
        }
    }
}
