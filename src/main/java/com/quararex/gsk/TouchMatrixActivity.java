package com.quararex.gsk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararex.gsk.ui.TouchMatrix;

/** The password pad screen the page opens (showPwdPanel); the page fills its texts through the listener. */
public class TouchMatrixActivity extends Activity {
    private static TouchMatrix.TouchMatrixEventListener listener;
    private static TouchMatrixActivity instance;

    private Button back;
    private TextView title, tip, message, footer;

    public static void setTouchMatrixEventListener(TouchMatrix.TouchMatrixEventListener l) {
        listener = l;
    }

    public static TouchMatrixActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        title = new TextView(this);
        tip = new TextView(this);
        message = new TextView(this);
        footer = new TextView(this);
        TouchMatrix matrix = new TouchMatrix(this);
        matrix.setTouchMatrixEventListener(listener);
        root.addView(back);
        root.addView(title);
        root.addView(tip);
        root.addView(matrix, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(message);
        root.addView(footer);
        setContentView(root);
        instance = this;
        if (listener != null) {
            listener.onTouchMatrixWillShown();
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void showBackButton(boolean show) {
        back.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTip(String text) {
        tip.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setFooter(String text) {
        footer.setText(text);
    }

    public void showError(String errorTitle, String errorMessage) {
        new AlertDialog.Builder(this).setTitle(errorTitle).setMessage(errorMessage).setPositiveButton("确定", null).show();
    }
}
