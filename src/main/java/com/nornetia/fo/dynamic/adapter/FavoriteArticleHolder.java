/*
 * Binds one favorite article row: bindView caches the child views, then setPosition fills them
 * from the item at that position and wires the listeners. In the activity's edit mode the row
 * shows a checkbox that fades in, and a tap on the row toggles it through FavoriteToggleListener.
 * Otherwise the checkbox is hidden and a tap on the row opens the article, while a tap on the
 * avatar opens the author's page in either mode.
 */
package com.nornetia.fo.dynamic.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.FavoriteArticleActivity;
import com.nornetia.fo.dynamic.model.FavoriteArticleModel;
import com.nornetia.fo.utils.BaseListAdapter;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.ImageUtils;

class FavoriteArticleHolder extends BaseListAdapter<FavoriteArticleModel>.ViewHolder {
	final FavoriteArticleAdapter adapter;

	ImageView header;
	TextView nameText, dateText, praiseText, replyText, contentText;
	CheckBox favoriteCheck;
	private View itemView;

	FavoriteArticleHolder(final FavoriteArticleAdapter adapter, int resId) {
		// ViewHolder is an inner class of BaseListAdapter, so its constructor must be called on
		// the enclosing adapter instance.
		adapter.super(resId);
		this.adapter = adapter;

	}

	ImageLoader imageLoader = ImageLoader.getInstance();

	protected void bindView(View view) {
		header = (ImageView) view.findViewById(R.id.iv_header);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		dateText = (TextView) view.findViewById(R.id.tv_date);
		praiseText = (TextView) view.findViewById(R.id.tv_praise_num);
		replyText = (TextView) view.findViewById(R.id.tv_reply_num);
		contentText = (TextView) view.findViewById(R.id.tv_content);
		favoriteCheck = (CheckBox) view.findViewById(R.id.cb_favorite);

		// Kept so setPosition can attach the row click listener.
		itemView = view;
	}

	protected void setPosition(int position) {
		FavoriteArticleModel article = adapter.getItemAt(position);

		if (article != null) {
			// Installed before setChecked below, so on a recycled row that call updates this
			// article's status and selection entry instead of the previous item's.
			favoriteCheck.setOnCheckedChangeListener(new FavoriteCheckListener(
					this, article));
			nameText.setText(article.Author);
			dateText.setText(""
					+ DateUtils2.formatShortIsoDate(article.CreateDate, false));
			contentText.setText("" + article.Title);
			praiseText.setText("" + article.CommentCount);
			replyText.setText("" + article.CommentCount);

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) favoriteCheck
					.getLayoutParams();

			// The adapter's context must be a FavoriteArticleActivity or this cast throws;
			// editMode is read on every bind, so rows change mode only when they are bound again.
			if (((FavoriteArticleActivity) adapter.context).editMode) {

				favoriteCheck.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(
						adapter.context, android.R.anim.fade_in);
				favoriteCheck.startAnimation(animation);

				favoriteCheck
						.setChecked(article.status == 1);

				itemView.setOnClickListener(new FavoriteToggleListener(this,
						article));
			} else {
				favoriteCheck.setVisibility(View.GONE);
				itemView.setOnClickListener(new FavoriteItemClickListener(this,
						article));
			}

			imageLoader.displayImage(ImageUtils.getQualityFileName(adapter.context,
					article.HeadImage, 4),
					header, ImageOptions.getIconOptionsWithoutStub());
			header.setOnClickListener(new FavoriteAuthorClickListener(this,
					article));
		}
	}

	public void onClick(View view) {
	}

}
