/*
 * Loads the person being rated and their tag choices, creates one CheckBox per tag, and on commit
 * sends star rating, attitude rating, text and the ticked tag names. type, bookedid, orderid,
 * staffid and stafftype come from intent extras and are passed on to the requests unchanged.
 * tagBoxes keeps the created boxes so commit can read which ones are ticked. A successful commit
 * returns RESULT_OK to the caller.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.bean.CommentTagBean;
import com.brameria.oasismedical.myhonghua.response.CommentTagResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价医生/护士：星级、服务态度、评价标签和文字。type 为 "00" 时评价居家护理订单（bookedid），
 * 为 "10" 时评价电话咨询订单（orderid）。
 */
public class UserCommentActicity extends BaseActivity {

	private ImageView iv_head;
	private TextView tv_name;
	private RatingBar rb_level;
	private RatingBar rb_attitude;
	private LinearLayout ll_tags;
	private EditText et_content;

	private String type;
	private String bookedid;
	private String orderid;
	private String staffid;
	private String stafftype;
	/**
	 * Kept in step with the children of ll_tags; the two are cleared together before the tags are
	 * rebuilt.
	 */
	private List<CheckBox> tagBoxes = new ArrayList<CheckBox>();

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_user_comment);
	}

	@Override
	public void dealLogicBeforeInitView() {
		type = getIntent().getStringExtra("type");
		bookedid = getIntent().getStringExtra("bookedid");
		orderid = getIntent().getStringExtra("orderid");
		staffid = getIntent().getStringExtra("staffid");
		stafftype = getIntent().getStringExtra("stafftype");
	}

	@Override
	public void initView() {
		setTitle("评价");
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_name = (TextView) findViewById(R.id.tv_name);
		rb_level = (RatingBar) findViewById(R.id.rb_level);
		rb_attitude = (RatingBar) findViewById(R.id.rb_attitude);
		ll_tags = (LinearLayout) findViewById(R.id.ll_tags);
		et_content = (EditText) findViewById(R.id.et_content);
		findViewById(R.id.btn_commit).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The tag request uses staffid when it is non-empty and falls back to orderid otherwise.
		String id = StringUtil.isNotNull(staffid) ? staffid : orderid;
		getNetWorkDate(RequestMaker.getInstance().getTagData(type, id),
				new HttpRequestAsyncTask.OnCompleteListener<CommentTagResponse>() {

					@Override
					public void onComplete(CommentTagResponse result, String resultString) {
						// On a failed or non-zero reply, name, head and tags stay empty, but the
						// user can still commit a rating and text.
						if (result == null || !"0".equals(result.code)) {
							return;
						}
						tv_name.setText(StringUtil.getNoNullSting(result.name));
						RoundBitmapUtil.getInstance().displayImage(result.head, iv_head, UserCommentActicity.this);
						// Removing the old boxes before adding the new ones keeps a repeated
						// response from duplicating tags.
						ll_tags.removeAllViews();
						tagBoxes.clear();
						if (result.dataList != null) {
							for (CommentTagBean tag : result.dataList) {
								CheckBox box = new CheckBox(UserCommentActicity.this);
								box.setText(tag.name);
								ll_tags.addView(box);
								tagBoxes.add(box);
							}
						}
					}

					@Override
					public void onError() {
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_commit) {
			// A star rating is required, while the attitude rating may stay at 0.
			if (rb_level.getRating() == 0) {
				showToast("请选择评价星级");
				return;
			}
			commit();
		}
	}

	private void commit() {
		UserInfo userInfo = softApplication.getUserInfo();
		// Login is checked only at commit, not when the tags load.
		if (userInfo == null) {
			showToast("请先登录！");
			return;
		}
		// Ticked tag names are joined by commas with no spaces, so ticking A and C gives "A,C" and
		// ticking nothing gives an empty string.
		StringBuilder tagdesc = new StringBuilder();
		for (CheckBox box : tagBoxes) {
			if (box.isChecked()) {
				if (tagdesc.length() > 0) {
					tagdesc.append(",");
				}
				tagdesc.append(box.getText());
			}
		}
		showProgressDialog();
		// Ratings are cast to int, which drops any fraction, so 3.5 stars is sent as "3".
		getNetWorkDate(RequestMaker.getInstance().getCommentCommit(userInfo.customerid, null, bookedid,
				String.valueOf((int) rb_level.getRating()), String.valueOf((int) rb_attitude.getRating()),
				et_content.getText().toString().trim(), staffid, stafftype, null, orderid, type, tagdesc.toString()),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null && "0".equals(result.code)) {
							showToast("评价成功");
							setResult(RESULT_OK);
							finish();
						} else {
							showToast(result == null ? "服务器异常" : result.msg);
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
