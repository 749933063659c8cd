/*
 * Stand-in for the game's native engine, libSandBox (no rendering).
 * Implements every native method of the Java side: each call prints one line with its
 * arguments and returns a neutral value. init() and InitViewSettings() call back into
 * GL2JNILib as the engine's start does.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define FN(cls, name) JNICALL Java_com_solsatra_##cls##_##name
#define GLF(name) FN(glf_GL2JNILib, name)
#define SDK(name) FN(android_ThirdPartySDK_ThirdPartySDKImpl, name)
#define BOOL(b) ((b) ? "true" : "false")

static int numExtraContext = 0;

/* Prints one line through Java's System.out, where the Java side's own output goes. */
static void say(JNIEnv *env, const char *fmt, ...)
{
	va_list ap;
	char line[2048];
	jclass system;
	jobject out;

	va_start(ap, fmt);
	snprintf(line, 9, "engine: ");
	vsnprintf(line + 8, sizeof line - 8, fmt, ap);
	va_end(ap);
	if ((*env)->ExceptionCheck(env))
		return;
	system = (*env)->FindClass(env, "java/lang/System");
	out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out),
		"println", "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, line));
}

/* Copies a Java string into one of a few per-thread buffers, so one call can print several. */
static const char *text(JNIEnv *env, jstring s)
{
	static __thread char buf[4][1024];
	static __thread int next = 0;
	char *out = buf[next++ % 4];
	const char *chars;

	if (s == NULL)
		return "null";
	chars = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(out, sizeof buf[0], "%s", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return out;
}

/* An object argument printed with its toString(). */
static const char *object(JNIEnv *env, jobject o)
{
	jclass cls;
	jmethodID toString;

	if (o == NULL)
		return "null";
	cls = (*env)->FindClass(env, "java/lang/Object");
	toString = (*env)->GetMethodID(env, cls, "toString", "()Ljava/lang/String;");
	return text(env, (*env)->CallObjectMethod(env, o, toString));
}

static void callStatic(JNIEnv *env, jclass cls, const char *name, const char *sig, ...)
{
	va_list ap;

	if ((*env)->ExceptionCheck(env))
		return;
	va_start(ap, sig);
	(*env)->CallStaticVoidMethodV(env, cls, (*env)->GetStaticMethodID(env, cls, name, sig), ap);
	va_end(ap);
}

/* com.solsatra.glf.GL2JNILib */

JNIEXPORT void GLF(init)(JNIEnv *env, jclass cls)
{
	say(env, "init()");
	callStatic(env, cls, "setupPaths", "()V");
	callStatic(env, cls, "createView", "()V");
}

JNIEXPORT void GLF(InitViewSettings)(JNIEnv *env, jclass cls)
{
	say(env, "InitViewSettings()");
	callStatic(env, cls, "setViewSettings", "(IIIII)V", 24, 24, 8, 0, 0);
}

JNIEXPORT void GLF(setPaths)(JNIEnv *env, jclass cls, jstring name, jstring files, jstring cache)
{
	say(env, "setPaths(%s, %s, %s)", text(env, name), text(env, files), text(env, cache));
}

JNIEXPORT void GLF(stateChanged)(JNIEnv *env, jclass cls, jboolean resume)
{
	say(env, "stateChanged(%s)", BOOL(resume));
}

JNIEXPORT void GLF(resize)(JNIEnv *env, jclass cls, jint width, jint height)
{
	say(env, "resize(%d, %d)", width, height);
}

JNIEXPORT void GLF(initGL)(JNIEnv *env, jclass cls)
{
	say(env, "initGL()");
}

JNIEXPORT void GLF(step)(JNIEnv *env, jclass cls)
{
	say(env, "step()");
}

JNIEXPORT jint GLF(getNumExtraContext)(JNIEnv *env, jclass cls)
{
	say(env, "getNumExtraContext()");
	return numExtraContext;
}

JNIEXPORT void GLF(setNumExtraContext)(JNIEnv *env, jclass cls, jint num)
{
	say(env, "setNumExtraContext(%d)", num);
	numExtraContext = num;
}

JNIEXPORT void GLF(onPause)(JNIEnv *env, jclass cls)
{
	say(env, "onPause()");
}

JNIEXPORT void GLF(onResume)(JNIEnv *env, jclass cls)
{
	say(env, "onResume()");
}

JNIEXPORT void GLF(onFocused)(JNIEnv *env, jclass cls)
{
	say(env, "onFocused()");
}

JNIEXPORT void GLF(unFocused)(JNIEnv *env, jclass cls)
{
	say(env, "unFocused()");
}

JNIEXPORT void GLF(orientationChanged)(JNIEnv *env, jclass cls, jint orientation)
{
	say(env, "orientationChanged(%d)", orientation);
}

JNIEXPORT void GLF(rotationChanged)(JNIEnv *env, jclass cls, jint orientation)
{
	say(env, "rotationChanged(%d)", orientation);
}

JNIEXPORT jboolean GLF(nativeCanRotateScreen)(JNIEnv *env, jclass cls)
{
	say(env, "nativeCanRotateScreen()");
	return JNI_TRUE;
}

JNIEXPORT void GLF(touchEvent)(JNIEnv *env, jclass cls, jint type, jint id, jint x, jint y)
{
	say(env, "touchEvent(%d, %d, %d, %d)", type, id, x, y);
}

JNIEXPORT void GLF(AnalogicStickEvent)(JNIEnv *env, jclass cls, jstring device, jstring stick,
		jint status, jfloat x, jfloat y)
{
	say(env, "AnalogicStickEvent(%s, %s, %d, %g, %g)", text(env, device), text(env, stick), status, x, y);
}

JNIEXPORT jboolean GLF(processTouchpadAsPointer)(JNIEnv *env, jclass cls, jint action,
		jobject floatView, jboolean isGL)
{
	say(env, "processTouchpadAsPointer(%d, %s, %s)", action, object(env, floatView), BOOL(isGL));
	return JNI_FALSE;
}

JNIEXPORT void GLF(GamepadKeyEvent)(JNIEnv *env, jclass cls, jstring device, jstring socket,
		jint button, jboolean activate)
{
	say(env, "GamepadKeyEvent(%s, %s, %d, %s)", text(env, device), text(env, socket), button, BOOL(activate));
}

JNIEXPORT void GLF(destroy)(JNIEnv *env, jclass cls)
{
	say(env, "destroy()");
}

JNIEXPORT void GLF(RemoveDevice)(JNIEnv *env, jclass cls, jstring device)
{
	say(env, "RemoveDevice(%s)", text(env, device));
}

JNIEXPORT void GLF(OnKeyUp)(JNIEnv *env, jclass cls, jint key)
{
	say(env, "OnKeyUp(%d)", key);
}

JNIEXPORT void GLF(OnKeyDown)(JNIEnv *env, jclass cls, jint key)
{
	say(env, "OnKeyDown(%d)", key);
}

JNIEXPORT void GLF(OnIGPClosed)(JNIEnv *env, jclass cls)
{
	say(env, "OnIGPClosed()");
}

JNIEXPORT void GLF(OnKeyboardClosed)(JNIEnv *env, jclass cls)
{
	say(env, "OnKeyboardClosed()");
}

JNIEXPORT void GLF(SplashScreenFunc)(JNIEnv *env, jclass cls, jstring imei)
{
	say(env, "SplashScreenFunc(%s)", text(env, imei));
}

JNIEXPORT void GLF(getViewSettings)(JNIEnv *env, jclass cls)
{
	say(env, "getViewSettings()");
}

/* com.solsatra.android.ThirdPartySDK.ThirdPartySDKImpl */

JNIEXPORT jstring SDK(nativeGetOrderParameter)(JNIEnv *env, jclass cls)
{
	say(env, "nativeGetOrderParameter()");
	return (*env)->NewStringUTF(env, "{\"ggi\":\"54706\",\"acnum\":\"1\",\"clientID\":\"client\","
			"\"credentials\":\"credentials\",\"dc\":\"chn\"}");
}

JNIEXPORT void SDK(nativeRestartGame)(JNIEnv *env, jclass cls)
{
	say(env, "nativeRestartGame()");
}

JNIEXPORT void SDK(nativeInit)(JNIEnv *env, jclass cls)
{
	say(env, "nativeInit()");
}

JNIEXPORT void SDK(syncStatus)(JNIEnv *env, jclass cls, jint initstatus, jint loginstatus)
{
	say(env, "syncStatus(%d, %d)", initstatus, loginstatus);
}

JNIEXPORT void SDK(nativeSetPayResult)(JNIEnv *env, jclass cls, jboolean bsuccess, jint errorcode)
{
	say(env, "nativeSetPayResult(%s, %d)", BOOL(bsuccess), errorcode);
}

JNIEXPORT void SDK(nativeSetPayLoading)(JNIEnv *env, jclass cls, jboolean bpayloading)
{
	say(env, "nativeSetPayLoading(%s)", BOOL(bpayloading));
}

/* nativeSetCheckResult(String, boolean, int, String) */
JNIEXPORT void SDK(nativeSetCheckResult__Ljava_lang_String_2ZILjava_lang_String_2)(JNIEnv *env, jclass cls,
		jstring packName, jboolean bsuccess, jint errorcode, jstring errorInfo)
{
	say(env, "nativeSetCheckResult(%s, %s, %d, %s)", text(env, packName), BOOL(bsuccess), errorcode,
			text(env, errorInfo));
}

/* nativeSetCheckResult(boolean, int, int, String) */
JNIEXPORT void SDK(nativeSetCheckResult__ZIILjava_lang_String_2)(JNIEnv *env, jclass cls,
		jboolean bsuccess, jint errorcode, jint packIndex, jstring errorInfo)
{
	say(env, "nativeSetCheckResult(%s, %d, %d, %s)", BOOL(bsuccess), errorcode, packIndex, text(env, errorInfo));
}

JNIEXPORT void SDK(nativeSetAssetManager)(JNIEnv *env, jclass cls, jobject assetmanager)
{
	say(env, "nativeSetAssetManager(%s)", object(env, assetmanager));
}

JNIEXPORT void SDK(nativeSetCreateOrderResult)(JNIEnv *env, jclass cls, jboolean bsuccess, jstring orderstr)
{
	say(env, "nativeSetCreateOrderResult(%s, %s)", BOOL(bsuccess), text(env, orderstr));
}

/* com.solsatra.android.ANMP.GloftSFHM: PopUpsBridgeClass, DataSharing, GLUtils.Tracking */

JNIEXPORT void FN(android_ANMP_GloftSFHM_PopUpsBridgeClass, OnDownloadState)(JNIEnv *env, jclass cls, jint state)
{
	say(env, "OnDownloadState(%d)", state);
}

JNIEXPORT void FN(android_ANMP_GloftSFHM_PopUpsBridgeClass, OnErrorMessage)(JNIEnv *env, jclass cls, jint error)
{
	say(env, "OnErrorMessage(%d)", error);
}

JNIEXPORT void FN(android_ANMP_GloftSFHM_PopUpsBridgeClass, OnViewState)(JNIEnv *env, jclass cls, jint state)
{
	say(env, "OnViewState(%d)", state);
}

JNIEXPORT void FN(android_ANMP_GloftSFHM_PopUpsBridgeClass, OnAssetTracking)(JNIEnv *env, jclass cls, jstring url)
{
	say(env, "OnAssetTracking(%s)", text(env, url));
}

JNIEXPORT void FN(android_ANMP_GloftSFHM_DataSharing, doNativeInit)(JNIEnv *env, jobject self)
{
	say(env, "doNativeInit()");
}

JNIEXPORT void FN(android_ANMP_GloftSFHM_GLUtils_Tracking, nativeOnLaunchGame)(JNIEnv *env, jclass cls, jint type)
{
	say(env, "nativeOnLaunchGame(%d)", type);
}
