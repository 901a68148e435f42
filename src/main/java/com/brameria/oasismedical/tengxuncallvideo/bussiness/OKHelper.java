/*
 * Sends video-room requests (create, quit, heartbeat) to the backend over one shared OkHttp client
 * and hands the results to registered listeners. createRoom and quitRoom post JSON with the user
 * token header. Their callbacks run on an OkHttp worker thread and pass the body to parseEnterRoom
 * or parseQuitRoom, whose notify methods post to the main looper and loop over the EnterRoomView
 * or ExitRoomView lists. For create and quit, failures carry a numeric code: 1 for an I/O failure,
 * 2 for a body that can't be parsed, 3 for an exception while building the request, otherwise the
 * HTTP status or the server's code. heartBeat only logs and records statistics, except that
 * isNeedToHangUp "1" calls the CallBack set by setOnclickBa.
 */
package com.brameria.oasismedical.tengxuncallvideo.bussiness;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.network.LoggerInterceptor;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.model.BussinessConstants;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.model.EnterRoomInfo;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.view.EnterRoomView;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.view.ExitRoomView;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.json.JSONTokener;

public class OKHelper {
    private static final String TAG = "zhuds";

    private static OKHelper instance;

    /**
     * Lazily creates the one shared instance; synchronized so two concurrent first calls cannot
     * create two.
     */
    public static synchronized OKHelper getInstance() {
        if (instance == null) {
            instance = new OKHelper();
        }
        return instance;
    }

    private OKHelper() {
    }

    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private List<EnterRoomView> enterRoomViews = new LinkedList<>();
    private List<ExitRoomView> exitRoomViews = new LinkedList<>();

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean bEnterRoom = false;
    /**
     * Volatile because parseEnterRoom writes it from an OkHttp worker thread while enterRoom may
     * write it from the caller's thread.
     */
    private volatile int roomId = -1;

    /**
     * Shared by every request here: reads and writes time out after 15 seconds and connecting
     * after 10, and each request passes through LoggerInterceptor.
     */
    public OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(new LoggerInterceptor("okhttp--log", true))
            .build();

    /**
     * 添加请求的回调
     *
     * @param enterRoomView
     */
    public void addEnterRoomView(EnterRoomView enterRoomView) {
        // The contains check keeps a view from being registered twice, so it gets each result
        // once.
        if (!enterRoomViews.contains(enterRoomView)) {
            enterRoomViews.add(enterRoomView);
        }
    }

    public void removeEnterRoomView(EnterRoomView enterRoomView) {
        enterRoomViews.remove(enterRoomView);
    }

    /**
     * 创建房间
     *
     * @param meetingID
     */
    public void createRoom(final String meetingID) {
        try {
            // Starts the statistics timing that notifyEnterRoom or notifyEnterRoomFailed closes.
            ZhugeHelper.startEnterRoom(true);//统计Start
            JSONObject jo_p = new JSONObject();
            jo_p.put("meetingID", meetingID);
            jo_p.put("userID", SoftApplication.softApplication.getUserInfo().accountid);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jo_p.toString());
            Request request = new Request.Builder()
                    .header(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken())
                    .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "interrogation/account/video/room/init")
                    .post(body)
                    .build();
            Log.i(TAG, "createRoom->url: " + request.url().toString());
            Log.i(TAG, "createRoom->post: " + jo_p.toString());
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    notifyEnterRoomFailed(1, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx HTTP status is passed on as the failure code; only a successful
                    // body reaches parseEnterRoom.
                    if (!response.isSuccessful()) {
                        notifyEnterRoomFailed(response.code(), response.message());
                    } else {
                        parseEnterRoom(response.body().string());
                    }
                }
            });
        } catch (Exception e) {
            // Code 3 covers any exception thrown while building the JSON or the request, before
            // the call is queued.
            notifyEnterRoomFailed(3, e.toString());
        }
    }


    /**
     * 进入房间逻辑，(创建房间时会默认进入房间)
     *
     * @param _roomId
     */
    public void enterRoom(int _roomId) {
        // Only records the room id and flag locally; no request is sent.
        roomId = _roomId;
        bEnterRoom = true;
    }

    public void addExitRoomView(ExitRoomView exitRoomView) {
        if (!exitRoomViews.contains(exitRoomView)) {
            exitRoomViews.add(exitRoomView);
        }
    }

    public void removeExitRoomView(ExitRoomView exitRoomView) {
        exitRoomViews.remove(exitRoomView);
    }


    public void quitRoom(final String username, String roomId) {
        // The flag is cleared before the request, so it stays cleared even if the quit call fails.
        bEnterRoom = false;
        try {
            JSONObject jo_p = new JSONObject();
            jo_p.put("creatorID", SoftApplication.softApplication.getUserInfo().accountid);
            jo_p.put("creatorType", "user");
            jo_p.put("roomID", roomId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jo_p.toString());
            Request request = new Request.Builder()
                    .header(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken())
                    .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "interrogation/tencent/double/video/room/quit")
                    .post(body).build();
            Log.i(TAG, "quitRoom->url: " + request.url().toString());
            Log.i(TAG, "quitRoom======参数======: " + jo_p.toString());
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    notifyQuitRoomResult(1, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        notifyQuitRoomResult(response.code(), response.message());
                    } else {
                        parseQuitRoom(response.body().string());
                    }
                }
            });
        } catch (Exception e) {
            // Failures use the same codes as createRoom: 1 for transport errors, the HTTP status,
            // 2 for an unparsable body and 3 for a build error.
            notifyQuitRoomResult(3, e.toString());
        }
    }


    /**
     * Sends a keep-alive for the room to BussinessConstants.HEART_PATH, not the app-info server
     * address that create and quit use; results go only to logs, ZhugeHelper statistics and, when
     * a hang-up is requested, the CallBack.
     */
    public void heartBeat(final String username, final String roomId) {
        try {
            JSONObject jo_p = new JSONObject();
            jo_p.put("userId", username);
            jo_p.put("roomID", roomId);
            //"0"代表普通用户，"1"代表系统通知对方
            jo_p.put("userType", "0");
            jo_p.put("creatorID", SoftApplication.softApplication.getUserInfo().accountid);
            jo_p.put("creatorType", "user");
            jo_p.put("applicationSource", "app");
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jo_p.toString());

            Request request = new Request.Builder()
                    .url(BussinessConstants.HEART_PATH + "interrogation/heartbeat/connection")
                    .header(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken())
                    .post(body).build();
            Log.i(TAG, "heartBeat->url: " + request.url().toString());
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i(TAG, "heartBeat->exception: " + e.toString());
                    ZhugeHelper.heartBeat(roomId, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        Log.i(TAG, "heartBeat->response: " + response.code() + "|" + response.message());
                        ZhugeHelper.heartBeat(roomId, response.code() + "|" + response.message());
                    } else {
                        parseHeartBeat(response.body().string(), roomId);
                    }
                }
            });
        } catch (Exception e) {
            Log.i(TAG, "heartBeat->exception: " + e.toString());
        }
    }

    /**
     * Only clears the entered flag; unlike quitRoom it sends no request.
     */
    public void onDestoryRoom() {
        bEnterRoom = false;
    }


    private void notifyEnterRoom(final EnterRoomInfo info) {
        ZhugeHelper.enterRoomEndSuccess(String.valueOf(info.getRoomId()));//统计end
        Log.i(TAG, "notifyEnterRoom : " + enterRoomViews.size());
        // The OkHttp callback runs on a worker thread, so delivery is posted to the main looper;
        // the loop sees the list as it stands when the runnable runs, not at the time of this
        // call.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (EnterRoomView enterRoomView : enterRoomViews) {
                    enterRoomView.onEnterRoomInfo(info);
                }
            }
        }, 0);
    }

    private void notifyEnterRoomFailed(final int code, final String msg) {
        ZhugeHelper.enterRoomEnd(code + " : " + msg, false);//统计end
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (EnterRoomView enterRoomView : enterRoomViews) {
                    enterRoomView.onEnterRoomFailed(code, msg);
                }
            }
        }, 0);
    }

    /**
     * Unlike the enter notifications, quit results record no statistics.
     */
    private void notifyQuitRoomResult(final int code, final String msg) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ExitRoomView exitRoomView : exitRoomViews) {
                    exitRoomView.onQuitRoomResult(code, msg);
                }
            }
        }, 0);
    }


    /**
     * A body like {"code":0,"data":{"roomID":"123",...}} has its data re-parsed into an
     * EnterRoomInfo for the listeners, and then roomId is set to 123; any nonzero code goes to the
     * failure path with the server's message.
     */
    private void parseEnterRoom(String s) {
        try {
            Log.i(TAG, "parseEnterRoom->rsp: " + s);
            JSONObject jo = (JSONObject) new JSONTokener(s).nextValue();
            int errCode = jo.getInt("code");
            if (errCode != 0) {
                notifyEnterRoomFailed(errCode, jo.getString("message"));
            } else {
                String data = jo.getString("data");
                JSONObject jsonObject = new JSONObject(data);
                EnterRoomInfo enterRoomInfo = new EnterRoomInfo(jsonObject);
                notifyEnterRoom(enterRoomInfo);
                bEnterRoom = true;
                roomId = Integer.parseInt(jsonObject.getString("roomID"));
            }
        } catch (Exception e) {
            // Code 2 covers a body that is not a JSON object (the cast fails) or that lacks code,
            // message or data.
            notifyEnterRoomFailed(2, e.toString());
        }
    }

    /**
     * The server's code and message are passed on whatever their value, so quit listeners get code
     * 0 on success as well as on errors.
     */
    private void parseQuitRoom(String s) {
        try {
            Log.i(TAG, "退出房间->rsp: " + s);
            JSONObject jo = (JSONObject) new JSONTokener(s).nextValue();
            int errCode = jo.getInt("code");
            String message = jo.getString("message");
            notifyQuitRoomResult(errCode, message);
        } catch (Exception e) {
            notifyQuitRoomResult(2, e.toString());
        }
    }

    /**
     * The statistics record the roomId parameter, not the field of the same name.
     */
    private void parseHeartBeat(String s, final String roomId) {
        try {
            Log.i(TAG, "parseEnterRoom->rsp: " + s);
            JSONObject jo = (JSONObject) new JSONTokener(s).nextValue();
            int errCode = jo.getInt("code");
            String errMsg = jo.getString("message");
            Log.i(TAG, "parseHeartBeat->result: " + errCode + "|" + errMsg);
            JSONObject data = jo.getJSONObject("data");
            Log.e("parseHeartBeat", data.toString());
            // A missing data, isNeedToHangUp or msg throws into the catch, which only logs, so
            // neither the CallBack nor the statistics call runs for that beat.
            String isNeedToHangUp = data.getString("isNeedToHangUp");
            String msg = data.getString("msg");
            // Example: code 0 with data {"isNeedToHangUp":"1","msg":"..."} calls RoomFailed(0,
            // message); any other value only records the beat.
            if ("1".equals(isNeedToHangUp)) {//isNeedToHangUp=1时，需要挂电话
                if (onclickBa != null) {
                    onclickBa.RoomFailed(errCode, jo.getString("message"));
                } else {
                    Log.e("parseHeartBeat", "onclickBa==null");
                }
            }
            // Runs for every parsed heartbeat, whether or not a hang-up was requested.
            ZhugeHelper.heartBeat(roomId, "code : " + errCode + " , isNeedToHangUp : " + isNeedToHangUp + " , msg : " + msg);
        } catch (Exception e) {
            Log.i(TAG, "parseHeartBeat->exception: " + e.toString());
        }
    }

    /**
     * A single hang-up callback set by setOnclickBa; a later call replaces it, and while it is
     * null hang-up requests are only logged.
     */
    private OKHelper.CallBack onclickBa;

    public void setOnclickBa(CallBack onclickBa) {
        this.onclickBa = onclickBa;
    }

    public interface CallBack {
        void RoomFailed(int code, String msg);
    }

}
