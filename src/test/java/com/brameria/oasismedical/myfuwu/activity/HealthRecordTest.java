package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordBean;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Health records of the signed-in user: the holders' records, and a person allowed to view one. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {

    /** Signs the seeded user in the way LoginSuccessHelper stores a sign-in. */
    static void signIn() {
        UserInfo user = new UserInfo();
        user.accountid = "u500";
        user.customerid = "c500";
        user.mobile = "13800000500";
        user.name = "王健康";
        SoftApplication.softApplication.setUserInfo(user);
        SoftApplication.softApplication.setLoginStatus(true);
        SharedPrefHelper sp = SharedPrefHelper.getInstance();
        sp.setWhetherLogin(1);
        sp.setPhoneNumber(user.mobile);
        sp.setCurrentAccount(user.mobile);
        sp.setUserInfo(JSONObject.toJSONString(user));
    }

    @Test
    public void recordsOfTheSignedInUserAreShown() {
        AppDriver.server();
        signIn();
        Activity records = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HealthRecordActivity.class));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("我的的健康档案")));
        assertTrue(AppDriver.texts(records).contains("(4份)"));
    }

    @Test
    public void addARecordForARelativeThenItIsListed() {
        StubServer server = AppDriver.server();
        signIn();
        Activity add = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AddHealthRecordActivity.class));
        ((EditText) add.findViewById(R.id.et_name)).setText("赵敏");
        ((RadioButton) add.findViewById(R.id.rb_woman)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13800000502");
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitFor(add::isFinishing));
        assertEquals("u500", server.store.find("clinicHealthRecords", "name", "赵敏").getString("accountid"));

        Activity records = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HealthRecordActivity.class));
        ViewPager pager = records.findViewById(R.id.viewpager);
        assertTrue(AppDriver.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        pager.setCurrentItem(2);
        AppDriver.idleFor(500);
        assertTrue(AppDriver.texts(records).contains("赵敏的健康档案"));
    }

    @Test
    public void myHealthRecordShowsTheSignedInUsersOwnRecord() {
        AppDriver.server();
        signIn();
        Activity mine = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyHealthRecordActivity.class));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(mine).contains("120/80")));
        assertTrue(AppDriver.texts(mine).contains("王健康"));
        assertTrue(AppDriver.texts(mine).contains("1980.05.01"));
    }

    @Test
    public void addAViewerThenTheSettingsListIt() {
        StubServer server = AppDriver.server();
        signIn();
        Intent add = new Intent(RuntimeEnvironment.getApplication(), HealthRecordAddPepoleActivity.class);
        add.putExtra("patientid", "pt1");
        Activity screen = AppDriver.start(add);
        ((TextView) screen.findViewById(R.id.tv_name)).setText("张护士");
        ((TextView) screen.findViewById(R.id.tv_mobile)).setText("13900000002");
        screen.findViewById(R.id.bt_button).performClick();
        assertTrue(AppDriver.waitFor(screen::isFinishing));
        assertEquals("张护士", server.store.find("clinicRecordViewers", "patientmobile", "13900000002").getString("name"));

        Intent settings = new Intent(RuntimeEnvironment.getApplication(), HealthRecordSettingActivity.class);
        settings.putExtra("patientid", "pt1");
        Activity list = AppDriver.start(settings);
        ListView people = list.findViewById(R.id.lv_list);
        int first = people.getHeaderViewsCount();
        assertTrue(AppDriver.waitFor(() -> people.getAdapter().getCount() - first == 2));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_backgroud).getVisibility());
        assertEquals("李医生", ((HealthRecordBean) people.getAdapter().getItem(first)).name);
        assertEquals("张护士", ((HealthRecordBean) people.getAdapter().getItem(first + 1)).name);
    }
}
