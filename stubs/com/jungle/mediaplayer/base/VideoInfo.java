// Stand-in for the jungle mediaplayer library's VideoInfo (no registry serves the library):
// the address of the video to play.
package com.jungle.mediaplayer.base;

public class VideoInfo {

    private final String mStreamUrl;

    public VideoInfo(String streamUrl) {
        mStreamUrl = streamUrl;
    }

    public String getStreamUrl() {
        return mStreamUrl;
    }
}
