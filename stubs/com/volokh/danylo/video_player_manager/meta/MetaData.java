/* Stand-in for the unserved VideoPlayerManager (com.volokh.danylo.video_player_manager.meta): what a caller may attach to a playback, written from this project's calls. */
package com.volokh.danylo.video_player_manager.meta;

public interface MetaData {
}
