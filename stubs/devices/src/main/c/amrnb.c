/*
 * Stand-in for the amrnb library that AmrNbTranscoder loads through JNA (IAmrNblib): the maker's
 * wrapper is served nowhere, so this one hands the work to Debian's libopencore-amrnb. encode
 * takes 160-sample frames (20 ms at 8 kHz) and gives an octet-aligned RFC 4867 payload at 12.2
 * kbit/s; decode takes such a payload and gives 160 samples a frame.
 */
#include <opencore-amrnb/interf_enc.h>
#include <opencore-amrnb/interf_dec.h>

#include "amr_payload.h"

#define FRAME 160
/* AmrNbTranscoder's scratch buffers hold 2048 samples. */
#define MAX_FRAMES (2048 / FRAME)

static void *encoder;
static void *decoder;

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
	close_codec();
	open_codec();
}

void destroy(void)
{
	close_codec();
}

void reset(void)
{
	close_codec();
	open_codec();
}

int encode(const short *speech, int speechLength, unsigned char *bitstream)
{
	unsigned char frames[MAX_FRAMES * AMR_STORAGE];
	int i, count = speechLength / FRAME;
	ensure_open();
	if (count > MAX_FRAMES)
		count = MAX_FRAMES;
	for (i = 0; i < count; i++)
		Encoder_Interface_Encode(encoder, MR122, speech + i * FRAME, frames + i * AMR_STORAGE, 0);
	return amr_pack(amr_nb_bits, 1, frames, count, bitstream);
}

int decode(const unsigned char *bitstream, int bitstreamLength, short *speech)
{
	unsigned char frames[MAX_FRAMES * AMR_STORAGE];
	int i, count = amr_unpack(amr_nb_bits, 1, bitstream, bitstreamLength, frames, MAX_FRAMES);
	ensure_open();
	for (i = 0; i < count; i++)
		Decoder_Interface_Decode(decoder, frames + i * AMR_STORAGE, speech + i * FRAME, 0);
	return count * FRAME;
}
