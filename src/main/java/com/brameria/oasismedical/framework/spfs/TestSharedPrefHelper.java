/*
 * Lazily creates one shared helper that opens a private preferences file through the application's
 * global instance, then saves, reads and wipes an alias string in it. The preferences handle is
 * static and assigned in the constructor, so getInstance must run before any other method is used.
 */
package com.brameria.oasismedical.framework.spfs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brameria.oasismedical.application.SoftApplication;

public class TestSharedPrefHelper {
	private static final String SP_FILE_NAME = "test_sp";
	private static SharedPreferences sharedPreferences;
	private static final String TOKEN = "token";
    private static TestSharedPrefHelper sharedPrefHelper;

    public static synchronized TestSharedPrefHelper getInstance() {
        if(sharedPrefHelper == null) {
            sharedPrefHelper = new TestSharedPrefHelper();
        }
        return sharedPrefHelper;
    }

    private TestSharedPrefHelper() {
        sharedPreferences = SoftApplication.softApplication.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }
    public void setAlias(String alias){
        sharedPreferences.edit().putString("alias", alias).commit();
    }

    public String getAlias(){
       // Returns an empty string when no alias has been saved or after clearSP.
       return sharedPreferences.getString("alias", "");
    }
    
    public void clearSP(){
    	sharedPreferences.edit().clear().commit();
    }
    
}
