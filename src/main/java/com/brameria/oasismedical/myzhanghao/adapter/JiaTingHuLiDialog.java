/*
 * Reuses the parent's layouts, holders and one-child-per-group structure. It overrides only the
 * two text methods, so the parent's HelpBean casts are never reached.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.app.Activity;

import com.brameria.oasismedical.myhonghua.bean.AdvicesKuang;

/**
 * 护理标准：每项一组（标题为treatmentid），展开后显示说明（treatmentxd）
 */
public class JiaTingHuLiDialog extends ExpandableAdapter<AdvicesKuang> {

	public JiaTingHuLiDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected String getGroupText(AdvicesKuang bean) {
		return bean.treatmentid;
	}

	@Override
	protected String getChildText(AdvicesKuang bean) {
		return bean.treatmentxd;
	}
}
