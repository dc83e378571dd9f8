/*
 * Base activity for subclasses that need this behaviour. In onCreate, after the superclass setup,
 * it inflates a WalkCloudsSwipeBackLayout from activity_base_layout with no parent and attaches it
 * to the activity.
 */
package com.melnedor.activity.exactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.melnedor.activity.R;
import com.qdxwView.frameLayout.WalkCloudsSwipeBackLayout;

// 需要右滑效果的Activity添加Extends RightSlidingActivity
public class RightSlidingActivity extends Activity {
    WalkCloudsSwipeBackLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layout = (WalkCloudsSwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.activity_base_layout, null);
        layout.attachToActivity(this);
    }
}
