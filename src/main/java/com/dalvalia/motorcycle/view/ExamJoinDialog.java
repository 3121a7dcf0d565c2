/*
 * Shows a non-cancelable exam result dialog. It displays a pass or fail label, a donut progress of
 * answered questions out of 50, a count of unanswered questions and a time string. All content
 * comes from the constructor arguments and is set once. The two buttons forward taps to
 * ExamJoinDialogInterface and do not close the dialog, so the interface implementation has to
 * dismiss it. Taps are ignored while no interface is set.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dalvalia.motorcycle.R;

public class ExamJoinDialog extends Dialog {
    @BindView(R.id.tvExamDesc)
    TextView tvExamDesc;
    @BindView(R.id.donut_progress)
    DonutProgress donutProgress;
    @BindView(R.id.tvNotDoNum)
    TextView tvNotDoNum;
    @BindView(R.id.tvJoinLeft)
    TextView tvJoinLeft;
    @BindView(R.id.tvJoinRight)
    TextView tvJoinRight;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private ExamJoinDialogInterface examJoinDialogInterface;

    public ExamJoinDialog(@NonNull Context context, int points, int notDown, String nextTime) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exam_join, null);
        ButterKnife.bind(this, view);
        // Both cancel paths are off, so only the callbacks' own handling can close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        setContentView(view);
        Window window = getWindow();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A score of 90 or more counts as a pass: 90 shows the pass text and 89 the fail text.
        if (points >= 90) {
            tvExamDesc.setText("成绩合格");
        } else {
            tvExamDesc.setText("成绩不合格");
        }
        donutProgress.setStartingDegree(270);
        donutProgress.setDonut_progress("15");
        donutProgress.setUnfinishedStrokeWidth(10f);
        donutProgress.setFinishedStrokeWidth(10f);
        donutProgress.setUnfinishedStrokeColor(Color.parseColor("#F31935"));
        donutProgress.setFinishedStrokeColor(Color.parseColor("#C2F37989"));
        // The progress counts answered questions, assuming 50 in total. For example, notDown = 12
        // gives progress 38 of max 50. A notDown above 50 would make the progress negative.
        donutProgress.setProgress(50 - notDown);
        donutProgress.setMax(50);

        // Both texts come from format string resources, so the numbers and the time string are
        // inserted into the placeholders those resources define.
        tvNotDoNum.setText(context.getResources().getString(R.string.exam_not_do_num, notDown));
        tvTime.setText(context.getResources().getString(R.string.eaxm_last_time, nextTime));

        //添加监听事件
        tvJoinLeft.setOnClickListener(v -> {
            if (examJoinDialogInterface != null) {
                examJoinDialogInterface.leftClick();
            }
        });

        tvJoinRight.setOnClickListener(v -> {
            if (examJoinDialogInterface != null) {
                examJoinDialogInterface.rightClick();
            }
        });
    }

    public void setExamJoinDialogInterface(ExamJoinDialogInterface examJoinDialogInterface) {
        this.examJoinDialogInterface = examJoinDialogInterface;
    }

    public interface ExamJoinDialogInterface {
        void leftClick();

        void rightClick();
    }
}
