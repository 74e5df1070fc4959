/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager, either for a given
 * EditText's window or for an activity's decor view. The last two methods print and swallow any
 * exception, while the first three catch nothing.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
	/** 隐藏键盘 */
	public static void hideKeyboard(Context context, EditText editText){
		// The context and the EditText must be non-null here, because nothing is caught.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	/** 显示键盘 */
	public static void showKeyboard(Context context, EditText editText){
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE); 
		// SHOW_FORCED opens the keyboard as an explicit request rather than an implicit one.
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}
	
	/** 切换键盘显示与否状态 */
	public static void toggleKeyboard(Context context, EditText editText){
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
	}
	
	public static void hideKeyboardForActivity(Context context) {
		try {
			InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Only an Activity context has a window to work with, so any other context does
			// nothing. peekDecorView returns null before the decor view exists, and that case is
			// skipped.
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				Window window = activity.getWindow();
				View view = window.peekDecorView();
				if (view != null) {
					// Focus moves to the decor view before the hide request. HIDE_IMPLICIT_ONLY
					// asks for the hide only when the keyboard was not shown explicitly.
					view.requestFocus();
					im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void toggleInputMethod(Context context) {
		try{
			InputMethodManager im = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The toggle is sent only while isActive reports an active input method.
			if (im.isActive()) {
				im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
