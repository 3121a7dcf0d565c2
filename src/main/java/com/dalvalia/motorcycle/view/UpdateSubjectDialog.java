/*
 * Shows a centred dialog that asks the user to update the question bank, then reports progress and
 * the result inside the same window. The constructor builds the layout, binds the views and sizes
 * the window to 70% of the screen width. It also fills in the current month and wires three taps.
 * Tapping tvUpDate hides llFun1, shows the progress bar and hands control to the registered
 * ClickUpdate. The caller then drives the view with setProgress and finally setAllBean, which
 * swaps the progress bar for the llFun2 result panel. Either tvUpDate1 or the close icon dismisses
 * the dialog.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;

import java.util.Calendar;

/**
 * 题库更新
 */
public class UpdateSubjectDialog extends Dialog {

    @BindView(R.id.tvFun)
    TextView tvFun;
    @BindView(R.id.tvUpDate)
    TextView tvUpDate;
    @BindView(R.id.tvFun2)
    TextView tvFun2;
    @BindView(R.id.llFun1)
    LinearLayout llFun1;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tvUpdateFun1)
    TextView tvUpdateFun1;
    @BindView(R.id.tvUpdateFun2)
    TextView tvUpdateFun2;
    @BindView(R.id.tvUpdateFun3)
    TextView tvUpdateFun3;
    @BindView(R.id.tvUpdateFun4)
    TextView tvUpdateFun4;
    @BindView(R.id.llFun2)
    LinearLayout llFun2;
    @BindView(R.id.tvUpDate1)
    TextView tvUpDate1;
    @BindView(R.id.ivEedEnvelopeClose)
    ImageView ivEedEnvelopeClose;

    /**
     * Null until setClickUpdate is called; while it is null, tapping tvUpDate changes nothing.
     */
    private ClickUpdate clickUpdate;
    private Context context;

    /**
     * The whole view is built here rather than in onCreate, so setAllBean and setProgress work even
     * before show().
     */
    public UpdateSubjectDialog(@NonNull Context context) {
        super(context, R.style.dialog2);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_update_sunject, null);
        setContentView(rootView);
        // The back key cannot close the dialog, so the two dismiss listeners below are the only
        // ways out.
        setCancelable(false);
        // Fills the @BindView fields from the inflated root, so it must run before any field below
        // is used.
        ButterKnife.bind(this, rootView);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Screen width in pixels; for example, 1080 gives a window width of (int) (1080 * 0.7) =
        // 756.
        int width = wm.getDefaultDisplay().getWidth();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (width * 0.7); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        Calendar date = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so January reads 0 and is shown as 1.
        int month = date.get(Calendar.MONTH) + 1;
        tvFun.setText(context.getResources().getString(R.string.update_12, month));

        tvUpDate.setOnClickListener(v -> {
            if (clickUpdate != null) {
                // The layout is switched before update() runs, so progress reported during the
                // update is already visible.
                llFun1.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                clickUpdate.update();
            }
        });


        ivEedEnvelopeClose.setOnClickListener(v ->
                dismiss());

        tvUpDate1.setOnClickListener(v ->
                dismiss());
    }


    /**
     * Switches from the progress bar to the result panel; keyNum formats the first two result
     * lines and kmsNum the last two, each through its own string resource.
     */
    public void setAllBean(int keyNum, int kmsNum) {
        progress.setVisibility(View.GONE);
        llFun2.setVisibility(View.VISIBLE);
        tvFun2.setText("更新完成，祝练习愉快早日拿本");

        tvUpdateFun1.setText(context.getResources().getString(R.string.update_key_num,
                keyNum));
        tvUpdateFun2.setText(context.getResources().getString(R.string.update_kmy_num1,
                keyNum));

        tvUpdateFun3.setText(context.getResources().getString(R.string.update_kms_num,
                kmsNum));
        tvUpdateFun4.setText(context.getResources().getString(R.string.update_kms_num1,
                kmsNum));

    }

    public void setClickUpdate(ClickUpdate clickUpdate) {
        this.clickUpdate = clickUpdate;
    }


    /**
     * Passes the value straight to the ProgressBar, which clamps it to its own range.
     */
    public void setProgress(int progressValue) {
        progress.setProgress(progressValue);
    }


    /**
     * Callback for the update tap; the dialog changes further only when setProgress and setAllBean
     * are called, so an implementation reports back through those.
     */
    public interface ClickUpdate {
        void update();
    }
}
