/*
 * Builds Universal Image Loader display presets. Each method returns a new options object, and
 * every preset enables the disk cache. The presets differ in their placeholder drawables for
 * loading, an empty uri and failure, and one preset also caches in memory and downsamples.
 */
package com.nornetia.fo.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nornetia.fo.R;

/**
 * 生成图片信息
 */
public class ImageOptions {


    /**
     * 获取偏长广告图片的参数
     */
    public static DisplayImageOptions getBannerOptions() {
        // Uses separate drawables for loading and for an empty uri or failure. getSquareOptions
        // follows the same pattern with its own pair.
        return buildOptions(R.drawable.dn_nopic_banner2, R.drawable.fo_nopic_210x170_dot9);
    }

    /**
     * 获取方形图片的参数
     */
    public static DisplayImageOptions getSquareOptions() {
        return buildOptions(R.drawable.dn_nopic_150_2, R.drawable.fo_nopic_241x241);
    }

    /**
     * The single-argument builder shows this one drawable in all three states.
     */
    public static DisplayImageOptions getIconOptions() {
        return buildOptions(R.drawable.fo_icon_iphoto);
    }
	
	public static DisplayImageOptions getUserPhotoOptions() {
        return buildOptions(R.drawable.fo_user_photo);
    }

    /**
     * stubId shows while loading and errorId for an empty uri and on failure. Every builder here
     * except the default one also passes RGB_565.
     */
    public static DisplayImageOptions buildOptions(int stubId, int errorId) {
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .showImageOnLoading(stubId)
                .showImageForEmptyUri(errorId)
                .showImageOnFail(errorId)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    /**
     * The same drawable is used while loading, for an empty uri and on failure.
     */
    public static DisplayImageOptions buildOptions(int stubId) {
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .showImageOnLoading(stubId)
                .showImageForEmptyUri(stubId)
                .showImageOnFail(stubId)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Like buildOptions(int) but without the loading image.
     */
    public static DisplayImageOptions getIconOptionsWithoutStub(){
        return  new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.fo_icon_iphoto)
                .showImageOnFail(R.drawable.fo_icon_iphoto)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * The only preset with the memory cache on. It also decodes at an integer sample size, which
     * gives smaller bitmaps.
     */
    public static DisplayImageOptions getSampledOptions(){
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.dn_nopic_150_2)
                .showImageForEmptyUri(R.drawable.dn_nopic_150_2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.dn_nopic_150_2)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    /**
     * Every other setting is left to the library's defaults, so no placeholder is shown.
     */
    public static DisplayImageOptions getDefaultOptions(){
        return new DisplayImageOptions.Builder().cacheOnDisk(true).build();
    }

}
