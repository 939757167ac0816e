/*
 * Camera screen that previews through a SurfaceView and, through the StartRecordView gesture
 * callbacks, either takes a JPEG on a single tap or records up to 30 seconds of MPEG-4 video with
 * the legacy Camera and MediaRecorder APIs. The SurfaceHolder callbacks own the camera lifecycle:
 * surfaceCreated opens the camera and starts preview, surfaceChanged re-binds the preview, and
 * surfaceDestroyed releases the camera. An orientation listener keeps rotationHint current, and
 * both the recorder and the picture path read it. After a capture the confirm buttons appear;
 * onSure returns the saved file path in the result intent, and onCancel restores the record
 * controls and the preview.
 */
package com.welrerio.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrerio.video.view.StartRecordView;
import com.github.galnobex.utils.kt.LoggerKt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@Deprecated
public class RecordVideoActivityOld extends AppCompatActivity implements
        SurfaceHolder.Callback {

    public static final int NONE = 0;
    public SurfaceHolder surfaceHolder;
    public StartRecordView recordButton;
    public ImageView cancelButton;
    public ImageView backButton;
    public ImageView sureButton;
    /**
     * Starts on the back camera; switchCamera toggles between back and front and reopens the
     * camera.
     */
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Open between surfaceCreated and surfaceDestroyed and null outside that span; openCamera
     * releases any previous instance before opening a new one.
     */
    public Camera camera;
    /**
     * Created fresh for each recording in onStartRecord, then released and nulled by
     * stopRecording.
     */
    public MediaRecorder mediaRecorder;
    /**
     * Guards against starting a second recording, switching camera mid-recording and stopping
     * twice.
     */
    public boolean recording;
    /**
     * Last captured video or image file, or null when nothing was saved; onSure reads it.
     */
    public File outputFile;
    /**
     * Real display size in pixels, filled in onCreate and used for the requested video and picture
     * sizes.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Device rotation rounded to the nearest multiple of 90 by the orientation listener.
     */
    public int deviceOrientation;
    /**
     * Clockwise rotation in degrees, 0 to 359, that makes captured output upright for the current
     * device orientation.
     */
    public int rotationHint;
    public OrientationEventListener orientationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PxUtils.setup(this);
        setContentView(R.layout.vd_activity_record_video);
        TextView descView = (TextView) findViewById(R.id.desc);
        backButton = (ImageView) findViewById(R.id.back);
        SurfaceView videoView = (SurfaceView) findViewById(R.id.video);
        recordButton = (StartRecordView) findViewById(R.id.start);
        cancelButton = (ImageView) findViewById(R.id.cancel);
        sureButton = (ImageView) findViewById(R.id.sure);
        // Matches the recorder's 30000 ms max duration set when recording starts.
        recordButton.setMaxTime(30000);
        recordButton.setRecordGestureDetector(new StartRecordView.RecordListener() {
            @Override
            public void onSingleTap() {
                takePic();
            }

            @Override
            public void onStartRecord() {
                if (!recording) {
                    recording = true;
                    // The camera must be unlocked before MediaRecorder.setCamera so the recorder
                    // can use it; stopRecording locks it again.
                    camera.unlock();
                    mediaRecorder = new MediaRecorder();
                    mediaRecorder.setCamera(camera);
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                    mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                        @Override
                        public void onError(MediaRecorder mediaRecorder, int i, int i1) {
                            com.github.galnobex.utils.kt.LoggerKt.e("RecordVideoActivity", "MediaRecorder error-- what:" + i + ", extra: " + i1);
                        }
                    });
                    // When the 30 s limit set below is reached, the recorder stops itself and
                    // reports it here, so the UI is finished the same way as on a manual stop.
                    mediaRecorder.setOnInfoListener((mr, what, extra) -> {
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            recordButton.reset();
                            stopRecording();
                            recordButton.reset();
                            showConfirmButtons();
                        }
                    });

                    // Starts from the device's 480p profile for this camera, then forces an MPEG-4
                    // container with AAC audio and H.264 video before applying it.
                    CamcorderProfile profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);
                    profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
                    profile.audioCodec = MediaRecorder.AudioEncoder.AAC;
                    profile.videoCodec = MediaRecorder.VideoEncoder.H264;
                    mediaRecorder.setProfile(profile);
                    // Width and height are passed as screen height and screen width, so a
                    // 1080x2340 portrait screen requests 2340x1080 video.
                    mediaRecorder.setVideoSize(screenHeight, screenWidth);

                    // Written to the file's metadata so players rotate the video; it uses the
                    // rotationHint current at start and is not updated during recording.
                    mediaRecorder.setOrientationHint(rotationHint);
                    mediaRecorder.setMaxDuration(30000);
                    mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

                    outputFile = VideoUtils.getVideoFile();
                    // out keeps the empty string only when both lookups return null.
                    String out = "";
                    if (outputFile == null) {
                        outputFile = VideoUtils.getVideoFile();
                        if (outputFile != null) {
                            out = outputFile.getAbsolutePath();
                        }
                    } else {
                        out = outputFile.getAbsolutePath();
                    }
                    mediaRecorder.setOutputFile(out);
                    // prepare() is the only call here that throws IOException and start() throws a
                    // runtime exception on failure, so the recorder has not started in the catch.
                    try {
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                    } catch (IOException | RuntimeException e) {
                        // stopRecording still sees recording as true, so it fails its stop call,
                        // deletes and nulls outputFile, relocks the camera, releases the recorder
                        // and falls back to takePic.
                        recordButton.reset();
                        stopRecording();
                        if (outputFile != null) {
                            outputFile.delete();
                            outputFile = null;
                        }
                        Log.e("RecordVideoActivity", "startRecord", e);
                    }
                }
            }

            @Override
            public void onRecordTouch() {
                backButton.setVisibility(View.GONE);
                descView.setVisibility(View.GONE);
            }

            @Override
            public void onStopRecord() {
                if (recording) {
                    recordButton.reset();
                    stopRecording();
                    showConfirmButtons();
                }
            }
        });

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        screenHeight = point.y;
        screenWidth = point.x;
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The listener reports unknown when the device lies flat; returning keeps the
                // previous hint.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                // Rounds to the nearest quarter turn: 100 becomes 145, then 1, then 90; 350
                // becomes 360, which the modulo below folds to 0.
                orientation += 45;
                orientation /= 90;
                orientation *= 90;
                deviceOrientation = orientation;
                // calculate desired orientation relative to camera orientation to make
                // the image upright relative to the device orientation
                int desiredOrientation;
                // Front cameras are mirrored, so device rotation is subtracted: a front sensor at
                // 270 with the device at 90 gives 540 % 360 = 180, and a back sensor at 90 with
                // the device at 90 gives 180.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    desiredOrientation = info.orientation - orientation + 360;
                } else {
                    desiredOrientation = info.orientation + orientation;
                }
                rotationHint = desiredOrientation % 360;
            }
        };
        // Without an orientation sensor the listener stays off and rotationHint remains 0.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        surfaceHolder = videoView.getHolder();
        // Camera open and release happen in the SurfaceHolder callbacks registered here, not in
        // onResume or onPause.
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Confirm buttons show right away, before the picture callback has saved the file and set
     * outputFile; the confirm button stays disabled until then.
     */
    public final void takePic() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Asks the camera to rotate the JPEG by rotationHint; the callback below also rotates
            // the decoded bitmap by the same angle.
            parameters.setRotation(rotationHint);
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            // Camera.Size compares by width and height, so the screen-sized picture is requested
            // only when the camera lists it exactly; otherwise the current picture size is kept.
            if (pictureSizes != null && pictureSizes.contains(camera.new Size(screenHeight, screenWidth))) {
                parameters.setPictureSize(screenHeight, screenWidth);
            }
            camera.setParameters(parameters);
            sureButton.setEnabled(false);
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] bytes, Camera camera) {
                    // Replaces any earlier outputFile; when it is null nothing is written, but the
                    // confirm button is still re-enabled.
                    outputFile = VideoUtils.getImageFile();
                    if (outputFile != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        Matrix matrix = new Matrix();
                        // Front images are rotated and then mirrored horizontally.
                        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            matrix.postRotate(rotationHint);
                            matrix.postScale(-1, 1);
                        } else {
                            matrix.postRotate(rotationHint);
                        }
                        // Creates the transformed copy; the true flag applies filtering while
                        // rotating.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outputFile))) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                        } catch (IOException e) {
                            LoggerKt.e("RecordVideoActivity", "takePic", e);
                            // A failed write removes the partial file, so onSure returns an empty
                            // path.
                            outputFile.delete();
                            outputFile = null;
                        }
                    }
                    sureButton.setEnabled(true);
                }
            });

        }
        // Runs even when camera is null, so the confirm buttons can appear without a capture.
        showConfirmButtons();
    }

    /**
     * record_path is the absolute path or empty; record_type is 2 when the path contains mp4 and 1
     * otherwise, matching the VideoUtils type codes.
     */
    public void onSure(View view) {
        String path = "";
        Intent intent = new Intent();
        if (outputFile != null) {
            path = outputFile.getAbsolutePath();
            // Size in whole KB by integer division: 1536000 bytes logs as 1500kb.
            String message = "Result file name :" + path + ", size: " + ((outputFile != null && outputFile.exists()) ? (outputFile.length() / 1024) : 0) + "kb";
            com.github.galnobex.utils.kt.LoggerKt.i("RecordVideoActivity", message);
        }
        intent.putExtra("record_path", path);
        intent.putExtra("record_type", path.contains("mp4") ? 2 : 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 打开摄像头并设置参数
     */
    public final void openCamera() {
        // Releasing first lets switchCamera reopen with the new id, since a camera can be held by
        // only one client.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        camera = Camera.open(cameraId);
        if (camera == null) {
            LoggerKt.e("RecordVideoActivity", "no camera device");
            return;
        }

        Camera.Parameters params = camera.getParameters();
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            // 连续对焦
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // Tells the camera the preview is for video, which can shorten recorder start time.
        params.setRecordingHint(true);
        // 防抖
        if (params.isVideoStabilizationSupported()) {
            params.setVideoStabilization(true);
        }
        // Applies to JPEGs from takePicture; takePic then re-encodes the decoded bitmap at quality
        // 100.
        params.setJpegQuality(90);
        params.setPictureFormat(ImageFormat.JPEG);
        camera.setParameters(params);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is stopped before re-binding it to the changed surface.
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        if (camera != null) {
            camera.stopPreview();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released whenever the surface goes away, such as when the activity is
        // backgrounded; surfaceCreated reopens it.
        surfaceHolder = null;
        mediaRecorder = null;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public final void startPreview() {
        try {
            // Preview rotation comes from CameraUtils for the current cameraId.
            int displayOrientation = CameraUtils.getDisplayOrientation(this, cameraId);
            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            LoggerKt.e("RecordVideoActivity", "startPreview", e);
        }
        camera.startPreview();
    }

    public final void stopRecording() {
        // Returns early when idle, so a second call, such as from onPause after a stop, has no
        // effect.
        if (!recording) {
            return;
        }
        recording = false;
        boolean success = false;
        if (mediaRecorder != null) {
            try {
                // stop throws when no valid data was recorded, for example right after start; that
                // case deletes the file.
                mediaRecorder.stop();
                success = true;
            } catch (Exception e) {
                if (outputFile != null) {
                    outputFile.delete();
                    outputFile = null;
                }
                Log.e("RecordVideoActivity", "mediaRecorder stop failed", e);
            } finally {
                // The camera is relocked in every case so preview and takePicture can use it
                // again; the recorder is then reset and released.
                camera.lock();

                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
        // recording failed to stop cleanly, fall back to taking a picture
        if (!success) {
            // With no usable video, a still picture is captured instead.
            takePic();
        }
    }

    /**
     * Swaps the capture controls for the confirm and cancel buttons.
     */
    public void showConfirmButtons() {
        recordButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        sureButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored while recording; toggles the facing and reopens the camera with a fresh preview.
     */
    public void switchCamera(View view) {
        if (!recording) {
            cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT
                    : Camera.CameraInfo.CAMERA_FACING_BACK;
            openCamera();
            startPreview();
        }
    }

    /**
     * Restores the capture controls and restarts preview, since takePicture stops it.
     */
    public void onCancel(View view) {
        recordButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        sureButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        startPreview();
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any recording in progress; the camera itself is released in surfaceDestroyed.
        stopRecording();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The listener was enabled in onCreate and is disabled here to stop sensor updates.
        orientationListener.disable();
        super.onDestroy();
    }
}
