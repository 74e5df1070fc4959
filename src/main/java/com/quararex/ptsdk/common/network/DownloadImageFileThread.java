/*
 * Downloads a URL into a local file on whatever thread calls run, and resumes from an offset when
 * the DownloadBean already records loaded bytes. start fetches the total size if it is unknown. It
 * then opens the file either fresh with FileOutputStream or at an offset with RandomAccessFile and
 * a Range header. It copies the body in 1024-byte chunks, updating bean.loadedSize and the
 * percentage progress as it goes. When it finishes, it posts SUCCESS or FAILED to a Handler, which
 * calls downloadSuccess or downloadFailure. pause, resume and cancel act through bean.enable, and
 * cancel also needs the task's Future set through setResult.
 */
package com.quararex.ptsdk.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.quararex.mcommon.notification.download.DownloadBean;
import com.quararex.mcommon.notification.download.DownloadFile;
import com.quararex.mcommon.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.concurrent.Future;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadImageFileThread implements DownloadFile.IDownloadProgress,Runnable 
{
	public String savePath;
	
	/**
	 * Null until setResult is called; cancel dereferences it.
	 */
	private Future<?> result;
	
	private DownloadBean bean;
	
	/**
	 * Ends the outer request loop in start once set.
	 */
	private boolean stop = false;
	
	private boolean hasError = false;
	
	/**
	 * Message codes for _handler: SUCCESS calls downloadSuccess and FAILED calls downloadFailure.
	 */
	private final int SUCCESS = 0;
	
	private final int FAILED = -1;
	
	public DownloadImageFileThread(DownloadBean downloadBean, Context context)
	{
		super();
		this.bean = downloadBean;
		this.context = context;
	}
	
	public Context context =  null;
	
	public ImageView iv =null;
	
	/**
	 * Returns the entity only for status 200. Any other status, and any exception including SSL
	 * errors, is printed and gives null. With isZip, the method only asks for gzip and does not
	 * decompress anything.
	 */
	public HttpEntity getHttpEntity(String netAddress, boolean isZip)
    throws Exception 
    {
        L.d("DownloadImageFileThread","getHttpEntity netAddress=" + netAddress + ",isZip=" + isZip);
		try {
			HttpGet httpGet = new HttpGet(netAddress);
			HttpClient httpClient = new DefaultHttpClient();
			if (isZip) {
				httpGet.addHeader("Accept-Encoding", "gzip");
			}
			HttpResponse response = httpClient.execute(httpGet);
			
			final int errorCode = response.getStatusLine().getStatusCode();
			if (errorCode != 200) 
			{
				throw new Exception("Network Exception, ErrorCode: "
						+ errorCode);
			}
			return response.getEntity();
		}
		catch(SSLException e1)
		{
		    e1.printStackTrace();		    
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Makes a full GET only to read Content-Length, then consumes the body. It returns -1 when the
	 * request fails, because the null entity throws inside the try, and a negative value when the
	 * server sends no length.
	 */
	private long getFileSize(DownloadBean downloadBean)
	{
		long size = -1;
		try 
		{
		    L.d("DownloadImageFileThread","getFileSize 01");
		    
		    L.d("DownloadImageFileThread","getFileSize url=" + downloadBean.url);
			HttpEntity entity = getHttpEntity(downloadBean.url, false);
			size = entity.getContentLength();
			entity.consumeContent();
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
	
	/**
	 * Each pass of the outer loop makes one request. Every pass that gets past the copy, or fails,
	 * sets stop, so the loop runs again only when the response gives no stream.
	 */
	public void start(DownloadBean downloadBean)
	{	
		FileOutputStream fos = null;
		RandomAccessFile raf = null;
		int responseCode = 0;
		boolean isSuccess = false;
		
		L.d("DownloadImageFileThread","start 00 stop=" + stop);
		
		// Clearing stop lets a later call to start run again after an earlier download has ended.
		stop = false;
		
		while(!stop)
		{
		    L.d("DownloadImageFileThread","start 001");
		    InputStream is = null;
			try 
			{
				// an I/O failure while preparing the request is logged and ends the download as a failure
				try
				{
				    L.d("ImageViewHelper","start 002 downloadBean.size"+downloadBean.size);
					// A size of zero or less triggers a separate length request, and if that
					// request fails the size stays -1.
					if (downloadBean.size <= 0)
					{
						downloadBean.size = getFileSize(downloadBean);
					}
					L.d("DownloadImageFileThread","start 01");
					HttpGet httpGet = new HttpGet(downloadBean.url);
					HttpClient httpClient = new DefaultHttpClient();
		
					// A loadedSize of zero or less means a fresh download: missing parent
					// directories and the file are created, and FileOutputStream truncates any
					// existing content.
					if (downloadBean.loadedSize <= 0)
					{
					    if(fos == null)
						{
							L.d("ImageViewHelper","start 03"); //create file
							File f = new File(downloadBean.savePath);
							if(f.getParentFile().exists() == false)
							{
								f.getParentFile().mkdirs();
							}
							if (f.exists() == false) {
							    
							    L.d("ImageViewHelper","start 04");
								f.createNewFile();
							}
							fos = new FileOutputStream(f);
						}
					} else
					{
					    
					    L.d("ImageViewHelper","start 02");//http range setting
						// For example, loadedSize 4096 and size 10000 give the header
						// bytes=4096-9999.
						httpGet.addHeader("Range",
								("bytes=" + downloadBean.loadedSize + "-" + (downloadBean.size - 1)));
						
						if(raf == null)
						{
							raf = new RandomAccessFile(downloadBean.savePath, "rw");
							// Pre-sizes the file to the full total length before any chunk is
							// written at its offset.
							raf.setLength(downloadBean.size);
						}
					}
		
					responseCode = 0;
					HttpResponse response = httpClient.execute(httpGet);
					responseCode = response.getStatusLine().getStatusCode();
					
					L.d("DownloadImageFileThread","start 05 responseCode=" + responseCode);
		
					// Only statuses 200 to 207 are read; 206 is the reply a server gives to a
					// Range request.
					switch(responseCode)
					{
					case 200: 
					case 201: 
					case 202: 
					case 203: 
					case 204: 
					case 205: 
					case 206: 
					case 207: 
						is = response.getEntity().getContent();
						break;
					default:
						is = null;
						// A status outside 200-207 ends the download. The return below closes the
						// streams in finally and posts failure.
						stop = true;
						hasError = true;
						break;
					}
					
					if(stop)
					{
						SendFailed();
						return;
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
					throw e;
				}
				
				// A null stream retries with a new request. The finally block has already closed
				// and nulled the files by then, so they are reopened, and a fresh download
				// truncates its file again.
				if(is == null)
				{
					continue;
				}
				
				L.d("DownloadImageFileThread","start 06 responseCode=" + responseCode);
				byte[] data = new byte[1024];
				int size = -1;
				int progress = 0;
				while (true) 
				{
					size = is.read(data, 0, data.length);
				    L.d("DownloadImageFileThread","start 07 size=" + size);
				    
				    if(size != -1)
				    {
						if(fos != null)
						{
							fos.write(data, 0, size);
						}
						else if(raf != null)
						{
							// Seeking to loadedSize before each write puts every chunk at its
							// absolute offset.
							raf.seek(downloadBean.loadedSize);
							raf.write(data, 0, size);
						}
						
						downloadBean.loadedSize += size;
						// For example, loadedSize 5120 of size 10240 gives 5120*100/10240 = 50.
						// downloadProgress is called only when this whole percentage changes, not
						// on every chunk.
						int curProgress = (int) (downloadBean.loadedSize * 100 / downloadBean.size);
						if(curProgress != progress)
						{
						    progress = curProgress;
						    downloadProgress(progress);
						}
				    }
					
					// The loop continues only while data arrives, stop is unset and the bean is
					// enabled. End of stream and a pause both end the download; only the end of
					// stream marks it as success.
					if ((size > -1) && !stop && downloadBean.enable) {
						continue;
					}
					stop = true;
					isSuccess = size == -1;
					L.d("DownloadImageFileThread","start 081 ");
					break;
				}
	
			} catch (SocketTimeoutException e) 
			{
				stop = true;
				hasError = true;
			} catch (IOException e) 
			{
				stop = true;
				hasError = true;
			} catch (Exception e) 
			{
				stop = true;
				hasError = true;
			}finally 
			{
			    // Runs after every pass, including the early return and continue. Nulling the
			    // streams makes the next pass open them again.
			    L.d("DownloadImageFileThread","start 08 ");
				try 
				{
					if (is != null) 
					{
						is.close();
					}
					if (fos != null) 
					{
						fos.close();
						fos = null;
					}
					
					if (raf != null)
					{
						raf.close();
						raf = null;
					}
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			
			// Reached only with stop already true, so the outer loop exits after posting the
			// result.
			if(isSuccess)
			{
				SendSuccess();
			}
			else
			{
				SendFailed();	
			}
			
			L.d("DownloadImageFileThread","start 09 ");
		}
	}
	
	/**
	 * The Handler is created with the object, so it binds to the constructing thread's Looper and
	 * its callbacks run there rather than on the download thread. That thread needs a Looper.
	 * After the first SUCCESS or FAILED, _handler is nulled, so later Send calls are dropped.
	 */
	Handler _handler = new Handler() 
    {
        public void handleMessage(Message msg) 
        {	
            switch (msg.what) {
            case FAILED:
                downloadFailure();
                _handler = null;
                break;
            case SUCCESS:
                downloadSuccess();
                _handler = null;
                break;
            default:
                break;
            }
        }
    };
    
    private void SendSuccess()
    {
        Message msg = new Message();
        msg.what = SUCCESS;
        if(_handler != null){
            _handler.sendMessage(msg);
        }
    }
    
    private void SendFailed()
    {
        Message msg = new Message();
        msg.what = FAILED;
        if(_handler != null){
            _handler.sendMessage(msg);
        }
    }
	
	@Override
	public void run() 
	{
		System.out.println("begin download");
		// Downloads into the bean passed to the constructor.
		start(bean);
		Log.d("DownloadImageFileThread","run");
	}
	
	public void pause()
	{
		// The read loop sees this after its next chunk and ends the download. It posts FAILED
		// because the stream had not reached its end, and loadedSize keeps the offset for a later
		// Range request.
		bean.enable = false;
		
		Log.d("DownloadImageFileThread","pause");
	}
	
	public void resume()
	{
		// Only sets the flag; no transfer restarts unless start or run is called again.
		bean.enable = true;
		
		Log.d("DownloadImageFileThread","resume");
	}
	
	public void cancel()
	{
		bean.enable = false;		
		// setResult must have been called before this; cancel(true) may interrupt the running
		// task.
		result.cancel(true);
		Log.d("DownloadImageFileThread","cancel");
	}

	public Future<?> getResult() {
		return result;
	}

	public void setResult(Future<?> result) {
		this.result = result;
		Log.d("DownloadImageFileThread","setResult");
	}

	@Override
	public void downloadProgress(int progress) 
	{
		Log.d("DownloadImageFileThread","downloadProgress progress="+progress);
	}

	@Override
	public void downloadSuccess() 
	{
		Log.d("DownloadImageFileThread","downloadSuccess ");
	}

	@Override
	public void downloadFailure() 
	{
		Log.d("DownloadImageFileThread","downloadFailure ");
	}
}
