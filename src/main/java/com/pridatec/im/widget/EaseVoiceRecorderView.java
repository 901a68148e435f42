package com.pridatec.im.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * 按住说话时显示的录音提示，并录下语音：上滑松开取消，松开手指结束录音并交给回调
 */
public class EaseVoiceRecorderView extends RelativeLayout {

    public interface EaseVoiceRecorderCallback {
        /**
         * 录音完成
         *
         * @param voiceFilePath   语音文件
         * @param voiceTimeLength 时长（秒）
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private TextView hintView;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        super(context);
        initView(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(hintView, params);
        setVisibility(INVISIBLE);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    if (length > 0) {
                        if (recorderCallback != null) {
                            recorderCallback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                        }
                    } else {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        setVisibility(VISIBLE);
        hintView.setText("手指上滑，取消发送");
        File dir = new File(getContext().getFilesDir(), "voice");
        dir.mkdirs();
        voiceFile = new File(dir, System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
        }
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * @return 录音时长（秒），没有录到时为0
     */
    private int stopRecording() {
        setVisibility(INVISIBLE);
        if (recorder == null) {
            return 0;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            seconds = 0;
        }
        releaseRecorder();
        return seconds;
    }

    private void discardRecording() {
        stopRecording();
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
