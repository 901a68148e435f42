/*
 * Tests map screens that mark nearby staff and clinics on the Baidu and AMap map classes, the
 * nursing products list and a staff member's clinic addresses. The map classes keep markers,
 * listeners and info windows in private fields. The helpers read these through field() to find
 * markers by title and to run taps the way the map would. A system property under
 * ConfiguredPlace.PROPERTY sets the device's place and is cleared after each test. Fragments are
 * hosted in a bare FragmentActivity through host().
 */
package com.brameria.oasismedical.myfuwu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps2d.AMap;
import com.baidu.mapapi.ConfiguredPlace;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.myfuwu.activity.ClinicDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorAndNurseMapActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorOrNurseDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomActivity;
import com.brameria.oasismedical.myfuwu.activity.ZhenSuoDetailActivity;
import com.brameria.oasismedical.myfuwu.bean.ClinicItemBean;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myshequ.bean.TypeFragmentBean;
import com.brameria.oasismedical.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The other nearby maps (the doctor-and-nurse map screen, the "MI 3" variants, the AMap versions), the nurse
 * products page and a staff member's clinic addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyMapsMoreTest {

    /**
     * Tests use it for the image server's port and to change the stored data.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    /**
     * getDeclaredField does not search superclasses, so the declaring class must be passed.
     * Reflective failures are rethrown unchecked, so callers and lambdas need no throws clause.
     */
    private static Object field(Object owner, Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Baidu map's marker with the title, once the map holds it. */
    private static Marker baiduMarker(BaiduMap map, String title) {
        // A one-element array lets the lambda hand back what it found.
        Marker[] found = new Marker[1];
        AppDriver.waitFor(() -> {
            // Iterates a copy, so markers the screen adds in the meantime do not disturb the loop.
            for (Object o : new ArrayList<>((List<?>) field(map, BaiduMap.class, "overlays"))) {
                // overlays also holds overlays that are not markers, so these are filtered out; if
                // two markers share a title, the last one wins.
                if (o instanceof Marker && title.equals(((Marker) o).getTitle())) {
                    found[0] = (Marker) o;
                }
            }
            return found[0] != null;
        });
        // The result of waitFor is ignored; this assertion fails instead, with a message naming
        // the missing title.
        assertNotNull("no marker " + title, found[0]);
        return found[0];
    }

    /** Taps a marker of the Baidu map: the info window that the map then shows. */
    private static View tapBaidu(BaiduMap map, Marker marker) {
        ((BaiduMap.OnMarkerClickListener) field(map, BaiduMap.class, "markerClickListener")).onMarkerClick(marker);
        // The listener call must come first, because the info window field is read only after it
        // has run.
        Object window = field(map, BaiduMap.class, "infoWindow");
        assertNotNull(window);
        return (View) field(window, com.baidu.mapapi.map.InfoWindow.class, "view");
    }

    /** The AMap map's marker with the title, once the map holds it. */
    private static com.amap.api.maps2d.model.Marker amapMarker(AMap map, String title) {
        com.amap.api.maps2d.model.Marker[] found = new com.amap.api.maps2d.model.Marker[1];
        AppDriver.waitFor(() -> {
            // This list holds markers only, so each item is cast without a check.
            for (Object o : new ArrayList<>((List<?>) field(map, AMap.class, "markers"))) {
                if (title.equals(((com.amap.api.maps2d.model.Marker) o).getTitle())) {
                    found[0] = (com.amap.api.maps2d.model.Marker) o;
                }
            }
            return found[0] != null;
        });
        assertNotNull("no marker " + title, found[0]);
        return found[0];
    }

    /** The screen that the activity started next, checked for its class. */
    private static Intent started(Activity from, Class<?> expected) {
        // getNextStartedActivity takes the intent, so successive calls on one activity see
        // successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a marker of the AMap map: the info window that the map then shows. */
    private static View tapAmap(AMap map, com.amap.api.maps2d.model.Marker marker) {
        // The listener must return false and leave the tap unconsumed. The window is then built by
        // calling the adapter directly.
        assertFalse(((AMap.OnMarkerClickListener) field(map, AMap.class, "markerClickListener")).onMarkerClick(marker));
        return ((AMap.InfoWindowAdapter) field(map, AMap.class, "infoWindowAdapter")).getInfoWindow(marker);
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The titles of the Baidu map's markers. */
    private static List<String> titles(BaiduMap map) {
        List<String> titles = new ArrayList<>();
        for (Object o : new ArrayList<>((List<?>) field(map, BaiduMap.class, "overlays"))) {
            if (o instanceof Marker) {
                titles.add(((Marker) o).getTitle());
            }
        }
        return titles;
    }

    @After
    public void clearPlace() {
        // Without this, the place set by one test would carry over into later tests.
        System.clearProperty(ConfiguredPlace.PROPERTY);
    }

    @Test
    public void nearbyClinicsAndDoctorsAreMarkedAndOpenTheirPages() {
        // the device in Shanghai: the doctor and the clinic near it, each marked once
        Activity shanghai = AppDriver.start(new Intent(SoftApplication.softApplication, DoctorAndNurseMapActivity.class));
        BaiduMap near = ((com.baidu.mapapi.map.TextureMapView) shanghai.findViewById(R.id.bmapView)).getMap();
        baiduMarker(near, "赵晓燕");
        baiduMarker(near, "黄浦社区诊所");
        // Exactly two titles means each nearby entry is marked once, with no duplicates.
        assertEquals(2, titles(near).size());

        // The place is set before the second screen starts, so that screen searches around it
        // instead of the default place.
        System.setProperty(ConfiguredPlace.PROPERTY, "39.915,116.404,北京市,北京市,东城区,长安街,1号");
        Activity screen = AppDriver.start(new Intent(SoftApplication.softApplication, DoctorAndNurseMapActivity.class));
        BaiduMap map = ((com.baidu.mapapi.map.TextureMapView) screen.findViewById(R.id.bmapView)).getMap();
        baiduMarker(map, "王建国");
        baiduMarker(map, "朝阳社区诊所");
        assertEquals(2, titles(map).size());

        // The returned view is the info window itself; clicking it opens the matching page.
        View window = tapBaidu(map, baiduMarker(map, "王建国"));
        assertTrue(AppDriver.texts(window).containsAll(List.of("王建国", "心内科")));
        window.performClick();
        // Each screen takes its own extra key: "doctorid" here, "id" and "docId" in the tests
        // below.
        assertEquals("d1", started(screen, DoctorWorkRoomActivity.class).getStringExtra("doctorid"));

        window = tapBaidu(map, baiduMarker(map, "朝阳社区诊所"));
        assertTrue(AppDriver.texts(window).containsAll(List.of("朝阳社区诊所", "010-88880001")));
        window.performClick();
        assertEquals("cl1", started(screen, ClinicDetailActivity.class).getStringExtra("clinicId"));

        screen.findViewById(R.id.tv_tab_nurse).performClick(); // the other tab: nurses nearby
        // Idling runs the tab switch's work; the map is fetched again afterwards for the nurse
        // markers.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        map = ((com.baidu.mapapi.map.TextureMapView) screen.findViewById(R.id.bmapView)).getMap();
        baiduMarker(map, "陈静");
    }

    @Test
    public void onAnMi3TheMapViewVariantsMarkAndOpenTheirPages() {
        // The model must be set before the fragments are hosted, since that is when they pick
        // their map view.
        ShadowBuild.setModel("MI 3"); // the variants draw on a MapView on this model

        FragmentActivity doctors = host(new ZhenLiaoFuWuWithBaiduMapFragmentMi3());
        BaiduMap map = ((com.baidu.mapapi.map.MapView) doctors.findViewById(R.id.bmapView)).getMap();
        View window = tapBaidu(map, baiduMarker(map, "王建国"));
        assertTrue(AppDriver.texts(window).containsAll(List.of("王建国", "心内科")));
        window.performClick();
        assertEquals("d1", started(doctors, DoctorOrNurseDetailActivity.class).getStringExtra("id"));
        tapBaidu(map, baiduMarker(map, "朝阳社区诊所")).performClick();
        assertEquals("cl1", started(doctors, ClinicDetailActivity.class).getStringExtra("clinicId"));

        FragmentActivity nurses = host(new JiaTingHuLiWithBaiduMapFragmentMi3());
        map = ((com.baidu.mapapi.map.MapView) nurses.findViewById(R.id.bmapView)).getMap();
        window = tapBaidu(map, baiduMarker(map, "陈静"));
        assertTrue(AppDriver.texts(window).containsAll(List.of("陈静", "从业5年以上")));
        window.performClick();
        // The nurse's page receives the whole bean rather than an id.
        DocOrNurseInfoBean nurse = (DocOrNurseInfoBean) started(nurses, DoctorOrNurseDetailActivity.class).getSerializableExtra("bean");
        assertEquals("n1", nurse.nurseid);
    }

    @Test
    public void theAmapVersionsMarkNearbyStaffAndClinicsAndOpenTheirPages() {
        FragmentActivity nurses = host(new JiaTingHuLiFragment());
        AMap map = ((com.amap.api.maps2d.MapView) nurses.findViewById(R.id.map)).getMap();
        com.amap.api.maps2d.model.Marker nurse = amapMarker(map, "陈静");
        assertTrue(AppDriver.texts(tapAmap(map, nurse)).containsAll(List.of("陈静", "从业5年以上")));
        ((AMap.OnInfoWindowClickListener) field(map, AMap.class, "infoWindowClickListener")).onInfoWindowClick(nurse);
        DocOrNurseInfoBean bean = (DocOrNurseInfoBean) started(nurses, DoctorOrNurseDetailActivity.class).getSerializableExtra("bean");
        assertEquals("n1", bean.nurseid);

        // a later visit, the pictures in the loader's cache: each entry is marked at once (on a first visit each
        // picture that comes in marks the list's first entry only)
        for (String picture : new String[] {"doctor-d1", "cl1"}) {
            // The address is built from the stub server's port. Each picture is loaded until the
            // loader returns it, so it is cached before the doctors' map is built.
            String address = "http://127.0.0.1:" + server.port() + "/img/" + picture + ".png";
            assertTrue(AppDriver.waitFor(() -> com.brameria.oasismedical.framework.cacheimage.BitmapLoader.getInstance(nurses)
                    .loadBitmap(address, null) != null));
        }
        FragmentActivity doctors = host(new ZhenLiaoFuWuFragment());
        map = ((com.amap.api.maps2d.MapView) doctors.findViewById(R.id.map)).getMap();
        com.amap.api.maps2d.model.Marker doctor = amapMarker(map, "王建国");
        assertTrue(AppDriver.texts(tapAmap(map, doctor)).containsAll(List.of("王建国", "心内科")));
        ((AMap.OnInfoWindowClickListener) field(map, AMap.class, "infoWindowClickListener")).onInfoWindowClick(doctor);
        assertEquals("d1", started(doctors, DoctorOrNurseDetailActivity.class).getStringExtra("docId"));
        com.amap.api.maps2d.model.Marker clinic = amapMarker(map, "朝阳社区诊所");
        assertTrue(AppDriver.texts(tapAmap(map, clinic)).containsAll(List.of("朝阳社区诊所", "010-88880001")));
        ((AMap.OnInfoWindowClickListener) field(map, AMap.class, "infoWindowClickListener")).onInfoWindowClick(clinic);
        // Here a clinic opens ZhenSuoDetailActivity, while the Baidu screens open
        // ClinicDetailActivity.
        assertEquals("cl1", started(doctors, ZhenSuoDetailActivity.class).getStringExtra("clinicId"));
    }

    /** The titles of the products that the list holds. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // With no adapter yet the list counts as empty; items that are not product beans are
        // skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof TypeFragmentBean) {
                titles.add(((TypeFragmentBean) item).title);
            }
        }
        return titles;
    }

    @Test
    public void nursingProductsAreListedAndShownFromTheCacheNextTime() {
        ListView list = host(new NurseFragment()).findViewById(R.id.xlv_list);
        assertTrue(AppDriver.waitFor(() -> !titles(list).isEmpty()));
        assertEquals(List.of("产后护理套餐"), titles(list)); // the nursing tag's products only

        // The second page's titles are checked without waiting, so the saved list must be shown as
        // soon as the page is built.
        server.store.list("clinicHomecares").clear(); // no longer offered: what shows is what the page saved
        ListView again = host(new NurseFragment()).findViewById(R.id.xlv_list);
        assertEquals(List.of("产后护理套餐"), titles(again));
    }

    @Test
    public void aStaffMembersClinicsAreListed() {
        // The bean's clinic list is copied field by field from the stub's stored clinics.
        DocOrNurseInfoBean doctor = new DocOrNurseInfoBean();
        doctor.cliniclist = new ArrayList<>();
        for (Object o : server.store.list("clinicClinics")) {
            com.alibaba.fastjson.JSONObject c = (com.alibaba.fastjson.JSONObject) o;
            ClinicItemBean clinic = new ClinicItemBean();
            clinic.clinicid = c.getString("clinicid");
            clinic.name = c.getString("name");
            clinic.address = c.getString("address");
            clinic.distance = c.getString("distance");
            doctor.cliniclist.add(clinic);
        }
        FragmentActivity screen = host(new HosAddressFragment(doctor));
        assertTrue(AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            return AppDriver.texts(screen).containsAll(List.of("朝阳社区诊所", "北京市朝阳区建国路1号", "海淀康复中心", "北京市海淀区中关村2号"));
        }));
    }

    @Test
    public void aStaffMembersClinicsAreListedWhenRecreated() {
        DocOrNurseInfoBean doctor = new DocOrNurseInfoBean();
        ClinicItemBean clinic = new ClinicItemBean();
        clinic.name = "朝阳社区诊所";
        doctor.cliniclist = new ArrayList<>(List.of(clinic));
        // The controller is kept so the activity can be recreated below.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HosAddressFragment(doctor)).commitNow();
        // Recreation destroys the activity and builds a new one. The fragment manager re-creates
        // the fragment itself, without the constructor argument, so the clinic has to come back
        // from the fragment's saved state.
        host.recreate();
        AppDriver.idleFor(50);
        // host.get() now returns the recreated activity.
        assertTrue(AppDriver.texts(host.get()).contains("朝阳社区诊所"));
    }
}
