/*
 * Shows the home screen: a two-column grid of seven feature tiles that open practice, exam,
 * error-book and favourites screens, plus a navigation drawer that switches between subject one
 * and subject four. onCreate fills the tile list before the adapter wraps it, builds the views,
 * asks for the subject on first launch and then attaches the drawer listeners. The chosen subject
 * lives in classType and is handed to the screens the tiles open. It is saved along with the title
 * through SpUtils, and the saved title is shown on the next launch. The back key closes an open
 * drawer first, and otherwise needs a second press within two seconds to exit.
 */
package com.dalvalia.motorcycle.activity.main;

import android.content.Context;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.navigation.NavigationView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.other.FeedbackActivity;
import com.dalvalia.motorcycle.activity.other.FuncationActivity;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.mode.IndexData;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.Utils;
import com.dalvalia.motorcycle.view.CustomDialog;
import com.dalvalia.motorcycle.view.CustomSelectDialog;
import com.dalvalia.motorcycle.view.GridDividerItemDecoration;
import com.dalvalia.motorcycle.view.MyGrideLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {


    @BindView(R.id.recyview_main)
    XRecyclerView mRecyviewMain;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.tv_notice2)
    TextView mTvNotice;
    @BindView(R.id.fl_notice2)
    FrameLayout mFrlNotice;

    private DrawerLayout drawer;
    private CoordinatorLayout right;
    private NavigationView left;

    /**
     * Set to true by any drawer slide and back to false only when the drawer closes; it decides
     * whether touches on the content area are forwarded to the navigation view.
     */
    private boolean isDrawer = false; //是否展开了抽屉
    /**
     * Holds 1 for subject one or 4 for subject four, the only values the drawer sets. It starts at
     * 1 on every launch, whatever level was saved.
     */
    private int classType = 1;

    /**
     * Shared by the adapter and the click handler: the adapter wraps this same list, and clicks
     * index into it to read each tile's type.
     */
    private List<IndexData> datalist = new ArrayList<>();
    /**
     * Static, so every instance of this activity sees it; it stays true for two seconds after the
     * first back press.
     */
    private static Boolean isQuit = false;
    /**
     * Runs the task that resets isQuit on its own thread; onDestroy cancels it.
     */
    Timer timer = new Timer();

    private CustomSelectDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_main);
        ButterKnife.bind(this);
        // The order matters. The tiles must exist before initView builds the adapter, and
        // setOnListeners uses drawer, left and right, which initView looks up; calling it earlier
        // would hit null fields.
        initData();
        initView();
        isShowSelectPow();
        setOnListeners();
    }

    public void initView() {

        drawer = findViewById(R.id.drawer_layout);
        right = findViewById(R.id.right);
        left = findViewById(R.id.nav_view);
        left.setItemIconTintList(null);
        Toolbar toolbar = findViewById(R.id.toolbar);
        String title = SpUtils.getTitle(this);
        // With no saved title, for example on first launch, the subject-one title is shown.
        if(TextUtils.isEmpty(title)) {
            titleText.setText("摩托车驾照考试科目一");
        } else {
            titleText.setText(title);
        }

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current state.
        toggle.syncState();

        // The grid is a fixed set of seven tiles, so load-more and pull-to-refresh are both
        // switched off.
        mRecyviewMain.setLoadingMoreEnabled(false);
        CommonRecyAdapter<IndexData> funAdapter = new CommonRecyAdapter<IndexData>(this, datalist, R.layout.layout_main_item) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, IndexData item) {
                // This cast holds because setComViewHolder below creates every holder as a
                // FuncationHodler.
                FuncationHodler viewholder = (FuncationHodler) holder;
                GlideUtils.intoWithCircle(MainActivity.this, item.getImgRes(), viewholder.mIvCarImg);
                viewholder.mTvFunname.setText(item.getTitle());
            }

            @Override
            protected ComViewHolder setComViewHolder(View view, int viewType) {
                return new FuncationHodler(view);
            }
        };


        // With two columns, the seven tiles fill four rows, and the last row holds only the
        // settings tile.
        MyGrideLayoutManager layoutManager = new MyGrideLayoutManager(this, 2);
        // 设置布局管理器
        layoutManager.setReverseLayout(false);
        mRecyviewMain.setLayoutManager(layoutManager);
        mRecyviewMain.setAdapter(funAdapter);
        mRecyviewMain.setPullRefreshEnabled(false);
        // 添加分割线
        mRecyviewMain.addItemDecoration(new GridDividerItemDecoration(Utils.dpToPx(1), getResources().getColor(R.color.common_bgcolor)));
        funAdapter.setOnItemClickListener(new ComViewHolder.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View view) {
                // position includes the list header
                IndexData item = datalist.get(position - 1);

                // The switch goes by the tile's type, not its position, so reordering initData
                // does not change what a tile opens. For example, tapping the first tile gives
                // position 1, index 0 and type 1; with classType 4, PulibcListAct opens with the
                // subject-four random-practice title, type 1 and classType 4.
                switch (item.getType()) {
                    case 1:
                        Bundle bundle1 = new Bundle();
                        if (classType == 1) {
                            bundle1.putString("title", "科目一随机练习");
                        } else {
                            bundle1.putString("title", "科目四随机练习");
                        }
                        bundle1.putInt("type", 1);
                        bundle1.putInt("classType", classType);
                        goToActivity(PulibcListAct.class, bundle1);
                        break;
                    case 2:
                        Bundle bundle2 = new Bundle();
                        if (classType == 1) {
                            bundle2.putString("title", "科目一模拟考试");
                        } else {
                            bundle2.putString("title", "科目四模拟考试");
                        }
                        bundle2.putInt("type", 2);
                        bundle2.putInt("classType", classType);
                        goToActivity(PulibcListAct.class, bundle2);
                        break;
                    case 3:
                        Bundle bundle3 = new Bundle();
                        if (classType == 1) {
                            bundle3.putString("title", "科目一背题模式");
                        } else {
                            bundle3.putString("title", "科目四背题模式");
                        }
                        bundle3.putString("title", "背题模式");
                        bundle3.putInt("type", 3);
                        bundle3.putInt("classType", classType);
                        goToActivity(PulibcListAct.class, bundle3);
                        break;
                    case 4:
                        Bundle bundle4 = new Bundle();
                        if (classType == 1) {
                            bundle4.putString("title", "科目一专项练习");
                        } else {
                            bundle4.putString("title", "科目四专项练习");
                        }
                        bundle4.putInt("type", 4);
                        bundle4.putInt("classType", classType);
                        goToActivity(PulibcListAct.class, bundle4);
                    break;
                    // The error-book and favourites screens get the subject under the key "level"
                    // rather than "classType".
                    case 5://错题库
                        Bundle bundle9 = new Bundle();
                        bundle9.putInt("level", classType);
                        goToActivity(ErrorActivity.class, bundle9);
                        break;
                    case 6://收藏夹
                        Bundle bundle7 = new Bundle();
                        bundle7.putInt("level", classType);
                        goToActivity(CollectActivity.class, bundle7);
                        break;

                    // The settings tile opens the drawer instead of starting a screen. No tile has
                    // type 7, so any other type falls through to default and does nothing.
                    case 8:
                        drawer.openDrawer(GravityCompat.START);
                        break;


                    default:
                        break;
                }
            }
        });
    }

    /**
     * The subject picker is shown only while the first-launch flag is unset. The flag is saved
     * only inside the confirm callback.
     */
    public void isShowSelectPow() {
        boolean isFrist = SpUtils.getFirst(this);
        if (!isFrist) {
            dialog = new CustomSelectDialog(this, "选择当前备考", "确定");// 指定内容
            dialog.setOnDialogListener(new CustomSelectDialog.DialogListener() {
                @Override
                public void onRightButton(int type) {
                    // The type picked in the dialog becomes the current subject, and updateClass
                    // then saves it and refreshes the title.
                    classType = type;
                    updateClass();
                    dialog.dismiss();
                    SpUtils.saveIsFrist(true, MainActivity.this);
                }

            });
            dialog.show();
        }
    }

    public void initData() {

        // Each tile is built with a drawable and then setImgRes sets the image the grid shows. The
        // third argument is the type that the click switch handles.
        IndexData mode1 = new IndexData(com.dalvalia.motorcycle.R.drawable.wps, "随机练习", 1);
        mode1.setImgRes(R.drawable.random_exam);
        datalist.add(mode1);
        IndexData mode2 = new IndexData(com.dalvalia.motorcycle.R.drawable.wps, "模拟考试", 2);
        mode2.setImgRes(R.drawable.moni_exam);
        datalist.add(mode2);
        IndexData mode3 = new IndexData(com.dalvalia.motorcycle.R.drawable.wps, "顺序做题", 3);
        mode3.setImgRes(R.drawable.beiti_moshi);
        datalist.add(mode3);
        IndexData mode4 = new IndexData(com.dalvalia.motorcycle.R.drawable.wps, "专题练习", 4);
        mode4.setImgRes(R.drawable.zongheti_exam);
        datalist.add(mode4);
        IndexData mode5 = new IndexData(com.dalvalia.motorcycle.R.drawable.wps, "错题库", 5);
        mode5.setImgRes(R.drawable.cuoti_exam);
        datalist.add(mode5);
        IndexData mode6 = new IndexData(com.dalvalia.motorcycle.R.drawable.wps, "收藏夹", 6);
        mode6.setImgRes(R.drawable.favorite_ti);
        datalist.add(mode6);
        IndexData mode8 = new IndexData(com.dalvalia.motorcycle.R.drawable.setting, "设置", 8);
        mode8.setImgRes(R.drawable.setting);
        datalist.add(mode8);

    }

    public void setOnListeners() {
        left.setNavigationItemSelectedListener(this);
        right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While isDrawer is true, touches on the content area are passed on to the
                // navigation view; otherwise they are left unconsumed.
                return isDrawer == true ? left.dispatchTouchEvent(motionEvent) : false;
            }
        });

        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //获取当前屏幕的宽度
                isDrawer = true;
                WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                // Moves the content so it starts at the drawer's right edge and spans one screen
                // width, so the content slides along with the drawer instead of being covered by
                // it.
                right.layout(left.getRight(), 0, left.getRight() + display.getWidth(), display.getHeight());
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawer = false;

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and only a back press with the drawer closed leaves the
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The two subject items set classType, save it and close the drawer. The feedback and
        // explanation items open their screens and leave the drawer as it is. Every path returns
        // true, which marks the item as selected.
        if (id == R.id.nav_camera) {
            classType = 1;
            updateClass();
            drawer.closeDrawer(GravityCompat.START);
        } else if (id == R.id.nav_gallery) {
            classType = 4;
            updateClass();
            drawer.closeDrawer(GravityCompat.START);
        } else if (id == R.id.nav_manage) {
            goToActivity(FeedbackActivity.class);
        }
        else if (id == R.id.exam_explain) {
            goToActivity(FuncationActivity.class);
        }

        return true;
    }

    /**
     * The level is saved for any value, but the title changes only for 1 or 4; any other type from
     * the dialog leaves the current title as it is.
     */
    public void updateClass() {
        SpUtils.saveLevel(classType, this);
        if (classType == 1) {
            titleText.setText("摩托车驾照考试科目一");
            SpUtils.saveTitle("摩托车驾照考试科目一", this);
        } else if (classType == 4) {
            titleText.setText("摩托车驾照考试科目四");
            SpUtils.saveTitle("摩托车驾照考试科目四", this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This is the double-press exit. The first press sets isQuit, shows a toast and schedules
        // a reset after 2000 ms. A second press within that window finishes the activity and ends
        // the process, and a press after the reset starts the cycle again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if (!isQuit) {
                isQuit = true;
                Toast.makeText(getBaseContext(), "再按一次退出摩托车驾照考试题库", Toast.LENGTH_SHORT).show();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                };
                timer.schedule(task, 2000);
            } else {
                finish();
                System.exit(0);
            }
        }
        return false;
    }

    /**
     * Holds one grid tile's icon and name views, which ButterKnife.bind fills from the item view.
     */
    class FuncationHodler extends ComViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvCarImg;
        @BindView(R.id.tv_name)
        TextView mTvFunname;

        public FuncationHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops any pending isQuit reset and stops its thread once the
        // activity is gone.
        timer.cancel();

        // Any dialog still showing is dismissed so its window does not outlive the activity.
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if(customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }

    }

    private CustomDialog customDialog;

}
