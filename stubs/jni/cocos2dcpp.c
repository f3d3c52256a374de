/*
 * Stand-in for the game's native library (the cocos2d-x engine and the game's C++ side, which are
 * not rebuilt here): only the JNI function that DoodleGirls declares. It logs the reward through
 * android.util.Log under the tag "cocos2dcpp".
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_jaldevo_DoodleGirls_DoodleGirls_rewardUserForAdColony(JNIEnv *env, jclass clazz) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, "Reward for the AdColony video"));
}
