/*
 * Stand-in for the opus_g library that OpusTranscoder loads through JNA (IOpuslib): the maker's
 * wrapper is served nowhere, so this one hands the work to Debian's libopus, mono at 8 kHz
 * (OpusTranscoder's 160-sample frames are 20 ms). encode writes one frame as a length byte N and
 * N bytes of Opus packet, and returns N+1; decode reads such a frame.
 */
#include <stdio.h>
#include <string.h>

#include <opus/opus.h>

#define RATE 8000

static OpusEncoder *encoder;
static OpusDecoder *decoder;

static void close_codec(void)
{
	if (encoder)
		opus_encoder_destroy(encoder);
	if (decoder)
		opus_decoder_destroy(decoder);
	encoder = 0;
	decoder = 0;
}

int init(void)
{
	int error;
	close_codec();
	encoder = opus_encoder_create(RATE, 1, OPUS_APPLICATION_VOIP, &error);
	if (error != OPUS_OK)
		return error;
	decoder = opus_decoder_create(RATE, 1, &error);
	return error;
}

void destroy(void)
{
	close_codec();
}

int encode(const short *pcm, int frameSize, unsigned char *opus, int maxOpusSize)
{
	int n;
	if (!encoder || maxOpusSize < 2)
		return 0;
	if (maxOpusSize > 256)
		maxOpusSize = 256;
	n = opus_encode(encoder, pcm, frameSize, opus + 1, maxOpusSize - 1);
	if (n < 1)
		return 0;
	opus[0] = (unsigned char) n;
	return n + 1;
}

void decode(const unsigned char *opus, short *pcm, int frameSize)
{
	int n = decoder ? opus_decode(decoder, opus + 1, opus[0], pcm, frameSize, 0) : 0;
	if (n < 0)
		n = 0;
	memset(pcm + n, 0, (frameSize - n) * sizeof(short));
}

void setBitrate(int bps)
{
	if (encoder)
		opus_encoder_ctl(encoder, OPUS_SET_BITRATE(bps));
}

void setSignal(int type)
{
	if (encoder)
		opus_encoder_ctl(encoder, OPUS_SET_SIGNAL(type));
}

void setBandwidth(int type)
{
	if (encoder)
		opus_encoder_ctl(encoder, OPUS_SET_BANDWIDTH(type));
}

void setApplication(int type)
{
	if (encoder)
		opus_encoder_ctl(encoder, OPUS_SET_APPLICATION(type));
}

void reset(void)
{
	if (encoder)
		opus_encoder_ctl(encoder, OPUS_RESET_STATE);
	if (decoder)
		opus_decoder_ctl(decoder, OPUS_RESET_STATE);
}

/* Prints the encoder's settings. */
void querySettings(void)
{
	opus_int32 bitrate = 0, signal = 0, bandwidth = 0, application = 0;
	if (!encoder)
		return;
	opus_encoder_ctl(encoder, OPUS_GET_BITRATE(&bitrate));
	opus_encoder_ctl(encoder, OPUS_GET_SIGNAL(&signal));
	opus_encoder_ctl(encoder, OPUS_GET_BANDWIDTH(&bandwidth));
	opus_encoder_ctl(encoder, OPUS_GET_APPLICATION(&application));
	printf("opus: rate=%d bitrate=%d signal=%d bandwidth=%d application=%d\n", RATE,
			(int) bitrate, (int) signal, (int) bandwidth, (int) application);
	fflush(stdout);
}
