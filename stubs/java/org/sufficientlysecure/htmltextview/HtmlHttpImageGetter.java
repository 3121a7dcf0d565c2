package org.sufficientlysecure.htmltextview;

import android.widget.TextView;

import com.dalvalia.motorcycle.view.MyImageGetter;

/**
 * Stand-in for html-textview's HtmlHttpImageGetter: loads the images of an HtmlTextView's HTML
 * from their URLs. The work is the app's own MyImageGetter (Glide), which lays the text out again
 * as each image arrives.
 */
public class HtmlHttpImageGetter extends MyImageGetter {
    public HtmlHttpImageGetter(TextView textView) {
        super(textView.getContext(), textView);
    }
}
