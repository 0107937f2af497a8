/*
 * Hold-to-record button. Touch down starts a MediaRecorder writing an AMR file named by the
 * current millisecond, in the set directory or the app cache. Touch up stops it and passes the
 * path and whole seconds to the listener; a cancel stops without reporting. recorder is non-null
 * only while recording, so an up after a failed start only resets the label.
 */
package com.albetia.hhbaseutils.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.R;

import java.io.File;
import java.io.IOException;

/**
 * 按住录音的按钮：按下开始录音，松开结束并回调录音文件路径和时长（秒）；录音文件放在
 * {@link #setCacheDirName(String)}指定的目录，不到1秒的录音丢弃
 */
public class HHRecordButton extends Button {

    /**
     * Milliseconds; a recording shorter than this is deleted, for example one of 800 ms.
     */
    private static final long MIN_DURATION = 1000;

    private String cacheDirName;
    private OnFinishedRecordListener finishedRecordListener;
    private MediaRecorder recorder;
    private String recordPath;
    private long startTime;

    public HHRecordButton(Context context) {
        this(context, null);
    }

    public HHRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.hh_record_hold);
    }

    /**
     * 录音文件所在目录
     */
    public void setCacheDirName(String cacheDirName) {
        this.cacheDirName = cacheDirName;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.finishedRecordListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                finishRecord(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecord(false);
                break;
        }
        // Events still reach Button's own handling, and its return value is passed on.
        return super.onTouchEvent(event);
    }

    private void startRecord() {
        // Without setCacheDirName, recordings go to the app cache directory.
        File dir = cacheDirName == null ? getContext().getCacheDir() : new File(cacheDirName);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        recordPath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order of calls: source, format, encoder, file, prepare, start.
        // Any failure releases the recorder and leaves it null, so the next finishRecord returns
        // early.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            // Set only after start succeeds, so duration always counts from a running recorder.
            startTime = System.currentTimeMillis();
            setText(R.string.hh_record_release);
        } catch (IOException | RuntimeException e) {
            LogUtils.e("HHRecordButton", "startRecord", e);
            releaseRecorder();
        }
    }

    /**
     * 结束录音，notify为true且时长够时回调
     */
    private void finishRecord(boolean notify) {
        setText(R.string.hh_record_hold);
        if (recorder == null) {
            return;
        }
        // Measured before stop, so slow stopping does not add to the length.
        long duration = System.currentTimeMillis() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting throws; the file is then unusable.
            notify = false;
        }
        // The recorder is released on every path before deciding about the file.
        releaseRecorder();
        if (notify && duration >= MIN_DURATION && finishedRecordListener != null) {
            // Duration is cut to whole seconds, so 2900 ms reports 2.
            finishedRecordListener.onRecordFinished(recordPath, (int) (duration / 1000));
        } else {
            // Cancelled, too short, failed or unlistened recordings are deleted.
            new File(recordPath).delete();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public interface OnFinishedRecordListener {
        void onRecordFinished(String audioPath, int duration);
    }
}
