/*
 * Stand-in for libAndroidSIDCard, the vendor's licensed native ID-card OCR kernel behind
 * com.minovel.SIDCard.SIDCardAPI. There is no licence here and none is made: the kernel's init
 * always refuses, and every other call returns its failure value, so the scan screen shows its
 * own activation failure.
 */
#include <jni.h>

#define API(ret, name) JNIEXPORT ret JNICALL Java_com_minovel_SIDCard_SIDCardAPI_##name

/* Refused: no licence can be verified on this host. */
#define NO_LICENCE 1
#define FAILED (-1)

API(jint, SIDCardKernalInit)(JNIEnv *env, jobject self, jstring section, jstring key, jstring userId,
                             jint maxWidth, jint maxHeight, jobject telephony, jobject context) {
    return NO_LICENCE;
}

API(void, SIDCardKernalUnInit)(JNIEnv *env, jobject self) {
}

API(jint, SIDCardRecognizeNV21Corner)(JNIEnv *env, jobject self, jbyteArray data, jint width, jint height,
                                      jintArray left, jintArray top) {
    return FAILED;
}

API(jint, SIDCardDetectNV21Corner)(JNIEnv *env, jobject self, jbyteArray data, jint width, jint height,
                                   jintArray left, jintArray top) {
    return FAILED;
}

API(jint, SIDCardRecognizeNV21)(JNIEnv *env, jobject self, jbyteArray data, jint width, jint height,
                                jcharArray result, jint size) {
    return FAILED;
}

API(jint, SIDCardRecogOtherImgaeFileW)(JNIEnv *env, jobject self, jstring file, jcharArray result, jint size) {
    return FAILED;
}

API(jint, SIDCardRecogImgaeFile)(JNIEnv *env, jobject self, jstring file) {
    return FAILED;
}

API(jint, SIDCardSetRecogType)(JNIEnv *env, jobject self, jint type) {
    return FAILED;
}

API(jint, SIDCardGetRecogType)(JNIEnv *env, jobject self) {
    return FAILED;
}

API(jstring, SIDCardGetEndTime)(JNIEnv *env, jobject self) {
    return NULL;
}

API(jstring, SIDCardGetResult)(JNIEnv *env, jobject self, jint index) {
    return NULL;
}

API(jint, SIDCardSaveHeadImage)(JNIEnv *env, jobject self, jstring file) {
    return FAILED;
}

API(jint, SIDCardSaveCardImage)(JNIEnv *env, jobject self, jstring file) {
    return FAILED;
}
