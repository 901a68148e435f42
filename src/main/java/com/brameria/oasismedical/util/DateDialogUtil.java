/*
 * Builds modal wheel-picker dialogs on a BaseActivity. Three variants pick a year, month and day
 * and write a zero-padded year-month-day string into a TextView. Two others let the caller pick
 * one or two entries from its own string arrays and report them through a callback. The
 * constructor fills the year and month label arrays once, and every date dialog of the instance
 * shares them. In the date dialogs, the year wheel's listener narrows or restores the month list,
 * and the month wheel's listener rebuilds the day list from getDaysByYearMonth.
 */
package com.brameria.oasismedical.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DensityUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.widget.mywheel.ArrayWheelAdapter;
import com.brameria.oasismedical.widget.mywheel.DateWheelView;
import com.brameria.oasismedical.widget.mywheel.OnDateWheelChangedListener;
import com.brameria.oasismedical.widget.mywheel.OnVIPWheelChangedListener;
import com.brameria.oasismedical.widget.mywheel.VIPWheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateDialogUtil {
	/**
	 * The last entry chosen on the single-list wheel. Only that wheel's change listener in
	 * showSingleDataDailog writes it, and only its confirm button reads it. Because it is an
	 * instance field, it keeps its value across dialogs shown from the same instance.
	 */
	protected String singleDate;
	Date date = new Date();
	DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Today's date as yyyy-MM-dd, captured once when the instance is created; the two indexes
	 * below are cut from fixed character positions of this string.
	 */
	String time = format.format(date);
	/**
	 * Zero-based month and day of that date, used to preselect the wheels in showDateWithNoTime.
	 * For text ending in -03-09, substring(5, 7) is 03 and substring(8) is 09, giving indexes 2
	 * and 8.
	 */
	int monthIndex = Integer.parseInt(time.substring(5, 7)) - 1;
	int dayIndex = Integer.parseInt(time.substring(8)) - 1;
    /**
     * Year labels, newest first: index 0 is currentYear and index 99 is currentYear minus 99, so a
     * year wheel index maps back to a year by subtraction.
     */
    String[] yearDataStrings = new String[100];
    /**
     * Month labels for months 1 to 12, where index i holds month i+1; this matches Calendar's
     * zero-based MONTH field.
     */
    String[] monthDataStrings =	new String[12];
    /**
     * Set by getYearData. Each date dialog's confirm button computes the chosen year as
     * currentYear minus the year wheel index.
     */
    public int currentYear;
	/**
	 * Fills both label arrays before any dialog is shown; currentYear is only valid after
	 * getYearData has run.
	 */
	public DateDialogUtil() {
		getYearData();
		getMonthData();
	}
	/**
	 * 底部弹出的日期选择（年、月、日）
	 **/
	public void initAddressPopuptWindowCommunicate(
			View parent, final BaseActivity context,final TextView tv_birthday) {
		// Full-width dialog anchored to the bottom of the screen, using the bottom dialog
		// animation style.
		final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
		dialog.setContentView(R.layout.layout_wheel_address);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DensityUtil.getWidth(context); // 单位为像素
		window.setAttributes(wl);
		window.setWindowAnimations(R.style.bottomdialogstyle);
		// 选中的完成按钮
		TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_finished_address);
		final VIPWheelView wheel_one = (VIPWheelView) dialog.findViewById(R.id.wheel_address_one);
		final VIPWheelView wheel_two = (VIPWheelView) dialog.findViewById(R.id.wheel_address_two);
		final VIPWheelView wheel_three = (VIPWheelView) dialog.findViewById(R.id.wheel_address_three);
		LayoutParams params_three = wheel_three.getLayoutParams();
		// Each of the three wheels takes a third of the screen width and wraps its height; all
		// three show at most five rows.
		params_three.width = context.getScreenWidth() / 3;
		params_three.height = LayoutParams.WRAP_CONTENT;
		wheel_three.setLayoutParams(params_three);

		wheel_three.setVisibleItems(5);//设置最多显示5个

		LayoutParams params_one = wheel_one.getLayoutParams();
		params_one.width = context.getScreenWidth() / 3;
		params_one.height = LayoutParams.WRAP_CONTENT;
		wheel_one.setLayoutParams(params_one);

		wheel_one.setVisibleItems(5);//设置最多显示5个

		LayoutParams params_two = wheel_two.getLayoutParams();
		params_two.width = context.getScreenWidth() / 3;
		params_two.height = LayoutParams.WRAP_CONTENT;
		wheel_two.setLayoutParams(params_two);
		
		wheel_two.setVisibleItems(5);//设置最多显示5个
		
		
		tv_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int oneIndex = wheel_one.getCurrentItem();//获取年份的索引item
				int twoIndex = wheel_two.getCurrentItem();//获取月份的索引item
				int threeIndex = wheel_three.getCurrentItem();//获取日期的索引item
				// Pads month and day to two digits by branching on whether each is below 10.
				// Example: year index 2, month index 3 and day index 11 give
				// (currentYear-2)-04-12. The subtraction runs before the string concatenation
				// because the two operators associate left to right.
				if((twoIndex+1)<10&&(threeIndex+1)<10){
					tv_birthday.setText(currentYear-oneIndex+"-0"+(twoIndex+1)+"-0"+(threeIndex+1));
				}
                else if((twoIndex+1)<10&&(threeIndex+1)>=10){
                	tv_birthday.setText(currentYear-oneIndex+"-0"+(twoIndex+1)+"-"+(threeIndex+1));
                }
                else if((twoIndex+1)>=10&&(threeIndex+1)<10){
                	tv_birthday.setText(currentYear-oneIndex+"-"+(twoIndex+1)+"-0"+(threeIndex+1));
                }
				else{
					tv_birthday.setText((currentYear-oneIndex)+"-"+(twoIndex+1)+"-"+(threeIndex+1));
				}
				tv_birthday.setTextColor(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
				dialog.dismiss();
			}
		});

		wheel_one.addChangingListener(new OnVIPWheelChangedListener() {
			
			@Override
			public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
				 // Picking the current year (index 0) cuts the month list to January through the
				 // current month and resets it to January. Calendar.MONTH is zero-based, so in the
				 // fourth month of the year the list holds 4 items.
				 if (wheel_one.getCurrentItem() == 0) {
                     //当前年
                     int monthIndex = Calendar.getInstance().get(Calendar.MONTH);
                     String[] items = new String[monthIndex + 1];
                     for (int i = 0; i <= monthIndex; i++) {
                         items[i] = (i + 1) + " \u6708";
                     }
                     wheel_two.setAdapter(new ArrayWheelAdapter<String>(items));
                     wheel_two.setCurrentItem(0);
                    }else{
                    	// For an earlier year, the full twelve-month list comes back and the
                    	// current month index is kept. That index is always valid, because the
                    	// shortened list never has more than 12 entries.
                    	int nowmonth = wheel_two.getCurrentItem();
                        wheel_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
                        wheel_two.setCurrentItem(nowmonth);
                    }
			}
		});
		
		wheel_two.addChangingListener(new OnVIPWheelChangedListener() {
			
			@Override
			public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
				int oneIndex = wheel_one.getCurrentItem();//获取年份的索引item
				int twoIndex = wheel_two.getCurrentItem();//获取月份的索引item
				// Labels are read from the full arrays even when the month wheel shows the
				// shortened list. This works because both lists put month i+1 at index i.
				String year = yearDataStrings[oneIndex];
				String month = monthDataStrings[twoIndex];
				try {
					// Strips the label suffix and parses the number; month 2 of a leap year gives
					// 29 days. A parse failure is caught below, before setAdapter runs, so the day
					// wheel keeps its old list.
					int day = getDaysByYearMonth(Integer.parseInt(year.replace(" 年", "")), 
							Integer.parseInt(month.replace(" 月", "")));
					String[] rdays = new String[day];
					for (int i = 0; i < day; i++) {
		                rdays[i] = (i + 1) + " 日";
		            }
					wheel_three.setAdapter(new ArrayWheelAdapter<String>(rdays));
					wheel_three.setCurrentItem(0);
					
					int nowMonth = Calendar.getInstance().get(Calendar.MONTH);
					// Both indexes are zero-based, so this matches only the current month of the
					// current year. There the day list is cut to 1 through today and replaces the
					// full month built just above.
					if(oneIndex==0 && twoIndex==nowMonth){//当前年份
						//当前月份
						int nowDay = Calendar.getInstance().get(Calendar.DATE);
						String[] str = new String[nowDay];
						for(int i=0;i<nowDay;i++){
							str[i]=(i+1)+" 日";
						}
						wheel_three.setAdapter(new ArrayWheelAdapter<String>(str));
						wheel_three.setCurrentItem(0);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// init data
		wheel_one.setAdapter(new ArrayWheelAdapter<String>(yearDataStrings,context.getScreenWidth()/4));
		// The year adapter gets a quarter of the screen width as an extra argument, and year index
		// 0, the current year, is selected first.
		wheel_one.setCurrentItem(0);
		wheel_one.setVisibleItems(5);//设置最多显示5个
		
		// The month wheel starts with all twelve months, even though the current year is selected.
		wheel_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
		
		try {
			// The starting day list is built for January of the current year, so it holds 31
			// entries until the month wheel's listener rebuilds it.
			int maxDayCount = getDaysByYearMonth(currentYear, 1);
			String[] rdays = new String[maxDayCount];
			for (int i = 0; i < maxDayCount; i++) {
	            rdays[i] = (i + 1) + " 日";
	        }
			wheel_three.setAdapter(new ArrayWheelAdapter<String>(rdays));
			wheel_three.setCurrentItem(0);
            wheel_one.setCurrentItem(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		dialog.show();
	}
	

	/**
	 * 底部弹出的日期选择（年、月、日）带橙色样式
	 * 
	 **/
	public void initAddressPopuptWindowCommunicateWithOrangeStyle(
			View parent, final BaseActivity context,final TextView tv_birthday) {
		// Same year-month-day picker as initAddressPopuptWindowCommunicate, built on the orange
		// layout with DateWheelView wheels and their listener type. The label, padding and
		// day-count rules are identical.
		final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
		dialog.setContentView(R.layout.layout_wheel_address_orange);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DensityUtil.getWidth(context); // 单位为像素
		window.setAttributes(wl);
		window.setWindowAnimations(R.style.bottomdialogstyle);
		// 选中的完成按钮
		TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_finished_address);
		final DateWheelView wheel_one = (DateWheelView) dialog.findViewById(R.id.wheel_address_one);
		final DateWheelView wheel_two = (DateWheelView) dialog.findViewById(R.id.wheel_address_two);
		final DateWheelView wheel_three = (DateWheelView) dialog.findViewById(R.id.wheel_address_three);
		LayoutParams params_three = wheel_three.getLayoutParams();
		params_three.width = context.getScreenWidth() / 3;
		params_three.height = LayoutParams.WRAP_CONTENT;
		wheel_three.setLayoutParams(params_three);

		wheel_three.setVisibleItems(5);//设置最多显示5个

		LayoutParams params_one = wheel_one.getLayoutParams();
		params_one.width = context.getScreenWidth() / 3;
		params_one.height = LayoutParams.WRAP_CONTENT;
		wheel_one.setLayoutParams(params_one);

		wheel_one.setVisibleItems(5);//设置最多显示5个

		LayoutParams params_two = wheel_two.getLayoutParams();
		params_two.width = context.getScreenWidth() / 3;
		params_two.height = LayoutParams.WRAP_CONTENT;
		wheel_two.setLayoutParams(params_two);
		
		wheel_two.setVisibleItems(5);//设置最多显示5个
		
		
		tv_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int oneIndex = wheel_one.getCurrentItem();//获取年份的索引item
				int twoIndex = wheel_two.getCurrentItem();//获取月份的索引item
				int threeIndex = wheel_three.getCurrentItem();//获取日期的索引item
				// Same zero-padding branches as the first picker; for example, month index 8 and
				// day index 0 give -09-01 after the year.
				if((twoIndex+1)<10&&(threeIndex+1)<10){
					tv_birthday.setText(currentYear-oneIndex+"-0"+(twoIndex+1)+"-0"+(threeIndex+1));
				}
                else if((twoIndex+1)<10&&(threeIndex+1)>=10){
                	tv_birthday.setText(currentYear-oneIndex+"-0"+(twoIndex+1)+"-"+(threeIndex+1));
                }
                else if((twoIndex+1)>=10&&(threeIndex+1)<10){
                	tv_birthday.setText(currentYear-oneIndex+"-"+(twoIndex+1)+"-0"+(threeIndex+1));
                }
				else{
					tv_birthday.setText((currentYear-oneIndex)+"-"+(twoIndex+1)+"-"+(threeIndex+1));
				}
				// Like the first picker, this sets the target's text colour before closing.
				tv_birthday.setTextColor(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
				dialog.dismiss();
			}
		});

		wheel_one.addChangingListener(new OnDateWheelChangedListener() {
			
			@Override
			public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
				 // Index 0 is the current year, so the month list shrinks to the months elapsed so
				 // far and resets to January.
				 if (wheel_one.getCurrentItem() == 0) {
                     //当前年
                     int monthIndex = Calendar.getInstance().get(Calendar.MONTH);
                     String[] items = new String[monthIndex + 1];
                     for (int i = 0; i <= monthIndex; i++) {
                         items[i] = (i + 1) + " \u6708";
                     }
                     wheel_two.setAdapter(new ArrayWheelAdapter<String>(items));
                     wheel_two.setCurrentItem(0);
                    }else{
                    	int nowmonth = wheel_two.getCurrentItem();
                        wheel_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
                        wheel_two.setCurrentItem(nowmonth);
                    }
			}
		});
		
		wheel_two.addChangingListener(new OnDateWheelChangedListener() {
			
			@Override
			public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
				int oneIndex = wheel_one.getCurrentItem();//获取年份的索引item
				int twoIndex = wheel_two.getCurrentItem();//获取月份的索引item
				// These indexes are read from the full label arrays; the shortened current-year
				// month list lines up with them index for index.
				String year = yearDataStrings[oneIndex];
				String month = monthDataStrings[twoIndex];
				try {
					int day = getDaysByYearMonth(Integer.parseInt(year.replace(" 年", "")), 
							Integer.parseInt(month.replace(" 月", "")));
					String[] rdays = new String[day];
					for (int i = 0; i < day; i++) {
		                rdays[i] = (i + 1) + " 日";
		            }
					wheel_three.setAdapter(new ArrayWheelAdapter<String>(rdays));
					wheel_three.setCurrentItem(0);
					
					int nowMonth = Calendar.getInstance().get(Calendar.MONTH);
					// Caps the day list at today only when the current year and the current month
					// are both selected.
					if(oneIndex==0 && twoIndex==nowMonth){//当前年份
						//当前月份
						int nowDay = Calendar.getInstance().get(Calendar.DATE);
						String[] str = new String[nowDay];
						for(int i=0;i<nowDay;i++){
							str[i]=(i+1)+" 日";
						}
						wheel_three.setAdapter(new ArrayWheelAdapter<String>(str));
						wheel_three.setCurrentItem(0);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// init data
		wheel_one.setAdapter(new ArrayWheelAdapter<String>(yearDataStrings,context.getScreenWidth()/4));
		wheel_one.setCurrentItem(0);
		wheel_one.setVisibleItems(5);//设置最多显示5个
		
		wheel_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
		
		try {
			// Starts from January of the current year, so the day wheel initially has 31 entries.
			int maxDayCount = getDaysByYearMonth(currentYear, 1);

			String[] rdays = new String[maxDayCount];
			for (int i = 0; i < maxDayCount; i++) {
	            rdays[i] = (i + 1) + " 日";
	        }
			wheel_three.setAdapter(new ArrayWheelAdapter<String>(rdays));
			wheel_three.setCurrentItem(0);
            wheel_one.setCurrentItem(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		dialog.show();
	}
	/**
	 * 显示日期（年、月、日）
	 * 
	 * */
	public void showDateWithNoTime(View parent,final BaseActivity context,final TextView tv_birthday,String dialogtitle) {
		// Centered variant with a title and a close icon. Unlike the two bottom pickers, it leaves
		// the target's text colour unchanged and preselects the current month and day.
		final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
		dialog.setContentView(R.layout.layout_wheel_dialog_three_data);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DensityUtil.getWidth(context); // 单位为像素
		window.setAttributes(wl);
		// 选中的完成按钮
		ImageView tv_sure = (ImageView) dialog.findViewById(R.id.tv_submit);
		ImageView iv_dismiss = (ImageView) dialog.findViewById(R.id.iv_dismiss);
		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
		tv_title.setText(dialogtitle);
		final DateWheelView wheel_one = (DateWheelView) dialog.findViewById(R.id.wheel_address_one);
		final DateWheelView wheel_two = (DateWheelView) dialog.findViewById(R.id.wheel_address_two);
		final DateWheelView wheel_three = (DateWheelView) dialog.findViewById(R.id.wheel_address_three);
		LayoutParams params_three = wheel_three.getLayoutParams();

		params_three.width = context.getScreenWidth() / 3;
		params_three.height = LayoutParams.WRAP_CONTENT;
		wheel_three.setLayoutParams(params_three);

		wheel_three.setVisibleItems(5);//设置最多显示5个

		LayoutParams params_one = wheel_one.getLayoutParams();
		params_one.width = context.getScreenWidth() / 3;
		params_one.height = LayoutParams.WRAP_CONTENT;
		wheel_one.setLayoutParams(params_one);

		wheel_one.setVisibleItems(5);//设置最多显示5个

		LayoutParams params_two = wheel_two.getLayoutParams();
		params_two.width = context.getScreenWidth() / 3;
		params_two.height = LayoutParams.WRAP_CONTENT;
		wheel_two.setLayoutParams(params_two);

		wheel_two.setVisibleItems(5);//设置最多显示5个
		
		
		// The close icon dismisses the dialog without writing anything to the target.
		iv_dismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		tv_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int oneIndex = wheel_one.getCurrentItem();//获取年份的索引item
				int twoIndex = wheel_two.getCurrentItem();//获取月份的索引item
				int threeIndex = wheel_three.getCurrentItem();//获取日期的索引item
				// Builds the same zero-padded year-month-day text as the other pickers, with the
				// year computed as currentYear minus the year index.
				if((twoIndex+1)<10&&(threeIndex+1)<10){
					tv_birthday.setText(currentYear-oneIndex+"-0"+(twoIndex+1)+"-0"+(threeIndex+1));
				}
                else if((twoIndex+1)<10&&(threeIndex+1)>=10){
                	tv_birthday.setText(currentYear-oneIndex+"-0"+(twoIndex+1)+"-"+(threeIndex+1));
                }
                else if((twoIndex+1)>=10&&(threeIndex+1)<10){
                	tv_birthday.setText(currentYear-oneIndex+"-"+(twoIndex+1)+"-0"+(threeIndex+1));
                }
				else{
					tv_birthday.setText((currentYear-oneIndex)+"-"+(twoIndex+1)+"-"+(threeIndex+1));
				}
				dialog.dismiss();
			}
		});

		wheel_one.addChangingListener(new OnDateWheelChangedListener() {
			@Override
			public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
				 if (wheel_one.getCurrentItem() == 0) {
                     //当前年
                     int monthIndex = Calendar.getInstance().get(Calendar.MONTH);
                     String[] items = new String[monthIndex + 1];
                     for (int i = 0; i <= monthIndex; i++) {
                         items[i] = (i + 1) + " \u6708";
                     }
                     wheel_two.setAdapter(new ArrayWheelAdapter<String>(items));
                     wheel_two.setCurrentItem(0);
                    }else{
                    	int nowmonth = wheel_two.getCurrentItem();
                        wheel_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
                        wheel_two.setCurrentItem(nowmonth);
                    }
			}
		});
		
		wheel_two.addChangingListener(new OnDateWheelChangedListener() {
			@Override
			public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
				int oneIndex = wheel_one.getCurrentItem();//获取年份的索引item
				int twoIndex = wheel_two.getCurrentItem();//获取月份的索引item
				String year = yearDataStrings[oneIndex];
				String month = monthDataStrings[twoIndex];
				try {
					int day = getDaysByYearMonth(Integer.parseInt(year.replace(" 年", "")), 
							Integer.parseInt(month.replace(" 月", "")));
					String[] rdays = new String[day];
					for (int i = 0; i < day; i++) {
		                rdays[i] = (i + 1) + " 日";
		            }
					wheel_three.setAdapter(new ArrayWheelAdapter<String>(rdays));
					wheel_three.setCurrentItem(0);
					
					int nowMonth = Calendar.getInstance().get(Calendar.MONTH);
					// Both values are zero-based, so this branch runs only for the current month
					// of the current year.
					if(oneIndex==0 && twoIndex==nowMonth){//当前年份
						//当前月份
						int nowDay = Calendar.getInstance().get(Calendar.DATE);
						String[] str = new String[nowDay];
						for(int i=0;i<nowDay;i++){
							str[i]=(i+1)+" 日";
						}
						wheel_three.setAdapter(new ArrayWheelAdapter<String>(str));
						wheel_three.setCurrentItem(0);
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// init data
		
		wheel_one.setAdapter(new ArrayWheelAdapter<String>(yearDataStrings,context.getScreenWidth()/4));
		wheel_one.setCurrentItem(0);
		wheel_one.setVisibleItems(5);//设置最多显示5个
		
		wheel_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));
		
		try {
			int maxDayCount = getDaysByYearMonth(currentYear, 1);

			String[] rdays = new String[maxDayCount];
			for (int i = 0; i < maxDayCount; i++) {
	            rdays[i] = (i + 1) + " 日";
	        }
			wheel_three.setAdapter(new ArrayWheelAdapter<String>(rdays));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Preselects the current year plus the month and day captured at construction. The day
		// index lands in the January list built above, which has 31 entries, so any day index up
		// to 30 fits.
		wheel_one.setCurrentItem(0);
		wheel_two.setCurrentItem(monthIndex);
		wheel_three.setCurrentItem(dayIndex);
		dialog.show();
	}
	
public void showTwoDataDailog(View parent,final BaseActivity context,final String[] dataStrOne,
			final String[] dataStrTwo,String dialogtitle,final OnTwoDataSelectListener onTwoDataSelectListener, int oneSelect, int twoSelect) {
		// Centered two-column chooser over the caller's arrays, preselecting oneSelect and
		// twoSelect. Confirm hands the two selected strings to the listener and then closes the
		// dialog.
		final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
		dialog.setContentView(R.layout.layout_wheel_dialog_two_data);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DensityUtil.getWidth(context); // 单位为像素
		window.setAttributes(wl);
		// 选中的完成按钮
		ImageView tv_sure = (ImageView) dialog.findViewById(R.id.tv_submit);
		ImageView iv_dismiss = (ImageView) dialog.findViewById(R.id.iv_dismiss);
		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
		tv_title.setText(dialogtitle);
		final DateWheelView wheel_one = (DateWheelView) dialog.findViewById(R.id.wheel_address_one);
		final DateWheelView wheel_two = (DateWheelView) dialog.findViewById(R.id.wheel_address_two);
		LayoutParams params_one = wheel_one.getLayoutParams();
		params_one.width = context.getScreenWidth() / 3;
		params_one.height = LayoutParams.WRAP_CONTENT;
		wheel_one.setLayoutParams(params_one);

		wheel_one.setVisibleItems(5);//设置最多显示5个

		LayoutParams params_two = wheel_two.getLayoutParams();
		params_two.width = context.getScreenWidth() / 3;
		params_two.height = LayoutParams.WRAP_CONTENT;
		wheel_two.setLayoutParams(params_two);
		wheel_two.setVisibleItems(5);//设置最多显示5个
		
		
		iv_dismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		tv_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel positions index the caller's arrays directly, so each position must
				// stay within the length of its array.
				int oneIndex = wheel_one.getCurrentItem();//获取第一列的索引item
				int twoIndex = wheel_two.getCurrentItem();//获取第二列的索引item
				onTwoDataSelectListener.onSelect(dataStrOne[oneIndex],dataStrTwo[twoIndex]);
				dialog.dismiss();
			}
		});

		// Both change listeners have empty bodies; the selection is read only when confirm is
		// pressed.
		wheel_one.addChangingListener(new OnDateWheelChangedListener() {
			@Override
			public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
			}
		});
		
		wheel_two.addChangingListener(new OnDateWheelChangedListener() {
			@Override
			public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
			}
		});
		
		// init data
		wheel_one.setAdapter(new ArrayWheelAdapter<String>(dataStrOne,context.getScreenWidth()));
		// Both adapters receive the full screen width as their extra argument, and the caller's
		// indexes set the starting rows.
		wheel_one.setCurrentItem(oneSelect);
		wheel_one.setVisibleItems(5);//设置最多显示5个

		wheel_two.setAdapter(new ArrayWheelAdapter<String>(dataStrTwo,context.getScreenWidth()));
		wheel_two.setCurrentItem(twoSelect);
		wheel_two.setVisibleItems(5);//设置最多显示5个
		dialog.show();
	}
	
	public void showSingleDataDailog(View parent,BaseActivity context,final onSingleDataSelectListener selectListener,
			final String[] datas,String dialogtitle,int singleSelect) {
		// Centered one-column chooser. The chosen string is tracked through singleDate as the
		// wheel moves, rather than read from the wheel when confirm is pressed.
		final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
		dialog.setContentView(R.layout.layout_wheel_dialog_single_data);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = DensityUtil.getWidth(context); // 单位为像素
		window.setAttributes(wl);
		// 选中的完成按钮
		ImageView tv_sure = (ImageView) dialog.findViewById(R.id.tv_submit);
		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
		tv_title.setText(dialogtitle);
		ImageView iv_dismiss = (ImageView) dialog.findViewById(R.id.iv_dismiss);
		iv_dismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		final DateWheelView wheel = (DateWheelView) dialog.findViewById(R.id.wheel_one);
		tv_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes on the choice and closes only when StringUtil.isNotNull accepts
				// singleDate. Since only a change event sets singleDate, the dialog otherwise
				// stays open.
				if(StringUtil.isNotNull(singleDate)){
					selectListener.onSelect(singleDate);
					dialog.dismiss();
				}
			}
		});
		wheel.addChangingListener(new OnDateWheelChangedListener() {
			@Override
			public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
				// newValue is used directly as an index into datas.
				singleDate = datas[newValue];
			}
		});
		// init data
		wheel.setAdapter(new ArrayWheelAdapter<String>(datas,context.getScreenWidth()));
		// Preselects the caller's index before the dialog is shown.
		wheel.setCurrentItem(singleSelect);
		wheel.setVisibleItems(5);//设置最多显示5个
		dialog.show();
	}
	
	/**
	 * Reads the year from Calendar and fills all 100 labels counting down. With current year Y,
	 * index 0 is Y and index 99 is Y minus 99.
	 */
	public void getYearData() {
		 currentYear = Calendar.getInstance().get(Calendar.YEAR);
		 for (int i = 0; i < 100; i++) {
			 yearDataStrings[i] = (currentYear - i) + " 年";
	     }
	}



	/**
	 * Fills labels for months 1 through 12 at indexes 0 through 11.
	 */
	public void getMonthData() {
		for (int i = 0; i < 12; i++) {
			 monthDataStrings[i] = (i + 1) + " 月";
	     }
	}



	/**
	 * Returns the number of days in a month given as 1 to 12. It moves a calendar to day 1 of that
	 * month, then rolls DATE back by one, which wraps within the month to its last day without
	 * changing month or year. Setting day 1 first matters because the calendar starts at today,
	 * and a leftover day 31 in a 30-day month would carry into the next month. Example: month 2 of
	 * a leap year rolls from 1 to 29.
	 */
	public int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
}

	/**
	 * Receives the two strings chosen in showTwoDataDailog, first column then second.
	 */
	public interface OnTwoDataSelectListener{
		public void onSelect(String d1,String d2);
	}
	
	/**
	 * Receives the string chosen in showSingleDataDailog.
	 */
	public interface onSingleDataSelectListener{
		public void onSelect(String singleData);
	}
	
}
