/*
 * Contract for loading the full user list: the presenter exposes getPersonList, and the view
 * receives parallel name and number lists or a failure callback.
 */
package com.taltetec.safetycontrol.persenter.video;

import com.taltetec.safetycontrol.base.IPersenter;
import com.taltetec.safetycontrol.base.IView;

import java.util.List;

public interface SearchPersonContract {
  public interface View extends IView {
      /**
       * 获取所有成员列表成功
       */
    void getAllUserSuccess(List<String> names, List<String> numbers);
      /**
       * 获取所有成员列表失败
       */
    void getAllUserFailed();
  }

    public interface Persenter extends IPersenter {
        void getPersonList();
  }
}
