package com.brameria.oasismedical.myhuizhen.weight;

/**
 * 日期选择。会诊申请页（GroupConsultationApplyForInfoListActivity）只声明了这个类型的字段，
 * 从未赋值或调用，所以这里没有成员。
 */
public class SelectData {
}
