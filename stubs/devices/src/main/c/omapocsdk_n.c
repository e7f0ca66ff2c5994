/*
 * Stand-in for the omapocsdk_n JNI library that holds AmrTranscoder's native methods: the maker's
 * library is served nowhere, so this one hands the work to Debian's libopencore-amrnb. Speech is
 * little-endian 16-bit PCM, 320 bytes a frame (20 ms at 8 kHz); payloads are RFC 4867 at 12.2
 * kbit/s, bandwidth-efficient (mode 0) or octet-aligned (mode 1). Besides one shared codec it
 * keeps numbered encoder and decoder slots for AmrCodecsManager's sessions.
 */
#include <stdlib.h>

#include <jni.h>
#include <opencore-amrnb/interf_enc.h>
#include <opencore-amrnb/interf_dec.h>

#include "amr_payload.h"

#define FRAME 160
#define MAX_FRAMES 64

static void *shared_encoder;
static void *shared_decoder;
static void **encoders;
static void **decoders;
static int encoder_count;
static int decoder_count;
static int octet_aligned = 1;

static void close_all(void)
{
	int i;
	for (i = 0; i < encoder_count; i++)
		Encoder_Interface_exit(encoders[i]);
	for (i = 0; i < decoder_count; i++)
		Decoder_Interface_exit(decoders[i]);
	if (shared_encoder)
		Encoder_Interface_exit(shared_encoder);
	if (shared_decoder)
		Decoder_Interface_exit(shared_decoder);
	free(encoders);
	free(decoders);
	encoders = decoders = 0;
	shared_encoder = shared_decoder = 0;
	encoder_count = decoder_count = 0;
}

static jboolean open_all(int encoders_wanted, int decoders_wanted)
{
	close_all();
	shared_encoder = Encoder_Interface_init(0);
	shared_decoder = Decoder_Interface_init();
	encoders = calloc(encoders_wanted > 0 ? encoders_wanted : 1, sizeof(void *));
	decoders = calloc(decoders_wanted > 0 ? decoders_wanted : 1, sizeof(void *));
	if (!shared_encoder || !shared_decoder || !encoders || !decoders)
		return JNI_FALSE;
	for (; encoder_count < encoders_wanted; encoder_count++)
		if (!(encoders[encoder_count] = Encoder_Interface_init(0)))
			return JNI_FALSE;
	for (; decoder_count < decoders_wanted; decoder_count++)
		if (!(decoders[decoder_count] = Decoder_Interface_init()))
			return JNI_FALSE;
	return JNI_TRUE;
}

static jbyteArray encode(JNIEnv *env, void *encoder, jbyteArray speech, jint frames_number)
{
	unsigned char frames[MAX_FRAMES * AMR_STORAGE], payload[MAX_FRAMES * AMR_STORAGE];
	short pcm[FRAME];
	jbyteArray result;
	jbyte *in;
	int i, j, size;
	if (!encoder)
		return 0;
	if (frames_number > MAX_FRAMES)
		frames_number = MAX_FRAMES;
	if (frames_number * FRAME * 2 > (*env)->GetArrayLength(env, speech))
		frames_number = (*env)->GetArrayLength(env, speech) / (FRAME * 2);
	in = (*env)->GetByteArrayElements(env, speech, 0);
	for (i = 0; i < frames_number; i++) {
		const unsigned char *b = (const unsigned char *) in + i * FRAME * 2;
		for (j = 0; j < FRAME; j++)
			pcm[j] = (short) (b[2 * j] | b[2 * j + 1] << 8);
		Encoder_Interface_Encode(encoder, MR122, pcm, frames + i * AMR_STORAGE, 0);
	}
	(*env)->ReleaseByteArrayElements(env, speech, in, JNI_ABORT);
	size = amr_pack(amr_nb_bits, octet_aligned, frames, frames_number, payload);
	result = (*env)->NewByteArray(env, size);
	if (result)
		(*env)->SetByteArrayRegion(env, result, 0, size, (const jbyte *) payload);
	return result;
}

static jbyteArray decode(JNIEnv *env, void *decoder, jbyteArray rtp_payload)
{
	unsigned char frames[MAX_FRAMES * AMR_STORAGE];
	unsigned char *speech;
	short pcm[FRAME];
	jbyteArray result;
	jbyte *in;
	int i, j, count, len;
	if (!decoder)
		return 0;
	len = (*env)->GetArrayLength(env, rtp_payload);
	in = (*env)->GetByteArrayElements(env, rtp_payload, 0);
	count = amr_unpack(amr_nb_bits, octet_aligned, (const unsigned char *) in, len, frames, MAX_FRAMES);
	(*env)->ReleaseByteArrayElements(env, rtp_payload, in, JNI_ABORT);
	speech = malloc(count * FRAME * 2 + 1);
	if (!speech)
		return 0;
	for (i = 0; i < count; i++) {
		Decoder_Interface_Decode(decoder, frames + i * AMR_STORAGE, pcm, 0);
		for (j = 0; j < FRAME; j++) {
			speech[(i * FRAME + j) * 2] = (unsigned char) pcm[j];
			speech[(i * FRAME + j) * 2 + 1] = (unsigned char) (pcm[j] >> 8);
		}
	}
	result = (*env)->NewByteArray(env, count * FRAME * 2);
	if (result)
		(*env)->SetByteArrayRegion(env, result, 0, count * FRAME * 2, (const jbyte *) speech);
	free(speech);
	return result;
}

JNIEXPORT jboolean JNICALL Java_net_ralmevan_omasdk_omapoc_media_AmrTranscoder_initCpp(JNIEnv *env, jobject self)
{
	return open_all(0, 0);
}

JNIEXPORT jboolean JNICALL Java_net_ralmevan_omasdk_omapoc_media_AmrTranscoder_initMultipleEncDecCpp(JNIEnv *env,
		jobject self, jint encodersCount, jint decodersCount)
{
	return open_all(encodersCount, decodersCount);
}

JNIEXPORT jboolean JNICALL Java_net_ralmevan_omasdk_omapoc_media_AmrTranscoder_initMultipleCodecsCpp(JNIEnv *env,
		jobject self, jint codecsCount)
{
	return open_all(codecsCount, codecsCount);
}

JNIEXPORT jboolean JNICALL Java_net_ralmevan_omasdk_omapoc_media_AmrTranscoder_resetCpp(JNIEnv *env, jobject self)
{
	return open_all(encoder_count, decoder_count);
}

JNIEXPORT jboolean JNICALL Java_net_ralmevan_omasdk_omapoc_media_AmrTranscoder_destroyCpp(JNIEnv *env, jobject self)
{
	close_all();
	return JNI_TRUE;
}

JNIEXPORT jbyteArray JNICALL Java_net_ralmevan_omasdk_omapoc_media_AmrTranscoder_encodeAMRSpeechPacketCpp(JNIEnv *env,
		jobject self, jbyteArray speech, jint framesNumber)
{
	return encode(env, shared_encoder, speech, framesNumber);
}

JNIEXPORT jbyteArray JNICALL Java_net_ralmevan_omasdk_omapoc_media_AmrTranscoder_encodeAMRSpeechPacketForEncoderCpp(
		JNIEnv *env, jobject self, jbyteArray speech, jint framesNumber, jint encoderIndex)
{
	if (encoderIndex < 0 || encoderIndex >= encoder_count)
		return 0;
	return encode(env, encoders[encoderIndex], speech, framesNumber);
}

JNIEXPORT void JNICALL Java_net_ralmevan_omasdk_omapoc_media_AmrTranscoder_setOperationModeCpp(JNIEnv *env,
		jobject self, jint operationMode)
{
	octet_aligned = operationMode == 1;
}

JNIEXPORT jbyteArray JNICALL Java_net_ralmevan_omasdk_omapoc_media_AmrTranscoder_decodeAMRSpeechPacketCpp(JNIEnv *env,
		jobject self, jbyteArray rtpPayload)
{
	return decode(env, shared_decoder, rtpPayload);
}

JNIEXPORT jbyteArray JNICALL Java_net_ralmevan_omasdk_omapoc_media_AmrTranscoder_decodeAMRSpeechPacketForDecoderCpp(
		JNIEnv *env, jobject self, jbyteArray rtpPayload, jint decoderIndex)
{
	if (decoderIndex < 0 || decoderIndex >= decoder_count)
		return 0;
	return decode(env, decoders[decoderIndex], rtpPayload);
}
