/*
 * Shows a doctor's expertise, introduction and languages, fetched by doctor id and phone number.
 * newInstance stores both values in the arguments, and onCreateView reads them and finds the three
 * text views. onResume calls getDetailData each time the fragment resumes, so the text is fetched
 * again on every return to the screen.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.response.DoctorIntroduceResponse;

public class DoctorIntroFragment extends BaseFragment {
    private String doctorid;
    private TextView tv_yuyan;
    private TextView tv_shanchang;
    private TextView tv_jianjie;
    private String doctorphone;

    public static DoctorIntroFragment newInstance(String doctorid,
            String doctorphone) {
        DoctorIntroFragment pfFragment = new DoctorIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("doctorid", doctorid);
        bundle.putString("doctorphone", doctorphone);
        pfFragment.setArguments(bundle);
        return pfFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_doctor_intro,
                null);
        Bundle bundle = getArguments();
        // Without arguments, doctorid and doctorphone stay null and are sent that way in the
        // request.
        if (bundle != null) {
            doctorid = bundle.getString("doctorid");
            doctorphone = bundle.getString("doctorphone");
        }
        ScrollView scrollView = (ScrollView) contentView
                .findViewById(R.id.tonch);
        tv_shanchang = (TextView) contentView.findViewById(R.id.tv_shanchang);
        tv_jianjie = (TextView) contentView.findViewById(R.id.tv_jianjie);
        tv_yuyan = (TextView) contentView.findViewById(R.id.tv_yuyan);

        return contentView;
    };

    @Override
    public String FragmentTAG() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDetailData();
    }

    public void getDetailData() {
        getNetWorkDate(RequestMaker.getInstance().getDcotorIntroduce(doctorid,
                doctorphone), new OnNetWorkComplete<DoctorIntroduceResponse>() {
            @Override
            public void onComplete(DoctorIntroduceResponse t) {
                // Each field is applied only when it is non-null, so a missing field leaves the
                // text from the layout or from an earlier load.
                if (t.data != null) {
                    if (t.data.expertise != null)
                        tv_shanchang.setText(t.data.expertise);
                    if (t.data.intro != null)
                        tv_jianjie.setText(t.data.intro);
                    if (t.data.language != null)
                        tv_yuyan.setText(t.data.language);
                }
            }

            @Override
            public void onNetError(String msg) {
                // The msg from the network layer is ignored and a fixed message is shown instead.
                showToast("服务器异常");
            }
        });
    }

}
