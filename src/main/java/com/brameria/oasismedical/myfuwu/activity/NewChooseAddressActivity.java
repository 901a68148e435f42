/*
 * Lets the user search places by keyword within one city and returns the chosen place to the
 * caller. The city comes from the "cityStr" extra or, when empty, the saved global city. Every
 * text change hands the keyword to LocationUtil, which fills lv_address. Tapping an item packs its
 * name, address, city, saved city code and coordinates into the result, sets result code 1001 and
 * closes the screen.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.util.LocationUtil;

/**
 * 选择服务地址：在当前城市里按关键字搜索地点，选中后以 resultCode 1001 返回
 * mapaddress、name、cityStr、citycode 和经纬度。
 */
public class NewChooseAddressActivity extends BaseActivity {

	/**
	 * Callers compare resultCode with this value, not RESULT_OK, to accept an address.
	 */
	public static final int RESULT_ADDRESS = 1001;

	private EditText et_keyword;
	private TextView tv_city;
	private ListView lv_address;
	private LocationUtil locationUtil;
	private String cityStr;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_new_choose_address);
	}

	@Override
	public void dealLogicBeforeInitView() {
		cityStr = getIntent().getStringExtra("cityStr");
		if (StringUtil.isNullOrEmpty(cityStr)) {
			cityStr = SharedPrefHelper.getInstance().getGlobalCity();
		}
		locationUtil = new LocationUtil(this);
	}

	@Override
	public void initView() {
		setTitle("选择地址");
		tv_city = (TextView) findViewById(R.id.tv_city);
		et_keyword = (EditText) findViewById(R.id.et_keyword);
		lv_address = (ListView) findViewById(R.id.lv_address);
		tv_city.setText(cityStr);
		et_keyword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Searches on every text change, deletions included, scoped to the current city.
				locationUtil.getBaiduPoiSearch(s, cityStr, lv_address, NewChooseAddressActivity.this,
						getResources().getDrawable(R.drawable.common_line));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PoiInfo poiInfo = (PoiInfo) parent.getAdapter().getItem(position);
				Intent data = new Intent();
				data.putExtra("name", poiInfo.name);
				data.putExtra("mapaddress", poiInfo.address);
				data.putExtra("cityStr", cityStr);
				// The city code comes from saved preferences, not from the chosen place.
				data.putExtra("citycode", SharedPrefHelper.getInstance().getSelectCityCode());
				// Coordinates are sent as strings and left out when the place has no location, so
				// a caller can read null latitude and longitude.
				if (poiInfo.location != null) {
					data.putExtra("latitude", String.valueOf(poiInfo.location.latitude));
					data.putExtra("longitude", String.valueOf(poiInfo.location.longitude));
				}
				setResult(RESULT_ADDRESS, data);
				finish();
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
