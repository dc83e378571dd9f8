/* Stand-in for the unserved aFinal FinalActivity (com.pelleRio.afinal.activity): an Activity that fills its @ViewInject fields on setContentView, written from this project's calls. */
package com.pelleRio.afinal.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelleRio.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;

/**
 * Base activity: after each setContentView, every field annotated @ViewInject(id = ...) in the
 * subclasses is set to findViewById(id) (null when the layout has no such view).
 */
public class FinalActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectViews();
    }

    private void injectViews() {
        for (Class<?> c = getClass(); c != FinalActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // a field that already holds a value, or is no view field, is left as it is
                    if (field.get(this) != null || !field.getType().isAssignableFrom(View.class) && !View.class.isAssignableFrom(field.getType())) {
                        continue;
                    }
                    // Unlike aFinal, no click or item listeners are bound; only the view is set.
                    field.set(this, findViewById(inject.id()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
