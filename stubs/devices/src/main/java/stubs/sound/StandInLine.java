package stubs.sound;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;

/**
 * Stand-in for a sound card data line: keeps the line's state and a clock that advances at the
 * format's frame rate while the line runs. The speaker and microphone lines move their data by it.
 */
abstract class StandInLine implements DataLine {

    private final StandInMixer mixer;
    private final DataLine.Info info;
    private final List<LineListener> listeners = new CopyOnWriteArrayList<LineListener>();
    private final Control[] controls;

    protected AudioFormat format;
    protected int frameSize;
    protected int bufferSize;
    protected boolean open;
    protected boolean running;
    /** Counts flushes, so a blocked read or write sees one happen and returns. */
    protected long flushes;

    private long clockNanos;

    StandInLine(StandInMixer mixer, DataLine.Info info, AudioFormat format, Control[] controls) {
        this.mixer = mixer;
        this.info = info;
        this.format = format;
        this.controls = controls;
    }

    /** Frames the line has moved through since the last call, by the clock. */
    protected long elapsedFrames() {
        long now = System.nanoTime();
        if (!running) {
            clockNanos = now;
            return 0;
        }
        double rate = format.getFrameRate();
        long frames = (long) ((now - clockNanos) * rate / 1e9);
        clockNanos += (long) (frames * 1e9 / rate);
        return frames;
    }

    /** Called under the line's lock whenever time has passed. */
    protected abstract void advance();

    protected abstract long framePosition();

    /** Waits a little for the clock under the line's lock. */
    protected void pause() {
        try {
            wait(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
        synchronized (this) {
            if (open) {
                return;
            }
            if (!info.isFormatSupported(format)) {
                throw new IllegalArgumentException("Format not supported: " + format);
            }
            this.format = format;
            frameSize = format.getFrameSize();
            // half a second when no size is asked for
            if (bufferSize <= 0) {
                bufferSize = (int) (format.getFrameRate() / 2) * frameSize;
            }
            this.bufferSize = bufferSize - bufferSize % frameSize;
            open = true;
            opened();
        }
        mixer.lineOpened(this);
        send(LineEvent.Type.OPEN);
    }

    public void open(AudioFormat format) throws LineUnavailableException {
        open(format, AudioSystem.NOT_SPECIFIED);
    }

    public void open() throws LineUnavailableException {
        open(format);
    }

    /** Resets the line's data when it opens. */
    protected abstract void opened();

    public void close() {
        synchronized (this) {
            if (!open) {
                return;
            }
            advance();
            open = false;
            running = false;
            notifyAll();
        }
        mixer.lineClosed(this);
        send(LineEvent.Type.CLOSE);
    }

    public void start() {
        synchronized (this) {
            if (!open || running) {
                return;
            }
            elapsedFrames();
            running = true;
        }
        send(LineEvent.Type.START);
    }

    public void stop() {
        synchronized (this) {
            if (!running) {
                return;
            }
            advance();
            running = false;
            notifyAll();
        }
        send(LineEvent.Type.STOP);
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public AudioFormat getFormat() {
        return format;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public synchronized int getFramePosition() {
        return (int) getLongFramePosition();
    }

    public synchronized long getLongFramePosition() {
        advance();
        return framePosition();
    }

    public long getMicrosecondPosition() {
        return (long) (getLongFramePosition() * 1e6 / format.getFrameRate());
    }

    public float getLevel() {
        return AudioSystem.NOT_SPECIFIED;
    }

    public Line.Info getLineInfo() {
        return info;
    }

    public Control[] getControls() {
        return controls.clone();
    }

    public boolean isControlSupported(Control.Type control) {
        for (Control c : controls) {
            if (c.getType().equals(control)) {
                return true;
            }
        }
        return false;
    }

    public Control getControl(Control.Type control) {
        for (Control c : controls) {
            if (c.getType().equals(control)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Unsupported control type: " + control);
    }

    public void addLineListener(LineListener listener) {
        listeners.add(listener);
    }

    public void removeLineListener(LineListener listener) {
        listeners.remove(listener);
    }

    private void send(LineEvent.Type type) {
        LineEvent event = new LineEvent(this, type, getLongFramePosition());
        for (LineListener l : listeners) {
            l.update(event);
        }
    }
}
