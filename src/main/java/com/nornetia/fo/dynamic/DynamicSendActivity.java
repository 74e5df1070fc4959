/*
 * Lets the user write a post with a title, body text, up to nine pictures, a category and a
 * location, and send it to the server. onCreate restores the stored draft and requests the
 * category list, and releasing the back key stores the draft again. submitArticle checks the
 * category and title, then either checks the body length and posts at once, or checks GIF sizes
 * and starts one upload thread per picture. uploadCount counts finished uploads, and uploadedFiles
 * maps each local path to the server's file record. onUploadFinished waits until the count reaches
 * the number of pictures, and sendArticle only runs when every path has a record.
 */
package com.nornetia.fo.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.dynamic.adapter.PicGridAdapter;
import com.nornetia.fo.dynamic.editor.DynamicHistoryStore;
import com.nornetia.fo.dynamic.model.AttachmentInfo;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.nornetia.fo.main.BaseActivity;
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
import java.io.IOException;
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
 * Also the click listener for the plate, topic, @, gallery, camera, emoji, location and scope
 * views registered in initViews.
 */
public class DynamicSendActivity extends BaseActivity implements View.OnClickListener {
    EmojiPanelView emojiPanel;
    EditText contentEdit;
    private TextView picCountView;
    private LinearLayout picsLayout;
    private HorizontalListView picsListView;
    private GridView picsGridView;
    TextView plateNameView;
    private EditText titleEdit;
    private TextView scopeView;
    /**
     * Toggled by the scope view and sent as scope 1 when true, 0 when false.
     */
    private boolean friendsOnly;
    /**
     * Side length in pixels of one picture cell, computed once in initViews and used for the strip
     * height, the adapter's cell width and the grid's columns.
     */
    private int picSize;
    /**
     * Read from the "section_code" extra, -1 when absent, and appended as the section query
     * parameter when loading categories.
     */
    private int sectionCode;

    public static final int REQUEST_TOPIC = 13;
    public static final int REQUEST_AT = 14;
    public static final int REQUEST_PLACE = 15;
    private TextView locationView;
    private int draftId;
    /**
     * Passed to saveDraft as its discard flag on back, so true stores an empty record instead of
     * the current text and pictures.
     */
    boolean keepDraft;

    PicGridAdapter picAdapter;
    ArrayList<String> selectedPics;
    /**
     * Keyed by the local picture path, so sendArticle and onUploadFinished look up each selected
     * path's uploaded URL, size and dimensions here.
     */
    Map<String, BaseFileOption> uploadedFiles;
    /**
     * Atomic because uploads run on separate threads started by uploadPics; every picture,
     * uploaded or failed, must add one before onUploadFinished moves on.
     */
    AtomicInteger uploadCount = new AtomicInteger(0);
    /**
     * Filled by the category callback; both submitArticle and sendArticle match the plate label
     * against CategoryName here to find the code.
     */
    List<BaseArticleCategory> categories = new ArrayList<BaseArticleCategory>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_send_layout);
        setGestureEnabled(false);
        selectedPics = new ArrayList<String>();
        uploadedFiles = new HashMap<String, BaseFileOption>();
        // Must be read before loadCategories, which puts it in the request URL.
        sectionCode = getIntent().getIntExtra("section_code", -1);
        initViews();
        // Runs after initViews because it writes into the edit texts, the adapter and the count
        // badge created there.
        restoreDraft();
        loadCategories(true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_TOPIC) {
                if (data != null) {
                    String topic = data.getStringExtra("topic");
                    int start = contentEdit.getSelectionStart();
                    // The topic is wrapped in hash marks and inserted at the cursor, so a topic
                    // "abc" typed mid-text becomes "#abc#" at that position.
                    contentEdit.getText().insert(start, "#" + topic + "#");
                }
            }
            else if (requestCode == REQUEST_AT) {
                if (data != null) {
                    String at = data.getStringExtra("at");
                    int start = contentEdit.getSelectionStart();
                    contentEdit.getText().insert(start, at);
                }
            }
            else if (requestCode == REQUEST_PLACE) {
                if (data != null) {
                    String place = data.getStringExtra("place");
                    locationView.setText(place);
                }
            }
            // the photo taken with the camera started in onClick (from_camera_iv)
            else if (requestCode == PhotoPicker.requestCamera) {
                // The camera appends one path to the current picks, while the selector result
                // below replaces the whole list.
                selectedPics.add(PhotoPicker.resolveResultPath(activity, false, requestCode, data));
                // The grid is resized before the adapter refresh so the new column count is in
                // place when cells are redrawn.
                updateGridLayout();
                picAdapter.notifyDataSetChanged();
                updatePicCount();
                updatePicsVisibility(true);
            }
            // result of the multi image selector started in openImagePicker()
            if (requestCode == 100){
                selectedPics.clear();
                // Replacing rather than appending is correct because the selector was started with
                // the current picks as its default_list.
                selectedPics.addAll(data.getStringArrayListExtra("select_result"));

                updateGridLayout();
                picAdapter.notifyDataSetChanged();
                updatePicCount();
                updatePicsVisibility(true);
            }
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Saved before super.onKeyUp, which may close the screen.
            saveDraft(keepDraft);
        }
        return super.onKeyUp(keyCode, event);
    }

    private void restoreDraft() {
        // The draft stores the title in text, the body in label and the picture paths in items,
        // the same fields saveDraft writes.
        AttachmentInfo article = DynamicHistoryStore.loadArticleHistory(activity);
        if (article != null) {
            String title = article.text;
            if (title != null && title.length() > 0) {
                titleEdit.setText(article.text);
                // Moves the cursor to the end of the restored title.
                titleEdit.setSelection(title.length());
            }
            contentEdit.setText(article.label);
            if (article.items != null) {
                selectedPics.clear();
                selectedPics.addAll(article.items);
                picAdapter.notifyDataSetChanged();
                updatePicCount();
                // Forces the strip open so restored pictures are visible at once.
                updatePicsVisibility(true);
            }
        }
    }

    void saveDraft(boolean discard) {
        AttachmentInfo attachmentInfo = new AttachmentInfo();
        // With discard true the record is saved with its fields left at their defaults, replacing
        // any earlier draft.
        if (!discard) {
            String title = titleEdit.getText().toString();
            String content = contentEdit.getText().toString();
            attachmentInfo.code = draftId;
            attachmentInfo.text = title;
            attachmentInfo.label = content;
            // The live list is stored, not a copy.
            attachmentInfo.items = selectedPics;
        }
        DynamicHistoryStore.saveArticleHistory(activity, attachmentInfo);
    }

    final void updatePicCount() {
        if (selectedPics.size() > 0) {
            picCountView.setVisibility(View.VISIBLE);
            // The badge shows the number of picks, e.g. "3"; with none it is removed from layout
            // instead of showing "0".
            picCountView.setText(""+selectedPics.size());
        } else {
            picCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true whenever there is at least one picture; with forceShow false a visible strip is
     * hidden, so the gallery and camera buttons toggle the strip and only open a picker when the
     * list is empty.
     */
    private boolean updatePicsVisibility(boolean forceShow) {
        boolean isHeader = false;

        if (selectedPics.size() > 0) {
            if (picsLayout.isShown() && !forceShow) {
                picsLayout.setVisibility(View.GONE);
            }else{
                picsLayout.setVisibility(View.VISIBLE);
            }
            isHeader = true;
        } else {
            picsLayout.setVisibility(View.GONE);
        }
        return isHeader;
    }

    void showCategoryDialog(final int fromType) {
        ArrayList<String> items = new ArrayList<String>();

        // Names are listed in category order, so the picked index lines up with categories.
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++)
            {
                BaseArticleCategory category = categories.get(i);
                items.add(category.CategoryName);
            }
        }

        final ArrayList<String> distinctItems = items;
        final com.common.ui.dialog.PickerDialog listDialog = new com.common.ui.dialog.PickerDialog(this);
        listDialog.setTitle("请选择发帖版块")
                .setItems(distinctItems)
                .setOnPickListener(new DynamicSendPickerCallback(this, distinctItems, listDialog)).show();
    }

    final void openImagePicker() {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9);
        // 设置模式 (多选)
        intent.putExtra("select_count_mode", 1);
        // 默认选择图片,回填选项(支持String ArrayList)
        if(selectedPics != null && selectedPics.size() > 0){
            // Passes the current picks so they start ticked and come back in select_result.
            intent.putExtra("default_list", selectedPics);
        }
        // Request code 100 is the one onActivityResult matches for the selector result.
        startActivityForResult(intent, 100);

    }
    /*
	 * Initialize views and widgets
	 */
    private void initViews() {
        // The action bar views come from BaseActivity and are each checked for null before use.
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(activity.getString(R.string.dn_send_theme_article_label));
        }
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(activity.getString(R.string.dn_send_article_label));
            // The right action bar text is the send button; the left button gets its own listener.
            rightText.setOnClickListener(new DynamicSendClickListener(this));
        }

        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new SendClickListener(this));
        }

		plateNameView = (TextView) findViewById(R.id.plate_name_tv);
		plateNameView.setOnClickListener(this);
		titleEdit = (EditText) findViewById(R.id.title_et);
		contentEdit = (EditText) findViewById(R.id.content_et);

        // scope toggle, hidden for now
        scopeView = (TextView) findViewById(R.id.dynamic_scope_tv);
        // updateScopeText still runs so the hidden view holds the label matching friendsOnly.
        scopeView.setVisibility(View.GONE);
        updateScopeText();
        scopeView.setOnClickListener(this);

        locationView = (TextView) findViewById(R.id.dynamic_location_tv);
        // Hidden, but sendArticle still reads its text as the location.
        locationView.setVisibility(View.GONE);
        locationView.setOnClickListener(this);

        // set click listener to from gallery view to choose a picture to send.
        View cameraView = (View) findViewById(R.id.from_gallery_iv);
        cameraView.setVisibility(View.VISIBLE);
        findViewById(R.id.from_camera_iv).setOnClickListener(this);

        findViewById(R.id.from_gallery_iv).setOnClickListener(this);
        picCountView = (TextView) findViewById(R.id.pic_count_tv);

        picsLayout = (LinearLayout) findViewById(R.id.dynamic_pics_ll2);
        picsListView = (HorizontalListView)findViewById(R.id.dynamic_pics_hlv);
        picsGridView = (GridView)findViewById(R.id.dynamic_pics_gv);

        findViewById(R.id.from_at_iv).setOnClickListener(this);
        findViewById(R.id.from_topic_iv).setOnClickListener(this);

        // four pictures per screen width, minus the side padding
        picSize = (DisplayUtils.getScreenWidth(activity)
                - ResourceUtils2.dpToPx(activity, 10) * 2)
                / 4;

        picsListView.getLayoutParams().height = picSize;
        // The strip shows the pictures; the grid view is only resized by updateGridLayout.
        picsListView.setOnItemClickListener(new PicturePreviewClickListener(this));
        // The adapter holds the same list object as selectedPics, so it sees in-place changes.
        picAdapter = new PicGridAdapter(activity, selectedPics);
        picAdapter.setGridWidth(picSize);
        picAdapter.setDeleteListener(new PictureChangeListener(this));

        picsListView.setAdapter(picAdapter);
        emojiPanel = (EmojiPanelView) findViewById(R.id.emoji_panel_view);
        // Emoji picked in the panel go into the body text.
        emojiPanel.setInputEditText(contentEdit);
        findViewById(R.id.from_face_iv).setOnClickListener(this);
        titleEdit.setOnFocusChangeListener(new EditorFocusListener(this));
        titleEdit.setOnClickListener(new EditorClickListener(this));
        contentEdit.setOnFocusChangeListener(new TitleFocusListener(this));

    }
    /**
     * 更新选择的图片
     */
    private void updateGridLayout() {
        int length = selectedPics.size();
        int maxSize = picSize;

        // The grid is made one cell wider than the number of pictures, e.g. three pictures at 255
        // px give a 1020 px width and four columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((maxSize*(length+1)), picSize);
        picsGridView.setLayoutParams(params);
        picsGridView.setColumnWidth(picSize);
        picsGridView.setHorizontalSpacing(5);
        // NO_STRETCH keeps each column at exactly picSize.
        picsGridView.setStretchMode(GridView.NO_STRETCH);
        picsGridView.setNumColumns(length+1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plate_name_tv:
                // With no categories loaded yet, the list is fetched with turnPicker true and the
                // callback receives that flag.
                if (categories.size() > 0) {
                    showCategoryDialog(0);
                } else {
                    loadCategories(true, true);
                }
                break;

            case R.id.from_topic_iv:
                Intent topicIntent = new Intent(activity,
                        TopicListActivity.class);
                topicIntent.putExtra("get_topic", true);
                activity.startActivityForResult(topicIntent, REQUEST_TOPIC);
                break;
            case R.id.from_at_iv:
                Intent intent = new Intent(activity, FriendListActivity.class);
                intent.putExtra("select_mode", true);
                intent.putExtra("from", 1);
                activity.startActivityForResult(intent, REQUEST_AT);
                break;
            case R.id.from_gallery_iv:
                // The emoji panel is closed so it does not cover the pictures strip.
                emojiPanel.hide();
                if (!updatePicsVisibility(false)) {
                    openImagePicker();
                }
                break;
            case R.id.from_camera_iv:
                if (!updatePicsVisibility(false)) {
                    // Camera shots are refused once nine pictures are picked, the same limit given
                    // to the selector.
                    if (selectedPics.size() < 9) {
                        String filePath = FileUtils.getPhotoDir() + File.separator
                                + FileUtils.newFileName() + ".jpg";
                        // The target path is a new .jpg name under the photo folder; the result
                        // comes back under PhotoPicker.requestCamera.
                        PhotoPicker.startCameraWithPath(activity, filePath);
                    } else {
                        ToastUtils.showToast(activity, String.format(
                                activity.getString(R.string.dynamic_max_pic_limit_label),
                                9));
                    }
                }
                break;
            case R.id.from_face_iv:
                // Opening the emoji panel hides the pictures strip.
                picsLayout.setVisibility(View.GONE);
                emojiPanel.toggle();
                break;
            case R.id.dynamic_location_tv:
                String position = locationView.getText().toString();
                Intent intent1 = new Intent(activity,
                        LocationListActivity.class);
                // The current location text is passed so the place list receives the current
                // choice.
                intent1.putExtra("place", position);
                activity.startActivityForResult(intent1, REQUEST_PLACE);
                break;
            case R.id.dynamic_scope_tv:
                // Each tap flips between friends-only and public and relabels the view.
                friendsOnly = !friendsOnly;
                updateScopeText();
                break;
        }
    }

    private void updateScopeText() {
        if (friendsOnly) {
            scopeView.setText(activity.getString(R.string.scope_friend_label));
        } else {
            scopeView.setText(activity.getString(R.string.scope_public_label));
        }
    }

    private boolean checkContentLength() {
        boolean isSuccess = false;
        String content = contentEdit.getText().toString();

        // Accepts 5 to 9999 characters; e.g. "abcd" (4) or 10000 characters both show the same
        // message and return false.
        if (content.length() < 5) {
            ToastUtils.showToast(activity, activity.getString(R.string.invalid_content_text_length_label));
        } else if (content.length() > 9999) {
            ToastUtils.showToast(activity, activity.getString(R.string.invalid_content_text_length_label));
        } else {
            isSuccess = true;
        }

        return isSuccess;
    }

    private boolean checkLocalPics() {
        boolean result = false;
        StringBuffer tips = new StringBuffer("动图");
        boolean isAllFine = true;
        for (String path : selectedPics) {
            if (path != null) {
                // The extension is taken from the last dot, so "a.GIF" yields ".GIF" and a path
                // with no dot yields "".
                String extension = path.lastIndexOf(".") >= 0 ? path.substring(path.lastIndexOf(".")) : "";
                if (extension.equalsIgnoreCase(".gif")) {
                    long length = BitmapUtils.getFileLength(path);
                    // Only GIFs are size checked; files over 1048576 bytes (1 MiB) fail.
                    if (length > 1048576L)
                    {
                        isAllFine = false;
                        tips.append(path).append(",");
                        // Stops at the first oversized GIF, so the message names only that path.
                        break;
                    }
                }
            }
        }
        if (isAllFine) {
            result = true;
        }else{
            tips.append("超过1MB,不能从移动设备上传，您可选择从Web端上传");
            // Message type 0 marks the oversized-GIF notice.
            showMessage(0, tips.toString());
        }
        return result;
    }

    final void submitArticle() {
        int articleCategoryCode = 0;
        String categoryName = plateNameView.getText().toString();
        // Matches the plate label against category names; if names repeat, the last match wins.
        for (int i = 0; i < categories.size(); i++) {
            if (categoryName.equals(categories.get(i).CategoryName)) {
                articleCategoryCode = categories.get(i).CategoryCode;
            }
        }
        // A code of 0 is read as no category chosen.
        if (articleCategoryCode == 0) {
            ToastUtils.showToast(activity, "您还未选择分类");
            return;
        }

        String title = titleEdit.getText().toString();
        // Titles must be 1 to 30 characters.
        if (title.length() < 1) {
            ToastUtils.showToast(activity, activity.getString(R.string.invalid_title_text_length_label));
            return;
        } else if (title.length() > 30) {
            ToastUtils.showToast(activity, activity.getString(R.string.invalid_title_text_length_label));
            return;
        }

        // With pictures, the body length check is not made here; the pictures are uploaded first
        // and sendArticle runs from onUploadFinished.
        if (selectedPics.size() > 0) {
            if (checkLocalPics())
                uploadPics();
        } else {
            if (checkContentLength())
                sendArticle();
        }
    }

    private void uploadPics() {
        // Reset so a retried submit counts from zero.
        uploadCount.set(0);
        if (selectedPics.size() > 0) {
            showProgress();
            for (int i = 0; i < selectedPics.size(); i++) {
                // Each thread gets its own index into selectedPics, so uploads run in parallel and
                // finish in any order.
                new Thread(new PendingUploadTask(this, i)).start();
            }
        }
    }

    void uploadPic(final int index) {
        // An empty list returns without counting.
        if (selectedPics.size() == 0) {
            return;
        }
        String origin = selectedPics.get(index);
        // A null path counts as finished so the total can still reach the list size.
        if (origin == null) {
            uploadCount.incrementAndGet();
            onUploadFinished();
            return;
        }
        String imgExtension = origin.lastIndexOf(".") >= 0 ? origin.substring(origin.lastIndexOf(".")) : "";
        String uploadUrl;
        if (imgExtension.equalsIgnoreCase(".gif")) {
            // The server file name is the login id, "article_img_", the time in whole seconds and
            // the extension, e.g. id 42 at 1000 s gives "42article_img_1000.gif".
            uploadUrl = preferences.getInt(LoginUtils.loginKey) + "article_img_" + System.currentTimeMillis() / 1000 + ".gif";
        } else if (imgExtension.equalsIgnoreCase(".png")) {
            uploadUrl = preferences.getInt(LoginUtils.loginKey) + "article_img_" + System.currentTimeMillis() / 1000 + ".png";
        } else {
            // Any extension other than .gif or .png, including none, is sent as .jpg.
            uploadUrl = preferences.getInt(LoginUtils.loginKey) + "article_img_" + System.currentTimeMillis() / 1000 + ".jpg";
        }
        Bitmap bm = null;
        try {
            if (!imgExtension.equalsIgnoreCase(".gif")) {
                // GIFs are not decoded so their frames survive; other images are downsampled to
                // the size limit.
                bm = BitmapUtils.decodeSampledByMaxSize(activity, origin, ImageUtils.getImageSizeLimit(activity, 1));
            }
        }catch (OutOfMemoryError error){
            error.printStackTrace();
            uploadCount.incrementAndGet();
            onUploadFinished();
            return;
        }
        if (imgExtension.equalsIgnoreCase(".gif") || bm != null) {
            //  Make the multipart req entity.
            MultipartEntity multipartEntitiy = new MultipartEntity();

            if (imgExtension.equalsIgnoreCase(".gif")) {
                // At most 1 MiB of the GIF is read.
                byte[] byteHead = BitmapUtils.readFileBytesLimited(origin, 1048576L);
                multipartEntitiy.addPart("file", byteHead, uploadUrl);
            } else {

                ByteArrayOutputStream output = new ByteArrayOutputStream();
                if (imgExtension.equalsIgnoreCase(".png")) {
                    // PNG stays PNG; all other decoded images are re-encoded as JPEG, both at
                    // quality 100.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, output);
                } else
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, output);


                multipartEntitiy.addPart("file", output.toByteArray(), uploadUrl);

                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }

            // The bitmap is freed once its bytes are in the multipart body.
            if (bm != null)
                bm.recycle();
            String uploadFileUrl = HttpClientApi.apiUrl("/api/Articles/FileUploadV2");
            Type dataType = new DynamicSendFileOptionToken(this).getType();
            com.android.volley.RequestQueue requestQueue = RequestManager.getRequestQueue();
            // Method 1 is Volley's POST; the success callback gets this picture's index.
            TypedRequest<BaseModel<BaseFileOption>> uploadfileRequest = new DynamicSendRequest(
                    this, 1, uploadFileUrl, dataType, new DynamicSendUploadCallback(this,
                    index), new DynamicSendErrorListener(this), activity);
            uploadfileRequest.setMultipartEntity(multipartEntitiy);
            // 60-second timeout with no retries.
            uploadfileRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 0, 1.0f));
            requestQueue.add(uploadfileRequest);

        } else {
            // A failed decode is counted as finished so the batch can still complete.
            ToastUtils.showToast(context, "解码图片为空，上传终止");
            uploadCount.incrementAndGet();
            onUploadFinished();
        }
    }

    final void onUploadFinished() {
        // Each finishing upload calls this, and all but the last return here with a toast.
        if (uploadCount.get() < selectedPics.size()) {
            ToastUtils.showToast(context, "图片还未上传完成");
            return;
        }
        hideProgress();
        StringBuffer msg = new StringBuffer();
        msg.append("");
        boolean isSuccess = true;
        for (int i = 0; i < selectedPics.size(); i++)
        {
            String url = null;
            BaseFileOption fileOption = uploadedFiles.get(selectedPics.get(i));
            // A picture counts as failed when its path has no entry in uploadedFiles; e.g. with
            // three picks and the second missing, msg becomes "第2张、" before the closing text.
            if (fileOption == null)
            {
                isSuccess = false;
                msg.append("第").append((i + 1)).append("张、");
            }else{
                url = fileOption.Url;
            }
            ToastUtils.showToast(context, new StringBuilder().append("图片 ").append((i + 1)).append("上传状态:")
                    .append((url != null)).append(" ").append(url).toString());
        }
        // Reset before the next attempt.
        uploadCount.set(0);
        if (isSuccess == false){
            msg.append("图片上传失败，请点击确定继续上传失败的图片");
            // Message type 1 marks the upload failure notice.
            showMessage(1, msg.toString());
        } else {
            sendArticle();
        }
    }

    private void sendArticle() {
        int articleCategoryCode = 0;
        int categoryIndex = 0;
        int i = 0;
        String categoryName = plateNameView.getText().toString();
        // Same lookup as submitArticle, also keeping the matching index for the callback.
        for (i = 0; i < categories.size(); i++) {
            if (categoryName.equals(categories.get(i).CategoryName)) {
                articleCategoryCode = categories.get(i).CategoryCode;
                categoryIndex = i;
            }
        }
        if (articleCategoryCode == 0) {
            ToastUtils.showToast(activity, "您还未选择分类");
            return;
        }
        String path = "/api/Articles/Send";
        // The signed path is later turned into a full URL by apiUrl.
        path = SignedUrlBuilder.identity(activity, path);
        JSONObject jobj = new JSONObject();
        try {
            // title
            String genTitle = titleEdit.getText().toString();
            jobj.put("Title", genTitle);
            // content
            String content = contentEdit.getText().toString();
            jobj.put("content", content);
            // scope
            int scope = friendsOnly ? 1 : 0;
            jobj.put("scope", scope);
            // location
            String position = locationView.getText().toString();
            // An empty location or either placeholder label is sent as an empty string.
            if ("".equals(position) || activity.getString(R.string.dn_location_label).equals(position) || activity.getString(R.string.dn_never_show_location_label).equals(position)) {
                jobj.put("location", "");
            } else {
                jobj.put("location", position);
            }
            // Category Code
            jobj.put("articleCategoryCode", articleCategoryCode);

            JSONArray attachments = new JSONArray();
            // Attachments follow the selection order and skip any picture without an upload
            // record, so with no pictures Pics is [].
            for (i = 0; i < selectedPics.size(); i++) {
                BaseFileOption file = uploadedFiles.get(selectedPics.get(i));
                if (file != null) {
                    JSONObject object = new JSONObject();
                    object.put("Url", file.Url);
                    object.put("Width", file.Width);
                    object.put("Height", file.Height);
                    object.put("Size", file.Size);
                    attachments.put(object);
                }
            }
            jobj.put("Pics", attachments);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.showToast(context, "jobj:" + jobj.toString());
        showProgress();
        Type type = new DynamicSendArticleToken(this).getType();
        HttpClientApi.postRaw(activity, HttpClientApi.apiUrl(path), jobj.toString(), type,
                new DynamicSendArticleCallback(this, articleCategoryCode, categoryIndex), null, progressDialog);
    }

    private void showProgress() {
        // Posted to the UI thread because it is called from upload threads.
        activity.runOnUiThread(new DynamicSendShowProgressTask(this));
    }

    final void hideProgress() {
        activity.runOnUiThread(new DynamicSendDismissTask(this));
    }

    private void showMessage(final int type, final String message) {
        if (activity != null && !activity.isFinishing()) {
            // Skipped when the screen is finishing; type tells the dialog task which notice this
            // is.
            activity.runOnUiThread(new DynamicSendConfirmDialogTask(this, message, type));
        }
    }



    public void loadCategories(boolean sync, final boolean turnPicker) {
        String path = "/api/Articles/ArticleCategories";
        // The section query is added after signing the path.
        path = SignedUrlBuilder.identity(activity, path) + "?section=" + sectionCode;
        Type type = new DynamicSendCategoryListToken(this).getType();
        // turnPicker is passed to the callback, which receives the category list.
        HttpClientApi.getApi(activity, path, null, type, new DynamicSendCategoryCallback(this, turnPicker), null, null);
    }

    class PendingArticle {
        public String draftTitle;
        public String draftId;
        public int draftPicCount;
        public boolean draftContent;
    }
}
