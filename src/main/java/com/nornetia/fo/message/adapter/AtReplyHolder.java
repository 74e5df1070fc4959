/*
 * Row holder for the reply list. bindView looks up the row's child views once and hides the
 * category and reply controls that these rows never use. It then fills the row through
 * setPosition. setPosition reads the entry at a position from the owning adapter and writes the
 * user name, short date, linkified content and article title. It also loads the avatar through the
 * shared image loader and attaches the avatar and row click listeners.
 */
package com.nornetia.fo.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.nornetia.fo.dynamic.timeline.TimelineLinkifier;
import com.nornetia.fo.message.model.BaseAtReply;
import com.nornetia.fo.utils.BaseListAdapter;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.widgets.CircularImageView;

class AtReplyHolder extends BaseListAdapter<BaseAtReply>.ViewHolder {
    final AtReplyAdapter adapter;
    View itemView;
    TextView nameView;
    TextView dateView;
    TextView forView;
    TextView contentView;
    TextView categoryView;
    TextView replyView;
    ImageView replyIconView;
    CircularImageView avatarView;

    ImageLoader imageLoader = ImageLoader.getInstance();

    AtReplyHolder(AtReplyAdapter adapter,int layoutId){
        // ViewHolder is an inner class of BaseListAdapter, so each holder must be created against
        // a specific adapter instance with this qualified super call.
        adapter.super(layoutId);
        this.adapter = adapter;
    }

    @Override
    protected void bindView(View v) {
        avatarView = (CircularImageView) v.findViewById(R.id.iv_header);
        nameView = (TextView) v.findViewById(R.id.tv_name);
        contentView = (TextView) v.findViewById(R.id.tv_content);
        forView = (TextView) v.findViewById(R.id.tv_for);
        dateView = (TextView) v.findViewById(R.id.tv_date);
        categoryView = (TextView) v.findViewById(R.id.tv_category_name);
        replyView = (TextView) v.findViewById(R.id.tv_reply);
        replyIconView = (ImageView) v.findViewById(R.id.iv_reply);

        // These views exist in the shared layout but stay hidden for replies; setPosition never
        // makes them visible again.
        categoryView.setVisibility(View.GONE);
        replyView.setVisibility(View.GONE);
        replyIconView.setVisibility(View.GONE);

        this.itemView = v;

        // position is not declared here and comes from the base holder. The row is filled right
        // after its views are found, and setPosition relies on bindView having set the view fields
        // first.
        setPosition(position);
    }

    @Override
    protected void setPosition(int position) {
        BaseAtReply entry = adapter.getItemAt(position);
        if (entry != null){
            UserSimpleInfo user = entry.UserInfo;
            // A missing user gives an empty name; prefixing with "" makes the value a String
            // through concatenation.
            nameView.setText(user != null ? "" + user.UserName : "");
            dateView.setText("" + DateUtils2.formatShortIsoDate(entry.ReplyDate, false));
            contentView.setText("" + entry.Contents);

            // Linkify runs after setText because it works on the text already in the view.
            TimelineLinkifier.linkify(contentView);

            forView.setText("评论主题：" + entry.Article.Title);

            // With no user, the avatar keeps whatever image and click listener the recycled row
            // had before.
            if (user != null){
                imageLoader.displayImage(ImageUtils.getQualityFileName(adapter.context,user.HeadImage, 4),
                        avatarView,ImageOptions.getIconOptions());
                avatarView.setOnClickListener(new AtReplyUserClickListener(this,user));
            }

            // A new listener per bind captures the current entry, so a recycled row opens the item
            // it now shows.
            itemView.setOnClickListener(new AtReplyItemClickListener(this,entry));
        }
    }

    /**
     * Clicks are handled by the separate listeners set in setPosition, so the holder's own handler
     * does nothing.
     */
    @Override
    public void onClick(View view) {
    }
}
