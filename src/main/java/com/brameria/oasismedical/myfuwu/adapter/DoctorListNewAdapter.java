/*
 * Binds a list of DoctorBean objects to rows that show a doctor's photo, name, title, hospital,
 * work years, a rating badge and two satisfaction gauges, each drawn as five vertical bars.
 * getView caches the row's views in a ViewHolder stored as the view's tag, fills them from the
 * bean and attaches listeners. A row tap opens the doctor's room screen. A tap on a service in the
 * horizontal strip is routed by menu name to booking, login, a web page or a phone-consultation
 * check. That check runs through getDoctorStatus and getNetWorkDate, which send the request
 * through the application object and handle the reply in a callback. A few instance fields are
 * scratch values shared by every row, and doctorAccountid has to be set before getDoctorStatus is
 * called.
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
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkHomeActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomActivity;
import com.brameria.oasismedical.myfuwu.activity.PhoneOrderWriteActicity;
import com.brameria.oasismedical.myfuwu.bean.DoctorBean;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.SelectDoctorNameUtils;
import com.brameria.oasismedical.widget.VerticalProgressBar;

import java.util.List;

public class DoctorListNewAdapter extends BaseAdapter {
    /**
     * Backing data for the adapter. setList only swaps the reference, so the caller has to notify
     * the adapter before the list redraws.
     */
    private List<DoctorBean> list;
    private LayoutInflater layoutInflater;
    /**
     * Used for inflating, Glide loads, starting screens and building the AlertDialog in
     * getDoctorStatus, which is why an Activity is kept here rather than a plain Context.
     */
    private Activity context;


    public DoctorListNewAdapter(Activity context, List<DoctorBean> list) {
        this.list = list;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    public void setList(List<DoctorBean> list) {
        this.list = list;
    }

    public List<DoctorBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

/**
 * These parse results are overwritten on each getView call and hold only the most recently bound
 * row's values.
 */
private   String attitudetype;
private   int attitudetype1;
private   String medeffect;
    private   int medeffect1;
/**
 * Account id of the doctor whose phone-consultation entry was tapped last. The item click handler
 * sets it and getDoctorStatus reads it when building its request.
 */
private  String doctorAccountid;

    /**
     * ViewHolder
     */
    class ViewHolder {
        TextView tv_workyear;
        ImageView iv_picture;
        TextView tv_doctor_name;
        TextView tv_doctor_type;
        TextView tv_doctor_hospital;
        LinearLayout ll_list;
        TextView tv_doctor_room;
        TextView tv_taidu_manyi;
        TextView tv_effect_manyi;
        /**
         * bar1 to bar5 draw attitude satisfaction and bar6 to bar10 treatment satisfaction, each
         * bar covering 20 percentage points.
         */
        VerticalProgressBar bar1,bar2,bar3,bar4,bar5,bar6,bar7,bar8,bar9,bar10;
        HorizontialListView horizontiallistView;
        private TextView tv_shanchang;
        private TextView tv_xingji;
        private TextView tv_xingj_t;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final DoctorBean doctorBean = (DoctorBean) getItem(position);
        ViewHolder viewHolder;
        // Views are looked up only when a row is freshly inflated. A recycled row reuses the
        // holder saved in its tag, so each bind below has to reset every view it touches.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_doctorlist,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.tv_workyear = (TextView) convertView.findViewById(R.id.tv_workyear);
            viewHolder.iv_picture =(ImageView) convertView.findViewById(R.id.iv_picture);
            viewHolder.tv_doctor_name = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            viewHolder.tv_doctor_type = (TextView) convertView.findViewById(R.id.tv_doctor_type);
            viewHolder.tv_doctor_hospital = (TextView) convertView.findViewById(R.id.tv_doctor_hospital);
            viewHolder.tv_xingj_t = (TextView) convertView.findViewById(R.id.tv_xingj_t);
            viewHolder.tv_xingji = (TextView) convertView.findViewById(R.id.tv_xingji);
            viewHolder.ll_list = (LinearLayout) convertView.findViewById(R.id.ll_list);
            viewHolder.tv_taidu_manyi = (TextView) convertView.findViewById(R.id.tv_taidu_manyi);
            viewHolder.tv_effect_manyi = (TextView) convertView.findViewById(R.id.tv_effect_manyi);
            viewHolder.bar1 = (VerticalProgressBar) convertView.findViewById(R.id.bar1);
            viewHolder.bar2 = (VerticalProgressBar) convertView.findViewById(R.id.bar2);
            viewHolder.bar3 = (VerticalProgressBar) convertView.findViewById(R.id.bar3);
            viewHolder.bar4 = (VerticalProgressBar) convertView.findViewById(R.id.bar4);
            viewHolder.bar5 = (VerticalProgressBar) convertView.findViewById(R.id.bar5);
            viewHolder.bar6 = (VerticalProgressBar) convertView.findViewById(R.id.bar6);
            viewHolder.bar7 = (VerticalProgressBar) convertView.findViewById(R.id.bar7);
            viewHolder.bar8 = (VerticalProgressBar) convertView.findViewById(R.id.bar8);
            viewHolder.bar9 = (VerticalProgressBar) convertView.findViewById(R.id.bar9);
            viewHolder.bar10 = (VerticalProgressBar) convertView.findViewById(R.id.bar10);
            viewHolder.horizontiallistView = (HorizontialListView) convertView.findViewById(R.id.horizontiallistView);
            viewHolder.tv_shanchang = (TextView) convertView.findViewById(R.id.tv_shanchang);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }



            viewHolder.tv_shanchang.setText("擅长："+list.get(position).getExpertise());

        //态度满意
        if(doctorBean.getAttitudetype()!= null){
            attitudetype = doctorBean.attitudetype;
            // The percentage string may be fractional, and the cast truncates it: "87.6" becomes
            // 87. A non-numeric string counts as 0.
            try {
                attitudetype1 = (int) Double.parseDouble(attitudetype);
            } catch (NumberFormatException e) {
                attitudetype1 = 0;
            }
            viewHolder.tv_taidu_manyi.setText(attitudetype + "%");
            // Each band of 20 points is scaled to 0-100 on one bar. For 87, bar1 to bar4 are full
            // and bar5 gets (87 - 80) * 5 = 35. For 20, only bar1 fills, to 100.
            if(attitudetype1 <= 20){
                viewHolder.bar1.setProgress(attitudetype1 * 5);
                viewHolder.bar2.setProgress(0);
                viewHolder.bar3.setProgress(0);
                viewHolder.bar4.setProgress(0);
                viewHolder.bar5.setProgress(0);
            }else if (attitudetype1 >20 &&  attitudetype1 <=40){
                viewHolder.bar1.setProgress(100);
                viewHolder.bar2.setProgress((attitudetype1 - 20) * 5);
                viewHolder.bar3.setProgress(0);
                viewHolder.bar4.setProgress(0);
                viewHolder.bar5.setProgress(0);
            }
            else if (attitudetype1>40 && attitudetype1<=60){
                viewHolder.bar1.setProgress(100);
                viewHolder.bar2.setProgress(100);
                viewHolder.bar3.setProgress((attitudetype1 - 40) * 5);
                viewHolder.bar4.setProgress(0);
                viewHolder.bar5.setProgress(0);
            }
            else if (attitudetype1>60 && attitudetype1<=80){
                viewHolder.bar1.setProgress(100);
                viewHolder.bar2.setProgress(100);
                viewHolder.bar3.setProgress(100);
                viewHolder.bar4.setProgress((attitudetype1 - 60) * 5);
                viewHolder.bar5.setProgress(0);
            }
            else if (attitudetype1>80 && attitudetype1<=100){
                viewHolder.bar1.setProgress(100);
                viewHolder.bar2.setProgress(100);
                viewHolder.bar3.setProgress(100);
                viewHolder.bar4.setProgress(100);
                viewHolder.bar5.setProgress((attitudetype1 - 80) * 5);
            }
        }else{
            // With no attitude value the row shows a fixed 99%, and the bars match it: bar5 = (99
            // - 80) * 5 = 95.
            viewHolder.tv_taidu_manyi.setText("99%");
            viewHolder.bar1.setProgress(100);
            viewHolder.bar2.setProgress(100);
            viewHolder.bar3.setProgress(100);
            viewHolder.bar4.setProgress(100);
            viewHolder.bar5.setProgress(95);
        }

        //疗效满意
        if(doctorBean.medeffect !=null){
            medeffect = doctorBean.medeffect;
            try {
                medeffect1 = (int) Double.parseDouble(medeffect);
            } catch (NumberFormatException e) {
                medeffect1 = 0;
            }
            viewHolder.tv_effect_manyi.setText(medeffect + "%");
            if(medeffect1 <= 20){
                viewHolder.bar6.setProgress(medeffect1 * 5);
                viewHolder.bar7.setProgress(0);
                viewHolder.bar8.setProgress(0);
                viewHolder.bar9.setProgress(0);
                viewHolder.bar10.setProgress(0);
            }else if (medeffect1 >20 &&  medeffect1 <=40){
                viewHolder.bar6.setProgress(100);
                viewHolder.bar7.setProgress((medeffect1 - 20) * 5);
                viewHolder.bar8.setProgress(0);
                viewHolder.bar9.setProgress(0);
                viewHolder.bar10.setProgress(0);
            }
            else if (medeffect1>40 && medeffect1<=60){
                viewHolder.bar6.setProgress(100);
                viewHolder.bar7.setProgress(100);
                viewHolder.bar8.setProgress((medeffect1 - 40) * 5);
                viewHolder.bar9.setProgress(0);
                viewHolder.bar10.setProgress(0);
            }
            else if (medeffect1>60 && medeffect1<=80){
                viewHolder.bar6.setProgress(100);
                viewHolder.bar7.setProgress(100);
                viewHolder.bar8.setProgress(100);
                viewHolder.bar9.setProgress((medeffect1 - 60) * 5);
                viewHolder.bar10.setProgress(0);
            }
            else if (medeffect1>80 && medeffect1<=100){
                viewHolder.bar6.setProgress(100);
                viewHolder.bar7.setProgress(100);
                viewHolder.bar8.setProgress(100);
                viewHolder.bar9.setProgress(100);
                viewHolder.bar10.setProgress((medeffect1 - 80) * 5);
            }
        }else{
            // The default 98% matches bar10 at (98 - 80) * 5 = 90.
            viewHolder.tv_effect_manyi.setText("98%");
            viewHolder.bar6.setProgress(100);
            viewHolder.bar7.setProgress(100);
            viewHolder.bar8.setProgress(100);
            viewHolder.bar9.setProgress(100);
            viewHolder.bar10.setProgress(90);
        }



        //是否有推荐
        if(doctorBean.getAverage() !=null){
            // An average of 4.8 shows the 荐 badge, 4.3 shows 热, and 3.9 hides the badge.
            double average = Float.parseFloat(doctorBean.getAverage());
            if(average >= 4.6 && average <= 5.0){
                viewHolder.tv_xingj_t.setVisibility(View.VISIBLE);
                viewHolder.tv_xingj_t.setText("荐");
            }else if(average >= 4.1 && average <= 4.5){
                viewHolder.tv_xingj_t.setVisibility(View.VISIBLE);
                viewHolder.tv_xingj_t.setText("热");
            }else{
                viewHolder.tv_xingj_t.setVisibility(View.GONE);
            }
        }


        // Glide loads the bean's head image URL into the avatar view.
        Glide.with(context).load(doctorBean.getHead()).into(viewHolder.iv_picture);


            if (doctorBean.getAverage() != null) {
                // The rating is printed as the parsed float, so a stored "4" shows as 4.0.
                viewHolder.tv_xingji.setText(""+ Float.parseFloat(doctorBean.getAverage()));


            }else{
                viewHolder.tv_xingji.setText("");
            }

        viewHolder.tv_doctor_name.setText(doctorBean.getDoctorname());
        // The prof code is passed through SelectDoctorNameUtils.selectZhiWei to get the title text
        // that is shown.
        viewHolder.tv_doctor_type.setText(SelectDoctorNameUtils.selectZhiWei(doctorBean.getProf()));
        viewHolder.tv_doctor_hospital.setText(doctorBean.getHospital());
        viewHolder.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(doctorBean !=null){
                    Intent intent = new Intent(context, DoctorWorkRoomActivity.class);
                    intent.putExtra("doctorid", doctorBean.getDoctorid());
                    context.startActivity(intent);
                }
            }
        });

        // 从业xxx年
        if (StringUtil.isNotNull(doctorBean.workyear)) {
            int year;
            // A decimal value is cut at the dot first, because Integer.parseInt rejects a string
            // such as "12.5".
            if(doctorBean.workyear.contains(".")){
                try{
                    year = Integer.parseInt(doctorBean.workyear.split("\\.")[0]);
                } catch (Exception e){
                    year = 0;
                }
            } else {
                try{
                    year = Integer.parseInt(doctorBean.workyear);
                } catch (Exception e){
                    year = 0;
                }
            }
            int zhongjian = year / 5;
            if (zhongjian >= 1) {
                if (year >= zhongjian * 5) {
                    if (year >= 50) {
                        viewHolder.tv_workyear.setText("从业50年以上");
                    } else {
                        viewHolder.tv_workyear.setText("从业" + zhongjian * 5 + "年以上");
                    }
                }
            } else {
                viewHolder.tv_workyear.setText("从业5年内");
            }
        } else {
            viewHolder.tv_workyear.setText("");
        }

        if (doctorBean.getExpertise() != null) {
            String s_source = "擅长: " + Html.fromHtml(doctorBean.getExpertise());
            SpannableStringBuilder ssb = new SpannableStringBuilder(s_source);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
            ssb.setSpan(foregroundColorSpan, 0, "擅长: ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String s_source = "擅长: ";
            SpannableStringBuilder ssb = new SpannableStringBuilder(s_source);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
            ssb.setSpan(foregroundColorSpan, 0, "擅长: ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        List<DoctorBean.DoctorServiceListsBean> doctorServiceLists = doctorBean.getDoctorServiceList();

        // When there are no services the strip is hidden, so a recycled row does not show the
        // previous doctor's services.
        if (doctorServiceLists != null && doctorServiceLists.size() > 0) {
            viewHolder.horizontiallistView.setVisibility(View.VISIBLE);
            // A new DoctorListHorizAdapter holding this doctor's services is created on every bind
            // of the row.
            DoctorListHorizAdapter adapter = new DoctorListHorizAdapter(context);
            adapter.setList(doctorServiceLists);
            viewHolder.horizontiallistView.setAdapter(adapter);
        } else {
            viewHolder.horizontiallistView.setVisibility(View.GONE);
        }
        // The tapped service is read from the strip's current adapter, while doctorBean is the
        // row's bean captured when this listener was made.
        viewHolder.horizontiallistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorBean.DoctorServiceListsBean item = (DoctorBean.DoctorServiceListsBean) parent.getAdapter().getItem(position);
                String menuname = item.menuname;
                if (menuname != null) {
                    if (menuname.equals("门诊预约")) {
                        // A service is active only when isuse is "Y". Any other value, null
                        // included, shows the not-yet-open toast.
                        if ("Y".equals(item.isuse)) {
                            Intent intent = new Intent(context,
                                    DoctorWorkHomeActivity.class);
                            intent.putExtra("doctorid", doctorBean.getDoctorid());
                            intent.putExtra("usertype", "");
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    } else if (menuname.equals("电话咨询")) {
                        if ("Y".equals(item.isuse)) {
                                // Phone consultation needs a signed-in user; without one the login
                                // screen opens instead.
                                if (SoftApplication.softApplication.getUserInfo() == null) {
                                    Intent intent = new Intent(context, LoginActivity2.class);
                                    context.startActivity(intent);
                                } else {
                                    // Stored in the shared field because getDoctorStatus reads
                                    // doctorAccountid from there when sending the request.
                                    doctorAccountid =  doctorBean.accountid;
                                    if(doctorAccountid != null){
                                        getDoctorStatus(doctorBean);
                                    }
                                }

                        } else {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    } else if (menuname.equals("私人医生")) {
                        if ("Y".equals(item.isuse)) {
                            if (SoftApplication.softApplication.getUserInfo() == null) {
                                Intent intent = new Intent(context,
                                        LoginActivity2.class);
                                context.startActivity(intent);
                            } else {
                                // The private-doctor page is a web page under the app's
                                // doctororder_address. It gets the doctorid plus the signed-in
                                // user's accountid and mobile as query parameters and opens in
                                // WebActivityForHome with navigation flag "1".
                                String url = SoftApplication.softApplication
                                        .getAppInfo().doctororder_address
                                        + "personaldoctor/html/doctorDetail.html?"
                                        + "doctorid="
                                        + doctorBean.getDoctorid()
                                        + "&"
                                        + "accountid="
                                        + SoftApplication.softApplication
                                        .getUserInfo().accountid
                                        + "&"
                                        + "mobile="
                                        + SoftApplication.softApplication
                                        .getUserInfo().mobile;
                                Intent intent = new Intent().setClass(
                                        context, WebActivityForHome.class);
                                intent.putExtra("webInfo", url);
                                intent.putExtra("ifNavigation", "1");
                                context.startActivity(intent);
                            }
                        } else {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    }else if(menuname.equals("医生上门")){
                        if ("Y".equals(item.isuse)) {

                        } else {
                            ToastUtil.showToast(context, "暂未开通");
                        }
                    }
                }
            }
        });


        // A tap on the row opens DoctorWorkRoomActivity for this doctor's id.
        viewHolder.ll_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DoctorWorkRoomActivity.class);
                intent.putExtra("doctorid", doctorBean.getDoctorid());
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Colors characters 0 to end of s_source and sets the spanned text on text. end must not
     * exceed the string's length, or setSpan throws.
     */
    private void setColorText(int color, int end, TextView text,String s_source) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(s_source);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        ssb.setSpan(foregroundColorSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(ssb);
    }

    /**
     * Asks the server whether the doctor accepts order type "1005" (phone consultation). Code "0"
     * opens the order form; any other code shows the server's msg in a dialog. The callback reads
     * the accountid from the given bean, so a later tap does not change the value that is sent on.
     */
    private void getDoctorStatus(final com.brameria.oasismedical.myfuwu.bean.DoctorBean doctorBean){

        // The builder is created before the request so the reply callback can fill it in and show
        // the server's message.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        // The request takes the doctorAccountid field, which the caller sets just before this
        // call.
        getNetWorkDate(RequestMaker.getInstance().getDoctorStatus(doctorAccountid,"1005"),
                new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

                    @Override
                    public void onComplete(SubBaseResponse response, String s) {
                        // The progress dialog is dismissed on each reply path: success, refusal
                        // and error.
                        ProgressUtil.dismissProgressDialog();
                        if(response !=null){
                            // On code "0" the order form receives the doctor's id, account id,
                            // name and the same order type, "1005".
                            if(response.code.equals("0")){
                                Intent intent = new Intent(context,
                                        PhoneOrderWriteActicity.class);
                                intent.putExtra("doctorid",
                                        doctorBean.getDoctorid());
                                intent.putExtra("doctorAccountid",
                                        doctorBean.accountid);
                                intent.putExtra("doctorName", doctorBean.getDoctorname());
                                intent.putExtra("ordertype", "1005");
                                context.startActivity(intent);
                            }else{
                                dialog.setTitle("温馨提示");
                                dialog.setMessage(response.msg);
                                dialog.show();
                            }
                        }else{
                            // A null response gets the same server-error toast as onError.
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
     * Sends request through the application object only when a network device is available;
     * otherwise it shows a toast and nothing here calls the listener. Any exception thrown while
     * sending is printed and not passed on to the listener.
     */
    public void getNetWorkDate(Request request,
                               HttpRequestAsyncTask.OnCompleteListener listener) {
        try {
            if (NetUtil
                    .isNetDeviceAvailable(SoftApplication.softApplication)) {
                SoftApplication.softApplication.requestNetWork(request,
                        listener);
            } else {
                ToastUtil.showToast(context,
                        R.string.network_is_not_available);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
