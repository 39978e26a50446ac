/*
 * Shows the screen that ends a password change. Its single button closes the screen, and first
 * opens Login_Activity only when the "TAG" extra equals "ModifyPwdActivity".
 */
package com.hf.wuka.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.R;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.util.VerifyUtils;

public class UpdatePwdFinishActivity extends BaseActivity {
    /**
     * Static reference to the most recently created screen, assigned in onCreate.
     */
    private static UpdatePwdFinishActivity instance = null;
    private String tag= "";
    private static final String TAG = "UpdatePwdFinishActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd_finish);
        instance = this;
        tag = getIntent().getStringExtra("TAG");
        ButterKnife.bind(instance);
    }

   @OnClick(R.id.user_login_btn)
   public void user_login_btn(View view){
       // Every click ends in finish; whether Login_Activity is started depends only on the tag
       // passed in by the launching screen.
       if(!VerifyUtils.isNullOrEmpty(new String[]{tag}) && tag.equals("ModifyPwdActivity")){
           startActivity(new Intent(instance,Login_Activity.class));
       }
       finish();
    }
}
