/*
 * Keeps a process-wide list of open activities so all of them can be closed at once. getInstance
 * lazily creates the singleton and its list, push and remove keep the list in step with activity
 * lifecycles, and finishAll finishes every tracked activity and then drops the list, exiting the
 * process instead when the list is empty or the loop throws.
 */
package com.evroren.waterman.manager;

import android.app.Activity;

import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static ActivityStack instance;

    /**
     * Static and shared by the singleton; finishAll sets it to null, and the next push recreates
     * it.
     */
    private static List<Activity> activities;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
            activities = new ArrayList<>();
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    public void remove(Activity activity){
        if (activities != null) {
            activities.remove(activity);
        }
    }

    /**
     * A null list makes this return at once, which is what a second call after a completed
     * finishAll hits; an empty list ends the process.
     */
    public void finishAll() {
        if (activities == null) {
            return;
        } else if (activities.size() == 0) {
            System.exit(0);
            return;
        }

        LogUtil.v("ActivityManager", activities.size() + " activities will finish");
        try {
            int size = activities.size();
            for (int i = 0; i < size; i++) {
                Activity activity = activities.get(i);
                if (activity != null) {
                    try {
                        // Each finish is wrapped on its own, so one failing activity does not stop
                        // the rest from closing.
                        activity.finish();
                    }catch (Exception e){
                    }
                }
            }
            activities.clear();
            // Nulling the list makes any later finishAll a no-op rather than a process exit.
            activities = null;
        } catch (Exception e) {
            activities.clear();
            System.exit(0);
        }
    }
}
