/*
 * Shows a grid of clinic menu entries and opens a screen or web page for the entry the user taps,
 * chosen by the entry's client sign code. newInstance stores the menu list, clinic id, icon URL
 * and clinic detail in the fragment arguments. onCreateView copies them into fields before
 * building the grid, and the click handler and TurnTo read only those fields. In every handled
 * code, a menu status of "5" shows the entry's message instead of navigating.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.myfuwu.activity.ClinicDeptListActivity;
import com.brameria.oasismedical.myfuwu.activity.ClinicDetailNewActivity;
import com.brameria.oasismedical.myfuwu.activity.ClinicDoctorListActivity;
import com.brameria.oasismedical.myfuwu.activity.ClinicIntroActivity;
import com.brameria.oasismedical.myfuwu.activity.ClinicNewsActivity;
import com.brameria.oasismedical.myfuwu.activity.ClinicProductListActivity;
import com.brameria.oasismedical.myfuwu.adapter.ClinicMenuAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicDetailBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicMenuBean;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;

/**
 * @Description: 功能项Fragment
 */
public class SubjectNewFragment extends BaseFragment {

    /**
     * Holds the same list instance that is handed to the adapter, so a grid click position indexes
     * straight into it.
     */
    private ArrayList<ClinicMenuBean> mList;
    private GridView gv_menu;

    /**
     * Passed as the "clinicid" extra to the list screens and appended as channelClinicId to web
     * menu URLs.
     */
    private String clinicid;

    /**
     * Forwarded only to the intro screen, as the "url" extra.
     */
    private String iconUrl;
    /**
     * Forwarded only to the intro screen, as the serialized "bean" extra.
     */
    private ClinicDetailBean mBean;

    /**
     * Stores everything under the keys "list", "clinicid", "url" and "bean". onCreateView reads
     * the same keys back, so the two places must change together.
     */
    public static SubjectNewFragment newInstance(ArrayList<ClinicMenuBean> list, String clinicid, String iconUrl, ClinicDetailBean bean) {
        SubjectNewFragment fragment = new SubjectNewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        bundle.putString("clinicid", clinicid);
        bundle.putString("url", iconUrl);
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String FragmentTAG() {
        // Returns null, so the fragment supplies no tag of its own.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取传递过来的参数
        Bundle args = getArguments();
        // The fields are filled before the view is built because initViewData builds the adapter
        // from mList, and TurnTo later reads clinicid, iconUrl and mBean.
        ArrayList<ClinicMenuBean> listData = args.getParcelableArrayList("list");
        clinicid = args.getString("clinicid");
        iconUrl = args.getString("url");
        mList = listData;
        mBean = (ClinicDetailBean) args.getSerializable("bean");
        View view = inflater.inflate(R.layout.fragment_health_record_menu, container, false);
        // initView must run first, since initViewData sets the adapter and click listener on the
        // gv_menu it finds.
        initView(view);
        initViewData();
        return view;
    }

    private void initView(View v) {
        gv_menu = (GridView) v.findViewById(R.id.gv_menu);
    }

    /**
     * 初始化数据
     */
    private void initViewData() {
        ClinicMenuAdapter adapter = new ClinicMenuAdapter(getActivity(), mList);
        gv_menu.setAdapter(adapter);
        gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This lookup is correct only while mList is the same list the adapter displays.
                ClinicMenuBean clinicMenuBean = mList.get(position);
                TurnTo(clinicMenuBean);
            }
        });
    }

    /**
     * Parses the sign code as an int and switches on it. Codes 0 to 12 are handled and any other
     * value does nothing. For example, sign "3" with status "1" opens the product list with
     * clinicid, while the same sign with status "5" only shows menumsg.
     */
    protected void TurnTo(ClinicMenuBean bean) {
        if (bean == null) {
            return;
        }
        // An empty sign code skips the switch entirely instead of reaching parseInt.
        if (!bean.getSignforclient().equals("")) {
            switch (Integer.parseInt(bean.getSignforclient())) {
                case 0:
                    // The break inside this if leaves the whole switch, so the navigation below is
                    // skipped.
                    if ("5".equals(bean.getMenunstatus())) {
                        showToast(bean.getMenumsg());
                        break;
                    }
                    // 机构简介
                    Intent intent = new Intent(getActivity(), ClinicIntroActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("bean", mBean);
                    intent.putExtra("url", iconUrl);
                    intent.putExtras(b);
                    getActivity().startActivity(intent);
                    break;
                case 1:
                    if ("5".equals(bean.getMenunstatus())) {
                        showToast(bean.getMenumsg());
                        break;
                    }
                    // 科室列表
                    intent = new Intent();
                    intent.putExtra("clinicid", clinicid);
                    TurnToActivityUtils.turnToActivty(getActivity(), intent, ClinicDeptListActivity.class);
                    break;
                case 2:
                    if ("5".equals(bean.getMenunstatus())) {
                        showToast(bean.getMenumsg());
                        break;
                    }
                    // 专家列表
                    intent = new Intent();
                    intent.putExtra("clinicid", clinicid);
                    // Only the expert list passes this extra, on top of clinicid.
                    intent.putExtra("mingxingall", "1");
                    TurnToActivityUtils.turnToActivty(getActivity(), intent, ClinicDoctorListActivity.class);
                    break;
                case 3:
                    if ("5".equals(bean.getMenunstatus())) {
                        showToast(bean.getMenumsg());
                        break;
                    }
                    // 产品列表
                    intent = new Intent();
                    intent.putExtra("clinicid", clinicid);
                    TurnToActivityUtils.turnToActivty(getActivity(), intent, ClinicProductListActivity.class);
                    break;
                case 4:
                    if ("5".equals(bean.getMenunstatus())) {
                        showToast(bean.getMenumsg());
                        break;
                    }
                    // 资讯列表
                    intent = new Intent();
                    intent.putExtra("clinicid", clinicid);
                    TurnToActivityUtils.turnToActivty(getActivity(), intent, ClinicNewsActivity.class);
                    break;
                case 5:
                    if ("5".equals(bean.getMenunstatus())) {
                        showToast(bean.getMenumsg());
                        break;
                    }
                    // 电话咨询
                    ((ClinicDetailNewActivity) this.getActivity()).showCallPhoneDialog();
                    break;
                case 6:
                    if ("5".equals(bean.getMenunstatus())) {
                        showToast(bean.getMenumsg());
                        break;
                    }
                    // 预约/挂号
                    if (SoftApplication.softApplication.getUserInfo() != null) {
                        intent = new Intent(getActivity(), WebActivityForHome.class);
                        String uri_address = softApplication.getAppInfo().yuyueguahao_address;
                        // If the configured address is A, the page loaded is A?accountid=<the
                        // user's accountid>.
                        String webInfo = uri_address + "?accountid=" + SoftApplication.softApplication.getUserInfo().accountid;
                        intent.putExtra("webInfo", webInfo);
                        intent.putExtra("ifNavigation", "1");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent().setClass(getActivity(), LoginActivity2.class));
                    }
                    break;
                // Codes 7 to 11 share the same handling: the entry's own URL gets
                // ?channelClinicId= plus the clinic id, and no login is required. For example, a
                // menuurl of P with clinicid "12" loads P?channelClinicId=12.
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    if ("5".equals(bean.getMenunstatus())) {
                        showToast(bean.getMenumsg());
                        break;
                    }
                    // A null menu URL makes the tap do nothing.
                    if (bean.getMenuurl() != null) {
                        intent = new Intent(getActivity(), WebActivityForHome.class);
                        String url = bean.getMenuurl() + "?channelClinicId=" + clinicid;
                        intent.putExtra("webInfo", url);
                        startActivity(intent);
                    }
                    break;
                // Code 12 needs both a URL and a logged-in user, and adds accountid and
                // channelClinicId. Like code 6, it sets ifNavigation to "1"; codes 7 to 11 do not.
                case 12:
                    if ("5".equals(bean.getMenunstatus())) {
                        showToast(bean.getMenumsg());
                        break;
                    }
                    if (bean.getMenuurl() != null) {
                        if (SoftApplication.softApplication.getUserInfo() != null) {
                            intent = new Intent(getActivity(), WebActivityForHome.class);
                            String url = bean.getMenuurl() + "?accountid=" + SoftApplication.softApplication.getUserInfo().accountid + "&channelClinicId=" + clinicid;
                            intent.putExtra("webInfo", url);
                            intent.putExtra("ifNavigation", "1");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent().setClass(getActivity(), LoginActivity2.class));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
