/*
 * Shows the help-and-feedback screen: a grid of six fixed question categories plus three rows for
 * online chat, a phone call and written suggestions. The grid view is found in initView, and
 * dealLogicAfterInitView then fills it with the beans built by createData, so it depends on
 * initView having run first. Each of the three rows registers this activity as its click listener,
 * and onClickEvent tells them apart by view id. The phone row records a statistics event through
 * ZhugeHelper, then asks for confirmation in a dialog before dialling the number in
 * Constants.keFuPhone.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myzhanghao.adapter.QuestionAdapter;
import com.brameria.oasismedical.myzhanghao.bean.QuestionBean;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.HhylDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description <问题与反馈> <br>
 */
public class QuestionActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_question);
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void dealLogicBeforeInitView() {
        setWhiteStatusBarBg();
        setTitle("问题与反馈");
        dealBack(this);
    }

    /**
     * Assigned only in initView and null before it, so dealLogicAfterInitView would throw if it
     * ran first.
     */
    private GridView gridView;

    @Override
    public void initView() {
        gridView = findViewById(R.id.gridView);

        // The three ids registered here are the three cases handled in onClickEvent.
        findViewById(R.id.rl_online).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_f).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // A new adapter gets a newly built list of six beans in fixed order, so nothing carries
        // over if this runs again.
        List<QuestionBean> list = createData();
        QuestionAdapter adapter = new QuestionAdapter(this);
        adapter.setList(list);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_online:
                Intent intent = new Intent(this, WebActivityForHome.class);
                // Both extras are put as strings, including the "0" for ifNavigation, so
                // WebActivityForHome receives string values for both.
                intent.putExtra("webInfo", "http://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID");
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
                break;
            case R.id.rl_phone:
                // The event is recorded before the dialog opens, so it counts taps on the row
                // whether or not the user goes on to call.
                ZhugeHelper.contactCustomerService(getApplicationContext());

                showCallPhoneDialog();
                break;
            case R.id.rl_f:
                TurnToActivityUtils.turnToActivty(this, new Intent(),
                        JianYiActivity.class);
                break;

        }
    }

    /**
     * 拨打电话
     */
    private void showCallPhoneDialog() {
        // Only the OK callback does anything; the cancel callback is empty, so cancelling leaves
        // the screen as it was.
        HhylDialog mdialog = new HhylDialog(this, new HhylDialog.HhylDialogclickLitener() {

            @Override
            public void onOkButtonClick(View view) {
                // Any exception from the call attempt is printed and swallowed, so a failed call
                // leaves the user on this screen with no message.
                try {
                    PhoneCallUtil.call(QuestionActivity.this, Constants.keFuPhone);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onChanceButtonClick(View view) {

            }
        });
        mdialog.show();
        // The dialog text is set after show(); the message is the confirm-call string with the
        // phone number appended to it.
        mdialog.setdialogText(getResources().getString(R.string.shifoubodadianhua) + Constants.keFuPhone,
                getResources().getString(R.string.queding), getResources().getString(R.string.chance), false);
    }

    /**
     * The loop index picks the switch case, so each index from 0 to 5 gets an id, an image URL, a
     * local drawable and a label. The ids used here are the same strings QuestionListActivity
     * switches on to pick a title.
     */
    public List<QuestionBean> createData(){
        List<QuestionBean> list = new ArrayList<>();
        // The bound of 6 matches the six cases. With no default branch, a larger bound would add
        // beans with none of their fields set.
        for (int i = 0; i < 6; i++) {
            QuestionBean bean = new QuestionBean();

            switch (i) {
                case 0:
                    bean.setId("1801");
                    bean.setUrl("http://static.clinic-app.example/img/qaimg/xdwt.png");
                    bean.resId = R.drawable.feedback_xdwt;
                    bean.setText("下单问题");
                    break;
                case 1:
                    bean.setId("1802");
                    bean.setUrl("http://static.clinic-app.example/img/qaimg/tkwt.png");
                    bean.resId = R.drawable.feedback_tkwt;
                    bean.setText("退款问题");
                    break;
                case 2:
                    bean.setId("1803");
                    bean.setUrl("http://static.clinic-app.example/img/qaimg/fwxg.png");
                    bean.resId = R.drawable.feedback_fwxg;
                    bean.setText("服务相关");
                    break;
                case 3:
                    bean.setId("1804");
                    bean.setUrl("http://static.clinic-app.example/img/qaimg/jzxg.png");
                    bean.resId = R.drawable.feedback_jzxg;
                    bean.setText("就诊相关");
                    break;
                case 4:
                    bean.setId("1805");
                    bean.setUrl("http://static.clinic-app.example/img/qaimg/yyxg.png");
                    bean.resId = R.drawable.feedback_yyxg;
                    bean.setText("预约相关");
                    break;
                case 5:
                    bean.setId("1172");
                    bean.setUrl("http://static.clinic-app.example/img/qaimg/zhxg.png");
                    bean.resId = R.drawable.feedback_zhxg;
                    bean.setText("账户相关");
                    break;
            }

            list.add(bean);
        }

        return list;
    }


}
