/*
 * Singleton that holds an xUtils DbUtils handle on the database named "step", opened with the
 * application context, and looks up the cached RecodeBean for an account.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import android.content.Context;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class DBDao {

	static DBDao dbDao;
	private DbUtils dbUtils;
	private Context ct;

	private DBDao() {
		ct = SoftApplication.softApplication.getApplicationContext();
		dbUtils = DbUtils.create(ct, "step");
	}

	/**
	 * The instance is created on the first call and the same one is returned from then on.
	 */
	public static DBDao getInstance() {
		if (dbDao == null) {
			synchronized (DBDao.class) {
				dbDao = new DBDao();
			}
		}
		return dbDao;
	}

	public DbUtils getDBUtils() {
		return dbUtils;
	}

	/**
	 * 按账号从数据库读取缓存的记录
	 */
	public RecodeBean getCacheDB(String nowDate, UserInfo ui) {
		// The lookup matches on accountid alone; the result stays null when no row matches or when
		// the query throws.
		RecodeBean recodeBean = null;
		try {
			recodeBean = dbUtils
					.findFirst(Selector.from(RecodeBean.class).where(
							"accountid", "==", ui.accountid));
		} catch (DbException e) {
			e.printStackTrace();
		}

		return recodeBean;
	}
	
	
}
