/*
 * Backs a ListView of floor comments under an article. Each row shows the commenter, the comment's
 * rich content through a nested RawContentAdapter, a floor label, and previews of up to two child
 * replies with a link to the rest. Callers set the article and the comments list, and optionally
 * catalogs and an only-view user id, before the list draws, because getView reads the article's
 * author to place landlord badges. Every tappable view gets a CommentClickListener carrying an
 * action code and ids. Its onClick routes to dialogs, the reply popup or other activities. Dialog
 * and network results come back through separate listener classes that are handed this adapter.
 */
package com.nornetia.fo.community.comment;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.common.ui.dialog.ConfirmDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.community.ArticleDetailActivity;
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
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utility.CommentCallback;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.GlobalPopup;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ResourceUtils2;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    public static final String TAG = CommentListAdapter.class.getSimpleName();
    Context context;
    List<BaseComment> comments;
    private int avatarSize;
    /**
     * Maximum width in pixels for images inside a comment's content; it is computed once in the
     * constructor and handed to each row's RawContentAdapter.
     */
    private int contentWidth;
    CommentCallback callback;
    private BaseArticle article;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions imageOptions = ImageOptions.getUserPhotoOptions();

    private boolean loadingFlag = false;
    /**
     * Id of the user whose comments alone are being shown, 0 when there is no filter;
     * showActionMenu compares it with the comment's author to offer 只看TA (view only this user) or
     * its cancel.
     */
    private int onlyViewUserId = 0;
    /**
     * The logged-in user's id, read once from CacheStore at construction; own-comment menu entries
     * and reply delete icons are decided against this value.
     */
    private int currentUserId = 0;

    public CommentListAdapter(Context context) {
        this.context = context;
        this.avatarSize =
                context.getResources().getDimensionPixelSize(R.dimen.default_avatar_smallest);
        // Screen width minus 35 dp and 10 dp of margins; for example, on a 1080 px wide screen
        // where those come to 105 px and 30 px, content images are capped at 945 px.
        contentWidth = DisplayUtils.getScreenWidth(context) - ResourceUtils2.dpToPx(context, 35.0f) - ResourceUtils2.dpToPx(context, 10.0f);
        currentUserId = CacheStore.getInstance(context).getInt(LoginUtils.KEY_USER_ID);
        // The badge font size and colors used by bindReplyText are resolved once here rather than
        // on every bind.
        fontSize = context.getResources().getDimensionPixelSize(R.dimen.text_least_font);
        spacing = ResourceUtils2.dpToPx(context, 3.0f);
        smallSpacing = ResourceUtils2.dpToPx(context, 2.0f);
        tinySpacing = ResourceUtils2.dpToPx(context, 2.0f);
        whiteColor = context.getResources().getColor(R.color.white);
        greenColor = context.getResources().getColor(R.color.dn_green_text_bg_color);
    }

    /**
     * Stores the list reference as is and does not refresh; call notifyDataSetChanged afterwards
     * for the ListView to redraw.
     */
    public void setComments(List<BaseComment> comments) {
        this.comments = comments;

    }

    /**
     * Must be set before any non-empty row is drawn or tapped, because getView and the click
     * handlers read article.UserInfo, Title and Summary.
     */
    public void setArticle(BaseArticle article) {
        this.article = article;
    }

    public void setOnlyViewUserId(int onlyViewUserId) {
        this.onlyViewUserId = onlyViewUserId;
    }

    public List<BaseComment> getComments() {
        return comments;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        CommentViewHolder holder = null;

        // View recycling: the holder is built once per inflated row and reused through the view's
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fo_comment_list_item, null);
            holder = new CommentViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        // With no comments, getCount reports a single row, and that row shows the empty-state text
        // instead of a comment.
        if (this.comments == null || this.comments.size() == 0) {

            holder.commentRootLayout.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);

            return view;
        } else {
            holder.commentRootLayout.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
        }

        final BaseComment comment = this.comments.get(position);
        // A null entry hides the whole row instead of showing whatever the recycled view last
        // held.
        if (comment != null) {
            view.setVisibility(View.VISIBLE);

            // The more button passes the comment's ArticleId as targetId, which showActionMenu
            // forwards to the menu listener; tapping the row itself opens the full reply list for
            // this floor's ReplyId.
            holder.moreButton.setOnClickListener(new CommentClickListener(CommentClickListener.ACTION_SHOW_MORE_MENU, comment.ArticleId, position, comment));
            holder.commentRootLayout.setOnClickListener(new CommentClickListener(CommentClickListener.ACTION_OPEN_REPLY_LIST, comment.ReplyId, position, comment));

            if (comment.UserInfo != null) {
                holder.usernameView.setText(comment.UserInfo.UserName);
                // The level label appears, as "Lv:" plus the name, only when the level name is
                // non-empty.
                if (comment.UserInfo.LevelName != null && !"".equals(comment.UserInfo.LevelName)) {
                    holder.levelView.setVisibility(View.VISIBLE);
                    holder.levelView.setText("Lv:" + comment.UserInfo.LevelName);
                } else {
                    holder.levelView.setVisibility(View.GONE);
                }
                // Profile taps need only the user id, so the position is -1 and no comment is
                // passed.
                holder.avatarView.setOnClickListener(new CommentClickListener(CommentClickListener.ACTION_OPEN_PROFILE, comment.UserInfo.UserId, -1, null));

                // The avatar's tag remembers the image path last requested for this view, so a
                // recycled row showing the same user skips the reload, while a different user
                // starts a new load.
                String url = (String) holder.avatarView.getTag();
                if (url == null || !url.equals(comment.UserInfo.HeadImage)) {
                    holder.avatarView.setTag(comment.UserInfo.HeadImage);
                    imageLoader.displayImage(
                            ImageUtils.getQualityFileName(context, comment.UserInfo.HeadImage, 4), holder.avatarView,
                            imageOptions, new EmptyImageLoadListener2(this));
                }


            } else {
                // Without user info, the name, avatar tag and click handler are cleared so a
                // recycled row doesn't keep the previous user's data.
                holder.usernameView.setText("");
                holder.avatarView.setTag(null);
                holder.avatarView.setOnClickListener(null);
                imageLoader.displayImage("", holder.avatarView, imageOptions);
            }

            DynamicUserBinder.bind(comment.UserInfo, holder.avatarLayout);

            // A fresh content adapter is built on every bind, with its images limited to
            // contentWidth.
            RawContentAdapter contentAdapter = new RawContentAdapter(context, comment.RawContents);
            contentAdapter.setMaxImageWidth(contentWidth);
            holder.contentList.setAdapter(contentAdapter);

            holder.titleView.setText(comment.Contents);

            // Floor label of the form 第N楼 (floor N).
            holder.floorNumberView.setText("第" + comment.FloorNumber + "楼");
            holder.timeView.setText(DateUtils2.getRelativeDateTime(comment.ReplyDate));

            // The landlord badge marks comments whose author is also the article's author.
            if (article.UserInfo != null && article.UserInfo.UserId == comment.UserId) {
                holder.landlordView.setVisibility(View.VISIBLE);
            } else {
                holder.landlordView.setVisibility(View.GONE);
            }
            // Up to two child replies are previewed inline; any further replies are reached
            // through the more link.
            List<BaseComment> children = comment.Replies;
            if (children != null && children.size() > 0) {
                holder.childRepliesLayout.setVisibility(View.VISIBLE);

                holder.reply1Layout.setVisibility(View.VISIBLE);

                BaseComment firstChild = null;
                // Builds "name: content", adding the name and colon only when the name is
                // non-empty; bindReplyText relies on that first colon to color the name.
                StringBuffer sb = new StringBuffer();

                firstChild = children.get(0);
                if (firstChild.UserInfo != null && firstChild.UserInfo.UserName != null
                        && !"".equals(firstChild.UserInfo.UserName)) {
                    sb.append(firstChild.UserInfo.UserName).append(": ");
                }

                sb = sb.append(firstChild.Contents);

                bindReplyText(holder.reply1View, sb.toString(),
                        DateUtils2.getRelativeDateTime(firstChild.ReplyDate),
                        article.UserInfo != null && article.UserInfo.UserId == firstChild.UserId);

                // Only the current user's own child reply gets a delete icon; its listener targets
                // the child's ReplyId but carries the parent comment and row position.
                if (firstChild.UserId == currentUserId) {
                    holder.reply1DeleteIcon.setVisibility(View.VISIBLE);
                    holder.reply1DeleteIcon.setOnClickListener(new CommentClickListener(CommentClickListener.ACTION_DELETE_REPLY, firstChild.ReplyId, position, comment));
                } else {
                    holder.reply1DeleteIcon.setVisibility(View.GONE);
                }

                // When the floor has more than one reply, tapping the preview opens
                // ReplyListActivity ready to reply to this child; with a single reply it opens the
                // inline popup through sendReply. In both cases the child is the reply target.
                if (comment.ReplyCount > 1) {
                    holder.reply1View.setOnClickListener(new CommentClickListener(CommentClickListener.ACTION_REPLY_TO_CHILD, comment.ReplyId, position, firstChild));
                } else {
                    holder.reply1View.setOnClickListener(new CommentClickListener(CommentClickListener.ACTION_REPLY, comment.ReplyId, position, firstChild));
                }

                if (children.size() > 1) {
                    holder.reply2Layout.setVisibility(View.VISIBLE);

                    // A new buffer keeps the first reply's text out of the second preview.
                    sb = new StringBuffer();

                    BaseComment secondChild = children.get(1);
                    if (secondChild.UserInfo != null && secondChild.UserInfo.UserName != null
                            && !"".equals(secondChild.UserInfo.UserName)) {
                        sb.append(secondChild.UserInfo.UserName).append(": ");
                    }

                    sb = sb.append(secondChild.Contents);

                    bindReplyText(holder.reply2View, sb.toString(),
                            DateUtils2.getRelativeDateTime(secondChild.ReplyDate),
                            article.UserInfo != null && article.UserInfo.UserId == secondChild.UserId);

                    if (secondChild.UserId == currentUserId) {
                        holder.reply2DeleteIcon.setVisibility(View.VISIBLE);
                        holder.reply2DeleteIcon.setOnClickListener(new CommentClickListener(CommentClickListener.ACTION_DELETE_REPLY, secondChild.ReplyId, position, comment));

                    } else {
                        holder.reply2DeleteIcon.setVisibility(View.GONE);
                    }

                    if (comment.ReplyCount > 1) {
                        holder.reply2View.setOnClickListener(new CommentClickListener(CommentClickListener.ACTION_REPLY_TO_CHILD, comment.ReplyId, position, secondChild));
                    } else {
                        holder.reply2View.setOnClickListener(new CommentClickListener(CommentClickListener.ACTION_REPLY, comment.ReplyId, position, secondChild));
                    }
                } else {
                    holder.reply2Layout.setVisibility(View.GONE);
                }

                // The more link counts the replies beyond the two previews; for example,
                // ReplyCount 5 shows 3.
                if (comment.ReplyCount > 2) {
                    holder.replyMoreBlank.setVisibility(View.VISIBLE);
                    holder.replyMoreView.setVisibility(View.VISIBLE);
                    holder.replyMoreView.setText(context.getString(
                            R.string.view_more_replies_label, comment.ReplyCount - 2));
                    holder.replyMoreView.setOnClickListener(new CommentClickListener(CommentClickListener.ACTION_OPEN_REPLY_LIST, comment.ReplyId, position, comment));
                } else {
                    holder.replyMoreBlank.setVisibility(View.GONE);
                    holder.replyMoreView.setVisibility(View.GONE);
                }

            } else {
                holder.childRepliesLayout.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public int getCount() {
        // Reports one row when there are no comments so getView can draw the empty state; getItem
        // reads comments directly at the given index.
        if (this.comments == null || this.comments.size() == 0) {
            return 1;
        } else {
            return this.comments.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * comment_type 1 asks to confirm deleting a whole floor, and any other value asks about a
     * single comment; the type, id, position and comment go to CommentDeleteDialogListener, which
     * acts on the button tap.
     */
    void showDeleteDialog(int comment_type, final int replyId, final int position, final BaseComment comment) {
        final int deleteCommentTypeFloor = comment_type;
        String content = deleteCommentTypeFloor == 1 ? "确认删除该楼？" : "确认删除评论？";
        new ConfirmDialog(context).setTitle("")
                .setMessage(content).setConfirmText("确认").setCancelText("取消")
                .setOnButtonClickListener(new CommentDeleteDialogListener(this, replyId, deleteCommentTypeFloor, position, comment)).show();
    }

    final void loadReplies(final int replyId, final int position) {

        // Requests the first page of child replies for a floor: two per page, starting from lastId
        // 0.
        String url =
                SignedUrlBuilder.identity(context, "/api/Articles/GetReplies") + "?pageSize=2&replyId=" + replyId + "&lastId=0";


        // The token supplies the generic list type for parsing the response, and ReplyLoadCallback
        // gets the row position it updates.
        Type type = new CommentListTypeToken(this).getType();
        HttpClientApi.getApi(context, url, null, type,
                new ReplyLoadCallback(this, position), null, null);


    }

    /**
     * Does nothing without a comment or its user info. A logged-out user is sent to login when
     * context is an Activity; otherwise the tap is dropped.
     */
    final void sendReply(int position, boolean atUser, BaseComment comment) {
        if (comment == null || comment.UserInfo == null) {
            return;
        }
        if (!LoginUtils.isLogin(context)) {
            if (context instanceof Activity) {
                LoginUtils.toLogin((Activity) context, null);
            }
            return;
        }
        ReplyPopup replyPopup = new ReplyPopup(context);

        // The popup replies within the comment's article and reply, addressed to its user name,
        // and ReplyAddedListener receives the outcome.
        replyPopup.showReplyDialog(2, comment.ArticleId, comment.ReplyId,
                position, comment.UserInfo.UserName, atUser, new ReplyAddedListener(this));
    }


    private void showEditCatalogDialog(final int comment_type, final int commentId, int position, final BaseComment comment) {
        // An existing catalog entry for this floor pre-fills the field with the cursor at its end;
        // otherwise the field shows a hint.
        BaseArticleCatalog foundCatalog = findCatalogByReplyId(commentId);
        ConfirmDialog builder = new ConfirmDialog(context);
        builder.setTitle("更新第" + comment.FloorNumber + "楼的目录");

        final EditText catalogText = new EditText(context);
        if (foundCatalog != null && foundCatalog.CatalogName != null) {
            catalogText.setText(foundCatalog.CatalogName);
            catalogText.setSelection(foundCatalog.CatalogName.length());
        } else {
            catalogText.setHint("输入目录名");
        }
        builder.setContentView(catalogText);
        // Non-cancelable, so the dialog closes only through its buttons; CatalogCreateCallback is
        // given the field, the dialog, the ids and the row position to act on the confirm.
        builder.setCancelable(false);
        builder.setConfirmText("确认").setCancelText("取消")
                .setOnButtonClickListener(new CatalogCreateCallback(this, catalogText, commentId, comment, builder, position)).show();
        // Focus is requested after show() so the field is ready for typing once the dialog is on
        // screen; a tap on the field goes to HideKeyboardListener.
        catalogText.setFocusable(true);
        catalogText.setFocusableInTouchMode(true);
        catalogText.requestFocus();
        catalogText.setOnClickListener(new HideKeyboardListener(this, catalogText));
    }

    private void showDeleteCatalogDialog(final int comment_type, final int commentId, final int position, final BaseComment comment) {
        BaseArticleCatalog foundCatalog = null;
        foundCatalog = findCatalogByReplyId(commentId);

        // When this floor has no catalog entry, a toast says so and no dialog opens.
        if (foundCatalog == null) {
            ToastUtils.show(context, "第" + comment.FloorNumber + "楼未添加目录");
        } else {
            new ConfirmDialog(context).setTitle("确认删除第" + comment.FloorNumber + "楼的目录？")
                    .setMessage(foundCatalog.CatalogName)
                    .setConfirmText("确认").setCancelText("取消")
                    .setOnButtonClickListener(new CatalogDeleteCallback(this, foundCatalog, position)).show();
        }
    }

    /**
     * Linear search that returns the first catalog whose ReplyId matches, or null when catalogs is
     * null or nothing matches.
     */
    BaseArticleCatalog findCatalogByReplyId(int replyId) {
        BaseArticleCatalog foundCatalog = null;
        if (catalogs != null) {
            for (BaseArticleCatalog catalog : catalogs) {
                if (catalog.ReplyId == replyId) {
                    foundCatalog = catalog;
                    break;
                }
            }
        }
        return foundCatalog;
    }

    private int fontSize;
    private int spacing;
    private int smallSpacing;
    private int tinySpacing;
    private int greenColor;
    private int whiteColor;

    // Colors the user name, adds the landlord badge after it and greys out the trailing time.
    private void bindReplyText(TextView view, String text, String time, boolean isLandlord) {
        // A null text is set as is and skips all span work.
        if (text == null) {
            view.setText(text);
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(text);
        // atEnd is the first colon in text, which is the one after the user name when getView
        // prepended it; a value of 0 or -1 leaves the name unstyled and adds no badge.
        int atEnd = text.indexOf(":");
        if (isLandlord && atEnd > 0) {
            // Worked example: "Ann: hi" has atEnd 3, and the insert gives "Ann  楼主  : hi", so the
            // badge word sits at indices 5 to 7, that is atEnd+2 to atEnd+4.
            sb.insert(atEnd, "  楼主  ");
        }
        sb.append("    ");
        // start is the index of the last of the four spaces, so start+1 is the first character of
        // the time; with the example above and the time "1h", the grey span covers the final two
        // characters.
        int start = sb.length() - 1;
        sb.append(time);
        SpannableStringBuilder span = new SpannableStringBuilder(sb.toString());

        if (atEnd > 0) {
            if (isLandlord) {
                // The two characters 楼主 are drawn as an icon span, using the font size and white
                // color resolved in the constructor.
                span.setSpan(new IconTextSpan(context, fontSize, whiteColor, R.drawable.fo_icon_host4), atEnd + 2, atEnd + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The name, from index 0 up to the colon, is colored blue.
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_text_color)),
                    0, atEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (start > 0) {
            ForegroundColorSpan optionSpan =
                    new ForegroundColorSpan(context.getResources().getColor(R.color.small_text_color));
            span.setSpan(optionSpan, start + 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(span);
    }

    /**
     * One listener class serves every tap in a row: actionType picks the branch, and targetId and
     * position are read differently per action. For the praise list, position carries the like
     * count; for the landlord filter, position 1 selects the comment's author and 0 clears the
     * filter.
     */
    public class CommentClickListener implements View.OnClickListener {
        final CommentListAdapter adapter = CommentListAdapter.this;
        public static final int ACTION_FILTER_LANDLORD = 1;
        public static final int ACTION_OPEN_REPLY_LIST = 2;
        public static final int ACTION_REPLY = 3;
        public static final int ACTION_OPEN_PROFILE = 4;
        public static final int ACTION_OPEN_ARTICLE = 5;
        public static final int ACTION_REPLY_TO_CHILD = 6;
        public static final int ACTION_OPEN_PRAISE_LIST = 7;
        public static final int ACTION_TOGGLE_FOLLOW = 8;
        public static final int ACTION_SHOW_MORE_MENU = 9;
        public static final int ACTION_DELETE_FLOOR = 10;
        public static final int ACTION_DELETE_REPLY = 12;
        public static final int ACTION_OPEN_DYNAMIC = 11;

        public static final int ACTION_EDIT_CATALOG = 13;
        public static final int ACTION_DELETE_CATALOG = 14;

        private int actionType = ACTION_FILTER_LANDLORD;
        private int targetId = 0;
        private int position = 0;
        BaseComment comment;

        public CommentClickListener(int actionType, int targetId, int position, BaseComment comment) {
            this.actionType = actionType;
            this.targetId = targetId;
            this.position = position;
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            switch (actionType) {
                case ACTION_FILTER_LANDLORD:
                    // Casts context to ArticleDetailActivity, so this action works only inside
                    // that screen.
                    if (position == 1) {
                        ((ArticleDetailActivity) context).setTargetUser(comment.UserId);
                        break;
                    }
                    if (position == 0) {
                        ((ArticleDetailActivity) context).setTargetUser(0);
                    }
                    break;
                case ACTION_REPLY:
                    sendReply(position, true, comment);

                    break;
                case ACTION_OPEN_REPLY_LIST:
                    // A zero id opens nothing. The result returns to the hosting Activity under
                    // request code 11, and landlord_userid is 0 when the article has no user info.
                    if (targetId != 0) {
                        BuilderIntent builder = new BuilderIntent(context, ReplyListActivity.class)
                                .addIntExtra("reply_id", targetId)
                                .addIntExtra("position", position)
                                .addIntExtra("landlord_userid", article.UserInfo != null ? article.UserInfo.UserId : 0);
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(builder, 11);
                        }
                    }

                    break;
                case ACTION_OPEN_PROFILE:
                    if (targetId != 0) {
                        new BuilderIntent(context, FoPersonalDynamicActivity.class).addIntExtra("user_id", targetId).start();
                    }

                    break;
                case ACTION_OPEN_ARTICLE:
                    new BuilderIntent(context, ArticleDetailActivity.class).addIntExtra("article_id", targetId).start();
                    break;

                case ACTION_REPLY_TO_CHILD:
                    // Replying to a child requires login; a logged-out tap only opens login when
                    // context is an Activity.
                    if (!LoginUtils.isLogin(context)) {
                        if (context instanceof Activity) {
                            LoginUtils.toLogin((Activity) context, null);
                        }
                        return;
                    }

                    // Opens the floor's reply list with do_reply and show_at set, naming the child
                    // reply and its user as the target; the result comes back under request code
                    // 111.
                    if (targetId != 0 && comment != null) {
                        BuilderIntent builderReply = new BuilderIntent(context, ReplyListActivity.class)
                                .addIntExtra("reply_id", targetId)
                                .addIntExtra("position", position)
                                .addIntExtra("landlord_userid", article.UserInfo != null ? article.UserInfo.UserId : 0)
                                .addIntExtra("child_reply_id", comment.ReplyId)
                                .addStringExtra("child_reply_username", comment.UserInfo != null ? comment.UserInfo.UserName : null)
                                .addBooleanExtra("do_reply", true)
                                .addBooleanExtra("show_at", true);

                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(builderReply, 111);
                        }
                    }

                    break;
                case ACTION_OPEN_PRAISE_LIST:
                    String articleShow;
                    // The praise list is labeled with the article title, or with the summary when
                    // the title is blank after trimming.
                    if (article.Title != null && !article.Title.trim().equals("")) {
                        articleShow = article.Title;
                    } else {
                        articleShow = article.Summary;
                    }

                    new BuilderIntent(context, ArticlePraiseListActivity.class)
                            .addIntExtra("article_id", targetId)
                            .addStringExtra("article_show", articleShow)
                            .addIntExtra("like_count", position).start();
                    break;
                case ACTION_TOGGLE_FOLLOW:

                    // FriendStatus 0 triggers a follow and any other value an unfollow, each
                    // reporting to its own holder listener.
                    if (comment.FriendStatus == 0) {
                        ArticleNavigator articleNavigator = new ArticleNavigator();
                        articleNavigator.followUser(context, comment.UserId, new HolderFollowResultListener(this));
                    } else {
                        ArticleNavigator articleNavigator = new ArticleNavigator();
                        articleNavigator.unfollowUser(context, comment.UserId, new HolderUnfollowResultListener(this));

                    }


                    break;
                case ACTION_SHOW_MORE_MENU:
                    showActionMenu(v, targetId, position, comment);
                    break;
                case ACTION_DELETE_FLOOR: // 删除楼
                    // Floor deletion uses the comment's own ReplyId, while reply deletion uses
                    // targetId, which getView sets to the child's ReplyId.
                    showDeleteDialog(1, comment.ReplyId, position, comment);
                    break;
                case ACTION_DELETE_REPLY: // 删除评论
                    showDeleteDialog(2, targetId, position, comment);

                    break;
                case ACTION_OPEN_DYNAMIC:
                    // Opens the report dialog for targetId, passed as a string.
                    ReportDialogs.showReportDialog(context, 2, targetId + "", position, null);


                    break;
                case ACTION_EDIT_CATALOG:
                    // Both catalog actions key on the floor's ReplyId.
                    showEditCatalogDialog(1, comment.ReplyId, position, comment);

                    break;
                case ACTION_DELETE_CATALOG:
                    showDeleteCatalogDialog(1, comment.ReplyId, position, comment);

                    break;

            }
        }


    }

    /**
     * Catalog entries linked to floors by ReplyId. The list starts empty, and setCatalogs may
     * replace it with any list, including null, which findCatalogByReplyId tolerates.
     */
    private List<BaseArticleCatalog> catalogs = new ArrayList<BaseArticleCatalog>();

    /**
     * Own comments offer reply and delete. Other users' comments offer reply, follow or unfollow,
     * and report. The last entry always toggles "only view this user". comment.UserInfo may be
     * null here, so the comment's own UserId is used.
     */
    private void showActionMenu(View v, int targetId, int position, BaseComment comment) {

        List<String> actions = new ArrayList<String>();

        if (comment.UserId == currentUserId) {
            actions.add("回复");
            actions.add("删除");
            // The post's author files their own floors in the post's catalog.
            if (article.UserInfo != null && article.UserInfo.UserId == currentUserId) {
                actions.add("编辑目录");
                actions.add("删除目录");
            }
        } else {
            actions.add("回复");
            if (comment.FriendStatus > 0) {
                actions.add("取消关注");
            } else {
                actions.add("关注TA");
            }
            actions.add("举报");
        }
        if (onlyViewUserId == comment.UserId) {
            actions.add("取消只看TA");
        } else {
            actions.add("只看TA");
        }

        // The listener receives the same actions list the menu was built from, along with the
        // position, the comment and targetId.
        GlobalPopup.showFooterPopup(context, actions, false, false, new CommentMenuListener(this, actions, position, comment, targetId));

    }

    /**
     * Looks up each child view once per inflated row, so rebinding avoids repeated findViewById
     * calls.
     */
    public class CommentViewHolder {
        public ImageView avatarView;
        public TextView usernameView;
        public TextView titleView;
        public TextView timeView;
        public View childRepliesLayout;
        public TextView reply1View;
        public TextView reply2View;
        public TextView replyMoreView;
        private FrameLayout avatarLayout;
        public View commentRootLayout;
        public ImageView moreButton;// 更多的弹出按钮
        public TextView landlordView;// 是否楼主

        public TextView emptyView;
        public View replyMoreBlank;
        public TextView floorNumberView; // 楼号
        public ListView contentList;
        public View reply1Layout;
        public View reply2Layout;
        public ImageView reply1DeleteIcon;
        public ImageView reply2DeleteIcon;
        public TextView levelView;

        public CommentViewHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.avatar);
            avatarLayout = (FrameLayout) view.findViewById(R.id.avatarlayout);

            usernameView = (TextView) view.findViewById(R.id.username_tv);
            titleView = (TextView) view.findViewById(R.id.title_tv);
            timeView = (TextView) view.findViewById(R.id.time_tv);
            childRepliesLayout = view.findViewById(R.id.children_replies_ll);
            reply1View = (TextView) view.findViewById(R.id.reply_1_tv);
            reply2View = (TextView) view.findViewById(R.id.reply_2_tv);
            replyMoreView = (TextView) view.findViewById(R.id.reply_more_tv);
            commentRootLayout = view.findViewById(R.id.comment_root_ll);

            moreButton = (ImageView) view.findViewById(R.id.more_btn);
            emptyView = (TextView) view.findViewById(R.id.comment_empty_tv);
            replyMoreBlank = view.findViewById(R.id.reply_more_blank);
            floorNumberView = (TextView) view.findViewById(R.id.floor_number_tv);

            contentList = (ListView) view.findViewById(R.id.content_lv);
            reply1Layout = view.findViewById(R.id.reply_1_rl);
            reply2Layout = view.findViewById(R.id.reply_2_rl);

            reply1DeleteIcon = (ImageView) view.findViewById(R.id.reply_1_del_iv);
            reply2DeleteIcon = (ImageView) view.findViewById(R.id.reply_2_del_iv);

            landlordView = (TextView) view.findViewById(R.id.landlord_tv);

            levelView = (TextView) view.findViewById(R.id.lv_tv);

        }

    }

    public void setLoadingFlag(boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
    }

    /**
     * Replaces the list by reference; later catalog lookups read whichever list was set last.
     */
    public void setCatalogs(List<BaseArticleCatalog> catalogs) {
        this.catalogs = catalogs;
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

}
