/*
 * Decides whether the current process is the app's main process by comparing its name with the
 * package name. From Android P the name comes straight from Application.getProcessName. Before
 * that, the code searches the running processes for this pid.
 */
package com.pellavo.job.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Tells the app's main process from its other processes (push services run in their own).
 */
public class ProcessUtil {

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // An unknown name counts as the main process, so code guarded by this check still runs
        // when the lookup fails.
        return name == null || name.equals(context.getPackageName());
    }

    private static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        // Older releases have no direct call for the name, so the running-process entry whose pid
        // matches this process supplies it.
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
