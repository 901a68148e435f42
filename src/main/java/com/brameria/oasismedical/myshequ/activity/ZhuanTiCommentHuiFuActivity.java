/*
 * Shows one topic comment with its author, time and text, lists the replies to it below, and lets
 * a logged-in user post a new reply. dealLogicBeforeInitView reads the comment and the thread id
 * from the intent. initView then builds the views and one shared GetZhuanTiCommentRequest, and
 * dealLogicAfterInitView fills the header and loads the first page. The first load, each load-more
 * and the refresh after a reply all go through getZhuanTiPingJia. The request's page field then
 * decides whether initDataView replaces or extends the shared beans list that the adapter shows.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.myshequ.adapter.ZhuanTiCommentHuiFuNewAdapter;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiCommentItemBean;
import com.brameria.oasismedical.myshequ.request.GetZhuanTiCommentRequest;
import com.brameria.oasismedical.myshequ.response.ZhuanTiCommentResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTiCommentHuiFuActivity extends BaseActivity
{
    private ImageView img_header;
    private TextView tv_name, tv_time, tv_content;
    private XListView xlv_comment;

    private ZhuanTiCommentHuiFuNewAdapter adapter;
    private List<ZhuanTiCommentItemBean> beans;

    /**
     * Comment shown at the top of the screen; its id is the key for loading replies and the
     * commentid of each posted reply.
     */
    private ZhuanTiCommentItemBean bean; // 专题评论的item
    private String threadid;

    private EditText edt_content;
    private TextView tv_submit;

    private GetZhuanTiCommentRequest commentRequest;

    @Override
    public void onClickEvent(View v)
    {
    }

    @Override
    public void setContentLayout()
    {
        setContentView(R.layout.activity_zhuantipingjia_huifu);
    }

    @Override
    public void dealLogicBeforeInitView()
    {
        // initView dereferences bean at once, so the intent must carry a "bean" extra and this
        // method must run before it.
        bean = (ZhuanTiCommentItemBean) getIntent().getSerializableExtra("bean");
        threadid = getIntent().getStringExtra("threadid");
    }

    @Override
    public void initView()
    {
        setTitle(bean.username + "的评论");
        img_header = (ImageView) findViewById(R.id.img_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);

        tv_content = (TextView) findViewById(R.id.tv_content);

        xlv_comment = (XListView) findViewById(R.id.xlv_comment);

        adapter = new ZhuanTiCommentHuiFuNewAdapter(this, bean);
        beans = new ArrayList<>();
        adapter.setList(beans);
        xlv_comment.setAdapter(adapter);
        // Both pull gestures start off; getZhuanTiPingJia turns load-more on once a page returns
        // at least 10 replies, and nothing here turns refresh on.
        xlv_comment.setPullLoadEnable(false);
        xlv_comment.setPullRefreshEnable(false);
        setListView(xlv_comment);

        edt_content = (EditText) findViewById(R.id.edt_content);
        // This hint is replaced in dealLogicAfterInitView by one prefixed with a reply label.
        edt_content.setHint(bean.username);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without a logged-in user, opens LoginActivity2 with request code 10001 and posts
                // nothing.
                if (SoftApplication.softApplication.getUserInfo() == null)
                {// 如果没有登陆，进入到登陆界面登陆
                    TurnToActivityUtils.turnToActivtyForResult(ZhuanTiCommentHuiFuActivity.this, LoginActivity2.class, 10001);
                } else
                {
                    String content = edt_content.getText().toString().trim();
                    // Blank or whitespace-only input is refused with a toast, and the cursor
                    // returns to the field.
                    if (StringUtil.isNullOrEmpty(content))
                    {
                        showToast(StringUtil.getIdString(R.string.xiedianshenmeba));
                        edt_content.requestFocus();
                        return;
                    }
                    pingLunOfItem(bean, content);
                }
            }
        });

        // The last argument, 10, is the same count that getZhuanTiPingJia treats as a full page.
        commentRequest = new GetZhuanTiCommentRequest(bean.id, null, 1, 10);

        xlv_comment.setXListViewListener(new XListView.IXListViewListener()
        {
            @Override
            public void onRefresh()
            {
            }

            @Override
            public void onLoadMore()
            {
                // The page is raised before the request; a failed load lowers it again so the
                // next load asks for the same page.
                commentRequest.page++;
                getZhuanTiPingJia(commentRequest, false);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView()
    {
        RoundBitmapUtil.getInstance().displayImage(bean.userhead, img_header, this);
        tv_name.setText(bean.username);
        tv_content.setText(bean.content);
        tv_time.setText(DateUtil.getHM_D_MD(bean.createtime));
        edt_content.setHint("回复：" + bean.username);
        getZhuanTiPingJia(commentRequest, true);
    }

    private static final String TAG = "ZhuanTiCommentHuiFuActivity";

    @Override
    public String ActivityTAG()
    {
        return TAG;
    }

    /**
     * isFirstInit only decides whether a progress dialog is shown; completion dismisses it either
     * way. The page rollback and the replace-or-append choice read the commentRequest field, not
     * mRequest, so callers pass that field.
     */
    public void getZhuanTiPingJia(BaseRequest mRequest, boolean isFirstInit)
    {
        if (isFirstInit)
        {
            showProgressDialog();
        }
        getNetWorkDate(RequestMaker.getInstance().getZhuanTiCommentHuiFuRequest(mRequest), new OnNetWorkComplete<ZhuanTiCommentResponse>()
        {
            @Override
            public void onComplete(ZhuanTiCommentResponse result)
            {
                dismissProgressDialog();
                // a full page means more may follow
                if (result.beans != null && result.beans.size() >= 10)
                {
                    xlv_comment.setPullLoadEnable(true);
                } else
                {
                    xlv_comment.setPullLoadEnable(false);
                }
                // A response without a list leaves the shown replies unchanged.
                if (result.beans != null)
                {
                    initDataView(result.beans);
                }
            }

            @Override
            public void onNetError(String msg)
            {
                dismissProgressDialog();
                // The page never drops below 1, so a failed first load is retried as page 1.
                if (commentRequest.page > 1)
                {
                    commentRequest.page--;
                }
                showToast(msg);
            }
        });
    }

    /**
     * Page 1 replaces the list and later pages append. A first load of 10 gives 10 rows; a
     * load-more for page 2 that returns 4 gives 14 rows and turns load-more off.
     */
    public void initDataView(List<ZhuanTiCommentItemBean> beans)
    {
        if (commentRequest.page == 1)
        {
            this.beans.clear();
        }
        this.beans.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    private void pingLunOfItem(ZhuanTiCommentItemBean item, String content)
    {
        // Only reached after the click handler has checked for a logged-in user, so getUserInfo is
        // not null here. Type "1" and the shown comment's id make the post a reply to that
        // comment.
        addPingJiaComment(item, SoftApplication.softApplication.getUserInfo().accountid, "1", threadid, content, item.id);
    }

    public void addPingJiaComment(final ZhuanTiCommentItemBean item, String accountid, String type, String threadid, String content, String commentid)
    {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getAddZhuanTiPingJiaCommentRequest(accountid, type, threadid, content, commentid), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>()
        {
            @Override
            public void onComplete(SubBaseResponse result, String msg)
            {
                dismissProgressDialog();
                if (result != null)
                {
                    // On success the input is cleared and the page reset to 1, so the refetch
                    // replaces the list and shows the new reply without a second dialog.
                    if ("0".equals(result.code))
                    {// 成功
                        showToast(StringUtil.getIdString(R.string.huifuchenggong));
                        hideKeyboard();
                        edt_content.setText("");
                        commentRequest.page = 1;
                        getZhuanTiPingJia(commentRequest, false);
                    } else
                    {
                        showToast(result.msg);
                    }
                } else
                {
                    // A null result gets the network-error toast, while onError below shows the
                    // server-error one.
                    showToast(StringUtil.getIdString(R.string.network_error));
                }
            }

            @Override
            public void onError()
            {
                dismissProgressDialog();
                showToast(StringUtil.getIdString(R.string.server_error));
            }
        });
    }
}
