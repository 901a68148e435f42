/*
 * Collects a rating, optional comment tags and text for one staff member and submits them in the
 * request object passed in. The request bean is both input and output: it supplies the staff type
 * and id for the tag lookup and the name to show, and submit writes leveltype, content and
 * attitudetype into it before sending. Tag selection lives in selectTagIds, which the click
 * handler toggles and the grid adapter reads to pick each cell's background.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.bean.CommentTagBean;
import com.brameria.oasismedical.myhonghua.bean.CommentYiShengRequest;
import com.brameria.oasismedical.myhonghua.response.CommentTagResponse;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 评价医生/护士: the caller passes the filled-in CommentYiShengRequest as "bean" (staff, customer and
 * the booking or consult being rated). The user picks 好评/中评/差评, may tick the staff's comment
 * tags and write a text; the request is then submitted and RESULT_OK returned.
 */
public class CommentYiShengActivity extends BaseActivity {
	/**
	 * Request passed in as "bean"; dealLogicAfterInitView closes the screen when it is null, so
	 * getTags and submit dereference it without checks.
	 */
	private CommentYiShengRequest bean;
	private TextView tv_name;
	private RadioGroup rg_level;
	private GridView gv_tags;
	private EditText edt_content;
	private ArrayListAdapter<CommentTagBean> tagAdapter;
	private List<CommentTagBean> tags = new ArrayList<CommentTagBean>();
	/** ids of the ticked tags */
	private List<String> selectTagIds = new ArrayList<String>();

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_comment_yisheng);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bean = (CommentYiShengRequest) getIntent().getSerializableExtra("bean");
	}

	@Override
	public void initView() {
		setTitle("评价");
		dealBack(this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		rg_level = (RadioGroup) findViewById(R.id.rg_level);
		gv_tags = (GridView) findViewById(R.id.gv_tags);
		edt_content = (EditText) findViewById(R.id.edt_content);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		// Good is preselected, so a rating is always chosen; submit also treats any other checked
		// id as good.
		rg_level.check(R.id.rb_good);
		// The name from the caller is shown at once; getTags fills it from the server only when
		// this was empty.
		if (bean != null && !StringUtil.isNullOrEmpty(bean.name)) {
			tv_name.setText(bean.name);
		}
		tagAdapter = newTagAdapter();
		tagAdapter.setList(tags);
		gv_tags.setAdapter(tagAdapter);
		gv_tags.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap ticks the tag, a second tap clears it.
				String tagId = tags.get(position).id;
				// Ids are kept in tap order, which is the order submit later joins them in.
				if (selectTagIds.contains(tagId)) {
					selectTagIds.remove(tagId);
				} else {
					selectTagIds.add(tagId);
				}
				tagAdapter.notifyDataSetChanged();
			}
		});
	}

	/** 标签的一格，选中的换底色 */
	private ArrayListAdapter<CommentTagBean> newTagAdapter() {
		return new ArrayListAdapter<CommentTagBean>(this) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.item_comment_tag, null);
				}
				CommentTagBean tag = getItem(position);
				TextView tv_tag = ViewHolder.get(convertView, R.id.tv_tag);
				tv_tag.setText(tag.name);
				// The background is chosen on every bind from selectTagIds, so recycled cells
				// never keep another tag's highlight.
				tv_tag.setBackgroundResource(selectTagIds.contains(tag.id) ? R.drawable.tag_checked_pressed
						: R.drawable.tag_checked_normal);
				return convertView;
			}
		};
	}

	@Override
	public void dealLogicAfterInitView() {
		// Without a request bean there is nothing to rate, so the screen closes before any request
		// is made.
		if (bean == null) {
			showToast("数据异常");
			finish();
			return;
		}
		getTags();
	}

	/**
	 * 获得该医护的常用评价标签，同时带回姓名
	 */
	private void getTags() {
		getNetWorkDate(RequestMaker.getInstance().getTagData(bean.stafftype, bean.staffid),
				new OnNetWorkComplete<CommentTagResponse>() {

					@Override
					public void onComplete(CommentTagResponse t) {
						// Any failure, including a network error, leaves the grid empty and the
						// rating can still be submitted without tags.
						if (t != null && "0".equals(t.code)) {
							if (StringUtil.isNullOrEmpty(bean.name) && t.name != null) {
								tv_name.setText(t.name);
							}
							if (t.dataList != null) {
								tags.clear();
								tags.addAll(t.dataList);
								tagAdapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onNetError(String errorMsg) {
					}
				});
	}

	private void submit() {
		// 评分 1.好评 0.中评 -1.差评
		int checked = rg_level.getCheckedRadioButtonId();
		// getCheckedRadioButtonId returns -1 when nothing is checked, which also falls through to
		// good.
		if (checked == R.id.rb_middle) {
			bean.leveltype = "0";
		} else if (checked == R.id.rb_bad) {
			bean.leveltype = "-1";
		} else {
			bean.leveltype = "1";
		}
		// The text is trimmed; an empty box is sent as an empty string.
		bean.content = edt_content.getText().toString().trim();
		StringBuilder attitude = new StringBuilder();
		// Ticked ids are joined with commas in tap order, e.g. ticking "3" then "7" gives "3,7";
		// no ticks give an empty string.
		for (int i = 0; i < selectTagIds.size(); i++) {
			if (i > 0) {
				attitude.append(",");
			}
			attitude.append(selectTagIds.get(i));
		}
		bean.attitudetype = attitude.toString();
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getSubmitMyPingJiaZhuRequest(bean),
				new OnNetWorkComplete<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result) {
						dismissProgressDialog();
						if (result != null && "0".equals(result.code)) {
							showToast("评价成功");
							// 医护上门订单列表收到后刷新当前状态
							EventBus.getDefault().post(true, "pingjiaRefush");
							// RESULT_OK lets a caller that started this screen for a result
							// refresh as well; failures keep the screen open for another try.
							setResult(RESULT_OK);
							finish();
						} else if (result != null && result.msg != null) {
							showToast(result.msg);
						} else {
							showToast("评价失败");
						}
					}

					@Override
					public void onNetError(String errorMsg) {
						dismissProgressDialog();
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				submit();
				break;
			default:
				break;
		}
	}

	@Override
	public String ActivityTAG() {
		return "CommentYiShengActivity";
	}
}
