/*
 * Shows one image full-screen with drag, pinch-zoom and tap-to-close. The source position and size
 * from the intent go to the SmoothImageView. Universal Image Loader shows the large image at once
 * if the disk cache already holds displayUrl; otherwise it loads the default URL first. Each touch
 * gesture rebuilds `matrix` from the `savedMatrix` snapshot taken when the gesture starts. After
 * every event the matrix is applied, its scale is clamped and the image is re-centred; bounds work
 * is skipped while `bitmap` is null.
 */
package com.quararex.dna.imageviewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.actionbarsherlock.app.ActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quararex.dna.main.BaseActivity;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.dna.R;
import com.quararex.dna.widgets.SmoothImageView;

import java.io.File;

public class ImageZoomDialog extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	public static String TAG = ImageZoomDialog.class.getName();

	/**
	 * The two zoom factors are reciprocals (1.25 × 0.8 = 1), so one zoom in followed by one zoom
	 * out restores the scale, up to float rounding.
	 */
	private static final double ZOOM_IN_FACTOR = 1.25;

	private static final double ZOOM_OUT_FACTOR = .8;

	private Button zoomOutButton;

	private Button zoomInButton;

	SmoothImageView imageView;

	Activity activity2;

	boolean loaded;

	Bitmap bitmap;

	String imgUrl;

	String displayUrl;

	String fileName;

	private ViewSwitcher viewSwitcher;

	/**
	 * Thumbnail position and size read from the intent extras; each defaults to 0 when the extra
	 * is absent.
	 */
	private int locationX, locationY, imageWidth, imageHeight;

	View rootView;

	Button saveButton;
	/** 这个矩阵负责对图片进行缩放和位移 */
	Matrix matrix = new Matrix();
	/** 触摸开始时保存的矩阵 */
	Matrix savedMatrix = new Matrix();
	// 两个点的坐标
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing when the second finger went down; pinch scale is the current spacing divided
	 * by this value.
	 */
	float oldDistance = 1f;
	// 图片缩小的最小倍数
	float minScale;
	private Bitmap scaledBitmap;
	/**
	 * Cumulative button-zoom scale, always applied to the unscaled `bitmap` rather than to the
	 * previous result.
	 */
	private float scaleX = 1f;
	private float scaleY = 1f;
	private int savedMode = NONE;
	/**
	 * Movement in pixels below which a release counts as a tap; it is also the minimum finger
	 * spacing for a pinch move.
	 */
	static final float TOUCH_SLOP = 10;
	DisplayMetrics dm;

	File cacheFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_image_zoom_dialog);
		activity2 = this;
		// initViews must run first because initFromIntent calls methods on `imageView`, which is
		// null until it is looked up.
		initViews();
		initFromIntent();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			Handler mHandler = new Handler();
			// Each time the window regains focus, another runnable is posted to run 1000 ms later.
			mHandler.postDelayed(new ShowBlackBackgroundRunnable(this), 1000);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("file_name", fileName);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		fileName = savedInstanceState.getString("file_name");
	}

	private void initViews() {
		dm = new DisplayMetrics();
		// The display size filled in here is the screen box used by every fit and centring
		// calculation.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		rootView = findViewById(R.id.root_rl);
		imageView = (SmoothImageView) findViewById(R.id.imagezoomdialog_image2);
		imageView.setOnTouchListener(this);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.imagezoomdialog_view_switcher);
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setVisibility(View.GONE);
		saveButton.setOnClickListener(new SaveClickListener(this));

	}

	private void initFromIntent() {
		String defImgUrl = getIntent().getStringExtra("def_img_url");
		imgUrl = getIntent().getStringExtra("img_url");

		displayUrl = imgUrl;
		// A null or blank URL falls back to a drawable URI, so the cache lookup always has a key.
		if (displayUrl == null || "".equals(displayUrl.trim())) {
			displayUrl = "drawable://" + R.drawable.global_pic_bg;
		}

		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);
		imageWidth = getIntent().getIntExtra("width", 0);
		imageHeight = getIntent().getIntExtra("height", 0);

		imageView.setOriginalInfo(imageWidth, imageHeight, locationX, locationY);
		imageView.transformIn();

		loadImage(defImgUrl, false);

	}

	private void loadImage(String defImgUrl, boolean display) {

		ImageLoader imageLoader = ImageLoader.getInstance();

		// Cache lookup keyed by displayUrl; a null result or a missing file sends loading down the
		// default-image path.
		cacheFile = imageLoader.getDiskCache().get(displayUrl);

		// 已缓存的大图直接显示，否则先加载默认图
		if (null != cacheFile && cacheFile.exists()) {
			finishLoading(displayUrl);
			return;
		}

		imageLoader.displayImage(defImgUrl, imageView, new ImageLoadingListener(this, defImgUrl, display));
	}

	void finishLoading(final String url) {

		ImageLoader imageLoader = ImageLoader.getInstance();

		// cacheOnDisk(true) stores the large image, so the next open of the same URL takes the
		// early branch in loadImage.
		imageLoader.displayImage(url, imageView, new DisplayImageOptions.Builder().cacheOnDisk(true)
				.build(), new BigImageLoadListener(this, url));

	}

	private void zoomOut() {
		int orgWidth = bitmap.getWidth();
		int orgHeight = bitmap.getHeight();

		// Each press compounds the factor; for example, two presses give 0.8 × 0.8 = 0.64.
		scaleX = (float) (scaleX * ZOOM_OUT_FACTOR);
		scaleY = (float) (scaleY * ZOOM_OUT_FACTOR);

		Matrix m = new Matrix();
		m.postScale(scaleX, scaleY);

		// Rebuilding from the original `bitmap` each time means repeated zooms do not stack
		// resampling losses.
		scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, orgWidth, orgHeight, m, true);
		imageView.setImageBitmap(scaledBitmap);
	}

	private void zoomIn() {
		// Any exception leaves the previously shown bitmap on screen.
		try {
			int orgWidth = bitmap.getWidth();
			int orgHeight = bitmap.getHeight();

			scaleX = (float) (scaleX * ZOOM_IN_FACTOR);
			scaleY = (float) (scaleY * ZOOM_IN_FACTOR);

			Matrix m = new Matrix();
			m.postScale(scaleX, scaleY);

			scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, orgWidth, orgHeight, m, true);
			imageView.setImageBitmap(scaledBitmap);
		} catch (Exception e) {
		}
	}

	// 0 no touch
	static final int NONE = 0;
	// 1 drag
	static final int DRAG = 1;
	// 2 zoom
	static final int ZOOM = 2;
	int touchMode = NONE;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// This local shadows the field; the tap-to-close branch uses `this.imageView` to reach the
		// SmoothImageView.
		ImageView imageView = (ImageView) v;
		// 多点触控的关键：onTouch中，得到event的Action用event.getAction() & MotionEvent.ACTION_MASK)
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Snapshot taken so that each move is applied relative to the touch start instead of
			// accumulating per event.
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			// 拖动
			ToastUtils.log(TAG, "mode=DRAG");
			touchMode = DRAG;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = getFingerSpacing(event);
			ToastUtils.log(TAG, "oldDist=" + oldDistance);
			// A pinch starts only when the fingers are more than 10 px apart, which keeps the
			// later divisor away from near-zero values.
			if (oldDistance > 10f) {
				savedMatrix.set(matrix);
				midPoint(midPoint, event);
				// 缩放
				touchMode = ZOOM;
				ToastUtils.log(TAG, "mode=ZOOM");
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// 几乎没有移动的单击关闭页面
			if (touchMode == DRAG && (Math.abs(event.getX() - startPoint.x) < TOUCH_SLOP && Math.abs(event.getY() - startPoint.y) < TOUCH_SLOP)) {
				this.imageView.transformOut();
				finish();
				this.activity2.overridePendingTransition(0, 0);
			}
			touchMode = NONE;
			ToastUtils.log(TAG, "mode=NONE");
			break;

		case MotionEvent.ACTION_MOVE:
			if (touchMode == DRAG) {
				matrix.set(savedMatrix);
				// The total offset from the start point is used; for example, a finger moving from
				// (100,100) to (130,90) translates the snapshot by (30,-10).
				matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
			} else if (touchMode == ZOOM) {
				float newDist = getFingerSpacing(event);
				ToastUtils.log(TAG, "newDist=" + newDist);
				if (newDist > TOUCH_SLOP) {
					matrix.set(savedMatrix);
					// For example, fingers going from 100 px to 200 px apart double the snapshot's
					// scale around the pinch midpoint.
					float tScale = newDist / oldDistance;
					matrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		imageView.setImageMatrix(matrix);

		checkScaleBounds();

		return true;
	}

	/** 限制最大最小缩放比例，自动居中 */
	final void checkScaleBounds() {
		float[] p = new float[9];
		matrix.getValues(p);

		if (touchMode == ZOOM) {

			// Below the minimum, the whole matrix becomes a pure scale with its translation
			// dropped; centerImage then repositions it.
			if (p[Matrix.MSCALE_X] < minScale) {

				matrix.setScale(minScale, minScale);

			}

			// Beyond 10×, the matrix reverts to the snapshot from the start of the gesture.
			if (p[Matrix.MSCALE_X] > 10) {
				matrix.set(savedMatrix);
			}
		}
		centerImage();
	}

	/** 图片铺满宽度 */
	final void fitWidth() {
		if (bitmap != null) {
			// Example: a 540 px wide bitmap on a 1080 px screen gives minScale 2.
			minScale = (float) dm.widthPixels / (float) (bitmap.getWidth());
			matrix.postScale(minScale, minScale);
		}
	}

	/** 图片适合屏幕 */
	private void fitToScreen() {
		if (bitmap != null) {
			// 如果图片比窗口大，就缩小它
			if (bitmap.getWidth() >= dm.widthPixels) {
				minScale = (float) dm.widthPixels / (float) (bitmap.getWidth());
			} else {
				minScale = 1f;// 1不变,小于1缩小图片
			}
			if (minScale < 1.0) {
				matrix.postScale(minScale, minScale);
			}
		}
	}

	/** 居中 */
	private void centerImage() {
		fitToBounds(true, true);
	}

	/**
	 * Maps the bitmap rectangle through the matrix to find its on-screen box. A dimension smaller
	 * than the screen is centred; a larger one has any edge gap closed. Example: width 540 with
	 * left 100 on a 1080 px screen gives deltaX = 270 − 100 = 170.
	 */
	protected void fitToBounds(boolean horizontal, boolean vertical) {
		float deltaX = 0;
		float deltaY = 0;

		if (bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.set(this.matrix);
			RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			matrix.mapRect(rectF);

			float height = rectF.height();// 缩放后高
			float width = rectF.width();// 缩放后宽

			if (vertical) {
				int screenHeight = dm.heightPixels;
				if (height < screenHeight) {
					deltaY = (screenHeight - height) / 2 - rectF.top;
				} else if (rectF.top > 0) {
					deltaY = -rectF.top;
				} else if (rectF.bottom < screenHeight) {
					// The bottom gap is measured against the view height, not the screen height.
					deltaY = imageView.getHeight() - rectF.bottom;
				}
			}

			if (horizontal) {
				int screenWidth = dm.widthPixels;
				if (width < screenWidth) {
					deltaX = (screenWidth - width) / 2 - rectF.left;
				} else if (rectF.left > 0) {
					deltaX = -rectF.left;
				} else if (rectF.right < screenWidth) {
					deltaX = screenWidth - rectF.right;
				}
			}
			// 上下左右移动
			this.matrix.postTranslate(deltaX, deltaY);
		}
	}

	/** 触碰两点间距离 */
	@SuppressLint("NewApi")
	private float getFingerSpacing(MotionEvent event) {
		// Reads pointers 0 and 1, so it is called only while at least two fingers are down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/** 取手势中心点 */
	@SuppressLint("NewApi")
	private void midPoint(PointF point, MotionEvent event) {
		// Example: fingers at (100,200) and (300,400) give a midpoint of (200,300).
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by identity against the fields.
		if (v == zoomInButton) {
			zoomIn();
		} else if (v == zoomOutButton) {
			zoomOut();
		}

	}

	@Override
	public void setupActionBar(ActionBar actionBar) {
		if (null != actionBar) {
			actionBar.hide();
		}
	}

}
