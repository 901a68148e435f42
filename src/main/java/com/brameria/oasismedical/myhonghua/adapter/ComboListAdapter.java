/*
 * Lists the user's prepaid service cards as rows with name, service, used and total counts,
 * validity range, image, and a status with an optional action button. Cards with catalogid 15 take
 * the video path: their button calls getCheckUserCanVideo, which uses getNetWorkDate to ask the
 * server whether the account may use video, then opens the chat web page if allowed. Other cards'
 * buttons open NurseDetailActivity for booking. Tapping a row opens the card's detail web page
 * with account and card parameters appended. If the bean has no detail URL, the row opens
 * NurseDetailActivity instead.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.bean.ComboListBean;
import com.brameria.oasismedical.myhonghua.activity.NurseDetailActivity;
import com.brameria.oasismedical.myhonghua.response.CheckUserCanVIdeoResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.util.XCRoundRectImageView;

public class ComboListAdapter extends ArrayListAdapter<ComboListBean> {
    /**
     * View type ids for getView's switches; getItemViewType only ever returns TYPE_1.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;

    public ComboListAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // An adapter must report more view types than its largest getItemViewType value. TYPE_1 is
        // 0, so 2 covers it.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is TYPE_1, so getView only runs its TYPE_1 branches and hoder is always
        // assigned there.
        return TYPE_1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        ViewHoder1 hoder = null;
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    hoder = new ViewHoder1();
                    convertView = View.inflate(mContext, R.layout.item_combo_list, null);
                    hoder.img = (XCRoundRectImageView) convertView.findViewById(R.id.img_item_combo_list);
                    hoder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    hoder.tv_homecare_name = (TextView) convertView.findViewById(R.id.tv_homecare_name);
                    hoder.tv_all = (TextView) convertView.findViewById(R.id.tv_all);
                    hoder.tv_use = (TextView) convertView.findViewById(R.id.tv_use);
                    hoder.tv_ci = (TextView) convertView.findViewById(R.id.tv_ci);
                    hoder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    hoder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
                    hoder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                    hoder.ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
                    convertView.setTag(hoder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_1:
                    hoder = (ViewHoder1) convertView.getTag();
                    break;
            }
        }
        final ComboListBean bean = getItem(position);
        switch (type) {
            case TYPE_1:
                // Status is chosen in order. isUseup 0 means usable: card 15 shows 使用中 with a 去视频
                // button, and other cards show 可预约 with a 立即预约 button. isUseup 1 means used up.
                // isOver -1 marks a card expired only when isUseup is neither 0 nor 1, so isUseup
                // 1 with isOver -1 shows 已用完.
                if (bean.isUseup == 0) {
                    if (bean.catalogid == 15) {
                        hoder.tv_status.setText("使用中");
                        hoder.tv_button.setVisibility(View.VISIBLE);
                        hoder.tv_button.setText("去视频");
                    } else {
                        hoder.tv_status.setText("可预约");
                        hoder.tv_button.setVisibility(View.VISIBLE);
                        hoder.tv_button.setText("立即预约");
                    }
                    hoder.tv_status.setVisibility(View.VISIBLE);
                } else if (bean.isUseup == 1) {
                    hoder.tv_status.setText("已用完");
                    hoder.tv_status.setVisibility(View.VISIBLE);
                    hoder.tv_button.setVisibility(View.GONE);
                } else if (bean.isOver == -1) {
                    hoder.tv_status.setText("已过期");
                    hoder.tv_status.setVisibility(View.VISIBLE);
                    hoder.tv_button.setVisibility(View.GONE);
                }
                // The click checks catalogid again, matching the button text chosen above. Card 15
                // asks the server before opening video; other cards go to booking with the card
                // id, card number, title and snapshot id.
                hoder.tv_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.catalogid == 15) {
                            getCheckUserCanVideo();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("cardid", bean.cardid);
                            intent.putExtra("cardno", bean.cardno);
                            intent.putExtra("title", bean.homecarename);
                            intent.putExtra("cardordersnapid", bean.id);
                            TurnToActivityUtils.turnToActivty(mContext, intent, NurseDetailActivity.class);
                        }
                    }
                });
                hoder.ll_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail URL is extended with query pairs. If it already contains '?',
                        // the pairs are joined with '&'; otherwise '?&' starts the query, giving
                        // path?&accountid=…&cardno=…&cardid=…&cardordersnapid=…&isOver=…. Values
                        // are appended as they are, without URL encoding.
                        if (bean.mydetailurl != null) {
                            String mydetailurl = bean.mydetailurl;
                            if (mydetailurl.contains("?")) {
                                mydetailurl = mydetailurl + "&accountid=" + SoftApplication.softApplication.getUserInfo().accountid
                                        + "&cardno=" + bean.cardno
                                        + "&cardid=" + bean.cardid
                                        + "&cardordersnapid=" + bean.id
                                        + "&isOver=" + bean.isOver;
                            } else {
                                mydetailurl = mydetailurl + "?&accountid=" + SoftApplication.softApplication.getUserInfo().accountid
                                        + "&cardno=" + bean.cardno
                                        + "&cardid=" + bean.cardid
                                        + "&cardordersnapid=" + bean.id
                                        + "&isOver=" + bean.isOver;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("webInfo", mydetailurl);
                            intent.putExtra("ifNavigation", "0");
                            TurnToActivityUtils.turnToActivty(mContext, intent, WebActivityForHome.class);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("cardid", bean.cardid);
                            intent.putExtra("cardno", bean.cardno);
                            intent.putExtra("title", bean.homecarename);
                            intent.putExtra("cardordersnapid", bean.id);
                            TurnToActivityUtils.turnToActivty(mContext, intent, NurseDetailActivity.class);
                        }
                    }
                });
                // Runs after the status block, so a card with cardStatus "2" overrides the status
                // and button set above. It shows 退卡中 and hides the button.
                if (!StringUtil.isNullOrEmpty(bean.cardStatus) && bean.cardStatus.equals("2")) {
                    hoder.tv_status.setVisibility(View.VISIBLE);
                    hoder.tv_status.setText("退卡中");
                    hoder.tv_button.setVisibility(View.GONE);
                }
                hoder.tv_name.setText(bean.cardname);
                if (bean.catalogid == 15) {
                    hoder.tv_homecare_name.setText("服务项目:" + bean.homecarename);
                } else {
                    hoder.tv_homecare_name.setText("可预约服务:" + bean.homecarename);
                }
                // A null unit falls back to 次 for both the unit label and the total. For example,
                // ototal 10 with no unit reads 共计10次; with a unit, that unit follows the number.
                if (bean.unit == null) {
                    hoder.tv_ci.setText("次");
                    hoder.tv_all.setText("共计" + bean.ototal + "次");
                } else {
                    hoder.tv_ci.setText(bean.unit);
                    hoder.tv_all.setText("共计" + bean.ototal + bean.unit);
                }
                hoder.tv_use.setText(bean.ocount);
                // Keeps the first ten characters of activeddate and expireddate, so both must be
                // non-null and at least ten characters long.
                hoder.tv_time.setText("有效期" + bean.activeddate.substring(0, 10) + "至" + bean.expireddate.substring(0, 10));
                // Glide loads the card image into the holder's view. A new load on the same view
                // replaces any earlier request for it, so a recycled row ends up with the current
                // image.
                Glide.with(mContext).load(bean.imgurl).into(hoder.img);
                break;
        }
        return convertView;
    }

    /**
     * Asks the server whether the current account may use video. The web page opens only when code
     * is "0", isVideoMember is "1" and the card list is non-empty. Any other reply just closes the
     * dialog.
     */
    public void getCheckUserCanVideo() {
        if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            DialogUtils.showLoadingDialog(mContext);
        }
        getNetWorkDate(RequestMaker.getInstance().getCheckUserCanVideo(SoftApplication.softApplication.getUserInfo().accountid),
                new HttpRequestAsyncTask.OnCompleteListener<CheckUserCanVIdeoResponse>() {
                    @Override
                    public void onComplete(CheckUserCanVIdeoResponse t, String url) {
                        DialogUtils.dismissDialog();
                        if (t.code != null && t.code.equals("0")) {
                            if (t.isVideoMember != null && t.isVideoMember.equals("1")) {
                                if (t.mClubCardBeanList != null && t.mClubCardBeanList.size() > 0) {
                                    // Stores "1" as the private-doctor voice preference before
                                    // leaving. The target is the app's shop mall base address plus
                                    // the hxim index route. The first card's number is added only
                                    // when it is not null.
                                    SharedPrefHelper.getInstance().setPrivateDoctorVoice("1");
                                    Intent it = new Intent(mContext, WebActivityForHome.class);
                                    it.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().shopMallAddress + "hxim/#/index");
                                    if (t.mClubCardBeanList.get(0).cardno != null) {
                                        it.putExtra("cardno", t.mClubCardBeanList.get(0).cardno);
                                    }
                                    mContext.startActivity(it);
                                }
                            }
                        }
                    }

                    // onError only closes the loading dialog.
                    @Override
                    public void onError() {
                        DialogUtils.dismissDialog();
                    }
                });
    }

    /**
     * This sends the request only when a network device is available. Otherwise it shows a toast
     * and no callback runs, so the caller opens its loading dialog only when the network is
     * available.
     */
    public void getNetWorkDate(Request mRequest, HttpRequestAsyncTask.OnCompleteListener mListener) {
        if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            SoftApplication.softApplication.requestNetWork(mRequest, mListener);
        } else {
            ToastUtil.showToast(SoftApplication.softApplication, R.string.network_is_not_available);
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. It caches the
     * item_combo_list child views so recycled rows skip findViewById.
     */
    public class ViewHoder1 {
        public TextView tv_name, tv_all, tv_use;
        public TextView tv_homecare_name;
        public LinearLayout ll_main;
        public TextView tv_ci;
        public TextView tv_time;
        public TextView tv_button;
        public XCRoundRectImageView img;
        public TextView tv_status;
    }
}
