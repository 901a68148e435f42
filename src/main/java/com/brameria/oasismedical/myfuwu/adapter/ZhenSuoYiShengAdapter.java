/*
 * Fills up to two rows of a doctor list, each showing the doctor's photo, title, hospital,
 * department, years in practice, a rating badge, two satisfaction scores drawn as five-segment bar
 * charts, and a horizontal strip of offered services. getView reads one StarDoctorListBean per row
 * and wires two click handlers. A tap on the row opens one of two doctor work-room screens. A tap
 * on a service opens a doctor home screen, the login screen, a web page, or, for phone
 * consultation, a status check through getDoctorStatus and getNetWorkDate before the order form.
 * Several private fields are overwritten on every getView call and shared by all rows, so they
 * hold only the values of the row drawn last.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkHomeActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomNewActivity;
import com.brameria.oasismedical.myfuwu.activity.PhoneOrderWriteActicity;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.widget.VerticalProgressBar;

import java.util.List;

/**
 * 医生适配器
 *
 */
public class ZhenSuoYiShengAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and as the starting point for every Intent, toast and dialog the
     * adapter launches.
     */
    private Activity context;
    /**
     * Rows are read by position from this list, but only its first two entries can ever be shown
     * because getCount caps the count.
     */
    private List<ClinicDoctorResultsBean.StarDoctorListBean> datalist;
    /**
     * Overwritten with the account id of each row as it is drawn, so after a layout pass it holds
     * the id of the last row drawn; the click handlers read the row's bean instead.
     */
    private String doctorAccountid;
    /**
     * Like doctorAccountid, replaced on each getView call whose doctor has a non-empty service
     * list.
     */
    private List<ClinicDoctorResultsBean.StarDoctorListBean.DoctorServiceListsBean> doctorServiceLists;

    /**
     * Keeps the given list reference as is; it must be non-null because getCount and getView use
     * it without a check.
     */
    public ZhenSuoYiShengAdapter(Activity context, List<ClinicDoctorResultsBean.StarDoctorListBean> datalist) {
        super();
        this.context = context;
        this.datalist = datalist;

    }



    /**
     * Shows at most two doctors: a list of 5 gives 2, a list of 1 gives 1, and an empty list gives
     * 0.
     */
    @Override
    public int getCount() {
        if (datalist.size() > 2) {
            return 2;
        } else {
            return datalist.size();
        }
    }

    /**
     * Always null, so callers cannot fetch a row bean through the adapter; getView reads datalist
     * directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Binds the bean at position to a row; a new row is inflated only when convertView is null,
     * and its view lookups are cached in a ViewHolder stored as the view's tag so that reused rows
     * skip findViewById.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final ClinicDoctorResultsBean.StarDoctorListBean clinicDoctorListBean = datalist.get(position);
        doctorAccountid = clinicDoctorListBean.getAccountid();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zhensuoyishen_adapter, null);
            holder = new ViewHolder();
            holder.tv_workyear = (TextView) convertView.findViewById(R.id.tv_workyear);
            holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.tv_doctor_name = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            holder.tv_doctor_type = (TextView) convertView.findViewById(R.id.tv_doctor_type);
            holder.tv_doctor_hospital = (TextView) convertView.findViewById(R.id.tv_doctor_hospital);
            holder.tv_xingj_t = (TextView) convertView.findViewById(R.id.tv_xingj_t);
            holder.ll_list = (LinearLayout) convertView.findViewById(R.id.ll_list);
            holder.bar1 = (VerticalProgressBar) convertView.findViewById(R.id.bar1);
            holder.bar2 = (VerticalProgressBar) convertView.findViewById(R.id.bar2);
            holder.bar3 = (VerticalProgressBar) convertView.findViewById(R.id.bar3);
            holder.bar4 = (VerticalProgressBar) convertView.findViewById(R.id.bar4);
            holder.bar5 = (VerticalProgressBar) convertView.findViewById(R.id.bar5);
            holder.bar6 = (VerticalProgressBar) convertView.findViewById(R.id.bar6);
            holder.bar7 = (VerticalProgressBar) convertView.findViewById(R.id.bar7);
            holder.bar8 = (VerticalProgressBar) convertView.findViewById(R.id.bar8);
            holder.bar9 = (VerticalProgressBar) convertView.findViewById(R.id.bar9);
            holder.bar10 = (VerticalProgressBar) convertView.findViewById(R.id.bar10);
            holder.tv_taidu_manyi = (TextView) convertView.findViewById(R.id.tv_taidu_manyi);
            holder.tv_effect_manyi = (TextView) convertView.findViewById(R.id.tv_effect_manyi);
            holder.tv_doctor_room = (TextView) convertView.findViewById(R.id.tv_doctor_room);
            holder.tv_xingj_t = (TextView) convertView.findViewById(R.id.tv_xingj_t);
            holder.tv_xingji = (TextView) convertView.findViewById(R.id.tv_xingji);
            //名医荣誉
            holder.horizontiallistView = (HorizontialListView) convertView.findViewById(R.id.horizontiallistView);
            //擅长
            holder.tv_shancahng = (TextView) convertView.findViewById(R.id.tv_shancahng);
            // The tag is how the else branch gets the holder back from a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the icon into the photo view and falls back to the not-logged-in head
        // drawable if loading fails; no load is started when the icon is null.
        if (clinicDoctorListBean.getIcon() != null) {
            Glide.with(context).load(clinicDoctorListBean.getIcon()).error(R.drawable.weidenglu_head).into(holder.iv_picture);
        }
        if (clinicDoctorListBean.getExpertise() != null) {
            holder.tv_shancahng.setText("擅长：" + clinicDoctorListBean.getExpertise());
        }
        holder.tv_doctor_name.setText(clinicDoctorListBean.getName());
        if (clinicDoctorListBean.getProfname() != null) {
            holder.tv_doctor_type.setText(clinicDoctorListBean.getProfname());
        } else {
            holder.tv_doctor_type.setText("");
        }
        // A work-year value that StringUtil.isNotNull rejects yields an empty label; otherwise the
        // value is parsed into intwork and bucketed below.
        if (StringUtil.isNotNull(clinicDoctorListBean.getWorkyear())) {

            // Only the whole-year part is used, so "7.9" counts as 7. A non-numeric part before
            // the dot counts as 0, as in the branch without a dot.
            if (clinicDoctorListBean.getWorkyear().contains(".")) {
                try {
                    String str[] = clinicDoctorListBean.getWorkyear().split("\\.");
                    intwork = Integer.parseInt(str[0]);
                } catch (Exception e) {
                    intwork = 0;
                }
            } else {
                try {
                    intwork = Integer.parseInt(clinicDoctorListBean.getWorkyear());
                } catch (Exception e) {
                    intwork = 0;

                }
            }

            // Years are rounded down to a multiple of 5: 17 gives 17/5=3, so the label reads 15
            // years and up; 50 or more is capped at the 50 label; anything under 5, including 0
            // from a failed parse, reads within 5 years.
            if (intwork / 5 > 0) {
                if (intwork >= (intwork / 5) * 5) {

                    if (intwork >= 50) {
                        holder.tv_workyear.setText("从业50年以上");
                    } else {
                        holder.tv_workyear.setText("从业" + (intwork / 5) * 5 + "年以上");
                    }

                }

            } else {
                holder.tv_workyear.setText("从业5年内");
            }
        } else {
            holder.tv_workyear.setText("");
        }
        if (clinicDoctorListBean.getDeptname() != null) {
            holder.tv_doctor_room.setText(clinicDoctorListBean.getDeptname());
        } else {
            holder.tv_doctor_room.setText("");
        }
        // The raw average is shown as text, joined with an empty string to turn the number into a
        // String.
        holder.tv_xingji.setText(clinicDoctorListBean.getAverage() + "");
        //推荐和热门
        double gerder = clinicDoctorListBean.getAverage();
        // Badge bands: 4.6 to 5.0 shows 荐 and 4.1 to 4.5 shows 热; any other value hides the badge,
        // including values between the bands such as 4.55 and values above 5.0.
        if (gerder >= 4.6 && gerder <= 5.0) {
            holder.tv_xingj_t.setVisibility(View.VISIBLE);
            holder.tv_xingj_t.setText("荐");
        } else if (gerder >= 4.1 && gerder <= 4.5) {
            holder.tv_xingj_t.setVisibility(View.VISIBLE);
            holder.tv_xingj_t.setText("热");
        } else {
            holder.tv_xingj_t.setVisibility(View.GONE);
        }
        // 态度满意、效果满意
        if (clinicDoctorListBean.getAttitudetype() != null) {
            // The label uses the raw string while the bars use its integer part, so "87.5" shows
            // 87.5% but fills the bars for 87; a value that does not parse gives 0 and empty bars
            // while the label still shows the raw text.
            attitudetype = clinicDoctorListBean.getAttitudetype();
            try {
                attitudetype1 = (int) Double.parseDouble(clinicDoctorListBean.getAttitudetype());
            } catch (NumberFormatException e) {
                attitudetype1 = 0;
            }
            holder.tv_taidu_manyi.setText(attitudetype + "%");
            //20、40、60、80、100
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
            // Without a score, a fixed 99% is shown with the last bar at 95.
            holder.tv_taidu_manyi.setText("99%");
            holder.bar1.setProgress(100);
            holder.bar2.setProgress(100);
            holder.bar3.setProgress(100);
            holder.bar4.setProgress(100);
            holder.bar5.setProgress(95);
        }
        // Same five-band mapping as the attitude score, drawn on bars 6 to 10: for 45, bars 6 and
        // 7 are full, bar 8 gets (45-40)*5=25 and bars 9 and 10 stay 0.
        if (clinicDoctorListBean.getMedeffect() != null) {
            medeffect = clinicDoctorListBean.getMedeffect();
            try {
                medeffect1 = (int) Double.parseDouble(clinicDoctorListBean.getMedeffect());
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
            // Without a score, a fixed 98% is shown with the last bar at 90.
            holder.tv_effect_manyi.setText("98%");
            holder.bar6.setProgress(100);
            holder.bar7.setProgress(100);
            holder.bar8.setProgress(100);
            holder.bar9.setProgress(100);
            holder.bar10.setProgress(90);
        }


        if (clinicDoctorListBean.getHosname()!=null) {
            holder.tv_doctor_hospital.setText(clinicDoctorListBean.getHosname()
            );
        } else {
            holder.tv_doctor_hospital.setText(
                    "");
        }


        // A fresh MingXingHAdapter is built on each bind and handed this doctor's own service
        // list; the strip is made visible and given an adapter only when that list has at least
        // one entry.
        if (clinicDoctorListBean.getDoctorServiceLists() != null) {
            if (clinicDoctorListBean.getDoctorServiceLists().size() > 0) {
                holder.horizontiallistView.setVisibility(View.VISIBLE);
                MingXingHAdapter adapter = new MingXingHAdapter(context);
                doctorServiceLists = clinicDoctorListBean.getDoctorServiceLists();
                adapter.setList(clinicDoctorListBean.getDoctorServiceLists());
                holder.horizontiallistView.setAdapter(adapter);
            }
        }
        //横向listview点细节
        holder.horizontiallistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClinicDoctorResultsBean.StarDoctorListBean.DoctorServiceListsBean itemAtPosition = (ClinicDoctorResultsBean.StarDoctorListBean.DoctorServiceListsBean) parent.getAdapter().getItem(position);
                String name = itemAtPosition.getServiceName();

                // Services are chosen by exact display name; each branch proceeds only when canUse
                // is the string "true", compared from the literal side so that a null canUse falls
                // to the not-yet-available toast.
                if (name != null) {
                    if (name.equals("门诊预约")) {
                        if ("true".equals(itemAtPosition.getCanUse())) {
                            Intent intent = new Intent(context, DoctorWorkHomeActivity.class);
                            intent.putExtra("doctorid", clinicDoctorListBean.getDoctorid());
                            intent.putExtra("usertype", clinicDoctorListBean.getUsertype());
                            intent.putExtra("doctorphone", clinicDoctorListBean.getMobile());
                            intent.putExtra("clinicid", clinicDoctorListBean.getClinicid());
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    } else if (name.equals("电话咨询")) {
                        if ("true".equals(itemAtPosition.getCanUse())) {
                            // Phone consultation needs a logged-in user: without one the login
                            // screen opens, and with one the doctor's availability is checked
                            // first, only when the doctor has an account id.
                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                Intent intent = new Intent(context, WeiXinLoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                if (clinicDoctorListBean.getAccountid() != null) {
                                    getDoctorStatus(clinicDoctorListBean);
                                }
                            }
                        } else {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    } else if (name.equals("私人医生")) {
                        if ("true".equals(itemAtPosition.getCanUse())) {
                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                Intent intent = new Intent(context, WeiXinLoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                // The page URL is the app's doctororder_address followed by a
                                // fixed page path and query parameters for the doctor id and the
                                // current user's account id and mobile.
                                String personaldoctor_function_url = SoftApplication.softApplication.getAppInfo().doctororder_address + "personaldoctor/html/doctorDetail.html?doctorid=" + clinicDoctorListBean.getDoctorid() + "&accountid=" + SoftApplication.softApplication.getUserInfo().accountid + "&mobile=" + SoftApplication.softApplication.getUserInfo().mobile;
                                Intent intent_jump = new Intent().setClass(context, WebActivityForHome.class);
                                intent_jump.putExtra("webInfo", personaldoctor_function_url);
                                intent_jump.putExtra("ifNavigation", "1");

                                context.startActivity(intent_jump);
                            }
                        } else {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    } else if (name.equals("医生上门")) {
                        if ("true".equals(itemAtPosition.getCanUse())) {

                        } else {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    }
                }

            }
        });
        // Tapping the row body opens the new work-room screen with clinic id and user type when
        // usertype is "0"; any other value, including null, opens the other work-room screen with
        // only the doctor id and phone.
        holder.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clinicDoctorListBean.getUsertype() != null && clinicDoctorListBean.getUsertype().equals("0")) {
                    Intent intent = new Intent(context, DoctorWorkRoomNewActivity.class);
                    intent.putExtra("doctorid", clinicDoctorListBean.getDoctorid());
                    intent.putExtra("doctorphone", clinicDoctorListBean.getMobile());
                    intent.putExtra("clinicid", clinicDoctorListBean.getClinicid());
                    intent.putExtra("usertype", clinicDoctorListBean.getUsertype());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DoctorWorkRoomActivity.class);
                    intent.putExtra("doctorid", clinicDoctorListBean.getDoctorid());
                    intent.putExtra("doctorphone", clinicDoctorListBean.getMobile());
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Asks the server whether the doctor can take a phone order of type 1005 and, on code "0",
     * opens the order form with the same order type. Any other code shows the server's msg in an
     * alert, and a null response or a request error shows a server-error toast. The dialog builder
     * is made up front so the callback can reuse it.
     */
    private void getDoctorStatus(final ClinicDoctorResultsBean.StarDoctorListBean bean) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        Request request = RequestMaker.getInstance().getDoctorStatus(bean.getAccountid() ,"1005");
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse response, String rawJsonResponse) {
                ProgressUtil.dismissProgressDialog();
                if (null != response) {
                    if (response.code.equals("0")) {
                        Intent intent = new Intent(context, PhoneOrderWriteActicity.class);
                        intent.putExtra("doctorid", bean.getDoctorid());
                        intent.putExtra("doctorAccountid", bean.getAccountid());
                        intent.putExtra("doctorName", bean.getName());
                        intent.putExtra("ordertype", "1005");
                        context.startActivity(intent);

                    } else {
                        dialog.setTitle("温馨提示");
                        dialog.setMessage(response.msg);
                        dialog.show();
                    }
                } else {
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

    /**
     * Sends the request through the application object only when NetUtil reports a network;
     * otherwise a toast is shown and the listener is never called. Any exception thrown while
     * sending is printed and swallowed, which also leaves the listener uncalled.
     */
    public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
        try {
            if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
                SoftApplication.softApplication.requestNetWork(request, onCompleteListener);
            } else {
                ToastUtil.showToast(context, R.string.network_is_not_available);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById; bar1 to bar5 draw the
     * attitude score and bar6 to bar10 the effect score.
     */
    class ViewHolder {
        ImageView iv_picture;
        TextView tv_doctor_name, tv_doctor_type, tv_doctor_hospital, tv_xingj_t, tv_workyear, tv_taidu_manyi,
                tv_effect_manyi, tv_shancahng, tv_doctor_room, tv_xingji;
        VerticalProgressBar bar1, bar2, bar3, bar4, bar5, bar6, bar7, bar8, bar9, bar10;
        LinearLayout ll_list;
        HorizontialListView horizontiallistView;
    }

    /**
     * Scratch values for getView, kept as fields rather than locals, so they are shared by all
     * rows and valid only while the current row is being bound; intwork holds the parsed work
     * years.
     */
    private int intwork;
    /**
     * attitudetype keeps the raw string for the label and attitudetype1 its truncated integer for
     * the bars; medeffect and medeffect1 play the same roles for the effect score.
     */
    private String attitudetype;
    private int attitudetype1;
    private String medeffect;
    private int medeffect1;
}
