/*
 * Keeps shared code constants and a static map from display text to code strings, filled once at
 * class initialization. getCodeByValues reads the map from text to code; getValuesByCode scans it
 * the other way and strips the code suffix that some keys carry. getNum turns a count string into
 * display text capped at "99+". All fields are public, static and non-final, so any caller can
 * change them process-wide.
 */
package com.brameria.oasismedical.util;

import com.pridatec.oasismedical.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DictionaryUtils {

    public static String clientType = "1";
    public static String accountType = "1007";
    public static String hushiType = "1006";
    public static String yishengType = "1005";
    public static String isZhuanTiGuanZhu = "1";
    public static String noZhuanTiGuanZhu = "0";
    public static String YUYUE_NO = "";
    public static String YUYUE_BUPINGGU = "1109";
    public static String YUYUE_SPINGGU = "1109";
    public static String YUYUE_YIPINGGU = "1110";
    public static String YUYUE_FUZHEN = "1107";
    public static String YUYUE_SHOUZHEN = "1106";
    public static String JIATINGHULI = "1110";
    public static String yisheng = "医生";
    public static String yonghu = "用户";
    public static String[] cardArray = new String[]{"全面医疗服务卡", "家庭康复服务卡", "女性健康管理卡", "中年健康管理卡", "老年健康管理卡"};
    public static String[] zhiChengArray = new String[]{"住院医师", "主治医师", "副主任医师", "主任医师", "护士", "护师", "主管护师", "副主任护师", "主任护师", "康复治疗师"};
    public static String[] isShiMing = new String[]{"是", "否"};
    public static String yisheng_followtype = "1035";
    public static String hushi_followtype = "1036";
    public static String zhuanti_followtype = "1037";
    public static String huati_followtype = "1038";
    public static String ZIXUN_STATUES = "1184";
    public static String ZIXUN_daiPingJia = "1185";
    public static String ZIXUN_daihuifu_STATUES = "1197";
    public static Map<String,String> map;
    public static String addfriendOpt = "0";
    public static String agreefriendOpt = "1";
    public static String refusefriendOpt = "2";
    public static String ZiXunPicCode = "1";
    public static String YiShengZiXunpicCode = "2";
    public static String HuShiZiXunPicCode = "3";
    public static String YuYueZiXunPicCode = "4";

    static {
        if (map == null) {
            map = new HashMap<>();
        }
        // Keys end with their code because one text is used by several codes, such as 1135, 1137
        // and 1159, and a HashMap holds one value per key; getValuesByCode removes the suffix
        // again.
        map.put("等待付款1134", "1134");
        map.put("付款成功1135", "1135");
        map.put("取消1136", "1136");
        map.put("付款成功1137", "1137");
        map.put("异常单1138", "1138");
        map.put("等待付款1158", "1158");
        map.put("付款成功1159", "1159");
        map.put("付款成功1160", "1160");
        map.put("等待付款1161", "1161");
        map.put("付款成功1162", "1162");
        map.put("取消1163", "1163");
        map.put("诊疗进行中1164", "1164");
        map.put("完成1050", "1050");
        map.put("等待通过1187", "1187");
        map.put("已添加1188", "1188");
        map.put("拒绝1189", "1189");
        map.put("会议", "1039");
        map.put("课程", "1040");


        map.put("现金", "1130");
        map.put("支付宝", "1131");
        map.put("保险支付", "1132");
        map.put("会员卡", "1133");
        map.put("线上支付", "1139");
        map.put("线下支付", "1140");
        map.put("男", "1001");
        map.put("女", "1002");
        map.put("亲友", "1021");
        map.put("家人", "1186");
        map.put("自己", "1080");
        map.put("医生1005", "1005");
        map.put("护士1006", "1006");
        map.put("是", "1017");
        map.put("否", "1018");
        map.put("全科", "1028");
        map.put("专科", "1029");
        map.put("全面医疗服务卡", "1009");
        map.put("家庭康复服务卡", "1010");
        map.put("女性健康管理卡", "1011");
        map.put("老年健康管理卡", "1016");
        map.put("中年健康管理卡", "1013");
        // Assigns codes by array position: the ten zhiChengArray entries get 1081 through 1090, so
        // reordering the array or inserting into it shifts every later code.
        for (int i = 1081; i < 1081 + zhiChengArray.length; i++) {
            map.put(zhiChengArray[i - 1081], i + "");
        }
        // These values are read from the ZIXUN fields during class initialization; later changes
        // to those fields do not update the map.
        map.put("已评价1184",ZIXUN_STATUES);
        map.put("待评价1185",ZIXUN_daiPingJia);
        map.put("待回复1197",ZIXUN_daihuifu_STATUES);
        map.put("老年","1");
        map.put("肿瘤","2");
        map.put("新生儿","3");
        map.put("产科","4");
        map.put("透析","5");
        map.put("糖尿病","6");
        map.put("两性1190","1190");
        map.put("母婴1191","1191");
        map.put("健康1192","1192");
        map.put("养生1193","1193");
        map.put("可自理","1");
        map.put("不可自理","0");
        map.put("已挂号","1");
        map.put("未挂号","0");
    }

    /**
     * Returns "" rather than null for any text not in the map, including null.
     */
    public static String getCodeByValues(String value) {
        if (map != null) {
            if (map.containsKey(value)) {
                return map.get(value);
            }
        }
        return "";
    }

    /**
     * Scans all keys and returns the first whose value equals code: for "1184" the key "已评价1184"
     * matches and its suffix is removed, giving "已评价". When several keys share a value, such as
     * "1", the result follows HashMap iteration order; an unknown code gives "".
     */
    public static String getValuesByCode(String code) {
        for (String candyCode : map.keySet()) {
            if (map.get(candyCode).equals(code)) {
                if (candyCode.contains(code)) {
                    return candyCode.replace(code, "");
                }
                return candyCode;
            }
        }
        return "";
    }
    /**
     * Non-numeric text makes Integer.parseInt throw NumberFormatException; "98" comes back
     * unchanged, "99" or more becomes "99+", and input that StringUtil.isNotNull rejects gives
     * "0".
     */
    public static String getNum(String num){
        if(StringUtil.isNotNull(num)){
            if(Integer.parseInt(num)>=99){
                return "99+";
            }else {
                return num;
            }
        }else {
            return "0";
        }
    }

}
