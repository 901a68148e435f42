/*
 * Checks that DocAndClinicActivity, opened with DOCORCLINIC set to 0, builds two web pages and
 * stores 1 as the hospital-or-doctor preference. The pages' addresses are the app's
 * h_oasiapp_address base followed by the doctor-list and nurse-list paths. urls() finds the pages
 * by walking each top-level fragment's child fragments and keeping those whose view holds a
 * WebView, then reads each page's webInfo argument.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Medical services (from the company community): the doctors' and the nurses' lists, a page each. */
@RunWith(RobolectricTestRunner.class)
public class DocAndClinicActivityTest {

    @Test
    public void showsTheDoctorsAndTheNursesPages() {
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocAndClinicActivity.class);
        intent.putExtra("DOCORCLINIC", "0");
        Activity screen = AppDriver.start(intent);
        String base = SoftApplication.softApplication.getAppInfo().h_oasiapp_address;
        // Order matters: the doctors' page must come before the nurses' page.
        assertTrue(AppDriver.waitFor(() -> urls(screen).equals(Arrays.asList(base + "clinic/doctorList", base + "clinic/nurseList"))));
        assertEquals("1", SharedPrefHelper.getInstance().getHospitalOrdoctor());
    }

    /** The addresses of the pages that the pager has shown (the web view takes its address from them). */
    private static List<String> urls(Activity screen) {
        List<String> out = new ArrayList<>();
        for (Fragment host : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            for (Fragment page : host.getChildFragmentManager().getFragments()) {
                // Pages whose view has not been created yet are skipped, so only pages the pager
                // has built are counted.
                if (page.getView() != null && page.getView().findViewById(R.id.webview) instanceof WebView) {
                    // The address is read from the fragment's arguments, not from the WebView
                    // itself.
                    out.add(page.getArguments().getString("webInfo"));
                }
            }
        }
        return out;
    }
}
