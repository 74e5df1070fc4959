package com.nornetia.fo.profile;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;
import com.quararex.common.dn.crop.CropImage;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.PhotoPicker;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing the profile: the new nickname, a city of the chosen province and a new avatar (picked, then cropped by the app's crop screen) are saved on the server and in the app. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest {

    @Test
    public void savesNewNickname() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 601, "旧名");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 601, "旧名", session);

        PersonalSettingActivity screen = Robolectric.buildActivity(PersonalSettingActivity.class,
                new Intent(ctx, PersonalSettingActivity.class).putExtra("default_edit", 2)).setup().get();
        EditText nick = (EditText) screen.findViewById(R.id.nick_name_et);
        assertEquals("旧名", nick.getText().toString());
        nick.setText("新名字");
        screen.rightText.performClick();
        waitFor(screen::isFinishing);

        assertEquals("新名字", s.store.users.get("601").get("UserName").getAsString());
        assertEquals("新名字", UserInfo.getUserInfo(ctx).UserName);
        assertTrue(LoginUtils.isLoggedIn(ctx));
        assertEquals(601, CacheStore.getInstance(ctx).getInt(LoginUtils.KEY_USER_ID));
    }

    @Test
    public void savesTheGenderPickedWithTheRadioButtons() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 603, "她");
        s.store.users.get("603").addProperty("GenderCode", 2);
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 603, "她", session);
        UserInfo info = UserInfo.getUserInfo(ctx);
        info.GenderCode = 2;
        UserInfo.setUserInfo(ctx, info);

        PersonalSettingActivity screen = Robolectric.buildActivity(PersonalSettingActivity.class,
                new Intent(ctx, PersonalSettingActivity.class).putExtra("default_edit", 2)).setup().get();
        assertTrue(((RadioButton) screen.findViewById(R.id.female)).isChecked());
        ((RadioButton) screen.findViewById(R.id.male)).performClick();
        screen.rightText.performClick();
        waitFor(screen::isFinishing);

        assertEquals(1, s.store.users.get("603").get("GenderCode").getAsInt());
    }

    @Test
    public void cityPickerOffersTheChosenProvincesCities() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 602, "行者");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 602, "行者", session);

        PersonalSettingActivity screen = Robolectric.buildActivity(PersonalSettingActivity.class,
                new Intent(ctx, PersonalSettingActivity.class).putExtra("default_edit", 3)).setup().get();
        waitFor(() -> screen.provinceNames.length == 4);
        screen.findViewById(R.id.province_et).performClick();
        ((WheelView) screen.provincePicker.findViewById(R.id.address_picker)).setCurrentItem(1);
        waitFor(() -> "广州市".equals(screen.cityView.getText().toString()));
        assertEquals("广东省", screen.provinceView.getText().toString());

        screen.findViewById(R.id.city_et).performClick();
        waitFor(() -> screen.cityPopup != null && screen.cityPopup.isShowing());
        assertArrayEquals(new String[] {"广州市", "深圳市", "珠海市"}, screen.cityPicker.items);
        ((WheelView) screen.cityPicker.findViewById(R.id.address_picker)).setCurrentItem(1);
        assertEquals("深圳市", screen.cityView.getText().toString());

        screen.rightText.performClick();
        waitFor(screen::isFinishing);
        assertEquals("广东省", s.store.users.get("602").get("Province").getAsString());
        assertEquals("深圳市", s.store.users.get("602").get("City").getAsString());
    }

    @Test
    public void uploadedAvatarIsServedBack() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 603, "画家");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 603, "画家", session);
        File picture = new File(ctx.getCacheDir(), "cropped.gif");
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "gif", picture);

        PersonalSettingActivity screen = Robolectric.buildActivity(PersonalSettingActivity.class,
                new Intent(ctx, PersonalSettingActivity.class).putExtra("default_edit", 1)).setup().get();
        screen.onActivityResult(PhotoPicker.requestCrop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> UserInfo.getUserInfo(ctx).HeadImage != null);

        String url = s.store.users.get("603").get("HeadImage").getAsString();
        assertEquals(url, UserInfo.getUserInfo(ctx).HeadImage);
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void pickedPictureIsCroppedSquareThenUploaded() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 604, "裁剪");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 604, "裁剪", session);
        File picture = new File(ctx.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);

        PersonalSettingActivity screen = Robolectric.buildActivity(PersonalSettingActivity.class,
                new Intent(ctx, PersonalSettingActivity.class).putExtra("default_edit", 1)).setup().get();
        screen.onActivityResult(PhotoPicker.requestGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        ResolveInfo answer = ctx.getPackageManager().resolveActivity(ask, 0);
        assertEquals(CropImage.class.getName(), answer.activityInfo.name);
        CropImage crop = Robolectric.buildActivity(CropImage.class, new Intent(ask).setClassName(ctx, answer.activityInfo.name)).setup().get();
        crop.findViewById(R.id.crop_ok_btn).performClick();
        screen.onActivityResult(PhotoPicker.requestCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor(() -> UserInfo.getUserInfo(ctx).HeadImage != null);

        try (InputStream in = new URL(s.store.users.get("604").get("HeadImage").getAsString()).openStream()) {
            BufferedImage avatar = ImageIO.read(in);
            assertEquals(30, avatar.getWidth());
            assertEquals(30, avatar.getHeight());
        }
    }
}
