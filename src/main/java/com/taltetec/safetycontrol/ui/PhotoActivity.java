package com.taltetec.safetycontrol.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos screen; its list keeps the head photos cut so far.
 */
public class PhotoActivity extends Activity {

    public static List<Bitmap> bitmap = new ArrayList<Bitmap>();
}
