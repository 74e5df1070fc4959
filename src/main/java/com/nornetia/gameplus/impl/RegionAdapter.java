/*
 * Feeds a region picker list from a list of country-code models, drawing each row's name, code,
 * selected marker and optional section header. getView recycles row views through a ViewHolder
 * kept in the view tag. It decides the header by comparing a row's category with the row above it,
 * so rows of one category must sit together to share one header. A null or empty list gives zero
 * rows.
 */
package com.nornetia.gameplus.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.gameplus.model.CountryCodeModel;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.StringUtils;

import java.util.ArrayList;

public class RegionAdapter extends BaseAdapter
{
	private String currentRegionCode;
	private Context context;
	private ArrayList<CountryCodeModel> regionList;

	public RegionAdapter(Context context, ArrayList<CountryCodeModel> regionList, String currentRegionCode)
	{
	    this.context = context;
	    this.regionList = regionList;
	    this.currentRegionCode = currentRegionCode;
	}

	@Override
	public int getCount() {
		return ((this.regionList != null) && (this.regionList.size() > 0)) ? this.regionList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null or empty list yields null; otherwise the position goes straight to the list.
		return ((this.regionList != null) && (this.regionList.size() > 0)) ? this.regionList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
	  return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder = null;
	    // A new row is inflated only when no recycled view is passed in. Otherwise the views
	    // looked up earlier come back from the tag, so findViewById runs once per row view.
	    if (convertView == null)
	    {
	      holder = new ViewHolder();
	      convertView = LayoutInflater.from(this.context).inflate(ResourceUtil.getLayoutId(context, "gl_alphalistview_item"), null);
	      holder.fistAlphaTextView = ((TextView)convertView.findViewById(ResourceUtil.getId(context, "gl_tai_first_alpha")));
	      holder.nameTextView = ((TextView)convertView.findViewById(ResourceUtil.getId(context, "gl_item_countrycode")));
	      holder.codeTextView = ((TextView)convertView.findViewById(ResourceUtil.getId(context, "gl_item_countrycode_name")));
	      holder.selectedImageView = (ImageView)convertView.findViewById(ResourceUtil.getId(context, "gl_tai_selected"));
	      convertView.setTag(holder);
	    }
	    else
	    {
	      holder = (ViewHolder)convertView.getTag();
	    }
	    if ((this.regionList != null) && (this.regionList.size() > 0))
	    {
	      CountryCodeModel region = (CountryCodeModel)this.regionList.get(position);
	      // For a null region or one with an empty country, the row's texts and marker stay as the
	      // recycled view had them.
	      if ((region != null) && (!StringUtils.isEmpty(region.getCountry())))
	      {
	        holder.nameTextView.setText(region.getCountry());
	        holder.codeTextView.setText(region.getCode());
	        if ((this.currentRegionCode != null) && (this.currentRegionCode.equals(region.getCode())))
	        {
	          holder.selectedImageView.setVisibility(View.VISIBLE);
	        }
	        else
	        {
	          // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
	          // shift between selected and unselected rows.
	          holder.selectedImageView.setVisibility(View.INVISIBLE);
	        }
	      }
	      CountryCodeModel beforeRegion = null;
	      if (position - 1 >= 0)
	        beforeRegion = (CountryCodeModel)regionList.get(position - 1);
	      // The first row, or a row after a null entry, gets the hot-regions header only if its
	      // category equals the gl_hot string; otherwise it shows no header. For example,
	      // categories [hot, hot, A, A, B] show headers at rows 0, 2 and 4, while [A, A, B] shows
	      // none at row 0 and "B" at row 2.
	      if (beforeRegion == null)
	      {
	        if (region.getCountrycodeCategoryCategory().equals(context.getResources().getString(ResourceUtil.getStringId(this.context, "gl_hot"))))
	        {
	          holder.fistAlphaTextView.setVisibility(View.VISIBLE);
	          holder.fistAlphaTextView.setText(context.getResources().getString(ResourceUtil.getStringId(this.context, "gl_hot_regions")));
	        }
	        else
	        {
	          holder.fistAlphaTextView.setVisibility(View.GONE);
	        }
	      }
	      else if ((beforeRegion != null) && (!beforeRegion.getCountrycodeCategoryCategory().equals(region.getCountrycodeCategoryCategory())))
	      {
	        // The header shows on a category change. An empty new category clears its text.
	        holder.fistAlphaTextView.setVisibility(View.VISIBLE);
	        if (!StringUtils.isEmpty(region.getCountrycodeCategoryCategory()))
	          holder.fistAlphaTextView.setText(region.getCountrycodeCategoryCategory());
	        else
	          holder.fistAlphaTextView.setText("");
	      }
	      else
	      {
	        holder.fistAlphaTextView.setVisibility(View.GONE);
	      }
	    }
	    return convertView;
	}
	class ViewHolder {
		TextView fistAlphaTextView;
		TextView nameTextView;
		TextView codeTextView;
		ImageView selectedImageView;
		ViewHolder() {}
    }
}
