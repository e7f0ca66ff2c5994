/*
 * Process-wide FIFO of bytes kept in one static 256 KiB array and shared by every caller.
 * enqueue() appends at incomingInit, and dequeue() takes from the front and shifts the rest down.
 * The methods that change the buffer are synchronized on the class.
 */
package net.ralmevan.omasdk.omapoc.media;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MediaQueueBuffer {

	protected static Logger logger = LogManager.getLogger(MediaQueueBuffer.class
			.getName());

	public static byte[] incomingBuffer = new byte[256 * 1024];
	public static int incomingInit = 0;

	public static synchronized void enqueue(byte[] data) {
		try {
			// If data does not fit in the remaining space, arraycopy throws. The exception is
			// caught and ignored, so the chunk is dropped and incomingInit stays unchanged.
			System.arraycopy(data, 0, incomingBuffer, incomingInit,
					data.length);
			incomingInit = incomingInit + data.length;
		} catch (Exception e) {
		    // noop
		}

	}

	public static synchronized byte[] dequeue(int dataLength) {

		try {
			if (incomingInit < dataLength) {
				logger.error("[MARTIN] Not dequeing, there is not enough bytes "
						+ dataLength);
				return new byte[0];
			}

			byte[] result = new byte[dataLength];
			System.arraycopy(incomingBuffer, 0, result, 0, dataLength);
			// Example: with 1000 bytes queued, dequeue(320) returns bytes 0 to 319, moves the
			// other 680 to the front and leaves incomingInit at 680.
			System.arraycopy(incomingBuffer, dataLength, incomingBuffer, 0,
					incomingInit - dataLength);
			incomingInit = incomingInit - dataLength;
			return result;

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return new byte[0];
	}

	public static synchronized boolean available(int dataLength) {
		return incomingInit >= dataLength;
	}

	public static String available() {
		return "" + incomingInit;
	}

	public static synchronized byte[] dequeueAll() {

		try {
			byte[] result = new byte[incomingInit];
			System.arraycopy(incomingBuffer, 0, result, 0, incomingInit);

			incomingInit = 0;
			return result;

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return new byte[0];
	}

	public static synchronized void clear() {

		incomingInit = 0;
	}

	public static synchronized void keepBuffer(int framesPerPacket) {
		// Keep just the last packet (320 bytes per frame)
		if (incomingInit > 320 * framesPerPacket) {
			logger.trace("keep "
					+ 320 * framesPerPacket
					+ " bytes in the buffer");
			// Example: framesPerPacket 4 keeps 1280 bytes. With 2000 bytes queued, bytes 720 to
			// 1999 move to the front and incomingInit becomes 1280.
			System.arraycopy(incomingBuffer, incomingInit
					- (320 * framesPerPacket),
					incomingBuffer, 0, 320 * framesPerPacket);
			incomingInit = 320 * framesPerPacket;
		} else {
			logger.trace("keep "
					+ incomingInit
					+ " bytes in the buffer");
		}
	}

}
