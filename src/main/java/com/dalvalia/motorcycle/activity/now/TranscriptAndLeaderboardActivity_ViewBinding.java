/*
 * Connects TranscriptAndLeaderboardActivity to its layout. The constructor finds ten views in the
 * given root, which is the window's decor view by default, casts each one to its field type and
 * stores it on the activity. Four of them, the back row, the exam button and the two subject tabs,
 * also get a debounced click listener. Each listener forwards to the activity's single
 * onViewClicked, which tells them apart by id. Those four views are also kept here so unbind can
 * clear the activity's fields and then remove the listeners; unbind works once and throws
 * IllegalStateException if called again.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class TranscriptAndLeaderboardActivity_ViewBinding implements Unbinder {
  private TranscriptAndLeaderboardActivity target;

  /**
   * These four fields hold the clickable views in binding order: back row, exam button, "kmy" tab,
   * "kms" tab.
   */
  private View view2131296904;

  private View view2131296415;

  private View view2131297342;

  private View view2131297341;

  @UiThread
  public TranscriptAndLeaderboardActivity_ViewBinding(TranscriptAndLeaderboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranscriptAndLeaderboardActivity_ViewBinding(final TranscriptAndLeaderboardActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // instance is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", LinearLayout.class);
    view2131296904 = view;
    // Clicks on every bound target reach the same onViewClicked, whose switch on the view id
    // decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These display-only views are bound by type and get no listener.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvHeGeNum = Utils.findRequiredViewAsType(source, R.id.tvHeGeNum, "field 'tvHeGeNum'", TextView.class);
    target.tvExamNum = Utils.findRequiredViewAsType(source, R.id.tvExamNum, "field 'tvExamNum'", TextView.class);
    target.tvWeiZuoNum = Utils.findRequiredViewAsType(source, R.id.tvWeiZuoNum, "field 'tvWeiZuoNum'", TextView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_toExam, "field 'btnToExam' and method 'onViewClicked'");
    target.btnToExam = Utils.castView(view, R.id.btn_toExam, "field 'btnToExam'", Button.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kmy, "field 'tvKmy' and method 'onViewClicked'");
    target.tvKmy = Utils.castView(view, R.id.tv_kmy, "field 'tvKmy'", TextView.class);
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kms, "field 'tvKms' and method 'onViewClicked'");
    target.tvKms = Utils.castView(view, R.id.tv_kms, "field 'tvKms'", TextView.class);
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranscriptAndLeaderboardActivity target = this.target;
    // After the first unbind, target is null, so a repeated call stops here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTittle = null;
    target.tvScore = null;
    target.tvHeGeNum = null;
    target.tvExamNum = null;
    target.tvWeiZuoNum = null;
    target.ivError = null;
    target.btnToExam = null;
    target.tvKmy = null;
    target.tvKms = null;

    // The saved references are needed here because the activity's fields were already nulled
    // above.
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
  }
}
