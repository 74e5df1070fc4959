/*
 * Binds articles to list rows: a pinned article shows a compact title row, and any other shows a
 * card with author, time, title, summary, counts and one square picture or a picture grid. Rows
 * are recycled through a ViewHolder kept as the view tag, and an empty list yields a single
 * placeholder row. Click listeners built on each bind carry an action code with the article, id,
 * position or URL. Follow, unfollow and delete go through ArticleNavigator, whose callbacks update
 * the article or the list afterwards.
 */
package com.nornetia.fo.profile.gamelist;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.community.ArticleDetailActivity;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.ReportDialogs;
import com.nornetia.fo.dynamic.adapter.FileAdapter;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.editor.DynamicUserBinder;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.nornetia.fo.dynamic.timeline.TimelineLinkifier;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.ClipboardUtils;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared Universal Image Loader singleton; avatars use the icon options and single thumbnails
     * the square options.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = ImageOptions.getIconOptions();
    private com.nostra13.universalimageloader.core.DisplayImageOptions thumbOptions = ImageOptions.getSquareOptions();
    private Fragment fragment;
    /**
     * The delete callback removes entries from this list directly; setArticles only swaps the
     * reference, so the list redraws only after notifyDataSetChanged.
     */
    public List<BaseArticle> articles;
    
    private int lastPosition = -1;

    /**
     * Pixel sizes worked out once in the constructor from the screen width and reused for every
     * row.
     */
    private int imageSize = 0; // 图片大小
    private int contentWidth = 0; // 内容宽度
    private int gridCellSize = 0; // Grid的Cell尺寸

    private LoadingDialog loadingDialog;
    private BaseArticleCategoryList categoryList;

    public ArticleListAdapter(Context context, List<BaseArticle> articles) {
        this.context = context;
        this.articles = articles;
        loadingDialog = new LoadingDialog(context);
        // Example: a 1080 px screen gives imageSize = 1080 * 160 / 750 = 230 (integer division
        // drops .4). A 20 px margin gives contentWidth = 1080 - 40 = 1040, and a 10 px cell
        // spacing gives gridCellSize = (1040 - 20) / 4 = 255.
        int screenWidth = DisplayUtils.getScreenWidth(context);
        imageSize = screenWidth * 160 / 750;
        int horRMargin = (int) ((context.getResources().getDimensionPixelSize(R.dimen.grid_view_margin2)) * 2);
        int horLMargin = (int) ((context.getResources().getDimensionPixelSize(R.dimen.grid_view_margin2)) * 2);
        contentWidth = screenWidth - horLMargin;
        gridCellSize = (contentWidth - 2 * context.getResources().getDimensionPixelSize(R.dimen.grid_view_cell_horizontal_spacing)) / 4;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setArticles(List<BaseArticle> articles) {
        this.articles = articles;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so getView has a slot for the placeholder; getItem
        // must not be called then, since getArticle would index an empty list.
        return articles.size() > 0 ? articles.size() : 1;
    }

    public BaseArticle getArticle(int position) {
        return articles.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getArticle(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The placeholder is inflated fresh each time, and its string tag lets the branch below
        // tell it apart from an article row.
        if (articles.size() == 0) { // 没有数据时显示空view
            convertView = LayoutInflater.from(context).inflate(R.layout.dn_global_empty_view, null);
            TextView emptyTextTv = (TextView) convertView.findViewById(R.id.dn_empty_text_tv);
            emptyTextTv.setText(context.getString(R.string.dn_empty_article_list));
            convertView.setTag("empty_view");
        } else {
            // A recycled view tagged as the placeholder, or with no tag, has no ViewHolder, so it
            // is dropped and an article row is inflated instead; this happens when data arrives
            // after the placeholder was shown.
            if (convertView != null) {
                Object tag = convertView.getTag();
                if (tag == null || (tag instanceof String && "empty_view".equals(tag))) {
                    convertView = null;
                }
            }
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        (R.layout.fo_community_article_list_item), null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 根据置顶属性显示相应的View
            if (position > 0) {
                // The spacer shows when the previous article is pinned, marking the end of pinned
                // items; for [pinned, normal], row 1 shows it and row 0 does not. Each branch sets
                // visibility because recycled holders keep their last state.
                BaseArticle previousArticle = (BaseArticle) getArticle(position - 1);
                if (previousArticle != null && previousArticle.IsTop) {
                    holder.blankView.setVisibility(View.VISIBLE);
                } else {
                    holder.blankView.setVisibility(View.GONE);
                }
            } else {
                holder.blankView.setVisibility(View.GONE);
            }
            BaseArticle article = (BaseArticle) getArticle(position);
            if (article != null) {
                // The listener captures id, position and article at bind time, and each rebind
                // replaces it.
                convertView.setOnClickListener(new ItemClickListener(ItemClickListener.ACTION_OPEN_DETAIL,
                        article.ArticleId, position, article));
                // A pinned article shows only the compact title layout; the card views below are
                // still bound but stay hidden.
                if (article.IsTop) {
                    holder.commonArticleLayout.setVisibility(View.GONE);
                    holder.topArticleLayout.setVisibility(View.VISIBLE);
                    holder.topTitleView.setText("" + article.Title);
                } else {
                    holder.commonArticleLayout.setVisibility(View.VISIBLE);
                    holder.topArticleLayout.setVisibility(View.GONE);
                }

                // Counts become strings first, because TextView.setText(int) would read the number
                // as a string resource id.
                holder.replyCountView.setText("" + article.ReplyCount);

                holder.likeCountView.setText("" + article.LikeCount);

                // Avatar frame and user name both open the author's profile. With no UserInfo the
                // id is 0, and the profile case in onClick does nothing because it checks
                // article.UserInfo itself.
                DynamicUserBinder.bind(article.UserInfo, holder.avatarLayout);
                holder.avatarLayout.setOnClickListener(new ItemClickListener(ItemClickListener.ACTION_OPEN_PROFILE,
                        article.UserInfo != null ? article.UserInfo.UserId : 0, position, article));

                // 用户名点击到个人空间
                holder.userNameView.setOnClickListener(new ItemClickListener(ItemClickListener.ACTION_OPEN_PROFILE,
                        article.UserInfo != null ? article.UserInfo.UserId : 0, position, article));

                // Title and summary show only when non-blank after trim; both branches set
                // visibility because holders are reused across articles.
                if (article.Title != null && !"".equals(article.Title.trim())) {
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(article.Title);
                } else {
                    holder.titleView.setVisibility(View.GONE);
                }
                // A text tap opens detail only when TimelineLinkifier.hasLinks() is false at click
                // time; a long press opens the copy menu instead.
                holder.titleView.setOnClickListener(new ItemClickListener(ItemClickListener.ACTION_OPEN_TEXT,
                        article.ArticleId, position, article));
                holder.titleView.setOnLongClickListener(new TextLongClickListener());
                
                if (article.Summary != null && !"".equals(article.Summary.trim())) {
                    holder.summaryView.setVisibility(View.VISIBLE);
                    holder.summaryView.setText(article.Summary);
                } else {
                    holder.summaryView.setVisibility(View.GONE);
                }
                TimelineLinkifier.linkify(holder.summaryView);
                holder.summaryView.setOnClickListener(new ItemClickListener(ItemClickListener.ACTION_OPEN_TEXT,
                        article.ArticleId, position, article));
                holder.summaryView.setOnLongClickListener(new TextLongClickListener());

                UserSimpleInfo user = article.UserInfo;
                if (user != null) {
                    holder.userNameView.setText(user.UserName);
                    // The avatar tag holds the last HeadImage requested, so rebinding the same
                    // author issues no new load. The request itself uses the quality variant for
                    // argument 4, while the tag compares the raw HeadImage.
                    String lastLoadAvatarUrl = (String) holder.avatarView.getTag();
                    if (lastLoadAvatarUrl == null || !lastLoadAvatarUrl.equals(user.HeadImage)) {
                        holder.avatarView.setTag(user.HeadImage);
                        imageLoader.displayImage(ImageUtils.getQualityFileName(context, user.HeadImage, 4),
                                holder.avatarView, imageOptions, new ArticleImageLoadListener(this));
                    }
                }

                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(DateUtils2.getRelativeDateTime(article.CreateDate));

                // One picture uses the fixed square frame, two or more use the grid, and none
                // hides both containers.
                if (article.Pics != null && article.Pics.size() > 0) {
                    if (article.Pics.size() == 1) {
                        holder.picLayout.setVisibility(View.VISIBLE);
                        holder.picsGrid.setVisibility(View.GONE);

                        // The frame becomes imageSize by imageSize; if it has no layout params
                        // yet, the size set in the layout stays.
                        ViewGroup.LayoutParams layoutParams = holder.picLayout.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.height = imageSize;
                            layoutParams.width = imageSize;
                        }
                        BaseFileOption image = article.Pics.get(0);
                        // A tap zooms the original Url, while the thumbnail loads the quality
                        // variant for argument 1; the tag stores that derived URL, so the skip
                        // test compares against it.
                        holder.picView.setOnClickListener(new ItemClickListener(ItemClickListener.ACTION_ZOOM_IMAGE,
                                image.Url));
                        String lastPicUrl = (String) holder.picView.getTag();
                        String picUrl = ImageUtils.getQualityFileName(context, image.Url, 1);
                        if (lastPicUrl == null || !lastPicUrl.equals(picUrl)) {
                            holder.picView.setTag(picUrl);
                            imageLoader.displayImage(picUrl, holder.picView,thumbOptions);
                        }
                    } else {
                        // The grid's layout params are cast to LinearLayout.LayoutParams, so its
                        // parent must be a LinearLayout; the width is forced to contentWidth to
                        // match gridCellSize.
                        holder.picsGrid.setVisibility(View.VISIBLE);
                        holder.picLayout.setVisibility(View.GONE);

                        // 列表的时候显示多图
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.picsGrid
                                .getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = contentWidth;
                        }

                        // A new FileAdapter is built on every bind from this article's pictures
                        // and the precomputed cell size.
                        FileAdapter adapter = new FileAdapter(context, article.Pics, gridCellSize);
                        holder.picsGrid.setAdapter(adapter);
                    }
                } else {
                    holder.picsGrid.setVisibility(View.GONE);
                    holder.picLayout.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }

    /**
     * Caches the child lookups of one inflated row; built once per inflation, then read back from
     * the row's tag.
     */
    public class ViewHolder {

        public View topArticleLayout;
        public View commonArticleLayout;

        // 帖子
        public FrameLayout avatarLayout;
        public ImageView avatarView;
        public TextView userNameView;
        public TextView timeView;
        public FrameLayout picLayout;
        public ImageView picView;
        public TextView titleView;
        public TextView summaryView;
        public TextView replyCountView;
        public TextView likeCountView;
        public TextView topTitleView;
        public TextView topTagView;
        public View blankView;
        public GridView picsGrid;

        public ViewHolder(View convertView) {
            topArticleLayout = convertView.findViewById(R.id.top_article_ll);
            commonArticleLayout = convertView.findViewById(R.id.common_article_ll);
            avatarLayout = (FrameLayout) convertView.findViewById(R.id.avatarlayout);
            avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            userNameView = (TextView) convertView.findViewById(R.id.user_name_tv);
            timeView = (TextView) convertView.findViewById(R.id.time_tv);
            picLayout = (FrameLayout) convertView.findViewById(R.id.pic_fl);
            picView = (ImageView) convertView.findViewById(R.id.pic_iv);
            titleView = (TextView) convertView.findViewById(R.id.title_tv);
            summaryView = (TextView) convertView.findViewById(R.id.summary_tv);
            replyCountView = (TextView) convertView.findViewById(R.id.reply_count_tv);
            likeCountView = (TextView) convertView.findViewById(R.id.praise_count_tv);
            topTitleView = (TextView) convertView.findViewById(R.id.top_article_title_tv);
            topTagView = (TextView) convertView.findViewById(R.id.top_article_tag_tv);
            blankView = (View) convertView.findViewById(R.id.blank_view);
            picsGrid = (GridView) convertView.findViewById(R.id.pics_gv);
        }
    }

    /**
     * Styles a tag label by comparing it with the localized hot, serialize, good and top strings,
     * each with its own color and background. Unmatched labels get the blue style, the same as
     * top. A null or empty label makes the view INVISIBLE, so it still takes its space.
     */
    private void applyTagStyle(TextView view, String tagName) {
        if (tagName != null && !tagName.equals("")) {
            view.setVisibility(View.VISIBLE);
            view.setText(tagName);

            Resources resources = context.getResources();
            if (resources.getString(R.string.dn_article_tag_hot_label).equals(tagName)) {
                view.setTextColor(resources.getColor(R.color.dn_tag_text_red_color));
                view.setBackgroundDrawable(resources.getDrawable(R.drawable.dn_tag_bg_red));
            } else if (resources.getString(R.string.dn_article_tag_serialize_label).equals(tagName)) {
                view.setTextColor(resources.getColor(R.color.dn_tag_text_green_color));
                view.setBackgroundDrawable((resources.getDrawable(R.drawable.dn_tag_bg_green)));
            } else if (resources.getString(R.string.dn_article_tag_good_label).equals(tagName)) {
                view.setTextColor(resources.getColor(R.color.dn_tag_text_purple_color));
                view.setBackgroundDrawable((resources.getDrawable(R.drawable.dn_tag_bg_purple)));
            } else if (resources.getString(R.string.dn_article_tag_top_label).equals(tagName)) {
                view.setTextColor(resources.getColor(R.color.dn_tag_text_blue_color));
                view.setBackgroundDrawable((resources.getDrawable(R.drawable.dn_tag_bg_blue)));
            } else {
                view.setTextColor(resources.getColor(R.color.dn_tag_text_blue_color));
                view.setBackgroundDrawable((resources.getDrawable(R.drawable.dn_tag_bg_blue)));
            }

        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each bind creates new instances, so the captured article, id, position or URL always belong
     * to the row on screen.
     */
    class ItemClickListener implements View.OnClickListener {
        public static final int ACTION_SHARE = 1;
        public static final int ACTION_REPLY = 2;
        public static final int ACTION_LIKE = 3;
        public static final int ACTION_OPEN_DETAIL = 4;
        public static final int ACTION_EDIT = 5;
        public static final int ACTION_OPEN_PROFILE = 6;
        public static final int ACTION_ZOOM_IMAGE = 8;
        public static final int ACTION_OPEN_TEXT = 9;
        public static final int ACTION_OPEN_DYNAMIC = 10;
        public static final int ACTION_OPEN_WEB = 11;
        public static final int ACTION_DELETE = 12;

        private int action;
        private int articleId;
        private BaseArticle article;
        private int position;
        private String url;

        public ItemClickListener(int action, int articleId, int position, BaseArticle article) {
            this.action = action;
            this.articleId = articleId;
            this.position = position;
            this.article = article;
        }

        /**
         * Leaves position at 0, so a detail screen opened through this form receives position 0.
         */
        public ItemClickListener(int action, int articleId, BaseArticle article) {
            this.action = action;
            this.articleId = articleId;
            this.article = article;
        }

        /**
         * For URL actions such as zoom and web; articleId stays 0 and article null, so only cases
         * that read url fit this form.
         */
        public ItemClickListener(int action, String url) {
            this.action = action;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            switch (action) {
                case ACTION_SHARE:
                    break;

                case ACTION_REPLY:
                    // A positive FriendStatus means the author is followed already, so the tap
                    // unfollows, otherwise it follows. The callbacks change FriendStatus only on
                    // success, so after a failure the next tap takes the same branch.
                    if (article != null) {
                        if (article.FriendStatus > 0) {
                            removeFriend(article);
                        } else {
                            addFriend(article);
                        }
                    }
                    break;

                case ACTION_LIKE:
                    // Opens the report dialog for this article, with the id passed as a string.
                    ReportDialogs.showReportDialog(context, 1, articleId + "", -1, null);
                    break;

                case ACTION_OPEN_DETAIL:
                    BuilderIntent intent = new BuilderIntent(context, ArticleDetailActivity.class)
                            .with("article_id", articleId).with("type_code", article.ArticleTypeCode).with("position", position);
                    // Request code 10 sends the result to the fragment when one is set; otherwise
                    // the context must be an Activity or the cast fails.
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, 10);
                    } else {
                        ((Activity) context).startActivityForResult(intent, 10);
                    }
                    break;
                case ACTION_EDIT:
                    intent = new BuilderIntent(context, ArticleDetailActivity.class).with("article_id", articleId)
                            .with("type_code", article.ArticleTypeCode).with("position", position);
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, 10);
                    } else {
                        ((Activity) context).startActivityForResult(intent, 10);
                    }
                    break;

                case ACTION_OPEN_PROFILE:

                    if (article != null) {
                        if (article.UserInfo != null) {
                            new BuilderIntent(context, FoPersonalDynamicActivity.class).with("user_id", article.UserInfo.UserId)
                                    .with("user_name", article.UserInfo.UserName).start();

                        }
                    }
                    break;

                case ACTION_OPEN_WEB:
                    new BuilderIntent(context, BaseWebViewActivity.class).with("web_url", url).with("web_name", "链接查看").start();
                    break;

                case ACTION_ZOOM_IMAGE:
                    // The viewer gets a one-URL list, and buildImageParams is given the tapped
                    // view and a count of one.
                    ArrayList<String> urls = new ArrayList<String>();
                    urls.add(url);
                    Bundle[] bundles = new ImageViewerHelper().buildImageParams(context, v, url,1);
                    Intent pictureImgIntent = new BuilderIntent(context, FoZoomedImageActivity2.class)
                            .putStringArrayListExtra("img_urls", urls)
                            .putExtra("image_params", bundles);
                    context.startActivity(pictureImgIntent);
                    break;

                case ACTION_OPEN_TEXT:
                    // The same detail launch as above, skipped whenever TimelineLinkifier reports
                    // links.
                    if (!TimelineLinkifier.hasLinks()) {
                        intent = new BuilderIntent(context, ArticleDetailActivity.class).with("article_id", articleId)
                                .with("type_code", article.ArticleTypeCode).with("position", position);
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, 10);
                        } else {
                            ((Activity) context).startActivityForResult(intent, 10);
                        }
                    }
                    break;

                case ACTION_OPEN_DYNAMIC:
                    if (!TimelineLinkifier.hasLinks()) {
                        intent = new BuilderIntent(context, ArticleDetailActivity.class).with("article_id", articleId)
                                .with("type_code", article.ArticleTypeCode).with("position", position);
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, 10);
                        } else {
                            ((Activity) context).startActivityForResult(intent, 10);
                        }
                    }
                    break;

                case ACTION_DELETE:
                    // DeleteArticleCallback removes the article from the list by id once the
                    // server confirms.
                    deleteArticle(articleId, article);
                    break;
                    
                default:
                    break;
            }
        }

    }

    class TextLongClickListener implements View.OnLongClickListener {

        public TextLongClickListener() {

        }

        @Override
        public boolean onLongClick(View v) {
            // Only TextViews get the copy menu; any exception while showing it is printed and
            // swallowed, so a long press cannot crash the list.
            if (v instanceof TextView) {
                try {
                    ClipboardUtils.showCopyMenu((TextView) v);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Returning true consumes the long click, so the view does not also process it.
            return true;
        }

    }

    /**
     * Each helper makes its own ArticleNavigator and gives it a callback that holds this adapter,
     * so the reply can show a toast in its context and update its data.
     */
    private void deleteArticle(int articleId, BaseArticle article) {
        ArticleNavigator nav = new ArticleNavigator();
        nav.deleteArticle(context, articleId, article, new DeleteArticleCallback(this, articleId));
    }

    private void addFriend(BaseArticle article) {
        // Following needs the author's UserId; with no UserInfo nothing is sent and no toast
        // appears.
        if (article.UserInfo != null) {
            ArticleNavigator nav = new ArticleNavigator();
            nav.followUser(context, article.UserInfo.UserId, new FriendAddCallback(this, article));
        }
    }

    private void removeFriend(BaseArticle article) {
        if (article.UserInfo != null) {
            ArticleNavigator nav = new ArticleNavigator();
            nav.unfollowUser(context, article.UserInfo.UserId, new FriendRemoveCallback(this, article));
        }
    }

}
