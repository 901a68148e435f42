/*
 * Takes the page title and tag id from the "title" and "id" extras and leaves all listing to the
 * parent.
 */
package com.brameria.oasismedical.myfuwu.activity;

/**
 * 私人医生（id 67）/私人护士（id 68）的服务列表：按标签 id 列出服务，与首页标签服务列表相同。
 */
public class HomePrivateDoctorOrNurseListActivity extends HomePageServeListActivityForYang {

	@Override
	public void dealLogicBeforeInitView() {
		title = getIntent().getStringExtra("title");
		tagid = getIntent().getStringExtra("id");
	}

}
