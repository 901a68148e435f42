/*
 * Builds a grid of six Sunday-first weeks, 42 day cells, for the month containing dateInfo,
 * working from DoctorCalendarListBean entries. Each cell can be marked as today, can become
 * selectable with a red or green flag when the head entry's setdate falls on it, and can be marked
 * selected from a year-month-day string. A trailing all-blank week is dropped, leaving 35 or 42
 * cells.
 */
package com.brameria.oasismedical.myfuwu.bean;

import android.util.Log;

import com.brameria.oasismedical.myfuwubean.DoctorCalendarListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarForWorkHome implements Serializable {

    private static final long serialVersionUID = -3781342721911123964L;
    private static final long serialVersionUID1 = 7554724793675742102L;
    public class CalendarDayVo implements Serializable {

        public int day;

        public String dayNumber;

        public String other;

        public boolean isToday = false;

        public boolean isSelect = false;
        
        /**
         * backgroundFlag is not set by the constructor and stays false.
         */
        public boolean backgroundFlag = false;

        public boolean isCanSelect = false; 


        public boolean bookedflag=false;//是否显示红点

        public boolean bookedflag2=false;//是否显示绿点

        /**
         * detailid is not set by the constructor here and stays empty.
         */
        public String detailid="";//id

    }

    /**
     * index runs from 0 for Sunday to 6 for Saturday and equals the number of blank cells before
     * day 1.
     */
    public int index; // 第一个元素是星期几

    public int year;

    public int mouth;

    public List<CalendarDayVo> day;

    public CalendarForWorkHome(Date dateInfo,List<DoctorCalendarListBean> canselectDate,String canSelectdate2) {
    	int canz,canx,cany;
    	// A null or malformed canSelectdate2 leaves all three parts 0, which later rules out any
    	// selected mark.
    	try {
    		if(canSelectdate2!=null){
    			canz=Integer.parseInt(canSelectdate2.split("-")[0]);
    			canx=Integer.parseInt(canSelectdate2.split("-")[1]);
    			cany=Integer.parseInt(canSelectdate2.split("-")[2]);
    		}else{
    			canz=0;
    			canx=0;
    			cany=0;
    		}
		} catch (Exception e) {
			canz=0;
			canx=0;
			cany=0;
			Log.e("CalendarDateVo", "select Date is Not yyyy-mm-dd");
		}
        // 1.当前页面的某一天
        Calendar rili = Calendar.getInstance();
        rili.setTime(dateInfo);
        // Moving to day 1 makes DAY_OF_WEEK describe the first of the month, which fixes the count
        // of leading blanks.
        rili.set(Calendar.DATE, 1);// Calendar.DATE从1开始
        this.year = rili.get(Calendar.YEAR);
        this.mouth = rili.get(Calendar.MONTH) + 1;
        this.index = rili.get(Calendar.DAY_OF_WEEK) - 1;// 星期天为头
        // 2.当前月最几天
        int count = 31;
        switch (mouth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                count = 31;
                break;
            case 2:
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    count = 29;
                } else {
                    count = 28;
                }
                break;
            default:
                count = 30;
                break;
        }
        // 3.当前系统时间
        Calendar tody = Calendar.getInstance();
        tody.setTime(new Date());
        // 4.设置其月、日
        day = new ArrayList<CalendarForWorkHome.CalendarDayVo>();
        for (int i = 1; i <= 42; i++) {
            CalendarDayVo data = new CalendarDayVo();
            // Cell i holds day i - index: with index 5, day 1 is cell 6 and day 20 is cell 25;
            // other cells get day 0 and an empty dayNumber.
            if ((i > index) && (i - index <= count)) {
                if (tody.get(Calendar.DATE) + index == i
                        && tody.get(Calendar.MONTH) + 1 == mouth
                        && tody.get(Calendar.YEAR) == year) {
                    data.isToday = true;
                }
                // Entries are matched in order and removed on match, which mutates the caller's
                // list. Only a matching head entry sets the flags of a cell.
                if (canselectDate!=null&&canselectDate.size()!=0) {
                   // Only the day part of setdate is compared, so entries must be for this month
                   // and in ascending day order; a blank or malformed setdate throws here, outside
                   // the try block.
                   if(Integer.parseInt(canselectDate.get(0).setdate.split(" ")[0].split("-")[2])+index==i){
                	   data.isCanSelect=true;
                    // bookedflag is an int: 1 sets the red flag, 0 the green one, any other value
                    // neither, while isCanSelect is set either way.
                    if(canselectDate.get(0).bookedflag==1){
                        data.bookedflag=true;//红点标记
                    }
                    if(canselectDate.get(0).bookedflag==0){
                        data.bookedflag2=true;//绿点标记
                    }
                   canselectDate.remove(0);//找到后删除
                   }
                   
                   }
                int logik=canz*canx*cany;
                if(logik==0&&data.isCanSelect){
                	data.isSelect=false;
                }else if(logik!=0&&index+cany==i&&canz==this.year&&canx==this.mouth&&data.isCanSelect){
                	data.isSelect=true;
                }
                data.day = i - index;
                data.dayNumber = (i - index) + "";
            } else {
                data.day = 0;
                data.dayNumber = "";
            }
            day.add(data);
        }
        // 最后一行全空时去掉
        if(42-count-index>=7){
        	for(int i=1;i<8;i++){
        		day.remove(42-i);
        	}
        }
    }
}
