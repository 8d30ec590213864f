/*
 * Checks that AuthHelper's anonymous sign-in reports a distinct, non-empty id on each call and
 * that destroy replaces the singleton.
 */
package com.common.android.auth;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AuthHelperTest {

    @Test
    public void signsInAnonymouslyWithANewIdEachTime() {
        final List<String> uids = new ArrayList<>();
        AuthHelper helper = AuthHelper.getInstance();
        helper.signInAnonymously(uids::add);
        helper.signInAnonymously(uids::add);
        // The count is checked right after the calls, so both callbacks must run before
        // signInAnonymously returns.
        assertEquals(2, uids.size());
        assertFalse(uids.get(0).isEmpty());
        assertNotEquals(uids.get(0), uids.get(1));

        AuthHelper.destroy();
        assertNotSame(helper, AuthHelper.getInstance());
    }
}
