/*
 * Holds the app's address state in static fields and turns a downloaded province/city/district
 * tree into lookup maps and lists. fetchAddressList requests the tree, saves the raw JSON as
 * addressList.txt under FileUtils.addressDir, then hands the same JSON to cacheAddressData.
 * cacheAddressData rebuilds the maps and lists, writes two text files through FileUtils and
 * records the tree's version in AppSettings. setAddressList and setCurrentAddress track the
 * current address, and the default address is filled only once. Every field is public and static,
 * so any caller sees whatever the last call left.
 */
package com.bridalix.live.address.utils;

import app.helper.TextBuilders;

import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.live.address.config.SPConfigManager;
import com.bridalix.live.address.entity.Address;
import com.bridalix.live.address.entity.CityInfo;
import com.bridalix.live.address.model.AddressModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AddressUtils {
    @Nullable
    public static List<Address> addressList;
    @Nullable
    public static Address currentAddress;
    @Nullable
    public static Address defaultAddress;

    /**
     * Province name to province id; a later province with the same name overwrites the earlier id.
     */
    @NotNull
    public static Map<String, String> provinceIdMap = new HashMap();

    /**
     * City name to city id, filled across all provinces, so equal city names keep the last id
     * seen.
     */
    @NotNull
    public static Map<String, String> cityIdMap = new HashMap();

    /**
     * City id to that city's district names in tree order; cacheAddressData does not clear it, so
     * a rebuild replaces the entries for cities it sees again and keeps all others.
     */
    @NotNull
    public static Map<String, List<String>> cityDistrictNames = new HashMap();
    /**
     * District id to district name.
     */
    @NotNull
    public static Map<String, String> districtNameMap = new HashMap();

    /**
     * One six-field CityInfo per district, in tree order.
     */
    @NotNull
    public static List<CityInfo> districtList = new ArrayList();

    /**
     * One four-field CityInfo per city, in tree order.
     */
    @NotNull
    public static List<CityInfo> cityList = new ArrayList();

    /**
     * Stores the list as given, null or empty included, then makes the first entry with
     * defaultflag 1 current; for flags [0, 1, 1] index 1 is chosen. If no entry is flagged, the
     * current address is left as it was.
     */
    public static void setAddressList( List<Address> addressList) {
        AddressUtils.addressList = addressList;
        if (addressList != null && addressList.size() > 0) {
            int size = addressList.size();

           for(int i = 0;i<size;i++) {
               if (addressList.get(i).getDefaultflag() == 1) {
                   setCurrentAddress(addressList.get(i));
                   break;
                }
            }
        }

    }

    /**
     * Null values and addresses with an empty addrid are ignored. defaultAddress latches the first
     * accepted address and is never replaced here.
     */
    public static void setCurrentAddress(Address value) {
        if (value != null && !StringUtils.isEmpty(value.getAddrid())) {
            currentAddress = value;
            if (defaultAddress == null) {
                defaultAddress = value;
            }
        }

    }

    /**
     * Failure is ignored, so earlier cached data and files stay as they were.
     */
    public static void fetchAddressList() {
        TextBuilders.applyMXNetChecked(AddressModel.Companion.getInstance().addressService.getThreeLevelAddress(), "addressService.getThreeLevelAddress().compose(MXNetTransformer())")
                .subscribe(new MXNetObserver() {

            @Override
            public void onSuccess(@Nullable Object data) {
                JsonObject jData = (JsonObject) data;
                // Only a response with a top-level "childrens" tree is saved and parsed.
                if (jData != null && jData.has("childrens")) {
                    String addressJson = jData.toString();
                    String filePath = FileUtils.addressDir;
                    FileOutputStream out = null;

                    try {
                        File file = new File(FileUtils.addressDir);
                        if (!file.exists()) {
                            file.mkdir();
                        }

                        // The old file is deleted and recreated so it holds only the newest JSON.
                        file = new File(file, "addressList.txt");
                        if (file.exists()) {
                            file.delete();
                        }

                        file.createNewFile();
                        out = new FileOutputStream(file);
                        out.write(addressJson.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                            }
                        }

                    }

                    // The response's intversion is handed on so cacheAddressData can store it in
                    // settings.
                    int version = jData.get("intversion").getAsInt();
                    AddressUtils.cacheAddressData(jData.toString(), version);
                }

            }

            @Override
            public void onFailure(@NotNull MXNetException error) {
            }
        });
    }

    /**
     * Parses the province/city/district tree and rebuilds the lookup maps and lists.
     */
    public static void cacheAddressData( String json, int version) {
        // The maps and lists are cleared first and filled in place, so a parse error midway leaves
        // only the entries added before it.
        try {
            provinceIdMap.clear();
            cityIdMap.clear();
            districtNameMap.clear();
            districtList.clear();
            cityList.clear();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("childrens");

            for(int i = 0; i < jsonArray.length(); ++i) {
                JSONObject province_list = jsonArray.getJSONObject(i);
                String provinceName = province_list.getString("name");
                String provinceCode = province_list.getString("id");
                provinceIdMap.put(provinceName, provinceCode);

                // A province or city without a "childrens" array keeps its own entries, and the
                // loop moves to the next one.
                JSONArray cityArray;
                try {
                    cityArray = province_list.getJSONArray("childrens");
                } catch (Exception ignored) {
                    continue;
                }

                for(int j = 0; j < cityArray.length(); ++j) {
                    JSONObject city_list = cityArray.getJSONObject(j);
                    String cityName = city_list.getString("name");
                    String cityCode = city_list.getString("id");
                    cityList.add(new CityInfo(provinceName, provinceCode, cityName, cityCode));
                    cityIdMap.put(cityName, cityCode);

                    JSONArray districtArray;
                    try {
                        districtArray = city_list.getJSONArray("childrens");
                    } catch (Exception ignored) {
                        continue;
                    }
                    // A city with an empty district array still gets an empty name list in
                    // cityDistrictNames.
                    List<String> districtNames = new ArrayList();

                    for(int k = 0; k < districtArray.length(); ++k) {
                        String districtName = districtArray.getJSONObject(k).getString("name");
                        String districtCode = districtArray.getJSONObject(k).getString("id");
                        districtList.add(new CityInfo(provinceName, provinceCode, cityName, cityCode, districtName, districtCode));
                        districtNameMap.put(districtCode, districtName);
                        districtNames.add(districtName);
                    }

                    cityDistrictNames.put(cityCode, districtNames);
                }
            }

            // cityList (four fields) goes to writeDistrictList, which writes districtList.txt, and
            // districtList (six fields) goes to writeCityList, which writes cityList.txt.
            FileUtils.writeDistrictList(cityList);
            FileUtils.writeCityList(districtList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Passing -1 skips storing the version; any other value, for example 5, is saved under
        // address_local_version.
        if (version != -1) {
            if (SPConfigManager.instance == null) {
                SPConfigManager.instance = new SPConfigManager();
            }

            AppSettings.putInt("address_local_version", version);
        }

    }

}
