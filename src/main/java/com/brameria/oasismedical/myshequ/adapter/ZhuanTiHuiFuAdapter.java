/*
 * Renders topic reply rows with an optional thumbnail from the first image path and a reply icon
 * shown or hidden for the whole list. Each row also shows the content converted from HTML to
 * trimmed text, and a title made of a bracketed type label and the item name. setColorText colours
 * the first four characters of that title according to the thread type.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class ZhuanTiHuiFuAdapter extends ArrayListAdapter<LectureItemBean>
{
    /**
     * Fixed at construction, so every row of one adapter shows or hides the reply icon alike.
     */
    private boolean isShowHuifu;

    public ZhuanTiHuiFuAdapter(Activity context, boolean isShowHuifu)
    {
        super(context);
        this.isShowHuifu = isShowHuifu;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_myzhuanti_huifu, parent, false);
        }
        final LectureItemBean item = getItem(position);
        ImageView iv_image = ViewHolder.get(convertView, R.id.iv_image);
        // The image is hidden for null or empty paths, or for a single empty path; otherwise only
        // the first path is shown.
        if (item.paths == null || item.paths.size() == 0)
        {
            iv_image.setVisibility(View.GONE);
        } else
        {
            if (item.paths.size() == 1 && StringUtil.isNullOrEmpty(item.paths.get(0)))
            {
                iv_image.setVisibility(View.GONE);
            } else
            {
                iv_image.setVisibility(View.VISIBLE);
                RoundBitmapUtil.getInstance().displayImageByNo(item.paths.get(0), iv_image, mContext);
            }
        }

        TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);

        ImageView iv_chat1 = ViewHolder.get(convertView, R.id.iv_huifu);
        if (isShowHuifu)
        {
            iv_chat1.setVisibility(View.VISIBLE);
        } else
        {
            iv_chat1.setVisibility(View.GONE);
        }

        ((TextView) ViewHolder.get(convertView, R.id.tv_content)).setText(StringUtil.html2Str(item.content).trim());

        // the bracketed type label is coloured by thread type
        String hint = "[" + DictionaryUtils.getValuesByCode(item.threadtype) + "]" + item.name;
        // Types 1190 to 1193 each get their own colour; every other type, numeric 1 to 6 included,
        // gets black.
        if ("1190".equals(item.threadtype))
        {
            setColorText(Color.rgb(255, 165, 0), 4, tv_title, hint);
        } else if ("1191".equals(item.threadtype))
        {
            setColorText(Color.rgb(205, 16, 118), 4, tv_title, hint);
        } else if ("1192".equals(item.threadtype))
        {
            setColorText(Color.rgb(69, 139, 90), 4, tv_title, hint);
        } else if ("1193".equals(item.threadtype))
        {
            setColorText(Color.rgb(30, 144, 255), 4, tv_title, hint);
        } else if ("1".equals(item.threadtype) || "2".equals(item.threadtype) || "3".equals(item.threadtype) || "4".equals(item.threadtype) || "5".equals(item.threadtype)
                || "6".equals(item.threadtype))
        {
            setColorText(Color.rgb(00, 00, 00), 4, tv_title, hint);
        } else
        {
            setColorText(Color.rgb(00, 00, 00), 4, tv_title, hint);
        }
        return convertView;
    }

    /**
     * Colours characters 0 to colorLength-1 of hint and sets the result on tv. With a label "AB"
     * and name "Cat", hint is "[AB]Cat", and a length of 4 colours exactly "[AB]". hint must be at
     * least colorLength characters long, since setSpan throws when the end passes the text length.
     */
    private void setColorText(int color, int colorLength, TextView tv, String hint)
    {
        SpannableStringBuilder style = new SpannableStringBuilder(hint);
        style.setSpan(new ForegroundColorSpan(color), 0, colorLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style);
    }
}
