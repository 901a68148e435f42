/*
 * Same as the check report form, with the title replaced once the parent's initView is done.
 */
package com.brameria.oasismedical.myfuwu.activity;

/**
 * 新增健康图片（病历、处方等）：和新增检验报告一样填写信息并上传图片。
 */
public class AddPictureInfoActicity extends AddCheckReportPictureInfoActicity {

	@Override
	public void initView() {
		super.initView();
		setTitle("新增健康图片");
	}

}
