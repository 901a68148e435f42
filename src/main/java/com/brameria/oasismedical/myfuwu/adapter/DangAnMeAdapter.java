/*
 * Binds ChengYuanDangAn records to mydangan_bingli rows, showing the doctor name, department,
 * creation date and clinic name. Views are cached in a Holder on the row tag.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanDangAn;

public class DangAnMeAdapter extends ArrayListAdapter<ChengYuanDangAn> {

    private Activity context;

    public DangAnMeAdapter(Activity activity) {
        super(activity);
        // Stored but not read in this class; inflation uses the inherited inflater.
        this.context=activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder=null;
        if(convertView == null){
            holder=new Holder();
            convertView=inflater.inflate(R.layout.mydangan_bingli, null);
            holder.name_yisheng=((TextView)convertView.findViewById(R.id.name_yisheng));
            holder.keshi=((TextView)convertView.findViewById(R.id.keshi));
            holder.riqi_time=((TextView)convertView.findViewById(R.id.riqi_time));
            holder.zhensuo_dizhi=((TextView)convertView.findViewById(R.id.zhensuo_dizhi));
            convertView.setTag(holder);
        }else{
            holder=(Holder)convertView.getTag();
        }

        // Fields are read without null checks, so each record must carry the four values shown.
        ChengYuanDangAn chengyuandangan=getItem(position);
        holder.name_yisheng.setText(chengyuandangan.doctorname);
        holder.keshi.setText(chengyuandangan.deptname);
        // createtime must have at least 10 characters in the form yyyy-MM-dd: the year at 0–4, the
        // month at 5–7 and the day at 8–10. The result is shown as yyyy年MM月dd日. A shorter string
        // throws StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        String year=chengyuandangan.createtime.substring(0,4);
        String month=chengyuandangan.createtime.substring(5,7);
        String day=chengyuandangan.createtime.substring(8,10);
        holder.riqi_time .setText(year+"年"+month+"月"+day+"日");
        holder.zhensuo_dizhi.setText(chengyuandangan.clinicname);
        return convertView;
    }

    public class Holder{
        public TextView name_yisheng;
        public TextView keshi;
        public TextView riqi_time;
        public TextView zhensuo_dizhi;
    }
}
