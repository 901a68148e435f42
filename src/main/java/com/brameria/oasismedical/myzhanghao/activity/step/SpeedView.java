/*
 * Compound view that inflates R.layout.speedview into itself and keeps its three TextViews. Each
 * setter stores the string and writes it to its TextView, and each getter returns the last stored
 * string. Every constructor runs the lookup, so the setters work as soon as the view is built.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;

/**
 * Three text rows for speed, distance and calories, inflated from R.layout.speedview. Every
 * constructor inflates the layout.
 */
public class SpeedView extends RelativeLayout{

	
	public SpeedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ct = context;
		initView();
	}
	
	private Context ct;
	
	private TextView pedometer_speed,pedometer_distance,pedometer_cal;
	private String speed;
	private String distance;
	private String cal;
	
	public SpeedView(Context context) {
		super(context);
		ct = context;
		initView();
	}
	
	public SpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ct = context;
		initView();
	}

	
	private void initView() {
		// Passing this as root attaches the layout under this RelativeLayout, so the lookups below
		// find its children.
		View v = View.inflate(ct, R.layout.speedview, this);
		pedometer_speed = (TextView) v.findViewById(R.id.pedometer_speed);
		pedometer_distance = (TextView) v.findViewById(R.id.pedometer_distance);
		pedometer_cal = (TextView) v.findViewById(R.id.pedometer_cal);
	}

	public void setSpeed(String speed){
		this.speed = speed;
		pedometer_speed.setText(speed);
	}

	public void setDistance(String distance){
		this.distance = distance;
		pedometer_distance.setText(distance);
	}
	
	public void setCal(String cal){
		this.cal = cal;
		pedometer_cal.setText(cal);
	}

	public String getSpeed() {
		return speed;
	}
	
	public String getDistance() {
		return distance;
	}
	
	public String getCal() {
		return cal;
	}

}
