package com.brameria.oasismedical.myzhanghao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMLogUtil;
import com.pridatec.im.util.IMUtil;
import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.util.ImageUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.glide.GlideImgManager;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.bean.Banlance;
import com.brameria.oasismedical.framework.config.AppConfig;
import com.brameria.oasismedical.framework.config.AppInfo;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.framework.uploadimage.FormFile;
import com.brameria.oasismedical.framework.uploadimage.UpLoadImageHelper;
import com.brameria.oasismedical.framework.uploadimage.UpLoadingImageResponse;
import com.brameria.oasismedical.internetdoctor.InternetDoctorActivity;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.login.oneclicklogin.OneClickLoginUtils;
import com.brameria.oasismedical.main.response.OrderStatisticResponse;
import com.brameria.oasismedical.main.response.VideoStatusResponse;
import com.brameria.oasismedical.myfuwu.activity.PhoneConsultOrderActicity;
import com.brameria.oasismedical.myfuwu.response.GetShareResponse;
import com.brameria.oasismedical.myfuwu.response.GetUserCompanyInfoResponse;
import com.brameria.oasismedical.myfuwu.response.UserInfoResponse;
import com.brameria.oasismedical.myhonghua.activity.BalanceActivity;
import com.brameria.oasismedical.myhonghua.activity.CenterCauseActivity;
import com.brameria.oasismedical.myhonghua.activity.MyVipCardActivity;
import com.brameria.oasismedical.myhonghua.activity.VipActivity;
import com.brameria.oasismedical.myshequ.activity.MyIndentActivity;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myzhanghao.activity.AddToMyCollectionActivity;
import com.brameria.oasismedical.myzhanghao.activity.GeRenXinXiGuanLiActivity;
import com.brameria.oasismedical.myzhanghao.activity.MyZhangHaoGuanLiActivity;
import com.brameria.oasismedical.myzhanghao.activity.QuestionActivity;
import com.brameria.oasismedical.myzhanghao.activity.cropimage.CropImageActivity;
import com.brameria.oasismedical.myzhanghao.adapter.HealthServiceAdapter;
import com.brameria.oasismedical.myzhanghao.bean.BasicEntity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.myzhanghao.data.DataUtils;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.tencentIM.group.MessageHomeGroupChatListActivity;
import com.brameria.oasismedical.tencentIM.selfDoctor.SelfDoctorOrderListActivity;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.GsonUtil;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.HhylDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragmentV2 extends BaseFragment implements View.OnClickListener ,OneClickLoginUtils.CallBack{

    private RelativeLayout mRlMine;
    private LinearLayout mllVip;
    private RecyclerView mRvHealthService;  //医疗服务
    private RecyclerView mRvUseTool;    //实用工具
    private HealthServiceAdapter mServiceAdapter, mUseToolAdapter;
    private ImageView mIvMineHead; //头像
    private TextView mTvMineName; //姓名
    private TextView mTvObligationCount; //待付款的数量
    private TextView mTvEvaluatedCount; //待收货的数量
    private TextView mTvAftermarketCount; //售后的数量
    private TextView mTvMineBalance; //余额
    private TextView mTvMineVipNum;
    private TextView mTvMineHealth; //健康卡
    private TextView mTvMineCoupon; //优惠券
    private AppInfo appConfigInfo;
    private UserInfo userInfo;
    private final static String TAG = "MineFragment";
    private static File mCurrentPhotoFile;
    private static final int CHOOSE_PIC = 4013;
    private static final int CHOOSE_PIC_CAMERA = 4014;
    private static final int CAMERA_CROP_DATA = 4015;
    private String urlShare;
    public SoftApplication softApplication;
    private String mFileName;
    private String path;
    private Company company;

    private List<EMConversation> mList = new ArrayList<EMConversation>();
    private List<EMConversation> newList = new ArrayList<EMConversation>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_new_version_v2, container, false);
        beforeInitView();
        initView(view);
        initHealthServiceAdapter();
        initUseToolAdapter();

        initIM();
        return view;
    }

    private void initHealthServiceAdapter() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRvHealthService.setLayoutManager(manager);

        mServiceAdapter = new HealthServiceAdapter(R.layout.layout_basic_item, DataUtils.getHealthServiceData());
        mRvHealthService.setAdapter(mServiceAdapter);
        mRvHealthService.setHasFixedSize(true);
        mRvHealthService.setNestedScrollingEnabled(false);

        mServiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            String name = mServiceAdapter.getData().get(position).getName();

            switch (name) {
                case "体检/口腔": {
                    ZhugeHelper.myService(BaseApplication.appContext, "体检口腔");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    String physicalOrderList =   SoftApplication.softApplication.getWebHttpHead2() + "physical/#/orderlist";
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", physicalOrderList);
                    startActivity(intent);
                    break;
                }

                case "私人医生":
                    ZhugeHelper.myService(BaseApplication.appContext, "私人医生");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    startActivity(new Intent(getActivity(), MyIndentActivity.class));
                    break;

                case "图文咨询": {

                    ZhugeHelper.myService(BaseApplication.appContext, "图文咨询");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }


                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().g_address + "chatConsultation/consultList");
                    startActivity(intent);

                    break;
                }
                case "电话咨询":

                    ZhugeHelper.myService(BaseApplication.appContext, "电话咨询");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    startActivity(new Intent(getActivity(), PhoneConsultOrderActicity.class));
                    break;

                case "送药到家": {
                    ZhugeHelper.myService(BaseApplication.appContext, "送药到家");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }

                    String accountId1 = softApplication.getUserInfo().accountid;

                    String pharmacyUrl = softApplication.getAppInfo().shopMallAddress + "pharmacy/orders?status=0"
                            + "&accountid=" + accountId1
                            + "&token=" + SharedPrefHelper.getInstance().getUserToken();


                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", pharmacyUrl);
                    intent.putExtra("ifNavigation", "1");
                    startActivity(intent);
                    break;
                }
                case "预约挂号": {
                    ZhugeHelper.myService(BaseApplication.appContext, "预约挂号");
                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }

                    String url = softApplication.getAppInfo().gh_address_all + "app/Orderform?from=1";
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", url);
                    intent.putExtra("ifNavigation", "1");
                    startActivity(intent);
                    break;
                }

                case "视频门诊": {
                    ZhugeHelper.myService(BaseApplication.appContext, "视频门诊");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "Video/recordList");
                    startActivity(intent);
                    break;
                }

                case "上门检验": {
                    ZhugeHelper.myService(BaseApplication.appContext, "上门检验");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h_address + "uniapp/pages/examine/exList");
                    intent.putExtra("ifNavigation", "0");
                    startActivity(intent);
                    break;
                }

                case "医护上门": {
                    ZhugeHelper.myService(BaseApplication.appContext, "医护上门");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }

                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "uniapp/pages/reservation/list");
                    startActivity(intent);
                    break;
                }

                case "健康一卡通": {
                    ZhugeHelper.myService(BaseApplication.appContext, "健康一卡通");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }

                    String aggregation = softApplication.getAppInfo()
                            .h_oasiapp_address + "serviceCard/aggregationCardList";
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", aggregation);
                    intent.putExtra("ifNavigation", "0");
                    startActivity(intent);
                    break;
                }

                case "查看报告解读": {
                    ZhugeHelper.myService(BaseApplication.appContext, "查看报告解读");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    String clinicCaCheLoad = softApplication.getAppInfo().h_oasiapp_address + "clinic/aiReportList";
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", clinicCaCheLoad);
                    intent.putExtra("ifNavigation", "0");
                    startActivity(intent);
                    break;
                }

            }
        });


    }

    private void initUseToolAdapter() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRvUseTool.setLayoutManager(manager);

        mUseToolAdapter = new HealthServiceAdapter(R.layout.layout_basic_item, DataUtils.getUseToolData());
        mRvUseTool.setAdapter(mUseToolAdapter);
        mRvUseTool.setHasFixedSize(true);
        mRvUseTool.setNestedScrollingEnabled(false);

        mUseToolAdapter.setOnItemClickListener((adapter, view, position) -> {
            String name = mUseToolAdapter.getData().get(position).getName();

            switch (name) {
                case "检验单": {
                    ZhugeHelper.myService(BaseApplication.appContext, "检验单");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", softApplication.getAppInfo().h_oasiapp_address + "Video/myInspection");
                    startActivity(intent);
                    break;
                }

                case "我的医护": {
                    ZhugeHelper.myService(BaseApplication.appContext, "我的医护");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    String accountId = softApplication.getUserInfo().accountid;
                    String doctorNurse = softApplication.getAppInfo().h_oasiapp_address + "user/doctorNurse?accountId=" + accountId
                            + "&token=" + SharedPrefHelper.getInstance().getUserToken();
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", doctorNurse);
                    intent.putExtra("ifNavigation", "0");
                    startActivity(intent);
                    break;
                }

                case "我的关注": {
                    ZhugeHelper.myService(BaseApplication.appContext, "我的关注");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    String accountId2 = softApplication.getUserInfo().accountid;
                    String collect = SoftApplication.softApplication.getAppInfo().h_oasiapp_address
                            + "user/collect?accountId=" + accountId2
                            + "&token=" + SharedPrefHelper.getInstance().getUserToken();

                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", collect);
                    intent.putExtra("ifNavigation", "0");
                    getActivity().startActivity(intent);
                    break;
                }

                case "健康档案": {
                    ZhugeHelper.myService(getActivity(), "健康档案");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }

                    String healthUrl = SoftApplication.softApplication.getAppInfo().shopMallAddress + "healthcenter/?phone=" +
                            softApplication.getUserInfo().mobile + "&patientid=&accountid=" +
                            softApplication.getUserInfo().accountid;
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo",healthUrl);
                    intent.putExtra("ifNavigation", "1");
                    startActivity(intent);

                    break;
                }

                case "健康管理": {
                    ZhugeHelper.myService(BaseApplication.appContext, "健康管理");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    String url_manage = SoftApplication.softApplication.getWebHttpHead2() + "appuser/html/horderlist.html?type=5&accountid=" + softApplication.getUserInfo().accountid;
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", url_manage);
                    startActivity(intent);

                    break;
                }

                case "基因检测": {
                    ZhugeHelper.myService(BaseApplication.appContext, "基因检测");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    String url_gene=  SoftApplication.softApplication.getWebHttpHead2()+ "appuser/html/horderlist.html?type=7&accountid="+softApplication.getUserInfo().accountid;
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", url_gene);
                    startActivity(intent);

                    break;
                }

                case "我的钱包":
                    ZhugeHelper.myService(BaseApplication.appContext, "我的钱包");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }

                    SharedPrefHelper.getInstance().setCompanyInternetBtn(0);
                    TurnToActivityUtils.turnToActivty(getActivity(), new Intent(), VipActivity.class);

                    break;

                case "处方用药": {
                    ZhugeHelper.myService(BaseApplication.appContext, "处方用药");

                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "user/prescriptionList");
                    startActivity(intent);
                    break;
                }

                case "企业医院":
                    ZhugeHelper.myService(BaseApplication.appContext, "企业医院");

                    company = SharedPrefHelper.getInstance().getUserCompany();
                    if (SoftApplication.softApplication.getUserInfo() == null) {

                        Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                        startActivityForResult(intent, 10001);
                        return;
                    }

                    if (company == null) {


                        String url = appConfigInfo.shopMallAddress + "business/html/companylist.html?accountid=" + softApplication.getUserInfo().accountid + "&mobile=" + softApplication.getUserInfo().mobile;
                        Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                        intent.putExtra("webInfo", url);
                        startActivity(intent);
                    } else {


                        SharedPrefHelper.getInstance().setMineForQiye("2");
                        Intent intent = new Intent(getActivity(), InternetDoctorActivity.class);
                        intent.putExtra("MenuName", company.name);
                        startActivity(intent);

                    }
                    break;

            }
        });
    }

    private void initView(View view) {
        appConfigInfo = AppConfig.getAppConfigInfo(getActivity());

        mRlMine = view.findViewById(R.id.mRlMine);
        mRvHealthService = view.findViewById(R.id.mRvHealthService);
        mRvUseTool = view.findViewById(R.id.mRvUseTool);
        mllVip = view.findViewById(R.id.mllVip);
        mIvMineHead = view.findViewById(R.id.mIvMineHead);
        mTvMineName = view.findViewById(R.id.mTvMineName);

        LinearLayout mLlMineSys = view.findViewById(R.id.mLlMineSys); //系统消息
        LinearLayout mLlMineMessage = view.findViewById(R.id.mLlMineMessage); //消息

        mTvObligationCount = view.findViewById(R.id.mTvObligationCount); //待付款数量
        mTvEvaluatedCount = view.findViewById(R.id.mTvEvaluatedCount); //待收货数量
        mTvAftermarketCount = view.findViewById(R.id.mTvAftermarketCount); //售后数量
        mTvMineVipNum = view.findViewById(R.id.mTvMineVipNum);

        mTvMineHealth = view.findViewById(R.id.mTvMineHealth);
        mTvMineCoupon = view.findViewById(R.id.mTvMineCoupon);
        mTvMineBalance = view.findViewById(R.id.mTvMineBalance);

        RelativeLayout mRlLookHealth = view.findViewById(R.id.mRlLookHealth);

        RelativeLayout home_group = view.findViewById(R.id.home_group);
        RelativeLayout self_doctor_rl = view.findViewById(R.id.self_doctor_rl);
        RelativeLayout elderly_care_rl = view.findViewById(R.id.elderly_care_rl);

        ConstraintLayout mRlMineObligation = view.findViewById(R.id.mRlMineObligation);
        ConstraintLayout mRlMineEvaluated = view.findViewById(R.id.mRlMineEvaluated);
        ConstraintLayout mRlMineAftermarket = view.findViewById(R.id.mRlMineAftermarket);
        ConstraintLayout mRlMineMyOrder = view.findViewById(R.id.mRlMineMyOrder);

        LinearLayout mLlMineHealth = view.findViewById(R.id.mLlMineHealth);
        LinearLayout mLlMineCoupon = view.findViewById(R.id.mLlMineCoupon);
        LinearLayout mLlMineBalance = view.findViewById(R.id.mLlMineBalance);
        LinearLayout ml_money_ll = view.findViewById(R.id.ml_money_ll);

        LinearLayout mLlInviteFriends = view.findViewById(R.id.mLlInviteFriends); //邀请好友
        LinearLayout mLlProblemFeedback = view.findViewById(R.id.mLlProblemFeedback); //问题反馈
        LinearLayout mLlContactService = view.findViewById(R.id.mLlContactService); //联系客服
        LinearLayout mLlSet = view.findViewById(R.id.mLlSet); //设置


        mLlInviteFriends.setOnClickListener(this);
        mLlProblemFeedback.setOnClickListener(this);
        mLlContactService.setOnClickListener(this);
        mLlSet.setOnClickListener(this);
        mllVip.setOnClickListener(this);
        mLlMineMessage.setOnClickListener(this);
        mIvMineHead.setOnClickListener(this);
        mTvMineName.setOnClickListener(this);
        mLlMineSys.setOnClickListener(this);
        mRlLookHealth.setOnClickListener(this);
        home_group.setOnClickListener(this);
        self_doctor_rl.setOnClickListener(this);
        elderly_care_rl.setOnClickListener(this);
        mRlMineObligation.setOnClickListener(this);
        mRlMineEvaluated.setOnClickListener(this);
        mRlMineAftermarket.setOnClickListener(this);
        mRlMineMyOrder.setOnClickListener(this);
        mLlMineHealth.setOnClickListener(this);
        mLlMineCoupon.setOnClickListener(this);
        mLlMineBalance.setOnClickListener(this);
        ml_money_ll.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ZhugeHelper.enterUserCenter(getActivity().getApplicationContext());



        OneClickLoginUtils.getInstance().setCallBack(this);
        if(OneClickLoginUtils.getInstance().isOneLogin){
            DialogUtils.showZLoadingDialog(getActivity());
        }
        if (softApplication.getUserInfo() == null) {
            mTvMineName.setText("登录/注册");
            GlideImgManager.glideLoader(getActivity(), null,
                    R.mipmap.ic_mine_head, mIvMineHead, 0);
            mllVip.setVisibility(View.GONE);
            mTvMineHealth.setText("0");
            mTvMineCoupon.setText("0");
            mTvMineBalance.setText("0");
            mTvObligationCount.setVisibility(View.INVISIBLE);
            mTvEvaluatedCount.setVisibility(View.INVISIBLE);
            mTvAftermarketCount.setVisibility(View.INVISIBLE);
            if (mServiceAdapter != null) {
                mServiceAdapter.getData().get(1).setRedDotCount(0);
                mServiceAdapter.notifyItemChanged(1);
            }
        } else {
            getUserInfo(softApplication.getUserInfo().accountid);
            getUserCompanyInfo();
            getOrderStatistics();
            getVideoStatistics();
            getDoctorCount();
        }

        loadMsgChatList();
    }

    private void getDoctorCount() {
        List<EMConversation> mList1 = IMUtil.loadConversationsWithRecentChat();
        IMLogUtil.e("hqf", mList1.size() + "");
        mList.clear();
        newList.clear();
        for (int j = 0; j < mList1.size(); j++) {
            EMConversation list = mList1.get(j);

            List<EMMessage> allMessages = list.getAllMessages();
            for (int i = 0; i < allMessages.size(); i++) {
                try {
                    mList.add(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        for (EMConversation emConversation : mList) {
            if (!newList.contains(emConversation)) {
                newList.add(emConversation);
            }
        }

        int unreadMsgCounts = 0;
        for (EMConversation date : newList) {
            unreadMsgCounts += date.getUnreadMsgCount();
        }
        int finalUnreadMsgCountss = unreadMsgCounts;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo(String accountId) {
        com.brameria.oasismedical.framework.network.Request request = RequestMaker.getInstance().getUserInfo(accountId);
        getNetWorkDate(request, new OnNetWorkComplete<UserInfoResponse>() {

            @Override
            public void onComplete(UserInfoResponse response) {
                if (response != null) {
                    if ("0".equals(response.code)) {
                        setUserData(response);
                    }
                }
            }

            @Override
            public void onNetError(String error) {
                showToast("服务器异常");
            }
        });
    }

    private void getBanLance() {
        JSONObject json = new JSONObject();
        try {
            json.put("accountId", softApplication.getUserInfo().accountid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Request request = new Request.Builder()
                .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "base/balance/getBalance")
                .post(requestBody)
                .build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                getActivity().runOnUiThread(() -> {
                    try {
                        ResponseBody body = response.body();
                        String bodyString = body.string();

                        Banlance banlance = GsonUtil.getGsonInfo().fromJson(bodyString, Banlance.class);
                        if (banlance.getCode() == 0) {
                            mTvMineBalance.setText(banlance.getData().getAvailableBalance());
                        } else {
                            ToastUtil.showToast(getActivity(), banlance.getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }


    private void setUserData(UserInfoResponse response) {
        if (!response.vipLevel.equals("0")) {
            mllVip.setVisibility(View.VISIBLE);

        } else {
            mllVip.setVisibility(View.VISIBLE);
        }
        userInfo = softApplication.getUserInfo();

        String accountId = softApplication.getUserInfo().accountid;
        String substring = accountId.substring(0, 2);
        String substring1 = accountId.substring(14);
        String substring2 = substring + substring1;
        mTvMineVipNum.setText(substring2);
        if (StringUtil.isNotNull(userInfo.name)) {
            mTvMineName.setText(userInfo.name);
        } else {
            if (StringUtil.isNotNull(userInfo.mobile)) {
                mTvMineName.setText(userInfo.mobile);
            } else {
                mTvMineName.setText("示例用户");
            }
        }
        RoundBitmapUtil.getInstance().displayImageByNoHead("" + userInfo.iconpath, mIvMineHead, getActivity());


        if (response.packCardCount != null) {
            mTvMineHealth.setText(response.packCardCount);
        }
        if (response.couponCount != null) {
            mTvMineCoupon.setText(response.couponCount);
        }
        getBanLance();
    }

    private void beforeInitView() {
        softApplication = SoftApplication.softApplication;
        userInfo = softApplication.getUserInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.elderly_care_rl://养老健康
                ZhugeHelper.myService(getActivity(), "养老健康管家");
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                break;

            case R.id.home_group: //家医保健小组
                ZhugeHelper.myService(getActivity(), "家医保健小组");
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                startActivity(new Intent(getActivity(), MessageHomeGroupChatListActivity.class));
                break;

            case R.id.self_doctor_rl://私人医生
                ZhugeHelper.myService(getActivity(), "私人医生");
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }

                startActivity(new Intent(getActivity(), SelfDoctorOrderListActivity.class));

                break;

            case R.id.mllVip://VIP中心
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                startActivity(new Intent(getActivity(), MyVipCardActivity.class));
                break;

            case R.id.mIvMineHead:
            case R.id.mTvMineName: //个人信息及管理
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }

                ChengYuanMemberBean bean = new ChengYuanMemberBean();
                bean.customerid = userInfo.customerid;
                bean.name = userInfo.name;

                TurnToActivityUtils.turnToDetailActivty(getActivity(), bean, GeRenXinXiGuanLiActivity.class);

                break;

            case R.id.mLlInviteFriends: //邀请好友
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                if (SoftApplication.softApplication != null) {
                    if (SoftApplication.softApplication.getUserInfo() != null) {
                        getShareUrl(SoftApplication.softApplication.getUserInfo().accountid, "2000");
                    }
                }

                break;

            case R.id.mLlProblemFeedback: //问题反馈
                startActivity(new Intent(getActivity(), QuestionActivity.class));
                break;

            case R.id.mLlContactService: //联系客服
                ZhugeHelper.contactCustomerService(BaseApplication.appContext);
                showCallPhoneDialog();
                break;

            case R.id.mLlSet: //设置
                ZhugeHelper.clickSetting(BaseApplication.appContext);

                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }

                TurnToActivityUtils.turnToActivty(getActivity(), new Intent(), MyZhangHaoGuanLiActivity.class);
                break;

            //我的健康档案
            case R.id.mRlLookHealth: {
                ZhugeHelper.myService(getActivity(), "健康档案");
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }

                String healthUrl = SoftApplication.softApplication.getAppInfo().shopMallAddress + "healthcenter/?phone=" +
                        softApplication.getUserInfo().mobile + "&patientid=&accountid=" +
                        softApplication.getUserInfo().accountid;
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo",healthUrl);
                intent.putExtra("ifNavigation", "1");
                startActivity(intent);
                break;
            }

            case R.id.mRlMineObligation: { //待付款
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                String orderList = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "uniapp/pages/order/list?status=1";
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", orderList);
                startActivity(intent);

                break;
            }

            case R.id.mRlMineEvaluated: { //待收货
                ZhugeHelper.ucOrderClick(SoftApplication.softApplication,"待评价");
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                String comments = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "comments/list?status=0";
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", comments);
                startActivity(intent);
                break;
            }

            case R.id.mRlMineAftermarket: { //售后
                ZhugeHelper.ucOrderClick(SoftApplication.softApplication,"售后");
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                String orderListV2 = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "uniapp/pages/order/list?status=2";
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", orderListV2);
                startActivity(intent);

                break;
            }

            case R.id.mRlMineMyOrder: { //我的订单
                ZhugeHelper.ucOrderClick(SoftApplication.softApplication,"我的订单");
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                String orderListV22 = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "uniapp/pages/order/list";
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", orderListV22);
                startActivity(intent);

                break;
            }

            case R.id.mLlMineHealth: { //我的健康卡
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                String packageList = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "user/assets/list";
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", packageList);
                intent.putExtra("ifNavigation", "0");
                getActivity().startActivity(intent);

                break;
            }

            case R.id.mLlMineCoupon: { //优惠券
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                UserInfo userInfo = SoftApplication.softApplication.getUserInfo();

                String coupon = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "user/assets/coupon?customerid=" + userInfo.customerid;
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", coupon);
                intent.putExtra("ifNavigation", "1");
                startActivity(intent);

                break;
            }

            case R.id.mLlMineBalance://余额
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                startActivity(new Intent(getActivity(), BalanceActivity.class));
                break;

            case R.id.mLlMineSys://系统消息
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                TurnToActivityUtils.turnToActivty(getActivity(), new Intent(), AddToMyCollectionActivity.class);
                break;

            case R.id.mLlMineMessage://消息
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    showToast("您还没有登录！");
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                TurnToActivityUtils.turnToActivty(getActivity(), new Intent(), CenterCauseActivity.class);
                break;
            case R.id.ml_money_ll://我的钱包
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivityForResult(intent, 10001);
                    return;
                }
                SharedPrefHelper.getInstance().setCompanyInternetBtn(0);
                TurnToActivityUtils.turnToActivty(getActivity(), new Intent(), VipActivity.class);
                break;

        }
    }

    /**
     * 邀请好友
     */
    private void getShareUrl(String accountId, String projectId) {
        com.brameria.oasismedical.framework.network.Request request = RequestMaker.getInstance().getShareUrl(accountId, projectId);
        getNetWorkDate(request, new OnNetWorkComplete<GetShareResponse>() {
            @Override
            public void onComplete(GetShareResponse response) {
                if (response != null) {
                    if (response.code.equals("0")) {
                        if (response.getShareBean != null) {
                            urlShare = response.getShareBean.url;
                            Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                            intent.putExtra("webInfo", urlShare);
                            startActivity(intent);
                        }

                    }
                }

            }

            @Override
            public void onNetError(String error) {

            }
        });
    }

    private void showCallPhoneDialog() {
        HhylDialog customDialog = new HhylDialog(getActivity(), new HhylDialog.HhylDialogclickLitener() {
            @Override
            public void onOkButtonClick(View view) {
                try {
                    PhoneCallUtil.call(getActivity(), Constants.keFuPhone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChanceButtonClick(View view) {

            }
        });
        customDialog.show();
        customDialog.setdialogText(getResources().getString(R.string.shifoubodadianhua) + Constants.keFuPhone, "确定", getResources().getString(R.string.chance), false);
    }

    @Override
    public void notifyLoginUI(boolean isNotify) {
        boolean isOneLogin = OneClickLoginUtils.getInstance().isOneLogin;
        DialogUtils.dismissZLoadingDialog();
        if (isOneLogin) {
            DialogUtils.dismissZLoadingDialog();
            if (softApplication.getUserInfo() == null || !StringUtil.isNotNull(softApplication.getUserInfo().accountid)) {
                mTvObligationCount.setVisibility(View.INVISIBLE);
                mTvEvaluatedCount.setVisibility(View.INVISIBLE);
                mTvAftermarketCount.setVisibility(View.INVISIBLE);
            } else {
                getUserInfo(softApplication.getUserInfo().accountid);
                getUserCompanyInfo();
                getOrderStatistics();
                getVideoStatistics();
            }
        }
        getDoctorCount();
        OneClickLoginUtils.getInstance().isOneLogin = false;
    }

    /**
     * 获取用户所在的企业
     */
    public void getUserCompanyInfo() {
        com.brameria.oasismedical.framework.network.Request request = RequestMaker.getInstance().getUsrCompanyInfo(SoftApplication.softApplication.getUserInfo().accountid);
        getNetWorkDate(request, new OnNetWorkComplete<GetUserCompanyInfoResponse>() {
            @Override
            public void onComplete(GetUserCompanyInfoResponse response) {
                if (response.code.equals("0")) {
                    if (response.data != null) {
                        Company data = response.data;

                        SharedPrefHelper.getInstance().saveUserCompany(data);
                        if (data.getName() != null) {
                            mUseToolAdapter.getData().get(4).setName(data.getName());
                        }
                    }else {
                        mUseToolAdapter.getData().get(4).setName("企业医院");
                    }
                    mUseToolAdapter.notifyItemChanged(4);
                }
            }

            @Override
            public void onNetError(String error) {
                showToast("服务器异常");
            }
        });
    }

    /**
     * 获取订单数量
     */
    private void getOrderStatistics() {
        com.brameria.oasismedical.framework.network.Request request = RequestMaker.getInstance().getOrderStatistic();
        getNetWorkDate(request, new OnNetWorkComplete<OrderStatisticResponse>() {

            @Override
            public void onComplete(OrderStatisticResponse response) {
                if (response.code.equals("401")) {
                    // 登录已失效：清除本地登录信息并跳转登录页
                    CookieSyncManager.createInstance(getActivity());
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    cookieManager.removeSessionCookie();
                    cookieManager.removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                    SharedPrefHelper.getInstance().setWhetherLogin(1);
                    SharedPrefHelper.getInstance().setPassword("");
                    SharedPrefHelper.getInstance().setAutoLogin(false);

                    SoftApplication.softApplication.setUserInfo(null);
                    SharedPrefHelper.getInstance().setUserInfo("");
                    SharedPrefHelper.getInstance().setUserToken("");
                    SharedPrefHelper.getInstance().setUserHeaderToken("");
                    SharedPrefHelper.getInstance().setUserTokenName("");
                    SharedPrefHelper.getInstance().setUserHeaderToken("");
                    SharedPrefHelper.getInstance().clearUserCompany();
                    SharedPrefHelper.getInstance().clearCurrentAccount();
                    SharedPrefHelper.getInstance().clearCurrentPassword();
                    SharedPrefHelper.getInstance().setRememberPassword(false);
                    SharedPrefHelper.getInstance().setIsCompleteMyHealthRecord(false);
                    SharedPrefHelper.getInstance().setMyPatientId("");
                    SharedPrefHelper.getInstance().setUnReadMessageCount2(0); //未读消息

                    SoftApplication.softApplication.logout();
                    Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showToast(getActivity(), "您的账号已过期,请重新登录");
                    return;
                }
                if (response != null) {
                    if (response.mOrderStatisticBeaan != null) {
                        if (response.mOrderStatisticBeaan.toPaid != null) { //待付款
                            int toPaid = Integer.parseInt(response.mOrderStatisticBeaan.toPaid);
                            if (toPaid > 0) {
                                mTvObligationCount.setVisibility(View.VISIBLE);
                                if (toPaid > 99) {
                                    mTvObligationCount.setText("99+");
                                } else {
                                    mTvObligationCount.setText(response.mOrderStatisticBeaan.toPaid);
                                }
                            } else {
                                mTvObligationCount.setVisibility(View.INVISIBLE);
                            }
                        }
                        if (response.mOrderStatisticBeaan.toDelivery != null) { //待收货
                            int toDelivery = Integer.parseInt(response.mOrderStatisticBeaan.toDelivery);
                            if (toDelivery > 0) {
                                mTvEvaluatedCount.setVisibility(View.VISIBLE);
                                if (toDelivery > 99) {
                                    mTvEvaluatedCount.setText("99+");
                                } else {
                                    mTvEvaluatedCount.setText(response.mOrderStatisticBeaan.toDelivery);
                                }
                            } else {
                                mTvEvaluatedCount.setVisibility(View.INVISIBLE);
                            }
                        }
                        if (response.mOrderStatisticBeaan.toComment != null) { //待评价
                            int toComment = Integer.parseInt(response.mOrderStatisticBeaan.toComment);
                            if (toComment > 0) {
                                mTvAftermarketCount.setVisibility(View.VISIBLE);
                                if (toComment > 99) {
                                    mTvAftermarketCount.setText("99+");
                                } else {
                                    mTvAftermarketCount.setText(response.mOrderStatisticBeaan.toComment);
                                }
                            } else {
                                mTvAftermarketCount.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

            }

            @Override
            public void onNetError(String error) {

            }
        });
    }


    private void getVideoStatistics() {
        com.brameria.oasismedical.framework.network.Request request = RequestMaker.getInstance().getVideoStatistic();
        getNetWorkDate(request, new OnNetWorkComplete<VideoStatusResponse>() {
            @Override
            public void onComplete(VideoStatusResponse response) {

                if (response != null) {
                    if (response.code.equals("0")) {
                        mServiceAdapter.getData().get(1).setRedDotCount(response.data);
                        mServiceAdapter.notifyItemChanged(1);
                    } else {
                        ToastUtil.showToast(getActivity(), response.msg);
                    }
                }
            }

            @Override
            public void onNetError(String error) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        userInfo = softApplication.getUserInfo();

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        Uri imageUri;

        switch (requestCode) {
            case CAMERA_CROP_DATA:  //裁剪返回
                // 上传头像
                path = data.getStringExtra("PATH");
                Bitmap bitmap = ImageUtil.getBitmapByPath(path);
                uploadHeader(softApplication.getUserInfo().accountid, path, userInfo.name,
                        userInfo.email);
                mIvMineHead.setImageBitmap(bitmap);
                break;
            case CHOOSE_PIC:       //选择照片返回
                imageUri = data.getData();
                if (imageUri == null) {
                    showToast("没有找到图片");
                    return;
                }
                int apiLevel = Build.VERSION.SDK_INT; //19:4.4
                boolean above = apiLevel >= Build.VERSION_CODES.KITKAT;

                String file = "";
                if (above) {
                    file = ImageUtil.getPath(getActivity(), imageUri);
                } else {

                    String path = imageUri.getPath();
                    if (path.contains("//")) {
                        String[] split = path.split("//");

                        file = split[1];
                    } else {
                        file = ImageUtil.getUriString(imageUri, getActivity().getContentResolver());
                    }
                }
                if (!StringUtil.isNullOrEmpty(file)) {
                    Intent intent = new Intent(getActivity(), CropImageActivity.class);
                    intent.putExtra("PATH", file);
                    getActivity().startActivityForResult(intent, CAMERA_CROP_DATA);
                } else {
                    showToast("没有找到图片");
                }
                break;
            case CHOOSE_PIC_CAMERA: //拍照返回
                if (mCurrentPhotoFile != null) {
                    String cameraPath = mCurrentPhotoFile.getPath();
                    Intent intent = new Intent(getActivity(), CropImageActivity.class);
                    intent.putExtra("PATH", cameraPath);
                    getActivity().startActivityForResult(intent, CAMERA_CROP_DATA);
                } else {
                    showToast("没有找到图片");
                }
                break;
            default:
                break;
        }
    }
    // 修改个人头像

    public void uploadHeader(String accountId, String headPath, final String name,
                             final String mail) {
        showProgressDialog(getResources().getString(R.string.zhengzaixiugaiziliao));
        com.brameria.oasismedical.framework.network.Request request = RequestMaker.getInstance().getChangeMyDataRequest(accountId, name, mail);
        FormFile formfile = null;
        FileInputStream fis = null;
        try {

            if (StringUtil.isNotNull(headPath)) {
                fis = new FileInputStream(headPath);
            }
            String headimageName = SystemClock.currentThreadTimeMillis() + ".jpg";
            formfile = new FormFile("file", fis, headimageName);

            UpLoadImageHelper.getInstance(getActivity()).upLoadingImage(request, formfile,
                    new UpLoadImageHelper.OnUploadImageCompleteListener() {

                        @Override
                        public void onUploadImageSuccess(UpLoadingImageResponse uploadingImageResponse) {


                            userInfo.iconpath = uploadingImageResponse.head_url;
                            SoftApplication.softApplication.setUserInfo(userInfo);
                            GlideImgManager.glideLoader(getActivity(), userInfo.iconpath,
                                    R.mipmap.ic_mine_head, mIvMineHead, 0);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onUploadImageFailed() {
                            dismissProgressDialog();
                            showToast(getResources().getString(R.string.xiugaishibai));
                            GlideImgManager.glideLoader(getActivity(), userInfo.iconpath,
                                    R.mipmap.ic_mine_head, mIvMineHead, 0);
                        }
                    });

        } catch (Exception e) {
            showToast(getResources().getString(R.string.xiugaishibai));
            GlideImgManager.glideLoader(getActivity(), userInfo.iconpath,
                    R.mipmap.ic_mine_head, mIvMineHead, 0);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            ZhugeHelper.enterUserCenter(SoftApplication.softApplication);
        }

        loadMsgChatList();
    }


    private void initIM() {
    }

    V2TIMConversationListener v2IMListener = new V2TIMConversationListener() {
        @Override
        public void onSyncServerStart() {
            super.onSyncServerStart();
        }

        @Override
        public void onSyncServerFinish() {
            super.onSyncServerFinish();
        }

        @Override
        public void onSyncServerFailed() {
            super.onSyncServerFailed();
        }

        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            super.onNewConversation(conversationList);

            loadMsgChatList();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            super.onConversationChanged(conversationList);

            loadMsgChatList();
        }

        @Override
        public void onConversationDeleted(List<String> conversationIDList) {
            super.onConversationDeleted(conversationIDList);
        }

        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);
        }

        @Override
        public void onUnreadMessageCountChangedByFilter(V2TIMConversationListFilter filter, long totalUnreadCount) {
            super.onUnreadMessageCountChangedByFilter(filter, totalUnreadCount);
        }

        @Override
        public void onConversationGroupCreated(String groupName, List<V2TIMConversation> conversationList) {
            super.onConversationGroupCreated(groupName, conversationList);
        }

        @Override
        public void onConversationGroupDeleted(String groupName) {
            super.onConversationGroupDeleted(groupName);
        }

        @Override
        public void onConversationGroupNameChanged(String oldName, String newName) {
            super.onConversationGroupNameChanged(oldName, newName);
        }

        @Override
        public void onConversationsAddedToGroup(String groupName, List<V2TIMConversation> conversationList) {
            super.onConversationsAddedToGroup(groupName, conversationList);
        }

        @Override
        public void onConversationsDeletedFromGroup(String groupName, List<V2TIMConversation> conversationList) {
            super.onConversationsDeletedFromGroup(groupName, conversationList);
        }
    };

    public void loadMsgChatList() {
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        Log.d(TAG, "========loginStatus: " + loginStatus);

        if (V2TIMManager.V2TIM_STATUS_LOGOUT == loginStatus) {
            //未登录
            showUnreadMsgCount(0);
            Log.d(TAG, "========loginStatus1: " + loginStatus);
            return;
        }

        Log.d(TAG, "========loadMsgChatList: ");


        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        //只拉取群会话
        filter.setConversationType(V2TIMConversation.V2TIM_GROUP);

        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                Log.d(TAG, "========loadMsgChatList: " + v2TIMConversationResult);

                List<V2TIMConversation> conversationList = v2TIMConversationResult.getConversationList();

                Log.d(TAG, "========loadMsgChatList: " + conversationList.size());

                int unReadNum = 0;
                for (V2TIMConversation v2TIMConversation : conversationList) {
                    V2TIMMessage v2TIMMessage = v2TIMConversation.getLastMessage();
                    Log.d(TAG, "========v2TIMMessage: " + v2TIMMessage);
                    if (v2TIMMessage == null || v2TIMMessage.getCloudCustomData() == null) {
                        continue;
                    }
                    Log.d(TAG, "========v2TIMMessage: " + v2TIMMessage);
                    String customData = v2TIMMessage.getCloudCustomData();
                    if (!customData.isEmpty()){
                        Log.d(TAG, "========customData: " + customData);
                        try {
                            JSONObject jsonObject = new JSONObject(customData);
                            if (!jsonObject.isNull("orderId")){
                                if (!jsonObject.optString("orderId").isEmpty()){
                                    Log.d(TAG, "========getUnreadCount: " + v2TIMConversation.getUnreadCount());
                                    unReadNum += v2TIMConversation.getUnreadCount();
                                }
                            }
                        }catch (Exception e){
                        }
                    }
                }

                Log.d(TAG, "========unReadNum: " + unReadNum);

                showUnreadMsgCount(unReadNum);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    private void showUnreadMsgCount(int unReadNum) {
        if (mServiceAdapter == null) {
            return;
        }

        if (unReadNum > 0) {
            mServiceAdapter.getData().get(5).setRedDotCount(unReadNum);
            mServiceAdapter.notifyItemChanged(5);
        } else {
            mServiceAdapter.getData().get(5).setRedDotCount(0);
            mServiceAdapter.notifyItemChanged(5);
        }
    }

    @Override
    public String FragmentTAG() {
        return TAG;
    }
}
