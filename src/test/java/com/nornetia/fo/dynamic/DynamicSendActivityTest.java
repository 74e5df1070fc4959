package com.nornetia.fo.dynamic;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.nornetia.fo.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornetia.stub.api.ApiServer;
import com.quararex.dna.utils.PhotoPicker;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Posting: an article written and sent from the compose screen shows on its author's timeline. */
@RunWith(RobolectricTestRunner.class)
public class DynamicSendActivityTest {

    @Test
    public void postedArticleShowsOnTimeline() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = user(s, 311, "写手");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 311, "写手", me);

        DynamicSendActivity send = Robolectric.buildActivity(DynamicSendActivity.class,
                new Intent(ctx, DynamicSendActivity.class)).setup().get();
        waitFor(() -> !send.categories.isEmpty());
        send.plateNameView.setText(send.categories.get(0).CategoryName);
        ((EditText) send.findViewById(R.id.title_et)).setText("新人报到");
        send.contentEdit.setText("大家好，我是新来的 #新手#");
        send.rightText.performClick();
        waitFor(send::isFinishing);

        FoPersonalDynamicActivity home = Robolectric.buildActivity(FoPersonalDynamicActivity.class,
                new Intent(ctx, FoPersonalDynamicActivity.class).putExtra("user_id", 311)).setup().get();
        waitFor(() -> home.articles.size() == 1);
        assertEquals("新人报到", home.articles.get(0).Title);
        assertEquals(send.categories.get(0).CategoryCode, home.articles.get(0).ArticleCategoryCode);
    }

    @Test
    public void pickedPictureIsUploadedWithTheArticle() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = user(s, 312, "配图");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 312, "配图", me);
        File gif = File.createTempFile("pick", ".gif");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", gif);

        DynamicSendActivity send = Robolectric.buildActivity(DynamicSendActivity.class,
                new Intent(ctx, DynamicSendActivity.class)).setup().get();
        waitFor(() -> !send.categories.isEmpty());
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(gif.getPath());
        send.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        send.plateNameView.setText(send.categories.get(0).CategoryName);
        ((EditText) send.findViewById(R.id.title_et)).setText("有图");
        send.contentEdit.setText("看这张图片");
        send.rightText.performClick();
        waitFor(send::isFinishing);

        // the author's timeline as the stand-in answers it
        JsonObject article;
        try (InputStream in = new URL(s.base() + "/api/Articles/User_Timeline?userId=312").openStream()) {
            article = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("ReturnObject").getAsJsonArray("list").get(0).getAsJsonObject();
        }
        assertEquals("有图", article.get("Title").getAsString());
        JsonObject pic = article.getAsJsonArray("Pics").get(0).getAsJsonObject();
        assertEquals(40, pic.get("Width").getAsInt());
        try (InputStream in = new URL(pic.get("Url").getAsString()).openStream()) {
            assertEquals(gif.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void cameraPhotoIsUploadedWithTheArticle() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = user(s, 313, "拍照");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 313, "拍照", me);

        DynamicSendActivity send = Robolectric.buildActivity(DynamicSendActivity.class,
                new Intent(ctx, DynamicSendActivity.class)).setup().get();
        waitFor(() -> !send.categories.isEmpty());
        send.findViewById(R.id.from_camera_iv).performClick();
        // the camera writes its photo to the file it is given
        Uri output = shadowOf(send).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        send.onActivityResult(PhotoPicker.requestCamera, Activity.RESULT_OK, null);
        send.plateNameView.setText(send.categories.get(0).CategoryName);
        ((EditText) send.findViewById(R.id.title_et)).setText("拍的照片");
        send.contentEdit.setText("刚拍的一张照片");
        send.rightText.performClick();
        waitFor(send::isFinishing);

        JsonObject article;
        try (InputStream in = new URL(s.base() + "/api/Articles/User_Timeline?userId=313").openStream()) {
            article = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("ReturnObject").getAsJsonArray("list").get(0).getAsJsonObject();
        }
        assertEquals("拍的照片", article.get("Title").getAsString());
        assertEquals(1, article.getAsJsonArray("Pics").size());
    }
}
