package com.quararex.ptsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quararex.mcommon.util.ResourceHelper;
import com.quararex.mcommon.notification.download.DownloadBean;
import com.quararex.mcommon.util.L;
import com.quararex.ptsdk.common.network.DownloadImageFileThread;

import java.io.File;
import java.util.UUID;

/**
 * Shows a fixed drawable when the URL is empty; otherwise downloads in the background to a file of
 * its own per call and decodes it into the view on success.
 */
public class ImageViewHelper {
	
	static Bitmap mBitMap;
	
	public static void show(final ImageView iv, final Context context, String url) {
		
		L.d("ImageViewHelper", "show url="+url);
		
		if(TextUtils.isEmpty(url)) {
			iv.setImageResource(ResourceHelper.getId(context, "R.drawable.ptsdk_icon_delete"));
			
			L.d("ImageViewHelper", "show 02 url="+url);
			
		} else {
			
			String path = "";
			try {
				// Every call writes to its own file, deleted once the download ends; if the path
				// cannot be built, the download still starts.
				path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/examplecorp/temp/check_" + UUID.randomUUID().toString() + ".jpg";
				final File file = new File(path);
				if(file!=null && file.exists()) {
					file.delete() ;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			final DownloadBean bean = new DownloadBean("", url, path);
			final String savePath = path;
			DownloadImageFileThread downloadThread = new DownloadImageFileThread(bean, context) {
				
				/* (non-Javadoc)
				 * @see com.quararex.ptsdk.common.network.DownloadImageFileThread#downloadSuccess()
				 */
				@Override
				public void downloadSuccess() {
					super.downloadSuccess();
					L.d("DownloadImageFileThread", "downloadSuccess ");
					try {
						// context, savePath and iv here are the inherited thread fields
						if(context!=null && savePath!=null && savePath.length()!=0) {
							// Each call overwrites the one static bitmap; a failed decode leaves
							// the view unchanged.
							mBitMap = BitmapFactory.decodeFile(savePath);
							new File(savePath).delete();
							if(mBitMap!=null) {
								iv.setImageBitmap(mBitMap);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}catch (Throwable e) {
						e.printStackTrace();
					}
					
				}

				@Override
				public void downloadFailure() {
					super.downloadFailure();
					new File(savePath).delete();
				}
			};
			// downloadSuccess reads these inherited fields, so they must be set before the thread
			// starts.
			downloadThread.context = context;
			downloadThread.savePath = savePath;
			downloadThread.iv = iv;
			new Thread(downloadThread).start();
		}
		
		
	}

}
