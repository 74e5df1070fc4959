package com.quararex.dna.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quararex.dna.R;

/**
 * The image viewer's controls, hidden until shown: "back" hides them again (event 1), "close" asks to
 * leave the viewer (event 2).
 */
public class ControlPanel extends LinearLayout {

    public interface OnEventListener {
        void onControlEvent(int event);
    }

    private OnEventListener onEventListener;

    public ControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        addButton(R.string.control_back_label, 1);
        addButton(R.string.control_close_label, 2);
    }

    private void addButton(int text, final int event) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event == 1) {
                    setVisibility(GONE);
                }
                if (onEventListener != null) {
                    onEventListener.onControlEvent(event);
                }
            }
        });
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setOnEventListener(OnEventListener listener) {
        this.onEventListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
