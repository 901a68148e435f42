/*
 * Binds each BingYouHuiItemBean to a row with a round avatar and a name, reusing recycled rows.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myshequ.bean.BingYouHuiItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class BingYouHuiAdapter extends ArrayListAdapter<BingYouHuiItemBean>
{

    public BingYouHuiAdapter(Activity context)
    {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflated without a parent, so the root's layout attributes are not applied.
            convertView = inflater.inflate(R.layout.adapter_item_bingyouhui, null);
        }
        BingYouHuiItemBean item = getItem(position);
        ImageView header = ViewHolder.get(convertView, R.id.circleImageView);
        // A non-empty headerImag loads the remote image; otherwise the bundled drawable imgRes is
        // used. Both branches set the image, so a recycled row never keeps the previous item's
        // avatar.
        if (StringUtil.isNotNull(item.headerImag))
        {
            RoundBitmapUtil.getInstance().displayImage(item.headerImag, header, mContext);
        } else
        {
            header.setImageResource(item.imgRes);
        }
        ((TextView) ViewHolder.get(convertView, R.id.tv_name)).setText(item.name);
        return convertView;
    }
}
