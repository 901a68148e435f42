/*
 * Collects a phone-consultation order for one doctor or nurse, shows that person's profile, then
 * uploads the order with optional pictures and opens the payment screen. Intent extras are read
 * first, and ordertype ("1005" doctor, anything else nurse) picks the wording, the account id sent
 * and which detail request runs. After the views are bound, three server calls fill in the
 * specification list and the profile header with its rating bars. The picture grid is backed by
 * paths: the gallery selection held in MyAdapter.mSelectedImage, then camera photos from paths1,
 * then a trailing "" entry that acts as the add-picture cell. Pressing commit checks the form and
 * login, then builds the request and uploads the pictures on a worker thread.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.ImageUtil;
import com.pridatec.oasismedical.util.SDcardUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.CustomGridView;
import com.pridatec.oasismedical.widget.HorizontialListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.uploadimage.FormFile;
import com.brameria.oasismedical.framework.uploadimage.PublishResponse;
import com.brameria.oasismedical.framework.uploadimage.UpLoadImageHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.myfuwu.adapter.PhoneDoctorTypeListviewAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ZiXunPicAdapter;
import com.brameria.oasismedical.myfuwu.bean.DoctorDetailBean;
import com.brameria.oasismedical.myfuwu.bean.GetPhoneDoctorTypeBean;
import com.brameria.oasismedical.myfuwu.bean.NurseBean;
import com.brameria.oasismedical.myfuwu.imageloader.MyAdapter;
import com.brameria.oasismedical.myfuwu.response.DoctorDetailResponse;
import com.brameria.oasismedical.myfuwu.response.GetPhoneDoctorTypeResponse;
import com.brameria.oasismedical.myfuwu.response.NurseResponse;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.SelectDoctorNameUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.VerticalProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 电话下单-填写订单
 */
public class PhoneOrderWriteActicity extends BaseActivity implements View.OnTouchListener {
    private static final String TAG = "PhoneOrderWriteActicity";
    private HorizontialListView horizontiallistView;
    private PhoneDoctorTypeListviewAdapter serviceListviewAdapter;
    CustomGridView customGridView1;
    ZiXunPicAdapter adapter ;
    /**
     * Specification options from the server, or from PhoneType. Commit treats the entry whose
     * state is true as the chosen one, and getPhoneDoctorType marks the first entry true when the
     * list loads.
     */
    List<GetPhoneDoctorTypeBean> list;
    private View header;
    private ImageView iv_picture;
    private TextView tv_xingji;
    private TextView tv_xingj_t;
    private TextView tv_liaoxiao;
    private TextView tv_effect_manyi;
    private TextView tv_taidu_manyi;
    private TextView tv_doctor_name;
    private TextView tv_doctor_year;//从业10年以上
    private TextView tv_doctor_hospital;
    private TextView tv_doctor_room;//诊室
    private VerticalProgressBar bar1;
    private VerticalProgressBar bar2;
    private VerticalProgressBar bar3;
    private VerticalProgressBar bar4;
    private VerticalProgressBar bar5;
    private VerticalProgressBar bar6;
    private VerticalProgressBar bar7;
    private VerticalProgressBar bar8;
    private VerticalProgressBar bar9;
    private VerticalProgressBar bar10;
    private EditText et_name;
    private RadioButton rb_man;
    private RadioButton rb_woman;
    private EditText et_age;
    private ClearEditText edt_content;
    private TextView tv_pic_num;
    private TextView btn_commit;
    /** 医生、护士ID */
    private	String	doctorid;
    private	String	nurseid;
    private	String	doctorName;
    /** 医生、护士账号ID */
    private	String	doctorAccountid;
    private	String	nurseAccountid;
    /**
     * "1005"代表医生
     * "1006"代表护士
     */
    private	String	ordertype;
    private TextView tv_num;
    private String attitudetype;//态度
    private String medeffect;//疗效
    public String status="1234";
    private PopWinForImage popWinForImage;
    private TextView tv_doctor_type;
    private LinearLayout activity_ohoneOrder_write;
    private TextView tv_shuoming;
    /**
     * Integer part of the attitude percentage, which picks the branch and fill of bar1–bar5;
     * medeffect1 does the same for bar6–bar10.
     */
    private int attitudetype1;//态度的百分比
    private int medeffect1;//疗效的百分比

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_phone_order_write);
        showTitle(this, "订单填写");

    }

    /**
     * Passed with every picture path to ImageUtil.parseBitmapToSD before upload. It is public
     * static, so it is shared by every instance and can be read from other classes.
     */
    public static int uploadPicWhith = 560;
    @Override
    public void dealLogicBeforeInitView() {
        // Runs before initView, so ordertype is already set when initView picks the button text
        // and when dealLogicAfterInitView picks the requests. An extra that is absent leaves its
        // field null; a null ordertype takes every non-"1005" branch.
        ordertype = getIntent().getStringExtra("ordertype");
        doctorAccountid = getIntent().getStringExtra("doctorAccountid");
        nurseAccountid = getIntent().getStringExtra("nurseAccountid");
        doctorName = getIntent().getStringExtra("doctorName");
        doctorid = getIntent().getStringExtra("doctorid");
        nurseid = getIntent().getStringExtra("nurseid");

    }

    @Override
    public void initView() {
        bar1 = (VerticalProgressBar) findViewById(R.id.bar1);//态度进度条
        bar2 = (VerticalProgressBar) findViewById(R.id.bar2);
        bar3 = (VerticalProgressBar) findViewById(R.id.bar3);
        bar4 = (VerticalProgressBar) findViewById(R.id.bar4);
        bar5 = (VerticalProgressBar) findViewById(R.id.bar5);
        bar6 = (VerticalProgressBar) findViewById(R.id.bar6);//疗效进度条
        bar7 = (VerticalProgressBar) findViewById(R.id.bar7);
        bar8 = (VerticalProgressBar) findViewById(R.id.bar8);
        bar9 = (VerticalProgressBar) findViewById(R.id.bar9);
        bar10 = (VerticalProgressBar) findViewById(R.id.bar10);
        iv_picture= (ImageView) findViewById(R.id.iv_picture);
        tv_xingji= (TextView) findViewById(R.id.tv_xingji);//星级评价
        tv_xingj_t=(TextView) findViewById(R.id.tv_xingj_t);//星级评价――热、荐
        tv_liaoxiao=(TextView) findViewById(R.id.tv_liaoxiao);//疗效
        tv_effect_manyi=(TextView) findViewById(R.id.tv_effect_manyi);//疗效满意度
        tv_taidu_manyi=(TextView) findViewById(R.id.tv_taidu_manyi);//态度满意度
        tv_doctor_name=(TextView) findViewById(R.id.tv_doctor_name);//姓名
        tv_doctor_year=(TextView) findViewById(R.id.tv_doctor_year);//年限
        tv_doctor_hospital =(TextView) findViewById(R.id.tv_doctor_hospital);//医院
        tv_doctor_room =(TextView) findViewById(R.id.tv_doctor_room);//诊室
        horizontiallistView = (HorizontialListView) findViewById(R.id.horizontiallistView);
        et_name = (EditText) findViewById(R.id.et_name);
        rb_man = (RadioButton) findViewById(R.id.rb_man);
        rb_woman = (RadioButton) findViewById(R.id.rb_woman);
        et_age = (EditText) findViewById(R.id.et_age);
        edt_content = (ClearEditText) findViewById(R.id.edt_content);
        // Routes touches on the description box to onTouch, which lets that box scroll inside the
        // scrolling page.
        edt_content.setOnTouchListener(this);
        tv_num = (TextView) findViewById(R.id.tv_num);//可输入总字数
        tv_pic_num = (TextView) findViewById(R.id.tv_pic_num);
        btn_commit = (TextView) findViewById(R.id.btn_commit);
        tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);
        tv_doctor_type= (TextView) findViewById(R.id.tv_doctor_type);
        btn_commit.setOnClickListener(this);
        customGridView1=(CustomGridView)findViewById(R.id.customGridView1);
        adapter=new ZiXunPicAdapter(PhoneOrderWriteActicity.this);
        // paths is the list the grid adapter shows. paths1 holds only camera photo paths, so they
        // can be added back each time paths is rebuilt from the gallery selection.
        paths=new ArrayList<String>();
        paths1=new ArrayList<String>();
        // The trailing "" entry is the add-picture cell. With no pictures paths has size 1, and
        // the grid's last position always means "add".
        paths.add("");
        adapter.setList(paths);
        customGridView1.setAdapter(adapter);
        // Removes from paths1 every camera path equal to the deleted item, duplicates included, so
        // a later rebuild of paths does not bring it back. It then hands paths to the adapter
        // again.
        adapter.setDeleteImg((position, item) -> {
            // 删除拍照得到的同一张图片
            Iterator<String> iterator = paths1.iterator();
            // An Iterator is used so entries can be removed during the loop without a
            // ConcurrentModificationException.
            while (iterator.hasNext()) {
                if (iterator.next().equals(item)) {
                    iterator.remove();
                }
            }

            adapter.setList(paths);

        });

        customGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                    long id) {
                // The last cell is the "" entry, so tapping it opens the bottom sheet and any
                // other cell previews that picture. The sheet's items, textView1 to textView3, are
                // handled in onClickEvent.
                if(position==parent.getAdapter().getCount()-1){
                    // Kept in a field because the onClickEvent branches for the sheet's items
                    // dismiss it after acting.
                    bottomDialog = DialogUtils.createBottomDialog(PhoneOrderWriteActicity.this,PhoneOrderWriteActicity.this);

                }else {

                    String url = (String) parent.getAdapter().getItem(position);
                    // A new popup is built on every tap with the tapped path and shown centred
                    // over the root layout.
                    popWinForImage = new PopWinForImage(PhoneOrderWriteActicity.this, url);
                    popWinForImage.setFocusable(true);//设置可点击
                    popWinForImage.showAtLocation((View) findViewById(R.id.activity_ohoneOrder_write), Gravity.CENTER, 0, 0);

                }
            }
        });

        // Only "1005" gets the doctor texts. Every other value, null included, gets the nurse
        // button text and notice.
        if("1005".equals(ordertype)){
            btn_commit.setText("立即接通医生");
            tv_shuoming.setText("1.医生是利用休息时间接听电话，门诊时间不接听电话\n"
                    + "2.平台工作时间为：7:00-23:00\n"
                    + "3.电话咨询不提供挂号，加号服务\n"
                    + "4.如需预约医生门诊，请按平台流程操作\n"
                    + "5.医生均为安和认证的正规医院大夫，保证医生本人接听\n"
                    + "6.未接通电话全额退款");
        }else{
            btn_commit.setText("立即接通护士");
            tv_shuoming.setText("1.护士是利用休息时间接听电话，门诊时间不接听电话\n"
                    + "2.平台工作时间为：7:00-23:00\n"
                    + "3.电话咨询不提供挂号，加号服务\n"
                    + "4.护士均为安和认证的正规医院护士，保证护士本人接听\n"
                    + "5.未接通电话全额退款");
        }
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the description box is handled; other views pass through untouched.
        if (v.getId() == R.id.edt_content) {
            // While the text can still scroll, the parent is told not to intercept, so a drag
            // moves the text and not the page. On ACTION_UP interception is allowed again, so page
            // scrolling works after the finger lifts.
            if (canVerticalScroll(edt_content)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // Returning false leaves the event unconsumed, so the EditText still does its own cursor
        // and scroll handling.
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     * @param editText  需要判断的EditText
     * @return  true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Only an exact zero returns early. Content shorter than the box gives a negative
        // difference, and at scrollY 0 the final test below is also false.
        if(scrollDifference == 0) {
            return false;
        }

        // Example: content 500 px and visible 300 px gives a difference of 200. At scrollY 0 the
        // second test is 0 < 199, which is true. At scrollY 199 the first test is true. Either way
        // the text can still move in some direction.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The specification list is fetched for either order type. The detail request runs only
        // for "1005" or "1006", so any other value leaves the profile header as laid out.
        getPhoneDoctorType();
        if("1005".equals(ordertype)){
            getDoctorDetail();
        }else if("1006".equals(ordertype)){
            getNurseDetail();
        }
    }


    /**
     * 电话下单护士个人详情页
     * */
    public void getNurseDetail() {

        // The result is shown only when code is "0" and result is present. Any other code shows
        // the server's message, and a null response or onError shows a generic server-error toast.
        // Every path dismisses the progress dialog.
        getNetWorkDate(RequestMaker.getInstance().getNurseDetail(nurseid),
                new HttpRequestAsyncTask.OnCompleteListener<NurseResponse>() {

                    @Override
                    public void onComplete(NurseResponse result, String msg) {
                        dismissProgressDialog();
                        if (result != null) {
                            if (result.code.equals("0")&&result.result!=null) {
                                showNurseDetail(result.result);
                            } else {
                                showToast(result.msg);
                            }
                        } else {
                            showToast("服务器异常");
                        }
                    }

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        showToast("服务器异常");
                    }

                });
    }

    private void showNurseDetail(NurseBean result) {
        // Overwrites the name from the intent. This value is later sent to the payment screen as
        // "doctorname".
        doctorName=result.nursename;
        showTitle(this, result.nursename+"医生工作室");
        tv_liaoxiao.setText("专业");//护士界面是专业
        if(result.head!=null){
            Glide.with(this).load(result.head).into(iv_picture);
        }
        tv_doctor_name.setText(result.nursename);
        // Years are grouped in steps of five by integer division. For example, 12 gives i = 2 and
        // "从业10年以上", 3 gives i = 0 and "从业5年内", and 50 or more is capped at "从业50年以上".
        if(StringUtil.isNotNull(result.workyear)){
            int i = Integer.parseInt(result.workyear) / 5;
            if (i > 0) {
                if(Integer.parseInt(result.workyear)>=5*i){
                    if(Integer.parseInt(result.workyear)>=50){
                        tv_doctor_year.setText("从业50年以上");
                    }else{
                        tv_doctor_year.setText("从业"+5*i+"年以上");
                    }
                }
            } else {
                tv_doctor_year.setText("从业5年内");
            }
        }else {
            tv_doctor_year.setText("");
        }
        if(result.prof!=null){
            tv_doctor_type.setText(SelectDoctorNameUtils.selectZhiWei(result.prof));
        }else{
            tv_doctor_type.setText("");
        }
        if(result.hospital!=null){
            tv_doctor_hospital.setText(result.hospital);
        }else{
            tv_doctor_hospital.setText("");
        }


        // Only the first three department entries are used. The second and third each put a space
        // in front of the text so far and then append the entry. For example, ["A","B"] becomes "
        // AB".
        String department  = "";
        for(int i=0;i<result.depts.size();i++){
            if(i==0){
                department += result.depts.get(i);
            }
            if(i==1){
                department = " " +department+result.depts.get(i);
            }
            if(i==2){
                department = " " +department+result.depts.get(i);
            }
        }
        tv_doctor_room.setText(department);


        // The percentage is cut to an int (87.6 gives 87) and spread over five bars. Each bar
        // covers 20 points and is scaled by 5 to a 0–100 range. Example: 73 fills bar1–bar3, bar4
        // gets (73-60)*5 = 65, and bar5 gets 0. Above 100 no branch runs and the bars keep their
        // layout values. Non-numeric text counts as 0.
        if (result.attitudetype != null) {
            attitudetype = result.attitudetype;
            try {
                attitudetype1 = (int) Double.parseDouble(attitudetype);
            } catch (NumberFormatException e) {
                attitudetype1 = 0;
            }
            tv_taidu_manyi.setText(attitudetype+"%");
            if(attitudetype1<=20){
                bar1.setProgress(attitudetype1*5);
                bar2.setProgress(0);
                bar3.setProgress(0);
                bar4.setProgress(0);
                bar5.setProgress(0);

            }else if(attitudetype1>20&&attitudetype1<=40){
                bar1.setProgress(100);
                bar2.setProgress((attitudetype1-20)*5);
                bar3.setProgress(0);
                bar4.setProgress(0);
                bar5.setProgress(0);

            }else if(attitudetype1>40&&attitudetype1<=60){
                bar1.setProgress(100);
                bar2.setProgress(100);
                bar3.setProgress((attitudetype1-40)*5);
                bar4.setProgress(0);
                bar5.setProgress(0);

            }else if(attitudetype1>60&&attitudetype1<=80){
                bar1.setProgress(100);
                bar2.setProgress(100);
                bar3.setProgress(100);
                bar4.setProgress((attitudetype1-60)*5);
                bar5.setProgress(0);

            }else if(attitudetype1>80&&attitudetype1<=100){
                bar1.setProgress(100);
                bar2.setProgress(100);
                bar3.setProgress(100);
                bar4.setProgress(100);
                bar5.setProgress((attitudetype1-80)*5);

            }
        }else{
            // When the server sends no attitude value, a fixed 99% is shown, and the bars match
            // it: four full and bar5 at (99-80)*5 = 95.
            tv_taidu_manyi.setText("99%");
            bar1.setProgress(100);
            bar2.setProgress(100);
            bar3.setProgress(100);
            bar4.setProgress(100);
            bar5.setProgress(95);
        }
        // Same five-bar mapping as the attitude block, applied to bar6–bar10. Example: 45 fills
        // bar6 and bar7, and bar8 gets (45-40)*5 = 25.
        if (result.medeffect != null) {
            medeffect = result.medeffect;
            try {
                medeffect1 = (int) Double.parseDouble(medeffect);
            } catch (NumberFormatException e) {
                medeffect1 = 0;
            }
            tv_effect_manyi.setText(medeffect+"%");

            if(medeffect1<=20){
                bar6.setProgress(medeffect1*5);
                bar7.setProgress(0);
                bar8.setProgress(0);
                bar9.setProgress(0);
                bar10.setProgress(0);

            }else if(medeffect1>20&&medeffect1<=40){
                bar6.setProgress(100);
                bar7.setProgress((medeffect1-20)*5);
                bar8.setProgress(0);
                bar9.setProgress(0);
                bar10.setProgress(0);

            }else if(medeffect1>40&&medeffect1<=60){
                bar6.setProgress(100);
                bar7.setProgress(100);
                bar8.setProgress((medeffect1-40)*5);
                bar9.setProgress(0);
                bar10.setProgress(0);

            }else if(medeffect1>60&&medeffect1<=80){
                bar6.setProgress(100);
                bar7.setProgress(100);
                bar8.setProgress(100);
                bar9.setProgress((medeffect1-60)*5);
                bar10.setProgress(0);

            }else if(medeffect1>80&&medeffect1<=100){
                bar6.setProgress(100);
                bar7.setProgress(100);
                bar8.setProgress(100);
                bar9.setProgress(100);
                bar10.setProgress((medeffect1-80)*5);

            }
        }else{
            // Fixed fallback of 98%, with bar10 at (98-80)*5 = 90 to match it.
            tv_effect_manyi.setText("98%");
            bar6.setProgress(100);
            bar7.setProgress(100);
            bar8.setProgress(100);
            bar9.setProgress(100);
            bar10.setProgress(90);
        }



        // An average from 4.6 to 5.0 shows the "荐" tag and 4.1 to 4.5 shows "热". Values between
        // the ranges (such as 4.55), below 4.1 or above 5.0 hide the tag.
        tv_xingji.setText(result.average+"");
        if(result.average>=4.6&&result.average<=5.0){
            tv_xingj_t.setVisibility(View.VISIBLE);
            tv_xingj_t.setText("荐");
        }else if(result.average>=4.1&&result.average<=4.5){
            tv_xingj_t.setVisibility(View.VISIBLE);
            tv_xingj_t.setText("热");
        }else{
            tv_xingj_t.setVisibility(View.GONE);
        }

    }





    /**
     * 电话下单医生个人详情页
     * */
    public void getDoctorDetail() {

        // Location is read from stored preferences and sent with the request. When nobody is
        // logged in, a fixed customer id string is sent instead of the user's id. The last
        // argument is always an empty string.
        String	longitude = sharedp.getLongitude();
        String	latitude = sharedp.getLatitude();
        String customerId=null;
        if(softApplication.getUserInfo()==null){
            customerId="1111";
        }else{
            customerId = softApplication.getUserInfo().customerid;
        }
        getNetWorkDate(RequestMaker.getInstance().getDoctorDetail(doctorid,customerId,longitude,latitude,""),
                new HttpRequestAsyncTask.OnCompleteListener<DoctorDetailResponse>() {

                    @Override
                    public void onComplete(DoctorDetailResponse result, String msg) {
                        dismissProgressDialog();
                        if (result != null) {
                            if (result.code.equals("0")&&result.result!=null) {
                                showDoctorDetail(result.result);
                            } else {
                                showToast(result.msg);
                            }
                        } else {
                            showToast("服务器异常");
                        }
                    }

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        showToast("服务器异常");
                    }

                });
    }

    /**
     * 展示电话下单静态数据
     * */
    protected void showDoctorDetail(DoctorDetailBean result) {
        // Stored for the payment screen, the same as in showNurseDetail.
        doctorName=result.name;
        tv_liaoxiao.setText("疗效");
        if(result.head!=null){
            Glide.with(this).load(result.head).into(iv_picture);
        }

        tv_doctor_name.setText(result.name);

        // Same five-year grouping as the nurse view, read from workdate.
        if(StringUtil.isNotNull(result.workdate)){
            int i = Integer.parseInt(result.workdate) / 5;
            if (i > 0) {
                if(Integer.parseInt(result.workdate)>=5*i){
                    if(Integer.parseInt(result.workdate)>=50){
                        tv_doctor_year.setText("从业50年以上");
                    }else{
                        tv_doctor_year.setText("从业"+5*i+"年以上");
                    }
                }
            } else {
                tv_doctor_year.setText("从业5年内");
            }
        }else {
            tv_doctor_year.setText("");
        }
        if(result.hospital!=null){
            tv_doctor_hospital.setText(result.hospital);
        }else{
            tv_doctor_hospital.setText("");
        }

        String department  = "";
        for(int i=0;i<result.depts.size();i++){
            if(i==0){
                department += result.depts.get(i);
            }
            if(i==1){
                department = " " +department+result.depts.get(i);
            }
            if(i==2){
                department = " " +department+result.depts.get(i);
            }
        }
        tv_doctor_room.setText(department);



        // Same bar mapping as the nurse view. The defaults here are the other way round: attitude
        // falls back to 98% (bar5 at 90) and effect to 99% (bar10 at 95).
        if (result.attitudetype != null) {
            attitudetype = result.attitudetype;
            try {
                attitudetype1 = (int) Double.parseDouble(attitudetype);
            } catch (NumberFormatException e) {
                attitudetype1 = 0;
            }
            tv_taidu_manyi.setText(attitudetype+"%");
            if(attitudetype1<=20){
                bar1.setProgress(attitudetype1*5);
                bar2.setProgress(0);
                bar3.setProgress(0);
                bar4.setProgress(0);
                bar5.setProgress(0);

            }else if(attitudetype1>20&&attitudetype1<=40){
                bar1.setProgress(100);
                bar2.setProgress((attitudetype1-20)*5);
                bar3.setProgress(0);
                bar4.setProgress(0);
                bar5.setProgress(0);

            }else if(attitudetype1>40&&attitudetype1<=60){
                bar1.setProgress(100);
                bar2.setProgress(100);
                bar3.setProgress((attitudetype1-40)*5);
                bar4.setProgress(0);
                bar5.setProgress(0);

            }else if(attitudetype1>60&&attitudetype1<=80){
                bar1.setProgress(100);
                bar2.setProgress(100);
                bar3.setProgress(100);
                bar4.setProgress((attitudetype1-60)*5);
                bar5.setProgress(0);

            }else if(attitudetype1>80&&attitudetype1<=100){
                bar1.setProgress(100);
                bar2.setProgress(100);
                bar3.setProgress(100);
                bar4.setProgress(100);
                bar5.setProgress((attitudetype1-80)*5);

            }
        }else{
            tv_taidu_manyi.setText("98%");
            bar1.setProgress(100);
            bar2.setProgress(100);
            bar3.setProgress(100);
            bar4.setProgress(100);
            bar5.setProgress(90);
        }


        if (result.medeffect != null) {

            medeffect = result.medeffect;
            try {
                medeffect1= (int) Double.parseDouble(medeffect);
            } catch (NumberFormatException e) {
                medeffect1 = 0;
            }
            tv_effect_manyi.setText(medeffect+"%");
            if(medeffect1<=20){
                bar6.setProgress(medeffect1*5);
                bar7.setProgress(0);
                bar8.setProgress(0);
                bar9.setProgress(0);
                bar10.setProgress(0);

            }else if(medeffect1>20&&medeffect1<=40){
                bar6.setProgress(100);
                bar7.setProgress((medeffect1-20)*5);
                bar8.setProgress(0);
                bar9.setProgress(0);
                bar10.setProgress(0);

            }else if(medeffect1>40&&medeffect1<=60){
                bar6.setProgress(100);
                bar7.setProgress(100);
                bar8.setProgress((medeffect1-40)*5);
                bar9.setProgress(0);
                bar10.setProgress(0);

            }else if(medeffect1>60&&medeffect1<=80){
                bar6.setProgress(100);
                bar7.setProgress(100);
                bar8.setProgress(100);
                bar9.setProgress((medeffect1-60)*5);
                bar10.setProgress(0);

            }else if(medeffect1>80&&medeffect1<=100){
                bar6.setProgress(100);
                bar7.setProgress(100);
                bar8.setProgress(100);
                bar9.setProgress(100);
                bar10.setProgress((medeffect1-80)*5);

            }

        }else{
            tv_effect_manyi.setText("99%");
            bar6.setProgress(100);
            bar7.setProgress(100);
            bar8.setProgress(100);
            bar9.setProgress(100);
            bar10.setProgress(95);

        }
        // The title code is turned into display text by SelectDoctorNameUtils.selectZhiWei. A null
        // value clears the field.
        if(result.prof!=null){
            tv_doctor_type.setText(SelectDoctorNameUtils.selectZhiWei(result.prof));
        }else{
            tv_doctor_type.setText("");
        }

        tv_xingji.setText(result.average+"");
        if(result.average>=4.6&&result.average<=5.0){
            tv_xingj_t.setVisibility(View.VISIBLE);
            tv_xingj_t.setText("荐");
        }else if(result.average>=4.1&&result.average<=4.5){
            tv_xingj_t.setVisibility(View.VISIBLE);
            tv_xingj_t.setText("热");
        }else{
            tv_xingj_t.setVisibility(View.GONE);
        }

    }

    private void getPhoneDoctorType() {

        // Same account choice as on commit: the doctor's account for "1005", otherwise the
        // nurse's.
        String accountId = "";
        if("1005".equals(ordertype)){
            accountId = doctorAccountid;
        }else{
            accountId = nurseAccountid;
        }

        getNetWorkDate(RequestMaker.getInstance().getDcotorType(accountId),
                new HttpRequestAsyncTask.OnCompleteListener<GetPhoneDoctorTypeResponse>() {

                    @Override
                    public void onComplete(GetPhoneDoctorTypeResponse result, String msg) {
                        dismissProgressDialog();
                        if (result != null) {
                            // On code "0" a new adapter is made. When the list has entries, the
                            // first is marked selected, so the commit loop finds a chosen
                            // specification without a tap. A null or empty list leaves the
                            // horizontal list without an adapter and keeps the old list field.
                            if (result.code.equals("0")) {
                                serviceListviewAdapter = new PhoneDoctorTypeListviewAdapter(PhoneOrderWriteActicity.this);
                                if(result.list!=null&&result.list.size()!=0){
                                    result.list.get(0).state = true;
                                    list = result.list;
                                    serviceListviewAdapter.setList(result.list);
                                    horizontiallistView.setAdapter(serviceListviewAdapter);
                                }
                            } else {
                                showToast(result.msg);
                            }
                        } else {
                            showToast("服务器异常");
                        }
                    }

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        showToast("服务器异常");
                    }
                });
    }

    @Override
    public void onClickEvent(View v) {//订单信息的提交
        switch (v.getId()) {

            case R.id.btn_commit:
                // Name and age are trimmed but not checked for emptiness. sexCode is "1" for
                // woman, "0" for man, and stays null if neither button is checked.
                String name = et_name.getText().toString().trim();
                String age = et_age.getText().toString().trim();
                boolean man = rb_man.isChecked();
                String sexCode = null;
                if (rb_woman.isChecked()) {
                    sexCode = "1";
                } else if (man) {
                    sexCode = "0";
                }
                String code = null;
                String price = null;
                // Takes the last entry whose state is true as the chosen specification. If none is
                // selected, or no list came back, code and price stay null.
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (list.get(i).state) {
                        code = list.get(i).specificationtype;
                        price = "" + list.get(i).price;
                    }
                }

                // The length limit is checked on the trimmed text, while the untrimmed text is
                // what gets sent to uploadPictureInfoData below.
                String s = edt_content.getText().toString().trim();
                if (s == null) {
                    s = "";
                }
                if (s.length() > 100) {
                    showToast("最多可以描述100个字");
                    return;
                }

                // The login check comes after form validation. Without a user the login screen
                // opens and the click listener stays attached, so the user can commit again on
                // return.
                if (softApplication.getUserInfo() == null) {
                    startActivity(new Intent(PhoneOrderWriteActicity.this, WeiXinLoginActivity.class));
                    return;
                }
                String userId = softApplication.getUserInfo().accountid;
                String accountId = "";
                if("1005".equals(ordertype)){
                    accountId = doctorAccountid;
                }else{
                    accountId = nurseAccountid;
                }


                // The listener is detached so repeat taps cannot start a second upload. The
                // success, failure and exception paths in uploadPictureInfoData each attach it
                // again.
                btn_commit.setOnClickListener(null);
                uploadPictureInfoData(ordertype, userId,accountId, price, code, name, sexCode, age, edt_content.getText().toString(),paths);

                break;
            case R.id.textView1:

                // The gallery picker's limit is set through a static field before the picker
                // starts: 9 minus the camera photos already taken. For example, 2 camera photos
                // leave room for 7.
                ChoosePicActivity.most_pic=9-paths1.size();
                TurnToActivityUtils.turnToActivtyForResult(PhoneOrderWriteActicity.this,
                        ChoosePicActivity.class,
                        CHOOSE_PIC_REQUEST_CODE);
                bottomDialog.dismiss();
                break;
            case R.id.textView2:

                // Size 10 means 9 pictures plus the trailing "" cell.
                if(paths.size()==10){
                    showToast("最多上传9张图片");
                    return;
                }
                if (SDcardUtil.isHasSdcard()) {
                    try {
                        // The returned file is kept so onActivityResult can read its path when the
                        // CHOOSE_PIC_CAMERA result arrives. Any exception from the launch is
                        // reported as a missing camera app.
                        mCurrentPhotoFile = TurnToActivityUtils.turnToCamera(PhoneOrderWriteActicity.this,
                                mFileName, CHOOSE_PIC_CAMERA);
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
        }
    }
    /**
     * Replaces the specification list that commit scans, so the caller's entries and their state
     * flags decide the chosen code and price.
     */
    public void PhoneType(List<GetPhoneDoctorTypeBean> list) {
        this.list = list;
    }

    /**
     * 上传图片
     * */
    public void uploadPictureInfoData(final String ordertype, String patientPushId,
                                      String pushId, String price, String specificationtype,
                                      String patientname, String sexcode, String age,
                                      String diseasediscreption, final List<String> paths) {
        // The dialog is shown on the calling thread, before the worker thread starts.
        showProgressDialog("正在上传资料");

        // The request is built on the calling thread from the form values. The worker thread only
        // prepares the pictures and sends them.
        final Request request = RequestMaker.getInstance().getDoctorPictureInfoRequest(ordertype, patientPushId, pushId, price, specificationtype, patientname, sexcode, age, diseasediscreption);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<InputStream> listInputStream = null;
                    // A size above 1 means at least one real picture, and the loop stops at size-1
                    // to skip the "" cell. With no pictures listInputStream stays null and is
                    // passed to FormFile as null.
                    if(paths!=null&&paths.size()>1){
                        listInputStream = new ArrayList<InputStream>();
                        for(int i=0;i<paths.size()-1;i++){
                            // Each picture goes through ImageUtil.parseBitmapToSD with
                            // uploadPicWhith, and the stream opened is for the path it returns,
                            // not the original file.
                            String bitmapUrl = ImageUtil.parseBitmapToSD(paths.get(i),uploadPicWhith);
                            InputStream is = new FileInputStream(bitmapUrl);
                            listInputStream.add(is);
                        }

                    }
                    // All picture streams travel under the single form field name "files".
                    FormFile formFile = new FormFile("files", listInputStream, "");
                    UpLoadImageHelper.getInstance(PhoneOrderWriteActicity.this).
                            upLoadingImageArray(request, formFile,
                                    new UpLoadImageHelper.OnUploadImageArrayCompleteListener() {
                                        @Override
                                        public void onUploadImageArraySuccess(PublishResponse response) {
                                            // Every outcome dismisses the dialog and attaches the
                                            // commit listener again. On code "0" the payment
                                            // screen opens with the new orderid, trantype "4", the
                                            // order type and the stored name.
                                            dismissProgressDialog();
                                            btn_commit.setOnClickListener(PhoneOrderWriteActicity.this);

                                            if ("0".equals(response.code)) {
                                                Intent intent = new Intent(PhoneOrderWriteActicity.this, OasisMedicalPayActivity.class);
                                                intent.putExtra("orderid", response.orderid);
                                                intent.putExtra("trantype", "4");
                                                intent.putExtra("ordertype", ordertype);
                                                intent.putExtra("doctorname", doctorName);
                                                startActivity(intent);
                                            } else {
                                                showToast(response.msg);
                                            }

                                        }

                                        @Override
                                        public void onUploadImageArrayFailed() {
                                            dismissProgressDialog();
                                            btn_commit.setOnClickListener(PhoneOrderWriteActicity.this);
                                            showToast("服务器异常");

                                        }
                                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions from picture preparation or the upload call are raised on the
                    // worker thread. Views may only be touched on the main thread, so the cleanup
                    // and toast are posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            btn_commit.setOnClickListener(PhoneOrderWriteActicity.this);
                            showToast("服务器异常");
                        }
                    });
                }
            }
        });
        thread.start();

    }


    /**
     * Reads the default display's metrics into a new DisplayMetrics and returns the width in
     * pixels.
     */
    public int getScreenWidth(Activity activity){
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return  metrics.widthPixels;//宽度
    }
    /**
     * Popup that previews one picture, loaded by path or URL with Glide. Tapping the picture
     * closes it.
     */
    class PopWinForImage extends PopupWindow{

        private Context context;
        private ImageView imageViewForPopWin;
        private String urlForImage;
        private View popView;

        public PopWinForImage(Activity mContext, String urlForImage) {

            // Inflated with no parent, so the size comes from the WRAP_CONTENT values set in
            // initPopData and not from the layout file's root.
            popView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwin_phoneorder_write, null);
            this.context=mContext;
            this.urlForImage=urlForImage;
            // initPopView must run first, because initPopData loads the image into the view that
            // initPopView finds.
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
            // A solid colour from resources fills the popup behind the picture.
            ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
            this.setBackgroundDrawable(dw);
            Glide.with(PhoneOrderWriteActicity.this).load(urlForImage).into(imageViewForPopWin);
            imageViewForPopWin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PopWinForImage.this.dismiss();
                }
            });

        }
    }

    //------------------ 上传图片----------------------------------

    Dialog bottomDialog;
    //采用相机时，相片存储的路径
    private static File mCurrentPhotoFile;
    private String mFileName;



    /**
     * The two request codes let onActivityResult tell a camera photo from a gallery selection.
     */
    private static final int CHOOSE_PIC_CAMERA = 4014;
    public static final int CHOOSE_PIC_REQUEST_CODE = 301;

    /**
     * Each rebuild keeps the order gallery pictures, then camera photos, then "". Adapter position
     * and the "/9" counter both depend on this order.
     */
    List<String> paths;
    List<String> paths1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled picker or camera leaves both lists unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode ==CHOOSE_PIC_REQUEST_CODE) {
                // paths is rebuilt from scratch, not added to. Example: 3 gallery pictures and 1
                // camera photo give size 5 and the counter "4/9".
                paths.clear();
                paths.addAll(MyAdapter.mSelectedImage);
                paths.addAll(paths1);
                paths.add("");
                tv_pic_num.setText((paths.size()-1)+"/9");
                adapter.notifyDataSetChanged();
            }
            if (requestCode == CHOOSE_PIC_CAMERA) {
                // The new photo's path goes into paths1 first, so it also survives later gallery
                // rebuilds. paths is then rebuilt in the same order as for the gallery result.
                if (mCurrentPhotoFile != null) {
                    String s = mCurrentPhotoFile.getPath();
                    paths1.add(s);
                    paths.clear();
                    paths.addAll(MyAdapter.mSelectedImage);
                    paths.addAll(paths1);
                    paths.add("");
                    tv_pic_num.setText((paths.size()-1)+"/9");
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("未找到该图片");
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MyAdapter.mSelectedImage is static, so it is cleared here; otherwise the next order
        // screen would start with this screen's gallery selection.
        MyAdapter.mSelectedImage.clear();
        paths1.clear();
        paths.clear();
    }
    @Override
    public String ActivityTAG() {
        // Returns no tag for this screen.
        return null;
    }
}
