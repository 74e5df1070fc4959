/*
 * Static helpers that collect a reply to an article or a dynamic entry, in either a bottom
 * PopupWindow or a bottom AlertDialog, and post it to the server. The show methods build the view
 * and attach this package's listener classes, which call sendArticleReply or sendDynamicReply.
 * Those methods show a LoadingDialog and post JSON whose answer reaches ArticleReplyListener or
 * DynamicReplyListener. The three static dialog fields are shared with those listeners. Each show
 * or send overwrites one of them, and the listeners dismiss whatever they hold, so only the latest
 * dialog of each kind is reachable.
 */
package com.nornetia.fo.dynamic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.KeyboardUtils;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.dna.widgets.LoadingDialog;

import java.lang.reflect.Type;
import java.security.InvalidParameterException;

public class ReplyDialogs {
    public final static String LOG_TAG = ReplyDialogs.class.getName();

    /**
     * These are the replyType values; any other value shows the UI but never sends anything.
     */
    public final static int TYPE_ARTICLE = 1;
    public final static int TYPE_DYNAMIC = 2;
    /**
     * Replaced on every send and dismissed by the reply response listeners.
     */
    static LoadingDialog loadingDialog = null;
    /**
     * Set by showReplyDialog; dismissed by the OK listener for unknown types and by the response
     * listeners.
     */
    static AlertDialog replyDialog = null;
    /**
     * Set by showReplyPopup and dismissed by the popup's cancel and send listeners.
     */
    static PopupWindow replyPopup;


    /**
     * Shows the reply popup at the bottom of the activity window with the keyboard up. ctx must be
     * an Activity. articleId, dynamicReplyId and replyId are held only by the send listener until
     * the user taps send.
     */
    public static void showReplyPopup(Context ctx, final int replyType,
                                      final int articleId, final int dynamicReplyId,
                                      final int replyId, String replyName,
                                      boolean atName,
                                      final ReplyCallback callback) {


        final View replyView = LayoutInflater.from(ctx).inflate(R.layout.reply_action_popup_layout, null);
        final EditText contentEditText = (EditText) replyView.findViewById(R.id.reply_content_et);
        final TextView replyTv = (TextView) replyView.findViewById(R.id.reply_ok);
        // The send button starts disabled; in this code, only the ReplyTextWatcher attached below
        // receives it.
        replyTv.setEnabled(false);
        final LinearLayout picsLayout = (LinearLayout) replyView.findViewById(R.id.dynamic_pics_ll);
        final ImageView galleryIv = (ImageView) replyView.findViewById(R.id.from_gallery_iv);
        // Dynamic replies hide both the gallery icon and the picture row. For other types the icon
        // shows and the row keeps its layout visibility.
        if (replyType == TYPE_DYNAMIC) {
            galleryIv.setVisibility(View.GONE);
            picsLayout.setVisibility(View.GONE);
            // With atName and a non-empty name, the field is prefilled with a reply prefix, the
            // name and ': ', and the cursor goes after it. Otherwise the name only appears in the
            // hint, and a null name leaves the hint prefix alone.
            if (atName && replyName != null && !"".equals(replyName)) {
                StringBuffer sb = new StringBuffer();
                sb.append("回复@").append(replyName).append(": ");
                contentEditText.setText(sb.toString());
                contentEditText.setSelection(sb.length());
            } else {
                contentEditText.setHint("回复:" + (replyName == null ? "" : replyName));
            }
        } else {
            galleryIv.setVisibility(View.VISIBLE);
        }

        contentEditText.addTextChangedListener(new ReplyTextWatcher(replyTv));
        replyTv.setOnClickListener(new PopupReplyOkListener(ctx, contentEditText, replyType, callback,
                articleId, replyId, dynamicReplyId));

        galleryIv.setOnClickListener(new GalleryToggleListener(ctx, contentEditText, picsLayout));
        // Taps on the root view that no child consumes hide the keyboard and close the popup.
        replyView.setOnClickListener(new PopupCancelListener(ctx, contentEditText));

        // The last argument makes the popup focusable, so its EditText can take input.
        replyPopup = new PopupWindow(replyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        replyPopup.setOutsideTouchable(true);
        replyPopup.setAnimationStyle(R.style.BottomPopupAnimation);
        // An empty BitmapDrawable background lets the popup react to outside touches and the back
        // key, which PopupWindow needs a background for on older platform versions.
        replyPopup.setBackgroundDrawable(new BitmapDrawable());
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The popup is already created and stored in replyPopup before this check, so a
        // non-Activity ctx throws only after that; a finishing activity gets no popup and no
        // error.
        if (ctx instanceof Activity) {
            if (!((Activity) ctx).isFinishing()) {
                replyPopup.showAtLocation(((Activity) ctx).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                contentEditText.requestFocus();
            }
        } else {
            throw new InvalidParameterException("ctx需要是Activity的子类");
        }
    }


    /**
     * Shows the reply dialog as a full-width sheet at the bottom of the screen, asks for the
     * keyboard on its text field, and hides the keyboard again on dismiss.
     */
    public static void showReplyDialog(final Context ctx, final int replyType,
                                       final int articleId, final int dynamicReplyId,
                                       final int replyId,
                                       String replyName,
                                       boolean atName,
                                       final ReplyCallback callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.reply_action_layout, null);
        final EditText contentEditText = (EditText) view.findViewById(R.id.reply_content_et);
        // Unlike the popup, the dialog prefills a plain '@name: ' for any replyType and sets no
        // hint.
        if (atName && replyName != null && !"".equals(replyName)) {
            StringBuffer sb = new StringBuffer();
            sb.append("@").append(replyName).append(": ");
            contentEditText.setText(sb.toString());
            contentEditText.setSelection(sb.length());
        }
        KeyboardUtils.showKeyboard(ctx, contentEditText);
        Button okButton = (Button) view.findViewById(R.id.reply_ok);
        okButton.setOnClickListener(new ReplyDialogOkListener(ctx, replyType, callback, articleId,
                replyId, contentEditText, dynamicReplyId));

        builder.setView(view);
        // The dialog is stored in the shared field so that ReplyDialogOkListener and the response
        // listeners can dismiss it.
        replyDialog = builder.create();
        replyDialog.show();
        Window window = replyDialog.getWindow();
        // Zero decor padding together with the attributes below lets the content reach the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        // full width, anchored at the bottom of the screen
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        replyDialog.setOnDismissListener(new ReplyDismissListener(ctx));
    }

    /**
     * Receives a successful reply: replyId is the id given to the show method, and newComment is
     * the server's ReturnObject.
     */
    public interface ReplyCallback {
        public void onReplied(int replyType, int replyId,
                              BaseComment newComment);
    }

    /**
     * Posts an article reply, passing the path through SignedUrlBuilder.identity and then
     * HttpClientApi.apiUrl. replyId is not in the body; it only travels to the response listener.
     */
    static void sendArticleReply(Context ctx, ReplyCallback callback, int replyType, int articleId, int replyId, String content) {
        String url = "/api/Articles/ArticleReply";
        url = SignedUrlBuilder.identity(ctx, url);

        Type type = new ArticleReplyResultType().getType();
        JsonObject jobj = new JsonObject();
        jobj.addProperty("ArticleId", articleId);
        jobj.addProperty("Content", content);
        // ClientosCode is sent as the constant 1 in both reply bodies.
        jobj.addProperty("ClientosCode", 1);
        ToastUtils.log(LOG_TAG, "jobj:" + jobj.toString());
        // A new LoadingDialog replaces the shared field before the request, and the same instance
        // is handed to postRaw.
        loadingDialog = new LoadingDialog(ctx);
        loadingDialog.show();
        HttpClientApi.postRaw(ctx, HttpClientApi.apiUrl(url),
                jobj.toString(), type, new ArticleReplyListener(ctx, callback, replyType, replyId), null, loadingDialog);
    }

    /**
     * Posts a dynamic reply to its own path, with the same signing and body shape as
     * sendArticleReply plus a replyId field.
     */
    static void sendDynamicReply(Context ctx, ReplyCallback callback, int replyType, int articleId, int dynamicReplyId, int replyId, String content) {
        String url = "/api/Dynamic/Reply";
        url = SignedUrlBuilder.identity(ctx, url);

        Type type = new DynamicReplyResultType().getType();
        JsonObject jobj = new JsonObject();
        jobj.addProperty("ArticleId", articleId);
        // The body's replyId field carries dynamicReplyId, while the method's replyId parameter
        // only goes to DynamicReplyListener for the callback.
        jobj.addProperty("replyId", dynamicReplyId);
        jobj.addProperty("Content", content);
        jobj.addProperty("ClientosCode", 1);
        ToastUtils.log(LOG_TAG, "jobj:" + jobj.toString());
        loadingDialog = new LoadingDialog(ctx);
        loadingDialog.show();
        HttpClientApi.postRaw(ctx, HttpClientApi.apiUrl(url),
                jobj.toString(), type, new DynamicReplyListener(ctx, callback, replyType, replyId), null, loadingDialog);
    }
}
