/*
 * Binds each doctor record into a reusable list row showing photo, name, title, a bucketed
 * years-of-practice label, department, hospital, a badge derived from the average rating, and two
 * rows of five vertical bars for attitude and treatment-effect satisfaction percentages. Each row
 * holds a horizontal list of the doctor's services. Tapping the first service, when enabled and a
 * user is logged in, asks the server through getDoctorStatus whether the doctor can take an order,
 * and opens the order form if so; the second service opens the doctor's work home screen. Tapping
 * the row header opens the doctor's work room. The fields doctorAccountid, attitudetype,
 * attitudetype1, medeffect and medeffect1 are shared by all rows, so getDoctorStatus reads the
 * account id that the last click handler stored.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.ProgressUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.widget.HorizontialListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkHomeActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomActivity;
import com.brameria.oasismedical.myfuwu.activity.PhoneOrderWriteActicity;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean.StarDoctorListBean.DoctorServiceListsBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean.StarDoctorListBean;
import com.brameria.oasismedical.widget.VerticalProgressBar;

public class ZhunJiaListAdapter extends ArrayListAdapter<StarDoctorListBean> {
	/**
	 * Kept as an Activity because the click handlers start activities from it and getDoctorStatus
	 * builds an AlertDialog on it.
	 */
	private Activity context;
	private int attitudetype1;
	private int medeffect1;
	private String attitudetype;
	private String medeffect;
	/**
	 * Written by the first-service click handler just before getDoctorStatus runs; the status
	 * request and the order-form intent both read it from here, so it must be assigned before that
	 * call.
	 */
	private String doctorAccountid;

	public ZhunJiaListAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final StarDoctorListBean clinicDoctorListBean = getItem(position);
		// Rows are recycled, so views are inflated and looked up only for a new row and cached in
		// a ViewHolder stored as the view's tag; because of this reuse, the branches below set
		// text and visibility in both cases so a reused row does not keep the previous doctor's
		// values.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_doctor_list, null);
			holder = new ViewHolder();
			holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
			holder.tv_doctor_name_show = (TextView) convertView.findViewById(R.id.tv_doctor_name_show);
			holder.tv_doctor_type = (TextView) convertView.findViewById(R.id.tv_doctor_type);
			holder.tv_doctor_year = (TextView) convertView.findViewById(R.id.tv_doctor_year);
			holder.tv_doctor_hospital = (TextView) convertView.findViewById(R.id.tv_doctor_hospital);
			holder.tv_doctor_room = (TextView) convertView.findViewById(R.id.tv_doctor_room);
			holder.tv_xingji = (TextView) convertView.findViewById(R.id.tv_xingji);
			holder.tv_xingj_t = (TextView) convertView.findViewById(R.id.tv_xingj_t);
			holder.bar1 = (VerticalProgressBar) convertView.findViewById(R.id.bar1);
			holder.bar2 = (VerticalProgressBar) convertView.findViewById(R.id.bar2);
			holder.bar3 = (VerticalProgressBar) convertView.findViewById(R.id.bar3);
			holder.bar4 = (VerticalProgressBar) convertView.findViewById(R.id.bar4);
			holder.bar5 = (VerticalProgressBar) convertView.findViewById(R.id.bar5);
			holder.bar6 = (VerticalProgressBar) convertView.findViewById(R.id.bar6);
			holder.bar7 = (VerticalProgressBar) convertView.findViewById(R.id.bar7);
			holder.bar8 = (VerticalProgressBar) convertView.findViewById(R.id.bar8);
			holder.bar9 = (VerticalProgressBar) convertView.findViewById(R.id.bar9);
			holder.bar10 = (VerticalProgressBar) convertView.findViewById(R.id.bar10);
			holder.tv_effect_manyi = (TextView) convertView.findViewById(R.id.tv_effect_manyi);
			holder.tv_taidu_manyi = (TextView) convertView.findViewById(R.id.tv_taidu_manyi);
			holder.tv_doctor_beGoodAt = (TextView) convertView.findViewById(R.id.tv_doctor_beGoodAt);
			holder.horizontiallistView = (HorizontialListView) convertView.findViewById(R.id.horizontiallistView);
			holder.rl_top = (RelativeLayout) convertView.findViewById(R.id.rl_top);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Glide loads the photo asynchronously and shows the default head drawable if loading
		// fails.
		if (clinicDoctorListBean.getIcon() != null) {// 图像
			Glide.with(context).load(clinicDoctorListBean.getIcon()).error(R.drawable.weidenglu_head).into(holder.iv_picture);
		}
		holder.tv_doctor_name_show.setText(clinicDoctorListBean.getName());
		if (clinicDoctorListBean.getProfname() != null) {
			holder.tv_doctor_type.setText(clinicDoctorListBean.getProfname());
		} else {
			holder.tv_doctor_type.setText("");
		}
		// 从业年限
		if (StringUtil.isNotNull(clinicDoctorListBean.getWorkyear())) {
			// Only the whole-year part is used, so "3.5" counts as 3; a value that does not parse
			// counts as 0.
			int workyear = 0;
			try {
				workyear = Integer.parseInt(clinicDoctorListBean.getWorkyear().split("\\.")[0]);
			} catch (Exception e) {
			}
			// Years are bucketed into whole five-year spans, e.g. workyear 17 gives 17 / 5 = 3
			// spans and the label shows 15 years or more; 4 gives 0 spans and the within-5-years
			// label; 50 or more shows the 50-years label.
			int fiveYearSpans = workyear / 5;
			if (fiveYearSpans > 0) {
				if (workyear >= fiveYearSpans * 5) {
					if (workyear >= 50) {
						holder.tv_doctor_year.setText("从业50年以上");
					} else {
						holder.tv_doctor_year.setText("从业" + fiveYearSpans * 5 + "年以上");
					}
				}
			} else {
				holder.tv_doctor_year.setText("从业5年内");
			}

		} else {
			holder.tv_doctor_year.setText("");
		}
		if (clinicDoctorListBean.getDeptname() != null) {
			holder.tv_doctor_room.setText(clinicDoctorListBean.getDeptname());
		} else {
			holder.tv_doctor_room.setText("");
		}
		// 星级
		holder.tv_xingji.setText(clinicDoctorListBean.getAverage() + "");
		holder.tv_xingji.setText("");
		// The average rating picks the badge: 4.6 to 5.0 shows one text, 4.1 to 4.5 another, and
		// anything else hides the badge view entirely.
		double average = clinicDoctorListBean.getAverage();
		if (average >= 4.6 && average <= 5.0) {
			holder.tv_xingj_t.setVisibility(View.VISIBLE);
			holder.tv_xingj_t.setText("荐");
		} else if (average >= 4.1 && average <= 4.5) {
			holder.tv_xingj_t.setVisibility(View.VISIBLE);
			holder.tv_xingj_t.setText("热");
		} else {
			holder.tv_xingj_t.setVisibility(View.GONE);
		}
		// 态度
		if (clinicDoctorListBean.getAttitudetype() != null) {
			attitudetype = clinicDoctorListBean.getAttitudetype();
			// The percentage comes as text and may be fractional; non-numeric text counts as 0.
			double attitudeValue = 0;
			try {
				attitudeValue = Double.parseDouble(attitudetype);
			} catch (NumberFormatException e) {
			}
			// The bars use the integer part while the label keeps the original text, e.g. "72.5"
			// gives 72, so bar1 to bar3 are full, bar4 gets (72 - 60) * 5 = 60, bar5 is 0, and the
			// label reads "72.5%".
			attitudetype1 = (int) attitudeValue;
			holder.tv_taidu_manyi.setText(attitudetype + "%");
			// Each of the five bars covers 20 percentage points, scaled to 0 to 100 progress by
			// multiplying by 5; bars below the active one are full and bars above it are cleared.
			if (attitudetype1 <= 20) {
				holder.bar1.setProgress(attitudetype1 * 5);
				holder.bar2.setProgress(0);
				holder.bar3.setProgress(0);
				holder.bar4.setProgress(0);
				holder.bar5.setProgress(0);
			} else if (attitudetype1 > 20 && attitudetype1 <= 40) {
				holder.bar1.setProgress(100);
				holder.bar2.setProgress((attitudetype1 - 20) * 5);
				holder.bar3.setProgress(0);
				holder.bar4.setProgress(0);
				holder.bar5.setProgress(0);
			} else if (attitudetype1 > 40 && attitudetype1 <= 60) {
				holder.bar1.setProgress(100);
				holder.bar2.setProgress(100);
				holder.bar3.setProgress((attitudetype1 - 40) * 5);
				holder.bar4.setProgress(0);
				holder.bar5.setProgress(0);
			} else if (attitudetype1 > 60 && attitudetype1 <= 80) {
				holder.bar1.setProgress(100);
				holder.bar2.setProgress(100);
				holder.bar3.setProgress(100);
				holder.bar4.setProgress((attitudetype1 - 60) * 5);
				holder.bar5.setProgress(0);
			} else if (attitudetype1 > 80 && attitudetype1 <= 100) {
				holder.bar1.setProgress(100);
				holder.bar2.setProgress(100);
				holder.bar3.setProgress(100);
				holder.bar4.setProgress(100);
				holder.bar5.setProgress((attitudetype1 - 80) * 5);
			}
		} else {
			// Without an attitude value a fixed 99% is shown, and the bars match it: four full
			// bars cover 80 points and bar5 gets (99 - 80) * 5 = 95.
			holder.tv_taidu_manyi.setText("99%");
			holder.bar1.setProgress(100);
			holder.bar2.setProgress(100);
			holder.bar3.setProgress(100);
			holder.bar4.setProgress(100);
			holder.bar5.setProgress(95);
		}
		if (clinicDoctorListBean.getMedeffect() != null) {
			medeffect = clinicDoctorListBean.getMedeffect();
			// Same scale as the attitude bars, using bar6 to bar10; a non-numeric value counts
			// as 0 here too.
			double medeffectValue = 0;
			try {
				medeffectValue = Double.parseDouble(medeffect);
			} catch (NumberFormatException e) {
			}
			medeffect1 = (int) medeffectValue;
			holder.tv_effect_manyi.setText(medeffect + "%");
			if (medeffect1 <= 20) {
				holder.bar6.setProgress(medeffect1 * 5);
				holder.bar7.setProgress(0);
				holder.bar8.setProgress(0);
				holder.bar9.setProgress(0);
				holder.bar10.setProgress(0);
			} else if (medeffect1 > 20 && medeffect1 <= 40) {
				holder.bar6.setProgress(100);
				holder.bar7.setProgress((medeffect1 - 20) * 5);
				holder.bar8.setProgress(0);
				holder.bar9.setProgress(0);
				holder.bar10.setProgress(0);
			} else if (medeffect1 > 40 && medeffect1 <= 60) {
				holder.bar6.setProgress(100);
				holder.bar7.setProgress(100);
				holder.bar8.setProgress((medeffect1 - 40) * 5);
				holder.bar9.setProgress(0);
				holder.bar10.setProgress(0);
			} else if (medeffect1 > 60 && medeffect1 <= 80) {
				holder.bar6.setProgress(100);
				holder.bar7.setProgress(100);
				holder.bar8.setProgress(100);
				holder.bar9.setProgress((medeffect1 - 60) * 5);
				holder.bar10.setProgress(0);
			} else if (medeffect1 > 80 && medeffect1 <= 100) {
				holder.bar6.setProgress(100);
				holder.bar7.setProgress(100);
				holder.bar8.setProgress(100);
				holder.bar9.setProgress(100);
				holder.bar10.setProgress((medeffect1 - 80) * 5);
			}
		} else {
			// Without an effect value a fixed 98% is shown; four full bars cover 80 points and
			// bar10 gets (98 - 80) * 5 = 90.
			holder.tv_effect_manyi.setText("98%");
			holder.bar6.setProgress(100);
			holder.bar7.setProgress(100);
			holder.bar8.setProgress(100);
			holder.bar9.setProgress(100);
			holder.bar10.setProgress(90);
		}
		if (clinicDoctorListBean.getHosname() != null) {
			holder.tv_doctor_hospital.setText(clinicDoctorListBean.getHosname());// 医院名称
		} else {
			holder.tv_doctor_hospital.setText("");// 医院名称
		}
		// 处理服务类型
		if (clinicDoctorListBean.getDoctorServiceLists() != null && clinicDoctorListBean.getDoctorServiceLists().size() > 0) {
			holder.horizontiallistView.setVisibility(View.VISIBLE);
			MingXingAdapter adapter = new MingXingAdapter(context);
			adapter.setList(clinicDoctorListBean.getDoctorServiceLists());
			holder.horizontiallistView.setAdapter(adapter);
		} else {
			holder.horizontiallistView.setVisibility(View.GONE);
		}
		// The listener is set again on every bind so its closure captures this row's doctor rather
		// than one from a recycled row. The service type is chosen by its index in the list, so
		// behaviour depends on the order in which the services arrive, and canUse is compared
		// against the string "true".
		holder.horizontiallistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> listView, View itemView, int itemPosition, long id) {
				DoctorServiceListsBean lsitbean = (DoctorServiceListsBean) listView.getAdapter().getItem(itemPosition);
				if (itemPosition == 0) {
					if ("true".equals(lsitbean.getCanUse())) {
						// No stored user info means not logged in, so the login screen opens
						// instead of the status check.
						if (SoftApplication.softApplication.getUserInfo() == null) {
							Intent intent = new Intent(context, LoginActivity2.class);
							context.startActivity(intent);
						} else {
							// 使用当前点击行的医生账号
							doctorAccountid = clinicDoctorListBean.getAccountid();
							// The status check runs only when the clicked doctor has an account
							// id; otherwise the tap does nothing.
							if (doctorAccountid != null) {
								getDoctorStatus(clinicDoctorListBean);
							}
						}
					} else {
						ToastUtil.showToast(context, "暂未开通");
					}
				} else if (itemPosition == 1) {
					if ("true".equals(lsitbean.getCanUse())) {
						// The work home screen receives the doctor's id, user type, mobile number
						// and clinic id as extras under these keys.
						Intent intent = new Intent(context, DoctorWorkHomeActivity.class);
						intent.putExtra("doctorid",clinicDoctorListBean.getDoctorid());
						intent.putExtra("usertype",clinicDoctorListBean.getUsertype());
						intent.putExtra("doctorphone",clinicDoctorListBean.getMobile());
						intent.putExtra("clinicid",clinicDoctorListBean.getClinicid());
						context.startActivity(intent);
					} else {
						ToastUtil.showToast(context, "暂未开通");
					}

				} else if (itemPosition == 2) {
					if ("true".equals(lsitbean.getCanUse())) {

					} else {
						ToastUtil.showToast(context, "暂未开通");
					}
				} else if (itemPosition == 3) {

					// The fourth service shows the not-yet-available toast without looking at
					// canUse.
					ToastUtil.showToast(context, "暂未开通");

				}
			}
		});
		// Like the service listener, this is rebound per bind so the header opens the work room
		// for the doctor currently shown, passing only the doctor id.
		holder.rl_top.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DoctorWorkRoomActivity.class);
				intent.putExtra("doctorid", clinicDoctorListBean.getDoctorid());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Sends a status request for doctorAccountid with order type "1005". A response code of "0"
	 * opens the order form with the doctor id, account id, name and the same order type; any other
	 * code shows the server's message in a dialog; a null result or a network error shows a
	 * server-error toast. Both callbacks dismiss the progress dialog first.
	 */
	private void getDoctorStatus(final StarDoctorListBean bean) {

		// Built before the request so the completion callback can fill in and show it.
		final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		Request request = RequestMaker.getInstance().getDoctorStatus(doctorAccountid, "1005");
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String msg) {
				ProgressUtil.dismissProgressDialog();
				if (result != null) {
					if (result.code.equals("0")) {
						Intent intent = new Intent(context, PhoneOrderWriteActicity.class);
						intent.putExtra("doctorid",bean.getDoctorid());
						intent.putExtra("doctorAccountid", doctorAccountid);
						intent.putExtra("doctorName", bean.getName());
						intent.putExtra("ordertype", "1005");
						context.startActivity(intent);

					} else {
						dialog.setTitle("温馨提示");
						dialog.setMessage(result.msg);
						dialog.show();
					}
				} else {
					ToastUtil.showToast(context, "服务器异常");
				}
			}

			@Override
			public void onError() {
				ProgressUtil.dismissProgressDialog();
				ToastUtil.showToast(context, "服务器异常");
			}
		});
	}

	/**
	 * Sends the request through the application object only when a network device is available;
	 * otherwise it shows a toast and the listener is never called. Exceptions thrown while
	 * checking or sending are printed and not rethrown, and in that case neither callback runs.
	 */
	public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener listener) {
		try {
			if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
				SoftApplication.softApplication.requestNetWork(request, listener);

			} else {
				ToastUtil.showToast(context, R.string.network_is_not_available);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caches the views looked up once per inflated row so recycled rows skip findViewById.
	 */
	class ViewHolder {
		private ImageView iv_picture;
		private TextView tv_doctor_name_show;
		private TextView tv_prof;
		private TextView tv_doctor_type;
		private TextView tv_doctor_year;
		private TextView tv_deptname;
		private TextView tv_xingj_t;
		private TextView tv_doctor_room;
		private TextView tv_xingji;
		private TextView tv_doctor_hospital;
		private VerticalProgressBar bar1, bar2, bar3, bar4, bar5, bar6, bar7, bar8, bar9, bar10;
		private TextView tv_taidu_manyi, tv_effect_manyi;
		private TextView tv_doctor_beGoodAt;
		private HorizontialListView horizontiallistView;
		private RelativeLayout rl_top;
		private TextView tv_service_price1;
	}

}
