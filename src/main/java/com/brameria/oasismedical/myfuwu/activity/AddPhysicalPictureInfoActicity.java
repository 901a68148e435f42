/*
 * Reuses the check report form, replacing only the title after the parent's initView has run.
 */
package com.brameria.oasismedical.myfuwu.activity;

/**
 * 新增体检报告：和新增检验报告一样填写报告信息并上传报告图片。
 */
public class AddPhysicalPictureInfoActicity extends AddCheckReportPictureInfoActicity {

	@Override
	public void initView() {
		super.initView();
		setTitle("新增体检报告");
	}

}
