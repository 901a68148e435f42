/*
 * Shows the list of chat rooms and opens a group chat when a room is tapped. After the views are
 * built, dealLogicAfterInitView asks IMUtil for the rooms once and hands a non-empty result to the
 * adapter, or shows a toast when the result is empty or the call fails. On a tap, the room is
 * looked up in the adapter. Only when LoginUtil reports a login are its roomid and name passed to
 * IMUtil, together with the current user's details from BaseApplication's chat vo; otherwise a
 * toast is shown. The back area in the title bar finishes the activity.
 */
package com.pridatec.im.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.im.adaper.BingYouHuiAdapter;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.im.vo.ChatRoomBean;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.oasismedical.comment_lib.R;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomListActivity extends BaseActivity {
    private ImageView left_img;
    private ImageView right_img;
    private TextView tv_title;
    private XListView listview;
    public String playMsgId;
    /**
     * Starts empty and is handed to the adapter when the adapter is built. The rooms loaded later
     * reach the adapter through setList, because the callback's parameter of the same name shadows
     * this field.
     */
    private List<ChatRoomBean> list = new ArrayList<ChatRoomBean>();
    private BingYouHuiAdapter adapter;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_bingyouhui);
    }
    @Override
    public void initView() {
        findViewById(R.id.ll_left).setOnClickListener(this);
        LinearLayout ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_left.setVisibility(View.VISIBLE);
        tv_title.setText(StringUtil.getIdString(R.string.bingyouhui));
        listview = (XListView) findViewById(R.id.xListView);
        adapter = new BingYouHuiAdapter(this,list);
        listview.setAdapter(adapter);
        // Pull-to-refresh and load-more are both off, so the rooms are only fetched once, from
        // dealLogicAfterInitView.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // The click position is shifted down by one before the adapter lookup, so position 1
              // reads the adapter's first room.
              ChatRoomBean entity= (ChatRoomBean) adapter.getItem(position-1);
                System.out.println(LoginUtil.isLogin() + "");
                if(LoginUtil.isLogin()) {
                    IMUtil.intoGroupChartActivity(ChatRoomListActivity.this, BaseApplication.getChatVo().getCurrentUsername(), BaseApplication.getChatVo().getCurrentPassword(), entity.getRoomid(), BaseApplication.getChatVo().getAvatar(), BaseApplication.getChatVo().getEname(), entity.getName(),
                            LoginUtil.aid);
                    Log.e("dev_user", "聊天室ID-=-----" + entity.getRoomid());
                }else {
                    showToast("暂未开通聊天功能");
                }
            }
        });

    }
    @Override
    public void dealLogicBeforeInitView() {

    }
    @Override
    public void dealLogicAfterInitView() {
        IMUtil.getChatRoom(new IMUtil.onGetChatRoom() {
            @Override
            public void onSuccess(List<ChatRoomBean> list) {
                // A null or empty result leaves the adapter's current contents in place and only
                // shows the no-rooms toast.
                if(list!=null && list.size()>0) {
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showToast(ChatRoomListActivity.this, R.string.nolist_bingyouhui);
                }
            }

            @Override
            public void onError() {
                ToastUtil.showToast(ChatRoomListActivity.this, R.string.getlistfailure_bingyouhui);
            }
        });
        getIntent().hasExtra("Chat_Type");
    }
    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.ll_left) {
            finish();
        }
    }
    @Override
    public String ActivityTAG() {
        return "groupchat";
    }
}
