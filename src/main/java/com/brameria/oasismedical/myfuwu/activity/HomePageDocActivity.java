package com.brameria.oasismedical.myfuwu.activity;

/**
 * 首页菜单进入的找医生/找诊所页面，与 DocAndClinicActivity 相同。
 */
public class HomePageDocActivity extends DocAndClinicActivity {

}
