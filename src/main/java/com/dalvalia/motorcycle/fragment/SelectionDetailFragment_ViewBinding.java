/*
 * Binds one question page: the constructor finds forty-one views, stores each in a field of
 * SelectionDetailFragment, and gives seven clickable views debouncing listeners that all call the
 * fragment's onClick. Six of those clickable views are also fragment fields. tv_all_jiqiao has a
 * listener only, and the private field here is its only reference. Several lookups require library
 * widget classes (XRecyclerView, SmartRefreshLayout, HtmlTextView) or a WebView, so the layout has
 * to declare exactly those types or subclasses of them. unbind reverses all of this once. After
 * it, every bound fragment field is null.
 */
package com.dalvalia.motorcycle.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Fills the question, answer, analysis and skill views of one question page, and sends clicks on
 * the analysis button, the VIP and listen entries, 纠错 and 全部技巧 to onClick.
 */
public class SelectionDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, and that is what the repeat-call check tests.
   */
  private SelectionDetailFragment target;

  /**
   * References kept only so unbind can remove each listener. They are not read anywhere else.
   */
  private View btJiexiView;

  private View ivGoVipView;

  private View tvShuJiMiJueView;

  private View tvJiuCuoView;

  private View tvListenContentView;

  private View tvListenSkillView;

  private View tvAllJiqiaoView;

  /**
   * Runs on the main thread with source as the page's root view. Any missing id or type mismatch
   * throws here, and the quoted description names the field in the error.
   */
  @UiThread
  public SelectionDetailFragment_ViewBinding(final SelectionDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup checks its class argument against the inflated view. For example, tv_jixie and
    // tv_jinjie must be HtmlTextView, not a plain TextView, or binding throws.
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", XRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvJixie = Utils.findRequiredViewAsType(source, R.id.tv_jixie, "field 'tvJixie'", HtmlTextView.class);
    target.tvJinjie = Utils.findRequiredViewAsType(source, R.id.tv_jinjie, "field 'tvJinjie'", HtmlTextView.class);
    target.tvPratcise = Utils.findRequiredViewAsType(source, R.id.tv_pratcise, "field 'tvPratcise'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    target.tvAnswerDesc = Utils.findRequiredViewAsType(source, R.id.tv_answer_desc, "field 'tvAnswerDesc'", TextView.class);
    target.tvAnswerMeDesc = Utils.findRequiredViewAsType(source, R.id.tv_answer_me_desc, "field 'tvAnswerMeDesc'", TextView.class);
    target.tvZuodui = Utils.findRequiredViewAsType(source, R.id.tv_zuodui, "field 'tvZuodui'", TextView.class);
    target.tvCuowuLv = Utils.findRequiredViewAsType(source, R.id.tv_cuowu_lv, "field 'tvCuowuLv'", TextView.class);
    // A clickable view that is also a field is looked up once and then cast. The same object goes
    // to the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.tvJiuCuo, "field 'tvJiuCuo' and method 'onClick'");
    target.tvJiuCuo = Utils.castView(view, R.id.tvJiuCuo, "field 'tvJiuCuo'", TextView.class);
    tvJiuCuoView = view;
    // Every listener on this page calls the one onClick, so onClick has to branch on the view's
    // id. The debouncing lets a fast double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    target.tvJiQioaTitle = Utils.findRequiredViewAsType(source, R.id.tv_ji_qioa_title, "field 'tvJiQioaTitle'", TextView.class);
    target.rlJiexi = Utils.findRequiredViewAsType(source, R.id.rl_jiexi, "field 'rlJiexi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvShuJiMiJue, "field 'tvShuJiMiJue' and method 'onClick'");
    target.tvShuJiMiJue = Utils.castView(view, R.id.tvShuJiMiJue, "field 'tvShuJiMiJue'", TextView.class);
    tvShuJiMiJueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAnswerMe = Utils.findRequiredViewAsType(source, R.id.tv_answer_me, "field 'tvAnswerMe'", TextView.class);
    target.rlMode = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'rlMode'", RelativeLayout.class);
    // bt_jiexi must be a Button. The other clickable views on this page are TextViews, except
    // ivGoVip, which is an ImageView.
    view = Utils.findRequiredView(source, R.id.bt_jiexi, "field 'btJiexi' and method 'onClick'");
    target.btJiexi = Utils.castView(view, R.id.bt_jiexi, "field 'btJiexi'", Button.class);
    btJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    target.lLJinjie = Utils.findRequiredViewAsType(source, R.id.ll_jinjie, "field 'lLJinjie'", LinearLayout.class);
    target.tvShitijiexi = Utils.findRequiredViewAsType(source, R.id.tv_shitijiexi, "field 'tvShitijiexi'", TextView.class);
    target.llShiTiJieXi = Utils.findRequiredViewAsType(source, R.id.ll_shi_ti_jie_xi, "field 'llShiTiJieXi'", LinearLayout.class);
    // tv_jixie1 is bound as a WebView while tv_jixie is an HtmlTextView. Changing either one in
    // the layout also needs the class here and the fragment's field type changed.
    target.tvJixie1 = Utils.findRequiredViewAsType(source, R.id.tv_jixie1, "field 'tvJixie1'", WebView.class);
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", RelativeLayout.class);
    target.mTitleType = Utils.findRequiredViewAsType(source, R.id.title_type, "field 'mTitleType'", TextView.class);
    target.tvJiQioa = Utils.findRequiredViewAsType(source, R.id.tv_ji_qioa, "field 'tvJiQioa'", HtmlTextView.class);
    target.rls = Utils.findRequiredViewAsType(source, R.id.rls, "field 'rls'", RelativeLayout.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", View.class);
    target.llAnaly = Utils.findRequiredViewAsType(source, R.id.ll_analy, "field 'llAnaly'", LinearLayout.class);
    target.rlAnaly = Utils.findRequiredViewAsType(source, R.id.rl_analy, "field 'rlAnaly'", RelativeLayout.class);
    target.tvTiMuJieXi = Utils.findRequiredViewAsType(source, R.id.tv_ti_mu_jie_xi, "field 'tvTiMuJieXi'", TextView.class);
    target.rlJiQiao = Utils.findRequiredViewAsType(source, R.id.rl_ji_qiao, "field 'rlJiQiao'", RelativeLayout.class);
    // The refresh container comes from the SmartRefreshLayout library. The layout must use that
    // class at smart_refresh_layout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'mTitleImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_listen_content, "field 'mTvListenContent' and method 'onClick'");
    target.mTvListenContent = Utils.castView(view, R.id.tv_listen_content, "field 'mTvListenContent'", TextView.class);
    tvListenContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_listen_skill, "field 'mTvListenSkill' and method 'onClick'");
    target.mTvListenSkill = Utils.castView(view, R.id.tv_listen_skill, "field 'mTvListenSkill'", TextView.class);
    tvListenSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGoVip, "field 'ivGoVip' and method 'onClick'");
    target.ivGoVip = Utils.castView(view, R.id.ivGoVip, "field 'ivGoVip'", ImageView.class);
    ivGoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The one click target with no fragment field. The fragment cannot reach this view through a
    // field, only through the id passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_all_jiqiao, "method 'onClick'");
    tvAllJiqiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all forty-one fragment fields and then removes the seven listeners. Calling it a second
   * time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectionDetailFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later call fails at the check above even if this call stops
    // partway.
    this.target = null;

    // Fields are nulled in the same order they were bound. Fragment code that uses them after
    // unbind will throw NullPointerException.
    target.recyview = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.tvAnswer = null;
    target.tvJixie = null;
    target.tvJinjie = null;
    target.tvPratcise = null;
    target.tvCorrect = null;
    target.tvAnswerDesc = null;
    target.tvAnswerMeDesc = null;
    target.tvZuodui = null;
    target.tvCuowuLv = null;
    target.tvJiuCuo = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvJiQioaTitle = null;
    target.rlJiexi = null;
    target.tvShuJiMiJue = null;
    target.tvAnswerMe = null;
    target.rlMode = null;
    target.btJiexi = null;
    target.view2 = null;
    target.llAnswer = null;
    target.lLJinjie = null;
    target.tvShitijiexi = null;
    target.llShiTiJieXi = null;
    target.tvJixie1 = null;
    target.mLlParent = null;
    target.mTitleType = null;
    target.tvJiQioa = null;
    target.rls = null;
    target.view3 = null;
    target.llAnaly = null;
    target.rlAnaly = null;
    target.tvTiMuJieXi = null;
    target.rlJiQiao = null;
    target.smartRefreshLayout = null;
    target.mTitleImg = null;
    target.mTvListenContent = null;
    target.mTvListenSkill = null;
    target.ivGoVip = null;

    // Removing the listeners stops the views from holding the target after unbind.
    btJiexiView.setOnClickListener(null);
    // The reference is dropped only after its listener is removed, because the listener still
    // holds the fragment.
    btJiexiView = null;
    ivGoVipView.setOnClickListener(null);
    ivGoVipView = null;
    tvShuJiMiJueView.setOnClickListener(null);
    tvShuJiMiJueView = null;
    tvJiuCuoView.setOnClickListener(null);
    tvJiuCuoView = null;
    tvListenContentView.setOnClickListener(null);
    tvListenContentView = null;
    tvListenSkillView.setOnClickListener(null);
    tvListenSkillView = null;
    tvAllJiqiaoView.setOnClickListener(null);
    tvAllJiqiaoView = null;
  }
}
