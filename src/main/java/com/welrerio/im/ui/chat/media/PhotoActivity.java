/*
 * Lets the user pick photos from the device's image store and hands their file paths back to the
 * calling activity. onCreate queries MediaStore through getPhotoAlbum, which groups images into
 * albums with an all-photos album first. The first album goes into a grid through PhotoAdapter,
 * and initData builds a bottom dialog of albums that opens from the title. Picking an album swaps
 * the grid's data, and each selection refreshes the send button count. Sending happens from the
 * button or when the preview activity returns OK; it can compress each selected image into the
 * app's image directory, then finishes with the paths under the "filename" extra.
 */
package com.welrerio.im.ui.chat.media;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.media.photo.PhotoAibum;
import com.welrerio.im.ui.chat.media.photo.PhotoAibumAdapter;
import com.welrerio.im.ui.chat.media.photo.PhotoGridItem;
import com.welrerio.im.ui.chat.media.photo.PhotoItem;
import com.welrerio.im.ui.utils.ImagesUtils;
import com.welrerio.im.ui.utils.PxUtils;
import com.welrerio.im.ui.utils.Utils;
import com.welrerio.im.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 照片集
 */
public class PhotoActivity extends AppCompatActivity implements PhotoAibumAdapter.OnItemClickListener2, PhotoAdapter.onItemSelectListener {
    /**
     * Read from the "compress" extra in onCreate; when true, sendImages writes compressed copies
     * instead of returning the original paths.
     */
    private boolean compress = true;
    private int selected_count;
    private int max_select_count;
    public GridView gv;
    /**
     * Album shown in the grid, which the idle-scroll reload indexes by grid position; it starts
     * empty so onCreate still has a list to iterate when the image query returns no cursor.
     */
    private PhotoAibum aibum = new PhotoAibum();
    private List<PhotoAibum> aibumList;
    private Dialog dialog;
    /**
     * Must be set before initData runs, because half of it becomes the album dialog's height.
     */
    private int screenHeight;
    private LayoutInflater inflater;
    private PhotoAibumAdapter aibumAdapter;
    public TextView btn_sure;
    public TextView preview_tv;
    private PhotoAdapter adapter;
    private int type;
    /**
     * getPhotoAlbum reads columns by index, so this order matters: 1 is the file path, 3 the image
     * ID, 4 the bucket ID, 5 the bucket name, 6 the modified date and 7 the size.
     */
    private static final String[] STORE_IMAGES = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE};

    /**
     * Target bounds handed to ImagesUtils.CompressImageAndSave for each image sent with
     * compression on.
     */
    private int expectWidth = 960;
    private int expectHeight = 960;
    private static final int COMPRESS_QUALITY = 100;

    //标题栏
    public Toolbar mToolBar;

    public TextView mTitleText;

    private void findView() {
        mToolBar = findViewById(R.id.toolbar);
        mTitleText = findViewById(R.id.tv_title);

        gv = findViewById(R.id.photo_gridview);
        btn_sure = findViewById(R.id.btn_sure);
        preview_tv = findViewById(R.id.preview_tv);
        // the album list (initData builds it) opens from the title, 相册
        mTitleText.setOnClickListener(v -> dialog.show());

        // Cancel finishes without setting a result, so the caller gets no paths.
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取相册列表
     */
    @SuppressLint("DefaultLocale")
    private List<PhotoAibum> getPhotoAlbum() {
        // Builds one album per bucket plus an all-photos album, with each image added both to its
        // bucket and to the all-photos album.
        PhotoAibum allPhotoAibum = new PhotoAibum();
        List<PhotoAibum> photoAibumList = new ArrayList<>();
        // Sorting by date_added descending puts the newest image first, so the first row kept in
        // each bucket becomes that album's cover.
        Cursor c = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, "", "date_added DESC");
        HashMap<String, PhotoAibum> piasMap = new HashMap<String, PhotoAibum>();
        int i = 0;
        String thPath = "";
        // With no cursor the list comes back empty, without even the all-photos album.
        if (c == null) {
            return photoAibumList;
        }
        while (c.moveToNext()) {
            long size = c.getLong(7);
            // Rows with zero or unknown size are skipped and do not count toward any album.
            if (size <= 0) {
                continue;
            }
            String path = c.getString(1);
            String pic_id = c.getString(3);//图片ID
            String bucket_id = c.getString(4);//分组ID
            String bucket = c.getString(5);
            long date = c.getLong(6);
            // thPath keeps the ID of the first image kept, the newest one, to serve as the
            // all-photos cover.
            if (i == 0) {
                thPath = pic_id;
            }
            i++;
            PhotoItem photoItem = new PhotoItem(Integer.valueOf(pic_id), path, date);
            allPhotoAibum.addBit(photoItem);
            // The count is kept as a string and bumped by parsing it, so a bucket with three
            // images goes "1", "2", "3".
            if (!piasMap.containsKey(bucket_id)) {
                PhotoAibum photoAibum = new PhotoAibum();
                photoAibum.setName(bucket);
                photoAibum.setBitmap(Integer.parseInt(pic_id));
                photoAibum.setCount("1");
                photoAibum.getBitList().add(photoItem);
                piasMap.put(bucket_id, photoAibum);
            } else {
                PhotoAibum photoAibum = piasMap.get(bucket_id);
                photoAibum.setCount(String.valueOf(Integer.parseInt(photoAibum.getCount()) + 1));
                photoAibum.getBitList().add(photoItem);
            }
        }

        c.close();

        // HashMap iteration order is not defined, so the order of albums after the first is
        // arbitrary.
        Iterator<String> iterator = piasMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            photoAibumList.add(piasMap.get(key));
        }

        allPhotoAibum.setName(getResources().getString(R.string.all_photo));
        allPhotoAibum.setCount("" + allPhotoAibum.getBitList().size());
        // If every row was skipped, thPath stays empty and the all-photos album gets no cover.
        if (!thPath.equals("")) {
            allPhotoAibum.setBitmap(Integer.parseInt(thPath));
        }

        // Inserted at index 0 so onCreate shows it by default.
        photoAibumList.add(0, allPhotoAibum);
        return photoAibumList;
    }

    /**
     * Rewrites the send button label with the selection count in full-width parentheses; for
     * example, three selected photos give the label followed by "（3）".
     */
    private void init() {
        int size = adapter.getSelectPhotos().size();
        btn_sure.setText(new StringBuilder().append(getString(R.string.photo_activity_send_image2)).append("（").append(size).append("）").toString());
    }

    /**
     * 初始化监听器
     */
    private void initListenter() {
        // While the grid flings, the adapter is flagged as scrolling; on idle, the flag is cleared
        // and Glide reloads the image of each visible grid cell.
        gv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        if (adapter != null) {
                            adapter.SetIsScrolling(true);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (adapter != null) {
                            adapter.SetIsScrolling(false);
                        }
                        int tempFirstPos = gv.getFirstVisiblePosition();
                        int tempLastPos = gv.getLastVisiblePosition();
                        for (int i = tempFirstPos; i <= tempLastPos; i++) {
                            // GridView children cover only the visible cells, so the child index
                            // is the offset from the first visible position; for example, first 12
                            // and i 14 give child 2.
                            View tempView = gv.getChildAt(i - tempFirstPos);
                            if (tempView != null) {
                                if (tempView instanceof PhotoGridItem) {
                                    PhotoGridItem itemView = (PhotoGridItem) tempView;
                                    // Cells that are not PhotoGridItem, or whose image view is
                                    // hidden, are skipped.
                                    if (itemView.mImageView.getVisibility() != View.VISIBLE) {
                                        continue;
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }

                            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                            // Position i is used directly as an index into aibum's list, so aibum
                            // must be the album the adapter is showing.
                            RequestBuilder<Drawable> builder = Glide.with(PhotoActivity.this).load(aibum.getBitList().get(i).getPath());
                            builder.apply(options);
                            builder.into(((PhotoGridItem) tempView).mImageView);
                        }
                        break;
                    // Touch scrolling also clears the flag, so images load while the finger drags.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (adapter != null) {
                            adapter.SetIsScrolling(false);
                        }
                        break;
                }
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendImages();
            }
        });
        preview_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview opens only with at least one selection, at index 0, passing the preview
                // button's measured size.
                if (adapter.getSelectPhotos().size() > 0) {
                    ImageSize imageSize = new ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    ArrayList<String> paths = new ArrayList<String>();
                    for (PhotoItem itemPhoto : adapter.getSelectPhotos()) {
                        paths.add(itemPhoto.getPath());
                    }
                    ImagePreviewActivity.startImagePreviewActivity(PhotoActivity.this, paths, 0, imageSize);
                }
            }
        });
    }

    private void sendImages() {

        // With nothing selected nothing happens and the activity stays open.
        if (adapter.getSelectPhotos().size() > 0) {
            ArrayList<String> paths = new ArrayList<>(adapter.getSelectPhotos().size());
            for (PhotoItem item : adapter.getSelectPhotos()) {
                String path = item.getPath();
                String file = path;
                if (compress) {
                    File imagesDir = FileUtils.getImageDir(this);
                    if (imagesDir != null) {
                        // The output name is the md5 of the source path, so the same source always
                        // maps to the same file and later sends overwrite it.
                        file = imagesDir.getAbsolutePath() + "/" + Utils.md5(path) + ".jpg";
                        if (ImagesUtils.CompressImageAndSave(this, path, file, 100, expectWidth, expectHeight) == null) {
                            // If compression returns null, the original path is sent instead; the
                            // original is also used when there is no image directory.
                            file = path;
                        }
                    }
                }

                paths.add(file);
            }
            Intent data = new Intent();
            // Callers read the chosen paths from the "filename" extra.
            data.putStringArrayListExtra("filename", paths);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public void initData() {
        inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.layout_chat_img_dir, null);
        ListView lv_layout_img_dir = (ListView) popView.findViewById(R.id.id_list_dir);
        // The album adapter is created once and only gets new data on later calls, while the
        // dialog is rebuilt each time.
        if (aibumAdapter == null) {
            aibumAdapter = new PhotoAibumAdapter(aibumList, this);
            aibumAdapter.setOnItemClickListener(this);
        } else {
            aibumAdapter.setData(aibumList);
        }
        lv_layout_img_dir.setAdapter(aibumAdapter);
        dialog = new Dialog(this, R.style.pop_dialog);
        dialog.setContentView(popView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog spans the full width and half the screen height, and is anchored to the
        // bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight / 2);
        WindowManager.LayoutParams params = window.getAttributes();
        // Lifts the dialog 48dp above the bottom edge.
        params.y = PxUtils.dp2px(this, 48);
        window.setAttributes(params);
        // Grid and button listeners are attached here, so initData must run after the grid adapter
        // exists.
        initListenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preview closed with RESULT_OK sends the current selection.
        if (requestCode == ImagePreviewActivity.REQUEST_PREVIEW && resultCode == RESULT_OK) {
            sendImages();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gridview);
        findView();
        setTitle("");
        setSupportActionBar(mToolBar);
        //添加默认的返回图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //设置标题
        mTitleText.setText(R.string.album);
        // Albums are loaded before the adapter is built, because the adapter starts on the first
        // album.
        aibumList = getPhotoAlbum();
        // Defaults to a single selectable photo when the caller gives no limit.
        max_select_count = getIntent().getIntExtra(MAX_SELECT_COUNT, 1);
        screenHeight = PxUtils.getScreenHeight(this);
        if (aibumList != null && aibumList.size() > 0) {
            aibum = aibumList.get(0);
        }
        selected_count = getIntent().getIntExtra(SELECTED_COUNT, 0);
        compress = getIntent().getBooleanExtra("compress", true);
        adapter = new PhotoAdapter(this, aibum, null);
        adapter.setMaxSelectCount(max_select_count);
        // Items already flagged as selected are registered with the adapter, so the button count
        // and the send list include them.
        for (PhotoItem itemPhoto : aibum.getBitList()) {
            if (itemPhoto.isSelect()) {
                adapter.addPhotoItem(itemPhoto);
            }
        }
        gv.setAdapter(adapter);
        adapter.setOnItemSelectListener(this);

        // type keeps its default of 0 unless the caller passes the extra.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
        }

        // Runs last because the dialog needs screenHeight and the listeners need the adapter.
        initData();
    }


    /**
     * Intent extra keys read in onCreate.
     */
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String SELECTED_COUNT = "selected_count";

    @Override
    public void onImgClick(PhotoItem itemPhoto) {
        // An item with an empty path is ignored; otherwise that one image opens in the preview
        // with a 0x0 size.
        if (!TextUtils.isEmpty(itemPhoto.getPath())) {
            String imgPath = itemPhoto.getPath();
            ArrayList<String> imgs = new ArrayList<String>();
            imgs.add(imgPath);
            Bundle bundle = new Bundle();
            bundle.putString("content", imgPath);
            bundle.putStringArrayList("imgList", imgs);
            ImageSize imageSize = new ImageSize(0, 0);
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(imgPath);
            ImagePreviewActivity.startImagePreviewActivity(PhotoActivity.this, paths, 0, imageSize);
        }
    }

    @Override
    public void onItemClickListener(final PhotoAibum item) {
        // Closes the album dialog, points aibum at the chosen album so the scroll reload indexes
        // the right list, and swaps the grid data.
        dialog.dismiss();
        aibum = item;
        adapter.setData(item);
        // The grid scrolls back to the first item 200 ms later.
        gv.postDelayed(new Runnable() {
            @Override
            public void run() {
                gv.setSelection(0);
            }
        }, 200);

    }

    /**
     * 选择照片
     */
    @Override
    public void onItemSelect(int pos, PhotoItem itemPhoto, PhotoGridItem view) {
        // Runs on every selection change to keep the send count current.
        init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes the picker without a result, like cancel.
        finish();
        return true;
    }
}
