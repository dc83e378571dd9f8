package com.melnedor.activity;

import android.app.TabActivity;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Robolectric's TabActivity shadow hands out a new, unattached TabHost; this one hands out the TabHost of the
 * activity's layout, as Android does (its tabs are still kept as specs by Robolectric's TabHost shadow, which
 * runs no tab content: the tests and ProgramStart start a tab's screen from its spec's intent).
 */
@Implements(TabActivity.class)
public class LayoutTabActivityShadow extends ShadowActivityGroup {
	@RealObject
	private TabActivity tabActivity;

	@Implementation
	protected TabHost getTabHost() {
		// Null until the activity's layout with android.R.id.tabhost is set, because findViewById
		// finds nothing before that; there is no fallback to a new TabHost.
		return (TabHost) tabActivity.findViewById(android.R.id.tabhost);
	}

	@Implementation
	protected TabWidget getTabWidget() {
		// Goes through getTabHost, so it too needs the layout's TabHost to be in place.
		return getTabHost().getTabWidget();
	}
}
