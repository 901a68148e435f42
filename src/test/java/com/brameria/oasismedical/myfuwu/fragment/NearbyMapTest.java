package com.brameria.oasismedical.myfuwu.fragment;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;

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
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        List<String> titles = new ArrayList<>();
        for (Object o : new ArrayList<>((List<?>) f.get(map))) {
            if (o instanceof Marker && ((Marker) o).getTitle() != null) {
                titles.add(((Marker) o).getTitle());
            }
        }
        return titles;
    }

    @Test
    public void nearbyNursesAreMarkedOnTheMap() {
        AppDriver.server();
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
