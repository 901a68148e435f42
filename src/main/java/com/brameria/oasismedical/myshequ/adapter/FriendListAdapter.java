/*
 * Shows FriendInfo entries as friendlist_item rows, each with a round head image, a name, usertype
 * as the description, and a hidden add view. The list may be null: addNewFriend creates it on
 * first use. Both addNewFriend and removeItem call notifyDataSetChanged after changing the list,
 * so the view redraws.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.im.vo.FriendInfo;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseAdapter{
    private List<FriendInfo> friendlist;
    private Context mContext;

    public List<FriendInfo> getFriendlist() {
        return friendlist;
    }

    public void setFriendlist(List<FriendInfo> friendlist) {
        this.friendlist = friendlist;
    }

    public FriendListAdapter(Context context) {
        mContext = context;
    }
 
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
    
    @Override
    public int getCount() {
        // Both a null and an empty list give 0 rows.
        return (friendlist != null && friendlist.size() != 0) ? friendlist.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return friendlist.get(position);
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.friendlist_item, null);
            holder.friendlist_item_header = (ImageView) convertView.findViewById(R.id.friendlist_item_header);
            holder.friendlist_item_name = (TextView) convertView.findViewById(R.id.friendlist_item_name);
            holder.friendlist_item_desc = (TextView) convertView.findViewById(R.id.friendlist_item_desc);
            holder.friendlist_item_add = (TextView) convertView.findViewById(R.id.friendlist_item_add);
            // The holder is stored as the tag, so reused rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(friendlist!=null) {
            FriendInfo friendinfo = friendlist.get(position);
            // Falls back to usermobile when username is null or empty according to
            // StringUtil.isNullOrEmpty.
            holder.friendlist_item_name.setText(StringUtil.isNullOrEmpty(friendinfo.username)?friendinfo.usermobile:friendinfo.username);
            RoundBitmapUtil.getInstance().displayImage(friendinfo.userhead,holder.friendlist_item_header,mContext);
            // The add view is hidden on every row of this list.
            holder.friendlist_item_add.setVisibility(View.GONE);
            holder.friendlist_item_desc.setText(friendinfo.usertype);
            // The row position is still stored on the add view as an Integer tag.
            holder.friendlist_item_add.setTag(position);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView friendlist_item_header;
        TextView friendlist_item_name;
        TextView friendlist_item_desc;
        TextView friendlist_item_add;
    }

    /**
     * List.remove(Object) drops the first element equal to friendinfo; if none matches, the list
     * is unchanged but a refresh still happens.
     */
    public void removeItem(FriendInfo friendinfo) {
        friendlist.remove(friendinfo);
        notifyDataSetChanged();
    }

    /**
     * Null input is ignored. A null list is replaced by a new ArrayList before adding, so this
     * works before setFriendlist is called. A friend already present is appended again.
     */
    public void addNewFriend(FriendInfo friendinfo) {
        if(friendinfo==null){
            return;
        }
        if(friendlist==null){
            friendlist = new ArrayList<FriendInfo>();
        }
        friendlist.add(friendinfo);
        notifyDataSetChanged();
    }
}
