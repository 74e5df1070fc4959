/*
 * Binds a list of community articles to the rows of a list view and turns taps on those rows into
 * navigation and network actions. getView either inflates a single empty-state row when the list
 * is empty, or fills a cached ViewHolder with author, title, summary, time, counters and either
 * one picture or a picture grid. Each clickable part gets an ArticleClickListener whose action
 * type decides what a click does. Detail and edit screens are started for a result through the
 * fragment given to setFragment when there is one, otherwise through the context, which must then
 * be an Activity. Network actions go through ArticleNavigator, each given a callback built with
 * this adapter.
 */
package com.nornetia.fo.community.comment;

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
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.nornetia.fo.dynamic.DynamicSendActivity;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.ReplyDialogs;
import com.nornetia.fo.dynamic.ReportDialogs;
import com.nornetia.fo.dynamic.adapter.FileAdapter;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.editor.DynamicUserBinder;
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

/**
 * 类描述：圈子文章列表的Adapter
 */
public class ArticleListAdapter3 extends BaseAdapter {
    /**
     * Used to inflate rows, read resources and show dialogs, and cast to Activity to start screens
     * when no fragment is set; the callbacks in this package read it directly for toasts.
     */
    Context context;
    /**
     * Public and changed in place by callbacks such as DeleteArticleCallback, which remove
     * entries, so it must be a modifiable list.
     */
    public List<BaseArticle> articles;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    /**
     * Avatars load with the icon options and article pictures with the square options, both taken
     * from ImageOptions.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions = ImageOptions.getIconOptions();
    private com.nostra13.universalimageloader.core.DisplayImageOptions picOptions = ImageOptions.getSquareOptions();
    private int selectedIndex = -1;
    /**
     * Side length of the square single-picture view, computed once in the constructor from the
     * screen width.
     */
    private int picSize = 0;
    /**
     * Width of the multi-picture grid: the screen width minus twice grid_view_margin2.
     */
    private int gridWidth = 0;
    /**
     * Width of each grid cell, handed to FileAdapter; it is a quarter of gridWidth after two
     * horizontal spacings are removed.
     */
    private int picCellWidth = 0;
    private LoadingDialog dialog;
    private Fragment fragment;
    /**
     * Loaded lazily by hasCategory and kept for later calls.
     */
    private BaseArticleCategoryList categoryList;

    /**
     * 构造方法,传入参数
     *
     * @param context  当前的Context信息
     * @param articles 要展示的文章列表
     */
    public ArticleListAdapter3(Context context, List<BaseArticle> articles) {
        this.context = context;
        this.articles = articles;
        dialog = new LoadingDialog(context);

        // All sizes come from the screen width at construction time and are not recomputed later.
        // Example: a 1080 px screen gives picSize = 1080 * 160 / 750 = 230, because integer
        // division drops the .4.
        int margin1 = DisplayUtils.getScreenWidth(context);
        picSize = margin1 * 160 / 750;

        int margin2 = context.getResources().getDimensionPixelSize(R.dimen.grid_view_margin2) * 2;
        int margin3 = context.getResources().getDimensionPixelSize(R.dimen.grid_view_margin2) * 2;
        // With a 1080 px screen and a 20 px margin, gridWidth = 1080 - 40 = 1040.
        gridWidth = margin1 - margin2;
        // Two cell spacings are removed before dividing by four; with gridWidth 1040 and a 10 px
        // spacing, picCellWidth = (1040 - 20) / 4 = 255.
        picCellWidth = (gridWidth - context.getResources().getDimensionPixelSize(R.dimen.grid_view_cell_horizontal_spacing) * 2) / 4;
    }

    /**
     * 方法描述 设置ListView对应的Fragment的对象
     *
     * @param fragment
     */
    public void setFragment(Fragment fragment) {
        // When set, detail and edit screens start from this fragment, so its onActivityResult gets
        // request codes 10 and 12. When it is null, the context is cast to Activity instead.
        this.fragment = fragment;
    }

    /**
     * 方法描述 LinkedHashSet转换成ArrayList
     *
     * @param allArticle 转换的LinkedHashSet<BaseArticle>对象
     * @return 返回转换好的ArrayList<BaseArticle>对象
     */
    public ArrayList<BaseArticle> toList(LinkedHashSet<BaseArticle> allArticle) {
        // Copies the set in its insertion order, so the order of the set is kept and no duplicates
        // appear in the list.
        ArrayList<BaseArticle> result = new ArrayList<>();
        result.addAll(allArticle);
        return result;
    }

    /**
     * 方法描述 判断是否有特定类型的文章列表
     *
     * @param typeCode 文章类型
     * @return 返回查找结果
     */
    public boolean hasCategory(int typeCode) {
        // The category list is fetched under this key only on first use; if the fetch returns
        // null, the next call tries again.
        if (categoryList == null) {
            categoryList = BaseArticleCategoryList.getArticleCategoryList(context, "BASE_ARTICLE_CATEGORY");
        }
        if (categoryList != null && categoryList.Categories != null) {
            // Linear scan that returns true at the first category whose CategoryCode equals
            // typeCode. It returns false when the list or its Categories are null or when nothing
            // matches.
            for (BaseArticleCategory category : categoryList.Categories) {
                if (category.CategoryCode == typeCode) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 方法描述 重新设置articles
     *
     * @param articles 新的articles对象
     */
    public void setArticles(List<BaseArticle> articles) {
        // Only swaps the reference; getView reads this list directly, so the caller must call
        // notifyDataSetChanged afterwards for the rows to update.
        this.articles = articles;
    }

    /**
     * 方法描述 重写 getCount() 方法，告知系统多少个ListView子项
     *
     * @return 返回子项的个数
     */
    @Override
    public int getCount() {
        // An empty list still reports one row so that getView can show the empty-state view.
        // getItem must not be called for that row, because the list has no element 0.
        return articles.size() > 0 ? articles.size() : 1;
    }

    /**
     * 方法描述 根据指定的列表项索引值返回相关的数据对象
     *
     * @param position 列表索引值
     * @return 返回数据
     */
    public BaseArticle getArticle(int position) {
        // List.get throws IndexOutOfBoundsException for positions outside the list, including
        // position 0 of an empty list.
        return articles.get(position);
    }

    /**
     * 方法描述 重写 getItem() 方法
     *
     * @param position 列表索引值
     * @return 返回数据对象
     */
    @Override
    public Object getItem(int position) {
        return getArticle(position);
    }

    /**
     * 方法描述 获取当前的列表的Item的ID，即位置Index
     *
     * @param position
     * @return 返回值 ，列表项ID值
     */
    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes when articles before it are added or removed.
        return position;
    }


    /**
     * 方法描述 重写 getView()方法,设置显示内容
     *
     * @param position    数据的索引值
     * @param convertView 借用的View
     * @param parent      当前列表的ViewGroup
     * @return 返回需要显示得View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Checked before any getArticle call, so the placeholder row from getCount never indexes
        // into the empty list. The string tag marks this view so that it is not reused as an
        // article row.
        if (articles.size() == 0) {
            // Empty view
            view = inflater.inflate(R.layout.dn_global_empty_view, null);
            TextView emptyTv = (TextView) view.findViewById(R.id.dn_empty_text_tv);
            emptyTv.setText(context.getString(R.string.dn_empty_article_list));
            view.setTag("empty_view");
            return view;
        }

        // A recycled view is reused only if it carries a tag other than the empty-view marker. A
        // view with no tag, or with the marker, is replaced by a newly inflated row, so the cast
        // below gets a row whose ViewHolder tag was set here.
        if (convertView != null) {
            Object tag = convertView.getTag();
            if (tag != null) {
                if ((tag instanceof String) && "empty_view".equals(tag)) {
                    view = null;
                } else {
                    view = convertView;
                }
            }
        } else {
            view = null;
        }

        ViewHolder holder = null;
        if (view == null) {
            // Inflated with a null parent, so the layout parameters of the layout root are not
            // resolved against the list.
            view = inflater.inflate(R.layout.fo_community_article_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        BaseArticle article = getArticle(position);
        if (article != null) {
            // Each bind installs new listeners that carry this row's article and position,
            // replacing those left by the article the recycled row showed before.
            view.setOnClickListener(new ArticleClickListener(ArticleClickListener.TYPE_OPEN_ARTICLE, article.ArticleId, position, article));
            holder.commonArticleLayout.setVisibility(View.VISIBLE);

            // Every bind shows the common layout and hides the top-article section.
            holder.topArticleLayout.setVisibility(View.GONE);

            // Counts are concatenated to an empty string so setText receives text instead of
            // treating the int as a resource id.
            holder.replyCount.setText("" + article.ReplyCount);
            holder.praiseCount.setText("" + article.LikeCount);

            //设置头像和用户的信息及用户信息的链接展示
            DynamicUserBinder.bind(article.UserInfo, holder.avatarLayout);
            // UserInfo may be missing here, in which case the listener gets id 0 and does nothing
            // on click.
            holder.avatarLayout.setOnClickListener(new ArticleClickListener(ArticleClickListener.TYPE_PERSONAL_PAGE, article.UserInfo != null ? article.UserInfo.UserId : 0, position, article));
            holder.userName.setOnClickListener(new ArticleClickListener(ArticleClickListener.TYPE_PERSONAL_PAGE, article.UserInfo != null ? article.UserInfo.UserId : 0, position, article));

            //设置文章的标题
            if (article.Title != null && !"".equals(article.Title.trim())) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(article.Title);
            } else {
                holder.title.setVisibility(View.GONE);
            }
            // Title taps use TYPE_OPEN_ARTICLE_TEXT, which opens the article only when
            // TimelineLinkifier.hasLinks() is false.
            holder.title.setOnClickListener(new ArticleClickListener(ArticleClickListener.TYPE_OPEN_ARTICLE_TEXT, article.ArticleId, position, article));
            holder.title.setOnLongClickListener(new CopyTextOnLongClickListener());

            //设置文章的简介
            if (article.Summary != null && !"".equals(article.Summary.trim())) {
                holder.summary.setVisibility(View.VISIBLE);
                holder.summary.setText(article.Summary);
            } else {
                holder.summary.setVisibility(View.GONE);
            }
            // Linkify runs even when the summary is hidden; summary taps go through the same
            // hasLinks() check as the title.
            TimelineLinkifier.linkify(holder.summary);
            holder.summary.setOnClickListener(new ArticleClickListener(ArticleClickListener.TYPE_OPEN_ARTICLE_TEXT, article.ArticleId, position, article));
            holder.summary.setOnLongClickListener(new CopyTextOnLongClickListener());

            //设置文章的作者信息
            UserSimpleInfo user = article.UserInfo;
            if (user != null) {
                holder.userName.setText(user.UserName);
                // The avatar's tag holds the last head image url requested for it. The load is
                // skipped when the recycled view already asked for the same url, so scrolling does
                // not reload it.
                String oldIcon = (String) holder.avatar.getTag();
                if (oldIcon == null || !oldIcon.equals(user.HeadImage)) {
                    holder.avatar.setTag(user.HeadImage);
                    imageLoader.displayImage(ImageUtils.getQualityFileName(context, user.HeadImage, 4), holder.avatar, avatarOptions, new EmptyImageLoadListener(this));
                }
            }

            //文章发表的时间
            holder.time.setVisibility(View.VISIBLE);
            // Relative time text is built by DateUtils2 from the article's CreateDate.
            holder.time.setText(DateUtils2.getRelativeDateTime(article.CreateDate));

            // Exactly one picture uses the square single view, two or more use the grid, and none
            // hides both.
            if (article.Pics != null && article.Pics.size() > 0) {
                if (article.Pics.size() == 1) {
                    holder.picLayout.setVisibility(View.VISIBLE);
                    holder.picsGrid.setVisibility(View.GONE);

                    // Existing layout params are resized in place, otherwise new FrameLayout
                    // params are created. Either way the picture view ends up picSize by picSize.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.picView.getLayoutParams();
                    if (params != null) {
                        params.height = picSize;
                        params.width = picSize;
                    } else {
                        params = new FrameLayout.LayoutParams(picSize, picSize);
                    }
                    holder.picView.setLayoutParams(params);
                    final BaseFileOption file = article.Pics.get(0);
                    // The zoom listener carries the original url, not the quality-adjusted url
                    // shown in the row.
                    holder.picView.setOnClickListener(new ArticleClickListener(ArticleClickListener.TYPE_ZOOM_IMAGE, file.Url));

                    // As with the avatar, the tag stores the last requested url so an unchanged
                    // picture is not loaded again.
                    String oldPicUrl = (String) holder.picView.getTag();
                    String newPicUrl = ImageUtils.getQualityFileName(context, file.Url, 1);
                    if (oldPicUrl == null || !oldPicUrl.equals(newPicUrl)) {
                        holder.picView.setTag(newPicUrl);
                        imageLoader.displayImage(newPicUrl, holder.picView, picOptions);
                    }

                    // A url without a dot gets no suffix and no gif icon. The comparison ignores
                    // case, so "a.GIF" also shows the gif icon.
                    int len = file.Url.lastIndexOf(".");
                    String suffix = len >= 0 ? file.Url.substring(len) : "";
                    if (suffix.equalsIgnoreCase(".gif")) {
                        holder.gifIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.gifIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.picsGrid.setVisibility(View.VISIBLE);
                    holder.picLayout.setVisibility(View.GONE);
                    // Only the width changes, and only when params already exist. The grid gets a
                    // new FileAdapter with the article's pictures and picCellWidth on every bind.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.picsGrid.getLayoutParams();
                    if (params != null) {
                        params.width = gridWidth;
                    }
                    holder.picsGrid.setAdapter(new FileAdapter(context, article.Pics, picCellWidth));
                }
            } else {
                holder.picsGrid.setVisibility(View.GONE);
                holder.picLayout.setVisibility(View.GONE);
            }


        }

        return view;
    }

    /**
     * Colours a tag label by comparing its text with the localized hot, serialize, good and top
     * labels; unmatched text gets the same blue style as top. A null or empty tag makes the view
     * INVISIBLE, which unlike GONE keeps its space in the layout.
     */
    private void setTagView(TextView tagTextView, String tagString) {
        if (tagString != null && !tagString.equals("")) {
            tagTextView.setVisibility(View.VISIBLE);
            tagTextView.setText(tagString);

            Resources res = context.getResources();
            if (res.getString(R.string.dn_article_tag_hot_label).equals(tagString)) {
                tagTextView.setTextColor(res.getColor(R.color.dn_tag_text_red_color));
                tagTextView.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_red));
            } else if (res.getString(R.string.dn_article_tag_serialize_label).equals(tagString)) {
                tagTextView.setTextColor(res.getColor(R.color.dn_tag_text_green_color));
                tagTextView.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_green));
            } else if (res.getString(R.string.dn_article_tag_good_label).equals(tagString)) {
                tagTextView.setTextColor(res.getColor(R.color.dn_tag_text_purple_color));
                tagTextView.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_purple));
            } else if (res.getString(R.string.dn_article_tag_top_label).equals(tagString)) {
                tagTextView.setTextColor(res.getColor(R.color.dn_tag_text_blue_color));
                tagTextView.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_blue));
            } else {
                tagTextView.setTextColor(res.getColor(R.color.dn_tag_text_blue_color));
                tagTextView.setBackgroundDrawable(res.getDrawable(R.drawable.dn_tag_bg_blue));
            }
        } else {
            tagTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A user who is not logged in is sent to login, but only when the context is an Activity;
     * otherwise nothing happens. A logged-in user gets the reply popup addressed to the article's
     * author, so article.UserInfo must be non-null on that path.
     */
    private void startReply(int articleId, int position, BaseArticle article) {
        if (article == null) {
            return;
        }
        boolean logined = LoginUtils.isLoggedIn(context);
        if (!logined) {
            if (context instanceof Activity) {
                LoginUtils.login((Activity) context, null);
            }
        } else {
            String parentNickname = article.UserInfo.UserName;
            ReplyDialogs.showReplyPopup(context, 1, articleId, -1, position, parentNickname, false, new ReplyCountListener(this));
        }
    }

    /**
     * Opens the article editor with the article as an extra under request code 12, from the
     * fragment when one is set so that the fragment receives the result.
     */
    private void editArticle(BaseArticle article) {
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

    private void fetchArticle(int articleId) {
        // Sends ArticleNavigator.likeArticle for the given id with the value 1; the callback is
        // built with this adapter.
        ArticleNavigator navigator = new ArticleNavigator();
        navigator.likeArticle(context, articleId, 1, new ErrorToastCallback(this));
    }

    private void followUser(BaseArticle article) {
        // Does nothing when the article has no author info; otherwise follows the author's UserId
        // with a callback that holds both the adapter and the article.
        if (article.UserInfo != null) {
            ArticleNavigator navigator = new ArticleNavigator();
            navigator.followUser(context, article.UserInfo.UserId, new FriendFollowCallback(this, article));
        }
    }

    private void deleteArticle(int articleId, BaseArticle article) {
        // Passes both the id and the article to ArticleNavigator.deleteArticle; the callback is
        // given the adapter and the id.
        ArticleNavigator navigator = new ArticleNavigator();
        navigator.deleteArticle(context, articleId, article, new ArticleRemovalCallback(this, articleId));
    }

    private void unfollowUser(BaseArticle article) {
        // Same as followUser, but it unfollows the author.
        if (article.UserInfo != null) {
            ArticleNavigator navigator = new ArticleNavigator();
            navigator.unfollowUser(context, article.UserInfo.UserId, new FriendUnfollowCallback(this, article));
        }
    }

    /**
     * 方法描述 用户长按文本要求对文本进行选择和拷贝的监听器
     */
    class CopyTextOnLongClickListener implements View.OnLongClickListener {
        /**
         * Views that are not TextViews are ignored, and any failure while showing the copy menu is
         * printed and swallowed. Returning false leaves the long click unconsumed, so other
         * long-click handling for the view can still run.
         */
        @Override
        public boolean onLongClick(final View v) {
            if (v instanceof TextView) {
                try {
                    ClipboardUtils.showCopyMenu((TextView) v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return false;
        }
    }


    /**
     * 确认对话框的回调，根据操作类型执行对应的操作
     */
    class PendingActionCallback implements ConfirmDialog.ConfirmListener {
        /**
         * Action codes fixed at construction; onConfirm switches on the stored code.
         */
        public static final int CONFIRM_SEND = 1;
        public static final int CONFIRM_REFRESH = 2;
        public static final int CONFIRM_ADD_FRIEND = 3;
        public static final int CONFIRM_REPLY = 4;

        private int actionType;
        private int articleId;
        private int position;
        private BaseArticle article;

        public PendingActionCallback(int pActionType, int pArticleId, int pPosition, BaseArticle pArticle) {
            actionType = pActionType;
            articleId = pArticleId;
            position = pPosition;
            article = pArticle;
        }

        /**
         * The action is picked from actionType alone, and unknown codes do nothing.
         * CONFIRM_REFRESH runs fetchArticle, CONFIRM_ADD_FRIEND runs startReply, and CONFIRM_REPLY
         * opens ArticleDetailActivity with do_reply set under request code 10.
         */
        @Override
        public void onConfirm(boolean confirmed) {
            switch (actionType) {
                case CONFIRM_SEND:
                    //打开社区文章编辑的界面
                    editArticle(article);
                    break;
                case CONFIRM_REFRESH:
                    fetchArticle(articleId);
                    break;
                case CONFIRM_ADD_FRIEND:
                    startReply(articleId, position, article);
                    break;
                case CONFIRM_REPLY:
                    BuilderIntent intent = new BuilderIntent(context, ArticleDetailActivity.class).put("article_id", articleId).put("do_reply", true).put("position", position);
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
     * 方法描述 文章列表界面点击事件的监听器
     */
    class ArticleClickListener implements View.OnClickListener {
        /**
         * Action codes dispatched in onClick; no constant uses the value 7.
         */
        public static final int TYPE_PRAISE = 1;
        public static final int TYPE_FOLLOW = 2;
        public static final int TYPE_REPLY_DETAIL = 3;
        public static final int TYPE_OPEN_ARTICLE = 4;
        public static final int TYPE_OPEN_ARTICLE_BUILDER = 5;
        public static final int TYPE_PERSONAL_PAGE = 6;
        public static final int TYPE_ZOOM_IMAGE = 8;
        public static final int TYPE_OPEN_ARTICLE_TEXT = 9;
        public static final int TYPE_OPEN_ARTICLE_EDIT = 10;
        public static final int TYPE_OPEN_WEB = 11;
        public static final int TYPE_REPLY = 12;

        private int actionType;
        private int articleId;
        private int position;
        private BaseArticle article;
        private String url;

        /**
         * Full form, used by getView for actions tied to an article and its row position.
         */
        public ArticleClickListener(int actionType, int articleId, int position, BaseArticle article) {
            this.actionType = actionType;
            this.articleId = articleId;
            this.position = position;
            this.article = article;
        }

        /**
         * Leaves position at its default of 0.
         */
        public ArticleClickListener(int actionType, int articleId, BaseArticle article) {
            this.actionType = actionType;
            this.articleId = articleId;
            this.article = article;
        }

        /**
         * For url-based actions. article stays null here, so this form only fits TYPE_ZOOM_IMAGE
         * and TYPE_OPEN_WEB, which read url and not article.
         */
        public ArticleClickListener(int actionType, String url) {
            this.actionType = actionType;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            // The article-opening branches read article without a null check, so those types need
            // a non-null article; getView builds them only inside its article != null block.
            switch (actionType) {
                case TYPE_FOLLOW:
                    if (article != null) {
                        // A FriendStatus above 0 counts as already followed, so the click
                        // unfollows; 0 or below follows.
                        if (article.FriendStatus > 0) {
                            //取消关注
                            unfollowUser(article);
                        } else {
                            //关注
                            followUser(article);
                        }
                    }
                    break;
                case TYPE_REPLY_DETAIL:
                    // Opens the report dialog with the article id passed as a string.
                    ReportDialogs.showReportDialog(context, 1, "" + articleId, -1, null);
                    break;
                case TYPE_OPEN_ARTICLE:
                    Intent i = new Intent();
                    // SectionCode 1 goes to SelectArticleDetailActivity and every other value to
                    // ArticleDetailActivity. Both get the id, type code and position and start
                    // under request code 10.
                    if (article.SectionCode == 1) {
                        // 选择题文章
                        i.setClass(context, SelectArticleDetailActivity.class).putExtra("article_id", articleId).putExtra("type_code", article.ArticleTypeCode).putExtra("position", position);
                    } else {
                        i.setClass(context, ArticleDetailActivity.class).putExtra("article_id", articleId).putExtra("type_code", article.ArticleTypeCode).putExtra("position", position);
                    }
                    if (fragment != null) {
                        fragment.startActivityForResult(i, 10);
                    } else {
                        ((Activity) context).startActivityForResult(i, 10);
                    }
                    break;
                case TYPE_OPEN_ARTICLE_BUILDER:
                    BuilderIntent intent = new BuilderIntent(context, ArticleDetailActivity.class).put("article_id", articleId).put("type_code", article.ArticleTypeCode).put("position", position);
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, 10);
                    } else {
                        ((Activity) context).startActivityForResult(intent, 10);
                    }
                    break;
                case TYPE_PERSONAL_PAGE:
                    if (article != null && article.UserInfo != null) {
                        //进入个人主页
                        new BuilderIntent(context, FoPersonalDynamicActivity.class).put("user_id", article.UserInfo.UserId).put("user_name", article.UserInfo.UserName).start();
                    }
                    break;
                case TYPE_ZOOM_IMAGE:
                    // The viewer gets a one-element url list plus image parameters built from the
                    // tapped view. It starts with startActivity, so no result comes back.
                    ArrayList<String> strUrls = new ArrayList<String>();
                    strUrls.add(url);
                    Bundle[] imageParams = new ImageViewerHelper().buildImageParams(context, v, url, 1);
                    Intent intent2 = new BuilderIntent(context, FoZoomedImageActivity2.class).putStringArrayListExtra("img_urls", strUrls).putExtra("image_params", imageParams);
                    context.startActivity(intent2);
                    break;
                case TYPE_OPEN_ARTICLE_TEXT:
                    // Opens the article only when TimelineLinkifier.hasLinks() is false; otherwise
                    // the tap does nothing here.
                    if (!TimelineLinkifier.hasLinks()) {
                        Intent j = new Intent();
                        if (article.SectionCode == 1) {
                            // 选择题文章
                            j.setClass(context, SelectArticleDetailActivity.class).putExtra("article_id", articleId).putExtra("type_code", article.ArticleTypeCode).putExtra("position", position);
                        } else {
                            j.setClass(context, ArticleDetailActivity.class).putExtra("article_id", articleId).putExtra("type_code", article.ArticleTypeCode).putExtra("position", position);
                        }
                        if (fragment != null) {
                            fragment.startActivityForResult(j, 10);
                        } else {
                            ((Activity) context).startActivityForResult(j, 10);
                        }
                    }
                    break;
                case TYPE_OPEN_ARTICLE_EDIT:
                    if (!TimelineLinkifier.hasLinks()) {
                        BuilderIntent intent3 = new BuilderIntent(context, ArticleDetailActivity.class).put("article_id", articleId).put("type_code", article.ArticleTypeCode).put("position", position);
                        if (fragment != null) {
                            fragment.startActivityForResult(intent3, 10);
                        } else {
                            ((Activity) context).startActivityForResult(intent3, 10);
                        }
                    }
                    break;
                case TYPE_OPEN_WEB:
                    // Opens the url in BaseWebViewActivity with a fixed page title.
                    new BuilderIntent(context, BaseWebViewActivity.class).put("web_url", url).put("web_name", "链接查看").start();
                    break;
                case TYPE_REPLY:
                    // TYPE_REPLY calls deleteArticle with this listener's id and article.
                    deleteArticle(articleId, article);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 类描述：圈子文章列表的Item的UI变量
     */
    public class ViewHolder {
        public View topArticleLayout;
        public View commonArticleLayout;
        public FrameLayout avatarLayout;
        public ImageView avatar;
        public TextView userName;
        public TextView time;
        public FrameLayout picLayout;
        public ImageView picView;
        public ImageView gifIcon;
        public TextView title;
        public TextView summary;
        public TextView replyCount;
        public TextView praiseCount;
        public TextView topTitle;
        public TextView topTag;
        public View blankView;
        public GridView picsGrid;

        /**
         * Each child is found once per inflated row, and getView stores the holder as the row's
         * tag so recycled rows reuse these references. The casts assume the layout's views have
         * these types.
         */
        public ViewHolder(View view) {
            topArticleLayout = view.findViewById(R.id.top_article_ll);
            commonArticleLayout = view.findViewById(R.id.common_article_ll);

            avatarLayout = (FrameLayout) view.findViewById(R.id.avatarlayout);
            avatar = (ImageView) view.findViewById(R.id.avatar);
            userName = (TextView) view.findViewById(R.id.user_name_tv);
            time = (TextView) view.findViewById(R.id.time_tv);
            picLayout = (FrameLayout) view.findViewById(R.id.pic_fl);
            picView = (ImageView) view.findViewById(R.id.pic_iv);
            gifIcon = (ImageView) view.findViewById(R.id.gif_icon_iv);
            title = (TextView) view.findViewById(R.id.title_tv);
            summary = (TextView) view.findViewById(R.id.summary_tv);
            replyCount = (TextView) view.findViewById(R.id.reply_count_tv);
            praiseCount = (TextView) view.findViewById(R.id.praise_count_tv);
            topTitle = (TextView) view.findViewById(R.id.top_article_title_tv);
            topTag = (TextView) view.findViewById(R.id.top_article_tag_tv);
            blankView = view.findViewById(R.id.blank_view);
            picsGrid = (GridView) view.findViewById(R.id.pics_gv);
        }
    }
}
