/*
 * Shows a colleague's name, phone and department taken from the serializable "user" extra. Tapping
 * the phone number places a call through ACTION_CALL when CALL_PHONE is granted. Without that
 * permission it only requests it, with request code 1.
 */
package com.taltetec.safetycontrol.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.taltetec.safetycontrol.R;
import com.taltetec.safetycontrol.entity.CompanyUserEntity;

/**
 * 同事详情界面
 */

public class ColleagueActivity extends Activity{
TextView tv_userTel;
     TextView tv_userDep,tv_colleague_name;
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_colleague);
          Bundle bundle = getIntent().getExtras();
          // With no extras the views are not filled and no click listener is attached.
          if (bundle!=null) {
              // The "user" extra must hold a CompanyUserEntity.DataBean, or the cast fails.
              final CompanyUserEntity.DataBean userEntity = (CompanyUserEntity.DataBean) bundle.getSerializable("user");
              String realName = userEntity.getRealname();
              final String tel = userEntity.getMobilePhone();
              String dep = userEntity.getDepartname();
              tv_colleague_name = (TextView) findViewById(R.id.tv_colleague_name);
              tv_userTel = (TextView) findViewById(R.id.tv_userTel);
              tv_userDep = (TextView) findViewById(R.id.tv_userDep);
              tv_userTel.setText(tel);
              tv_userDep.setText(dep);
              tv_colleague_name.setText(realName);

              tv_userTel.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Intent intent = new Intent(Intent.ACTION_CALL);
                      // The number is placed into a tel: URI, so a number such as 123 becomes
                      // "tel:123".
                      Uri data = Uri.parse("tel:" + tel);
                      intent.setData(data);

                      // ACTION_CALL dials directly and needs CALL_PHONE; when it is missing this
                      // tap only asks for it and no call is started.
                      if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                          startActivity(intent);
                      } else {
                          ActivityCompat.requestPermissions(ColleagueActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                      }
                  }
              });
          }
     }
}
