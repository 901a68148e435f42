/*
 * A bare Activity that only shows the activity_bingyouhuisetting layout and has no logic of its
 * own.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brameria.oasismedical.R;

public class BingYouHuiSettingActivity extends Activity { 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bingyouhuisetting);
	}
}
