/*
 * Supplies one view per emoji category, where each category is an icon resource id from the
 * categories list. getView inflates emoji_category_list_item only when no view is passed in, keeps
 * its RadioButton in a CategoryHolder stored as the view's tag, and reuses both on later calls.
 */
package com.quararex.common.emoji.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.quararex.common.ResourceIds;

import java.util.List;

/**
 * 显示表情种类
 */
public class EmojiCategoryAdapter {
	
	/** 表情种类图标 */
	private List<Integer> categories;
	private Context context;
	private LayoutInflater inflater;
	
	private EmojiCategoryAdapter(Context context, List<Integer> categories) {
		this.context = context;
		this.categories = categories;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	public int getCount() {
		return categories.size();
	}
	
	public Object getItem(int position) {
		return categories.get(position);
	}
	
	/**
	 * Ids are the list positions, so an id stays tied to a category only while the categories list
	 * keeps its order.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryHolder categoryHolder = null;
		if(convertView == null){
			convertView = inflater.inflate(ResourceIds.LayoutRes.emoji_category_list_item, null);
			categoryHolder = new CategoryHolder(convertView);
			convertView.setTag(categoryHolder);
		}
		else {
			// A passed-in view was built by this method, so its tag is the CategoryHolder set
			// above.
			categoryHolder = (CategoryHolder) convertView.getTag();
		}
		Integer resId = categories.get(position);
		if (resId != null) {
		}
		return convertView;
	}
	
	/**
	 * 表情种类视图
	 */
	class CategoryHolder {
		public RadioButton radioButton;
		
		public CategoryHolder(View convertView){
			radioButton = (RadioButton) convertView.findViewById(ResourceIds.IdRes.item_icon_rb);
		}
	}
}
