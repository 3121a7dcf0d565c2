package com.dalvalia.motorcycle.CitySelect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The full city list of the picker. Row 0 is the header with the locate row and the grid of
 * hot cities; then come the cities in the order given, each first city of a letter headed by
 * that letter.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * The locate state that the picker sets when the located-city row is tapped.
     */
    public static final int LOCATING = 111;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CITY = 1;

    private final LayoutInflater inflater;
    private List<City> cities = new ArrayList<>();
    private final List<City> hotCities = new ArrayList<>();
    private OnCityClickListener onCityClickListener;

    private int locateState;

    public CityListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<City> list) {
        cities = list;
        hotCities.clear();
        for (City city : list) {
            if (city.getHot()) {
                hotCities.add(city);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /**
     * Sets the locate state; the located-city row reads "locating" in state LOCATING and "locate
     * failed" in any other. The picker passes no province or city.
     */
    public void updateLocateState(int state, String province, String city) {
        locateState = state;
        notifyDataSetChanged();
    }

    /**
     * The list position of the first city under letter; 0 (the header) for "定位" and "热门", -1
     * when no city has that letter.
     */
    public int getLetterPosition(String letter) {
        if ("定位".equals(letter) || "热门".equals(letter)) {
            return 0;
        }
        for (int i = 0; i < cities.size(); i++) {
            if (getLetter(cities.get(i)).equals(letter)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * The index letter of a city: the first letter of its pinyin in upper case, or "#".
     */
    private static String getLetter(City city) {
        String pinyin = city.getPinyin();
        if (pinyin != null && !pinyin.isEmpty()) {
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_CITY;
    }

    @Override
    public int getCount() {
        return cities.size() + 1;
    }

    @Override
    public City getItem(int position) {
        return position == 0 ? null : cities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return getHeaderView(convertView, parent);
        }
        CityHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cp_item_city_list, parent, false);
            holder = new CityHolder();
            holder.tvLetter = convertView.findViewById(R.id.cp_tv_city_letter);
            holder.tvName = convertView.findViewById(R.id.cp_tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
        }
        final City city = getItem(position);
        String letter = getLetter(city);
        boolean first = position == 1 || !letter.equals(getLetter(getItem(position - 1)));
        holder.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.tvLetter.setText(letter);
        holder.tvName.setText(city.getName());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city);
                }
            }
        });
        return convertView;
    }

    private View getHeaderView(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.cp_item_locate_hot, parent, false);
        TextView tvLocated = view.findViewById(R.id.cp_tv_located_city);
        tvLocated.setText(locateState == LOCATING ? R.string.cp_locating : R.string.cp_locate_failed);
        tvLocated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null && locateState != LOCATING) {
                    onCityClickListener.onLocateClick();
                }
            }
        });
        GridView gridHot = view.findViewById(R.id.cp_grid_hot_city);
        gridHot.setAdapter(new ResultListAdapter(view.getContext(), hotCities));
        gridHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(hotCities.get(position));
                }
            }
        });
        return view;
    }

    private static class CityHolder {
        TextView tvLetter;
        TextView tvName;
    }

    public interface OnCityClickListener {
        void onCityClick(City city);

        void onLocateClick();
    }
}
