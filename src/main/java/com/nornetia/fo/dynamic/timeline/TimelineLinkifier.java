/*
 * Turns a TextView's plain text into clickable text. @mentions and web addresses are found with
 * the LinkPatterns patterns and made into spans whose URL is the match with a scheme prefix. Each
 * of these spans is then swapped for a MyURLSpan and coloured. One shared SpanMovementMethod
 * handles touches for every linked view.
 */
package com.nornetia.fo.dynamic.timeline;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.nornetia.fo.R;

public class TimelineLinkifier {

	private static SpanMovementMethod movementMethod = SpanMovementMethod.getInstance();
	
	public static final boolean DEBUG = false;

	private TimelineLinkifier() {
		
	}

	/**
	 * True while the shared movement method reports either a pressed http span or a pressed URL
	 * span.
	 */
	public static boolean hasLinks() {
		if(movementMethod.getPressedHttpSpan() != null || movementMethod.getPressedUrlSpan() != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * 为 TextView 的文本加上 @ 和网址链接, 并在可点击时设置点击处理.
	 */
	public static void linkify(TextView view) {
		view.setText(buildLinkedText(view, view.getText().toString()));
		
		// Only views whose links are clickable get the movement method; in other views the spans
		// are only coloured.
		if(view.getLinksClickable()) {
			view.setMovementMethod(movementMethod);
		}
		
		view.scrollTo(0, 0);
	}

	private static SpannableString buildLinkedText(TextView view, String srcText) {
		// 以中括号开头并结尾时, 末尾加一个空格
		if(srcText.startsWith("[") && srcText.endsWith("]")) {
			srcText += " ";
		}
		
		SpannableString ss = SpannableString.valueOf(srcText);
		
		Linkify.addLinks(ss, LinkPatterns.AT_PATTERN, LinkPatterns.AT_PREFIX);
		Linkify.addLinks(ss, LinkPatterns.URL_PATTERN, LinkPatterns.LINK_PREFIX);
		
		view.getContext();
		
		URLSpan[] spans = ss.getSpans(0, ss.length(), URLSpan.class);
		
		for(URLSpan span : spans) {
			MyURLSpan mySpan = new MyURLSpan(span.getURL());
			int start = ss.getSpanStart(span);
			int end = ss.getSpanEnd(span);
			ss.removeSpan(span);
			ss.setSpan(mySpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.at_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		return ss;
	}
}
