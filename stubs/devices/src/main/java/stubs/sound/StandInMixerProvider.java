package stubs.sound;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for the sound card of a machine that has none: a Java Sound mixer provider, registered
 * through META-INF/services, offering one mixer with a speaker line (SourceDataLine) and a
 * microphone line (TargetDataLine). On the classpath of the start and the tests only.
 */
public class StandInMixerProvider extends MixerProvider {

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] { StandInMixer.INFO };
    }

    public Mixer getMixer(Mixer.Info info) {
        if (info == null || info.equals(StandInMixer.INFO)) {
            return StandInMixer.getInstance();
        }
        throw new IllegalArgumentException("Mixer not provided: " + info);
    }
}
