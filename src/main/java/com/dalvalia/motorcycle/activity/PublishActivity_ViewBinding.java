/*
 * Connects PublishActivity to its layout. The constructor fills twelve view fields and puts a
 * debounced listener on ten views, and each listener hands the clicked view to
 * onViewClicked(View). unbind nulls the fields and detaches the listeners. Views that carry a
 * listener are also kept in this binding's own fields, because unbind nulls the activity's fields
 * before it detaches anything, and leftbtn has no activity field at all.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.view.XEditText;

/**
 * Fills the post input, photo grid, the eight label views and the publish button, and sends
 * clicks on leftbtn, the labels and the publish button to onViewClicked.
 */
public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind. A null here is how unbind recognises
   * a second call.
   */
  private PublishActivity target;

  /**
   * Kept only so unbind can remove the listener, since the activity holds no field for leftbtn.
   */
  private View leftbtnView;

  /**
   * The eight label fields and the button field below hold the same views as the activity's
   * fields. They are needed because the activity's copies are already null when the listeners are
   * removed.
   */
  private View tvPublishLabel1View;

  private View tvPublishLabel2View;

  private View tvPublishLabel3View;

  private View tvPublishLabel4View;

  private View tvPublishLabel5View;

  private View tvPublishLabel6View;

  private View tvPublishLabel7View;

  private View tvPublishLabel8View;

  private View tvPublishBtnView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Searches the window decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written and stop at the first missing or mistyped view with an
   * exception. Fields and listeners bound before that point stay in place.
   */
  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. The third argument only labels the field
    // in the error text.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.et_publish_desc = Utils.findRequiredViewAsType(source, R.id.et_publish_desc, "field 'et_publish_desc'", XEditText.class);
    target.list_publish_photo = Utils.findRequiredViewAsType(source, R.id.list_publish_photo, "field 'list_publish_photo'", RecyclerView.class);
    // A view that is both a field and a click target is found once. castView then checks that it
    // is a TextView, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_publish_label1, "field 'tv_publish_label1' and method 'onViewClicked'");
    target.tv_publish_label1 = Utils.castView(view, R.id.tv_publish_label1, "field 'tv_publish_label1'", TextView.class);
    tvPublishLabel1View = view;
    // All ten listeners call the same onViewClicked(View). The activity can tell the sources apart
    // only from the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same pattern repeats for labels 2 to 8: find, cast to TextView, keep the view, attach a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_publish_label2, "field 'tv_publish_label2' and method 'onViewClicked'");
    target.tv_publish_label2 = Utils.castView(view, R.id.tv_publish_label2, "field 'tv_publish_label2'", TextView.class);
    tvPublishLabel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_label3, "field 'tv_publish_label3' and method 'onViewClicked'");
    target.tv_publish_label3 = Utils.castView(view, R.id.tv_publish_label3, "field 'tv_publish_label3'", TextView.class);
    tvPublishLabel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_label4, "field 'tv_publish_label4' and method 'onViewClicked'");
    target.tv_publish_label4 = Utils.castView(view, R.id.tv_publish_label4, "field 'tv_publish_label4'", TextView.class);
    tvPublishLabel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_label5, "field 'tv_publish_label5' and method 'onViewClicked'");
    target.tv_publish_label5 = Utils.castView(view, R.id.tv_publish_label5, "field 'tv_publish_label5'", TextView.class);
    tvPublishLabel5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_label6, "field 'tv_publish_label6' and method 'onViewClicked'");
    target.tv_publish_label6 = Utils.castView(view, R.id.tv_publish_label6, "field 'tv_publish_label6'", TextView.class);
    tvPublishLabel6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_label7, "field 'tv_publish_label7' and method 'onViewClicked'");
    target.tv_publish_label7 = Utils.castView(view, R.id.tv_publish_label7, "field 'tv_publish_label7'", TextView.class);
    tvPublishLabel7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_label8, "field 'tv_publish_label8' and method 'onViewClicked'");
    target.tv_publish_label8 = Utils.castView(view, R.id.tv_publish_label8, "field 'tv_publish_label8'", TextView.class);
    tvPublishLabel8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The publish button is bound exactly like the labels and shares their handler, so a click on
    // it also goes through onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.tv_publish_btn, "field 'tv_publish_btn' and method 'onViewClicked'");
    target.tv_publish_btn = Utils.castView(view, R.id.tv_publish_btn, "field 'tv_publish_btn'", TextView.class);
    tvPublishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // leftbtn is bound for its click only, so it is not cast and goes only into the binding's
    // field.
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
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
    // The field is cleared before any view is touched, so from here on the binding counts as
    // unbound, even if a later step fails.
    PublishActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null. Any callback that runs
    // after unbind must not use them.
    target.title_text = null;
    target.et_publish_desc = null;
    target.list_publish_photo = null;
    target.tv_publish_label1 = null;
    target.tv_publish_label2 = null;
    target.tv_publish_label3 = null;
    target.tv_publish_label4 = null;
    target.tv_publish_label5 = null;
    target.tv_publish_label6 = null;
    target.tv_publish_label7 = null;
    target.tv_publish_label8 = null;
    target.tv_publish_btn = null;

    // Removing the listeners stops the views from holding the target after unbind.
    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
    tvPublishLabel1View.setOnClickListener(null);
    tvPublishLabel1View = null;
    tvPublishLabel2View.setOnClickListener(null);
    tvPublishLabel2View = null;
    tvPublishLabel3View.setOnClickListener(null);
    tvPublishLabel3View = null;
    tvPublishLabel4View.setOnClickListener(null);
    tvPublishLabel4View = null;
    tvPublishLabel5View.setOnClickListener(null);
    tvPublishLabel5View = null;
    tvPublishLabel6View.setOnClickListener(null);
    tvPublishLabel6View = null;
    tvPublishLabel7View.setOnClickListener(null);
    tvPublishLabel7View = null;
    tvPublishLabel8View.setOnClickListener(null);
    tvPublishLabel8View = null;
    tvPublishBtnView.setOnClickListener(null);
    tvPublishBtnView = null;
  }
}
