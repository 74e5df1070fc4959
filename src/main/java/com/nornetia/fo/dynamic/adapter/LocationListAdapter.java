/*
 * Lists places to pick from, with a leading entry for not sharing a location, and marks the
 * currently chosen one with the action icon. Row 0 is that fixed entry and row n maps to
 * locations.get(n - 1), in getItem, getLocation and getView alike. currentPlace is compared
 * against each place name to decide which row shows the mark.
 */
package com.nornetia.fo.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseLocation;

import java.util.List;

public class LocationListAdapter extends BaseAdapter {

	public List<BaseLocation> locations;
	private Context context;
	private String currentPlace;
	
	@Override
	public Object getItem(int position) {
		return getLocation(position);
	}

	public LocationListAdapter(Context context, List<BaseLocation> locations) {
		this.context = context;
		this.locations = locations;
	}
	
	/**
	 * Callers must call notifyDataSetChanged afterwards for the list to redraw.
	 */
	public void setLocations(List<BaseLocation> lcoations) {
		this.locations = lcoations;
	}

	public void setCurrentPlace(String currentPlace) {
		this.currentPlace = currentPlace;
	}

	
	// The first row is the "don't show location" entry
	@Override
	public int getCount() {
		// locations must be non-null here; an empty list still yields one row.
		return locations.size()+1;
	}
	
	public BaseLocation getLocation(int index) {
		// Returns null for the leading entry; otherwise the index shifts down by one, e.g. index 3
		// gives locations.get(2).
		return index==0?null:locations.get(index-1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocationViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dn_location_list_item, null);
			holder = new LocationViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (LocationViewHolder) convertView.getTag();
		}
		
		if (position == 0) {
			holder.placeText.setText("不显示当前位置");
			holder.addressText.setVisibility(View.GONE);
			// The leading entry counts as chosen when no place is set, the place is empty, or it
			// holds the same label text shown here.
			if(currentPlace == null || "".equals(currentPlace) || "不显示当前位置".equals(currentPlace)){
				holder.actionIcon.setVisibility(View.VISIBLE);
			}else{
				holder.actionIcon.setVisibility(View.GONE);
			}
		} else {
			BaseLocation location = locations.get(position-1);
			if (location != null) {
				holder.placeText.setText(location.Place);
				holder.addressText.setVisibility(View.VISIBLE);
				holder.addressText.setText(location.Address);
				holder.actionIcon.setVisibility(View.VISIBLE);
				// Only an exact, case-sensitive match of Place against currentPlace keeps the
				// mark, overriding the VISIBLE set just above.
				if(currentPlace == null || !currentPlace.equals(location.Place)){
					holder.actionIcon.setVisibility(View.GONE);
				}else{
					holder.actionIcon.setVisibility(View.VISIBLE);
				}
			}
		}
		
		return convertView;
	}

	public class LocationViewHolder {

		public ImageView actionIcon;
		public TextView placeText, addressText;

		public LocationViewHolder(View v) {
			placeText = (TextView) v.findViewById(R.id.location_place_tv);
			addressText = (TextView) v.findViewById(R.id.location_address_tv);
			actionIcon = (ImageView) v.findViewById(R.id.action_iv);
		}

	}

}
