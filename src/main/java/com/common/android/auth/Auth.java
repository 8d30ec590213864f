/*
 * Abstract base whose one method starts an anonymous sign-in for the given listener.
 */
package com.common.android.auth;

public abstract class Auth {
    public abstract void signInAnonymously(final AuthListener authListener);
}
