package stubs.sound;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

/**
 * Stand-in for the sound card's mixer: hands out speaker lines that consume 16-bit PCM at the
 * format's rate and microphone lines that deliver a steady tone at the format's rate. Any sample
 * rate, mono or stereo, either byte order.
 */
public class StandInMixer implements Mixer {

    static final Mixer.Info INFO = new Mixer.Info("Stand-in sound device", "stubs",
            "Speaker and microphone stand-in for a machine without a sound card", "1.0") {
    };

    static final AudioFormat[] FORMATS = {
            format(1, false), format(2, false), format(1, true), format(2, true) };

    private static final StandInMixer instance = new StandInMixer();

    private final DataLine.Info speakerInfo = new DataLine.Info(SourceDataLine.class, FORMATS,
            AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);

    private final DataLine.Info microphoneInfo = new DataLine.Info(TargetDataLine.class, FORMATS,
            AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);

    private final List<Line> openLines = new ArrayList<Line>();

    private boolean open;

    static StandInMixer getInstance() {
        return instance;
    }

    private static AudioFormat format(int channels, boolean bigEndian) {
        return new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16,
                channels, 2 * channels, AudioSystem.NOT_SPECIFIED, bigEndian);
    }

    public Mixer.Info getMixerInfo() {
        return INFO;
    }

    public Line.Info[] getSourceLineInfo() {
        return new Line.Info[] { speakerInfo };
    }

    public Line.Info[] getTargetLineInfo() {
        return new Line.Info[] { microphoneInfo };
    }

    public Line.Info[] getSourceLineInfo(Line.Info info) {
        return info.matches(speakerInfo) ? getSourceLineInfo() : new Line.Info[0];
    }

    public Line.Info[] getTargetLineInfo(Line.Info info) {
        return info.matches(microphoneInfo) ? getTargetLineInfo() : new Line.Info[0];
    }

    public boolean isLineSupported(Line.Info info) {
        return info.matches(speakerInfo) || info.matches(microphoneInfo);
    }

    public Line getLine(Line.Info info) throws javax.sound.sampled.LineUnavailableException {
        AudioFormat requested = requestedFormat(info);
        if (info.matches(speakerInfo)) {
            return new SpeakerLine(this, speakerInfo, requested);
        }
        if (info.matches(microphoneInfo)) {
            return new MicrophoneLine(this, microphoneInfo, requested);
        }
        throw new IllegalArgumentException("Line not supported: " + info);
    }

    /**
     * The first fully specified format of the request opens the line when open() is called
     * without one; else 8 kHz 16-bit mono.
     */
    private static AudioFormat requestedFormat(Line.Info info) {
        if (info instanceof DataLine.Info) {
            for (AudioFormat f : ((DataLine.Info) info).getFormats()) {
                if (f.getSampleRate() != AudioSystem.NOT_SPECIFIED) {
                    return f;
                }
            }
        }
        return new AudioFormat(8000, 16, 1, true, false);
    }

    public int getMaxLines(Line.Info info) {
        return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
    }

    public synchronized Line[] getSourceLines() {
        return linesOf(SourceDataLine.class);
    }

    public synchronized Line[] getTargetLines() {
        return linesOf(TargetDataLine.class);
    }

    private Line[] linesOf(Class<?> type) {
        List<Line> lines = new ArrayList<Line>();
        for (Line l : openLines) {
            if (type.isInstance(l)) {
                lines.add(l);
            }
        }
        return lines.toArray(new Line[lines.size()]);
    }

    synchronized void lineOpened(Line line) {
        openLines.add(line);
    }

    synchronized void lineClosed(Line line) {
        openLines.remove(line);
    }

    public void synchronize(Line[] lines, boolean maintainSync) {
        throw new IllegalArgumentException("Synchronization not supported");
    }

    public void unsynchronize(Line[] lines) {
        throw new IllegalArgumentException("Synchronization not supported");
    }

    public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
        return false;
    }

    public Line.Info getLineInfo() {
        return new Line.Info(Mixer.class);
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    public Control[] getControls() {
        return new Control[0];
    }

    public boolean isControlSupported(Control.Type control) {
        return false;
    }

    public Control getControl(Control.Type control) {
        throw new IllegalArgumentException("Unsupported control type: " + control);
    }

    public void addLineListener(LineListener listener) {
    }

    public void removeLineListener(LineListener listener) {
    }
}
