/*
 * Lists every image path from the device's external media store in a grid backed by MyAdapter,
 * with the most recently modified first, and closes when the finish text is tapped. The adapter is
 * created with the finish TextView in initView, and only afterwards gets the query result, in
 * dealLogicAfterInitView. The result carries no data Intent, so a caller learns only that the user
 * finished, not which images were picked.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myfuwu.imageloader.MyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选择图片：显示手机里的图片（新的在前），最多选 most_pic 张。选中的图片路径保存在
 * MyAdapter.mSelectedImage 里，点“完成”以 RESULT_OK 返回。
 */
public class ChoosePicActivity extends BaseActivity {

	/**
	 * 本次最多还能选择的张数，由打开本页面的页面设置
	 */
	public static int most_pic = 9;

	private GridView gv_pics;
	private TextView tv_finish;
	private MyAdapter adapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_choose_pic);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		setTitle("选择图片");
		gv_pics = (GridView) findViewById(R.id.gv_pics);
		tv_finish = (TextView) findViewById(R.id.tv_finish);
		tv_finish.setOnClickListener(this);
		adapter = new MyAdapter(tv_finish, "", this);
		gv_pics.setAdapter(adapter);
	}

	@Override
	public void dealLogicAfterInitView() {
		// This must run after initView, because the adapter is created there.
		adapter.setList(queryImages());
		adapter.notifyDataSetChanged();
	}

	/**
	 * 查询手机里所有图片的完整路径
	 */
	private List<String> queryImages() {
		List<String> paths = new ArrayList<String>();
		Cursor cursor = null;
		try {
			// Only the DATA column is requested, so getString(0) reads the file path; sorting by
			// DATE_MODIFIED DESC puts the newest images first.
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String path = cursor.getString(0);
					// Rows whose path is null are skipped, not added as empty entries.
					if (path != null) {
						paths.add(path);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return paths;
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.tv_finish) {
			// setResult is called without an Intent, so nothing but the result code goes back.
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
