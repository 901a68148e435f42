/*
 * Shows the expertise, introduction and language of one nurse. The nurse id is passed through the
 * fragment arguments by newInstance and read in onCreateView. The details are fetched again on
 * every onResume.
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

public class NurseIntroFragment extends BaseFragment {


    private TextView tv_shanchang;
    private TextView tv_jianjie;
    private TextView tv_yuyan;


    private String nurseid;


    /**
     * The id is stored under the key "nurseid", which onCreateView reads back; if the fragment is
     * created without arguments, nurseid stays null.
     */
    public static NurseIntroFragment newInstance(String nursedid) {
        NurseIntroFragment fragment = new NurseIntroFragment();
         Bundle bundle = new Bundle();
        bundle.putString("nurseid",nursedid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nurse_intro, null);
        Bundle arguments = getArguments();
        if (arguments != null){
            nurseid = arguments.getString("nurseid");
        }
        ScrollView tonch = (ScrollView) view.findViewById(R.id.tonch);

        tv_shanchang = (TextView) view.findViewById(R.id.tv_shanchang);
        tv_jianjie = (TextView) view.findViewById(R.id.tv_jianjie);
        tv_yuyan = (TextView) view.findViewById(R.id.tv_yuyan);
        return view;
    }

    @Override
    public String FragmentTAG() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the text is fetched again whenever the fragment comes back into
        // view.
        getDetailData();
    }

    public void getDetailData(){
        // The result fields are read with no code check; an empty response body or missing data
        // object is skipped.
        getNetWorkDate(RequestMaker.getInstance().getNurseIntroduce(nurseid),new OnNetWorkComplete<DoctorIntroduceResponse>() {
            @Override
            public void onComplete(DoctorIntroduceResponse result) {
              if (result == null || result.data == null) {
                  return;
              }
              tv_shanchang.setText(result.data.expertise);
              tv_jianjie.setText(result.data.intro);
                tv_yuyan.setText(result.data.language);

            }

            @Override
            public void onNetError(String errorMsg) {
                // On a network error, only a toast is shown; the text views keep whatever they
                // held before.
                showToast("服务器异常");
            }
        });

    }
}
