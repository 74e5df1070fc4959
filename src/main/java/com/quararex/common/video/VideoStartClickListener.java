/*
 * Starts playback of the host's saved URI at its saved position when a dialog button is clicked.
 * Before that, it decides whether to show the loading view and start the progress poll.
 */
package com.quararex.common.video;

import android.content.DialogInterface;
import android.view.View;

// dialog click listener that starts playback at the saved position
class VideoStartClickListener implements DialogInterface.OnClickListener {
	
	final VideoPlayer host;
	
	VideoStartClickListener(VideoPlayer host) {
		this.host = host;
	} 

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String scheme = host.videoUri.getScheme();
		// The comparison ignores case, so "HTTP" shows the loader. A null scheme matches neither
		// string, so its loading view is hidden at once and no polling starts.
		if(!"http".equalsIgnoreCase(scheme) && !"".equalsIgnoreCase(scheme)) {
			host.loadingView.setVisibility(View.GONE);
		} else {
			host.loadingView.setVisibility(View.VISIBLE);
			host.handler.postDelayed(host.progressChecker, 0);
		}

		host.videoView.setVideoURI(host.videoUri);
		host.videoView.seekTo(host.seekPosition);
		host.videoView.start();		
	}
}
