/*
 * Base for loading indicators drawn onto a target View. A subclass supplies the animators and the
 * drawing, and the base stores the list and drives all of it together through one status call. The
 * target must be set before the animators' first update, because subclasses call postInvalidate
 * from their update listeners and that dereferences the target.
 */
package com.jcodecraeer.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class BaseIndicatorController{

    private View mTarget;

    private List<Animator> mAnimators;

    public enum AnimStatus{
        START,END,CANCEL
    }

    public View getTarget() {
        return mTarget;
    }

    public void setTarget(View target) {
        this.mTarget = target;
    }

    /**
     * Delegates to the target, so with no target set this throws NullPointerException; the same
     * holds for getHeight.
     */
    public int getWidth(){
        return mTarget.getWidth();
    }

    public int getHeight(){
       return mTarget.getHeight();
    }

    /**
     * 创建animators
     */
    public abstract List<Animator> createAnimation();

    /**
     * 绘制指示器
     */
    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * 初始化animators
     */
    public void initAnimation(){
        // setAnimationStatus acts only on the list stored here.
        mAnimators = createAnimation();
    }

    /**
     * 更新界面
     */
    public void postInvalidate(){
        mTarget.postInvalidate();
    }

    /**
     * 对所有animators执行START/END/CANCEL
     */
    public void setAnimationStatus(AnimStatus action){
        // Before initAnimation there is no list, so every status call is a no-op.
        if(mAnimators == null){
            return;
        }
        for (int i = 0, size = mAnimators.size(); i < size; i++) {
            Animator animator = mAnimators.get(i);
            // Checking isRunning keeps START from restarting a running animator and makes END and
            // CANCEL skip stopped ones.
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
