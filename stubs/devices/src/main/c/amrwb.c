/*
 * Stand-in for the amrwb library that AmrWbTranscoder loads through JNA (IAmrWblib): the maker's
 * wrapper is served nowhere, so this one hands the work to Debian's libvo-amrwbenc (encoding) and
 * libopencore-amrwb (decoding). encode takes 320-sample frames (20 ms at 16 kHz) and gives an
 * octet-aligned RFC 4867 payload at 12.65 kbit/s; decode takes such a payload and gives 320
 * samples a frame.
 */
#include <vo-amrwbenc/enc_if.h>
#include <opencore-amrwb/dec_if.h>

#include "amr_payload.h"

#define FRAME 320
#define MODE_12_65 2
/* AmrWbTranscoder's scratch buffers hold 8192 samples. */
#define MAX_FRAMES (8192 / FRAME)

static void *encoder;
static void *decoder;

static void open_codec(void)
{
	encoder = E_IF_init();
	decoder = D_IF_init();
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
		E_IF_exit(encoder);
	if (decoder)
		D_IF_exit(decoder);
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
		E_IF_encode(encoder, MODE_12_65, speech + i * FRAME, frames + i * AMR_STORAGE, 0);
	return amr_pack(amr_wb_bits, 1, frames, count, bitstream);
}

int decode(const unsigned char *bitstream, int bitstreamLength, short *speech)
{
	unsigned char frames[MAX_FRAMES * AMR_STORAGE];
	int i, count = amr_unpack(amr_wb_bits, 1, bitstream, bitstreamLength, frames, MAX_FRAMES);
	ensure_open();
	for (i = 0; i < count; i++)
		D_IF_decode(decoder, frames + i * AMR_STORAGE, speech + i * FRAME, 0);
	return count * FRAME;
}
