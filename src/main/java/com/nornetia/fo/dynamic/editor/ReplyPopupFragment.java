/*
 * Dialog that hosts the reply editor of a ReplyPopup. onCreateView inflates the layout, stores
 * each view on the owning ReplyPopup, and wires this package's listener classes, which all reach
 * those views through the owner field. The mode picks which tools show: 2 is a reply with no add
 * or emoji button, prefilled with an @ prefix when a quoted name is given; 1 shows the add button;
 * any other mode hides both. A draft is loaded when the view is built and saved when the dialog is
 * cancelled or dismissed.
 */
package com.nornetia.fo.dynamic.editor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.adapter.PicGridAdapter;
import com.nornetia.fo.widgets.HorizontalListView;
import com.quararex.common.emoji.widget.EmojiPanelView;

public class ReplyPopupFragment extends DialogFragment {
	/**
	 * Shared editor state that every helper listener reads and writes; it is null only when the
	 * system re-creates the fragment through the no-argument constructor.
	 */
	final ReplyPopup owner;
	final int mode;
	final String quotedName;

	final boolean hasQuote;

	/**
	 * Package-private, so only code in this package can build a fragment with a working owner.
	 */
	ReplyPopupFragment(ReplyPopup owner, int mode, boolean hasQuote, String quotedName) {
		this.owner = owner;
		this.mode = mode;
		this.hasQuote = hasQuote;
		this.quotedName = quotedName;
	}

	/**
	 * The system re-creates a shown fragment with this constructor after a configuration change
	 * or a killed process. Without its ReplyPopup it has nothing to show, so it removes itself.
	 */
	public ReplyPopupFragment() {
		this(null, 0, false, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run in onCreate, before the dialog is built, to take effect.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.DNPopDialogStyle);
		if (owner == null) {
			// Turns dialog mode off so nothing is shown for an owner-less fragment before dismiss
			// removes it.
			setShowsDialog(false);
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Mirrors the check in onCreate, since everything after this line dereferences owner.
		if (owner == null) {
			return null;
		}
		// 获取输入框
		owner.rootView = LayoutInflater.from(owner.context).inflate(R.layout.reply_action_popup_layout, null);
		owner.contentEdit = (EditText) owner.rootView.findViewById(R.id.reply_content_et);
		owner.okButton = (TextView) owner.rootView.findViewById(R.id.reply_ok);
		owner.okButton.setEnabled(false);
		owner.addPanel = (LinearLayout) owner.rootView.findViewById(R.id.add_panel_ll);// 添加照片、@面板
		owner.addPicAction = owner.rootView.findViewById(R.id.add_pic_action_rl);
		owner.atAction = owner.rootView.findViewById(R.id.at_action_rl);
		owner.picPanel = (LinearLayout) owner.rootView.findViewById(R.id.pic_panel_ll);
		owner.addButton = (ImageView) owner.rootView.findViewById(R.id.add_action_iv);
		owner.emojiButton = (ImageView) owner.rootView.findViewById(R.id.emoji_action_iv);// 表情面板按钮
		owner.picCount = (TextView) owner.rootView.findViewById(R.id.pic_count_tv);
		owner.picList = (HorizontalListView) owner.rootView.findViewById(R.id.pic_hlv);
		owner.inputEdit = (EditText) owner.rootView.findViewById(R.id.focusable_et);

		// Cleared on every build so a quote from an earlier reply never carries over.
		owner.atPrefix.setLength(0);

		// For example, with hasQuote true and quotedName abc, the box holds 回复@abc: with the
		// cursor after it; with hasQuote false, the name appears only in the hint.
		if (mode == 2) {
			owner.addButton.setVisibility(View.GONE);
			owner.emojiButton.setVisibility(View.GONE);
			if (hasQuote && quotedName != null && !"".equals(quotedName)) {
				owner.atPrefix.append("回复@").append(quotedName).append(": ");
				owner.contentEdit.setText(owner.atPrefix.toString());
				owner.contentEdit.setSelection(owner.atPrefix.length());
			} else {
				owner.contentEdit.setHint("回复:" + (quotedName == null ? "" : quotedName));
			}
		} else if (mode == 1) {
			owner.addButton.setVisibility(View.VISIBLE);
			owner.emojiButton.setVisibility(View.GONE);
		} else {
			owner.addButton.setVisibility(View.GONE);
			owner.emojiButton.setVisibility(View.GONE);
		}

		// 点击空白部分时关闭
		owner.rootView.setOnTouchListener(new TouchDismissListener(this));

		owner.contentEdit.setOnKeyListener(new BackKeyListener(this));
		owner.contentEdit.addTextChangedListener(new ReplyInputWatcher(this));
		owner.contentEdit.setOnClickListener(new ReplyHidePanelClickListener(this));
		owner.okButton.setOnClickListener(new ReplySubmitClickListener(this));
		owner.addButton.setOnClickListener(new ToggleEmojiPanelClickListener(this));

		owner.addPicAction.setOnClickListener(new ShowPanelHideKeyboardClickListener(this));
		// @好友列表
		owner.atAction.setOnClickListener(new PickFriendClickListener(this));
		// 设置图片数据
		owner.picList.getLayoutParams().height = owner.picSize;
		owner.picList.setOnItemClickListener(new ImageGridItemClickListener(this));
		owner.picAdapter = new PicGridAdapter(owner.context, owner.picPaths);
		owner.picAdapter.setGridWidth(owner.picSize);
		// PicRemoveListener edits owner.picPaths and then notifies this adapter to redraw the
		// strip.
		owner.picAdapter.setDeleteListener(new PicRemoveListener(this));
		owner.picList.setAdapter(owner.picAdapter);

		// 处理表情面板
		owner.emojiPanel = (EmojiPanelView) owner.rootView.findViewById(R.id.emoji_panel_view);
		owner.emojiPanel.setInputEditText(owner.contentEdit);
		owner.emojiPanel.setContainerFragment(this);
		owner.emojiButton.setOnClickListener(new EmojiToggleListener(this));

		owner.contentEdit.setOnFocusChangeListener(new ReplyFocusListener(this));

		// 初始化草稿
		owner.loadDraft();

		// 请求焦点
		getDialog().setOnShowListener(new DialogShowListener(this));
		return owner.rootView;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		// save draft
		owner.saveDraft(owner.pending);

		super.onCancel(dialog);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		// save draft
		owner.saveDraft(owner.pending);

		super.onDismiss(dialog);
	}

}
