/*
 * Turns Base64 data-URI strings into image files named by their content digest, copies files into
 * the public DCIM folder, and registers images with MediaStore. The two directory paths are fixed
 * once, when the class loads. decodeToFile and copyFileToDCIM both create missing parents and
 * target files through ensureFileExists before writing. Both also skip writing when a file with
 * the same name and byte length already exists.
 */
package com.bridalix.arch.hybrid.jsbridge.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.helper.TextBuilders;

import com.github.galnobex.controller.EnvironmentController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Base64Util {
    /**
     * Ends with a separator; copyFileToDCIM appends another, and the doubled separator collapses
     * when the path becomes a File.
     */
    public static final String dcimDir;
    public static final String hybridDir;

    static {
        String dcim = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        EnvironmentController.getInstance().logNullProvider();
        dcimDir = dcim + File.separator;
        String external = String.valueOf(Environment.getExternalStorageDirectory());
        EnvironmentController.getInstance().logNullProvider();
        hybridDir = external + File.separator + File.separator + "hybrid";
    }

    /***
     * @param {string} rootDir 输出的文件夹
     * @param {string} base64 base64字符串
     */
    public static File decodeToFile(String base64, String rootDir) {
        // Expects the form data:image/png;base64,<data>. Splitting on ';' gives "data:image/png"
        // and "base64,<data>"; the suffix is the text after the last '/' ("png"), and the payload
        // is everything after the first comma. Null or empty input, fewer than two parts, a
        // missing slash or comma, or undecodable Base64 each log and return null. Parts after the
        // second are ignored.
        if (TextUtils.isEmpty(base64)) {
            Log.e("Base64Util", "base64 don't null!");
            return null;
        }
        File imageFile = null;
        FileOutputStream fos = null;
        Log.d("Base64Util", "decodeToFile,root:" + rootDir + ",filename:");
        String[] baseStrs = base64.split(";");
        if (baseStrs.length < 2) {
            Log.e("Base64Util", "base64 arg error！");
            return null;
        }

        //get image suffix
        int slashIndex = baseStrs[0].lastIndexOf("/");
        if (slashIndex == -1) {
            Log.e("Base64Util", "base64 data error,don't find image info！");
            return null;
        }
        String suffix = baseStrs[0].substring(slashIndex + 1);

        //get image value
        int commaIndex = baseStrs[1].indexOf(",");
        if (commaIndex == -1) {
            Log.e("Base64Util", "base64 data error,don't find value info！");
            return null;
        }
        String imageStr = baseStrs[1].substring(commaIndex + 1);

        //decode base64
        byte[] imageByte;
        try {
            imageByte = Base64.decode(imageStr, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.e("Base64Util", "base64 data error,bad value info！", e);
            return null;
        }
        String temp = "";
        // When temp is empty, the name is the MD5 hex of the decoded bytes plus "." and the
        // suffix, so identical image content always maps to the same file.
        String filename = TextUtils.isEmpty(temp) ? TextBuilders.buildThreeStr(new StringBuilder(), getMD5ByBytes(imageByte), ".", suffix) : TextBuilders.concatThree(temp, ".", suffix);
        try {
            imageFile = new File(rootDir + File.separator + filename);
            // Only a matching length counts as the same file; a same-named file of a different
            // length is overwritten below.
            if (imageFile.exists() && imageFile.length() == imageByte.length) {
                //image exist,return
                Log.d("Base64Util", "file exist！");
                return imageFile;
            }
            // Parents and the file are created first so the FileOutputStream has an existing
            // directory to open in.
            ensureFileExists(imageFile);

            fos = new FileOutputStream(imageFile);
            fos.write(imageByte, 0, imageByte.length);
            Log.i("Base64Util", "decode file succeed,path:" + imageFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageFile;
    }

    /**
     * @param sourceFile 要复制的源文件
     */
    public static File copyFileToDCIM(File sourceFile) {
        Log.d("Base64Util", TextBuilders.newBuilderStr("copyFileToDCIM:").append(sourceFile.getAbsolutePath()).toString());
        // Copies in 1024-byte chunks into dcimDir under the source's name, then deletes the
        // source, so a successful call acts as a move. sourceFile must be non-null because it is
        // dereferenced for logging first.
        if (!sourceFile.exists()) {
            return null;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        File outputFile = null;
        try {
            outputFile = new File(dcimDir + File.separator + sourceFile.getName());
            if (outputFile.exists() && outputFile.length() == sourceFile.length()) {
                // image exist,return
                Log.e("Base64Util", "file exist!");
                return outputFile;
            }
            ensureFileExists(outputFile);

            fis = new FileInputStream(sourceFile);
            fos = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer, 0, buffer.length)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            Log.d("Base64Util", "Copy Succeed! file:" + outputFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing outputFile here stops the finally block from deleting the source after a
            // failed copy.
            outputFile = null;
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This also runs after the early return for an existing same-length copy, so the
            // source is deleted in that case too.
            if (outputFile != null) {
                sourceFile.delete();
            }
        }
        return outputFile;
    }

    /**
     * The file must have a parent directory, since getParentFile() is dereferenced. The results of
     * mkdirs and createNewFile are not checked, so this returns true unless createNewFile throws
     * IOException.
     */
    public static boolean ensureFileExists(File newFile)throws IOException{
        if (!newFile.getParentFile().exists()) {
            newFile.getParentFile().mkdirs();
        }
        if (!newFile.exists()) {
            newFile.createNewFile();
        }
        return true;
    }

    /**
     * Inserts a MediaStore row holding the file path with MIME type image/jpeg, whatever the
     * file's real format, then broadcasts a media-scan request for the file. Returns true if
     * neither step throws; a null file returns false.
     */
    public static boolean saveToPhotoAlbum(Context context, File destFile) {
        if (destFile == null) {
            Log.e("Base64Util", "file can't is null");
            return false;
        }
        Log.d("Base64Util", TextBuilders.newBuilderStr("saveToPhotoAlbum,file:").append(destFile.getAbsolutePath()).toString());
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, destFile.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");// 插入图片信息
            // 保存图片
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // 发送广播通知更新相册
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));
            return true;
        } catch (Exception e) {
            Log.e("Base64Util", "保存图片到相册失败", e);
        }
        return false;
    }

    /**
     * Streams the bytes through MD5 in 1024-byte chunks and returns null if this fails.
     * BigInteger(1, …) keeps the value positive, but toString(16) drops leading zeros: a digest
     * that starts with byte 0x0f yields a name beginning "f", shorter than 32 characters.
     */
    private static String getMD5ByBytes(byte[] bytes) {
        String value = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bs = new byte[1024];
            int len;
            ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            while ((len = in.read(bs, 0, bs.length)) != -1) {
                md5.update(bs, 0, len);
            }
            in.close();
            BigInteger bi = new BigInteger(1, md5.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
