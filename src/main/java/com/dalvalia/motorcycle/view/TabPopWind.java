/*
 * Shows a full-screen popup holding a five-column grid of numbered cells, one per Exam in the
 * list. initView and initAdatper build the grid inside the constructor. Each cell's checked state
 * and colour show whether the question was answered and, unless type is 2, whether the answer is
 * correct. Tapping a cell passes an index to the CallBack and closes the popup, and tapping the
 * root also closes it. setCallBack must be called before any cell is tapped. setType must come
 * before the cells are bound.
 */
package com.dalvalia.motorcycle.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.mode.Exam;

import java.util.List;

/**
 * 通用Poupwindow
 */
public class TabPopWind extends PopupWindow {

    /**
     * Exams shown in list order, one grid cell each.
     */
    private List<Exam> dataList;
    private View conentView;
    private XRecyclerView xRecyclerView;
    /**
     * Receives the chosen index on an item click; it is called without a null check, so it must be
     * set first.
     */
    private CallBack mCallBack;
    private Context mContext;
    private CommonRecyAdapter commonAdapter;
    /**
     * Display mode read at bind time; when it is 2, every answered cell is white whether or not
     * its answer is right.
     */
    private int   type;

    public TabPopWind(final Activity context, List<Exam> list) {
        //加载poupwindow的布局
        this.mContext=context;
        this.dataList=list;
        conentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.andswer_fragment, null);
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Building the grid here means the list must be supplied to the constructor; cells bind
        // from it once the popup is laid out.
        initView(conentView);

        //给窗口的view设置点击监听事件
        conentView.setOnClickListener(new View.OnClickListener() {

            // Tapping the root view outside the grid dismisses the popup.
            @Override
            public void onClick(View v) {
                dismiss();
              }
        });
    }

    /**
     * Builds the adapter over dataList and attaches it to xRecyclerView, so xRecyclerView must
     * already have been found.
     */
    public void initAdatper(){

        commonAdapter =new CommonRecyAdapter<Exam>(mContext,dataList,R.layout.item_title_backgroud){

            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, Exam model) {
                FuncationHodler hodler=(FuncationHodler) holder;
                if(model!=null){
                    // Cells are numbered from 1: position 0 shows "1".
                    hodler.mTvFunname.setText((position+1)+"");
                    //判断多选
                    if(model.getType()==1||model.getType()==2){
                        //单选与 判断
                        if(model.getSelectPos()[0]==0){
                            // Types 1 and 2 keep the single choice in selectPos[0]; 0 there means
                            // unanswered, which gives an unchecked blue cell.
                            hodler.mTvFunname.setChecked(false);
                            hodler.mTvFunname.setTextColor(mContext.getResources().getColor(R.color.custom_blue));

                        }else{
                            hodler.mTvFunname.setChecked(true);
                            hodler.mTvFunname.setTextColor(mContext.getResources().getColor(R.color.white));
                            //选择之后 显示颜色
                            // 获取答案
                            String answer=model.getAnswer();
                            // 答案对应的选项位置
                            int rightPos=0;
                            // Answer text maps to option codes: A or 正确 is 1, B or 错误 is 2, C is
                            // 3, D is 4, and any other text leaves 0. A null answer would throw
                            // here, since a switch on a String dereferences it.
                            switch (answer){
                                case "A":
                                case "正确":
                                    rightPos = 1;
                                    break;
                                case "B":
                                case "错误":
                                    rightPos = 2;
                                    break;
                                case "C":
                                    rightPos = 3;
                                    break;
                                case "D":
                                    rightPos = 4;
                                    break;
                            }
                            //答案 相同
                            if(model.getSelectPos()[0]==rightPos||type==2){
                                // White when the stored code equals the mapped answer or type is
                                // 2; e.g. with answer B, selectPos[0] of 2 shows white and 1 shows
                                // red.
                                hodler.mTvFunname.setTextColor(mContext.getResources().getColor(R.color.white));
                            }else{
                                hodler.mTvFunname.setTextColor(mContext.getResources().getColor(R.color.red));
                            }
                        }
                    }else {

                        //多选
                        boolean isSelect=false;
                        // All other types are multi-choice: the cell counts as answered if any
                        // slot of selectPos is nonzero.
                        for(int selectPos:model.getSelectPos()){
                            if(selectPos!=0){
                                isSelect=true;
                                break;
                            }
                        }
                        //如果选择了
                        if(isSelect){
                            hodler.mTvFunname.setChecked(true);
                            hodler.mTvFunname.setTextColor(mContext.getResources().getColor(R.color.white));
                            //选择之后 显示颜色
                            String chosen="";
                            // 获取答案
                            String answer=model.getAnswer();
                            // Slots 0 to 5 map to letters A to F in order, so selectPos {1,0,3,0}
                            // builds "AC"; slots past index 5 add nothing.
                            for(int i=0;i<model.getSelectPos().length;i++){
                                if(i==0){
                                    if(model.getSelectPos()[i]==0){

                                    }else{
                                        chosen=chosen+"A";
                                    }
                                }else if(i==1){
                                    if(model.getSelectPos()[i]==0){

                                    }else{
                                        chosen=chosen+"B";
                                    }

                                }else if(i==2){
                                    if(model.getSelectPos()[i]==0){

                                    }else{
                                        chosen=chosen+"C";
                                    }

                                }else if(i==3){

                                    if(model.getSelectPos()[i]==0){

                                    }else{
                                        chosen=chosen+"D";
                                    }

                                }else if(i==4){
                                    if(model.getSelectPos()[i]==0){

                                    }else{
                                        chosen=chosen+"E";
                                    }

                                }else if(i==5){
                                    if(model.getSelectPos()[i]==0){

                                    }else{
                                        chosen=chosen+"F";
                                    }

                                }

                            }

                            //答案 相同
                            if(answer.equals(chosen)||type==2){
                                // The comparison is exact, so an answer written "CA" never matches
                                // the built "AC"; type 2 again forces white.
                                hodler.mTvFunname.setTextColor(mContext.getResources().getColor(R.color.white));
                            }else{
                                hodler.mTvFunname.setTextColor(mContext.getResources().getColor(R.color.red));
                            }

                        }else{
                            // With no slot chosen the cell is unchecked and blue, the same as an
                            // unanswered single choice.
                            hodler.mTvFunname.setChecked(false);
                            hodler.mTvFunname.setTextColor(mContext.getResources().getColor(R.color.custom_blue));

                        }
                    }

                    }
            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                // Every row uses FuncationHodler, which is the type onBindItem casts to.
                return new FuncationHodler(itemView);
            }
        };


        // Five columns: 23 exams fill four full rows plus three cells of a fifth.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,5);
        gridLayoutManager.setReverseLayout(false);
        xRecyclerView.setLayoutManager(gridLayoutManager);
        xRecyclerView.setAdapter(commonAdapter);
        // Pull-to-refresh is off, so dragging down only scrolls the grid.
        xRecyclerView.setPullRefreshEnabled(false);
        commonAdapter.setOnItemClickListener(new ComViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                 // The click position is reduced by one before it is reported, e.g. position 3
                 // gives getPos(2); the popup then closes.
                 mCallBack.getPos(position-1);
                 dismiss();

            }
        });
    }
    /**
     * Inner holder that exposes the cell's CheckedTextView; ButterKnife fills it in the
     * constructor.
     */
    class FuncationHodler extends ComViewHolder{
        @BindView(R.id.tv_title)
        CheckedTextView mTvFunname;

        public  FuncationHodler(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }
    /**
     * Must run before initAdatper, which attaches the adapter to the view found here.
     */
    public void initView(View view) {
        xRecyclerView =view.findViewById(R.id.recyview);
        //设置adapter
        initAdatper();
    }

    public interface  CallBack{
        void getPos(int pos);
    }
    public void setCallBack(CallBack mCallBack){
        this.mCallBack=mCallBack;
    }


    /**
     * Affects only cells bound after the call; cells already drawn keep their colour until they
     * are rebound.
     */
    public void setType(int type){
        this.type=type;
    }
}
