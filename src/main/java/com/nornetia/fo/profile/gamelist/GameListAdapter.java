/*
 * Lists games in rows that expand to choose a character: opening a row fetches its partitions, the
 * partition and world pickers fill the row's choice, and picking a world fetches and renders that
 * world's characters as check-box rows. Each GameItemHolder keeps one row's picker state and lives
 * in the row view's tag for reuse, while the selected* fields hold one character selection shared
 * by all rows. Every request first shows a progress dialog through notifyActivity, and each
 * response and error listener hides it through hideProgress; the context must be a
 * GameCharacterActivity that is also a BaseActionBarFragmentActivity for these casts.
 */
package com.nornetia.fo.profile.gamelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.dialog.PickerDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.nornetia.fo.profile.GameCharacterActivity;
import com.nornetia.fo.profile.model.CharacterModel;
import com.nornetia.fo.profile.model.GameModel;
import com.nornetia.fo.profile.model.PartitionAndWorldModel;
import com.nornetia.fo.profile.model.WorldModel;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends ArrayAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions gameLogoOptions;
    private DisplayImageOptions avatarOptions;
    Context               context;
    private List<GameModel> games;
    private LayoutInflater inflater;
    private View footerView;
    /**
     * Shared selection for all rows, written by CharacterCheckListener; -1 and null mean no
     * character is selected.
     */
    public CheckBox selectedBox;
    public long selectedCharacterId = -1;
    public int selectedPartitionId = -1;
    public int selectedWorldId = -1;
    public long selectedGameId = -1;

    public GameListAdapter(Context context, int layoutResourceId,
                           List objects) {
        super(context, layoutResourceId, objects);
        gameLogoOptions = ImageOptions.buildOptions(R.drawable.dn_me_picture);
        avatarOptions = ImageOptions.buildOptions(R.drawable.dn_userface_small);
        this.context = context;
        // getGame reads the same list object that was handed to the superclass, so lookups match
        // the items the adapter counts.
        this.games = (List<GameModel>) objects;
        this.inflater = LayoutInflater.from(this.context);
    }

    public GameModel getGame(int position) {
        return this.games.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    /**
     * Per-row state: the expand flag, the fetched partitions (null until loaded), the picked
     * partition and world ids (-1 until picked) and the current characters.
     */
    class GameItemHolder {
        // lets the listener classes reach the owning adapter
        final GameListAdapter adapter = GameListAdapter.this;
        private View titleView;
        private ImageView logoImage;
        private TextView nameText;
        private ImageView arrowImage;
        private View characterContainer;
        private View partitionView;
        private View worldView;
        TextView partitionText;
        TextView worldText;
        boolean expanded;
        LinearLayout characterList;
        List<CharacterModel> characters;
        List<PartitionAndWorldModel> partitions;
        /**
         * Row-local picks, separate from the adapter's selected ids; both must be set before
         * loadCharacters sends a request.
         */
        int selectedPartitionId = -1;
        int selectedWorldId  = -1;
        private GameModel game;

        public GameItemHolder(View view, GameModel game) {
            nameText = (TextView) view.findViewById(R.id.dn_game_name);
            logoImage = (ImageView) view.findViewById(R.id.dn_game_logo);
            arrowImage = (ImageView) view.findViewById(R.id.dn_game_name_action_iv);
            expanded = false;
            this.game = game;
            characterContainer = view.findViewById(R.id.dn_game_character_container);
            titleView = view.findViewById(R.id.dn_game_title);
            partitionView = view.findViewById(R.id.dn_game_character_partition);
            worldView = view.findViewById(R.id.dn_game_character_world);
            partitionText = (TextView) view.findViewById(R.id.dn_game_character_partition_tv);
            worldText = (TextView) view.findViewById(R.id.dn_game_character_world_tv);
            bindClicks();
            characterList = (LinearLayout) view.findViewById(R.id.dn_game_character_listview);
            characters = new ArrayList<CharacterModel>();
        }

        private void bindClicks() {
            titleView.setOnClickListener(new GameExpandListener(this));
            partitionView.setOnClickListener(new PartitionClickListener(this));
            worldView.setOnClickListener(new WorldClickListener(this));
        }

        /**
         * The flag flips even when the arrow image is missing, in which case the container
         * visibility is left as it was.
         */
        public void toggleExpanded() {
            if (arrowImage != null) {
                if (expanded) {
                    arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dn_me_arrow_down));
                    characterContainer.setVisibility(View.GONE);
                } else {
                    arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.dn_me_arrow_up));
                    characterContainer.setVisibility(View.VISIBLE);
                }
            }
            expanded = !expanded;
        }

        public void bind(GameModel game) {
            // Identity comparison: a recycled view showing a different GameModel object is
            // collapsed and loses its partitions, picks, prompt texts and characters, while
            // rebinding the same object keeps them. The adapter-wide selection is not touched
            // here.
            if (this.game != game) {
                if (expanded) {
                    toggleExpanded();
                }
                partitions = null;
                selectedPartitionId = -1;
                selectedWorldId = -1;
                partitionText.setText("请选区");
                worldText.setText("请选择服务器");
                clearCharacters();
            }
            this.game = game;
            nameText.setText(game.Name);
            // The logo URL is cached in the view tag so the image loads only when the URL changes;
            // a null Logo leaves the tag null, so it reloads on every bind.
            String imageUrl = (String)logoImage.getTag();
            if (imageUrl == null || !imageUrl.equals(game.Logo)) {
                logoImage.setTag(game.Logo);
                imageLoader.displayImage(game.Logo, logoImage, gameLogoOptions);
            }
        }

        final void loadPartitions() {
            // The progress dialog goes up before the request; PartitionResponseListener or
            // PartitionErrorListener takes it down.
            notifyActivity();
            String url = SignedUrlBuilder.identity(context, "/api/GameInfo/PartitionAndWorld");
            // Example: GameId 12 appends ?gameId=12 to the signed URL; on success the reply is
            // stored in partitions.
            HttpClientApi.getApi(context, url + "?gameId=" + game.GameId, null,
                    new PartitionTypeToken(this).getType(), new PartitionResponseListener(this),
                    new PartitionErrorListener(this), ((BaseActionBarFragmentActivity)context).progressDialog);
        }

        final void showPartitionDialog() {
            // Names are added in partitions order, so the index PartitionPickListener receives is
            // also an index into partitions; with partitions not yet loaded the picker opens
            // empty.
            ArrayList<String> partitionNames = new ArrayList<String>();
            if (partitions != null) {
                for (int i = 0; i < partitions.size(); i++) {
                    partitionNames.add(partitions.get(i).Partition.PartitionName);
                }
            }
            PickerDialog dialog = new PickerDialog(context);
            dialog.setTitle("请选区").setItems(partitionNames).setOnPickListener(new PartitionPickListener(this, partitionNames, dialog)).show();
        }

        final void showWorldDialog() {
            ArrayList<String> worldNames = new ArrayList<String>();
            List<WorldModel> worlds = null;
            // Uses the world list of the first partition whose id equals selectedPartitionId; if
            // none matches, worlds stays null and the picker opens with no names.
            if (partitions != null) {
                for (int i = 0; i < partitions.size(); i++){
                    if (partitions.get(i).Partition.PartitionId == selectedPartitionId){
                        worlds = partitions.get(i).WorldList;
                        break;
                    }
                }
            }
            if (worlds != null) {
                for(int i = 0; i < worlds.size(); i++) {
                    worldNames.add(worlds.get(i).WorldName);;
                }
            }
            PickerDialog dialog = new PickerDialog(context);
            dialog.setTitle("请选择服务器").setItems(worldNames).setOnPickListener(new WorldPickListener(this, worldNames, worlds, dialog)).show();
        }

        final void loadCharacters() {
            // Clearing first removes the previous characters even when the check below stops the
            // request.
            clearCharacters();
            // Both ids must be picked; otherwise a toast is shown and no progress dialog appears,
            // since notifyActivity runs only after this check.
            if (selectedWorldId == -1 || selectedPartitionId == -1) {
                ToastUtils.show(context, "请选择区服");
                return;
            }
            String url = SignedUrlBuilder.identity(context, "/api/GameInfo/GetCharacters");
            notifyActivity();
            // Example: game 12, partition 3, world 7 appends ?gameId=12&partitionId=3&worldId=7;
            // CharacterListCallback renders the result.
            HttpClientApi.getApi(context, url + "?gameId=" + game.GameId + "&partitionId=" + selectedPartitionId
                    + "&worldId=" + selectedWorldId, null,
                    new CharacterTypeToken(this).getType(),
                    new CharacterListCallback(this), new CharacterListErrorListener(this), 
                    ((BaseActionBarFragmentActivity)context).progressDialog);
        }

        /**
         * Empties the data list and the rendered rows and hides the list; called on rebinding
         * another game, on a new partition pick and before each character load.
         */
        final void clearCharacters() {
            characters.clear();
            characterList.removeAllViews();
            characterList.setVisibility(View.GONE);
        }

        final void showCharacters() {
            int i = 0;
            for (CharacterModel item : characters) {
                // Each character gets its row's GameId, which CharacterCheckListener copies into
                // the adapter's selectedGameId.
                item.GameId = game.GameId;
                CharacterItemHolder holder = new CharacterItemHolder(item);
                holder.bind(item);
                characterList.addView(holder.itemView);
                // Hides the divider under the last row only: with 3 characters, i runs 0, 1, 2 and
                // the row at 2 loses it.
                if (i == characters.size() -1) {
                    holder.divider.setVisibility(View.GONE);
                }
                i++;
            }
        }
    }

    /**
     * One character row, inflated on its own; its check box and row click both feed the
     * adapter-wide selection.
     */
    class CharacterItemHolder {
        CharacterModel character;
        public View divider;
        private TextView          nameText;
        private TextView          levelText;
        CheckBox checkBox;
        private ImageView jobImage;
        /**
         * Field initializers run before the constructor body, so itemView exists when the lookups
         * below run.
         */
        private View itemView
                = inflater.inflate(R.layout.dn_game_character_item, null);

        public CharacterItemHolder(CharacterModel character) {
            this.nameText = (TextView) itemView.findViewById(R.id.dn_game_character_name);
            this.levelText = (TextView) itemView.findViewById(R.id.dn_game_character_lv);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.dn_game_character_cb);
            this.jobImage = (ImageView) itemView.findViewById(R.id.dn_game_character_avatar);
            this.divider = itemView.findViewById(R.id.dn_character_diver);
            this.character = character;
            // Listeners are attached before bind, so a character checked in bind already goes
            // through CharacterCheckListener.
            checkBox.setOnCheckedChangeListener(new CharacterCheckListener(this, GameListAdapter.this));
            itemView.setOnClickListener(new CharacterClickListener(this, GameListAdapter.this));
        }

        public void bind(CharacterModel character) {
            this.character = character;
            nameText.setText(character.CharacterName);
            levelText.setText("LV." + character.Level);
            // A character with IsBind 1 starts checked and becomes the adapter's selection,
            // unchecking any earlier one; if several have IsBind 1, the last row bound wins.
            if (character.IsBind == 1) {
                checkBox.setChecked(true);
                selectedBox = checkBox;
            }
            String imageUrl = (String)jobImage.getTag();
            // Same tag check as the game logo, so the job image reloads only when its URL changes.
            if (imageUrl == null || !imageUrl.equals(character.JobImage)) {
                jobImage.setTag(character.JobImage);
                imageLoader.displayImage(character.JobImage, jobImage, avatarOptions);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameModel game = getGame(position);
        View rowView = convertView;
        GameItemHolder holder = null;

        // The holder is created once per inflated view and kept in its tag. bind refreshes game,
        // name and logo, and resets the other holder state when the view shows a different game.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.dn_game_list_item, null);

            holder = new GameItemHolder(rowView, game);
            rowView.setTag(holder);
        } else {
            holder = (GameItemHolder) rowView.getTag();
        }
        holder.bind(game);

        return rowView;
    }

    /**
     * Casts the context to GameCharacterActivity; paired with hideProgress, which each response
     * and error listener calls.
     */
    private void notifyActivity() {
        ((GameCharacterActivity)context).showProgressDialog();
    }

    final void hideProgress() {
        ((GameCharacterActivity)context).dismissProgressDialog();
    }
}
