/*
 * Shows a grid of menu entries passed in as a serialized list and sends each tap to a screen
 * chosen by the entry's numeric code. The list arrives through newInstance's arguments and is read
 * back in onCreateView. It then feeds both the inner adapter, which draws each cell as a name and
 * a Glide-loaded icon, and the click listener, which calls turnTo. Each handled code first checks
 * the entry's status: when it is "5", the entry's message is shown instead of navigating. Several
 * branches need a logged-in user and open the login screen otherwise, and some append the account
 * id and mobile to the entry's URL. When a user exists at view creation, the fragment also fetches
 * that user's company into shared preferences, which the code-7 branch reads later.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.im.activity.ChatRoomListActivity;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.config.AppConfig;
import com.brameria.oasismedical.framework.config.AppInfo;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.internetdoctor.InternetDoctorActivity;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorAndNurseMapActivity;
import com.brameria.oasismedical.myfuwu.activity.HomePageDocActivity;
import com.brameria.oasismedical.myfuwu.activity.HomePrivateDoctorOrNurseListActivity;
import com.brameria.oasismedical.myfuwu.activity.MyHealthRecordActivity;
import com.brameria.oasismedical.myfuwu.bean.ZhuantiBean;
import com.brameria.oasismedical.myfuwu.response.GetUserCompanyInfoResponse;
import com.brameria.oasismedical.myhonghua.activity.OrderHomeCareDoctorNurseActivity;
import com.brameria.oasismedical.myshequ.activity.WebActicvityForHealthMall;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiLunTanActivity;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;

/**
 * Hosts the menu grid and its click routing; any state needed across taps comes from
 * SoftApplication, SharedPrefHelper and the appConfigInfo field.
 */
public class SubjectFragment extends BaseFragment {
	private static final String TAG = "SubjectFragment";
	private GridView gv_menu;

	/**
	 * The entries read from the arguments. The adapter and the click listener use this same list,
	 * so a grid position is also an index into it.
	 */
	private ArrayList<ZhuantiBean> mList;

	/**
	 * Stores the list under the key "list" as a Serializable, and onCreateView reads that same key
	 * back. A fragment built any other way has no arguments, and getArguments() then returns null
	 * in onCreateView.
	 */
	public static SubjectFragment newInstance(
			ArrayList<ZhuantiBean> zhuantiList) {
		SubjectFragment fragment = new SubjectFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", zhuantiList);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unchecked cast that relies on newInstance having stored an ArrayList of ZhuantiBean
		// under "list".
		mList = (ArrayList<ZhuantiBean>) getArguments().getSerializable("list");
		View view = inflater.inflate(R.layout.fragment_zhuanti, container,
				false);
		// initView must run first because initViewData uses gv_menu, which initView assigns.
		initView(view);
		initViewData();
		// The company lookup runs only for a logged-in user, because getUserCompanyInfo reads
		// getUserInfo().accountid with no null check of its own.
		if (SoftApplication.softApplication.getUserInfo() != null) {
			getUserCompanyInfo();
		}

		// Loaded here for use in turnTo; case 7 builds its company-list URL from shopMallAddress.
		appConfigInfo = AppConfig.getAppConfigInfo(getActivity());
		return view;
	}

	private void initView(View view) {
		gv_menu = (GridView) view.findViewById(R.id.gv_menu);
	}

	private HomeMenuAdapter homeMenuAdapter;

	/**
	 * Builds the adapter over mList and wires item taps to turnTo for the entry at the tapped
	 * position.
	 */
	private void initViewData() {
		homeMenuAdapter = new HomeMenuAdapter(getActivity(), mList);
		homeMenuAdapter.notifyDataSetChanged();
		gv_menu.setAdapter(null);
		gv_menu.setAdapter(homeMenuAdapter);
		gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Indexes mList directly, which matches the adapter's order because both hold the
				// same list.
				ZhuantiBean mMenuBean = mList.get(position);
				turnTo(mMenuBean);

			}
		});

	}

	/**
	 * Set only in case 7, from the company stored in shared preferences.
	 */
	private Company company;

	/**
	 * Asks the server for the company of the current account, and does nothing when the account id
	 * is null. A reply with code "0" has its data saved through SharedPrefHelper. Any other code
	 * is dropped without a message, and only a network error shows a toast.
	 */
	public void getUserCompanyInfo() {

		if (SoftApplication.softApplication.getUserInfo().accountid != null) {
			getNetWorkDate(RequestMaker.getInstance().getUsrCompanyInfo(
					SoftApplication.softApplication.getUserInfo().accountid),
					new OnNetWorkComplete<GetUserCompanyInfoResponse>() {

						@Override
						public void onComplete(GetUserCompanyInfoResponse result) {
							if (result.code.equals("0")) {
								Company mCompanyInfoBean = result.data;
								SharedPrefHelper.getInstance().saveUserCompany(
										mCompanyInfoBean);
							}
						}

						@Override
						public void onNetError(String error) {
							showToast("服务器异常");
						}
					});
		}

	}

	/**
	 * Parses the entry's signforclient with Integer.parseInt, so a non-numeric value throws
	 * NumberFormatException before any branch runs. Codes with no case fall to default and do
	 * nothing.
	 */
	private void turnTo(ZhuantiBean mMenuBean) {
		Intent intent = null;
		String turnId = mMenuBean.getSignforclient();
		switch (Integer.parseInt(turnId)) {
		case 24:

			// Cases 0, 1 and 2 compare with "5".equals(...), which also accepts a null status; the
			// other cases call equals on the status itself.
			if (mMenuBean.getMenustatus().equals("5")) {
				showToast(mMenuBean.getMenumsg());
			} else {

				intent = new Intent(getActivity(), WebActivityForHome.class);
				intent.putExtra("webInfo", mMenuBean.getMenuurl());
				startActivity(intent);

			}
			break;


			case 0:

				if ("5".equals(mMenuBean.getMenustatus())) {
					showToast(mMenuBean.getMenumsg());
				} else {

					// Sets the shared static flag to 0, then asks the host to switch fragments;
					// case 18 follows the same path with 1. The cast needs the host activity to be
					// MainActivity.
					HomeDocAndClinicFragment.docorClinic = 0;
					((MainActivity) getActivity()).changeToZhenLiaoFragment();
				}
				break;

			case 1:
				if ("5".equals(mMenuBean.getMenustatus())) {
					showToast(mMenuBean.getMenumsg());
				} else {
					if (softApplication.getUserInfo() == null) {
						Intent lo_intent = new Intent(getActivity(), LoginActivity2.class);
						lo_intent.putExtra("fromhome", "1");
						startActivity(lo_intent);
						// This break leaves the switch at once, so the health URL below is built
						// only when a user exists.
						break;
					}
					// With base address B, mobile M and account A, this gives B +
					// "healthcenter/?phone=M&patientid=&accountid=A"; patientid is always sent
					// empty.
					String healthURL=SoftApplication.softApplication.getAppInfo().shopMallAddress+"healthcenter/"+"?phone="+softApplication.getUserInfo().mobile+"&patientid="+"&accountid="+softApplication.getUserInfo().accountid;
					intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", healthURL);
					intent.putExtra("ifNavigation","1");
					startActivity(intent);
				}
				break;

			case 2:
				// 我的——>返回健康档案
				if ("5".equals(mMenuBean.getMenustatus())) {
					showToast(mMenuBean.getMenumsg());
				} else {
					// Works without a login too: accountId and token then stay empty, so the URL
					// ends in "&accountid=&token=".
					UserInfo userInfo = softApplication.getUserInfo();
					String accountId = "", token = "";
					if (userInfo != null) {
						accountId = userInfo.accountid;
						token = SharedPrefHelper.getInstance().getUserToken();
					}
					WebActicvityForHealthMall.jumpHealthActivity(getActivity(),
							SoftApplication.HEALTHRECORD+"&accountid="+ accountId+"&token=" + token,
							true);
				}
				break;

			case 21:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					intent = new Intent(getActivity(), WebActivityForHome.class);
					// Without a user or an account id, the entry URL is opened unchanged.
					if (softApplication.getUserInfo() == null || softApplication.getUserInfo().accountid == null) {
						intent.putExtra("webInfo",mMenuBean.getMenuurl());
					}else {
						// Picks the separator so the query stays valid. For example, "x?a=1"
						// becomes "x?a=1&mobile=M&accountid=A", while "x" becomes
						// "x?mobile=M&accountid=A".
						if (mMenuBean.getMenuurl().contains("?")) {//判断url中有无?
							intent.putExtra("webInfo",
									mMenuBean.getMenuurl()+"&mobile="+softApplication.getUserInfo().mobile
											+"&accountid="+
											softApplication.getUserInfo().accountid);
						} else {
							intent.putExtra("webInfo",mMenuBean.getMenuurl()+"?mobile="
									+softApplication.getUserInfo().mobile+
									"&accountid="+softApplication.getUserInfo().accountid);
						}
					}

					startActivity(intent);
				}
				break;

			case 22:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", mMenuBean.getMenuurl());
					startActivity(intent);
				}
				break;

			case 23:

				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {

					intent = new Intent(getActivity(), WebActivityForHome.class);
					if (softApplication.getUserInfo() == null
							|| softApplication.getUserInfo().accountid == null) {
						intent.putExtra("webInfo", mMenuBean.getMenuurl());
					} else {
						// Same separator choice as case 21, but only accountid is appended;
						// ifNavigation "1" is added in every outcome of this branch.
						if (mMenuBean.getMenuurl().contains("?")) {
							intent.putExtra("webInfo",
									mMenuBean.getMenuurl() + "&accountid="
											+ softApplication.getUserInfo().accountid);
						} else {
							intent.putExtra("webInfo",
									mMenuBean.getMenuurl() + "?accountid="
											+ softApplication.getUserInfo().accountid);
						}
					}
					intent.putExtra("ifNavigation","1");

					startActivity(intent);
				}
				break;

			// Codes 4 and 3 only show the message when the status is "5"; any other status leaves
			// the tap with no effect.
			case 4:

				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				}
				break;
			case 7:
				// 互联网医院
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					// Without a login, shows a toast and opens login with "fromhome" set to "1".
					if (SoftApplication.softApplication.getUserInfo() == null) {
						showToast("您还没有登录！");
						intent = new Intent(getActivity(),LoginActivity2.class);
						intent.putExtra("fromhome", "1");
						startActivity(intent);
					} else {
						// Depends on getUserCompanyInfo having saved a company earlier. If none is
						// stored, the company-list web page opens with accountid and mobile;
						// otherwise the internet doctor screen opens with the menu name.
						company = SharedPrefHelper.getInstance()
								.getUserCompany();
						if (company == null) {
							intent = new Intent(getActivity(),
									WebActivityForHome.class);
							intent.putExtra(
									"webInfo",
									appConfigInfo.shopMallAddress  + "business/html/companylist.html?accountid="
											+ softApplication.getUserInfo().accountid+
											"&mobile="+ softApplication.getUserInfo().mobile);
							startActivity(intent);
						} else {
							// Sets the MineForQiye preference to "1" right before the internet
							// doctor screen opens.
							SharedPrefHelper.getInstance().setMineForQiye("1");
							intent = new Intent(getActivity(),
									InternetDoctorActivity.class);
							intent.putExtra("MenuName", mMenuBean.getMenuname());
							startActivity(intent);
						}
					}
				}
				break;
			case 12:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					// Login is required here, but the entry URL is passed on without any user
					// fields.
					String complaisanceURL = mMenuBean.getMenuurl();
					if (softApplication.getUserInfo() == null) {
						Intent lo_intent = new Intent(getActivity(), LoginActivity2.class);
						lo_intent.putExtra("fromhome", "1");
						startActivity(lo_intent);
					} else {
						intent = new Intent(getActivity(), WebActivityForHome.class);
						intent.putExtra("webInfo", complaisanceURL);
						intent.putExtra("ifNavigation","1");
						startActivity(intent);
					}
				}
				break;
			case 3:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				}
				break;
			case 15:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					// Opens through WebActivity2's helper with the flag true instead of building
					// an Intent here.
					WebActivity2.jumpWebActivity(getActivity(),
							mMenuBean.getMenuurl(), true);
				}
				break;
			case 20:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", mMenuBean.getMenuurl());
					startActivity(intent);
				}
				break;
			case 5:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					intent = new Intent(getActivity(),
							DoctorAndNurseMapActivity.class);
					startActivity(intent);
				}
				break;
			case 13:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {

					intent = new Intent(getActivity(),
							HomePrivateDoctorOrNurseListActivity.class);
					// Cases 13 and 14 open the same list screen and differ only in the fixed title
					// and the id, "67" or "68".
					intent.putExtra("title", "私人医生");
					intent.putExtra("id", "67");
					startActivity(intent);
				}
				break;
			case 14:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					intent = new Intent(getActivity(),
							HomePrivateDoctorOrNurseListActivity.class);
					intent.putExtra("title", "私人护士");
					intent.putExtra("id", "68");
					startActivity(intent);
				}
				break;
			case 18:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {

					HomeDocAndClinicFragment.docorClinic = 1;
					((MainActivity) getActivity()).changeToZhenLiaoFragment();
				}
				break;
			case 17:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					if (softApplication.getUserInfo() == null) {
						Intent lo_intent = new Intent(getActivity(),LoginActivity2.class);
						lo_intent.putExtra("fromhome", "1");
						startActivity(lo_intent);
					} else {
						intent = new Intent();
						Context mContext = getActivity();
						// Resets the YuYueNember preference to 0 before the home-care ordering
						// screen opens.
						SharedPrefHelper.getInstance().setYuYueNember(0);
						TurnToActivityUtils.turnToActivty(mContext, intent,
								OrderHomeCareDoctorNurseActivity.class);
					}
				}
				break;

			case 27:

				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					if (softApplication.getUserInfo() == null) {
						// This login Intent carries no "fromhome" extra, unlike the other login
						// branches.
						startActivity(new Intent(getActivity(),
								LoginActivity2.class));
					} else {
						intent = new Intent(getActivity(),
								WebActivityForHome.class);
						// Unlike case 21, the separator here is always "?", whatever the entry URL
						// already holds.
						intent.putExtra("webInfo",mMenuBean.getMenuurl()+"?mobile="
								+ softApplication.getUserInfo().mobile + "&accountid="
								+ softApplication.getUserInfo().accountid);
						startActivity(intent);
					}
				}
				break;

			case 26:

				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", mMenuBean.getMenuurl());
					startActivity(intent);
				}
				break;

			case 25:

				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", mMenuBean.getMenuurl());
					startActivity(intent);
				}
				break;

			case 6:

				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					if (softApplication.getUserInfo() == null) {
						Intent itent = new Intent(getActivity(),
								LoginActivity2.class);
						itent.putExtra("fromhome", "1");
						startActivity(itent);
					} else {

						// A logged-in user reaches the forum screen through TurnToActivityUtils
						// with an empty Intent.
						intent = new Intent();
						Context mContext = getActivity();
						 TurnToActivityUtils.turnToActivty(mContext,
						 intent,ZhuanTiLunTanActivity.class);
					}
				}
				break;

			case 8:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					if (softApplication.getUserInfo() == null) {
						Intent ctent = new Intent(getActivity(),
								LoginActivity2.class);
						ctent.putExtra("fromhome", "1");
						startActivity(ctent);
					} else {
						// Login is required before the chat room list opens.
						intent = new Intent(getActivity(),
								ChatRoomListActivity.class);
						startActivity(intent);
					}
				}
				break;

			case 9:

				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					intent = new Intent();
					// Passes DOCORCLINIC "0" as a string extra to the doctor home page.
					intent.putExtra("DOCORCLINIC", "0");
					Context mContext = getActivity();
					TurnToActivityUtils.turnToActivty(mContext, intent,
							HomePageDocActivity.class);
				}
				break;
			case 10:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", mMenuBean.getMenuurl());
					startActivity(intent);
				}
				break;

			case 11:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", mMenuBean.getMenuurl());
					startActivity(intent);
				}
				break;
			case 16:
				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					if (SoftApplication.softApplication.getUserInfo() == null) {
						Intent lo_intent = new Intent(getActivity(), LoginActivity2.class);
						lo_intent.putExtra("fromhome", "1");
						startActivity(lo_intent);
						// Same early exit from the switch as in case 1; the following else is
						// reached only with a user.
						break;
					} else {

						intent = new Intent(getActivity(), WebActivityForHome.class);
						intent.putExtra("webInfo", mMenuBean.getMenuurl());
						startActivity(intent);

					}
				}
				break;
			case 100:

				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());
				} else {
					intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", mMenuBean.getMenuurl());
					startActivity(intent);
				}
				break;

			case 29:

				if (mMenuBean.getMenustatus().equals("5")) {
					showToast(mMenuBean.getMenumsg());

				} else {
					intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", mMenuBean.getMenuurl());
					startActivity(intent);

				}

				break;
			// Codes without a case, such as 19 or 28, are ignored without any message.
			default:
				break;
		}
	}

	/**
	 * Null until onCreateView has run, and read only by case 7.
	 */
	private AppInfo appConfigInfo;

	/**
	 * Opens the health record screen.
	 */
	public void getJugeTurn() {

		Intent intent = new Intent();
		Context mContext = getActivity();
		TurnToActivityUtils.turnToActivty(mContext, intent,
				MyHealthRecordActivity.class);

	}

	/**
	 * Does nothing; grid taps are handled by the item listener set in initViewData.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public String FragmentTAG() {
		// Returns a tag that differs from the TAG constant above.
		return "ZhuantiFragment";
	}

	/**
	 * Draws one cell per entry of the list it is given, which is mList here. getItemId returns the
	 * position itself, so ids are not stable across list changes.
	 */
	class HomeMenuAdapter extends BaseAdapter {
		private ArrayList<ZhuantiBean> list;
		private Context adapterContext;

		public HomeMenuAdapter(Context mcontext,
                               ArrayList<ZhuantiBean> list) {
			this.list = list;
			adapterContext = mcontext;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null;
			// A fresh cell is inflated only when no recycled view is offered. The ViewHolder kept
			// in the view's tag saves the findViewById lookups on reuse.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// Inflating with a null parent drops any layout parameters set on the item
				// layout's root.
				convertView = LayoutInflater.from(adapterContext).inflate(
						R.layout.item_health_record_menu, null);
				viewHolder.tv_iconName = (TextView) convertView
						.findViewById(R.id.tv_iconName);
				viewHolder.iv_icon = (ImageView) convertView
						.findViewById(R.id.iv_icon);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			ZhuantiBean mMenuBean = list.get(position);

			viewHolder.tv_iconName.setText(mMenuBean.getMenuname());
			// Loads the icon through the fragment's activity rather than adapterContext; both are
			// the same activity because the adapter is built with getActivity().
			Glide.with(getActivity()).load(mMenuBean.getMenuicon())
					.into(viewHolder.iv_icon);

			return convertView;
		}

		class ViewHolder {
			TextView tv_iconName;
			ImageView iv_icon;
		}
	}
}
