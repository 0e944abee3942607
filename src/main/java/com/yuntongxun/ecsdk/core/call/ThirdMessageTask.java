/*
 * Resolves a server address into an ip and port, then asks the owning CallMeetingService to stop a
 * member's video frame for the stored call id.
 */
package com.yuntongxun.ecsdk.core.call;

import com.yuntongxun.ecsdk.core.CallRecordUtil;

final class ThirdMessageTask implements Runnable {
	final String serverAddress;
	final String callId;
	final CallMeetingService owner;
	
	ThirdMessageTask( CallMeetingService serviceRef ,String server, String id){
		owner = serviceRef;
		serverAddress = server;
		callId = id;
	}

	@Override
	public final void run() {
		String ipPortString = CallRecordUtil.resolveAddress(serverAddress);
		String[] ipPortArr = ipPortString.split("\\:");
		final String ip = ipPortArr != null && ipPortArr.length == 2 ? ipPortArr[0] : "";
		final int port = ipPortArr != null && ipPortArr.length == 2 ? Integer.parseInt(ipPortArr[1]): 0;
		owner.stopMemberVideoFrame(callId, "", serverAddress, ip, port);
	}

}
