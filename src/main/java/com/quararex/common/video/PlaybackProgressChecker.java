/*
 * Polls the host's video view every 250 ms through the host handler until playback has begun, then
 * hides the loading view and stops reposting.
 */
package com.quararex.common.video;

import android.view.View;

// call back to check the video progress
class PlaybackProgressChecker implements Runnable{
	
	final VideoPlayer host;

	PlaybackProgressChecker(VideoPlayer host){
		this.host = host;
	}
	
	@Override
	public void run() {
		if(host.videoView.isPlaying()) {
			host.loadingView.setVisibility(View.GONE);
		} else host.handler.postDelayed(host.progressChecker, 250);
	}
}
