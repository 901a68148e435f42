package com.brameria.oasismedical.myshequ.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.im.activity.ChatRoomListActivity;
import com.pridatec.im.util.IMUtil;
import com.pridatec.oasismedical.util.LogUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.hyphenate.chat.EMClient;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.myshequ.activity.MyDeSheQu;
import com.brameria.oasismedical.myshequ.activity.SysMessageActivity;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiLunTanActivity;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiLunTanDetailActivity2;
import com.brameria.oasismedical.myshequ.adapter.LectureItemAdapter;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;
import com.brameria.oasismedical.myshequ.request.GetLectureRequest;
import com.brameria.oasismedical.myshequ.response.ZhuanTiResponse;
import com.brameria.oasismedical.receiver.BoxinReceiver;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *我的社区页面
 */
public class MySheQuFragment extends BaseFragment {
    int page = 1;
    private APPChartReciver chartReciver;
    private ImageView iv_myfriends_unreadmsg;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myshequ, null);
        // 左边返回键
        view.findViewById(R.id.ll_left).setVisibility(View.INVISIBLE);

        // 登录
        login_in = (LinearLayout) view.findViewById(R.id.login_in);
        login_in.setVisibility(View.VISIBLE);
        login_in.setOnClickListener(this);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(R.string.shequ);
        view.findViewById(R.id.ll_right).setOnClickListener(this);
        img_right = (ImageView) view.findViewById(R.id.img_right);
        img_right.setImageResource(R.drawable.icon_qysq_mail);
        img_right.setPadding(15, 15, 15, 15);
        tv_unread_sysmsg = (TextView) view.findViewById(R.id.img_red_point);


        // 讲课
        view.findViewById(R.id.rl_lecture).setOnClickListener(this);
        // 病友会
        view.findViewById(R.id.rl_patients).setOnClickListener(this);
        // 我的好友
        view.findViewById(R.id.rl_myfriends).setOnClickListener(this);
        iv_myfriends_unreadmsg = (ImageView) view.findViewById(R.id.iv_myfriends_unreadmsg);
        // 我的社区
        view.findViewById(R.id.rl_mycommunity).setOnClickListener(this);

        // 资料库
        xlv_lecture = (XListView) view.findViewById(R.id.xlv_lecture);
        xlv_lecture.setPullLoadEnable(false);
        xlv_lecture.setPullRefreshEnable(false);
        xlv_lecture.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                LectureItemBean item = (LectureItemBean) parent.getAdapter().getItem(position);
                if (item != null) {
                    TurnToActivityUtils.turnToDetailActivty(getActivity(), item, ZhuanTiLunTanDetailActivity2.class);
                }

            }
        });
        lectureitemAdapter = new LectureItemAdapter(getActivity());
        beans = new ArrayList<LectureItemBean>();
        lectureitemAdapter.setData(beans);
        xlv_lecture.setAdapter(lectureitemAdapter);
        setListView(xlv_lecture);
        setAdapter(lectureitemAdapter);
        xlv_lecture.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                zhuanTiRequest.page++;
                getZhuanTiData(zhuanTiRequest);
            }
        });

        return view;
    }

    private LectureItemAdapter lectureitemAdapter;
    private List<LectureItemBean> beans;
    private XListView xlv_lecture;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginPanDuan();
        zhuanTiRequest = new GetLectureRequest("1", "0", page, 10, null);
        getZhuanTiData(zhuanTiRequest);
        // 这个广播是推送过来的
        BoxinReceiver.setListener(new BoxinReceiver.OnReceiveNewMessageListener() {
            @Override
            public void onReceiveNewMessage() {
                LogUtil.log("community", 3, "community-----BoxinReceiver.setListener");
                showUnreadMsgCount();
            }
        });
        chartReciver = new APPChartReciver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("chat_broadcast_action");
        getActivity().registerReceiver(chartReciver, filter1);

    }

    private GetLectureRequest zhuanTiRequest;

    // 用户获取数据
    public void getZhuanTiData(BaseRequest request) {
        showProgressDialog(getResources().getString(
                R.string.getlecturedata));
        getNetWorkDate(RequestMaker.getInstance().getZhuanTiRequest(request),
                new OnNetWorkComplete<ZhuanTiResponse>() {

                    @Override
                    public void onComplete(ZhuanTiResponse response) {
                        dismissProgressDialog();
                        if (response == null) {
                            return;
                        }

                        if (response.beans != null) {
                            if (response.beans.size() >= 0) {
                                if (response.beans.size() < 10) {
                                    xlv_lecture.setPullLoadEnable(false);
                                } else {
                                    xlv_lecture.setPullLoadEnable(true);
                                }
                                initData(response.beans);
                                isShowEmputyView("");
                            } else {
                                xlv_lecture.setPullLoadEnable(false);
                            }

                        } else {
                            xlv_lecture.setPullLoadEnable(false);
                        }


                    }

                    @Override
                    public void onNetError(String error) {
                        dismissProgressDialog();
                        isShowEmputyView(getResources().getString(
                                R.string.network_error));

                    }
                });


    }

    public void initData(List<LectureItemBean> beans1) {
        if (beans1 != null) {
            beans.addAll(beans1);
            lectureitemAdapter.notifyDataSetChanged();
        }
    }

    private void showUnreadMsgCount() {
        int num = SharedPrefHelper.getInstance().getUnReadMessageCount2();
        //如果没有登录，则不能显示数字
        if (!SoftApplication.softApplication.isLogin()) {
            //不登录，彻底连用户信息都没有
            if (SoftApplication.softApplication.getUserInfo() == null) {
                num = 0;
            }
        }
        if (num > 0) {
            tv_unread_sysmsg.setVisibility(View.VISIBLE);
            tv_unread_sysmsg.setText(num + "");
        } else {
            tv_unread_sysmsg.setVisibility(View.GONE);
        }
    }

    private TextView tv_title;
    private ImageView img_right;
    private TextView tv_unread_sysmsg;


    @Override
    public void onClick(View v) {
        if (SoftApplication.softApplication.getUserInfo() == null) {
            showToast("您还没有登录！");
            Intent intent = new Intent(getActivity(), LoginActivity2.class);
            startActivityForResult(intent, 10001);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_right:
                TurnToActivityUtils.turnToActivty(getActivity(), new Intent(), SysMessageActivity.class);
                break;
            case R.id.rl_lecture:// 讲课
                TurnToActivityUtils.turnToActivty(getActivity(), new Intent(), ZhuanTiLunTanActivity.class);
                break;
            case R.id.rl_patients:// 病友会//聊天室列表
                TurnToActivityUtils.turnToActivty(getActivity(), new Intent(), ChatRoomListActivity.class);
                break;
            case R.id.rl_myfriends:// 我的好友
                IMUtil.intoMessageFriendListActivity(getActivity());
                break;
            case R.id.rl_mycommunity:// 我的社区
                TurnToActivityUtils.turnToActivty(getActivity(), new Intent(), MyDeSheQu.class);
                break;
            default:
                break;
        }
    }

    private LinearLayout login_in;

    public void loginPanDuan() {
        if (SoftApplication.softApplication.getUserInfo() != null) {
            // 从已经登录进入的时候，应该判断是否显示未读消息
            login_in.setVisibility(View.GONE);
            //此时已经登录，可以显示未读消息了
            try {
                if (EMClient.getInstance().chatManager().getConversation(SoftApplication.softApplication.getUserInfo().mobile) != null) {
                    if (EMClient.getInstance().chatManager().getConversation(SoftApplication.softApplication.getUserInfo().mobile).getUnreadMsgCount() > 0) {
                        iv_myfriends_unreadmsg.setVisibility(View.VISIBLE);
                    } else {
                        iv_myfriends_unreadmsg.setVisibility(View.GONE);
                    }
                } else {
                    iv_myfriends_unreadmsg.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                iv_myfriends_unreadmsg.setVisibility(View.GONE);
            }

        } else {
            login_in.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showUnreadMsgCount();
        loginPanDuan();
    }

    public class APPChartReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            iv_myfriends_unreadmsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(chartReciver);
    }

    @Override
    public String FragmentTAG() {
        return getResources().getString(R.string.mycommunity);
    }
}
