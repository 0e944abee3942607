/*
 * Posts and removes an ongoing notification for a running meeting. showMeetingNotification builds
 * an intent whose action selects the voice or video meeting screen, wraps it in a PendingIntent
 * and posts the result of build; cancelNotification removes it by the same notification id.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.yuntongxun.plugin.videomeeting.R;

public class CallNotificationMgr {


    public static final String ACTION_VIDEO_MEETING = "com.yuntongxun.plugin.videomeeting.intent.ACTION_VIDEO_MEETING";
    public static final String ACTION_VOICE_MEETING = "com.yuntongxun.plugin.videomeeting.intent.ACTION_VOICE_MEETING";

    /**
     * Ongoing and not auto-cancelled, so the notification stays until cancelNotification is
     * called; Builder.build needs API 16.
     */
    @TargetApi(16)
    static Notification build(Context context, String tickers, String title,
            String content, PendingIntent intent) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setAutoCancel(false);
        builder.setTicker(tickers);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.ic_launcher));
        builder.setContentIntent(intent);
        builder.setOngoing(true);
        return builder.build();
    }

    public static void showMeetingNotification(Context context,boolean isVoice) {

        if(context == null) {
            return;
        }
        try {
            NotificationManager notificationManager  = (NotificationManager)context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            String tickets = context.getString(R.string.voip_meeting_is_talking_tip);
            Intent intent = new Intent();
            
            if(isVoice) {
		        intent.setAction(ACTION_VOICE_MEETING);
            }else {
            	intent.setAction(ACTION_VIDEO_MEETING);
            }
	        
	        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP
	        // returns to an existing instance of the target screen instead of stacking another.
	        intent.setFlags(
	                Intent.FLAG_ACTIVITY_CLEAR_TOP |
	                Intent.FLAG_ACTIVITY_NEW_TASK);
	        

            // The request code is a fixed resource id; FLAG_UPDATE_CURRENT refreshes a matching
            // existing PendingIntent instead of creating a new one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, R.string.app_name, intent,PendingIntent.FLAG_UPDATE_CURRENT);
	        Notification mNotification;
	        String tiltle = context.getString(R.string.app_name);
	        mNotification = build(context, tickets, tiltle, tickets,pendingIntent);

            // Id 2 must match the one in cancelNotification; a repeated call replaces the shown
            // notification instead of adding a second.
            notificationManager.notify(2, mNotification);

        }catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Defaults to the voice meeting action.
     */
    public static void showMeetingNotification(Context context) {
    	showMeetingNotification(context, true);
    }
    
    
	public static void cancelNotification(Context context) {
		
		// Unlike showing, cancelling is not wrapped in a try, so a failure here propagates to the
		// caller.
		if(context == null) {
			return;
		}
		NotificationManager notificationManager  = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(2);
		
	}

}
