package stubs.sound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

/**
 * Stand-in for a speaker line: takes the written audio into a buffer that empties at the format's
 * rate while the line runs, so write blocks as a sound card's would; the audio itself goes
 * nowhere. Has gain, balance and mute controls.
 */
class SpeakerLine extends StandInLine implements SourceDataLine {

    private long written;
    private long played;

    SpeakerLine(StandInMixer mixer, DataLine.Info info, AudioFormat format) {
        super(mixer, info, format, new Control[] {
                new FloatControl(FloatControl.Type.MASTER_GAIN, -80f, 6.0206f, 0.01f, -1, 0f, "dB") {
                },
                new FloatControl(FloatControl.Type.BALANCE, -1f, 1f, 0.01f, -1, 0f, "") {
                },
                new BooleanControl(BooleanControl.Type.MUTE, false) {
                } });
    }

    protected void opened() {
        written = 0;
        played = 0;
    }

    protected void advance() {
        played = Math.min(written, played + elapsedFrames());
        notifyAll();
    }

    protected long framePosition() {
        return played;
    }

    public int write(byte[] b, int off, int len) {
        if (len % frameSize != 0) {
            throw new IllegalArgumentException("Not a whole number of frames: " + len);
        }
        int done = 0;
        synchronized (this) {
            long flushesAtStart = flushes;
            while (open) {
                advance();
                int space = bufferSize - (int) (written - played) * frameSize;
                int n = Math.min(space, len - done);
                written += n / frameSize;
                done += n;
                if (done == len || !running || flushes != flushesAtStart) {
                    break;
                }
                pause();
            }
        }
        return done;
    }

    public synchronized void drain() {
        advance();
        while (open && running && played < written) {
            pause();
            advance();
        }
    }

    public synchronized void flush() {
        advance();
        played = written;
        flushes++;
        notifyAll();
    }

    public synchronized int available() {
        advance();
        return bufferSize - (int) (written - played) * frameSize;
    }

    public synchronized boolean isActive() {
        advance();
        return running && played < written;
    }
}
