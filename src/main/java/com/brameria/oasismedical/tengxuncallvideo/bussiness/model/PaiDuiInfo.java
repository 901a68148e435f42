/*
 * Reads the queue value from the JSON key "number"; a missing key makes the constructor throw.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness.model;

import org.json.JSONObject;

/**
 * 排队
 */
public class PaiDuiInfo {
    /**
     * 排队
     */
    private String number;

    public PaiDuiInfo(JSONObject jsonObject) throws Exception{
        number =  jsonObject.getString("number");
    }
}
