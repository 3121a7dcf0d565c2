/*
 * Shows a list of strings as numbered rows and, when a row is tapped, starts RandomSelectAct with
 * extras chosen from the list type and the row position. The type given to the constructor picks
 * two things: the badge drawn behind each row's number, and the table in getStart that maps a
 * position to title, subject type, level, completion and title-type values. getView reuses row
 * views through a ViewHolder kept in the view's tag. It sets a new click listener on every bind,
 * so the listener always carries the row's current position. Both jump overloads bundle their
 * values and start the same activity from the adapter's context.
 */
package com.dalvalia.motorcycle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicItemAdapter extends BaseAdapter {

    private Context context;
    private List<String> dataList = new ArrayList<>();
    /**
     * List type, expected to be 0 to 4; it stays fixed for the adapter's life and is read by both
     * getView and getStart.
     */
    private int type;

    public TopicItemAdapter(Context context, List<String> dataList, int type) {
        this.context = context;
        // Replaces the empty default list, so a null argument leaves dataList null; getCount
        // reports zero rows in that case, but getItem and getView index the list directly.
        this.dataList = dataList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so they do not stay with an item if the list changes.
        return i;
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "NewApi"})
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is nothing to recycle: inflate a row, bind a new holder and keep
        // it in the tag so later reuses skip the lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_topic_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The type picks the number badge; types 2 and 3 map to icon5 and icon3, and a type
        // outside 0 to 4 sets nothing, leaving whatever background the recycled row already had.
        switch (type) {
            case 0:
                viewHolder.tvPosNum.setBackground(context.getDrawable(R.mipmap.icon1));
                break;
            case 1:
                viewHolder.tvPosNum.setBackground(context.getDrawable(R.mipmap.icon2));
                break;
            case 2:
                viewHolder.tvPosNum.setBackground(context.getDrawable(R.mipmap.icon5));
                break;
            case 3:
                viewHolder.tvPosNum.setBackground(context.getDrawable(R.mipmap.icon3));
                break;
            case 4:
                viewHolder.tvPosNum.setBackground(context.getDrawable(R.mipmap.icon4));
                break;
        }
        // Positions are zero-based, so the first row shows 1.
        viewHolder.tvPosNum.setText(String.valueOf(i + 1));
        viewHolder.tvNameDsc.setText(dataList.get(i));
        // The listener is reset on every bind, because a reused row would otherwise keep the
        // position of the row it first showed.
        view.setOnClickListener(v -> getStart(type, i));
        return view;
    }

    /**
     * Opens the practice screen matching the clicked item of the given list type.
     */
    private void getStart(int type, int i) {
        // Any value a case does not set stays 0 and is still sent; for example type 2, position 1
        // sends subjectType 0, easyLevel 0, isComplete 0 and titleType 5.
        String title = "";
        int subjectType = 0;
        int titleType = 0;
        int easyLevel = 0;
        int isComplete = 0;
        // Each inner switch lists only the positions that lead somewhere; any other position
        // returns without starting an activity, so tapping rows beyond these tables does nothing.
        switch (type) {
            case 0:
                switch (i) {
                    case 0:
                        title = dataList.get(i);
                        subjectType = 301;
                        titleType = 1;
                        break;
                    case 1:
                        title = dataList.get(i);
                        subjectType = 302;
                        titleType = 1;
                        break;
                    case 2:
                        title = dataList.get(i);
                        subjectType = 303;
                        titleType = 1;
                        break;
                    default:
                        return;
                }
                jump(title, subjectType, easyLevel, isComplete, titleType);
                break;
            case 1:
                switch (i) {
                    case 0:
                        title = dataList.get(i);
                        subjectType = 201;
                        // This is the only row that sends isComplete 1; every other row sends 0.
                        isComplete = 1;
                        titleType = 2;
                        break;
                    case 1:
                        title = dataList.get(i);
                        subjectType = 202;
                        titleType = 2;
                        break;
                    default:
                        return;
                }
                jump(title, subjectType, easyLevel, isComplete, titleType);
                break;
            case 2:
                switch (i) {
                    case 0:
                        title = dataList.get(i);
                        easyLevel = 5;
                        titleType = 4;
                        break;
                    case 1:
                        title = dataList.get(i);
                        titleType = 5;
                        break;
                    default:
                        return;
                }
                jump(title, subjectType, easyLevel, isComplete, titleType);
                break;
            case 3:
                switch (i) {
                    case 0:
                        title = dataList.get(i);
                        easyLevel = 1;
                        titleType = 3;
                        break;
                    case 1:
                        title = dataList.get(i);
                        easyLevel = 2;
                        titleType = 3;
                        break;
                    case 2:
                        title = dataList.get(i);
                        easyLevel = 3;
                        titleType = 3;
                        break;
                    case 3:
                        // Position 3 of type 3 uses the title-only overload, which starts the same
                        // screen with type 6 and none of the other values.
                        jump(dataList.get(i));
                        return;
                    case 4:
                        title = dataList.get(i);
                        easyLevel = 5;
                        titleType = 3;
                        break;
                    default:
                        return;
                }
                jump(title, subjectType, easyLevel, isComplete, titleType);
                break;
            case 4:
                switch (i) {
                    case 0:
                        title = dataList.get(i);
                        subjectType = 201;
                        titleType = 7;
                        break;
                    case 1:
                        title = dataList.get(i);
                        subjectType = 202;
                        titleType = 7;
                        break;
                    case 2:
                        title = dataList.get(i);
                        subjectType = 203;
                        titleType = 7;
                        break;
                    case 3:
                        title = dataList.get(i);
                        subjectType = 206;
                        // For positions 3 to 11 the subject type depends on the stored km value:
                        // with "kmy" each position uses a lower number, so position 3 sends 206
                        // normally and 204 with "kmy".
                        if (SpUtils.getKm(context).equals("kmy")) {
                            subjectType = 204;
                        }
                        titleType = 7;
                        break;
                    case 4:
                        title = dataList.get(i);
                        subjectType = 207;
                        if (SpUtils.getKm(context).equals("kmy")) {
                            subjectType = 205;
                        }
                        titleType = 7;
                        break;

                    case 5:
                        title = dataList.get(i);
                        subjectType = 209;
                        if (SpUtils.getKm(context).equals("kmy")) {
                            subjectType = 206;
                        }
                        titleType = 7;
                        break;
                    case 6:
                        title = dataList.get(i);
                        subjectType = 210;
                        if (SpUtils.getKm(context).equals("kmy")) {
                            subjectType = 207;
                        }
                        titleType = 7;
                        break;
                    case 7:
                        title = dataList.get(i);
                        subjectType = 212;
                        if (SpUtils.getKm(context).equals("kmy")) {
                            subjectType = 209;
                        }
                        titleType = 7;
                        break;
                    case 8:
                        title = dataList.get(i);
                        subjectType = 213;
                        if (SpUtils.getKm(context).equals("kmy")) {
                            subjectType = 210;
                        }
                        titleType = 7;
                        break;
                    case 9:
                        title = dataList.get(i);
                        subjectType = 214;
                        if (SpUtils.getKm(context).equals("kmy")) {
                            subjectType = 212;
                        }
                        // From position 9 onward titleType is 1 instead of 7.
                        titleType = 1;
                        break;
                    case 10:
                        title = dataList.get(i);
                        subjectType = 216;
                        if (SpUtils.getKm(context).equals("kmy")) {
                            subjectType = 213;
                        }
                        titleType = 1;
                        break;
                    case 11:
                        title = dataList.get(i);
                        subjectType = 217;
                        if (SpUtils.getKm(context).equals("kmy")) {
                            subjectType = 214;
                        }
                        titleType = 1;
                        break;
                    // Position 12 has no km branch and always sends 216.
                    case 12:
                        title = dataList.get(i);
                        subjectType = 216;
                        titleType = 1;
                        break;
                    default:
                        return;
                }
                jump(title, subjectType, easyLevel, isComplete, titleType);
                break;
        }
    }

    private void jump(String title) {
        // Sends only "type" 6 and "title", none of the keys the five-argument overload adds.
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", 6);
        mBundle.putString("title", title);
        Intent intent = new Intent(context, RandomSelectAct.class);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    private void jump(String title, int subjectType, int easyLevel, int isComplete, int titleType) {
        Bundle mBundle = new Bundle();
        // "type" 5 marks this path; the title goes out under both "title" and "subjectTypeName",
        // and the level key is spelled "easylevel" in lower case, so the receiving screen must
        // read these exact keys.
        mBundle.putInt("type", 5);
        mBundle.putString("title", title);
        mBundle.putString("subjectTypeName", title);
        mBundle.putInt("subjectType", subjectType);
        mBundle.putInt("easylevel", easyLevel);
        mBundle.putInt("isComplete", isComplete);
        mBundle.putInt("titleType", titleType);
        Intent intent = new Intent(context, RandomSelectAct.class);
        intent.putExtras(mBundle);
        // The intent carries no new-task flag, so Android requires the adapter's context to be an
        // Activity for this start to work.
        context.startActivity(intent);
    }

    /**
     * Holds a row's two TextViews so recycled rows skip the view lookups; ButterKnife.bind fills
     * the annotated fields through the generated binding class, which throws if either id is
     * missing from the row layout.
     */
    static class ViewHolder {
        @BindView(R.id.tvPosNum)
        TextView tvPosNum;
        @BindView(R.id.tvNameDsc)
        TextView tvNameDsc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
