/*
 * Reuses the feedback screen for reporting a question error: it retitles the page and, through
 * getFeedbackTitle, prefixes the submitted title with the "subjectId" extra.
 */
package com.dalvalia.motorcycle.activity.now;

import android.os.Bundle;
import android.widget.TextView;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.FeedbackActivity;

/**
 * 题目纠错：意见反馈页，提交时以 "subjectId" 的题目为标题。
 */
public class ErrorCrrectionActivity extends FeedbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("题目纠错");
    }

    @Override
    protected String getFeedbackTitle() {
        return "题目纠错：" + getIntent().getStringExtra("subjectId");
    }
}
