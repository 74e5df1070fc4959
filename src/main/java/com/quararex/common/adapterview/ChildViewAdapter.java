package com.quararex.common.adapterview;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view adapter class you can extend to create a dynamic list of views; the
 * items are added to a {@link ChildContainer}.
 * 
 */

public class ChildViewAdapter {

	/**
	 * For logging.
	 */
	private String TAG;
	/**
	 * The {@link ChildContainer} that receives the child views.
	 */
	private ChildContainer container;

	/**
	 * Convert view trick.
	 */
	private View convertView;

	private ViewGroup parent;

	private OnItemClickListener itemClickListener;
	private OnItemLongClickListener itemLongClickListener;

	public ChildViewAdapter() {
		TAG = ChildViewAdapter.class.getSimpleName();
	}

	/**
	 * This method just return 0.
	 * 
	 * @see Adapter
	 */
	public int getCount() {
		// Returns 0, so a plain instance adds no children. Subclasses override getCount and
		// getView together.
		return 0;
	}

	/**
	 * This method just return null.
	 * 
	 * @see Adapter
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * This method just return 0.
	 * 
	 * @see Adapter
	 */
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * This method just return null.
	 * 
	 * @see Adapter
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// Must return a non-null view for every position below getCount, because ViewGroup.addView
		// rejects null.
		return null;
	}

	private final void refreshChildViews() {
		container.removeAllViews();
		for (int i = 0; i < getCount(); i++) {
			// The convertView field is never assigned, so getView always receives null here and
			// must build a new view.
			View convertView = getView(i, this.convertView, parent);
			container.addView(convertView, i);
		}
	}

	/**
	 * setContainer must have been called first; this rebuilds into that same container.
	 */
	public void attach() {
		ChildContainer.setAddChildType(true);
		setContainer(container);
	}

	public void setContainer(ChildContainer container) {
		this.container = container;
		this.container.removeAllViews();
		refreshChildViews();
		// The children were just replaced, so the stored listeners are reattached to the new
		// views.
		setOnItemClickListener(itemClickListener);
		setOnItemLongClickListener(itemLongClickListener);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.itemClickListener = onItemClickListener;
		// Passing null only clears the stored listener; listeners already set on the children stay
		// in place.
		if (onItemClickListener != null && container != null) {
			for (int i = 0; i < container.getChildCount(); i++) {
				final View view = container.getChildAt(i);
				view.setOnClickListener(new ItemClickListener(this,
						onItemClickListener, i));
			}
		}
	}

	public void setOnItemLongClickListener(
			OnItemLongClickListener onItemLongClickListener) {
		this.itemLongClickListener = onItemLongClickListener;
		if (onItemLongClickListener != null && container != null) {
			for (int i = 0; i < container.getChildCount(); i++) {
				final View view = container.getChildAt(i);
				view.setOnLongClickListener(new ItemLongClickListener(this,
						onItemLongClickListener, i));
			}
		}
	}

}
