/*
 * Download progress listener that only logs its progress, success and failure callbacks; none of
 * its methods read its public context, savePath and iv fields.
 */
package com.quararex.ptsdk.common.network;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.quararex.mcommon.notification.download.DownloadFile;

public class DownloadImageFile implements DownloadFile.IDownloadProgress 
{

    public Context context =  null;
	public String savePath;

	
	public ImageView iv =null;
	
	@Override
	public void downloadProgress(int arg0) 
	{
		Log.d("DownloadImageFile","downloadProgress arg0=" + arg0);
	}

	@Override
	public void downloadSuccess() 
	{
		Log.d("DownloadImageFile","downloadSuccess ");
	}

	@Override
	public void downloadFailure() 
	{
		Log.d("DownloadImageFile","downloadFailure");
		
	}

}
