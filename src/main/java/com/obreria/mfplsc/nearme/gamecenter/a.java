/*
 * Loads a native library and exposes two native int queries. loadLibrary must return true before a
 * or b is called, and test follows that order, logging both results.
 */
package com.obreria.mfplsc.nearme.gamecenter;

import android.util.Log;

public class a {
    private static final String LIBRARY_NAME = "";
    public static final boolean loadLibrary() {
        // UnsatisfiedLinkError is an Error rather than an Exception, so the catch names it to turn
        // a failed load into a false return.
        boolean bLoaded = false;
        try {
            System.loadLibrary(LIBRARY_NAME);
            bLoaded = true;
        }catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return bLoaded;
    }
    public static void test(){

        if(a.loadLibrary())
        {
            String platformName="";
            int switchValue = a.a(platformName);
            Log.e("",""+switchValue);
            int ruleState=a.b();
            Log.e("",""+ruleState);
        }
    }
    // JNI entry points; class and method names must match the native library
    public static native int a(String platformName);
    public static native int b();
}
