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
        if (call.path.contains("interrogation/")) {
            return videoRoom(call);
        }
        if (call.path.endsWith("uc/sys/list")) {
            return customers(call);
        }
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
            case "getGroupList":
                return groupList(call);
            case "getGroupInfo":
                return groupInfo(call);
            case "addFamilyCustomer":
                return addFamilyCustomer(call);
            case "getDoctorCertificate":
                return doctorCertificate(call);
            case "generateImgurl":
                return storeImage(call);
            case "addParientsImg":
                return addPatientImage(call);
            case "getVideoStaffMobile":
                return videoStaff(call);
            case "addVideoRecord":
                return addVideoRecord(call);
            case "updateVideoRecord":
                return updateVideoRecord(call);
            default:
                return null;
        }
    }

    /** The doctor behind a chat peer's number, name or chat account (the private-doctor chat's first request). */
    private Object patientDetails(StubServer.Call call) {
        JSONObject doctor = store.find("doctor_doctors", "mobile", call.get("mobile"));
        if (doctor == null) {
            doctor = store.find("doctor_doctors", "name", call.get("mobile"));
        }
        if (doctor == null) {
            doctor = store.find("doctor_doctors", "hxaccount", call.get("mobile"));
        }
        if (doctor == null) {
            return php(1, "没有该医生");
        }
        JSONObject data = new JSONObject(true);
        data.put("doctorId", doctor.getString("doctorid"));
        JSONObject o = php(0, "");
        o.put("data", data);
        return o;
    }

    /**
     * The user's service with the doctor, which is the user's private-doctor order with him that has begun (服务中 "2",
     * or 已结束 "4"): its number, whether it is still running, and the days left to its end.
     */
    private Object serviceData(StubServer.Call call) {
        JSONObject service = service(call.get("doctorId"), call.get("userId"));
        if (service == null) {
            return php(1, "没有服务记录");
        }
        boolean serving = "2".equals(service.getString("order_status"));
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                java.time.LocalDate.parse(service.getString("endtime").substring(0, 10)));
        JSONObject data = new JSONObject(true);
        data.put("id", service.getString("order_no"));
        data.put("doctorid", call.get("doctorId"));
        data.put("display", serving && days > 0 ? "私人医生服务剩余" + days + "天" : "");
        data.put("isServing", serving);
        JSONObject o = php(0, "");
        o.put("data", data);
        return o;
    }

    /** The number the doctor calls back from, for a service. */
    private Object callDoctor(StubServer.Call call) {
        JSONObject service = store.find("shequDoctorOrders", "order_no", call.get("serviceId"));
        JSONObject doctor = service == null ? null : doctor(service.getString("doctorid"));
        if (doctor == null) {
            return php(1, "没有服务记录");
        }
        JSONObject data = new JSONObject(true);
        data.put("servicePhone", doctor.getString("servicePhone"));
        JSONObject o = php(0, "");
        o.put("data", data);
        return o;
    }

    /** The video consultation room of a meeting: made, entered, kept alive by heartbeats, quit. */
    private Object videoRoom(StubServer.Call call) {
        if (call.path.endsWith("video/room/init")) {
            JSONObject room = store.find("imVideoRooms", "meetingID", call.get("meetingID"));
            if (room == null) {
                room = new JSONObject(true);
                room.put("meetingID", call.get("meetingID"));
                room.put("roomID", store.newId());
                room.put("userID", call.get("userID"));
                room.put("status", "init");
                store.add("imVideoRooms", room);
            }
            JSONObject data = new JSONObject(true);
            data.put("roomID", room.getString("roomID"));
            data.put("userID", room.getString("userID"));
            data.put("userSig", "sig-" + room.getString("userID"));
            data.put("sdkAppID", 1400007001);
            data.put("privateMapKey", "");
            return ok("data", data);
        }
        if (call.path.endsWith("video/room/enterSuccess")) {
            JSONObject room = store.find("imVideoRooms", "meetingID", call.get("meetingid"));
            if (room == null) {
                return fail("1", "房间不存在");
            }
            room.put("entered", true);
            return ok();
        }
        if (call.path.endsWith("video/room/create")) {
            JSONObject room = store.find("imVideoRooms", "roomID", call.get("roomID"));
            if (room != null) {
                room.put("roomCreator", call.get("roomCreator"));
                room.put("enterType", call.get("enterType"));
            }
            return setStatus(room, "created");
        }
        if (call.path.endsWith("video/room/quit")) {
            return setStatus(store.find("imVideoRooms", "roomID", call.get("roomID")), "quit");
        }
        if (call.path.endsWith("heartbeat/connection")) {
            JSONObject room = store.find("imVideoRooms", "roomID", call.get("roomID"));
            if (room == null) {
                return fail("1", "房间不存在");
            }
            room.put("heartbeats", room.getIntValue("heartbeats") + 1);
            JSONObject data = new JSONObject(true);
            data.put("isNeedToHangUp", "quit".equals(room.getString("status")) ? "1" : "0");
            data.put("msg", "");
            return ok("data", data);
        }
        return null;
    }

    private static JSONObject setStatus(JSONObject room, String status) {
        if (room == null) {
            return fail("1", "房间不存在");
        }
        room.put("status", status);
        return ok();
    }

    /** A care group of the signed-in user: the service, its family members and its staff. */
    private Object groupInfo(StubServer.Call call) {
        JSONObject user = userOf(call);
        JSONObject g = store.find("imGroups", "groupId", call.get("groupId"));
        if (user == null || g == null || !g.getJSONArray("members").contains(user.getString("accountid"))) {
            return fail("1", "没有该小组");
        }
        JSONArray members = new JSONArray();
        for (Object id : g.getJSONArray("members")) {
            JSONObject u = store.find("accountUsers", "accountid", id);
            JSONObject row = new JSONObject(true);
            row.put("memberName", u == null ? String.valueOf(id) : u.getString("name"));
            row.put("memberPhoto", u == null ? "" : u.getString("iconpath"));
            // 腾讯IM的userId为帐号（登录时所给）
            row.put("tencentImUserId", String.valueOf(id));
            members.add(row);
        }
        JSONArray staff = new JSONArray();
        JSONArray staffIds = g.getJSONArray("staff");
        for (int i = 0; staffIds != null && i < staffIds.size(); i++) {
            JSONObject d = doctor(staffIds.getString(i));
            JSONObject row = new JSONObject(true);
            row.put("accountId", d.getString("doctorid"));
            row.put("isMaster", i == 0 ? 1 : 0);
            row.put("memberType", 1005);
            row.put("memberName", d.getString("name"));
            row.put("memberPhoto", d.getString("head"));
            row.put("tencentImUserId", d.getString("doctorid"));
            staff.add(row);
        }
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"groupId", "groupName", "service", "startTime", "endTime", "productId"}) {
            data.put(key, g.getString(key));
        }
        data.put("status", g.getIntValue("status"));
        data.put("type", g.getIntValue("type"));
        data.put("accountNum", g.getIntValue("accountNum"));
        data.put("groupUser", members);
        data.put("groupUserCount", members.size());
        data.put("staffUser", staff);
        data.put("staffUserCount", staff.size());
        data.put("totalUserCount", members.size() + staff.size());
        return ok("data", data);
    }

    /** The registered customers whose mobile holds the searched digits, a page of them. */
    private Object customers(StubServer.Call call) {
        JSONArray found = new JSONArray();
        for (Object o : store.list("accountUsers")) {
            JSONObject u = (JSONObject) o;
            if (u.getString("mobile").contains(call.get("mobile"))) {
                JSONObject row = new JSONObject(true);
                row.put("accountIdStr", u.getString("accountid"));
                row.put("name", u.getString("name"));
                row.put("mobile", u.getString("mobile"));
                row.put("head", u.getString("iconpath"));
                found.add(row);
            }
        }
        int size = Integer.parseInt(call.get("pageSize"));
        int from = Math.min((Integer.parseInt(call.get("pageNum")) - 1) * size, found.size());
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(found.subList(from, Math.min(from + size, found.size()))));
        data.put("total", found.size());
        return ok("data", data);
    }

    /** A customer made a family member of a care group. */
    private Object addFamilyCustomer(StubServer.Call call) {
        JSONObject g = store.find("imGroups", "groupId", call.get("groupId"));
        JSONObject u = store.find("accountUsers", "accountid", call.get("memberId"));
        if (userOf(call) == null || g == null || u == null) {
            return fail("1", "添加失败");
        }
        if (g.getJSONArray("members").contains(u.getString("accountid"))) {
            return fail("2", "该客户已在小组中");
        }
        g.getJSONArray("members").add(u.getString("accountid"));
        return ok();
    }

    /** The card of the doctor who came into a consultation room: the doctor and the certificates on record. */
    private Object doctorCertificate(StubServer.Call call) {
        JSONObject d = doctor(call.get("doctorid"));
        if (d == null) {
            return fail("1", "没有该医生");
        }
        JSONObject doctor = new JSONObject(true);
        doctor.put("name", d.getString("name"));
        doctor.put("prof", d.getString("profname"));
        doctor.put("deptname", d.getString("deptname"));
        doctor.put("head", d.getString("head"));
        doctor.put("wordate", d.getString("workdate"));
        doctor.put("expertise", d.getString("expertise"));
        JSONArray list = new JSONArray();
        JSONArray certificates = d.getJSONArray("certificates");
        for (int i = 0; certificates != null && i < certificates.size(); i++) {
            JSONObject c = certificates.getJSONObject(i).clone();
            c.put("staffid", d.getString("doctorid"));
            c.put("stafftype", 1005);
            list.add(c);
        }
        JSONObject data = new JSONObject(true);
        data.put("doctor", doctor);
        data.put("list", list);
        return ok("data", data);
    }

    /** A picture uploaded (the multipart "imgs"), kept, and its address given back. */
    private Object storeImage(StubServer.Call call) {
        byte[] file = call.file("imgs");
        if (file == null) {
            JSONObject o = new JSONObject(true);
            o.put("status", "1");
            o.put("data", "");
            return o;
        }
        JSONObject o = new JSONObject(true);
        o.put("status", "0");
        o.put("data", upload(file));
        return o;
    }

    /** A picture of the patient shown during a consultation, kept with the room. */
    private Object addPatientImage(StubServer.Call call) {
        if (store.find("imVideoRooms", "roomID", call.get("roomID")) == null) {
            return fail("1", "房间不存在");
        }
        JSONObject image = new JSONObject(true);
        for (String key : new String[]{"parientsID", "roomID", "imgType", "imgUrl"}) {
            image.put(key, call.get(key));
        }
        store.add("imVideoImages", image);
        return ok();
    }

    /** A staff member on duty for video consultations of a kind (1005 doctor, 1006 nurse), for a new meeting. */
    private Object videoStaff(StubServer.Call call) {
        JSONObject d = store.find("doctor_doctors", "videoStaffType", call.get("stafftype"));
        if (d == null) {
            return fail("1", "暂无医护人员在线");
        }
        JSONObject data = new JSONObject(true);
        data.put("meetingid", "m" + store.newId());
        data.put("icon", d.getString("head"));
        data.put("mobile", d.getString("hxaccount"));
        data.put("name", d.getString("name"));
        return ok("data", data);
    }

    /** A video call with a staff member, recorded under its meeting id. */
    private Object addVideoRecord(StubServer.Call call) {
        JSONObject record = new JSONObject(true);
        for (String key : new String[]{"accountid", "meetingid", "staffmobile", "servetype", "stafftype", "cardno"}) {
            record.put(key, call.get(key));
        }
        record.put("status", "0");
        store.add("imVideoRecords", record);
        return ok();
    }

    /** The state of a recorded video call (its meeting id is the "id"): "1" connected, "2" ended. */
    private Object updateVideoRecord(StubServer.Call call) {
        JSONObject record = store.find("imVideoRecords", "meetingid", call.get("id"));
        if (record == null) {
            return fail("1", "没有该视频记录");
        }
        record.put("status", call.get("status"));
        return ok();
    }

    /** The chat friends of an account. */
    private Object myFriends(StubServer.Call call) {
        JSONArray friends = new JSONArray();
        for (Object o : store.list("imFriends")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("accountid").equals(call.get("accountid"))) {
                // a friend who is a doctor: the name and picture are the doctor's
                JSONObject d = store.find("doctor_doctors", "hxaccount", f.getString("usermobile"));
                JSONObject row = new JSONObject(true);
                row.put("usermobile", f.getString("usermobile"));
                row.put("username", d == null ? f.getString("username") : d.getString("name"));
                row.put("userhead", d == null ? f.getString("userhead") : d.getString("head"));
                row.put("usertype", f.getString("usertype"));
                friends.add(row);
            }
        }
        return ok("resultdata", friends);
    }

    /** The signed-in user's care groups of a type (the header token names the user). */
    private Object groupList(StubServer.Call call) {
        JSONObject user = userOf(call);
        if (user == null) {
            return fail("401", "请先登录");
        }
        JSONArray groups = new JSONArray();
        for (Object o : store.list("imGroups")) {
            JSONObject g = (JSONObject) o;
            if (g.getString("groupType").equals(call.get("groupType")) && g.getJSONArray("members").contains(user.getString("accountid"))) {
                JSONObject row = new JSONObject(true);
                row.put("groupId", g.getString("groupId"));
                row.put("groupName", g.getString("groupName"));
                row.put("status", g.getIntValue("status"));
                row.put("isMaster", user.getString("accountid").equals(g.getString("master")) ? 1 : 0);
                row.put("startTime", g.getString("startTime"));
                row.put("endTime", g.getString("endTime"));
                groups.add(row);
            }
        }
        return ok("data", groups);
    }

    /** The user whose token one of the request's headers carries. */
    private JSONObject userOf(StubServer.Call call) {
        for (java.util.List<String> values : call.headers.values()) {
            for (String v : values) {
                JSONObject user = store.find("accountUsers", "token", v);
                if (user != null) {
                    return user;
                }
            }
        }
        return null;
    }

    /** The user's latest private-doctor order with the doctor whose service has begun (服务中 or 已结束), or null. */
    private JSONObject service(String doctorId, String userId) {
        JSONObject latest = null;
        for (Object o : store.list("shequDoctorOrders")) {
            JSONObject s = (JSONObject) o;
            if (doctorId.equals(s.getString("doctorid")) && s.getString("userid").equals(userId)
                    && ("2".equals(s.getString("order_status")) || "4".equals(s.getString("order_status")))
                    && (latest == null || s.getString("starttime").compareTo(latest.getString("starttime")) > 0)) {
                latest = s;
            }
        }
        return latest;
    }

    /** The errorCode/error answer that the private-doctor parsers read. */
    private static JSONObject php(int errorCode, String error) {
        JSONObject o = new JSONObject(true);
        o.put("errorCode", errorCode);
        o.put("error", error);
        return o;
    }
}
