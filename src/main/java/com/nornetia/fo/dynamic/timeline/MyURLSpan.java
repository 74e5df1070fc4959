package com.nornetia.fo.dynamic.timeline;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.TopicDynamicActivity;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.utility.BuilderIntent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 实现点击字符串，根据不同协议跳转到不同页面
 * 
 */
public class MyURLSpan extends ClickableSpan implements ParcelableSpan {

	/**
	 * Final and set by every constructor, so a span's target never changes after construction.
	 */
	private final String url;
	private boolean pressed;
	private boolean clicked;

	public MyURLSpan(String url) {
		this.url = url;
	}

	/**
	 * The colors take effect only when pressedColor is non-zero; the one-argument and Parcel
	 * constructors leave all three at 0.
	 */
	public MyURLSpan(String url, int normalColor, int pressedColor,
			int pressedBgColor) {
		this.url = url;
		this.normalColor = normalColor;
		this.pressedColor = pressedColor;
		this.pressedBgColor = pressedBgColor;
	}

	public MyURLSpan(Parcel src) {
		// Reads back the single string writeToParcel writes; the colors are not restored, so a
		// rebuilt span keeps the default link color.
		url = src.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.url);
	}

	/** The framework calls these forms of writeToParcel and getSpanTypeId. */
	public void writeToParcelInternal(Parcel dest, int flags) {
		writeToParcel(dest, flags);
	}

	public int getSpanTypeIdInternal() {
		return getSpanTypeId();
	}

	@Override
	public int getSpanTypeId() {
		return 11;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void onClick(View widget) {
		clicked = true;
		// Urls with none of the three prefixes are ignored, but clicked is still set to true.
		String url = Uri.parse(getUrl()).toString();
		Context context = widget.getContext();
		if (url.startsWith("dna_app_link://")) {
			openLink(context, getLinkTarget(url));
		} else if (url.startsWith("dna_app_topic://")) {
			new BuilderIntent(context, TopicDynamicActivity.class).put("topic",
					extractTopicName(url)).start();
		} else if (url.startsWith("dna_app_at://")) {
			new BuilderIntent(context, FoPersonalDynamicActivity.class).put(
					"user_name", extractAtUserName(url)).start();
		}
	}

	private String getLinkTarget(String dna_url) {
		int start = "dna_app_link://".length();
		return dna_url.substring(start);
	}

	private String extractAtUserName(final String dna_url) {
		int start = "dna_app_at://".length();
		// Skips the prefix plus one more character; if the rest holds both 】 and 【, only the text
		// after the last 】 is kept. Example: the prefix followed by @【a】bob gives bob.
		String name = dna_url.substring(start + 1);
		if(name.contains("】") && name.contains("【")){
			name = name.substring(name.lastIndexOf("】") + 1);
		}
		return name;
	}

	private String extractTopicName(final String dna_url) {
		// Strings of length 2 or less, and null, come back unchanged.
		if (dna_url == null || dna_url.length() <= 2) {
			return dna_url;
		}
		int start = "dna_app_topic://".length();
		// Drops the prefix, the character after it and the last character: the prefix followed by
		// #news# gives news.
		return dna_url.substring(start + 1, dna_url.length() - 1);
	}

	private void openLink(Context context, String link) {
		// The pattern is the API base url from apiUrl(""), an optional run of path characters,
		// /article/ and a digit run; find() accepts such a match anywhere in the link.
		Pattern pattern = Pattern.compile(HttpClientApi.apiUrl("")
				+ "([a-zA-Z0-9\\.\\-~!@#$%^&*+:_\\/=<>]*)?/article/(\\d+)",
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(link);
		boolean matches = matcher.find();
		if (matches) {
			String str = matcher.group();
			// group() is the whole match and ends in the digits, so the text after its last slash
			// is the article id.
			int slash = str.lastIndexOf("/");
			if(slash < str.length() - 1){
				String id = str.substring(slash+1);
				try{
				// Any exception here, from a digit run too long for an int or from loadArticle, is
				// swallowed and nothing opens.
				ArticleNavigator.loadArticle(context, Integer.parseInt(id));
				}catch(Exception e){}
			}
		} else {
			// Every link that does not match the article pattern opens in the web view.
			new BuilderIntent(context, BaseWebViewActivity.class).put("web_url",
					link).start();
		}
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public boolean isPressed() {
		return pressed;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public boolean isClicked() {
		return clicked;
	}

	private int normalColor;
	private int pressedColor;
	private int pressedBgColor;

	@Override
	public void updateDrawState(TextPaint tp) {
		super.updateDrawState(tp);
		tp.setUnderlineText(false);
		// super applies the default link color and underline; the underline is then turned off,
		// and both colors are replaced only when pressedColor is non-zero.
		if (pressedColor != 0) {
			tp.setColor(pressed ? pressedColor : normalColor);
			tp.bgColor = pressed ? pressedBgColor : 0xeeeeee;
		}
	}
}
