/*
 * Lets fragments see every touch on the activity. Each registered listener gets the event before
 * normal dispatch, and its return value is ignored, so no listener can consume the event.
 */
package com.melnedor.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.Window;

import com.pelleRio.afinal.http.FinalHttp;

import java.util.ArrayList;

/**
 * 带fragment的tab页基础activity：无标题栏，持有finalHttp，并把触摸事件先分发给注册的fragment
 */
public class PQDBaseNewActivity extends FragmentActivity {

	public FinalHttp finalHttp = new FinalHttp();

	private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏，须在setContentView之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Loops over a copy so a listener can register or unregister during dispatch without a
		// ConcurrentModificationException.
		for (MyOnTouchListener listener : new ArrayList<MyOnTouchListener>(onTouchListeners)) {
			listener.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
		// Nothing stops a listener from being added twice. It is then called twice per event and
		// needs two unregister calls to be removed.
		onTouchListeners.add(myOnTouchListener);
	}

	public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
		onTouchListeners.remove(myOnTouchListener);
	}

	/** fragment用来接收activity的触摸事件 */
	public interface MyOnTouchListener {
		public boolean dispatchTouchEvent(MotionEvent ev);
	}
}
