package com.jcodecraeer.xrecyclerview.progressindicator.a;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class s{

    private View a_4;

    private List<Animator> b_3;

    public enum b{
        START,END,CANCEL
    }

    public View d() {
        return a_4;
    }

    public void i(View view) {
        this.a_4 = view;
    }

    public int e(){
        return a_4.getWidth();
    }

    public int c(){
       return a_4.getHeight();
    }

    /**
     * 创建animators
     */
    public abstract List<Animator> a();

    /**
     * 绘制指示器
     */
    public abstract void b(Canvas canvas, Paint paint);

    /**
     * 初始化animators
     */
    public void f(){
        b_3 = a();
    }

    /**
     * 更新界面
     */
    public void g(){
        a_4.postInvalidate();
    }

    /**
     * 对所有animators执行START/END/CANCEL
     */
    public void h(b action){
        if(b_3 == null){
            return;
        }
        for (int i = 0, size = b_3.size(); i < size; i++) {
            Animator animator = b_3.get(i);
            boolean running = animator.isRunning();
            switch (action){
                case START:
                    if(!running){
                        animator.start();
                    }
                    break;
                case END:
                    if(running){
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if(running){
                        animator.cancel();
                    }
                    break;
            }
        }
    }
}
