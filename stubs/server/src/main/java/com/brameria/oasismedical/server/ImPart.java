// Stand-in for the app's own server: private-doctor chat, friends and rooms, group chats and video.
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ImPart extends Part {

    public ImPart(Store store) {
        super(store);
    }

    @Override
    public Object answer(StubServer.Call call) {
        switch (call.name) {
            case "doctororderGetPatientDetails":
                return patientDetails(call);
            case "doctororderGetPatientServiceData":
                return serviceData(call);
            case "getCallDoctor":
                return callDoctor(call);
            case "getMyFriend":
                return myFriends(call);
            case "optGetchatrooms":
                return ok("datalist", store.list("imChatRooms"));
            default:
                return null;
        }
    }

    /** The doctor behind a chat peer's number (the private-doctor chat's first request). */
    private Object patientDetails(StubServer.Call call) {
        JSONObject doctor = store.find("imDoctors", "mobile", call.get("mobile"));
        if (doctor == null) {
            doctor = store.find("imDoctors", "name", call.get("mobile"));
        }
        if (doctor == null) {
            return php(1, "没有该医生");
        }
        JSONObject data = new JSONObject(true);
        data.put("doctorId", doctor.getString("doctorId"));
        JSONObject o = php(0, "");
        o.put("data", data);
        return o;
    }

    /** The user's service with the doctor: remaining days and whether it is still running. */
    private Object serviceData(StubServer.Call call) {
        JSONObject service = service(call.get("doctorId"), call.get("userId"));
        if (service == null) {
            return php(1, "没有服务记录");
        }
        int days = service.getIntValue("days");
        JSONObject data = new JSONObject(true);
        data.put("id", service.getString("id"));
        data.put("doctorid", service.getString("doctorid"));
        data.put("display", days > 0 ? "私人医生服务剩余" + days + "天" : "");
        data.put("isServing", days > 0);
        JSONObject o = php(0, "");
        o.put("data", data);
        return o;
    }

    /** The number the doctor calls back from, for a service. */
    private Object callDoctor(StubServer.Call call) {
        JSONObject service = store.find("imServices", "id", call.get("serviceId"));
        JSONObject doctor = service == null ? null : store.find("imDoctors", "doctorId", service.getString("doctorid"));
        if (doctor == null) {
            return php(1, "没有服务记录");
        }
        JSONObject data = new JSONObject(true);
        data.put("servicePhone", doctor.getString("servicePhone"));
        JSONObject o = php(0, "");
        o.put("data", data);
        return o;
    }

    /** The chat friends of an account. */
    private Object myFriends(StubServer.Call call) {
        JSONArray friends = new JSONArray();
        for (Object o : store.list("imFriends")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("accountid").equals(call.get("accountid"))) {
                JSONObject row = new JSONObject(true);
                row.put("usermobile", f.getString("usermobile"));
                row.put("username", f.getString("username"));
                row.put("userhead", f.getString("userhead"));
                row.put("usertype", f.getString("usertype"));
                friends.add(row);
            }
        }
        return ok("resultdata", friends);
    }

    private JSONObject service(String doctorId, String userId) {
        for (Object o : store.list("imServices")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("doctorid").equals(doctorId) && s.getString("userId").equals(userId)) {
                return s;
            }
        }
        return null;
    }

    /** The errorCode/error answer that the private-doctor parsers read. */
    private static JSONObject php(int errorCode, String error) {
        JSONObject o = new JSONObject(true);
        o.put("errorCode", errorCode);
        o.put("error", error);
        return o;
    }
}
