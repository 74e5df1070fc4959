/*
 * TextView that widens the gaps between letters by putting a no-break space between each pair of
 * characters and scaling each inserted space with a ScaleXSpan. setText and setSpacing both store
 * their input and rebuild the displayed spanned text. getText keeps returning the unspaced text
 * last given.
 */
package com.nornetia.fo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nornetia.fo.R;

public class LetterSpacingTextView extends TextView {
	
	public class Constants {
		
		public static final float DEFAULT_SPACING = 0.0F;
		
	}
	
	/*
	 * 字间距
	 */
	private float spacing = Constants.DEFAULT_SPACING;
	
	/*
	 * 定义字符串变量
	 */
	private CharSequence text;
	
	/*
	 * 构造方法
	 */
	public LetterSpacingTextView(Context context) {
		super(context);
	}
	
	public LetterSpacingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Only the attribute constructors read the spacing attribute; the single-argument
		// constructor keeps 0.
		readAttributes(context, attrs);
	}
	
	public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		readAttributes(context, attrs);
	}
	
	/*
	 * 获取间距
	 */
	public float getSpacing() {
		return this.spacing;
	}
	
	
	/*
	 * 读取属性
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LetterSpacingTextView);
		
		// Index 0 is the first entry of the LetterSpacingTextView styleable.
		setSpacing(attributes.getFloat(0, Constants.DEFAULT_SPACING));
		
		attributes.recycle();
	}
	
	/*
	 * 设置间距
	 */
	public void setSpacing(float spacing) {
		this.spacing = spacing;
		
		this.rebuildSpacedText();
	}
	
	/*
	 * 重写setText方法
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		this.text = text;
		
		this.rebuildSpacedText();
	}
	
	@Override
	public CharSequence getText() {
		// Returns the stored text without the inserted spaces, so callers never see the no-break
		// spaces.
		return this.text;
	}
	
	/*
	 * 重建文本
	 */
	private void rebuildSpacedText() {
		if (this == null ||
				this.text == null)
			return;
		
		StringBuilder stringBuilder = new StringBuilder();
		
		for (int i = 0; i < this.text.length(); i++) {
			stringBuilder.append(this.text.charAt(i));
			
			if ((i+1) < this.text.length())
				stringBuilder.append("\u00A0");
		}
		
		SpannableString finalText = new SpannableString(stringBuilder.toString());
		
		
		int stringLength = stringBuilder.toString().length();
		
		if (stringLength > 1) {
			// The inserted spaces sit at odd indices. For example, "abc" becomes a, space, b,
			// space, c (length 5), so spans go on indices 1 and 3. The scale is (spacing+1)/10: a
			// spacing of 0 gives 0.1 of a normal space width, and 9 gives 1.0.
			for (int i = 1; i < stringLength; i+=2) {
				finalText.setSpan(new ScaleXSpan((this.spacing+1)/10), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		
		super.setText(finalText, BufferType.SPANNABLE);
	}

}
