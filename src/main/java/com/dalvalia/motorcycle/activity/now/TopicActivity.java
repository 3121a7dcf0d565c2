/*
 * Builds the "专项练习" screen, a ListView of practice filter groups in which each TopicMode holds a
 * heading and its option labels. onCreate binds the views, then initView attaches a TopicAdapter
 * to the shared dataList, and only after that initData fills the list and calls
 * notifyDataSetChanged. The adapter must therefore exist before any data is added. Which options
 * appear depends on SpUtils.getKm: "kmy" gets two question types and eight knowledge points, while
 * any other value gets three types and two knowledge points.
 */
package com.dalvalia.motorcycle.activity.now;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.TopicAdapter;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.mode.TopicMode;
import com.dalvalia.motorcycle.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * The adapter is given this same list object, so adding to it and then notifying the adapter
     * is enough to refresh the rows.
     */
    private List<TopicMode> dataList = new ArrayList<>();
    private TopicAdapter adapter;


    private void initData() {
        // In the question-type group, "kmy" offers only true/false and single choice; any other
        // subject also adds multiple choice.
        if (SpUtils.getKm(this).equals("kmy")) {
            dataList.add(new TopicMode("试题类型", new ArrayList<String>() {{
                add("判断题");
                add("单选题");
            }}));
        } else {
            dataList.add(new TopicMode("试题类型", new ArrayList<String>() {{
                add("判断题");
                add("单选题");
                add("多选题");
            }}));
        }
        // The next three groups are the same for every subject: done and not done, picture and
        // text, and five difficulty levels.
        dataList.add(new TopicMode("已做/未作", new ArrayList<String>() {{
            add("已做");
            add("未作");

        }}));
        dataList.add(new TopicMode("图片/文字", new ArrayList<String>() {{
            add("图片题");
            add("文字题");
        }}));
        dataList.add(new TopicMode("难易程度", new ArrayList<String>() {{
            add("简单题");
            add("容易题");
            add("一般题");
            add("易错题");
            add("困难题");
        }}));

        // The knowledge-point group is again chosen by subject: eight topics for "kmy", two for
        // anything else.
        if (SpUtils.getKm(this).equals("kmy")) {
            dataList.add(new TopicMode("知识点", new ArrayList<String>() {{
                add("速度题");
                add("灯光题");
                add("法律法规题");
                add("基础驾驶题");
                add("基础行驶题");
                add("救护医疗题");
                add("道路标线标志题");
                add("交通标线标志题");

            }}));
        } else {
            dataList.add(new TopicMode("知识点", new ArrayList<String>() {{
                add("基础驾驶题");
                add("救护医疗题");
            }}));
        }
        // This is required because the adapter was attached in initView while dataList was still
        // empty.
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        titleText.setText("专项练习");
        adapter = new TopicAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @OnClick(R.id.leftbtn)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.leftbtn) {
            finish();
        }
    }
}
