/*
 * Builds the entries for two menus as lists of BasicEntity, each entry holding a label, a mipmap
 * icon and a boolean. Each call returns a new list in a fixed order. Each method adds one extra
 * entry only when DateUtil.isSetTimeBeforeNow returns true. That check runs again on every call,
 * on a new DateUtil.
 */
package com.brameria.oasismedical.myzhanghao.data;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myzhanghao.bean.BasicEntity;
import com.brameria.oasismedical.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {
	// 我的健康服务数据
	public static List<BasicEntity> getHealthServiceData() {
		List<BasicEntity> list = new ArrayList<BasicEntity>();
		list.add(new BasicEntity("医护上门", R.mipmap.ic_mine_yhsm, false));
		list.add(new BasicEntity("视频门诊", R.mipmap.ic_mine_spmz, true));
		list.add(new BasicEntity("上门检验", R.mipmap.ic_mine_smjy, false));
		list.add(new BasicEntity("送药到家", R.mipmap.ic_mine_sydj, false));
		list.add(new BasicEntity("预约挂号", R.mipmap.ic_mine_yygh, false));
		list.add(new BasicEntity("图文咨询", R.mipmap.ic_mine_twzx, true));
		// The conditional entry goes in seventh place. The list then has 10 entries when the check
		// is false and 11 when it is true, and every later entry moves up one index: 私人医生 sits at
		// index 6 or 7.
		DateUtil dateUtil = new DateUtil();
		boolean isDate = dateUtil.isSetTimeBeforeNow();
		if (isDate) {
			list.add(new BasicEntity("体检/口腔", R.mipmap.ic_mine_tjkq, false));
		}
		list.add(new BasicEntity("私人医生", R.mipmap.ic_mine_srys, false));
		list.add(new BasicEntity("电话咨询", R.mipmap.ic_mine_phone, false));
		list.add(new BasicEntity("健康一卡通", R.mipmap.ic_mine_health_card, false));
		list.add(new BasicEntity("查看报告解读", R.mipmap.ic_mine_report_check, false));
		return list;
	}

	// 我的常用工具数据
	public static List<BasicEntity> getUseToolData() {
		List<BasicEntity> list = new ArrayList<BasicEntity>();
		list.add(new BasicEntity("我的关注", R.mipmap.ic_mine_wdsc, false));
		list.add(new BasicEntity("处方用药", R.mipmap.ic_mine_wdyy, false));
		list.add(new BasicEntity("检验单", R.mipmap.ic_mine_wdjyd, false));
		list.add(new BasicEntity("我的医护", R.mipmap.ic_mine_wdyh, false));
		list.add(new BasicEntity("企业医院", R.mipmap.ic_mine_qyyy, false));
		list.add(new BasicEntity("我的钱包", R.mipmap.ic_mine_wdqb, false));
		list.add(new BasicEntity("健康管理", R.mipmap.ic_mine_jkgl, false));
		// Here the conditional entry is appended last. That gives 7 or 8 entries, and the first
		// seven keep fixed indexes.
		DateUtil dateUtil = new DateUtil();
		boolean isdate = dateUtil.isSetTimeBeforeNow();
		if (isdate) {
			list.add(new BasicEntity("基因检测", R.mipmap.ic_mine_jyjc, false));
		}
		return list;
	}
}
