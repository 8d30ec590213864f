package com.common.android.utils;

import android.app.Activity;

/**
 * Tracks the top activity, the last paused one and how many activities are started and not yet
 * stopped; zero means the app is in the background.
 */
public class CustomActivityManager {
    /**
     * Created eagerly, so getInstance needs no lock.
     */
    private static final CustomActivityManager instance = new CustomActivityManager();

    private Activity mTopActivity;
    private Activity mPausedActivity;
    /**
     * Nothing keeps this at or above zero, so each add needs exactly one matching release.
     */
    private int mActivityCounter;

    private CustomActivityManager() {
    }

    public static CustomActivityManager getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        return mTopActivity;
    }

    public void setTopActivity(Activity activity) {
        mTopActivity = activity;
    }

    public Activity getPausedActivity() {
        return mPausedActivity;
    }

    public void setPausedActivity(Activity activity) {
        mPausedActivity = activity;
    }

    public int getActivityCounter() {
        return mActivityCounter;
    }

    public void addActivityCounter() {
        // One activity started and then stopped brings this back to 0, as BaseApplicationTest
        // checks.
        mActivityCounter++;
    }

    public void releaseActivityCounter() {
        mActivityCounter--;
    }
}
