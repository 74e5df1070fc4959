/*
 * Lets the user take or choose a photo and turns the result into a Bitmap or a file path.
 * showPopupWindow or showPickerDialog offers the choices, the start methods launch the camera,
 * gallery or crop activity with request codes 1, 2 and 3, and the hosting Activity passes each
 * onActivityResult to decodeResult or resolveResultPath with the same isCrop flag. Two static
 * fields are shared: photoPath, written by the camera launchers and read for a requestCamera
 * result, and popupWindow, which the click listeners dismiss. A camera result must therefore
 * follow startCamera or startCameraWithPath in the same process, since a null photoPath makes new
 * File(null) throw.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quararex.dna.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPicker {
	
	public static final int requestCamera = 1;
	public static final int requestGallery = 2;
	public static final int requestCrop = 3;
	
	/**
	 * Holds the file the camera was told to write; stays null until a camera launch.
	 */
	private static String photoPath = null;
	
	/**
	 * Package-visible so the click listeners can dismiss it; each showPopupWindow call replaces
	 * it.
	 */
	static PopupWindow popupWindow;
	
	public static void showPopupWindow(Context context, View view, int contentView, boolean alpha) {
		LinearLayout view_take_photo_popup = null;
		// A contentView of 0 selects the default layout; a custom layout must also contain
		// take_camera, select_photos and cancel views, since bindPopupClicks sets listeners on
		// them without null checks.
		if(contentView == 0) {
			view_take_photo_popup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.take_picture_popup, null);
		}else {
			view_take_photo_popup = (LinearLayout) LayoutInflater.from(context).inflate(contentView, null);
		}
		
		//下面的第2、3个参数代表PopupWindow的宽度和高度
		popupWindow = new PopupWindow(view_take_photo_popup, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
		
		// A transparent background (color 0); together with setOutsideTouchable it lets a touch
		// outside close the popup on older platform versions.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		
		// Dims the whole Activity window to 60% opacity; the DismissAlphaListener set below
		// restores 1.0 using the same flag, so the two must stay in step.
		if (alpha && context instanceof Activity) {
			WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
			params.alpha = 0.6f;
			((Activity) context).getWindow().setAttributes(params);
		}
		
		// Listeners are bound only when the inflated view's context is an Activity; otherwise the
		// buttons stay inert.
		bindPopupClicks(view_take_photo_popup);
		
		// 设置PopupWindow关闭后的监听，以恢复背景为完全不透明
		popupWindow.setOnDismissListener(new DismissAlphaListener(alpha, context));
		
		//显示在父控件的下方，x、y偏移均为0
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * 显示选择拍照、相册的对话框
	 * 
	 * @param context
	 */
	public static void showPickerDialog(Context context, boolean isCrop, boolean alpha) {
		// A non-Activity context shows nothing. The list order fixes the indices
		// PhotoPickerListener receives: 0 is camera, 1 is gallery.
		if(context instanceof Activity) {
			List<String> list = new ArrayList<String>();
			list.add(context.getResources().getString(R.string.take_camera)); 
			list.add(context.getResources().getString(R.string.select_from_photos));
			GlobalPopup.showFooterPopup(context, list, isCrop, alpha, new PhotoPickerListener(context));
		}
	}
	
	private static void bindPopupClicks(View view) {
		Context context = view.getContext();
		if(context instanceof Activity) {
	        View button1 = view.findViewById(R.id.take_camera);
	        button1.setOnClickListener(new TakePhotoClickListener((Activity)context));
	        View button2 = view.findViewById(R.id.select_photos);
	        button2.setOnClickListener(new SelectPhotoClickListener((Activity)context));
	        View button3 = view.findViewById(R.id.cancel);
	        button3.setOnClickListener(new CancelClickListener());
		}
	}
	
	/**
	 * 拍摄或选图后对数据进行解析处理
	 * 
	 * @param activity
	 * @param requestCode
	 * @param data
	 * @return
	 */
	public static Bitmap decodeResult(Activity activity, boolean isCrop, int requestCode, Intent data) {
    	// With isCrop set and the crop started, the camera and gallery branches return null and the picture comes back
    	// on the later requestCrop result. Byte limits are 400 * 1024 = 409,600 when cropping and
    	// 1024 * 1024 = 1,048,576 otherwise.
    	Bitmap bitmap = null;
    	String path = null;
		switch (requestCode) {
		// Camera output goes to photoPath, set before launch; the result intent is not read for
		// this case.
		case PhotoPicker.requestCamera: 
			path = photoPath;
			Uri uri = Uri.fromFile(new File(photoPath));
			if(isCrop) {
				// If the crop activity cannot start, the photo is decoded directly with the
				// smaller crop limit instead of returning null.
				if(!startCrop(activity, uri)) {
					bitmap = BitmapUtils.decodeSampledByMaxSize(
							activity, path, 400 * 1024);
				}
			}else {
				bitmap = BitmapUtils.decodeSampledByMaxSize(
						activity, path, 1024 * 1024);
			}
			break;
		case PhotoPicker.requestGallery:
			// Gallery results carry a URI; cropping uses the URI itself, while decoding and EXIF
			// reading use the file path resolved from it.
			uri = data.getData();
			path = BitmapUtils.getFilePathFromUri(activity, uri);
			if(isCrop) {
				if(!startCrop(activity, uri)) {
					bitmap = BitmapUtils.decodeSampledByMaxSize(
							activity, path, 400 * 1024);
				}
			}else {
				bitmap = BitmapUtils.decodeSampledByMaxSize(
						activity, path, 1024 * 1024);
			}
			break;
		// The crop result is decoded from the URI's path and rotated by that file's own EXIF
		// angle, then returned at once so the trailing EXIF step on path is skipped.
		case PhotoPicker.requestCrop:
			uri = data.getData();
			if (uri != null) {
				bitmap = BitmapUtils.decodeSampledByMaxSize(activity, uri.getPath(), 400 * 1024);
				
				// 追加EXIF的角度信息
				int readExifRotation = BitmapUtils.readExifRotation(uri.getPath());
		        if (readExifRotation != 0) {
		        	bitmap = BitmapUtils.rotateBitmap(readExifRotation, bitmap);
		        }
		        
		        return bitmap;
			}
			break;
		}
		
		// 追加EXIF的角度信息
		if(isCrop && bitmap == null) {
			bitmap = null;
		}else {
			// Otherwise a nonzero angle read from the original camera or gallery file rotates the
			// decoded bitmap.
			int readExifRotation = BitmapUtils.readExifRotation(path);
	        if (readExifRotation != 0) {
	        	bitmap = BitmapUtils.rotateBitmap(readExifRotation, bitmap);
	        }
		}
        
        return bitmap;
    }
	
	/**
	 * 拍摄或选图后对数据进行解析处理
	 * 
	 * @param activity
	 * @param requestCode
	 * @param data
	 * @return
	 */
	public static String resolveResultPath(Activity activity, boolean isCrop, int requestCode, Intent data) {
		// Follows the same steps as decodeResult but returns only the file path; with isCrop set and the crop started
		// it returns null until the requestCrop result arrives.
		Bitmap bitmap = null;
    	String path = null;
    	String realPath = null;
		switch (requestCode) {
		case PhotoPicker.requestCamera: 
			path = photoPath;
			Uri uri = Uri.fromFile(new File(photoPath));
			if(isCrop) {
				if(!startCrop(activity, uri)) {
					bitmap = BitmapUtils.decodeSampledByMaxSize(
							activity, path, 400 * 1024);
				}
			}else {
				bitmap = BitmapUtils.decodeSampledByMaxSize(
						activity, path, 1024 * 1024);
			}
			break;
		case PhotoPicker.requestGallery:
			uri = data.getData();
			path = BitmapUtils.getFilePathFromUri(activity, uri);
			if(isCrop) {
				if(!startCrop(activity, uri)) {
					bitmap = BitmapUtils.decodeSampledByMaxSize(
							activity, path, 400 * 1024);
				}
			}else {
				bitmap = BitmapUtils.decodeSampledByMaxSize(
						activity, path, 1024 * 1024);
			}
			break;
		case PhotoPicker.requestCrop:
			uri = data.getData();
			if (uri != null) {
				// For requestCrop the crop output's own file path is the result.
				realPath = uri.getPath();
				bitmap = BitmapUtils.decodeSampledByMaxSize(activity, uri.getPath(), 400 * 1024);
				
				// 追加EXIF的角度信息
				int readExifRotation = BitmapUtils.readExifRotation(uri.getPath());
		        if (readExifRotation != 0) {
		        	bitmap = BitmapUtils.rotateBitmap(readExifRotation, bitmap);
		        }
		        
		        return realPath;
			}
			break;
		}
		
		// 追加EXIF的角度信息
		if(!isCrop || bitmap != null) {
			int readExifRotation = BitmapUtils.readExifRotation(path);
	        if (readExifRotation != 0) {
	        	bitmap = BitmapUtils.rotateBitmap(readExifRotation, bitmap);
	        }
	        realPath = path;
		}
        
        return realPath;
    }
	
	/**
	 * 根据URI读取相应的Bitmap
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static Bitmap decodeUri(Context context, Uri uri) {
		Bitmap bitmap = null;
		try {
			// Opens the URI read-only through the ContentResolver, so content URIs from the
			// gallery work as well as file URIs.
			ParcelFileDescriptor imageFile = context.getContentResolver().openFileDescriptor(uri, "r");
			FileDescriptor fileDescriptor = imageFile.getFileDescriptor();
			// Decodes at full size with no sampling, unlike the byte limits in decodeResult; any
			// IOException, including a missing file, is printed and yields null.
			bitmap = BitmapFactory.decodeFileDescriptor(
					fileDescriptor);
			imageFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * 启动照相
	 * @return
	 */
	public static boolean startCamera(Activity activity) {
		try {
			// A fresh temp file per launch; its absolute path is stored before the intent starts
			// so decodeResult can find the photo.
			photoPath = FileUtils.createTempImageFile().getAbsolutePath();
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
			// Any exception, such as failing to create the file or no camera activity, returns
			// false.
			activity.startActivityForResult(camera, PhotoPicker.requestCamera);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 启动指定路径照相
	 * @return
	 */
	public static boolean startCameraWithPath(Activity activity, String path) {
		try {
			// The caller's path replaces photoPath before launch, so the next requestCamera result
			// decodes that file.
			photoPath = path;
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
			activity.startActivityForResult(camera, PhotoPicker.requestCamera);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 启动相册
	 * @return
	 */
	public static boolean startGallery(Activity activity) {
		try {
			// The picked image's URI comes back as the result intent's data, which decodeResult
			// reads for requestGallery.
			activity.startActivityForResult(
					new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PhotoPicker.requestGallery);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
     * 启动指定页面裁剪图片
     *
     * @param uri
     */
    public static boolean startCrop(Activity activity, Uri uri) {
        try {
            // Requests a square crop (aspectX and aspectY 1) with the data returned in the result,
            // which arrives under requestCrop.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", true);
            intent.putExtra("scale", false);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("return-data", true);
            intent.putExtra("type", "avatar");
            intent.addCategory("com.quararex.common.dn.crop.CropImage");
            // A false return, for example when no activity handles this action, lets decodeResult
            // fall back to decoding the uncropped image.
            activity.startActivityForResult(intent, PhotoPicker.requestCrop);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
	
}
