/*
 * Adds the nearby-nursing map fragment to a bare FragmentActivity with a place given through a
 * system property, then waits for a nurse's marker to appear on its BaiduMap. The markers helper
 * reads the map's private overlays list by reflection. An @After method clears the property so
 * that later tests start without it.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.ConfiguredPlace;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The nearby-nurse map: the nurses near the user's place are marked on the map. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMapTest {

    /** The titles of the markers that the map stand-in holds. */
    private static List<String> markers(BaiduMap map) throws ReflectiveOperationException {
        // overlays is a private field, so it is read through reflection with setAccessible.
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        List<String> titles = new ArrayList<>();
        // The list is copied before the loop, so overlays added by the map in the meantime cannot
        // break the iteration; markers without a title are skipped.
        for (Object o : new ArrayList<>((List<?>) f.get(map))) {
            if (o instanceof Marker && ((Marker) o).getTitle() != null) {
                titles.add(((Marker) o).getTitle());
            }
        }
        return titles;
    }

    @After
    public void clearPlace() {
        // System properties live for the whole JVM, so without this the place would carry over
        // into later tests.
        System.clearProperty(ConfiguredPlace.PROPERTY);
    }

    @Test
    public void nearbyNursesAreMarkedOnTheMap() {
        AppDriver.server();
        // Set before the fragment is added, so the value is already in place when the fragment
        // starts; the comma-separated fields give coordinates followed by place names.
        System.setProperty(ConfiguredPlace.PROPERTY, "39.915,116.404,北京市,北京市,东城区,长安街,1号"); // the device near the nurse
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new JiaTingHuLiWithBaiduMapFragment()).commitNow();
        BaiduMap map = ((TextureMapView) host.findViewById(R.id.bmapView)).getMap();
        assertTrue(AppDriver.waitFor(() -> {
            try {
                return markers(map).contains("陈静");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
