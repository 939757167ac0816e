/*
 * Takes a photo with the system camera app, optionally compresses it, previews it and returns its
 * path to the caller. On a fresh start onCreate calls takePic, which reads the options from the
 * launching intent, creates the target file and starts the camera. onActivityResult then
 * compresses or keeps the file and shows it with Glide, and onSureClick returns the path under
 * "filename". The capture path, result path and options are saved and restored, so a result that
 * arrives after the activity is recreated still finds them.
 */
package com.welrerio.im.ui.chat.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.utils.ImagesUtils;
import com.welrerio.im.ui.utils.Utils;
import com.welrerio.im.utils.FileUtils;
import com.bumptech.glide.Glide;

import java.io.File;

public class CameraActivity extends AppCompatActivity {

    /**
     * This is the quality value passed to the compressor, at its highest setting.
     */
    private static final int COMPRESS_QUALITY = 100;
    private static final String TAG = "CameraActivity";
    private int expectWidth;
    private int expectHeight;

    public Toolbar mToolBar;
    public TextView mTitleText;
    public View how_get_permission_layout;
    public ImageView photo_img;
    public Button btn_right;
    public RelativeLayout rl_title;
    private String currentPhotoPath;
    private boolean compress = true;
    private String fileName;
    /**
     * These defaults apply when the width or height extra is missing, both at launch and on
     * restore.
     */
    private int DEFAULT_WIDTH = 960;
    private int DEFAULT_HEIGHT = 960;

    private void findView() {
        mToolBar = findViewById(R.id.toolbar);
        mTitleText = findViewById(R.id.tv_title);
        how_get_permission_layout = findViewById(R.id.how_get_permission_layout);
        photo_img = findViewById(R.id.photo_img);
        btn_right=findViewById(R.id.btn_right);
        rl_title=findViewById(R.id.rl_title);
    }

    /**
     * Switches to the no-camera state: the preview and confirm button are hidden, and the
     * permission help layout and title are shown.
     */
    private void showCameraUnavailable() {
        btn_right.setVisibility(View.GONE);
        mTitleText.setText(R.string.not_read_camera);
        rl_title.setVisibility(View.VISIBLE);
        photo_img.setVisibility(View.GONE);
        how_get_permission_layout.setVisibility(View.VISIBLE);
    }

    private void takePic() {
        // The "compress", "width" and "height" extras default to true, 960 and 960.
        compress = getIntent().getBooleanExtra("compress", true);
        expectWidth = getIntent().getIntExtra("width", DEFAULT_WIDTH);
        expectHeight = getIntent().getIntExtra("height", DEFAULT_HEIGHT);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = FileUtils.createImageFile(this);
        // The path is kept in a field because the camera writes straight into this file, and
        // onActivityResult needs the path to find the photo.
        currentPhotoPath = photoFile.getAbsolutePath();
        Uri photoUri;
        photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile)
                : Uri.fromFile(photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // onActivityResult matches on request code 1003.
        startActivityForResult(intent, 1003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as a cancelled capture, closes the activity without calling
        // setResult, so the caller gets a cancelled result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1003) {
                try {
                    if (compress) {
                        // The compressed copy goes in the image directory under the md5 of the
                        // capture path, so the same capture path always maps to the same output
                        // name.
                        fileName = FileUtils.getImageDir(this).getAbsolutePath() + "/" + Utils.md5(currentPhotoPath) + ".jpg";
                        ImagesUtils.CompressImageAndSave(this, currentPhotoPath, fileName, COMPRESS_QUALITY, expectWidth, expectHeight);
                    } else {
                        fileName = currentPhotoPath;
                    }
                    photo_img.setVisibility(View.VISIBLE);
                    mToolBar.setVisibility(View.VISIBLE);
                    btn_right.setVisibility(View.VISIBLE);
                    Glide.with(this).load(fileName).into(photo_img);
                } catch (Exception e) {
                    // If compression or loading fails, fileName is cleared and the activity
                    // closes.
                    IMLogger.e(TAG, "onActivityResult,Constants.REQUEST_CODE_TAKE_PHOTO", e);
                    fileName = null;
                    this.finish();
                }
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        findView();
        setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText(R.string.preview);
        // Only a fresh start launches the camera. On recreation the saved fields are restored
        // instead, so the camera is not started a second time.
        if (savedInstanceState == null) {
            takePic();
        } else {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            fileName = savedInstanceState.getString("fileName");
            compress = savedInstanceState.getBoolean("compress", true);
            expectWidth = savedInstanceState.getInt("width", DEFAULT_WIDTH);
            expectHeight = savedInstanceState.getInt("height", DEFAULT_HEIGHT);
            // A non-null fileName means the capture was already processed, so the preview is shown
            // again.
            if (fileName != null) {
                photo_img.setVisibility(View.VISIBLE);
                mToolBar.setVisibility(View.VISIBLE);
                btn_right.setVisibility(View.VISIBLE);
                Glide.with(this).load(fileName).into(photo_img);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
        outState.putString("fileName", fileName);
        outState.putBoolean("compress", compress);
        outState.putInt("width", expectWidth);
        outState.putInt("height", expectHeight);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    /**
     * Returns the current fileName with RESULT_OK under the "filename" extra and closes the
     * activity.
     */
    public void onSureClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("filename", fileName);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
}
