/*
 * Lists the questions for one category. The category id comes from the launching intent's "id"
 * extra and is read in dealLogicBeforeInitView. dealLogicAfterInitView then sends it, together
 * with the fixed statusType, in a question-list request. A successful response fills the list view
 * found in initView.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.view.View;
import android.widget.ListView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myzhanghao.adapter.QuestionListAdapter;
import com.brameria.oasismedical.myzhanghao.response.HelpResponse;

/**
 * @Description <问题与反馈 列表> <br>
 */
public class QuestionListActivity extends BaseActivity {
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_question_list);
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    private String id;
    /**
     * Fixed value sent with every question-list request alongside the category id.
     */
    private final String statusType = "1007";

    @Override
    public void dealLogicBeforeInitView() {
        setWhiteStatusBarBg();

        // The "id" extra must be present, because the switch below throws NullPointerException on
        // a null String. Unknown ids only fall through without setting a title.
        id = getIntent().getStringExtra("id");

        switch (id) {
            case "1801":
                setTitle("下单问题");
                break;
            case "1802":
                setTitle("退款问题");
                break;
            case "1803":
                setTitle("服务相关");
                break;
            case "1804":
                setTitle("就诊相关");
                break;
            case "1805":
                setTitle("预约相关");
                break;
            case "1172":
                setTitle("账户相关");
                break;
        }

        setTitle("问题与反馈");
        dealBack(this);
    }


    private ListView listView;
    @Override
    public void initView() {
        listView = findViewById(R.id.listView);
    }

    @Override
    public void dealLogicAfterInitView() {
        getData(id);
    }

    public void getData(String id) {

        // The response arrives through the callback. The adapter is built only when both the
        // response and its beans are non-null. A network error does nothing, so the list stays
        // empty.
        getNetWorkDate(RequestMaker.getInstance().getQuestionList(id, statusType), new OnNetWorkComplete<HelpResponse>() {
            @Override
            public void onComplete(HelpResponse response) {

                if (response != null && response.beans != null) {

                    QuestionListAdapter adapter = new QuestionListAdapter(QuestionListActivity.this);

                    adapter.setList(response.beans);
                    listView.setAdapter(adapter);
                }

            }

            @Override
            public void onNetError(String error) {

            }
        });
    }


    @Override
    public void onClickEvent(View v) {

    }
}
