/*
 * Collects a free-text illness description and pictures from the album or camera, then uploads
 * them as one consultation for the doctor or nurse in the intent's bean, or with no target when no
 * bean is passed. The grid's list paths always ends with an empty string standing for the add
 * cell, and each album or camera result rebuilds it as album picks, then camera photos, then that
 * empty entry. Submitting requires a logged-in user, disables the button and calls
 * uploadZiXunData, which prepares the images on a worker thread and posts them with the request
 * fields. On success a dialog offers two ways to leave; on failure the button is re-enabled.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.ImageUtil;
import com.pridatec.oasismedical.util.SDcardUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.CustomGridView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.uploadimage.FormFile;
import com.brameria.oasismedical.framework.uploadimage.PublishResponse;
import com.brameria.oasismedical.framework.uploadimage.UpLoadImageHelper;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.myfuwu.adapter.ZiXunPicAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.imageloader.MyAdapter;
import com.brameria.oasismedical.myhonghua.activity.ZiXunLiShiActivity;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ZiXunActivity extends BaseActivity {

	@ViewInject(R.id.edt_miaoshu)
	ClearEditText edt_miaoshu;
	private String mFileName;

	// 上传图片接口
	public static final int CHOOSE_PIC_REQUEST_CODE = 301;
	private static final int CHOOSE_PIC_CAMERA = 4014;

	/**
	 * Target width passed to ImageUtil.parseBitmapToSD for each picture before upload.
	 */
	public static int uploadPicWhith = 560;

	CustomGridView customGridView1;
	ZiXunPicAdapter adapter;
	/**
	 * Grid data: picture paths followed by one empty entry for the add cell; uploadZiXunData skips
	 * that last entry.
	 */
	List<String> paths;
	/**
	 * Photos taken with the camera, kept apart from MyAdapter.mSelectedImage so each rebuild of
	 * paths can combine both sources.
	 */
	List<String> cameraPaths;
	Dialog bottomDialog;

	YiShengItemBean bean;
	/**
	 * Sent unchanged as the status field of every doctor or nurse consultation.
	 */
	public String status = "1234";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zixun);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bean = (YiShengItemBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	public void initView() {
		setTitle("免费咨询");
		dealBack(this);
		ViewUtils.inject(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		customGridView1 = (CustomGridView) findViewById(R.id.customGridView1);
		adapter = new ZiXunPicAdapter(this);
		paths = new ArrayList<String>();
		cameraPaths = new ArrayList<String>();
		// The empty entry is the add cell; with no pictures it is the grid's only item.
		paths.add("");
		adapter.setList(paths);
		customGridView1.setAdapter(adapter);

		customGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The last cell is always the add cell, so tapping it opens the bottom picker
				// dialog; any other cell previews its picture.
				if (position == parent.getAdapter().getCount() - 1) {
					// 最后一图
					bottomDialog = DialogUtils.createBottomDialog(ZiXunActivity.this, ZiXunActivity.this);
				} else {
					// 点击某一项后展示大图，PopupWindow
					String path = (String) parent.getAdapter().getItem(position);
					DialogUtils.showPopupViewdow(view, path, ZiXunActivity.this);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case CHOOSE_PIC_REQUEST_CODE:
			// 选择照片返回
			paths.clear();
			paths.addAll(MyAdapter.mSelectedImage);
			paths.addAll(cameraPaths);
			paths.add("");
			adapter.notifyDataSetChanged();
			break;
		case CHOOSE_PIC_CAMERA:
			// 选择照相返回
			if (mCurrentPhotoFile != null) {
				String path = mCurrentPhotoFile.getPath();
				cameraPaths.add(path);
				paths.clear();
				paths.addAll(MyAdapter.mSelectedImage);
				paths.addAll(cameraPaths);
				paths.add("");
				adapter.notifyDataSetChanged();
			} else {
				showToast("未找到该图片");
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.textView1:
			// 打开相册
			ChoosePicActivity.most_pic = 3 - cameraPaths.size();
			TurnToActivityUtils.turnToActivtyForResult(this, ChoosePicActivity.class, CHOOSE_PIC_REQUEST_CODE);
			bottomDialog.dismiss();
			break;
		case R.id.textView2:
			// 打开照相
			if (paths.size() == 4) {
				showToast("最多上传3张图片");
				return;
			}
			if (SDcardUtil.isHasSdcard()) {
				try {
					// The returned file is where the photo is expected; its path is added to
					// cameraPaths in onActivityResult.
					mCurrentPhotoFile = TurnToActivityUtils.turnToCamera(this, mFileName, CHOOSE_PIC_CAMERA);
				} catch (Exception e) {
					e.printStackTrace();
					showToast("未找到系统相机程序");
				}
			} else {
				showToast("没有存储卡...");
			}
			bottomDialog.dismiss();
			break;
		case R.id.textView3:
			// 取消
			bottomDialog.dismiss();
			break;
		case R.id.btn_submit:
			// 提交
			String description = edt_miaoshu.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(description)) {
				showToast("请输入您的病情描述！");
				return;
			}// 如果咨询的是医生就要传这个值//护士不传 医生的内容
			if (SoftApplication.softApplication.getUserInfo() == null) {
				// 去登陆
				showToast("请先登录！");
				TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity2.class, 10001);
			} else {
				// The button is disabled to stop double submission; a failed upload turns it back
				// on.
				v.setEnabled(false);
				// 可以提交
				if (bean != null) {
					// An empty doctorid marks a nurse, so the nurse picture code and nurseid are
					// sent; otherwise the doctor code and doctorid are sent.
					uploadZiXunData(
							StringUtil.isNullOrEmpty(bean.doctorid) ? DictionaryUtils.HuShiZiXunPicCode
									: DictionaryUtils.YiShengZiXunpicCode,
							StringUtil.isNullOrEmpty(bean.doctorid) ? bean.nurseid : bean.doctorid, bean.stafftype,
							status, SoftApplication.softApplication.getUserInfo().accountid, description, paths);
				} else {
					// Without a bean, type, target, staff type and status are all sent as null.
					uploadZiXunData(null, null, null, null, SoftApplication.softApplication.getUserInfo().accountid,
							description, paths);
				}
			}
			break;
		}
	}

	// 上传咨询信息
	private static File mCurrentPhotoFile;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void uploadZiXunData(final String datatype, final String refid, final String stafftype, String status,
			String accountid, String description, final List<String> paths) {
		showProgressDialog("正在上传资料");
		// The request is built on the calling thread; only image preparation and the upload run on
		// the new thread.
		final Request chatRequest = RequestMaker.getInstance().getZiXunRequest(datatype, refid, stafftype, status,
				accountid, description);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					FormFile photoFile;
					List<InputStream> streams = null;
					// More than one entry means real pictures exist; with only the add cell,
					// streams stays null.
					if (paths != null && paths.size() > 1) {
						// 去除最后加的图片
						streams = new ArrayList<InputStream>();
						// Stops before the last entry, the add cell; each picture is first
						// rewritten at uploadPicWhith width and the resulting file is opened as a
						// stream.
						for (int i = 0; i < paths.size() - 1; i++) {
							String pic = ImageUtil.parseBitmapToSD(paths.get(i), uploadPicWhith);
							streams.add(new FileInputStream(pic));
						}
					}
					photoFile = new FormFile("files", streams, "");
					UpLoadImageHelper.getInstance(ZiXunActivity.this).upLoadingImageArray(chatRequest, photoFile,
							new UpLoadImageHelper.OnUploadImageArrayCompleteListener() {
								@Override
								public void onUploadImageArraySuccess(PublishResponse obj) {
									dismissProgressDialog();
									showToast("资料已经成功上传！");
									final Dialog dialog = new Dialog(ZiXunActivity.this, R.style.Theme_dialog);
									dialog.setCancelable(false);
									dialog.setContentView(R.layout.dialog);
									Window window = dialog.getWindow();
									WindowManager.LayoutParams lp = window.getAttributes();
									// The dialog takes six sevenths of the screen width; for
									// example, 1080 px gives 6480 / 7 = 925 px after integer
									// division.
									lp.width = getScreenWidth(ZiXunActivity.this) * 6 / 7;
									window.setAttributes(lp);
									TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
									TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
									textView3.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Opens the consultation history and closes this
											// screen.
											TurnToActivityUtils.turnToActivty(ZiXunActivity.this, new Intent(),
													ZiXunLiShiActivity.class);
											ZiXunActivity.this.finish();
										}
									});
									textView4.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Sets the application flag, finishes every activity
											// registered in yuYueOkDestroyList, empties that list
											// so finished activities are not held, and closes this
											// screen.
											SoftApplication.isShequ = true;
											for (Activity activity : SoftApplication.yuYueOkDestroyList) {
												if (activity != null) {
													activity.finish();
												}
											}
											SoftApplication.yuYueOkDestroyList.clear();
											ZiXunActivity.this.finish();
										}
									});
									dialog.show();
								}

								@Override
								public void onUploadImageArrayFailed() {
									dismissProgressDialog();
									// Turns the submit button back on so the user can retry.
									findViewById(R.id.btn_submit).setEnabled(true);
									showToast("资料上传失败！");
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
					// The exception is caught on the worker thread, so the dialog and button are
					// touched through runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgressDialog();
							findViewById(R.id.btn_submit).setEnabled(true);
							showToast("资料上传失败！");
						}
					});
				}
			}
		}).start();
	}

	// 屏幕宽度（像素）
	public int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mSelectedImage is static on MyAdapter, so clearing it keeps these selections from
		// reaching later rebuilds of paths.
		MyAdapter.mSelectedImage.clear();
		cameraPaths.clear();
		paths.clear();
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.zixun);
	}

}
