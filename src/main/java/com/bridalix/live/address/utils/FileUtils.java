/*
 * Reads and writes the address data files kept in an "address" directory under the app's internal
 * files dir. readFile returns a named file's text, falling back to the bundled city.json asset
 * when the file is missing, unreadable or empty. writeCityList and writeDistrictList each replace
 * one comma-separated text file, writing one line per CityInfo. Failures are printed and
 * swallowed, so callers get a fallback string or a missing or partial file rather than an
 * exception.
 */
package com.bridalix.live.address.utils;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.live.address.entity.CityInfo;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FileUtils {
    /**
     * Computed once when the class loads, from the app context, so the context must exist before
     * FileUtils is first touched.
     */
    public static final String addressDir = MXApp.getContext().getFilesDir().getPath() + "/address";

    public FileUtils() {
    }

    /**
     * Reads the file in 1024-byte chunks into memory, then decodes it with the platform default
     * charset; a 2500-byte file is read as 1024, 1024 and 452 bytes before read returns -1.
     */
    @NotNull
    public static final String readFile( String fileName) {

        FileInputStream inputStream = null;
        ByteArrayOutputStream out = null;

        String content;
        File file;
        try {
            file = new File(addressDir, fileName);
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            out = new ByteArrayOutputStream();

            while(true) {
                int len;
                if ((len = inputStream.read(buffer)) == -1) {
                    byte[] data = out.toByteArray();
                    content = new String(data);
                    // A file that exists but holds no bytes also falls back to the asset.
                    if (StringUtils.isEmpty(content)) {
                        content = readCityJsonFromAssets();
                    }
                    break;
                }

                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing file, returns the asset contents instead.
            content = readCityJsonFromAssets();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }

        return content;
    }

    /**
     * Sizes the buffer by available() and fills it with a single read, then decodes it as UTF-8;
     * if the asset cannot be opened, the initial empty content is returned.
     */
    public static final String readCityJsonFromAssets() {
        String content = "";
        InputStream assetInput = null;

        try {
            assetInput = MXApp.getContext().getAssets().open("city.json");
            int size = assetInput.available();

            byte[] buffer = new byte[size];
            assetInput.read(buffer);
            content = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (assetInput != null) {
                try {
                    assetInput.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }

        return content;
    }

    /**
     * Writes six comma-separated fields per line: province, province code, city, city code,
     * district and district code. Values are not escaped, so a name containing a comma shifts the
     * later fields. Each line is flushed as it is written.
     */
    public static final void writeCityList(@NotNull List<CityInfo> cityList) {
        BufferedWriter bufferedWriter = null;

        try {
            File file = new File(addressDir);
            if (!file.exists()) {
                file.mkdir();
            }

            // Deleting and recreating the file means it holds only this call's lines.
            file = new File(file, "cityList.txt");
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            int i = 0;

            for(int count = cityList.size(); i < count; ++i) {
                CityInfo cityInfo = cityList.get(i);
                bufferedWriter.write(cityInfo.getProvince() + "," + cityInfo.getProvinceCode() + "," + cityInfo.getCity() + "," + cityInfo.getCityCode() + "," + cityInfo.getDistrict() + "," + cityInfo.getDistrictCode());
                bufferedWriter.newLine();
                bufferedWriter.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

    }

    /**
     * Writes four fields per line, province, province code, city and city code, with no district
     * fields, into districtList.txt.
     */
    public static final void writeDistrictList(@NotNull List<CityInfo> CityInfoList) {
        BufferedWriter bufferedWriter = null;

        try {
            File file = new File(addressDir);
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(file, "districtList.txt");
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            int i = 0;

            // An empty list still leaves a freshly created, empty file.
            for(int count = CityInfoList.size(); i < count; ++i) {
                CityInfo cityInfo = CityInfoList.get(i);
                bufferedWriter.write(cityInfo.getProvince() + "," + cityInfo.getProvinceCode() + "," + cityInfo.getCity() + "," + cityInfo.getCityCode());
                bufferedWriter.newLine();
                bufferedWriter.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

    }
}
