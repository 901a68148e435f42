/*
 * Runs the booking screen for a doctor home visit. It prefills the form from intent extras, the
 * logged-in account and server lookups, then collects a service item, visit time, address, patient
 * details, consent and up to nine photos, and submits them as one order. Network callbacks and
 * pickers write into shared fields such as homecareid, chargemoney, bookdate, the map fields,
 * paths and paths1, and checkOk and Submit read them later. A submission runs checkOk, then
 * toChargeBookdate, then Submit, which uploads the order and its images from a worker thread and
 * opens the payment screen when the server accepts it.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.ImageUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.SDcardUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.CustomGridView;
import com.pridatec.oasismedical.widget.InScrollListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.framework.uploadimage.FormFile;
import com.brameria.oasismedical.framework.uploadimage.UpLoadImageHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.DoctorHomecareAdapter;
import com.brameria.oasismedical.myfuwu.adapter.OrderDoctorChuZhenAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PatientListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ZiXunPicAdapter;
import com.brameria.oasismedical.myfuwu.bean.Deptsbean;
import com.brameria.oasismedical.myfuwu.bean.DoctorHomecareBean;
import com.brameria.oasismedical.myfuwu.bean.LocationInfo;
import com.brameria.oasismedical.myfuwu.bean.PatientListBean;
import com.brameria.oasismedical.myfuwu.imageloader.MyAdapter;
import com.brameria.oasismedical.myfuwu.response.ChanPinYuYueUserRespone;
import com.brameria.oasismedical.myfuwu.response.DoctorHomecareReponse;
import com.brameria.oasismedical.myfuwu.response.DoctorOneKeyBookedResponse;
import com.brameria.oasismedical.myfuwu.response.PatientListResponse;
import com.brameria.oasismedical.myfuwu.response.ServiceTimeReponse;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DateDialogUtil;
import com.brameria.oasismedical.util.DateUtil;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.LocationUtil;
import com.brameria.oasismedical.util.SexDialogUtil;
import com.brameria.oasismedical.util.TimeSelector;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.util.Utils;
import com.brameria.oasismedical.widget.DialogNightMoneyOrder;
import com.brameria.oasismedical.widget.DoOrderTimeChooseDialog;
import com.brameria.oasismedical.widget.GridViewForScrollView;
import com.brameria.oasismedical.widget.mywheel.ArrayWheelAdapter;
import com.brameria.oasismedical.widget.mywheel.OnVIPWheelChangedListener;
import com.brameria.oasismedical.widget.mywheel.VIPWheelView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class OrderDoctorChuZhenActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Filled from the "name" and "introduce" extras and shown in the service summary only when
     * flag is 1.
     */
    private String doctorName, introduce;
    private RadioGroup radio_sex;
    private TextView tv_service_user_age, location_tv;
    private TextView tv_service_user_sex;
    private TextView tv_submit;
    private InScrollListView mlistview;
    private DoctorHomecareAdapter homecareAdapter;
    private OrderDoctorChuZhenAdapter adapter;
    private LocationInfo info;
    private GridViewForScrollView gv_patient_num;
    /**
     * Set by getPatientList when the server returns patients. The patient grid click handler reads
     * it and changes its status flags, so it must hold a list before that grid is tapped.
     */
    protected List<PatientListBean> patientList;
    private PatientListAdapter patientAdapter;

    private EditText et_phone, et_name;
    /**
     * Order fields. Each is filled by checkOk from the form, by getBeanDetail from the saved
     * profile, by the address picker result or by the service list, and Submit passes them to
     * orderProduct. homecareid is the id of the chosen service item, and checkOk refuses to
     * continue while it is empty.
     */
    private String id, customerid, customersexcode, customername, contactTel, contactmobile, customerbirthday, price,
            accountid, homecareid, bookaddress, longitude, latitude, mapaddress, cityCode, name;
    /**
     * Name of the chosen service item. It comes from the "name" extra when flag is 1 or from the
     * tapped list entry, and it is sent with the order.
     */
    protected String homecarebookedname;
    private CheckBox cb_click, cb_click1;
    private TextView tv_price, title_price;
    private TextView tv_introduce;
    private RelativeLayout departments_layout;
    private TextView departments_name, tv_name;

    /**
     * Service item currently picked. The service list click handler replaces it with the tapped
     * entry.
     */
    private DoctorHomecareBean bean;
    private RadioButton radioMale, radioFemale;
    private LocationUtil locationUtil;
    private List<Deptsbean> list = null;
    private static final String TAG = "OrderDoctorChuZhenActivity";
    /**
     * Fixed code sent as the staff type argument of orderProduct. id_card is read from et_id_card
     * in checkOk and may be left empty.
     */
    private String stafftype = "1005", id_card;
    private String preordertype = "10001";
    private TextView tv_change_departments;
    private TextView tv_chuzhenfei;
    private List<DoctorHomecareBean> homecarelist = null;
    /**
     * Read from the "flag" extra and 0 when the extra is absent. The value 1 means a service item
     * was passed in, and dealLogicAfterInitView preselects it.
     */
    private int flag;
    private DecimalFormat df;
    private UserInfo userInfo;
    /**
     * isprepay, orderform and isselfcare go out unchanged with each order. chargemoney starts
     * empty and takes the price of the preselected or tapped service item.
     */
    private String isprepay = "Y";
    private String orderform = "1207";
    private String chargemoney = "";
    private String isselfcare = "";
    /**
     * Chosen visit time. It stays null until a picker stores a value, and checkOk will not submit
     * while it is empty. toChargeBookdate and Submit both send it to the server.
     */
    private String bookdate = null;
    /**
     * Pattern used by getServerTime both to parse the server time and to format the earliest
     * bookable time it hands to TimeSelector.
     */
    private final String FORMAT_STR = "yyyy-MM-dd HH:mm";
    private String detailaddress;
    private LinearLayout choose_sex_container, choose_birth_container, location_container;
    protected RadioButton rb_choose_sex;
    private RadioButton rb_choose_self;
    private TextView tv_servertime;
    private DateDialogUtil dateDialogUtil;
    private SexDialogUtil sexDialogUtil;
    private DoOrderTimeChooseDialog doOrderTimeChooseDialog;
    private LinearLayout ll_contain;
    /**
     * date2 is the base date of the date-time dialog and calendartemp is the earliest moment that
     * dialog accepts. createDateTimeDialog sets both, and its picker listeners read them.
     */
    private Date date2;
    private Calendar calendartemp;
    /**
     * Measured height of the last NumberPicker that resizeNumberPicker handled.
     * createDateTimeDialog adds 80 to it to size the picker container.
     */
    private int height;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private TextView tv_cancel;
    private TextView tv_ok;
    private DatePicker datepicker;
    private TimePicker timepicker;
    private EditText et_id_card;
    public static final int CHOOSE_PIC_REQUEST_CODE = 301;
    /**
     * Target width passed to ImageUtil.parseBitmapToSD when each photo is scaled before upload.
     */
    public static int uploadPicWhith = 560;
    private TextView tv_pic_num;
    Dialog bottomDialog;
    /**
     * paths backs the photo grid: gallery picks, then camera shots, then one trailing empty string
     * that the grid shows as the add tile. paths1 holds only the camera shot paths, so every
     * rebuild of paths after a pick keeps them.
     */
    List<String> paths;
    List<String> paths1;
    private LinearLayout ll_order_top;
    /**
     * Scroll offsets measured once the layout exists. scrollToY2 is the position the consent
     * dialog scrolls the page back to.
     */
    private int scrollToY;
    private int scrollToY2;
    private String symptomdesc;
    private ScrollView confliectScrollView;
    private CustomGridView customGridView1;
    ZiXunPicAdapter adapter1;
    private ClearEditText edt_content;
    private TextView tv_num;
    private PopWinForImage popWinForImage;
    private LayoutInflater inflater;
    /**
     * True while the description is shorter than 100 characters; mTextWatcher keeps it current.
     */
    private boolean editState;
    public static Drawable drawable;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_order_doctor_chuzhen);
        inflater = LayoutInflater.from(OrderDoctorChuZhenActivity.this);
        drawable = getResources().getDrawable(R.color.text_c8c8c8);
    }

    @Override
    protected void onDestroy() {
        // MyAdapter.mSelectedImage is static, so it is cleared here to make the next booking
        // screen start with no gallery selection. Both path lists are emptied along with it.
        super.onDestroy();
        MyAdapter.mSelectedImage.clear();
        paths1.clear();
        paths.clear();
    }

    @Override
    public void dealLogicBeforeInitView() {
        userInfo = softApplication.getUserInfo();
        bean = new DoctorHomecareBean();
        flag = getIntent().getIntExtra("flag", 0);
        id = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");
        doctorName = getIntent().getStringExtra("name");
        introduce = getIntent().getStringExtra("introduce");
    }

    @Override
    public void initView() {
        dealBack(OrderDoctorChuZhenActivity.this);
        confliectScrollView = (ScrollView) findViewById(R.id.ConfliectScrollView);
        ll_order_top = (LinearLayout) findViewById(R.id.ll_order_top);
        iv_avatar = (ImageView) findViewById(R.id.iv_post);
        tv_name = (TextView) findViewById(R.id.title_name);
        tv_change_departments = (TextView) findViewById(R.id.tv_change_departments);
        departments_name = (TextView) findViewById(R.id.tv_departments_name);
        title_price = (TextView) findViewById(R.id.title_price);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        departments_layout = (RelativeLayout) findViewById(R.id.departments_layout);
        mlistview = (InScrollListView) findViewById(R.id.doctor_chuzhen_lv);
        tv_chuzhenfei = (TextView) findViewById(R.id.tv_chuzhenfei);
        // Form fields inside doctor_chuzhen_layout are looked up within that group rather than in
        // the whole window.
        ViewGroup view = (ViewGroup) findViewById(R.id.doctor_chuzhen_layout);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        findViewById(R.id.ll_baoxian).setOnClickListener(this);
        tv_submit = (TextView) findViewById(R.id.tv_submit_new);
        tv_service_user_sex = (TextView) view.findViewById(R.id.tv_service_user_sex);
        tv_service_user_age = (TextView) view.findViewById(R.id.tv_service_user_age);
        location_container = (LinearLayout) view.findViewById(R.id.location_container);
        ((TextView) findViewById(R.id.location)).setText("服务地址");
        location_tv = (TextView) view.findViewById(R.id.location_tv);

        tv_servertime = (TextView) findViewById(R.id.tv_servertime);
        choose_sex_container = (LinearLayout) view.findViewById(R.id.choose_sex_container);
        choose_birth_container = (LinearLayout) view.findViewById(R.id.choose_birth_container);
        et_position_detail = (EditText) findViewById(R.id.et_position_detail);
        homecareAdapter = new DoctorHomecareAdapter(OrderDoctorChuZhenActivity.this);
        mlistview.setAdapter(homecareAdapter);
        setTitle("医生上门");
        gv_patient_num = (GridViewForScrollView) view.findViewById(R.id.gv_patient_num);
        radio_sex = (RadioGroup) view.findViewById(R.id.radio_sex);
        radioMale = (RadioButton) view.findViewById(R.id.radioMale);
        radioFemale = (RadioButton) view.findViewById(R.id.radioFemale);
        tv_change_departments.setOnClickListener(this);
        location_container.setOnClickListener(this);
        choose_sex_container.setOnClickListener(this);
        choose_birth_container.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        et_id_card = (EditText) findViewById(R.id.et_id_card);
        // Selects exactly the tapped patient. Every other status is cleared, and the tapped one is
        // set to true only if it was false, so tapping a selected patient keeps it selected. With
        // three patients and a tap on index 1, the flags become false, true, false. The adapter is
        // rebuilt over the same list, and getBeanDetail then loads that patient's saved details
        // into the form.
        gv_patient_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                for (int i = 0; i < patientList.size(); i++) {
                    if (i == arg2) {
                        if (!patientList.get(i).status) {
                            patientList.get(i).status = !patientList.get(i).status;
                        }
                    } else {
                        patientList.get(i).status = false;
                    }
                }
                patientAdapter = new PatientListAdapter(OrderDoctorChuZhenActivity.this, patientList);
                gv_patient_num.setAdapter(patientAdapter);
                patientAdapter.notifyDataSetChanged();
                PatientListBean bean = patientAdapter.getItem(arg2);
                getBeanDetail(accountid, bean.patientid);

            }
        });
        // The checked button is not tracked here; checkOk reads radioMale directly when the order
        // is validated.
        radio_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
            }
        });
        // The fee label stays hidden until a service item is preselected or chosen.
        tv_chuzhenfei.setVisibility(View.INVISIBLE);
        df = new DecimalFormat("###.00000");
        locationUtil = new LocationUtil(OrderDoctorChuZhenActivity.this);
        edt_content = (ClearEditText) findViewById(R.id.edt_content);
        edt_content.addTextChangedListener(mTextWatcher);
        edt_content.setOnTouchListener(this);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_pic_num = (TextView) findViewById(R.id.tv_pic_num);

        customGridView1 = (CustomGridView) findViewById(R.id.customGridView1);
        adapter1 = new ZiXunPicAdapter(OrderDoctorChuZhenActivity.this);
        // paths starts with only the empty placeholder, so the grid first shows a single add tile.
        // The grid's last position is always that tile.
        paths = new ArrayList<String>();
        paths1 = new ArrayList<String>();
        paths.add("");
        adapter1.setList(paths);

        customGridView1.setAdapter(adapter1);
        // On delete, the iterator drops every entry of paths1 equal to the removed path, which
        // avoids a ConcurrentModificationException. Later rebuilds of paths from paths1 therefore
        // no longer include that camera shot. paths is then handed to the adapter again.
        adapter1.setDeleteImg((index, path) -> {
            Iterator<String> iterator = paths1.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(path)) {
                    iterator.remove();
                }
            }
            adapter1.setList(paths);
        });
        customGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Because paths ends with the placeholder, the last grid position opens the photo
                // source chooser and any other position previews that image.
                if (position == adapterView.getAdapter().getCount() - 1) {//点击添加图片
                    // This activity is passed as the dialog's click listener. The textView1,
                    // textView2 and textView3 cases of onClickEvent handle its choices, and each
                    // of them dismisses bottomDialog.
                    bottomDialog = DialogUtils.createBottomDialog(OrderDoctorChuZhenActivity.this, OrderDoctorChuZhenActivity.this);

                } else {//查看大图
                    String path = (String) adapterView.getAdapter().getItem(position);
                    // The preview popup loads the image from its path and is centered over the
                    // screen's root layout.
                    popWinForImage = new PopWinForImage(OrderDoctorChuZhenActivity.this, path);

                    popWinForImage.setFocusable(true);
                    popWinForImage.showAtLocation((View) findViewById(R.id.activity_ohoneOrder_write), Gravity.CENTER, 0, 0);

                }
            }
        });
        tv_servertime.setOnClickListener(this);

        // The date-time dialog view is inflated once here, and its pickers and buttons are kept in
        // fields. createDateTimeDialog later sets their starting values and listeners.
        this.builder = new AlertDialog.Builder(this);
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_datetime, null);
        datepicker = (DatePicker) view1.findViewById(R.id.datepicker);
        ll_contain = (LinearLayout) view1.findViewById(R.id.ll_contain);
        timepicker = (TimePicker) view1.findViewById(R.id.timepicker);
        builder.setView(view1);
        tv_cancel = (TextView) view1.findViewById(R.id.tv_cancel);
        tv_ok = (TextView) view1.findViewById(R.id.tv_ok);
        // Consent checkbox. While it is unchecked, checkOk opens the consent dialog instead of
        // submitting.
        cb_click = (CheckBox) findViewById(R.id.cb_click);
        TextView tv_zhiqing = (TextView) findViewById(R.id.tv_zhiqing);
        tv_zhiqing.setOnClickListener(this);


    }

    /**
     * Reports whether the EditText's text is taller than its visible area and so can scroll. With
     * 300 px of text in a 200 px box the difference is 100, and a scroll position of 0 gives 0 <
     * 99, so the result is true. With text shorter than the box the difference is negative and the
     * result is false at position 0. getLayout() is read, so the view must already be laid out.
     */
    private boolean canVerticalScroll(EditText editText) {
        // 滚动的距离
        int scrollY = editText.getScrollY();
        // 控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        // 控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // 控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < (scrollDifference - 1));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.edt_content:
                if (canVerticalScroll(edt_content)) {
                    // 禁止父控件截断触摸事件，EditText可滑动
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // 允许父控件截断点击事件，ScrollView可滑动
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        scrollToY = mlistview.getTop();
        scrollToY2 = scrollToY + ll_order_top.getTop() + 0;
    }

    /**
     * editState changes at 100 characters: 99 characters leave it true, 100 set it false. checkOk
     * applies its own length limit to the trimmed text.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() < 100) {
                editState = true;
            } else {
                editState = false;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Controls the change-service button. At 1, each tap fetches the service list again through
     * getDoctorHomecare; any other value only shows the list already loaded.
     */
    public int isshow = 1;

    @Override
    public void dealLogicAfterInitView() {
        if (1 == flag) {
            departments_name.setText(doctorName);
            tv_introduce.setText("(" + introduce + ")");
            tv_price.setText(price);
            tv_chuzhenfei.setVisibility(View.VISIBLE);
            chargemoney = price;
            homecareid = id;
            homecarebookedname = doctorName;
        }
        dateDialogUtil = new DateDialogUtil();

        if (userInfo == null) {
            Intent intent6 = new Intent(OrderDoctorChuZhenActivity.this, WeiXinLoginActivity.class);
            startActivityForResult(intent6, 10001);
        } else {
            customerid = userInfo.customerid;
            accountid = userInfo.accountid;
            // An empty patientid asks for the account's own saved booking details rather than a
            // patient's.
            if (!StringUtil.isNullOrEmpty(accountid)) {
                getBeanDetail(accountid, "");
            }
        }
        getBaseInfo();
        getPatientList(accountid, "");//根据登录用户获取就诊人
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bean = (DoctorHomecareBean) parent.getAdapter().getItem(position);
                homecarelist = homecareAdapter.getList();
                for (DoctorHomecareBean doctorHomecareBean : homecarelist) {
                    if (doctorHomecareBean != bean) {
                        doctorHomecareBean.isselected = false;
                    } else {
                        doctorHomecareBean.isselected = true ^ doctorHomecareBean.isselected;
                    }
                }
                homecareid = bean.id;
                homecarebookedname = bean.name;
                chargemoney = bean.price;
                tv_price.setText(bean.price);
                departments_name.setText(bean.name);
                tv_introduce.setText("(" + bean.introduce + ")");
                departments_layout.setVisibility(View.VISIBLE);
                tv_change_departments.setVisibility(View.VISIBLE);
                mlistview.setVisibility(View.GONE);
                homecareAdapter.setList(homecarelist);
                tv_chuzhenfei.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Loads the account's patients. Only a response with code "0" changes the grid: a non-empty
     * list is shown through a new adapter, and an empty or missing one hides the grid. Errors are
     * ignored, so the grid stays as it was.
     */
    private void getPatientList(String accountid, String customerid) {
        getNetWorkDate(RequestMaker.getInstance().getPatientListRequest(accountid, customerid),
                new HttpRequestAsyncTask.OnCompleteListener<PatientListResponse>() {

                    @Override
                    public void onComplete(PatientListResponse result, String resultString) {
                        if (result != null && "0".equals(result.code)) {
                            if (result.patientlist != null && result.patientlist.size() > 0) {
                                gv_patient_num.setVisibility(View.VISIBLE);
                                patientList = result.patientlist;
                                patientAdapter = new PatientListAdapter(OrderDoctorChuZhenActivity.this, patientList);
                                gv_patient_num.setAdapter(patientAdapter);
                                patientAdapter.notifyDataSetChanged();
                            } else {
                                gv_patient_num.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Fills the header with the avatar, the name and the fee label, each only when the server sent
     * it. The progress dialog is dismissed on success and on a network error alike.
     */
    private void getBaseInfo() {
        Request request = RequestMaker.getInstance().doctorOneKeyBooked();
        showProgressDialog();
        getNetWorkDate(request, new OnNetWorkComplete<DoctorOneKeyBookedResponse>() {
            @Override
            public void onComplete(DoctorOneKeyBookedResponse t) {
                dismissProgressDialog();
                if (t != null && t.data != null) {
                    if (t.data.image != null) {
                        RoundBitmapUtil.getInstance().displayImageNormal(t.data.image, iv_avatar, OrderDoctorChuZhenActivity.this);
                    }
                    if (t.data.name != null) {
                        tv_name.setText(t.data.name);
                    }
                    if (t.data.bookedprice != null) {
                        title_price.setText("出诊费￥" + t.data.bookedprice);
                    }
                }

            }

            @Override
            public void onNetError(String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the service items. A non-empty list replaces the summary row and the change button
     * on screen; an empty list keeps the summary row visible. A null result changes nothing.
     */
    private void getDoctorHomecare() {
        BaseRequest request = new BaseRequest();
        getNetWorkDate(RequestMaker.getInstance().GetDoctorHomecare(request),
                new HttpRequestAsyncTask.OnCompleteListener<DoctorHomecareReponse>() {

                    @Override
                    public void onComplete(DoctorHomecareReponse result, String resultString) {
                        if (result != null) {
                            if (result.dataList != null && result.dataList.size() > 0) {
                                mlistview.setVisibility(View.VISIBLE);
                                departments_layout.setVisibility(View.GONE);
                                tv_change_departments.setVisibility(View.GONE);
                                homecarelist = result.dataList;
                                homecareAdapter.setList(homecarelist);
                                homecareAdapter.notifyDataSetChanged();
                            } else {
                                departments_layout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Loads saved booking details for the account, or for one patient when patientid is not empty,
     * and fills the form with them. Only non-empty values overwrite fields, so map coordinates and
     * region names from an earlier load or address pick survive a partial response. When data is
     * null the form falls back to the user's mobile number and real name.
     */
    public void getBeanDetail(String accountid, String patientid) {
        Request request = RequestMaker.getInstance().setChanPinYongHuUser(accountid, patientid);
        showProgressDialog();
        getNetWorkDate(request, new OnNetWorkComplete<ChanPinYuYueUserRespone>() {

            @Override
            public void onComplete(ChanPinYuYueUserRespone t) {
                dismissProgressDialog();

                if (t.data != null) {
                    if (t.data.contact != null) {
                        et_name.setText(t.data.contact);
                    }

                    // The phone field falls back to the logged-in user's mobile number when no
                    // contact mobile was saved.
                    if (StringUtil.isNullOrEmpty(t.data.contactmobile)) {
                        if (!StringUtil.isNullOrEmpty(userInfo.mobile)) {
                            et_phone.setText(userInfo.mobile);
                        }
                    } else {
                        et_phone.setText(t.data.contactmobile);
                    }
                    // Any sex code other than the male one checks the female button.
                    if (StringUtil.isNotNull(t.data.customersexcode)) {
                        customersexcode = t.data.customersexcode;
                        if (t.data.customersexcode.equals("1001")) {// 1001男
                            radioMale.setChecked(true);
                        } else {
                            radioFemale.setChecked(true);
                        }
                    }
                    if (StringUtil.isNotNull(t.data.customerbirthday)) {
                        // Only the first ten characters are shown, so the stored birthday must be
                        // at least that long.
                        tv_service_user_age.setText(t.data.customerbirthday.substring(0, 10));// 用户生日
                    }
                    if (StringUtil.isNotNull(t.data.bookaddress)) {
                        // The stored address joins the picked place and the detail text with
                        // control character 7, the same separator checkOk inserts, so "A", char 7,
                        // "B" splits into A and B. When the detail part was empty, split drops the
                        // trailing empty piece and leaves one element, so the whole stored string
                        // goes to location_tv.
                        String[] addsstr = t.data.bookaddress.split(String.valueOf((char) 7));
                        if (addsstr.length >= 2) {
                            location_tv.setText(addsstr[0]);
                            et_position_detail.setText(addsstr[1]);
                        } else {
                            location_tv.setText(t.data.bookaddress);
                            et_position_detail.setText("");
                        }
                    } else {
                        location_tv.setText("");
                        et_position_detail.setText("");
                    }
                    if (StringUtil.isNotNull(t.data.mapaddress)) {
                        mapaddress = t.data.mapaddress;
                    }
                    if (StringUtil.isNotNull(t.data.latitude)) {
                        latitude = t.data.latitude;
                    }
                    if (StringUtil.isNotNull(t.data.longitude)) {
                        longitude = t.data.longitude;
                    }
                    if (StringUtil.isNotNull(t.data.provincebymap)) {
                        provincebymap = t.data.provincebymap;
                    }
                    if (StringUtil.isNotNull(t.data.citybymap)) {
                        citybymap = t.data.citybymap;
                    }
                    if (StringUtil.isNotNull(t.data.districtbymap)) {
                        districtbymap = t.data.districtbymap;
                    }
                    if (StringUtil.isNotNull(t.data.citycode)) {
                        cityCode = t.data.citycode;
                    }
                } else {
                    if (!StringUtil.isNullOrEmpty(userInfo.mobile)) {
                        et_phone.setText(userInfo.mobile);
                    }
                    if (!StringUtil.isNullOrEmpty(userInfo.truename)) {
                        et_name.setText(userInfo.truename);
                    }
                }
            }

            @Override
            public void onNetError(String errorMsg) {
                dismissProgressDialog();
            }

        });
    }


    /**
     * Asks the server about the chosen time before ordering. Code "0" submits at once, and so does
     * any code other than "1". Code "1" shows the server's message in a dialog: confirm submits,
     * cancel only closes it. The submit button is rearmed as soon as that dialog appears. A
     * network error also rearms it and shows a toast.
     */
    public void toChargeBookdate() {
        getNetWorkDate(RequestMaker.getInstance().toChargeBookdate(bookdate),
                new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
                    @Override
                    public void onComplete(SubBaseResponse t, String resultString) {
                        if (t.code.equals("0")) {
                            Submit();
                        } else if (t.code.equals("1")) {
                            tv_submit.setOnClickListener(OrderDoctorChuZhenActivity.this);
                            DialogNightMoneyOrder dialogWriteOrder = new DialogNightMoneyOrder(OrderDoctorChuZhenActivity.this);
                            dialogWriteOrder.setContent(t.msg);
                            dialogWriteOrder.setOnNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv_submit.setOnClickListener(OrderDoctorChuZhenActivity.this);
                                    dialogWriteOrder.dismiss();
                                }
                            });
                            dialogWriteOrder.setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Submit();
                                    dialogWriteOrder.dismiss();
                                }
                            });
                            dialogWriteOrder.show();
                        } else {
                            Submit();
                        }
                    }

                    @Override
                    public void onError() {
                        tv_submit.setOnClickListener(OrderDoctorChuZhenActivity.this);
                        showToast("服务器异常");
                    }
                });
    }

    /**
     * Builds the order request on the calling thread from the fields gathered by checkOk and the
     * pickers, using the current user's accountid. The photo work and the upload run on a new
     * thread.
     */
    public void Submit() {
        showProgressDialog("正在上传资料");
        final Request request = RequestMaker.getInstance().orderProduct(softApplication.getUserInfo().accountid, homecareid, stafftype, "", bookdate, bookaddress, longitude, latitude, mapaddress, contactmobile,
                customername, customersexcode, customerbirthday, provincebymap, citybymap, districtbymap, isselfcare, isprepay, orderform, chargemoney, homecarebookedname, null, null, null, symptomdesc, cityCode, id_card);
        // Scaling and opening the files happen off the main thread. An exception here is reported
        // as a failed upload.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<InputStream> str_array = null;
                try {
                    // The last entry of paths is the add-tile placeholder, so a size above 1 means
                    // at least one photo, and the loop stops before the placeholder. For paths of
                    // a, b and the placeholder, two scaled copies are opened. With no photos,
                    // str_array stays null and is passed to FormFile that way.
                    if (paths != null && paths.size() > 1) {
                        str_array = new ArrayList<InputStream>();
                        for (int i = 0; i < paths.size() - 1; i++) {
                            String filePath = ImageUtil.parseBitmapToSD(paths.get(i), uploadPicWhith);
                            str_array.add(new FileInputStream(filePath));
                        }
                    }
                    FormFile file = new FormFile("files", str_array, "");
                    UpLoadImageHelper.getInstance(OrderDoctorChuZhenActivity.this).upLoadingOrderImage(request, file,
                            new UpLoadImageHelper.OnUploadImageArrayOrderCompleteListener() {
                                @Override
                                public void onUploadImageArraySuccess(MyYuYueDetailResponse result) {
                                    dismissProgressDialog();
                                    tv_submit.setOnClickListener(OrderDoctorChuZhenActivity.this);
                                    if (result != null) {
                                        if (result.code.equals("0")) {
                                            Intent intent = new Intent();
                                            if (result.bean.orderid != null) {
                                                intent.putExtra("orderid", result.bean.orderid);
                                            }
                                            if (null != result.bean.preorderid) {
                                                intent.putExtra("bookedid", result.bean.preorderid);
                                            }
                                            intent.putExtra("trantype", "1");
                                            TurnToActivityUtils.turnToActivty(OrderDoctorChuZhenActivity.this,
                                                    intent, OasisMedicalPayActivity.class);
                                        } else {
                                            showToast(result.msg);
                                        }
                                    } else {
                                        showToast("服务器异常");
                                    }
                                }

                                @Override
                                public void onUploadImageArrayFailed() {
                                    dismissProgressDialog();
                                    tv_submit.setOnClickListener(OrderDoctorChuZhenActivity.this);
                                    showToast("资料上传失败！");
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            tv_submit.setOnClickListener(OrderDoctorChuZhenActivity.this);
                            showToast("资料上传失败！");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast: name, name
     * format, service item, visit time, phone, phone format, optional ID card, birthday, address,
     * description length, consent, login. When all of them pass, toChargeBookdate is called.
     */
    private void checkOk() {
        id_card = et_id_card.getText().toString().trim();
        contactmobile = et_phone.getEditableText().toString().trim();
        customername = et_name.getEditableText().toString().trim();
        bookaddress = location_tv.getText().toString().trim();
        detailaddress = et_position_detail.getText().toString().trim();
        customerbirthday = tv_service_user_age.getText().toString();
        // Joins the picked place and the detail with char 7, the separator getBeanDetail splits
        // on. The result always contains the separator and so is never empty, which is why the
        // address check below reads location_tv instead.
        bookaddress = bookaddress + String.valueOf((char) 7) + detailaddress;
        if (StringUtil.isNullOrEmpty(customername)) {
            showToast("请填写护理人姓名");
            return;
        } else if (!Utils.isName(customername)) {
            showToast("请正确填写护理人姓名");
            return;
        } else if (StringUtil.isNullOrEmpty(homecareid)) {
            showToast("请选择医生");
            return;
        } else if (StringUtil.isNullOrEmpty(bookdate)) {
            showToast("请选择上门时间");
            return;
        } else if (StringUtil.isNullOrEmpty(contactmobile)) {
            showToast("请填写电话");
            return;
        } else if (!VerifyCheck.isMobilePhoneVerify(contactmobile)) {
            showToast("请输入正确的手机号码");
            return;
        } else if (radioMale.isChecked()) {
            customersexcode = DictionaryUtils.getCodeByValues("男");
        } else {
            customersexcode = DictionaryUtils.getCodeByValues("女");
        }
        // The ID card is optional. An empty value skips the check, and a non-empty one must pass
        // Utils.isIDCard.
        if (!StringUtil.isNullOrEmpty(id_card)) {
            if (!Utils.isIDCard(id_card)) {
                showToast("请填写正确的身份证号");
                return;
            }
        }
        if (StringUtil.isNullOrEmpty(customerbirthday)) {
            showToast("请选择出生日期");
            return;
        }
        if (StringUtil.isNullOrEmpty(location_tv.getText().toString().trim())) {
            showToast("请填写服务地址");
            return;
        }
        symptomdesc = edt_content.getText().toString().trim();
        // A trimmed description of 100 characters is rejected; one of 99 is accepted.
        if (symptomdesc.length() > 99) {
            showToast("最多可以提交100字");
            return;
        }
        if (!cb_click.isChecked()) {
            showDialog();
            return;
        }
        // Login is checked again because the user may have left the login screen without signing
        // in when this screen opened.
        if (softApplication.getUserInfo() == null) {
            startActivityForResult(new Intent(OrderDoctorChuZhenActivity.this, WeiXinLoginActivity.class), 10001);
            return;
        }
        // Removing the listener stops repeat taps from sending a second order. Each outcome in
        // toChargeBookdate and Submit sets it back.
        tv_submit.setOnClickListener(null);
        toChargeBookdate();
    }

    /**
     * Shows the consent prompt at four fifths of the screen width and one fifth of its height.
     * Confirming checks the consent box. Both buttons scroll the page to scrollToY2 and close the
     * dialog, and the user then has to tap submit again.
     */
    public void showDialog() {
        Dialog dialog = new Dialog(OrderDoctorChuZhenActivity.this, R.style.dialog_cancle_order);
        View inflate = View.inflate(OrderDoctorChuZhenActivity.this, R.layout.dialog_zhiqingshu, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        params.height = getResources().getDisplayMetrics().heightPixels * 1 / 5;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);//显示的位置
        TextView button = (TextView) inflate.findViewById(R.id.btn_ok);
        TextView cancle = (TextView) inflate.findViewById(R.id.btn_cancle);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_click.setChecked(true);
                OrderDoctorChuZhenActivity.this.confliectScrollView.scrollTo(0, scrollToY2);
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDoctorChuZhenActivity.this.confliectScrollView.scrollTo(0, scrollToY2);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClickEvent(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.choose_birth_container:
                dateDialogUtil.initAddressPopuptWindowCommunicate(v, OrderDoctorChuZhenActivity.this, tv_service_user_age);
                break;
            case R.id.ll_baoxian:
                intent = new Intent(this, WebActivityForHome.class);
                intent.putExtra("webInfo", "https://static.medservice.example/html/insurance.html");
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
                break;

            case R.id.ll_left:
                finish();
                break;
            // The address picker receives the global city and the chosen service item id. Its
            // result comes back with request code 100 in onActivityResult.
            case R.id.location_container:
                Intent intent1 = new Intent();
                intent1.putExtra("cityStr", SharedPrefHelper.getInstance().getGlobalCity());
                intent1.putExtra("homecareid",homecareid);
                TurnToActivityUtils.turnToActivtyForResultIntent(this,NewChooseAddressActivity.class, intent1 ,100);
                break;
            case R.id.textView1:
                // Camera shots count toward the nine-photo limit, so with two camera photos the
                // gallery allows seven more.
                ChoosePicActivity.most_pic = 9 - paths1.size();
                TurnToActivityUtils.turnToActivtyForResult(this, ChoosePicActivity.class, CHOOSE_PIC_REQUEST_CODE);
                bottomDialog.dismiss();
                break;
            case R.id.textView2:
                // Ten entries mean nine photos plus the add-tile placeholder.
                if (paths.size() == 10) {
                    showToast("最多上传9张图片");
                    break;
                }
                if (SDcardUtil.isHasSdcard()) {
                    try {
                        // The camera's output file is kept in mCurrentPhotoFile for
                        // onActivityResult. Any exception while launching the camera is reported
                        // as no camera app.
                        mCurrentPhotoFile = TurnToActivityUtils.turnToCamera(this,mFileName,CHOOSE_PIC_CAMERA);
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
                bottomDialog.dismiss();
                break;
            case R.id.tv_change_departments:
                if (1 == isshow) {
                    getDoctorHomecare();
                } else {
                    mlistview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_servertime:
                getServerTime();
                break;
            case R.id.tv_submit_new:
                // Region names from the current location are read just before validation and
                // replace any that getBeanDetail loaded.
                provincebymap = locationUtil.getProvice();
                citybymap = locationUtil.getCity();
                districtbymap = locationUtil.getDistrict();
                checkOk();
                break;
            case R.id.tv_zhiqing:
                // The consent page address comes from the app info. The selected service item id
                // is appended as a query parameter when one is set.
                String url = softApplication.getAppInfo().shopMallAddress + "appuser/html/agree.html";
                if (homecareid != null) {
                    url += "?homecareid=" + homecareid;
                }
                Intent intent2 = new Intent(this, WebActivityForHome.class);
                intent2.putExtra("webInfo", url);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Request code for the camera capture. mCurrentPhotoFile is static, so the capture target is
     * still there when onActivityResult reads it.
     */
    private static final int CHOOSE_PIC_CAMERA = 4014;
    private static File mCurrentPhotoFile;
    private String mFileName;
    private EditText et_position_detail;
    protected String districtbymap;
    protected String citybymap;
    protected String provincebymap;
    private ImageView iv_avatar;

    /**
     * Fetches the server's current time and slot step, works out the earliest bookable time and
     * opens the time selector from it. Nothing happens when servertime is empty. A non-numeric
     * step or an unparsable time is caught and printed, and then no selector is shown.
     */
    public void getServerTime() {
        getNetWorkDate(RequestMaker.getInstance().GetServerTime(),
                new HttpRequestAsyncTask.OnCompleteListener<ServiceTimeReponse>() {
                    @Override
                    public void onComplete(ServiceTimeReponse result, String resultString) {
                        if (StringUtil.isNotNull(result.servertime)) {
                            String servertime = result.servertime;
                            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_STR);
                            int betweenDay = 0;
                            try {
                                betweenDay = Integer.parseInt(result.servertimestr);
                                Calendar calendar = Calendar.getInstance();
                                Date date = DateUtil.parse(servertime, FORMAT_STR);
                                calendar.setTime(date);
                                // Rounds the minute up to the next multiple of the step. With a
                                // 30-minute step, 10 becomes 30, and 40 becomes 60, which the
                                // lenient Calendar carries into the next hour as :00.
                                calendar.set(Calendar.MINUTE, (int) Math
                                        .ceil(Double.valueOf(calendar.get(Calendar.MINUTE)) / Double.valueOf(betweenDay))
                                        * betweenDay);
                                // Adds three hours through the 12-hour HOUR field. The lenient
                                // Calendar carries the overflow past noon and midnight into the
                                // next half-day or day.
                                calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 3);
                                Date dt = calendar.getTime();

                                long newTime = dt.getTime();
                                // Minutes above 50 are pushed to the next full hour. With a
                                // 1-minute step, 14:53 after rounding gets 7 minutes added and
                                // becomes 15:00.
                                if (dt.getMinutes() > 50) {
                                    newTime += (60 - dt.getMinutes()) * 60 * 1000;
                                }
                                dt = new Date(newTime);

                                System.out.println("dt" + dt.toString());

                                String resultTime = sdf.format(dt);
                                showTime(resultTime, betweenDay, result.serverendttime);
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
     * The selector runs from begintime to endtime in steps of minutes. The picked value becomes
     * bookdate and is shown in tv_servertime.
     */
    public void showTime(String begintime, int minutes, String endtime) {
        new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                bookdate = time;
                tv_servertime.setText(bookdate);
            }
        }, begintime, endtime, minutes).show();
    }

    /**
     * 创建日期时间选择对话框
     */
    private void createDateTimeDialog(Date date) {
        // Sets up the date and time pickers so that nothing earlier than two hours after date can
        // be chosen; calendartemp holds that lower bound. The OK button writes the chosen moment
        // to bookdate as a zero-padded date-time string ending in seconds :00.
        date2 = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, year);
        calendar1.set(Calendar.MONTH, month);
        calendar1.set(Calendar.DAY_OF_MONTH, day);
        // Setting HOUR_OF_DAY to hour + 2 relies on the lenient Calendar: 23 + 2 gives 01 on the
        // next day.
        calendar1.set(Calendar.HOUR_OF_DAY, hour + 2);
        calendar1.set(Calendar.MINUTE, minute);
        calendartemp = calendar1;
        datepicker.init(calendartemp.get(Calendar.YEAR), calendartemp.get(Calendar.MONTH),
                calendartemp.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendartemp2 = Calendar.getInstance();
                        calendartemp2.setTime(date2);
                        calendartemp2.set(year, monthOfYear, dayOfMonth, calendartemp.get(Calendar.HOUR_OF_DAY),
                                calendartemp.get(Calendar.MINUTE) + 1);
                        Log.e("date", "minute==" + calendartemp.get(Calendar.MINUTE));
                        Log.e("date", "执行了==year=" + year + "monthOfYear=" + monthOfYear + "dayOfMonth=" + dayOfMonth
                                + calendartemp.get(Calendar.HOUR_OF_DAY) + calendartemp.get(Calendar.MINUTE) + 1);
                        // A date change that lands before the bound snaps the picker back to the
                        // bound's date.
                        if (calendartemp2.getTimeInMillis() < calendartemp.getTimeInMillis()) {
                            datepicker.updateDate(calendartemp.get(Calendar.YEAR), calendartemp.get(Calendar.MONTH),
                                    calendartemp.get(Calendar.DAY_OF_MONTH));
                            Log.e("date", "执行了datechanged");
                        }
                    }
                });
        Log.e("date", "执行了maxDate");
        resizePicker(datepicker);
        // The container is sized from the measured picker height plus 80 px, so the resized
        // pickers fit.
        ll_contain.getLayoutParams().height = height + 80;
        timepicker.setCurrentHour(calendartemp.get(Calendar.HOUR_OF_DAY));
        timepicker.setCurrentMinute(calendartemp.get(Calendar.MINUTE));
        timepicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                int year = datepicker.getYear();
                int month = datepicker.getMonth();
                int day = datepicker.getDayOfMonth();
                Calendar calendartemp21 = Calendar.getInstance();
                calendartemp21.setTime(date2);
                calendartemp21.set(year, month, day, hour, minute);
                // A time before the bound on the chosen date resets the time picker to the bound's
                // hour and minute.
                if (calendartemp21.getTimeInMillis() < calendartemp.getTimeInMillis()) {
                    timepicker.setCurrentHour(calendartemp.get(Calendar.HOUR_OF_DAY));
                    timepicker.setCurrentMinute(calendartemp.get(Calendar.MINUTE));
                }
                Log.e("date", "执行了timechanged");
            }
        });
        resizePicker(timepicker);
        timepicker.setIs24HourView(true);// 不使用AM和PM，显示24小时的钟表
        timepicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int datepickeryear = datepicker.getYear();
                int datepickermonth = datepicker.getMonth();
                int datepickerdayOfMonth = datepicker.getDayOfMonth();
                int timepickerhour = timepicker.getCurrentHour();
                int timepickerminute = timepicker.getCurrentMinute();
                String hour = ""+timepickerhour, minute = ""+timepickerminute;
                if (timepickerhour < 10) {
                    hour = "0" + timepickerhour;
                }
                if (timepickerminute < 10) {
                    minute = "0" + timepickerminute;
                }
                // DatePicker months are 0-based, hence the +1. Month index 2 with day 5 gives
                // "-03-05", and hour 9 with minute 5 gives "09:05:00".
                datepickermonth = datepickermonth + 1;
                if (datepickermonth < 10 && datepickerdayOfMonth < 10) {
                    bookdate = datepickeryear + "-0" + datepickermonth + "-0" + datepickerdayOfMonth + " " + hour + ":" + minute + ":00";
                } else if (datepickermonth < 10 && datepickerdayOfMonth >= 10) {
                    bookdate = datepickeryear + "-0" + datepickermonth + "-" + datepickerdayOfMonth + " " + hour + ":" + minute + ":00";
                } else if (datepickermonth >= 10 && datepickerdayOfMonth < 10) {
                    bookdate = datepickeryear + "-" + datepickermonth + "-0" + datepickerdayOfMonth + " " + hour + ":" + minute + ":00";
                } else {
                    bookdate = datepickeryear + "-" + datepickermonth + "-" + datepickerdayOfMonth + " " + hour + ":" + minute + ":00";
                }
                tv_servertime.setText(bookdate);
                alertDialog.dismiss();
            }
        });
    }

    // 重新定义NumberPicker大小
    public void resizePicker(FrameLayout tp) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
        }
    }

    /**
     * Collects NumberPicker children and descends into LinearLayout children. The first nested
     * LinearLayout that holds any pickers ends the search, and only its pickers are returned;
     * later children at this level are not visited.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    private void resizeNumberPicker(NumberPicker np) {
        // Each picker gets one eighth of the screen width, for example 135 px on a 1080 px screen,
        // with 10 px side margins.
        int width = getScreenWidth() / 8;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        np.setLayoutParams(params);
        np.measure(View.MeasureSpec.EXACTLY, 0);
        height = np.getMeasuredHeight();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
            // The address result is applied when resultCode equals RESULT_ADDRESS, independent of
            // the RESULT_OK check below. The field shows the city string followed by the place
            // name.
            if (requestCode == 100 && resultCode == NewChooseAddressActivity.RESULT_ADDRESS) {
                mapaddress = intent.getStringExtra("mapaddress");
                longitude = intent.getStringExtra("longitude");
                latitude = intent.getStringExtra("latitude");
                location_tv.setText(intent.getStringExtra("cityStr")+ intent.getStringExtra("name"));
                cityCode = intent.getStringExtra("citycode");
            }
        if (resultCode == RESULT_OK) {
           // Rebuilds paths as the gallery selection, then the camera shots, then the placeholder.
           // The label shows the count without the placeholder: three gallery picks and one camera
           // shot give five entries and "4/9".
           if (requestCode == CHOOSE_PIC_REQUEST_CODE) {
                paths.clear();
                paths.addAll(MyAdapter.mSelectedImage);
                paths.addAll(paths1);
                paths.add("");
                tv_pic_num.setText(paths.size() - 1 + "/9");
                adapter1.notifyDataSetChanged();
            }

            if (requestCode == CHOOSE_PIC_CAMERA) {
                // The new shot is added to paths1 first, so the rebuild below includes it.
                if (null != mCurrentPhotoFile) {
                    String path = mCurrentPhotoFile.getPath();
                    paths1.add(path);
                    paths.clear();
                    paths.addAll(MyAdapter.mSelectedImage);
                    paths.addAll(paths1);
                    paths.add("");
                    tv_pic_num.setText(paths.size() - 1 + "/9");
                    adapter1.notifyDataSetChanged();
                } else {
                    showToast("未找到该图片");
                }
            }

        }
    }

    /**
     * 选择性别对话框
     **/
    private void choseSex() {
        sexDialogUtil = new SexDialogUtil();
        sexDialogUtil.initAddressPopuptWindowCommunicate(this, new SexDialogUtil.onSexSelectListener() {
            @Override
            public void onSelect(String sex) {
            }
        }, "男", "女");
    }

    /**
     * Builds a four-wheel picker for month, day, hour and minute starting from date. Each wheel is
     * a third of the screen wide and shows five rows. The first month and first day are limited to
     * times about two hours ahead or later; a later month or day offers every hour and the minutes
     * 00 to 50 in tens. Save writes the selection to bookdate.
     */
    private void showOrderTimeShowDialog(Date date, final BaseActivity context) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dilog_order_time, null);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(inflate);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        TextView dialog_doOrderTime_save = (TextView) dialog.findViewById(R.id.dialog_doPhoneTime_save);
        TextView dialog_doOrderTime_delete = (TextView) dialog.findViewById(R.id.dialog_doPhoneTime_delete);
        //月份
        final VIPWheelView dialog_order_month = (VIPWheelView) dialog.findViewById(R.id.dialog_order_time_month);
        //日期
        final VIPWheelView dialog_order_day = (VIPWheelView) dialog.findViewById(R.id.dialog_order_time_day);
        //小时
        final VIPWheelView dialog_order_hour = (VIPWheelView) dialog.findViewById(R.id.dialog_order_time_hour);
        //分钟
        final VIPWheelView dialog_order_minute = (VIPWheelView) dialog.findViewById(R.id.dialog_order_time_minute);
        ViewGroup.LayoutParams layoutParams = dialog_order_month.getLayoutParams();
        layoutParams.width = context.getScreenWidth() / 3;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog_order_month.setLayoutParams(layoutParams);
        dialog_order_month.setVisibleItems(5);
        ViewGroup.LayoutParams layoutParams1 = dialog_order_day.getLayoutParams();
        layoutParams1.width = context.getScreenWidth() / 3;
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog_order_day.setLayoutParams(layoutParams1);
        dialog_order_day.setVisibleItems(5);
        ViewGroup.LayoutParams layoutParams2 = dialog_order_hour.getLayoutParams();
        layoutParams2.width = context.getScreenWidth() / 3;
        layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog_order_hour.setLayoutParams(layoutParams2);
        dialog_order_hour.setVisibleItems(5);
        ViewGroup.LayoutParams layoutParams3 = dialog_order_minute.getLayoutParams();
        layoutParams3.width = context.getScreenWidth() / 3;
        layoutParams3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog_order_minute.setLayoutParams(layoutParams3);
        dialog_order_minute.setVisibleItems(5);
        final Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        final int year = instance.get(Calendar.YEAR);
        final int month = instance.get(Calendar.MONTH);
        final int day = instance.get(Calendar.DAY_OF_MONTH);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);

        /**********月份*************/
        final String[] monthString = new String[12];
        // Twelve month labels that start at the current month and wrap: with month index 10 the
        // labels run 11, 12, 1, 2 and so on.
        for (int i = 0; i < 12; i++) {
            if (i + month > 11) {
                final int i1 = i + month - 11;
                monthString[i] = "" +i1;
            } else {
                final int i1 = i + month + 1;
                monthString[i] = "" + i1;
            }
        }
        final int finalHour = hour;
        // Moving the month wheel rebuilds the lower wheels. A later month gets all its days, 24
        // hours and six minute slots. getDayOfMonth receives month plus the offset, and the
        // lenient Calendar carries values above 11 into the next year. Returning to the first
        // month restores the limited lists for today.
        dialog_order_month.addChangingListener(new OnVIPWheelChangedListener() {
            @Override
            public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
                int currentItem = dialog_order_month.getCurrentItem();
                if (currentItem != 0) {
                    int dayOfMonth = getDayOfMonth(year, month + newValue );
                    final String[] dayString1 = new String[dayOfMonth];
                    for (int i = 0; i < dayOfMonth; i++) {
                        dayString1[i] = "" + (i+1);
                    }
                    dialog_order_day.setAdapter(new ArrayWheelAdapter<String>(dayString1));
                    dialog_order_day.setCurrentItem(0);
                    final String[] hourString = new String[24];
                    for (int i = 0; i < 24; i++) {
                        if (i < 10) {
                            hourString[i] = "0" + i;
                        } else {
                            hourString[i] = "" + i;
                        }
                    }
                    dialog_order_hour.setAdapter(new ArrayWheelAdapter<String>(hourString));
                    dialog_order_hour.setCurrentItem(0);
                    final String[] minuteString = new String[6];
                    for (int i = 0; i < 6; i++) {
                        if (i == 0) {
                            minuteString[0] = "0" + i;
                        } else {
                            minuteString[i] = "" + i + "0";
                        }
                    }
                    dialog_order_minute.setAdapter(new ArrayWheelAdapter<String>(minuteString));
                    dialog_order_minute.setCurrentItem(0);
                } else {
                    int dayOfMonth = getDayOfMonth(year, month);
                    int i1 =
                            dayOfMonth - day + 1;
                    final String[] dayString = new String[i1];
                    String[] dayString1;

                    // From 22:00 onward today is left out, so the day list starts tomorrow and is
                    // one entry shorter.
                    if (finalHour >= 22) {
                        dayString1 = new String[i1 - 1];
                        for (int j = 0; j < i1 - 1; j++) {
                            dayString1[j] = "" + (j + day + 1);
                        }
                    } else {
                        dayString1 = new String[i1];
                        for (int j = 0; j < i1; j++) {
                            dayString1[j] = "" + (j + day);
                        }
                    }
                    dialog_order_day.setAdapter(new ArrayWheelAdapter<String>(dayString1));
                    dialog_order_day.setCurrentItem(0);

                    // i2 reduces the current minute to its tens digit when the minute is above 5;
                    // minutes 0 to 5 keep their own value.
                    int i2 = minute;
                    if (i2 > 5) {
                        i2 = i2 / 10;
                    }

                    if (dialog_order_day.getCurrentItem() == 0) {
                        int i3 = 0;
                        String[] hourString;
                        if (finalHour >= 22) {
                            final int i4 = 48 - finalHour - 2 + 0;
                            hourString = new String[i4];
                            for (int i = 0; i < i4; i++) {
                                final int i5 = i + finalHour - 22 + i3;
                                if (i5 < 10) {
                                    hourString[i] = "0" + i5;
                                } else {
                                    hourString[i] = "" + i5;
                                }
                            }
                        } else if (i2 - 5 == 1) {
                            if (finalHour >= 21) {
                                final int i4 = 45 + i3 - finalHour;
                                hourString = new String[i4];
                                for (int i = 0; i < i4; i++) {
                                    final int i5 = i + finalHour - 21;
                                    if (i5 < 10) {
                                        hourString[i] = "0" + i5;
                                    } else {
                                        hourString[i] = "" + i5;
                                    }
                                }
                            } else {
                                final int i6 = 21 + i3 - finalHour;
                                hourString = new String[i6];
                                for (int i = 0; i < i6; i++) {
                                    if (i + finalHour < 7) {
                                        hourString[i] = "0" + (i + 3 + finalHour);
                                    } else {
                                        hourString[i] = "" + (i + 3 + finalHour);
                                    }
                                }

                            }
                        } else {
                            final int i6 = 22 - finalHour + i3;
                            hourString = new String[i6];
                            for (int i = 0; i < i6; i++) {
                                if (i + finalHour < 8) {
                                    hourString[i] = "0" + (i + 2 + finalHour);
                                } else {
                                    hourString[i] = "" + (i + 2 + finalHour);
                                }
                            }

                        }
                        dialog_order_hour.setAdapter(new ArrayWheelAdapter<String>(hourString));
                        dialog_order_hour.setCurrentItem(0);
                        if (dialog_order_hour.getCurrentItem() == 0) {
                            int length = 6 - i2;
                            if (length == 1) {
                                final String[] minuteString = new String[6];
                                for (int i = 0; i < 6; i++) {
                                    if (i == 0) {
                                        minuteString[i] = "0" + i;
                                    } else {
                                        minuteString[i] = "" + i * 10;
                                    }
                                }
                            } else {
                                 length = 5 - i2 + 0;
                                final String[] minuteString = new String[length];
                                for (int i = 0; i < length; i++) {
                                    if (i + i2 == 0) {
                                        minuteString[i] = "0" + (i + 0 + 0);
                                    } else {
                                        minuteString[i] = "" + (i + 0 + i2) * 10;
                                    }
                                }

                            }
                        } else {
                            final String[] minuteString = new String[6];
                            for (int i = 0; i < 6; i++) {
                                if (i == 0) {
                                    minuteString[i] = "0" + i;
                                } else {
                                    minuteString[i] = "" + i + "0";
                                }
                            }
                            dialog_order_minute.setAdapter(new ArrayWheelAdapter<String>(minuteString));
                            dialog_order_minute.setCurrentItem(0);
                        }
                    } else {
                        final String[] hourString = new String[24];
                        for (int i = 0; i < 24; i++) {
                            if (i < 10) {
                                hourString[i] = "0" + i;
                            } else {
                                hourString[i] = "" + i;
                            }
                        }
                        dialog_order_hour.setAdapter(new ArrayWheelAdapter<String>(hourString));
                        dialog_order_hour.setCurrentItem(0);
                        final String[] minuteString = new String[6];
                        for (int i = 0; i < 6; i++) {
                            if (i == 0) {
                                minuteString[i] = "0" + i;
                            } else {
                                minuteString[i] = "" + i + "0";
                            }
                        }
                        dialog_order_minute.setAdapter(new ArrayWheelAdapter<String>(minuteString));
                        dialog_order_minute.setCurrentItem(0);
                    }
                }
            }
        });
        // Moving the day wheel rebuilds the hours and minutes. The first day of the first month
        // gets the limited lists, and any other day gets the full ones.
        dialog_order_day.addChangingListener(new OnVIPWheelChangedListener() {
            @Override
            public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
                int i2 = minute;
                if (i2 > 5) {
                    i2 = i2 / 10;
                }
                int currentItem = dialog_order_month.getCurrentItem();
                if (currentItem == 0) {
                    if (dialog_order_day.getCurrentItem() == 0) {
                        int i3 = 0;
                        String[] hourString;
                        if (finalHour >= 22) {
                            final int i4 = 48 - finalHour - 2 + 0;
                            hourString = new String[i4];
                            for (int i = 0; i < i4; i++) {
                                final int i5 = i + finalHour - 22 + i3;
                                if (i5 < 10) {
                                    hourString[i] = "0" + i5;
                                } else {
                                    hourString[i] = "" + i5;
                                }
                            }
                        } else if (i2 - 5 == 1) {
                            if (finalHour >= 21) {
                                final int i4 = 45 + i3 - finalHour;
                                hourString = new String[i4];
                                for (int i = 0; i < i4; i++) {
                                    final int i5 = i + finalHour - 21;
                                    if (i5 < 10) {
                                        hourString[i] = "0" + i5;
                                    } else {
                                        hourString[i] = "" + i5;
                                    }
                                }
                            } else {
                                final int i6 = 21 + i3 - finalHour;
                                hourString = new String[i6];
                                for (int i = 0; i < i6; i++) {
                                    if (i + finalHour <  7) {
                                        hourString[i] = "0" + (i + 3 + finalHour);
                                    } else {
                                        hourString[i] = "" + (i + 3 + finalHour);
                                    }
                                }

                            }
                        } else {
                            final int i6 = 22 - finalHour + i3;
                            hourString = new String[i6];
                            for (int i = 0; i < i6; i++) {
                                if (i + finalHour < 8) {
                                    hourString[i] = "0" + (i + 2 + finalHour);
                                } else {
                                    hourString[i] = "" + (i + 2 + finalHour);
                                }
                            }

                        }
                        dialog_order_hour.setAdapter(new ArrayWheelAdapter<String>(hourString));
                        dialog_order_hour.setCurrentItem(0);
                        if (dialog_order_hour.getCurrentItem() == 0) {
                            int length = 6 - i2;
                            if (length == 1) {
                                final String[] minuteString = new String[6];
                                for (int i = 0; i < 6; i++) {
                                    if (i == 0) {
                                        minuteString[i] = "0" + i;
                                    } else {
                                        minuteString[i] = "" + i * 10;
                                    }
                                }
                            } else {
                                 length = 5 - i2 + 0;
                                final String[] minuteString = new String[length];
                                for (int i = 0; i < length; i++) {
                                    if (i + i2 == 0) {
                                        minuteString[i] = "0" + (i + 0 + 0);
                                    } else {
                                        minuteString[i] = "" + (i + 0 + i2 + 1) * 10;
                                    }
                                }

                            }
                        } else {
                            final String[] minuteString = new String[6];
                            for (int i = 0; i < 6; i++) {
                                if (i == 0) {
                                    minuteString[i] = "0";
                                } else {
                                    minuteString[i] = "" + i + "0";
                                }
                            }
                            dialog_order_minute.setAdapter(new ArrayWheelAdapter<String>(minuteString));
                            dialog_order_minute.setCurrentItem(0);
                        }
                    } else {
                        final String[] hourString = new String[24];
                        for (int i = 0; i < 24; i++) {
                            if (i < 10) {
                                hourString[i] = "0" + i;
                            } else {
                                hourString[i] = "" + i;
                            }
                        }
                        dialog_order_hour.setAdapter(new ArrayWheelAdapter<String>(hourString));
                        dialog_order_hour.setCurrentItem(0);
                        final String[] minuteString = new String[6];
                        for (int i = 0; i < 6; i++) {
                            if (i == 0) {
                                minuteString[i] = "0" + i;
                            } else {
                                minuteString[i] = "" + i + "0";
                            }
                        }
                        dialog_order_minute.setAdapter(new ArrayWheelAdapter<String>(minuteString));
                        dialog_order_minute.setCurrentItem(0);
                    }
                } else {
                    final String[] hourString = new String[24];
                    for (int i = 0; i < 24; i++) {
                        if (i < 10) {
                            hourString[i] = "0" + i;
                        } else {
                            hourString[i] = "" + i;
                        }
                    }
                    dialog_order_hour.setAdapter(new ArrayWheelAdapter<String>(hourString));
                    dialog_order_hour.setCurrentItem(0);
                    final String[] minuteString = new String[6];
                    for (int i = 0; i < 6; i++) {
                        if (i == 0) {
                            minuteString[i] = "0" + i;
                        } else {
                            minuteString[i] = "" + i + "0";
                        }
                    }
                    dialog_order_minute.setAdapter(new ArrayWheelAdapter<String>(minuteString));
                    dialog_order_minute.setCurrentItem(0);
                }
            }
        });
        // Minutes are limited only while the month, day and hour wheels all sit on their first
        // item; any other hour offers 00 to 50.
        dialog_order_hour.addChangingListener(new OnVIPWheelChangedListener() {
            @Override
            public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
                int i2 = minute;
                if (i2 > 5) {
                    i2 = i2 / 10;
                }
                if (dialog_order_month.getCurrentItem() == 0 && dialog_order_day.getCurrentItem() == 0 && dialog_order_hour.getCurrentItem() == 0) {
                    String[] minuteString;
                    int length = 6 - i2;
                    if (length == 1) {
                        minuteString = new String[6];
                        for (int i = 0; i < 6; i++) {
                            if (i == 0) {
                                minuteString[i] = "0" + i;
                            } else {
                                minuteString[i] = "" + i * 10;
                            }
                        }
                    } else {
                         length = 5 - i2 + 0;
                        minuteString = new String[length];
                        for (int i = 0; i < length; i++) {
                            if (i + i2 == 0) {
                                minuteString[i] = "0" + (i + 0 + 0);
                            } else {
                                minuteString[i] = "" + (i + 0 + i2 + 1) * 10;
                            }
                        }

                    }
                    dialog_order_minute.setAdapter(new ArrayWheelAdapter<String>(minuteString));
                    dialog_order_minute.setCurrentItem(0);
                } else {
                    final String[] minuteString = new String[6];
                    for (int i = 0; i < 6; i++) {
                        if (i == 0) {
                            minuteString[i] = "0" + i;
                        } else {
                            minuteString[i] = "" + i + "0";
                        }
                    }
                    dialog_order_minute.setAdapter(new ArrayWheelAdapter<String>(minuteString));
                    dialog_order_minute.setCurrentItem(0);
                }
            }
        });
        dialog_order_minute.addChangingListener(new OnVIPWheelChangedListener() {
            @Override
            public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {

            }
        });
        dialog_order_month.setAdapter(new ArrayWheelAdapter<String>(monthString));
        dialog_order_month.setCurrentItem(0);
        dialog_order_month.setVisibleItems(5);
        // The initial day list runs from today to the month's end, or from tomorrow when the hour
        // is 22 or later. On day 28 of a 30-day month that gives 28, 29, 30 before 22:00 and 29,
        // 30 after.
        final int dayOfMonth = getDayOfMonth(year, month);
        String[] dayString1 = null;
        if (hour >= 22) {
            int j = dayOfMonth - day;
            dayString1 = new String[j];
            for (int i = 0; i < j; i++) {
                dayString1[i] = "" + (i + day + 1);
            }
        } else {
            int j = dayOfMonth - day;
            int j1 = j + 1;
            dayString1 = new String[j1];
            for (int i = 0; i < j1; i++) {
                dayString1[i] = "" + (i + day);
            }
        }
        dialog_order_day.setAdapter(new ArrayWheelAdapter<String>(dayString1));
        dialog_order_day.setCurrentItem(0);

        // The first hour offered is two hours ahead, or three when the minute is 50 or more. At
        // 10:20 the list is 12 to 23, and at 10:55 it is 13 to 23. From 22:00, or from 21:50, the
        // list becomes the next day's 00 to 23 (46 - hour or 45 - hour entries starting at hour -
        // 22 or hour - 21).
        String[] hourString = null;
        if (hour >= 22) {
            int i = 48 - hour - 2;
            hourString = new String[i];
            for (int j = 0; j < i; j++) {
                int i1 = j + hour - 22;
                if (i1 < 10) {
                    hourString[j] = "0" + i1;
                } else {
                    hourString[j] = "" + i1;
                }
            }
        } else if (minute / 10 - 5 == 0) {
            if (hour >= 21) {
                int i = 45 - hour;
                hourString = new String[i];
                for (int j = 0; j < i; j++) {
                    int i1 = j + hour - 21;
                    if (i1 < 10) {
                        hourString[j] = "0" + i1;
                    } else {
                        hourString[j] = "" + i1;
                    }
                }
            } else {
                int i = 21 - hour;
                hourString = new String[i];
                for (int j = 0; j < i; j++) {
                    if (j + hour <  7) {
                        hourString[j] = "0" + (j + 3 + hour);
                    } else {
                        hourString[j] = "" + (j + 3 + hour);
                    }
                }

            }
        } else {
            int i = 22 - hour;
            hourString = new String[i];
            for (int j = 0; j < i; j++) {
                if (j + hour < 8) {
                    hourString[j] = "0" + (j + 2 + hour);
                } else {
                    hourString[j] = "" + (j + 2 + hour);
                }
            }

        }
        dialog_order_hour.setAdapter(new ArrayWheelAdapter<String>(hourString));
        dialog_order_hour.setCurrentItem(0);

        // The first minute offered is the next ten-minute slot. At :23, minuteTemp is 3 and the
        // list is 30, 40, 50. At :50 or later, length1 is 0 and all six slots are offered, because
        // the hour list has already moved ahead.
        int minuteTemp = minute / 10 + 1;
        int length1 = 6 - (minuteTemp + 0);
        String[] minuteString;
        if (length1 == 0) {
            minuteString = new String[6];
            for (int i = 0; i < 6; i++) {
                if (i == 0) {
                    minuteString[i] = "0" + i;
                } else {
                    minuteString[i] = "" + i * 10;
                }
            }
        } else {
            minuteString = new String[length1];
            for (int i = 0; i < length1; i++) {
                if (i + minuteTemp == 0) {
                    minuteString[i] = "0" + (i + 0 + minuteTemp);
                } else {
                    minuteString[i] = "" + (i + 0 + minuteTemp) * 10;
                }
            }

        }
        dialog_order_minute.setAdapter(new ArrayWheelAdapter<String>(minuteString));
        dialog_order_minute.setCurrentItem(0);
        dialog_doOrderTime_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem1 = dialog_order_month.getCurrentItem();
                int currentItem2 = dialog_order_day.getCurrentItem();
                int currentItem3 = dialog_order_minute.getCurrentItem();
                int currentItem4 = dialog_order_hour.getCurrentItem();
                String monthItem = dialog_order_month.getAdapter().getItem(currentItem1);
                String day = dialog_order_day.getAdapter().getItem(currentItem2);
                String hour = dialog_order_hour.getAdapter().getItem(currentItem4);
                String minute = dialog_order_minute.getAdapter().getItem(currentItem3);
                String year1 = "";
                // A month label lower than the current month number belongs to next year: in month
                // index 10, picking 1 gives year + 1. Month and day are padded to two digits; the
                // hour and minute are used exactly as the wheels show them.
                if (monthItem != null && monthItem.length() != 0) {
                    if (Integer.parseInt(monthItem) < month + 1) {
                        year1 = "" + (year + 1);
                    } else {
                        year1 = "" + year;
                    }
                    if (Integer.parseInt(monthItem) < 10) {
                        monthItem = "0" + monthItem;
                    }
                }
                if (Integer.parseInt(day) < 10) {
                    day = "0" + day;
                }
                bookdate = year1 + "-" + monthItem + "-" + day + " " + hour + ":" + minute + ":00";
                tv_servertime.setText(bookdate);
                dialog.dismiss();
            }
        });
        dialog_doOrderTime_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns the number of days in a month. It sets day 1 and rolls the day back by one, which
     * wraps within the same month to its last day; month index 1 in a leap year gives 29.
     */
    private int getDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Preview popup for one photo path, loaded with Glide; tapping the image dismisses it.
     */
    class PopWinForImage extends PopupWindow {

        private ImageView imageViewForPopWin;

        private View popView;
        private String urlForImage;
        private Context context;

        public PopWinForImage(Activity mContext, String urlForImage) {
            super();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popView = inflater.inflate(R.layout.popwin_phoneorder_write, null);
            this.context = mContext;
            this.urlForImage = urlForImage;
            initPopView();
            initPopData();
        }

        private void initPopView() {
            imageViewForPopWin = (ImageView) popView.findViewById(R.id.popWin_phoneOrder_write_iv);
        }

        private void initPopData() {
            this.setContentView(popView);
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setAnimationStyle(R.style.PopupAnimation);
            this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.gerenxinxi4b4b4b)));
            Glide.with(OrderDoctorChuZhenActivity.this).load(urlForImage)
                    .into(imageViewForPopWin);

            imageViewForPopWin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

    }

    /**
     * Returns this screen's log tag to BaseActivity.
     */
    @Override
    public String ActivityTAG() {
        return TAG;
    }


}
