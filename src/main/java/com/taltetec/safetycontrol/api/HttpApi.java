/*
 * Declares the server's HTTP endpoints as a Retrofit interface; NovateInit turns it into a live
 * proxy bound to Constants.TestUrl. Each method returns an RxJava Observable, which sends its
 * request only when subscribed, and the reply is deserialised into the named entity type. Every
 * endpoint uses POST, yet nearly all arguments travel as URL query parameters. Only the two
 * multipart uploads carry a request body.
 */
package com.taltetec.safetycontrol.api;

import com.taltetec.safetycontrol.entity.AllCompanyEntity;
import com.taltetec.safetycontrol.entity.AllUserEntity;
import com.taltetec.safetycontrol.entity.BaseCompanyEntity;
import com.taltetec.safetycontrol.entity.ChangePWEntity;
import com.taltetec.safetycontrol.entity.CompanyUserEntity;
import com.taltetec.safetycontrol.entity.FenCompanyEntity;
import com.taltetec.safetycontrol.entity.LocEntity;
import com.taltetec.safetycontrol.entity.LoginEntity;
import com.taltetec.safetycontrol.entity.NotificationEntity;
import com.taltetec.safetycontrol.entity.NotificationListEntity;
import com.taltetec.safetycontrol.entity.OnLineEntity;
import com.taltetec.safetycontrol.entity.ResultEntity;
import com.taltetec.safetycontrol.entity.TreePersonEntity;
import com.taltetec.safetycontrol.entity.UploadPic;
import com.taltetec.safetycontrol.entity.UserNameEntity;
import com.taltetec.safetycontrol.entity.VOIPandMeetingHistorysEntity;
import com.taltetec.safetycontrol.entity.luyinluxiangEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface HttpApi {


    @POST("appController/app/login.do")
    Observable<LoginEntity> login(@Query("userName") String userName,
                                  @Query("password") String password);

    /**
     * The query key, not the Java parameter name, is what the server receives: the argument named
     * token is sent as userId and messageContent is sent as token.
     */
    @POST("appController/app/appLogout.do")
    Observable<ResultEntity> logout(@Query("userId") String token,
                                    @Query("token") String messageContent);
    @POST("appController/app/savenewpwd.do?")
    Observable<ChangePWEntity> changePWD(@Query("id") String id,
                                         @Query("password") String password,
                                         @Query("newpassword") String newpassword);
    /**
     * Coordinates, person number, name and upload time are all strings, so the caller must format
     * them; the argument named dose fills uploadTime.
     */
    @POST("appController/app/appSendGps.do")
    Observable<LocEntity> sendGps(@Query("userId") String busuinessid,
                                  @Query("number") String busiNo,
                                  @Query("name") String name,
                                  @Query("lat") String lat,
                                  @Query("lon") String lon,
                                  @Query("uploadTime") String dose);

    @POST("video/send_appSendOnline.action")
    Observable<OnLineEntity> sendOnline(@Query("userId") String user,
                                        @Query("token") String token);

    @POST("authority/user_appSelectAllUser.action")
    Observable<AllUserEntity> getAllUsers();


    @POST("authority/department_appSelectAllDepartment05.action")
    Observable<TreePersonEntity> getTreePersonList(@Query("departNo") String departNo);

    @POST("authority/user_appSelectBySip.action")
    Observable<AllUserEntity> getUerName(@Query("userSip") String token);

    @POST("appController/app/getUserHeadPhoto.do")
    Observable<UploadPic> getHeadPic(@Query("id") String token);


    /**
     * Sends the callSid, type, mode and sign query keys filled from the arguments in that order,
     * whatever their Java names.
     */
    @POST("appController/app/AppLuZhiCall.do")
    Observable<luyinluxiangEntity> luyiluxiang(@Query("callSid") String token, @Query("type") String meetingId,
                                               @Query("mode") String webToken, @Query("sign") String getvsimeetingjoinvo);

    @POST("appController/app/AppLuZhiCall.do?appid=YOUR_APP_ID&appToken=YOUR_APP_TOKEN")
    Observable<luyinluxiangEntity> meeetingluyiluxiang(@Query("callSid") String token, @Query("type") String meetingId,
                                               @Query("mode") String webToken, @Query("sign") String getvsimeetingjoinvo);


    @POST("appController/app/saveAppAudioScreenSystemCount.do")
    Observable<VOIPandMeetingHistorysEntity> postHistory(@Query("AudioScreenNo") String AudioScreenNo, @Query("username") String username);

    @POST("notice/appReceive01.action")
    Observable<NotificationListEntity> getAllNotification(@Query("userNo") String userNo
    );

    @POST("authority/department_appSelectAllDepartment03.action")
    Observable<BaseCompanyEntity> getCompany();

    @POST("authority/department_appSelectAllDepartment04.action")
    Observable<FenCompanyEntity> getFenCompany(@Query("departNo") String departNo);

    /**
     * userId still travels in the query string, while the image is the only body part; the caller
     * must build that MultipartBody.Part, including its form name and filename.
     */
    @Multipart
    @POST("appController/app/appSaveHeadPhoto.do")
    Observable<UploadPic> uploadPic(@Query("userId") String userId,
                                    @Part MultipartBody.Part file);

    @POST("appController/app/getDept.do")
    Observable<AllCompanyEntity> getAllCompany();

    @POST("appController/app/getUserByDept.do")
    Observable<CompanyUserEntity> getCompanyUser(@Query("deptId") String deptId);

    /**
     * Despite its name, the deptId argument carries the search text sent under the realname key.
     */
    @POST("appController/app/getUserByName.do")
    Observable<CompanyUserEntity> getSearchUserList(@Query("realname") String deptId);


    /**
     * Here the deptId argument is sent as the sip key and resolves to a user name.
     */
    @POST("appController/app/getUserBySip.do")
    Observable<UserNameEntity> sipTOname(@Query("sip") String deptId);

    @Multipart
    @POST("v1/file/upload")
    Observable<ResultEntity> sendToSeverTest(@Part MultipartBody.Part file);

    /**
     * The only numeric argument; Retrofit sends the int as its decimal text.
     */
    @POST("notice/appReceive02.action")
    Observable<NotificationEntity> getNotification(@Query("id") int id);




}
