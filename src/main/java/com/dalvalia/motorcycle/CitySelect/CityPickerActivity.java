/*
 * Shows the cities from the bundled city.json asset as a letter-indexed list and hands the chosen
 * one back to the caller. onCreate runs initView before initData, because initView creates
 * mCityAdapter and both getCityData and the click listener need it. A city tapped here and a city
 * returned by CitySearchActivity (started with request code 0x63) go through the same steps. The
 * city is saved as JSON through SpUtils, result 0x63 is set with a "city" extra, and a SendTieZi
 * event is posted. If the user is logged in, the city id is then posted to URL.INFOCITY, and the
 * activity finishes. When launched with extra type 1, leaving asks for confirmation first.
 */
package com.dalvalia.motorcycle.CitySelect;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.dalvalia.motorcycle.CitySelect.adapter.CityListAdapter;
import com.dalvalia.motorcycle.CitySelect.bean.AreasBean;
import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.CitySelect.bean.CityPickerBean;
import com.dalvalia.motorcycle.CitySelect.util.GsonUtil;
import com.dalvalia.motorcycle.CitySelect.util.PinyinUtils;
import com.dalvalia.motorcycle.CitySelect.util.ReadAssetsFileUtil;
import com.dalvalia.motorcycle.CitySelect.widget.SideLetterBar;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.SendTieZi;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.CustomDialog;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPickerActivity extends FragmentActivity {

    private ListView mListView;
    private TextView tvSearch;
    private TextView tvTitle;
    private SideLetterBar mLetterBar;
    private CityListAdapter mCityAdapter;
    /**
     * Kept as a field so onDestroy can dismiss a dialog that is still showing; a new one is built
     * on each leave attempt while type is 1.
     */
    CustomDialog customDialog;

    /**
     * Must run after initView has created mCityAdapter. Areas go into a HashSet, so entries equal
     * under City's equals and hashCode collapse into one.
     */
    public void getCityData(){
        String json = ReadAssetsFileUtil.getJson(this, "city.json");
        CityPickerBean cityPickerBean = GsonUtil.getBean(json, CityPickerBean.class);
        //解析数据文件获取城市列表集合
        HashSet<City> citySet = new HashSet<>();
        for (AreasBean areasBean : cityPickerBean.data.areas) {
            // Removes ideographic (full-width) spaces from the displayed name.
            String name = areasBean.name.replace("　","");
            // The pinyin comes from the area's py field, and hot is true only when is_hot equals
            // exactly 1.
            citySet.add(new City(areasBean.id,name,PinyinUtils.getPinYin(areasBean.py),areasBean.is_hot==1));

        }
        List<City> list = new ArrayList<>(citySet);
        // HashSet iteration order is unspecified, so the list is sorted by pinyin with plain
        // String order, e.g. "beijing" before "shanghai".
        Collections.sort(list, new Comparator<City>() {
            @Override
            public int compare(City o1, City o2) {

                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        });
        mCityAdapter.setData(list);
    }



    protected void initData() {
        getCityData();

        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(City city) {
                Intent intent = new Intent();
                // The caller reads the choice from the "city" extra.
                intent.putExtra("city", city);
                SpUtils.saveCity1(new Gson().toJson(city),CityPickerActivity.this);
                // 0x63 (99) is also the request code used for the search screen, and
                // onActivityResult tests for this value.
                setResult(0x63, intent);

                EventBus.getDefault().post(new SendTieZi(true,8));
                // The server update is only for logged-in users, and both callbacks are empty, so
                // the local save stands whatever the request does.
                if(SpUtils.getLoginState(CityPickerActivity.this)){

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("city", city.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PostUtil.post(CityPickerActivity.this, URL.INFOCITY, jsonObject, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {


                        }
                    },this);
                }
                // Finishes right away; it does not wait for the POST to answer.
                finish();
            }

            @Override
            public void onLocateClick() {
                // Only switches the adapter's locate entry to LOCATING; nothing in this file
                // fetches a location.
                mCityAdapter.updateLocateState(CityListAdapter.LOCATING, null, null);
            }
        });
    }

    protected void initView() {
        mListView = findViewById(R.id.listview_all_city);
        tvSearch = findViewById(R.id.tvSearch);
        tvTitle = findViewById(R.id.title_text);
        tvTitle.setText("备考城市");
        // The search result comes back through onActivityResult with result code 0x63.
        tvSearch.setOnClickListener(v->{
            Intent intent =new Intent(this, CitySearchActivity.class);
            startActivityForResult(intent,0x63);
        });
        findViewById(R.id.leftbtn).setOnClickListener(v->{
            // With type 1, a dialog offers two choices: the left button returns 0x63 without a
            // "city" extra and finishes, and the right one just closes the dialog.
            if (getIntent().getIntExtra("type",0)==1){
                customDialog = new CustomDialog(this, "请选择备考城市，为方便获取对应城市地方题库", "关闭应用", "继续选择", false);
                customDialog.setOnDialogListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onLeftButton() {
                        Intent intent = new Intent();
                        setResult(0x63, intent);
                        customDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onRightButton() {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            } else {
                finish();
            }
        });
        TextView tvLetterOverlay = findViewById(R.id.tv_letter_overlay);
        mLetterBar = findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(tvLetterOverlay);
        // Scrolls the list to the position the adapter gives for the touched letter.
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });
        // Created here so getCityData, called next from initData, has an adapter to fill.
        mCityAdapter = new CityListAdapter(this);
        mListView.setAdapter(mCityAdapter);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Leaving the search screen by its back button gives the
        // default RESULT_CANCELED, so nothing happens then.
        if(resultCode==0x63){
            Intent intent = new Intent();
            // data is not null here, because the search screen always sets an Intent along with
            // 0x63.
            City city = (City) data.getSerializableExtra("city");
            SpUtils.saveCity1(new Gson().toJson(city),CityPickerActivity.this);
            intent.putExtra("city", data.getSerializableExtra("city"));

            setResult(0x63, intent);
            EventBus.getDefault().post(new SendTieZi(true,8));
            if(SpUtils.getLoginState(CityPickerActivity.this)){


                JSONObject jsonObject = new JSONObject();
                // Without a city, an empty JSON object is still posted.
                if(city!=null){
                    try {
                        jsonObject.put("city", city.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                PostUtil.post(CityPickerActivity.this, URL.INFOCITY, jsonObject, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {


                    }
                }, CityPickerActivity.this);
            }
            // Closing here passes the search result straight on to this screen's caller.
            finish();

        }
    }
    @Override
    public void onBackPressed() {
        // Same confirmation as the title-bar back button while type is 1; otherwise a normal back.
        if (getIntent().getIntExtra("type",0)==1){
            customDialog = new CustomDialog(this, "请选择备考城市，为方便获取对应城市题库", "关闭应用", "继续选择", false);
            customDialog.setOnDialogListener(new CustomDialog.DialogListener() {
                @Override
                public void onLeftButton() {
                    Intent intent = new Intent();
                    setResult(0x63, intent);
                    customDialog.dismiss();
                    finish();
                }

                @Override
                public void onRightButton() {
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_city_list);


        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so no dialog stays attached to the destroyed window.
        if(customDialog!=null){
            customDialog.dismiss();
            customDialog=null;
        }
    }
}
