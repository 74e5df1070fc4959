package com.nornetia.fo.main;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.ui.dialog.PickerDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornetia.fo.R;
import com.nornetia.fo.sharesdk.DynamicSendShareSdkActivity;
import com.nornetia.stub.api.ApiServer;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.LoginUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Another app shares a text and pictures to this one: the editor opens with them, but never with the app's own files. */
@RunWith(RobolectricTestRunner.class)
public class ShareToAppTest {

    @BeforeClass
    public static void server() {
        ApiServer.startForApp();
    }

    @Test
    public void sharedTextAndOutsidePicturesFillTheEditor() throws Exception {
        CacheStore.getInstance(RuntimeEnvironment.getApplication()).putInt(LoginUtils.USER_ID_KEY, 1);
        CacheStore.getInstance(RuntimeEnvironment.getApplication()).putInt("login_stat", 2);
        File outside = Files.createTempFile("shared", ".jpg").toFile();
        File own = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "own.jpg");
        Intent share = new Intent(RuntimeEnvironment.getApplication(), DynamicSendShareSdkActivity.class)
                .setAction("com.nornetia.dnstation.SHARESDK")
                .putExtra("dnapp_title", "看看这个")
                .putStringArrayListExtra("dnapp_picurls", new ArrayList<String>(Arrays.asList(outside.getPath(), own.getPath())));

        Activity editor = Robolectric.buildActivity(DynamicSendShareSdkActivity.class, share).setup().get();

        assertEquals("看看这个", ((EditText) editor.findViewById(R.id.content_et)).getText().toString());
        assertEquals("1", ((TextView) editor.findViewById(R.id.pic_count_tv)).getText().toString());
    }

    @Test
    public void sharedPictureWithoutSuffixIsPostedWithTheArticle() throws Exception {
        ApiServer s = ApiServer.get();
        signIn(RuntimeEnvironment.getApplication(), 314, "分享者", user(s, 314, "分享者"));
        File picture = File.createTempFile("shared", "");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        Intent share = new Intent(RuntimeEnvironment.getApplication(), DynamicSendShareSdkActivity.class)
                .setAction("com.nornetia.dnstation.SHARESDK")
                .putExtra("dnapp_title", "看这张图")
                .putStringArrayListExtra("dnapp_picurls", new ArrayList<String>(Arrays.asList(picture.getPath())));

        Activity editor = Robolectric.buildActivity(DynamicSendShareSdkActivity.class, share).setup().get();
        Dialog sections = pickFirst(null);
        editor.findViewById(R.id.plate_name_tv).performClick();
        pickFirst(sections);
        ((EditText) editor.findViewById(R.id.title_et)).setText("分享的图");
        editor.findViewById(R.id.base_custom_actionbar_right_tv).performClick();
        waitFor(editor::isFinishing);

        JsonObject article;
        try (InputStream in = new URL(s.base() + "/api/Articles/User_Timeline?userId=314").openStream()) {
            article = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("ReturnObject").getAsJsonArray("list").get(0).getAsJsonObject();
        }
        assertEquals("分享的图", article.get("Title").getAsString());
        assertEquals(1, article.getAsJsonArray("Pics").size());
    }

    @Test
    public void pictureSharedByAnotherAppsProviderIsPostedWithTheArticle() throws Exception {
        ApiServer s = ApiServer.get();
        signIn(RuntimeEnvironment.getApplication(), 315, "转发者", user(s, 315, "转发者"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picture = Uri.parse("content://com.example.files/shared/harbour.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        Intent share = new Intent(RuntimeEnvironment.getApplication(), DynamicSendShareSdkActivity.class)
                .setAction(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, picture);

        Activity editor = Robolectric.buildActivity(DynamicSendShareSdkActivity.class, share).setup().get();
        Dialog sections = pickFirst(null);
        editor.findViewById(R.id.plate_name_tv).performClick();
        pickFirst(sections);
        ((EditText) editor.findViewById(R.id.title_et)).setText("别处的图");
        ((EditText) editor.findViewById(R.id.content_et)).setText("从文件管理分享来的");
        editor.findViewById(R.id.base_custom_actionbar_right_tv).performClick();
        waitFor(editor::isFinishing);

        JsonObject article;
        try (InputStream in = new URL(s.base() + "/api/Articles/User_Timeline?userId=315").openStream()) {
            article = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("ReturnObject").getAsJsonArray("list").get(0).getAsJsonObject();
        }
        assertEquals("别处的图", article.get("Title").getAsString());
        assertEquals(1, article.getAsJsonArray("Pics").size());
        assertEquals(40, article.getAsJsonArray("Pics").get(0).getAsJsonObject().get("Width").getAsInt());
    }

    /** Waits for a picker other than the given one and taps its first item; returns it. */
    private static Dialog pickFirst(Dialog previous) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PickerDialog && ShadowDialog.getLatestDialog() != previous);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView items = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        items.performItemClick(null, 0, 0);
        return picker;
    }
}
