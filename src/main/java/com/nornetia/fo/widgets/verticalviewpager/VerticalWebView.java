/*
 * WebView that reports whether its content can scroll further up or down.
 */
package com.nornetia.fo.widgets.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可判断能否纵向滚动的WebView
 * 
 */
public class VerticalWebView extends WebView {
	
	 public VerticalWebView(Context context) {
	        super(context);
	 }
	 
	 public VerticalWebView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	 }
	 
	 /**
	  * 判断能否沿指定方向纵向滚动，direction小于0表示向上
	  */
	 public boolean canScroll(int direction) {
		 int offset = computeVerticalScrollOffset();
		 // range is the content height minus the visible height; 0 means everything fits, so
		 // neither direction can scroll.
		 int range =  computeVerticalScrollRange()
				 - computeVerticalScrollExtent();
		 if(range == 0) {
			 return false;
		 }
		 if(direction < 0) {
			 return offset > 0;
		 }
		 else {
			 // The range - 1 bound treats the last pixel as the bottom; for example, range 500
			 // with offset 499 returns false.
			 return offset < range - 1;
		 }
	 }

}
