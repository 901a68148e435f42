/*
 * Builds and immediately shows a centred dialog with four wheels (month, day, hour, minute) from
 * which a doctor picks an order time no earlier than the reference date plus a lead time in hours.
 * The constructor runs a fixed sequence: layout, then label arrays derived from the reference
 * date, then the first restricted wheel contents, then change listeners, then click handlers,
 * which also show the dialog. Whenever the month, day or hour wheel is back on its first item, the
 * wheels below it are rebuilt to start at the earliest allowed slot; on any other item they show
 * every value. Confirming formats the selection as a yyyy-MM-dd HH:mm:00 string and passes it to
 * the registered callback.
 */
package com.brameria.oasismedical.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.widget.mywheel.ArrayWheelAdapter;
import com.brameria.oasismedical.widget.mywheel.VIPWheelView;

import java.util.Calendar;
import java.util.Date;

import rx.Observable;

/**
 * 医生接单时间选择
 */

public class DoOrderTimeChooseDialog {
    /**
     * Reference time. initDate reads year, month, day, hour and minute from it once, and every
     * later restriction is measured from those fields.
     */
    private Date date;
    private Context context;
    private Dialog dialog;
    private VIPWheelView wheel_day, wheel_hour, wheel_minute, wheel_month;
    /**
     * month is zero-based as Calendar returns it. minute divided by minuteSpace gives the current
     * slot index, which the code expects to lie in 0..5 to match the six minute labels. dayMAx
     * holds the length of the month being shown and is overwritten by the month listener.
     */
    private int minute, year, month, day, minuteSpace = 10, hour, dayMAx;
    /**
     * Lead time in hours added to the current hour to find the earliest selectable hour; a sum of
     * 24 or more pushes the earliest slot into the next day.
     */
    private int hourSpaceOfDoorder;
    /**
     * The *MaxData arrays hold the full label sets built once in initDate. dayOfMonthData,
     * hourOfDay and minuteOfDay are rebuilt as restricted or full slices of them and handed to the
     * wheel adapters.
     */
    private String[] monthData = new String[12], dayMaxData = new String[31], hourMaxData = new String[24], minuteMaxData = new String[6],
            dayOfMonthData = new String[0], hourOfDay = new String[0], minuteOfDay = new String[0];
    private TextView textView_confim, textView_cancel;
    /**
     * Shared write index for every Observable fill below. Observable.from over an array emits
     * synchronously on subscribe, so each fill completes before the index is reset to 0 for the
     * next one.
     */
    private int countFlag = 0;
    /**
     * Callback that receives the formatted time. It must be set through setSendBookDate before the
     * confirm button is tapped, because the click handler calls it directly.
     */
    private onClickBookDate onClickBookDate;
    private String bookdate;
    private BaseActivity baseActivity;


    /**
     * Order matters: initDate must run before initData because the wheel contents derive from the
     * parsed date fields. initClick comes last because it shows the dialog, so the dialog is
     * already visible when the constructor returns. minuteSpace must be non-zero, since it is used
     * as a divisor throughout.
     */
    public DoOrderTimeChooseDialog(Date date, Context context, BaseActivity baseActivity, int minuteSpace, int hourSpaceOfDoorder) {
        this.date = date;
        this.context = context;
        this.baseActivity = baseActivity;
        this.minuteSpace = minuteSpace;
        this.hourSpaceOfDoorder = hourSpaceOfDoorder;
        initView();
        initDate();
        initData();
        initScroll();
        initClick();
    }

    private void initView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dilog_order_time, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(inflate);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog takes four fifths of the screen width, and its height follows the content.
        params.width = baseActivity.getScreenWidth()*4/5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        textView_confim = dialog.findViewById(R.id.dialog_doPhoneTime_save);
        textView_cancel = dialog.findViewById(R.id.dialog_doPhoneTime_delete);
        wheel_month = dialog.findViewById(R.id.dialog_order_time_month);
        wheel_day = dialog.findViewById(R.id.dialog_order_time_day);
        wheel_hour = dialog.findViewById(R.id.dialog_order_time_hour);
        wheel_minute = dialog.findViewById(R.id.dialog_order_time_minute);

        // Each wheel gets a third of the screen width and five visible rows; the same block
        // repeats for the day, hour and minute wheels.
        ViewGroup.LayoutParams monthLayoutParams = wheel_month.getLayoutParams();
        monthLayoutParams.width = baseActivity.getScreenWidth()/3;
        monthLayoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        wheel_month.setLayoutParams(monthLayoutParams);
        wheel_month.setVisibleItems(5);

        ViewGroup.LayoutParams dayLayoutParams = wheel_day.getLayoutParams();
        dayLayoutParams.width = baseActivity.getScreenWidth()/3;
        dayLayoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        wheel_day.setLayoutParams(dayLayoutParams);
        wheel_day.setVisibleItems(5);

        ViewGroup.LayoutParams hourLayoutParams = wheel_hour.getLayoutParams();
        hourLayoutParams.width = baseActivity.getScreenWidth()/3;
        hourLayoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        wheel_hour.setLayoutParams(hourLayoutParams);
        wheel_hour.setVisibleItems(5);

        ViewGroup.LayoutParams minuteLayoutParams = wheel_minute.getLayoutParams();
        minuteLayoutParams.width = baseActivity.getScreenWidth()/3;
        minuteLayoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        wheel_minute.setLayoutParams(minuteLayoutParams);
        wheel_minute.setVisibleItems(5);


    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 0 is January; one is added wherever a calendar month
        // number is shown or compared.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        //初始化month
        for (int i = 0; i < monthData.length; i++) {
            // Month labels are one-based, start at the current month and wrap past December.
            // Example: month 10 gives "11", "12", "1", … "10".
            if (month + i > 11) {
                monthData[i] = month + i - 11 + "";
            } else {
                monthData[i] = month + i + 1 + "";
            }
        }
        //初始化day
        for (int i = 0; i < dayMaxData.length; i++) {
            // Day labels "1" to "31" cover the longest month; shorter months take only a prefix of
            // them.
            dayMaxData[i] = i + 1 + "";
        }
        //初始化hour
        for (int i = 0; i < hourMaxData.length; i++) {
            // Hours are zero-padded to two digits, "00" to "23", so they go into the result string
            // unchanged.
            if (i < 10) {
                hourMaxData[i] = "0" + i;
            } else {
                hourMaxData[i] = "" + i;
            }
        }
        //初始化minute
        for (int i = 0; i < minuteMaxData.length; i++) {
            // Minute labels are "00", "10" … "50" in fixed steps of ten, whatever minuteSpace is;
            // slot indices computed with minuteSpace pick among these six.
            if (i == 0) {
                minuteMaxData[0] = "00";
            } else {
                minuteMaxData[i] = (10 * i) + "";
            }
        }
        // Length of the current month, used as the upper bound of the day list.
        dayMAx = getDayOfMonth(year, month);
    }

    //初始化轮子数据
    private void initData() {
        // The month wheel starts on the current month; it is replaced below when the earliest slot
        // falls in the next month.
        wheel_month.setAdapter(new ArrayWheelAdapter<String>(monthData));
        wheel_month.setCurrentItem(0);
        wheel_month.setVisibleItems(5);

        //初始化day
        if (hour + hourSpaceOfDoorder + lastSlotHour() >= 24 && day == dayMAx) {//跨月,且为最后一天
            dayOfMonthData = new String[getDayOfMonth(year, month + 1)];
            Observable.from(dayMaxData)
                    .take(getDayOfMonth(year, month + 1))
                    .filter(s -> s != null)
                    .subscribe(s -> {
                        dayOfMonthData[countFlag] = s;
                        countFlag++;
                    });
            countFlag = 0;
            //初始化month(跨月)
            for (int i = 0; i < monthData.length; i++) {
                // Same wrap as in initDate but starting one month later. Example: month 11 gives
                // "1", "2", …, and month 0 gives "2", "3", ….
                if (month + i > 10) {
                    monthData[i] = month + i - 10 + "";
                } else {
                    monthData[i] = month + i + 2 + "";
                }
            }
            wheel_month.setAdapter(new ArrayWheelAdapter<String>(monthData));
            wheel_month.setCurrentItem(0);
            wheel_month.setVisibleItems(5);
        } else {
            if (hour + hourSpaceOfDoorder + lastSlotHour() >= 24) {//跨凌晨
                // The earliest slot is tomorrow within the same month, so today is skipped and
                // day+1 to the month end is listed. Example: day 15 of a 30-day month gives "16"
                // to "30", 15 entries.
                dayOfMonthData= new String[dayMAx-day];
                Observable.from(dayMaxData)
                        .skip(day)
                        .take(dayMAx-day)
                        .filter(s -> s != null)
                        .subscribe(s -> {
                            dayOfMonthData[countFlag] = s;
                            countFlag++;
                        });
                countFlag = 0;
            } else {
                // The earliest slot is still today, so the list runs from day to the month end.
                // Example: day 15 of 30 gives 16 entries starting at "15".
                dayOfMonthData = new String[dayMAx - (day) + 1];
                Observable.from(dayMaxData)
                        .skip(day - 1)
                        .take(dayMAx - (day) + 1)
                        .filter(s -> s != null)
                        .subscribe(s -> {
                            dayOfMonthData[countFlag] = s;
                            countFlag++;
                        });
                countFlag = 0;
            }
        }
        wheel_day.setAdapter(new ArrayWheelAdapter<String>(dayOfMonthData));
        wheel_day.setCurrentItem(0);

        //初始化hour
        if (hour + hourSpaceOfDoorder >= 24) {//跨凌晨
            hourOfDay = new String[48 - hourSpaceOfDoorder - hour - lastSlotHour()];
            Observable.from(hourMaxData)
                    .skip(hour - 24 + hourSpaceOfDoorder + lastSlotHour())
                    .take(48 - hourSpaceOfDoorder - hour - lastSlotHour())
                    .filter(s -> s != null)
                    .subscribe(s -> {
                        hourOfDay[countFlag] = s;
                        countFlag++;
                    });
            countFlag = 0;
        } else {//当天
            // In this branch the last-slot shift is applied inline instead of through
            // lastSlotHour, so the threshold of 23 below corresponds to reaching 24 after the
            // extra hour.
            if (minute / minuteSpace - 5 == 0) {//当前分钟已在最后一个间隔内,小时顺延一小时
                if (hour + hourSpaceOfDoorder >= 23) {//顺延后跨凌晨
                    // Starts at hour + lead + 1 - 24. Example: hour 21, lead 2 gives skip 0 and 24
                    // entries, "00" to "23".
                    hourOfDay = new String[47 - hourSpaceOfDoorder - hour];
                    Observable.from(hourMaxData)
                            .skip(hour - 23 + hourSpaceOfDoorder)
                            .take(47 - hourSpaceOfDoorder - hour)
                            .filter(s -> s != null)
                            .subscribe(s -> {
                                hourOfDay[countFlag] = s;
                                countFlag++;
                            });
                    countFlag = 0;
                } else {
                    // Starts at hour + lead + 1. Example: hour 10, lead 2 gives "13" to "23", 11
                    // entries.
                    hourOfDay = new String[23 - hourSpaceOfDoorder - hour];
                    Observable.from(hourMaxData)
                            .skip(hour + hourSpaceOfDoorder + 1)
                            .take(23 - hourSpaceOfDoorder - hour)
                            .filter(s -> s != null)
                            .subscribe(s -> {
                                hourOfDay[countFlag] = s;
                                countFlag++;
                            });
                    countFlag = 0;
                }
            } else {
                // Starts at hour + lead. Example: hour 10, lead 2 gives "12" to "23", 12 entries.
                hourOfDay = new String[24 - hourSpaceOfDoorder - hour];
                Observable.from(hourMaxData)
                        .skip(hour + hourSpaceOfDoorder)
                        .take(24 - hourSpaceOfDoorder - hour)
                        .filter(s -> s != null)
                        .subscribe(s -> {
                            hourOfDay[countFlag] = s;
                            countFlag++;
                        });
                countFlag = 0;
            }
        }
        wheel_hour.setAdapter(new ArrayWheelAdapter<String>(hourOfDay));
        wheel_hour.setCurrentItem(0);


        //初始化minute
        if (5 - minute / minuteSpace == 0) {
            minuteOfDay = new String[6];
            minuteOfDay = minuteMaxData;
        } else {
            // Otherwise only the slots strictly after the current one are kept. Example: minute 23
            // with minuteSpace 10 is slot 2, so skip 3 and take 3 give "30", "40", "50".
            minuteOfDay = new String[5 - minute / minuteSpace];
            Observable.from(minuteMaxData)
                    .skip(minute / minuteSpace + 1)
                    .take(5 - minute / minuteSpace)
                    .filter(s -> s != null)
                    .subscribe(s -> {
                        minuteOfDay[countFlag] = s;
                        countFlag++;
                    });
            countFlag = 0;
        }
        wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minuteOfDay));
        wheel_minute.setCurrentItem(0);
    }

    /**
     * Each listener rebuilds only the wheels below its own. The restricted lists from initData
     * apply only while every wheel above is on item 0; moving off item 0 restores the full day,
     * hour and minute lists.
     */
    private void initScroll() {
        //给月份添加滑动监听
        wheel_month.addChangingListener((wheel, oldValue, newValue) -> {
            // For a later month the day list is 1 to the length of month + newValue, with all
            // hours and minutes. dayMAx is overwritten here.
            if (wheel_month.getCurrentItem() != 0) {
                dayMAx = getDayOfMonth(year, month + newValue);
                dayOfMonthData = new String[dayMAx];
                Observable.from(dayMaxData)
                        .take(dayMAx)
                        .filter(s -> s != null)
                        .subscribe(s -> {
                            dayOfMonthData[countFlag] = s;
                            countFlag++;
                        });
                countFlag = 0;
                wheel_day.setAdapter(new ArrayWheelAdapter<String>(dayOfMonthData));
                wheel_day.setCurrentItem(0);
                wheel_hour.setAdapter(new ArrayWheelAdapter<String>(hourMaxData));
                wheel_hour.setCurrentItem(0);
                wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minuteMaxData));
                wheel_minute.setCurrentItem(0);
            } else {
                // Back on the first month, the current month's length is recomputed and the day,
                // hour and minute restrictions of initData are repeated, because the other branch
                // replaced them with full lists.
                dayMAx = getDayOfMonth(year, month);
                if (hour + hourSpaceOfDoorder + lastSlotHour() >= 24 && day == dayMAx) {//跨月,且为最后一天
                    dayOfMonthData = new String[getDayOfMonth(year, month + 1)];
                    Observable.from(dayMaxData)
                            .take(getDayOfMonth(year, month + 1))
                            .filter(s -> s != null)
                            .subscribe(s -> {
                                dayOfMonthData[countFlag] = s;
                                countFlag++;
                            });
                    countFlag = 0;
                } else {
                    if (hour + hourSpaceOfDoorder + lastSlotHour() >= 24) {//跨凌晨
                        dayOfMonthData= new String[dayMAx-day];
                        Observable.from(dayMaxData)
                                .skip(day)
                                .take(dayMAx-day)
                                .filter(s -> s != null)
                                .subscribe(s -> {
                                    dayOfMonthData[countFlag] = s;
                                    countFlag++;
                                });
                        countFlag = 0;
                    } else {
                        dayOfMonthData = new String[dayMAx - (day) + 1];
                        Observable.from(dayMaxData)
                                .skip(day - 1)
                                .take(dayMAx - (day) + 1)
                                .filter(s -> s != null)
                                .subscribe(s -> {
                                    dayOfMonthData[countFlag] = s;
                                    countFlag++;
                                });
                        countFlag = 0;
                    }
                }
                wheel_day.setAdapter(new ArrayWheelAdapter<String>(dayOfMonthData));
                wheel_day.setCurrentItem(0);
                // The day wheel was just reset to item 0, so the hour wheel is restricted again
                // exactly as in initData.
                if (wheel_day.getCurrentItem() == 0) {//如果为此刻
                    if (hour + hourSpaceOfDoorder >= 24) {//跨凌晨
                        hourOfDay = new String[48 - hourSpaceOfDoorder - hour - lastSlotHour()];
                        Observable.from(hourMaxData)
                                .skip(hour - 24 + hourSpaceOfDoorder + lastSlotHour())
                                .take(48 - hourSpaceOfDoorder - hour - lastSlotHour())
                                .filter(s -> s != null)
                                .subscribe(s -> {
                                    hourOfDay[countFlag] = s;
                                    countFlag++;
                                });
                        countFlag = 0;
                    } else {//当天
                        if (minute / minuteSpace - 5 == 0) {//当前分钟已在最后一个间隔内,小时顺延一小时
                            if (hour + hourSpaceOfDoorder >= 23) {//顺延后跨凌晨
                                hourOfDay = new String[47 - hourSpaceOfDoorder - hour];
                                Observable.from(hourMaxData)
                                        .skip(hour - 23 + hourSpaceOfDoorder)
                                        .take(47 - hourSpaceOfDoorder - hour)
                                        .filter(s -> s != null)
                                        .subscribe(s -> {
                                            hourOfDay[countFlag] = s;
                                            countFlag++;
                                        });
                                countFlag = 0;
                            } else {
                                hourOfDay = new String[23 - hourSpaceOfDoorder - hour];
                                Observable.from(hourMaxData)
                                        .skip(hour + hourSpaceOfDoorder + 1)
                                        .take(23 - hourSpaceOfDoorder - hour)
                                        .filter(s -> s != null)
                                        .subscribe(s -> {
                                            hourOfDay[countFlag] = s;
                                            countFlag++;
                                        });
                                countFlag = 0;
                            }
                        } else {
                            hourOfDay = new String[24 - hourSpaceOfDoorder - hour];
                            Observable.from(hourMaxData)
                                    .skip(hour + hourSpaceOfDoorder)
                                    .take(24 - hourSpaceOfDoorder - hour)
                                    .filter(s -> s != null)
                                    .subscribe(s -> {
                                        hourOfDay[countFlag] = s;
                                        countFlag++;
                                    });
                            countFlag = 0;
                        }
                    }
                    wheel_hour.setAdapter(new ArrayWheelAdapter<String>(hourOfDay));
                    wheel_hour.setCurrentItem(0);
                    // Minutes stay restricted only while the hour wheel is on its earliest hour.
                    if (wheel_hour.getCurrentItem() == 0) {//如果hour为此刻
                        if (5 - minute / minuteSpace == 0) {
                            minuteOfDay = new String[6];
                            minuteOfDay = minuteMaxData;
                        } else {
                            minuteOfDay = new String[5 - minute / minuteSpace];
                            Observable.from(minuteMaxData)
                                    .skip(minute / minuteSpace + 1)
                                    .take(5 - minute / minuteSpace)
                                    .filter(s -> s != null)
                                    .subscribe(s -> {
                                        minuteOfDay[countFlag] = s;
                                        countFlag++;
                                    });
                            countFlag = 0;
                        }
                        wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minuteOfDay));
                        wheel_minute.setCurrentItem(0);
                    } else {
                        wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minuteMaxData));
                        wheel_minute.setCurrentItem(0);
                    }

                } else {
                    wheel_hour.setAdapter(new ArrayWheelAdapter<String>(hourMaxData));
                    wheel_hour.setCurrentItem(0);
                    wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minuteMaxData));
                    wheel_minute.setCurrentItem(0);
                }
            }
        });

        //给天添加滑动监听
        wheel_day.addChangingListener((wheel, oldValue, newValue) -> {
            // Hours and minutes are restricted only when both the month and day wheels are on
            // their first item, the earliest reachable day; any other day gets full lists.
            if (wheel_month.getCurrentItem() == 0 && wheel_day.getCurrentItem() == 0) {//如果天为此刻
                if (hour + hourSpaceOfDoorder >= 24) {//跨凌晨
                    hourOfDay = new String[48 - hourSpaceOfDoorder - hour - lastSlotHour()];
                    Observable.from(hourMaxData)
                            .skip(hour - 24 + hourSpaceOfDoorder + lastSlotHour())
                            .take(48 - hourSpaceOfDoorder - hour - lastSlotHour())
                            .filter(s -> s != null)
                            .subscribe(s -> {
                                hourOfDay[countFlag] = s;
                                countFlag++;
                            });
                    countFlag = 0;
                } else {//当天
                    if (minute / minuteSpace - 5 == 0) {//当前分钟已在最后一个间隔内,小时顺延一小时
                        if (hour + hourSpaceOfDoorder >= 23) {//顺延后跨凌晨
                            hourOfDay = new String[47 - hourSpaceOfDoorder - hour];
                            Observable.from(hourMaxData)
                                    .skip(hour - 23 + hourSpaceOfDoorder)
                                    .take(47 - hourSpaceOfDoorder - hour)
                                    .filter(s -> s != null)
                                    .subscribe(s -> {
                                        hourOfDay[countFlag] = s;
                                        countFlag++;
                                    });
                            countFlag = 0;
                        } else {
                            hourOfDay = new String[23 - hourSpaceOfDoorder - hour];
                            Observable.from(hourMaxData)
                                    .skip(hour + hourSpaceOfDoorder + 1)
                                    .take(23 - hourSpaceOfDoorder - hour)
                                    .filter(s -> s != null)
                                    .subscribe(s -> {
                                        hourOfDay[countFlag] = s;
                                        countFlag++;
                                    });
                            countFlag = 0;
                        }
                    } else {
                        hourOfDay = new String[24 - hourSpaceOfDoorder - hour];
                        Observable.from(hourMaxData)
                                .skip(hour + hourSpaceOfDoorder)
                                .take(24 - hourSpaceOfDoorder - hour)
                                .filter(s -> s != null)
                                .subscribe(s -> {
                                    hourOfDay[countFlag] = s;
                                    countFlag++;
                                });
                        countFlag = 0;
                    }
                }
                wheel_hour.setAdapter(new ArrayWheelAdapter<String>(hourOfDay));
                wheel_hour.setCurrentItem(0);
                if (wheel_hour.getCurrentItem() == 0) {//如果hour为此刻
                    if (5 - minute / minuteSpace == 0) {
                        minuteOfDay = new String[6];
                        minuteOfDay = minuteMaxData;
                    } else {
                        minuteOfDay = new String[5 - minute / minuteSpace];
                        Observable.from(minuteMaxData)
                                .skip(minute / minuteSpace + 1)
                                .take(5 - minute / minuteSpace)
                                .filter(s -> s != null)
                                .subscribe(s -> {
                                    minuteOfDay[countFlag] = s;
                                    countFlag++;
                                });
                        countFlag = 0;
                    }
                    wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minuteOfDay));
                    wheel_minute.setCurrentItem(0);
                } else {
                    wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minuteMaxData));
                    wheel_minute.setCurrentItem(0);
                }

            } else {
                wheel_hour.setAdapter(new ArrayWheelAdapter<String>(hourMaxData));
                wheel_hour.setCurrentItem(0);
                wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minuteMaxData));
                wheel_minute.setCurrentItem(0);
            }
        });

        //给时添加滑动监听
        wheel_hour.addChangingListener((wheel, oldValue, newValue) -> {
            // Minutes are restricted only when the month, day and hour wheels all sit on their
            // first item.
            if (wheel_month.getCurrentItem() == 0 && wheel_day.getCurrentItem() == 0 && wheel_hour.getCurrentItem() == 0) {
                if (5 - minute / minuteSpace == 0) {
                    minuteOfDay = new String[6];
                    minuteOfDay = minuteMaxData;
                } else {
                    minuteOfDay = new String[5 - minute / minuteSpace];
                    Observable.from(minuteMaxData)
                            .skip(minute / minuteSpace + 1)
                            .take(5 - minute / minuteSpace)
                            .filter(s -> s != null)
                            .subscribe(s -> {
                                minuteOfDay[countFlag] = s;
                                countFlag++;
                            });
                    countFlag = 0;
                }
                wheel_minute.setAdapter(new ArrayWheelAdapter<String>(minuteOfDay));
                wheel_minute.setCurrentItem(0);
            } else {
                wheel_minute.setAdapter((new ArrayWheelAdapter<String>(minuteMaxData)));
                wheel_minute.setCurrentItem(0);
            }
        });
    }

    /**
     * The confirm handler reads the label under each wheel and builds the result string, and the
     * cancel handler only dismisses.
     */
    private void initClick() {
        textView_confim.setOnClickListener(v -> {
            String month1 = "", year1 = "", dayOfMonth = "";
            int monthItem = wheel_month.getCurrentItem();
            int dayItem = wheel_day.getCurrentItem();
            int minuteItem = wheel_minute.getCurrentItem();
            int hourItem = wheel_hour.getCurrentItem();
            month1 = wheel_month.getAdapter().getItem(monthItem);
            dayOfMonth = wheel_day.getAdapter().getItem(dayItem);
            String hourOfDay1 = wheel_hour.getAdapter().getItem(hourItem);
            String minuteOfDay1 = wheel_minute.getAdapter().getItem(minuteItem);
            if (month1 != null && month1.length() != 0) {
                // A selected month number below the current one-based month means the wheel
                // wrapped into the next year. Example: month 10 (label "11") with selection "1"
                // gives 1 < 11, so the year is year + 1.
                if (Integer.parseInt(month1) < month + 1) {
                    year1 = year + 1 + "";
                } else {
                    year1 = year + "";
                }
                // Month and day are zero-padded to two digits, so "3" becomes "03"; hour and
                // minute labels are already two digits.
                if (Integer.parseInt(month1) < 10) {
                    month1 = "0" + month1;
                }
            }
            if (Integer.parseInt(dayOfMonth) < 10) {
                dayOfMonth = "0" + dayOfMonth;
            }
            bookdate = year1 + "-" + month1 + "-" + dayOfMonth + " " + hourOfDay1 + ":" + minuteOfDay1 + ":" + "00";
            // The result goes to the callback before the dialog closes.
            onClickBookDate.onClikBookDate(bookdate);
            dialog.dismiss();
        });

        textView_cancel.setOnClickListener(v -> dialog.dismiss());
        // Showing here makes construction display the dialog; the guard avoids a second show call.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    //Dialog选择时间回调
    public void setSendBookDate(DoOrderTimeChooseDialog.onClickBookDate onClickBookDate){
        // Registers the receiver of the formatted time; call it before the user can confirm.
        this.onClickBookDate=onClickBookDate;
    }
    /**
     * Receives the selected time as "yyyy-MM-dd HH:mm:00".
     */
    public interface onClickBookDate{
        public void onClikBookDate(String bookdate);
    }


    /**
     * One when the current minute is in the last slot, so the earliest hour moves one later.
     */
    private int lastSlotHour() {
        // With minuteSpace 10, minutes 50 to 59 give slot 5 and return 1; minute 49 gives slot 4
        // and returns 0.
        return minute / minuteSpace - 5 == 0 ? 1 : 0;
    }

    /**
     * Sets the calendar to the first of the given month and rolls the day back by one. Roll wraps
     * within the month without changing it, so this lands on the last day, whose number is the
     * month length. Month values past 11 move into the next year under the default lenient
     * calendar. Example: month 1 in a leap year gives 29.
     */
    private int getDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        return cal.get(Calendar.DAY_OF_MONTH);
    }
}
