/*
 * Lets the user compose an article with a section, title, body and up to 9 pictures, and post it,
 * including when another app shares text or images into it. onCreate fills the body and picPaths
 * from the share intent, then requests the section list. On submit, submitArticle checks the
 * category, title and GIF sizes, and uploadImages starts one thread per picture. Each uploadImage
 * call ends by counting into uploadCounter; once onImageUploaded sees every picture counted,
 * sendArticle posts the article JSON, taking picture entries from uploadedFiles by path. The back
 * key saves the current fields as a draft through DynamicHistoryStore.
 */
package com.nornetia.fo.sharesdk;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.dynamic.FriendListActivity;
import com.nornetia.fo.dynamic.LocationListActivity;
import com.nornetia.fo.dynamic.TopicListActivity;
import com.nornetia.fo.dynamic.adapter.PicGridAdapter;
import com.nornetia.fo.dynamic.editor.DynamicHistoryStore;
import com.nornetia.fo.dynamic.model.AttachmentInfo;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.widgets.HorizontalListView;
import com.quararex.common.emoji.widget.EmojiPanelView;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.BitmapUtils;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.FileUtils;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.PhotoPicker;
import com.quararex.dna.utils.ResourceUtils2;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.net.MultipartEntity;
import com.quararex.net.RequestManager;
import com.quararex.net.TypedRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 编辑文章
 * 
 */
public class DynamicSendShareSdkActivity extends BaseActionBarActivity implements View.OnClickListener
{
	/**
	 * 请求话题
	 */
	public static final int REQUEST_TOPIC = 13;
	/**
	 * 请求 @
	 */
	public static final int REQUEST_AT = 14;
	/**
	 * 请求位置信息
	 */
	public static final int REQUEST_LOCATION = 15;
	
	/**
	 * Holds the chosen category name; submitArticle and sendArticle find the category code by
	 * matching this text against CategoryName.
	 */
	TextView plateNameText;
	/**
	 * 文章标题输入框
	 */
	private EditText titleEdit;
	/**
	 * 文章正文输入框
	 */
	EditText contentEdit;
	/**
	 * 文章权限选择
	 */
	private TextView scopeText;
	/**
	 * 位置选择
	 */
	private TextView locationText;
	/*
	 * 图片数量
	 */
	private TextView picCountText;
	/**
	 * 图片列表
	 */
	private LinearLayout picListLayout;
	/**
	 * Horizontal strip that shows picAdapter's thumbnails.
	 */
	private HorizontalListView picListView;
	/**
	 * Sized by updatePicGridLayout to one column per picture plus one.
	 */
	private GridView picGridView;
	/**
	 * 上传图片的路径
	 */
	ArrayList<String> picPaths;
	/**
	 * 上传后返回的路径
	 */
	Map<String, BaseFileOption> uploadedFiles;
	
	/**
	 * Built over picPaths in initViews; each change to picPaths is followed by
	 * notifyDataSetChanged.
	 */
	PicGridAdapter picAdapter;
    /**
     * 选择表情
     */
    EmojiPanelView emojiPanel;
    /**
     * 当前版块分类
     */
    int sectionCode;
    /**
     * 所有的版块
     */
    List<BaseArticleCategory> categories = new ArrayList<BaseArticleCategory>();
    List<BaseArticleCategory> cachedCategories = new ArrayList<BaseArticleCategory>();

    /**
     * 发表词条是否只对好友开放
     */
    private boolean scopeFriendsOnly;
    /**
     * 图片大小
     */
    private int picSize;
    private int draftSection;
    /**
     * Passed to saveDraft on the back key; when true, an empty draft is stored in place of the
     * current fields.
     */
    boolean draftDiscard;
    private String shareText;
    private ArrayList<String> shareImageUrls;
    /**
     * Counts finished upload attempts across the upload threads, so it must be atomic;
     * onImageUploaded compares it with picPaths.size() and resets it to 0.
     */
    AtomicInteger uploadCounter = new AtomicInteger(0);
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_send_layout);
		setGestureEnabled(false);
		
		// Must exist before initViews, which hands picPaths to the adapter.
		picPaths = new ArrayList<String>();
		uploadedFiles = new HashMap<String, BaseFileOption>();
		
		// Becomes -1 when the extra is missing; loadCategories sends it as the section query.
		sectionCode = getIntent().getIntExtra("section_code", -1);
		
		initViews();
		
		// The custom share action carries a title and picture paths as extras; each path still
		// goes through addSharedPath, which drops null entries and files inside this app's data
		// directory.
		if("com.nornetia.dnstation.SHARESDK".equals(getIntent().getAction())){
			shareText = getIntent().getStringExtra("dnapp_title");
			ArrayList<String> sharedPicUrls = getIntent().getStringArrayListExtra("dnapp_picurls");
			if(sharedPicUrls != null){
				shareImageUrls = new ArrayList<String>();
				for(String sharedPicUrl : sharedPicUrls){
					addSharedPath(activity, shareImageUrls, sharedPicUrl);
				}
			}
			// Blank or whitespace-only text is not placed in the body; otherwise the cursor is put
			// at its end.
			if(shareText != null && !"".equals(shareText.trim())){
				contentEdit.setText(shareText);
				contentEdit.setSelection(shareText.length());
			}
			if(shareImageUrls != null && shareImageUrls.size() > 0){
				picPaths.addAll(shareImageUrls);
				updatePicGridLayout();
				picAdapter.notifyDataSetChanged();
				updatePicCount();
				updatePicListVisibility(true);
			}
		}else{
			shareText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
			if(shareText != null && !"".equals(shareText.trim())){
				contentEdit.setText(shareText);
				contentEdit.setSelection(shareText.length());
			}
			// Returns an empty list, not null, when the intent holds no images.
			shareImageUrls = collectSharedImages(activity);
			if(shareImageUrls != null && shareImageUrls.size() > 0){
				picPaths.addAll(shareImageUrls);
				updatePicGridLayout();
				picAdapter.notifyDataSetChanged();
				updatePicCount();
				updatePicListVisibility(true);
			}
		}
		// The login prompt is raised while the editor stays open with the shared content.
		if(!LoginUtils.isLogin(activity)){
			LoginUtils.login(activity, null);
		}
		
		loadSections();
	}

	/**
	 * Requests the article section list; SectionListener receives the result.
	 */
	public void loadSections(){
		// The relative path is signed first; the parsed result goes to the
		// CommunityCategoryListener passed below.
		String tempCategoryUrl = "/api/Articles/ArticleSections";
		String categoryUrl = SignedUrlBuilder.identity(activity, tempCategoryUrl);
		Type type = new SectionTypeToken(this).getType();
		HttpClientApi.getApi(activity, categoryUrl, null, type, new CommunityCategoryListener(this), new CommunityCategoryLoader(this), null);
	}

	/**
	 * 从分享的 Intent 中取出图片路径
	 */
	public static ArrayList<String> collectSharedImages(Activity activity) {
		// Stays empty for any action other than ACTION_SEND or ACTION_SEND_MULTIPLE, or for a
		// non-image type.
		ArrayList<String> paths = new ArrayList<String>();
		Intent intent = activity.getIntent();
		if(Intent.ACTION_SEND.equals(intent.getAction())){
			if(intent.getType().startsWith("image/")){
				Uri uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
				if(uri != null){
					ToastUtils.show(activity, uri.getPath());
					// Media-store URIs are resolved to a file path through the _data column. Another
					// provider's content URI is copied into a file; a file URI's path is used as it is.
					if(!uri.getPath().contains("external/images/media")){
						addSharedPath(activity, paths, "content".equals(uri.getScheme()) ? copySharedImage(activity, uri) : uri.getPath());
					}else{
						// The cursor is moved to the first row and its _data column gives the file
						// path.
						Cursor cursor = activity.managedQuery(uri, new String[]{"_data"}, null, null, null);
						int columnIndex = cursor.getColumnIndexOrThrow("_data");
						cursor.moveToFirst();
						addSharedPath(activity, paths, cursor.getString(columnIndex));
					}
				}
			}
		}else if(Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())
				&& intent.getType().startsWith("image/")){
			// Each URI in the list gets the same handling as the single-image branch above.
			List uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
			if(uris != null){
				for(int i=0;i<uris.size();i++){
					ToastUtils.show(activity, ((Uri) uris.get(i)).getPath());
					if(!((Uri) uris.get(i)).getPath().contains("external/images/media")){
						addSharedPath(activity, paths, "content".equals(((Uri) uris.get(i)).getScheme())
								? copySharedImage(activity, (Uri) uris.get(i)) : ((Uri) uris.get(i)).getPath());
					}else{
						String[] projection = {"_data"};
						Cursor cursor = activity.managedQuery((Uri) uris.get(i), projection, null, null, null);
						int columnIndex = cursor.getColumnIndexOrThrow("_data");
						cursor.moveToFirst();
						addSharedPath(activity, paths, cursor.getString(columnIndex));
					}
				}
			}
		}
		return paths;
	}

	/**
	 * 把其他应用以 content 地址分享的图片复制到图片目录，返回复制后的路径；读取失败时返回 null
	 */
	private static String copySharedImage(Activity activity, Uri uri) {
		// The extension comes from the content's MIME type, for example image/png gives .png; when
		// it can't be mapped the copy gets .jpg.
		String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			// createTempFile puts generated characters between the prefix and suffix, so repeated
			// copies don't overwrite each other.
			File file = File.createTempFile(FileUtils.newFileName(), extension == null ? ".jpg" : "." + extension,
					new File(FileUtils.getImageDir()));
			try (OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			}
			// Any exception while opening or copying returns null, and addSharedPath then skips
			// the image.
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 添加分享的图片路径，应用自身数据目录下的文件不予添加
	 */
	private static void addSharedPath(Activity activity, List<String> paths, String path) {
		// Only paths that are non-null and outside the app's own data directory are added.
		if(path != null && !isAppDataPath(activity, path)){
			paths.add(path);
		}
	}

	private static boolean isAppDataPath(Activity activity, String path) {
		try {
			// Canonical paths resolve .. segments and symbolic links, so a path that reaches the
			// data directory through them is still caught.
			String canonical = new File(path).getCanonicalPath();
			String dataDir = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
			// The separator check keeps a sibling directory whose name merely begins with the data
			// directory's name from being treated as inside it.
			return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
		} catch (IOException e) {
			// A path that can't be resolved is treated as app data, so it is not added.
			return true;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if(resultCode == RESULT_OK)
		{
			if(requestCode == REQUEST_TOPIC)
			{
				if(data != null){
					String topic = data.getStringExtra("topic");
					int index = contentEdit.getSelectionStart();
					Editable text = contentEdit.getText();
					// The chosen topic is wrapped in # marks and inserted at the cursor, not
					// appended.
					text.insert(index, "#"+topic+"#");
				}
			}else if(requestCode == REQUEST_AT){
				if(data != null){
					String at = data.getStringExtra("at");
					int index = contentEdit.getSelectionStart();
					Editable text = contentEdit.getText();
					text.insert(index, at);
				}
			}else if(requestCode == REQUEST_LOCATION){
				if(data != null){
					String place = data.getStringExtra("place");
					locationText.setText(place);
				}
			}else if(requestCode == PhotoPicker.requestCamera){
				// 相机拍的照片
				picPaths.add(PhotoPicker.resolveResultPath(activity, false, requestCode, data));
				this.updatePicGridLayout();
				picAdapter.notifyDataSetChanged();
				updatePicCount();
				updatePicListVisibility(true);
			}
			
			// 添加图片
			if(requestCode == 100)
			{
				picPaths.clear();
				picPaths.addAll(data.getStringArrayListExtra("select_result"));
				this.updatePicGridLayout();
				picAdapter.notifyDataSetChanged();
				updatePicCount();
				updatePicListVisibility(true);
			}
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The draft is saved on key release, before the base class handles the back key.
			saveDraft(draftDiscard);
		}
		return super.onKeyUp(keyCode, event);
	}


	/**
	 * Maps the stored fields back: text is the title, label the body, items the picture paths.
	 */
	private void restoreDraft(){
		AttachmentInfo userInfo = DynamicHistoryStore.loadArticleHistory(activity);
		if(userInfo != null){
			// 帖子标题
			if(userInfo.text != null && userInfo.text.length()>0){
				titleEdit.setText(userInfo.text);
				titleEdit.setSelection(userInfo.text.length());
			}
            // The body is set even when label is null or empty, clearing any shared text.
            contentEdit.setText(userInfo.label);
            if(userInfo.items != null){
            	picPaths.clear();
            	picPaths.addAll(userInfo.items);
		    	picAdapter.notifyDataSetChanged();
		        updatePicCount();
		        updatePicListVisibility(true);
            }
		}
	}
	
	/**
	 * With isDiscard true, an empty AttachmentInfo is saved, overwriting any stored draft.
	 */
	void saveDraft(boolean isDiscard){
		AttachmentInfo info = new AttachmentInfo();
		if(!isDiscard){
			String title = titleEdit.getText().toString();
			String draft = contentEdit.getText().toString();
			info.code = draftSection;
			// 帖子标题
            info.text = title;
            info.label = draft;
            info.items = picPaths;
		}
		DynamicHistoryStore.saveArticleHistory(activity, info);
	}
	
	final void updatePicCount(){
		if(picPaths.size() > 0){
			picCountText.setVisibility(View.VISIBLE);
			picCountText.setText(picPaths.size() + "");
		}else{
			picCountText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns true only when there are pictures. With showList true the strip is shown; with false
	 * it is toggled, hidden if on screen and shown otherwise. For example, with 3 pictures and the
	 * strip visible, a gallery click hides the strip and opens nothing.
	 */
	private boolean updatePicListVisibility(boolean showList) {
		boolean visible = false;
		if(picPaths.size() > 0){
			picListLayout.setVisibility(picListLayout.isShown() && !showList ? View.GONE : View.VISIBLE);
			visible = true;
		}else{
			picListLayout.setVisibility(View.GONE);
		}
		return visible;
	}
	
	/**
	 * isOnChange decides whether the dialog can be cancelled; defaultPosition and the item list go
	 * to CategoryPickCallback.
	 */
	final void showCategoryPicker(List<BaseArticleCategory> categories, int defaultPosition, boolean isOnChange){
		ArrayList<String> items = new ArrayList<String>();
		if(categories != null){
			for(int i=0;i<categories.size();i++){
				items.add(categories.get(i).CategoryName);
			}
		}
		com.common.ui.dialog.PickerDialog dialog = new com.common.ui.dialog.PickerDialog(this);
		dialog.setCancelable(isOnChange);
		dialog.setTitle("请选择发帖版块")
		.setItems(items)
		.setOnPickListener(new CategoryPickCallback(this, items, defaultPosition, dialog)).show();
	}

	final void openImageSelector()
	{
		Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
		// whether show camera
		intent.putExtra("show_camera", true);
		// max select image amount
		intent.putExtra("max_select_count", 9);
		// select mode (multi)
		intent.putExtra("select_count_mode", 1);
		// default select images (support array list)
		if(picPaths != null && picPaths.size() > 0){
			intent.putExtra("default_list", picPaths);
		}
		startActivityForResult(intent, 100);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.plate_name_tv:
			if(categories.size() > 0){
				// Opens the picker at position 1 once categories are loaded; otherwise they are
				// requested first.
				showCategoryPicker(categories, 1, true);
			}else{
				loadCategories(true, true);
			}
			break;
		case R.id.dynamic_scope_tv:
			scopeFriendsOnly = !scopeFriendsOnly;
			updateScopeLabel();
			break;
		case R.id.dynamic_location_tv:
			String place = locationText.getText().toString();
			Intent intent = new Intent(activity, LocationListActivity.class);
			intent.putExtra("place", place);
			activity.startActivityForResult(intent, REQUEST_LOCATION);
			break;
		case R.id.from_camera_iv:
			// The camera opens only when no pictures exist yet; otherwise the click just toggles
			// the picture strip.
			if(!updatePicListVisibility(false)){
				if(picPaths.size() >= 9){
					ToastUtils.show(activity, String.format(activity.getString(R.string.dynamic_max_pic_limit_label), 9));
					return;
				}
				// The photo is written under the image directory with a new file name, and its
				// path comes back in onActivityResult under PhotoPicker.requestCamera.
				PhotoPicker.startCameraWithPath(activity, FileUtils.getImageDir() + File.separator + FileUtils.newFileName() + ".jpg");
			}
			break;
		case R.id.from_gallery_iv:
			emojiPanel.hide();
			if(!updatePicListVisibility(false)){
				openImageSelector();
			}
			break;
		case R.id.from_at_iv:
			Intent atIntent = new Intent(activity, FriendListActivity.class);
			atIntent.putExtra("select_mode", true);
			atIntent.putExtra("from", 1);
			activity.startActivityForResult(atIntent, REQUEST_AT);
			break;
		case R.id.from_topic_iv:
			Intent topicIntent = new Intent(activity, TopicListActivity.class);
			topicIntent.putExtra("get_topic", true);
			activity.startActivityForResult(topicIntent, REQUEST_TOPIC);
			break;
		case R.id.from_face_iv:
			// 表情显示，图片区隐藏
			picListLayout.setVisibility(View.GONE);
			emojiPanel.toggle();
			break;

		default:
			break;
		}
	}

	private void initViews()
	{
		// titleView, rightText and leftButton come from the base activity and may be absent, so
		// each is checked first.
		if(titleView != null){
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(activity.getString(R.string.dn_send_theme_article_label));
		}
		if(rightText != null){
			rightText.setVisibility(View.VISIBLE);
			rightText.setText(activity.getString(R.string.dn_send_article_label));
			// The right-hand text is labelled as the send action; its click goes to
			// DraftClickListener.
			rightText.setOnClickListener(new DraftClickListener(this));
		}
		if(leftButton != null){
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(new CloseClickListener(this));
		}
		plateNameText = (TextView)findViewById(R.id.plate_name_tv);
		plateNameText.setOnClickListener(this);
		
		titleEdit = (EditText)findViewById(R.id.title_et);
		contentEdit = (EditText)findViewById(R.id.content_et);
		scopeText = (TextView)findViewById(R.id.dynamic_scope_tv);
		// Scope and location controls are hidden, but their values are still read when the article
		// is sent.
		scopeText.setVisibility(View.GONE);
		updateScopeLabel();
		scopeText.setOnClickListener(this);
		locationText = (TextView)findViewById(R.id.dynamic_location_tv);
		locationText.setVisibility(View.GONE);
		locationText.setOnClickListener(this);
		findViewById(R.id.from_gallery_iv).setVisibility(View.VISIBLE);
		findViewById(R.id.from_camera_iv).setOnClickListener(this);
		findViewById(R.id.from_gallery_iv).setOnClickListener(this);
		picCountText = (TextView)findViewById(R.id.pic_count_tv);
		picListLayout = (LinearLayout)findViewById(R.id.dynamic_pics_ll2);
		picListView = (HorizontalListView)findViewById(R.id.dynamic_pics_hlv);
		picGridView = (GridView)findViewById(R.id.dynamic_pics_gv);
		
		findViewById(R.id.from_at_iv).setOnClickListener(this);
		findViewById(R.id.from_topic_iv).setOnClickListener(this);
		
		// 图片大小为宽度(屏幕宽，减去左右边)的1/4
		picSize = (DisplayUtils.getScreenWidth(activity) - 2 * ResourceUtils2.dpToPx(activity, 10.0F)) / 4;
		picListView.getLayoutParams().height = picSize;
		picListView.setOnItemClickListener(new ImageItemClickListener(this));
		picAdapter = new PicGridAdapter(activity, picPaths);
		picAdapter.setGridWidth(picSize);
		picAdapter.setDeleteListener(new ImageRemoveListener(this));
		picListView.setAdapter(picAdapter);
		
		emojiPanel = (EmojiPanelView)findViewById(R.id.emoji_panel_view);
		emojiPanel.setInputEditText(contentEdit);
		findViewById(R.id.from_face_iv).setOnClickListener(this);

		titleEdit.setOnFocusChangeListener(new FocusChangeListener(this));
		
		titleEdit.setOnClickListener(new EmojiHideClickListener(this));
		
        contentEdit.setOnFocusChangeListener(new EmojiFocusListener(this));
	}
	
	private void updatePicGridLayout(){
		int size = picPaths.size();
		// One column is kept for each picture plus one more; 3 pictures give 4 columns and a width
		// of 4 * picSize.
		int width = picSize * (size + 1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, picSize);
		picGridView.setLayoutParams(params);
		picGridView.setColumnWidth(picSize);
		picGridView.setHorizontalSpacing(5);
		picGridView.setStretchMode(GridView.NO_STRETCH);
		picGridView.setNumColumns(size + 1);
	}
	
	private void updateScopeLabel()
	{
		if (scopeFriendsOnly)
			scopeText.setText(activity.getString(R.string.scope_friend_label));
		else
			scopeText.setText(activity.getString(R.string.scope_public_label));
	}

	/**
	 * Accepts 5 to 9999 characters inclusive; it is only checked when no pictures are attached.
	 */
	private boolean validateContent()
	{
		String content = contentEdit.getText().toString();
		if (content.length() < 5)
		{
			ToastUtils.show(activity, activity.getString(R.string.invalid_content_text_length_label));
			return false;
		}
		if (content.length() > 9999)
		{
			ToastUtils.show(activity, activity.getString(R.string.invalid_content_text_length_label));
			return false;
		}

		return true;
	}
	
    /**
     * A picture counts as a GIF by its extension, ignoring case; the first GIF over 1 MiB (1048576
     * bytes) stops the check and opens the retry dialog with code 0.
     */
    private boolean checkGifSizes() {
        boolean b = true;
        StringBuffer sb = new StringBuffer();
        sb.append("动图");
        for (String path : picPaths) {
            if (path != null && path.lastIndexOf(".") >= 0 && path.substring(path.lastIndexOf(".")).equalsIgnoreCase(".gif") && BitmapUtils.getFileSize(path) > 1024 * 1024) {
                b = false;
                sb.append(path).append(",");
                break;
            }
        }
        if (!b) {
            sb.append("超过1MB,不能从移动设备上传，您可选择从Web端上传");
            showRetryDialog(0, sb.toString());
        }
        return b;
	}

	/**
	 * A code of 0 means no category matched; if several match, the last one wins.
	 */
	final void submitArticle()
	{
		String plateName = plateNameText.getText().toString();
		int articleCategoryCode = 0;
		for(int i=0;i<categories.size();i++){
			if(plateName.equals(categories.get(i).CategoryName)){
				articleCategoryCode = categories.get(i).CategoryCode;
			}
		}
		if(articleCategoryCode == 0){
			ToastUtils.show(activity, "您还未选择分类");
			return;
		}

		String title = titleEdit.getText().toString();
		if (title.length() < 1)
		{
			ToastUtils.show(activity, activity.getString(R.string.invalid_title_text_length_label));
			return;
		}
		// Titles must be 1 to 30 characters.
		if (title.length() > 30)
		{
			ToastUtils.show(activity, activity.getString(R.string.invalid_title_text_length_label));
			return;
		}
		if(picPaths.size() > 0){
			if(checkGifSizes()) {
				uploadImages();
			}
		}else{
			if (!validateContent())
				return;
			sendArticle();
		}
	}
	
	private void uploadImages(){
		// The counter is reset before any thread starts so that stale counts from an earlier
		// attempt don't satisfy onImageUploaded.
		uploadCounter.set(0);
		if(picPaths.size() > 0){
			showProgress();
			for(int i=0; i<picPaths.size();i++){
				// One thread per picture index; each runs uploadImage through PendingUploadTask.
				Thread thread = new Thread(new PendingUploadTask(this, i));
				thread.start();
			}
		}
	}

	/**
	 * Runs on an upload thread. Every early return still increments uploadCounter and calls
	 * onImageUploaded, so the count can reach the picture total even when a picture is skipped.
	 */
	void uploadImage(int position){
		if(picPaths.size() == 0){
			return;
		}
		String picPath = picPaths.get(position);
		if(picPath == null){
			uploadCounter.incrementAndGet();
			onImageUploaded();
			return;
		}
		Bitmap bitmap = null;
		String postFileName = null;
		// The suffix picks the upload name's extension: .gif and .png ignoring case keep theirs,
		// anything else, such as .JPEG or no dot, is sent as .jpg.
		String fileSuffix = picPath.lastIndexOf(".") >= 0 ? picPath.substring(picPath.lastIndexOf(".")) : "";
        if (fileSuffix.equalsIgnoreCase(".gif")) {
            postFileName = "article_img_" + (System.currentTimeMillis() / 1000) + ".gif";
            // The name becomes the user id, an underscore, then article_img_ with the current time
            // in seconds.
            postFileName = preferences.getInt(LoginUtils.userId) + "_" + postFileName;
		}else if(fileSuffix.equalsIgnoreCase(".png")){
			postFileName = "article_img_" + (System.currentTimeMillis() / 1000) + ".png";
			postFileName = preferences.getInt(LoginUtils.userId) + "_" + postFileName;
		}else{
			postFileName = "article_img_" + (System.currentTimeMillis() / 1000) + ".jpg";
			postFileName = preferences.getInt(LoginUtils.userId) + "_" + postFileName;
		}
		
		try
		{
            // GIFs are sent as raw bytes to keep their animation. Other images are decoded down to
            // the upload size limit and re-encoded.
            if (!fileSuffix.equalsIgnoreCase(".gif")){
				// 压缩图片
				bitmap = BitmapUtils.decodeSampledByMaxSize(activity, picPath, ImageUtils.getImageSizeLimit(activity, 1));
			}
		}catch(OutOfMemoryError e){
			e.printStackTrace();
			uploadCounter.incrementAndGet();
			onImageUploaded();
			return;
		}
		
		if(!fileSuffix.equalsIgnoreCase(".gif")&&bitmap==null){
			ToastUtils.show(context, "解码图片为空，上传终止");
			uploadCounter.incrementAndGet();
			onImageUploaded();
			return;
		}

		MultipartEntity multipart = new MultipartEntity();
        if (fileSuffix.equalsIgnoreCase(".gif")) {
            // GIF bytes are read with a cap of 1048576 bytes, the same limit checkGifSizes
            // enforces.
            byte[] bytes = BitmapUtils.readBytes(picPath, 1048576L);
            multipart.addPart("file", bytes, postFileName);
        } else {
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			if(fileSuffix.equalsIgnoreCase(".png")){
				// PNG keeps its format; everything else is re-encoded as JPEG at quality 100.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			}else{
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			}
			multipart.addPart("file", stream.toByteArray(), postFileName);
			if(stream != null){
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if(bitmap != null){
			// The bitmap is recycled once its bytes are in the multipart body, since each thread
			// decodes a full image.
			bitmap.recycle();
			bitmap = null;
		}
		
		String postFileUrl = HttpClientApi.apiUrl("/api/Articles/FileUploadV2");
		Type type = new FileOptionModelType(this).getType();
		com.android.volley.RequestQueue queue = RequestManager.getRequestQueue();
        // Method code 1 is a POST in Volley; the response listener gets the picture's position.
        TypedRequest<BaseModel<BaseFileOption>> request = new SignedRequest(
                this,
                1,
                postFileUrl,
                type,
                new UploadResponseListener(this, position),
                new UploadErrorListener(this),
                activity);
        
        request.setMultipartEntity(multipart);
		// 60-second timeout with no retries, so a failed upload is reported once and left to the
		// retry dialog.
		request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60 * 1000, 0, 1.0F));
		queue.add(request);
	}

	final void onImageUploaded() {
		// Goes on only when the counter equals the picture count, resetting it to 0 in the same
		// step. With 3 pictures, the first two calls show a toast and return; the third sees 3 and
		// continues.
		if(!uploadCounter.compareAndSet(picPaths.size(), 0)){
			ToastUtils.show(context, "图片还未上传完成");
			return;
		}
		hideProgress();
		BaseFileOption model = null;
		StringBuffer sb = new StringBuffer();
		sb.append("");
		boolean isUploaded = true;
		for(int i=0;i<picPaths.size();i++){
			 // Results are keyed by path, so a missing entry marks that picture, counted from 1,
			 // as failed.
			 model = this.uploadedFiles.get(picPaths.get(i));
			 String message = null;
			 if(model != null){
				 message = model.Url;
			 }else{
				 isUploaded = false;
				 sb.append("第").append( i + 1).append("张、");
			 }
			 ToastUtils.show(context, "图片 " + (i + 1) + "上传状态:" + (message != null) + " " + message);
		}
		uploadCounter.set(0);
		if(!isUploaded){
			sb.append("图片上传失败，请点击确定继续上传失败的图片");
			// Retry dialog code 1 covers failed uploads; the article is not sent.
			showRetryDialog(1, sb.toString());
			return;
		}
		this.sendArticle();
	}
	
	private void sendArticle()
	{
		// 发表文章的版块ID
		String plateName = plateNameText.getText().toString();
		// The category lookup is repeated because this method is also reached from
		// onImageUploaded; the index of the last match goes to the submit listener.
		int articleCategoryId = 0;
		int index = 0;
		for(int i=0;i<categories.size();i++){
			if(plateName.equals(categories.get(i).CategoryName)){
				articleCategoryId = categories.get(i).CategoryCode;
				index = i;
			}
		}
		if(articleCategoryId == 0){
			ToastUtils.show(activity, "您还未选择分类");
			return;
		}
		final int categoryCode = articleCategoryId;
		final int categoryIndex = index;
		String tempSendUrl = "/api/Articles/Send";
		String sendUrl = SignedUrlBuilder.identity(activity, tempSendUrl);	
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Title", titleEdit.getText().toString());
			jobj.put("content", contentEdit.getText().toString());
			// 1 means friends only, 0 public.
			jobj.put("scope", (scopeFriendsOnly ? 1 : 0));
			String location = locationText.getText().toString();
			// An empty field or either placeholder label is sent as an empty location.
			if("".equals(location) || activity.getString(R.string.dn_location_label).equals(location) || activity.getString(R.string.dn_never_show_location_label).equals(location)){
				jobj.put("location", "");
			}else{
				jobj.put("location", location);
			}
			jobj.put("articleCategoryCode", articleCategoryId);
			JSONArray Pics = new JSONArray();
			for(int i=0;i<picPaths.size();i++){
				// Only pictures that have an upload result are added to Pics.
				BaseFileOption model = uploadedFiles.get(picPaths.get(i));
				if(model != null){
					JSONObject object = new JSONObject();
					object.put("Url", model.Url);
					object.put("Width", model.Width);
					object.put("Height", model.Height);
					object.put("Size", model.Size);
					Pics.put(object);
				}
			}
			jobj.put("Pics", Pics);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		ToastUtils.show(context, "jobj:"+jobj.toString());
		showProgress();
    	
    	Type type = new ArticleModelType(this).getType();
		// The progress dialog is handed to the request, and ArticleSubmitListener receives the
		// category code and index.
		HttpClientApi.postRaw(activity, HttpClientApi.apiUrl(sendUrl), jobj.toString(), type, new ArticleSubmitListener(this, categoryCode, categoryIndex), null, progressDialog);
	}
	
	private void showProgress(){
		// Posted to the UI thread because the upload threads call these methods.
		activity.runOnUiThread(new ShowProgressRunnable(this));
	}
	
	final void hideProgress(){
		activity.runOnUiThread(new DismissProgressRunnable(this));
	}
	
	/**
	 * Does nothing once the activity is finishing; uiCode is 0 for an oversized GIF and 1 for
	 * failed uploads.
	 */
	private void showRetryDialog(final int uiCode, final String text){
		if(activity  == null || activity.isFinishing()){
			return;
		}
		activity.runOnUiThread(new ConfirmDialogRunnable(this, text, uiCode));
	}

	public void loadCategories(final boolean isOnChange, boolean isPicker) {
		String tempBasicsUrl = "/api/Articles/ArticleCategories";
		String url = SignedUrlBuilder.identity(activity, tempBasicsUrl);
		// 添加分类请求
		url = url + "?section=" + sectionCode;
		Type type = new CategoryListModelType(this).getType();
		// isPicker is forwarded to BaseCategoryListener with the parsed list.
		HttpClientApi.getApi(activity, url, null, type, new BaseCategoryListener(this, isPicker), null, null);
	}

	class Draft{
		public String sectionCode;
		public String title;
		public boolean pictures;
		public int content;
	}
	
}
