/*
 * Lets the user choose a game partition and world from two spinners and lists the characters
 * fetched for that pair. loadPartitions requests partitions with their worlds, loadCharacters
 * requests the characters of the selected partition and world, and updateCharacter posts the ids
 * of the character at selectedCharacterIndex. The spinner adapters and the character adapter are
 * built over this activity's own lists, so changes to those lists show up in the views. Item,
 * selection and confirm clicks go to separate listener classes that hold this activity.
 */
package com.nornetia.fo.discover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseCharacter;
import com.nornetia.fo.discover.model.BasePartitionWorld;
import com.nornetia.fo.discover.model.BaseWorld;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CharacterListActivity extends BaseActionBarActivity {
	PullToRefreshListView listView;
	
	PartitionAdapter partitionAdapter;
	
	WorldAdapter worldAdapter;
	
	Spinner partitionSpinner, worldSpinner;
	
	com.nornetia.fo.discover.a.CharacterAdapter characterAdapter;

	private View searchBar;

	/**
	 * Rows expected per page; canLoadMore uses it to check that earlier pages came back full.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * Footer row under the list; canLoadMore hides it once no more pages can load.
	 */
	View footerView;
	
	int selectedPartitionIndex, selectedWorldIndex;
	
	/**
	 * Stays -1 until a row is chosen; updateCharacter reads characters at this index, so it must
	 * point at a valid row first.
	 */
	int selectedCharacterIndex = -1;
	
	/**
	 * One-based page number; page n is allowed only when at least (n - 1) * PAGE_SIZE characters
	 * are held.
	 */
	int pageIndex = 1;

	List<BasePartitionWorld> partitions = new ArrayList<BasePartitionWorld>();
	List<BaseWorld> worlds = new ArrayList<BaseWorld>();
	
	List<BaseCharacter> characters = new ArrayList<BaseCharacter>();
	
	/**
	 * Cleared by loadCharacters before each request; while it is false, canLoadMore refuses any
	 * further page.
	 */
	boolean hasMore = true;
	
	boolean endReached = false;
	
	private boolean endHintShown = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.role_list_layout);

		// initViews must run first because it assigns listView and the spinners that the next
		// steps use.
		initViews();
		
		characterAdapter = new com.nornetia.fo.discover.a.CharacterAdapter(activity, characters);
        listView.setAdapter(characterAdapter);
        
        initSpinners();
        
        loadPartitions();
	}
	
	/**
	 * The partition list is emptied here, so the size check keeps worlds as its current list. The
	 * spinners fill only after loadPartitions's response arrives.
	 */
	private void initSpinners() {
		partitions.clear();
		
		partitionAdapter = new PartitionAdapter(activity, android.R.layout.simple_spinner_item, partitions);
        partitionSpinner.setAdapter(partitionAdapter);
        
        if(partitions != null && partitions.size() > 0) {
        	worlds = partitions.get(0).WorldList;
        }
        worldAdapter = new WorldAdapter(activity, android.R.layout.simple_spinner_item, worlds);
        worldSpinner.setAdapter(worldAdapter);
		
        partitionSpinner.setOnItemSelectedListener(new PartitionSelectListener(this));
        worldSpinner.setOnItemSelectedListener(new WorldSelectListener(this));
	}
	
	private void initViews() {
		/** title bar **/
    	if(titleView != null) {
    		titleView.setVisibility(View.VISIBLE);
    		titleView.setText("绑定角色");
    	}
    	
    	if(rightText != null) {
    		rightText.setVisibility(View.VISIBLE);
    		rightText.setText(getString(R.string.ensure));
    		rightText.setOnClickListener(new ConfirmClickListener(this));
    	}
    	
    	listView = (PullToRefreshListView)findViewById(R.id.base_lv);
    	/** disable pull to refresh **/
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        
        ListView actualListView = listView.getRefreshableView();
        // init foot view
        footerView = LayoutInflater.from(activity).inflate(R.layout.global_list_footer_layout, null);
        // The footer is added before onCreate calls setAdapter, so the ListView wraps the adapter
        // with it from the start.
        actualListView.addFooterView(footerView);
        actualListView.setOnItemClickListener(new CharacterItemClickListener(this));
        
        searchBar = findViewById(R.id.search_bar_rl);
        
        partitionSpinner = (Spinner) findViewById(R.id.partition_choose_sp);
        worldSpinner = (Spinner) findViewById(R.id.world_choose_sp);
	}

	public void loadPartitions() {
		final String url = SignedUrlBuilder.identity(activity, "/api/GameInfo/PartitionAndWorld");
		
		if(progressDialog != null) {
			progressDialog.show();
		}
		// The TypeToken subclass captures the generic response type so the reply can be parsed
		// into the partition list model.
		Type loginType = new PartitionListTypeToken(CharacterListActivity.this).getType();
		// The dialog shown above is also handed to the request, and PartitionListCallback receives
		// the parsed reply.
		HttpClientApi.getApi(activity, url, null, loginType, new PartitionListCallback(CharacterListActivity.this), null, progressDialog);
	}
	
	/**
	 * Spinner adapter for worlds that shows each WorldName instead of the item's toString text.
	 */
	class WorldAdapter extends ArrayAdapter<BaseWorld> {
		private List<BaseWorld> worlds;
		private Context context;
		private LayoutInflater inflater;
		
		public WorldAdapter(Context context, int textViewResourceId, List<BaseWorld> worlds) {
			super(context, textViewResourceId, worlds);
			this.context = context;
			this.worlds = worlds;
			inflater = LayoutInflater.from(context);
		}
		
		/**
		 * This changes only the list that names are read from; the ArrayAdapter count still comes
		 * from the list given to the constructor.
		 */
		public void setWorlds(List<BaseWorld> worlds) {
	    	this.worlds = worlds == null ? new ArrayList<BaseWorld>() : worlds;
	    }
		
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			WorldViewHolder viewHolder;
			// A recycled row keeps its holder in the tag, so inflation and the text view lookup
			// happen once per row view.
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.dynamic_category_item, null);
				viewHolder = new WorldViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (WorldViewHolder) convertView.getTag();
			}
			viewHolder.nameView.setText(worlds.get(position).WorldName);
			return convertView;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The base class inflates the simple_spinner_item row, and its text is then replaced
			// with the world name.
			View view = super.getView(position, convertView, parent);
			if(view instanceof TextView) {
				((TextView) view).setText(worlds.get(position).WorldName);
			}
			return view;
		}
		
		class WorldViewHolder {
			private TextView nameView;
			public WorldViewHolder(View view) {
				nameView = (TextView) view.findViewById(R.id.item_1_tv);
				nameView.setTextColor(context.getResources().getColor(R.color.main_font_color));
			}
		}
	}
	
	/**
	 * Follows the same pattern as WorldAdapter, showing each partition's PartitionName from its
	 * nested Partition object.
	 */
	class PartitionAdapter extends ArrayAdapter<BasePartitionWorld> {
		private List<BasePartitionWorld> partitions;
		private Context context;
		private LayoutInflater inflater;
		
		public PartitionAdapter(Context context, int textViewResourceId, List<BasePartitionWorld> partitions) {
			super(context, textViewResourceId, partitions);
			this.context = context;
			this.partitions = partitions;
			inflater = LayoutInflater.from(context);
		}
		
		public void setPartitions(List<BasePartitionWorld> partitions) {
	    	this.partitions = partitions == null ? new ArrayList<BasePartitionWorld>() : partitions;
	    }
		
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			PartitionViewHolder viewHolder;
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.dynamic_category_item, null);
				viewHolder = new PartitionViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PartitionViewHolder) convertView.getTag();
			}
			
			// Each item needs a non-null Partition, or this line throws a NullPointerException.
			viewHolder.nameView.setText(partitions.get(position).Partition.PartitionName);
			return convertView;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			if(view instanceof TextView) {
				((TextView) view).setText(partitions.get(position).Partition.PartitionName);
			}
			return view;
		}
		
		class PartitionViewHolder {
			private TextView nameView;
			public PartitionViewHolder(View view) {
				nameView = (TextView) view.findViewById(R.id.item_1_tv);
				nameView.setTextColor(context.getResources().getColor(R.color.main_font_color));
			}
		}
	}
	
	/**
	 * Builds the character query from the current spinner selections and requests it. pageIndex is
	 * not put in the URL; it only goes to CharacterListCallback, and autoCancel only decides
	 * whether the dialog is shown.
	 */
	public void loadCharacters(final int pageIndex, final boolean autoCancel) {
		int partitionId = 0;
		// An index beyond the list, which includes any index into an empty list, sends id 0
		// instead.
		if(partitions != null && partitions.size() > selectedPartitionIndex) {
			partitionId = partitions.get(selectedPartitionIndex).Partition.PartitionId;
		}
		int worldId = 0;
		if(worlds != null && worlds.size() > selectedWorldIndex) {
			worldId = worlds.get(selectedWorldIndex).WorldId;
		}
		String url = SignedUrlBuilder.identity(activity, "/api/GameInfo/GetBLCharacters");
		// For example, partition 3 and world 7 append "?partitionId=3&worldId=7".
		url += "?partitionId=" + partitionId + "&worldId=" + worldId;
		
		// Cleared before sending, so canLoadMore refuses more pages until something sets it back.
		hasMore = false;
		
		if(progressDialog != null && autoCancel) {
			progressDialog.show();
		}
		Type listType = new CharacterListTypeToken(this).getType();
		HttpClientApi.getApi(activity, url, null, listType, new CharacterListCallback(this, pageIndex), null, progressDialog);
	}
	
	public void updateCharacter() {
		String url = "/api/User/UpdateCharacter";
		url = SignedUrlBuilder.identity(activity, url);
		// Unlike the GET calls, the path is signed and then turned into a full address with apiUrl
		// before postRaw.
		url = HttpClientApi.apiUrl(url);
		
		if(progressDialog != null) {
			progressDialog.show();
		}
		
		// This throws if selectedCharacterIndex is still -1 or lies beyond the list.
		BaseCharacter baseCharacter = characters.get(selectedCharacterIndex);
		
		// The request body is JSON holding the chosen character's partition, world and character
		// ids, and it is logged before sending.
		JsonObject obj = new JsonObject();
		obj.addProperty("partitionId", Integer.valueOf(baseCharacter.PartitionId));
		obj.addProperty("worldId", Integer.valueOf(baseCharacter.WorldId));
		obj.addProperty("characterId", Long.valueOf(baseCharacter.CharacterId));
		
		ToastUtils.log(currentPageName, "updateCharacter:" + obj.toString());
		
		Type loginType = new CharacterTypeToken2(CharacterListActivity.this).getType();
		HttpClientApi.postRaw(activity, url, obj.toString(), loginType, new CharacterChooseCallback(CharacterListActivity.this), null, progressDialog);
	}
	
	private boolean canLoadMore() {
		boolean result = true;
		if(hasMore == true) {
			// For pageIndex 3 this needs at least 20 characters; with only 15, the footer is
			// hidden, the end toast shows once and false is returned.
			if(characters != null && characters.size() >= (pageIndex -1) * PAGE_SIZE && !endReached) {
				result = true;
			} else {
				footerView.setVisibility(View.GONE);
				if(!endHintShown) {
					ToastUtils.showToast(activity, getResources().getString(R.string.to_bottom));
					endHintShown = true;
				}
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}
	
}
