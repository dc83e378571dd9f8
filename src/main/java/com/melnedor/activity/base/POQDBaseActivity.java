package com.melnedor.activity.base;

import android.os.Bundle;
import android.view.Window;

import com.melnedor.activity.application.PQDApplication;
import com.melnedor.constant.POQDConstant;
import com.pelleRio.afinal.activity.FinalActivity;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * Base of the old list and web screens: no title bar, the screen's refresh list and the page it
 * loads (from 1). Their user (POQDConstant.LoginUserID) is the program's logged-in user, "" when
 * nobody is logged in.
 */
public class POQDBaseActivity extends FinalActivity {

	public WalkCloudsRefreshListView mRefreshListView;
	public int pager = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, so subclasses call super.onCreate first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PQDApplication application = (PQDApplication) getApplication();
		// A missing user or an empty token sends recoverUserInfo to fill the user in before the ID
		// is read.
		if (application.getUserinfo() == null || application.getUserinfo().getUser_token() == null
				|| application.getUserinfo().getUser_token().equals("")) {
			application.recoverUserInfo();
		}
		String token = application.getUserinfo().getUser_token();
		// The user ID counts only with a non-empty token; e.g. userid 42 with a token gives "42".
		POQDConstant.LoginUserID = token == null || token.equals("") ? "" : String.valueOf(application.getUserinfo().getUserid());
	}
}
