/*
 * Backs the list of comments (floors) on the article detail screen. getView binds each row's user
 * name, avatar, raw content, relative time and like state, and shows one empty-text row when the
 * list is null or empty. Row taps create ActionClickListener instances whose action number selects
 * a behaviour: opening profiles or reply lists, following, liking, reporting, or showing delete
 * and catalog dialogs. Dialog, network and popup results go to listener classes that receive this
 * adapter. The owner calls setComments, and must call setArticle before any action that reads the
 * article.
 */
package com.nornetia.fo.select.article;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nornetia.fo.R;
import com.nornetia.fo.community.ReplyListActivity;
import com.nornetia.fo.dynamic.ArticlePraiseListActivity;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.ReportDialogs;
import com.nornetia.fo.dynamic.adapter.RawContentAdapter;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.editor.DynamicUserBinder;
import com.nornetia.fo.dynamic.editor.ReplyPopup;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.nornetia.fo.dynamic.timeline.IconTextSpan;
import com.nornetia.fo.select.SelectArticleDetailActivity;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utility.CommentListener;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.GlobalPopup;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ResourceUtils2;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    public static final String TAG = CommentAdapter.class.getSimpleName();
    /**
     * Context used for inflation, resources and starting screens. ActionClickListener casts it to
     * Activity or SelectArticleDetailActivity where it needs to.
     */
    Context context;
    List<BaseComment> comments;
    CommentListener listener;
    /**
     * Pixel margins and colors resolved once in the constructor. textSize and whiteColor feed the
     * host icon span in bindFloorText.
     */
    private int marginSmall;
    private int marginLarge;
    private int marginMedium;
    private int textSize;
    private int whiteColor;
    private int greenColor;
    /**
     * Shared Universal Image Loader singleton, used with the user-photo display options for every
     * avatar.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = ImageOptions.getUserPhotoOptions();
    private BaseArticle article;
    private boolean landlordMode = false;
    /**
     * Maximum image width for a comment's raw content, in pixels, computed once from the screen
     * width.
     */
    private int contentWidth;
    /**
     * Stays 0 unless set. showCommentMenu compares it with the comment author's id to choose which
     * "only view" entry to show.
     */
    private int onlyViewUserId = 0;
    boolean ignoreError;
    /**
     * Read from CacheStore once at construction, so a later login or logout is not seen by this
     * adapter instance.
     */
    private int currentUserId = 0;
    private int avatarSize;
    /**
     * Starts empty. setCatalogs may replace it with null, which findCatalog tolerates.
     */
    private List<BaseArticleCatalog> catalogs = new ArrayList();

    public CommentAdapter(Context context) {
        this.context = context;
        this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.default_avatar_smallest);
        // Example: on a 1080 px screen where dpToPx gives 105 and 30, the width is 1080 - 105 - 30
        // = 945.
        this.contentWidth = (DisplayUtils.getScreenWidth(context) - ResourceUtils2.dpToPx(context, 35.0F) - ResourceUtils2.dpToPx(context, 10.0F));
        currentUserId = CacheStore.getInstance(context).getInt(LoginUtils.USER_ID_KEY);
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.text_least_font);
        this.marginLarge = ResourceUtils2.dpToPx(context, 3.0F);
        this.marginMedium = ResourceUtils2.dpToPx(context, 2.0F);
        this.marginSmall = ResourceUtils2.dpToPx(context, 2.0F);
        this.whiteColor = context.getResources().getColor(R.color.white);
        this.greenColor = context.getResources().getColor(R.color.dn_green_text_bg_color);
    }

    /**
     * Keeps the caller's list by reference and does not notify, so callers must call
     * notifyDataSetChanged after changing it.
     */
    public void setComments(List<BaseComment> comments) {
        this.comments = comments;
    }

    public void setArticle(BaseArticle article) {
        this.article = article;
    }

    /** Set by the reply loader when a failed page was merged without a message. */
    public void setIgnoreError(boolean ignoreError) {
        this.ignoreError = ignoreError;
    }

    public void setOnlyViewUserId(int onlyViewUserId) {
        this.onlyViewUserId = onlyViewUserId;
    }

    public List<BaseComment> getComments() {
        return this.comments;
    }

    public void setLandlordMode(boolean landlordMode) {
        this.landlordMode = landlordMode;
    }

    /**
     * Holds the list by reference, so findCatalog searches whatever list is current when a dialog
     * opens.
     */
    public void setCatalogs(List<BaseArticleCatalog> catalogs) {
        this.catalogs = catalogs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows inflate the layout and store a ViewHolder in the view tag. Recycled rows reuse
        // that holder, so view lookups happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.fo_select_comment_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null or empty data shows the single placeholder row that getCount reserves, and hides
        // the comment layout.
        if ((this.comments == null) || (this.comments.size() == 0)) {
            holder.rootLayout.setVisibility(View.GONE);
            holder.emptyText.setVisibility(View.VISIBLE);
        } else {
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.emptyText.setVisibility(View.GONE);
            final BaseComment comment = (BaseComment) this.comments.get(position);
            // A null entry hides the whole row, but it still takes up a position.
            if (comment != null) {
                convertView.setVisibility(View.VISIBLE);
                if (comment.UserInfo != null) {
                    holder.userName.setText(comment.UserInfo.UserName);
                    // Avatar taps open the author's personal page through action 4, which reads
                    // only the target id.
                    holder.avatar.setOnClickListener(new ActionClickListener(4, comment.UserInfo.UserId, -1, null));
                    String tag = (String) holder.avatar.getTag();
                    // The tag remembers the last image URL, so a recycled row reloads only when
                    // the author's HeadImage is different.
                    if ((tag == null) || (!tag.equals(comment.UserInfo.HeadImage))) {
                        holder.avatar.setTag(comment.UserInfo.HeadImage);
                        // Loads the quality-4 variant of the head image. The listener passed here
                        // does nothing on completion.
                        this.imageLoader.displayImage(ImageUtils.getQualityFileName(this.context, comment.UserInfo.HeadImage, 4), holder.avatar, this.displayOptions, new EmptyImageLoadListener(this));
                    }
                } else {
                    // Without user info, the name, click handler, tag and image are all reset, so
                    // a recycled row shows no earlier author.
                    holder.userName.setText("");
                    holder.avatar.setOnClickListener(null);
                    holder.avatar.setTag(null);
                    this.imageLoader.displayImage("", holder.avatar, this.displayOptions);
                }
                DynamicUserBinder.bind(comment.UserInfo, holder.avatarLayout);
                // A fresh RawContentAdapter is built on every bind, with image width capped at
                // contentWidth.
                RawContentAdapter adapter = new RawContentAdapter(this.context, comment.RawContents);
                adapter.setMaxImageWidth(this.contentWidth);
                holder.contentList.setAdapter(adapter);
                holder.content.setText(comment.Contents);
                holder.time.setText(DateUtils2.getRelativeDateTime(comment.ReplyDate));
                // A new PraiseClickListener on every bind captures the current comment, so a
                // recycled row never acts on a stale one.
                holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, comment));
                if (comment.IsLike)
                    holder.praiseIcon.setImageResource(R.drawable.fo_icon_good_active);
                else
                    holder.praiseIcon.setImageResource(R.drawable.fo_icon_good);
                holder.praiseCount.setText("" + comment.LikeCount);
            } else {
                convertView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Reports 1 for null or empty data so that the placeholder row is drawn.
        if ((this.comments == null) || (this.comments.size() == 0)) return 1;
        return this.comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes comments directly, so the placeholder position of an empty list has no item and
        // must not be fetched.
        return this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not reply ids, so they change when rows shift.
        return position;
    }

    /**
     * Pops an image: scales both axes from 0.8 to 1.2 over 400 ms, then from 1.2 back to 1.0 over
     * 200 ms, 600 ms in total.
     */
    void playPraiseAnimation(ImageView imageView) {
        PropertyValuesHolder expandX = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.8F, 1.2F});
        PropertyValuesHolder expandY = PropertyValuesHolder.ofFloat("scaleY", new float[]{0.8F, 1.2F});
        PropertyValuesHolder shrinkX = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.2F, 1.0F});
        PropertyValuesHolder shrinkY = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.2F, 1.0F});
        com.nineoldandroids.animation.ObjectAnimator expandAnimator = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(imageView, new PropertyValuesHolder[]{expandX, expandY}).setDuration(400L);
        com.nineoldandroids.animation.ObjectAnimator shrinkAnimator = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(imageView, new PropertyValuesHolder[]{shrinkX, shrinkY}).setDuration(200L);
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        // play(...).before(...) starts the shrink only after the expand ends, so the two never
        // overlap.
        animatorSet.play(expandAnimator).before(shrinkAnimator);
        animatorSet.start();
    }

    /**
     * Asks for confirmation before deleting a floor, and ActionConfirmListener receives the reply
     * id, action, position and comment. Action 1 comes from ActionClickListener's reply-id case
     * and action 2 from its target-id case.
     */
    void showDeleteFloorDialog(int action, int replyId, int position, BaseComment comment) {
        final com.common.ui.dialog.ConfirmDialog dialog = new com.common.ui.dialog.ConfirmDialog(this.context);
        dialog.setTitle("").setMessage("确认删除该楼？").setConfirmText("确认").setCancelText("取消").setOnButtonClickListener(new ActionConfirmListener(this, replyId, action, position, comment));
        dialog.show();
    }

    final void loadReplies(int position, int action) {
        String url = SignedUrlBuilder.identity(this.context, "/api/Articles/GetReplies");
        // The position argument is sent as replyId, with two items per page starting from lastId
        // 0. For position 37 the query is ?pageSize=2&replyId=37&lastId=0.
        url = url + "?pageSize=2&replyId=" + position + "&lastId=0";
        // The TypeToken supplies the generic response type used to parse the body, and
        // ReplyListCallback is given the action to apply.
        Type type = new ReplyListTypeToken(this).getType();
        HttpClientApi.getApi(this.context, url, null, type, new ReplyListCallback(this, action), null, null);
    }

    /**
     * Opens the reply popup for a comment that has user info. Signed-out users on an Activity
     * context are sent to login instead; other contexts get nothing.
     */
    final void sendReply(int status, boolean isLandlord, BaseComment comment) {
        if ((comment != null) && (comment.UserInfo != null)) {
            if (LoginUtils.isLogin(this.context)) {
                ReplyPopup replyPopup = new ReplyPopup(this.context);
                // The popup receives type 2, the comment's article and reply ids, the status and
                // the author's name, with ReplyAddedListener passed as its callback.
                replyPopup.showReplyDialog(2, comment.ArticleId, comment.ReplyId, status, comment.UserInfo.UserName, isLandlord, new ReplyAddedListener(this));
            } else if ((this.context instanceof Activity)) {
                LoginUtils.login((Activity) this.context, null);
            }
        }
    }

    /**
     * Shows a non-cancelable dialog titled with the floor number. Its text field holds the floor's
     * existing catalog name with the cursor at the end, or a hint when the floor has none.
     * CatalogCreateListener gets the field, reply id, comment, dialog and position.
     */
    private void showEditCatalogDialog(int action, int replyId, int position, BaseComment comment) {
        BaseArticleCatalog catalog = findCatalog(replyId);
        com.common.ui.dialog.ConfirmDialog dialog = new com.common.ui.dialog.ConfirmDialog(this.context);
        dialog.setTitle("更新第" + comment.FloorNumber + "楼的目录");
        EditText editText = new EditText(this.context);
        if ((catalog == null) || (catalog.CatalogName == null)) {
            editText.setHint("输入目录名");
        } else {
            editText.setText(catalog.CatalogName);
            editText.setSelection(catalog.CatalogName.length());
        }
        dialog.setContentView(editText);
        dialog.setCancelable(false);
        dialog.setConfirmText("确认");
        dialog.setCancelText("取消");
        dialog.setOnButtonClickListener(new CatalogCreateListener(this, editText, replyId, comment, dialog, position));
        dialog.show();
        // Focus is requested after show, so the field inside the displayed dialog takes it.
        // InputFocusClickListener handles later taps on the field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setOnClickListener(new InputFocusClickListener(this, editText));
    }

    /**
     * When findCatalog misses, toasts that the floor has no catalog. Otherwise it asks for
     * confirmation, showing the catalog name as the message, and hands the catalog and position to
     * CatalogActionConfirmListener.
     */
    private void showDeleteCatalogDialog(int id, int replyId, int position, BaseComment comment) {
        BaseArticleCatalog catalog = findCatalog(replyId);
        if (catalog == null) {
            ToastUtils.show(this.context, "第" + comment.FloorNumber + "楼未添加目录");
        } else {
            com.common.ui.dialog.ConfirmDialog dialog = new com.common.ui.dialog.ConfirmDialog(this.context);
            dialog.setTitle("确认删除第" + comment.FloorNumber + "楼的目录？");
            dialog.setMessage(catalog.CatalogName);
            dialog.setConfirmText("确认");
            dialog.setCancelText("取消");
            dialog.setOnButtonClickListener(new CatalogActionConfirmListener(this, catalog, position));
            dialog.show();
        }
    }

    /**
     * Linear scan that returns the first catalog whose ReplyId matches, or null when nothing
     * matches or there is no list.
     */
    BaseArticleCatalog findCatalog(int replyId) {
        if (this.catalogs != null) {
            Iterator iterator = this.catalogs.iterator();
            while (iterator.hasNext()) {
                BaseArticleCatalog cmp = (BaseArticleCatalog) iterator.next();
                if (cmp.ReplyId == replyId) {
                    return cmp;
                }
            }
        }
        return null;
    }

    /**
     * Builds styled floor text. The part before the first colon is blue, an optional host label
     * sits just before that colon, and postDate follows after four spaces in the small text color.
     * A null floor is set as is.
     */
    private void bindFloorText(TextView floorText, String floor, String postDate, boolean isCurrentComment) {
        if (floor == null) {
            floorText.setText(floor);
        } else {
            StringBuffer content = new StringBuffer();
            content.append(floor);
            int index = floor.indexOf(":");
            // When isCurrentComment is true, floor must contain a colon, because insert at index
            // -1 throws.
            if (isCurrentComment) {
                content.insert(index, "  楼主  ");
            }

            content.append("    ");
            // dateIndex points at the last of the four spaces, so the date span starts just after
            // it.
            int dateIndex = content.length() - 1;
            content.append(postDate);
            SpannableStringBuilder style = new SpannableStringBuilder(content.toString());
            // Example: floor "ab:c" gives index 2, and the insert makes "ab  楼主  :c". Positions
            // index+2 to index+4 then cover the two label characters that the icon span draws
            // over, and the blue span covers positions 0 to 2.
            if (index > 0) {
                if (isCurrentComment) {
                    IconTextSpan span = new IconTextSpan(this.context, this.textSize, this.whiteColor, R.drawable.fo_icon_host4);
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so these spans do not grow when text
                    // is inserted at their edges.
                    style.setSpan(span, index + 2, index + 4, 33);
                }
                style.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.blue_text_color)), 0, index, 33);
            }
            // Continuing the example, the appended spaces bring the length to 14, so dateIndex is
            // 13 and the date color starts at 14.
            if (dateIndex > 0) {
                style.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.small_text_color)), dateIndex + 1, content.length(), 33);
            }
            floorText.setText(style);
        }
    }

    /**
     * Builds the footer menu for a comment, which requires comment.UserInfo to be non-null. Your
     * own comment offers reply and delete; another user's offers reply, follow or unfollow by
     * FriendStatus, and report. Both lists end with an only-view toggle, giving 3 entries for your
     * own comment and 4 for others.
     */
    private void showCommentMenu(View v, int action, int position, BaseComment comment) {
        List items = new ArrayList();
        if (comment.UserInfo.UserId == this.currentUserId) {
            items.add("回复");
            items.add("删除");
        } else {
            items.add("回复");
            if (comment.FriendStatus > 0)
                items.add("取消关注");
            else
                items.add("关注TA");
            items.add("举报");
        }
        if (this.onlyViewUserId == comment.UserInfo.UserId)
            items.add("取消只看TA");
        else {
            items.add("只看TA");
        }

        // CommentMenuListener gets the same list object that was shown, along with the comment and
        // action.
        GlobalPopup.showFooterPopup(this.context, items, false, false, new CommentMenuListener(this, items, comment, action));
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the child views of one comment row so getView can bind without repeated lookups.
     */
    public class ViewHolder {
        public TextView userName;
        public TextView content;
        public TextView praiseCount;
        public TextView time;
        public ImageView avatar;
        public View rootLayout;
        public View childrenLayout;
        public ImageView praiseIcon;
        public TextView emptyText;
        public ListView contentList;
        public View praiseLayout;
        private FrameLayout avatarLayout;
        public TextView landlordText;

        public ViewHolder(View convertView){
            this.avatar = ((ImageView) convertView.findViewById(R.id.avatar));
            this.avatarLayout = ((FrameLayout) convertView.findViewById(R.id.avatarlayout));
            this.userName = ((TextView) convertView.findViewById(R.id.username_tv));
            this.content = ((TextView) convertView.findViewById(R.id.title_tv));
            this.time = ((TextView) convertView.findViewById(R.id.time_tv));
            this.childrenLayout = convertView.findViewById(R.id.children_replies_ll);
            this.rootLayout = convertView.findViewById(R.id.comment_root_ll);
            this.praiseIcon = ((ImageView) convertView.findViewById(R.id.praise_action_iv));
            this.praiseCount = ((TextView) convertView.findViewById(R.id.section_praise_count_tv));
            this.praiseLayout = convertView.findViewById(R.id.section_praise_count_ll);
            this.emptyText = ((TextView) convertView.findViewById(R.id.comment_empty_tv));
            this.contentList = ((ListView) convertView.findViewById(R.id.content_lv));
            this.landlordText = ((TextView) convertView.findViewById(R.id.landlord_tv));
        }
    }

    /**
     * Click handler whose action number, fixed at construction, picks one of the behaviours below.
     * targetId and position carry different values per action, such as a user id, reply id,
     * article id, status or like count.
     */
    public class ActionClickListener implements View.OnClickListener {
        /**
         * Reference to the outer adapter; the cases below reach the adapter through
         * CommentAdapter.this directly.
         */
        final CommentAdapter adapter = CommentAdapter.this;
        public static final int ACTION_SHOW_AUTHOR = 1;
        public static final int ACTION_REPLY_LIST = 2;
        public static final int ACTION_FOLLOW = 3;
        public static final int ACTION_PERSONAL_PAGE = 4;
        public static final int ACTION_ARTICLE_DETAIL = 5;
        public static final int ACTION_REPLY_TO = 6;
        public static final int ACTION_PRAISE_LIST = 7;
        public static final int ACTION_FRIEND_TOGGLE = 8;
        public static final int ACTION_LIKE_ANIMATION = 9;
        public static final int ACTION_DELETE_REPLY = 10;
        public static final int ACTION_DELETE_FLOOR = 12;
        public static final int ACTION_SHARE = 11;
        public static final int ACTION_EDIT_CATALOG = 13;
        public static final int ACTION_DELETE_CATALOG = 14;
        public static final int ACTION_REPORT = 15;
        private int action;
        private int targetId;
        private int position;
        BaseComment comment;

        public ActionClickListener(int action, int targetId, int position, BaseComment comment) {
            this.action = action;
            this.targetId = targetId;
            this.position = position;
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            // Action numbers outside 1 to 15 do nothing.
            switch (this.action) {
                case 1:
                    // Position 1 reloads replies for the comment's UserId, position 0 reloads with
                    // 0, and other positions do nothing. Both branches cast the context, so it
                    // must be a SelectArticleDetailActivity.
                    if (this.position == 1) {
                        SelectArticleDetailActivity activity = (SelectArticleDetailActivity) CommentAdapter.this.context;
                        activity.reloadRepliesForUser(this.comment.UserId);
                    } else if (this.position == 0) {
                        SelectArticleDetailActivity activity = (SelectArticleDetailActivity) CommentAdapter.this.context;
                        activity.reloadRepliesForUser(0);
                    }
                    return;
                case 2:
                    // Opens the reply list for reply targetId with request code 11, passing the
                    // article author's id, so setArticle must have run. Non-Activity contexts
                    // start nothing.
                    if (this.targetId != 0) {
                        BuilderIntent intent = new BuilderIntent(CommentAdapter.this.context, ReplyListActivity.class);
                        intent.put("reply_id", this.targetId).put("position", this.position).put("landlord_userid", CommentAdapter.this.article.UserInfo.UserId);
                        if ((CommentAdapter.this.context instanceof Activity)) {
                            ((Activity) CommentAdapter.this.context).startActivityForResult(intent, 11);
                        }
                    }
                    return;
                case 3:
                    // Position is passed on as the reply status, with the landlord flag set.
                    CommentAdapter.this.sendReply(this.position, true, this.comment);
                    return;
                case 4:
                    if (this.targetId != 0) {
                        new BuilderIntent(CommentAdapter.this.context, FoPersonalDynamicActivity.class).put("user_id", this.targetId).start();
                    }
                    return;
                case 5:
                    // Opens another article detail screen, using targetId as the article id.
                    new BuilderIntent(CommentAdapter.this.context, SelectArticleDetailActivity.class).put("article_id", this.targetId).start();
                    return;
                case 6:
                    // Signed-out users are sent to login. Otherwise the reply list opens with this
                    // comment as the child reply and do_reply and show_at set, which needs a
                    // non-null comment and a nonzero targetId.
                    if (!LoginUtils.isLogin(CommentAdapter.this.context)) {
                        if ((CommentAdapter.this.context instanceof Activity)) {
                            LoginUtils.login((Activity) CommentAdapter.this.context, null);
                        }
                    } else if ((this.targetId != 0) && (this.comment != null)) {
                        BuilderIntent intent = new BuilderIntent(CommentAdapter.this.context, ReplyListActivity.class);
                        intent.put("reply_id", this.targetId).put("position", this.position).put("landlord_userid", CommentAdapter.this.article.UserInfo.UserId)
                                .put("child_reply_id", this.comment.ReplyId).put("child_reply_username", this.comment.UserInfo.UserName).put("do_reply", true).put("show_at", true);
                        if ((CommentAdapter.this.context instanceof Activity))
                            ((Activity) CommentAdapter.this.context).startActivityForResult(intent, 11);
                    }
                    return;
                case 7:
                    // A null or blank Title falls back to Summary, and position carries the like
                    // count that is passed on.
                    String title = null;
                    if ((CommentAdapter.this.article.Title != null) && (!CommentAdapter.this.article.Title.trim().equals("")))
                        title = CommentAdapter.this.article.Title;
                    else {
                        title = CommentAdapter.this.article.Summary;
                    }
                    new BuilderIntent(CommentAdapter.this.context, ArticlePraiseListActivity.class).put("article_id", this.targetId).put("article_show", title).put("like_count", this.position).start();
                    return;
                case 8:
                    // FriendStatus 0 follows the author and any other value unfollows; the
                    // callbacks receive this listener.
                    if (this.comment.FriendStatus == 0) {
                        ArticleNavigator navigator = new ArticleNavigator();
                        navigator.followUser(CommentAdapter.this.context, this.comment.UserId, new HeaderFollowCallback(this));
                    } else {
                        ArticleNavigator navigator = new ArticleNavigator();
                        navigator.unfollowUser(CommentAdapter.this.context, this.comment.UserId, new HeaderUnfollowCallback(this));
                    }
                    return;
                case 9:
                    CommentAdapter.this.showCommentMenu(v, this.targetId, this.position, this.comment);
                    return;
                case 10:
                    // This delete uses action 1 with the comment's ReplyId, while case 12 uses
                    // action 2 with targetId.
                    CommentAdapter.this.showDeleteFloorDialog(1, this.comment.ReplyId, this.position, this.comment);
                    return;
                case 11:
                    // Reports targetId as a string with type 2, passing position as the dialog's
                    // fourth argument.
                    ReportDialogs.showReportDialog(CommentAdapter.this.context, 2, this.targetId + "", this.position, null);
                    return;
                case 12:
                    CommentAdapter.this.showDeleteFloorDialog(2, this.targetId, this.position, this.comment);
                    return;
                case 13:
                    // Both catalog cases key on the comment's ReplyId, so comment must be
                    // non-null.
                    CommentAdapter.this.showEditCatalogDialog(1, this.comment.ReplyId, this.position, this.comment);
                    return;
                case 14:
                    CommentAdapter.this.showDeleteCatalogDialog(1, this.comment.ReplyId, this.position, this.comment);
                    return;
                case 15:
                    ArticleNavigator navigator = new ArticleNavigator();
                    // Likes the comment's reply with type 2, and HeaderLikeCallback receives this
                    // listener.
                    navigator.likeArticle(CommentAdapter.this.context, this.comment.ReplyId, 2, new HeaderLikeCallback(this));
                    return;
            }
        }
    }
}
