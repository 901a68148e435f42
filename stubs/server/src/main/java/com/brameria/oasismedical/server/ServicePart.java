// Stand-in for the app's own server: push, share, app update, the city picker, the account's name, email and picture.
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
                // 修改资料：改帐号的昵称、邮箱（发来的非空的项）与头像（multipart 的 file 部分，存入 uploads，帐号记下其地址）
                JSONObject user = store.find("accountUsers", "accountid", call.get("accountid"));
                if (user == null) {
                    return fail("1", "用户不存在");
                }
                for (String key : new String[] {"name", "email"}) {
                    if (call.get(key) != null && !call.get(key).isEmpty()) {
                        user.put(key, call.get(key));
                    }
                }
                byte[] file = call.file("file");
                if (file != null && file.length > 0) {
                    user.put("iconpath", upload(file));
                }
                return ok("head_url", user.getString("iconpath"));
            }
            default:
                return null;
        }
    }
}
