package com.nornetia.fo.message.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.message.model.BasePraiseArticle;
import com.nornetia.fo.utils.BaseListAdapter;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Binds one like row: who liked, when, and which article. A row opens the article, the avatar the
 * user's profile.
 */
class PraiseViewHolder extends BaseListAdapter<BasePraiseArticle>.ViewHolder {
    final PraiseArticleAdapter adapter;
    TextView nameView, dateView, forView, contentView;
    ImageView avatarView;

    PraiseViewHolder(PraiseArticleAdapter adapter, int layoutId) {
        adapter.super(layoutId);
        this.adapter = adapter;
    }

    @Override
    protected void bindView(View v) {
        avatarView = (ImageView) v.findViewById(R.id.iv_header);
        nameView = (TextView) v.findViewById(R.id.tv_name);
        contentView = (TextView) v.findViewById(R.id.tv_content);
        forView = (TextView) v.findViewById(R.id.tv_for);
        dateView = (TextView) v.findViewById(R.id.tv_date);
        avatarView.setOnClickListener(this);
        v.setOnClickListener(this);
    }

    @Override
    protected void setPosition(int position) {
        super.setPosition(position);
        BasePraiseArticle entry = adapter.getItemAt(position);
        if (entry == null) {
            return;
        }
        nameView.setText(entry.User == null ? "" : entry.User.UserName);
        dateView.setText(DateUtils2.formatShortIsoDate(entry.CreateDate, false));
        contentView.setText(entry.Contents);
        forView.setText("赞了：" + (entry.Article == null ? "" : entry.Article.Title));
        if (entry.User != null) {
            ImageLoader.getInstance().displayImage(
                    ImageUtils.getQualityFileName(adapter.context, entry.User.HeadImage, 4), avatarView,
                    ImageOptions.getIconOptions());
        }
    }

    @Override
    public void onClick(View view) {
        BasePraiseArticle entry = adapter.getItemAt(position);
        if (entry == null) {
            return;
        }
        if (view == avatarView) {
            if (entry.User != null) {
                adapter.context.startActivity(new Intent(adapter.context, FoPersonalDynamicActivity.class)
                        .putExtra("user_id", entry.User.UserId).putExtra("user_name", entry.User.UserName));
            }
        } else if (entry.Article != null) {
            ArticleNavigator.loadArticle(adapter.context, entry.Article.ArticleId);
        }
    }
}
