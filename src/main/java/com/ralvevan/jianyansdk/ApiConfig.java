/*
 * Holds the SDK service endpoint URLs as constants, each made by joining one shared base address
 * to a path; the login activity posts to two of them.
 */
package com.ralvevan.jianyansdk;

public class ApiConfig {

    public static final String CONFIG_URL = "https://sdk-service.example"+"/api/config";
    public static final String OPERATOR_CHECK_URL = "https://sdk-service.example"+"/api/operatorCheckSubmit";
    public static final String OPERATOR_PRE_GET_URL = "https://sdk-service.example"+"/api/operatorPreGetSubmit";
    public static final String CANCEL_LOGIN_URL = "https://sdk-service.example"+"/api/cancelLoginSubmit";

}
