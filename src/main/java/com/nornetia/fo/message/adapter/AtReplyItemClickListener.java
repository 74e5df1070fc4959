/*
 * Opens the article that a reply belongs to when its row is tapped. The reply's SectionCode picks
 * between two detail screens. Both screens receive the article id, category id, category name and
 * type code as extras. The general article screen also receives the reply's floor number minus
 * one.
 */
package com.nornetia.fo.message.adapter;

import android.view.View;

import com.nornetia.fo.community.ArticleDetailActivity;
import com.nornetia.fo.message.model.BaseAtReply;
import com.nornetia.fo.select.SelectArticleDetailActivity;
import com.quararex.dna.utility.BuilderIntent;

class AtReplyItemClickListener implements View.OnClickListener {
    final AtReplyHolder holder;
    final BaseAtReply reply;

    AtReplyItemClickListener(AtReplyHolder holder, BaseAtReply reply){
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens for a reply without an article, since every extra is read from it.
        if (reply != null && reply.Article != null){
            // Only section code 1 goes to the select-article screen, without a floor; every other
            // code, including 0 and negatives, goes to the general article screen.
            if (reply.SectionCode == 1) {
                BuilderIntent builder = new BuilderIntent(
                        holder.adapter.context, SelectArticleDetailActivity.class)
                        .with("article_id",
                                reply.Article.ArticleId)
                        .with("category_id",
                                reply.Article.ArticleCategoryCode)
                        .with("category_name",
                                reply.Article.CategoryName)
                        .with("type_code",
                                reply.Article.ArticleTypeCode);
                holder.adapter.context.startActivity(builder);
            } else {
                // floor_number is FloorNumber - 1, so a reply on floor 1 passes 0 and one on floor
                // 5 passes 4.
                BuilderIntent builder = new BuilderIntent(
                        holder.adapter.context, ArticleDetailActivity.class)
                        .with("article_id",
                                reply.Article.ArticleId)
                        .with("category_id",
                                reply.Article.ArticleCategoryCode)
                        .with("category_name",
                                reply.Article.CategoryName)
                        .with("type_code",
                                reply.Article.ArticleTypeCode)
                        .with("floor_number", reply.FloorNumber - 1);
                holder.adapter.context.startActivity(builder);
            }
        }
    }
}
