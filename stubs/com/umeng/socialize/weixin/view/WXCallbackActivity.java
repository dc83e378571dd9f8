/* Stand-in for the unserved Umeng social share/sign-in SDK (com.umeng.socialize.weixin.view): the activity WeChat would call back into; there is no WeChat here, so it has nothing to handle and closes; written from this project's calls. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
