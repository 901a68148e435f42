package com.brameria.oasismedical.myfuwu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.ImageUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.SDcardUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.CustomGridView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.framework.uploadimage.FormFile;
import com.brameria.oasismedical.framework.uploadimage.UpLoadImageHelper;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.PatientListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ZiXunPicAdapter;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myfuwu.bean.LocationInfo;
import com.brameria.oasismedical.myfuwu.bean.PatientListBean;
import com.brameria.oasismedical.myfuwu.imageloader.MyAdapter;
import com.brameria.oasismedical.myfuwu.response.ChanPinYuYueUserRespone;
import com.brameria.oasismedical.myfuwu.response.HuLiChanPingResponse;
import com.brameria.oasismedical.myfuwu.response.PatientListResponse;
import com.brameria.oasismedical.myfuwu.response.ServiceTimeReponse;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.DateDialogUtil;
import com.brameria.oasismedical.util.DateUtil;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.LocationUtil;
import com.brameria.oasismedical.util.SexDialogUtil;
import com.brameria.oasismedical.util.SexDialogUtil.onSexSelectListener;
import com.brameria.oasismedical.util.TimeSelector;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.util.Utils;
import com.brameria.oasismedical.widget.DialogNightMoneyOrder;
import com.brameria.oasismedical.widget.DoOrderTimeChooseDialog;
import com.brameria.oasismedical.widget.GridViewForScrollView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//上门护士
public class OneKeyOrderNurProduceActivity extends BaseActivity  implements OnTouchListener{
	
	private static final String TAG = "OneKeyOrderNurProduceActivity";
	private TextView title_name;
	private EditText et_lianxinphone,et_name,et_age,et_position_detail,et_id_card;
	private TextView tv_submit,tv_changeperson,et_position,tv_num,tv_pic_num;
	private TextView tv_servertime,tv_intro,et_Detailed_position;
	private UserInfo userInfo;
	private ImageView iv_post;
	private String  bookdate = null,id,name,bookprice,bookpriceString,userbodystatus,bookaddress,
			contactmobile,homecareid,customersexcode,customerbirthday,accountid,isselfcare = "",
			chargemoney = "",customerid,mapaddress,longitude,latitude,symptomdesc,id_card;
	protected String customername,homecarebookedname;
	private int flag;
	private DoOrderTimeChooseDialog doOrderTimeChooseDialog;
	private String stafftype = "1006";
	private GridViewForScrollView gv_patient_num;
	private RadioGroup radio_sex;
	private RadioButton rb_choose_self;
	protected RadioButton rb_choose_sex;
	private RadioButton radioMale;
	private RadioButton radioFemale;
	private PatientListAdapter patientAdapter;
	protected List<PatientListBean> patientList;
	private String isprepay="Y";
	private String orderform="1207";
	private CustomGridView customGridView1;
	ZiXunPicAdapter adapter;
	private CheckBox cb_click,cb_click1;
	private LocationUtil locationUtil;
	private ClearEditText edt_content;
	
	public  static int uploadPicWhith = 560;
	private LocationInfo info;
	private LinearLayout ll_contain;
	private TimePicker timepicker;
	private TextView tv_cancel,tv_ok;
	private DatePicker datepicker;
	private String sex;
	private SexDialogUtil sexDialogUtil;
	private LinearLayout location_container;
	private AlertDialog alertDialog;
	private AlertDialog.Builder builder;
	public HuLiChanPingBean chanpinbean;
	public List<HuLiChanPingBean> resultdatas;
	private boolean editState;
	private PopWinForImage popWinForImage;
	private String[] arrstrs;
	private RelativeLayout rl_lyt;
	private String cityStr1;
	List<String> paths1;
	List<String> paths;
    public static final  int CHOOSE_PIC_REQUEST_CODE = 301;
    private static final int CHOOSE_PIC_CAMERA = 4014;
	private static File mCurrentPhotoFile;
	protected String citybymap;
	protected String districtbymap;
	protected String provincebymap;
	private int height;
	private Date date2;
	private Calendar calendartemp;
	private String cityCode;
	public static Drawable drawable;
	Dialog bottomDialog ; 
	private String mFileName;

	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_onkeyorder);
	}

	@Override
	public void dealLogicBeforeInitView() {
		flag = getIntent().getIntExtra("flag", 0);
		id = getIntent().getStringExtra("id");
		bookprice = getIntent().getStringExtra("bookprice");
		name = getIntent().getStringExtra("name");
		bookpriceString = getIntent().getStringExtra("bookpriceString");
		typer =  getIntent().getStringExtra("typer");
		userInfo = softApplication.getUserInfo();
		if (getIntent().hasExtra("stafftype")) {
			stafftype = getIntent().getExtras().getString("stafftype");
		}
		drawable = getResources().getDrawable(R.color.text_c8c8c8);
	}

	
	
	@Override
	public void initView() {
		setTitle("护士上门");
		rl_lyt = (RelativeLayout) findViewById(R.id.rl_lyt);
		location_container = (LinearLayout) findViewById(R.id.location_container);
		et_lianxinphone = (EditText) findViewById(R.id.et_lianxiphone);
		et_name = (EditText) findViewById(R.id.et_name);
		et_age = (EditText) findViewById(R.id.et_age);
		et_position = (TextView) findViewById(R.id.et_position);
		et_Detailed_position = (TextView) findViewById(R.id.et_Detailed_position);
		tv_servertime = (TextView) findViewById(R.id.tv_servertime);
		tv_servertime.setOnClickListener(this);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_changeperson = (TextView) findViewById(R.id.tv_changeperson);
		iv_post = (ImageView) findViewById(R.id.iv_post);
		title_name = (TextView) findViewById(R.id.title_name);
		et_position_detail = (EditText) findViewById(R.id.et_position_detail);
		gv_patient_num = (GridViewForScrollView) findViewById(R.id.gv_patient_num);
		radio_sex = (RadioGroup) findViewById(R.id.radio_sex);
		radioMale = (RadioButton) findViewById(R.id.radioMale);
		radioFemale = (RadioButton) findViewById(R.id.radioFemale);
		findViewById(R.id.ll_baoxian).setOnClickListener(this);
		et_id_card = (EditText) findViewById(R.id.et_id_card);
		
		gv_patient_num.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				for (int i = 0; i < patientList.size(); i++) {
					if(i==position){
						if(!patientList.get(i).status){
							patientList.get(i).status=!patientList.get(i).status;
						}
					}else {
						patientList.get(i).status=false;
					}
				}
				patientAdapter = new PatientListAdapter(OneKeyOrderNurProduceActivity.this, patientList);
				gv_patient_num.setAdapter(patientAdapter);
				patientAdapter.notifyDataSetChanged();
				PatientListBean item = patientAdapter.getItem(position);
				getOrderUserInfo(item.patientid);
			}

		});
		radio_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup radio_sex, int checkedId) {
				
			}
		});
		
			tv_submit.setOnClickListener(this);
		
			location_container.setOnClickListener(this);

		et_age.setFocusable(false);
		et_age.setOnClickListener(this);
		
		rl_lyt.setOnClickListener(this);
		et_Detailed_position.setFocusable(false);
		tv_changeperson.setOnClickListener(this);

		builder = new AlertDialog.Builder(this);
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_datetime, null);
		tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
		tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
		datepicker = (DatePicker) dialogView.findViewById(R.id.datepicker);
		ll_contain = (LinearLayout) dialogView.findViewById(R.id.ll_contain);
		timepicker = (TimePicker) dialogView.findViewById(R.id.timepicker);
		builder.setView(dialogView);
		
		df = new DecimalFormat("###.00000");
		locationUtil = new LocationUtil(this);
		
		edt_content = (ClearEditText) findViewById(R.id.edt_content);
		edt_content.addTextChangedListener(mTextWatcher);
		edt_content.setOnTouchListener(this);
		
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_pic_num = (TextView) findViewById(R.id.tv_pic_num);
		customGridView1 = (CustomGridView) findViewById(R.id.customGridView1);
		adapter = new ZiXunPicAdapter(this);
		
		
		paths = new ArrayList<String>();	      
	    paths1 = new ArrayList<String>();
		paths.add("");
		adapter.setList(paths);
		customGridView1.setAdapter(adapter);
		
		customGridView1.setOnItemClickListener(new OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 最后一项添加图片，其余点击查看大图
				if (position == parent.getAdapter().getCount() - 1) {
					bottomDialog = DialogUtils.createBottomDialog(
							OneKeyOrderNurProduceActivity.this,
							OneKeyOrderNurProduceActivity.this);
				} else {
					String item = (String) parent.getAdapter().getItem(
							position);
						
					popWinForImage = new PopWinForImage(OneKeyOrderNurProduceActivity.this, item);
					popWinForImage.setFocusable(true);
					popWinForImage.showAtLocation(
							(View) OneKeyOrderNurProduceActivity.this.findViewById(R.id.activity_ohoneOrder_write),
									Gravity.CENTER, 0, 0);
				}
			}
		});
		
		cb_click = (CheckBox) findViewById(R.id.cb_click);
		
		TextView tv_zhiqing = (TextView) findViewById(R.id.tv_zhiqing);
		tv_zhiqing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String appHomeAddress = softApplication.getAppInfo().shopMallAddress;
				String web = appHomeAddress + "appuser/html/agree.html";
				if (homecareid != null) {
					web += "?homecareid=" + homecareid;
				}
				Intent intent = new Intent(OneKeyOrderNurProduceActivity.this,WebActivityForHome.class);
				intent.putExtra("webInfo", web);
				startActivity(intent);
			}
		});
	}
	
	
	
	private String typer;
	private DecimalFormat df;
	private String detailaddress;




	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.edt_content) {
			if (canVerticalScroll((EditText)v)) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
		}
		return false;
	}
	
	 /**   
     * EditText竖直方向是否可以滚动  
     * @param editText  需要判断的EditText  
     * @return  true：可以滚动   false：不可以滚动   
     */    
     private  boolean canVerticalScroll(EditText editText) {    
        //滚动的距离    
        int scrollY = editText.getScrollY();    
        //控件内容的总高度    
        int scrollRange = editText.getLayout().getHeight();    
        //控件实际显示的高度    
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();   
        //控件内容总高度与实际显示高度的差值    
        int scrollDifference = scrollRange - scrollExtent;    
            
        if(scrollDifference == 0) {    
             return false;    
        }    
            
        return (scrollY > 0) || (scrollY < scrollDifference - 1);         
     }



	TextWatcher mTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.length() < 100) {
				editState = true;
			} else {
				editState = false;
			}
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		public void afterTextChanged(Editable s) {}
	};


	@Override
	public void dealLogicAfterInitView() {
		if (userInfo == null) {
			startActivityForResult(new Intent(this, LoginActivity2.class),
					10001);
		}
		if(userInfo != null ){
			contactmobile = userInfo.mobile;
			accountid = userInfo.accountid;
			customerid = userInfo.customerid;
		}
		getBaseInfo();
		getPatientList(accountid,"");
		getOrderUserInfo("");
		getHuLiChanPing();
		title_name.setText("家庭护理");
		
		if (1==flag) {
			et_Detailed_position.setText(name+ bookpriceString);
		}
		
	}
	
	private void getPatientList(String account, String keyword) {
		Request patientListRequest = RequestMaker.getInstance().getPatientListRequest(account,keyword);
		getNetWorkDate(patientListRequest, new HttpRequestAsyncTask.OnCompleteListener<PatientListResponse>() {

			@Override
			public void onComplete(PatientListResponse response, String resultStr) {
				if(response != null){
					if("0".equals(response.code)){
						if(response.patientlist != null && response.patientlist.size() > 0){
							gv_patient_num.setVisibility(View.VISIBLE);
							patientList = response.patientlist;
							 patientAdapter = new  PatientListAdapter(OneKeyOrderNurProduceActivity.this,patientList);
							 gv_patient_num.setAdapter(patientAdapter);
							patientAdapter.notifyDataSetChanged();
						}else {
							gv_patient_num.setVisibility(View.GONE);
						}
						
					}
				}
			}

			@Override
			public void onError() {
				
			}
		});
		
	}

	private void getOrderUserInfo(String patientid) {
		if (userInfo == null) {
			return;
		}
		accountid = userInfo.accountid;
		Request request = RequestMaker.getInstance().setChanPinYongHuUser(accountid, patientid);
		getNetWorkDate(request, new BaseActivity.OnNetWorkComplete<ChanPinYuYueUserRespone>() {

			@Override
			public void onComplete(ChanPinYuYueUserRespone respone) {
				dismissProgressDialog();
				
				if (respone.data != null) {
					if (respone.data.customername != null) {
						et_name.setText(respone.data.customername);
					}
					if (StringUtil.isNullOrEmpty(respone.data.contactmobile)) {
							if(!StringUtil.isNullOrEmpty(userInfo.mobile)){
								et_lianxinphone.setText(userInfo.mobile);
							}
					} else {
						et_lianxinphone.setText(respone.data.contactmobile);
					}
					
					if (StringUtil.isNotNull(respone.data.customersexcode)) {
						customersexcode = respone.data.customersexcode;
						if (respone.data.customersexcode.equals("1001")) {
							radioMale.setChecked(true);
						} else {
							radioFemale.setChecked(true);
						}
					}
					
					if (StringUtil.isNotNull(respone.data.customerbirthday)) {
						
						et_age.setText(respone.data.customerbirthday.substring(0, 10));
					}
					
					if(StringUtil.isNotNull(respone.data.bookaddress)){
						String s = String.valueOf((char)7);
						String split[] = respone.data.bookaddress.split(s);
						if(split.length >= 2){
							et_position.setText(split[0]);
							et_position_detail.setText(split[1]);
						}else {
							et_position.setText(respone.data.bookaddress);
							et_position_detail.setText("");
						}
						
					}else {
						et_position.setText("");
						et_position_detail.setText("");
					}
					
					if (StringUtil.isNotNull(respone.data.mapaddress)) {
						mapaddress=respone.data.mapaddress;
					}
					
					if (StringUtil.isNotNull(respone.data.latitude)) {
						latitude = respone.data.latitude;
					}
					
					if (StringUtil.isNotNull(respone.data.longitude)) {
						longitude = respone.data.longitude;
					}
					
					if (StringUtil.isNotNull(respone.data.provincebymap)) {
						provincebymap = respone.data.provincebymap;
					}
					
					if (StringUtil.isNotNull(respone.data.citybymap)) {
						citybymap = respone.data.citybymap;
					}
					
					if (StringUtil.isNotNull(respone.data.districtbymap)) {
						districtbymap = respone.data.districtbymap;
					}
					
					if (StringUtil.isNotNull(respone.data.citycode)) {
						cityCode = respone.data.citycode;
					}
					
				}else {
					if (!StringUtil.isNullOrEmpty(userInfo.mobile)){
						et_lianxinphone.setText(userInfo.mobile);
					}
					if (!StringUtil.isNullOrEmpty(userInfo.truename)) {
						et_name.setText(userInfo.truename);
					}
				}
			}

			@Override
			public void onNetError(String error) {
				
			}
		});
	}

	private void getBaseInfo() {
		Request request = RequestMaker.getInstance().getHuLiChanPinetails();
		getNetWorkDate(request, new BaseActivity.OnNetWorkComplete<HuLiChanPingResponse>() {

			@Override
			public void onComplete(HuLiChanPingResponse respone) {
				if (respone!=null) {
					if (respone.data!=null) {
						if (respone.data.icon != null) {
							RoundBitmapUtil.getInstance().displayImageNormal(""+respone.data.icon, iv_post, OneKeyOrderNurProduceActivity.this);
						}
				}	}
				
			
			}

			

			@Override
			public void onNetError(String error) {
				
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.tv_submit:
			provincebymap = locationUtil.getProvice();
			citybymap = locationUtil.getCity();
			districtbymap = locationUtil.getDistrict();
			if (1 ==flag) {
				homecareid = id;
				homecarebookedname = name;
				chargemoney = bookprice;
			}else {
				if (null==chanpinbean) {
					showToast("请选择服务项目");
					return;
				}
				homecareid = chanpinbean.id;
				homecarebookedname = chanpinbean.name;
				chargemoney = chanpinbean.bookprice;
			}
			checkOk();
			break;
		case R.id.textView2:
			if (paths.size() == 10) {
				showToast("最多上传9张图片");
				return;
			}
			if (SDcardUtil.isHasSdcard()) {
				try {
					mCurrentPhotoFile = TurnToActivityUtils.turnToCamera(
							OneKeyOrderNurProduceActivity.this, mFileName ,CHOOSE_PIC_CAMERA);
				} catch (Exception e) {
					e.printStackTrace();
					showToast("未找到系统相机程序");
				}
			} else {
				showToast("没有存储卡...");
			}
			bottomDialog.dismiss();
			break;
		case R.id.rl_lyt:
			if (resultdatas!=null) {
				choseChanPinUser();
			}
			
			break;
		case R.id.tv_servertime:
			getServerTime();//获取服务器最新时间
			break;
		case R.id.et_age:
			new DateDialogUtil().initAddressPopuptWindowCommunicate(v,this, et_age);
			break;
		case R.id.location_container:
			
			Intent intent = new Intent();
			intent.putExtra("cityStr", SharedPrefHelper.getInstance().getGlobalCity());
			intent.putExtra("homecareid", homecareid);
			TurnToActivityUtils.turnToActivtyForResultIntent(OneKeyOrderNurProduceActivity.this, NewChooseAddressActivity.class, intent, 100);
			
			break;
		case R.id.ll_baoxian:
			Intent appoinment = new Intent(this,
					WebActivityForHome.class);
			String webInfo = "https://static.sample-clinic.example/html/insurance.html" ;
			appoinment.putExtra("webInfo", webInfo);
			appoinment.putExtra("ifNavigation", "0");
			startActivity(appoinment);
			break;
		case R.id.textView1:
			ChoosePicActivity.most_pic = 9 - paths1.size();
			TurnToActivityUtils.turnToActivtyForResult(
					OneKeyOrderNurProduceActivity.this,
					ChoosePicActivity.class, CHOOSE_PIC_REQUEST_CODE);
			bottomDialog.dismiss();
			break;
		case R.id.textView3:// 取消
			bottomDialog.dismiss();
			break;
		}
	}
	
	private void checkOk() {//验证 / 赋值
		
		id_card = et_id_card.getText().toString().trim();
		//护理人
		customername = et_name.getEditableText().toString().trim();
		if (StringUtil.isNullOrEmpty(customername)) {
			showToast("请填写护理人姓名");
			return;
		}
		if (!Utils.isName(customername)) {
			showToast("请正确填写护理人姓名");
			return;
		}
		
		if (null==homecareid) {
			showToast("请选择服务");
			return;
		}
		
		
		
		
		//上门时间
		if (StringUtil.isNullOrEmpty(bookdate)) {
			showToast("请选择上门时间");
			return;
		}
		//联系人电话
		contactmobile = et_lianxinphone.getText().toString().trim();
		if (!VerifyCheck.isMobilePhoneVerify(contactmobile)) {
			showToast("请填写正确的电话号码");
			return;
		}
		if (!StringUtil.isNullOrEmpty(id_card)) {
			if (!Utils.isIDCard(id_card)) {
				showToast("请填写正确的身份证号");
				return;
			}
		}
		
		//性别选择
		if (radioMale.isChecked()) {
			customersexcode =  DictionaryUtils.getCodeByValues("男");
		} else {
			customersexcode = DictionaryUtils.getCodeByValues("女");
		}
		isselfcare = DictionaryUtils.getCodeByValues(userbodystatus);
		//年龄  出生日期
		customerbirthday = et_age.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(customerbirthday)) {
			showToast("请选择出生日期");
			return;
		}
		
		//上门地址
		bookaddress = et_position.getText().toString().trim();
		detailaddress = et_position_detail.getText().toString().trim();
		bookaddress = bookaddress + '\u0007' + detailaddress;
		if (StringUtil.isNullOrEmpty(et_position.getText().toString().trim())) {
			showToast("请填写服务地址");
			return;
		}
		symptomdesc = edt_content.getText().toString().trim();
		if (symptomdesc.length()>99) {
			showToast("最多可以提交100字");
			return;
		}
		if (!cb_click.isChecked()) {
			showDialog();
			return;
		}
		if (softApplication.getUserInfo() == null) {
			startActivityForResult(new Intent(this, LoginActivity2.class),
					10001);
			return;
		}
		tv_submit.setOnClickListener(null);
		toChargeBookdate();
	}
	
	
	
	/***校验预约时间，然后提交预约***/
	public void toChargeBookdate(){
		Request request = RequestMaker.getInstance().toChargeBookdate(bookdate);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse response, String resultStr) {
				if (response.code.equals("0")) {//成功
					aKeyBooked();
				}else if (response.code.equals("1")) {
					tv_submit.setOnClickListener(OneKeyOrderNurProduceActivity.this);
					final DialogNightMoneyOrder dialogWriteOrder = new DialogNightMoneyOrder(OneKeyOrderNurProduceActivity.this);
					dialogWriteOrder.setContent(response.msg);
					dialogWriteOrder.setOnNegativeListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							tv_submit.setOnClickListener(OneKeyOrderNurProduceActivity.this);
							dialogWriteOrder.dismiss();
						}
					});
					dialogWriteOrder.setOnPositiveListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							aKeyBooked();
							dialogWriteOrder.dismiss();
						}
					});
		            dialogWriteOrder.show();
				}else {
					aKeyBooked();
				}
			}
			
			@Override
			public void onError() {
				tv_submit.setOnClickListener(OneKeyOrderNurProduceActivity.this);
				showToast("服务器异常");
			}
		});
	}
	
	/** 上门护士立即预约* */
	public void aKeyBooked() {
		showProgressDialog("正在上传资料");
		Request request = RequestMaker.getInstance().orderProduct(
				softApplication.getUserInfo().accountid, homecareid, "1006", "",
				bookdate, bookaddress, longitude, latitude, mapaddress,
				contactmobile, customername, customersexcode,
				customerbirthday, provincebymap, citybymap, districtbymap,
				isselfcare, isprepay, orderform, chargemoney,
				homecarebookedname, null, null, null, symptomdesc, cityCode,
				id_card);
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<InputStream> streamList = null;
				try {
					if (null != paths && paths.size() > 1) {
						streamList = new ArrayList<InputStream>();

						for (int i = 0; i < paths.size() - 1; i++) {
							String path = paths.get(i);
							String circlePath = ImageUtil.parseBitmapToSD(path,
									uploadPicWhith);
							InputStream stream = new FileInputStream(
									circlePath);
							streamList.add(stream);
						}
					}

					FormFile imageFile = new FormFile("files", streamList, "");
					UpLoadImageHelper.getInstance(OneKeyOrderNurProduceActivity.this)
							.upLoadingOrderImage(
									request,
									imageFile,
									new UpLoadImageHelper.OnUploadImageArrayOrderCompleteListener() {
										@Override
										public void onUploadImageArraySuccess(
												MyYuYueDetailResponse response) {
											dismissProgressDialog();
											tv_submit
													.setOnClickListener(OneKeyOrderNurProduceActivity.this);
											if (response != null) {
												if (response.code
														.equals("0")) {
													Intent intent = new Intent();
													if (null != response.bean.orderid) {
														intent.putExtra(
																"orderid",
																response.bean.orderid);
													}
													if (null != response.bean.preorderid) {
														intent.putExtra(
																"bookedid",
																response.bean.preorderid);
													}
													intent.putExtra("trantype","1");
													TurnToActivityUtils.turnToActivty(OneKeyOrderNurProduceActivity.this,intent,OasisMedicalPayActivity.class);
												} else {
													showToast(response.msg);
												}
											} else {
												showToast("服务器异常");
											}
										}

										@Override
										public void onUploadImageArrayFailed() {
											dismissProgressDialog();
											tv_submit
													.setOnClickListener(OneKeyOrderNurProduceActivity.this);
											showToast("资料上传失败！");
										}
									});
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissProgressDialog();
							tv_submit.setOnClickListener(OneKeyOrderNurProduceActivity.this);
							showToast("资料上传失败！");
						}
					});
				}
			}
		}).start();
	}
	public void showDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog_cancle_order);
		View view = View.inflate(this, R.layout.dialog_zhiqingshu, null);
		
		
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		params.height = getResources().getDisplayMetrics().heightPixels * 1/ 5 ;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		
		TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
		TextView btn_cancle = (TextView) view.findViewById(R.id.btn_cancle);
		btn_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cb_click.setChecked(true);
				dialog.dismiss();
			}
		});
		btn_cancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100 && resultCode == NewChooseAddressActivity.RESULT_ADDRESS) {
			mapaddress = data.getStringExtra("mapaddress");
			longitude = data.getStringExtra("longitude");
			latitude = data.getStringExtra("latitude");
			et_position.setText(data.getStringExtra("cityStr")+ data.getStringExtra("name"));
			cityCode = data.getStringExtra("citycode");
		}
		
		if (resultCode == RESULT_OK) {
			
			if (requestCode == CHOOSE_PIC_REQUEST_CODE) {
				paths.clear();
				paths.addAll(MyAdapter.mSelectedImage);
				paths.addAll(paths1);
				paths.add("");
				tv_pic_num.setText(paths.size() - 1 + "/9");
				adapter.notifyDataSetChanged();
			}

			if (requestCode == CHOOSE_PIC_CAMERA) {
				if (mCurrentPhotoFile != null) {
					String path = mCurrentPhotoFile.getPath();
					paths1.add(path);
					paths.clear();
					paths.addAll(MyAdapter.mSelectedImage);
					paths.addAll(paths1);
					paths.add("");
					tv_pic_num.setText(paths.size() - 1 + "/9");
					adapter.notifyDataSetChanged();
				} else {
					showToast("未找到该图片");
				}

			}
		}

		
	}

	
	
	
	private void choseSex() {
		new SexDialogUtil().initAddressPopuptWindowCommunicate(this,
				new onSexSelectListener() {

					@Override
					public void onSelect(String string) {
						sex = string;
					}
				}, "男", "女");
	}
	
	private void choseChanPinUser() {

		final SexDialogUtil changeHuLiChanPIn = new  SexDialogUtil();
		changeHuLiChanPIn.initAddressPopuptWindowCommunicateTwo(this,
				new onSexSelectListener() {

					@Override
					public void onSelect(String string) {
						sex = string;
						et_Detailed_position.setText(string);
						et_Detailed_position.setTextColor(getResources().getColor(R.color.gerenxinxi4b4b4b));
						for (int i = 0; i < resultdatas.size(); i++) {
							String dataString = resultdatas.get(i).name+ " " +resultdatas.get(i).bookpriceString;
							if (string.equals(dataString)) {
								flag = 2;
								chanpinbean = resultdatas.get(i);
							}
						}
					}
				}, arrstrs);
		
		
	}
	public static void setListViewHeightBasedOnChildren (ListView listView) { 
        if(listView == null) return; 
 
        ListAdapter listAdapter = listView.getAdapter(); 
        if(listAdapter == null) 
            return; 
 
        int totalHeight = 0; 
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目 
            View listItem = listAdapter.getView(i, null, listView); 
            listItem.measure(0, 0); //计算子项View 的宽高 
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度 
        } 
 
        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符占用的高度 
        //params.height最后得到整个ListView完整显示需要的高度 
        listView.setDivider(drawable);//分隔符颜色
        listView.setDividerHeight(1);//分隔符粗细
        listView.setLayoutParams(params); 
    }
	
	
	public void getHuLiChanPing(){
		showProgressDialog();
		Request request = RequestMaker.getInstance().getHomecareTypes( "1", "30", "");
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<HuLiChanPingResponse>() {

					@Override
					public void onComplete(
							HuLiChanPingResponse response, String resultStr) {
						dismissProgressDialog();
						if (null != response) {
							if (response.code
									.equals("0")) {
								if (null != response.resultdata
										&& response.resultdata.size() > 0) {
									resultdatas = response.resultdata;
									arrstrs = new String[response.resultdata.size()];
									for (int i = 0; i < response.resultdata
											.size(); i++) {
										arrstrs[i] = response.resultdata.get(i).name + " " +response.resultdata.get(i).bookpriceString;
									}
									
								}
							}
						}

					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}
	
	/** 获取服务器时间（方便预约时间选择） **/
	public void getServerTime() {
		Request request = RequestMaker.getInstance().GetServerTime();
		getNetWorkDate(request,	new HttpRequestAsyncTask.OnCompleteListener<ServiceTimeReponse>() {
					@Override
					public void onComplete(ServiceTimeReponse reponse,
											String resultStr) {
							if (StringUtil.isNotNull(reponse.servertime)) {
								String serverTime = reponse.servertime;
								SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
										FORMAT_STR);
								try {
									int minute = Integer
											.parseInt(reponse.servertimestr);
									Calendar calendar = Calendar.getInstance();
									Date date = DateUtil.parse(serverTime,
											FORMAT_STR);
									calendar.setTime(date);

									int minutes = calendar
											.get(Calendar.MINUTE);
									double d = minutes
											/ Double.valueOf(minute);
									calendar.set(Calendar.MINUTE, (int) Math
											.ceil(d) * minute);
									calendar.set(Calendar.HOUR,
											calendar.get(Calendar.HOUR) + 3);
									
									Date pareDate = calendar.getTime();

									long time = pareDate.getTime();
									
									if (pareDate.getMinutes() > 50) {
										time = time + 60*60*1000 - pareDate.getMinutes() * 60*1000;
									}
									

									Date dt = new Date(time);
									System.out.println("dt" + dt.toString());
									
									showTime(simpleDateFormat.format(dt),
											minute, reponse.serverendttime);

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

	/*** 时间拾取器 ***/
	public void showTime(String starttime, int minute, String endTime) {
		TimeSelector d = new TimeSelector(this,
				new TimeSelector.ResultHandler() {
					public void handle(String time) {
						bookdate = time;
						tv_servertime.setText(bookdate);
					}
				}, starttime, endTime, minute);// 参数为起始日期、结束日期、选择间隔

		d.show();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyAdapter.mSelectedImage.clear();
		paths1.clear();
		paths.clear();
	}
    private final String FORMAT_STR = "yyyy-MM-dd HH:mm";

	private void createDateTimeDialog(Date dateorigo) {
		date2 = dateorigo;
		Calendar date = Calendar.getInstance();
		date.setTime(dateorigo);
		int year = date.get(Calendar.YEAR);
		int month = date.get(Calendar.MONTH);// 月份从0开始
		int day = date.get(Calendar.DAY_OF_MONTH);
		int hour = date.get(Calendar.HOUR_OF_DAY);
		int minute = date.get(Calendar.MINUTE);
		Calendar shorter = Calendar.getInstance();
		shorter.set(Calendar.YEAR, year);
		shorter.set(Calendar.MONTH, month);
		shorter.set(Calendar.DAY_OF_MONTH, day);
		shorter.set(Calendar.HOUR_OF_DAY, hour + 2);
		shorter.set(Calendar.MINUTE, minute);
		calendartemp = shorter;
		
		
		
		datepicker.init(
				calendartemp.get(Calendar.YEAR),
				calendartemp.get(Calendar.MONTH),
				calendartemp.get(Calendar.DAY_OF_MONTH),
				new OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker arg0, int year,
							int monthOfYear, int dayOfMonth) {
						Calendar newdate = Calendar.getInstance();
						
						newdate.setTime(date2);
						newdate.set(year, monthOfYear, dayOfMonth,
								calendartemp.get(Calendar.HOUR_OF_DAY),
								calendartemp.get(Calendar.MINUTE)+1);
						Log.e("date", "minute==" + calendartemp.get(Calendar.MINUTE));
						Log.e("date", "执行了==" + "year=" + year + "monthOfYear="
								+ monthOfYear + "dayOfMonth=" + dayOfMonth
								+ calendartemp.get(Calendar.HOUR_OF_DAY)
								+ calendartemp.get(Calendar.MINUTE) + "1");
						if (newdate.getTimeInMillis() < calendartemp
								.getTimeInMillis()) {
							datepicker.updateDate(
									calendartemp.get(Calendar.YEAR),
									calendartemp.get(Calendar.MONTH),
									calendartemp.get(Calendar.DAY_OF_MONTH));
							Log.e("date", "执行了" + "datechanged");
						}

					}
				});
		Log.e("date", "执行了" + "maxDate");
		resizePicker(datepicker);
		// 设置时间
		ll_contain.getLayoutParams().height = height + 80;
		timepicker.setCurrentHour(calendartemp.get(Calendar.HOUR_OF_DAY));
		timepicker.setCurrentMinute(calendartemp.get(Calendar.MINUTE));
		timepicker.setOnTimeChangedListener(new OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker arg0, int hour, int minute) {
				int year = datepicker.getYear();
				int month = datepicker.getMonth();
				int day = datepicker.getDayOfMonth();

				Calendar newdate = Calendar.getInstance();
				newdate.setTime(date2);
				newdate.set(year, month, day, hour, minute);
				if (newdate.getTimeInMillis() < calendartemp.getTimeInMillis()) {
					timepicker.setCurrentHour(calendartemp
							.get(Calendar.HOUR_OF_DAY));
					timepicker.setCurrentMinute(calendartemp
							.get(Calendar.MINUTE));
				}
				Log.e("date", "执行了" + "timechanged");
			}
		});
		resizePicker(timepicker);
		timepicker.setIs24HourView(true);
		timepicker.setCurrentHour(Calendar.getInstance().get(
				Calendar.HOUR_OF_DAY));

		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				alertDialog.dismiss();
			}
		});
		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int year = datepicker.getYear();
				int month = datepicker.getMonth();
				int day = datepicker.getDayOfMonth();

				int hour = timepicker.getCurrentHour();
				int minute = timepicker.getCurrentMinute();
				String hour2 = hour + "";
				String minute2 = minute + "";
				if (hour < 10) {
					hour2 = "0" + hour;
				}

				if (minute < 10) {
					minute2 = "0" + minute;
				}

				month = month + 1;
				if (month < 10 && day < 10) {
					bookdate = year + "-0" + month + "-0" + day + " " + hour2
							+ ":" + minute2 + ":00";
				} else if (month < 10 && day >= 10) {
					bookdate = year + "-0" + month + "-" + day + " " + hour2
							+ ":" + minute2 + ":00";
				} else if (month >= 10 && day < 10) {
					bookdate = year + "-" + month + "-0" + day + " " + hour2
							+ ":" + minute2 + ":00";
				} else {
					bookdate = year + "-" + month + "-" + day + " " + hour2
							+ ":" + minute2 + ":00";
				}
				tv_servertime.setText(bookdate);
			alertDialog.dismiss();
			}
		});
	}
	public void resizePicker(FrameLayout tp){
		List<NumberPicker> npList = findNumberPicker(tp);
		for(NumberPicker np:npList){
			resizeNumberPicker(np);
		}
	}

	private List<NumberPicker> findNumberPicker(ViewGroup viewGroup){
		List<NumberPicker> npList = new ArrayList<NumberPicker>();
		View child = null;
		if(null != viewGroup){
			for(int i = 0;i<viewGroup.getChildCount();i++){
				child = viewGroup.getChildAt(i);
				if(child instanceof NumberPicker){
					npList.add((NumberPicker)child);
				}
				else if(child instanceof LinearLayout){
					List<NumberPicker> result = findNumberPicker((ViewGroup)child);
					if(result.size()>0){
						return result;
					}
				}
			}
		}
		return npList;
	}

	private void resizeNumberPicker(NumberPicker np){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getScreenWidth()/8,LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 10, 0);
		np.setLayoutParams(params);
		np.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.UNSPECIFIED);
		 height = np.getMeasuredHeight();

	}

	
	
	@Override
	public String ActivityTAG() {
		return TAG;
	}
	

	class PopWinForImage extends PopupWindow {

		private View popView;
		private ImageView imageViewForPopWin;
		private Context context;
		private String urlForImage;

		public PopWinForImage(Activity context, String urlForImage) {
			
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popView = inflater.inflate(R.layout.popwin_phoneorder_write, null);
			this.context = context;
			this.urlForImage = urlForImage;

			initPopView();
			initPopData();

		}

		private void initPopView() {
			imageViewForPopWin = (ImageView) popView
					.findViewById(R.id.popWin_phoneOrder_write_iv);
		}

		private void initPopData() {
			// 设置窗体视图
			setContentView(popView);
			// 设置窗体大小
			setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置窗体内容有焦点
			setFocusable(true);
			// 设置窗体进入和退出的动画
			setAnimationStyle(R.style.PopupAnimation);
			// 实例化背景
			ColorDrawable colorDrawable = new ColorDrawable(
					context.getResources().getColor(R.color.gerenxinxi4b4b4b));
			// 设置窗体背景
			setBackgroundDrawable(colorDrawable);
			
			Glide.with(OneKeyOrderNurProduceActivity.this).load(urlForImage).into(imageViewForPopWin);
			
			imageViewForPopWin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PopWinForImage.this.dismiss();
				}
			});
		}
	}
	
	
}
