/*
 * Plain stand-in for the evrc JNI library that EvrcTranscoder loads: no EVRC codec is served
 * anywhere, so this is NOT EVRC. It keeps no codec state: init, reset and destroy only answer
 * true, encode gives the speech frame's bytes back unchanged as the payload, and decode gives the
 * payload's bytes back unchanged as speech.
 */
#include <jni.h>

static jbyteArray copy(JNIEnv *env, jbyteArray in)
{
	jsize length = (*env)->GetArrayLength(env, in);
	jbyteArray out = (*env)->NewByteArray(env, length);
	jbyte *bytes;
	if (!out)
		return 0;
	bytes = (*env)->GetByteArrayElements(env, in, 0);
	(*env)->SetByteArrayRegion(env, out, 0, length, bytes);
	(*env)->ReleaseByteArrayElements(env, in, bytes, JNI_ABORT);
	return out;
}

JNIEXPORT jboolean JNICALL Java_net_ralmevan_omasdk_omapoc_media_EvrcTranscoder_initCpp(JNIEnv *env,
		jobject self, jint max_encoder_dimming, jint std_encoder_dimming, jint min_encoder_dimming,
		jint delta_encoder_dimming, jint min_decoder_dimming, jint max_decoder_dimming,
		jboolean blanked, jboolean muted)
{
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_net_ralmevan_omasdk_omapoc_media_EvrcTranscoder_resetCpp(JNIEnv *env,
		jobject self)
{
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_net_ralmevan_omasdk_omapoc_media_EvrcTranscoder_destroyCpp(JNIEnv *env,
		jobject self)
{
	return JNI_TRUE;
}

JNIEXPORT jbyteArray JNICALL Java_net_ralmevan_omasdk_omapoc_media_EvrcTranscoder_encodeSpeechPacketCpp(
		JNIEnv *env, jobject self, jbyteArray speech)
{
	return copy(env, speech);
}

JNIEXPORT jbyteArray JNICALL Java_net_ralmevan_omasdk_omapoc_media_EvrcTranscoder_decodeSpeechPacketCpp(
		JNIEnv *env, jobject self, jbyteArray rtpPayload)
{
	return copy(env, rtpPayload);
}
