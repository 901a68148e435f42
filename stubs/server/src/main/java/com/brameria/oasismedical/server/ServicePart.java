// Stand-in for the app's own server: push, share, app update, the city picker, uploads.
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ServicePart extends Part {

    public ServicePart(Store store) {
        super(store);
    }

    @Override
    public Object answer(StubServer.Call call) {
        switch (call.name) {
            case "getCityInfo": {
                // 全部城市与热门城市（热门城市按编码取自城市表）
                JSONArray hot = new JSONArray();
                for (Object code : store.list("serviceHotCities")) {
                    JSONObject city = store.find("serviceCities", "areacode", code);
                    if (city != null) {
                        JSONObject h = new JSONObject(true);
                        h.put("areacode", city.get("areacode"));
                        h.put("areaname", city.get("areaname"));
                        hot.add(h);
                    }
                }
                JSONObject o = ok("datalist", store.list("serviceCities"));
                o.put("hotcity", hot);
                return o;
            }
            case "convertAddressToCode": {
                JSONObject city = store.find("serviceCities", "areaname", call.get("areaname"));
                return city == null ? fail("1", "未找到该城市") : ok("areacode", city.get("areacode"));
            }
            case "getShareContent": {
                JSONObject content = store.find("serviceShareContents", "id", call.get("activeid"));
                return content == null ? fail("1", "活动不存在") : ok("data", content);
            }
            case "getChangeMyData": {
                // 修改资料：昵称、邮箱与头像文件（multipart 的 file 部分），头像存下并给出地址
                JSONObject record = new JSONObject(true);
                record.put("accountid", call.get("accountid"));
                record.put("name", call.get("name"));
                record.put("email", call.get("email"));
                byte[] file = call.file("file");
                record.put("head_url", file == null ? "" : upload(file));
                store.add("serviceUploads", record);
                return ok("head_url", record.getString("head_url"));
            }
            default:
                return null;
        }
    }
}
