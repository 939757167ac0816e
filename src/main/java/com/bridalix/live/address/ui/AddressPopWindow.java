/*
 * Builds a full-screen popup with three linked wheels for picking a province, a city and an area,
 * loading the whole tree from the bundled address file once in the constructor. The JSON tree is
 * flattened into province name and code arrays plus maps from province name to city names and
 * codes and from city name to area names and codes, and the parsed JSON is then dropped. The
 * wheels read the shared list fields through AddressTextAdapter, and each change listener rebuilds
 * the lists below it through updateCities and updateAreas, which also keep the selected names and
 * codes in step. The confirm button hands the six selected values to addressListener and closes
 * the popup.
 */
package com.bridalix.live.address.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridalix.arch.utils.StringUtils;
import com.bridalix.live.address.R;
import com.bridalix.live.address.ui.wheelview.OnWheelChangedListener;
import com.bridalix.live.address.ui.wheelview.OnWheelScrollListener;
import com.bridalix.live.address.ui.wheelview.WheelView;
import com.bridalix.live.address.ui.wheelview.adapter.AbstractWheelTextAdapter1;
import com.bridalix.live.address.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressPopWindow extends PopupWindow implements View.OnClickListener {
    public View contentView;
    public TextView cancelButton;
    public TextView sureButton;
    public JSONObject addressJson;
    /**
     * Both arrays start empty, so the list-building loop in the constructor runs zero times when
     * the address file is missing or fails to parse.
     */
    public String[] provinceNameArray = new String[0];
    public String[] provinceCodeArray = new String[0];
    public Map<String, String[]> provinceCities = new HashMap<>();
    public Map<String, String[]> provinceCityCodes = new HashMap<>();
    /**
     * Keyed by city name only, so two cities with the same name in different provinces share one
     * entry, and the one parsed later wins.
     */
    public Map<String, String[]> cityAreas = new HashMap<>();
    public Map<String, String[]> cityAreaCodes = new HashMap<>();
    public WheelView provinceWheel;
    public WheelView cityWheel;
    public WheelView areaWheel;
    public AddressTextAdapter provinceAdapter;
    public AddressTextAdapter cityAdapter;
    public AddressTextAdapter areaAdapter;
    /**
     * provinceList/provinceCodeList, cityList/cityCodeList and areaList/areaCodeList are parallel
     * lists: index i of a name list matches index i of its code list. The adapters hold these same
     * list objects, so clearing and refilling them changes what the wheels show.
     */
    public ArrayList<String> provinceList = new ArrayList<>();
    public ArrayList<String> cityList = new ArrayList<>();
    public ArrayList<String> areaList = new ArrayList<>();
    public ArrayList<String> provinceCodeList = new ArrayList<>();
    public ArrayList<String> cityCodeList = new ArrayList<>();
    public ArrayList<String> areaCodeList = new ArrayList<>();
    /**
     * These are the starting selection when the constructor gets null or empty arguments, and the
     * names are also the fallbacks when an index lookup fails. The index and update methods keep
     * each code in step with its name.
     */
    public String selectedProvince = "上海";
    public String selectedCity = "上海";
    public String selectedArea = "浦东新区";
    public String selectedProvinceCode = "310000000000";
    public String selectedCityCode = "310100000000";
    public String selectedAreaCode = "310115000000";
    public int selectedTextSize = 14;
    public int unselectedTextSize = 12;
    /**
     * May stay null; the confirm click then only dismisses the popup.
     */
    public OnAddressCListener addressListener;
    public View changeAddressView;

    public AddressPopWindow(final Context context, String province, String city, String area) {
        super(context);
        View contentView1 = View.inflate(context, R.layout.adr_edit_address_pop, null);
        //获取加载控件布局
        this.provinceWheel = (WheelView) contentView1.findViewById(R.id.wv_address_province);
        this.cityWheel = (WheelView) contentView1.findViewById(R.id.wv_address_city);
        this.areaWheel = (WheelView) contentView1.findViewById(R.id.wv_address_area);
        this.changeAddressView = contentView1.findViewById(R.id.ly_myinfo_changeaddress);
        this.contentView = contentView1.findViewById(R.id.ly_myinfo_changeaddress_child);
        this.sureButton = (TextView) contentView1.findViewById(R.id.btn_myinfo_sure);
        this.cancelButton = (TextView) contentView1.findViewById(R.id.btn_myinfo_cancel);
        //设置弹出窗体的视图
        setContentView(contentView1);
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        //实例化一个半透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置背景
        setBackgroundDrawable(dw);

        contentView.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        try {
            // 读取本地的地址数据
            String strAddress = FileUtils.readFile("addressList.txt");
            if (!StringUtils.isEmpty(strAddress)) {
                addressJson = new JSONObject(strAddress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the file was empty or unreadable, addressJson is still null here and this call
        // throws. The catch below swallows it and leaves every array and map empty. A failure
        // partway through keeps only the entries parsed before it.
        try {
            JSONArray provinceJsons = addressJson.getJSONArray("childrens");
            provinceNameArray = new String[provinceJsons.length()];
            provinceCodeArray = new String[provinceJsons.length()];

            for (int i = 0; i < provinceJsons.length(); i++) {

                JSONObject provinceJSonTemp = provinceJsons.getJSONObject(i);
                String name = provinceJSonTemp.getString("name");
                String provinceCode = provinceJSonTemp.getString("id");
                provinceNameArray[i] = name;
                provinceCodeArray[i] = provinceCode;

                JSONArray cityJsons;
                try {
                    // A province without a "childrens" array keeps its name and code but gets no
                    // entry in provinceCities. A later lookup for it returns null, and
                    // updateCities then uses its fallback.
                    cityJsons = provinceJSonTemp.getJSONArray("childrens");
                } catch (Exception e) {
                    continue;
                }

                String[] cityNameArray = new String[cityJsons.length()];
                String[] cityCodeArray = new String[cityJsons.length()];
                for (int j = 0; j < cityJsons.length(); j++) {
                    JSONObject cityJson = cityJsons.getJSONObject(j);
                    String name1 = cityJson.getString("name");
                    String cityCode = cityJson.getString("id");
                    cityNameArray[j] = name1;
                    cityCodeArray[j] = cityCode;

                    JSONArray areaJsons;
                    try {
                        // A city without areas likewise gets no entry in cityAreas, so updateAreas
                        // receives null for it.
                        areaJsons = cityJson.getJSONArray("childrens");
                    } catch (Exception e) {
                        continue;
                    }

                    String[] areaArray = new String[areaJsons.length()];
                    String[] areaCodeArray = new String[areaJsons.length()];
                    for (int k = 0; k < areaJsons.length(); k++) {
                        String areaName = areaJsons.getJSONObject(k).getString("name");
                        String areaCode = areaJsons.getJSONObject(k).getString("id");
                        areaArray[k] = areaName;
                        areaCodeArray[k] = areaCode;
                    }
                    cityAreas.put(name1, areaArray);
                    cityAreaCodes.put(name1, areaCodeArray);
                }
                provinceCities.put(name, cityNameArray);
                provinceCityCodes.put(name, cityCodeArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //释放json对象
        addressJson = null;

        // Only non-empty arguments replace the defaults; null or "" keeps the preset names.
        if (province != null && province.length() > 0) {
            selectedProvince = province;
        }
        if (city != null && city.length() > 0) {
            selectedCity = city;
        }
        if (area != null && area.length() > 0) {
            selectedArea = area;
        }

        for (int i = 0; i < provinceNameArray.length; i++) {
            provinceList.add(provinceNameArray[i]);
            provinceCodeList.add(provinceCodeArray[i]);
        }

        // Order matters here. provinceList must be filled before getProvinceIndex searches it, and
        // that call may reset selectedProvince to the default, which the city lookup below then
        // uses. getProvinceIndex also sets selectedProvinceCode as a side effect, and it is called
        // twice.
        provinceAdapter = new AddressTextAdapter(context, provinceList, provinceCodeList, getProvinceIndex(selectedProvince), selectedTextSize, unselectedTextSize);
        provinceWheel.setVisibleItems(5);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(getProvinceIndex(selectedProvince));

        // updateCities must fill cityList before getCityIndex searches it. If the province has no
        // entry in provinceCities, the list comes from the fallback in updateCities.
        updateCities(provinceCities.get(selectedProvince), provinceCityCodes.get(selectedProvince));
        cityAdapter = new AddressTextAdapter(context, cityList, cityCodeList, getCityIndex(selectedCity), selectedTextSize, unselectedTextSize);
        cityWheel.setVisibleItems(5);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(getCityIndex(selectedCity));

        // Same order for areas: updateAreas fills areaList, and only then can getAreaIndex find
        // selectedArea in it.
        updateAreas(cityAreas.get(selectedCity), cityAreaCodes.get(selectedCity));
        areaAdapter = new AddressTextAdapter(context, areaList, areaCodeList, getAreaIndex(selectedArea), selectedTextSize, unselectedTextSize);
        areaWheel.setVisibleItems(5);
        areaWheel.setViewAdapter(areaAdapter);
        areaWheel.setCurrentItem(getAreaIndex(selectedArea));

        OnWheelChangedListener provinceChangedListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the name is stored on change; selectedProvinceCode is refreshed in this
                // wheel's onScrollingFinished. The city and area wheels are then rebuilt with new
                // adapters and reset to their first item.
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                selectedProvince = currentText;
                highlightSelected(currentText, provinceAdapter);
                String[] cities = provinceCities.get(currentText);
                String[] cityCodes = provinceCityCodes.get(currentText);

                updateCities(cities, cityCodes);
                cityAdapter = new AddressTextAdapter(context, cityList, cityCodeList, 0, selectedTextSize, unselectedTextSize);
                cityWheel.setVisibleItems(5);
                cityWheel.setViewAdapter(cityAdapter);
                cityWheel.setCurrentItem(0);
                // Passes the text "0", so unless an item reads "0", every created city item view
                // gets the small size.
                highlightSelected("0", cityAdapter);
                String[] emptyAreas = new String[0];
                // Picks the areas of the new province's first city. For example, cities {"A","B"}
                // gives cityAreas.get("A"), which is itself null if "A" had no areas. When the
                // province has no cities, or cityAreas is empty, an empty array is passed, and the
                // area lists are simply cleared.
                String[] areas = cities != null && cities.length > 0 && cityAreas.size() > 0 ? cityAreas.get(cities[0]) : emptyAreas;
                String[] emptyAreaCodes = new String[0];
                String[] areaCodes = cities != null && cities.length > 0 && cityAreaCodes.size() > 0 ? cityAreaCodes.get(cities[0]) : emptyAreaCodes;
                updateAreas(areas, areaCodes);
                areaAdapter = new AddressTextAdapter(context, areaList, areaCodeList, 0, selectedTextSize, unselectedTextSize);
                areaWheel.setVisibleItems(5);
                areaWheel.setViewAdapter(areaAdapter);
                areaWheel.setCurrentItem(0);
                highlightSelected("0", areaAdapter);
            }
        };

        // Listeners are added directly to the wheel's public listener lists.
        this.provinceWheel.changingListeners.add(provinceChangedListener);

        OnWheelScrollListener provinceWheelScrollListener = new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The province code is stored once scrolling stops, read at the same index as the
                // name.
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                String currentTextCode = (String) provinceAdapter.getItemCode(wheel.getCurrentItem());
                selectedProvinceCode = currentTextCode;
                highlightSelected(currentText, provinceAdapter);
            }
        };

        this.provinceWheel.scrollingListeners.add(provinceWheelScrollListener);

        OnWheelChangedListener cityChangedListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Unlike the province wheel, both name and code are stored on each change. The
                // area wheel is then rebuilt and reset to index 0.
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                String currentTextCode = (String) cityAdapter.getItemCode(wheel.getCurrentItem());
                selectedCity = currentText;
                selectedCityCode = currentTextCode;

                highlightSelected(currentText, cityAdapter);
                String[] areas = cityAreas.get(currentText);
                String[] areaCodes = cityAreaCodes.get(currentText);
                updateAreas(areas, areaCodes);
                areaAdapter = new AddressTextAdapter(context, areaList, areaCodeList, 0, selectedTextSize, unselectedTextSize);
                areaWheel.setVisibleItems(5);
                areaWheel.setViewAdapter(areaAdapter);
                areaWheel.setCurrentItem(0);

                highlightSelected("0", areaAdapter);
            }
        };

        this.cityWheel.changingListeners.add(cityChangedListener);

        OnWheelScrollListener cityWheelScrollListener = new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only re-applies the highlight; cityChangedListener has already stored the name
                // and code.
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, cityAdapter);
            }
        };

        this.cityWheel.scrollingListeners.add(cityWheelScrollListener);

        OnWheelChangedListener areaChangedListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Area is the last level, so only the selection and highlight change here.
                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
                String currentTextCode = (String) areaAdapter.getItemCode(wheel.getCurrentItem());
                selectedArea = currentText;
                selectedAreaCode = currentTextCode;

                highlightSelected(currentText, areaAdapter);
            }
        };

        this.areaWheel.changingListeners.add(areaChangedListener);

        OnWheelScrollListener areaWheelScrollListener = new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, areaAdapter);
            }
        };

        this.areaWheel.scrollingListeners.add(areaWheelScrollListener);
    }

    /**
     * Sets every created item view whose text equals currentText to size 14 and all the others to
     * 12. These fixed sizes match the defaults of selectedTextSize and unselectedTextSize but do
     * not read those fields. Only views already in the adapter's itemViews list are touched, and
     * matching is by text alone.
     */
    public void highlightSelected(String currentText, AddressTextAdapter addressAdapter) {
        //放大选中的省、市、区
        ArrayList<View> arrayList = addressAdapter.itemViews;
        int sizeItem = arrayList.size();
        for (int m = 0; m < sizeItem; m++) {
            TextView itemTextView = (TextView) arrayList.get(m);
            String itemText = itemTextView.getText().toString();
            if (currentText.equals(itemText)) {
                itemTextView.setTextSize(14);
            } else {
                itemTextView.setTextSize(12);
            }
        }
    }


    /**
     * Searches areaList by name. On a match it also sets selectedAreaCode and returns the index.
     * When nothing matches, including an empty list, it sets selectedArea to "浦东新区" and returns 1
     * without changing selectedAreaCode. Each entry is printed to standard output along the way.
     */
    public int getAreaIndex(String area) {
        int i = 0;
        int sizeArea = areaList.size();
        for (int j = 0; j < sizeArea; j++) {
            System.out.println(areaList.get(j));
            if (area.equals(areaList.get(j))) {
                //获取当前选择的区code
                selectedAreaCode = areaCodeList.get(j);
                return i;
            }
            i++;
        }

        selectedArea = "浦东新区";
        return 1;
    }

    /**
     * Same search over cityList. On a match it sets selectedCityCode and returns the index. When
     * nothing matches, it sets selectedCity to "上海" and returns 2, leaving the code as it was.
     */
    public int getCityIndex(String city) {
        int i = 0;
        int sizeCity = cityList.size();
        for (int k = 0; k < sizeCity; k++) {
            System.out.println(cityList.get(k));
            if (city.equals(cityList.get(k))) {
                //获取当前选择的市code
                selectedCityCode = cityCodeList.get(k);
                return i;
            }
            i++;
        }

        selectedCity = "上海";
        return 2;
    }

    /**
     * Same search over provinceList, with no printing. When nothing matches, it sets
     * selectedProvince to "上海" and returns 18, leaving selectedProvinceCode unchanged.
     */
    public int getProvinceIndex(String province) {
        int i = 0;
        int sizeprovince = provinceList.size();
        for (int j = 0; j < sizeprovince; j++) {
            if (province.equals(provinceList.get(j))) {
                //获取当前选择的省code
                selectedProvinceCode = provinceCodeList.get(j);
                return i;
            }
            i++;
        }

        selectedProvince = "上海";
        return 18;
    }

    /**
     * Updates the area list and the selected area
     */
    public void updateAreas(String[] areas, String[] areaCodes) {
        // A null array means there was no map entry for the name. In that case the lists are
        // refilled from the entry stored under "浦东新区" in cityAreas, or left empty if there is
        // none. areaCodes must be at least as long as areas, or the copy loop throws.
        if (areas != null) {
            areaList.clear();
            areaCodeList.clear();
            for (int i = 0, n = areas.length; i < n; i++) {
                areaList.add(areas[i]);
                areaCodeList.add(areaCodes[i]);
            }
        } else {
            String[] defaultAreas = cityAreas.get("浦东新区");
            String[] defaultAreaCodes = cityAreaCodes.get("浦东新区");
            areaList.clear();
            areaCodeList.clear();
            for (int i = 0, n = defaultAreas != null ? defaultAreas.length : 0; i < n; i++) {
                areaList.add(defaultAreas[i]);
                areaCodeList.add(defaultAreaCodes[i]);
            }
        }

        // Keeps the current area, with its code in the new list, if the new list still holds it.
        // Otherwise the first entry and its code are selected.
        if (areaList != null && areaList.size() > 0) {
            if (!areaList.contains(selectedArea)) {
                selectedArea = areaList.get(0);
                selectedAreaCode = areaCodeList.get(0);
            } else {
                selectedAreaCode = areaCodeList.get(areaList.indexOf(selectedArea));
            }
        }
    }

    /**
     * Updates the city list and the selected city
     */
    public void updateCities(String[] cities, String[] cityCodes) {
        // A null array switches to the cities stored under "上海", or to an empty list if that key
        // is missing. cityCodes must be at least as long as cities, or the loop throws.
        if (cities != null) {
            cityList.clear();
            cityCodeList.clear();
            for (int i = 0, n = cities.length; i < n; i++) {
                cityList.add(cities[i]);
                cityCodeList.add(cityCodes[i]);
            }
        } else {
            String[] defaultCities = provinceCities.get("上海");
            String[] defaultCityCodes = provinceCityCodes.get("上海");
            cityList.clear();
            cityCodeList.clear();
            for (int i = 0, n = defaultCities != null ? defaultCities.length : 0; i < n; i++) {
                cityList.add(defaultCities[i]);
                cityCodeList.add(defaultCityCodes[i]);
            }
        }

        // Keeps the current city, with its code in the new list, if still listed. Otherwise the
        // first city and its code are selected.
        if (cityList != null && cityList.size() > 0) {
            if (!cityList.contains(selectedCity)) {
                selectedCity = cityList.get(0);
                selectedCityCode = cityCodeList.get(0);
            } else {
                selectedCityCode = cityCodeList.get(cityList.indexOf(selectedCity));
            }
        }
    }



    @Override
    public void onClick(View v) {
        // The six values are passed as they stand, so each code reflects the last listener or
        // index lookup that set it.
        if (v == sureButton) {
            if (addressListener != null) {
                addressListener.onAddressSelected(selectedProvince, selectedCity, selectedArea,
                        selectedProvinceCode,
                        selectedCityCode,
                        selectedAreaCode);
            }
            dismiss();
        } else if (v == cancelButton) {
            //关闭窗口
            dismiss();
        } else if (v == contentView) {
            //点击内容区域时不关闭窗口
        } else {

            //关闭窗口
            dismiss();
        }
    }

    /**
     * Receives the confirmed selection: the three names first, then the three codes.
     */
    public interface OnAddressCListener {
        void onAddressSelected(String province, String city, String area, String provinceCode,
                               String cityCode, String areaCode);
    }

    /**
     * Inner class that shares the list objects passed in, so later clear and add calls on those
     * lists change what it reports. The item layout, starting item and the two text sizes are
     * passed to the parent.
     */
    public class AddressTextAdapter extends AbstractWheelTextAdapter1 {
        public AddressTextAdapter(Context context, ArrayList<String> list, ArrayList<String> listCode, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.adr_item_birth_year, 0, currentItem, maxsize, minsize);
            this.items = list;
            this.subItems = listCode;
            this.itemTextResourceId = R.id.tempValue;
        }
        public ArrayList<String> items;
        public ArrayList<String> subItems;

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }


        @Override
        public int getItemsCount() {
            return items.size();
        }


        @Override
        public CharSequence getItemText(int index) {
            // Appending "" turns a null entry into the text "null" rather than returning null. An
            // index outside the list throws.
            return items.get(index) + "";
        }

        @Override
        public CharSequence getItemCode(final int index) {
            // A null or empty code list yields "" for any index instead of throwing.
            if (subItems != null && subItems.size() > 0) {
                return subItems.get(index) + "";
            } else {
                return "";
            }
        }
    }
}
