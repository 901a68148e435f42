/*
 * Shows the current user's friends and starts a one-to-one chat with the one tapped. getFriendList
 * sends a friend request keyed by the cid in BaseApplication's chat vo and shows a progress dialog
 * until it answers. It then either fills the adapter and shows the list, or shows the empty panel
 * with a message. The list is requested when the activity is created and again on each resume, and
 * MessageFriendListActivity also calls onResume itself when its friends tab is chosen. The add
 * button in the empty panel hands the host activity to the add-friend listener kept on the
 * application, if one is set.
 */
package com.pridatec.im.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.myshequ.adapter.FriendListAdapter;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.base.BaseFragment;
import com.pridatec.im.response.MyFriendResponse;
import com.pridatec.im.util.IMUtil;
import com.pridatec.oasismedical.framework.network.BaseRequest;
import com.pridatec.oasismedical.framework.network.HttpRequestAsyncTask;
import com.pridatec.oasismedical.framework.network.RequestMaker;
import com.oasismedical.comment_lib.R;

public class FriendFragment extends BaseFragment {

    private ListView listView;
    private LinearLayout ll_null;
    private TextView tv_title;
    private TextView tv_button;

    private FriendListAdapter adapter;

    public FriendFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ll_null = (LinearLayout) getView().findViewById(R.id.ll_null);
        tv_title = (TextView) getView().findViewById(R.id.tv_title);
        tv_button = (TextView) getView().findViewById(R.id.tv_button);
        listView = (ListView) getView().findViewById(R.id.list);
        adapter = new FriendListAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The position indexes the adapter's friend list directly. The tapped friend's
            // usermobile, username and userhead are passed along with the current user's username,
            // password, avatar, ename and cid from the chat vo.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //开始聊天
                IMUtil.intoChartActivity(getActivity(), BaseApplication.getChatVo().getCurrentUsername(), BaseApplication.getChatVo().getCurrentPassword(),
                        adapter.getFriendlist().get(position).usermobile, BaseApplication.getChatVo().getAvatar(), BaseApplication.getChatVo().getEname(), adapter.getFriendlist().get(position).username,BaseApplication.getChatVo().getCid(),adapter.getFriendlist().get(position).userhead);

            }
        });

        listView.setClickable(false);

        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // When no listener has been set on the application, tapping the button does
               // nothing.
               if(BaseApplication.application.getOnFriendAddClickListener()!=null){
                   BaseApplication.application.getOnFriendAddClickListener().onclick(getActivity());
               }
            }
        });

        getFriendList();
    }

    @Override
    public void onResume() {
        super.onResume();
        getFriendList();
    }

    public void getFriendList(){
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getMyFriendRequest(new BaseRequest(BaseApplication.getChatVo().getCid())), new HttpRequestAsyncTask.OnCompleteListener<MyFriendResponse>() {
            @Override
            public void onComplete(MyFriendResponse response, String msg) {
                dismissProgressDialog();
                // Only a response with at least one friend swaps the list in. A null response,
                // null data or an empty list all fall to the empty panel with the add-friend
                // button.
                if(response!=null && response.resultdata!=null && response.resultdata.size()>0){
                    adapter.setFriendlist(response.resultdata);
                    adapter.notifyDataSetChanged();

                    ll_null.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                }else {
                    ll_null.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    tv_title.setText("您还没有好友哦");
                    tv_button.setText("添加好友");
                    tv_button.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
                ll_null.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                tv_title.setText("服务器异常");
                tv_button.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public String FragmentTAG() {
        return "FriendFragment";
    }
}
