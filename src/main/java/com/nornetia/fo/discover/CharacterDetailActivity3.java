/*
 * Shows one game character on two vertically paged screens. The pager is handed the scroll view
 * that sits inside the second screen. onCreate reads the character and its lookup ids from the
 * Intent, builds the pages in initViews, then either fills them from the character passed in or
 * fetches one with loadCharacter. The background image load reports to CharacterBitmapListener,
 * and fillCharacterInfo loads it again with BitmapCaptureListener. The adapter, the page-change
 * listener and the image listeners are all given this activity.
 */
package com.nornetia.fo.discover;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseCharacter;
import com.nornetia.fo.main.BaseActionBarActivity2;
import com.nornetia.fo.widgets.Extend2ScrollView;
import com.nornetia.fo.widgets.verticalviewpager.VerticalViewPager;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 上下两页切换，第二页内嵌一个ScrollView
 */
public class CharacterDetailActivity3 extends BaseActionBarActivity2 {

    VerticalViewPager viewPager;
    private ImageView jobBgImage;

    View content1View;
    Content1Holder content1Holder;
    View content3View;
    Content3Holder content3Holder;

    List<View> pageViews = new ArrayList<View>();

    boolean firstLoad = true;
    private View alphaBgView;
    Bitmap bgBitmap;

    private long characterId;//角色ID
    private int partitionId;//区ID
    private int worldId;//服ID
    private int currentUserCharacterId;

    BaseCharacter character;

    /**
     * Both are ARGB colours with the same RGB, 0x1c1f26. The first page's alpha is 0xcc (204 of
     * 255); other pages use 0x11 (17 of 255).
     */
    int otherPageBgColor = 0x111c1f26;
    int firstPageBgColor = 0xcc1c1f26;

    int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.role_detail_layout);
        // Each id falls back to 0 when its extra is absent, and loadCharacter treats 0 as not
        // given, except for worldId.
        this.character = (BaseCharacter) getIntent().getSerializableExtra("character");
        this.currentUserCharacterId = getIntent().getIntExtra("current_user_character_id", 0);
        this.partitionId = getIntent().getIntExtra("partition_id", 0);
        this.worldId = getIntent().getIntExtra("world_id", 0);
        this.characterId = getIntent().getLongExtra("character_id", 0l);
        initActionBar();
        initViews();
        // Runs after initViews, so the holders that fillCharacterInfo writes into already exist.
        if (character == null) {
            loadCharacter();
        } else {
            fillCharacterInfo();
        }
    }

    /**
     * Sets a fixed title from resources; fillCharacterInfo here does not change it.
     */
    private void initViews() {
        setActionBarTranslucent(true);
        titleView2.setVisibility(View.VISIBLE);
        titleView2.setText(activity.getString(R.string.character_detail_label));

        jobBgImage = (ImageView) findViewById(R.id.job_bg_iv);
        ImageLoader.getInstance().displayImage("drawable://", jobBgImage, new CharacterBitmapListener(this));

        alphaBgView = findViewById(R.id.alpha_bg);
        viewPager = (VerticalViewPager) findViewById(R.id.vertyPager1);
        content1View = LayoutInflater.from(activity).inflate(R.layout.role_detail_content1_layout, null);
        content1Holder = new Content1Holder(content1View);
        pageViews.add(content1View);

        content3View = LayoutInflater.from(activity).inflate(R.layout.role_detail_content3_layout, null);
        content3Holder = new Content3Holder(content3View);

        // The scroll view is taken from inside the second page and handed to the pager before that
        // page is added and before the adapter is set.
        Extend2ScrollView sv = (Extend2ScrollView) content3View.findViewById(R.id.role_detail_content2_sv);
        this.viewPager.setExtend2ScrollView(sv);//内部嵌套一个ScrollView
        pageViews.add(content3View);

        // Adapter and page-change listener each receive this activity, and the adapter's pages
        // come from pageViews in insertion order.
        viewPager.setAdapter(new CharacterPagerAdapter(this));
        viewPager.setOnPageChangeListener(new ColorPageChangeListener(this));
    }


    /**
     * Looks up the first page's widgets once and starts the sliding image's frame animation only
     * when its drawable is an AnimationDrawable. Taps on that image go to
     * GalleryNextClickListener.
     */
    class Content1Holder {
        public View baseInfoLayout;
        public TextView levelText;
        public TextView jobText;
        public ImageView slidingImage;

        public Content1Holder(View content1View) {
            baseInfoLayout = content1View.findViewById(R.id.base_role_info_rl);
            levelText = (TextView) content1View.findViewById(R.id.level_tv);
            jobText = (TextView) content1View.findViewById(R.id.job_tv);
            slidingImage = (ImageView) content1View.findViewById(R.id.sliding_iv);
            Drawable d = slidingImage.getDrawable();
            if (d instanceof AnimationDrawable) {//属于帧动画
                ((AnimationDrawable) d).start();
            }
            slidingImage.setOnClickListener(new GalleryNextClickListener(this, CharacterDetailActivity3.this));
        }
    }

    /**
     * Looks up the second page's widgets once; the constructor parameter named content2View is the
     * inflated content3View.
     */
    class Content3Holder {
        public ImageView jobIcon;
        public TextView levelText;
        public TextView jobText;
        public TextView characterNameText;
        public TextView partWorldText;
        public TextView guildText;
        public TextView ladderScoreText;
        public TextView ladderPlaceText;
        public TextView copyProgressText;
        public TextView clearanceProgressText;
        public TextView onlineTimeText;
        public TextView onlineTimePlaceText;
        public TextView currencyScoreText;
        public TextView currencyPlaceText;
        public View currencyLayout;

        public Content3Holder(View content2View) {
            jobIcon = (ImageView) content2View.findViewById(R.id.job_icon_iv);
            levelText = (TextView) content2View.findViewById(R.id.level_tv);
            jobText = (TextView) content2View.findViewById(R.id.job_tv);
            characterNameText = (TextView) content2View.findViewById(R.id.character_tv);
            partWorldText = (TextView) content2View.findViewById(R.id.part_world_tv);
            guildText = (TextView) content2View.findViewById(R.id.guild_tv);
            ladderScoreText = (TextView) content2View.findViewById(R.id.ladder_score_tv);
            ladderPlaceText = (TextView) content2View.findViewById(R.id.ladder_place_tv);

            currencyLayout = content2View.findViewById(R.id.currency_info_rl);
            currencyScoreText = (TextView) content2View.findViewById(R.id.currency_score_tv);
            currencyPlaceText = (TextView) content2View.findViewById(R.id.currency_place_tv);

            copyProgressText = (TextView) content2View.findViewById(R.id.copy_progress_tv);
            clearanceProgressText = (TextView) content2View.findViewById(R.id.clearance_progress_tv);

            onlineTimeText = (TextView) content2View.findViewById(R.id.online_time_tv);
            onlineTimePlaceText = (TextView) content2View.findViewById(R.id.online_time_place_tv);
        }
    }

    /**
     * Does nothing when character is null. The partition-and-world line is PartitionName plus a
     * space and WorldName, with WorldName added only if it is non-blank. For example, East with a
     * WorldName of spaces gives East, while East and North give East North.
     */
    final void fillCharacterInfo() {
        if (character != null) {
            if (character.JobCode == 0) {
            } else if (character.JobCode == 1) {
            } else if (character.JobCode == 2) {
            } else if (character.JobCode == 3) {
            }

            ImageLoader.getInstance().displayImage("drawable://", jobBgImage, new BitmapCaptureListener(this));

            content1Holder.levelText.setText(character.CharacterName);
            content1Holder.jobText.setText(character.JobName);

            content3Holder.characterNameText.setText(character.CharacterName);
            content3Holder.levelText.setText(character.Level + "");
            content3Holder.jobText.setText(character.JobName);


            StringBuffer sb = new StringBuffer();
            sb.append(character.PartitionName);
            if (character.WorldName != null && !"".equals(character.WorldName.trim())) {
                sb.append(" ").append(character.WorldName);
            }

            content3Holder.partWorldText.setText(sb.toString());
            // The guild row is hidden with GONE on every fill, so it takes no space.
            content3Holder.guildText.setVisibility(View.GONE);

            content3Holder.ladderScoreText.setText("0");

            content3Holder.ladderPlaceText.setText(character.LadderPlace + "");
            // The currency row shows only for a positive Currency. Zero or a negative value hides
            // it with GONE.
            if (character.Currency > 0l) {
                content3Holder.currencyLayout.setVisibility(View.VISIBLE);
                content3Holder.currencyScoreText.setText("0");
                content3Holder.currencyPlaceText.setText(character.CurrencyPlace + "");
            } else {
                content3Holder.currencyLayout.setVisibility(View.GONE);
            }
            content3Holder.onlineTimeText.setText("0");
            content3Holder.onlineTimePlaceText.setText(character.PlayTimePlace + "");

            if (character.JobCode == 0) {
            } else if (character.JobCode == 1) {
            } else if (character.JobCode == 2) {
            } else if (character.JobCode == 3) {
            }
            ImageLoader.getInstance().displayImage("drawable://", content3Holder.jobIcon);
        }
    }

    /**
     * A positive currentUserCharacterId wins and goes in the path. Otherwise only partitionId and
     * characterId must be positive, and worldId is sent as it stands; for example, partitionId 3,
     * characterId 77 and worldId 0 send worldId=0. With neither, a toast is shown and no request
     * starts.
     */
    public void loadCharacter() {
        String url = null;
        if (currentUserCharacterId > 0) {
            url = SignedUrlBuilder.identity(activity, "/api/GameInfo/GetBLCharacter");
            url = url + "/" + currentUserCharacterId;
        } else if (partitionId > 0 && characterId > 0) {
            url = SignedUrlBuilder.identity(activity, "/api/GameInfo/GetBLCharacter");
            url += "?partitionId=" + partitionId + "&worldId=" + worldId + "&characterId=" + characterId;
        } else {
            ToastUtils.showToast(activity, "该用户还未绑定角色");
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // The response type comes from CharacterTypeToken3, and success and error go to callbacks
        // given this activity. loadingDialog is passed along with the request.
        Type type = new CharacterTypeToken3(this).getType();
        HttpClientApi.getApi(activity, url, null, type, new CharacterDetailCallback(this), new CharacterDetailErrorCallback(this), loadingDialog);
    }

    /**
     * isShown also checks ancestors and attachment, so a view that is itself VISIBLE may be left
     * alone. INVISIBLE keeps its layout space.
     */
    void hideView(View view) {
        if (view.isShown()) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets VISIBLE whenever isShown is false, including for a visible view under a hidden parent.
     */
    final void showView(View view) {
        if (!view.isShown()) {
            view.setVisibility(View.VISIBLE);
        }
    }

}
