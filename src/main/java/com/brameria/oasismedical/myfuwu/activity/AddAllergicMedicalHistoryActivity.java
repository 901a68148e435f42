/*
 * Shows a list of past medical history or allergy entries for one patient, lets the user tick
 * entries and type extra text, and uploads the result as one string. The intent's flag picks the
 * mode: "2" means past history, and any other value or none means allergy. That choice steers both
 * the first load in dealLogicAfterInitView and the upload in onClickEvent. Loaded entries go to
 * the adapter, and each tap flips an entry's status between "1" and "0". On the add button the
 * names with status "1" are joined and sent, and a server code of "0" closes the screen.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.ServerPorjectAdapter;
import com.brameria.oasismedical.myfuwu.bean.AllergicMedicalHistoryInfoBean;
import com.brameria.oasismedical.myfuwu.response.AllergicMedicalHistoryInfoResponse;

import java.util.ArrayList;

/**
 * 选中修改病史或者是过敏史
 */
public class AddAllergicMedicalHistoryActivity extends BaseActivity {

    /**
     * Label from the intent, used in the screen title and the input hint; if the extra is absent,
     * string concatenation writes it as null.
     */
    private String title;
    /**
     * Mode switch read from the intent; only the value "2" selects past medical history.
     */
    private String flag;

    private ListView lv_server_list;
    private TextView tv_right;
    private EditText et_text_info;
    private LinearLayout ll_right;

    private String accountid;
    private String patientid;
    private ServerPorjectAdapter adapter;
    private String allergicstr;
    /**
     * Both result strings are reset to empty before each build in onClickEvent, so an earlier tap
     * leaves nothing behind.
     */
    private String pasthistorystr = "";
    private ArrayList<AllergicMedicalHistoryInfoBean> list;
    private int checkNum;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sanshi_info);
    }

    @Override
    public void dealLogicBeforeInitView() {
        title = getIntent().getStringExtra("title");
        flag = getIntent().getStringExtra("flag");
        patientid = getIntent().getStringExtra("patientid");
        // The account id comes from the logged-in user held by the application, and it goes with
        // patientid into every request here.
        accountid = softApplication.getUserInfo().accountid;
    }

    @Override
    public void initView() {
        setTitle("新增" + title);
        findViewById(R.id.ll_right).setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);
        et_text_info = (EditText) findViewById(R.id.et_text_info);
        tv_right.setText("添加");
        tv_right.setVisibility(View.VISIBLE);
        et_text_info.setHint("如以下列表无您的" + title + "，请在此手动输入");
        lv_server_list = (ListView) findViewById(R.id.lv_server_list);
        adapter = new ServerPorjectAdapter(this);
        lv_server_list.setAdapter(adapter);

        lv_server_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AllergicMedicalHistoryInfoBean allergicMedicalHistoryInfoBean = (AllergicMedicalHistoryInfoBean) parent
                        .getAdapter().getItem(position);
                // Entries whose status is null are left alone and cause no redraw; any non-null
                // value other than "1" becomes "1".
                if (allergicMedicalHistoryInfoBean.status != null) {
                    if (allergicMedicalHistoryInfoBean.status.equals("1")) {
                        allergicMedicalHistoryInfoBean.status = "0";
                    } else {
                        allergicMedicalHistoryInfoBean.status = "1";
                    }
                    // Redraws the rows so the new selected state shows.
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // Loads the list that matches the mode onClickEvent will later upload.
        if ("2".equals(flag)) {
            getMedicalHistoryData(accountid, patientid);
        } else {
            getAllergicData(accountid, patientid);
        }
    }

    public void getMedicalHistoryData(String account_id, String patientid) {
        // Both loaders handle the response the same way; only the request built here differs.
        Request request = RequestMaker.getInstance().getAllergicMedicalHistoryDataRequest(account_id, patientid);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AllergicMedicalHistoryInfoResponse>() {

            @Override
            public void onComplete(AllergicMedicalHistoryInfoResponse response, String msg) {
                if (response != null) {
                    // A code of "0" with a list replaces the adapter's data, while any other code
                    // shows the server's message and keeps the current list.
                    if (response.code.equals("0") && response.datalist != null) {
                        list = (ArrayList<AllergicMedicalHistoryInfoBean>) response.datalist;
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    // A null response is reported like a server fault.
                    showToast("服务器异常");
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
                showToast("服务器异常");
            }
        });
    }

    public void getAllergicData(String account_id, String patientid) {
        Request request = RequestMaker.getInstance().getAllergicDataRequest(account_id, patientid);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AllergicMedicalHistoryInfoResponse>() {

            @Override
            public void onComplete(AllergicMedicalHistoryInfoResponse response, String msg) {
                if (response != null) {
                    if (response.code.equals("0") && response.datalist != null) {
                        // Same handling as the past-history loader.
                        list = (ArrayList<AllergicMedicalHistoryInfoBean>) response.datalist;
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast("服务器异常");
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
                showToast("服务器异常");
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                String etMsg = et_text_info.getText().toString().trim();
                // Each ticked name is followed by a comma, and the typed text goes last. For
                // example, ticking "A" and "B" and typing "C" gives "A,B,C". With nothing typed
                // the result is "A,B,", and with nothing ticked and nothing typed an empty string
                // is sent.
                if ("2".equals(flag)) {
                    pasthistorystr = "";
                    // Reads the entries back through the adapter, where the item clicks changed
                    // their status.
                    ArrayList<AllergicMedicalHistoryInfoBean> getList = (ArrayList<AllergicMedicalHistoryInfoBean>) adapter.getList();
                    for (int i = 0; i < getList.size(); i++) {
                        if ("1".equals(getList.get(i).status)) {
                            pasthistorystr += getList.get(i).name + ",";
                        }
                    }
                    pasthistorystr += etMsg;
                    addPastMedicalHistory(pasthistorystr);
                } else {
                    // Allergy mode builds its string the same way and sends it through
                    // addAllergicStr.
                    allergicstr = "";
                    ArrayList<AllergicMedicalHistoryInfoBean> getList = (ArrayList<AllergicMedicalHistoryInfoBean>) adapter.getList();
                    for (int i = 0; i < getList.size(); i++) {
                        if ("1".equals(getList.get(i).status)) {
                            allergicstr += getList.get(i).name + ",";
                        }
                    }
                    allergicstr += etMsg;
                  addAllergicStr(allergicstr);
                }
        }
    }

    private void addAllergicStr(String allergicstr) {
        Request request = RequestMaker.getInstance().addAllergicStrRequest(accountid, patientid, allergicstr);
        // The progress dialog shown here is dismissed in both callbacks, whatever the outcome.
        showProgressDialog();
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

            @Override
            public void onComplete(SubBaseResponse response, String msg) {
                dismissProgressDialog();
                if (response != null) {
                    // Only code "0" closes the screen; any other code shows the server's message
                    // and keeps the ticked entries, so the user can tap add again.
                    if (response.code.equals("0")) {
                        showToast("数据修改成功");
                        finish();
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast("服务器异常");
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
                showToast("服务器异常");
            }
        });
    }

    /**
     * Sends the joined past-history string, passed in the parameter named allergicstr; apart from
     * the request and the success text, it matches addAllergicStr.
     */
    private void addPastMedicalHistory(String allergicstr) {
        Request request = RequestMaker.getInstance().addPastMedicalHistoryRequest(accountid, patientid, allergicstr);
        showProgressDialog();
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

            @Override
            public void onComplete(SubBaseResponse response, String msg) {
                dismissProgressDialog();
                if (response != null) {
                    if (response.code.equals("0")) {
                        showToast("数据上传成功");
                        finish();
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast("服务器异常");
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
                showToast("服务器异常");
            }
        });
    }

    @Override
    public String ActivityTAG() {
        return null;
    }
}
