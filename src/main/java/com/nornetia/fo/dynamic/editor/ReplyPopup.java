/*
 * Drives a bottom editor for three posting modes: replying to an article, replying to a comment,
 * and publishing a new article. showReplyPopup or showReplyDialog records the mode and target ids.
 * Listener objects created in showReplyPopup then call back into submit, openPicSelector,
 * onActivityResult and the draft methods. sendArticle starts a publish without any editor view.
 * When pictures are present, uploadPictures starts one thread per picture, and onUploadFinished
 * waits for uploadCounter to reach the picture count before posting the JSON body. picPaths,
 * uploadedFiles, uploadCounter and the mode field are shared by every step, so the mode and ids
 * must be set before submit runs.
 */
package com.nornetia.fo.dynamic.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.adapter.PicGridAdapter;
import com.nornetia.fo.dynamic.model.AttachmentInfo;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.nornetia.fo.widgets.HorizontalListView;
import com.quararex.common.emoji.widget.EmojiPanelView;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.storage.StorageManager;
import com.quararex.dna.utils.BitmapUtils;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ResourceUtils2;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.dna.widgets.LoadingDialog;
import com.quararex.net.MultipartEntity;
import com.quararex.net.RequestManager;
import com.quararex.net.TypedRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回复/写论坛弹出层
 * 功能如下：
 * 1. 文章回复、评论回复、发表新文章
 * 2. 图片及文字混合编辑，及图片上传
 * 3. 不可从移动端上传大于1M的动图
 */
public class ReplyPopup {
	/**
	 * Used as the log tag for the upload and request traces written through ToastUtils.log.
	 */
	public static final String TAG = ReplyPopup.class.getName();

	/**
	 * 文章回复模式
	 */
	public static final int REPLY_MODE_ARTICLE = 1;
	/**
	 * 评论回复模式
	 */
	public static final int REPLY_MODE_COMMENT = 2;
	/**
	 * 发表新文章模式
	 */
	public static final int REPLY_MODE_PUBLISH = 3;

	/**
	 * 关联的对应对象，文章ID或评论ID
	 */
	private int article_id;
	/**
	 * Sent under the key replyId by commentArticle; no other request reads it.
	 */
	private int reply_id;
	/**
	 * 文章/评论类型
	 */
	int source_type;
	/**
	 * 编辑模式
	 * @see #REPLY_MODE_ARTICLE
	 * @see #REPLY_MODE_COMMENT
	 * @see #REPLY_MODE_PUBLISH
	 */
	int reply_type;

	/**
	 * 弹出层
	 */
	private PopupWindow popup;
	/**
	 * 普通弹出层
	 */
	DialogFragment dialog;
	View rootView;
	EditText inputEdit;
	/**
	 * 内容输入框
	 */
	EditText contentEdit;
	/**
	 * 图片选择面板
	 */
	LinearLayout picPanel;
	/**
	 * 完成按钮
	 */
	TextView okButton;
	/**
	 * 按钮面板
	 */
	LinearLayout addPanel;
	/**
	 * 添加按钮
	 */
	ImageView addButton;
	/**
	 * 选择图片按钮
	 */
	View addPicAction;
	/**
	 * 表情选择面板
	 */
	EmojiPanelView emojiPanel;
	/**
	 * 表情选择按钮
	 */
	ImageView emojiButton;
	/**
	 * @好友按钮
	 */
	View atAction;
	/**
	 * 已选图片路径列表
	 */
	ArrayList<String> picPaths = new ArrayList<String>();
	/**
	 * 选择图片预览用的Grid适配器
	 */
	PicGridAdapter picAdapter;
	/**
	 * 选择图片预览的列表
	 */
	HorizontalListView picList;
	/**
	 * 显示已选择图片数量的文本控件
	 */
	TextView picCount;
	/**
	 * 上传成功后的文件信息存放map，以原文件路径为键
	 */
	Map<String, BaseFileOption> uploadedFiles = new HashMap<String, BaseFileOption>();
	/**
	 * 标记是否有加载过草稿
	 */
	private boolean draftLoaded;
	/**
	 * 评论回复时输入框中的@前缀
	 */
	StringBuffer atPrefix = new StringBuffer();

	/**
	 * 发表帖子需要的参数
	 */
	private int categoryId;
	private String title;
	/**
	 * Body text for all three modes. sendArticle sets it, and replyArticle and commentArticle also
	 * read this field rather than the text of contentEdit, so it must hold the current text before
	 * they run.
	 */
	String content;
	private String location;
	/**
	 * Sent as scope 1 when true and 0 when false; sendArticle fills it from its is_private
	 * argument.
	 */
	private boolean publicScope;

	/**
	 * 文件上传计数器
	 */
	AtomicInteger uploadCounter = new AtomicInteger(0);

	/**
	 * 上下文对象
	 */
	Context context;
	/**
	 * 每张图片所占的大小
	 */
	int picSize;

	/**
	 * 评论回调
	 */
	CommentResultListener commentListener;

	/**
	 * 发表文章回调监听器
	 */
	ArticleResultListener articleListener;

	/**
	 * 上传进度
	 */
	LoadingDialog progressDialog = null;

	/**
	 * 编辑窗口是否正在提交信息
	 */
	boolean pending;

	/**
	 * 构造器
	 * @param ctx Activity的上下文对象
	 */
	public ReplyPopup(Context ctx) {
		this.context = ctx;
		// Width of one picture cell: the screen width minus a 10dp margin on each side, split into
		// four. For example, a 1080px screen at density 3 gives (1080 - 30*2) / 4 = 255px. The
		// same value also becomes the picture list height.
		picSize = (DisplayUtils.getScreenWidth(context) - ResourceUtils2.dpToPx(context, 10.0F) * 2) / 4;
		// Created once and reused by every show and hide of the loading indicator, and passed to
		// each POST.
		progressDialog = new LoadingDialog(context);
	}

	/**
	 * 显示普通弹出层
	 */
	@SuppressLint("ValidFragment")
	public void showReplyDialog(int type, int article_id, int reply_id,
			int source_type, String name, boolean is_private, CommentResultListener listener) {
		this.reply_type = type;
		this.article_id = article_id;
		this.reply_id = reply_id;
		this.source_type = source_type;
		this.commentListener = listener;
		// The fragment receives this instance and builds its own views; context must be a
		// FragmentActivity, or the cast throws ClassCastException.
		dialog = new ReplyPopupFragment(this, type, is_private, name);
		dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "ReplyOpLogic");
	}

	/**
	 * 关闭窗口
	 */
	public void dismiss() {
		// Either window, or both, may exist depending on which show method ran; the null checks
		// let dismiss be called before anything was shown.
		if (popup != null) {
			popup.dismiss();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 显示弹出层
	 * @param type 回复的类型（文章回复、评论回复、发表新文章）
	 * @param article_id 回复的文章ID
	 * @param reply_id 文章的回复ID
	 * @param source_type 回复ID的类型
	 * @param name 回复所引用的用户名
	 * @param is_private 是否私有
	 * @param listener 回复成功后的通知
	 */
	public void showReplyPopup(int type, int article_id, int reply_id,
			int source_type, String name, boolean is_private, CommentResultListener listener) {
		this.reply_type = type;
		this.article_id = article_id;
		this.reply_id = reply_id;
		this.source_type = source_type;
		this.commentListener = listener;
		// Views are inflated again on every call, so fields such as contentEdit and picAdapter
		// always point at the most recent popup.
		View view = LayoutInflater.from(context).inflate(R.layout.reply_action_popup_layout, null);
		contentEdit = (EditText) view.findViewById(R.id.reply_content_et);
		okButton = (TextView) view.findViewById(R.id.reply_ok);
		// Starts disabled; onActivityResult enables it once there is text or at least one picture.
		okButton.setEnabled(false);
		addPanel = (LinearLayout) view.findViewById(R.id.add_panel_ll);
		addPicAction = view.findViewById(R.id.add_pic_action_rl);
		atAction = view.findViewById(R.id.at_action_rl);
		picPanel = (LinearLayout) view.findViewById(R.id.pic_panel_ll);
		addButton = (ImageView) view.findViewById(R.id.add_action_iv);
		emojiButton = (ImageView) view.findViewById(R.id.emoji_action_iv);
		picCount = (TextView) view.findViewById(R.id.pic_count_tv);
		picList = (HorizontalListView) view.findViewById(R.id.pic_hlv);

		// A private reply to a named user prefills "回复@name: " with the cursor placed after it.
		// Otherwise the name appears only as a hint; a null name gives the hint "回复:".
		if (type == REPLY_MODE_COMMENT) {
			addButton.setVisibility(View.GONE);
			emojiButton.setVisibility(View.GONE);
			if (is_private && name != null && !"".equals(name)) {
				StringBuffer prompt = new StringBuffer();
				prompt.append("回复@").append(name).append(": ");
				contentEdit.setText(prompt.toString());
				contentEdit.setSelection(prompt.length());
			} else {
	        	contentEdit.setHint("回复:" + (name == null ? "" : name));
	        }
		} else if (type == REPLY_MODE_ARTICLE) {
			addButton.setVisibility(View.VISIBLE);
			emojiButton.setVisibility(View.VISIBLE);
		} else {
			addButton.setVisibility(View.GONE);
			emojiButton.setVisibility(View.GONE);
		}
		contentEdit.addTextChangedListener(new EditorInputWatcher(this));

		// 注册点击监听器
		contentEdit.setOnClickListener(new HideMenuClickListener(this));
		okButton.setOnClickListener(new EditorSubmitClickListener(this));
		addButton.setOnClickListener(new ShowEmojiPanelClickListener(this));
		addPicAction.setOnClickListener(new HideKeyboardPanelClickListener(this));
		atAction.setOnClickListener(new EditorPickFriendClickListener(this));

		// 设置已选图片的列表的尺寸
		picList.getLayoutParams().height = picSize;
		picList.setOnItemClickListener(
				new EditorImageGridItemClickListener(this));
		// The adapter wraps picPaths itself, so later clear and addAll calls on that list need
		// only notifyDataSetChanged to refresh the preview.
		picAdapter = new PicGridAdapter(context, picPaths);
		picAdapter.setGridWidth(picSize);
		picAdapter.setDeleteListener(new ImageDeleteListener(this));
		picList.setAdapter(picAdapter);

		emojiPanel = (EmojiPanelView) view.findViewById(R.id.emoji_panel_view);
		emojiPanel.setInputEditText(contentEdit);
		emojiButton.setOnClickListener(new HidePanelClickListener(this));
		contentEdit.setOnFocusChangeListener(new PanelFocusChangeListener(this));

		// The popup is focusable so the EditText can receive the keyboard. The empty
		// BitmapDrawable background is what lets outside touches dismiss it on older Android
		// versions.
		popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		popup.setAnimationStyle(R.style.BottomPopupAnimation);
		popup.setBackgroundDrawable(new BitmapDrawable());
		// Keeps the keyboard open and resizes the window so the bottom-anchored popup sits above
		// the keyboard.
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// A finishing Activity gets no popup and no error. A non-Activity context fails only here,
		// after all views were already inflated and wired.
		if (context instanceof Activity) {
			if (!((Activity) context).isFinishing()) {
				popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				contentEdit.requestFocus();
			}
		} else {
			throw new InvalidParameterException("ctx需要是Activity的子类");
		}
	}
	
	final void updatePicCount() {
		// For example, three selected pictures make the badge visible with the text "3".
		if (picPaths.size() > 0) {
			picCount.setVisibility(View.VISIBLE);
			picCount.setText(picPaths.size() + "");
		} else {
			picCount.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据是否有选择图片判断是还要继续显示图片选择面板
	 * @param forceShow 若有图片时是否强制显示图片选择面板，否则切换显示状态
	 */
	boolean updatePicPanel(boolean forceShow) {
		boolean has_pic = false;
		// With pictures, forceShow true always shows the panel, while false toggles it: a visible
		// panel hides and a hidden one shows. With no pictures the panel is hidden and false is
		// returned.
		if (picPaths.size() > 0) {
			if (picPanel.isShown() && !forceShow) {
				picPanel.setVisibility(View.GONE);
			} else {
				picPanel.setVisibility(View.VISIBLE);
			}
			has_pic = true;
		} else {
			picPanel.setVisibility(View.GONE);
		}
		return has_pic;
	}

	/**
	 * 启动图片选择器
	 */
	final void openPicSelector() {
        // Request code 100 routes the result back to the picture branch of onActivityResult. The
        // selector allows up to 9 pictures and preselects the current ones, so the returned list
        // replaces the old selection rather than adding to it.
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
		// 是否显示摄像头
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
		// 最大可选择图片数量
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
		// 选择模式 0:单选 1:多选
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
				MultiImageSelectorActivity.MODE_MULTI);
		// 默认选择
		if (picPaths != null && picPaths.size() > 0) {
			intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, picPaths);
		}
        ((Activity)context).startActivityForResult(intent, 100);
	}

	/**
	 * 活动结果返回处理，处理已选择的图片、@好友
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 10 inserts the returned "at" text at the cursor, and code 100 replaces
		// picPaths with the selector result. A cancelled result or any other code changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 10) {
				if (data != null) {
					String prompt = data.getStringExtra("at");
					int editStart = contentEdit.getSelectionStart();
					contentEdit.getText().insert(editStart, prompt);
				}
				contentEdit.requestFocus();
			} else if (requestCode == 100) {
				// This branch expects a non-null data Intent carrying the selector result list.
				picPaths.clear();
				picPaths.addAll(data
						.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
				picAdapter.notifyDataSetChanged();
				updatePicCount();
				updatePicPanel(true);
				String content = contentEdit.getText().toString().trim();
				// Submit is enabled when the trimmed text is non-empty or at least one picture is
				// selected.
				if ((content == null || content.equals("") ) && picPaths.size() == 0) {
					okButton.setEnabled(false);
				} else {
					okButton.setEnabled(true);
				}
			}
		}
	}

	/**
	 * 检测输入内容的长度是否合法
	 */
	final boolean checkContentLength() {
		// A null editor counts as empty text, so an article reply then fails the minimum. Article
		// replies need 5 to 9999 characters and comment replies 5 to 1000; publish and unknown
		// modes always pass. For example, a 4-character comment shows the comment-length toast and
		// returns false.
		String content = contentEdit == null ? "" : contentEdit.getText().toString();
		if (reply_type == REPLY_MODE_ARTICLE) {
			if (content.length() < 5) {
				ToastUtils.showToast(context,
						context.getString(R.string.invalid_reply_article_content_text_length_label));
				return false;
			} else if (content.length() > 9999) {
				ToastUtils.showToast(context,
						context.getString(R.string.invalid_reply_article_content_text_length_label));
				return false;
			}
		} else if (reply_type == REPLY_MODE_COMMENT) {
			if (content.length() < 5) {
				ToastUtils.showToast(context,
						context.getString(R.string.invalid_comment_reply_content_text_length_label));
				return false;
			} else if (content.length() > 1000) {
				ToastUtils.showToast(context,
						context.getString(R.string.invalid_comment_reply_content_text_length_label));
				return false;
			}
		}
		return true;
	}

	/**
	 * 检查GIF格式的图片大小是否超过1M，超过时不能从移动设备上传
	 */
	private boolean checkGifSize() {
		StringBuffer prompt = new StringBuffer();
		boolean is_valid = true;
		prompt.append("动图");
		// Stops at the first GIF over 1048576 bytes, so the message names a single path, for
		// example "动图/x/a.gif,超过1MB,…". Request code 0 is passed on to the error dialog.
		for (String path : picPaths) {
			if (path != null) {
				String suffix = path.substring(path.lastIndexOf("."));
				if (suffix.equalsIgnoreCase(".gif")) {
					long size = BitmapUtils.getFileSize(path);
					// 大于1M
					if (size > 1024 * 1024) {
						prompt.append(path).append(",");
						is_valid = false;
						break;
					}
				}
			}
		}
		if (!is_valid) {
			this.showUploadError(0,
					prompt.append("超过1MB,不能从移动设备上传，您可选择从Web端上传").toString());
			return false;
		}
		return true;
	}

	/**
	 * 提交编辑，执行上传
	 */
	final void submit() {
		// Comment mode posts at once with no length check. Article mode with pictures runs the GIF
		// check and uploads, skipping the length check; without pictures it checks length and then
		// posts. Publish mode is not handled here and goes through sendArticle.
		if (reply_type == REPLY_MODE_COMMENT) {
			commentArticle();
		} else if (reply_type == REPLY_MODE_ARTICLE) {
			if (picPaths.size() > 0) {
				if (checkGifSize()) {
					uploadPictures();
				}
			} else if (checkContentLength()){
				replyArticle();
			}
		}
	}

	/**
	 * 发表文章前的设置，同时立即执行图片上传。在完成全部图片上传后才会提交文章数据。
	 * @param pics 图片列表
	 * @param category_id 版块ID
	 * @param title 标题
	 * @param content 内容
	 * @param is_private 是否私有
	 * @param location 所在位置
	 * @param listener 结果回调
	 */
	public void sendArticle(ArrayList<String> pics, int category_id, String title,
			String content, boolean is_private, String location, ArticleResultListener listener) {
		// Sets every field that sendNewArticle reads, and picPaths is cleared and refilled from
		// pics. It then either uploads pictures, with the post following in onUploadFinished, or
		// posts straight away; in publish mode checkContentLength always returns true.
		this.reply_type = REPLY_MODE_PUBLISH;
		this.picPaths.clear();
		this.picPaths.addAll(pics);
		this.categoryId = category_id;
		this.title = title;
		this.content = content;
		this.location = location;
		this.publicScope = is_private;
		this.articleListener = listener;
		if (picPaths.size() > 0) {
			uploadPictures();
		} else if (checkContentLength()){
			sendNewArticle();
		}
	}

	/**
	 * 执行图片上传
	 */
	private void uploadPictures() {
		// The counter must be zero before any thread starts, because onUploadFinished compares it
		// with the picture count. Each runnable receives the index of one picture.
		uploadCounter.set(0);
		if (picPaths.size() > 0) {
			showLoading();
			for (int i = 0; i < picPaths.size(); i++) {
				new Thread(new PreloadUploadRunnable(this, i)).start();
			}
		}
	}

	/**
	 * 每张图片上传结束后调用，全部结束后提交数据
	 */
	final void onUploadFinished() {
		// Only the call that finds the counter equal to the picture count moves on, and the
		// compare-and-set resets it to 0 in the same atomic step, so concurrent finishes trigger
		// one submission. For example, with three pictures the calls made at counts 1 and 2 only
		// log.
		if (uploadCounter.compareAndSet(picPaths.size(), 0)) {
			hideLoading();
			StringBuffer prompt = new StringBuffer();
			prompt.append("您的");
			boolean success = true;
			// A picture counts as failed when uploadedFiles has no entry for its path. If the 2nd
			// of 3 failed, the message reads "您的第2张、图片上传失败…", request code 1 goes to the error
			// dialog, and nothing is posted.
			for (int i = 0; i < picPaths.size(); i++) {
				ToastUtils.log(TAG, "图片 " + i
						+ "上传状态:" + picPaths.get(i));
				if (uploadedFiles.get(picPaths.get(i)) == null) {
					success = false;
					prompt.append("第").append(i + 1).append("张、");
				}
			}
			uploadCounter.set(0);
			if (!success) {
				showUploadError(1, prompt.append("图片上传失败，请点击确认继续上传失败的图片").toString());
				return;
			}
			// Comment mode never uploads, so only publish and article modes are routed on from
			// here.
			if (reply_type == REPLY_MODE_PUBLISH) {
				sendNewArticle();
			} else if (reply_type == REPLY_MODE_ARTICLE) {
				replyArticle();
			}
		} else {
			ToastUtils.log(TAG, "图片还未上传完成");
		}
	}

	/**
	 * 上传单张图片
	 */
	void uploadPicture(final int index) {
		// An empty list returns without touching the counter, so no finish is signalled in that
		// case.
		if (picPaths.size() == 0) {
			return;
		}
		String picPath = picPaths.get(index);
		// Every early exit (null path, OutOfMemoryError, undecodable bitmap) still increments the
		// counter and calls onUploadFinished. The batch therefore completes, and the missing
		// uploadedFiles entry marks that picture as failed.
		if (picPath == null) {
			uploadCounter.incrementAndGet();
			onUploadFinished();
			return;
		}
		// The extension decides the saved name and the encoding: .gif and .png keep theirs and
		// every other extension becomes .jpg. The name is the user directory plus "article_img_"
		// and the current time in seconds.
		String subfix = picPath.substring(picPath.lastIndexOf("."));
		Bitmap bmp = null;
		String save_path;
		StorageManager history = StorageManager.getInstance(context);
		if (subfix.equalsIgnoreCase(".gif")) {
			save_path = history.getUserDir(LoginUtils.currentUser) + "article_img_"
					+ (System.currentTimeMillis() / 1000) + ".gif";
		} else if (subfix.equalsIgnoreCase(".png")) {
			save_path = history.getUserDir(LoginUtils.currentUser) + "article_img_"
					+ (System.currentTimeMillis() / 1000) + ".png";
		} else {
			save_path = history.getUserDir(LoginUtils.currentUser) + "article_img_"
					+ (System.currentTimeMillis() / 1000) + ".jpg";
		}

		try {
			// GIFs are not decoded, so their file bytes are sent as they are; other formats are
			// decoded within the size limit from ImageUtils and then re-encoded.
			if (!subfix.equalsIgnoreCase(".gif")) {
				// 若为非GIF格式图片，先进行压缩，避免过大
				bmp = BitmapUtils.decodeBitmap(context, picPath,
						ImageUtils.getImageSizeLimit(context, 1));
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			uploadCounter.incrementAndGet();
			onUploadFinished();
			return;
		}
		// 压缩后判断进行类型选择，编码为不同格式
		if (!subfix.equalsIgnoreCase(".gif")) {
			if (bmp == null) {
				ToastUtils.log(TAG, "解码图片为空，上传终止");
				uploadCounter.incrementAndGet();
				onUploadFinished();
				return;
			}
		}
		MultipartEntity params = new MultipartEntity();
		if (subfix.equalsIgnoreCase(".gif")) {
			params.addPart(
					"file",
					BitmapUtils.readBytes(picPath, 1024 * 1024L),
					save_path);
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG ignores the quality argument, while JPEG at 100 is its least lossy setting.
			if (subfix.equalsIgnoreCase(".png")) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
			} else {
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			}
			params.addPart(
					"file",
					baos.toByteArray(),
					save_path);
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The bitmap is recycled only after its encoded bytes are already in the multipart body.
		if (bmp != null) {
			bmp.recycle();
		}
		String httpUrl = HttpClientApi
				.apiUrl("/api/Articles/FileUploadV2");
		Type typeToken = new UploadFileResponseTypeToken(this).getType();
		RequestQueue queue = RequestManager.getRequestQueue();
		// The response listener receives the picture index so that each result can be tied to its
		// picture.
		TypedRequest<BaseModel<BaseFileOption>> stringRequest = new FileUploadRequest(this, Request.Method.POST,
				httpUrl, typeToken,
				new UploadFileResponseListener(this, index),
				new UploadFileErrorListener(this),
				context);
		stringRequest.setMultipartEntity(params);
		// 设置超时60秒
		stringRequest
		.setRetryPolicy(new DefaultRetryPolicy(
				60000, 0,
				1.0f));
		// With the 60000 ms timeout, 0 retries and backoff 1.0 set above, a timed-out upload fails
		// once and is not resent.
		queue.add(stringRequest);
	}

	/**
	 * 回复文章，带有图片时在图片上传完成后提交
	 */
	public void replyArticle() {
		// The signed path is passed through HttpClientApi.apiUrl again when posting.
		String httpUrl = SignedUrlBuilder.identity(
					context,
					"/api/Articles/ArticleReply");
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ArticleId", article_id);
			jobj.put("Content", content);
			jobj.put("ClientosCode", 1);
			JSONArray parr = new JSONArray();
			// Only pictures that have an uploadedFiles entry are listed, in picPaths order; with
			// no pictures, Pics is an empty array.
			for (int i = 0; i < picPaths.size(); i++) {
				BaseFileOption file = uploadedFiles.get(picPaths.get(i));
				if (file != null) {
					JSONObject pjson = new JSONObject();
					pjson.put("Url", file.Url);
					pjson.put("Width", file.Width);
					pjson.put("Height", file.Height);
					pjson.put("Size", file.Size);
					parr.put(pjson);
				}
			}
			jobj.put("Pics", parr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ToastUtils.log(TAG, "jobj:" + jobj.toString());
		showLoading();
		Type type = new CommentResponseTypeToken(this).getType();
		HttpClientApi.postRaw(context,
				HttpClientApi.apiUrl(httpUrl), jobj.toString(), type,
				new CommentSubmitResponseListener(this),
				null, progressDialog);
	}

	/**
	 * 提交评论
	 */
	public void commentArticle() {
		String httpUrl = SignedUrlBuilder.identity(
					context,
					"/api/Articles/Comment");
		// Unlike an article reply, no Pics array is sent, and reply_id goes under the lowercase
		// key replyId.
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("ArticleId", article_id);
			jobj.put("replyId", reply_id);
			jobj.put("Content", content);
			jobj.put("ClientosCode", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ToastUtils.log(TAG, "jobj:" + jobj.toString());
		showLoading();
		Type type = new CommentSubmitResponseTypeToken(this).getType();
		HttpClientApi.postRaw(context,
				HttpClientApi.apiUrl(httpUrl), jobj.toString(), type,
				new CommentSubmitResponseHandler(this),
				null, progressDialog);
	}

	/**
	 * 发送文章数据，通常调用于图片上传完成之后
	 */
	private void sendNewArticle() {
		// With pictures, this runs only after every upload has finished, so a missing category is
		// reported after the files have already been uploaded.
		if (categoryId == 0) {
			ToastUtils.showToast(context, "您还未选择版块");
			return;
		}
		String httpUrl = SignedUrlBuilder.identity(
					context,
					"/api/Articles/Send");
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Title", title);
			jobj.put("content", content);
			// These keys differ in case and naming from the reply requests: content, scope,
			// location and articleCategoryCode.
			jobj.put("scope", publicScope ? 1 : 0);
			jobj.put("location", location);
			jobj.put("articleCategoryCode", categoryId);
			JSONArray parr = new JSONArray();
			for (int i = 0; i < picPaths.size(); i++) {
				BaseFileOption file = uploadedFiles.get(picPaths.get(i));
				if (file != null) {
					JSONObject pjson = new JSONObject();
					pjson.put("Url", file.Url);
					pjson.put("Width", file.Width);
					pjson.put("Height", file.Height);
					pjson.put("Size", file.Size);
					parr.put(pjson);
				}
			}
			jobj.put("Pics", parr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ToastUtils.log(TAG, "jobj:" + jobj.toString());
		showLoading();
		Type type = new ArticleResponseTypeToken(this).getType();
		HttpClientApi.postRaw(context,
				HttpClientApi.apiUrl(httpUrl), jobj.toString(),
				type, new ArticleSubmitResponseListener(this),
				null, progressDialog);
	}

	/**
	 * 显示上传进度
	 */
	private void showLoading() {
		((Activity)context).runOnUiThread(new ShowProgressRunnable(this));
	}

	/**
	 * 隐藏上传进度
	 */
	final void hideLoading() {
		((Activity)context).runOnUiThread(new DismissProgressRunnable(this));
	}

	/**
	 * 显示上传错误的提示，需要弹出窗口提示
	 * @param message 错误提示信息
	 */
	private void showUploadError(final int request_code, final String message) {
		((Activity) context).runOnUiThread(
				new ConfirmEditDialogRunnable(this, message, request_code));
	}

	/**
	 * 读取内容、图片草稿，需要设置状态标记
	 * @see #contentEdit
	 * @see #picPaths
	 * @see #draftLoaded
	 */
	final void loadDraft() {
		// In article mode, draft pictures replace picPaths, but the panel stays hidden and
		// draftLoaded is set; other modes ignore any stored pictures.
		AttachmentInfo draft = DynamicHistoryStore.loadReplyHistory(context);
		if (draft != null) {
			// 恢复图片
			if (this.reply_type == REPLY_MODE_ARTICLE && draft.items != null) {
				picPaths.clear();
				picPaths.addAll(draft.items);
				this.picAdapter.notifyDataSetChanged();
				this.updatePicCount();
				this.picPanel.setVisibility(View.GONE);
				this.draftLoaded = true;
			}
			// 恢复内容
			String content = draft.label;
			if (content != null && content.length() > 0) {
				// The text is appended, so a prefilled reply prefix stays in front of it, and the
				// cursor moves to the end.
				contentEdit.append(content);
				int position = contentEdit.getText().length();
				contentEdit.setSelection(position);
			}
		}
	}
	
	/**
	 * 持久化草稿，文章回复时同时记录图片
	 * @param only_content 为true时保存空草稿
	 */
	final void saveDraft(boolean only_content) {
		AttachmentInfo data = new AttachmentInfo();
		// When only_content is true, an empty AttachmentInfo is saved instead of the current text
		// and pictures.
		if (!only_content) {
			String content = contentEdit.getText().toString();
			if (this.reply_type == REPLY_MODE_COMMENT) {
				// In comment mode the @ prefix is removed so that a reloaded draft does not repeat
				// it. For example, prefix "回复@a: " and text "回复@a: hi" save as "hi".
				if (atPrefix.length() > 0 && content.startsWith(atPrefix.toString())) {
					content = content.substring(atPrefix.length());
				}
			}
			data.label = content;
			if (this.reply_type == REPLY_MODE_ARTICLE) {
				// The draft holds the picPaths list instance itself, so later changes to picPaths
				// also change this object.
				data.items = picPaths;
			}
		}
		DynamicHistoryStore.saveReplyHistory(context, data);
	}

	/**
	 * 回复内容信息
	 */
	class ReplyInfo {
		public String text;
		public boolean isPrivate;
		public int type;
		public String name;
	}

	/**
	 * 评论结果回调
	 */
    public static interface CommentResultListener {
		public void onResult(int action_type, int reply_info_id, BaseComment comment);
	}

    /**
     * 发表文章结果回调
     */
    public static interface ArticleResultListener {
    	public void onResult(int action_type, BaseArticle article);
    }
}
