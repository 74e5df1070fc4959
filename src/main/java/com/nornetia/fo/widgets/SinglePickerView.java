/*
 * Single-column wheel picker that shows an array of strings in a WheelView and reports the
 * selected index or string. The item array and start index come from the constructor or setData,
 * and updateWheel rebuilds the adapter from them each time. The close and finish buttons forward
 * clicks to the optional listeners stored here, and WheelChangeForwarder relays wheel movement.
 */
package com.nornetia.fo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.nornetia.fo.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class SinglePickerView extends FrameLayout {

    static final String TAG = SinglePickerView.class.getSimpleName();

    private Context context;

    /**
     * Package-visible so WheelChangeForwarder can read the current item.
     */
    WheelView wheel;

    HideListener hideListener;
    FinishListener finishListener;

    public String items[];

    /**
     * Defaults to 0 when no index is supplied.
     */
    private int currentIndex;

    private Button finishButton;

    private Button closeButton;

    /**
     * Without items, the wheel is built with an empty array until setData is called.
     */
    public SinglePickerView(Context context) {
        super(context);
        this.initViews();
    }

    public SinglePickerView(Context context, String[] items, int currentIndex) {
        super(context);
        this.items = items;
        this.currentIndex = currentIndex;
        this.initViews();
    }

    public SinglePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public SinglePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    public void setData(String[] items, int currentIndex) {
        this.items = items;
        this.currentIndex = currentIndex;
        this.updateWheel();
    }

    private void initViews() {
        context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.picker_single, null);
        wheel = (WheelView) contentView.findViewById(R.id.address_picker);
        closeButton = (Button) contentView.findViewById(R.id.close_bottom);
        finishButton = (Button) contentView.findViewById(R.id.finish_bottom);
        closeButton.setOnClickListener(new HideClickListener(this));
        finishButton.setOnClickListener(new FinishClickListener(this));
        // Both buttons get listeners but start INVISIBLE, and nothing in this class makes them
        // visible.
        finishButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        addView(contentView);
        // Runs at the end of every constructor, so the wheel always has an adapter, which is empty
        // while items is null.
        updateWheel();
    }

    private void updateWheel() {
        ArrayWheelAdapter<String> selectAdapter = new ArrayWheelAdapter<String>(context,
                items != null ? items : new String[0]);
        wheel.setViewAdapter(selectAdapter);
        wheel.setCurrentItem(currentIndex);
    }

    public String getString() {
        // Throws if items is null or empty, since there is then no entry to read. With items
        // {"A","B"} and the wheel on 1, it returns "B".
        return items[wheel.getCurrentItem()];
    }

    public int getPosition() {
        return wheel.getCurrentItem();
    }

    public void setPickNumChangeListener(final PickNumListener pickNumListener) {

        // Adds a new forwarder on each call rather than replacing the old one, so two calls report
        // every change twice.
        wheel.addChangingListener(new WheelChangeForwarder(this, pickNumListener));

    }

    public static interface PickNumListener {
        public void onPickNumChange(int index);
    }

    public static interface FinishListener {
        public void onFinish();
    }

    public void setHideBottomListener(HideListener hideListener) {
        this.hideListener = hideListener;
    }

    public void setFinishBottomListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public static interface HideListener {
        public void onHide();
    }
}
