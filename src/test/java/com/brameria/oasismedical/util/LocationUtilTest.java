/*
 * Checks that LocationUtil, started from a SelectCityActivity, reports a BDLocation built from the
 * ConfiguredPlace system property. It also checks that the same latitude is kept on
 * SoftApplication and the longitude as text in SharedPrefHelper. The property value lists
 * latitude, longitude and then the address parts, comma-separated. clear removes the property
 * after the test so it does not carry over to other tests in the same JVM.
 */
package com.brameria.oasismedical.util;

import static org.junit.Assert.assertEquals;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.ConfiguredPlace;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.main.SelectCityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LocationUtil on the Baidu stand-in: the place comes from its setting. */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

    @After
    public void clear() {
        System.clearProperty(ConfiguredPlace.PROPERTY);
    }

    @Test
    public void locationFromTheSettingIsKeptAndReported() {
        AppDriver.server();
        System.setProperty(ConfiguredPlace.PROPERTY, "23.1291,113.2644,广东省,广州市,天河区,天河路,1号");
        SelectCityActivity screen = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        // A one-element array lets the callback lambda store its result, because a captured local
        // must be effectively final; it stays null until the location arrives.
        BDLocation[] heard = new BDLocation[1];
        new LocationUtil(screen).getLocation(location -> heard[0] = location);
        AppDriver.waitFor(() -> heard[0] != null);
        assertEquals(23.1291, heard[0].getLatitude(), 1e-6);
        // Besides the callback, the latitude is expected on
        // SoftApplication.softApplication.location and the longitude saved as the string
        // "113.2644".
        assertEquals(23.1291, SoftApplication.softApplication.location.getLatitude(), 1e-6);
        assertEquals("113.2644", SharedPrefHelper.getInstance().getLongitude());
    }
}
