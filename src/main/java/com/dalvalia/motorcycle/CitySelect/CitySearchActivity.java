/*
 * Builds its own pinyin-sorted copy of the city list once, in onCreate, then refilters it on each
 * text change into the list field. The adapter shows that field, and the item-click handler reads
 * the tapped city from it by position.
 */
package com.dalvalia.motorcycle.CitySelect;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvalia.motorcycle.CitySelect.adapter.ResultListAdapter;
import com.dalvalia.motorcycle.CitySelect.bean.AreasBean;
import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.CitySelect.bean.CityPickerBean;
import com.dalvalia.motorcycle.CitySelect.util.GsonUtil;
import com.dalvalia.motorcycle.CitySelect.util.PinyinUtils;
import com.dalvalia.motorcycle.CitySelect.util.ReadAssetsFileUtil;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Filters the cities by a substring of their names or pinyin and returns the tapped one to
 * CityPickerActivity with result code 0x63.
 */
public class CitySearchActivity extends BaseActivity {
    private EditText ed_search;
    private ListView listView;
    private ImageView iv_back;
    private ResultListAdapter adapter;
    /**
     * Holds the current matches. Taps are looked up here by position, so it must match what was
     * last passed to the adapter.
     */
    List<City> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_search);
        ed_search = findViewById(R.id.ed_search);
        listView = findViewById(R.id.list_search);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts empty, so no city appears until a query is typed.
        adapter = new ResultListAdapter(this, new ArrayList<City>());
        listView.setAdapter(adapter);
        String json = ReadAssetsFileUtil.getJson(this, "city.json");
        CityPickerBean cityPickerBean = GsonUtil.getBean(json, CityPickerBean.class);

        // A HashSet, so cities that compare equal under City's equals are kept once.
        HashSet<City> citySet = new HashSet<>();
        for (AreasBean areasBean : cityPickerBean.data.areas) {
            String name = areasBean.name.replace("　","");
            // Unlike CityPickerActivity, the pinyin is derived from the cleaned name, not the py
            // field. It gives the sort order and is searched too.
            citySet.add(new City(areasBean.id,name,PinyinUtils.getPinYin(name),areasBean.is_hot==1));

        }
        // Declared final so the anonymous TextWatcher below can capture it.
        final ArrayList<City> cities = new ArrayList<>(citySet);
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City o1, City o2) {

                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        });
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cleared on every change, so an empty or all-whitespace query empties the
                // results.
                list.clear();
               if (!TextUtils.isEmpty(ed_search.getText().toString().trim())){
                   for (City city:cities){
                       // Substring match of the trimmed query against the name (case-sensitive)
                       // or the pinyin (lowercase). For example, " Hang " finds 杭州 (hangzhou).
                       if (city.getName().contains(ed_search.getText().toString().trim())
                               || city.getPinyin().contains(ed_search.getText().toString().trim().toLowerCase())){
                           list.add(city);
                       }
                   }
               }
               // Called even with no matches, so old results are replaced by an empty list.
               adapter.changeData(list);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes the filtered list, not the full cities list.
                intent.putExtra("city", list.get(position));
                // 0x63 is the code CityPickerActivity.onActivityResult checks before using the
                // "city" extra.
                setResult(0x63, intent);
                finish();
            }
        });

    }
}
