/*
 * Stand-in for the app's native library "keys" (loaded by com.brinetec.utils.ConstantsKeys), which is not part of
 * the sources. Each method returns an empty string: no key is held here.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_brinetec_utils_ConstantsKeys_chat(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_brinetec_utils_ConstantsKeys_googleGeoApi(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_brinetec_utils_ConstantsKeys_googlePolyine(JNIEnv *env, jclass cls) { return empty(env); }
