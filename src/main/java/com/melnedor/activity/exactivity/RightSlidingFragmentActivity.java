/*
 * FragmentActivity counterpart of RightSlidingActivity. In onCreate it requests a window without a
 * title, inflates a WalkCloudsSwipeBackLayout from activity_base_layout with no parent, and
 * attaches it to the activity.
 */
package com.melnedor.activity.exactivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Window;

import com.melnedor.activity.R;
import com.qdxwView.frameLayout.WalkCloudsSwipeBackLayout;

/**
 * 右滑效果的fragmentactivity
 */
//  需要右滑效果的FragmentActivity添加Extends RightSlidingFragmentActivity
public class RightSlidingFragmentActivity extends FragmentActivity {

    WalkCloudsSwipeBackLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window features only before content is added, so this call must stay
        // ahead of any setContentView in a subclass; subclasses call it after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = (WalkCloudsSwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.activity_base_layout, null);
        layout.attachToActivity(this);
    }
}
