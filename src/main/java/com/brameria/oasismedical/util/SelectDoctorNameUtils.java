/*
 * Maps a title code string to its Chinese job title, covering physician ranks, nurse ranks and a
 * customer entry for codes 1081 to 1090.
 */
package com.brameria.oasismedical.util;

public class SelectDoctorNameUtils {
    public static String selectZhiWei(String doId){
        // A switch on a null String throws NullPointerException; any code outside 1081 to 1090,
        // such as "1091", returns an empty string.
        switch (doId){
            case "1081":
                return "住院医师";
            case "1082":
                return "主治医师";
            case "1083":
                return "副主任医师";
            case "1084":
                return "主任医师";
            case "1085":
                return "护士";
            case "1086":
                return "护师";
            case "1087":
                return "主管护师";
            case "1088":
                return "副主任护师";
            case "1089":
                return "主任护师";
            case "1090":
                return "客户";
        }
        return  "";
    }

}
