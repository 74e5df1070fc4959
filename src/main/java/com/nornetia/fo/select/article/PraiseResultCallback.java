/*
 * Updates a reply's like state and its row after a like request from PraiseClickListener. It
 * toasts the message. On ReturnCode 0 it looks up the icon and count views inside the clicked view
 * and changes IsLike and LikeCount according to the message text. It then redraws both views from
 * the comment.
 */
package com.nornetia.fo.select.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class PraiseResultCallback implements ArticleNavigator.FriendActionCallback{

final PraiseClickListener listener;
final View itemView;

PraiseResultCallback(PraiseClickListener l, View v){
	listener = l;
	itemView = v;
}

@Override
public void onResult(BaseModel<?> result) {
	if(result != null){
		ToastUtils.showToast(listener.adapter.context, result.Message);
		if(result.ReturnCode == 0){
			ImageView praiseIcon = (ImageView) itemView.findViewById(R.id.praise_action_iv);
			TextView count = (TextView) itemView.findViewById(R.id.section_praise_count_tv);
			// If either view is not found, the comment's state is left unchanged as well.
			if(praiseIcon != null && count != null){
				// A success whose message matches neither text changes nothing but still redraws;
				// for example, a liked comment with 3 shows the active icon and "3".
				if("点赞成功".equals(result.Message)){
					listener.comment.IsLike = true;
					listener.comment.LikeCount++;
				}else if("取消点赞成功".equals(result.Message)){
					listener.comment.LikeCount--;
					listener.comment.IsLike = false;
				}
				if(listener.comment.IsLike){
					praiseIcon.setImageResource(R.drawable.fo_icon_good_active);
				}else{
					praiseIcon.setImageResource(R.drawable.fo_icon_good);
				}
				count.setText("" + listener.comment.LikeCount);
			}
		}
	}else{
		ToastUtils.showToast(listener.adapter.context, listener.adapter.context.getString(R.string.unknow_error));
	}
}

}
