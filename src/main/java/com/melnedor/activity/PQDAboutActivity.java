/*
 * Shows the about screen: it sets fonts on the text views, writes the installed app version into a
 * label and makes the back image close the screen. It then asks the about endpoint through the
 * shared finalHttp client. The callback either renders the HTML body from the JSON reply in the
 * WebView or, on failure, hides the WebView and shows the LinearLayout instead. Page statistics go
 * to the Umeng agent in onResume and onPause.
 */
package com.melnedor.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.analytic.PQDAboutRoot;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.umeng.analytics.MobclickAgent;

/**
 * @BelongPakegeName ：com.melnedor.activity
 * @FileName ：PQDAboutActivity.java
 * @Description ：关于我们主页面
 */
public class PQDAboutActivity extends PQDBaseActivity {
    /**
     * These fields are filled by the afinal ViewInject annotation from the layout ids; the code
     * here first touches them after setContentView in onCreate.
     */
    @ViewInject(id = R.id.activity_forgot_password_layout_back_ImageView)
    ImageView activity_forgot_password_layout_back_ImageView;// 返回按钮
    @ViewInject(id = R.id.activity_about_layout_webView)
    WebView activity_about_layout_webView;// 网页
    @ViewInject(id = R.id.activity_about_layout_Version_name)
    TextView activity_about_layout_Version_name;// 版本名称
    @ViewInject(id = R.id.activity_about_layout_Version_message)
    TextView activity_about_layout_Version_message;// 版本信息
    /**
     * Made visible when the about request fails, while the WebView is hidden.
     */
    @ViewInject(id = R.id.activity_about_layout_LinearLayout)
    LinearLayout activity_about_layout_LinearLayout;
    @ViewInject(id = R.id.activity_forgot_password_layout_Phone_TextView)
    TextView activity_forgot_password_layout_Phone_TextView;// 电话

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about_layout);
        // 设置字体样式
        activity_forgot_password_layout_Phone_TextView.setTypeface(PQDConstant.hFontFace);
        activity_about_layout_Version_name.setTypeface(PQDConstant.yFontFace);
        activity_about_layout_Version_message.setTypeface(PQDConstant.yFontFace);
        // 启用脚本并设置默认显示的编码
        activity_about_layout_webView.getSettings().setJavaScriptEnabled(true);
        activity_about_layout_webView.getSettings().setDefaultTextEncodingName("UTF -8");

        // Starts empty so that, if the package lookup throws, the label still reads "Version "
        // with nothing after it.
        String verName = "";
        try {
            // The package name is written out here rather than read from the context, and flags 0
            // asks for no extra package details.
            verName = getPackageManager().getPackageInfo("com.melnedor.activity", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // 返回按钮被点击了
        activity_forgot_password_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activity_about_layout_Version_name.setText("Version " + verName);

        // 网络数据请求，获取关于页面内容
        iHttpNetworkRequest();

    }

    /**
     * 网络数据请求
     */
    private void iHttpNetworkRequest() {
        // System headers are put on the shared finalHttp client before the request so that this
        // call carries them.
        CommonUtils.addHttpSysHeader(PQDAboutActivity.this, application, finalHttp);

        finalHttp.get(PQDInterFaceConstant.PQDAboutInterface, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                // The reply string is parsed into PQDAboutRoot, and the HTML in its data body is
                // loaded as text/html in UTF-8 with no base or history URL.
                PQDAboutRoot iPQDAboutRoot = GsonEx.fromJson(t, PQDAboutRoot.class);
                activity_about_layout_webView.loadDataWithBaseURL(null, iPQDAboutRoot.getData().getBody(), "text/html", "utf-8",
                        null);
            }
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                activity_about_layout_webView.setVisibility(View.GONE);
                activity_about_layout_LinearLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Paired with onPause below so the Umeng agent sees both the start and the end of each visible
     * period of this page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 统计页面
        MobclickAgent.onPause(this);
    }
}
