package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

import java.util.List;

/**
 * Response listing schedule entries as plain date strings.
 */
public class ScheduleByClinicResponse extends BaseResponse {

	private static final long serialVersionUID = 6482909914235548759L;
	public List<String> datalist;


    // entries look like "yyyy-MM-dd HH:mm"; returns the day of month, or 0 if it can't be read
    public int getday(int i){
        // Any failure, such as null datalist, a bad index, a missing part or a non-numeric day,
        // gives 0.
        try {
            String datastring=datalist.get(i);
            // Example: "2016-05-09 08:30" becomes "2016-05-09", then the third part "09" parses to
            // 9.
            String[] temp=datastring.split(" ");
            String big=temp[0];
            String[] temp2=big.split("-");
            String day=temp2[2];
            return Integer.parseInt(day);
        }catch (Exception e){
            return 0;
        }
    }


}
