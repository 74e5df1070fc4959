/*
 * Renders BaseCharacter items as role_list_item rows. Each row shows the level, a partition-world
 * label, the character name and a check icon chosen by IsBind. Label views are hidden when their
 * source text is missing or blank, and the whole row is hidden for a null entry. The adapter keeps
 * the List reference it is given, so changes to that list appear after notifyDataSetChanged.
 */
package com.nornetia.fo.discover.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseCharacter;
import com.nornetia.fo.utils.ImageOptions;

import java.util.List;

public class CharacterAdapter extends BaseAdapter {
	private Context context;
	private List<BaseCharacter> characters;
	private LayoutInflater inflater;
	private int avatarSize;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions = ImageOptions.getIconOptions();
	private int[] jobIcons = {};

	public CharacterAdapter(Context context, List<BaseCharacter> characters) {
		this.context = context;
		// Stored by reference, not copied; getCount and getView read it on each call.
		this.characters = characters;
		inflater = LayoutInflater.from(context);
		avatarSize = context.getResources().getDimensionPixelSize(R.dimen.default_avatar_big);
	}

	private int highlight;

	public void setHighlight(int position) {
		this.highlight = position;
	}

	@Override
	public int getCount() {
		return characters.size();
	}

	@Override
	public Object getItem(int position) {
		return characters.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, and CharacterItemClickListener compares that id with list
		// indexes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CharacterViewHolder resHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.role_list_item, null);
			resHolder = new CharacterViewHolder(convertView);
			convertView.setTag(resHolder);
		} else {
			resHolder = new CharacterViewHolder(convertView);
		}

		BaseCharacter character = characters.get(position);
		if (character != null) {
			// Set back to VISIBLE because a recycled row may have been hidden earlier for a null
			// entry.
			convertView.setVisibility(View.VISIBLE);

			resHolder.levelView.setText("Lv." + character.Level);

			// Example: PartitionName "East" with WorldName "Two" shows "East-Two"; an empty
			// WorldName shows just "East"; a blank PartitionName hides the label even when a world
			// name exists.
			if (character.PartitionName != null && !"".equals(character.PartitionName.trim())) {
				resHolder.partAreaView.setVisibility(View.VISIBLE);
				StringBuffer sb = new StringBuffer();
				sb.append(character.PartitionName);
				if (character.WorldName != null && !"".equals(character.WorldName)) {
					sb.append("-").append(character.WorldName);
				}
				resHolder.partAreaView.setText(sb.toString());
			} else {
				resHolder.partAreaView.setVisibility(View.GONE);
			}

			if (character.CharacterName != null && !"".equals(character.CharacterName.trim())) {
				resHolder.roleView.setVisibility(View.VISIBLE);
				resHolder.roleView.setText(character.CharacterName);
			} else {
				resHolder.roleView.setVisibility(View.GONE);
			}
			resHolder.checkView.setVisibility(View.VISIBLE);
			// Only IsBind 1 shows the selected drawable; every other value shows the normal one.
			if (1 == character.IsBind) {
				resHolder.checkView.setImageDrawable(context.getResources().getDrawable(
						R.drawable.dn_choose_item_selected));
			} else {
				resHolder.checkView.setImageDrawable(context.getResources().getDrawable(
						R.drawable.dn_choose_item_normal));
			}

			if (character.JobCode < jobIcons.length) {
				int drawableId = jobIcons[character.JobCode];
				resHolder.avatarView.setImageResource(drawableId);
			}
		} else {
			convertView.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Finds the row views of role_list_item by id.
	 */
	public class CharacterViewHolder {

		public ImageView avatarView;
		public TextView levelView, partAreaView, roleView;
		public ImageView checkView;

		public CharacterViewHolder(View view) {
			avatarView = (ImageView) view.findViewById(R.id.job_avatar);
			checkView = (ImageView) view.findViewById(R.id.check_iv);
			levelView = (TextView) view.findViewById(R.id.level_tv);
			partAreaView = (TextView) view.findViewById(R.id.part_area_tv);
			roleView = (TextView) view.findViewById(R.id.role_tv);
		}
	}
}
