package com.brameria.oasismedical.framework.uploadimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.bean.UserInfo;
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

/** A picked (cropped) avatar is uploaded through UpLoadImageHelper and the server stand-in keeps the file. */
@RunWith(RobolectricTestRunner.class)
public class UploadImageTest {

    @Test
    public void pickedAvatarIsStoredByTheServer() throws Exception {
        StubServer server = AppDriver.server();
        UserInfo user = new UserInfo();
        user.accountid = "u1";
        user.name = "张三";
        SoftApplication.softApplication.setUserInfo(user);
        File picture = File.createTempFile("avatar", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        byte[] bytes = Files.readAllBytes(picture.toPath());

        Activity screen = Robolectric.buildActivity(BianJiZiLiaoActivity.class).setup().get();
        Intent cropped = new Intent().putExtra("PATH", picture.getPath());
        ReflectionHelpers.callInstanceMethod(screen, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 0x0faf),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, cropped));
        screen.findViewById(R.id.btn_bianjiziLiao).performClick();

        assertTrue(AppDriver.waitFor(() -> server.store.list("serviceUploads").size() == 1));
        assertEquals("u1", server.store.list("serviceUploads").getJSONObject(0).getString("accountid"));
        assertEquals(Base64.getEncoder().encodeToString(bytes), server.store.list("uploads").getJSONObject(0).getString("content"));
        AppDriver.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
