package com.common.android.receiververifier;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * Huawei's ROM refuses an app more than 500 registered broadcast receivers unless its package is
 * in the white list of the LoadedApk's receiver resource; this adds the app's package to it.
 */
public class LoadedApkHuaWei {

    @SuppressWarnings("unchecked")
    public static void hookHuaWeiVerifier(Context context) {
        try {
            // Application.mLoadedApk is private, so getField opens it; any field missing along the
            // chain throws and is swallowed below.
            Object loadedApk = getField(Application.class, "mLoadedApk").get(context.getApplicationContext());
            Object receiverResource = getField(loadedApk.getClass(), "mReceiverResource").get(loadedApk);
            Field whiteListField = getField(receiverResource.getClass(), "mWhiteList");
            Object whiteList = whiteListField.get(receiverResource);
            String packageName = context.getPackageName();
            // The list form is grown in place; the array form is replaced by a copy one longer,
            // since arrays cannot grow.
            if (whiteList instanceof List) {
                ((List<String>) whiteList).add(packageName);
            } else if (whiteList instanceof String[]) {
                String[] names = (String[]) whiteList;
                // For example, a 3-name array becomes 4 names, with the package at index 3.
                String[] newNames = Arrays.copyOf(names, names.length + 1);
                newNames[names.length] = packageName;
                whiteListField.set(receiverResource, newNames);
            }
        } catch (Throwable e) {
            // Other ROMs have no mReceiverResource: nothing changes.
        }
    }

    /**
     * getDeclaredField sees only fields declared on clz itself, not inherited ones.
     */
    private static Field getField(Class<?> clz, String name) throws NoSuchFieldException {
        Field field = clz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
