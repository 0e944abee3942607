/*
 * FileProvider subclass with no code of its own, to be declared in the manifest.
 */
package com.taltetec.safetycontrol.base;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
