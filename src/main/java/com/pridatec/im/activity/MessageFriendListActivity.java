/*
 * Hosts a two-tab screen that switches the fl_list container between the chat history fragment and
 * FriendFragment. Both fragments are created in initView, the history one is added right away, and
 * mFragment tracks which one is showing. Checking a radio button passes the current and target
 * fragments to changFragment, which hides the current one and either shows or first adds the
 * target. After a switch to friends, the pending transaction is run and the friend list is
 * refreshed through onResume. The title's right area and FriendFragment's add button both go
 * through the OnFriendAddClickListener read from BaseApplication.
 */
package com.pridatec.im.activity;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.base.BaseFragment;
import com.pridatec.im.vo.ChatActivityType;
import com.pridatec.im.vo.IntoChatVo;
import com.hyphenate.chat.EMMessage;
import com.oasismedical.comment_lib.R;

public class MessageFriendListActivity extends BaseChatActivity implements RadioGroup.OnCheckedChangeListener {
    private FrameLayout fl_list;
    private RadioGroup rg_radioGroupnew;
    private ImageView more;
    private RadioButton rb_radio1;
    private RadioButton rb_radio2;

    private LinearLayout ll_right;

    BaseFragment mFragment;
    ChatAllHistoryFragment cFragment;
    FriendFragment fFragmen;
    FragmentTransaction ft;

    /**
     * Callback the host app provides through BaseApplication. It receives the activity the
     * add-friend tap came from, either this one or FriendFragment's activity.
     */
    public interface OnFriendAddClickListener{
        void onclick(Activity activity);
    }

    @Override
    public IntoChatVo setChatVo() {
        return BaseApplication.getChatVo();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_msgfriend);
        fl_list = (FrameLayout) findViewById(R.id.fl_list);
        rg_radioGroupnew = (RadioGroup) findViewById(R.id.rg_radioGroupnew);
        more = (ImageView) findViewById(R.id.right_img);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        more.setVisibility(View.VISIBLE);
        more.setImageResource(R.drawable.blacklist);
        rb_radio1 = (RadioButton) findViewById(R.id.rb_radio1);
        rb_radio2 = (RadioButton) findViewById(R.id.rb_radio2);
        rb_radio1.setText("消息");
        rb_radio2.setText("好友");
        // The first tab is checked before the listener is attached, so no switch runs for it; the
        // history fragment is added directly below instead.
        rb_radio1.setChecked(true);
        rg_radioGroupnew.setOnCheckedChangeListener(this);

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BaseApplication.application.getOnFriendAddClickListener()!=null) {
                    BaseApplication.application.getOnFriendAddClickListener().onclick(MessageFriendListActivity.this);
                }
            }
        });

        fFragmen = new FriendFragment();
        cFragment = new ChatAllHistoryFragment();
        mFragment = cFragment;

        ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_list,cFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public ChatActivityType setChartType() {
        return ChatActivityType.Other;
    }

    @Override
    public void afterInitView() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == rb_radio1.getId()) {       //消息
            FragmentTransaction trc1 = getSupportFragmentManager().beginTransaction();
            mFragment = changFragment(mFragment, cFragment,trc1);
        } else {                                    //通讯录
            FragmentTransaction trc2 = getSupportFragmentManager().beginTransaction();
            mFragment = changFragment(mFragment, fFragmen, trc2);
            // onResume is called by hand because hide/show does not resume the fragment; the
            // transaction is run first so that the fragment has its views.
            getSupportFragmentManager().executePendingTransactions();
            fFragmen.onResume();
        }
    }

    public BaseFragment changFragment(Fragment fragment, BaseFragment fragment2,FragmentTransaction ft){
        // When the target is already showing, nothing is committed and the given transaction is
        // left unused; the target is still returned, so mFragment stays the same. Example: the
        // first switch to friends hides the history fragment and adds FriendFragment, and later
        // switches only hide and show.
        if(fragment!=fragment2){
            ft.hide(fragment);
            if(fragment2.isAdded()){
                ft.show(fragment2);
            }else{
                ft.add(R.id.fl_list,fragment2);
            }
            ft.commitAllowingStateLoss();
        }
        return fragment2;
    }

    @Override
    public void initIm() {

    }

    @Override
    public void onMessageGetListener(String fromid, String toid, EMMessage message, ChatActivityType type) {

    }
}
