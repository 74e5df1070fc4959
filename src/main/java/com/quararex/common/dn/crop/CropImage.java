package com.quararex.common.dn.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nornetia.fo.R;
import com.quararex.dna.utils.FileUtils;

import java.io.File;
import java.io.InputStream;

/**
 * The app's own crop screen, for PhotoPicker.startCrop (action com.android.camera.action.CROP with
 * this class's name as category). It shows the given picture cut to the largest centred part of
 * aspectX:aspectY (the whole picture without them), scaled to outputX x outputY when both are
 * given. 确定 saves it as a JPEG in the app's image folder and returns that file as the result's
 * data, and the picture itself as the "data" extra when return-data is set; 取消 returns nothing.
 */
public class CropImage extends Activity implements View.OnClickListener {

	private Bitmap cropped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dn_crop_image);
		Bitmap picture = null;
		try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
			picture = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (picture == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		cropped = crop(picture, getIntent());
		((ImageView) findViewById(R.id.crop_image_iv)).setImageBitmap(cropped);
		findViewById(R.id.crop_ok_btn).setOnClickListener(this);
		findViewById(R.id.crop_cancel_btn).setOnClickListener(this);
	}

	/** Example: 400x300 with aspect 1:1 keeps the centred 300x300 (x from 50). */
	static Bitmap crop(Bitmap picture, Intent intent) {
		int aspectX = intent.getIntExtra("aspectX", 0);
		int aspectY = intent.getIntExtra("aspectY", 0);
		int width = picture.getWidth();
		int height = picture.getHeight();
		if (aspectX > 0 && aspectY > 0) {
			if (width * aspectY > height * aspectX) {
				width = height * aspectX / aspectY;
			} else {
				height = width * aspectY / aspectX;
			}
		}
		Bitmap part = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
				(picture.getHeight() - height) / 2, width, height);
		int outputX = intent.getIntExtra("outputX", 0);
		int outputY = intent.getIntExtra("outputY", 0);
		return outputX > 0 && outputY > 0 ? Bitmap.createScaledBitmap(part, outputX, outputY, true) : part;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.crop_ok_btn) {
			File file = FileUtils.saveBitmap(cropped, FileUtils.generateFileName() + ".jpg");
			Intent result = new Intent().setData(Uri.fromFile(file));
			if (getIntent().getBooleanExtra("return-data", false)) {
				result.putExtra("data", cropped);
			}
			setResult(RESULT_OK, result);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
