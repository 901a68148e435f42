/*
 * Drives a two-column area picker popup. The left column lists top-level areas plus two added
 * rows, one for the located city and one for hot cities. The right column lists the areas under
 * the selected left row. Loads go through the host activity's getNetWorkDate, and each callback
 * posts CITY_ERROR, GET_PROVINCE or GET_CITYS to one Handler, which updates the lists, the
 * adapters and the popup state. Picking a right-column row closes the popup and passes the list
 * and index to OnCityPopSelectLitener. showCityPop must come first, because it builds the popup
 * and adapters that the Handler uses.
 */
package com.brameria.oasismedical.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.activity.BaseListActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;
import com.brameria.oasismedical.myfuwu.response.AreaListReponse;
import com.brameria.oasismedical.myfuwu.response.PositionCityReponse;
import com.brameria.oasismedical.widget.PopWindowNetSelect;
import com.brameria.oasismedical.widget.dragadaptrer.ListNetCitySelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityPopUtil {

    /**
     * These are the message codes for the Handler below.
     */
    private final int CITY_ERROR = 1;
    private final int GET_PROVINCE = 2;
    private final int GET_CITYS = 3;
    /**
     * These are the area codes given to the two rows inserted at the top of the left column. A
     * left click on either row goes to getMyCity or getHotCity instead of a network lookup by
     * parent id.
     */
    private final String GET_MYLIST = "100999999";
    private final String GET_HOT_CITY = "101000000";

    private PopWindowNetSelect<CityItemBean> cityPop;
    private ListNetCitySelectAdapter oneAdapter;
    private ListNetCitySelectAdapter twoAdapter;

    /**
     * qlist backs the left column and clist backs the right one. Network results replace both
     * lists wholesale, so each update also hands the new list to its adapter with setAlist.
     */
    private List<CityItemBean> qlist = new ArrayList<>();
    private List<CityItemBean> clist = new ArrayList<>();
    /**
     * slist keeps a copy of the first right-column list loaded after a top-level load.
     * cityItemBeans points at qlist once the top-level areas arrive. showCityPop treats the case
     * where both are non-null as already loaded.
     */
    private List<CityItemBean> slist;
    private List<CityItemBean> cityItemBeans;

    /**
     * Stays true until the next GET_CITYS takes the snapshot into slist. GET_PROVINCE sets it back
     * to true.
     */
    private boolean isLoadSlist = true;

    private OnCityPopSelectLitener cityPopSelectLitener;
    private FragmentActivity activity;
    /**
     * Chooses which host activity receives the progress, toast and network calls.
     */
    boolean isBaseList = false;
    private BaseListActivity lactivity;
    private BaseActivity bActivity;

    public CityPopUtil(FragmentActivity activity, OnCityPopSelectLitener cityPopSelectLitener) {
        this.cityPopSelectLitener = cityPopSelectLitener;
        this.activity = activity;
        // Both checks run in order, so an activity that is both kinds ends up using bActivity.
        // With neither kind, lactivity and bActivity stay null, and calls on them throw
        // NullPointerException.
        if (activity instanceof BaseListActivity) {
            lactivity = (BaseListActivity) activity;
            isBaseList = true;
        }
        if (activity instanceof BaseActivity) {
            bActivity = (BaseActivity) activity;
            isBaseList = false;
        }
    }

    public OnCityPopSelectLitener getCityPopSelectLitener() {
        return cityPopSelectLitener;
    }

    public void setCityPopSelectLitener(OnCityPopSelectLitener cityPopSelectLitener) {
        this.cityPopSelectLitener = cityPopSelectLitener;
    }

    /**
     * Shows the popup on every call. It starts the top-level load (parent id "0") only while
     * cityItemBeans or slist is still null. That happens on the first call, or after an earlier
     * load failed before any right-column list arrived.
     */
    public void showCityPop(View view) {
        getCityPop(view);
        if (cityItemBeans == null || slist == null) {
            if (isBaseList) {
                lactivity.showProgressDialog();
            } else {
                bActivity.showProgressDialog();
            }
            getCityListNet("0");
        }
    }

    /**
     * The first call creates the popup and both adapters and wires them together. Later calls
     * reuse them and replay the pop_open animation before showing the popup.
     */
    private void getCityPop(View view) {
        if (cityPop == null) {

            cityPop = ShowPopUtils.PopWindowNetSelect(view, activity, qlist, activity.getResources().getString(R.string.select_city), 0);
            oneAdapter = new ListNetCitySelectAdapter(activity, qlist, new PopWindowNetSelect.SelectAdapterGetViewListener<CityItemBean>() {
                @Override
                public void onGetView(final int position, View convertView, ViewGroup parent, boolean isone, ImageView icon, LinearLayout list_one_item, TextView list_one_content, View line1, View line2, TextView list_two_content, List<CityItemBean> list) {
                    list_one_content.setText(list.get(position).areaname);
                    // Each left row draws its selection state from that item's isSelect flag.
                    oneAdapter.setSelectView(icon, list_one_item, line1, line2, list.get(position).isSelect);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A left click makes this row the only selected one, empties the right
                            // column and shows the loading state, then loads the row's children.
                            falseToAll(qlist);
                            qlist.get(position).isSelect = true;
                            oneAdapter.setAlist(qlist);
                            oneAdapter.notifyDataSetChanged();
                            cityPop.showLoading();
                            clist.clear();
                            twoAdapter.setAlist(clist);
                            twoAdapter.notifyDataSetChanged();

                            // The two added rows are served by their own loaders. For any other
                            // row, its areacode is sent as the parent id.
                            if (qlist.get(position).areacode == GET_MYLIST) {
                                getMyCity();
                            } else if (qlist.get(position).areacode == GET_HOT_CITY) {
                                getHotCity();
                            } else {
                                getCityListNet(qlist.get(position).areacode);
                            }
                        }
                    });
                }
            }, null, true);
            twoAdapter = new ListNetCitySelectAdapter(activity, clist, null, new PopWindowNetSelect.SelectAdapterGetViewListener2<CityItemBean>() {
                @Override
                public void onGetView(final int position, View convertView, ViewGroup parent, boolean isone, TextView list_two_content, final List<CityItemBean> list) {
                    list_two_content.setText(list.get(position).areaname);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            //得到选中的坐标position，再在list中找到选中的item
                            cityPop.dismiss();
                            // The listener receives the right column's list and the clicked index
                            // and reads the chosen item itself. cityPopSelectLitener must be
                            // non-null at this point.
                            cityPopSelectLitener.onSelect(list, position);
                        }
                    });
                }
            }, false);
            cityPop.SetListOneAdapter(oneAdapter);
            cityPop.SetListTwoAdapter(twoAdapter);
            // The popup is shown before any data exists, and the Handler fills the adapters later.
            cityPop.showAsDropDown(view);
        } else {
            AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(activity, R.anim.pop_open);
            cityPop.getConentView().setAnimation(animationSet);
            cityPop.showAsDropDown(view);
        }

    }

    /**
     * Fetches the child areas of parentid. Parent "0" means top level: the result replaces qlist,
     * the progress dialog closes and GET_PROVINCE is posted. Any other parent replaces clist and
     * posts GET_CITYS. A null result, a code other than "0" or a request error posts CITY_ERROR.
     */
    private void getCityListNet(final String parentid) {
        //      请求城市列表
        Request request = RequestMaker.getInstance().getCityByPid(parentid);
        if (isBaseList) {
            lactivity.getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {
                @Override
                public void onComplete(AreaListReponse result, String resultString) {
                    if (result != null && result.code.equals("0")) {
                        if (parentid.equals("0")) {
                            lactivity.dismissProgressDialog();
                            handler.sendEmptyMessage(GET_PROVINCE);
                            qlist = result.dataList;
                        } else {
                            handler.sendEmptyMessage(GET_CITYS);
                            clist = result.dataList;
                        }
                    } else {
                        handler.sendEmptyMessage(CITY_ERROR);
                    }
                }

                @Override
                public void onError() {
                    handler.sendEmptyMessage(CITY_ERROR);
                }
            });
        } else {
            // Handles the result the same way as the branch above, with bActivity as the host.
            bActivity.getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {
                @Override
                public void onComplete(AreaListReponse result, String resultString) {
                    if (result != null && result.code.equals("0")) {
                        if (parentid.equals("0")) {
                            bActivity.dismissProgressDialog();
                            handler.sendEmptyMessage(GET_PROVINCE);
                            qlist = result.dataList;
                        } else {
                            handler.sendEmptyMessage(GET_CITYS);
                            clist = result.dataList;
                        }
                    } else {
                        handler.sendEmptyMessage(CITY_ERROR);
                    }
                }

                @Override
                public void onError() {
                    handler.sendEmptyMessage(CITY_ERROR);
                }
            });
        }
    }

    /**
     * Clears isSelect on every item of the given list.
     */
    private void falseToAll(List<CityItemBean> qlist) {
        for (int i = 0; i < qlist.size(); i++) {
            qlist.get(i).isSelect = false;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so every
     * case below runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // If the top level never loaded (qlist is empty), the popup has nothing to show,
                // so it closes and a toast is shown. Otherwise an open popup switches to its
                // no-data state, and a closed one gets the toast instead.
                case CITY_ERROR:
                    if (isBaseList) {
                        lactivity.dismissProgressDialog();
                    } else {
                        bActivity.dismissProgressDialog();
                    }
                    if (qlist.size() <= 0) {
                        if (cityPop != null && cityPop.isShowing()) {
                            cityPop.dismiss();
                        }
                        if (isBaseList) {
                            lactivity.showToast("获取城市列表出现问题");
                        } else {
                            bActivity.showToast("获取城市列表出现问题");
                        }
                    } else {
                        if (cityPop != null && cityPop.isShowing()) {
                            cityPop.showNodate();
                        } else {
                            if (isBaseList) {
                                lactivity.showToast("获取城市列表出现问题");
                            } else {
                                bActivity.showToast("获取城市列表出现问题");
                            }
                        }

                    }
                    break;
                case GET_PROVINCE:
                    // cityItemBeans shares qlist's list, so the two inserted rows appear in both.
                    // For example, 34 server areas become 36 rows, with the located-city row at
                    // index 0 and hot cities at index 1.
                    cityItemBeans = qlist;
                    CityItemBean cityItemBean = new CityItemBean();
                    cityItemBean.areacode = GET_MYLIST;
                    cityItemBean.areaname = "定位城市";
                    cityItemBean.id = "10101";
                    // The located-city row starts selected, matching the automatic load below.
                    cityItemBean.isSelect = true;
                    cityItemBean.parentid = "0";
                    qlist.add(0, cityItemBean);

                    CityItemBean cityItemBean1 = new CityItemBean();
                    cityItemBean1.areacode = GET_HOT_CITY;
                    cityItemBean1.areaname = "热门城市";
                    cityItemBean1.id = "10102";
                    cityItemBean1.isSelect = false;
                    cityItemBean1.parentid = "0";
                    qlist.add(1, cityItemBean1);

                    oneAdapter.setAlist(qlist);
                    oneAdapter.notifyDataSetChanged();
                    cityPop.showLoading();
                    // Re-arms the slist snapshot for the next right-column result.
                    isLoadSlist = true;
                    // Row 0 is the located-city row inserted above, so this branch leads to
                    // getMyCity.
                    if (qlist.get(0).areacode == GET_MYLIST) {
                        System.out.println("走不走？？？");
                        getMyCity();
                    } else if (qlist.get(0).areacode == GET_HOT_CITY) {
                        getHotCity();
                    } else {
                        getCityListNet(qlist.get(0).areacode);
                    }
                    break;
                case GET_CITYS:
                    // Only the first result after a top-level load is copied into slist. Later
                    // clicks change clist but leave slist alone.
                    if (isLoadSlist) {
                        slist = new ArrayList<>();
                        isLoadSlist = false;
                        slist.addAll(clist);
                    }
                    twoAdapter.setAlist(clist);
                    twoAdapter.notifyDataSetChanged();
                    // An empty list shows the no-data state rather than an empty column.
                    if (clist.size() <= 0) {
                        cityPop.showNodate();
                    } else {
                        cityPop.hideLoadingView();
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    //    热门城市
    private void getHotCity() {
        // Fills the right column with three fixed entries whose parentid is the hot-city code. It
        // then goes through the same GET_CITYS path as a network result.
        clist.clear();
        CityItemBean cityItemBean = new CityItemBean();
        cityItemBean.areacode = "110100";
        cityItemBean.areaname = "北京市";
        cityItemBean.id = "36";
        cityItemBean.parentid = "101000000";
        clist.add(cityItemBean);

        CityItemBean cityItemBean1 = new CityItemBean();
        cityItemBean1.areacode = "310100";
        cityItemBean1.areaname = "上海市";
        cityItemBean1.id = "110";
        cityItemBean1.parentid = "101000000";
        clist.add(cityItemBean1);

        CityItemBean cityItemBean2 = new CityItemBean();
        cityItemBean2.areacode = "440100";
        cityItemBean2.areaname = "广州市";
        cityItemBean2.id = "235";
        cityItemBean2.parentid = "101000000";
        clist.add(cityItemBean2);

        handler.sendEmptyMessage(GET_CITYS);
    }

    /**
     * If the saved latitude or longitude is missing, it posts CITY_ERROR without making a request.
     * Otherwise the service resolves the coordinates to one city, which becomes the only
     * right-column row, with its parentid set to the located-city code.
     */
    private void getMyCity() {
        // 获取我的城市
        String latitude = SharedPrefHelper.getInstance().getLatitude();
        String longitude = SharedPrefHelper.getInstance().getLongitude();
        if (com.pridatec.oasismedical.util.StringUtil.isNullOrEmpty(longitude)
                || com.pridatec.oasismedical.util.StringUtil.isNullOrEmpty(latitude)) {
            handler.sendEmptyMessage(CITY_ERROR);
            return;
        } else {
            // 得到我的城市并设置
            // request请求得到我的城市
            Request request = RequestMaker.getInstance().getPositionCity(
                    null, latitude, longitude);
            
            if (isBaseList) {
                lactivity.getNetWorkDate(request,new HttpRequestAsyncTask.OnCompleteListener<PositionCityReponse>() {
                            @Override
                            public void onComplete(PositionCityReponse result, String resultString) {
                                // A success code that comes with no city is treated as an error.
                                if (result != null && result.code.equals("0")&&result.city!=null) {
                                    clist.clear();
                                    result.city.parentid = GET_MYLIST;
                                    clist.add(result.city);
                                    handler.sendEmptyMessage(GET_CITYS);// 设置城市列表
                                } else {
                                    handler.sendEmptyMessage(CITY_ERROR);// 设置下拉框为错误状态
                                }
                            }

                            @Override
                            public void onError() {
                                handler.sendEmptyMessage(CITY_ERROR);
                            }
                        });
            } else {
                // Handles the result the same way as the branch above, with bActivity as the host.
                bActivity.getNetWorkDate(request,new HttpRequestAsyncTask.OnCompleteListener<PositionCityReponse>() {
                            @Override
                            public void onComplete(PositionCityReponse result, String resultString) {
                                if (result != null && result.code.equals("0")&&result.city!=null) {
                                    clist.clear();
                                    result.city.parentid = GET_MYLIST;
                                    clist.add(result.city);
                                    handler.sendEmptyMessage(GET_CITYS);// 设置城市列表
                                } else {
                                    handler.sendEmptyMessage(CITY_ERROR);// 设置下拉框为错误状态
                                }
                            }

                            @Override
                            public void onError() {
                                handler.sendEmptyMessage(CITY_ERROR);
                            }
                        });
            }
        }
    }

    /**
     * The caller implements this to receive a pick, where list.get(position) is the chosen area.
     */
    public interface OnCityPopSelectLitener {
        void onSelect(List<CityItemBean> list, int position);
    }

}
