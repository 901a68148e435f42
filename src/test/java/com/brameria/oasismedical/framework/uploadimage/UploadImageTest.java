/*
 * Registers an account, edits its name and picture on BianJiZiLiaoActivity, and checks that saving
 * stores exactly one upload whose content is the picture's bytes. It then clears the cached user,
 * signs in again, and checks that the Mine tab shows the new name and loads the head picture from
 * that upload's path.
 */
package com.brameria.oasismedical.framework.uploadimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.activity.RegisterTest;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myzhanghao.activity.BianJiZiLiaoActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/**
 * 编辑资料: a new name and a picked (cropped) picture, uploaded through UpLoadImageHelper, are the account's; the picture
 * is kept once, among the uploads, and the Mine tab then shows both.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadImageTest {

    @Test
    public void editedNameAndPictureAreShownOnTheMineTab() throws Exception {
        StubServer server = AppDriver.server();
        // A freshly registered account, so the edit is made for this phone and password.
        RegisterTest.register(server, "13912340006", "newpass88");
        File picture = File.createTempFile("avatar", ".jpg");
        // Writes a real 8-by-8 JPEG so the upload carries actual image bytes, which are read back
        // for the comparison below.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        byte[] bytes = Files.readAllBytes(picture.toPath());

        Activity screen = Robolectric.buildActivity(BianJiZiLiaoActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.tv_nickName)).setText("周小舟");
        // The activity takes the picture path from the "PATH" extra of the crop result.
        Intent cropped = new Intent().putExtra("PATH", picture.getPath());
        // Calls onActivityResult by reflection, as if the crop step had returned RESULT_OK with
        // the picture, so no picker or cropper screen is opened.
        ReflectionHelpers.callInstanceMethod(screen, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 0x0faf),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, cropped));
        screen.findViewById(R.id.btn_bianjiziLiao).performClick();
        // The success toast marks the end of the save; waiting on it first means the upload list
        // is complete when it is counted.
        assertTrue(AppDriver.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.store.list("uploads").size());
        JSONObject upload = server.store.list("uploads").getJSONObject(0);
        // The stored content is compared with the Base64 text of the file bytes, so equality shows
        // the file went up unchanged.
        assertEquals(Base64.getEncoder().encodeToString(bytes), upload.getString("content"));

        // signed in again: the Mine tab shows the account's new name and picture
        SoftApplication.softApplication.setUserInfo(null);
        SignInTest.signedIn("13912340006", "newpass88");
        com.brameria.oasismedical.framework.spfs.SharedPrefHelper.getInstance().setAutoLogin(false);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_center).performClick();
        // Gives the tab click time to show the Mine fragment before its views are looked up.
        AppDriver.idleFor(100);
        TextView name = main.findViewById(R.id.mTvMineName);
        assertTrue(AppDriver.waitFor(() -> "周小舟".equals(name.getText().toString())));
        // A new Glide target on the head ImageView reads the request already attached to that
        // view; its text must name the upload's id under /upload/.
        Object head = new com.bumptech.glide.request.target.DrawableImageViewTarget(main.findViewById(R.id.mIvMineHead)).getRequest();
        assertTrue(String.valueOf(head), String.valueOf(head).contains("/upload/" + upload.getString("id") + ".jpg"));
    }
}
