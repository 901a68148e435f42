/*
 * Runs VideoCallActivity through four ways a consultation ends, against the StubServer from
 * AppDriver.server(), whose store the assertions read. enterCall is the shared start: it signs in
 * to IM, lets Robolectric's media player open the waiting sound, and grants camera and microphone.
 * It then starts the activity with consultation extras for meeting m7001 and waits until that
 * meeting's imVideoRooms record is marked entered by the patient id. Each test ends the call
 * differently: the hang-up button, a status of quit read by the next heartbeat, the back key, or
 * the doctor leaving the TRTC room. Each then checks that the screen finishes and, where asserted,
 * that the m7001 record page starts.
 */
package com.brameria.oasismedical.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.im.ImSignIn;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.server.StubServer;
import com.brameria.oasismedical.splash.SDKInitUtil;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Video consultation: the room is made and entered on the server, the microphone muted, and hanging up opens the record page. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /** Starts the consultation (as the web page's h5PushApp does) and waits until the room is entered on the server. */
    private static Activity enterCall(StubServer server) {
        // Sign-in comes first. Next, the media player is told that every source lasts 60000 ms
        // with no preparation delay, so the waiting sound can be prepared and played.
        ImSignIn.signIn();
        // the waiting ring: a sound the player can open
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the extras that the web page's h5PushApp puts for a consultation (servantType 12)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class);
        // servantType and enterType are ints and strings exactly as the page puts them. The empty
        // institution fields are still put, so the activity reads "" for them rather than null.
        intent.putExtra("servantType", 12);
        intent.putExtra("institutions", "");
        intent.putExtra("supplierId", "");
        intent.putExtra("institutionsName", "");
        // m7001 is the key for every later imVideoRooms lookup and for the record URL, and
        // parientsid must equal the roomCreator checked in the wait below.
        intent.putExtra("meetingID", "m7001");
        intent.putExtra("parientsid", "OA20260101007001");
        intent.putExtra("enterType", "1005");
        intent.putExtra("userName", "李明");
        intent.putExtra("videoTypeName", "视频问诊");
        Activity call = AppDriver.start(intent);

        // Until the server has made the room, find returns null. The wait passes only when the
        // room exists, entered is true, and roomCreator is the patient id sent as parientsid.
        assertTrue(AppDriver.waitFor(() -> {
            JSONObject room = server.store.find("imVideoRooms", "meetingID", "m7001");
            return room != null && room.getBooleanValue("entered") && "OA20260101007001".equals(room.getString("roomCreator"));
        }));
        return call;
    }

    @Test
    public void entersTheRoomMutesAndHangsUpToTheRecord() {
        StubServer server = AppDriver.server();
        Activity call = enterCall(server);

        TextView mute = call.findViewById(R.id.mTvMute);
        mute.performClick();
        assertEquals("静音", mute.getText().toString());
        assertTrue(mute.isSelected());

        // Hanging up has two required effects. It must start WebActivityForHome with a webInfo
        // ending in video/recordDetail?meetingID=m7001, and it must finish the call screen.
        call.findViewById(R.id.mIvHangup).performClick();
        Intent record = shadowOf(call).getNextStartedActivity();
        assertEquals(WebActivityForHome.class.getName(), record.getComponent().getClassName());
        assertTrue(record.getStringExtra("webInfo").endsWith("video/recordDetail?meetingID=m7001"));
        assertTrue(call.isFinishing());
    }

    @Test
    public void heartbeatsKeepTheRoomUntilTheServerHangsUp() {
        StubServer server = AppDriver.server();
        Activity call = enterCall(server);
        // The lambdas below keep reading this same record object, so later changes to its
        // heartbeats count and status are seen without another lookup.
        JSONObject room = server.store.find("imVideoRooms", "meetingID", "m7001");
        // After 5000 ms of idling, at least one heartbeat must have been counted on the room while
        // the call screen is still open.
        AppDriver.idleFor(5000);
        assertTrue(AppDriver.waitFor(() -> room.getIntValue("heartbeats") >= 1));
        assertTrue(!call.isFinishing());

        // the doctor's side ends the consultation; the next heartbeat hears of it
        room.put("status", "quit");
        // Another 5000 ms lets the next heartbeat meet status quit. The call then finishes and
        // opens the same record page that hanging up opens.
        AppDriver.idleFor(5000);
        assertTrue(AppDriver.waitFor(call::isFinishing));
        Intent record = shadowOf(call).getNextStartedActivity();
        assertTrue(record.getStringExtra("webInfo").endsWith("video/recordDetail?meetingID=m7001"));
    }

    @Test
    public void backBeforeTheDoctorComesQuitsTheRoom() {
        StubServer server = AppDriver.server();
        Activity call = enterCall(server);
        // Backing out while no doctor has joined must finish the screen and leave the room's
        // status on the server as quit.
        call.onBackPressed();
        assertTrue(AppDriver.waitFor(call::isFinishing));
        assertEquals("quit", server.store.find("imVideoRooms", "meetingID", "m7001").getString("status"));
    }

    @Test
    public void talksWithTheDoctorWhoCameAndSendsAPicture() throws Exception {
        StubServer server = AppDriver.server();
        Activity call = enterCall(server);
        SDKInitUtil.initLogin(RuntimeEnvironment.getApplication());
        // the doctor comes into the room from his own app (its own shared TRTC instance)
        android.content.Context doctorApp = new android.content.ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public android.content.Context getApplicationContext() {
                return this;
            }
        };
        TRTCCloud doctor = TRTCCloud.sharedInstance(doctorApp);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = "d7001";
        // The doctor joins the numeric room the server stored as a string in roomID; parseInt
        // throws if that value is not a plain integer.
        params.roomId = Integer.parseInt(server.store.find("imVideoRooms", "meetingID", "m7001").getString("roomID"));
        doctor.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // Once the doctor is in the room, the doctor card must show both the name 王医生 and the
        // title 主任医师.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(call).containsAll(java.util.Arrays.asList("王医生", "主任医师"))));

        // The message panel is opened before text is typed and sent. The sent text must then
        // appear among the call screen's texts.
        call.findViewById(R.id.mTvMessage).performClick();
        ((android.widget.EditText) call.findViewById(R.id.mEditText)).setText("我咳嗽三天了");
        call.findViewById(R.id.mTvSendMessage).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(call).contains("我咳嗽三天了")));
        // the card's picture is the doctor's own, not the loader's stand-in picture
        android.widget.ImageView head = call.findViewById(R.id.mIvDoctorHead);
        // getCreatedFromResId tells which resource a drawable was made from. The wait ends only
        // when the head image has a drawable that did not come from weidenglu_head.
        assertTrue(AppDriver.waitFor(() -> head.getDrawable() != null
                && shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.weidenglu_head));

        // 图片: a picture type, then a picture from the album
        call.findViewById(R.id.mTvPicture).performClick();
        // The picture-type picker is the most recent dialog. Clicking its first item (position 0)
        // must start an activity for a result, and that intent is the album request answered
        // below.
        android.widget.GridView types = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        types.performItemClick(null, 0, 0);
        Intent album = shadowOf(call).getNextStartedActivityForResult().intent;
        // The album answer is a file Uri pointing at a three-byte file in the cache directory,
        // delivered with RESULT_OK through receiveResult.
        java.io.File picture = new java.io.File(call.getCacheDir(), "throat.jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(call).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // The upload must create an imVideoImages record with imgType 7401, and the next line
        // checks that it carries the patient id in parientsID.
        assertTrue(AppDriver.waitFor(() -> server.store.find("imVideoImages", "imgType", "7401") != null));
        assertEquals("OA20260101007001", server.store.find("imVideoImages", "imgType", "7401").getString("parientsID"));

        // the doctor hangs up: the call ends on the server and the record page follows
        doctor.exitRoom();
        // The doctor leaving the room must finish the call screen, set the room's status to quit
        // and start the m7001 record page.
        assertTrue(AppDriver.waitFor(call::isFinishing));
        assertEquals("quit", server.store.find("imVideoRooms", "meetingID", "m7001").getString("status"));
        assertTrue(shadowOf(call).getNextStartedActivity().getStringExtra("webInfo").endsWith("video/recordDetail?meetingID=m7001"));
    }
}
