/*
 * Shows one topic: a header with title, body and images, followed by a paged list of comments,
 * with follow, share and reply actions. The caller passes either the full topic or only its id. A
 * full topic fills the header at once, while an id alone waits for the detail request to return
 * it. The detail request also brings the viewer's follow state. Comments load ten per page through
 * commentRequest, and every resume reloads them from the first page. A new comment on the topic is
 * fetched alone and put at the top, and a reply to a comment raises that comment's count in place.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.myshequ.adapter.ZhuanTiCommentNewAdapter;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiCommentItemBean;
import com.brameria.oasismedical.myshequ.request.GetZhuanTiCommentRequest;
import com.brameria.oasismedical.myshequ.request.GetZhuanTiDetailRequest;
import com.brameria.oasismedical.myshequ.response.ZhuanTiCommentResponse;
import com.brameria.oasismedical.myshequ.response.ZhuanTiDetailResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 主问题详情（最新）
 */
public class ZhuanTiLunTanDetailActivity2 extends BaseActivity
{
	private ViewPager vpImg;
	private TextView tvTitle, tv_content;
	/**
	 * Topic being shown: the intent's bean, or a stub holding only the id. initNormalDataView
	 * later points it at the same object as detailBean, and its id keys every detail, comment and
	 * follow request.
	 */
	public LectureItemBean bean;
	private LinearLayout ll_top, ll_bottom_huifu, ll_header_view;
	private XListView xlv_lecturedetail;
	private EditText edt_content;
	private TextView tvSubmit;
	private ImageView iv_guanzhu;
	private TextView tv_guanzhu;
	private ZhuanTiCommentNewAdapter adapter;
	/**
	 * Backing list handed to the adapter once via setList; it is cleared, appended to or prepended
	 * to in place and the adapter notified, so it must stay this same instance.
	 */
	private List<ZhuanTiCommentItemBean> beans;
	/**
	 * Shared paging state for the comment list; its page value decides in initDataView whether a
	 * result replaces beans or extends it.
	 */
	private GetZhuanTiCommentRequest commentRequest;
	private WebView web_view;
	private WebSettings webSettings;
	/**
	 * Stays null until the header has been filled; the follow and share clicks treat null as not
	 * ready and only toast.
	 */
	private LectureItemBean detailBean;
	private boolean fromVP = false;// 标识是否只传入了id，需从网络获取详情
	private UMengShareHelper uMengShareHelper;
	private UMSocialService mController;

	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.activity_community_lecture_detail);
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		// A serialized bean means the caller already holds the whole topic; otherwise only the id
		// extra is read and the body has to come from the detail request.
		bean = (LectureItemBean) getIntent().getSerializableExtra("bean");
		if (bean == null)
		{
			bean = new LectureItemBean();
			bean.id = getIntent().getStringExtra("id");
			fromVP = true;
		}
		uMengShareHelper = new UMengShareHelper(this);
		// mController is kept for opening the share panel and for routing SSO results in
		// onActivityResult.
		mController = uMengShareHelper.configPlatforms();
		SocializeConstants.SHOW_ERROR_CODE = true;
	}

	@SuppressLint("InflateParams")
	@Override
	public void initView()
	{
		setRightImageView(R.drawable.zhuanti_more);
		findViewById(R.id.lll_right).setOnClickListener(this);
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		findViewById(R.id.ll_huifu).setOnClickListener(this);
		findViewById(R.id.ll_guanzhu).setOnClickListener(this);
		iv_guanzhu = (ImageView) findViewById(R.id.iv_guanzhu);
		tv_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);
		findViewById(R.id.llShare).setOnClickListener(this);
		xlv_lecturedetail = (XListView) findViewById(R.id.xlv_lecturedetail);
		edt_content = (EditText) findViewById(R.id.edt_content);
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(this);
		ll_bottom_huifu = (LinearLayout) findViewById(R.id.ll_bottom_huifu);
		// 添加头部
		View view = LayoutInflater.from(this).inflate(R.layout.header_zhuanti_detail2, null);
		vpImg = (ViewPager) view.findViewById(R.id.vpImg);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		web_view = (WebView) view.findViewById(R.id.web_view);
		ll_header_view = (LinearLayout) view.findViewById(R.id.ll_header_view);
		AbsListView.LayoutParams mParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		// These settings only matter for rich content, which initNormalDataView sends to the
		// WebView; they fit wide pages to the screen and let scripts in that content run.
		webSettings = web_view.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setDefaultTextEncodingName("utf-8");

		// Both pull gestures start off; load-more is switched on only after a fetch returns a full
		// page of 10 comments.
		xlv_lecturedetail.setPullLoadEnable(false);
		xlv_lecturedetail.setPullRefreshEnable(false);
		// The topic header is added as a list header, so it scrolls together with the comments.
		xlv_lecturedetail.addHeaderView(view);
		adapter = new ZhuanTiCommentNewAdapter(this);
		beans = new ArrayList<ZhuanTiCommentItemBean>();
		adapter.setList(beans);
		xlv_lecturedetail.setAdapter(adapter);
		// 添加滚动监听
		xlv_lecturedetail.setOnScrollListener(new AbsListView.OnScrollListener()
		{

			@Override
			public void onScrollStateChanged(AbsListView listView, int scrollState)
			{
				// Any scroll state change closes the top menu opened from the right-hand button.
				ll_top.setVisibility(View.GONE);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// 不回调
			}
		});
		xlv_lecturedetail.setXListViewListener(new XListView.IXListViewListener()
		{

			@Override
			public void onRefresh()
			{
				// 主问题详情不会刷新，只执行加载更多
			}

			@Override
			public void onLoadMore()
			{
				// Advances the shared page before fetching, so initDataView sees a page above 1
				// and appends; with 10 per page, page 2 asks for comments 11 to 20.
				commentRequest.page++;
				getZhuanTiPingJia(commentRequest, false);
			}
		});

		adapter.setHuiFuCommentListener(new ZhuanTiCommentNewAdapter.HuiFuCommentListener()
		{

			@Override
			public void huifuComment(ZhuanTiCommentItemBean bean)
			{
				// Tagging the submit button with the comment marks the next submit as a reply to
				// that comment; onClickEvent reads the tag back.
				edt_content.setHint("回复：" + bean.username);
				ll_bottom_huifu.setVisibility(View.VISIBLE);
				tvSubmit.setTag(bean);
			}
		});

		xlv_lecturedetail.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
			{
				// 点击条目，跳转到讨论评价回复界面
				commentRequest.page = 1;
				// A null item opens nothing; otherwise the reply screen gets the comment and the
				// topic id.
				ZhuanTiCommentItemBean item = (ZhuanTiCommentItemBean) parent.getAdapter().getItem(position);
				if (item != null)
				{
					TurnToActivityUtils.turnToZhuanTiCommentHuiFuActivity(ZhuanTiLunTanDetailActivity2.this, item, bean.id);
				}
			}
		});
	}

	@Override
	public void dealLogicAfterInitView()
	{
		// With a full bean the header is filled now; with only an id it is filled when the detail
		// response arrives.
		if (!fromVP)
			initNormalDataView(bean);
		// 初始化关注状态
		if (fromVP || SoftApplication.softApplication.getUserInfo() != null)
		{
			// Follow state depends on the account, so with a full bean the detail request is sent
			// only when a user is logged in. With only an id it also brings the topic itself; a
			// logged-out user sends an empty account id and gets no follow state.
			getZhuanTiDetail(new GetZhuanTiDetailRequest(bean.id, SoftApplication.softApplication.getUserInfo() == null ? ""
					: SoftApplication.softApplication.getUserInfo().accountid, DictionaryUtils.clientType,
					DictionaryUtils.zhuanti_followtype));
		}
		// 刷新专题评价
		commentRequest = new GetZhuanTiCommentRequest(null, bean.id, 1, 10);
	}

	@Override
	protected void onResume()
	{
		// Every resume, including the return from a reply screen, reloads with commentRequest. The
		// item click sets page back to 1 before leaving, so this reload replaces the list instead
		// of appending to it. commentRequest must already have been built in
		// dealLogicAfterInitView.
		super.onResume();
		// 刷新专题评价
		getZhuanTiPingJia(commentRequest, true);
	}

	/**
	 * 专题评价
	 * 
	 * @param request
	 */
	public void getZhuanTiPingJia(BaseRequest request, boolean showDialog)
	{
		// Only the resume reload passes true; load-more fetches without a dialog.
		if (showDialog)
			showProgressDialog(StringUtil.getIdString(R.string.huoquzhuantipingjia));
		getNetWorkDate(RequestMaker.getInstance().getZhuanTiCommentRequest(request),
				new OnNetWorkComplete<ZhuanTiCommentResponse>()
				{

					@Override
					public void onComplete(ZhuanTiCommentResponse response)
					{
						dismissProgressDialog();
						// A full page of 10 suggests more remain: 10 returned enables load-more, 7
						// disables it. A null list changes the flag but leaves beans as it was.
						if (response.beans != null && response.beans.size() >= 10)
						{
							xlv_lecturedetail.setPullLoadEnable(true);
						}
						else
						{
							xlv_lecturedetail.setPullLoadEnable(false);
						}
						if (response.beans != null)
							initDataView(response.beans);
					}

					@Override
					public void onNetError(String msg)
					{
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 初始化评价
	 * 
	 * @param list
	 */
	public void initDataView(List<ZhuanTiCommentItemBean> list)
	{
		// Page 1 replaces the list and later pages extend it, so results must belong to
		// commentRequest, whose page was set before the fetch.
		if (commentRequest.page == 1)
		{
			beans.clear();
		}
		beans.addAll(list);

		adapter.notifyDataSetChanged();
	}

	/**
	 * Fetches the topic together with the viewer's follow state. On success it fills the header
	 * when only an id was passed, then syncs the follow icon and the title.
	 */
	public void getZhuanTiDetail(BaseRequest request)
	{
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getZhuanTiOrHuaTiRequest(request), new OnNetWorkComplete<ZhuanTiDetailResponse>()
		{
			@Override
			public void onComplete(ZhuanTiDetailResponse response)
			{
				dismissProgressDialog();
				// A refused request (e.g. the topic is gone) has no bean: its message is shown.
				if (response.bean == null)
				{
					showToast(response.msg);
					return;
				}
				if (fromVP && response.bean != null)
				{
					initNormalDataView(response.bean);
				}
				// detailBean was set by initNormalDataView, from the intent bean or just above, so
				// the server's follow state overrides what the bean carried.
				if (DictionaryUtils.isZhuanTiGuanZhu.equals(response.bean.interflow))
				{
					detailBean.interflow = DictionaryUtils.isZhuanTiGuanZhu;
					iv_guanzhu.setImageResource(R.drawable.zhuanti_star_selected);
					tv_guanzhu.setText(R.string.yiguanzhu);
				}
				else
				{
					detailBean.interflow = DictionaryUtils.noZhuanTiGuanZhu;
					iv_guanzhu.setImageResource(R.drawable.zhuanti_star);
					tv_guanzhu.setText(R.string.guanzhu);
				}
				// 后台返回的名字
				bean.username = new StringBuilder().append(response.bean.username).toString();
				// bean.username now holds the server's name, which reply hints and share text read
				// later; the title is that name, then the label looked up for stafftype, then 发布.
				setTitle(response.bean.username + DictionaryUtils.getValuesByCode(response.bean.stafftype) + "发布");

			}

			@Override
			public void onNetError(String msg)
			{
				dismissProgressDialog();
				showToast(R.string.guanzhuzhuangtaishibai);
			}
		});
	}

	/**
	 * Makes bean and detailBean the same object, so later changes to interflow or username through
	 * either name affect both. A null argument leaves everything as it was.
	 */
	public void initNormalDataView(LectureItemBean bean)
	{
		if (bean == null)
			return;
		detailBean = bean;

		this.bean = detailBean;

		setTitle(this.bean.username + DictionaryUtils.getValuesByCode(this.bean.stafftype) + "发布");

		// 内容含图片或带样式文字时不走文本显示
		if (bean.content.contains("<span") || bean.content.contains("<img"))
		{
			// Content with span or img tags is shown as HTML in the WebView, and only that view is
			// made visible.
			web_view.getSettings().setDefaultTextEncodingName("utf-8");
			web_view.setVisibility(View.VISIBLE);
			web_view.loadDataWithBaseURL(null, bean.content, "text/html", "utf-8", null);
		}
		else
		{
			tv_content.setVisibility(View.VISIBLE);
			// 使文本中的链接可点击
			tv_content.setMovementMethod(LinkMovementMethod.getInstance());
			// Other markup goes through Html.fromHtml into the TextView, so '<b>x</b>' shows as a
			// bold x; text without angle brackets is shown as typed.
			if (bean.content.contains("<") && bean.content.contains(">"))
			{
				tv_content.setText(Html.fromHtml(bean.content));
			}
			else
			{
				// Plain text gets two tabs before every line: 'a\r\nb' becomes '\t\ta\r\n\t\tb'.
				// Only CRLF breaks are indented; a bare \n is not.
				String addEmpty = "\t\t";
				String s = addEmpty + bean.content.replace("\r\n", "\r\n" + addEmpty);
				tv_content.setText(s);
			}
		}
		tvTitle.setText(this.bean.name);

		// Normalizes interflow to one of two constants: any value other than the followed one,
		// null included, is treated as not followed.
		if (DictionaryUtils.isZhuanTiGuanZhu.equals(detailBean.interflow))
		{
			detailBean.interflow = DictionaryUtils.isZhuanTiGuanZhu;
			iv_guanzhu.setImageResource(R.drawable.zhuanti_star_selected);
			tv_guanzhu.setText(R.string.yiguanzhu);
		}
		else
		{
			detailBean.interflow = DictionaryUtils.noZhuanTiGuanZhu;
			iv_guanzhu.setImageResource(R.drawable.zhuanti_star);
			tv_guanzhu.setText(R.string.guanzhu);
		}

		// The image pager appears only when the list has entries and its first path is non-empty;
		// empty paths further on still get pages.
		if (this.bean.paths != null && this.bean.paths.size() != 0 && !StringUtil.isNullOrEmpty(this.bean.paths.get(0)))
		{
			vpImg.setVisibility(View.VISIBLE);
			List<String> mPaths = new ArrayList<String>();
			// The adapter gets its own copy, so later changes to detailBean.paths do not change
			// its page count.
			mPaths.addAll(detailBean.paths);
			vpImg.setAdapter(new HeadImgVPAdapter(mPaths));
		}
	}

	/**
	 * 头部图片viewPagerAdapter
	 * 
	 */
	class HeadImgVPAdapter extends PagerAdapter
	{
		/**
		 * Sets the page count only; instantiateItem reads each image path from bean.paths at the
		 * same position.
		 */
		List<String> mPaths;

		public HeadImgVPAdapter(List<String> paths)
		{
			mPaths = paths;
		}

		@Override
		public int getCount()
		{
			return mPaths.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position)
		{
			// Each page is a new full-size, center-cropped ImageView that is added to the
			// container and returned as its own key, which isViewFromObject then matches by
			// identity.
			ImageView iv = new ImageView(ZhuanTiLunTanDetailActivity2.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// A tap opens the image popup over all paths, starting at the tapped page's
					// index.
					DialogUtils.showVPPopupViewdow(v, bean.paths, position, ZhuanTiLunTanDetailActivity2.this);
				}
			});
			RoundBitmapUtil.getInstance().displayImageByNo(bean.paths.get(position), iv, ZhuanTiLunTanDetailActivity2.this);

			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Removes the same view that instantiateItem added and returned for this page.
			container.removeView((ImageView) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
	}

	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
		case R.id.lll_right:
			// Toggles the top menu; INVISIBLE, the only other state, is treated like VISIBLE and
			// hidden.
			switch (ll_top.getVisibility())
			{
			case View.VISIBLE:
				ll_top.setVisibility(View.GONE);
				break;
			case View.GONE:
				ll_top.setVisibility(View.VISIBLE);
				break;
			default:
				ll_top.setVisibility(View.GONE);
				break;
			}
			break;
		case R.id.ll_huifu:
			ll_bottom_huifu.setVisibility(View.VISIBLE);
			// A null tag makes the next submit a comment on the topic itself, not a reply to a
			// comment.
			tvSubmit.setTag(null);
			edt_content.setHint("回复：" + bean.username);
			ll_top.setVisibility(View.GONE);
			break;
		case R.id.ll_guanzhu:
			// 登陆了才能关注
			if (detailBean == null)
			{
				showToast(R.string.zhengzaihuoquqingshaodeng);
				return;
			}
			if (SoftApplication.softApplication.getUserInfo() == null)
			{
				showToast("您还没有登录！");
				TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity2.class, 10001);
				return;
			}
			// opt "1" asks to unfollow when the topic is currently followed, and "0" asks to
			// follow otherwise; GuanZhuOperation updates the icon from this same value.
			if (StringUtil.isNotNull(detailBean.id))
			{
				GuanZhuOperation(DictionaryUtils.zhuanti_followtype, SoftApplication.softApplication.getUserInfo().customerid, bean.id,
						DictionaryUtils.isZhuanTiGuanZhu.equals(detailBean.interflow) ? "1" : "0");
			}
			break;
		case R.id.llShare:
			// 分享到微信、qq、微信朋友圈、新浪微博、qq空间
			if (detailBean == null)
			{
				showToast(R.string.zhengzaihuoquqingshaodeng);
				return;
			}
			ll_top.setVisibility(View.GONE);

			// The share panel lists the five platforms in this fixed order.
			mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA);
			mController.openShare(this, false);
			// The share content uses the first image path as the picture, or no picture when the
			// path list is empty.
			String shareImg = (detailBean.paths != null && !detailBean.paths.isEmpty()) ? detailBean.paths.get(0) : null;
			// The share content uses bean.name as its title and a byline built from bean.username,
			// which the detail response may have replaced.
			uMengShareHelper.setShareContent(bean.name, shareImg, "作者：" + bean.username, null);
			break;
		case R.id.tvSubmit:
			// 提交回复，有可能回复条目评价，有可能回复作者本人
			ZhuanTiCommentItemBean tag = (ZhuanTiCommentItemBean) tvSubmit.getTag();
			// 登陆了才能提交
			if (SoftApplication.softApplication.getUserInfo() == null)
			{
				// Login is checked before the text, so a logged-out user is sent to log in and
				// keeps whatever they typed.
				TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity2.class, 10001);
				return;
			}
			// Whitespace-only input trims to empty and is refused with a toast, and focus returns
			// to the field.
			String content = edt_content.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(content))
			{
				showToast(R.string.xiedianshenmoba);
				edt_content.requestFocus();
				return;
			}
			// The tag set by a comment's reply button chooses between replying to that comment and
			// commenting on the topic.
			if (tag != null)
			{
				pingLunOfItem(tag, content);
			}
			else
			{
				pinglunOfLouzhu(content);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 评论楼主
	 */
	private void pinglunOfLouzhu(String content)
	{
		// Both posting paths send type "1" with the topic id as target. The submit handler has
		// already checked login, so getUserInfo() is non-null here.
		addPingJia(SoftApplication.softApplication.getUserInfo().accountid, "1", bean.id, content);
	}

	/**
	 * 评论条目
	 */
	private void pingLunOfItem(ZhuanTiCommentItemBean itemBean, String content)
	{
		// Keeps the hint naming the replied comment's author after the submit.
		edt_content.setHint("回复：" + itemBean.username);
		addPingJiaComment(itemBean, SoftApplication.softApplication.getUserInfo().accountid, "1", bean.id, // targeid
				content, itemBean.id);
	}

	// 关注
	public void GuanZhuOperation(String followType, String customerId, String targetId, final String opt)
	{
		// On completion the icon, text and interflow follow opt: "0" marks the topic followed and
		// "1" marks it unfollowed. A network error leaves all of them unchanged.
		getNetWorkDate(RequestMaker.getInstance().getAddGuanZhuRequest(followType, customerId, targetId, opt), new OnNetWorkComplete<SubBaseResponse>()
		{
			@Override
			public void onComplete(SubBaseResponse response)
			{
				if ("0".equals(opt))
				{
					showToast(R.string.guanzhuchenggong);
					detailBean.interflow = DictionaryUtils.isZhuanTiGuanZhu;
					iv_guanzhu.setImageResource(R.drawable.zhuanti_star_selected);
					tv_guanzhu.setText(R.string.yiguanzhu);
					// The launching screen sees RESULT_OK if the last action here was a follow and
					// RESULT_CANCELED if it was an unfollow.
					setResult(Activity.RESULT_OK);
				}
				else if ("1".equals(opt))
				{
					showToast(R.string.quxiaoguanzhu);
					detailBean.interflow = DictionaryUtils.noZhuanTiGuanZhu;
					iv_guanzhu.setImageResource(R.drawable.zhuanti_star);
					tv_guanzhu.setText(R.string.guanzhu);
					setResult(Activity.RESULT_CANCELED);
				}
			}

			@Override
			public void onNetError(String msg)
			{
			}
		});
	}

	/**
	 * 专题评论回复其它评论
	 */
	public void addPingJiaComment(final ZhuanTiCommentItemBean itemBean, String accountId, String type, String targetid, String content, String replyId)
	{
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getAddZhuanTiPingJiaCommentRequest(accountId, type, targetid, content, replyId),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>()
				{

					@Override
					public void onComplete(SubBaseResponse result, String msg)
					{
						dismissProgressDialog();
						dismissProgressDialog();
						if (result != null)
						{
							// Code "0" means success; any other code shows the server message, and
							// a null result shows the network error toast.
							if ("0".equals(result.code))
							{
								showToast(R.string.huifuchenggong);
								hideKeyboard();
								edt_content.setText("");
								try
								{
									// Raises the replied comment's reply count in place, so "3"
									// becomes "4". A non-numeric count throws, and the count and
									// list stay as they were.
									int num = Integer.parseInt(itemBean.num) + 1;
									itemBean.num = "" + num;
									adapter.notifyDataSetChanged();
								}
								catch (Exception e)
								{
								}
							}
							else
							{
								showToast(result.msg);
							}
						}
						else
						{
							showToast(R.string.network_error);
						}
					}

					@Override
					public void onError()
					{
						dismissProgressDialog();
						showToast(R.string.server_error);
					}
				});
	}

	/** 添加专题评价 **/
	public void addPingJia(String accountId, String type, String targetid, String content)
	{
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getAddZhuanTiPingJiaRequest(accountId, type, targetid, content),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>()
				{

					@Override
					public void onComplete(SubBaseResponse result, String msg)
					{
						dismissProgressDialog();
						if (result != null)
						{
							if ("0".equals(result.code))
							{// 评论成功，取回最新一条评价插到列表顶部
								// Instead of reloading every page, asks for page 1 with size 1,
								// the newest comment, which getCurrentZhuanTiPingJia puts at the
								// top.
								getCurrentZhuanTiPingJia(new GetZhuanTiCommentRequest(null, bean.id, 1, 1));// 只要第一页的
								showToast(R.string.pinglunchenggong);
								hideKeyboard();
								edt_content.setText("");
							}
							else
							{
								showToast(result.msg);
							}
						}
						else
						{
							showToast(R.string.network_error);
						}
					}

					@Override
					public void onError()
					{
						dismissProgressDialog();
						showToast(R.string.server_error);
					}
				});
	}

	public void getCurrentZhuanTiPingJia(BaseRequest getBaseRequest)
	{
		showProgressDialog(StringUtil.getIdString(R.string.huoquzhuantipingjia));
		getNetWorkDate(RequestMaker.getInstance().getZhuanTiCommentRequest(getBaseRequest), new OnNetWorkComplete<ZhuanTiCommentResponse>()
		{
			@Override
			public void onComplete(ZhuanTiCommentResponse response)
			{
				dismissProgressDialog();
				if (response.beans != null)
				{
					// Inserted at index 0, so the pages already loaded stay in place and the new
					// comment shows first.
					beans.addAll(0, response.beans);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onNetError(String msg)
			{
				dismissProgressDialog();
				showToast(R.string.network_error);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null)
		{
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public String ActivityTAG()
	{
		// Fixed tag string this activity returns to BaseActivity.
		return "ZhuanTiLunTanDetailActivity2";
	}
}
