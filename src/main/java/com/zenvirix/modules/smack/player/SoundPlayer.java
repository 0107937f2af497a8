/*
 * Plays voice files, either from local storage or after downloading them. playSound checks the
 * local copy first; if it is missing, checkAndPlay starts a PathCheckTask thread, whose result
 * reaches PlayHandler and then playFile. The player, context and pending callback are static, so
 * every caller shares one MediaPlayer and a new sound replaces the one already playing. A callback
 * gets onStart before preparation, then onComplete when playback ends or onError when preparation
 * fails.
 */
package com.zenvirix.modules.smack.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.LogUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.modules.smack.callback.SoundCallback;
import com.zenvirix.modules.smack.util.LocalFileUrls;

import java.io.File;

public class SoundPlayer {
    private static final String TAG = "e";

    private static SoundPlayer instance = null;
    static MediaPlayer mediaPlayer;
    static Context context;
    /**
     * Only one pending callback is kept: a second checkAndPlay before the first download finishes
     * overwrites it, so both downloads play with the later callback.
     */
    static SoundCallback pendingCallback;

    /**
     * Nulling the field after release makes the next playFile create a new player instead of
     * reusing a released one.
     */
    public void release(){
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void playSound(String path, SoundCallback callback) {
        LogUtils.log(TAG, "playSound==path==" + path);
        if (TextUtils.isEmpty(path)) return;

        // 如果完整路径存在，就直接播放, 否则就用远程路径下载后再播放
        File file = new File(LocalFileUrls.getLocalFileUrl(path));
        LogUtils.log(TAG, "playSound==" + file.exists());

        // The local path is derived from the remote path, so the file downloaded by an earlier
        // checkAndPlay is found here on later calls.
        if (file.exists() && file.isFile()) {
            playFile(LocalFileUrls.getLocalFileUrl(path), callback);
        } else {
            checkAndPlay(path, callback, false);
        }
    }


    public static SoundPlayer getInstance(Context context) {
        if(null == instance){
            instance = new SoundPlayer();
        }
        // The context is replaced on every call, so toasts use whichever context asked last.
        SoundPlayer.context = context;
        return instance;
    }

    public void playFile(String filepath, SoundCallback callback) {
        // A null callback makes playback silently do nothing, as does an empty path; a missing
        // file only shows a toast, with no callback.
        if (TextUtils.isEmpty(filepath) || null == callback) {
            return;
        }
        File f = new File(filepath);
        if (!f.exists() || !f.isFile()) {
            DialogManager.getInstance().showToast(context, R.string.path_not_exist);
            return;
        }
        // onStart fires before preparation, so an onError may follow it.
        callback.onStart();
        if(null == mediaPlayer){
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        } else {
            // Reset returns an existing player to idle, which setDataSource requires; a new player
            // gets its error listener once here.
            mediaPlayer.reset();
        }

        try {
            mediaPlayer.setDataSource(filepath);
            // The completion listener is replaced on each call so it reports to the current
            // callback.
            mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this, callback));
            // prepare() blocks until the file is ready, so start() can follow at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch(Exception ex){
            ex.printStackTrace();
            release();
            callback.onError();
        }
    }

    Handler handler = new PlayHandler(this);
    // 根据 url 异步下载到本地路径, 成功后再播放
    public void checkAndPlay(String remotePath, SoundCallback callback, boolean isGroup) {
        if(TextUtils.isEmpty(remotePath) || null == callback){
            return;
        }
        // The same local path serves as download target and as the file PlayHandler later plays;
        // an empty mapping aborts before any callback.
        final String resolvedPath = LocalFileUrls.getLocalFileUrl(remotePath);
        if(TextUtils.isEmpty(resolvedPath)) return;

        pendingCallback = callback;

        Thread thread = new Thread(new PathCheckTask(this, remotePath, resolvedPath));
        thread.start();
    }


}
