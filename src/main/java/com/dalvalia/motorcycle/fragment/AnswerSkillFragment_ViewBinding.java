/*
 * Fills AnswerSkillFragment's title and text fields from the fragment's own view and clears them
 * in unbind; no clicks are forwarded.
 */
package com.dalvalia.motorcycle.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Binds the title and text of one AnswerSkillFragment page.
 */
public class AnswerSkillFragment_ViewBinding implements Unbinder {
  private AnswerSkillFragment target;

  /**
   * There is only a two-argument form, because a fragment is bound against the view it inflated,
   * not a window.
   */
  @UiThread
  public AnswerSkillFragment_ViewBinding(final AnswerSkillFragment target, View source) {
    this.target = target;

    target.tvSkillTitle = Utils.findRequiredViewAsType(source, R.id.tv_skill_title, "field 'tvSkillTitle'", TextView.class);
    target.tvSkillContent = Utils.findRequiredViewAsType(source, R.id.tv_skill_content, "field 'tvSkillContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSkillFragment target = this.target;
    // unbind works once, and the fragment calls it in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkillTitle = null;
    target.tvSkillContent = null;
  }
}
