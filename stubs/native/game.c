/*
 * Stand-in for the native engine libgame.so. Each native method of com.pelrovia.zge.GameView
 * logs, through android.util.Log under tag "game", its name and the values it received.
 * It draws nothing and calls nothing back.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void logi(JNIEnv *env, const char *format, ...)
{
	char message[2048];
	va_list args;
	va_start(args, format);
	vsnprintf(message, sizeof message, format, args);
	va_end(args);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, message));
}

/* "offset=N length=N" of an AssetsFileDescriptorData, or "unset" while its FD is null */
static void describePack(JNIEnv *env, jobject pack, char *out, size_t size)
{
	jclass cls = (*env)->GetObjectClass(env, pack);
	jobject fd = (*env)->GetObjectField(env, pack, (*env)->GetFieldID(env, cls, "FD", "Ljava/io/FileDescriptor;"));
	if (fd == NULL) {
		snprintf(out, size, "unset");
		return;
	}
	snprintf(out, size, "offset=%lld length=%lld",
		(long long)(*env)->GetLongField(env, pack, (*env)->GetFieldID(env, cls, "Offset", "J")),
		(long long)(*env)->GetLongField(env, pack, (*env)->GetFieldID(env, cls, "Length", "J")));
}

JNIEXPORT void JNICALL Java_com_pelrovia_zge_GameView_nativeInit(JNIEnv *env, jobject view,
	jstring lang, jstring dataDir, jstring userDataDir, jobject afdd, jobject loc_afdd)
{
	const char *l = (*env)->GetStringUTFChars(env, lang, NULL);
	const char *d = (*env)->GetStringUTFChars(env, dataDir, NULL);
	const char *u = (*env)->GetStringUTFChars(env, userDataDir, NULL);
	char assets[64], localized[64];
	describePack(env, afdd, assets, sizeof assets);
	describePack(env, loc_afdd, localized, sizeof localized);
	logi(env, "nativeInit lang=%s dataDir=%s userDataDir=%s assets=%s localized=%s", l, d, u, assets, localized);
	(*env)->ReleaseStringUTFChars(env, lang, l);
	(*env)->ReleaseStringUTFChars(env, dataDir, d);
	(*env)->ReleaseStringUTFChars(env, userDataDir, u);
}

JNIEXPORT void JNICALL Java_com_pelrovia_zge_GameView_nativePaused(JNIEnv *env, jobject view)
{
	logi(env, "nativePaused");
}

JNIEXPORT void JNICALL Java_com_pelrovia_zge_GameView_nativeUpdate(JNIEnv *env, jobject view)
{
	logi(env, "nativeUpdate");
}

JNIEXPORT void JNICALL Java_com_pelrovia_zge_GameView_nativeResize(JNIEnv *env, jobject view, jint w, jint h)
{
	logi(env, "nativeResize w=%d h=%d", w, h);
}

JNIEXPORT void JNICALL Java_com_pelrovia_zge_GameView_nativeOnKeyEvent(JNIEnv *env, jobject view,
	jint actionCode, jint keyCode, jint uniChar)
{
	logi(env, "nativeOnKeyEvent action=%d key=%d char=%d", actionCode, keyCode, uniChar);
}

JNIEXPORT void JNICALL Java_com_pelrovia_zge_GameView_nativeOnTouchEvent(JNIEnv *env, jobject view,
	jint actionCode, jfloat x, jfloat y)
{
	logi(env, "nativeOnTouchEvent action=%d x=%.1f y=%.1f", actionCode, x, y);
}

JNIEXPORT void JNICALL Java_com_pelrovia_zge_GameView_nativeOnTextEdited(JNIEnv *env, jobject view, jstring text)
{
	const char *t = (*env)->GetStringUTFChars(env, text, NULL);
	logi(env, "nativeOnTextEdited text=%s", t);
	(*env)->ReleaseStringUTFChars(env, text, t);
}

JNIEXPORT void JNICALL Java_com_pelrovia_zge_GameView_nativeOnPurchaseResponse(JNIEnv *env, jobject view,
	jstring purchaseID, jint result)
{
	const char *p = (*env)->GetStringUTFChars(env, purchaseID, NULL);
	logi(env, "nativeOnPurchaseResponse id=%s result=%d", p, result);
	(*env)->ReleaseStringUTFChars(env, purchaseID, p);
}
