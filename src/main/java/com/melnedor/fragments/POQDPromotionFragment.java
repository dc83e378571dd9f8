/*
 * Binds an edit text and a save button and hands both, with userPhoneNum, to
 * POQDViewSetOnClickListener, which handles the click. onCreate reads back the position argument
 * that newInstance stores.
 */
package com.melnedor.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.melnedor.activity.R;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.POQDHttpUtils;

public class POQDPromotionFragment extends Fragment {
    public static final String ARG_POSITION = "position";
    public int position;
    public POQDHttpUtils httpUtils = new POQDHttpUtils();// 自定义httpUtils

    public EditText fragment_promotion_layout_editText;// 编辑推广编号
    public Button fragment_promotion_layout_save_button;// 保存推广号码
    /**
     * Starts empty and is passed to the listener by value in onCreateView, so a later assignment
     * to this field does not reach the listener.
     */
    String userPhoneNum="";
    
    
    /**
     * Stores the position in arguments for onCreate to read back.
     */
    public static POQDPromotionFragment newInstance(int position) {
        POQDPromotionFragment f = new POQDPromotionFragment();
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
        View view = inflater.inflate(R.layout.fragment_promotion_layout, null);
        fragment_promotion_layout_editText = (EditText) view.findViewById(R.id.fragment_promotion_layout_editText);// 获取输入的编号
        fragment_promotion_layout_save_button = (Button) view.findViewById(R.id.fragment_promotion_layout_save_button);// 保存
        new POQDViewSetOnClickListener(getActivity(), fragment_promotion_layout_save_button,userPhoneNum, "fragment_promotion_layout_save_button",fragment_promotion_layout_editText);
        return view;
    }
    /**
     * 
     * 方法: <br>
     * 描述: 获取我的推荐页面的telephone手机号码 <br>
     */
    private void getUserData(){
        // Reads the same MyPromotion_phone file and userPhoneNum key that POQDMyPromotionFragment
        // writes; mode 0 is MODE_PRIVATE.
        SharedPreferences userInfo= getActivity().getSharedPreferences("MyPromotion_phone", 0);
        // This branch is taken whenever getString returns a non-null value, so with nothing stored
        // the field is set to the empty string.
        if (!userInfo.getString("userPhoneNum", "").equals("")||userInfo.getString("userPhoneNum", "")!=null) {
            String userName_data=userInfo.getString("userPhoneNum", "");
            userPhoneNum=userName_data;
        }
    }
}
