/*
 * Renders a consultation's progress as a vertical timeline, one row per step bean. Each row has a
 * connector line above and below a status icon. The first row hides the upper line and the last
 * hides the lower one, so lines appear only between steps. A step with an operator time counts as
 * reached and gets the red icon, dark text and its date and hour; a step without one is gray with
 * its time fields hidden.
 */
package com.brameria.oasismedical.myhuizhen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myhonghua.bean.ConsulationProgressBean;

import java.util.List;

/**
 * 会诊进度条
 */

public class ConsulationProgressAdapter extends BaseAdapter {


    /**
     * Reassigned on every getView call; it only holds the row currently being bound.
     */
    private ViewHolder holder;
    private final LayoutInflater layoutInflater;
    private Context context;
    private List<ConsulationProgressBean> results;
    private String consultationStatus;

    public ConsulationProgressAdapter(Context applicationContext, List<ConsulationProgressBean> results, String consultationStatus) {
        this.context = applicationContext;
        this.results = results;
        this.consultationStatus = consultationStatus;
        layoutInflater = LayoutInflater.from(applicationContext);
    }


    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            //获取xml文件布局
            convertView = layoutInflater.inflate(R.layout.item_lv_dialog_consulationprocess, null);

            //创建ViewHolder对象
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
            holder.v_one = convertView.findViewById(R.id.v_one);
            holder.v_two = convertView.findViewById(R.id.v_two);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);


            //将每个item里的对象存到convertView
            convertView.setTag(holder);
        } else {
            //通过条目自带的标识来复用历史对象
            holder = (ViewHolder) convertView.getTag();
        }


        // Both visibilities are set in either branch because a recycled row may carry another
        // position's state; e.g. with three steps, row 0 hides v_one, row 2 hides v_two and row 1
        // shows both lines.
        if (position == 0) {
            holder.v_one.setVisibility(View.INVISIBLE);
        } else {
            holder.v_one.setVisibility(View.VISIBLE);
        }

        if (position == (results.size() - 1)) {
            holder.v_two.setVisibility(View.INVISIBLE);
        } else {
            holder.v_two.setVisibility(View.VISIBLE);
        }


        // A step without an operator time gets the gray icon and text colour 153,153,153; a step
        // with one gets the red icon and the darker 51,51,51.
        if (TextUtils.isEmpty(results.get(position).getOperatorTime())) {
            holder.iv_image.setImageResource(R.drawable.combo_gray);
            holder.tv_result.setTextColor(Color.argb(255, 153, 153, 153));
        } else {
            holder.iv_image.setImageResource(R.drawable.combo_red);
            holder.tv_result.setTextColor(Color.argb(255, 51, 51, 51));
        }

        if (!TextUtils.isEmpty(results.get(position).getOperatorTime())) {
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            String operatorTime = results.get(position).getOperatorTime();

            // Takes characters 5 to 9 and 11 to 15 of the operator time, so the string must be at
            // least 16 characters long; for a yyyy-MM-dd HH:mm:ss layout these are MM-dd and
            // HH:mm.
            holder.tv_date.setText(operatorTime.substring(5, 10));//日期
            holder.tv_time.setText(operatorTime.substring(11, 16));//小时

            holder.tv_result.setText(results.get(position).getStatusDes());//描述
        } else {
            // INVISIBLE rather than GONE keeps the space of the time column, so descriptions of
            // reached and unreached steps stay aligned.
            holder.tv_date.setVisibility(View.INVISIBLE);
            holder.tv_time.setVisibility(View.INVISIBLE);
            holder.tv_result.setText(results.get(position).getStatusDes());//描述
        }


        return convertView;


    }

    /**
     * Holds the row's date, time and description texts, the two connector lines and the status
     * icon.
     */
    class ViewHolder {
        private TextView tv_time;//时间
        private TextView tv_date;//日期

        private TextView tv_result;//描述
        private View v_one;//竖线
        private View v_two;//竖线
        private ImageView iv_image;//状态图片


    }


}
