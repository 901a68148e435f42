/*
 * Shows a fixed list of nursing standards as an expandable list in which at most one group is open
 * at a time. huLiTanKuang builds six entries locally, each pairing a title with its body text from
 * string resources. dealLogicAfterInitView then hands them to the adapter and opens the first
 * group.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myhonghua.bean.AdvicesKuang;
import com.brameria.oasismedical.myzhanghao.adapter.JiaTingHuLiDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情= 护理标准
 */
public class ProductIntroduceActivity extends BaseActivity {

	ExpandableListView ex_pandablelistview;
	/**
	 * 详情
	 */
	private JiaTingHuLiDialog hulidialog;
	private List<AdvicesKuang> adviceslist;


	@Override
	public void setContentLayout() {
		setContentView(R.layout.dialog_huli);
	}

	@Override
	public void initView() {
		ex_pandablelistview = (ExpandableListView) findViewById(R.id.ex_pandablelistview);
		setTitle("护理标准");
	}

	@Override
	public void dealLogicAfterInitView() {
		
		// Must run before setBeans so the adapter receives the built list rather than null.
		huLiTanKuang();
		hulidialog = new JiaTingHuLiDialog(ProductIntroduceActivity.this);
		hulidialog.setBeans(adviceslist);
		ex_pandablelistview.setAdapter(hulidialog);
        // Passing null removes the default expand indicator from each group row.
        ex_pandablelistview.setGroupIndicator(null);
        // 设置为始终只有一个group展开
        ex_pandablelistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                @Override
                public void onGroupExpand(int groupPosition) {
                        // Expanding a group collapses every other one. For example, opening group
                        // 2 while group 0 is open collapses 0 and leaves only 2 open.
                        for(int i =0;i<hulidialog.getGroupCount();i++){
                                if(groupPosition != i){
                                        ex_pandablelistview.collapseGroup(i);
                                }
                        }
                }   

        });
        // The list always has six entries, so group 0 exists and starts expanded.
        ex_pandablelistview.expandGroup(0);
		
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public String ActivityTAG() {
		return "ProductIntroduceActivity";
	}
	/**
	 * 护理标准 显示数据
	 */
	private void huLiTanKuang() {
		// A new list on each call: titles go in treatmentid and bodies in treatmentxd, and entries
		// are added in display order.
		adviceslist = new ArrayList<AdvicesKuang>();
		AdvicesKuang advicesKuang = new AdvicesKuang();
		advicesKuang.treatmentid = "基础护理";
		advicesKuang.treatmentxd = getResources().getString(R.string.jibenhuli);
		AdvicesKuang advicesKuang1 = new AdvicesKuang();
		advicesKuang1.treatmentid = "专业护理操作";
		advicesKuang1.treatmentxd = getResources().getString(R.string.zhuanyehulicao);
		AdvicesKuang advicesKuang2 = new AdvicesKuang();
		advicesKuang2.treatmentid = "康复训练";
		advicesKuang2.treatmentxd = getResources().getString(R.string.kangfuxunliao);
		AdvicesKuang advicesKuang3 = new AdvicesKuang();
		advicesKuang3.treatmentid = "营养指导";
		advicesKuang3.treatmentxd = getResources().getString(R.string.yingyangzhidao);
		AdvicesKuang advicesKuang4 = new AdvicesKuang();
		advicesKuang4.treatmentid = "心理疏导";
		advicesKuang4.treatmentxd = getResources().getString(R.string.xinlishudao);
		AdvicesKuang advicesKuang5 = new AdvicesKuang();
		// This entry sets its body before its title, which gives the same result as the other
		// entries.
		advicesKuang5.treatmentxd = getResources().getString(R.string.quankeyisheng);
		advicesKuang5.treatmentid = "全科医生咨询、指导";
		adviceslist.add(advicesKuang);
		adviceslist.add(advicesKuang1);
		adviceslist.add(advicesKuang2);
		adviceslist.add(advicesKuang3);
		adviceslist.add(advicesKuang4);
		adviceslist.add(advicesKuang5);

	}

}
