package com.nornetia.fo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit inside other layouts (the tab bar's shop button sits in its
 * own container): checking one unchecks the others.
 */
public class NestRadioGroup extends LinearLayout {

	public interface RadioCheckListener {
		void onCheckedChanged(NestRadioGroup group, int checkedId);
	}

	private int checkedId = View.NO_ID;
	private RadioCheckListener listener;
	private boolean updating;
	private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			if (updating || !isChecked) {
				return;
			}
			setChecked(button.getId());
		}
	};

	public NestRadioGroup(Context context) {
		super(context);
	}

	public NestRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bind(this);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		bind(child);
	}

	private void bind(View view) {
		if (view instanceof RadioButton) {
			((RadioButton) view).setOnCheckedChangeListener(childListener);
			if (((RadioButton) view).isChecked()) {
				checkedId = view.getId();
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				bind(group.getChildAt(i));
			}
		}
	}

	public void setOnCheckedChangeListener(RadioCheckListener listener) {
		this.listener = listener;
	}

	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	public void check(int id) {
		if (id != checkedId) {
			setChecked(id);
		}
	}

	private void setChecked(int id) {
		updating = true;
		uncheckOthers(this, id);
		updating = false;
		checkedId = id;
		if (listener != null) {
			listener.onCheckedChanged(this, id);
		}
	}

	private void uncheckOthers(View view, int id) {
		if (view instanceof RadioButton) {
			((RadioButton) view).setChecked(view.getId() == id);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				uncheckOthers(group.getChildAt(i), id);
			}
		}
	}
}
