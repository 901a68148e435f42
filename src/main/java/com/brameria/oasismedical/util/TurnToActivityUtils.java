/*
 * Static helpers that build Intents and start screens in the app. Serializable objects travel
 * under the "bean" key, and the result variants use startActivityForResult with the caller's
 * request code. It also starts the camera and the gallery picker, and switches fragments inside
 * R.id.fl_content. Several helpers go through turnToActivty, which also works with a non-Activity
 * context.
 */
package com.brameria.oasismedical.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.im.activity.PrivateDoctorChatActivityWithVoice;
import com.brameria.oasismedical.myfuwu.activity.DoctorOrNurseDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.TheDoctorAndNurseServeListActivity;
import com.brameria.oasismedical.myfuwu.activity.YiShengDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.YuYueYiShengActivity;
import com.brameria.oasismedical.myfuwu.activity.ZiXunActivity;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.JiaTingHuLiItem;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myhonghua.activity.CommentYiShengActivity;
import com.brameria.oasismedical.myhonghua.bean.CommentYiShengRequest;
import com.brameria.oasismedical.myshequ.activity.SysMsgDetailActivity;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiCommentHuiFuActivity;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiLunTanDetailActivity2;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiCommentItemBean;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.vo.IntoChatVo;

import java.io.File;
import java.io.Serializable;

/**
 * 页面跳转与 Fragment 切换。对象参数统一以 "bean" 为键放入 Intent。
 */
public class TurnToActivityUtils {

	/** 拍照、图片裁剪等使用的 FileProvider */
	private static final String FILE_PROVIDER_AUTHORITY = "com.brameria.oasismedical.fileprovider";

	/** 用给定的 intent 打开 clazz */
	public static void turnToActivty(Context context, Intent intent, Class<?> clazz) {
		intent.setClass(context, clazz);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 打开 clazz 并等待返回结果 */
	public static void turnToActivtyForResult(Activity activity, Class<?> clazz, int requestCode) {
		activity.startActivityForResult(new Intent(activity, clazz), requestCode);
	}

	/** 带上 "bean" 打开 clazz 并等待返回结果，bean 可为 null */
	public static void turnToActivtyForResult(Activity activity, Serializable bean, Class<?> clazz, int requestCode) {
		Intent intent = new Intent(activity, clazz);
		// A null bean is put as a null extra, and the intent is still sent.
		intent.putExtra("bean", bean);
		activity.startActivityForResult(intent, requestCode);
	}

	/** 用给定的 intent 打开 clazz 并等待返回结果 */
	public static void turnToActivtyForResultIntent(Activity activity, Class<?> clazz, Intent intent, int requestCode) {
		// The caller's extras are kept; only the target class is set on the intent.
		intent.setClass(activity, clazz);
		activity.startActivityForResult(intent, requestCode);
	}

	/** 带上 "bean" 打开详情页 */
	public static void turnToDetailActivty(Activity activity, Serializable bean, Class<?> clazz) {
		Intent intent = new Intent(activity, clazz);
		intent.putExtra("bean", bean);
		activity.startActivity(intent);
	}

	/** 系统消息详情，intent 中已带有消息 id */
	public static void turnToSysMsgDetailActivityForResult(Activity activity, Intent intent, int requestCode) {
		intent.setClass(activity, SysMsgDetailActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/** 医生或护士详情：只按 id 查询，isDoc 区分医生和护士 */
	public static void DoctorOrNurseDetailActivity(Context context, String id, boolean isDoc) {
		Intent intent = new Intent();
		// This variant sends guanzhu, id and isDoc, and the next one sends docId instead of id.
		intent.putExtra("guanzhu", true);
		intent.putExtra("id", id);
		intent.putExtra("isDoc", isDoc);
		turnToActivty(context, intent, DoctorOrNurseDetailActivity.class);
	}

	/** 医生或护士详情：由医生 id 建立详情 */
	public static void DocOrNurseDetailActivity2(Context context, String docId, boolean isDoc) {
		Intent intent = new Intent();
		intent.putExtra("docId", docId);
		intent.putExtra("isDoc", isDoc);
		turnToActivty(context, intent, DoctorOrNurseDetailActivity.class);
	}

	/**
	 * 医生或护士详情：带上列表中的 bean。
	 *
	 * @param isAdv 从广告进入时为 true，详情页返回时回到首页
	 */
	public static void DocOrNurseDetailActivity(Context context, DocOrNurseInfoBean bean, boolean isAdv, int requestCode) {
		Intent intent = new Intent(context, DoctorOrNurseDetailActivity.class);
		intent.putExtra("bean", bean);
		intent.putExtra("isAdv", isAdv);
		// The request code applies only when the context is an Activity; otherwise the screen
		// opens in a new task and no result comes back.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** 医生详情 */
	public static void turnToYiShengDetailActivty(Activity activity, YiShengItemBean bean, int requestCode) {
		turnToActivtyForResult(activity, bean, YiShengDetailActivity.class, requestCode);
	}

	/** 预约医生，preordertype 为预约类型（如 "1106" 首诊） */
	public static void turnToYuYueActivty(Context context, YiShengItemBean bean, String preordertype) {
		Intent intent = new Intent();
		intent.putExtra("bean", bean);
		intent.putExtra("preordertype", preordertype);
		turnToActivty(context, intent, YuYueYiShengActivity.class);
	}

	/** 向医生咨询 */
	public static void turnToZiXunActivty(Activity activity, YiShengItemBean bean) {
		turnToDetailActivty(activity, bean, ZiXunActivity.class);
	}

	/**
	 * 某个家庭护理项目的护士服务列表
	 *
	 * @param preordertype 预约类型（服务列表页不区分）
	 */
	public static void turnToHuShiListActivty(Context context, JiaTingHuLiItem item, String preordertype) {
		Intent intent = new Intent();
		intent.putExtra("title", item.name);
		// "1" 表示护士
		intent.putExtra("isDoc", "1");
		turnToActivty(context, intent, TheDoctorAndNurseServeListActivity.class);
	}

	/**
	 * 和某个账号单聊
	 *
	 * @param objUserName   对方的聊天账号
	 * @param objUserEname  对方的名字
	 * @param isKeFu        对方是否为客服（聊天页不区分）
	 * @param objUserAvatar 对方的头像
	 */
	public static void turnToLiaoTianActivty(Activity activity, String objUserName, String objUserEname, boolean isKeFu,
			String objUserAvatar) {
		// The current user's account, password, avatar, name and cid come from the chat info held
		// by BaseApplication, which must already be set.
		IntoChatVo current = BaseApplication.getChatVo();
		// Argument order: the current user's account and password, the other party's account, the
		// current avatar and name, the other party's name, the cid, the other party's avatar, and
		// an empty string. isKeFu is not passed on.
		IntoChatVo chatVo = new IntoChatVo(current.getCurrentUsername(), current.getCurrentPassword(), objUserName,
				current.getAvatar(), current.getEname(), objUserEname, current.getCid(), objUserAvatar, "");
		Intent intent = new Intent(activity, PrivateDoctorChatActivityWithVoice.class);
		intent.putExtra("IntoChatVo", chatVo);
		activity.startActivity(intent);
	}

	/** 专题详情，等待返回结果 */
	public static void turnToZhuanTiDetailActivty2(Activity activity, LectureItemBean bean, int requestCode) {
		turnToActivtyForResult(activity, bean, ZhuanTiLunTanDetailActivity2.class, requestCode);
	}

	/** 回复专题下的某条评论，threadid 为专题 id */
	public static void turnToZhuanTiCommentHuiFuActivity(Activity activity, ZhuanTiCommentItemBean bean, String threadid) {
		Intent intent = new Intent(activity, ZhuanTiCommentHuiFuActivity.class);
		intent.putExtra("bean", bean);
		intent.putExtra("threadid", threadid);
		activity.startActivity(intent);
	}

	/** 评价医生 */
	public static void turnToCommentYiShengActivty(Activity activity, CommentYiShengRequest request, int requestCode) {
		turnToActivtyForResult(activity, request, CommentYiShengActivity.class, requestCode);
	}

	/**
	 * 修改姓名，返回的 Intent 中 "name" 为新的姓名
	 *
	 * @param type 1 中文名，2 英文名
	 */
	public static void turnToChangeNameActivtyForResult(Activity activity, int type, String name, int requestCode) {
		Intent intent = new Intent(activity, ChangeNameActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("name", name);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 打开相机拍照，照片保存为应用图片目录下的 fileName
	 *
	 * @return 照片将要保存到的文件
	 */
	public static File turnToCamera(Activity activity, String fileName, int requestCode) {
		// The photo goes in the app's own pictures directory on external storage, which mkdirs
		// creates if it is missing.
		File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		File file = new File(dir, fileName);
		// The authority must match the FileProvider declared for the app, or getUriForFile throws.
		Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// The grant flags let the camera app write to the content URI.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivityForResult(intent, requestCode);
		// The File is returned because the photo is written to EXTRA_OUTPUT; the caller reads it
		// from there once the result for requestCode arrives.
		return file;
	}

	/** 从相册选一张图片 */
	public static void turnToChoosePict(Activity activity, int requestCode) {
		// The picker is opened on the images collection in external storage, and the chosen image
		// comes back in the result.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 在 R.id.fl_content 中切换到 to：隐藏 from，to 没加过就加入，否则显示，然后提交 transaction
	 *
	 * @return 当前显示的 Fragment
	 */
	public static Fragment changFragment(Fragment from, Fragment to, FragmentTransaction transaction) {
		// Switching to the current fragment commits nothing and returns it, leaving the
		// transaction uncommitted.
		if (from == to) {
			return from;
		}
		// A fragment is added into fl_content only the first time; after that it is shown again,
		// keeping its state, while from is hidden.
		if (!to.isAdded()) {
			transaction.hide(from).add(R.id.fl_content, to).commit();
		} else {
			transaction.hide(from).show(to).commit();
		}
		// The transaction is committed here, so each call needs a fresh transaction.
		return to;
	}

	/** 同 changFragment，加入时带上 tag */
	public static Fragment changFragmentByTag(Fragment from, Fragment to, FragmentTransaction transaction, String tag) {
		if (from == to) {
			return from;
		}
		if (!to.isAdded()) {
			// The tag is attached only on the first add; when the fragment is shown again the tag
			// is not used.
			transaction.hide(from).add(R.id.fl_content, to, tag).commit();
		} else {
			transaction.hide(from).show(to).commit();
		}
		return to;
	}
}
