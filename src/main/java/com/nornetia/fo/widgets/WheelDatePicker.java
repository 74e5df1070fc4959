/*
 * Year, month and day wheel picker inflated from a layout, with close and finish buttons that
 * start invisible and forward taps to optional callbacks. refresh copies the given date into
 * selected and rebuilds the year wheel, the month wheel and then the day wheel, which depends on
 * the other two. DayUpdateListener on the year and month wheels calls updateDays so the day range
 * follows the chosen month. Wheel indices map to dates by offset: year index plus 1930 or
 * startYear, month index plus 1, day index plus 1, and getDate rebuilds a Date from them.
 */
package com.nornetia.fo.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.quararex.dna.utils.DateUtils2;

import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 日期选择器
 */
public class WheelDatePicker extends FrameLayout {
	static final String TAG = WheelDatePicker.class.getName();
	/**
	 * Base wheel text size; both adapters use two more, 24.
	 */
	public static final int DEFAULT_SIZE = 22;

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	/**
	 * Starts as the construction time, but updateDays reuses it as scratch, so afterwards its
	 * fields hold the last rebuilt year and month with day 1.
	 */
	Calendar now = Calendar.getInstance();
	Calendar selected = (Calendar)now.clone();
	private Context context;
	private Date date;
	/**
	 * 0 means the default base year 1930; any other value becomes the first year on the wheel.
	 */
	private int startYear;
	SinglePickerView.FinishListener finishBottomListener;
	SinglePickerView.HideListener hideBottomListener;
	/**
	 * One listener instance, added to the year and month wheels on each setup.
	 */
	OnWheelChangedListener wheelListener = new DayUpdateListener(this);
	

	public WheelDatePicker(Context context) {
		this(context, new Date());
	}

	public WheelDatePicker(Context context,Date date) {
		super(context);
		this.context = context;
		this.date = date;
		init();
	}
	
	public WheelDatePicker(Context context,Date date,int startYear) {
		super(context);
		this.context = context;
		this.date = date;
		this.startYear = startYear;
		init();
	}

	/**
	 * The XML constructors ignore attrs and start at the current date with startYear 0.
	 */
	public WheelDatePicker(Context context, AttributeSet attrs, int defStyle) {
		this(context, new Date());
	}

	public WheelDatePicker(Context context, AttributeSet attrs) {
		this(context, new Date());
	}
	
	public void setData(Date date){
		this.date = date;
		refresh();
	}

	private Button closeButton;
	private Button finishButton;
	private void init() {
		context = getContext();
		View root = LayoutInflater.from(context).inflate(R.layout.picker_birthday, null);
		closeButton = (Button)root.findViewById(R.id.close_bottom);
		finishButton = (Button)root.findViewById(R.id.finish_bottom);
		closeButton.setOnClickListener(new HideBottomClickListener(WheelDatePicker.this));
		finishButton.setOnClickListener(new FinishBottomClickListener(WheelDatePicker.this));
		finishButton.setVisibility(View.INVISIBLE);
		closeButton.setVisibility(View.INVISIBLE);
		addView(root);
		// refresh needs the inflated wheels, so it runs after addView makes them findable from
		// this view.
		refresh();
	}
	
	private void refresh(){
		selected.setTime(date);
		setupYearWheel();
		setupMonthWheel();
		setupDayWheel();
	}

	private void setupYearWheel() {
        final int curYear = now.get(Calendar.YEAR);
        yearWheel = (WheelView)this.findViewById(R.id.year);
        if (startYear==0) {
        	 // Default range 1930 to 2050; index i shows year 1930 + i, so a 1990 date sits at
        	 // index 60.
        	 yearWheel.setViewAdapter(new YearWheelAdapter(this.context, curYear - 1930));
        	 yearWheel.setCurrentItem(selected.get(Calendar.YEAR)-1930);
		}else{
			// Range startYear to 2050; e.g. startYear 2000 puts 2015 at index 15.
			yearWheel.setViewAdapter(new YearWheelAdapter(this.context, startYear,2050, curYear-startYear, false));
            yearWheel.setCurrentItem(selected.get(Calendar.YEAR)-startYear);
		}
        yearWheel.addChangingListener(wheelListener);
    }

    private void setupMonthWheel() {
    	monthWheel = (WheelView)this.findViewById(R.id.month);
        final int curMonth = now.get(Calendar.MONTH);
        // Twelve labels; index 0 to 11 matches Calendar.MONTH, so no offset is applied when
        // positioning.
        final String[] months = new String[] {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
        MonthWheelAdapter mna = new MonthWheelAdapter(this.context, months, curMonth, false);
        monthWheel.setViewAdapter(mna);
        monthWheel.setCurrentItem(selected.get(Calendar.MONTH));
        monthWheel.addChangingListener(wheelListener);
    }

    private void setupDayWheel() {
    	dayWheel = (WheelView)this.findViewById(R.id.day);
        // Must run after the year and month wheels are set, since the day count comes from their
        // current items.
        updateDays(yearWheel, monthWheel, dayWheel);
        // The day wheel index is the day minus 1, so the 15th is item 14.
        dayWheel.setCurrentItem(selected.get(Calendar.DAY_OF_MONTH)-1);
    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    void updateDays(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
    	// 按所选年份计算
    	now.set(Calendar.YEAR, (startYear==0 ? 1930 : startYear) + yearWheel.getCurrentItem());
    	// 先置为1号，避免切换月份时日期溢出到下个月
    	now.set(Calendar.DAY_OF_MONTH, 1);
        now.set(Calendar.MONTH, monthWheel.getCurrentItem());

        // Accounts for month length and leap years: February 2024 gives 29, February 2023 gives
        // 28.
        final int maxDays = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A numeric 1..maxDays adapter; its selected index argument is always 0 here because the
        // day was just set to 1.
        YearWheelAdapter dayAdapter = new YearWheelAdapter(context, 1, maxDays, now.get(Calendar.DAY_OF_MONTH)-1, false);
        dayWheel.setViewAdapter(dayAdapter);
        // Keeps the chosen day when it exists and clamps it otherwise, with animation: from the
        // 31st (index 30) into a 28-day month gives min(28, 31) - 1 = 27, the 28th.
        dayWheel.setCurrentItem(Math.min(maxDays, dayWheel.getCurrentItem()+1)-1, true);
    }
    
    public int getYear(){
    	// Reverses the year mapping, e.g. index 60 with startYear 0 gives 1990.
    	return (startYear==0 ? yearWheel.getCurrentItem() + 1930 : yearWheel.getCurrentItem()+startYear);
    }
    
    public int getMonth(){
    	return monthWheel.getCurrentItem() + 1;
    }
    
    public int getDay(){
    	return dayWheel.getCurrentItem() + 1;
    }
    
    public String getDateString(){
    	int year = getYear();
    	int month = getMonth();
    	int day = getDay();
    	// Zero-pads to two digits, so 2024, 3, 5 becomes 2024-03-05; the result is also logged at
    	// info level.
    	String monthString = String.format("%02d", month);
    	String dayString = String.format("%02d", day);
    	String ret = year + "-" + monthString + "-" + dayString;
    	Log.i(TAG, ret);
    	return ret;
    }
    
    public Date getDate(){
    	// Goes through the formatted string; the parsing itself is done by DateUtils2.parseDay.
    	return DateUtils2.parseDay(getDateString());
    }
    
    /**
     * Call after construction, when the wheels exist; each call adds three more listeners and none
     * are removed, so repeated calls notify repeatedly.
     */
    public void setPickNumChangeListener(final OnDateChangedListener listener) {
    	yearWheel.addChangingListener(new YearChangeListener(WheelDatePicker.this, listener));
    	monthWheel.addChangingListener(new MonthChangeListener(WheelDatePicker.this, listener));
    	dayWheel.addChangingListener(new DayChangeListener(WheelDatePicker.this, listener));
    	
	}
    
	public void setHideBottomListener(
			SinglePickerView.HideListener hideBottomListener) {
		this.hideBottomListener = hideBottomListener;
	}
	
	public void setFinishBottomListener(
			SinglePickerView.FinishListener finishBottomListener) {
		this.finishBottomListener = finishBottomListener;
	}

    public static interface OnDateChangedListener {
		void onDateChanged(Date date);
	}
    
    private class MonthWheelAdapter extends ArrayWheelAdapter<String> {
        /**
         * Index to highlight; set to the current month by setupMonthWheel.
         */
        int selectedIndex = -1;

        boolean highlight;

        /**
         * Index of the item being built, stored by getItem before delegating so configureTextView,
         * if called while that item is built, can compare it.
         */
        int currentIndex;

        public MonthWheelAdapter(Context appContext, String[] months, int selectedIndex, boolean highlight) {
            super(appContext, months);
            this.selectedIndex = selectedIndex;
            this.setTextSize(DEFAULT_SIZE+2);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            // Colors only the selected entry, and only when highlight is on.
            if (this.currentIndex == selectedIndex && highlight) {
                textView.setTextColor(0xFF0000F0);
            }
            textView.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentIndex = index;
            return super.getItem(index, cachedView, parent);
        }
        
    }

    private class YearWheelAdapter extends NumericWheelAdapter {

        public static final int MIN_YEAR = 1930;
        public static final int MAX_YEAR = 2050;

        int selectedYear = -1;

        int currentIndex;
        boolean highlight;

        /**
         * Constructor
         */
        public YearWheelAdapter(Context context, int selectedYear) {
            this(context, MIN_YEAR, MAX_YEAR, selectedYear,  false);
        }

        /**
         * Constructor
         */
        public YearWheelAdapter(Context context, int minYear, int maxYear, int selectedYear, boolean highlight) {
            super(context, minYear, maxYear);
            this.selectedYear = selectedYear;
            this.highlight = highlight;
            this.setTextSize(DEFAULT_SIZE+2);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            if (this.currentIndex == selectedYear && highlight) {
                textView.setTextColor(0xFF0000F0);
            }
            textView.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentIndex = index;
            return super.getItem(index, cachedView, parent);
        }
    }
}
