/*
 * Compresses, scales, rotates and Base64-encodes bitmaps, and draws watermark patterns and view
 * snapshots. Loading from a file goes through CompressImageSameRadioScale. It reads only the image
 * bounds, fits them into limits capped by the screen size, decodes with a sample size, rescales
 * exactly with a matrix, rotates by the EXIF angle from GetImageRotateAngle, and optionally
 * re-encodes through CompressImage. CompressImageAndSave writes that result to disk as JPEG. Most
 * Bitmap-returning steps recycle their input, so a caller must use only the returned bitmap
 * afterwards. The watermark helpers draw a tiled, diagonally rotated text pattern, and the view
 * helpers lay out a view and paint it onto a white bitmap.
 */
package com.welrerio.im.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import app.helper.TextBuilders;

import com.welrerio.im.basic.protocol.IMLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagesUtils {
    private final static String TAG = "ImagesUtils";

    /**
     * Defaults to JPEG, so any alpha channel is lost in the round trip.
     */
    public static Bitmap CompressImage(Bitmap image, int quality)
    {
        return CompressImage(image, quality, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 压缩图片， 根据质量压缩
     * @param quality 0-100 ,将对应的bitmap压缩成 0-100%
     */
    public static Bitmap CompressImage(Bitmap image, int quality, Bitmap.CompressFormat format)
    {
        // Null or already recycled input is handed back untouched. Otherwise the input is recycled
        // at the end, so callers must drop their reference to it.
        if(image == null || image.isRecycled()){
            return image;
        }

        //压缩为字节流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes at the given quality and decodes the bytes again. The result keeps the input's
        // pixel size but carries the loss of the chosen format; PNG ignores quality.
        image.compress(format, quality, baos);
        //转回bitmap
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //生成新的bitmap对象
        Bitmap newbmp = BitmapFactory.decodeStream(isBm, null, null);

        //close stream
        try {
            isBm.close();
        } catch (IOException e) {
            IMLogger.e(TAG, "CompressImage", e);
        }
        try {
            baos.close();
        } catch (IOException e) {
            IMLogger.e(TAG, "CompressImage", e);
        }

        // The source is recycled only after the new bitmap has been decoded from the byte copy.
        if(!image.isRecycled()){
            image.recycle();
        }

        return newbmp;
    }

    /**
     * 压缩图片并以JPEG格式保存， 根据(maxW<->maxH)按最大限大小比例压缩,并且按质量压缩
     * @param srcPath 压缩图片的源地址
     * @param outPath 压缩图片保存的路径地址
     * @param quality 大于0时按该质量压缩
     * @param maxW 图片最大宽度边界值
     * @param maxH 图片最大高度边界值
     * @return 成功时返回源地址, 失败时返回null
     */
    public static String CompressImageAndSave(Context context, String srcPath, String outPath, int quality, int maxW, int maxH){
        // Null is returned for a null path, a missing file, or any exception while scaling or
        // writing.
        if(null == srcPath){
            return null;
        }

        Bitmap bitmap = null;
        // On success the return value is the source path, not outPath.
        String sSrcPath = srcPath;
        FileOutputStream fos = null;
        try{
            File file = new File(srcPath);
            if(!file.exists()){
                return null;
            }
            // With quality > 0 the bitmap has already been JPEG-recompressed once, and it is
            // compressed again at 90 when written. If scaling returns null, the compress call
            // throws; that is caught and yields null.
            bitmap = CompressImageSameRadioScale(context, file.getAbsolutePath(), quality, maxW, maxH);
            fos = new FileOutputStream(new File(outPath));
            //在保存的时候设置压缩,不然节省不了空间
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        }
        catch(Exception e){
            IMLogger.e(TAG, "CompressImageAndSave", e);
            sSrcPath = null;
        }
        finally {
            // Runs on every path, closing the stream and recycling the scaled bitmap, so the
            // written file is the only output.
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    IMLogger.e(TAG, "CompressImageAndSave", e);
                }
            }
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
            }
        }
        return sSrcPath;
    }
    public static interface ICompressListener {
        public void onResult(String savePath);//结果回调
    }

    /**
     * 压缩图片， 根据(maxW<->maxH)按最大限大小比例压缩
     * @param srcPath 压缩图片的源地址
     * @param quality 大于0时按该质量压缩
     * @param maxW 图片最大宽度边界值
     * @param maxH 图片最大高度边界值
     */
    public static Bitmap CompressImageSameRadioScale(Context context, String srcPath, int quality, int maxW, int maxH){
        // Decodes in ARGB_8888, four bytes per pixel.
        return CompressImageSameRadioScale(context, srcPath, quality, maxW, maxH, Bitmap.Config.ARGB_8888);
    }

    /**
     * 压缩图片， 根据(maxW<->maxH)按最大限大小比例压缩
     * @param srcPath 压缩图片的源地址
     * @param quality 大于0时按该质量压缩
     * @param maxW 图片最大宽度边界值
     * @param maxH 图片最大高度边界值
     * @param inPreferredConfig 解码时使用的像素格式
     */
    public static Bitmap CompressImageSameRadioScale(Context context, String srcPath, int quality, int maxW, int maxH, Bitmap.Config inPreferredConfig){
        // Returns null when TextBuilders.fileExists reports the path as absent.
        if(!TextBuilders.fileExists(srcPath)){
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, only outWidth and outHeight are filled in and decodeFile
        // returns no pixels, so the image is not loaded into memory yet.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        int height = options.outHeight;
        int width = options.outWidth;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int scrW = dm.widthPixels;
        int scrH = dm.heightPixels;

        // Zero or negative bounds mean the file could not be read as an image.
        if((height <= 0) || (width <= 0)){
            return null;
        }

        // A non-positive or larger-than-screen limit falls back to the screen size, so before
        // rotation the output never exceeds the display in either dimension.
        if((maxW <= 0) || (maxW > scrW))
            maxW = scrW;

        if((maxH <= 0) || (maxH > scrH))
            maxH = scrH;

        int rotateDegree = GetImageRotateAngle(srcPath);

        // Limits are also capped at the source size, so the image is never enlarged.
        if(maxH > height) maxH = height;
        if(maxW > width) maxW = width;

        // Fits the box while keeping the aspect ratio. A 4000x3000 source on a 1080x2340 screen
        // with no limits gives maxW 1080 and maxH 2340. The ratio 1.333 makes checkW 3120, which
        // exceeds 1080, so maxH becomes 810 and the target is 1080x810.
        float scaleRadio = 1.0f * width / height;
        int checkW = (int)((float)maxH*scaleRadio);
        if(checkW > maxW){
            maxH = (int)((float)maxW/scaleRadio);
        }else {
            maxW = checkW;
        }

        if(!(bitmap == null ||  bitmap.isRecycled())){
            bitmap.recycle();
        }

        //scale
        int scale = width/maxW;
        // Integer sample factor taken from the width only; in the example above, 4000/1080 gives
        // 3. The decoder may use a power of two instead, so the decoded size is only approximate.
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = inPreferredConfig;
        bitmap = BitmapFactory.decodeFile(srcPath, options);
        if(bitmap == null){
            return null;
        }

        // Any gap between the sampled size and the target is closed by a matrix with separate x
        // and y factors. For example, if sampling gave 2000x1500, the factors are 1080/2000 and
        // 810/1500.
        int newH = bitmap.getHeight();
        int newW = bitmap.getWidth();
        if(maxH != newH || maxW != newW){
            Matrix m = new Matrix();
            float checkRadio = 1.f * maxW/newW;
            float checkRadio2 = 1.f * maxH/newH;
            m.setScale(checkRadio,checkRadio2);
            Bitmap subbitmap = Bitmap.createBitmap(bitmap, 0, 0, newW, newH,m,true);

            if(!bitmap.isRecycled()){
                bitmap.recycle();
            }
            bitmap = subbitmap;
        }

        // Rotation comes after scaling, so maxW and maxH bound the unrotated image; a 90 or 270
        // degree turn swaps the final width and height.
        if(rotateDegree > 0)
            bitmap = RotateImage(bitmap, rotateDegree);
        // A quality of zero or below skips re-encoding. Otherwise CompressImage recycles the
        // scaled bitmap and returns the re-decoded JPEG copy.
        return (quality > 0) ? CompressImage(bitmap, quality) : bitmap;
    }

    /**
     * 获取旋转角度
     */
    public static int GetImageRotateAngle(String imgPath) {
        // Stays 0 when the tag is missing, the file cannot be read, or the orientation is a
        // mirrored one, since only the three plain rotation values are mapped.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            int orientationValue = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientationValue) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            IMLogger.e(TAG, "GetImageRotateAngle", e);
        }
        return degree;
    }

    /**
     * 旋转图片
     */
    public static Bitmap RotateImage(Bitmap bitmap, int rotateDegree){
        // A null bitmap is returned as is. Otherwise the input is recycled and a rotated copy is
        // returned.
        if(bitmap == null){
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate((float)rotateDegree);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        if(!bitmap.isRecycled()){
            bitmap.recycle();
        }

        return  newBitmap;
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input, and bytes that are not
        // a supported image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // Stays null for a null bitmap or an IOException. Otherwise the result is a JPEG at
        // quality 20, encoded with DEFAULT flags, which wrap lines every 76 characters.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);

                baos.flush();
                baos.close();

                // ByteArrayOutputStream keeps its bytes after close, so toByteArray still works
                // here.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            IMLogger.e(TAG, "bitmapToBase64", e);
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                IMLogger.e(TAG, "bitmapToBase64", e);
            }
        }
        return result;
    }

    /**
     * 图片文件转为base64
     */
    public static String fileToBase64(String path) {
        // decodeFile yields null for an unreadable file, which bitmapToBase64 turns into a null
        // result. The image is loaded at full size before encoding.
        return bitmapToBase64(BitmapFactory.decodeFile(path));
    }


    public static Bitmap getMarkTextBitmap(Context context,  //context
                                    String watermark,  //水印
                                    int widthPixels,  //宽px
                                    int heightPixels,  //高px
                                    boolean isSmall) {
        //设置字体大小及间隔
        float textSize,spanSize;
        // Small mode uses 18sp text with 25dp gaps; the other mode triples both, to 54sp and 75dp.
        if (isSmall){
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());
            spanSize = 25;
            spanSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spanSize, context.getResources().getDisplayMetrics());
        }else{
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 54, context.getResources().getDisplayMetrics());
            spanSize = 75;
            spanSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spanSize, context.getResources().getDisplayMetrics());
        }
        //背景图片的边长取宽高中较大者为边的正方形的对角线长度
        int bgBitmapSize;
        // The square canvas side is the diagonal of a square built on the larger side, so the
        // pattern still covers that area after the 45 degree turn. For 1080x1920 it is
        // sqrt(2*1920*1920), about 2715px.
        if (widthPixels>heightPixels){
            bgBitmapSize = (int)Math.sqrt(2*widthPixels*widthPixels);
        }else {
            bgBitmapSize = (int)Math.sqrt(2*heightPixels*heightPixels);
        }

        //设置画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect();
        paint.setTextSize(textSize);
        // The text bounds measured at the final size drive the tile steps; watermark must be
        // non-null.
        paint.getTextBounds(watermark,0,watermark.length(),rect);
        //需要绘制的文字在屏幕实际展示时尺寸
        int textW = rect.width();
        int textH = rect.height();

        Bitmap distBitmap = null;
        try {
            //创建画布(变量bgBitmapSize为画布的长/宽)
            distBitmap = Bitmap.createBitmap(bgBitmapSize, bgBitmapSize, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(distBitmap);
            canvas.drawColor(Color.TRANSPARENT);

            paint.setColor(Color.WHITE);
            paint.setAlpha(0xFF);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            //设置画布的平移量
            if (widthPixels > heightPixels) {
                // Moves the origin left by bgBitmapSize minus the larger side plus one gap, and
                // down by the same amount. The axes are then rotated by -45 degrees, so the rows
                // drawn below run diagonally.
                canvas.translate(widthPixels-bgBitmapSize-spanSize,bgBitmapSize-widthPixels+spanSize);
            }else {
                canvas.translate(heightPixels-bgBitmapSize-spanSize,bgBitmapSize-heightPixels+spanSize);
            }
            canvas.rotate(-45);
            //绘制文字及间隔控制,奇数行错开半个文字宽度
            for (int horizontalStartPosition = 0; horizontalStartPosition <= bgBitmapSize; horizontalStartPosition = (int)(horizontalStartPosition + textW + spanSize)) {
                int verticalStartPosition = 0;
                int hang = 0;
                while (verticalStartPosition <= bgBitmapSize) {
                    if (hang % 2 == 0) {
                        canvas.drawText(watermark, horizontalStartPosition, verticalStartPosition, paint);
                    }else {
                        canvas.drawText(watermark, horizontalStartPosition + textW / 2, verticalStartPosition, paint);
                    }
                    verticalStartPosition = (int)(verticalStartPosition + spanSize + textH);
                    hang++;
                }
            }
            canvas.save();
        }catch (OutOfMemoryError error){
            if (distBitmap!=null && !distBitmap.isRecycled()){
                distBitmap.recycle();
                distBitmap = null;
            }
        }
        return distBitmap;
    }

    public static Drawable getMarkTextBitmapDrawable(Context context,  //context
                                                    String watermark,  //水印
                                                    int widthPixels,  //宽px
                                                    int heightPixels,  //高px
                                                    boolean isSmall) {
        Bitmap bitmap = getMarkTextBitmap(context,watermark,widthPixels,heightPixels,isSmall);
        // Null when the watermark bitmap could not be allocated. Otherwise the drawable repeats
        // the bitmap in both directions to fill whatever bounds it is given.
        if (bitmap!=null){
            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(),bitmap);
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
            bitmapDrawable.setDither(true);
            return bitmapDrawable;
        }
        return null;
    }

    /**
     * 渲染view
     */
    public static View layoutView(View view, int width, int height) {
        // Width is forced exactly while height may be at most the given value, and the second
        // layout uses the measured size, so the view may end up shorter than height.
        view.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        view.measure(measuredWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private static Bitmap loadBitmapFromView(View view) {
        // The view must already have a non-zero size, as set by layoutView, or createBitmap
        // throws. It is painted over white, so transparent areas come out white.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(1024 * 1024);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        // The bitmap is painted straight from the view at its current size.
        return loadBitmapFromView(view);
    }
}
