/*
 * Shows the user's saved promotion phone number and the count the server returns for it.
 * onCreateView binds the views, hands click handling to POQDViewSetOnClickListener and loads the
 * number from the MyPromotion_phone preferences. When that number is not empty, it shows the
 * number and requests the count. onMainAction lets the host activity push a new number through the
 * same request. A successful answer writes the count to the screen, saves the number back to
 * preferences and sets POQDConstant.RecommendedNum.
 */
package com.melnedor.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.POQDRecommendedActivity;
import com.melnedor.activity.R;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.POQDHttpUtils;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class POQDMyPromotionFragment extends Fragment implements POQDRecommendedActivity.OnMainListener {
    public static final String ARG_POSITION = "position";
    public int position;
    public TextView fragment_mypromotion_layout_textView_telephone;// 手机号码
    public TextView fragment_mypromotion_layout_textView_my_phone_access_num;// 推广次数

    public RelativeLayout fragment_mypromotion_layout_share_RelativeLayout;// 分享给朋友
    public POQDHttpUtils httpUtils = new POQDHttpUtils();// 自定义httpUtils

    Button fragment_mypromotion_layout_textView_edit_telephone_button;
    /**
     * Last data string from the server; stays empty until a successful reply.
     */
    public String Num = "";
    /**
     * Null until getUserData or onMainAction sets it; it is appended to the request URL.
     */
    public String userPhoneNum;
    public FinalHttp finalHttp = new FinalHttp();

    /**
     * The position goes into arguments so onCreate can read it back after the system re-creates
     * the fragment.
     */
    public static POQDMyPromotionFragment newInstance(int position) {
        POQDMyPromotionFragment f = new POQDMyPromotionFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mypromotion_layout, null);
        fragment_mypromotion_layout_textView_edit_telephone_button = (Button) view
                .findViewById(R.id.fragment_mypromotion_layout_textView_edit_telephone_button);
        // Click handling lives in POQDViewSetOnClickListener; this fragment passes only the
        // activity, the view and a string tag.
        new POQDViewSetOnClickListener(getActivity(), fragment_mypromotion_layout_textView_edit_telephone_button,
                "fragment_mypromotion_layout_textView_edit_telephone_button");
        // 显示用户手机号码
        fragment_mypromotion_layout_textView_telephone = (TextView) view
                .findViewById(R.id.fragment_mypromotion_layout_textView_telephone);
        // 显示推广次数
        fragment_mypromotion_layout_textView_my_phone_access_num = (TextView) view
                .findViewById(R.id.fragment_mypromotion_layout_textView_my_phone_access_num);
        // 分享按钮
        fragment_mypromotion_layout_share_RelativeLayout = (RelativeLayout) view
                .findViewById(R.id.fragment_mypromotion_layout_share_RelativeLayout);
        new POQDViewSetOnClickListener(getActivity(), fragment_mypromotion_layout_share_RelativeLayout,
                "fragment_mypromotion_layout_share_RelativeLayout");
        // Must run before the check below, since it is what fills userPhoneNum.
        getUserData();
        // With no stored number the phone text stays as the layout defines it, and no request is
        // made.
        if (userPhoneNum == null || userPhoneNum.equals("")) {

        } else {
            // The shared RecommendedNum is set here before the request returns, not only on
            // success.
            POQDConstant.RecommendedNum = userPhoneNum;
            fragment_mypromotion_layout_textView_telephone.setText(userPhoneNum);
            getUserExtensionNumAsyncTask();
        }
        return view;
    }

    /**
     * 
     * 方法: <br>
     * 描述: 请求户信息数据，通过异步请求 void <br>
     */
    public void getUserExtensionNumAsyncTask() {
        // The callback runs after the request returns and touches views directly; a fragment the
        // user has left by then ignores the answer.
        finalHttp.get(POQDConstant.POQDGetUserRecommendedNum + userPhoneNum, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(t);
                    // optString yields an empty string when data is missing.
                    Num = jo.optString("data");
                    // optInt returns 0 for a missing error field, so only an explicit 1 keeps the
                    // old count on screen and skips saving.
                    if (jo.optInt("error") == 1) {

                    } else {
                        fragment_mypromotion_layout_textView_my_phone_access_num.setText(Num);
                        // The number is persisted only after the server accepts it, so a number
                        // from onMainAction that gets an error reply is not saved.
                        setUserData(userPhoneNum);
                        POQDConstant.RecommendedNum = userPhoneNum;
                    }
                } catch (JSONException e) {
                    // Malformed JSON leaves the screen, Num, preferences and RecommendedNum
                    // unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 
     * 方法: <br>
     * 描述: 保存我的推荐页面的telephone手机号码 <br>
     */
    private void setUserData(String userPhoneNum) {
        // Mode 0 is MODE_PRIVATE; POQDPromotionFragment reads the same file and key.
        SharedPreferences userInfo = getActivity().getSharedPreferences("MyPromotion_phone", 0);
        userInfo.edit().putString("userPhoneNum", userPhoneNum).commit();

    }

    /**
     * 
     * 方法: <br>
     * 描述: 获取我的推荐页面的telephone手机号码 <br>
     */
    private void getUserData() {
        SharedPreferences userInfo = getActivity().getSharedPreferences("MyPromotion_phone", 0);
        if (!userInfo.getString("userPhoneNum", "").equals("") || userInfo.getString("userPhoneNum", "") != null) {
            // This branch runs whenever getString gives a non-null value, so with nothing stored
            // userPhoneNum becomes the empty string, which onCreateView treats like null.
            String userName_data = userInfo.getString("userPhoneNum", "");
            userPhoneNum = userName_data;
        }
    }

    @Override
    public void onMainAction(String string) {
        // Shows the new number at once; it reaches preferences only if the count request then
        // succeeds.
        fragment_mypromotion_layout_textView_telephone.setText(string);
        userPhoneNum = string;
        getUserExtensionNumAsyncTask();
    }

}
