/*
 * Binds each doctor in the list to a row showing photo, name, title, hospital, work-year band,
 * rating badge and two five-bar satisfaction gauges. It also wires taps on the row and on the
 * row's horizontal strip of service items. getView reuses a cached ViewHolder for each recycled
 * row and writes scratch values into adapter fields on every bind. Tapping a service chooses an
 * action from its menu name and enabled flag: the login screen, a web page, the appointment
 * screen, or, for phone consultation, a server check in getDoctorStatus through getNetWorkDate
 * before the order form opens. The doctorAccountid field must hold the tapped row's account just
 * before getDoctorStatus runs, because the request reads that field.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.ProgressUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.widget.HorizontialListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkHomeActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomActivity;
import com.brameria.oasismedical.myfuwu.activity.PhoneOrderWriteActicity;
import com.brameria.oasismedical.myfuwu.bean.DoctorBean;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.widget.VerticalProgressBar;

public class DoctorListAdapter extends ArrayListAdapter<DoctorBean> {
    private Activity context;
    /**
     * attitudetype1 and medeffect1 hold the truncated percentages parsed during the latest
     * getView; every bind overwrites them, so they carry nothing between rows.
     */
    private int attitudetype1;
    private String attitudetype;
    /**
     * Set to each row's account as it is bound, and set again to the tapped row's account before
     * getDoctorStatus, which sends whatever this field holds at call time.
     */
    private String doctorAccountid;
    private int medeffect1;
    private String medeffect;

    /**
     * The Activity is kept separately because it is used to start screens, read colours and show
     * toasts and dialogs.
     */
    public DoctorListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * A row comes either from a fresh inflate or from the holder stored in the recycled view's
     * tag. Most views are rewritten on each call, but branches that set nothing leave the recycled
     * row's previous state in place.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            // With a null root, layout_ attributes on the item layout's root element are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_doctorlist, null);
            holder = new ViewHolder();
            holder.tv_workyear = (TextView) view.findViewById(R.id.tv_workyear);
            holder.iv_picture = (ImageView) view.findViewById(R.id.iv_picture);
            holder.tv_doctor_name = (TextView) view
                    .findViewById(R.id.tv_doctor_name);
            holder.tv_doctor_type = (TextView) view
                    .findViewById(R.id.tv_doctor_type);
            holder.tv_doctor_hospital = (TextView) view
                    .findViewById(R.id.tv_doctor_hospital);
            holder.tv_xingj_t = (TextView) view.findViewById(R.id.tv_xingj_t);
            holder.tv_xingji = (TextView) view.findViewById(R.id.tv_xingji);
            holder.ll_list = (LinearLayout) view.findViewById(R.id.ll_list);
            holder.tv_taidu_manyi = (TextView) view.findViewById(R.id.tv_taidu_manyi);
            holder.tv_effect_manyi = (TextView) view.findViewById(R.id.tv_effect_manyi);
            holder.bar1 = (VerticalProgressBar) view.findViewById(R.id.bar1);
            holder.bar2 = (VerticalProgressBar) view.findViewById(R.id.bar2);
            holder.bar3 = (VerticalProgressBar) view.findViewById(R.id.bar3);
            holder.bar4 = (VerticalProgressBar) view.findViewById(R.id.bar4);
            holder.bar5 = (VerticalProgressBar) view.findViewById(R.id.bar5);
            holder.bar6 = (VerticalProgressBar) view.findViewById(R.id.bar6);
            holder.bar7 = (VerticalProgressBar) view.findViewById(R.id.bar7);
            holder.bar8 = (VerticalProgressBar) view.findViewById(R.id.bar8);
            holder.bar9 = (VerticalProgressBar) view.findViewById(R.id.bar9);
            holder.bar10 = (VerticalProgressBar) view.findViewById(R.id.bar10);
            holder.horizontiallistView = (HorizontialListView) view.findViewById(R.id.horizontiallistView);
            holder.tv_shanchang = (TextView) view.findViewById(R.id.tv_shanchang);
            // Storing the holder in the tag lets the else branch recover all child views without
            // repeating findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final DoctorBean doctorBean = getItem(position);
        this.doctorAccountid = doctorBean.accountid;
        //满意比率为Double类型，分别获取，然后显示；无数据时显示默认值
        holder.tv_shanchang.setText(doctorBean.getExpertise());
        // The gauge uses five bars, and each bar covers 20 percentage points scaled to 0..100. For
        // example, 57 gives bars 100, 100, 85, 0, 0. The double is truncated to an int, so 57.9
        // counts as 57. A value above 100 or below 0 matches no branch, so the bars keep their
        // recycled state. A negative value is caught by the first branch and gives negative
        // progress. A non-numeric string counts as 0.
        if (doctorBean.getAttitudetype() != null) {
            attitudetype = doctorBean.attitudetype;
            try {
                attitudetype1 = (int) Double.parseDouble(attitudetype);
            } catch (NumberFormatException e) {
                attitudetype1 = 0;
            }
            // The label shows the original string while the bars use the truncated number, so
            // "57.9" appears as 57.9% next to bars for 57.
            holder.tv_taidu_manyi.setText(attitudetype + "%");
            if (attitudetype1 <= 20) {
                holder.bar1.setProgress(attitudetype1 * 5);
                holder.bar2.setProgress(0);
                holder.bar3.setProgress(0);
                holder.bar4.setProgress(0);
                holder.bar5.setProgress(0);
            } else if (attitudetype1 > 20 && attitudetype1 <= 40) {
                holder.bar1.setProgress(100);
                holder.bar2.setProgress((attitudetype1 - 20) * 5);
                holder.bar3.setProgress(0);
                holder.bar4.setProgress(0);
                holder.bar5.setProgress(0);
            } else if (attitudetype1 > 40 && attitudetype1 <= 60) {
                holder.bar1.setProgress(100);
                holder.bar2.setProgress(100);
                holder.bar3.setProgress((attitudetype1 - 40) * 5);
                holder.bar4.setProgress(0);
                holder.bar5.setProgress(0);
            } else if (attitudetype1 > 60 && attitudetype1 <= 80) {
                holder.bar1.setProgress(100);
                holder.bar2.setProgress(100);
                holder.bar3.setProgress(100);
                holder.bar4.setProgress((attitudetype1 - 60) * 5);
                holder.bar5.setProgress(0);
            } else if (attitudetype1 > 80 && attitudetype1 <= 100) {
                holder.bar1.setProgress(100);
                holder.bar2.setProgress(100);
                holder.bar3.setProgress(100);
                holder.bar4.setProgress(100);
                holder.bar5.setProgress((attitudetype1 - 80) * 5);
            }
        } else {
            // The default 99% matches its bars: 99 falls in the last band, giving (99 - 80) * 5 =
            // 95 on the fifth bar.
            holder.tv_taidu_manyi.setText("99%");
            {
                holder.bar1.setProgress(100);
                holder.bar2.setProgress(100);
                holder.bar3.setProgress(100);
                holder.bar4.setProgress(100);
                holder.bar5.setProgress(95);
            }
        }

        // The effect gauge on bars 6 to 10 uses the same 20-point bands as the attitude gauge
        // above, including truncation and the 0 fallback for non-numeric text.
        if (doctorBean.medeffect != null) {
            medeffect = doctorBean.medeffect;
            try {
                medeffect1 = (int) Double.parseDouble(medeffect);
            } catch (NumberFormatException e) {
                medeffect1 = 0;
            }
            holder.tv_effect_manyi.setText(medeffect + "%");
            if (medeffect1 <= 20) {
                holder.bar6.setProgress(medeffect1 * 5);
                holder.bar7.setProgress(0);
                holder.bar8.setProgress(0);
                holder.bar9.setProgress(0);
                holder.bar10.setProgress(0);
            } else if (medeffect1 > 20 && medeffect1 <= 40) {
                holder.bar6.setProgress(100);
                holder.bar7.setProgress((medeffect1 - 20) * 5);
                holder.bar8.setProgress(0);
                holder.bar9.setProgress(0);
                holder.bar10.setProgress(0);
            } else if (medeffect1 > 40 && medeffect1 <= 60) {
                holder.bar6.setProgress(100);
                holder.bar7.setProgress(100);
                holder.bar8.setProgress((medeffect1 - 40) * 5);
                holder.bar9.setProgress(0);
                holder.bar10.setProgress(0);
            } else if (medeffect1 > 60 && medeffect1 <= 80) {
                holder.bar6.setProgress(100);
                holder.bar7.setProgress(100);
                holder.bar8.setProgress(100);
                holder.bar9.setProgress((medeffect1 - 60) * 5);
                holder.bar10.setProgress(0);
            } else if (medeffect1 > 80 && medeffect1 <= 100) {
                holder.bar6.setProgress(100);
                holder.bar7.setProgress(100);
                holder.bar8.setProgress(100);
                holder.bar9.setProgress(100);
                holder.bar10.setProgress((medeffect1 - 80) * 5);
            }
        } else {
            {
                // The default 98% yields (98 - 80) * 5 = 90 on the last bar.
                holder.tv_effect_manyi.setText("98%");
                holder.bar6.setProgress(100);
                holder.bar7.setProgress(100);
                holder.bar8.setProgress(100);
                holder.bar9.setProgress(100);
                holder.bar10.setProgress(90);
            }
        }
        // The badge comes from the average rating: 4.8 shows 荐, 4.3 shows 热, and a value between
        // the ranges, such as 4.55, or one above 5.0 hides it. With a null average, the badge
        // keeps the visibility and text of the recycled row.
        if (doctorBean.getAverage() != null) {

            // Unlike the percentage parsing, this parse has no try block, so a non-null average
            // must be numeric text.
            double average = Float.parseFloat((doctorBean.getAverage()));
            if (average >= 4.6 && average <= 5.0) {
                holder.tv_xingj_t.setVisibility(View.VISIBLE);
                holder.tv_xingj_t.setText("荐");
            } else if (average >= 4.1 && average <= 4.5) {
                holder.tv_xingj_t.setVisibility(View.VISIBLE);
                holder.tv_xingj_t.setText("热");
            } else {
                holder.tv_xingj_t.setVisibility(View.GONE);
            }
        }
        // Glide loads the head image asynchronously into the row's image view, using the context
        // inherited from the base adapter.
        Glide.with(mContext)
                .load(doctorBean.getHead())
                .into(holder.iv_picture);
        if (doctorBean.getAverage() != null) {
            // Concatenation prints the parsed float, so "5" shows as 5.0 and "4.80" as 4.8.
            holder.tv_xingji.setText("" + Float.parseFloat(doctorBean.getAverage()));
        } else {
            holder.tv_xingji.setText("");
        }

        holder.tv_doctor_name.setText(doctorBean.getDoctorname());
        holder.tv_doctor_type.setText(doctorBean.getProf());
        holder.tv_doctor_hospital.setText(doctorBean.getHospital());
        // The listener set further down replaces this one before the row is returned.
        holder.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doctorBean != null) {
                    Intent intent = new Intent(mContext, DoctorWorkRoomActivity.class);
                    intent.putExtra("doctorid", doctorBean.getDoctorid());
                    mContext.startActivity(intent);
                }
            }
        });
        // Unparseable work-year text leaves years at 0, which lands in the under-five band.
        int years = 0;
        if (StringUtil.isNotNull(doctorBean.workyear)) {
            try {
                years = Integer.parseInt(doctorBean.workyear);
            } catch (Exception e) {
            }
            // 从业年限按5年取整显示
            int iii = (years / 5);
            // Worked values: 23 gives iii = 4 and 从业20年以上, 57 is capped at 从业50年以上, and 3 or any
            // negative number gives iii <= 0 and 从业5年内. For non-negative years, years >= 5 *
            // (years / 5) always holds, so the inner check passes.
            if (iii > 0) {
                int sss = 5 * iii;
                if (years >= sss) {
                    if (years >= 50) {
                        holder.tv_workyear.setText("从业50年以上");
                    } else {
                        holder.tv_workyear.setText("从业" + sss + "年以上");
                    }
                }
            } else {
                holder.tv_workyear.setText("从业5年内");
            }
        } else {
            holder.tv_workyear.setText("");
        }
        if (doctorBean.getExpertise() != null) {
            // Html.fromHtml converts the markup to styled text, and string concatenation keeps
            // only its characters. The black span then covers the four characters of the "擅长: "
            // prefix.
            String str = "擅长: " + Html.fromHtml(doctorBean.getExpertise());
            SpannableStringBuilder builder = new SpannableStringBuilder(str);

            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
            builder.setSpan(redSpan, 0, "擅长: ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder("擅长: ");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
            builder.setSpan(redSpan, 0, "擅长: ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // When a doctor has no services, the strip is hidden.
        if (doctorBean.getDoctorServiceList() != null && doctorBean.getDoctorServiceList().size() > 0) {
            holder.horizontiallistView.setVisibility(View.VISIBLE);
            // Each bind creates a new DoctorListHorizAdapter, so a recycled row never keeps the
            // previous doctor's services.
            DoctorListHorizAdapter adapter = new DoctorListHorizAdapter(context);
            adapter.setList(doctorBean.getDoctorServiceList());
            holder.horizontiallistView.setAdapter(adapter);
        } else {
            holder.horizontiallistView.setVisibility(View.GONE);
        }
        // The clicked item is read from the strip's adapter and cast to a service node, and the
        // action depends on its menu name. Each service acts only when isuse equals "Y"; otherwise
        // a not-yet-available toast appears. Phone consultation and private doctor also need a
        // logged-in user and open the login screen when there is none.
        holder.horizontiallistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final DoctorBean.DoctorServiceListsBean serviceNode = (DoctorBean.DoctorServiceListsBean) parent.getAdapter().getItem(position);
                if (serviceNode.getMenuname() != null) {
                    if (serviceNode.getMenuname().equals("门诊预约")) {
                        if ("Y".equals(serviceNode.isuse)) {
                            Intent intent = new Intent(context, DoctorWorkHomeActivity.class);
                            intent.putExtra("doctorid", doctorBean.getDoctorid());
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    } else if (serviceNode.getMenuname().equals("电话咨询")) {
                        if ("Y".equals(serviceNode.isuse)) {
                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                Intent intent = new Intent(context, LoginActivity2.class);
                                context.startActivity(intent);
                            } else {
                                // 使用当前点击行的医生账号
                                doctorAccountid = doctorBean.accountid;
                                if (doctorAccountid != null) {
                                    // getDoctorStatus reads the field assigned just above, so that
                                    // assignment must stay before this call.
                                    getDoctorStatus(doctorBean);
                                }
                            }
                        } else {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    } else if (serviceNode.getMenuname().equals("私人医生")) {
                        if ("Y".equals(serviceNode.isuse)) {
                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                Intent intent = new Intent(context, LoginActivity2.class);
                                context.startActivity(intent);
                            } else {
                                String weburl = null;
                                // The page receives the doctor id and the logged-in user's account
                                // id and mobile number as query parameters, appended to the
                                // configured doctororder_address base.
                                weburl = SoftApplication.softApplication.getAppInfo().doctororder_address + "personaldoctor/html/doctorDetail.html?doctorid=" + doctorBean.getDoctorid() + "&accountid=" + SoftApplication.softApplication.getUserInfo().accountid + "&mobile=" + SoftApplication.softApplication.getUserInfo().mobile;
                                Intent intent = new Intent().setClass(context, WebActivityForHome.class);
                                intent.putExtra("webInfo", weburl);
                                intent.putExtra("ifNavigation", "1");
                                context.startActivity(intent);
                            }
                        } else {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    } else if (serviceNode.getMenuname().equals("医生上门")) {
                        if (!"Y".equals(serviceNode.isuse)) {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    }
                }
            }
        });
        // Setting a click listener replaces the earlier one, so this handler runs when the row is
        // tapped and opens the doctor's work room by id.
        holder.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DoctorWorkRoomActivity.class);
                intent.putExtra("doctorid", doctorBean.getDoctorid());
                context.startActivity(intent);
            }
        });


        return view;
    }


    //获取网络数据
    public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener listener) {
        // The request goes through the application object only when a network device is available;
        // otherwise a toast appears and the listener is never called. Exceptions thrown while
        // dispatching are printed and swallowed, so callers get no callback in that case either.
        try {
            if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
                SoftApplication.softApplication.requestNetWork(request, listener);
            } else {
                ToastUtil.showToast(context, R.string.network_is_not_available);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 不同颜色字体
     */
    private void setColorText(int color, int length, TextView textview, String text) {
        // Colours the first length characters of text; length must not exceed text.length(), or
        // setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色
        textview.setText(style);
    }

    /**
     * Caches a row's child views; one instance lives in each recycled view's tag.
     */
    class ViewHolder {
        TextView tv_workyear;
        TextView tv_doctor_name;
        TextView tv_doctor_type;
        TextView tv_doctor_hospital;
        TextView tv_doctor_room;
        ImageView iv_picture;
        TextView tv_xingji;
        TextView tv_xingj_t;
        LinearLayout ll_list;
        TextView tv_taidu_manyi;
        TextView tv_effect_manyi;
        VerticalProgressBar bar1, bar2, bar3, bar4, bar5, bar6, bar7, bar8, bar9, bar10;
        HorizontialListView horizontiallistView;
        TextView tv_shanchang;
    }

    /**
     * Asks the server whether the account in doctorAccountid is available for order type "1005"
     * before opening the phone order form. The bean supplies the id, account id and name placed in
     * the intent.
     */
    private void getDoctorStatus(final DoctorBean bean) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        getNetWorkDate(RequestMaker.getInstance().getDoctorStatus(doctorAccountid, "1005"), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse result, String msg) {
                // The progress dialog is dismissed on the success path and on the error path
                // alike.
                ProgressUtil.dismissProgressDialog();
                if (result != null) {
                    // Code "0" opens the order form; any other code shows the server's message in
                    // a dialog made from the builder created above.
                    if (result.code.equals("0")) {
                        Intent intent = new Intent(context, PhoneOrderWriteActicity.class);
                        intent.putExtra("doctorid", bean.getDoctorid());//咨询的医生id
                        // The account id is taken from the clicked row's bean.
                        intent.putExtra("doctorAccountid", bean.accountid);//咨询的医生acccountid
                        intent.putExtra("doctorName", bean.getDoctorname());
                        intent.putExtra("ordertype", "1005");
                        context.startActivity(intent);
                    } else {
                        dialog.setTitle("温馨提示");
                        dialog.setMessage(result.msg);
                        dialog.show();
                    }
                } else {
                    // A null result, like onError, only shows a server-error toast.
                    ToastUtil.showToast(context, "服务器异常");
                }
            }

            @Override
            public void onError() {
                ProgressUtil.dismissProgressDialog();
                ToastUtil.showToast(context, "服务器异常");

            }
        });
    }

}
