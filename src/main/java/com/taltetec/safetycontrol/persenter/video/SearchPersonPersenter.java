/*
 * Fetches all users through mHttpApi and gives the view two index-aligned lists of user names and
 * SIP numbers. getPersonList runs the request through the SchedulersCompat and RxResultHelper
 * transformers, refills the presenter-owned lists on a "200" result, then calls the view. Errors
 * become a short toast, and the subscription goes to addSubscrebe.
 */
package com.taltetec.safetycontrol.persenter.video;

import android.app.Activity;

import com.taltetec.safetycontrol.api.RxResultHelper;
import com.taltetec.safetycontrol.api.SchedulersCompat;
import com.taltetec.safetycontrol.base.BasePersenter;
import com.taltetec.safetycontrol.entity.AllUserEntity;
import com.taltetec.safetycontrol.exception.ErrorHanding;
import com.taltetec.safetycontrol.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class SearchPersonPersenter extends BasePersenter<SearchPersonContract.View> implements SearchPersonContract.Persenter{

  /**
   * Entry i of this list and of mNumberList always come from the same user, because both are
   * filled in one loop.
   */
  private List<String> mNameList = new ArrayList<>();
  private List<String> mNumberList = new ArrayList<>();

  public SearchPersonPersenter(Activity mActivity, SearchPersonContract.View mView){
    super(mActivity,mView);
  }

  @Override
  public void getPersonList() {
      Subscription subscription =mHttpApi.getAllUsers() .compose(SchedulersCompat.applyIoSchedulers())
              .compose(RxResultHelper.handleResult()).subscribe(new Action1<AllUserEntity>() {
                  @Override
                  public void call(AllUserEntity mAllUserEntity) {
                      if (mAllUserEntity != null) {
                          if ("200".equals(mAllUserEntity.getResult())) {
                              // Clearing first stops a repeated call from appending duplicates;
                              // the view gets these same list instances every time.
                              mNameList.clear();
                              mNumberList.clear();
                              // With three users in getData(), the loop adds three names and three
                              // numbers, so both lists end with size three.
                              for(int i=0;i<mAllUserEntity.getData().size();i++){
                                  mNameList.add(mAllUserEntity.getData().get(i).getUserName());
                                  mNumberList.add(mAllUserEntity.getData().get(i).getUserSip());
                              }
                              mView.getAllUserSuccess(mNameList,mNumberList);
                          }else if ("500".equals(mAllUserEntity.getResult())) {

                          }
                      }
                  }
              }, throwable -> {
                  // ErrorHanding turns any stream error into a message that is shown as a short
                  // toast.
                  ToastUtil.showShort(mActivity, ErrorHanding.handleError(throwable));
              });
      addSubscrebe(subscription);
  }
}
