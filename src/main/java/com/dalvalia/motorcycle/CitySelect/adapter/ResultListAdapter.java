/*
 * Shows a list of City objects as rows of cp_item_search_result, each showing the city's name;
 * changeData swaps the list and redraws.
 */
package com.dalvalia.motorcycle.CitySelect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.R;

import java.util.List;

/**
 * Cities by name, one per row: the results of the city search and the hot cities of the picker.
 */
public class ResultListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The caller's list itself is held, not a copy, so it must not be null: getCount reads its
     * size.
     */
    private List<City> cities;

    public ResultListAdapter(Context context, List<City> cities) {
        this.inflater = LayoutInflater.from(context);
        this.cities = cities;
    }

    /**
     * Replaces the held list and asks the attached view to redraw all rows.
     */
    public void changeData(List<City> list) {
        cities = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its name text changes, since every row has the
        // same layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cp_item_search_result, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.cp_tv_result_name)).setText(getItem(position).getName());
        return convertView;
    }
}
