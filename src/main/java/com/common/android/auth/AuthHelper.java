/*
 * Keeps one lazily created helper per process that, on each anonymous sign-in request, loads an
 * Auth implementation by class name through reflection and hands the listener to it. If that class
 * cannot be found or instantiated, the error is only printed, and the call does nothing unless an
 * earlier load succeeded. destroy clears both the stored implementation and the singleton.
 */
package com.common.android.auth;

public class AuthHelper {
    private final static String TAG = AuthHelper.class.getSimpleName();

    private static volatile AuthHelper instance;
    private Auth mAuth;

    private AuthHelper(){
    }

    public static AuthHelper getInstance() {
        // Double-checked locking: the volatile field plus the second null check inside the lock
        // ensure only one instance is created across threads.
        if(instance == null){
            synchronized(AuthHelper.class){
                if(instance == null){
                    instance = new AuthHelper();
                }
            }
        }
        return instance;
    }

    private void initAuth(){
        try {
            mAuth = (Auth) Class.forName("com.common.android.authhelper.MkAuth").newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    public void signInAnonymously(final AuthListener authListener) {
        // The load runs again on every call, replacing mAuth with a new instance; on failure mAuth
        // keeps whatever an earlier call stored.
        initAuth();
        if(mAuth != null){
            mAuth.signInAnonymously(authListener);
        }
    }

    public static void destroy() {

        if (instance != null) {
            instance.mAuth = null;
        }
        instance = null;
    }
}
