/*
 * Shows a list of schedule slots, each a YiShengRiChengBean, in one of two row layouts chosen by
 * the isDoc flag passed at construction. getView greys out slots whose flag is 2, hiding their
 * check mark (and in the doctor layout showing tv_bookstatus), and shows check_selected for slots
 * marked isselected that are not flag 2. The list is generic, but getView casts each item to
 * YiShengRiChengBean, so any other element type fails with ClassCastException. getList exposes the
 * backing list so callers can change items and rebind, and the second constructor stores an
 * OrderDocListener in a static field.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务时间列表适配器
 */
public class ServerTimeAdapter<T> extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<T> mList;
    private Context context;
    private String[] weeks = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /**
     * Set only in the constructors; recycled rows keep the layout they were inflated with, and a
     * nurse-layout holder never gets a tv_bookstatus.
     */
    private boolean isDoc;//是否是医生

    public ServerTimeAdapter(Context context, List<T> list, boolean isdoc) {
        this.context = context;
        this.isDoc = isdoc;
        mInflater = LayoutInflater.from(context);
        setData(list);
    }

    /**
     * Static, so one listener is shared by all instances: each construction through the
     * four-argument constructor replaces it for every adapter.
     */
    public static OrderDocListener listener;

    public ServerTimeAdapter(FragmentActivity context, List<T> list, boolean isdoc, OrderDocListener listener) {
        this.context = context;
        this.isDoc = isdoc;
        mInflater = LayoutInflater.from(context);
        setData(list);
        ServerTimeAdapter.listener = listener;
    }

    /**
     * A null list becomes an empty one; otherwise the caller's list is kept by reference, which is
     * the same list getList hands back.
     */
    public void setData(List<T> DataList) {
        if (DataList == null) {
            mList = new ArrayList<T>();
        } else {
            mList = DataList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            if (isDoc) {
                view = mInflater.inflate(R.layout.item_servertime_doc, parent, false);
                holder.tv_serveraddress = (TextView) view.findViewById(R.id.tv_serviceaddress);
                holder.tv_servicetime = (TextView) view.findViewById(R.id.tv_servicetime);
                holder.tv_bookstatus = (TextView) view.findViewById(R.id.tv_bookstatus);
                holder.iv_yuyue = (ImageView) view.findViewById(R.id.iv_yuyue);
            } else {
                // The nurse row has no booking-status view, so tv_bookstatus stays null here and
                // only the doctor branch touches it.
                view = mInflater.inflate(R.layout.item_servertime_nurse, parent, false);
                holder.tv_serveraddress = (TextView) view.findViewById(R.id.tv_serviceaddress);
                holder.tv_servicetime = (TextView) view.findViewById(R.id.tv_servicetime);
                holder.iv_yuyue = (ImageView) view.findViewById(R.id.iv_yuyue);
            }
            view.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        final YiShengRiChengBean bean = (YiShengRiChengBean) mList.get(position);
        if (bean != null) {
            if (isDoc) {
                // Rows with flag 2 get grey d0 text, a hidden check mark and a visible
                // tv_bookstatus; every other flag gets black text and the check mark back.
                if (bean.flag == 2) {
                    holder.tv_servicetime.setTextColor(context.getResources().getColorStateList(R.color.d0));
                    holder.tv_serveraddress.setTextColor(context.getResources().getColorStateList(R.color.d0));
                    holder.iv_yuyue.setVisibility(View.GONE);
                    holder.tv_bookstatus.setVisibility(View.VISIBLE);
                    // This clears only the row's own click listener. The bookable branch hides
                    // tv_bookstatus and reshows iv_yuyue, so a recycled row drops the "booked" look.
                    view.setOnClickListener(null);
                } else {
                    holder.tv_servicetime.setTextColor(context.getResources().getColorStateList(R.color.black));
                    holder.tv_serveraddress.setTextColor(context.getResources().getColorStateList((R.color.black)));
                    holder.iv_yuyue.setVisibility(View.VISIBLE);
                    holder.tv_bookstatus.setVisibility(View.GONE);
                }

                // A null clinicname leaves the address text as it was.
                if (StringUtil.isNotNull(bean.clinicname)) {
                    holder.tv_serveraddress.setText(bean.clinicname);
                }
                String weekday = bean.weekday;
                StringUtil.isNullOrEmpty(bean.type);

                // Example: isselected true with flag 2 takes the else branch, so the image resets
                // to check_default while the view stays GONE from the flag-2 branch above.
                if (bean.isselected&&bean.flag!=2) {
                    holder.iv_yuyue.setVisibility(View.VISIBLE);
                    holder.iv_yuyue.setImageResource(R.drawable.check_selected);
                } else {
                    holder.iv_yuyue.setImageResource(R.drawable.check_default);
                }

                holder.tv_servicetime.setText(bean.splittime);
            } else {//护士
                // The check mark is reset to visible and unchecked first, so a recycled row starts
                // clean before the flag and selection rules apply.
                holder.iv_yuyue.setVisibility(View.VISIBLE);
                holder.iv_yuyue.setImageResource(R.drawable.check_default);
                if (bean.flag == 2) {
                    holder.tv_servicetime.setTextColor(context.getResources().getColorStateList(R.color.d0));
                    holder.iv_yuyue.setVisibility(View.GONE);
                } else {
                    holder.tv_servicetime.setTextColor(context.getResources().getColorStateList(R.color.black));
                }
                if (bean.isselected&&bean.flag!=2) {
                    holder.iv_yuyue.setVisibility(View.VISIBLE);
                    holder.iv_yuyue.setImageResource(R.drawable.check_selected);
                } else {
                    holder.iv_yuyue.setImageResource(R.drawable.check_default);
                }

                holder.tv_servicetime.setText(bean.splittime);
            }
        }

        return view;
    }

    private class ViewHolder {
        private TextView tv_serveraddress;
        private TextView tv_servicetime;
        private TextView tv_bookstatus;
        private ImageView iv_yuyue;//预约选中标记
    }

    /**
     * Returns the adapter's own list, not a copy, so changes to its items show when rows are next
     * bound.
     */
    public List<T> getList() {
        return mList;
    }


    /**
     * 点击预约按钮回调接口
     */
    public interface OrderDocListener {
        void orderDoc(YiShengRiChengBean bean);
    }
}
