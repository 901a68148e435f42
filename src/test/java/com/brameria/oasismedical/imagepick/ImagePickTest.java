/*
 * Opens the home web activity on a recipe page, calls the page bridge's getImage as the page
 * would, chooses the album in the dialog that appears, and returns a JPEG as the album result. It
 * then waits for the app to call setImage in the page and checks the stored upload's module name,
 * size and path against the file and the script.
 */
package com.brameria.oasismedical.imagepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;

/** A web page asks for a picture: it is picked from the album, uploaded to the stand-in, and its path handed back to the page. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickTest {

    @Test
    public void aPictureFromTheAlbumIsUploadedAndHandedToThePage() throws Exception {
        StubServer server = AppDriver.server();
        // Granted up front so the camera and storage checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivityForHome.class);
        // The page address is built from the shop-mall address in the app info.
        intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().shopMallAddress + "recipe/index.html");
        Activity web = AppDriver.start(intent);
        WebView page = web.findViewById(R.id.webview);
        // The object the activity exposed to the page as "obj4H5"; getImage is found on its
        // runtime class and made accessible so the test can call it.
        Object bridge = shadowOf(page).getJavascriptInterface("obj4H5");
        Method getImage = bridge.getClass().getMethod("getImage", String.class);
        getImage.setAccessible(true);
        // The JSON names the file "recipe", which later appears as the upload's moduleName.
        getImage.invoke(bridge, "{\"file_name\":\"recipe\"}");

        // textView1 in the latest dialog is the album choice, as the ACTION_PICK check below
        // confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView1).performClick();
        ShadowActivity.IntentForResult album = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picture = File.createTempFile("picked", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // Feeds a file Uri back as the album result, through the activity's own result handling.
        shadowOf(web).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The app reports back by evaluating javascript:setImage(...) in the page; once that
        // appears the upload is done.
        assertTrue(AppDriver.waitFor(() -> shadowOf(page).getLastEvaluatedJavascript() != null
                && shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:setImage(")));
        JSONObject upload = server.store.list("uploads").getJSONObject(0);
        assertEquals("recipe", upload.getString("moduleName"));
        // The stored size must equal the file length, so the whole file was sent.
        assertEquals(picture.length(), upload.getLongValue("size"));
        // The script hands the page the server's stored path as its "url" field.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"url\":\"" + upload.getString("path") + "\""));
    }
}
