/*
 * Base for parsers that turn a JSON reply string into a typed BaseResponse subclass, holding the
 * JSON key names they look up. A subclass such as ChatRoomParser reads the code and msg keys
 * first, then parses its own payload key into beans.
 */
package com.pridatec.im.parser;

import com.pridatec.oasismedical.framework.network.BaseResponse;

public abstract class BaseParser<T extends BaseResponse>
{
	 public static final String ERROR_CODE = "code";
	 public static final String MSG = "msg";
     public static final String CUSTOMER = "customer";
     public static final String company = "company";
     public static final String datalist = "datalist";
     public static final String erms = "erms";
     public static final String advices = "advices";
     public static final String resultdata = "resultdata";
     public static final String SIZE = "size";
     public static final String COUNT = "count";
     public static final String data = "data";
     /**
      * json数据解析，包装数据
      * 
      * @param json
      *            json字符串
      * @return 解析后的返回类对象
      */
     public abstract T parse(String json);
}
