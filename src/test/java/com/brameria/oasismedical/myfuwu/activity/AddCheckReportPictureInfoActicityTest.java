/*
 * Runs the check-report form under Robolectric, from opening it to saving or failing the upload.
 * openAFilledForm signs in, opens the form for patient pt1, confirms the date dialog and types the
 * three text fields. pickAPhoto writes a small temporary file and registers the Gallery provider
 * under the "media" authority, so the app's picture chooser lists that file. It then taps through
 * the add cell, the chooser dialog and the picker screen, and hands the form a RESULT_OK. The
 * static Gallery.photo links pickAPhoto to the provider's query, so pickAPhoto must set it before
 * any query runs.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.server.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A check report added to a health record, with a photo picked from the device's gallery. */
@RunWith(RobolectricTestRunner.class)
public class AddCheckReportPictureInfoActicityTest {

    @Test
    public void addACheckReportWithAPhotoFromTheGallery() throws Exception {
        // The server handle is kept so that, after submit, the saved record can be read back from
        // its store.
        StubServer server = AppDriver.server();
        Activity report = openAFilledForm();

        pickAPhoto(report);
        // One picked photo plus the trailing add cell gives 2. The add cell is the one pickAPhoto
        // taps at getCount() - 1.
        assertEquals(2, ((GridView) report.findViewById(R.id.customGridView1)).getAdapter().getCount());

        report.findViewById(R.id.btn_submit).performClick();
        // Submitting runs in the background. waitFor keeps polling until the form finishes, which
        // follows the upload and the save, so the store reads below see the new record.
        assertTrue(AppDriver.waitFor(report::isFinishing));
        // The first stored entry is read, so this test relies on the list holding no earlier check
        // report.
        JSONObject stored = server.store.list("clinicCheckReports").getJSONObject(0);
        assertEquals("血常规", stored.getString("name"));
        assertEquals("检验科", stored.getString("classroom"));
        // The day depends on when the test runs, because the date dialog was confirmed unchanged.
        // Only the midnight time that the form appends is checked.
        assertTrue(stored.getString("date").endsWith(" 00:00:00"));
        // The one picked photo becomes one entry in the saved record's photo list.
        assertEquals(1, stored.getJSONArray("photos").size());
    }

    @Test
    public void aPhotoGoneBeforeTheUploadIsReportedAsAFailedUpload() throws Exception {
        AppDriver.server();
        Activity report = openAFilledForm();
        pickAPhoto(report);
        // The file is deleted after it was picked. The grid still holds its path, but the upload
        // finds nothing to read at submit time.
        new File(Gallery.photo).delete();

        report.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> "资料上传失败！".equals(ShadowToast.getTextOfLatestToast())));
        // After the failure, the progress dialog must be dismissed and not left showing over the
        // form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The form of a signed-in user for patient pt1, with its date, name, hospital and department filled in. */
    static Activity openAFilledForm() {
        // The sign-in must happen before the activity starts, so the form opens for a signed-in
        // user.
        HealthRecordTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCheckReportPictureInfoActicity.class);
        intent.putExtra("patientid", "pt1");
        // AppDriver.start returns the running activity, so the form's views can be found and
        // clicked at once.
        Activity report = AppDriver.start(intent);
        report.findViewById(R.id.rl_date).performClick();
        // The dialog is confirmed without changing its value, which fills the date field that the
        // save needs.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        ((EditText) report.findViewById(R.id.tv_pic_name)).setText("血常规");
        ((EditText) report.findViewById(R.id.tv_pic_hos_name)).setText("朝阳社区诊所");
        ((EditText) report.findViewById(R.id.tv_pic_dept_name)).setText("检验科");
        return report;
    }

    /** Adds a photo to the form's picture grid: the "add" cell, "from the gallery", a tap on the device's one photo. */
    static void pickAPhoto(Activity form) throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // The bytes are never checked. The file only has to exist and be readable when the upload
        // reads it.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // The path must be set before the provider is queried, because query() returns whatever
        // this static field holds.
        Gallery.photo = photo.getPath();
        // Queries against the "media" authority, which MediaStore URIs use, now reach Gallery
        // instead of the device's media store.
        Robolectric.setupContentProvider(Gallery.class, "media");
        GridView photos = form.findViewById(R.id.customGridView1);
        // The add cell is always the grid's last one, whatever number of photos the grid already
        // holds.
        photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
        // Per the chooser's layout, textView1 is the "from the gallery" option. Tapping it starts
        // the picker screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView1).performClick();
        // The picker intent is taken once and kept, so it can both start the picker and identify
        // the request when the result is delivered below.
        Intent choose = Shadows.shadowOf(form).getNextStartedActivity();
        Activity gallery = AppDriver.start(choose);
        GridView pics = gallery.findViewById(R.id.gv_pics);
        // Row 0's view is built from the adapter and its image is tapped, which selects the single
        // photo that Gallery's cursor returned.
        pics.getAdapter().getView(0, null, pics).findViewById(R.id.id_item_image).performClick();
        gallery.findViewById(R.id.tv_finish).performClick();
        // Robolectric does not route a started activity's result back by itself. So RESULT_OK is
        // delivered to the form by hand, against the same intent, with null data.
        Shadows.shadowOf(form).receiveResult(choose, Activity.RESULT_OK, null);
    }

    /** The device's pictures: one photo. */
    public static class Gallery extends ContentProvider {
        /**
         * This field is static, so the provider instance that Robolectric creates sees the path
         * set by pickAPhoto. It holds one path at a time, and a later call replaces it.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the projection the caller asked for, and the uri,
            // selection, arguments and order are ignored. addRow needs one value per column, so
            // only a one-column projection works, and that column receives the path.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {photo});
            return cursor;
        }

        /**
         * Only query matters to the picker. Type, insert, delete and update report nothing and
         * change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
