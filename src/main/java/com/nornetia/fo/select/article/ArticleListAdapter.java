/*
 * Binds a list of BaseArticle objects to rows that show the author name, a relative time, the
 * title, reply and like counts and a single picture sized from the screen width. An empty list
 * renders one placeholder row instead. getView attaches an ArticleClickListener to each tappable
 * view, carrying an action code plus the article, id, position, URL or holder that action needs.
 * onClick either starts a screen or calls ArticleNavigator; screens start through the fragment
 * given to setFragment when present, otherwise through the Context. The callbacks handed to
 * ArticleNavigator and ReplyDialogs then edit the shared articles list or article objects, and the
 * like, reply and delete callbacks call notifyDataSetChanged so getView redraws the rows.
 */
package com.nornetia.fo.select.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.nornetia.fo.dynamic.DynamicSendActivity;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.ReplyDialogs;
import com.nornetia.fo.dynamic.ReportDialogs;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.nornetia.fo.dynamic.timeline.TimelineLinkifier;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.nornetia.fo.select.SelectArticleDetailActivity;
import com.nornetia.fo.utils.ImageOptions;
import com.nornetia.fo.widgets.ConfirmDialog;
import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.ClipboardUtils;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in, not copied, so the caller's list sees every edit.
     * CommentReplyCallback and DeleteCallback read and change it directly through this public
     * field.
     */
    public List<BaseArticle> articles;
    /**
     * The package's callbacks read this for toasts. Result-bearing launches without a fragment
     * cast it to Activity, so it must be one unless setFragment has been called.
     */
    Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions cardOptions = ImageOptions.getIconOptions();
    /**
     * Display options for every picture load in getView, including the empty-URL load that clears
     * rows without pictures.
     */
    private DisplayImageOptions emptyOptions = ImageOptions.getBannerOptions();

    /**
     * Filled by containsCategory on first use. If the lookup returns null the field stays null,
     * and the next call tries again.
     */
    private BaseArticleCategoryList categoryList;
    private int checkedIndex = -1;
    private int picWidth = 0;
    private int picHeight = 0;
    private int gridWidth = 0;
    private int columnWidth = 0;

    private LoadingDialog progressDialog;
    /**
     * When set, result-bearing launches go through this fragment, so its onActivityResult receives
     * the results. Listeners read it at click time, so setting it after rows are bound still takes
     * effect.
     */
    private Fragment fragment;

    public void setFragment(Fragment f) {
        this.fragment = f;
    }

    public ArticleListAdapter(Context context, List<BaseArticle> articles) {
        this.context = context;
        this.articles = articles;
        this.progressDialog = new LoadingDialog(context);

        int screenWidth = DisplayUtils.getScreenWidth(context);
        // Scales a 220 by 170 design on a 750-wide screen. On a 1080-pixel screen picWidth =
        // 1080*220/750 = 316 (integer division drops the .8) and picHeight = 316*170/220 = 244.
        // Multiplying before dividing keeps each step's rounding loss under one pixel.
        this.picWidth = screenWidth * 220 / 750;
        this.picHeight = picWidth * 170 / 220;

        int gridViewMarginPadding = context.getResources().getDimensionPixelSize(R.dimen.grid_view_margin2) * 2;
        int gridViewColumnSpacing = context.getResources().getDimensionPixelSize(R.dimen.grid_view_margin2) * 2;
        this.gridWidth = screenWidth - gridViewMarginPadding;
        this.columnWidth = (gridWidth - context.getResources().getDimensionPixelSize(R.dimen.grid_view_cell_horizontal_spacing)
                * 2) / 4;
    }

    /**
     * Builds a new ArrayList in the set's iteration order, which for a LinkedHashSet is insertion
     * order. The set holds each element once by equals, so the result keeps first-seen order
     * without repeats.
     */
    public ArrayList<BaseArticle> toList(LinkedHashSet<BaseArticle> hashSet) {
        ArrayList<BaseArticle> r = new ArrayList<BaseArticle>();
        r.addAll(hashSet);
        return r;
    }

    /**
     * Scans the category list stored under the given key linearly. Returns false when no list
     * could be loaded, when its Categories is null, or when no entry matches.
     */
    public boolean containsCategory(int categoryCode) {
        if (categoryList == null)
            categoryList = BaseArticleCategoryList.getArticleCategoryList(context, "BASE_ARTICLE_CATEGORY");
        if (categoryList != null && categoryList.Categories != null) {
            for (BaseArticleCategory baseArticleCategory : categoryList.Categories) {
                if (baseArticleCategory.CategoryCode == categoryCode)
                    return true;
            }
        }
        return false;
    }

    /**
     * Only swaps the reference; nothing is redrawn until the caller calls notifyDataSetChanged.
     */
    public void setArticles(List<BaseArticle> articles) {
        this.articles = articles;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so getView can show the placeholder. In that state
        // articles has no index 0, so getItem and getArticle may only be called while articles is
        // non-empty.
        return articles.size() > 0 ? articles.size() : 1;
    }

    @Override
    public Object getItem(int arg0) {
        return getArticle(arg0);
    }

    /**
     * Out-of-range positions throw IndexOutOfBoundsException from List.get.
     */
    public BaseArticle getArticle(int arg0) {
        return articles.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Ids are positions, so after DeleteCallback removes an earlier row the same id points to
        // a different article.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (articles.size() == 0) {
            // The placeholder is inflated fresh rather than taken from convertView. It is tagged
            // with a string so that a later bind with articles recognises it and discards it
            // instead of casting that tag to ViewHolder.
            view = LayoutInflater.from(context).inflate(R.layout.dn_global_empty_view, null);
            TextView empty = (TextView) view.findViewById(R.id.dn_empty_text_tv);
            empty.setText(context.getString(R.string.dn_empty_article_list));
            view.setTag("empty_view");
            return view;
        }

        view = convertView;
        // A recycled view without a holder (or the empty placeholder) cannot be reused
        if (view != null && (view.getTag() == null || view.getTag() instanceof String && "empty_view".equals(view.getTag()))) {
            view = null;
        }
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fo_select_article_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // This cast holds only because views whose tag is null or the placeholder string were
            // dropped above.
            holder = (ViewHolder) view.getTag();
        }

        final BaseArticle article = getArticle(position);
        if (article == null) {
            return view;
        }

        // Every listener is created anew on each bind. Otherwise a recycled row would keep the
        // targets of the article it showed before.
        view.setOnClickListener(new ArticleClickListener(ArticleClickListener.ACTION_OPEN_DETAIL, article.ArticleId, position, article));
        // Only the common layout is used. The top-article layout is hidden on every bind, which
        // also resets it on recycled rows.
        holder.commonArticleLayout.setVisibility(View.VISIBLE);
        holder.topArticleLayout.setVisibility(View.GONE);

        holder.replyCountView.setText(article.ReplyCount + "");
        holder.praiseCountView.setText(article.LikeCount + "");
        // The like listener gets this row's holder so the scale animation runs on the icon that
        // was tapped. The count and icon change only after LikeCallback updates the article and
        // triggers a rebind.
        holder.praiseCountLayout.setOnClickListener(new ArticleClickListener(ArticleClickListener.ACTION_LIKE, article.ArticleId, article, holder));
        holder.replyCountLayout.setOnClickListener(new ArticleClickListener(ArticleClickListener.ACTION_REPLY, article.ArticleId, position, article));
        // IsLike picks the icon on every bind, so LikeCallback's notifyDataSetChanged is what
        // switches it after a successful toggle.
        if (article.IsLike) {
            holder.praiseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fo_icon_good_big_active));
        } else {
            holder.praiseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fo_icon_good_big));
        }

        // Passes 0 as the id when UserInfo is missing. ACTION_OPEN_PROFILE ignores targetId and
        // checks article.UserInfo itself, so such a tap opens nothing.
        holder.userNameView.setOnClickListener(new ArticleClickListener(ArticleClickListener.ACTION_OPEN_PROFILE,
                article.UserInfo != null ? article.UserInfo.UserId : 0, position, article));

        // Whitespace-only titles count as empty: a Title of three spaces trims to "" and the view
        // is hidden.
        if (article.Title != null && !"".equals(article.Title.trim())) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(article.Title);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        // ACTION_OPEN_DETAIL_TITLE opens the detail only while TimelineLinkifier.hasLinks()
        // returns false.
        holder.titleView.setOnClickListener(new ArticleClickListener(ArticleClickListener.ACTION_OPEN_DETAIL_TITLE, article.ArticleId, position, article));
        // Long-press on the title offers copy; see TextLongClickListener for how the click
        // behaves.
        holder.titleView.setOnLongClickListener(new TextLongClickListener());
        // The summary stays hidden on every bind.
        holder.summaryView.setVisibility(View.GONE);

        if (article.UserInfo != null) {
            UserSimpleInfo userInfo = article.UserInfo;
            if (userInfo != null) {
                holder.userNameView.setText(userInfo.UserName);
            }
        }
        holder.timeView.setVisibility(View.VISIBLE);
        holder.timeView.setText(DateUtils2.getRelativeDateTime(article.CreateDate));

        // The size is reapplied on every bind from the values computed in the constructor. The
        // cast requires picView's parent in the row layout to be a FrameLayout, and new params are
        // made only when the view has none yet.
        FrameLayout.LayoutParams layoutlp = (FrameLayout.LayoutParams) holder.picView.getLayoutParams();
        if (layoutlp != null) {
            layoutlp.width = picWidth;
            layoutlp.height = picHeight;
        } else {
            layoutlp = new FrameLayout.LayoutParams(picWidth, picHeight);
        }
        holder.picView.setLayoutParams(layoutlp);
        // Only the first picture is shown, and the grid is hidden in both branches.
        if (article.Pics != null && article.Pics.size() > 0) {
            holder.picLayout.setVisibility(View.VISIBLE);
            holder.picsGrid.setVisibility(View.GONE);
            BaseFileOption photo = article.Pics.get(0);
            // The viewer gets the raw URL, not the quality-adjusted one that is loaded into the
            // row.
            holder.picView.setOnClickListener(new ArticleClickListener(ArticleClickListener.ACTION_ZOOM_IMAGE, photo.Url));

            // Only reload when the view shows a different image
            String tagUrl = (String) holder.picView.getTag();
            // The tag stores the adjusted URL. A rebind from notifyDataSetChanged, such as after a
            // like, therefore skips the reload for a row already showing this image.
            String url = ImageUtils.getQualityFileName(context, photo.Url, 6);
            if (tagUrl == null || !tagUrl.equals(url)) {
                holder.picView.setTag(url);
                imageLoader.displayImage(url, holder.picView, emptyOptions);
            }

            // A URL without a '.' gets no gif badge. The extension is taken from the last dot and
            // compared without case, so ".GIF" also shows the gif badge.
            int postfixIndex = photo.Url.lastIndexOf(".");
            // For "a.b/c" the suffix taken from the last dot is ".b/c", which is not ".gif", so no
            // badge is shown.
            if (postfixIndex >= 0 && photo.Url.substring(postfixIndex).equalsIgnoreCase(".gif")) {
                holder.gifIconView.setVisibility(View.VISIBLE);
            } else {
                holder.gifIconView.setVisibility(View.GONE);
            }
        } else {
            holder.picsGrid.setVisibility(View.GONE);
            holder.picLayout.setVisibility(View.VISIBLE);
            // Without a picture the frame stays visible. Its click listener is removed so a
            // recycled row stops opening the previous article's image.
            holder.picView.setOnClickListener(null);
            holder.gifIconView.setVisibility(View.GONE);
            // Clearing the tag makes the next bind with a picture always call displayImage,
            // because a null tag never equals a URL.
            holder.picView.setTag(null);
            // Loading the empty string with the same options replaces any image left from the
            // previous article with whatever emptyOptions defines for an empty URI.
            imageLoader.displayImage("", holder.picView, emptyOptions);
        }
        return view;
    }

    @SuppressWarnings("deprecation")
    private void setTagStyle(TextView txtView, String txt) {
        if (txt == null || txt.equals("")) {
            txtView.setVisibility(View.INVISIBLE);
        } else {
            txtView.setVisibility(View.VISIBLE);
            txtView.setText(txt);
            Resources res = context.getResources();
            if (res.getString(R.string.dn_article_tag_hot_label).equals(txt)) {
                txtView.setTextColor(res.getColor(R.color.dn_tag_text_red_color));
                txtView.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_red));
            } else if (res.getString(R.string.dn_article_tag_serialize_label).equals(txt)) {
                txtView.setTextColor(res.getColor(R.color.dn_tag_text_green_color));
                txtView.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_green));
            } else if (res.getString(R.string.dn_article_tag_good_label).equals(txt)) {
                txtView.setTextColor(res.getColor(R.color.dn_tag_text_purple_color));
                txtView.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_purple));
            } else if (res.getString(R.string.dn_article_tag_top_label).equals(txt)) {
                txtView.setTextColor(res.getColor(R.color.dn_tag_text_blue_color));
                txtView.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_blue));
            } else {
                txtView.setTextColor(res.getColor(R.color.dn_tag_text_blue_color));
                txtView.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_blue));
            }
        }
    }

    /**
     * Caches the row's child views once per inflated row. getView uses several of them without
     * null checks, so the fo_select_article_list_item layout must contain those ids.
     */
    public class ViewHolder {
        public View topArticleLayout;
        public View commonArticleLayout;
        public FrameLayout avatarLayout;
        public ImageView avatarView;
        public TextView userNameView;
        public TextView timeView;
        public FrameLayout picLayout;
        public ImageView picView;
        public ImageView gifIconView;
        public TextView titleView;
        public TextView summaryView;
        public TextView topArticleTitleView;
        public TextView topArticleTagView;
        public View blankView;
        public TextView replyCountView;
        public TextView praiseCountView;
        public View replyCountLayout;
        public View praiseCountLayout;
        public ImageView praiseIcon;
        public GridView picsGrid;

        public ViewHolder(View v) {
            topArticleLayout = v.findViewById(R.id.top_article_ll);
            commonArticleLayout = v.findViewById(R.id.common_article_ll);

            avatarLayout = (FrameLayout) v.findViewById(R.id.avatarlayout);
            avatarView = (ImageView) v.findViewById(R.id.avatar);

            userNameView = (TextView) v.findViewById(R.id.user_name_tv);
            timeView = (TextView) v.findViewById(R.id.time_tv);
            picLayout = (FrameLayout) v.findViewById(R.id.pic_fl);
            picView = (ImageView) v.findViewById(R.id.pic_iv);
            gifIconView = (ImageView) v.findViewById(R.id.gif_icon_iv);
            titleView = (TextView) v.findViewById(R.id.title_tv);
            summaryView = (TextView) v.findViewById(R.id.summary_tv);

            replyCountView = (TextView) v.findViewById(R.id.reply_count_tv);
            praiseCountView = (TextView) v.findViewById(R.id.praise_count_tv);
            replyCountLayout = v.findViewById(R.id.reply_count_ll);
            praiseCountLayout = v.findViewById(R.id.praise_count_ll);
            praiseIcon = (ImageView) v.findViewById(R.id.iv_praise);

            topArticleTitleView = (TextView) v.findViewById(R.id.top_article_title_tv);
            topArticleTagView = (TextView) v.findViewById(R.id.top_article_tag_tv);
            blankView = v.findViewById(R.id.blank_view);

            picsGrid = (GridView) v.findViewById(R.id.pics_gv);
        }
    }

    /**
     * One listener class serves all row actions. actionType picks the branch in onClick, and the
     * constructor used decides which other fields are set while the rest stay 0 or null. As an
     * inner class it reads the adapter's context and fragment at click time.
     */
    class ArticleClickListener implements View.OnClickListener {
        public static final int ACTION_SEND = 1;
        public static final int ACTION_TOGGLE_FRIEND = 2;
        public static final int ACTION_REPORT = 3;
        public static final int ACTION_OPEN_DETAIL = 4;
        public static final int ACTION_OPEN_DETAIL_ALT = 5;
        public static final int ACTION_OPEN_PROFILE = 6;
        public static final int ACTION_ZOOM_IMAGE = 8;
        public static final int ACTION_OPEN_DETAIL_TITLE = 9;
        public static final int ACTION_OPEN_DETAIL_COMMENT = 10;
        public static final int ACTION_OPEN_WEB = 11;
        public static final int ACTION_DELETE = 12;
        public static final int ACTION_LIKE = 13;
        public static final int ACTION_REPLY = 14;
        /**
         * Holds an article id, or a user id for ACTION_OPEN_PROFILE; its meaning depends on
         * actionType.
         */
        private int actionType;
        private int targetId;
        private int position;
        private BaseArticle article;
        private String url;
        /**
         * Set only by the holder constructor; ACTION_LIKE needs it for the animation.
         */
        private ViewHolder holder;

        public ArticleClickListener(int actionType, int targetId, int position, BaseArticle article) {
            this.actionType = actionType;
            this.targetId = targetId;
            this.position = position;
            this.article = article;
        }

        /**
         * Leaves position at 0, so a detail launch built from it would send position 0.
         */
        public ArticleClickListener(int actionType, int targetId, BaseArticle article) {
            this.actionType = actionType;
            this.targetId = targetId;
            this.article = article;
        }

        public ArticleClickListener(int actionType, int targetId, BaseArticle article, ViewHolder holder) {
            this.actionType = actionType;
            this.targetId = targetId;
            this.article = article;
            this.holder = holder;
        }

        /**
         * Leaves article null, so it fits only the actions that read url alone: ACTION_ZOOM_IMAGE
         * and ACTION_OPEN_WEB.
         */
        public ArticleClickListener(int actionType, String url) {
            this.actionType = actionType;
            this.url = url;
        }

        /**
         * Fits ACTION_REPORT, which reads only targetId.
         */
        public ArticleClickListener(int actionType, int targetId) {
            this.actionType = actionType;
            this.targetId = targetId;
        }

        @Override
        public void onClick(View v) {
            switch (actionType) {
            case ACTION_TOGGLE_FRIEND:
                if (article != null) {
                    // Any positive FriendStatus counts as followed and routes to unfollow.
                    // FriendRemoveCallback sets it back to 0, and FriendAddCallback adds one.
                    if (article.FriendStatus > 0)
                        removeFriend(article);
                    else
                        addFriend(article);
                }
                break;
            case ACTION_REPORT:
                ReportDialogs.showReportDialog(context, 1, targetId + "", -1, null);
                break;
            case ACTION_OPEN_DETAIL:
                // Every detail launch in this file uses request code 10, whichever row or action
                // started it. article must be non-null here because its ArticleTypeCode is read.
                BuilderIntent intent = new BuilderIntent(context, SelectArticleDetailActivity.class).put("article_id", targetId)
                        .put("type_code", article.ArticleTypeCode).put("position", position);
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 10);
                } else {
                    ((Activity) context).startActivityForResult(intent, 10);
                }
                break;
            // Same launch as ACTION_OPEN_DETAIL.
            case ACTION_OPEN_DETAIL_ALT:
                BuilderIntent intent1 = new BuilderIntent(context, SelectArticleDetailActivity.class).put("article_id", targetId)
                        .put("type_code", article.ArticleTypeCode).put("position", position);
                if (fragment != null) {
                    fragment.startActivityForResult(intent1, 10);
                } else {
                    ((Activity) context).startActivityForResult(intent1, 10);
                }
                break;
            case ACTION_OPEN_PROFILE:
                if (article != null && article.UserInfo != null) {
                    // Started through BuilderIntent.start(), not with a request code.
                    new BuilderIntent(context, FoPersonalDynamicActivity.class).put("user_id", article.UserInfo.UserId)
                            .put("user_name", article.UserInfo.UserName).start();
                }
                break;
            case ACTION_ZOOM_IMAGE:
                ArrayList<String> imgUrls = new ArrayList<String>();
                imgUrls.add(url);
                // The tapped view and the URL go to getImageParams. The bundles it returns travel
                // to the viewer alongside a one-element URL list.
                Bundle[] bundles = new ImageViewerHelper().getImageParams(context, v, url, 1);
                Intent intent2 = new BuilderIntent(context, FoZoomedImageActivity2.class).putStringArrayListExtra("img_urls", imgUrls)
                        .putExtra("image_params", bundles);
                context.startActivity(intent2);
                break;
            case ACTION_OPEN_DETAIL_TITLE:
                // While TimelineLinkifier.hasLinks() returns true, this tap does nothing.
                if (!TimelineLinkifier.hasLinks()) {
                    BuilderIntent intent3 = new BuilderIntent(context, SelectArticleDetailActivity.class).put("article_id", targetId)
                            .put("type_code", article.ArticleTypeCode).put("position", position);
                    if (fragment != null) {
                        fragment.startActivityForResult(intent3, 10);
                    } else {
                        ((Activity) context).startActivityForResult(intent3, 10);
                    }

                }
                break;
            case ACTION_OPEN_DETAIL_COMMENT:
                if (!TimelineLinkifier.hasLinks()) {
                    BuilderIntent intent4 = new BuilderIntent(context, SelectArticleDetailActivity.class).put("article_id", targetId)
                            .put("type_code", article.ArticleTypeCode).put("position", position);
                    if (fragment != null) {
                        fragment.startActivityForResult(intent4, 10);
                    } else {
                        ((Activity) context).startActivityForResult(intent4, 10);
                    }
                }
                break;
            case ACTION_OPEN_WEB:
                // Opens url in BaseWebViewActivity with a fixed page title.
                new BuilderIntent(context, BaseWebViewActivity.class).put("web_url", url).put("web_name", "链接查看").start();
                break;
            case ACTION_DELETE:
                deleteArticle(targetId, article);
                break;
            case ACTION_LIKE:
                // holder must be non-null here, and only the four-argument constructor sets it.
                likeArticle(targetId, article, holder);
                break;
            case ACTION_REPLY:
                // Same as the detail launch, plus do_reply set to true.
                BuilderIntent intent5 = new BuilderIntent(context, SelectArticleDetailActivity.class).put("article_id", targetId)
                        .put("type_code", article.ArticleTypeCode).put("position", position).put("do_reply", true);
                if (fragment != null) {
                    fragment.startActivityForResult(intent5, 10);
                } else {
                    ((Activity) context).startActivityForResult(intent5, 10);
                }
                break;
            default:
                break;
            }

        }
    }

    /**
     * Carries one confirm-dialog action together with its article, id and row position. onConfirm
     * dispatches on actionType, and codes without a case do nothing.
     */
    class DialogActionListener implements ConfirmDialog.ConfirmListener {
        public static final int ACTION_DELETE = 2;
        public static final int ACTION_SEND = 1;
        public static final int ACTION_REPLY = 3;
        public static final int ACTION_REPLY_DETAIL = 4;
        private int articleId;
        private int actionType;
        private int position;
        private BaseArticle article;

        public DialogActionListener(int actionType, int articleId, int position, BaseArticle article) {
            this.actionType = actionType;
            this.articleId = articleId;
            this.position = position;
            this.article = article;
        }

        @Override
        public void onConfirm(boolean ok) {
            switch (actionType) {
            case ACTION_SEND:
                openSendActivity(article);
                break;
            case ACTION_REPLY:
                replyToComment(articleId, position, article);
                break;
            case ACTION_REPLY_DETAIL:
                // Opens the detail ready to reply, with request code 10 like the other detail
                // launches.
                BuilderIntent intent = new BuilderIntent(context, SelectArticleDetailActivity.class).put("article_id", articleId).put("do_reply", true)
                        .put("position", position);
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 10);
                } else {
                    ((Activity) context).startActivityForResult(intent, 10);
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Shows the reply popup only to a logged-in user. Otherwise it starts the login flow when the
     * context is an Activity, and does nothing more. article.UserInfo must be non-null because its
     * UserName is read. CommentReplyCallback reads its second argument as a row index, so position
     * must be the article's index in articles.
     */
    private void replyToComment(int articleId, int position, BaseArticle article) {
        if (article != null) {
            boolean hasLogin = LoginUtils.isLogin(context);
            if (hasLogin) {
                ReplyDialogs.showReplyPopup(context, 1, articleId, -1, position,
                        article.UserInfo.UserName, false, new CommentReplyCallback(this));
            } else {
                if (context instanceof Activity) {
                    LoginUtils.login((Activity) context, null);
                }
            }
        }
    }

    /**
     * Request code 12 keeps this result apart from the detail launches, which use 10. The article
     * travels as an extra, so BaseArticle must be Serializable or Parcelable for putExtra to
     * accept it. A null article starts nothing.
     */
    private void openSendActivity(BaseArticle article) {
        if (article != null) {
            Intent intent = new Intent(context, DynamicSendActivity.class);
            intent.putExtra("article", article);
            if (fragment != null) {
                fragment.startActivityForResult(intent, 12);
            } else {
                ((Activity) context).startActivityForResult(intent, 12);
            }
        }
    }

    // Grows the praise icon, then settles it back to its normal size
    private void playLikeAnimation(ViewHolder holder) {
        // The icon jumps to 0.8 times its size and grows to 1.2 in 400 ms, then shrinks to 1.0 in
        // 200 ms, 600 ms in all. play(o1).before(o2) makes the second step start only after the
        // first ends.
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.2f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.2f);
        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1.0f);
        PropertyValuesHolder p4 = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1.0f);
        ObjectAnimator o1 = ObjectAnimator.ofPropertyValuesHolder(holder.praiseIcon, p1, p2).setDuration(400);
        ObjectAnimator o2 = ObjectAnimator.ofPropertyValuesHolder(holder.praiseIcon, p3, p4).setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.play(o1).before(o2);
        set.start();
    }

    private void likeArticle(int articleId, BaseArticle article, ViewHolder holder) {
        // The animation runs before the request goes out, whatever its result. The count and icon
        // change only when LikeCallback handles the reply.
        playLikeAnimation(holder);
        new ArticleNavigator().likeArticle(context, articleId, 1, new LikeCallback(this, article));
    }

    private void addFriend(BaseArticle article) {
        // Without UserInfo no request is made and nothing is shown.
        if (article.UserInfo != null) {
            new ArticleNavigator().followUser(context, article.UserInfo.UserId, new FriendAddCallback(this, article));
        }
    }

    private void deleteArticle(int articleId, BaseArticle article) {
        // DeleteCallback gets the id, not the row position, and searches the list for it. Rows
        // that shift before the reply arrives therefore cannot make it remove the wrong article.
        new ArticleNavigator().deleteArticle(context, articleId, article, new DeleteCallback(this, articleId));
    }

    private void removeFriend(BaseArticle article) {
        if (article.UserInfo != null) {
            new ArticleNavigator().unfollowUser(context, article.UserInfo.UserId, new FriendRemoveCallback(this, article));
        }
    }

    class TextLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            if (v instanceof TextView) {
                // Exceptions from the copy menu are printed and swallowed, so they do not reach
                // the caller.
                try {
                    ClipboardUtils.showCopyMenu((TextView) v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning true consumes the long press, so the view's click listener does not fire
            // when the finger lifts.
            return true;
        }
    }
}
