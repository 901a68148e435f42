/*
 * Keeps one shared SQLite database for chat records, friend and group lists, chat settings,
 * friend-request verifications, family devices, cached reference strings, and a seeded region and
 * dictionary catalogue. onCreate builds every table, then loads region rows and dictionary rows
 * from SQL scripts in the app assets; onUpgrade brings version-1 files up to the current
 * friend_info columns. Most public methods take a database handle from the caller and follow one
 * pattern: begin a transaction, look up a row by a key pair such as uid and friend_id, update or
 * insert, mark the transaction successful, and end it. The region lookups and insertDictionary
 * open the database themselves through getWritableDatabase. The constructor is private, so outside
 * code reaches the helper only through getInstance.
 */
package com.brameria.oasismedical.framework.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.pridatec.oasismedical.util.DebugUtils;
import com.pridatec.oasismedical.util.LogUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.login.bean.DictionaryTable;
import com.brameria.oasismedical.myshequ.bean.TopicBean;
import com.brameria.oasismedical.widget.mywheel.bean.City;
import com.brameria.oasismedical.widget.mywheel.bean.County;
import com.brameria.oasismedical.widget.mywheel.bean.Province;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method that begins a transaction on the caller's handle nests inside any transaction the
 * caller already holds. Android SQLite commits nested work only when the outermost transaction
 * ends successfully, and an inner transaction that ends without being marked successful makes the
 * whole outer transaction roll back.
 */
public class AppDataBaseHelper extends SQLiteOpenHelper
{

	/**
	 * 使用单例模式
	 */
	private static AppDataBaseHelper dbOpenHelper;

	/**
	 * The helper opens the file under this name. Changing the name makes it create a fresh file
	 * through onCreate, and rows in the old file are no longer read.
	 */
	private static final String DB_NAME = "hhylyh.db"; // 保存的数据库文件名
	/**
	 * Raising this number runs onUpgrade on files that are already installed, so each new version
	 * needs its own oldVersion branch there. onCreate must also build the final schema, because a
	 * fresh install reaches DB_VERSION without going through onUpgrade.
	 */
	private static final int DB_VERSION = 2; // 数据库版本

	/**
	 * Holds the application context supplied by getInstance. The asset loaders in onCreate use it
	 * to open their SQL scripts.
	 */
	private Context mContext;

	private AppDataBaseHelper(Context context)
	{
		// onCreate runs only when the database file does not exist yet. A database that is already
		// installed is brought to DB_VERSION by onUpgrade.
		super(context, DB_NAME, null, DB_VERSION);
		mContext = context;
	}

	/**
	 * 使用单例模式
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static AppDataBaseHelper getInstance(Context context)
	{
		// The null check and the construction run inside a synchronized static method, so two
		// threads calling for the first time still share a single helper.
		if (dbOpenHelper == null)
		{
			// The helper outlives any screen, so it stores the application context and never keeps
			// a reference to the caller's own context.
			dbOpenHelper = new AppDataBaseHelper(context.getApplicationContext());
		}
		// After the first call, the context argument is ignored and the same helper is returned
		// every time.
		return dbOpenHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// friend_info already has bigtype and devType here, the same two columns onUpgrade adds to
		// version-1 files. A fresh file and an upgraded file therefore end up with matching
		// friend_info columns.
		String sql = "create table if not exists friend_info(friend_id TEXT,uid TEXT,nickname TEXT,jid TEXT,mood TEXT,imageUrl TEXT,isSended TEXT,unreadMsgCount INTEGER,lastChatTime TEXT,group_name TEXT,groupType TEXT,bigtype TEXT,devType TEXT)";
		db.execSQL(sql);
		String sql1 = "create table if not exists group_info(group_name TEXT,uid TEXT,friend_id TEXT,unreadMsgCount INTEGER,lastChatTime TEXT)";
		db.execSQL(sql1);
		String sql2 = "create table if not exists group_info3(group_name TEXT,roomjid TEXT,uid TEXT,accountid TEXT,content TEXT,id TEXT,pv TEXT,type TEXT,createtime TEXT)";
		db.execSQL(sql2);
		// The autoincrement id is the key that saveChatRecordInfo reads back after an insert and
		// that deleteChatRecordInfoById deletes by.
		String sql3 = "create table if not exists chat_record(id INTEGER PRIMARY KEY autoincrement, uid TEXT,friend_id TEXT,msgType TEXT,"
				+ "msgTime TEXT,mineMsg TEXT,friendMsg TEXT,isComeMsg TEXT,nativePath TEXT,saveTime TEXT,voiceTime TEXT)";
		db.execSQL(sql3);
		// Like chat_record, this table gets an autoincrement id, which saveGroupChatRecordInfo
		// returns and deleteGroupChatRecordInfoById uses to delete single rows.
		String sql4 = "create table if not exists group_chat_record(id INTEGER PRIMARY KEY autoincrement, group_name TEXT,group_id TEXT,group_jid TEXT,uid TEXT,friend_id TEXT,msgType TEXT,"
				+ "msgTime TEXT,mineMsg TEXT,friendMsg TEXT,isComeMsg TEXT,nativePath TEXT,saveTime TEXT,voiceTime TEXT)";
		db.execSQL(sql4);
		String sql5 = "create table if not exists verification_message(uid TEXT,friend_id TEXT,jid TEXT,saveTime TEXT,isAgree TEXT)";
		db.execSQL(sql5);
		String sql6 = "create table if not exists search_friend(id TEXT,uid TEXT,name TEXT,image TEXT,distance TEXT,phone TEXT,organization TEXT,duty TEXT,isfriend TEXT)";
		db.execSQL(sql6);
		String sql7 = "create table if not exists chatsetting_table(uid TEXT,friend_id TEXT ,friend_name TEXT,iszhiding TEXT,ismiandarao TEXT,chatimages TEXT,backgroundimage TEXT)";
		db.execSQL(sql7);
		String sql77 = "create table if not exists groupchatsetting_table(uid TEXT,gJid TEXT ,gname TEXT,giszhiding TEXT,gismiandarao TEXT,gchatimages TEXT,gbackgroundimage TEXT,gmynockname TEXT,gshownumbernickname TEXT,gsavetofriendlist TEXT,gmaxnumbers TEXT)";
		db.execSQL(sql77);
		String j1 = "create table if not exists familyinfo_table(family_id TEXT, admin_id TEXT,f_nick_name TEXT, version TEXT,family_name TEXT, wifi_mac TEXT, create_tiem TEXT)";
		db.execSQL(j1);
		String j2 = "create table if not exists family_users_table(family_id TEXT, birthday TEXT, education TEXT, height TEXT, job TEXT, native_place TEXT,nick_name TEXT, note TEXT, right TEXT, _set TEXT, status TEXT, user_id TEXT, user_name TEXT, weight TEXT)";
		db.execSQL(j2);
		String j3 = "create table if not exists family_device_table(family_id TEXT, user_id TEXT, dev_id TEXT, dev_name TEXT, big_type TEXT, dev_type TEXT, infra_name TEXT, brand TEXT, last_cmd TEXT, last_status TEXT, extend_field1 TEXT, extend_field2 TEXT, extend_field3 TEXT)";
		db.execSQL(j3);
		String j4 = "create table if not exists family_position_table(family_id TEXT, city TEXT, up_time TEXT, fence TEXT, area TEXT, wifi_mac TEXT, lat TEXT, lng TEXT)";
		db.execSQL(j4);

		// group_info2 has one row per group_id and uid pair, but only when saveGroupInfo2, which
		// updates before it inserts, is the only writer.
		String group2 = "create table if not exists group_info2(group_id TEXT,group_jid TEXT,uid TEXT,group_nickname TEXT,group_maxnumber TEXT)";
		db.execSQL(group2);

		// 新增省市县街道信息
		String sql_public = "create table if not exists publicarea(id INTEGER,code TEXT,name TEXT,relevance_id INTEGER,placeholder1 TEXT,placeholder2 TEXT,placeholder3 TEXT)";
		db.execSQL(sql_public);
		// Seeding has to run after the create statement, because the script lines are plain SQL
		// run against publicarea. Seeding errors are only logged, so onCreate still finishes when
		// the script fails part way.
		executeAssetsSQL(db);// 插入省市县街道的数据信息
		// 新增字典表
		String sql_dictionary = "create table if not exists dictionary(id INTEGER,cataid INTEGER,cataname TEXT,typeid INTEGER,typename TEXT,codeid TEXT,codevalue TEXT,placeholder1 TEXT,createtime TEXT,updatetime TEXT)";
		db.execSQL(sql_dictionary);
		// The dictionary rows are seeded right after their table is created, in the same way as
		// the region rows.
		executeAssetsSQLDictionary(db);// 插入字典表的信息
		// 创建推送消息表
		String sql_jpush = "create table if not exists jpush_messsage(id INTEGER PRIMARY KEY autoincrement,msgId TEXT,msgStatus TEXT,msgTitle TEXT,msgTime TEXT,msgImgUrl TEXT,msgSkipUrl TEXT,msgType TEXT,msgContent TEXT)";
		db.execSQL(sql_jpush);
	}

	/**
	 * 插入省市县街道的数据
	 */
	private void executeAssetsSQL(SQLiteDatabase db)
	{
		BufferedReader reader = null;

		try
		{
			// The script is read one line at a time and each line is sent as a whole statement.
			// Every statement in the asset must therefore sit on a single line; a statement split
			// over several lines would be sent in fragments and fail.
			InputStream is = mContext.getAssets().open("bas_tool__publicarea.sql");
			// 将inputStream转换成reader
			reader = new BufferedReader(new InputStreamReader(is));
			String str = null;
			while ((str = reader.readLine()) != null)
			{
				// Only lines that contain text reach execSQL, so blank separator lines in the
				// script are skipped.
				if (!TextUtils.isEmpty(str))
				{
					// The first line that throws SQLException ends the loop. Rows inserted before
					// it stay in place and all later lines are skipped.
					db.execSQL(str);
				}
			}
			reader.close();
			is.close();
		}
		catch (SQLException e)
		{
			// Both exception types are logged and swallowed so that creating the database never
			// fails because of the seed script. A table that seeds only partly is reported only in
			// the log.
			LogUtil.log(e.getMessage());
		}
		catch (IOException e)
		{
			LogUtil.log(e.getMessage());
		}
	}

	/**
	 * 插入字典表的数据
	 */
	private void executeAssetsSQLDictionary(SQLiteDatabase db)
	{
		BufferedReader reader = null;

		try
		{
			// Loads the dictionary rows with the same line-per-statement loop as executeAssetsSQL,
			// so the same one-line-per-statement rule applies to this script.
			InputStream is = mContext.getAssets().open("bas_tool_dictionary.sql");
			// 将inputStream转换成reader
			reader = new BufferedReader(new InputStreamReader(is));
			String str = null;
			while ((str = reader.readLine()) != null)
			{
				if (!TextUtils.isEmpty(str))
				{
					db.execSQL(str);
				}
			}
			reader.close();
			is.close();
		}
		catch (SQLException e)
		{
			LogUtil.log(e.getMessage());
		}
		catch (IOException e)
		{
			LogUtil.log(e.getMessage());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Only files older than version 2 get the two columns. A file already at version 2 would
		// fail on the duplicate column, which is why the branch is guarded. A future version 3
		// needs its own oldVersion < 3 branch after this one.
		if (oldVersion < 2)
		{// 朋友信息表增加设备类型与所属大类别字段
			db.execSQL("alter table friend_info add column bigtype TEXT");
			db.execSQL("alter table friend_info add column devType TEXT");
		}
	}

	/**
	 * 更新群聊记录表，增加设备类型与设备状态字段
	 * 
	 * 1、把旧表重命名为临时表
	 * 2、删除旧表
	 * 3、创建包含新字段的新表
	 * 4、把临时表中的旧数据导入新表
	 */
	private void updateTable_groupchat_record(SQLiteDatabase db, String tableName, String oldColumns)
	{
		try
		{
			db.beginTransaction();

			// oldColumns is expected in the form getColumnNames produces, with a trailing comma,
			// and the substring removes that last character. For example, "id,group_name,uid,"
			// becomes "id,group_name,uid".
			oldColumns = oldColumns.substring(0, oldColumns.length() - 1);
			// The temporary name is the table name with a fixed suffix, so group_chat_record
			// becomes group_chat_recordtexp_temptable.
			String tempTable = tableName + "texp_temptable";

			String a = "alter table " + tableName + " rename to " + tempTable;
			// 1、把旧的数据表重命名为临时表：alter table mytabl rename to temp_mytabl
			db.execSQL(a);
			// 2、注销掉旧的数据表：drop table if exists test(数据表名称);
			db.execSQL("drop table if exists " + tableName);
			// 3、建立新的数据表
			String c = "create table if not exists " + tableName
					+ "(id INTEGER PRIMARY KEY autoincrement, group_name TEXT,uid TEXT,friend_id TEXT,msgType TEXT,"
					+ "msgTime TEXT,mineMsg TEXT,friendMsg TEXT,isComeMsg TEXT,nativePath TEXT,saveTime TEXT,voiceTime TEXT,devType TEXT,devStatus TEXT)";
			// The recreated table lists devType and devStatus after the original message columns.
			db.execSQL(c);
			// 4.导入数据
			String newColumns = oldColumns + ",devType,devStatus";

			String d = "insert into " + tableName + " (" + newColumns + ") select " + oldColumns + "  from "
					+ tempTable;

			db.execSQL(d);
			db.setTransactionSuccessful();

		}
		catch (Exception e)
		{

		}
		finally
		{
			// The empty catch skips setTransactionSuccessful when any step throws. endTransaction
			// then rolls back every step, including the rename, and leaves the table as it was.
			db.endTransaction();
		}

	}

	/**
	 * 返回表的所有字段名 - 多个字段之间用逗号加以区分
	 * 
	 * @param db
	 * @param tableName
	 * @return
	 */
	protected String getColumnNames(SQLiteDatabase db, String tableName)
	{
		Cursor c = null;
		StringBuffer buf = null;
		try
		{
			String sql = "PRAGMA table_info(" + tableName + ")";
			// PRAGMA table_info(friend_info)
			c = db.rawQuery(sql, null);
			if (c != null)
			{
				int colIndex = c.getColumnIndex("name");
				if (-1 == colIndex)
				{
					return null;
				}

				String tmp = null;
				// The row count is only the starting capacity of the buffer, which grows as names
				// are added.
				buf = new StringBuffer(c.getCount());

				for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
				{
					tmp = c.getString(colIndex);
					// Every name is followed by a comma, so columns id and uid give "id,uid,".
					// updateTable_groupchat_record relies on this trailing comma when it trims the
					// list.
					buf.append(tmp).append(",");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (c != null)
			{
				c.close();
			}
		}
		return buf.toString();
	}

	public void saveGroupInfo2(SQLiteDatabase db, String group_jid, String group_id, String uid,
			String group_nickname, String group_maxnumber)
	{
		try
		{
			// There is no catch block, so any exception from the query or an execSQL call
			// propagates to the caller. endTransaction still runs first and rolls the write back.
			db.beginTransaction();
			// from 表名 where 条件子句
			Cursor query = db.rawQuery("select * from group_info2 where group_id = ? and uid = ?", new String[] {
					group_id, uid });

			try
			{
				// When a row already exists for this group_id and uid, it is updated in place, so
				// repeated saves do not add duplicate rows for the pair.
				if (query.moveToNext())
				{
					db.execSQL("update group_info2 SET group_nickname = ?,group_jid = ?,group_maxnumber = ? WHERE group_id = ? and uid = ?",
							new Object[] { group_nickname, group_jid, group_maxnumber, group_id, uid });
				}
				else
				{
					db.execSQL(
							"insert into group_info2(group_id,group_jid,uid,group_nickname,group_maxnumber) values(?,?,?,?,?)",
							new Object[] { group_id, group_jid, uid, group_nickname, group_maxnumber });
				}
			}
			finally
			{
				query.close();
			}

			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}

	}

	/**
	 * 清除家庭中的设备信息表数据
	 */
	public void clearFamilyDevices(SQLiteDatabase db, String family_id, String user_id)
	{
		// 开启数据库事务
		db.beginTransaction();
		// The delete filters on user_id alone, so it removes that user's device rows in every
		// family, not only the family named by family_id.
		String delete = "delete from family_device_table where user_id=?";
		db.execSQL(delete, new String[] { user_id });
		db.setTransactionSuccessful();// 设置数据库事务的操作状态为成功
		db.endTransaction();// 关闭数据库事务
	}

	public String[] getFieldByUserId(SQLiteDatabase db, String family_id, String user_id, String dev_id)
	{

		// The array has a single slot. It stays null when no device row matches.
		String[] returnData = new String[1];
		Cursor cursor = null;
		try
		{

			// 查找声明 - （1,N）
			cursor = db.rawQuery("select * from family_device_table where dev_id = ? ", new String[] { dev_id });
			// Rows are matched by dev_id only. If several rows share that dev_id, each pass of the
			// loop overwrites the slot, so the last row the cursor returns decides the result.
			while (cursor.moveToNext())
			{

				returnData[0] = cursor.getString(cursor.getColumnIndex("last_cmd"));

			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return returnData;

	}

	// 修改设备发送的状态信息
	public void modifyFamilyDeviceStatus(SQLiteDatabase db, String family_id, String user_id, String deviceId,
			String deviceStatues)
	{

		LogUtil.e("修改设备状态 - deviceId : " + deviceId + "  deviceStatues : " + deviceStatues);
		// A null or empty status returns before any transaction starts, so no row is touched.
		if (StringUtil.isNullOrEmpty(deviceStatues))
		{
			return;
		}

		db.beginTransaction();// 1、开启数据库事务
		try
		{
			Cursor query = db.rawQuery("select * from family_device_table where user_id = ? and dev_id = ?",
					new String[] { user_id, deviceId });// 查询语句
			try
			{
				// Only a device row that already exists for this user_id and dev_id pair is
				// updated. An unknown device is never inserted, and the call does nothing for it.
				if (query.moveToNext())
				{// 如果有数据则更新数据
					db.execSQL(
							"update family_device_table SET last_status = ? WHERE user_id = ? and dev_id = ?",
							new Object[] { deviceStatues, user_id, deviceId });// 更新数据
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			// An exception is printed and the transaction is not marked successful, so
			// endTransaction rolls back the update and the caller is not told.
			e.printStackTrace();
		}
		finally
		{
			db.endTransaction();
		}

	}

	public void saveGroupChatSetting(SQLiteDatabase db, String gJid, String uid, String gname, String giszhiding,
			String gismiandarao, String gsavetofriendlist, String gshownumbernickname, String gchatimages,
			String gbackgroundimage, String gmaxnumbers, String gmynockname)
	{

		db.beginTransaction();// 1、开启数据库事务
		// from 表名 where 条件子句
		Cursor query = db.rawQuery("select * from groupchatsetting_table where uid = ?and gJid = ?", new String[] {
				uid, gJid });// 查询语句
		try
		{
			// This is an upsert keyed by uid and gJid. The insert and update statements each list
			// every setting, so a new setting column has to be added to both statements and both
			// argument arrays, in matching order.
			if (!query.moveToNext())
			{// 如果没有数据则插入数据

				db.execSQL(
						"insert into groupchatsetting_table(uid ,gJid  ,gname ,giszhiding ,gismiandarao ,gchatimages ,gbackgroundimage,gsavetofriendlist,gshownumbernickname,gmaxnumbers,gmynockname) values(?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { uid, gJid, gname, giszhiding, gismiandarao, gchatimages, gbackgroundimage,
								gsavetofriendlist, gshownumbernickname, gmaxnumbers, gmynockname });
			}
			else
			{// 否则更新数据

				db.execSQL(
						"update groupchatsetting_table SET gname = ?,giszhiding = ?,gismiandarao = ?,gchatimages = ?,gbackgroundimage = ? ,gsavetofriendlist= ?,gshownumbernickname= ?,gmaxnumbers= ?,gmynockname= ? WHERE gJid = ? and uid = ?",
						new Object[] { gname, giszhiding, gismiandarao, gchatimages, gbackgroundimage,
								gsavetofriendlist, gshownumbernickname, gmaxnumbers, gmynockname, gJid, uid });
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The cursor is closed before the transaction ends, on both the success path and the
			// failure path.
			query.close();
			db.endTransaction();
		}
	}

	public void saveSingleChatSetting(SQLiteDatabase db, String fid, String uid, String fname, String iszhiding,
			String ismiandarao, String chatimages, String backgroundimage)
	{

		db.beginTransaction();// 1、开启数据库事务
		// from 表名 where 条件子句
		Cursor query = db.rawQuery("select * from chatsetting_table where uid = ?and friend_id = ?", new String[] {
				uid, fid });// 查询语句
		try
		{
			// This is an upsert keyed by uid and friend_id. The update rewrites all five setting
			// values, so the caller must pass the current value for any field it does not mean to
			// change.
			if (!query.moveToNext())
			{// 如果没有数据则插入数据

				db.execSQL(
						"insert into chatsetting_table(uid ,friend_id  ,friend_name ,iszhiding ,ismiandarao ,chatimages ,backgroundimage) values(?,?,?,?,?,?,?)",
						new Object[] { uid, fid, fname, iszhiding, ismiandarao, chatimages, backgroundimage });
			}
			else
			{// 否则更新数据

				db.execSQL(
						"update chatsetting_table SET friend_name = ?,iszhiding = ?,ismiandarao = ?,chatimages = ?,backgroundimage = ? WHERE friend_id = ? and uid = ?",
						new Object[] { fname, iszhiding, ismiandarao, chatimages, backgroundimage, fid, uid });
			}

			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			query.close();
			db.endTransaction();
		}
	}

	public void saveWifi(SQLiteDatabase db, String ssid, String pwd)
	{
		db.beginTransaction();// 开启数据库事务

		Cursor query = db.rawQuery("select * from wifi_setting where ssid = ?", new String[] { ssid });// 查询语句

		try
		{
			// The ssid is the only key, so one password is stored per network name. An existing
			// row has only its pwd column replaced.
			if (!query.moveToNext())
			{// 如果没有数据则插入数据

				db.execSQL("insert into wifi_setting(ssid,pwd) values(?,?)", new Object[] { ssid, pwd });

			}
			else
			{// 否则更新数据

				db.execSQL("update wifi_setting SET pwd = ? WHERE ssid = ?", new Object[] { pwd, ssid });

			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			query.close();// 2、关闭cursor游标
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	public String getWifiPwd(SQLiteDatabase db, String ssid)
	{// 取出指定wifi的密码

		db.beginTransaction();// 1、开启数据库事务
		// pwd keeps this initial value when no row matches the ssid, so callers cannot tell a
		// missing network from one that was stored with this same value.
		String pwd = "";
		Cursor query = db.rawQuery("select * from wifi_setting WHERE ssid = ?", new String[] { ssid });// cursor游标
		try
		{
			if (query.moveToNext())
			{// 判断是否有下一个

				pwd = query.getString(query.getColumnIndex("pwd"));
			}

			// The transaction wraps a read-only query. It is marked successful so that it ends
			// with a commit; nothing is written.
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			query.close();// 2、关闭cursor游标
			db.endTransaction();// 3、关闭数据库事务
		}
		return pwd;

	}

	/**
	 * 保存搜索到的联系人，已存在则更新
	 * 
	 * @param db
	 * @param name
	 * @param phone
	 * @param organization
	 * @param duty
	 */
	public void saveSearchFriendInfo(SQLiteDatabase db, String id, String uid, String name, String image,
			String distance, String phone, String organization, String duty, String isfriend)
	{

		try
		{
			db.beginTransaction();// 1、开启数据库事务

			Cursor query = db.rawQuery("select * from search_friend where id = ? and uid = ?", new String[] { id, uid });// 查询语句

			try
			{
				// This is an upsert keyed by id and uid. On update, every other column is
				// overwritten with the arguments given, including null arguments, which store
				// NULL.
				if (!query.moveToNext())
				{// 如果没有数据则插入数据

					db.execSQL(
							"insert into search_friend(id,uid,name,image,distance,phone,organization,duty,isfriend) values(?,?,?,?,?,?,?,?,?)",
							new Object[] { id, uid, name, image, distance, phone, organization, duty, isfriend });
				}
				else
				{// 否则更新数据

					db.execSQL(
							"update search_friend SET name = ?,image = ?,distance = ?,phone = ?,organization = ?,duty = ?,isfriend = ? WHERE id = ? and uid = ?",
							new Object[] { name, image, distance, phone, organization, duty, isfriend, id, uid });

				}
			}
			finally
			{
				query.close();
			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	/**
	 * 删除搜索到的联系人
	 * 
	 * @param db
	 * @param id
	 * @param uid
	 * @return
	 */
	public boolean deleteSearchFriendInfo(SQLiteDatabase db, String id, String uid)
	{

		try
		{
			db.beginTransaction();// 1、开启数据库事务

			// Only SQLException gives false. Deleting a pair that has no row still returns true,
			// and any other exception type propagates to the caller.
			db.execSQL("delete from search_friend where id = ? and uid = ?", new String[] { id, uid });

			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{

			db.endTransaction();// 3、关闭数据库事务
		}
		return true;
	}

	public List<String> getSearchFriendIds(SQLiteDatabase db, String id)
	{

		List<String> list = new ArrayList<String>();

		try
		{
			db.beginTransaction();// 1、开启数据库事务
			// from 表名 where 条件子句
			Cursor query = db.rawQuery("select * from search_friend where id = ? ", new String[] { id });// 查询语句

			try
			{
				// Collects the uid of every search_friend row whose id matches. The list has one
				// entry per stored row, in the order the cursor returns them, and is empty when
				// nothing matches.
				while (query.moveToNext())
				{
					list.add((query.getString(query.getColumnIndex("uid"))));
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}

		return list;
	}

	public String getFriendGroupName(SQLiteDatabase db, String uid, String fid)
	{
		String group_name = "";
		try
		{
			db.beginTransaction();// 1、开启数据库事务
			// from 表名 where 条件子句
			Cursor query = db.rawQuery("select * from friend_info where uid = ? and friend_id = ?", new String[] {
					uid, fid });// 查询语句

			try
			{

				// If more than one friend_info row matches the pair, the loop ends on the last
				// one, so the last returned row supplies the group name.
				while (query.moveToNext())
				{
					group_name = query.getString(query.getColumnIndex("group_name"));
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}

		finally
		{

			db.endTransaction();// 3、关闭数据库事务
		}

		return group_name;
	}

	public boolean deleteVerificationMessage(SQLiteDatabase db)
	{

		try
		{
			db.beginTransaction();// 1、开启数据库事务
			// The delete has no WHERE clause, so it clears the verification rows of every uid, not
			// just the current user's.
			db.execSQL("delete from verification_message");
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{

			db.endTransaction();// 3、关闭数据库事务
		}
		return true;
	}

	/**
	 * 检验验证信息是否已经保存到了验证栏中
	 * 
	 * @param db
	 *            数据库
	 * @param friend_id
	 *            加好友的id
	 * @param openFireUserId
	 *            自己的id
	 * @param isAgree
	 *            验证状态
	 * @return
	 */
	public boolean isRequestMessageExistsInDatabase(SQLiteDatabase db, String friend_id, String openFireUserId,
			String isAgree)
	{

		// No transaction is opened here. The result is true only when a row matches all three
		// values, so a stored row for the same pair with a different isAgree gives false.
		boolean result = false;

		// from 表名 where 条件子句
		Cursor query = db.rawQuery(
				"select * from verification_message where uid = ? and friend_id = ? and isAgree = ?", new String[] {
						openFireUserId, friend_id, isAgree });// 查询语句

		try
		{
			if (query.moveToNext())
			{// 如果有数据则返回true
				result = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			query.close();
		}

		return result;

	}

	public int getUnreadVerificationCount(SQLiteDatabase db, String uid)
	{
		// from 表名 where 条件子句

		int count = 0;
		try
		{
			db.beginTransaction();// 1、开启数据库事务

			Cursor query = db.rawQuery("select * from verification_message where uid = ? and isAgree = ?",
					new String[] { uid, "0" });

			try
			{
				// The count comes from stepping through the cursor one row at a time. Only rows
				// whose isAgree equals "0" are counted, the same value as FRIEND_RELATION_0.
				while (query.moveToNext())
				{
					count++;
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{

			db.endTransaction();// 3、关闭数据库事务
		}

		return count;

	}

	/**
	 * 保存验证信息到本地
	 * 
	 * @param db
	 *            数据库值
	 * @param friend_id
	 *            对方用户的id
	 * @param jid
	 *            jid号
	 * @param saveTime
	 *            时间
	 * @param isAgree
	 *            是否同意加好友
	 * @param uid
	 *            与 friend_id相对应
	 */
	public void saveVerificationMessage(SQLiteDatabase db, String friend_id, String jid, String saveTime,
			String isAgree, String uid)
	{
		try
		{
			db.beginTransaction();// 1、开启数据库事务

			Cursor query = db.rawQuery("select * from verification_message where friend_id = ? and uid = ?",
					new String[] { friend_id, uid });// 查询语句

			try
			{
				// This is an upsert keyed by friend_id and uid. A repeated request from the same
				// person replaces the jid, the time and the status instead of adding a row, so the
				// status lookups see a single row for the pair.
				if (!query.moveToNext())
				{// 如果没有数据则插入数据

					db.execSQL(
							"insert into verification_message(uid,friend_id,jid,saveTime,isAgree) values(?,?,?,?,?)",
							new Object[] { uid, friend_id, jid, saveTime, isAgree });
				}
				else
				{// 否则更新数据

					db.execSQL(
							"update verification_message SET jid = ?,saveTime = ?,isAgree = ? WHERE friend_id = ? and uid = ?",
							new Object[] { jid, saveTime, isAgree, friend_id, uid });

				}
			}
			finally
			{
				query.close();
			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	public boolean deletVerificationMessage(SQLiteDatabase db, String friend_id, String uid)
	{

		try
		{
			db.beginTransaction();// 开启数据库事务
			// This uses the delete helper with bound arguments. It returns true even when no row
			// matched; only SQLException gives false.
			db.delete("verification_message", "friend_id = ? and uid = ?", new String[] { friend_id, uid });
			db.setTransactionSuccessful();// 设置数据库事务的操作状态为成功
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			db.endTransaction();// 关闭数据库事务
		}
		return true;
	}

	/**
	 * 返回验证信息的状态
	 * 
	 * @param db
	 * @param friend_id
	 * @param uid
	 * @return
	 */
	public String getVerificationIsAgreeStatus(SQLiteDatabase db, String friend_id, String uid)
	{
		// Starts from FRIEND_RELATION_NAGATIVE ("-1"), which is returned when no row exists.
		// Callers can therefore tell a pair with no stored request apart from any stored status.
		String isAgree = FRIEND_RELATION_NAGATIVE;

		try
		{
			// These prints only trace the query and its two arguments. Unlike most lookups here,
			// this one runs without a transaction and returns the default when an exception is
			// caught.
			DebugUtils.print(getClass(), "getVerificationIsAgreeStatus sql="
					+ "select * from verification_message where friend_id = ? and uid = ?");
			DebugUtils.print(getClass(), "friend_id=" + friend_id);
			DebugUtils.print(getClass(), "uid=" + uid);
			// from 表名 where 条件子句
			Cursor query = db.rawQuery("select * from verification_message where friend_id = ? and uid = ?",
					new String[] { friend_id, uid });// 查询语句

			try
			{
				if (query.moveToNext())
				{// 如果有数据则取出验证状态

					isAgree = query.getString(query.getColumnIndex("isAgree"));
				}
			}
			finally
			{
				query.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return isAgree;

	}

	public String getHeadUrlById(SQLiteDatabase db, String fid, String uid)
	{
		String headUrl = "";
		try
		{
			db.beginTransaction();// 1、开启数据库事务
			try
			{
				// from 表名 where 条件子句
				Cursor query = db.rawQuery("select * from friend_info where uid = ? and friend_id = ?", new String[] {
						uid, fid });// 查询语句

				// The inner catch sits inside the transaction, so setTransactionSuccessful runs
				// even after the query fails. Because the method only reads, nothing is changed
				// either way. When several rows match, the last imageUrl is the one returned.
				try
				{
					while (query.moveToNext())
					{
						headUrl = query.getString(query.getColumnIndex("imageUrl"));
					}
				}

				finally
				{
					query.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{

			db.endTransaction();// 3、关闭数据库事务
		}

		return headUrl;

	}

	/**
	 * 加入聊天记录
	 * 
	 * @param db
	 * @param uid
	 * @param friend_id
	 * @param msgType
	 * @param msgTime
	 * @param mineMsg
	 * @param friendMsg
	 * @param isComeMsg
	 */
	public synchronized int saveChatRecordInfo(SQLiteDatabase db, String uid, String friend_id, String msgType,
			String msgTime, String mineMsg, String friendMsg, String isComeMsg, String nativePath, String saveTime,
			String voiceTime)
	{

		// The method is synchronized on the helper, so two threads saving through the same helper
		// cannot interleave their insert and read-back steps. saveId stays 0 when the read-back
		// finds nothing; autoincrement ids start at 1, so 0 never names a real row.
		int saveId = 0;
		try
		{
			db.beginTransaction();// 1、开启数据库事务
			db.execSQL(
					"insert into chat_record(uid,friend_id,msgType,msgTime,mineMsg,friendMsg,isComeMsg,nativePath,saveTime,voiceTime) values(?,?,?,?,?,?,?,?,?,?)",
					new Object[] { uid, friend_id, msgType, msgTime, mineMsg, friendMsg, isComeMsg, nativePath,
							saveTime, voiceTime });

			try
			{
				// The new id is recovered by selecting on nine of the values just inserted;
				// voiceTime is not part of the match. If any of those values is null, the bound
				// lookup either throws or matches nothing. The exception is printed, saveId stays
				// 0, and the insert still commits.
				Cursor query = db.rawQuery(
						"select * from chat_record where uid = ? and friend_id = ? and msgType = ? and msgTime = ? and"
								+ " mineMsg = ? and friendMsg = ? and isComeMsg = ? and nativePath = ? and saveTime = ?",
						new String[] { uid, friend_id, msgType, msgTime, mineMsg, friendMsg, isComeMsg, nativePath,
								saveTime });

				try
				{
					// If an identical message already exists, several rows match, and the loop
					// keeps the id of the last row the cursor returns.
					while (query.moveToNext())
					{
						saveId = query.getInt(query.getColumnIndex("id"));
					}
				}
				finally
				{
					query.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{

			db.endTransaction();// 3、关闭数据库事务
		}

		return saveId;
	}

	/**
	 * 加入群聊天记录
	 * 
	 * @param db
	 * @param uid
	 * @param friend_id
	 * @param msgType
	 * @param msgTime
	 * @param mineMsg
	 * @param friendMsg
	 * @param isComeMsg
	 */
	public synchronized int saveGroupChatRecordInfo(SQLiteDatabase db, String group_name, String group_id,
			String group_jid, String uid, String friend_id, String msgType, String msgTime, String mineMsg,
			String friendMsg, String isComeMsg, String nativePath, String saveTime, String voiceTime)
	{

		// These lines print the group identifiers to standard output before the insert. They have
		// no effect on the data written.
		System.out.println("------------groupname-------->" + group_name);
		System.out.println("-----------group_id--------->" + group_id);
		System.out.println("-------------group_jid------->" + group_jid);
		System.out.println("--------------uid------>" + uid);
		System.out.println("--------------friend_id------>" + friend_id);
		System.out.println("-------------------->" + group_name);

		int saveId = 0;
		try
		{
			db.beginTransaction();// 1、开启数据库事务
			db.execSQL(
					"insert into group_chat_record(group_name,group_id,group_jid,uid,friend_id,msgType,msgTime,mineMsg,friendMsg,isComeMsg,nativePath,saveTime,voiceTime) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { group_name, group_id, group_jid, uid, friend_id, msgType, msgTime, mineMsg,
							friendMsg, isComeMsg, nativePath, saveTime, voiceTime });

			try
			{
				// The read-back matches on group_name and the message fields. It leaves out
				// group_id, group_jid and voiceTime, so two rows that differ only in those columns
				// cannot be told apart.
				Cursor query = db
						.rawQuery(
								"select * from group_chat_record where group_name = ? and uid = ? and friend_id = ? and msgType = ? and msgTime = ? and"
										+ " mineMsg = ? and friendMsg = ? and isComeMsg = ? and nativePath = ? and saveTime = ?",
								new String[] { group_name, uid, friend_id, msgType, msgTime, mineMsg, friendMsg, isComeMsg,
										nativePath, saveTime });

				try
				{
					while (query.moveToNext())
					{
						saveId = query.getInt(query.getColumnIndex("id"));
					}
				}
				finally
				{
					query.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{

			db.endTransaction();// 3、关闭数据库事务
		}

		return saveId;
	}

	/**
	 * 根据消息的ID删除单条聊天记录
	 * 
	 * @param db
	 * @param id
	 * @return
	 */
	public boolean deleteChatRecordInfoById(SQLiteDatabase db, int id)
	{

		try
		{
			db.beginTransaction();// 开启数据库事务
			// The id is bound as a boxed Integer, so the match against the integer primary key is
			// exact. Deleting an id that does not exist still returns true.
			db.execSQL("delete from chat_record where id = ?", new Integer[] { id });
			db.setTransactionSuccessful();// 设置数据库事务的操作状态为成功
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			db.endTransaction();// 关闭数据库事务
		}
		return true;
	}

	/**
	 * 根据消息的ID删除单条群聊天记录
	 * 
	 * @param db
	 * @param id
	 * @return
	 */
	public boolean deleteGroupChatRecordInfoById(SQLiteDatabase db, int id)
	{

		try
		{
			db.beginTransaction();// 开启数据库事务
			db.execSQL("delete from group_chat_record where id = ?", new Integer[] { id });
			db.setTransactionSuccessful();// 设置数据库事务的操作状态为成功
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			db.endTransaction();// 关闭数据库事务
		}
		return true;
	}

	/**
	 * 删除某人的所有聊天记录
	 * 
	 * @param db
	 * @param uid
	 * @param fid
	 * @return
	 */
	public boolean deleteSomeoneAllChatRecord(SQLiteDatabase db, String uid, String fid)
	{

		try
		{
			db.beginTransaction();// 开启数据库事务

			// Removes the whole one-to-one history between uid and fid, but leaves their
			// friend_info row and its unread count unchanged.
			db.execSQL("delete from chat_record where uid = ? and friend_id = ?", new String[] { uid, fid });

			db.setTransactionSuccessful();// 设置数据库事务的操作状态为成功
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			db.endTransaction();// 关闭数据库事务
		}
		return true;
	}

	/**
	 * 删除某个群的所有聊天记录
	 * 
	 * @param db
	 * @param uid
	 * @param group_name
	 * @return
	 */
	public boolean deleteSomeoneAllGroupChatRecord(SQLiteDatabase db, String uid, String group_name)
	{

		try
		{
			db.beginTransaction();// 开启数据库事务

			// Group history is keyed by group_name here, not group_id. Rows stored under the same
			// name are removed together, whatever their group_id.
			db.execSQL("delete from group_chat_record where uid = ? and group_name = ?", new String[] { uid,
					group_name });

			db.setTransactionSuccessful();// 设置数据库事务的操作状态为成功
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			db.endTransaction();// 关闭数据库事务
		}
		return true;
	}

	/**
	 * 跟新朋友信息表中的设备类型 和所属大类别
	 * 
	 * @param db
	 * @param devID
	 * @param devtype
	 * @param bigtype
	 */
	public void updataFriendInfo(SQLiteDatabase db, String devID, String devtype, String bigtype, String openFireUid)
	{
		// A null devID returns before the database is touched. A null openFireUid is passed on
		// into the bound query.
		if (devID == null)
		{
			return;
		}
		try
		{
			db.beginTransaction();// 1、开启数据库事务
			// from 表名 where 条件子句
			Cursor query = db.rawQuery("select * from friend_info where friend_id = ? and uid = ?", new String[] {
					devID, openFireUid });// 查询语句

			try
			{
				// Only an existing friend_info row for this pair gets the new bigtype and devType;
				// the method never creates a friend.
				if (query.moveToNext())
				{// 如果有数据则更新数据数据

					db.execSQL(
							"update friend_info SET bigtype = ?,devType = ? WHERE friend_id = ? and uid = ?",
							new Object[] { bigtype, devtype, devID, openFireUid });
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功

		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	/**
	 * 查询详情数据，看这次消息是不是以前发过的消息
	 * 
	 * 是的话直接修改SendState字段即可
	 * 
	 * @param db
	 * @param uid
	 * @param fid
	 */
	public void updateFriendInfoSendState(SQLiteDatabase db, String uid, String fid)
	{

		try
		{
			db.beginTransaction();// 1、开启数据库事务
			// from 表名 where 条件子句
			Cursor query = db.rawQuery("select * from friend_info where friend_id = ? and uid = ?", new String[] {
					fid, uid });// 查询语句

			try
			{
				if (query.moveToNext())
				{// 如果有数据则更新数据数据

					// isSended is set to the text "1", and only on a row that already exists for
					// the pair.
					db.execSQL(
							"update friend_info SET isSended = ? WHERE friend_id = ? and uid = ?",
							new Object[] { "1", fid, uid });
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	/**
	 * 清空数据朋友表中的所有数据
	 * 
	 * @param db
	 */
	public void deleteFriendInfoTabdle(SQLiteDatabase db)
	{

		try
		{
			db.beginTransaction();// 1、开启数据库事务
			// The delete has no WHERE clause, so every friend_info row is removed for all users. A
			// failure is printed and the transaction is rolled back.
			db.execSQL("delete from friend_info");
			db.setTransactionSuccessful();// 1.设置数据库事务成功

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	/**
	 * 插入民族信息
	 * 
	 * @param nation_content
	 */
	public void insertNationRecord(SQLiteDatabase db, String nation_content)
	{
		try
		{
			db.beginTransaction();// 1. 开启数据库事务
			// from 表名 where 条件子句
			// select * from NATION
			Cursor query = db.rawQuery("select * from NATION", null);// 查询语句
			try
			{
				// Content is inserted only while the table is empty. Once the first content is
				// stored, later calls leave it unchanged even when they pass newer content.
				if (!query.moveToNext())
				{// 如果没有数据则插入数据
					db.execSQL("insert into NATION(nation_content) values(?)", new Object[] { nation_content });
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}

		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	/**
	 * 获取民族信息的字符串
	 * 
	 * @return
	 */
	public String getNationStringRecode(SQLiteDatabase db)
	{
		String nation_jsonString = null;
		try
		{
			db.beginTransaction();// 1. 开启数据库事务
			// from 表名 where 条件子句
			// select * from NATION
			Cursor query = db.rawQuery("select * from NATION", null);// 查询语句
			try
			{
				if (query.moveToNext())
				{// 如果有数据则取出第一列
					// Reads column 0 of the first row. With select *, that is whichever column the
					// table declares first. The result stays null when the table is empty.
					nation_jsonString = query.getString(0);
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
		return nation_jsonString;
	}

	/**
	 * @param db
	 * @param resultString
	 */
	public void insertOrganizationTypeRecord(SQLiteDatabase db, String resultString)
	{
		try
		{
			db.beginTransaction();// 1. 开启数据库事务
			// select * from OrganizationType
			Cursor query = db.rawQuery("select * from OrganizationType", null);// 查询语句
			try
			{
				// As with the nation record, only the first content ever stored is kept. Later
				// calls find a row and skip the insert.
				if (!query.moveToNext())
				{// 如果没有数据则插入数据
					db.execSQL("insert into OrganizationType(organization_type) values(?)",
							new Object[] { resultString });
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	/**
	 * @param db
	 * @param resultString
	 */
	public void insertOrganizationMarketRecord(SQLiteDatabase db, String resultString)
	{
		try
		{
			db.beginTransaction();// 1. 开启数据库事务
			// select * from OrganizationMarket
			Cursor query = db.rawQuery("select * from OrganizationMarket", null);// 查询语句
			try
			{
				// Insert-once rule: the insert runs only while OrganizationMarket has no rows.
				if (!query.moveToNext())
				{// 如果没有数据则插入数据
					db.execSQL("insert into OrganizationMarket(organization_market) values(?)",
							new Object[] { resultString });
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	/**
	 * @return
	 */
	public String getOrganizationTypeRecode(SQLiteDatabase db)
	{
		String organizationTypeString = null;
		try
		{
			db.beginTransaction();// 1. 开启数据库事务
			// select * from OrganizationType
			Cursor query = db.rawQuery("select * from OrganizationType", null);// 查询语句
			try
			{
				if (query.moveToNext())
				{// 如果有数据则取出第一列
					// Column 0 of the first row is returned, or null when no row exists.
					organizationTypeString = query.getString(0);
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
		return organizationTypeString;
	}

	/**
	 * @return
	 */
	public String getOrganizationMarketRecode(SQLiteDatabase db)
	{
		String organizationTypeString = null;
		try
		{
			db.beginTransaction();// 1. 开启数据库事务
			// select * from OrganizationMarket
			Cursor query = db.rawQuery("select * from OrganizationMarket", null);// 查询语句
			try
			{
				if (query.moveToNext())
				{// 如果有数据则取出第一列
					// Reads the first column of the first OrganizationMarket row into the variable
					// named organizationTypeString, which is then returned.
					organizationTypeString = query.getString(0);
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
		return organizationTypeString;
	}

	/**
	 * @param db
	 * @param resultString
	 */
	public void insertAreaRecord(SQLiteDatabase db, String resultString)
	{
		try
		{
			db.beginTransaction();// 1. 开启数据库事务
			// from 表名 where 条件子句
			// select * from AREA
			Cursor query = db.rawQuery("select * from AREA", null);// 查询语句
			try
			{
				// The area content is written only into an empty AREA table; a call made after
				// that changes nothing.
				if (!query.moveToNext())
				{// 如果没有数据则插入数据
					db.execSQL("insert into AREA(area_content) values(?)", new Object[] { resultString });
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	public String getAreaRecode(SQLiteDatabase db)
	{
		String area_jsonString = null;
		try
		{
			db.beginTransaction();// 1. 开启数据库事务
			// from 表名 where 条件子句
			// select * from AREA
			Cursor query = db.rawQuery("select * from AREA", null);// 查询语句
			try
			{
				if (query.moveToNext())
				{// 如果有数据则取出第一列
					// The first column of the first AREA row is returned, or null when the table
					// has no rows.
					area_jsonString = query.getString(0);
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
		return area_jsonString;
	}

	/**
	 * 更新好友的未读消息数和最后聊天时间
	 * 
	 * @param db
	 * @param uid
	 * @param key
	 * @param unReadMsgCount
	 * @param lastChatTime
	 */
	public void updateFriendInfounReadMsgCount(SQLiteDatabase db, String uid, String key, Integer unReadMsgCount,
			String lastChatTime)
	{

		try
		{
			db.beginTransaction();// 1、开启数据库事务
			// from 表名 where 条件子句
			Cursor query = db.rawQuery("select * from friend_info where friend_id = ? and uid = ?", new String[] {
					key, uid });// 查询语句

			try
			{
				if (query.moveToNext())
				{// 如果有数据则更新数据数据

					// The boxed count is bound as given, so a null Integer stores NULL. Only an
					// existing friend row is updated, so counts for unknown friends are dropped.
					db.execSQL(
							"update friend_info SET unreadMsgCount = ?,lastChatTime = ? WHERE friend_id = ? and uid = ?",
							new Object[] { unReadMsgCount, lastChatTime, key, uid });
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}

	}

	/**
	 * 返回当前用户有未读消息的好友及其未读消息数
	 * 
	 * @param db
	 * @param uid
	 * @return
	 */
	public Map<String, Integer> getFriendInfoUnReadMsgMap(SQLiteDatabase db, String uid)
	{

		Map<String, Integer> friendUnReadMap = new HashMap<String, Integer>();

		try
		{
			db.beginTransaction();// 1、开启数据库事务
			// from 表名 where 条件子句
			Cursor query = db.rawQuery("select * from friend_info where uid = ? and unreadMsgCount > 0",
					new String[] { uid });// 查询语句

			try
			{
				while (query.moveToNext())
				{
					// The map is keyed by friend_id. If two rows share a friend_id for this uid,
					// the later row's count replaces the earlier one.
					friendUnReadMap.put(query.getString(query.getColumnIndex("friend_id")),
							query.getInt(query.getColumnIndex("unreadMsgCount")));
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}

		return friendUnReadMap;
	}

	/**
	 * 清零指定好友的未读消息列表
	 * 
	 * @param db
	 * @param openFireUid
	 * @param fid
	 */
	public void clearFriendInfoUnReadMsgCount(SQLiteDatabase db, String openFireUid, String fid)
	{
		try
		{
			db.beginTransaction();// 1、开启数据库事务
			// from 表名 where 条件子句
			Cursor query = db.rawQuery("select * from friend_info where friend_id = ? and uid = ?", new String[] {
					fid, openFireUid });// 查询语句

			try
			{
				if (query.moveToNext())
				{// 如果有数据则更新数据数据

					// The count is reset only when the friend row exists; otherwise the method
					// changes nothing.
					db.execSQL(
							"update friend_info SET unreadMsgCount = 0 WHERE friend_id = ? and uid = ?",
							new Object[] { fid, openFireUid });
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	/**
	 * 把指定好友的最后聊天时间更新为当前时间
	 * 
	 * @param db
	 * @param openFireUid
	 * @param fid
	 */
	public void updateFriendInfoLastChatTime(SQLiteDatabase db, String openFireUid, String fid)
	{
		try
		{
			db.beginTransaction();// 1、开启数据库事务
			// from 表名 where 条件子句
			Cursor query = db.rawQuery("select * from friend_info where friend_id = ? and uid = ?", new String[] {
					fid, openFireUid });// 查询语句

			try
			{
				if (query.moveToNext())
				{// 如果有数据则更新数据数据

					// lastChatTime is stored as the current epoch milliseconds turned into text,
					// so for example 1500000000000 is kept as the string "1500000000000".
					db.execSQL("update friend_info SET lastChatTime = ? WHERE friend_id = ? and uid = ?",
							new Object[] { String.valueOf(System.currentTimeMillis()), fid, openFireUid });
				}
			}
			finally
			{
				query.close();
			}
			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}
	}

	/**
	 * 返回当前用户有未读消息的群及其未读消息数
	 * 
	 * @param db
	 * @param uid
	 * @return
	 */
	public Map<String, Integer> getGroupInfoUnReadMsgMap(SQLiteDatabase db, String uid)
	{

		Map<String, Integer> groupUnReadMap = new HashMap<String, Integer>();
		try
		{
			db.beginTransaction();// 1、开启数据库事务

			Cursor query = db.rawQuery("select * from group_info where uid = ? and unreadMsgCount > 0",
					new String[] { uid });

			try
			{
				while (query.moveToNext())
				{
					// Group counts are keyed by group_name, so two groups with the same name for
					// one uid leave only one entry in the map.
					groupUnReadMap.put(query.getString(query.getColumnIndex("group_name")),
							query.getInt(query.getColumnIndex("unreadMsgCount")));
				}
			}
			finally
			{
				query.close();
			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}

		return groupUnReadMap;
	}

	/**
	 * 更新群的未读消息数和最后聊天时间，没有记录则插入
	 * 
	 * @param db
	 * @param uid
	 * @param friend_id
	 * @param groupNameKey
	 * @param unReadMsgCount
	 * @param lastChatTime
	 */
	public void updateGroupInfoUnReadMsgCount(SQLiteDatabase db, String uid, String friend_id, String groupNameKey,
			int unReadMsgCount, String lastChatTime)
	{

		try
		{
			db.beginTransaction();// 1、开启数据库事务

			Cursor query = db.rawQuery("select * from group_info where group_name = ? and uid = ?", new String[] {
					groupNameKey, uid });// 查询语句

			try
			{
				// This is an upsert keyed by group_name and uid. The update leaves friend_id as
				// first stored, while the insert records the friend_id passed in.
				if (query.moveToNext())
				{// 如果有数据则更新数据数据

					db.execSQL(
							"update group_info SET unreadMsgCount = ?,lastChatTime = ? WHERE group_name = ? and uid = ?",
							new Object[] { unReadMsgCount, lastChatTime, groupNameKey, uid });
				}
				else
				{// 否则插入数据

					db.execSQL(
							"insert into group_info(group_name,uid,friend_id,unreadMsgCount,lastChatTime) values(?,?,?,?,?)",
							new Object[] { groupNameKey, uid, friend_id, unReadMsgCount, lastChatTime });
				}
			}
			finally
			{
				query.close();
			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}

	}

	/**
	 * 清零指定群的未读消息数
	 * 
	 * @param db
	 * @param openFireUid
	 * @param groupName
	 */
	public void clearGroupInfoUnReadMsgCount(SQLiteDatabase db, String openFireUid, String groupName)
	{

		// The null guard returns before any transaction starts, so a missing uid or group name
		// never reaches the bound query.
		if (openFireUid == null || groupName == null)
			return;
		try
		{
			db.beginTransaction();// 1、开启数据库事务

			Cursor query = db.rawQuery("select * from group_info where group_name = ? and uid = ?", new String[] {
					groupName, openFireUid });// 查询语句

			try
			{
				if (query.moveToNext())
				{// 如果有数据则更新数据数据

					db.execSQL("update group_info SET unreadMsgCount = 0 WHERE group_name = ? and uid = ?",
							new Object[] { groupName, openFireUid });
				}
			}
			finally
			{
				query.close();
			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}

	}

	/**
	 * 把指定群的最后聊天时间更新为当前时间，没有记录则插入
	 * 
	 * @param db
	 * @param openFireUid
	 * @param groupName
	 */
	public void updateGroupInfoLastChatTime(SQLiteDatabase db, String openFireUid, String groupName)
	{
		try
		{
			db.beginTransaction();// 1、开启数据库事务

			Cursor query = db.rawQuery("select * from group_info where group_name = ? and uid = ?", new String[] {
					groupName, openFireUid });// 查询语句

			try
			{
				if (query.moveToNext())
				{// 如果有数据则更新数据数据

					db.execSQL("update group_info SET lastChatTime = ? WHERE group_name = ? and uid = ?",
							new Object[] { String.valueOf(System.currentTimeMillis()), groupName, openFireUid });
				}
				else
				{// 否则插入数据

					// When no row exists, a row is created with an unread count of 0, the current
					// time, and friend_id left NULL.
					db.execSQL("insert into group_info(group_name,uid,unreadMsgCount,lastChatTime) values(?,?,?,?)",
							new Object[] { groupName, openFireUid, 0,
									String.valueOf(System.currentTimeMillis()) });
				}
			}
			finally
			{
				query.close();
			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}

	}

	/**
	 * 保存缓存的模式
	 * 
	 * @param db
	 * @param m_id
	 * @param m_name
	 * @param t_ids
	 */
	public Boolean saveChatDeviceMode(SQLiteDatabase db, String m_id, String m_name, String t_ids)
	{
		Boolean isSucceed = false;
		try
		{
			db.beginTransaction();// 1、开启数据库事务

			Cursor query = db.rawQuery("select * from mode_table where m_id = ? and m_name = ?", new String[] { m_id,
					m_name });// 查询语句

			try
			{
				// This is an upsert keyed by m_id and m_name together. Calling it again with the
				// same m_id but a different m_name adds a second row instead of replacing t_ids.
				if (!query.moveToNext())
				{// 如果没有数据则插入数据

					db.execSQL("insert into mode_table(m_id,m_name,t_ids) values(?,?,?)", new Object[] { m_id, m_name,
							t_ids });
				}
				else
				{// 否则更新数据

					db.execSQL("update mode_table SET t_ids = ? WHERE m_id = ? and m_name = ?", new Object[] { t_ids,
							m_id, m_name });

				}
			}
			finally
			{
				query.close();
			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
			// True is set only after setTransactionSuccessful. If the caller holds an outer
			// transaction, the write still commits only when that outer transaction succeeds.
			isSucceed = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			isSucceed = false;
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}

		return isSucceed;
	}

	/**
	 * 保存缓存的定时
	 * 
	 * @param db
	 * @param t_id
	 */
	public Boolean saveChatDeviceTiming(SQLiteDatabase db, String t_id, String time, String typemode,
			String temperature, String windspeed, String winddirection, String sustain, String code, String devtype,
			String bigtype)
	{
		Boolean isSucceed = false;
		try
		{
			db.beginTransaction();// 1、开启数据库事务

			Cursor query = db.rawQuery("select * from timing_table where t_id = ?", new String[] { t_id });// 查询语句

			try
			{
				// t_id alone identifies a timing row. An update rewrites every other column, so
				// all fields must be passed, not only the ones that changed.
				if (!query.moveToNext())
				{// 如果没有数据则插入数据

					db.execSQL(
							"insert into timing_table(t_id ,time ,typemode ,temperature,windspeed,winddirection,sustain,code,devtype,bigtype) values(?,?,?,?,?,?,?,?,?,?)",
							new Object[] { t_id, time, typemode, temperature, windspeed, winddirection, sustain, code,
									devtype, bigtype });
				}
				else
				{// 否则更新数据

					db.execSQL(
							"update timing_table SET time = ?,typemode = ?,temperature = ?,windspeed = ?,winddirection = ?,sustain = ?,code = ?,devtype= ?,bigtype= ? WHERE  t_id = ?",
							new Object[] { time, typemode, temperature, windspeed, winddirection, sustain, code,
									devtype, bigtype, t_id });

				}
			}
			finally
			{
				query.close();
			}

			db.setTransactionSuccessful();// 1.设置数据库事务成功
			isSucceed = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			isSucceed = false;
		}
		finally
		{
			db.endTransaction();// 3、关闭数据库事务
		}

		return isSucceed;
	}

	/**
	 * 删除缓存的定时
	 * 
	 * @param db
	 * @param t_id
	 * @return
	 */
	public boolean deleteChatDeviceTiming(SQLiteDatabase db, String t_id)
	{

		try
		{
			db.beginTransaction();// 开启数据库事务
			// Only SQLException gives false. A missing t_id still returns true.
			db.execSQL("delete from timing_table where t_id = ?", new String[] { t_id });
			db.setTransactionSuccessful();// 设置数据库事务的操作状态为成功
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			db.endTransaction();// 关闭数据库事务
		}
		return true;
	}

	/**
	 * 获取省地址以及赋值
	 * 
	 * @return 省
	 */
	public ArrayList<Province> getProvince()
	{

		ArrayList<Province> province_all = new ArrayList<Province>();
		Cursor cursor = null;
		try
		{
			// Unlike the upsert methods, this opens the database itself, which may run onCreate or
			// onUpgrade on first use. Provinces are the publicarea rows whose relevance_id is "0".
			cursor = getWritableDatabase().query("publicarea", null, "relevance_id=?", new String[] { "0" }, null,
					null, null);
			if (cursor.moveToFirst())
			{
				do
				{
					// 遍历Cursor对象，取出数据
					Province province = new Province();

					String name = cursor.getString(cursor.getColumnIndex("name"));
					String code = cursor.getString(cursor.getColumnIndex("code"));
					// relevance_id is read as an int, which is the same value getCity later
					// filters on through the code string.
					int relevance_id = cursor.getInt(cursor.getColumnIndex("relevance_id"));
					province.name = name;
					province.code = code;
					province.relevance_id = relevance_id;

					province_all.add(province);

				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return province_all;
	}

	/**
	 * 获取指定省下的市
	 * 
	 * @return
	 */
	public ArrayList<City> getCity(String code)
	{

		ArrayList<City> city_all = new ArrayList<City>();
		Cursor cursor = null;
		try
		{
			// The code passed in, normally a province's code, is used as the relevance_id filter,
			// so the method returns the rows that point to that province. A code with no children
			// returns an empty list.
			cursor = getWritableDatabase().query("publicarea", null, "relevance_id=?", new String[] { code }, null,
					null, null);
			if (cursor.moveToFirst())
			{
				do
				{
					// 遍历Cursor对象，取出数据
					City city = new City();

					String name = cursor.getString(cursor.getColumnIndex("name"));
					String code2 = cursor.getString(cursor.getColumnIndex("code"));
					int relevance_id = cursor.getInt(cursor.getColumnIndex("relevance_id"));
					city.name = name;
					city.code = code2;
					city.relevance_id = relevance_id;
					city_all.add(city);

				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return city_all;
	}

	/**
	 * 获取指定市下的县
	 * 
	 * @return
	 */
	public ArrayList<County> getCounty(String code)
	{

		ArrayList<County> county_all = new ArrayList<County>();
		Cursor cursor = null;
		try
		{

			// Same lookup as getCity one level down: the rows whose relevance_id equals the given
			// city code. Errors are printed, and whatever rows were read before the error are
			// returned.
			cursor = getWritableDatabase().query("publicarea", null, "relevance_id=?", new String[] { code }, null,
					null, null);
			if (cursor.moveToFirst())
			{
				do
				{
					// 遍历Cursor对象，取出数据
					County county = new County();

					String name = cursor.getString(cursor.getColumnIndex("name"));
					String code2 = cursor.getString(cursor.getColumnIndex("code"));
					int relevance_id = cursor.getInt(cursor.getColumnIndex("relevance_id"));
					county.name = name;
					county.code = code2;
					county.relevance_id = relevance_id;
					county_all.add(county);
				}
				while (cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return county_all;
	}

	/**
	 * 得到最大的字典值
	 */
	public void getMaxDictionaryId()
	{
		SQLiteDatabase localSQLiteDatabase = getWritableDatabase();
		// Reads the largest relevance_id in publicarea and only writes it to the log. The
		// aggregate is aliased back to relevance_id so that getColumnIndex can find it.
		Cursor cursor = localSQLiteDatabase.query("publicarea", new String[] { "max(relevance_id) AS relevance_id" },
				null, null, null, null, null);
		if (cursor.moveToNext())
		{
			try
			{
				int county_relevance_id = cursor.getInt(cursor.getColumnIndex("relevance_id"));
				LogUtil.log("county_relevance_id=" + county_relevance_id);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 字典表的数据插入
	 * 
	 * @param mDictionaryTables
	 */
	public void insertDictionary(ArrayList<DictionaryTable> mDictionaryTables)
	{
		try
		{
			int size = mDictionaryTables.size();
			// Each entry is inserted as its own statement, with no surrounding transaction, so
			// every row commits on its own. The first SQLException stops the loop and keeps the
			// rows already written.
			for (int i = 0; i < size; i++)
			{
				DictionaryTable mDictionaryTable = mDictionaryTables.get(i);
				// The values follow the column list in order: placeholder1 is always bound as
				// null, and id is not supplied.
				Object[] obj = new Object[] { mDictionaryTable.cataid, mDictionaryTable.cataname,
						mDictionaryTable.typeid, mDictionaryTable.typename, mDictionaryTable.codeid,
						mDictionaryTable.codevalue, null, mDictionaryTable.createtime, mDictionaryTable.updatetime };
				// After the first call opens the database, getWritableDatabase returns the same
				// open database on each pass.
				SQLiteDatabase localSQLiteDatabase = getWritableDatabase();
				localSQLiteDatabase
						.execSQL(
								"insert into dictionary(cataid,cataname,typeid,typename,codeid,codevalue,placeholder1,createtime,updatetime) values(?,?,?,?,?,?,?,?,?)",
								obj);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	public void saveGroupInfo3(SQLiteDatabase db, String uid, List<TopicBean> topiclist)
	{
		try
		{
			// No transaction is used here. Each topic is upserted on its own, keyed by roomjid and
			// uid, and an empty list writes nothing. Only SQLException is caught, so other
			// exceptions propagate and keep the rows already written.
			for (TopicBean t : topiclist)
			{

				// from 表名 where 条件子句
				Cursor query = db.rawQuery("select * from group_info3 where roomjid = ? and uid = ?", new String[] {
						t.getRoomjid(), uid });// 查询语句
				try
				{
					if (query.moveToNext())
					{// 如果有数据则更新数据数据

						db.execSQL(
								"update group_info3 SET group_name=?,accountid =?,content =?,id =?,pv =?,type =?,createtime =? WHERE roomjid = ? and uid = ?",
								new Object[] { t.getName(), t.getAccountid(), t.getContent(), t.getId(), t.getPv(),
										t.getType(), t.getCreatetime(), t.getRoomjid(), uid });
					}
					else
					{// 否则插入数据数据

						db.execSQL(
								"insert into group_info3(group_name,accountid ,content ,id,pv ,type ,createtime,roomjid, uid)"
										+ "values(?,?,?,?,?,?,?,?,?)",
								new Object[] { t.getName(), t.getAccountid(), t.getContent(), t.getId(), t.getPv(),
										t.getType(), t.getCreatetime(), t.getRoomjid(), uid });
					}
				}
				finally
				{
					query.close();
				}
			}

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 根据roomjid获得TopicBean对象
	 * 
	 * @param db
	 * @param uid
	 * @param roomjid
	 * @return
	 */
	public TopicBean GetGroupInfo3ByRoomjid(SQLiteDatabase db, String uid, String roomjid)
	{
		// t stays null when no row matches roomjid and uid. If several rows match, each overwrites
		// the fields, so the last row's values are returned. roomjid is not set on the returned
		// bean.
		TopicBean t = null;
		try
		{
			// from 表名 where 条件子句
			Cursor query = db.rawQuery("select * from group_info3 where roomjid = ? and uid = ?", new String[] { roomjid,
					uid });// 查询语句
			try
			{
				while (query.moveToNext())
				{
					if (t == null)
					{
						t = new TopicBean();
					}
					t.setAccountid(query.getString(query.getColumnIndex("accountid")));
					t.setContent(query.getString(query.getColumnIndex("content")));
					t.setCreatetime(query.getString(query.getColumnIndex("createtime")));
					t.setId(query.getString(query.getColumnIndex("id")));
					t.setName(query.getString(query.getColumnIndex("group_name")));
					t.setPv(query.getString(query.getColumnIndex("pv")));
					t.setType(query.getString(query.getColumnIndex("type")));
				}

			}
			finally
			{
				query.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return t;

	}

	/**
	 * 添加好友的信息查询
	 */
	public static final String FRIEND_RELATION_NAGATIVE = "-1";// 请求验证信息表中如果没有，标识-1

	/**
	 * "0" is the isAgree value that getUnreadVerificationCount counts.
	 */
	public static final String FRIEND_RELATION_0 = "0";

	public static final String FRIEND_RELATION_1 = "1";

	public static final String FRIEND_RELATION_2 = "2";

	public static final String FRIEND_RELATION_3 = "3";
}
