/*
 * Shows three linked single-choice lists for province, city and district, all filled from one JSON
 * list that the constructor reads once. Picking a province refills the city list and empties the
 * district list. Picking a city refills the district list, and picking a district only records it.
 * The picks live in mProvince, mCity and mDistrict, and the confirm button reads them, so each
 * pick resets the levels below it to keep the three consistent.
 */
package com.valnodor.widget.addresspickerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnodor.R;
import com.valnodor.utils.ToastUtils;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区三列选择，数据来自 res/raw/region.json；点确定时回调 "省 市 区" 及各级名称
 */
public class AddressPickerView extends LinearLayout {

    /**
     * Province names are added in this list's order, so a tapped position in the province list
     * indexes straight into it.
     */
    private final List<Province> mProvinces;
    private final ArrayAdapter<String> mProvinceAdapter;
    private final ArrayAdapter<String> mCityAdapter;
    private final ArrayAdapter<String> mDistrictAdapter;
    /**
     * Each pick is null until its list is tapped, and it goes back to null whenever a higher level
     * changes.
     */
    private Province mProvince;
    private City mCity;
    private String mDistrict;
    private OnAddressPickerSureListener mListener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_address_picker, this);
        // Gson maps objects onto Province and City by field name, so entries need keys name and
        // city, and each city needs name and area, a list of district names.
        mProvinces = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.region), StandardCharsets.UTF_8),
                new TypeToken<List<Province>>() {
                }.getType());
        mProvinceAdapter = newAdapter(R.id.address_picker_provinceId);
        mCityAdapter = newAdapter(R.id.address_picker_cityId);
        mDistrictAdapter = newAdapter(R.id.address_picker_districtId);
        List<String> names = new ArrayList<>();
        for (Province province : mProvinces) {
            names.add(province.name);
        }
        mProvinceAdapter.addAll(names);
        // The city list stays empty until a province is picked, so mProvince is set whenever a
        // city tap arrives; the same holds for mCity on a district tap.
        onItemClick(R.id.address_picker_provinceId, position -> {
            mProvince = mProvinces.get(position);
            mCity = null;
            mDistrict = null;
            mCityAdapter.clear();
            for (City city : mProvince.city) {
                mCityAdapter.add(city.name);
            }
            mDistrictAdapter.clear();
            ((ListView) findViewById(R.id.address_picker_cityId)).clearChoices();
        });
        // The position matches mProvince.city because the city adapter was filled from that list
        // in order.
        onItemClick(R.id.address_picker_cityId, position -> {
            mCity = mProvince.city.get(position);
            mDistrict = null;
            mDistrictAdapter.clear();
            mDistrictAdapter.addAll(mCity.area);
            ((ListView) findViewById(R.id.address_picker_districtId)).clearChoices();
        });
        onItemClick(R.id.address_picker_districtId, position -> mDistrict = mCity.area.get(position));
        findViewById(R.id.address_picker_sureId).setOnClickListener(v -> {
            // mDistrict is set only by a district tap made after the latest province and city
            // taps, so a partial choice shows the toast instead of calling back.
            if (mDistrict == null) {
                ToastUtils.showToast("请选择完整的地区");
            } else if (mListener != null) {
                // For province A, city B and district C the first argument is "A B C"; with no
                // listener set, the tap does nothing.
                mListener.onSureClick(mProvince.name + " " + mCity.name + " " + mDistrict, mProvince.name, mCity.name, mDistrict);
            }
        });
    }

    /**
     * Creates an empty adapter on the activated-row layout and binds it to the list in
     * single-choice mode, so the tapped row stays highlighted.
     */
    private ArrayAdapter<String> newAdapter(int listId) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1);
        ListView listView = findViewById(listId);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        return adapter;
    }

    private void onItemClick(int listId, final PositionListener listener) {
        ((ListView) findViewById(listId)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onPosition(position);
            }
        });
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        mListener = listener;
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String province, String city, String district);
    }

    private interface PositionListener {
        void onPosition(int position);
    }

    private static class Province {
        String name;
        List<City> city;
    }

    private static class City {
        String name;
        List<String> area;
    }
}
