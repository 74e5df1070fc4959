/*
 * Shows one game character on two pages of a VerticalViewPager. The first page shows name, job and
 * an animated sliding image; the second shows level, job, ladder and play-time figures. onCreate
 * reads the character and its lookup ids from the Intent, builds both pages in initViews, then
 * either fills them from the character passed in or fetches one with loadCharacter. The page views
 * are collected in pageViews, and the pager adapter and page-change listener are each given this
 * activity.
 */
package com.nornetia.fo.discover;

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
import com.nornetia.fo.widgets.verticalviewpager.VerticalViewPager;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 角色详情，上下两页切换
 */
public class CharacterDetailActivity extends BaseActionBarActivity2 {
    VerticalViewPager viewPager;
    private ImageView jobBgImage;

    private View content1View;
    Content1Holder content1Holder;
    private View content2View;
    private Content2Holder content2Holder;
    /**
     * Pages in display order, the first page at index 0 and the second at 1, as added in
     * initViews.
     */
    List<View> pageViews = new ArrayList<>();
    int pageIndex;

    BaseCharacter character;
    private int currentUserCharacterId;
    private int partitionId;
    private int worldId;
    private long characterId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.role_detail_layout);
        // Each id falls back to 0 when its extra is absent, and loadCharacter treats 0 as not
        // given.
        this.character = (BaseCharacter) getIntent().getSerializableExtra("character");
        this.currentUserCharacterId = getIntent().getIntExtra("current_user_character_id", 0);
        this.partitionId = getIntent().getIntExtra("partition_id", 0);
        this.worldId = getIntent().getIntExtra("world_id", 0);
        this.characterId = getIntent().getLongExtra("character_id", 0l);
        initActionBar();
        // initViews must run before fillCharacterInfo, because the holders it fills are created
        // there.
        initViews();

        // A character passed in is shown without any network request.
        if (character == null) {
            loadCharacter();
        } else {
            fillCharacterInfo();
        }

    }

    /**
     * Each page is inflated with a null parent, so it is not attached to any view until the pager
     * places it. The order of the pageViews.add calls decides page order.
     */
    private void initViews() {
        setActionBarTranslucent(true);
        titleView2.setVisibility(View.VISIBLE);

        jobBgImage = (ImageView) findViewById(R.id.job_bg_iv);
        ImageLoader.getInstance().displayImage("drawable://", jobBgImage);

        viewPager = (VerticalViewPager) findViewById(R.id.vertyPager1);
        content1View = LayoutInflater.from(activity).inflate(R.layout.role_detail_content1_layout, null);
        content1Holder = new Content1Holder(content1View);
        pageViews.add(content1View);

        content2View = LayoutInflater.from(activity).inflate(R.layout.role_detail_content2_layout, null);
        content2Holder = new Content2Holder(content2View);
        pageViews.add(content2View);

        viewPager.setAdapter(new CharacterDetailPagerAdapter(this));
        viewPager.setOnPageChangeListener(new CharacterPageChangeListener(this));
    }


    /**
     * Looks up the first page's widgets once. It starts the sliding image's frame animation only
     * when its drawable is an AnimationDrawable, and hands taps on that image to
     * NextPageClickListener.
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
            slidingImage.setOnClickListener(new NextPageClickListener(this, CharacterDetailActivity.this));
        }
    }

    /**
     * Looks up the second page's text views once, from the view passed in.
     */
    class Content2Holder {
        public TextView levelText;
        public TextView jobText;
        public TextView ladderScoreText;
        public TextView ladderPlaceText;
        public TextView copyProgressText;
        public TextView clearanceProgressText;
        public TextView onlineTimeText;

        public Content2Holder(View content2View) {
            levelText = (TextView) content2View.findViewById(R.id.level_tv);
            jobText = (TextView) content2View.findViewById(R.id.job_tv);
            ladderScoreText = (TextView) content2View.findViewById(R.id.ladder_score_tv);
            ladderPlaceText = (TextView) content2View.findViewById(R.id.ladder_place_tv);
            copyProgressText = (TextView) content2View.findViewById(R.id.copy_progress_tv);
            clearanceProgressText = (TextView) content2View.findViewById(R.id.clearance_progress_tv);
            onlineTimeText = (TextView) content2View.findViewById(R.id.online_time_tv);
        }
    }

    /**
     * Does nothing when character is null. The second page shows level as "Lv." followed by the
     * number, so Level 45 shows as Lv.45. Numeric fields become text by appending an empty string.
     */
    final void fillCharacterInfo() {
        if (character != null) {
            titleView2.setText(character.CharacterName);
            switch (character.JobCode) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
            ImageLoader.getInstance().displayImage("drawable://", jobBgImage);

            content1Holder.levelText.setText(character.CharacterName);
            content1Holder.jobText.setText(character.JobName);

            content2Holder.levelText.setText("Lv." + character.Level);
            content2Holder.jobText.setText(character.JobName);

            content2Holder.ladderScoreText.setText(character.LadderScore + "");
            content2Holder.ladderPlaceText.setText(character.LadderPlace + "");
            content2Holder.onlineTimeText.setText(character.PlayTime + "");

        }
    }

    /**
     * Builds the URL from whichever ids are present. A positive currentUserCharacterId is appended
     * as a path segment, so 42 gives .../GetBLCharacter/42. Otherwise partitionId, worldId and
     * characterId must all be positive and go in the query string. With neither, a toast is shown
     * and no dialog or request starts.
     */
    public void loadCharacter() {
        String url = null;
        if (currentUserCharacterId > 0) {
            url = SignedUrlBuilder.identity(activity, "/api/GameInfo/GetBLCharacter");
            url = url + "/" + currentUserCharacterId;
        } else if (partitionId > 0 && worldId > 0 && characterId > 0) {
            url = SignedUrlBuilder.identity(activity, "/api/GameInfo/GetBLCharacter");
            url += "?partitionId=" + partitionId + "&worldId=" + worldId + "&characterId=" + characterId;
        } else {
            ToastUtils.showToast(activity, "该用户还未绑定角色");
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // The response type comes from CharacterTypeToken, and success and error each go to a
        // listener given this activity. loadingDialog is passed along with the request.
        Type type = new CharacterTypeToken(this).getType();
        HttpClientApi.getApi(activity, url, null, type, new CharacterResponseListener(this), new CharacterErrorListener(this), loadingDialog);
    }


    /**
     * isShown is false when the view or any ancestor is not visible, or when it is not attached,
     * so this may leave a view that is itself VISIBLE untouched. INVISIBLE keeps the view's layout
     * space.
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
