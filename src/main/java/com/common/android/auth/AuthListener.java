package com.common.android.auth;

/**
 * Callback of a sign-in: the backend calls it with the signed-in user's id.
 */
public interface AuthListener {
    /**
     * Receives the uid; AuthHelperTest expects a different one per anonymous sign-in.
     */
    void onSuccess(String uid);
}
