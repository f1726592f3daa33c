/*
 * Subclasses the agoo Meizu push receiver without adding any behavior.
 */
package com.pellavo.job;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MyMeizuMessageReceiver extends MeizuPushReceiver {
}
