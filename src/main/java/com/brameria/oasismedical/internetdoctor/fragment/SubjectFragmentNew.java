/*
 * Shows a grid of menu entries passed in through the fragment arguments, each with a name and a
 * remotely loaded icon, and sends a tap to a screen chosen by the entry's numeric client sign.
 * newInstance stores the list in the bundle, and onCreateView reads it back before building the
 * adapter over that same list, so a grid position indexes both the adapter and mList. turnTo shows
 * the entry's message instead of navigating when its status is "5". Otherwise it opens a web page,
 * the login screen or another activity, depending on the sign and on whether softApplication holds
 * a user. Cases 0 and 18 set a static flag on HomeDocAndClinicFragment and then ask the host
 * activity to switch fragments.
 */
package com.brameria.oasismedical.internetdoctor.fragment;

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
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.config.AppConfig;
import com.brameria.oasismedical.framework.config.AppInfo;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.internetdoctor.InternetDoctorActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.ZhuantiBean;
import com.brameria.oasismedical.myfuwu.fragment.HomeDocAndClinicFragment;
import com.brameria.oasismedical.myhonghua.activity.OrderHomeCareDoctorNurseActivity;
import com.brameria.oasismedical.myshequ.activity.WebActicvityForHealthMall;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiLunTanActivity;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;

/**
 * 专题页面（自定义布局）
 */
public class SubjectFragmentNew extends BaseFragment {
	private static final String TAG ="SubjectFragment";
	private GridView gv_menu;//GridView
	private HomeMenuAdapter homeMenuAdapter;//Adapter
	/**
	 * Entries read from the arguments; the adapter is given this same reference, so a tapped
	 * position picks the matching bean here.
	 */
	private ArrayList<ZhuantiBean> mList;
	/**
	 * Read once in onCreateView and used only by case 7 as the base of the company-list page
	 * address.
	 */
	private AppInfo appConfigInfo;
	private Company company;
	/**
	 * Puts the list under the key "list" as a Serializable; onCreateView reads that key back, so
	 * the fragment expects to be built through this factory.
	 */
	public static SubjectFragmentNew newInstance(ArrayList<ZhuantiBean> mList) {
		SubjectFragmentNew fragment = new SubjectFragmentNew();
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", mList);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unchecked cast of the Serializable stored by newInstance.
		mList = (ArrayList<ZhuantiBean>) getArguments().getSerializable("list");
		View contentView = inflater.inflate(R.layout.fragment_zhuanti, container,
				false);
		initView(contentView);
		// Must run after initView, because it uses gv_menu, which initView assigns.
		initViewData();
		// The company and config are loaded after the grid is wired; this works because they are
		// read only when an item is tapped.
		company = SharedPrefHelper.getInstance().getUserCompany();
		appConfigInfo = AppConfig.getAppConfigInfo(getActivity());
		return contentView;
	}

	private void initView(View contentView) {
		gv_menu = (GridView) contentView.findViewById(R.id.gv_menu);
	}

	private void initViewData() {
		homeMenuAdapter = new HomeMenuAdapter(getActivity(),mList);
		homeMenuAdapter.notifyDataSetChanged();
		gv_menu.setAdapter(null);
		gv_menu.setAdapter(homeMenuAdapter);
		gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is used directly as an index into mList, since the adapter shows
				// that list in the same order.
				ZhuantiBean bean = mList.get(position);
				turnTo(bean);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	/**菜单适配器**/
	class HomeMenuAdapter extends BaseAdapter {
		/**
		 * Holds the reference passed in, so changes to the fragment's list show here after a
		 * data-set-changed notification.
		 */
		private ArrayList<ZhuantiBean> list;
		private Context context;

		public HomeMenuAdapter(Context context,ArrayList<ZhuantiBean> list) {
			this.list = list;
			this.context = context;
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
			// The position doubles as the row id, so ids follow list order rather than entry
			// identity.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and looks up the child views only for a new row; a recycled row gets its
			// cached holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_health_record_menu, null);
				holder.tv_iconName = (TextView) convertView.findViewById(R.id.tv_iconName);
				holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ZhuantiBean item = list.get(position);
			holder.tv_iconName.setText(item.getMenuname());
			
			// Each bind starts a fresh Glide load keyed to the host activity, and Glide replaces
			// any earlier request on a recycled ImageView.
			Glide.with(getActivity())
			.load(item.getMenuicon())
			.into(holder.iv_icon);
			return convertView;
		}

		class ViewHolder {
			TextView tv_iconName;
			ImageView iv_icon;
		}

	}

	/**进入不同页面的方法**/
	private void turnTo(ZhuantiBean bean) {
		// The sign is parsed as an int; a non-numeric sign makes parseInt throw
		// NumberFormatException, and a number with no case here does nothing.
		switch (Integer.parseInt(bean.getSignforclient())) {
		case 10://H5
			// Status "5" marks an entry that cannot be opened: its menu message is shown and no
			// screen starts. Every case repeats this check first.
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				Intent i = new Intent(getActivity(), WebActivityForHome.class);
				i.putExtra("webInfo", bean.getMenuurl());
				startActivity(i);
			}
			break;
		case 11:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				Intent intent = new Intent(getActivity(), WebActivityForHome.class);
				intent.putExtra("webInfo", bean.getMenuurl());
				startActivity(intent);
			}
			break;
		case 12:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				// Case 12 needs a logged-in user; the account id is always appended after "?", so
				// "page" with account 42 becomes "page?customerid=42".
				String n = bean.getMenuurl();
				if (softApplication.getUserInfo() == null) {
					Intent intent5 = new Intent(getActivity(), WeiXinLoginActivity.class);
					startActivity(intent5);
				} else {
					String n1 = n + "?customerid=" + softApplication.getUserInfo().accountid;
					Intent intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", n1);
					// "ifNavigation" is set to "1" here, as in cases 23 and 1; the other web cases
					// leave it unset.
					intent.putExtra("ifNavigation", "1");
					startActivity(intent);
				}
			}
			break;
		case 15:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				WebActivity2.jumpWebActivity(getActivity(), bean.getMenuurl(), true);
			}
			break;
		case 16:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				if (SoftApplication.softApplication.getUserInfo() == null) {
					Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
					// Login is started for a result under request code 10001, as in cases 17, 6, 7
					// and 1, while cases 12, 27 and 31 start login without awaiting a result.
					startActivityForResult(intent, 10001);
				} else {
					Intent intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", bean.getMenuurl());
					startActivity(intent);
				}
			}
			break;
		case 17:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				if (softApplication.getUserInfo() == null) {
					Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
					startActivityForResult(intent, 10001);
				} else {
					Intent intent = new Intent();
					// YuYueNember is reset to 0 before the order screen opens.
					SharedPrefHelper.getInstance().setYuYueNember(0);
					TurnToActivityUtils.turnToActivty(getActivity(), intent, OrderHomeCareDoctorNurseActivity.class);
				}
			}
			break;
		case 18:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				// docorClinic is a static flag read by HomeDocAndClinicFragment: 1 is set here and
				// 0 in case 0.
				HomeDocAndClinicFragment.docorClinic = 1;
				changeToZhenLiaoFragment();
			}
			break;
		case 20:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				Intent i = new Intent(getActivity(), WebActivityForHome.class);
				i.putExtra("webInfo", bean.getMenuurl());
				startActivity(i);
			}
			break;
		case 21:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				Intent intent2 = new Intent(getActivity(), WebActivityForHome.class);
				intent2.putExtra("webInfo", bean.getMenuurl());
				startActivity(intent2);
			}
			break;
		case 22:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				Intent intent = new Intent(getActivity(), WebActivityForHome.class);
				intent.putExtra("webInfo", bean.getMenuurl());
				startActivity(intent);
			}
			break;
		case 23:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				Intent intent = new Intent(getActivity(), WebActivityForHome.class);
				// Case 23 opens the page with or without login; only when a user with an account
				// id exists is the id appended.
				if(softApplication.getUserInfo() != null
						&& softApplication.getUserInfo().accountid != null){
					// The separator depends on whether the address already has a query: "page?a=1"
					// gives "page?a=1&accountid=42", and "page" gives "page?accountid=42".
					if(bean.getMenuurl().contains("?")){
						intent.putExtra("webInfo",bean.getMenuurl() + "&accountid=" + softApplication.getUserInfo().accountid);
					} else{ 
						intent.putExtra("webInfo",bean.getMenuurl() + "?accountid=" + softApplication.getUserInfo().accountid);
					}
				} else {
					intent.putExtra("webInfo", bean.getMenuurl());
				}
				intent.putExtra("ifNavigation", "1");
				startActivity(intent);
			}
			break;
		case 24:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				Intent intent = new Intent(getActivity(), WebActivityForHome.class);
				intent.putExtra("webInfo", bean.getMenuurl());
				startActivity(intent);
			}
			break;
		case 25:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				Intent intent = new Intent(getActivity(), WebActivityForHome.class);
				intent.putExtra("webInfo", bean.getMenuurl());
				startActivity(intent);
			}
			break;
		case 26:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				Intent intent = new Intent(getActivity(), WebActivityForHome.class);
				intent.putExtra("webInfo", bean.getMenuurl());
				startActivity(intent);
			}
			break;
		case 27:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				if (softApplication.getUserInfo() == null) {
					Intent intent5 = new Intent(getActivity(), WeiXinLoginActivity.class);
					startActivity(intent5);
				} else {
					Intent intent = new Intent(getActivity(), WebActivityForHome.class);
					// Case 27 always joins with "?" and sends both mobile and account id, so
					// "page" with mobile 555 and account 42 becomes
					// "page?mobile=555&accountid=42".
					intent.putExtra("webInfo", bean.getMenuurl()+"?mobile="+softApplication.getUserInfo().mobile+"&accountid="+softApplication.getUserInfo().accountid);
					startActivity(intent);
				}
			}
			break;
		// Cases 4 and 3 only report a blocked entry; when the entry is open, they do nothing.
		case 4:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			}
			break;
		case 3:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			}
			break;
		case 2:
			// The constant-first comparison used in cases 2, 1 and 0 also treats a null status as
			// open.
			if ("5".equals(bean.getMenustatus())) {
				showToast(bean.getMenumsg());
			} else {
				// Without a login, both values stay empty, so the health-record address is still
				// built, ending in "&accountid=&token=".
				String userId = "";
				String token = "";
				if(softApplication.getUserInfo() != null){
					userId = softApplication.getUserInfo().accountid;
					token = SharedPrefHelper.getInstance().getUserToken();
				} 
				// The parameters are joined with "&", so the address in HEALTHRECORD must already
				// carry a query part.
				WebActicvityForHealthMall.jumpHealthActivity(getActivity(), SoftApplication.HEALTHRECORD +"&accountid="+userId+"&token="+token,true);
			}
			break;
		case 7:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				if (SoftApplication.softApplication.getUserInfo() == null) {
					showToast("您还没有登录！");
					Intent intent = new Intent(getActivity(), WeiXinLoginActivity.class);
					startActivityForResult(intent, 10001);
				} else {
					// The company is re-read at tap time instead of reusing the value loaded in
					// onCreateView.
					company = SharedPrefHelper.getInstance().getUserCompany();
					// With no company, the user goes to the company-list page built on
					// appConfigInfo; with one, the internet doctor screen opens, titled with this
					// entry's name.
					if (company == null) {
						Intent intent3 = new Intent(getActivity(), WebActivityForHome.class);
						intent3.putExtra("webInfo",appConfigInfo.shopMallAddress
								+ "business/html/companylist.html?accountid="
								+ softApplication.getUserInfo().accountid
								+ "&mobile="
								+ softApplication.getUserInfo().mobile);
						startActivity(intent3);
					} else {
						Intent intent3 = new Intent(getActivity(), InternetDoctorActivity.class);//跳转到网络医院
						intent3.putExtra("MenuName", bean.getMenuname());
						startActivity(intent3);
					}
				}
			}
			break;
		case 1:
			if ("5".equals(bean.getMenustatus())) {
				showToast(bean.getMenumsg());
			} else {
				if(softApplication.getUserInfo() == null){
					startActivityForResult(new Intent(getActivity(),WeiXinLoginActivity.class),10001);
				} else{
				// The health-centre address comes from the application's own AppInfo rather than
				// appConfigInfo, and patientid is sent empty.
				String healthadress = SoftApplication.softApplication
						.getAppInfo().shopMallAddress+ "healthcenter/?" + "phone=" 
										+ softApplication.getUserInfo().mobile + "&patientid=&accountid=" 
										+ softApplication.getUserInfo().accountid;
				Intent intent2 = new Intent(getActivity(),WebActivityForHome.class);
				intent2.putExtra("webInfo",healthadress);
				intent2.putExtra("ifNavigation", "1");
				startActivity(intent2);
				}
			}
			break;
		case 100:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				Intent intent = new Intent(getActivity(), WebActivityForHome.class);
				intent.putExtra("webInfo", bean.getMenuurl());
				startActivity(intent);
			}
			break;
		case 6:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				if (softApplication.getUserInfo() == null) {
					Intent intent5 = new Intent(getActivity(), WeiXinLoginActivity.class);
					startActivityForResult(intent5, 10001);
				} else {
					// Case 6 opens the forum screen through TurnToActivityUtils, and only for a
					// logged-in user.
					TurnToActivityUtils.turnToActivty(getActivity(),
							new Intent(), ZhuanTiLunTanActivity.class);
				}
			}
			break;
		case 29:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				Intent intent4 = new Intent(getActivity(), WebActivityForHome.class);
				intent4.putExtra("webInfo", bean.getMenuurl());
				startActivity(intent4);
			}
			break;
		case 31:
			if (bean.getMenustatus().equals("5")) {
				showToast(bean.getMenumsg());
			} else {
				if (softApplication.getUserInfo() == null) {
					Intent intent5 = new Intent(getActivity(), WeiXinLoginActivity.class);
					startActivity(intent5);
				} else {
					Intent intent = new Intent(getActivity(), WebActivityForHome.class);
					// Case 31 passes the account id as "app", choosing "&" or "?" the same way
					// case 23 does.
					if(bean.getMenuurl().contains("?")){
						intent.putExtra("webInfo", bean.getMenuurl()+"&app="+softApplication.getUserInfo().accountid);
					}else{ 
					intent.putExtra("webInfo", bean.getMenuurl()+"?app="+softApplication.getUserInfo().accountid);
					}
					startActivity(intent);
				}
			}
			break;
		// Case 0 matches case 18 except that it sets the flag to 0 and uses the null-safe status
		// check.
		case 0:
			if("5".equals(bean.getMenustatus())){
				showToast(bean.getMenumsg());
			}else{ 
				HomeDocAndClinicFragment.docorClinic = 0;
				changeToZhenLiaoFragment();
			}
			break;
		}
	}

	@Override
	public String FragmentTAG() {
		return "ZhuantiFragment";
	}

	/**
	 * 本页面在网络医院（InternetDoctorActivity）或首页（MainActivity）中显示
	 */
	private void changeToZhenLiaoFragment() {
		// The switch happens only when the host is InternetDoctorActivity or MainActivity; any
		// other host gets nothing, although the caller has already set the static flag.
		if (getActivity() instanceof InternetDoctorActivity) {
			((InternetDoctorActivity) getActivity()).changeToZhenLiaoFragment();
		} else if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).changeToZhenLiaoFragment();
		}
	}
}
