/*
 * Runs the group consultation application form. It loads the pickable addresses, the price and the
 * account's saved patients from the network, plus a two-step bubble guide on first use, then lets
 * the user fill in patient, contact and schedule fields and attach up to nine report images.
 * Picking a saved patient fills the form with masked phone and card numbers while keeping the raw
 * ones in phone_old and card_old; those raw values are submitted unless the user focuses the field
 * and retypes it. The submit button checks the fields in a fixed order and stops at the first
 * failing one with a toast. With images, a background thread compresses and uploads them and the
 * returned URLs go along with the application; a successful submission opens the payment screen.
 */
package com.brameria.oasismedical.myhuizhen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.ImageUtil;
import com.pridatec.oasismedical.util.SDcardUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.CustomGridView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.config.AppConfig;
import com.brameria.oasismedical.framework.config.AppInfo;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask.OnCompleteListener;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.framework.uploadimage.FormFile;
import com.brameria.oasismedical.framework.uploadimage.UpLoadImageHelper;
import com.brameria.oasismedical.framework.uploadimage.UpLoadImageHelper.OnUploadForImageCompleteListener;
import com.brameria.oasismedical.myfuwu.activity.ChoosePicActivity;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myfuwu.adapter.PopWinViewPagerAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ZiXunPicAdapter;
import com.brameria.oasismedical.myfuwu.imageloader.MyAdapter;
import com.brameria.oasismedical.myfuwu.response.ServiceTimeReponse;
import com.brameria.oasismedical.myhonghua.response.updateImageResponse;
import com.brameria.oasismedical.myhuizhen.adapter.GroupPatientListAdapter;
import com.brameria.oasismedical.myhuizhen.bean.AlertGroupFlowBean;
import com.brameria.oasismedical.myhuizhen.bean.GroupConsultationApplyInfoBean;
import com.brameria.oasismedical.myhuizhen.bean.GroupDialogAdressBean;
import com.brameria.oasismedical.myhuizhen.response.GroupAlertFlowResponse;
import com.brameria.oasismedical.myhuizhen.response.GroupCompanyInfoResponse;
import com.brameria.oasismedical.myhuizhen.response.GroupConsultationResponse;
import com.brameria.oasismedical.myhuizhen.response.GroupDialogAdressResponse;
import com.brameria.oasismedical.myhuizhen.response.SubmitGroupInfoListResponse;
import com.brameria.oasismedical.myhuizhen.response.SubmitGroupInfoPriceResponse;
import com.brameria.oasismedical.myhuizhen.utils.EditTextVerify;
import com.brameria.oasismedical.myhuizhen.utils.IdCardUtil;
import com.brameria.oasismedical.myhuizhen.utils.LoopView;
import com.brameria.oasismedical.myhuizhen.utils.OnItemSelectedListener;
import com.brameria.oasismedical.myhuizhen.weight.SelectData;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.response.LoadFileResponse;
import com.brameria.oasismedical.util.DateUtil;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.JudgeCodeUtils;
import com.brameria.oasismedical.util.TimeSelector;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.util.Utils;
import com.brameria.oasismedical.widget.CustomDatePicker;
import com.brameria.oasismedical.widget.GridViewForScrollView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 会诊申请
 */
public class GroupConsultationApplyForInfoListActivity extends
		BaseActivity implements OnTouchListener, OnCheckedChangeListener {
	private static final String TAG = "GroupConsultationApplyForInfoListActivity";
	private TextView tv_pic_num_group;
	/**
	 * Shows the entries of paths in customGridView1; the grid's click listener treats the last
	 * cell as the add button.
	 */
	ZiXunPicAdapter adapter;
	private CustomGridView customGridView1;
	/**
	 * Images to show and upload, rebuilt as album picks, then camera shots, then one empty
	 * placeholder string at the end, so the image count is size minus one.
	 */
	List<String> paths;
	/**
	 * Camera photo paths only. They are kept apart from MyAdapter.mSelectedImage so that each
	 * rebuild of paths can append them after the album picks.
	 */
	List<String> paths1;
	/**
	 * Request code passed to the camera intent and matched again in onActivityResult.
	 */
	private static final int CHOOSE_PIC_CAMERA = 4014;
	private String mFileName;
	/**
	 * File the camera intent is told to write to; onActivityResult reads its path back when the
	 * camera result arrives.
	 */
	private static File mCurrentPhotoFile;	
	Dialog bottomDialog;
	private AppInfo appConfigInfo;
	/**
	 * Target width handed to ImageUtil.parseBitmapToSD when each image is compressed before
	 * upload.
	 */
	public static int uploadPicWhith = 560;
	//会诊时间提示
	private TextView tv_abort_group_time_to_show;
    //验证参数
	private boolean editState;
	/**
	 * Must be checked, or the submit handler stops with a toast before anything is sent.
	 */
	private CheckBox checkBox_group_agree_flow;
	//所在地人/远程会诊，性别
	private RadioGroup radio_sex_patient,radio_group_way_patient;
	private RadioButton radio_sex_patient_man,radio_sex_patient_woman,radio_group_way_patient_site,radio_group_way_long_patient;
	//年龄，身份证
	private EditText et_patient_age,et_patient_ID_card;
	//时间选择器
	private TextView tv_abort_group_time;
	/**
	 * Range picker built once in initDatePicker and only shown again by getDate.
	 */
	private CustomDatePicker customDatePicker2;
	/**
	 * Start and end day as yyyy-MM-dd, cut from the picker result and sent as
	 * consultationStartDate and consultationEndDate. Both stay null until a range is picked.
	 */
	private String start_time;
	private String end_time;
	//地址选择器
	private TextView tv_expect_adress_group_con_applyInfo;
	//信息列表
	private GridViewForScrollView gv_group_patient_num;
	/**
	 * Saved patients of this account loaded by initData. Each item's status flag marks the one
	 * picked in the grid.
	 */
	List<GroupConsultationApplyInfoBean> groupConsultationList;	
	//性别和会诊方式
	private String sex_content = "1001";  //1001男 1002女
	/**
	 * Consultation mode sent as consultationMode: LOCALE for on-site, REMOTE for remote.
	 * onCheckedChanged switches it.
	 */
	private String groupWay_content="LOCALE";
	/**
	 * Birth year left behind by the last isRealIDCard call on a non-null card. It is static, so
	 * every call overwrites it, and IdCardTextWatcher reads it right after making its own call.
	 */
	private static String yearIdCard;
	//期望会诊专家
	private EditText et_expect_group_expert;
	//病情描述
	private ClearEditText et_patient_case_describe;//病情描述编辑框
	private LinearLayout ll_pop;
	private PopupWindow popupWindow;
	private TextView tv_show_patient_case_describe;//显示病情字数
	//提交按钮
	private TextView tv_group_submit_new;

	//请求参数
	private String customerAge;
	/**
	 * Request fields. The submit handler copies the form into these, and updateImage's worker
	 * reads them again when the upload answers, so they carry the submitted values across that
	 * wait.
	 */
	private String customerCard;
	private String customerName;
	private String consultationExpert;
	private String customerPhone;
	private String diagnosisHistory;
	private String homeAddress;
	private String patientKeeper;
	private String patientKeeperPhone;
	private String consultationComment;
	private String consultationEndDate;
	private String consultationRelationPerson;
	private String consultationRelationPhone;
	private String consultationStartDate;
	/**
	 * Account id read from the logged-in user at submit time.
	 */
	private String consultationAccountId;
	//真正期望会诊地址
	public static String expectConsultationAddress="";
	//气泡弹窗
	private AlertGroupFlowBean alertGroupFlowBean;
	//提示会诊须知弹窗
	private AlertDialog alertDialog;
	private RelativeLayout layout_head;
	private ImageView image_group_con_show_alert;

	private EditText et_patient_name,et_patient_phone;
	private EditText et_patient_adress;
	private EditText et_patient_guardian_name,et_patient_guardian_phone,et_group_contact_name,et_group_contact_phone;
	private TextView tv_right,tv_order_price,tv_show_group_company_info;

	/**
	 * Addresses for the expected-address dialog, fetched in dealLogicBeforeInitView. It stays null
	 * until that request succeeds, and while it is null or empty the dialog is never shown.
	 */
	private List<GroupDialogAdressBean> groupDialogAdressBeanList;
	private Dialog dialog;
	/**
	 * Index currently under the LoopView's centre. It is reset to 0 on cancel and on confirm
	 * because each new dialog starts at position 0.
	 */
	private int address_index =0;
	/**
	 * Set once the phone field gains focus, which clears it; the submit handler then sends the
	 * typed phone instead of phone_old. Picking a saved patient resets it.
	 */
	private boolean isHasFocus =false;
	/**
	 * Card counterpart of isHasFocus: when set, the typed card is submitted instead of card_old.
	 */
	private boolean isCardFocus=false;
	/**
	 * Unmasked phone and card of the picked saved patient, submitted unless the matching focus
	 * flag is set. Both are null if no patient was picked.
	 */
	private String phone_old, card_old;
	/**
	 * Image previewer created anew on each tap on a non-add grid cell.
	 */
	private PopWinForImage popWinForImage;
	private SelectData selectData;
	/**
	 * Request code for the album picker; ChoosePicActivity's result is matched against it in
	 * onActivityResult.
	 */
	public static final int CHOOSE_PIC_REQUEST_CODE = 301;
	private TextView textView_none_view;
	/**
	 * Set by any touch on a field that has this activity as touch listener. When it is true, the
	 * back button asks for confirmation before finishing.
	 */
	public boolean editStateInfo=false;
	/**
	 * Pattern used to parse the server time and to format the begin time passed to showTime.
	 */
	private final String FORMAT_STR = "yyyy-MM-dd HH:mm";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_group_consultation_apply_for_info_list);
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

	/**
	 * Starts the address request before any view exists; this is possible because its callback
	 * only stores the list and touches no view.
	 */
	@Override
	public void dealLogicBeforeInitView() {
		//获取可选地址
		getAlertGroupRecommendAdress();
	}

	/**
	 * Binds the form views, adds input filters, hint and focus handlers, and sets up the image
	 * grid and the saved-patient grid. Each field given setOnTouchListener(this) reports to
	 * onTouch.
	 */
	@Override
	public void initView() {
		showTitle(GroupConsultationApplyForInfoListActivity.this,
				"会诊信息申请表");

		// Kept for the notice page URL opened from linearLayout_group_jump_notice.
		appConfigInfo=AppConfig.getAppConfigInfo(this);
		//弹窗
		image_group_con_show_alert=(ImageView) findViewById(R.id.image_group_con_show_alert);
		//温馨提示
		LinearLayout ll_right=(LinearLayout) findViewById(R.id.layout_head_activity_groupConsultation_write).findViewById(R.id.ll_right);
		ll_right.setVisibility(View.VISIBLE);
		tv_right = (TextView) findViewById(R.id.layout_head_activity_groupConsultation_write)
				.findViewById(R.id.tv_right);
		tv_right.setText("温馨提示");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setTextSize(16);
		tv_right.setOnClickListener(this);
		tv_order_price = (TextView) findViewById(R.id.tv_order_price);
		//其他信息行
		ViewGroup oder_container_group_consultation2 = (ViewGroup) findViewById(R.id.oder_container_group_consultation);
		//会诊人数控件
		gv_group_patient_num = (GridViewForScrollView) oder_container_group_consultation2.findViewById(R.id.gv_group_patient_num);
		//姓名
		et_patient_name=(EditText) oder_container_group_consultation2.findViewById(R.id.et_patient_name);
		EditTextVerify.setEditTextInhibitInputSpace(et_patient_name);//禁止空格
		EditTextVerify.setEditTextInhibitInputSpeChat(et_patient_name);//禁止输入特殊符号
		// Rewrites the name as it is typed so that characters rejected by
		// EditTextVerify.stringFilter never stay in it.
		et_patient_name.addTextChangedListener(verifyTextWatcher);
		et_patient_name.setOnTouchListener(this);
		//手机号码
		et_patient_phone=(EditText) oder_container_group_consultation2.findViewById(R.id.et_patient_phone);
		et_patient_phone.setOnTouchListener(this);
		//家庭住址
		et_patient_adress=(EditText) oder_container_group_consultation2.findViewById(R.id.et_patient_adress);
		et_patient_adress.setOnTouchListener(this);
		// These four calls let a long address wrap onto more lines, aligned right, instead of
		// scrolling sideways on one line.
		et_patient_adress.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		et_patient_adress.setGravity(Gravity.RIGHT);
		et_patient_adress.setSingleLine(false);
		et_patient_adress.setHorizontallyScrolling(false);
		//身份证
		et_patient_ID_card=(EditText) oder_container_group_consultation2.findViewById(R.id.et_patient_ID_card);
		et_patient_ID_card.setOnTouchListener(this);
		// Fills the age automatically once the card reaches 15 or 18 characters and passes the
		// check.
		et_patient_ID_card.addTextChangedListener(IdCardTextWatcher);
		//男女
		radio_sex_patient=(RadioGroup) oder_container_group_consultation2.findViewById(R.id.radio_sex_patient);
		// Both radio groups share onCheckedChanged, which tells them apart only by the checked
		// button id.
		radio_sex_patient.setOnCheckedChangeListener(this);
		radio_sex_patient_man=(RadioButton) oder_container_group_consultation2.findViewById(R.id.radio_sex_patient_man);
		radio_sex_patient_woman=(RadioButton) oder_container_group_consultation2.findViewById(R.id.radio_sex_patient_woman);
		//远程、现场
		radio_group_way_patient=(RadioGroup) oder_container_group_consultation2.findViewById(R.id.radio_group_way_patient);
		radio_group_way_patient.setOnCheckedChangeListener(this);
		radio_group_way_patient_site=(RadioButton) oder_container_group_consultation2.findViewById(R.id.radio_group_way_patient_site);
		radio_group_way_long_patient=(RadioButton) oder_container_group_consultation2.findViewById(R.id.radio_group_way_long_patient);
		//年龄
		et_patient_age=(EditText) oder_container_group_consultation2.findViewById(R.id.et_patient_age);
		et_patient_age.setOnTouchListener(this);
		//监护人
		et_patient_guardian_name=(EditText) oder_container_group_consultation2.findViewById(R.id.et_patient_guardian_name);
		EditTextVerify.setEditTextInhibitInputSpace(et_patient_guardian_name);//禁止空格
		EditTextVerify.setEditTextInhibitInputSpeChat(et_patient_guardian_name);//禁止输入特殊符号
		layout_head=(RelativeLayout) findViewById(R.id.layout_head_activity_groupConsultation_write);
		// Focusing the field wipes any masked number shown for a saved patient and sets
		// isHasFocus, so the submit handler reads the field instead of phone_old.
		et_patient_phone.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					et_patient_phone.setText("");
					isHasFocus=true;
				}
			}
		});
		// Same as the phone field: focus wipes the masked card and sets isCardFocus, so the typed
		// card is submitted instead of card_old.
		et_patient_ID_card.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					et_patient_ID_card.setText("");
					isCardFocus=true;
				}
			}
		});
		//监护人姓名
		et_patient_guardian_name.setOnTouchListener(this);
		// Hint pattern used for the optional fields: no hint while focused, and the 选填 hint
		// right-aligned again when the field is left empty.
		et_patient_guardian_name.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					//获得焦点时的hint修改
					et_patient_guardian_name.setHint("");
				}else{
					//失去焦点时的hint修改
					if (et_patient_guardian_name.getText().toString().trim().length()>0){
						et_patient_guardian_name.setHint("");
					}else {
						et_patient_guardian_name.setHint("选填");
						et_patient_guardian_name.setGravity(Gravity.RIGHT);
					}
				}
			}
		});
		//监护人电话
		et_patient_guardian_phone=(EditText) oder_container_group_consultation2.findViewById(R.id.et_patient_guardian_phone);
		et_patient_guardian_phone.setOnTouchListener(this);
		// Same hint handling as the guardian name.
		et_patient_guardian_phone.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					//获得焦点时的hint修改
					et_patient_guardian_phone.setHint("");
				}else{
					//失去焦点时的hint修改
					if (et_patient_guardian_phone.getText().toString().trim().length()>0){
						et_patient_guardian_phone.setHint("");
					}else {
						et_patient_guardian_phone.setHint("选填");
						et_patient_guardian_phone.setGravity(Gravity.RIGHT);
					}
				}
			}
		});
		//会诊联系人
		et_group_contact_name=(EditText) oder_container_group_consultation2.findViewById(R.id.et_group_contact_name);
		EditTextVerify.setEditTextInhibitInputSpace(et_group_contact_name);
		EditTextVerify.setEditTextInhibitInputSpeChat(et_group_contact_name);//禁止输入特殊符号
		et_group_contact_name.setOnTouchListener(this);
		// Same hint handling as the guardian name.
		et_group_contact_name.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					//获得焦点时的hint修改
					et_group_contact_name.setHint("");
				}else{
					//失去焦点时的hint修改
					if (et_group_contact_name.getText().toString().trim().length()>0){
						et_group_contact_name.setHint("");
					}else {
						et_group_contact_name.setHint("选填");
						et_group_contact_name.setGravity(Gravity.RIGHT);
					}
				}
			}
		});
		//会诊联系人电话
		et_group_contact_phone=(EditText) oder_container_group_consultation2.findViewById(R.id.et_group_contact_phone);
		EditTextVerify.setEditTextInhibitInputSpace(et_group_contact_phone);
		EditTextVerify.setEditTextInhibitInputSpeChat(et_group_contact_phone);//禁止输入特殊符号
		et_group_contact_phone.setOnTouchListener(this);
		// Same hint handling as the guardian name.
		et_group_contact_phone.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					//获得焦点时的hint修改
					et_group_contact_phone.setHint("");
				}else{
					//失去焦点时的hint修改
					if (et_group_contact_phone.getText().toString().trim().length()>0){
						et_group_contact_phone.setHint("");
					}else {
						et_group_contact_phone.setHint("选填");
						et_group_contact_phone.setGravity(Gravity.RIGHT);
					}
				}
			}
		});
		//日期起始时间
		tv_abort_group_time=(TextView) oder_container_group_consultation2.findViewById(R.id.tv_abort_group_time);
		tv_abort_group_time_to_show=(TextView) oder_container_group_consultation2.findViewById(R.id.tv_abort_group_time_to_show);
		tv_abort_group_time.setOnClickListener(this);
		tv_abort_group_time.setOnTouchListener(this);
		//期望地址选择
		tv_expect_adress_group_con_applyInfo=(TextView) oder_container_group_consultation2.findViewById(R.id.tv_expect_adress_group_con_applyInfo);
		tv_expect_adress_group_con_applyInfo.setOnClickListener(this);
		//期望专家
		et_expect_group_expert=(EditText) oder_container_group_consultation2.findViewById(R.id.et_expect_group_expert);
		EditTextVerify.setEditTextInhibitInputSpace(et_expect_group_expert);
		EditTextVerify.setEditTextInhibitInputSpeChat(et_expect_group_expert);//禁止输入特殊符号
		// Caps typed input at 100 characters, the same limit the submit handler checks.
		et_expect_group_expert.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
		et_expect_group_expert.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					//获得焦点时的hint修改
					et_expect_group_expert.setHint("");
				}else{
					//失去焦点时的hint修改
					if (et_expect_group_expert.getText().toString().trim().length()>0){
						et_expect_group_expert.setHint("");
					}else {
						et_expect_group_expert.setHint("选填");
						et_expect_group_expert.setGravity(Gravity.RIGHT);
					}
				}
			}
		});
		//病情描述
		et_patient_case_describe=(ClearEditText) findViewById(R.id.et_patient_case_describe);
		// Keeps the (n/500) counter below the description current; see mTextWatcher.
		et_patient_case_describe.addTextChangedListener(mTextWatcher);
		// Lets onTouch keep scroll gestures inside the description box while its text can scroll.
		et_patient_case_describe.setOnTouchListener(this);
		tv_show_patient_case_describe=(TextView) oder_container_group_consultation2.findViewById(R.id.tv_show_patient_case_describe);
		//提交按钮
		tv_group_submit_new=(TextView) findViewById(R.id.tv_group_submit_new);
		tv_group_submit_new.setOnClickListener(this);

		//跳转会诊须知
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout_group_jump_notice);
		layout.setOnClickListener(this);
		//返回
		LinearLayout ll_left=(LinearLayout) findViewById(R.id.ll_left);

		ll_left.setOnClickListener(this);

		//同意会诊须知
		checkBox_group_agree_flow = (CheckBox) findViewById(R.id.checkBox_group_agree_flow);

		tv_pic_num_group = (TextView) findViewById(R.id.tv_pic_num_group);

		customGridView1 = (CustomGridView) findViewById(R.id.customGridView1);
		adapter = new ZiXunPicAdapter(this);
		paths = new ArrayList<String>();
		paths1 = new ArrayList<String>();
		// Starting with one empty path makes the grid show only the add cell, and the count label
		// logic relies on that trailing placeholder.
		String path = "";
		paths.add(path);
		adapter.setList(paths);
		customGridView1.setAdapter(adapter);
		// On delete, only the first camera path equal to the deleted one is removed from paths1,
		// by value; paths is then handed back to the adapter.
		adapter.setDeleteImg((position, path1) -> {
			for (String path2 : paths1) {
				if (path2.equals(path1)) {
					paths1.remove(path2);
					break;
				}
			}
			adapter.setList(paths);
		});
		// The last cell opens the camera/album bottom dialog, whose buttons arrive in
		// onClickEvent. Any other cell opens the previewer at that position.
		customGridView1.setOnItemClickListener((parent, view, position, id) -> {
			int count = parent.getAdapter().getCount();
			if (position == count - 1) {// 最后一个按钮添加
				bottomDialog = DialogUtils.createBottomDialog(this,this);
			} else {
				// 查看已选图片
				imageListForPopWIn.clear();
				imageListForPopWIn.addAll(paths);
				imageListForPopWin2.clear();
				// Drops the trailing placeholder: with paths = [a, b, ""], take(2) keeps [a, b]
				// for the previewer.
				Observable.from(imageListForPopWIn).take(imageListForPopWIn.size() - 1)
						.subscribe(s -> imageListForPopWin2.add(s));
				popWinForImage = new PopWinForImage(this, position, imageListForPopWin2);
				popWinForImage.setFocusable(true);
				popWinForImage.showAtLocation((View) findViewById(R.id.activity_groupConsultation_write), Gravity.CENTER, 0, 0);
			}
		});

		// Marks only the tapped patient as selected, rebuilds the grid adapter and copies that
		// patient into the form fields.
		gv_group_patient_num.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// 只选中被点击的条目
				for (int i = 0; i < groupConsultationList.size(); i++) {

					if (i == arg2) {
						// A tapped item that is already selected stays selected; a second tap
						// never deselects it.
						if (groupConsultationList.get(i).status==false) {
							groupConsultationList.get(i).status = !groupConsultationList.get(i).status;
						}
					} else {
						groupConsultationList.get(i).status = false;
					}
				}
				GroupPatientListAdapter adapter2 = new GroupPatientListAdapter(GroupConsultationApplyForInfoListActivity.this,groupConsultationList);
				gv_group_patient_num.setAdapter(adapter2);
				adapter2.notifyDataSetChanged();
				GroupConsultationApplyInfoBean item = (GroupConsultationApplyInfoBean) adapter2.getItem(arg2);
				// The flags are cleared before clearFocus and setText so that the masked text set
				// next does not count as typed input; submit then falls back to phone_old and
				// card_old.
				isHasFocus=false;
				isCardFocus=false;
				et_patient_phone.clearFocus();
				et_patient_ID_card.clearFocus();
				phone_old =item.getConsultationRelationPhone();
				card_old = item.getCustomerCard();
				// Shows the forms returned by StringUtil while the raw values stay in phone_old
				// and card_old for submission.
				String phone = StringUtil.getPhone(phone_old);
				String card = StringUtil.getCard(card_old);
				et_patient_phone.setText(phone);
				et_patient_ID_card.setText(card);
				// after the card: the card's watcher clears the age for the masked number
				et_patient_age.setText(item.getCustomerAge());
				et_patient_name.setText(item.getCustomerName());
				// Sex codes other than 1001 and 1002 leave the radio buttons and sex_content as
				// they were.
				if ("1001".equals(item.getCustomerSexCode())){
					radio_sex_patient_man.setChecked(true);
					sex_content="1001";
				}else if ("1002".equals(item.getCustomerSexCode())){
					radio_sex_patient_woman.setChecked(true);
					sex_content="1002";
				}
				et_patient_adress.setText(item.getHomeAddress());
			}
		});
	}

	/**
	 * Working copy of paths, refilled on each preview tap before the placeholder is dropped into
	 * imageListForPopWin2.
	 */
	private List<String> imageListForPopWIn = new ArrayList<>();
	private List<String> imageListForPopWin2 = new ArrayList<>();

	/**
	 * The price request and the patient list run each time the screen opens; the bubble guide runs
	 * only while the stored first-use flag is still 0, and showFirstView2 sets it to 1.
	 */
	@Override
	public void dealLogicAfterInitView() {

		//初始化日期选择器
		initDatePicker();
		//获取费用
		getGroupPriceData();
		if (SharedPrefHelper.getInstance().getGroupIsFirst() == 0) {
			//获取气泡弹窗数据
			getAlertDroupFlowData();
		}
		//获取列表
		initData();
	}

	/**
	 * Builds the range picker once, without hours and minutes and without wrap-around scrolling.
	 */
	private void initDatePicker() {

		customDatePicker2 = new CustomDatePicker(this,
				new CustomDatePicker.ResultHandler() {
					@Override
					public void handle(String time) { // 回调接口，获得选中的时间
						// Cuts the result at fixed offsets: 0-4, 5-7 and 8-10 are the start year,
						// month and day, and 11-15, 16-18 and 19-21 are the end ones, so the
						// result must be two yyyy-MM-dd values joined by one character. The label
						// shows the full start but only the month and day of the end.
						String nian=time.substring(0, 4);
						String yue=time.substring(5, 7);
						String ri=time.substring(8, 10);

						String nian2=time.substring(11, 15);
						String yue2=time.substring(16, 18);
						String ri2=time.substring(19, 21);
						start_time=nian+"-"+yue+"-"+ri;
						end_time=nian2+"-"+yue2+"-"+ri2;
						Log.e("急啊啊", nian+"年"+yue+"月"+ri+"日"+"-"+nian2+"年"+yue2+"月"+ri2+"日");
						tv_abort_group_time.setText(nian+"年"+yue+"月"+ri+"日"+"-"+yue2+"月"+ri2+"日");
						tv_abort_group_time.setTextColor(getResources().getColor(R.color.gray_text_color));
						// Hides the hint line once a range has been picked.
						tv_abort_group_time_to_show.setVisibility(View.GONE);
					}
				}, "2010-01-01 00:00", "2080-01-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm
		customDatePicker2.showSpecificTime(false); // 不显示时和分
		customDatePicker2.setIsLoop(false); // 不允许循环滚动
	}
   //获取会诊优势数据
   	private void getConsultationMeritData() {
	   // Shows the server's merit text only when code is 0 and the text is non-null; otherwise the
	   // label is left untouched.
	   getNetWorkDate(RequestMaker.getInstance().getConsultationMerit(), new OnCompleteListener<GroupCompanyInfoResponse>() {
		   @Override
		   public void onComplete(GroupCompanyInfoResponse result, String resultString) {
			   if (result!=null&&"0".equals(result.code)){
				   if (result.getMerit()!=null){
					   tv_show_group_company_info.setText(result.getMerit());
				   }
			   }
		   }

		   @Override
		   public void onError() {

		   }
	   });
   }
	//获取气泡弹窗数据
	private void getAlertDroupFlowData() {
		// The progress dialog is dismissed in onComplete.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getConsultationFlow(), new OnCompleteListener<GroupAlertFlowResponse>() {

			@Override
			public void onComplete(GroupAlertFlowResponse result, String resultString) {
				dismissProgressDialog();
				if (result!=null&&"0".equals(result.code)){
					if (result.alertGroupFlowBean!=null){
						// The whole bean is kept so that the click handler set by showFirstView
						// can show the second flow image later.
						alertGroupFlowBean = result.alertGroupFlowBean;
						if (result.alertGroupFlowBean.getConsultationFlow()!=null&&result.alertGroupFlowBean.getConsultationFlow().size()>0){
							Log.i("zhu","----------信息-----alertGroupFlowBean--------"+result.alertGroupFlowBean.getConsultationFlow().get(0));
							showFirstView(result.alertGroupFlowBean.getConsultationFlow().get(0), "1");
						}
					}
				}
			}

			@Override
			public void onError() {

			}
		});
	}

	//获取可选地址
	private void getAlertGroupRecommendAdress() {
		getNetWorkDate(RequestMaker.getInstance().getConsultationRecommendAdress(), new OnCompleteListener<GroupDialogAdressResponse>() {

			@Override
			public void onComplete(GroupDialogAdressResponse result, String resultString) {
				// Code "0" marks success here, as in the other requests of this screen; any other
				// answer leaves groupDialogAdressBeanList unchanged.
				if (result != null && "0".equals(result.code)) {
					if (result.groupDialogAdressBeanList != null) {
						groupDialogAdressBeanList = result.groupDialogAdressBeanList;
					}
				}
			}

			@Override
			public void onError() {

			}
		});
	}

	//获取费用
	private void getGroupPriceData() {
		getNetWorkDate(RequestMaker.getInstance().getConsultationGroupPrice(), new OnCompleteListener<SubmitGroupInfoPriceResponse>() {

			@Override
			public void onComplete(SubmitGroupInfoPriceResponse result, String resultString) {
				Log.i("zhu","----------信息-------------"+result);
				if (result!=null&&"0".equals(result.code)){
					Log.i("zhu","----------信息-------------"+result);
					if (result.getPrice()!=null) {
						// Shows the price prefixed with ¥. If the price is missing or the request
						// fails, the label keeps its layout text.
						tv_order_price.setText("¥" + result.getPrice());
					}
				}

			}

			@Override
			public void onError() {

			}
		});
	}


	//设置期望会诊地址的弹窗
	private void showAddressDialog() {
		// Each call builds a fresh dialog, stored in the field so that the button handlers can
		// dismiss it.
		dialog = new Dialog(this, R.style.dialog_cancle_order);
		View inflate = View.inflate(this, R.layout.group_dialog_adress_view, null);
		dialog.setContentView(inflate);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
		// Full screen width and half the screen height.
		lp.height = getResources().getDisplayMetrics().heightPixels *1 / 2; // 高度
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.CENTER);

		LoopView loopView = (LoopView) inflate.findViewById(R.id.loopView);
		inflate.findViewById(R.id.tv_cancel_group_address).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				address_index = 0;
                dialog.dismiss();
			}
		});

		inflate.findViewById(R.id.tv_sure_group_address).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only addresses flagged isAllowCheck can be confirmed; the others show a toast
				// and keep the dialog open.
				if (groupDialogAdressBeanList.get(address_index).isAllowCheck()) {
					tv_expect_adress_group_con_applyInfo.setText(groupDialogAdressBeanList.get(address_index).getAddress());
					tv_expect_adress_group_con_applyInfo.setTextColor(getResources().getColor(R.color.gray_text_color));
					// Also stored in the static field, but the submit handler reads the label text
					// again and overwrites it.
					expectConsultationAddress = groupDialogAdressBeanList.get(address_index).getAddress();
					address_index = 0;
					dialog.dismiss();
				} else {
					showToast("暂不可选");
				}
			}
		});
		ArrayList<String> list = new ArrayList<>();
		//循环选择监听
		loopView.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				address_index=index;

			}
		});

		// With no addresses loaded the dialog is built but never shown, so a tap on the label does
		// nothing visible.
		if (groupDialogAdressBeanList!=null&&groupDialogAdressBeanList.size()>0){
			for (int i=0;i<groupDialogAdressBeanList.size();i++){
				String address = groupDialogAdressBeanList.get(i).getAddress();
				list.add(address);
			}
			loopView.setItems(list);
			loopView.setInitPosition(0);
			// Five rows are visible in the wheel at once.
			loopView.setItemsVisibleCount(5);
			dialog.show();
		}
	}


	//触摸输入框时标记为已编辑，病情描述可滚动时禁止父布局拦截触摸
	@Override
	public boolean onTouch(View v, MotionEvent event) {
        //在触摸时将监护人恢复为灰色；
        et_patient_guardian_name.setTextColor(getResources().getColor(R.color.gray_text_color));
        et_patient_guardian_phone.setTextColor(getResources().getColor(R.color.gray_text_color));
        // Any touch on a listened field counts as an edit, even without typing, so back then asks
        // for confirmation.
        editStateInfo=true;
        switch (v.getId()){
			case R.id.et_patient_case_describe:
				if (canVerticalScroll(et_patient_case_describe)) {
					//允许控件滚动
					v.getParent().requestDisallowInterceptTouchEvent(true);
					//松开后允许外部滚动
					if (event.getAction()==MotionEvent.ACTION_UP){
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				break;
			default:
				break;
		}
		// Returning false lets the field handle the touch normally, so focus and cursor placement
		// still work.
		return false;
	}
	/**
	 * Tells whether the box holds more text than fits. The range is the text layout height minus
	 * the visible content height.
	 */
	private boolean canVerticalScroll(EditText editText) {
		//已滚动的距离
		int scrollY = editText.getScrollY();
		//垂直滚动条的可控范围
		int scrollRangle=editText.getLayout().getHeight()-(editText.getHeight()-editText.getCompoundPaddingTop()-editText.getCompoundPaddingBottom());
		if (scrollRangle ==0){
			return false;
		}
		// Example: with text 600 px high in a 400 px view with 20 px padding at top and bottom,
		// the range is 600 - 360 = 240, and scrollY 0 gives 0 < 239, true. Text shorter than the
		// box gives a negative range, such as -100, and scrollY 0 then fails both tests, false.
		return ((scrollY>0)||(scrollY<scrollRangle-1));
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	/**
	 * Loads the account's saved patients only when an account id exists. The grid is hidden on
	 * error, on a null result or on an empty list; a result with another code leaves it as it was.
	 */
	private void initData() {
		//判断身份状态
		if (SoftApplication.softApplication.getUserInfo().accountid!=null){
			String consultationAccountId = SoftApplication.softApplication.getUserInfo().accountid;
			getNetWorkDate(RequestMaker.getInstance().getConsultationInfoList(consultationAccountId), new OnCompleteListener<GroupConsultationResponse>() {

				@Override
				public void onComplete(GroupConsultationResponse result, String resultString) {
					if (result != null) {
						if ("0".equals(result.code)) {
							if (result.groupList != null && result.groupList.size() > 0) {
								Log.i("zhu","----------信息-------------"+result.groupList.toString());
								gv_group_patient_num.setVisibility(View.VISIBLE);
								groupConsultationList = result.groupList;
								Log.i("zhu","------groupConsultationList---------"+groupConsultationList.toString());
								GroupPatientListAdapter adapter=new GroupPatientListAdapter(GroupConsultationApplyForInfoListActivity.this,groupConsultationList);
								gv_group_patient_num.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							} else {
								gv_group_patient_num.setVisibility(View.GONE);
							}
						}
					} else {
						gv_group_patient_num.setVisibility(View.GONE);
					}
				}

				@Override
				public void onError() {
					gv_group_patient_num.setVisibility(View.GONE);
				}
			});
		}

	}

	@Override
	public void onClickEvent(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.tv_right:
				//温馨提示
				intent = new Intent(GroupConsultationApplyForInfoListActivity.this, WebActivityForHome.class);
				// Opens the hint page under zhuanjia_address in the in-app web screen; the notice
				// case below does the same with notice.html.
				intent.putExtra("webInfo", AppConfig.getAppConfigInfo(this).zhuanjia_address + "html/client/goodhint.html");
				startActivity(intent);
				break;
			case R.id.linearLayout_group_jump_notice:
				intent = new Intent(GroupConsultationApplyForInfoListActivity.this, WebActivityForHome.class);
				intent.putExtra("webInfo", appConfigInfo.zhuanjia_address + "html/client/notice.html");
				startActivity(intent);
				break;
			case R.id.ll_left:
				// After any field was touched, leaving needs a confirm; cancel keeps the screen
				// open.
				if (editStateInfo){
					//弹窗确认后关闭
					JudgeCodeUtils.initDiolog(this, "信息尚未提交，您确定要离开吗？", new JudgeCodeUtils.ClickListenerInterface() {
						@Override
						public void doConfirm() {
							finish();
						}

						@Override
						public void doCancel() {

						}
					});
				}else {
					finish();
				}
				break;
			case R.id.textView2:
				// At size 10, paths holds 9 images plus the placeholder, so no more camera shots
				// are allowed.
				if (paths.size() == 10) {
					showToast("最多上传9张图片");
					return;
				}
				if (SDcardUtil.isHasSdcard()) {
					try {
						// A failure to launch the camera is shown as a toast instead of ending the
						// screen.
						mCurrentPhotoFile = TurnToActivityUtils.turnToCamera(GroupConsultationApplyForInfoListActivity.this, mFileName, CHOOSE_PIC_CAMERA);
					} catch (Exception e) {
						e.printStackTrace();
						showToast("未找到系统相机程序");
					}
				} else {
					showToast("没有存储卡...");
				}
				// bottomDialog exists only after the add cell was tapped, and these three buttons
				// live inside it.
				bottomDialog.dismiss();
				break;
			case R.id.textView1:
				// 从相册选择多张图片
				ChoosePicActivity.most_pic = 9 - paths1.size();
				TurnToActivityUtils.turnToActivtyForResult(GroupConsultationApplyForInfoListActivity.this,
						ChoosePicActivity.class, CHOOSE_PIC_REQUEST_CODE);
				bottomDialog.dismiss();
				break;
			case R.id.textView3:
				// 取消
				bottomDialog.dismiss();
				break;
			case R.id.tv_abort_group_time:
				getDate();
				break;
			case R.id.tv_expect_adress_group_con_applyInfo:
				showAddressDialog();
				break;
			case R.id.tv_group_submit_new:
				//参数
				consultationAccountId = SoftApplication.softApplication.getUserInfo().accountid;
				customerName=et_patient_name.getText().toString().trim();//姓名
				// A typed phone is used only if the field was focused since the last patient pick;
				// otherwise the raw saved number is used.
				if (isHasFocus){
					customerPhone=et_patient_phone.getText().toString().trim();//电话
				}else {
					customerPhone=phone_old;
				}
				Log.i("zhuds","=======customerPhone========="+customerPhone);
				homeAddress=et_patient_adress.getText().toString().trim();//住址
				if (isCardFocus){
					customerCard = et_patient_ID_card.getText().toString().trim();//身份证号
				}else {
					customerCard = card_old;
				}
				Log.i("zhuds","=======customerCard========="+customerCard);
				// Not trimmed, unlike the other fields; it is parsed as an int in the age check
				// below.
				customerAge=et_patient_age.getText().toString();//年龄
				patientKeeper=et_patient_guardian_name.getText().toString().trim();//监护人姓名
				patientKeeperPhone=et_patient_guardian_phone.getText().toString().trim();//监护人电话
				consultationEndDate=end_time;//期望会诊时间
				consultationComment=et_patient_case_describe.getText().toString().trim();//病情描述
				consultationRelationPerson=et_group_contact_name.getText().toString().trim();//会诊联系人姓名
				consultationRelationPhone=et_group_contact_phone.getText().toString().trim();//会诊联系人电话
				consultationStartDate=start_time;//时间选择器
				expectConsultationAddress=tv_expect_adress_group_con_applyInfo.getText().toString().trim();//期望会诊地点
				// Both placeholder texts mean no address and are sent as an empty string.
				if (expectConsultationAddress.equals("选填")||expectConsultationAddress.equals("远程会诊无须选择")){
					expectConsultationAddress="";
				}
				Log.i("zhu","-----expectConsultationAddress---提交时------"+expectConsultationAddress);
				consultationExpert=et_expect_group_expert.getText().toString().trim();//专家

				//校验姓名
				if (StringUtil.isNullOrEmpty(customerName)) {
					showToast("请填写患者姓名");
					return;
				} else {
					// 校验姓名长度
					if (customerName.length() > 20) {
						showToast("请正确填写患者姓名");
						return;
					}
				}
				// The patient phone is optional, but a non-empty one must pass
				// VerifyCheck.isMobilePhoneVerify.
				if (!StringUtil.isNullOrEmpty(customerPhone)
						&& !VerifyCheck.isMobilePhoneVerify(customerPhone)) {
					showToast("请输入正确的手机号");
					return;
				}
				//校验身份证
				if (StringUtil.isNullOrEmpty(customerCard)) {
					showToast("请填写身份证号");
					return;
				} else if (!isRealIDCard(customerCard)){

					showToast("请填写正确的身份证号");
					return;
				}

				// 校验会诊联系人姓名
				if (StringUtil.isNullOrEmpty(consultationRelationPerson)) {
					showToast("请填写会诊联系人姓名");
					return;
				} else if (consultationRelationPerson.length() <= 0) {
					showToast("请正确填写会诊联系人姓名");
					return;
				} else if (consultationRelationPerson.length() > 20) {
					showToast("请正确填写会诊联系人姓名");
					return;
				}
				if (StringUtil.isNullOrEmpty(consultationRelationPerson)) {
					showToast("请正确填写会诊联系人姓名");
					return;
				}
				// 校验会诊联系人电话
				if (StringUtil.isNullOrEmpty(consultationRelationPhone)) {
					showToast("请填写会诊联系人电话");
					return;
				} else if (consultationRelationPhone.length() <= 0) {
					showToast("请正确填写会诊联系人电话");
					return;
				} else if (!StringUtil.isNullOrEmpty(consultationRelationPhone)
						&& !VerifyCheck.isMobilePhoneVerify(consultationRelationPhone)) {
					showToast("请正确填写会诊联系人电话");
					return;
				}
				// 期望会诊专家
				if (!StringUtil.isNullOrEmpty(consultationExpert) && consultationExpert.length()>100){
					showToast("期望会诊专家不能大于100个字");
					return;
				}
				//性别
				if (StringUtil.isNullOrEmpty(sex_content)){
					showToast("请填写患者性别");
					return;
				}
				//年龄
				if (StringUtil.isNullOrEmpty(customerAge)){
					showToast("请填写患者年龄");
					return;
				} else {
					// Only ages 1 to 120 pass; 0 and anything above 120 show the same toast.
					if (Integer.parseInt(customerAge)==0){
						showToast("请填写正确年龄");
						return;
					}else if (Integer.parseInt(customerAge)<=120){
						//正确年龄
					}else {
						showToast("请填写正确年龄");
						return;
					}
				}
				//会诊方式
				if (StringUtil.isNullOrEmpty(groupWay_content)){
					showToast("请填写会诊方式");
					return;
				}
				//监护人姓名
				if (!StringUtil.isNullOrEmpty(patientKeeper)){
					if (patientKeeper.length()>0&&patientKeeper.length()<=20){
						if (StringUtil.isNullOrEmpty(patientKeeper)){
							showToast("请正确填写监护人姓名");
							return;
						}
					}else {
						showToast("请正确填写监护人姓名");
						return;
					}
				}
				// The guardian phone is checked only when something was entered.
				if (patientKeeperPhone.length()>0)
				{
					//校验电话号码
					if (!StringUtil.isNullOrEmpty(patientKeeperPhone)&& !VerifyCheck.isMobilePhoneVerify(patientKeeperPhone)){
						showToast("请正确填写患者监护人电话");
						return;
					}
				}
				//校验期望会诊时间
				if (!StringUtil.isNullOrEmpty(consultationEndDate)&&consultationEndDate.length()>0){
					if (StringUtil.isNullOrEmpty(consultationEndDate)){
						showToast("请填写期望会诊时间");
						return;
					}
				}
				if (StringUtil.isNullOrEmpty(consultationComment)){
					showToast("请填写病情描述");
					return;
				}
				// 校验字数
				if (consultationComment.length() < 20) {
					showToast("描述病情字数过少！");
					return;
				}

				//同意会诊须知校验
				if (checkBox_group_agree_flow.isChecked()==false){
					showToast("请同意会诊须知！");
					return;
				}

				//上传检查报告
				if (paths.size()>1){
					updateImage();
				}else {
					submitGroupInfoList(consultationRelationPerson, consultationRelationPhone, consultationAccountId, consultationComment, consultationEndDate, customerAge, customerCard, customerName, customerPhone, sex_content, diagnosisHistory, homeAddress, patientKeeper, patientKeeperPhone, consultationStartDate, consultationExpert, expectConsultationAddress,groupWay_content,null);
				}

				break;

		}
	}

	private void getDate() {

		// Shows the range picker seeded with the value returned by Utils.getOldDate(1).
		customDatePicker2.show(Utils.getOldDate(1));

	}
	//提交信息到服务器
	public void submitGroupInfoList(String consultationRelationPerson, String consultationRelationPhone,
									String consultationAccountId, String consultationComment, String consultationEndDate, String customerAge, String customerCard,
									String customerName, String customerPhone, String customerSexCode, String diagnosisHistory, String homeAddress,
									String patientKeeper, String patientKeeperPhone, String consultationStartDate, String consultationExpert,String expectConsultationAddress,String consultationMode,
									List<Map<String,String>> jsonArray) {
		// Every argument goes straight into the request built by RequestMaker; jsonArray is null
		// when no images were attached, else it holds one map per uploaded URL.
		getNetWorkDate(RequestMaker.getInstance().addConsultationInfoList(consultationRelationPerson,consultationRelationPhone,consultationAccountId,consultationComment,consultationEndDate,customerAge,customerCard,customerName,customerPhone,customerSexCode,diagnosisHistory,homeAddress,patientKeeper,patientKeeperPhone,consultationStartDate,consultationExpert,expectConsultationAddress,consultationMode,jsonArray), new OnCompleteListener<SubmitGroupInfoListResponse>() {

			@Override
			public void onComplete(SubmitGroupInfoListResponse result, String resultString) {
				if (result!=null&&"0".equals(result.code)){
					//提交成功后跳入支付
					if (result.submitGroupInfoListSuccessBean!=null){
						// The payment screen opens only when order id, trantype and consultation
						// id are all present; otherwise this screen stays open with no message.
						if (result.submitGroupInfoListSuccessBean.getOrderId()!=null&&result.submitGroupInfoListSuccessBean.getTrantype()!=null&&result.submitGroupInfoListSuccessBean.getConsultationId()!=null){
							Intent intent = new Intent(GroupConsultationApplyForInfoListActivity.this,OasisMedicalPayActivity.class);
							intent.putExtra("orderid",result.submitGroupInfoListSuccessBean.getOrderId());
							intent.putExtra("trantype", result.submitGroupInfoListSuccessBean.getTrantype());
							Log.i("zhu","-------trantype-------"+result.submitGroupInfoListSuccessBean.getTrantype());
							intent.putExtra("consultationId", result.submitGroupInfoListSuccessBean.getConsultationId());
							intent.putExtra("trantype_Data", "1");
							startActivity(intent);
						}
					}

				}
			}

			@Override
			public void onError() {

			}
		});
	}

	/**
	 * 团队会诊上传检查报告
	 */
	private void updateImage() {
		// The progress dialog stays up until the upload callback or the catch block dismisses it.
		showProgressDialog();
		// 上传参数
		final Request request = RequestMaker.getInstance().group_updateFileImage();

		// 图片压缩和上传放在子线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				FormFile file = null;
				try {
					List<InputStream> list = null;
					if (paths != null && paths.size() > 1) {
						list = new ArrayList<>();
						// i stops at size - 2 so the placeholder is skipped: [a, b, ""] uploads a
						// and b.
						for (int i = 0; i < paths.size() - 1; i++) {// 排除最后一个
							String path = paths.get(i);// 处理图片
							// Each image is compressed to uploadPicWhith before its file is opened
							// as a stream.
							String filePath = ImageUtil.parseBitmapToSD(path, uploadPicWhith);// 图片太大压缩
							FileInputStream fileInputStream = new FileInputStream(filePath);
							list.add(fileInputStream);
						}
					}
					// All streams go into one form part named files.
					file = new FormFile("files", list, "");
					UpLoadImageHelper.getInstance(GroupConsultationApplyForInfoListActivity.this).upLoadingForImage(
							request, file, new OnUploadForImageCompleteListener() {
								@Override
								public void onUploadForImageSuccess(updateImageResponse response, String resultString) {
									dismissProgressDialog();
									if (response.status.equals("0")) {
										List<Map<String,String>> jsonArray = new ArrayList<Map<String, String>>();
										if(response!=null){
											//提交请求
											if (response.imageUrls!=null){
												// Each URL becomes {"imgurl": url} in the server's
												// order, so the list serializes to a JSON array of
												// such objects.
												for (int i = 0; i < response.imageUrls.size(); i++) {
													Map<String,String> hashMap = new HashMap<String,String>();
													hashMap.put("imgurl", response.imageUrls.get(i));
													jsonArray.add(hashMap);
												}
												System.out.println("jsonArray"+JSON.toJSONString(jsonArray));
												submitGroupInfoList(consultationRelationPerson, consultationRelationPhone, consultationAccountId, consultationComment, consultationEndDate, customerAge, customerCard, customerName, customerPhone, sex_content, diagnosisHistory, homeAddress, patientKeeper, patientKeeperPhone, consultationStartDate, consultationExpert, expectConsultationAddress,groupWay_content,jsonArray);
											}
										}
									} else {
										showToast("上传失败");
									}
								}

								@Override
								public void onUploadForImageArrayFailed() {
									dismissProgressDialog();
									showToast("服务器异常");
								}

								@Override
								public void LoadForImageSuccess(LoadFileResponse response, String resultString) {

								}
							});
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgressDialog();
							showToast("服务器异常");
						}
					});
				}
			}
		}).start();

	}

	/**
	 * Switching to on-site resets the address label to its hint and re-enables the picker. Remote
	 * shows a fixed text in the remind colour and removes the click listener. The submit handler
	 * treats both texts as no address.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.radio_sex_patient_man:
				sex_content="1001";
				break;
			case R.id.radio_sex_patient_woman:
				sex_content="1002";
				break;
			case R.id.radio_group_way_patient_site:
				groupWay_content="LOCALE";
				tv_expect_adress_group_con_applyInfo.setText("选填");
				tv_expect_adress_group_con_applyInfo.setOnClickListener(this);
				break;
			case R.id.radio_group_way_long_patient:
				groupWay_content="REMOTE";
				tv_expect_adress_group_con_applyInfo.setText("远程会诊无须选择");
				tv_expect_adress_group_con_applyInfo.setTextColor(getResources().getColor(R.color.gray_text_remind_color));
				tv_expect_adress_group_con_applyInfo.setOnClickListener(null);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// MyAdapter.mSelectedImage is static, so it is cleared here; without that, the next visit
		// would start with this visit's album picks.
		super.onDestroy();

		MyAdapter.mSelectedImage.clear();
		paths1.clear();
		paths.clear();
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results change nothing. Both branches rebuild paths the same way: album picks,
		// then camera shots, then the placeholder.
		if (resultCode == RESULT_OK) {// 返回成功
			// 本地相册多选
			if (requestCode == CHOOSE_PIC_REQUEST_CODE) {
				paths.clear();
				paths.addAll(MyAdapter.mSelectedImage);// 数据源
				paths.addAll(paths1);// 拍照之后添加的
				paths.add("");
				// Example: 2 album picks and 1 camera shot give 4 entries and the label (3/9).
				tv_pic_num_group.setText("(" + (paths.size() - 1)
						+ "/" + 9 + ")");
				adapter.notifyDataSetChanged();
			}
			// 拍照
			if (requestCode == CHOOSE_PIC_CAMERA) {
				// A missing photo file only shows a toast; paths is left unchanged.
				if (mCurrentPhotoFile != null) {// 拍照文件存在
					String path = mCurrentPhotoFile.getPath();
					paths1.add(path);
					paths.clear();
					paths.addAll(MyAdapter.mSelectedImage);
					paths.addAll(paths1);
					paths.add("");
					tv_pic_num_group.setText("(" + (paths.size() - 1)
							+ "/" + 9 + ")");
					adapter.notifyDataSetChanged();
				} else {
					showToast("未找到该图片");
				}

			}
		}

	}

	//获取服务器时间

	public void getServerTime() {
		// Derives the earliest bookable time from the server clock and opens showTime with it.
		// servertimestr is read as the step in minutes.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().GetServerTime(),
				new OnCompleteListener<ServiceTimeReponse>() {

					@Override
					public void onComplete(ServiceTimeReponse result, String resultString) {
						dismissProgressDialog();
						if (StringUtil.isNotNull(result.servertime)) {
							String servertime = result.servertime;
							final SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_STR);
							try {
								if (result.servertimestr != null) {
									int no = Integer.parseInt(result.servertimestr);
									Calendar clendar = Calendar.getInstance();
									clendar.setTime(DateUtil.parse(servertime, FORMAT_STR));

									// Rounds the minute up to a multiple of no: with minute 7 and
									// no 15, ceil(7/15) = 1 gives 15. A result of 60 is carried
									// into the next hour by the lenient Calendar.
									clendar.set(Calendar.MINUTE, (int) (Math.ceil(Double.valueOf(clendar.get(Calendar.MINUTE))/Double.valueOf(no))*no));
									// Adds three hours through the 12-hour HOUR field; the lenient
									// Calendar carries any overflow past 12 into the next
									// half-day.
									clendar.set(Calendar.HOUR,  clendar.get(Calendar.HOUR) + 3);
									Date date = clendar.getTime();
									long createTime = date.getTime();
									// Minutes above 50 are pushed to the next full hour: with
									// minute 55, increase is 5, so 5 × 60 × 1000 ms are added.
									if (date.getMinutes() > 50) {
										long increase = 60 - date.getMinutes();
										createTime = createTime + increase * 60 * 1000;
									}
									Date dt = new Date(createTime);
									System.out.println("dt" + dt.toString());
									// A bad number or an unparsable time ends in the catch, and
									// then no selector opens.
									showTime(dateFormat.format(dt), no, result.serverendttime);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}

					@Override
					public void onError() {

					}
				});
	}

	/**
	 * Last value chosen in the TimeSelector, in yyyy-MM-dd HH:mm:ss form.
	 */
	private String bookdate = null;

	public void showTime(String begintime, int minute, String endtime) {
		TimeSelector timeSelector = new TimeSelector(
				GroupConsultationApplyForInfoListActivity.this,
				new TimeSelector.ResultHandler() {

					@Override
					public void handle(String time) {
						bookdate = time;
						// Only the part before the first space, the day, is shown in the label.
						tv_abort_group_time.setText(bookdate.split(" ")[0]);
						tv_abort_group_time.setTextColor(Color.BLACK);
						try {
							Date serviceDate = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss").parse(bookdate);
							SimpleDateFormat sf2 = new SimpleDateFormat(
									FORMAT_STR);
						} catch (ParseException e) {
							e.printStackTrace();
						}

					}

				}, begintime, endtime, minute); // 传入起止时间和间隔分钟
		timeSelector.show();
	}


	/**
	 * Returns true only when IdCardUtil.isCorrect() gives 0; null returns false and leaves
	 * yearIdCard as it was.
	 */
	public static  boolean isRealIDCard(String IdCard) {
		boolean flag = false;
		int res;
		if (IdCard != null) {
			IdCardUtil idCardUtil = new IdCardUtil(IdCard);
			res = idCardUtil.isCorrect();
			//出生年份
			yearIdCard = idCardUtil.getYear();
			if (res == 0) {
				flag = true;
			}
		}
		return flag;
	}
	//气泡弹窗
	public void showFirstView(String imageUrl, String type) {
		// The flow request can answer after the user has left, so no image is loaded into a
		// finishing activity.
		if (isFinishing()){
			return;
		}
		Glide.with(GroupConsultationApplyForInfoListActivity.this)
				.load(imageUrl)
				.into(image_group_con_show_alert);
		//点击后显示第二张图片
		image_group_con_show_alert.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type.equals("1")) {
					showFirstView2(alertGroupFlowBean.getConsultationFlow().get(1),"2");
				}
			}
		});
	}

	/**
	 * Shows the second flow image; the next tap stores the first-use flag and plays the exit
	 * animation, which hides the bubble.
	 */
	public void showFirstView2(String imageUrl,String type){
		Glide.with(GroupConsultationApplyForInfoListActivity.this)
				.load(imageUrl)
				.into(image_group_con_show_alert);
		AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(GroupConsultationApplyForInfoListActivity.this, R.anim.dialog_exit_image_anim);
		animationSet.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Disables clicks during the exit animation so that repeated taps do not restart
				// it.
				image_group_con_show_alert.setClickable(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The bubble stays hidden after the animation; only a new screen with the flag
				// still 0 shows it again.
				image_group_con_show_alert.setVisibility(View.GONE);
			}
		});
		int groupIsFirst = SharedPrefHelper.getInstance().getGroupIsFirst();
		image_group_con_show_alert.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//消失
				if (type.equals("2")) {
					// Storing 1 keeps dealLogicAfterInitView from requesting the guide again on
					// later visits.
					SharedPrefHelper.getInstance().setGroupIsFirst(1);
					image_group_con_show_alert.startAnimation(animationSet);
				}
			}
		});
	}

	/**
	 * Derives the patient age from the card number typed or set in et_patient_ID_card.
	 */
	TextWatcher IdCardTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Only 15- or 18-character input is checked; other lengths leave the age field alone.
			if(et_patient_ID_card.getText().length()==15||et_patient_ID_card.getText().length()==18){
				if (StringUtil.isNullOrEmpty(s.toString())) {
					showToast("请填写身份证号");
					return;
				}else if (!isRealIDCard(et_patient_ID_card.getText().toString().trim())){
					// An invalid card clears the age so that no stale value is submitted with it.
					et_patient_age.setText("");
					return;
				}else {
					int it = Calendar.getInstance().get(Calendar.YEAR);
					// Age is the current calendar year minus the birth year: birth year Y in year
					// Y + 35 gives 35, regardless of the birth month.
					et_patient_age.setText(it-Integer.parseInt(yearIdCard)+"");
					Log.i("zhu", "-------yearIdCard-----" + yearIdCard);
				}
			}

		}
	};


	//编辑框不能输入表情和其他特殊字符
	TextWatcher verifyTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			String str = et_patient_name.getText().toString();

			String repstr = EditTextVerify.stringFilter(str);

			// setText fires this watcher again, but the filtered text then equals itself, so it
			// stops after one round; the cursor moves to the end.
			if (!str.equals(repstr)) {
				et_patient_name.setText(repstr);
				et_patient_name.setSelection(repstr.length());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	//病情描述控制字数
	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// editState is true while the description is under 100 characters.
			if (s.length() < 100) {
				editState = true;
			} else {
				editState = false;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The counter shows the current length over 500, for example (37/500).
			tv_show_patient_case_describe.setText("(" + s.length() + "/" + 500 + ")");
		}
	};


	/**
	 * Full-screen popup with a ViewPager over the selected images, opened at the tapped cell with
	 * an n/total counter; tapping an image closes it.
	 */
	class PopWinForImage extends PopupWindow {
		private TextView popWin_textView;
		private ViewPager viewPager;
		private Context context;
		private int position;
		private List<String> imageList =new ArrayList<>();
		private PopWinViewPagerAdapter popWinViewPagerAdapter;
		private View popView;
		private ImageView imageViewForPopWin;
		private String urlForImage;

		public PopWinForImage(Activity mContext, int position2, List<String> imageList) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popView = inflater.inflate(R.layout.popwin_phoneorder_write2, null);
			context = mContext;
			this.position = position2;
			// The list is the placeholder-free copy, so its size is the real image count.
			this.imageList=imageList;
			initPopView();
			initPopData();

		}

		private void initPopView() {
			viewPager =  (ViewPager) popView.findViewById(R.id.popWin_orderDetail_vp);
			popWin_textView = (TextView) popView.findViewById(R.id.popWin_orderDetail_count);

		}

		private void initPopData() {
			this.setContentView(popView);
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setFocusable(true);
			this.setAnimationStyle(R.style.PopupAnimation);
			// A solid colour background fills the whole screen behind the pager.
			ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
			this.setBackgroundDrawable(dw);
			popWinViewPagerAdapter = new PopWinViewPagerAdapter(context,imageList);
			popWinViewPagerAdapter.notifyDataSetChanged();
			viewPager.setAdapter(popWinViewPagerAdapter);
			viewPager.setCurrentItem(position);
			// The counter is 1-based: position 0 of 3 images shows 1/3.
			popWin_textView.setText((position+1)+"/"+imageList.size());
			// Tapping any page dismisses the popup.
			popWinViewPagerAdapter.setOnClickListener(index -> {
				dismiss();
			});
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// Updated during scrolling with the leftmost visible page, so mid-swipe it can
					// still show the previous number until the page settles.
					popWin_textView.setText((position+1)+"/"+imageList.size());
				}

				@Override
				public void onPageSelected(int position) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}
	}
}
