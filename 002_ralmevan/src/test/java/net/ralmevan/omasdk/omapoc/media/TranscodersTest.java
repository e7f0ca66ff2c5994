package net.ralmevan.omasdk.omapoc.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.ralmevan.omasdk.configuration.xml.Codec;

import org.junit.Test;

public class TranscodersTest
{
	/** 20 ms frames of a 440 Hz tone as little-endian 16-bit PCM. */
	private static byte[] tone(int rate, int frames)
	{
		byte[] pcm = new byte[rate / 50 * frames * 2];
		for (int i = 0; i < pcm.length / 2; i++)
		{
			int s = (int) (8000 * Math.sin(2 * Math.PI * 440 * i / rate));
			pcm[2 * i] = (byte) s;
			pcm[2 * i + 1] = (byte) (s >> 8);
		}
		return pcm;
	}

	private static void assertRoundTrip(MediaTranscoder transcoder, int rate)
	{
		transcoder.initTranscoder();
		byte[] speech = tone(rate, 5);
		byte[] decoded = null;
		// the codecs take a few frames to settle
		for (int i = 0; i < 3; i++)
		{
			byte[] payload = transcoder.encode(speech, 0, speech.length);
			decoded = transcoder.decode(payload, 0, payload.length);
		}
		transcoder.disposeTranscoder();
		assertEquals(transcoder.getCodecName(), speech.length, decoded.length);
		long sum = 0;
		for (int i = 0; i < decoded.length; i += 2)
			sum += Math.abs((short) ((decoded[i] & 0xFF) | (decoded[i + 1] << 8)));
		assertTrue(transcoder.getCodecName() + " decodes to silence", sum / (decoded.length / 2) > 1000);
	}

	@Test
	public void codecsEncodeAndDecodeToneFrames()
	{
		assertRoundTrip(new AmrNbTranscoder("AMR", 8000, 20, 96, 100, 100, null), 8000);
		assertRoundTrip(new AmrWbTranscoder("AMR-WB", 16000, 20, 97, 20, 40, null), 16000);
		assertRoundTrip(new OpusTranscoder("opus", 8000, 20, 98, 20, 40, null), 8000);
		assertRoundTrip(new AmrTranscoder("AMR", 8000, 20, 96, 20, 40, null), 8000);
		Codec evrc = new Codec();
		evrc.setName("EVRC");
		assertRoundTrip(new EvrcTranscoder(evrc), 8000);
	}
}
