package stubs.sound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.TargetDataLine;

/**
 * Stand-in for a microphone line: while it runs it captures a steady 440 Hz tone at the format's
 * rate into a buffer that read empties (the oldest audio is dropped when nobody reads), so read
 * blocks as a sound card's would.
 */
class MicrophoneLine extends StandInLine implements TargetDataLine {

    static final double TONE_HZ = 440;
    static final double TONE_AMPLITUDE = 8000;

    private long captured;
    private long delivered;

    MicrophoneLine(StandInMixer mixer, DataLine.Info info, AudioFormat format) {
        super(mixer, info, format, new Control[0]);
    }

    protected void opened() {
        captured = 0;
        delivered = 0;
    }

    protected void advance() {
        captured += elapsedFrames();
        delivered = Math.max(delivered, captured - bufferSize / frameSize);
        notifyAll();
    }

    protected long framePosition() {
        return captured;
    }

    public int read(byte[] b, int off, int len) {
        if (len % frameSize != 0) {
            throw new IllegalArgumentException("Not a whole number of frames: " + len);
        }
        int done = 0;
        synchronized (this) {
            long flushesAtStart = flushes;
            while (open) {
                advance();
                int n = (int) Math.min(captured - delivered, (len - done) / frameSize);
                tone(b, off + done, n);
                done += n * frameSize;
                if (done == len || !running || flushes != flushesAtStart) {
                    break;
                }
                pause();
            }
        }
        return done;
    }

    /** Writes the tone's next frames, the same sample on every channel. */
    private void tone(byte[] b, int off, int frames) {
        int channels = format.getChannels();
        boolean bigEndian = format.isBigEndian();
        for (int i = 0; i < frames; i++, delivered++) {
            int s = (int) (TONE_AMPLITUDE * Math.sin(2 * Math.PI * TONE_HZ * delivered / format.getSampleRate()));
            for (int c = 0; c < channels; c++) {
                b[off++] = (byte) (bigEndian ? s >> 8 : s);
                b[off++] = (byte) (bigEndian ? s : s >> 8);
            }
        }
    }

    public synchronized void drain() {
        advance();
        while (open && running && delivered < captured) {
            pause();
            advance();
        }
    }

    public synchronized void flush() {
        advance();
        delivered = captured;
        flushes++;
        notifyAll();
    }

    public synchronized int available() {
        advance();
        return (int) (captured - delivered) * frameSize;
    }

    public synchronized boolean isActive() {
        return running;
    }
}
