package com.nornetia.gameplus.customized;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashMap;

/**
 * A list with a letter strip at its right edge that jumps to each letter's first row.
 */
public class AlphabetListView extends FrameLayout {
	public ListView listView;
	final AlphabetView alphabetView;
	HashMap<String, Integer> alphabetIndex = new HashMap<String, Integer>();

	public AlphabetListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		alphabetView = new AlphabetView(context);
		int width = (int) (24 * context.getResources().getDisplayMetrics().density);
		addView(alphabetView, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.END));
		alphabetView.listener = new AlphabetView.OnLetterListener() {
			public void onLetter(String letter) {
				Integer position = alphabetIndex.get(letter);
				if (position != null) {
					listView.setSelection(position);
				}
			}
		};
	}

	public void setAlphabetIndex(HashMap<String, Integer> index) {
		alphabetIndex = index;
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void SetAlphabetListToPosition(int position) {
		listView.setSelection(position);
	}
}
