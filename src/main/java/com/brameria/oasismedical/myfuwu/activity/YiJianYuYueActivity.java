/*
 * Runs a one-tap booking screen: it reads a staff type from the launching intent, shows a month
 * calendar unless that type is 1006, and requires a logged-in user. With a user it fetches the
 * member detail to fill the name and phone hints, then, when the calendar is shown, fetches the
 * server date to mark which days can be booked. The month arrows, and taps on cells outside the
 * shown month, rebuild the calendar adapter for a shifted month offset and reuse the bookable-date
 * list. The confirm button checks the name, the phone and, with a calendar, the chosen date before
 * booking starts.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.pridatec.oasismedical.widget.CustomGridView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.CalendarViewByDayAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.response.ChengYuanDetailBeanResponse;
import com.brameria.oasismedical.myfuwu.response.ServiceTimeReponse;
import com.brameria.oasismedical.myzhanghao.activity.GeRenXinXiGuanLiActivity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.request.BaseNormalRequest;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 一键预约界面
 */
public class YiJianYuYueActivity extends BaseActivity {

    /**
     * Member detail response, stored only when it carries a bean; cheack reads it to fill an empty
     * name.
     */
    private ChengYuanDetailBeanResponse cdb;

    /**
     * Name and phone inputs; their hints show the member name and the user's mobile, and an empty
     * field falls back to those values when checked.
     */
    private android.widget.EditText edt_yyr;
    private android.widget.EditText edt_wddh;

    private static final int ADD_MEMBER_REQUEST_CODE = 101;
    private static final int CHANGE_MEMBER_REQUEST_CODE = 102;
    //跳转到预约页面
    public static final int yuyue_requestCode = 103;

    //当前年月日
    private int year_c = 0;
    /**
     * Device date parts set in initView; every adapter is built from them plus jumpMonth, so the
     * month offset is always counted from today's month.
     */
    private int month_c = 0;
    private int day_c = 0;

    private UserInfo userInfo;


    //日历组件
    private LinearLayout ll_rl;
    private TextView mDayMessage;

    private ImageView mPreMonthImg;
    private ImageView mNextMonthImg;

    private CustomGridView gridView1;
    private CalendarViewByDayAdapter clAdapter;

    /**
     * Each previous or next step changes this by one and builds a new adapter for it; jumpYear is
     * passed to each adapter and is not changed anywhere in this class.
     */
    private static int jumpMonth = 0;      //每次滑动，增加或减去一个月,默认为0（即显示当前月）
    private static int jumpYear = 0;       //滑动跨越一年，则增加或者减去一年,默认为0(即当前年)

    private String currentDate = "";
    /**
     * Set only from a tapped cell the adapter marked bookable; cheack requires it when the
     * calendar is shown.
     */
    private String bookdate = null;
    private String name = null;
    private String mobile = null;

    /**
     * Default type, replaced by the intent's stafftype extra when one is present.
     */
    private String stafftype = "1005";//1005  1006
    private String preordertype = "1106";
    //当前时间，获取到服务器时间后更新
    private long nowTime = new Date().getTime();
    private boolean isdoctor = true;//是否为医生，stafftype 为 1006 时为否
    List<YiShengRiChengBean> riChengBeans;

    //可预约日期
    List<String> okDate = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_yijianyuyue);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // A stafftype of 1006 hides the calendar and skips the server-time request; any other
        // value keeps isdoctor true.
        if (getIntent().hasExtra("stafftype")) {
            stafftype = getIntent().getExtras().getString("stafftype");
            if (stafftype.equals("1006")) {
                isdoctor = false;
            }
        }
    }

    @Override
    public void initView() {
        setTitle("一键预约");
        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setVisibility(View.VISIBLE);
        btnOk.setOnClickListener(this);
        Date date = new Date();
        // The pattern has no zero padding, so splitting on '-' gives year, month and day strings
        // that parse directly into the three integer fields.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date);
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);

        edt_yyr = (EditText) findViewById(R.id.edt_yyr);
        edt_wddh = (EditText) findViewById(R.id.edt_wddh);
        ll_rl = (LinearLayout) findViewById(R.id.ll_rl);//日历控件
        mDayMessage = (TextView) findViewById(R.id.day_message);
        mPreMonthImg = (ImageView) findViewById(R.id.left_img);
        mNextMonthImg = (ImageView) findViewById(R.id.right_img);
        gridView1 = (CustomGridView) findViewById(R.id.gridView1);

        if (isdoctor) {
            mPreMonthImg.setOnClickListener(this);
            mNextMonthImg.setOnClickListener(this);
            // Starts with an empty bookable list, so no day can be selected until getServerTime
            // fills okDate.
            clAdapter = new CalendarViewByDayAdapter(this, this.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, nowTime);
            clAdapter.setOkYuYueDate(new ArrayList<String>());
            gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    String getselectday = clAdapter.getDateByClickItem(position).split("\\.")[0];
                    // 这一天的阳历
                    int showYear = clAdapter.getShowYear();
                    int showMonth = clAdapter.getShowMonth();

                    int startPosition = clAdapter.getStartPositon();
                    int endPosition = clAdapter.getEndPosition();
                    // Cells from start to end position belong to the shown month; earlier cells
                    // are trailing days of the previous month and later cells leading days of the
                    // next, so tapping them pages the calendar instead of selecting a date.
                    if ((position >= startPosition) && (position <= endPosition)) {
                        // The adapter stores in this tag whether the day is bookable; only then is
                        // the date kept and the cell highlighted through the adapter's choice
                        // position.
                        boolean flag = (boolean) view.getTag(R.id.tag_first);
                        if (flag) {
                            bookdate = clAdapter.getDateByClickItem(position);
                            clAdapter.setHaschoose(true);
                            clAdapter.setChoosePos(position);
                            clAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(YiJianYuYueActivity.this, "该日期不能预约！", Toast.LENGTH_LONG).show();
                        }

                    } else if (position < startPosition) {
                        getPreviousMonth();
                    } else if (position > endPosition) {
                        getNextMonth();
                    }

                }
            });
            gridView1.setAdapter(clAdapter);
            addTextToTopTextView(mDayMessage);
        } else {
            // Without a calendar no date is needed, and cheack skips the date check.
            ll_rl.setVisibility(View.GONE);
        }

    }

    /**
     * 取到就诊人信息--默认显示当前登录用户
     */
    @Override
    public void dealLogicAfterInitView() {
        // With no user the login screen opens with request code 10001; onActivityResult closes
        // this screen if the user is still missing after login returns.
        if (SoftApplication.softApplication.getUserInfo() == null) {
            showToast("您还没有登录！");
            startActivityForResult(new Intent(this, LoginActivity2.class), 10001);
        } else {// 有登入信息
            userInfo = SoftApplication.softApplication.getUserInfo();
            getBeanDetail(new BaseNormalRequest(softApplication.getUserInfo().customerid));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a new adapter for the new offset and gives it okDate, so bookable marks carry across
     * months, then refreshes the header from that adapter.
     */
    private void getPreviousMonth() {
        jumpMonth--;

        clAdapter = new CalendarViewByDayAdapter(this, this.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, nowTime);
        clAdapter.setOkYuYueDate(okDate);
        gridView1.setAdapter(clAdapter);
        addTextToTopTextView(mDayMessage);
    }

    private void getNextMonth() {
        jumpMonth++;

        clAdapter = new CalendarViewByDayAdapter(this, this.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, nowTime);
        clAdapter.setOkYuYueDate(okDate);
        gridView1.setAdapter(clAdapter);
        addTextToTopTextView(mDayMessage);
    }

    /**
     * 设置头部显示年月
     */
    private void addTextToTopTextView(TextView view) {
        // The header text is the adapter's shown year, then 年, then its month, then 月, so this
        // must run after clAdapter holds the adapter for the current month.
        final StringBuffer textDate = new StringBuffer();
        textDate.append(clAdapter.getShowYear()).append("年").append(clAdapter.getShowMonth()).append("月");
        view.setText(textDate);
    }

    /**
     * 获得成员详情
     */
    public void getBeanDetail(BaseRequest request) {
        showProgressDialog("正在获取详情");
        getNetWorkDate(RequestMaker.getInstance().getChengYuanDetailRequest(request),
                new OnNetWorkComplete<ChengYuanDetailBeanResponse>() {

                    @Override
                    public void onComplete(ChengYuanDetailBeanResponse reponse) {
                        // The name hint is set only when the response has a bean, but the phone
                        // hint always comes from the logged-in user. The server time is requested
                        // only after this detail returns, so the calendar has no bookable days
                        // until both calls complete.
                        if (reponse.bean != null) {
                            cdb = reponse;
                            edt_yyr.setHint(reponse.bean.name);
                        }
                        edt_wddh.setHint(SoftApplication.softApplication.getUserInfo().mobile);
                        if (isdoctor) {
                            getServerTime();
                        }
                    }

                    @Override
                    public void onNetError(String error) {
                    }
                });

    }

    /**
     * 获取服务器时间
     */
    public void getServerTime() {
        getNetWorkDate(RequestMaker.getInstance().getServerTime(),
                new OnNetWorkComplete<ServiceTimeReponse>() {

                    @Override
                    public void onComplete(ServiceTimeReponse reponse) {
                        if (reponse != null && reponse.resultdata != null) {
                            SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");  //此格式只返回日期
                            long time = 0;
                            try {
                                //返回long类型
                                time = dateformat1.parse(reponse.resultdata.split(" ")[0]).getTime();
                                nowTime = time;
                                clAdapter.setNowTime(nowTime);
                            } catch (Exception e) {
                            }
                            if (time == 0) return;
                            //可预约日期为服务器日期后第 3 到第 15 天
                            for (int i = 3; i < 16; i++) {
                                // Adds i whole days in milliseconds; with i from 3 to 15 this
                                // gives 13 yyyy-MM-dd strings. The largest step, 15 × 86,400,000 =
                                // 1,296,000,000, still fits in int arithmetic.
                                String dateString = dateformat1.format(new Date(time + (i * 24 * 60 * 60 * 1000)));
                                okDate.add(dateString);
                            }
                            // Passes the filled list to the current adapter and redraws it so the
                            // new bookable days show.
                            clAdapter.setOkYuYueDate(okDate);
                            clAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onNetError(String error) {
                    }
                });
    }

    /**
     * 一键预约
     */
    public void aKeyBooked() {
        // Reached only from cheack after every input check has passed.
        showProgressDialog();
    }


    @Override
    public void onClickEvent(View v) {

        switch (v.getId()) {

            case R.id.btn_ok:// 预约
                // Validates the inputs and starts the booking only if every check passes.
                cheack();
                break;
            case R.id.left_img:
                getPreviousMonth();
                break;
            case R.id.right_img:
                getNextMonth();
                break;
            case R.id.img_bianji_ziji:
                // Editing one's own info needs a login; with a user, a member bean holding only
                // the customer id and name opens the personal info screen.
                UserInfo loginInfo = SoftApplication.softApplication.getUserInfo();
                if (loginInfo == null) {
                    showToast("请先登录！");
                    TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity2.class, 10001);
                    return;
                }
                // 点击编辑自己信息
                ChengYuanMemberBean bean = new ChengYuanMemberBean();
                bean.customerid = loginInfo.customerid;
                bean.name = loginInfo.name;
                TurnToActivityUtils.turnToDetailActivty(this, bean, GeRenXinXiGuanLiActivity.class);
            default:
                break;
        }
    }

    /**
     * 检查有效性
     */
    private void cheack() {
        // Typed values take priority. An empty name falls back to the fetched member name, and an
        // empty phone falls back to the user's mobile. Whichever phone value results must pass the
        // mobile number check.
        name = edt_yyr.getText().toString();
        mobile = edt_wddh.getText().toString();
        if (StringUtil.isNullOrEmpty(name)) {
            if (SoftApplication.softApplication.getUserInfo() == null || cdb == null || cdb.bean == null) {
                showToast("请填写姓名");
                return;
            }
            name = cdb.bean.name;
        }

        if (StringUtil.isNullOrEmpty(mobile)) {
            if (SoftApplication.softApplication.getUserInfo() == null) {
                showToast("请填写电话");
                return;
            }
            mobile = SoftApplication.softApplication.getUserInfo().mobile;
        }
        boolean isM = VerifyCheck.isMobilePhoneVerify(mobile);
        if (!isM) {
            showToast("请填写正确的电话号码");
            return;
        }
        // A date is required only when the calendar is shown.
        if (isdoctor && StringUtil.isNullOrEmpty(bookdate)) {
            showToast("请选择日期");
            return;
        }
        aKeyBooked();
    }


    @Override
    public String ActivityTAG() {
        return this.getResources().getString(R.string.yuyueyisheng);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request code is handled; results for any other request code are ignored.
        if (10001 == requestCode) {
            // 登录
            if (SoftApplication.softApplication.getUserInfo() == null) {
                finish();
            } else {// 有登入信息
                userInfo = SoftApplication.softApplication.getUserInfo();
                // After a successful login, loads the member detail the same way
                // dealLogicAfterInitView does, which then requests the server time when the
                // calendar is shown.
                getBeanDetail(new BaseNormalRequest(softApplication.getUserInfo().customerid));
            }
        }

    }
}
