/*
 * Wraps the analytics SDK singleton. init configures it once with an app key, a channel read from
 * manifest metadata and optional debug logging, and stores the context and debug flag in static
 * fields. common, common2 and common3 build a JSON property object from one, two or three
 * name/value pairs plus a fixed '终端' entry, then send it as a tracked event. The first share
 * overload drops empty event names and delegates to common. The second forwards a caller-built
 * JSONObject using the context saved by init, so init must run before it.
 */
package com.pridatec.oasismedical.statistics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.zhuge.analysis.stat.ZhugeParam;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhugeHelperBase {

  /**
   * Set only by init and read by share(String, JSONObject), which takes no context parameter;
   * volatile so a value written on one thread is seen on others.
   */
  private static volatile Context sContext;
  
  
/**
 * Gates the Log.i calls in the tracking methods and, inside init, the SDK's own log output.
 */
private static boolean sDebug;

  public static void init(Context context, String id, boolean debug) {
    sContext = context;
    sDebug = debug;
    ZhugeSDK zhugeSDK = ZhugeSDK.getInstance();
    zhugeSDK.setUploadURL("https://analytics.example", "https://analytics.example");
    zhugeSDK.openExceptionTrack();
    
    // 渠道号取自 manifest 中的 UMENG_CHANNEL，读取失败时为空串
    String appChannel = "";
    // A NameNotFoundException is caught and leaves the channel as the empty string, so
    // initialisation still proceeds.
    try {
       ApplicationInfo appInf = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
       appChannel = appInf.metaData.getString("UMENG_CHANNEL");
    } catch (PackageManager.NameNotFoundException e) {
       e.printStackTrace();
    }
    ZhugeParam param = new ZhugeParam.Builder()
    .appKey(id)
    .appChannel(appChannel)
    .build();
    
    if (debug) {
      Log.i(ZhugeHelperBase.class.getSimpleName(), "init = " + param);
    }
    
    // Runs after the upload URL and exception tracking have been set on the same singleton.
    ZhugeSDK.getInstance().initWithParam(sContext, param);
    if (debug) {
      zhugeSDK.openLog();
      zhugeSDK.setLogLevel(2);
    }
  }
  


  public static void common(Context context, String eventName) {
	  JSONObject p = new JSONObject();
	  try {
		p.put("终端", "示例健康应用");
	} catch (JSONException e) {
		e.printStackTrace();
	}
    ZhugeSDK.getInstance().track(context, eventName,p);
    if (sDebug) {
      Log.i(ZhugeHelperBase.class.getSimpleName(), "eventName = " + eventName);
    }
  }

  
  public static void common(Context context, String eventName,String attrName,String attrValue) {
	  if (sDebug) {
	      Log.i(ZhugeHelperBase.class.getSimpleName(), "eventName = " + eventName + " , attrName = " + attrValue);
	    }
	  
	  // An empty attribute name sends the bare event with no properties, not even the '终端' entry.
	  if(TextUtils.isEmpty(attrName)){
		   ZhugeSDK.getInstance().track(context, eventName);
	  }else{
		  JSONObject p = new JSONObject();
		  try {
			  p.put(attrName, attrValue);
			  // Put last, so it overwrites a caller attribute that has the same name.
			  p.put("终端", "示例健康应用");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		  ZhugeSDK.getInstance().track(context, eventName,p);  
	  }
	  
	 
  }
  
  
  public static void common2(Context context, String eventName,String attrName,String attrValue,String attrName2,String attrValue2) {
	  if (sDebug) {
	      Log.i(ZhugeHelperBase.class.getSimpleName(), "eventName = " + eventName + " , attrName = " + attrValue + " , attrName2 = " + attrValue2);
	    }
	  
	  // Unlike common, there is no empty-name check; if two names repeat, the JSON object keeps
	  // only the last value.
	  JSONObject p = new JSONObject();
	  try {
		  p.put(attrName, attrValue);
		  p.put(attrName2, attrValue2);
		  p.put("终端", "示例健康应用");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	  ZhugeSDK.getInstance().track(context, eventName,p);
	  
	  
  }
  
  
  public static void common3(Context context, String eventName,String attrName,String attrValue,String attrName2,String attrValue2,String attrName3,String attrValue3) {
	  if (sDebug) {
	      Log.i(ZhugeHelperBase.class.getSimpleName(), "eventName = " + eventName + " , attrName = " + attrValue + " , attrName2 = " + attrValue2 + " , attrName3 = " + attrValue3);
	    }
	  
	  JSONObject p = new JSONObject();
	  try {
		  p.put(attrName, attrValue);
		  p.put(attrName2, attrValue2);
		  p.put(attrName3, attrValue3);
		  p.put("终端", "示例健康应用");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	  ZhugeSDK.getInstance().track(context, eventName,p);
	  
	  
  }

  public static void share(Context context, String eventName, String property,String property2) {
    if (TextUtils.isEmpty(eventName)) {
      return;
    }
    // property is used as the attribute name and property2 as its value.
    common(context, eventName, property,property2);
  }
  
  public static void share(String eventName, JSONObject p) {
	  try {
			JSONObject properties = new JSONObject();
			// Copies every key into a fresh object before tracking; a null p throws into the catch
			// below, and nothing is sent.
			for (Iterator iterator = p.keys(); iterator.hasNext();) {
				String key = (String) iterator.next();
				properties.put(key, p.opt(key));
			}
			 ZhugeSDK.getInstance().track(sContext, eventName,properties);
			if (sDebug) {
				Log.i("zhugeio", "eventName = " + eventName + " , p = " + p);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
}
}
