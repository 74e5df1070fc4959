/*
 * Fragment that shows one image full screen, chosen by the index and URL in its arguments. Loading
 * starts once, the first time the fragment is visible after its views exist. Remote GIFs are
 * downloaded on a worker thread, local GIFs are decoded in place, and everything else goes through
 * Universal Image Loader. The listener classes in this package read and write the package-private
 * fields directly (view, matrix, saved matrix, points, mode and image size), so the matrix is the
 * state shared by fitting, centering, dragging and pinch zoom. saveImage writes either the raw GIF
 * bytes or the decoded bitmap to a file.
 */
package com.quararex.dna.imageviewer;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quararex.dna.R;
import com.quararex.dna.main.BaseFragment;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.FileUtils;
import com.quararex.dna.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ZoomedImageFragment extends BaseFragment {
    public static String TAG = ZoomedImageFragment.class.getName();

    DisplayMetrics displayMetrics;
    private View rootView;
    GifImageView imageView;
    private Button backButton;
    private Button titleButton;
    ViewSwitcher viewSwitcher;
    private ProgressBar progressBar;
    private Button saveButton;
    private String fileName;

    /**
     * The position passed to newInstance; here it only appears in log messages.
     */
    int index;
    String imageUrl;
    private boolean showDownload;
    /**
     * Records whether the fragment was ever made visible, so onActivityCreated can replay a hint
     * that arrived before the views existed.
     */
    private boolean hasBeenVisible;
    /**
     * Prevents a second load; once set to true it is never cleared.
     */
    private boolean loadStarted;
     /**
      * Set by ImageLoadListener on success; saveImage and the zoom methods act on it only when it
      * is non-null.
      */
     Bitmap bitmap;
    private Bitmap scaledBitmap;
     /**
      * Raw GIF data from ImageLoaderRunnable; saveImage treats null as "still loading".
      */
     byte[] gifBytes;
    Matrix matrix = new Matrix();// 图片的矩阵变换
     Matrix savedMatrix = new Matrix();// 上次图片矩阵变换
     PointF startPoint = new PointF();// 一个点封装了一个浮点表示一个坐标
     PointF zoomCenter = new PointF();// 一个点封装了一个浮点表示一个坐标
    // 这两个点都被用在事件处理程序
     float oldDistance = 1f;

    /**
     * Cumulative factors for zoomIn and zoomOut, multiplied on each call. For example, two zoomIn
     * calls give 1.25*1.25 = 1.5625.
     */
    private float scaleWidth = 1f;
    private float scaleHeight = 1f;

    static final int MODE_NONE = 0;// 重置状态
    static final int MODE_DRAG = 1;// 滑动状态
    static final int MODE_ZOOM = 2;// 放大缩小状态
    /**
     * The in and out factors are reciprocals (1.25*0.8 = 1.0), so one zoomIn followed by one
     * zoomOut brings the factor back to where it was.
     */
    private static final double ZOOM_IN_FACTOR = 1.25;
    private static final double ZOOM_OUT_FACTOR = 0.8;
     int mode = MODE_NONE;// 重置状态
    /**
     * Upper bound on the matrix scale; during a pinch, clampMatrix restores the saved matrix once
     * the scale goes beyond it.
     */
    private static final float MAX_SCALE = 10f;
    /**
     * The scale that makes the image fill the screen width. fitToScreen sets it, and pinch zoom
     * uses it as the lower limit.
     */
    private float minScale = 1f;
   private int zoomLevel = 0;
     /**
      * The GIF, or its bitmap fallback, that is shown as the view background.
      */
     Drawable loadedDrawable = null;
     /**
      * Intrinsic size in pixels. A value of 0 means unknown, and it turns off fitting, centering
      * and view resizing.
      */
     int imageWidth = 0;
     int imageHeight = 0;

    /**
     * The values travel in the arguments Bundle under "index", "img_url" and "show_download", and
     * onCreate reads them back under the same keys.
     */
    public static ZoomedImageFragment newInstance(int index, String url,
                                        boolean showDownloadButton) {
        ZoomedImageFragment fragment = new ZoomedImageFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("img_url", url);
        args.putBoolean("show_download", showDownloadButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // Without arguments, imageUrl stays null and loadImage shows the placeholder.
        if (arg != null) {
            imageUrl = arg.getString("img_url");
            index = arg.getInt("index");
            showDownload = arg.getBoolean("show_download");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.zoomed_image_fragment_layout, null);
        // initViews must run here because setUserVisibleHint starts a load only once imageView is
        // set.
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replays the recorded hint, so a fragment marked visible before its views existed gets
        // another chance to start loading.
        setUserVisibleHint(hasBeenVisible);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file_name", fileName);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The OR assignment makes the flag sticky: after one true hint, a later false hint does
        // not clear it.
        hasBeenVisible |= isVisibleToUser;
        // All four conditions must hold. For example, a hint that arrives before onCreateView only
        // records hasBeenVisible and does not load.
        if (isVisible() && isVisibleToUser && !loadStarted && imageView != null) {
            loadStarted = true;
            loadImage();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initViews() {
        displayMetrics = new DisplayMetrics();
        // The screen metrics act as the viewport size in fitToScreen and translateToCenter.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        viewSwitcher = (ViewSwitcher) rootView
                .findViewById(R.id.imagezoomdialog_view_switcher);
        saveButton = (Button) rootView.findViewById(R.id.btn_save);
        // The save button is hidden here whatever showDownload holds.
        saveButton.setVisibility(View.GONE);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_pb);
        // Tapping the progress indicator closes the activity, so the user can leave while the
        // image is still loading.
        progressBar.setOnClickListener(new FinishClickListener(this));
        imageView = (GifImageView) rootView.findViewById(R.id.img_giv);
    }

    /**
     * A null or http(s) URL is saved from memory: a ".gif" suffix selects the raw GIF bytes and
     * anything else selects the decoded bitmap. For a local path nothing is written, and the toast
     * reports the path itself.
     */
    public void saveImage() {
        if ((imageUrl == null || imageUrl.startsWith("http://") || imageUrl
                .startsWith("https://"))) {
            int p = imageUrl == null ? -1 : imageUrl.lastIndexOf(".");
            String suffix = p >= 0 ? imageUrl.substring(p) : "";
            if (suffix.equalsIgnoreCase(".gif")) {
                if (gifBytes == null) {
                    ToastUtils.show(activity, "图片正在加载中,请稍后");
                } else {
                    // The name is generated once and then reused, so saving the same image again
                    // writes to the same file name.
                    if (fileName == null) {
                        fileName = FileUtils.generateFileName()
                                + ".gif";
                    }
                    // Success is judged only by the file existing after the write; otherwise no
                    // message is shown.
                    File newFile = FileUtils.saveBytes(gifBytes, fileName);
                    if (newFile.exists()) {
                        FileUtils.scanFile(activity,
                                newFile.getAbsolutePath());
                        ToastUtils.show(activity,
                                activity.getString(R.string.picture_save_successfully_label)
                                        + newFile.getAbsolutePath());
                    }
                }

            } else {
                if (bitmap == null) {
                    ToastUtils.show(activity, "图片正在加载中,请稍后");
                } else {
                    if (fileName == null) {
                        fileName = FileUtils.generateFileName()
                                + ".jpg";
                    }
                    File newFile = FileUtils.saveBitmap(bitmap, fileName);
                    if (newFile.exists()) {
                        FileUtils.scanFile(activity,
                                newFile.getAbsolutePath());
                        ToastUtils.show(activity,
                                activity.getString(R.string.picture_save_successfully_label)
                                        + newFile.getAbsolutePath());
                    }
                }
            }

        } else {
            ToastUtils.show(activity, activity.getString(R.string.picture_save_successfully_label) + imageUrl);
        }
    }

    /**
     * Chooses one of four routes. A blank URL shows the placeholder. A remote GIF goes to
     * ImageLoaderRunnable on a new thread. A local GIF is decoded here on the calling thread.
     * Anything else goes to loadUrl after a scheme is added where needed.
     */
    private void loadImage() {
        boolean isLoadedGif = false;

        if (imageUrl == null || "".equals(imageUrl.trim())) {
            imageView.setBackgroundDrawable(activity.getResources().getDrawable(
                    R.drawable.global_pic_bg));
            viewSwitcher.showNext();
            return;
        }
        String imgUrl = imageUrl;
        int p = imageUrl.lastIndexOf(".");
        if (p >= 0) {
            String suffix = imageUrl.substring(p);
            if (suffix.equalsIgnoreCase(".gif")) {
                // GIFs start with tap-to-close listeners; a local GIF that decodes successfully
                // switches to zoom listeners below.
                setDismissListeners(imageView);
                if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                    new Thread(new ImageLoaderRunnable(this)).start();
                    isLoadedGif = true;
                } else {
                    try {
                        // The String constructor reads a file path, so a missing or non-GIF file
                        // ends in the catch and shows the placeholder.
                        loadedDrawable = new GifDrawable(imageUrl);
                        imageWidth = loadedDrawable.getIntrinsicWidth();
                        imageHeight = loadedDrawable.getIntrinsicHeight();
                        // Uses the same sizing as ImageLoaderRunnable: full screen width, with the
                        // height kept in proportion.
                        if (imageWidth > 0 && imageHeight > 0) {
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                            lp.width = DisplayUtils.getScreenWidth(activity);
                            lp.height = lp.width * imageHeight / imageWidth;
                        }
                        imageView.setBackgroundDrawable(loadedDrawable);
                        viewSwitcher.showNext();
                        setZoomListeners(imageView);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        imageView.setBackgroundDrawable(activity.getResources()
                                .getDrawable(R.drawable.global_pic_bg));
                        viewSwitcher.showNext();
                    }
                    isLoadedGif = true;
                }
            }
        }
        if (!isLoadedGif) {
            if (imageUrl != null && !imageUrl.startsWith("http://")
                    && !imageUrl.startsWith("https://") &&
                    !imageUrl.startsWith("drawable://") && !imageUrl.startsWith("content://")) {
                if (!imageUrl.startsWith("assets://")) {
                    imgUrl = "file://" + imgUrl;
                }
            }
            loadUrl(imgUrl);
        }
    }

    private void loadUrl(String imgUrl) {
        ToastUtils.log(TAG, "Try to load index:"+ index + ", imgUrl:" + imgUrl);
        ImageLoader.getInstance().displayImage(imgUrl,
                imageView, new ImageLoadListener(this));
    }

    /**
     * The touch handler returns false, so touches reach the click listener and any tap closes the
     * activity.
     */
    void setDismissListeners(View v) {
        NoOpTouchListener noOpOnTouch = new NoOpTouchListener(this);
        ImageFinishListener finishOnClick = new ImageFinishListener(this);
        v.setOnTouchListener(noOpOnTouch);
        v.setOnClickListener(finishOnClick);
    }

    /**
     * ZoomTouchListener consumes every event, so the no-op click listener is never reached; a
     * short tap closes the activity from inside the touch handler instead.
     */
    final void setZoomListeners(View v) {
        ZoomTouchListener imageViewOnTouch = new ZoomTouchListener(this);
        NoOpClickListener noOpOnClick = new NoOpClickListener(this);
        v.setOnTouchListener(imageViewOnTouch);
        v.setOnClickListener(noOpOnClick);
    }

    /**
     * Applies limits only during a pinch. Below minScale the matrix is reset to a plain scale,
     * dropping any translation; above MAX_SCALE it returns to the gesture's saved matrix. The
     * scale is read from MSCALE_X alone, which matches MSCALE_Y because every scale applied here
     * is uniform. Recentering happens in every mode.
     */
    final void clampMatrix() {
        float[] values = new float[9];
        matrix.getValues(values);
        if (mode == MODE_ZOOM) {
            if (values[Matrix.MSCALE_X] < minScale) {
                matrix.setScale(minScale, minScale);
            }
            if (values[Matrix.MSCALE_X] > MAX_SCALE) {
                matrix.set(savedMatrix);
            }
        }
        centerImage();
    }

    /**
     * For example, a 540-pixel-wide image on a 1080-pixel screen gives minScale 2.0. Because
     * postScale multiplies, the result is minScale times whatever scale the matrix already had.
     */
    final void fitToScreen() {
        if (imageWidth > 0 && imageHeight > 0) {
            minScale = (float) displayMetrics.widthPixels / (float) imageWidth;
            matrix.postScale(minScale, minScale);
        }
    }

    private void applyScale() {
        if (imageWidth > 0 && imageHeight > 0) {
            matrix.postScale(minScale, minScale);
        }
    }

    private void centerImage() {
        translateToCenter(true, true);
    }

    /**
     * Maps the image bounds through the current matrix and then shifts it. An axis smaller than
     * the screen is centred, and a larger axis is moved so no gap shows at its leading or trailing
     * edge. For example, a mapped height of 600 on a 1920 screen with top 0 gives deltaY =
     * (1920-600)/2 - 0 = 660.
     */
    protected void translateToCenter(boolean horiz, boolean vert) {
        float deltaX = 0;
        float deltaY = 0;
        if (imageWidth > 0 && imageHeight > 0) {
            // Bounds are mapped on a copy so the matrix changes only through the final
            // postTranslate.
            Matrix m = new Matrix();
            m.set(matrix);
            RectF rect = new RectF(0, 0, imageWidth, imageHeight);
            m.mapRect(rect);
            float height = rect.height();
            float width = rect.width();
            if (vert) {
                int screenHeight = displayMetrics.heightPixels;
                if (height < screenHeight) {
                    deltaY = (screenHeight - height) / 2 - rect.top;
                } else if (rect.top > 0) {
                    deltaY = -rect.top;
                } else if (rect.bottom < screenHeight) {
                    deltaY = (float) imageView.getHeight() - rect.bottom;
                }
            }
            if (horiz) {
                int screenWidth = displayMetrics.widthPixels;
                if (width < screenWidth) {
                    deltaX = (screenWidth - width) / 2 - rect.left;
                } else if (rect.left > 0) {
                    deltaX = -rect.left;
                } else if (rect.right < screenWidth) {
                    deltaX = screenWidth - rect.right;
                }
            }
            matrix.postTranslate(deltaX, deltaY);
        }
    }

    /**
     * Returns the straight-line distance between the first two pointers; for example, (0,0) and
     * (30,40) give 50. The event must carry at least two pointers.
     */
    @SuppressLint("NewApi")
 float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    @SuppressLint("NewApi")
 void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Builds a new bitmap from the original at the cumulative factor instead of rescaling the last
     * result. For example, after one call a 1000x500 bitmap becomes 800x400.
     */
    private void zoomOut() {
        scaleWidth *= ZOOM_OUT_FACTOR;
        scaleHeight *= ZOOM_OUT_FACTOR;
        Matrix w = new Matrix();
        w.postScale(scaleWidth, scaleHeight);
        if (bitmap != null) {
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, w, true);
            imageView.setImageBitmap(scaledBitmap);
        }
    }

    /**
     * Same approach as zoomOut, with the factor growing by 1.25 each call. Any exception, such as
     * one from createBitmap, is caught here and leaves the view as it was.
     */
    private void zoomIn() {
        try {
            scaleWidth *= ZOOM_IN_FACTOR;
            scaleHeight *= ZOOM_IN_FACTOR;
            Matrix w = new Matrix();
            w.postScale(scaleWidth, scaleHeight);
            if (bitmap != null) {
                scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, w, true);
                imageView.setImageBitmap(scaledBitmap);
            } else if (gifBytes != null) {
            }
        } catch (Exception e) {
        }
    }

}
