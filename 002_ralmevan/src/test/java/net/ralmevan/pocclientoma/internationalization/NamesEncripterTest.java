package net.ralmevan.pocclientoma.internationalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NamesEncripterTest
{
	@Test
	public void encodedPasswordDecodesBack()
	{
		String encoded = NamesEncripter.encode("s3cret pässword");
		assertFalse(encoded.contains("s3cret"));
		assertEquals("s3cret pässword", NamesEncripter.decode(encoded));
	}

	@Test
	public void textThatWasNotEncodedDecodesToNull()
	{
		assertNull(NamesEncripter.decode("not encoded!"));
	}
}
