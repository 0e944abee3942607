// Stand-in for the jungle mediaplayer library's SimpleJungleMediaPlayerListener (no registry serves
// the library): the player's events, each doing nothing unless overridden.
package com.jungle.mediaplayer.widgets;

public class SimpleJungleMediaPlayerListener {

    /** The back button of the player's title bar was tapped. */
    public void onTitleBackClicked() {
    }
}
