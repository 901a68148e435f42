package com.brameria.oasismedical.myfuwu.bean;

public class YuYueYiShengDateBean {
    public String id;
    public String staffid;//	String	员工id
    /**
     * stafftype "1" means nurse and "2" means doctor.
     */
    public String stafftype;//	String	员工类型 1 护士,2 医生
    public String accountid;//	String	云账户id
    /**
     * caralog is text with values 1, 2, 3, 5, 8 and 9; the comment says 1 is the default, but
     * nothing here sets it, so an unset field is null.
     */
    public String caralog;//	日程分类 1 随访 2 护理 3 复查,5维保 8请假,9出诊 ,默认1
    public String theme;//	String	日程主题
    public String comment;//	String	备注
    /**
     * The name is spelled endtmime, so the JSON key must match this spelling exactly.
     */
    public String endtmime;//	dateTime	结束时间
    public String updatetime;//	dateTime	更新时间
    public String begintime;//	dateTime	开始时间
    public String createtime;//	dateTime	创建时间
}
