/*
 * Shows a patient's health readings over time as a line chart, with a reference-range legend and a
 * share button. The integer flag from the launching intent picks the measure: 1 weight, 2 blood
 * pressure, 3 blood sugar, 4 temperature. checkFlag fills the legend and unit, then
 * getChartLineData requests the series for that flag. makeLineData turns the response lists into
 * one or two point series with a date-labelled X axis, and setChartStyle hands the result to the
 * chart view. An error, a failed request or an empty date list hides the chart and shows the empty
 * view instead.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.response.ChartLineDataResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Chart的最简单的使用
 *
 */
public class MyHealthChatLineActivity extends BaseActivity {

    private LineChartView lineChart;
    /**
     * Chart data last built by makeLineData; it stays null until a response with at least one date
     * arrives.
     */
    private LineChartData mLineData;
    /**
     * Legend rows filled by checkFlag; rows a measure does not use are hidden there.
     */
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private TextView tv_7;
    /**
     * Extra legend block, hidden for weight, blood sugar and temperature but left visible for
     * blood pressure.
     */
    private LinearLayout ll_8;
    /**
     * Measure selector from the intent, -1 when absent; read by both checkFlag and makeLineData,
     * so it must keep the intent value.
     */
    private int flag;
    /**
     * Unit text for the current measure, set by checkFlag alongside the legend.
     */
    private String unit;
    private String accountid;
    private String patientid;
    /**
     * Shown in place of the chart by showEmptyViewChat.
     */
    private LinearLayout ll_empty_view;
    private TextView tv_emputy_view;
    private ImageView iv_right;
    private UMengShareHelper uMengShareHelper;
    private static String SHAREIMAGEURL = "http://share.example:8080/mars/upload/coupon/Icon-120.png";
    private UMSocialService mController;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_health_chat_line);
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // With no "flag" extra the value is -1, which matches no case in checkFlag, so no title is
        // set and no request is sent.
        flag = getIntent().getIntExtra("flag", -1);
        patientid = getIntent().getStringExtra("patientid");
        // The ids must be set here, before initView, because initView calls checkFlag, which sends
        // the request that uses them.
        accountid = softApplication.getUserInfo().accountid;
        uMengShareHelper = new UMengShareHelper(this);
        mController = uMengShareHelper.configPlatforms();
        SocializeConstants.SHOW_ERROR_CODE = true;
    }

    @Override
    public void initView() {
        lineChart = (LineChartView) findViewById(R.id.chart);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        tv_6 = (TextView) findViewById(R.id.tv_6);
        tv_7 = (TextView) findViewById(R.id.tv_7);
        ll_8 = (LinearLayout) findViewById(R.id.ll_8);
        ll_empty_view = (LinearLayout) findViewById(R.id.ll_empty_view);
        tv_emputy_view = (TextView) findViewById(R.id.tv_emputy_view);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);
        // The right-hand title image becomes the share button; its clicks reach onClickEvent
        // because the activity is the listener.
        iv_right.setOnClickListener(this);
        iv_right.setImageResource(R.drawable.share);
        checkFlag(flag);
    }


    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_right://分享
            shareMethod();

                break;
        }
    }


    /**
     * 调起自定义分享界面
     */
    private void shareMethod() {
        // The platform order of the share panel is set again on every click, just before the panel
        // opens.
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
        mController.openShare(MyHealthChatLineActivity.this, false);

        uMengShareHelper.setShareContent("我正在使用晨光健康，管理健康档案。", SHAREIMAGEURL, "下载晨光健康，体验更多贴心服务！", null);
    }

    /**
     * 根据传入的标示显示页面内容
     */
    private void checkFlag(int flag) {
        // Each case sets title, legend text and unit first, hides unused legend rows, then starts
        // the data request.
        switch (flag) {
            case 1://体重统计
                setTitle("体重统计");
                tv_1.setText("BMI参考标准：");
                tv_2.setText("过轻：低于18.5");
                tv_3.setText("正常：18.5——24.99");
                tv_4.setText("过重：25——28");
                tv_5.setText("肥胖：28——32");
                tv_6.setText("非常肥胖：高于32");
                tv_7.setText("单位：kg");
                unit = "kg";
                ll_8.setVisibility(View.GONE);
                //请求折线图数据
                getChartLineData(patientid, flag);
                break;
            case 2://血压
                setTitle("血压");
                tv_1.setText("正常范围：");
                tv_2.setText("收缩压：90——140 mmHg");
                tv_3.setText("舒张压：60——90  mmHg");
                tv_7.setText("单位：mmHg");
                unit = "mmHg";
                // Blood pressure uses three legend rows; tv_4 to tv_6 are hidden.
                tv_4.setVisibility(View.GONE);
                tv_5.setVisibility(View.GONE);
                tv_6.setVisibility(View.GONE);
                //请求折线图数据
                getChartLineData(patientid, flag);
                break;
            case 3://血糖
                setTitle("血糖");
                tv_1.setText("正常范围：");
                tv_2.setText("空腹后：3.9——6.1mmol/L");
                tv_3.setText("空腹1h：4.4——11.1mmol/L");
                tv_7.setText("单位：mmol/L");
                unit = "mmol/L";
                tv_4.setVisibility(View.GONE);
                tv_5.setVisibility(View.GONE);
                tv_6.setVisibility(View.GONE);
                ll_8.setVisibility(View.GONE);
                //请求折线图数据
                getChartLineData(patientid, flag);
                break;
            case 4://体温
                setTitle("体温");
                tv_1.setText("正常范围：");
                tv_2.setText("腋下温度为 36.0——37.0 ℃");
                tv_7.setText("单位： ℃");
                unit = "℃";
                tv_3.setVisibility(View.GONE);
                tv_4.setVisibility(View.GONE);
                tv_5.setVisibility(View.GONE);
                tv_6.setVisibility(View.GONE);
                ll_8.setVisibility(View.GONE);
                //请求折线图数据
                getChartLineData(patientid, flag);
                break;
        }
    }

    /**
     * 获取折线图数据
     */
    private void getChartLineData(String patientid, final int flag) {
        // The request carries the logged-in account id, the patient id from the intent and the
        // flag, so the server returns the series for that measure; flag is final because the
        // callback below reads it.
        Request request = RequestMaker.getInstance()
                .getChartLineDataRequest(accountid, patientid, flag);
        showProgressDialog();

        getNetWorkDate(request, new OnNetWorkComplete<ChartLineDataResponse>() {

            @Override
            public void onComplete(ChartLineDataResponse response) {
                // Dismissed first so the progress dialog closes on every completion path,
                // including errors.
                dismissProgressDialog();
                if (null != response) {
                    if (response.code.equals("0")) {
                        //数据正常
                        if (null == response.chartLineDataBean.dateList || response.chartLineDataBean.dateList.size() <= 0) {
                            setChartStyle(lineChart, mLineData, -1);
                            showEmptyViewChat();
                        } else {
                            // Blood pressure passes low pressure as the first series and high
                            // pressure as the second; the other measures pass null, so only one
                            // line is drawn.
                            switch (flag) {
                                case 1:
                                    //体重统计
                                    mLineData = makeLineData(response.chartLineDataBean.dateList, response.chartLineDataBean.weightList, null);
                                    break;
                                case 2:
                                    //血压
                                    mLineData = makeLineData(response.chartLineDataBean.dateList, response.chartLineDataBean.lowPressureList, response.chartLineDataBean.highPressureList);
                                    break;
                                case 3:
                                    //血糖
                                    mLineData = makeLineData(response.chartLineDataBean.dateList, response.chartLineDataBean.bloodSugarList, null);
                                    break;
                                case 4:
                                    //体温
                                    mLineData = makeLineData(response.chartLineDataBean.dateList, response.chartLineDataBean.temperatureList, null);
                                    break;
                            }
                            setChartStyle(lineChart, mLineData, -1);
                        }
                    } else {
                        // A non-zero code shows the server message and the empty view.
                        showToast(response.msg);
                        showEmptyViewChat();
                    }
                } else {
                    showEmptyViewChat();
                    showToast("服务器异常...");
                }
            }

            @Override
            public void onNetError(String error) {
                // On a network failure the empty view, dialog dismissal and error toast happen
                // together, mirroring the completion path.
                showEmptyViewChat();
                dismissProgressDialog();
                showToast(error);
            }
        });
    }

    /**
     * 显示默认页面
     */
    public void showEmptyViewChat() {
        // The chart is hidden rather than cleared, so the empty text takes its place.
        lineChart.setVisibility(View.GONE);
        tv_emputy_view.setText("您暂时没有健康数据...");
        ll_empty_view.setVisibility(View.VISIBLE);
    }

    /**
     * Builds chart data from parallel string lists: dateList gives the X labels, resultList1 the
     * main series, and resultList2, when non-null, a second series at the same indexes. The
     * starting case is chosen by the flag field, not a parameter.
     */
    private LineChartData makeLineData(List<String> dateList, List<String> resultList1, List<String> resultList2) {
        List<PointValue> values1 = new ArrayList<PointValue>();
        List<PointValue> values2 = new ArrayList<PointValue>();
        List<Line> lines = new ArrayList<Line>();
        List<AxisValue> xvalues = new ArrayList<AxisValue>();
        // Every series starts with an anchor point at x=0, labelled "时间" on the axis; its y is 0
        // for weight and blood sugar and 30 for blood pressure and temperature. With two series,
        // the same PointValue object goes into both.
        switch (flag) {
            case 1:
                PointValue addPoint1 = new PointValue(0, 0);
                values1.add(addPoint1);
                //体重统计
                if (null != resultList2) {
                    values2.add(addPoint1);
                }
                xvalues.add(new AxisValue(0).setLabel("时间"));
                break;
            case 2:
                PointValue addPoint2 = new PointValue(0, 30);
                values1.add(addPoint2);
                //血压
                if (null != resultList2) {
                    values2.add(addPoint2);
                }
                xvalues.add(new AxisValue(0).setLabel("时间"));
                break;
            case 3:
                PointValue addPoint3 = new PointValue(0, 0);
                values1.add(addPoint3);
                //血糖
                if (null != resultList2) {
                    values2.add(addPoint3);
                }
                xvalues.add(new AxisValue(0).setLabel("时间"));
                break;
            case 4:
                PointValue addPoint4 = new PointValue(0, 30);
                values1.add(addPoint4);
                //体温
                if (null != resultList2) {
                    values2.add(addPoint4);
                }
                xvalues.add(new AxisValue(0).setLabel("时间"));
                break;

        }

        // Reading i is placed at x=i+1, after the anchor. Example: dates [d1, d2] with weights
        // ["60", "61.5"] give points (0,0), (1,60) labelled "60.0" and (2,61.5) labelled "61.5",
        // and axis labels 时间, d1, d2.
        for (int i = 0; i < dateList.size(); i++) {
            try {
                if (null != resultList2) {
                    float add1 = i + 1;
                    PointValue addPoint = new PointValue(add1, Float.parseFloat(resultList2.get(i))).setLabel("" + Float.parseFloat(resultList2.get(i)));
                    values2.add(addPoint);
                    PointValue addPoint1 = new PointValue(add1, Float.parseFloat(resultList1.get(i))).setLabel("" + Float.parseFloat(resultList1.get(i)));
                    values1.add(addPoint1);
                    xvalues.add(new AxisValue(add1).setLabel(dateList.get(i)));
                } else {
                    float add1 = i + 1;
                    PointValue addPoint = new PointValue(add1, Float.parseFloat(resultList1.get(i))).setLabel("" + Float.parseFloat(resultList1.get(i)));
                    values1.add(addPoint);
                    xvalues.add(new AxisValue(add1).setLabel(dateList.get(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The second series gets its own colour and is added to lines before the main series.
        if (null != resultList2) {
            Line line = new Line(values2);
            line.setColor(getResources().getColor(R.color.colorline));
            line.setCubic(false);//是否为平滑曲线
            line.setFilled(false);  //是否填充曲线的面积
            line.setHasLabels(false);//曲线的数据坐标是否加上备注
            line.setPointRadius(5);//设置节点的大小
        // With setHasLabels(false), a point's label appears only while it is selected; selection
        // is enabled in setChartStyle.
        line.setHasLabelsOnlyForSelected(true);
            line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示  
            line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示  
            line.setStrokeWidth(1);//设置线条的宽度
            lines.add(line);
        }

        // Main series in the primary colour with circular points of radius 5, styled like the
        // second line apart from colour and shape.
        Line line = new Line(values1);
        line.setStrokeWidth(1);
        line.setColor(getResources().getColor(R.color.mainblue));//点和线的同时颜色设置
        line.setPointColor(getResources().getColor(R.color.mainblue));
        line.setShape(ValueShape.CIRCLE);// 设置形状(option)  
        line.setPointRadius(5);//设置节点的大小
        line.setCubic(false);//是否为平滑曲线
        line.setFilled(false);  //是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示  
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setBaseValue(Float.NEGATIVE_INFINITY);//设置基数，数据表从该基数以上和以下会有不同的色彩显示。  
        Axis axisX = new Axis();  // X 轴 
        axisX.setHasTiltedLabels(false);  //X 轴下面坐标轴字体是斜的显示还是直的显示
        axisX.setTextColor(getResources().getColor(R.color.mainblue));  //设置字体颜色
        // Axis labels sit at the X positions stored in xvalues, so each date lines up with its
        // reading and position 0 shows the anchor label.
        axisX.setValues(xvalues);
        axisX.setName(" ");  //表格名称  
        axisX.setTextSize(7);//设置字体大小  
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis();  //Y轴
        axisY.setHasLines(true);
        axisY.setName(" ");
        axisY.setTextColor(getResources().getColor(R.color.mainblue));
        // Y-axis labels are formatted with one decimal digit.
        axisY.setFormatter(new SimpleAxisValueFormatter(1));
        data.setAxisYLeft(axisY);  //Y轴设置在左边   
        data.setLines(lines);
        return data;
    }

    /**
     * 设置表格风格
     */
    private void setChartStyle(LineChartView lineView, LineChartData chartData, int lineColor) {
        //允许交互
        lineView.setInteractive(true);
        // Gesture zoom and container scrolling are off, but interaction stays on, so tapping a
        // point selects it and shows its value label.
        lineView.setZoomEnabled(false);//是否支持缩放 
        lineView.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL);//关闭容器滑动
        lineView.setValueSelectionEnabled(true);//点击查看数据值

        lineView.setLineChartData(chartData);
    }

}
