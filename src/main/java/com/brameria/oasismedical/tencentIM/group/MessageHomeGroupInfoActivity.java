/*
 * Shows a care group's details: avatar grids for family members and staff, the service name,
 * content and date range, and entry points to video history, purchase pages, member adding and a
 * full member list. After the views are bound, dealLogicAfterInitView reads the isSelfDoctor and
 * groupId extras, registers with EventBus and calls getGroupInfo, which posts the groupId as JSON
 * and parses the reply into a GroupInfoBean on the main thread. That reply fills the grids through
 * initGridView and sets productId, doctorId and staffType, which the click listeners later read,
 * along with groupId and isSelfDoctor, to build web addresses. A "refreshGroupInfo" event reruns
 * the same fetch, and onDestroy unregisters from EventBus.
 */
package com.brameria.oasismedical.tencentIM.group;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.tencentIM.bean.GroupInfoBean;
import com.brameria.oasismedical.tencentIM.bean.GroupStaffUser;
import com.brameria.oasismedical.tencentIM.bean.GroupUser;
import com.brameria.oasismedical.tencentIM.view.MyRoundJiaoImageView;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.GsonUtil;
import com.brameria.oasismedical.util.Utils;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.view.MyGridLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MessageHomeGroupInfoActivity extends BaseActivity {
    ConstraintLayout service_vidio_history_cl,gotobuy_cl;
    TextView user_name_tv,hospitial_name_tv,check_more;
    MyGridLayout gridview1,gridview2;

    TextView service_name,service_content,service_time,service_description;
    private int pageSize = 50;
    private int pageNum = 0;

    private int refreshOrLoadmore = 0;
    private List conversationList = new ArrayList<>();
    private String groupId = "";
    private Boolean isSelfDoctor = false;

    private Boolean timeIsOver = false;
    private Boolean patientIsOver = false;
    /**
     * doctorId and productId start empty and are set from each successful group reply; the
     * purchase and add-member addresses read them at tap time.
     */
    String doctorId = "";
    String productId = "";
    /**
     * Last parsed group reply; it stays null until the first successful fetch, which is why the
     * add tile's click checks it before use.
     */
    GroupInfoBean groupInfoBean;

    /**
     * Stays 0 until a staff entry with isMaster 1 is found in a reply.
     */
    int staffType = 0;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_home_group_info);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        user_name_tv = (TextView)findViewById(R.id.user_name_tv);
        hospitial_name_tv = (TextView)findViewById(R.id.hospitial_name_tv);
        gridview1 = (MyGridLayout) findViewById(R.id.gridview1);
        gridview2 = (MyGridLayout) findViewById(R.id.gridview2);
        check_more = (TextView)findViewById(R.id.check_more);

        service_name = (TextView)findViewById(R.id.service_name);
        service_content = (TextView)findViewById(R.id.service_content);
        service_time = (TextView)findViewById(R.id.service_time);
        service_description = (TextView)findViewById(R.id.service_description);
        service_vidio_history_cl = (ConstraintLayout)findViewById(R.id.service_vidio_history_cl);
        gotobuy_cl = (ConstraintLayout)findViewById(R.id.gotobuy_cl);
        service_vidio_history_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MessageHomeGroupInfoActivity.this, WebActivityForHome.class);
                // groupId is read when the row is tapped, so it is the value set in
                // dealLogicAfterInitView, passed here as the orderCode parameter.
                intent.putExtra("webInfo",SoftApplication.softApplication.getAppInfo().h_oasiapp_address+"Video/recordList?orderCode="+groupId+"&isShowAsset=true");
                intent.putExtra("ifNavigation","0");
                startActivity(intent);
            }
        });
        gotobuy_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MessageHomeGroupInfoActivity.this, WebActivityForHome.class);
                // Self-doctor mode builds the purchase address on h_oasiapp_address with an
                // accountId parameter; otherwise it uses buyUrl with prdid and doctorId. Both send
                // type=1, while the full-group path in setUserGridView sends type=2.
                if (isSelfDoctor) {
                    intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h_oasiapp_address+"h2/patient/patientDocHome/serveBuy?productId="+productId+"&type=1&groupId="+groupId+"&accountId="+doctorId+"&staffType="+staffType);
                } else {
                    intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().buyUrl+"cooperation/patcGroupOrderConfirm?prdid="+productId+"&type=1&groupId="+groupId+"&doctorId="+doctorId+"&staffType="+staffType);
                }
                intent.putExtra("ifNavigation","0");
                Log.d("url","=======url:"+intent.getStringExtra("webInfo"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // Defaults to false when the extra is absent, which selects the family-care title and
        // purchase address.
        isSelfDoctor = getIntent().getBooleanExtra("isSelfDoctor", false);
        if(isSelfDoctor){
            setTitle("服务信息");
            // The video history row is made visible only in self-doctor mode; otherwise it keeps
            // the layout's visibility.
            service_vidio_history_cl.setVisibility(View.VISIBLE);
        }else {
            setTitle("家医保健小组");
        }
        // Registration comes before the first fetch so refresh events can arrive from then on;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        // Must be set before getGroupInfo, because the request body and every later address are
        // built from this field.
        groupId = getIntent().getStringExtra("groupId");
        getGroupInfo();

        check_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  =new Intent(MessageHomeGroupInfoActivity.this, MessageHomeGroupInfoAllActivity.class);
                intent.putExtra("groupId",groupId);
                intent.putExtra("isSelfDoctor",isSelfDoctor);
                startActivity(intent);
            }
        });

    }

    private  void getGroupInfo(){
        // Posts {"groupId": ...} with the user's token header and handles the reply
        // asynchronously; every call refetches the whole group, so a refresh event simply calls it
        // again.
        String url = SoftApplication.softApplication.getAppInfo().newserverTestAddress+"patc/guestsGroup/getGroupInfo";

        JSONObject params = new JSONObject();
        try {
            params.put("groupId", groupId);
        } catch (JSONException e) {
            // A JSONException from building the one-key body is rethrown unchecked rather than
            // handled.
            throw new RuntimeException(e);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        Request request = new Request.Builder().addHeader(SharedPrefHelper.getInstance().getUserTokenName(),
                SharedPrefHelper.getInstance().getUserHeaderToken()).url(url).post(requestBody).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("devtag","------未服务预约单---服务异常----==="+e.getMessage());
            }
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // OkHttp delivers onResponse on a background thread, so the body is read here
                // and the parsing and every view update below run on the main thread.
                final String jsondata = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("devtag","------换绑手机号---成功----==="+jsondata);
                            JSONObject json = new JSONObject(jsondata);
                            // The numeric code is compared as text with "0"; optInt yields 0 when
                            // "code" is missing or not a number, so such a reply also takes the
                            // success branch.
                            if("0".equals(json.optInt("code")+"")) {
                                // getJSONObject throws when "data" is absent, which lands in the
                                // catch below and leaves the screen unchanged.
                                JSONObject dataJO = json.getJSONObject("data");
                                GroupInfoBean groupInfoBean = GsonUtil.getGsonInfo().fromJson(dataJO.toString(), GroupInfoBean.class);
                                // Stored on the activity so the add tile's click can read the
                                // type, counts and account limit later.
                                MessageHomeGroupInfoActivity.this.groupInfoBean = groupInfoBean;
                                initGridView(groupInfoBean);
                                if (groupInfoBean.getGroupUser() != null) groupInfoBean.getGroupUser().size();
                                groupInfoBean.getStaffUser().size();
                                if(isSelfDoctor){
                                    setTitle("服务信息");
                                }else {
                                    setTitle("家医保健小组");
                                }
                                // The purchase row becomes visible only after a successful reply,
                                // once productId is about to be set.
                                gotobuy_cl.setVisibility(View.VISIBLE);
                                productId = groupInfoBean.getProductId();
                                // the group master's account and type are used for the purchase links
                                for(int i=0;i<groupInfoBean.getStaffUser().size();i++){
                                    GroupStaffUser user = groupInfoBean.getStaffUser().get(i);
                                    // If several staff entries are marked master, the last one
                                    // wins; if none is, doctorId and staffType keep their previous
                                    // values, initially "" and 0.
                                    if(user.getIsMaster() == 1){
                                        doctorId = user.getAccountId();
                                        staffType = user.getMemberType();
                                    }
                                }


                            }else{
                                // A non-zero code shows the server's message as a toast and
                                // changes nothing else.
                                ToastUtil.showToast(MessageHomeGroupInfoActivity.this,json.optString("message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });
    }

    /**
     * The headers show the count fields from the reply, not list sizes. Both grids are cleared
     * first so a refresh does not stack duplicate tiles. The member grid shows at most 4 avatars
     * plus an add tile; the staff grid shows at most 5 and no add tile. For example, 6 group users
     * give 4 avatars and the add tile, 5 cells in all.
     */
    private void initGridView(GroupInfoBean groupInfoBean){


        user_name_tv.setText("我的家庭成员（"+groupInfoBean.getGroupUserCount()+"人）");
        hospitial_name_tv.setText("保健团队成员（"+groupInfoBean.getStaffUserCount() +"人）");

        if(isSelfDoctor){
            // In self-doctor mode this replaces the staff header label set just above.
            hospitial_name_tv.setText("私人医生服务成员（"+groupInfoBean.getStaffUserCount() +"人）");
        }

        service_name.setText(""+groupInfoBean.getGroupName());
        service_content.setText(""+groupInfoBean.getService());
        service_time.setText(groupInfoBean.getStartTime()+" 至 "+groupInfoBean.getEndTime());
        service_description.setText("公告：");

        gridview1.clear();
        gridview2.clear();

        if (groupInfoBean.getGroupUser() !=  null){
            if(groupInfoBean.getGroupUser().size() <= 4){
                for(int i=0;i<groupInfoBean.getGroupUser().size();i++){
                    setUserGridView(gridview1,groupInfoBean.getGroupUser().get(i),false);
                }
            }else{
                for(int i=0;i<4;i++){
                    setUserGridView(gridview1,groupInfoBean.getGroupUser().get(i),false);
                }
            }

        }
        // The add tile is appended in every case, even when the member list is null.
        setUserGridView(gridview1,null,true);

        if (groupInfoBean.getStaffUser() !=  null){
            if(groupInfoBean.getStaffUser().size() <= 5){
                for(int i=0;i<groupInfoBean.getStaffUser().size();i++){
                    setHospitalGridView(gridview2,groupInfoBean.getStaffUser().get(i),false);
                }
            }else{
                for(int i=0;i<5;i++){
                    setHospitalGridView(gridview2,groupInfoBean.getStaffUser().get(i),false);
                }
            }
        }

    }



    /**
     * bean is dereferenced only when isAdd is false, so the add tile is the only caller that may
     * pass null.
     */
    private  void setUserGridView(MyGridLayout gridview, GroupUser bean, Boolean isAdd){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_group_info_member,null);
        TextView member_name = view.findViewById(R.id.member_name);
        MyRoundJiaoImageView member_image = view.findViewById(R.id.member_image);

        member_image.setAllRadius(100);
        if(isAdd){
            member_image.setImageDrawable(getResources().getDrawable(R.drawable.group_member_add));
            member_name.setVisibility(View.GONE);
        }else{
            // A null or empty photo address uses the default head image; otherwise Glide loads it
            // and falls back to the same image on error.
            if(bean.getMemberPhoto() == null || bean.getMemberPhoto().isEmpty() ){
                member_image.setImageDrawable(getResources().getDrawable(R.drawable.im_chat_list_head_boy));
            }else{
                try {
                    Glide.with(MessageHomeGroupInfoActivity.this)
                            .load(bean.getMemberPhoto())
                            .apply(new RequestOptions()
                                    .error(R.drawable.im_chat_list_head_boy))
                            .into(member_image);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            member_name.setVisibility(View.VISIBLE);
            member_name.setText(bean.getMemberName());
        }
        // Every tile gets a listener, but only the add tile reacts to taps.
        member_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isAdd){
                    // group is full: go to the purchase page to add more members
                    if(groupInfoBean != null && groupInfoBean.getType() == 1 && groupInfoBean.getGroupUserCount() >= groupInfoBean.getAccountNum()){
                        Intent intent = new Intent(MessageHomeGroupInfoActivity.this, WebActivityForHome.class);
                        intent.putExtra("ifNavigation","0");
                        intent.putExtra("isRefresh",1);
                        intent.putExtra("webInfo",SoftApplication.softApplication.getAppInfo().buyUrl+"cooperation/patcGroupOrderConfirm?prdid="+productId+"&type=2&groupId="+groupId+"&doctorId="+doctorId+"&staffType="+staffType);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(MessageHomeGroupInfoActivity.this,MessageGroupUserMemberAddActivity.class);
                    intent.putExtra("groupId",groupId);
                    intent.putExtra("isSelfDoctor",isSelfDoctor);
                    startActivity(intent);
                }
            }
        });
        // Passes the screen width minus 46dp, converted to pixels and rounded, as the width
        // argument; on a 1080-pixel screen at density 3 that is 1080 - 138 = 942.
        gridview.addCommonView(view,getResources().getDisplayMetrics().widthPixels-((int)(ScreenUtil.dip2px(46)+0.5f)),0);
    }

    /**
     * Every staff tile gets a role label from Utils.getNameForType using the member type as text.
     * Because the label reads bean before the isAdd check, bean must be non-null here even for an
     * add tile.
     */
    private  void setHospitalGridView(MyGridLayout gridview, GroupStaffUser bean, Boolean isAdd){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_group_info_member,null);
        TextView member_name = view.findViewById(R.id.member_name);
        MyRoundJiaoImageView member_image = view.findViewById(R.id.member_image);
        TextView group_master_name = view.findViewById(R.id.group_master_name);
        member_image.setAllRadius(100);
        {
            group_master_name.setVisibility(View.VISIBLE);
             String typeName = Utils.getNameForType(""+bean.getMemberType());
             group_master_name.setText(typeName);
        }
        if(isAdd){
            member_image.setImageDrawable(getResources().getDrawable(R.drawable.group_member_add));
            member_name.setVisibility(View.GONE);
        }else{
            if(bean.getMemberPhoto() == null || bean.getMemberPhoto().isEmpty() ){
                member_image.setImageDrawable(getResources().getDrawable(R.drawable.im_chat_list_head_boy));
            }else{
                try {
                    // Unlike member tiles, no error image is set here, so a failed load shows no
                    // fallback head image.
                    Glide.with(MessageHomeGroupInfoActivity.this).load(bean.getMemberPhoto()).into(member_image);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            member_name.setVisibility(View.VISIBLE);
            member_name.setText(bean.getMemberName());
        }
        member_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Tapping a staff avatar opens that person's studio page by account id and
                    // member type, with ifNavigation "1" where the other pages pass "0".
                    Intent intent = new Intent(MessageHomeGroupInfoActivity.this, WebActivityForHome.class);
                    intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h_oasiapp_address+"patient/homecareStudio/index?accountid="+bean.getAccountId()+"&staffType="+bean.getMemberType());
                    intent.putExtra("ifNavigation","1");
                    startActivity(intent);
            }
        });
        gridview.addCommonView(view,getResources().getDisplayMetrics().widthPixels-((int)(ScreenUtil.dip2px(46)+0.5f)),0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }

    @Override
    public String ActivityTAG() {
        return MessageHomeGroupChatListActivity.class.getSimpleName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "refreshGroupInfo")
    public void refreshGroupInfo(boolean isTuihuan) {
        Log.d("refreshGroupInfo","============refreshGroupInfo");
        getGroupInfo();
    }


}
