package com.nornetia.fo.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.message.model.BaseReplyArticle;
import com.nornetia.fo.utils.BaseListAdapter;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Adapter for reply messages: who replied, when, what, and to which article. A row opens the
 * article, the avatar the replier's profile.
 */
public class ReplyListAdapter extends BaseListAdapter<BaseReplyArticle> {
    public ReplyListAdapter(Context context, List<BaseReplyArticle> contents) {
        super(context, contents);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ReplyHolder();
    }

    class ReplyHolder extends ViewHolder {
        TextView nameView, dateView, forView, contentView, categoryView, replyView;
        ImageView avatarView, replyIconView;

        ReplyHolder() {
            super(R.layout.fo_reply_list_item);
        }

        @Override
        protected void bindView(View v) {
            avatarView = (ImageView) v.findViewById(R.id.iv_header);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            contentView = (TextView) v.findViewById(R.id.tv_content);
            forView = (TextView) v.findViewById(R.id.tv_for);
            dateView = (TextView) v.findViewById(R.id.tv_date);
            categoryView = (TextView) v.findViewById(R.id.tv_category_name);
            replyView = (TextView) v.findViewById(R.id.tv_reply);
            replyIconView = (ImageView) v.findViewById(R.id.iv_reply);
            replyView.setVisibility(View.GONE);
            replyIconView.setVisibility(View.GONE);
            avatarView.setOnClickListener(this);
            v.setOnClickListener(this);
        }

        @Override
        protected void setPosition(int position) {
            super.setPosition(position);
            BaseReplyArticle entry = getItemAt(position);
            if (entry == null) {
                return;
            }
            nameView.setText(entry.UserInfo == null ? "" : entry.UserInfo.UserName);
            dateView.setText(DateUtils2.formatShortIsoDate(entry.ReplyDate, false));
            contentView.setText(entry.Contents);
            categoryView.setText(entry.SectionName);
            forView.setText(entry.ParentReplyId > 0 ? "回复我的评论：" + entry.ParentContents
                    : "评论主题：" + (entry.Article == null ? "" : entry.Article.Title));
            if (entry.UserInfo != null) {
                ImageLoader.getInstance().displayImage(
                        ImageUtils.getQualityFileName(context, entry.UserInfo.HeadImage, 4), avatarView,
                        ImageOptions.getIconOptions());
            }
        }

        @Override
        public void onClick(View view) {
            BaseReplyArticle entry = getItemAt(position);
            if (entry == null) {
                return;
            }
            if (view == avatarView) {
                if (entry.UserInfo != null) {
                    context.startActivity(new android.content.Intent(context, FoPersonalDynamicActivity.class)
                            .putExtra("user_id", entry.UserInfo.UserId)
                            .putExtra("user_name", entry.UserInfo.UserName));
                }
            } else if (entry.Article != null) {
                ArticleNavigator.loadArticle(context, entry.Article.ArticleId);
            }
        }
    }
}
