/*
 * Part of the stand-in codec wrappers (stubs/devices): packs AMR and AMR-WB frames, as the
 * opencore/vo-amrwbenc codecs give and take them (storage format: a header byte FT<<3|Q<<2, then
 * the frame's bits, zero padded), into RTP payloads of RFC 4867 and back, octet-aligned or
 * bandwidth-efficient, with no mode request (CMR 15).
 */
#ifndef AMR_PAYLOAD_H
#define AMR_PAYLOAD_H

#include <string.h>

/* Room kept per frame in storage format: header byte and up to 60 data bytes (AMR-WB 23.85). */
#define AMR_STORAGE 64

/* Speech bits per frame type; 0 marks a type carrying no speech frame. */
static const int amr_nb_bits[16] = { 95, 103, 118, 134, 148, 159, 204, 244, 39 };
static const int amr_wb_bits[16] = { 132, 177, 253, 285, 317, 365, 397, 461, 477, 40 };

static void amr_put(unsigned char *p, int *bit, unsigned v, int n)
{
	while (n--) {
		if ((v >> n) & 1)
			p[*bit >> 3] |= 0x80 >> (*bit & 7);
		(*bit)++;
	}
}

static unsigned amr_get(const unsigned char *p, int *bit, int n)
{
	unsigned v = 0;
	while (n--) {
		v = (v << 1) | ((p[*bit >> 3] >> (7 - (*bit & 7))) & 1);
		(*bit)++;
	}
	return v;
}

/* Packs count frames held AMR_STORAGE bytes apart into out; returns the payload length. */
static int amr_pack(const int *bits, int octet_aligned, const unsigned char *frames, int count,
		unsigned char *out)
{
	int i, b, bit = 0, step = octet_aligned ? 8 : 1;
	int size = 1 + count;
	for (i = 0; i < count; i++)
		size += (bits[(frames[i * AMR_STORAGE] >> 3) & 15] + 7) / 8;
	memset(out, 0, size);
	amr_put(out, &bit, 15, 4);
	bit = (bit + step - 1) / step * step;
	for (i = 0; i < count; i++) {
		unsigned h = frames[i * AMR_STORAGE];
		amr_put(out, &bit, i < count - 1, 1);
		amr_put(out, &bit, (h >> 3) & 15, 4);
		amr_put(out, &bit, (h >> 2) & 1, 1);
		bit = (bit + step - 1) / step * step;
	}
	for (i = 0; i < count; i++) {
		const unsigned char *f = frames + i * AMR_STORAGE;
		int n = bits[(f[0] >> 3) & 15], in = 8;
		for (b = 0; b < n; b++)
			amr_put(out, &bit, amr_get(f, &in, 1), 1);
		bit = (bit + step - 1) / step * step;
	}
	return (bit + 7) / 8;
}

/*
 * Unpacks a payload of len bytes into at most max frames, AMR_STORAGE bytes apart; returns the
 * number of frames, stopping at the first one the payload does not hold whole.
 */
static int amr_unpack(const int *bits, int octet_aligned, const unsigned char *in, int len,
		unsigned char *frames, int max)
{
	int i, b, bit = 0, count = 0, more = 1, step = octet_aligned ? 8 : 1, end = len * 8;
	unsigned char toc[64];
	if (max > 64)
		max = 64;
	bit = step == 8 ? 8 : 4;
	while (more && count < max && bit + 6 <= end) {
		more = amr_get(in, &bit, 1);
		toc[count++] = amr_get(in, &bit, 5);
		bit = (bit + step - 1) / step * step;
	}
	for (i = 0; i < count; i++) {
		unsigned char *f = frames + i * AMR_STORAGE;
		int ft = toc[i] >> 1, n = bits[ft], outbit = 8;
		if ((n == 0 && ft != 15) || bit + n > end)
			return i;
		memset(f, 0, AMR_STORAGE);
		f[0] = (unsigned char) (ft << 3 | (toc[i] & 1) << 2);
		for (b = 0; b < n; b++)
			amr_put(f, &outbit, amr_get(in, &bit, 1), 1);
		bit = (bit + step - 1) / step * step;
	}
	return count;
}

#endif
