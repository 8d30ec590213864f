// Stand-in for the maker's sign-in module, whose sign-in service cannot be reached here.
package com.common.android.authhelper;

import com.common.android.auth.Auth;
import com.common.android.auth.AuthListener;

import java.util.UUID;

/**
 * Signs in anonymously by making a new user id for each sign-in.
 */
public class MkAuth extends Auth {

    @Override
    public void signInAnonymously(final AuthListener authListener) {
        authListener.onSuccess(UUID.randomUUID().toString());
    }
}
