package com.pridatec.im.vo;

//呼叫医生或者用户
public class DoctorCallUserBean {
}
