/*
 * Shows a consultation order's customer details and attached images from an OrderDetailAllBean
 * passed in the intent under "orderDetailAllBean_data". dealLogicBeforeInitView reads the bean,
 * initView looks up the views, and dealLogicAfterInitView writes each bean field into its view,
 * falling back to "未填写" for some blank fields. Image entries feed a grid adapter, and their URLs
 * are gathered into a list. A tap on the grid hands that list to a full-screen PopWinForImage
 * pager opened at the tapped index. The static calGridViewWidthAndHeigh sets the grid's height
 * from its measured items so that every row shows at once.
 */
package com.brameria.oasismedical.myhuizhen.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myfuwu.adapter.PopWinViewPagerAdapter;
import com.brameria.oasismedical.myhuizhen.adapter.GroupClentInfoImageAdapter;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;
import com.brameria.oasismedical.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class GroupClentInfoActivity extends BaseActivity {


    private TextView tv_name_group_customer_info;
    private TextView tv_sex_group_customer_info;
    private TextView tv_age_group_customer_info;
    private TextView tv_diagnosis_group_customer_info;
    private TextView tv_order_num_group_customer_info;
    private TextView tv_abort_time_group_customer_info;
    private TextView tv_filing_fee_group_customer_info;
    private TextView tv_custody_name_group_customer_info;
    private TextView tv_custody_phone_group_customer_info;
    private TextView tv_case_group_customer_info;
    private GridViewForScrollView customGridView;//会诊资料
    private TextView tv_order_name_group_customer_info;

    /**
     * Null when the intent carried no such extra; every view update in dealLogicAfterInitView is
     * then skipped.
     */
    private OrderDetailAllBean orderDetailAllBean;
    private GroupClentInfoImageAdapter groupClentInfoImageAdapter;//读取的图片
    private GridView gv_group_customer_info;
    private PopWinForImage popWinForImage;
    /**
     * URLs of all image entries, in the same order as the grid adapter's items, rebuilt each time
     * the fields are bound.
     */
    private List<String> imageListForPopWin2 = new ArrayList<>();
    /**
     * List handed to each popup on tap; the popup keeps a reference to this same list object, so
     * it is cleared and refilled on every tap rather than replaced.
     */
    private List<String> imageListForPopWIn = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_group_clent_info);

    }


    @Override
    public void dealLogicBeforeInitView() {

        // A missing extra gives null here, which the null check in dealLogicAfterInitView relies
        // on.
        orderDetailAllBean = (OrderDetailAllBean) getIntent().getSerializableExtra("orderDetailAllBean_data");

    }


    @Override
    public void initView() {
        showTitle(this, "客户信息");
        tv_name_group_customer_info = (TextView) findViewById(R.id.tv_name_group_customer_info);
        tv_sex_group_customer_info = (TextView) findViewById(R.id.tv_sex_group_customer_info);
        tv_age_group_customer_info = (TextView) findViewById(R.id.tv_age_group_customer_info);
        tv_diagnosis_group_customer_info = (TextView) findViewById(R.id.tv_diagnosis_group_customer_info);
        tv_order_num_group_customer_info = (TextView) findViewById(R.id.tv_order_num_group_customer_info);
        tv_abort_time_group_customer_info = (TextView) findViewById(R.id.tv_abort_time_group_customer_info);
        tv_filing_fee_group_customer_info = (TextView) findViewById(R.id.tv_filing_fee_group_customer_info);
        tv_custody_name_group_customer_info = (TextView) findViewById(R.id.tv_custody_name_group_customer_info);
        tv_custody_phone_group_customer_info = (TextView) findViewById(R.id.tv_custody_phone_group_customer_info);
        tv_case_group_customer_info = (TextView) findViewById(R.id.tv_case_group_customer_info);
        tv_order_name_group_customer_info = (TextView) findViewById(R.id.tv_order_name_group_customer_info);
        customGridView= (GridViewForScrollView) findViewById(R.id.customGridView);//会诊资料
    }

    @Override
    public void dealLogicAfterInitView() {

        // Needs initView to have run first, since it writes to the views found there; bean fields
        // that are null and have no fallback leave the layout's own text in place.
        if (orderDetailAllBean != null) {
            if (orderDetailAllBean.getCustomerName() != null) {
                tv_name_group_customer_info.setText(orderDetailAllBean.getCustomerName());
            }
            if (orderDetailAllBean.getCustomerSexCode() != null) {
                // Only the two codes shown set a label; any other non-null code leaves the sex
                // view unchanged.
                if (orderDetailAllBean.getCustomerSexCode().equals("1001")) {
                    tv_sex_group_customer_info.setText("男");
                } else if (orderDetailAllBean.getCustomerSexCode().equals("1002")) {
                    tv_sex_group_customer_info.setText("女");
                }
            }
            if (orderDetailAllBean.getCustomerAge() != null) {
                tv_age_group_customer_info.setText(orderDetailAllBean.getCustomerAge());
            }

            // Null and empty both count as missing here, whereas name, age and order id are
            // checked only for null.
            if (orderDetailAllBean.getDiagnosisHistory() != null && !orderDetailAllBean.getDiagnosisHistory().equals("")) {
                tv_diagnosis_group_customer_info.setText(orderDetailAllBean.getDiagnosisHistory());
            } else {
                tv_diagnosis_group_customer_info.setText("未填写");
            }
            if (orderDetailAllBean.getOrderId() != null) {
                tv_order_num_group_customer_info.setText(orderDetailAllBean.getOrderId());
            }
            if (orderDetailAllBean.getConsultationStartDate() != null && orderDetailAllBean.getConsultationEndDate() != null) {
                // split(" ")[0] keeps the text before the first space of each value, or the whole
                // value if it has no space. A start and end that each carry a time part therefore
                // show only their leading parts, joined by " -- ". Both must be non-null,
                // otherwise the fallback text is shown.
                tv_abort_time_group_customer_info.setText(orderDetailAllBean.getConsultationStartDate().split(" ")[0] + " -- " + orderDetailAllBean.getConsultationEndDate().split(" ")[0]);
            } else {
                tv_abort_time_group_customer_info.setText("未填写");
            }
            if (orderDetailAllBean.getConsultationPrePrice() != null) {
                tv_filing_fee_group_customer_info.setText(orderDetailAllBean.getConsultationPrePrice());
            }
            if (orderDetailAllBean.getPatientKeeper() != null && !orderDetailAllBean.getPatientKeeper().equals("")) {
                tv_custody_name_group_customer_info.setText(orderDetailAllBean.getPatientKeeper());
            } else {
                tv_custody_name_group_customer_info.setText("未填写");
            }
            if (orderDetailAllBean.getPatientKeeperPhone() != null && !orderDetailAllBean.getPatientKeeperPhone().equals("")) {
                tv_custody_phone_group_customer_info.setText(orderDetailAllBean.getPatientKeeperPhone());
            } else {
                tv_custody_phone_group_customer_info.setText("未填写");
            }
            if (orderDetailAllBean.getConsultationComment() != null) {
                tv_case_group_customer_info.setText(orderDetailAllBean.getConsultationComment());
            }

            if (orderDetailAllBean.getConsultationName() != null) {
                tv_order_name_group_customer_info.setText(orderDetailAllBean.getConsultationName());
            }

            // Images are bound only when the list has at least one entry; with none the grid gets
            // no adapter and its height is left as laid out.
            if (orderDetailAllBean.getImageMaterial() != null && orderDetailAllBean.getImageMaterial().size()>0) {
                List<OrderDetailAllBean.ImageUrlBean> imageMaterial = orderDetailAllBean.getImageMaterial();
                groupClentInfoImageAdapter = new GroupClentInfoImageAdapter(this);
                customGridView.setAdapter(groupClentInfoImageAdapter);
                // The list is set before calGridViewWidthAndHeigh runs below, because that method
                // reads the adapter's item count.
                groupClentInfoImageAdapter.setList(orderDetailAllBean.getImageMaterial());

                // Cleared first so that binding twice does not append duplicate URLs.
                imageListForPopWin2.clear();
                //添加大图版本
                for (int i = 0; i < orderDetailAllBean.getImageMaterial().size(); i++) {
                    imageListForPopWin2.add(orderDetailAllBean.getImageMaterial().get(i).getImgUrl());
                }
                // The column count passed here must match the grid's column count in the layout,
                // or the computed height covers the wrong number of rows.
                calGridViewWidthAndHeigh(4,customGridView);
            }
            // position is the tapped grid index, which equals the image's index in
            // imageListForPopWin2 because both come from getImageMaterial in the same order.
            customGridView.setOnItemClickListener((parent, view, position, id) -> {
                imageListForPopWIn.clear();
                imageListForPopWIn.addAll(imageListForPopWin2);

                // A new popup is built on every tap; the previous one is not reused.
                popWinForImage = new PopWinForImage(GroupClentInfoActivity.this, position, imageListForPopWIn);
                popWinForImage.setFocusable(true);
                // Anchored to the activity's root view, centred with no offset; the popup itself
                // is sized to match its parent in both directions.
                popWinForImage.showAtLocation((View) findViewById(R.id.activity_group_clent_info), Gravity.CENTER, 0, 0);
            });
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * 计算GridView的高度 并重设
     * @param cloumNum     将要显示的列的数量
     * @param mGridView 需要重绘的GridView
     */
    public static void calGridViewWidthAndHeigh(int cloumNum,GridView mGridView) {
        // Each row contributes the measured height of the item that ends it: the item at every
        // cloumNum-th position, plus the last item when the final row is only partly filled. For 6
        // items in 4 columns, item 4 (i=3) and item 6 (i=5, 6%4=2) add two row heights. For 8
        // items, items 4 and 8 add them, and the last-row check adds nothing.
        int totalHeight;
        //拿到该GridView的adapter
        ListAdapter adapter = mGridView.getAdapter();
        // With no adapter the layout params are left untouched.
        if(adapter == null){
            return;
        }
        //每满一行累加一次该行的item高度
        int count = adapter.getCount();
        totalHeight = 0;
        for (int i = 0; i < count; i++) {
            // A fresh item view is built for each position with no convertView. measure(0, 0)
            // passes UNSPECIFIED for both dimensions, so the height is the item's own wanted
            // height and is not constrained by the grid's width.
            View listItem = adapter.getView(i, null, mGridView);
            listItem.measure(0, 0);
            if ((i + 1) % cloumNum == 0) {
                totalHeight += listItem.getMeasuredHeight();
            }
            //由于最后一行并不一定占满，所以如果是最后一行，那么我们按占满来计算
            if ((i + 1 == count) && ((i + 1) % cloumNum != 0)) {
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = mGridView.getLayoutParams();
        // With zero items totalHeight stays 0, so the grid collapses to no height.
        params.height = totalHeight;
        mGridView.setLayoutParams(params);
    }

    /**
     * Full-screen popup that pages through the image URLs, starting at the tapped one, with a
     * "current/total" counter.
     */
    class PopWinForImage extends PopupWindow {
        private View popView;
        private int position;
        private List<String> imageList = new ArrayList<>();
        private PopWinViewPagerAdapter popWinViewPagerAdapter;
        private ImageView imageViewForPopWin;
        private String urlForImage;
        private ViewPager viewPager;
        private TextView popWin_textView;
        private Context context;


        /**
         * initPopView must run before initPopData, because initPopData uses the pager and counter
         * views that initPopView finds.
         */
        public PopWinForImage(Activity context, int position, List<String> imageList) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popView = inflater.inflate(R.layout.popwin_phoneorder_write2, null);
            this.context = context;
            this.position = position;
            this.imageList = imageList;
            initPopView();
            initPopData();

        }

        private void initPopView() {
            viewPager = (ViewPager) popView.findViewById(R.id.popWin_orderDetail_vp);
            popWin_textView = (TextView) popView.findViewById(R.id.popWin_orderDetail_count);
        }

        private void initPopData() {

            this.setContentView(popView);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setAnimationStyle(R.style.PopupAnimation);  //设置动画
            ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.gerenxinxi4b4b4b));// 背景色
            this.setBackgroundDrawable(dw);
            popWinViewPagerAdapter = new PopWinViewPagerAdapter(context, imageList);
            popWinViewPagerAdapter.notifyDataSetChanged();
            viewPager.setAdapter(popWinViewPagerAdapter);
            // The current item is set after the adapter so that the index refers to the adapter's
            // pages.
            viewPager.setCurrentItem(position);

            // The counter is one-based: tapping the third of five images (position 2) shows "3/5".
            popWin_textView.setText((position + 1) + "/" + imageList.size());

            // A tap on a page, routed through the adapter's listener, closes the popup.
            popWinViewPagerAdapter.setOnClickListener(v -> dismiss());
            //主要是根据改变的页数 重新显示当前页数的数据

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Updates while dragging, using the leftmost visible page, so the counter
                    // follows the swipe; onPageSelected leaves it alone.
                    popWin_textView.setText((position + 1) + "/" + imageList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {

                }
            });

        }


    }

    @Override
    public String ActivityTAG() {
        return null;
    }

}
