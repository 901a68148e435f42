/*
 * Drives the consultation screen against the stub server. Each test signs in, starts the screen,
 * types a description, picks a photo with the shared helper and taps submit. The first test then
 * reads the stored record from the server's store. The second deletes the photo file between
 * picking and submitting, then checks the failure toast, that the dialog is closed and that submit
 * works again.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A free consultation: the signed-in user's description is uploaded and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class ZiXunActivityTest {

    @Test
    public void aConsultationIsUploadedWithAPhoto() throws Exception {
        // The handle is kept because the assertions read the server's store directly once the
        // upload is done.
        StubServer server = AppDriver.server();
        // Sign-in comes before the screen starts, since the stored record must carry the signed-in
        // account checked below.
        HealthRecordTest.signIn();
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ZiXunActivity.class));
        ((EditText) screen.findViewById(R.id.edt_miaoshu)).setText("最近总是头晕，血压偏高");
        AddCheckReportPictureInfoActicityTest.pickAPhoto(screen);
        screen.findViewById(R.id.btn_submit).performClick();
        // The upload finishes asynchronously, so this polls the latest toast; waitFor returning
        // false fails the test.
        assertTrue(AppDriver.waitFor(() -> "资料已经成功上传！".equals(ShadowToast.getTextOfLatestToast())));
        // The record is found by its description, so the typed text and this key must match
        // exactly.
        JSONObject consult = server.store.find("honghuaConsults", "consultdesc", "最近总是头晕，血压偏高");
        assertEquals("OA20260101000500", consult.getString("accountid"));
        assertEquals(1, consult.getJSONArray("photos").size());
    }

    @Test
    public void aPhotoGoneBeforeTheUploadIsReportedAndTheConsultationCanBeSentAgain() throws Exception {
        // Called only to set up the server; nothing is read from its store here.
        AppDriver.server();
        HealthRecordTest.signIn();
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ZiXunActivity.class));
        ((EditText) screen.findViewById(R.id.edt_miaoshu)).setText("最近总是头晕，血压偏高");
        AddCheckReportPictureInfoActicityTest.pickAPhoto(screen);
        // The screen still holds the picked path, but the file is gone, so the upload must fail.
        new java.io.File(AddCheckReportPictureInfoActicityTest.Gallery.photo).delete();
        screen.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> "资料上传失败！".equals(ShadowToast.getTextOfLatestToast())));
        // The latest dialog is the one opened for the upload; the failure path has to dismiss it.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Submit must be enabled again so the user can resend.
        assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
    }
}
