/*
 * Stand-in for the game's native library (the real one ships with the game and is not here).
 * Built at build time as lib.so, the file System.loadLibrary("") looks for.
 * Plain values: a(platformName) answers switch value 1, b() answers rule state 2.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_obreria_mfplsc_nearme_gamecenter_a_a(JNIEnv *env, jclass cls, jstring platformName) {
    return 1;
}

JNIEXPORT jint JNICALL Java_com_obreria_mfplsc_nearme_gamecenter_a_b(JNIEnv *env, jclass cls) {
    return 2;
}
