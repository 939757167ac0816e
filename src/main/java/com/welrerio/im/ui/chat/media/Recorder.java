/*
 * Records microphone audio to an AMR-NB file through one shared MediaRecorder held by a lazily
 * created singleton. Start builds, configures and starts a recorder, optionally capped by duration
 * and file size, and reports onStart or onFail to the registered listener. Stop ends the session
 * and releases the recorder. The info and error listeners attached in Start turn limit and failure
 * events into listener callbacks, stopping the recorder when a limit is hit. Set the listener
 * before Start to receive onStart.
 */
package com.welrerio.im.ui.chat.media;

import android.media.MediaRecorder;
import android.util.Log;

public class Recorder {


    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static Recorder instance;
    private MediaRecorder mMediaRecorder;
    private OnMediaRecoderListener mOnMediaRecoderListener;
    /**
     * In milliseconds, passed straight to setMaxDuration; the default 60*1000 is 60000 ms, equal
     * to MAX_RECORD_TIME of 60 s.
     */
    private int mMaxDuration = 60*1000;
    /**
     * Zero or less means no file-size cap is set.
     */
    private int mMaxFileSizeBytes = 0;

    public static Recorder getInstance() {
        if (instance == null) {
            synchronized (Recorder.class) {
                if (instance == null) {
                    instance = new Recorder();
                }
            }
        }
        return instance;
    }

    public static final int MAX_RECORD_TIME = 60; // 最长录制时间，单位秒

    // 录制时返回音频振幅
    public int GetVisualizer() {
        if (mMediaRecorder != null) {
            // getMaxAmplitude gives the peak since the previous call, so polling at a steady rate
            // yields one level per interval; 0 is returned when no recorder exists.
            return mMediaRecorder.getMaxAmplitude();
        } else {
            return 0;
        }
    }

    public Recorder SetOnMediaRecoderListener(OnMediaRecoderListener listener) {
        mOnMediaRecoderListener = listener;
        return this;
    }

    public void Start(String path,int maxDuration) {
        // Same as the three-argument form with no file-size limit.
        Start(path,maxDuration,0);
    }

    public void Start(String path,int maxDuration,int maxFileSizeBytes) {
        mMaxDuration = maxDuration;
        mMaxFileSizeBytes = maxFileSizeBytes;
        try {
            // Stop releases and nulls the old recorder, so the null check below is then true and
            // each session gets a fresh MediaRecorder; if the old stop() throws, onFail is
            // reported before the new session starts.
            if(mMediaRecorder != null)
                Stop();
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            }
            // MediaRecorder needs the source, then the output format, then the encoder and file
            // before prepare and start; calling these out of order throws and lands in the catch
            // below.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(path);
            // For example Start(path, 60000) caps the recording at one minute, while 0 leaves it
            // unbounded.
            if (mMaxDuration > 0) {
                mMediaRecorder.setMaxDuration(mMaxDuration);
            }
            if (mMaxFileSizeBytes > 0) {
                mMediaRecorder.setMaxFileSize(mMaxFileSizeBytes);
            }
            mMediaRecorder.setOnInfoListener(onInfoListener);
            mMediaRecorder.setOnErrorListener(onErrorListener);
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            if (mOnMediaRecoderListener != null) {
                mOnMediaRecoderListener.onStart();
            }
        }catch (Exception e){
            // Releases whatever was half configured, so the next Start begins with no recorder.
            Stop();
            e.printStackTrace();
            if (mOnMediaRecoderListener != null) {
                mOnMediaRecoderListener.onFail(e.getMessage());
            }
        }
    }

    public void Stop() {
        try {
            // stop() can throw, for instance when no valid audio was captured; the failure is
            // reported, but the finally block still releases the recorder.
            if (mMediaRecorder != null)
                mMediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            if (mOnMediaRecoderListener != null) {
                mOnMediaRecoderListener.onFail(e.getMessage());
            }

            Log.d("test","Exception============================="+e.getMessage());
        }finally {
            // reset then release frees the native recorder; nulling the field marks that no
            // session is active, which GetVisualizer and Start rely on.
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            Log.d("test","sendAudio=============================");
        }
    }

    public MediaRecorder.OnInfoListener onInfoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mediaRecorder, int what, int i1) {
            // On reaching a limit the platform stops recording, so Stop releases the recorder here
            // before the listener is told which limit was hit (mMaxDuration in ms or
            // mMaxFileSizeBytes).
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                Stop();
                if (mOnMediaRecoderListener != null) {
                    mOnMediaRecoderListener.onOverDuration(mMaxDuration);
                }
            } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN) {
                if (mOnMediaRecoderListener != null) {
                    mOnMediaRecoderListener.onFail("MEDIA_RECORDER_INFO_UNKNOWN");
                }
            } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                Stop();
                if (mOnMediaRecoderListener != null) {
                    mOnMediaRecoderListener.onOverMaxFileSize(mMaxFileSizeBytes);
                }
            }
        }
    };

    public MediaRecorder.OnErrorListener onErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mediaRecorder, int what, int extra) {
            String msg = "";
            if(what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN){
                msg =  "MEDIA_RECORDER_ERROR_UNKNOWN";
            }else{
                // Any code other than unknown is reported as the decimal text of extra, e.g. extra
                // 5 gives "5".
                msg +=extra;
            }
            if (mOnMediaRecoderListener != null) {
                mOnMediaRecoderListener.onFail(msg);
            }
        }
    };
}
