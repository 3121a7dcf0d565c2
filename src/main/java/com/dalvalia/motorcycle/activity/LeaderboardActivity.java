/*
 * Shows a server-fetched ranking of scores for the selected subject. onCreate binds the views,
 * then initView builds and attaches the adapter, and only then does initData post kmType to
 * URL.GETSCORERANK, because the response callback notifies that adapter. A successful response is
 * parsed into LeaderBean objects, sorted and filtered to non-negative scores, then copied into
 * dataList. An empty result shows llNull, a non-success status shows the server's info text, and
 * onError does nothing. The first three rows show ranking icons, and later rows show their number.
 */
package com.dalvalia.motorcycle.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.LeaderBean;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.LoginDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class LeaderboardActivity extends BaseActivity {

    @BindView(R.id.recycle)
    RecyclerView recycle;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.ll_null)
    LinearLayout llNull;

    /**
     * Backs the adapter; onResponse refills it in place and then calls notifyDataSetChanged.
     */
    private List<LeaderBean> dataList=new ArrayList<>();
    private CommonRecyAdapter adapter;
    private LoginDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        HashMap<String,String> map=new HashMap<>();
        // Sends the subject stored by SpUtils as kmType, so the ranking returned matches the
        // current subject.
        map.put("kmType", SpUtils.getKm(this));
        PostUtil.post(this, URL.GETSCORERANK, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Status 1 is handled as success; any other status shows the response's info text
                // as a toast.
                if(JsonUtils.getStatus(response)==1){
                    List<LeaderBean> leaderList= JsonUtils.jsonToArrayList(JsonUtils.getData(response),LeaderBean.class);
                    if(leaderList==null||leaderList.size()==0){
                        llNull.setVisibility(View.VISIBLE);
                    }else{
                        // Catches anything the sort throws, including errors from
                        // getSimpleDateFormat, which runs outside the comparator's inner try. The
                        // stack trace is printed and the rows are still listed.
                        try{
                            // higher score first; equal scores ordered by shorter time first
                            Collections.sort(leaderList, new Comparator<LeaderBean>() {
                                @Override
                                public int compare(LeaderBean o1, LeaderBean o2) {
                                    // If both times parse, an equal time returns 0. If parsing
                                    // throws, the inner catch swallows it and the pair counts as
                                    // equal.
                                    if(o1.getScore()<=o2.getScore()){
                                        // A lower o1 score skips this block and returns 1, putting
                                        // o1 after o2. For example, 80 against 95 gives 1, and 95
                                        // against 80 gives -1.
                                        if(o1.getScore()==o2.getScore()){
                                            SimpleDateFormat format1 = null,format2=null;
                                            format1= getSimpleDateFormat(o1);
                                            format2 = getSimpleDateFormat(o2);
                                            try {
                                                // Equal scores compare the parsed times in ascending
                                                // order. "1分5秒" parses earlier than "1分30秒", so the
                                                // shorter time ranks higher.
                                                return format1.parse(o1.getTimeStr()).compareTo(format2.parse(o2.getTimeStr()));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            return 0;
                                        }
                                        return 1;
                                    }
                                    return -1;
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        dataList.clear();
                        // Only scores of 0 or more are kept, and since this happens after sorting,
                        // rank numbers count only the kept rows.
                        for(int i=0;i<leaderList.size();i++){
                            if(leaderList.get(i).getScore()>=0){
                              dataList.add(leaderList.get(i));
                            }
                        }
                        // The adapter was created in initView before this request was sent, so it
                        // is set by the time the response arrives.
                        adapter.notifyDataSetChanged();
                    }

                }else{
                    showtoast(JsonUtils.getInfo(response));
                }
            }
        },this);
    }

    /**
     * Chooses a pattern matching the digit widths of the time string. For example, "12分30秒" (6
     * chars) gives mm分ss秒, "5分30秒" gives m分ss秒, "12分5秒" gives mm分s秒, "5分5秒" gives m分s秒, "45秒"
     * gives ss秒 and "5秒" gives s秒.
     */
    private  SimpleDateFormat getSimpleDateFormat(LeaderBean bean){
        if(bean.getTimeStr().contains("分")){
            // Any string of six or more characters containing 分 gets mm分ss秒, without checking
            // where its digits are.
            if(bean.getTimeStr().length()>5){
                return new SimpleDateFormat("mm分ss秒");
            }else {
                int index=bean.getTimeStr().indexOf("分");
                String minite=bean.getTimeStr().substring(0,index);
                // At exactly five characters, the width of the minute part decides whether the
                // minute or the second has two digits.
                if(minite.length()>=2&&bean.getTimeStr().length()==5){
                    return new SimpleDateFormat("mm分s秒");
                }else if(minite.length()==1&&bean.getTimeStr().length()==5){
                    return new SimpleDateFormat("m分ss秒");
                }
            }
        } else {
            // Without 分 the string must contain 秒; otherwise indexOf returns -1 and substring
            // throws, which reaches the catch around the sort.
            int index2=bean.getTimeStr().indexOf("秒");
            String seconds=bean.getTimeStr().substring(0,index2);
            if(seconds.length()==2){
                return new SimpleDateFormat("ss秒");
            }else {
                return new SimpleDateFormat("s秒");
            }
        }
        // Reached when a string with 分 is shorter than five characters, as in "5分5秒", or is five
        // characters long but fits neither five-character case.
        return new SimpleDateFormat("m分s秒");
    }

    private void initView(){
        titleText.setText(getString(R.string.leader_board_title));
        adapter=new CommonRecyAdapter<LeaderBean>(this,dataList,R.layout.item_leader_board) {
            // Covers the activity's getDrawable(int) and getColor(int), which need API 21 and API
            // 23.
            @SuppressLint("NewApi")
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, LeaderBean item) {
                ViewHolder viewHolder= (ViewHolder) holder;
                viewHolder.tvExamNum.setText(LeaderboardActivity.this.getString(R.string.exam_num,item.getScore()));
                Drawable drawable;
                // Each of the top three rows swaps its rank number for the icon_leader_one, two or
                // three drawable and clears the text; if the drawable is null, the holder keeps
                // its previous background and text.
                if(position==0){
                    drawable = LeaderboardActivity.this.getDrawable(R.drawable.icon_leader_one);
                    if(drawable!=null){
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewHolder.tvPaiMing.setBackground(drawable);
                        viewHolder.tvPaiMing.setText("");
                    }
                }else if(position==1){
                    drawable = LeaderboardActivity.this.getDrawable(R.drawable.icon_leader_two);
                    if(drawable!=null){
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewHolder.tvPaiMing.setBackground(drawable);
                        viewHolder.tvPaiMing.setText("");
                    }
                }else if(position==2){
                    drawable = LeaderboardActivity.this.getDrawable(R.drawable.icon_leader_three);
                    if(drawable!=null){
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewHolder.tvPaiMing.setBackground(drawable);
                        viewHolder.tvPaiMing.setText("");
                    }
                }else{
                    viewHolder.tvPaiMing.setText(String.valueOf(position+1));
                    // Clearing the background is needed because holders are reused, and one that
                    // showed a top-three icon would otherwise keep it.
                    viewHolder.tvPaiMing.setBackground(null);
                }
                viewHolder.tvName.setText(item.getUserName());
                viewHolder.tvTime.setText(item.getTimeStr());
                // TextUtils.isEmpty is also true for null, so a null or empty URL gets the default
                // home_me_icon avatar.
                if(item.getUserImg()==null||TextUtils.isEmpty(item.getUserImg())){
                    viewHolder.ivIcon.setImageResource(R.drawable.home_me_icon);
                }else {
                    GlideUtils.into(LeaderboardActivity.this, item.getUserImg(), viewHolder.ivIcon);
                }
                // Times in the first three rows are red and the rest are black; the color is set
                // on every bind so that reused holders are reset.
                viewHolder.tvTime.setTextColor(position<3?LeaderboardActivity.this.getColor(R.color.red):LeaderboardActivity.this.getColor(R.color.black));
            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                return new ViewHolder(itemView);
            }
        };
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
    }

    @OnClick(R.id.leftbtn)
    public void onViewClicked(View view) {
        if(view.getId()==R.id.leftbtn){
            finish();
        }
    }
    /**
     * Being static, the holder keeps no reference to the activity; ButterKnife fills its fields
     * from the row view.
     */
    static class ViewHolder extends ComViewHolder{
        @BindView(R.id.tv_pai_ming)
        TextView tvPaiMing;
        @BindView(R.id.iv_icon)
        CircleImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_exam_num)
        TextView tvExamNum;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if it was set, and then dropped so the activity no longer
        // refers to it.
        if(dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
    }
}
