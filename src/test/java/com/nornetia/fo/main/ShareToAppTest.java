package com.nornetia.fo.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.sharesdk.DynamicSendShareSdkActivity;
import com.nornetia.stub.api.ApiServer;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.LoginUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
