/*
 * Binds chat messages to list rows. getMessageAt maps list positions onto the stored list from its
 * end, and getView uses it for both the current row and the previous row's time. Each bind decodes
 * the message JSON with Gson and decides whether to show a time header. It then picks one of three
 * layouts: a shared text line for types 2 to 5, an outgoing bubble when the sender is
 * currentUserId, or an incoming bubble. Bubbles show text, a sized picture (type 1), or an emoji
 * or picture (type 6), and attach click listeners, several of which call back into
 * openImageViewer.
 */
package com.nornetia.fo.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.model.ChatMessage;
import com.nornetia.fo.chat.model.ChatMessageEntry;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.nornetia.fo.chat.model.ChatRoomMemberEntry;
import com.nornetia.fo.utils.BitmapUtils;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.common.emoji.b.DensityUtil;
import com.quararex.common.emoji.b.EmojiManager;
import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.DateUtils2;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.ResourceUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChatMessageAdapter extends BaseAdapter {
    /**
     * Package-private so listeners in this package, such as AvatarClickListener, can read the
     * context and the user id when clicked.
     */
    Context context;
    /**
     * Any message whose UserId equals this value is drawn on the outgoing side.
     */
    int currentUserId;

    /**
     * The constructor and updateData replace this with the caller's own list object, so the
     * adapter reads that list directly and this initial empty list is discarded.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
    /**
     * Keyed by user id; looked up only for incoming messages, to replace the sender's name and
     * head image.
     */
    private Map<Integer, ChatRoomMember> members = new HashMap<Integer, ChatRoomMember>();
    private Gson gson = new Gson();

    /**
     * Picture limits in pixels, fixed in the constructor. maxContentWidth is the screen width
     * minus 90dp, e.g. 1080 − 270 = 810 at density 3.
     */
    private int maxContentWidth = 0, maxImageHeight = 0,
            minImageWidth = 0;
    private UserInfo userInfo;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions picOptions, avatarOptions;
    private int avatarSize;
    /**
     * The width and height returned by BitmapUtils.getEmojiSize, used to size type 6 pictures; a
     * width of 0 leaves the view at its existing size.
     */
    private int screenWidth = 0, screenHeight = 0;

    /**
     * The absolute difference is compared, so the order of the two dates does not matter.
     */
    private static final int TIME_GAP_MS = 60000; // 消息间隔为60s，则显示时间

    /**
     * Keeps the list and map by reference and computes every size limit once, so these limits stay
     * fixed for the adapter's lifetime.
     */
    public ChatMessageAdapter(Context context, int userId,
                              ArrayList<ChatMessage> messages, Map<Integer, ChatRoomMember> members) {
        this.context = context;
        this.messages = messages;
        this.members = members;
        this.currentUserId = userId;
        // The signed-in user's profile; its HeadImage replaces the head image carried in the
        // user's own messages.
        userInfo = UserInfo.getUserInfo(context);

        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        picOptions = ImageOptions.getSquareOptions();
        avatarOptions = ImageOptions.getUserPhotoOptions();

        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.default_avatar_smallest);
        maxContentWidth = DisplayUtils.getScreenWidth(context) - ResourceUtils2.dpToPx(context, 90.0F);
        maxImageHeight = context.getResources().getDimensionPixelSize(R.dimen.dn_max_chat_image_height);
        minImageWidth = context.getResources().getDimensionPixelSize(R.dimen.dn_min_chat_image_width);

        int[] sizes = BitmapUtils.getEmojiSize(context);
        screenWidth = sizes[0];
        screenHeight = sizes[1];
    }

    /**
     * Swaps both references without calling notifyDataSetChanged, so the list shows the new data
     * only after the adapter is notified.
     */
    public void updateData(ArrayList<ChatMessage> messages,
                           Map<Integer, ChatRoomMember> members) {
        this.messages = messages;
        this.members = members;
    }

    /**
     * 0 hides incoming nicknames and any other value shows them; outgoing nicknames are always
     * hidden.
     */
    private int nicknameMode;

    public void setNicknameMode(int mode) {
        nicknameMode = mode;
    }

    @Override
    public int getCount() {
        // The count equals the stored size; only the index mapping is reversed.
        return messages.size();
    }

    @Override
    public Object getItem(int arg0) {
        return getMessageAt(arg0);
    }

    // List positions run in reverse order of the stored messages
    public ChatMessage getMessageAt(int pos) {
        // For 5 stored messages, position 0 reads index 4 and position 4 reads index 0. A position
        // outside 0 to size − 1 throws IndexOutOfBoundsException.
        return messages.get(messages.size() - 1 - pos);
    }

    @Override
    public long getItemId(int arg0) {
        // Returns the same reversed index that getMessageAt reads, so an item's id is its
        // message's index in the stored list.
        return messages.size() - 1 - arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated once and its ViewHolder is stored as the tag; later binds reuse both.
        // Because rows are reused, each branch below sets the visibility of every view it depends
        // on.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final ChatMessage message = getMessageAt(position);
        if (null != message) {
            ChatMessageEntry messageEntity = null;
            // A parse failure is only logged and leaves messageEntity null. Types 2 to 5 then show
            // null text, and the bubble branches skip all content binding.
            try {
                messageEntity = gson.fromJson(message.getJsonContent(),
                        ChatMessageEntry.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The header always shows at position 0. At later positions it shows when this message
            // and the one at position − 1 are more than TIME_GAP_MS apart, or when either date
            // fails to parse. For example, 10:00:00 and 10:00:45 differ by 45000 ms, so the header
            // is hidden; 10:00:00 and 10:02:00 differ by 120000 ms, so it shows.
            if (position > 0) {
                // Both dates use the pattern yyyy-MM-dd'T'HH:mm:ssZ; a null from either parse
                // falls to the branch that shows the header.
                Date currentDate = DateUtils2.parseDate(message.CreateDate,
                        "yyyy-MM-dd'T'HH:mm:ssZ");
                Date lastDate = DateUtils2.parseDate(getMessageAt(position - 1).CreateDate,
                        "yyyy-MM-dd'T'HH:mm:ssZ");
                if (null != currentDate && null != lastDate) {
                    if (Math.abs(currentDate.getTime() - lastDate.getTime()) > TIME_GAP_MS) {
                        vh.updateTimeText.setVisibility(View.VISIBLE);
                        vh.updateTimeText.setText(DateUtils2.getRelativeDateTime(message.CreateDate));
                    } else {
                        vh.updateTimeText.setVisibility(View.GONE);
                    }
                } else {
                    vh.updateTimeText.setVisibility(View.VISIBLE);
                    vh.updateTimeText.setText(DateUtils2.getRelativeDateTime(message.CreateDate));
                }
            } else {
                vh.updateTimeText.setVisibility(View.VISIBLE);
                vh.updateTimeText.setText(DateUtils2.getRelativeDateTime(message.CreateDate));
            }

            // Types 2 to 5 use the commonMessage line with both bubbles hidden; every other type
            // becomes a bubble on the sender's side.
            switch (message.ChatMessageTypeCode) {
                case 2:
                case 3:
                case 4:
                case 5:
                    vh.ingoingLayout.setVisibility(View.GONE);
                    vh.outgoingLayout.setVisibility(View.GONE);
                    vh.commonMessage.setVisibility(View.VISIBLE);
                    vh.commonMessage.setText(messageEntity != null ? messageEntity.Message : null);
                    break;
                default:
                    vh.commonMessage.setVisibility(View.GONE);
                    // Ownership is decided only by comparing UserId with currentUserId.
                    if (message.UserId == currentUserId) {
                        vh.ingoingLayout.setVisibility(View.GONE);
                        vh.outgoingLayout.setVisibility(View.VISIBLE);
                        if (messageEntity != null) {
                            // When the stored profile has a non-null HeadImage, it replaces the
                            // head image carried in the message.
                            String headImage = messageEntity.HeadImg;
                            if (userInfo != null && userInfo.HeadImage != null) {
                                headImage = userInfo.HeadImage;
                            }
                            // The tag holds the last head image requested for this view, so a
                            // recycled row with the same image skips the reload. The loader
                            // receives the quality-4 file name, while the tag keeps the raw value.
                            String tag = (String) vh.outgoingAvatar.getTag();
                            if (tag == null || !tag.equals(headImage)) {
                                vh.outgoingAvatar.setTag(headImage);
                                imageLoader.displayImage(ImageUtils.getQualityFileName(
                                        context, headImage, 4),
                                        vh.outgoingAvatar, avatarOptions,
                                        new EmptyImageLoadListener(this));
                            }
                            // A new listener is set on every bind, replacing the one left from the
                            // row's previous message.
                            vh.outgoingAvatar.setOnClickListener(new AvatarClickListener(this));

                            vh.outgoingNickname.setVisibility(View.GONE);
                            // Type 1 is a sized picture, type 6 is an emoji with a picture
                            // fallback, and any other type is text.
                            if (message.ChatMessageTypeCode == 1) {
                                vh.outgoingPicLayout.setVisibility(View.VISIBLE);
                                vh.outgoingPic.setVisibility(View.VISIBLE);
                                vh.outgoingMessage.setVisibility(View.GONE);

                                String url = "";
                                if (messageEntity.PIC != null) {
                                    url = messageEntity.PIC.Url;
                                    // Fit the picture within half the content width and the max height
                                    int imageWidth = maxContentWidth / 4, imageHeight = maxContentWidth / 4;
                                    // The default box is a square a quarter of maxContentWidth
                                    // wide. It is kept when either limit is unset or when either
                                    // side of the picture is at or below minImageWidth.
                                    if (maxContentWidth > 0 && maxImageHeight > 0) {
                                        int width = messageEntity.PIC.Width;
                                        int height = messageEntity.PIC.Height;
                                        // With maxContentWidth 810, maxImageHeight 500 and
                                        // minImageWidth 80: a 60×60 picture keeps the 202×202
                                        // default. A 300×900 picture keeps its width, then its
                                        // height is capped to 500 and its width scaled to
                                        // 300·500/900 = 166.
                                        if (width <= minImageWidth
                                                || height <= minImageWidth) {
                                        } else if (width <= maxContentWidth / 2) {
                                            imageWidth = width;
                                            if (height > maxImageHeight) {
                                                imageHeight = maxImageHeight;
                                                imageWidth = width * imageHeight / height;
                                            } else {
                                                imageHeight = height;
                                            }
                                        } else {
                                            // A wide picture is first scaled to half the content
                                            // width: 1200×900 becomes 405×303, which fits the
                                            // height limit. 1000×2000 becomes 405×810, so the
                                            // height is capped to 500 and the width recomputed
                                            // from the original ratio as 1000·500/2000 = 250.
                                            imageWidth = maxContentWidth / 2;
                                            imageHeight = imageWidth * height / width;
                                            if (imageHeight > maxImageHeight) {
                                                imageHeight = maxImageHeight;
                                                imageWidth = width * imageHeight / height;
                                            }
                                        }
                                    }
                                    // The cast requires the picture view's layout params to be
                                    // RelativeLayout params; the box sizes the picture view
                                    // itself, not its container.
                                    RelativeLayout.LayoutParams layoutParams =
                                            (RelativeLayout.LayoutParams) vh.outgoingPic
                                                    .getLayoutParams();
                                    // If the view has no params yet, new ones are created with the
                                    // computed size.
                                    if (layoutParams != null) {
                                        layoutParams.width = imageWidth;
                                        layoutParams.height = imageHeight;
                                    } else {
                                        layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                                    }
                                    vh.outgoingPic.setLayoutParams(layoutParams);
                                }

                                // The GIF badge shows only when the text from the URL's last dot
                                // equals .gif ignoring case, e.g. photo.GIF. A URL with no dot
                                // gives an empty extension and hides the badge.
                                if (url == null || "".equalsIgnoreCase(url)) {
                                    vh.outgoingGifIcon.setVisibility(View.GONE);
                                } else {
                                    int pos = url.lastIndexOf(".");
                                    String ext = pos >= 0 ? url.substring(pos) : "";
                                    if (ext.equalsIgnoreCase(".gif")) {
                                        vh.outgoingGifIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        vh.outgoingGifIcon.setVisibility(View.GONE);
                                    }
                                }

                                // The tag caches the last quality-9 URL requested, so an unchanged
                                // URL on a recycled row is not reloaded.
                                tag = (String) vh.outgoingPic.getTag();
                                String qualityUrl = ImageUtils.getQualityFileName(context,
                                        url, 9);
                                if (tag == null || !tag.equals(qualityUrl)) {
                                    vh.outgoingPic.setTag(qualityUrl);
                                    imageLoader.displayImage(qualityUrl, vh.outgoingPic, picOptions);
                                }
                                // The listener keeps the raw URL, not the quality-9 name shown in
                                // the row.
                                vh.outgoingPic.setOnClickListener(new UrlClickListener(this, url));
                            } else if (message.ChatMessageTypeCode == 6) {
                                // Type 6 first sizes the picture to the emoji dimensions; if
                                // screenWidth is 0, the view keeps its previous size.
                                if (screenWidth > 0) {
                                    RelativeLayout.LayoutParams layoutParams =
                                            (RelativeLayout.LayoutParams) vh.outgoingPic.getLayoutParams();
                                    if (layoutParams != null) {
                                        layoutParams.width = screenWidth;
                                        layoutParams.height = screenHeight;
                                    } else {
                                        layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
                                    }
                                    vh.outgoingPic.setLayoutParams(layoutParams);
                                }

                                // A non-null file name means the message text matched a bundled
                                // emoji. The name without its extension then selects both the
                                // resource id and the bitmap.
                                String filename = EmojiManager.findPngAcrossCategories(messageEntity.Message);
                                if (null != filename) {
                                    vh.outgoingPicLayout.setVisibility(View.VISIBLE);
                                    vh.outgoingPic.setVisibility(View.VISIBLE);
                                    vh.outgoingMessage.setVisibility(View.GONE);

                                    // The name is cut at the last dot, so smile.png gives smile.
                                    String name = filename.substring(0, filename.lastIndexOf("."));
                                    int id = DensityUtil.getEmojiResId(context, name);
                                    Bitmap bitmap = BitmapUtils.getEmojiBitmap(context, name);
                                    // The bitmap is set directly, bypassing the loader; the tag
                                    // is cleared so a later picture on this row loads again.
                                    vh.outgoingPic.setImageBitmap(bitmap);
                                    vh.outgoingPic.setTag(null);
                                    vh.outgoingGifIcon.setVisibility(View.GONE);
                                    String url = "drawable://" + id;
                                    vh.outgoingPic.setOnClickListener(new UrlCancelClickListener(this, url));
                                } else {
                                    // No emoji matched, so PIC.Url, if present, is loaded into the
                                    // emoji-sized picture view instead.
                                    vh.outgoingPicLayout.setVisibility(View.VISIBLE);
                                    vh.outgoingPic.setVisibility(View.VISIBLE);
                                    vh.outgoingMessage.setVisibility(View.GONE);

                                    // A missing PIC leaves url null. Unlike type 1, this path
                                    // passes the raw URL to the loader, with no quality variant.
                                    String url = null;
                                    if (messageEntity.PIC != null) {
                                        url = messageEntity.PIC.Url;
                                    }
                                    if (url == null || "".equalsIgnoreCase(url)) {
                                        vh.outgoingGifIcon.setVisibility(View.GONE);
                                    } else {
                                        int pos = url.lastIndexOf(".");
                                        if (pos >= 0) {
                                            String ext = url.substring(pos);
                                            if (ext.equalsIgnoreCase(".gif")) {
                                                vh.outgoingGifIcon.setVisibility(View.VISIBLE);
                                            } else {
                                                vh.outgoingGifIcon.setVisibility(View.GONE);
                                            }
                                        } else {
                                            vh.outgoingGifIcon.setVisibility(View.GONE);
                                        }
                                    }

                                    tag = (String) vh.outgoingPic.getTag();
                                    if (tag == null || !tag.equals(url)) {
                                        vh.outgoingPic.setTag(url);
                                        imageLoader.displayImage(url, vh.outgoingPic, picOptions, new ImageLoadListener(this));
                                    }
                                    vh.outgoingPic.setOnClickListener(new UrlRetryClickListener(this, url));
                                }
                            } else {
                                // Text hides the picture area. Its width cap is two thirds of
                                // maxContentWidth, e.g. 540 when maxContentWidth is 810.
                                vh.outgoingPicLayout.setVisibility(View.GONE);
                                vh.outgoingPic.setVisibility(View.GONE);
                                vh.outgoingMessage.setVisibility(View.VISIBLE);
                                vh.outgoingMessage.setMaxWidth(2 * maxContentWidth / 3);
                                vh.outgoingMessage.setText(messageEntity.Message);
                                // Each bind replaces the long-click handler on the text view.
                                vh.outgoingMessage.setOnLongClickListener(new CopyTextLongClickListener(this));
                            }
                        }
                    } else {
                        // Incoming bubbles start from the name and head image in the message. They
                        // take both from the members map when that sender has an entry whose JSON
                        // parses.
                        vh.ingoingLayout.setVisibility(View.VISIBLE);
                        vh.outgoingLayout.setVisibility(View.GONE);
                        if (messageEntity != null) {
                            String nickname = messageEntity.UserName;
                            String headImage = messageEntity.HeadImg;
                            ChatRoomMember member = members.get(message.UserId);
                            if (member != null) {
                                ChatRoomMemberEntry memberEntity =
                                        null;
                                try {
                                    memberEntity = gson.fromJson(member.JsonContent,
                                            ChatRoomMemberEntry.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Both fields are replaced together, even if one of them is null
                                // in the member entry.
                                if (null != memberEntity) {
                                    nickname = memberEntity.UserName;
                                    headImage = memberEntity.HeadImg;
                                }
                            }

                            // The same tag check as the outgoing avatar, keyed on the head image
                            // chosen above.
                            String tag = (String) vh.ingoingAvatar.getTag();
                            if (tag == null || !tag.equals(headImage)) {
                                vh.ingoingAvatar.setTag(headImage);
                                imageLoader.displayImage(ImageUtils.getQualityFileName(
                                        context, headImage, 4),
                                        vh.ingoingAvatar, avatarOptions, new SilentImageLoadListener(this));
                            }

                            // This listener is given the row's message, whereas the outgoing
                            // avatar's AvatarClickListener opens currentUserId's profile.
                            vh.ingoingAvatar.setOnClickListener(new OpenProfileClickListener(this, message));

                            // Only incoming rows consult nicknameMode.
                            if (nicknameMode != 0) {
                                vh.ingoingNickname.setVisibility(View.VISIBLE);
                                vh.ingoingNickname.setText(nickname);
                            } else {
                                vh.ingoingNickname.setVisibility(View.GONE);
                            }

                            // Uses the same size rule as the outgoing picture; with the example
                            // limits, 1200×900 again becomes 405×303.
                            if (message.ChatMessageTypeCode == 1) {
                                vh.ingoingPicLayout.setVisibility(View.VISIBLE);
                                vh.ingoingPic.setVisibility(View.VISIBLE);
                                vh.ingoingMessage.setVisibility(View.GONE);

                                String url = "";
                                if (messageEntity.PIC != null) {
                                    url = messageEntity.PIC.Url;
                                    // Fit the picture within half the content width and the max height
                                    int imageWidth = maxContentWidth / 4, imageHeight = maxContentWidth / 4;
                                    if (maxContentWidth > 0 && maxImageHeight > 0) {
                                        int width = messageEntity.PIC.Width;
                                        int height = messageEntity.PIC.Height;
                                        if (width <= minImageWidth
                                                || height <= minImageWidth) {
                                        } else if (width <= maxContentWidth / 2) {
                                            imageWidth = width;
                                            if (height > maxImageHeight) {
                                                imageHeight = maxImageHeight;
                                                imageWidth = width * imageHeight / height;
                                            } else {
                                                imageHeight = height;
                                            }
                                        } else {
                                            imageWidth = maxContentWidth / 2;
                                            imageHeight = imageWidth * height / width;
                                            if (imageHeight > maxImageHeight) {
                                                imageHeight = maxImageHeight;
                                                imageWidth = width * imageHeight / height;
                                            }
                                        }
                                    }
                                    // Here the box sizes the container, ingoingPicLayout, rather
                                    // than the picture view, and the cast requires that
                                    // container's params to be LinearLayout params.
                                    LinearLayout.LayoutParams layoutParams =
                                            (LinearLayout.LayoutParams) vh.ingoingPicLayout
                                                    .getLayoutParams();
                                    if (layoutParams != null) {
                                        layoutParams.width = imageWidth;
                                        layoutParams.height = imageHeight;
                                    } else {
                                        layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                                    }
                                    vh.ingoingPicLayout.setLayoutParams(layoutParams);
                                }

                                // Same GIF badge rule as the outgoing picture.
                                if (url == null || "".equalsIgnoreCase(url)) {
                                    vh.ingoingGifIcon.setVisibility(View.GONE);
                                } else {
                                    int pos = url.lastIndexOf(".");
                                    String ext = pos >= 0 ? url.substring(pos) : "";
                                    if (ext.equalsIgnoreCase(".gif")) {
                                        vh.ingoingGifIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        vh.ingoingGifIcon.setVisibility(View.GONE);
                                    }
                                }

                                // The tag caches the quality-9 URL, so an unchanged picture is not
                                // reloaded.
                                tag = (String) vh.ingoingPic.getTag();
                                String qualityUrl = ImageUtils.getQualityFileName(context,
                                        url, 9);
                                if (tag == null || !tag.equals(qualityUrl)) {
                                    vh.ingoingPic.setTag(qualityUrl);
                                    imageLoader.displayImage(qualityUrl, vh.ingoingPic, picOptions);
                                }
                                // PicClickListener opens the viewer on the raw URL with size type
                                // 9.
                                vh.ingoingPic.setOnClickListener(new PicClickListener(this, url));
                            } else if (message.ChatMessageTypeCode == 6) {
                                // Emoji sizing applies to ingoingPic itself with RelativeLayout
                                // params, while type 1 sizes its container.
                                if (screenWidth > 0) {
                                    RelativeLayout.LayoutParams layoutParams =
                                            (RelativeLayout.LayoutParams) vh.ingoingPic.getLayoutParams();
                                    if (layoutParams != null) {
                                        layoutParams.width = screenWidth;
                                        layoutParams.height = screenHeight;
                                    } else {
                                        layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
                                    }
                                    vh.ingoingPic.setLayoutParams(layoutParams);
                                }

                                String filename = EmojiManager.findPngAcrossCategories(messageEntity.Message);
                                if (null != filename) {
                                    vh.ingoingPicLayout.setVisibility(View.VISIBLE);
                                    vh.ingoingPic.setVisibility(View.VISIBLE);
                                    vh.ingoingMessage.setVisibility(View.GONE);

                                    String name = filename.substring(0, filename.lastIndexOf("."));
                                    int id = DensityUtil.getEmojiResId(context,
                                            name);
                                    Bitmap bitmap = BitmapUtils.getEmojiBitmap(context, name);
                                    vh.ingoingPic.setImageBitmap(bitmap);
                                    vh.ingoingPic.setTag(null);
                                    vh.ingoingGifIcon.setVisibility(View.GONE);
                                    String url = "drawable://" + id;
                                    vh.ingoingPic.setOnClickListener(new EmojiClickListener(this, url));
                                } else {
                                    vh.ingoingPicLayout.setVisibility(View.VISIBLE);
                                    vh.ingoingPic.setVisibility(View.VISIBLE);
                                    vh.ingoingMessage.setVisibility(View.GONE);

                                    // As in the outgoing fallback, the raw URL is loaded, but no
                                    // completion listener is attached here.
                                    String url = null;
                                    if (messageEntity.PIC != null) {
                                        url = messageEntity.PIC.Url;
                                    }
                                    if (url == null || "".equalsIgnoreCase(url)) {
                                        vh.ingoingGifIcon.setVisibility(View.GONE);
                                    } else {
                                        int pos = url.lastIndexOf(".");
                                        if (pos >= 0) {
                                            String ext = url.substring(pos);
                                            if (ext.equalsIgnoreCase(".gif")) {
                                                vh.ingoingGifIcon.setVisibility(View.VISIBLE);
                                            } else {
                                                vh.ingoingGifIcon.setVisibility(View.GONE);
                                            }
                                        } else {
                                            vh.ingoingGifIcon.setVisibility(View.GONE);
                                        }
                                    }

                                    tag = (String) vh.ingoingPic.getTag();
                                    if (tag == null || !tag.equals(url)) {
                                        vh.ingoingPic.setTag(url);
                                        imageLoader.displayImage(url, vh.ingoingPic, picOptions);
                                    }
                                    // ImageClickListener opens the viewer on the raw URL with size
                                    // type 9.
                                    vh.ingoingPic.setOnClickListener(new ImageClickListener(this, url));
                                }
                            } else {
                                vh.ingoingPicLayout.setVisibility(View.GONE);
                                vh.ingoingPic.setVisibility(View.GONE);
                                vh.ingoingMessage.setVisibility(View.VISIBLE);
                                vh.ingoingMessage.setMaxWidth(2 * maxContentWidth / 3);
                                vh.ingoingMessage.setText(messageEntity.Message);
                                // A long press shows the copy menu for the text view and leaves
                                // the event unconsumed.
                                vh.ingoingMessage.setOnLongClickListener(new MessageLongClickListener(this));
                            }
                        }
                    }

                    break;
            }
        } else {
            // A null message hides both bubbles and the time header.
            vh.ingoingLayout.setVisibility(View.GONE);
            vh.outgoingLayout.setVisibility(View.GONE);
            vh.updateTimeText.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Opens FoZoomedImageActivity2 for a single picture. The URL goes in as a one-item list under
     * img_urls, and ImageViewerHelper builds the image_params bundles from the clicked view, the
     * URL and sizeType. EmojiClickListener passes -1; ImageClickListener and PicClickListener pass
     * 9.
     */
    final void openImageViewer(View v, String url, int sizeType) {
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(url);

        Bundle[] imageParams = new ImageViewerHelper()
                .buildParams(context, v, url, sizeType);

        Intent intent = new BuilderIntent(context, FoZoomedImageActivity2.class)
                .putStringArrayListExtra("img_urls", urls)
                .putExtra("image_params", imageParams);
        context.startActivity(intent);
    }

    /**
     * Holds every child view of chat_list_item, looked up once per inflated row, so binding avoids
     * repeated findViewById calls.
     */
    class ViewHolder {
        public View ingoingLayout, outgoingLayout;
        public TextView updateTimeText;
        public ImageView ingoingAvatar;
        public TextView ingoingNickname;
        public TextView ingoingMessage;
        public ImageView ingoingPic;
        public ImageView outgoingAvatar;
        public TextView outgoingNickname;
        public TextView outgoingMessage;
        public ImageView outgoingPic;
        public TextView commonMessage;
        public View ingoingPicLayout, outgoingPicLayout;
        public ImageView ingoingGifIcon, outgoingGifIcon;

        public ViewHolder(View convertView) {
            ingoingLayout = convertView.findViewById(R.id.ingoing_ll);
            outgoingLayout = convertView.findViewById(R.id.outgoing_ll);
            updateTimeText = (TextView) convertView.findViewById(R.id.update_time_tv);
            ingoingAvatar = (ImageView) convertView.findViewById(R.id.ingoing_avatar_iv);
            ingoingNickname = (TextView) convertView.findViewById(R.id.ingoing_nickname_tv);
            ingoingMessage = (TextView) convertView.findViewById(R.id.ingoing_message_tv);
            ingoingPic = (ImageView) convertView.findViewById(R.id.ingoing_pic_iv);
            outgoingAvatar = (ImageView) convertView.findViewById(R.id.outgoing_avatar_iv);
            outgoingNickname = (TextView) convertView.findViewById(R.id.outgoing_nickname_tv);
            outgoingMessage = (TextView) convertView.findViewById(R.id.outgoing_message_tv);
            outgoingPic = (ImageView) convertView.findViewById(R.id.outgoing_pic_iv);
            commonMessage = (TextView) convertView.findViewById(R.id.common_msg_tv);
            ingoingPicLayout = convertView.findViewById(R.id.ingoing_pic_rl);
            outgoingPicLayout = convertView.findViewById(R.id.outgoing_pic_rl);
            ingoingGifIcon = (ImageView) convertView.findViewById(R.id.ingoing_gif_icon_iv);
            outgoingGifIcon = (ImageView) convertView.findViewById(R.id.outgoing_gif_icon_iv);
        }
    }
}
