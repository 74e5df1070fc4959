package com.nornetia.fo.utils;

import android.graphics.Bitmap;

import com.f.a.b.DisplayImageOptions;
import com.f.a.b.a.ImageScaleType;
import com.nornetia.fo.R;

/**
 * 生成图片信息
 */
public class ImageOptions {


    /**
     * 获取偏长广告图片的参数
     */
    public static DisplayImageOptions getBannerOptions() {
        return buildOptions(R.drawable.dn_nopic_banner2, R.drawable.fo_nopic_210x170_dot9);
    }

    /**
     * 获取方形图片的参数
     */
    public static DisplayImageOptions getSquareOptions() {
        return buildOptions(R.drawable.dn_nopic_150_2, R.drawable.fo_nopic_241x241);
    }

    public static DisplayImageOptions getIconOptions() {
        return buildOptions(R.drawable.fo_icon_iphoto);
    }
	
	public static DisplayImageOptions getUserPhotoOptions() {
        return buildOptions(R.drawable.fo_user_photo);
    }

    /**
     * stubId goes to the first int call and errorId to the second and third. Every builder here
     * except the default one also passes RGB_565.
     */
    public static DisplayImageOptions buildOptions(int stubId, int errorId) {
        return new DisplayImageOptions.Builder()
                .d(true)
                .b(stubId)
                .d(errorId)
                .c(errorId)
                .a(Bitmap.Config.RGB_565).d();

    }

    /**
     * Same chain with the one id in all three int calls.
     */
    public static DisplayImageOptions buildOptions(int stubId) {
        return new DisplayImageOptions.Builder()
                .d(true)
                .b(stubId)
                .d(stubId)
                .c(stubId)
                .a(Bitmap.Config.RGB_565).d();
    }

    /**
     * Like buildOptions(int) but without the .b(int) call.
     */
    public static DisplayImageOptions getIconOptionsWithoutStub(){
        return  new DisplayImageOptions.Builder()
                .d(true)
                .d(R.drawable.fo_icon_iphoto)
                .c(R.drawable.fo_icon_iphoto)
                .a(Bitmap.Config.RGB_565)
                .d();
    }

    /**
     * The only builder here that also passes IN_SAMPLE_INT.
     */
    public static DisplayImageOptions getSampledOptions(){
        return new DisplayImageOptions.Builder()
                .b(R.drawable.dn_nopic_150_2)
                .d(R.drawable.dn_nopic_150_2)
                .b(true)
                .d(true)
                .c(R.drawable.dn_nopic_150_2)
                .a(ImageScaleType.IN_SAMPLE_INT)
                .a(Bitmap.Config.RGB_565)
                .d();
    }


    public static DisplayImageOptions getDefaultOptions(){
        return new DisplayImageOptions.Builder().d(true).d();
    }

}
