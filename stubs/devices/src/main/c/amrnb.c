/*
 * Stand-in for the amrnb library that AmrNbTranscoder loads through JNA (IAmrNblib): the maker's
 * wrapper is served nowhere, so this one hands the work to Debian's libopencore-amrnb. encode
 * takes 160-sample frames (20 ms at 8 kHz) and gives an octet-aligned RFC 4867 payload at 12.2
 * kbit/s; decode takes such a payload and gives 160 samples a frame. The codec state is shared by
 * every session, and a session may be disposed while another thread still encodes or decodes, so
 * each call holds one lock.
 */
#include <pthread.h>
#include <opencore-amrnb/interf_enc.h>
#include <opencore-amrnb/interf_dec.h>

#include "amr_payload.h"

#define FRAME 160
/* AmrNbTranscoder's scratch buffers hold 2048 samples. */
#define MAX_FRAMES (2048 / FRAME)

static void *encoder;
static void *decoder;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static void open_codec(void)
{
	encoder = Encoder_Interface_init(0);
	decoder = Decoder_Interface_init();
}

/* Opens the codec on first use too, should encode or decode come before init or after destroy. */
static void ensure_open(void)
{
	if (!encoder)
		open_codec();
}

static void close_codec(void)
{
	if (encoder)
		Encoder_Interface_exit(encoder);
	if (decoder)
		Decoder_Interface_exit(decoder);
	encoder = decoder = 0;
}

void init(void)
{
	pthread_mutex_lock(&lock);
	close_codec();
	open_codec();
	pthread_mutex_unlock(&lock);
}

void destroy(void)
{
	pthread_mutex_lock(&lock);
	close_codec();
	pthread_mutex_unlock(&lock);
}

void reset(void)
{
	init();
}

int encode(const short *speech, int speechLength, unsigned char *bitstream)
{
	unsigned char frames[MAX_FRAMES * AMR_STORAGE];
	int i, count = speechLength / FRAME;
	pthread_mutex_lock(&lock);
	ensure_open();
	if (count > MAX_FRAMES)
		count = MAX_FRAMES;
	for (i = 0; i < count; i++)
		Encoder_Interface_Encode(encoder, MR122, speech + i * FRAME, frames + i * AMR_STORAGE, 0);
	pthread_mutex_unlock(&lock);
	return amr_pack(amr_nb_bits, 1, frames, count, bitstream);
}

int decode(const unsigned char *bitstream, int bitstreamLength, short *speech)
{
	unsigned char frames[MAX_FRAMES * AMR_STORAGE];
	int i, count = amr_unpack(amr_nb_bits, 1, bitstream, bitstreamLength, frames, MAX_FRAMES);
	pthread_mutex_lock(&lock);
	ensure_open();
	for (i = 0; i < count; i++)
		Decoder_Interface_Decode(decoder, frames + i * AMR_STORAGE, speech + i * FRAME, 0);
	pthread_mutex_unlock(&lock);
	return count * FRAME;
}
