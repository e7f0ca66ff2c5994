/*
 * Owns the audio pipeline of one PocSession: a map of transcoders keyed by codec name, one current
 * input and a list of outputs. initialize() builds the transcoders by reflection from the
 * configuration profile, then installs null input, output and input/output defaults and
 * initializes them. outs is created there, so addMediaOutput() and removeAllStreamMediaOutput()
 * need initialize() to have run first. read() pulls from the current input, while write() decodes
 * with the current transcoder and passes the result to every output. dispose() releases everything
 * and sets outs to null, and reset() runs dispose() and then initialize().
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import net.ralmevan.omasdk.configuration.xml.Codec;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.omapoc.IManager;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MediaManager implements IManager {

	/**
	 * Boolean.valueOf yields false when the system property is absent or is not "true"
	 * (case-insensitive), so Opus stays off by default.
	 */
	final boolean IS_OPUS_ENABLED = Boolean.valueOf(System.getProperty("isOpusEnabled"));

	private static Logger logger = LogManager.getLogger(MediaManager.class.getName());

	private PocSession session;

	/**
	 * An Hashtable containing deserialized Media Transcoders by their codec
	 * name.
	 */
	private Hashtable<String, MediaTranscoder> mediaTranscoders;
	private MediaTranscoder currentMediaTranscoder;

	/**
	 * Static, so every MediaManager shares this lock for initialization and for pause and resume.
	 * It is separate from the instance monitor that read() and write() hold.
	 */
	private static Object token = new Object();

	/**
	 * Whether this manager has been already initialized
	 */
	protected boolean initialized;

	private MediaInput in;

	private Vector<MediaOutput> outs;
	private Vector<MediaInputOutput> inOuts;

	public MediaManager(PocSession session) throws MediaException {
		initialized = false;

		this.session = session;

		this.mediaTranscoders = new Hashtable<String, MediaTranscoder>();
	}

	private SpeakerAudioOutput speakerAudioOutput = null;

	public void addMediaOutput() throws MediaException {

		// The sampling frequency comes from the first codec entry of the profile only.
		int samplingFrequency = session.getPocService()
				.getConfigurationProfile().getPoc().getCodecs()
				.getCodecsItem()[0].getCodec().getSamplingFrequency();
		MediaOutput mediaOutput = new SpeakerAudioOutput(samplingFrequency);
		speakerAudioOutput = (SpeakerAudioOutput) mediaOutput;

		addMediaOutput(mediaOutput);
	}

	public SpeakerAudioOutput getSpeakerOutput() throws MediaException {
		if (speakerAudioOutput == null)
			throw new MediaException("SpeakerAudioOutput not initialized!");
		return speakerAudioOutput;
	}

	public void addMediaOutput(MediaOutput mediaOutput) throws MediaException {

		// Set first because an output's write() can read the manager's current transcoder, as
		// FileAudioOutput does.
		mediaOutput.setMediaManager(this);
		mediaOutput.initialize();
		outs.add(mediaOutput);

		logger.info("RecordingManager.addMediaOutput: newOutsSize: "
				+ outs.size());
	}

	/**
	 * 
	 * Returns the Media Transcoder used for a given media type.
	 * 
	 * @param codecName
	 *            the media codec name (e.g: AMR)
	 * @return the Media Transcoder or null if this does not exist.
	 */
	public MediaTranscoder getMediaTranscoder(String codecName) {
		// When Opus is enabled the argument is ignored, and the transcoder stored under "opus" is
		// returned for every name.
		if(IS_OPUS_ENABLED)
			return mediaTranscoders.get("opus");
		else
			return mediaTranscoders.get(codecName);
	}

	public Enumeration<MediaTranscoder> getMediaTranscoders() {
		return mediaTranscoders.elements();
	}

	/**
	 * 
	 * Sets the current codec used for encoding.
	 * 
	 * @param mediaTranscoder
	 *            the current Media Transcoder
	 */
	public void setCurrentMediaTranscoder(MediaTranscoder mediaTranscoder) {
		currentMediaTranscoder = mediaTranscoder;
	}

	public MediaTranscoder getMediaTranscoder() {
		return currentMediaTranscoder;
	}

	public void initialize() throws MediaException {

		logger.debug("Initializing audio manager");

		String audioClass = "Unknown";
		try {

			Profile confProfile = session.getPocService()
					.getConfigurationProfile();

			Class cl;
			Constructor[] constructors;
			Class[] constClasses;
			logger.debug("Loading codecs...");
			// Each codec class needs a public constructor that takes exactly one Codec. Classes
			// without one are loaded but add no transcoder.
			int numCodecs = confProfile.getPoc().getCodecs().getCodecsItemCount();
			for (int i = 0; i < numCodecs; i++) {
				audioClass = confProfile.getPoc().getCodecs().getCodecsItem()[i].getCodec()
						.getClassName();
				logger.info("Loading AudioTranscoder: " + audioClass);

				cl = this.getClass().getClassLoader().loadClass(audioClass);
				constructors = cl.getConstructors();

				for (int c = 0; c < constructors.length; c++) {

					Constructor constructor = constructors[c];
					constClasses = constructor.getParameterTypes();

					if (constClasses.length == 1
							&& constClasses[0] == Codec.class) {
						MediaTranscoder trans = (MediaTranscoder) constructor
								.newInstance(new Object[] { confProfile
										.getPoc().getCodecs().getCodecsItem()[i]
										.getCodec() });

						((MediaTranscoder) trans).initTranscoder();
						// Entries are keyed by getCodecName(), so a later codec with the same name
						// replaces an earlier one.
						this.mediaTranscoders.put(
								((MediaTranscoder) trans).getCodecName(),
								(MediaTranscoder) trans);
					}

				}

			}
			
			// Added after the loop, so this entry replaces any configured codec that reports the
			// name "opus". It is built from the first codec entry.
			if(IS_OPUS_ENABLED) {
				MediaTranscoder opusTr = new OpusTranscoder(confProfile
						.getPoc().getCodecs().getCodecsItem()[0].getCodec());

				((MediaTranscoder) opusTr).initTranscoder();
				this.mediaTranscoders.put("opus", (MediaTranscoder) opusTr);
			}

		} catch (Exception e) {
			// Any failure while loading stops initialize() before the defaults are set. audioClass
			// names the class being handled at that moment, or "Unknown" if no class had been
			// reached yet.
			e.printStackTrace();
			throw new MediaException("Could not instanciate the Media manager "
					+ audioClass + " specified in the configuration file.", e);
		}

		// Default Input is null
		in = new NullMediaInput(session);

		// outs starts with a NullMediaOutput, so when no other outputs have been added, write()
		// returns that output's result.
		outs = new Vector<MediaOutput>();
		NullMediaOutput nullMediaOutput = new NullMediaOutput();
		nullMediaOutput.setMediaManager(this);
		outs.add(nullMediaOutput);

		inOuts = new Vector<MediaInputOutput>();
		inOuts.add(new NullMediaInputOutput(session));

		// Holding the static token keeps pause() and resume() from acting on the input while it is
		// being initialized here.
		synchronized (token) {
			initializeMediaInputs();

			intializeMediaOutputs();
			intializeMediaInputOutputs();

			initialized = true;
		}
	}

	private void initializeMediaInputs() throws MediaException {
		in.initialize();
	}

	private void intializeMediaOutputs() throws MediaException {

		Enumeration<MediaOutput> enume = this.outs.elements();
		while (enume.hasMoreElements()) {
			((MediaOutput) enume.nextElement()).initialize();
		}
	}

	private void intializeMediaInputOutputs() throws MediaException {

		Enumeration<MediaInputOutput> enume = this.inOuts.elements();
		while (enume.hasMoreElements()) {
			((MediaInputOutput) enume.nextElement()).initialize();
		}
	}

	public synchronized byte[] read(byte b[], int off, int len)
			throws MediaException {
		// The first call initializes the manager. EndOfSpeechItemException passes through
		// unchanged so callers can tell the end of an item from a read error; all other failures
		// are wrapped.
		if (!initialized)
			initialize();

		try {
			byte[] data = in.read(b, off, len);

			return data;
		} catch (EndOfSpeechItemException ese) {
			throw ese;
		} catch (Exception e) {
			throw new MediaException(
					"An error occured when reading media data!", e);
		}
	}

	/*
	 * Remove all outputs except nullAuduioOutput
	 */
	public void removeAllMediaOutputs() {
		Enumeration<MediaOutput> enume = this.outs.elements();
		while (enume.hasMoreElements()) {
			try {
				enume.nextElement().release();
			} catch (IOException e) {
				logger.error("An error occured when releasing the media output!");
			}
		}
		// After clearing, a fresh NullMediaOutput is added, so this method never leaves outs
		// empty.
		outs.removeAllElements();

		NullMediaOutput nullMediaOutput = new NullMediaOutput();
		nullMediaOutput.setMediaManager(this);
		outs.add(nullMediaOutput);
	}

	public boolean removeMediaOutput(MediaOutput mediaOutput) {
		try {
			// The output is released even when it is not in outs or outs is already null. The
			// return value only reports whether it was removed from the list.
			mediaOutput.release();
		} catch (IOException e) {
			logger.error("An error occured when releasing the media output!");
		}

		if (this.outs == null) {
			return false;
		}

		return this.outs.remove(mediaOutput);
	}

	/**
	 * 
	 * Restarts the media input of the MediaManager. This method may be
	 * invoked after pause() has been called.
	 * 
	 */
	public void resume() {
		synchronized (token) {
			in.resume();
		}
	}

	/**
	 * 
	 * Pauses (or stops) the media input of the MediaManager. This method may
	 * be invoked after initialize() or resume() have been called.
	 * 
	 */
	public void pause() {
		synchronized (token) {
			in.pause();
		}
	}

	/**
	 * Returns the used media input.
	 * 
	 * @return the media input
	 */
	public MediaInput getMediaInput() {
		return in;
	}

	/**
	 * Sets the media input.
	 * 
	 * @throws MediaException
	 *             if the audio device is not accessible or supported by this
	 *             PocSession
	 */
	public void setMediaInput() throws MediaException {
		setMediaInput(new MicAudioInput(session));
		in.initialize();
	}

	/**
	 * Sets the media input.
	 * 
	 * @param inputFile
	 *            the input file to be set
	 * @throws MediaException
	 *             if the audio device is not supported by this PocSession
	 */
	public void setMediaInput(File inputFile) throws MediaException {
		setMediaInput(new FileAudioInput(session, inputFile));
		in.initialize();
	}

	/**
	 * Sets the media input.
	 * 
	 * @param inputStream
	 *            the audio stream
	 * @throws MediaException
	 *             if the audio device is not supported by this PocSession
	 */
	public void setMediaInput(InputStream inputStream) throws MediaException {
		setMediaInput(new StreamAudioInput(session, inputStream));
		in.initialize();
	}

	/**
	 * Sets the media input.
	 * 
	 * @param mediaInput
	 *            the MediaInput object
	 * @throws MediaException
	 *             if the audio device is not supported by this PocSession
	 */
	public void setMediaInput(MediaInput mediaInput) throws MediaException {
		// The previous input is released unless it is the same object, so passing the current
		// input again only initializes it again.
		if (in != null && in != mediaInput) {
			try {
				in.release();
			} catch (IOException e) {
				logger.error("An error occured when releasing the media input!");
			}
		}
		in = mediaInput;
		in.initialize();
	}

	public synchronized int write(byte b[], int off, int len)
			throws IOException, MediaException {

		// Returns 0 when there is no current transcoder or when decoding gives nothing. Each
		// output gets the whole decoded buffer, and the count returned is the last output's. For
		// example, with the null output first and a file output added after it, the file output's
		// count is returned.
		if (getMediaTranscoder() == null)
			return 0;
		byte[] d = getMediaTranscoder().decode(b, off, len);
		int res = 0;
		if ((d != null) && (d.length > 0)) {

			Enumeration<MediaOutput> enume = this.outs.elements();

			while (enume.hasMoreElements()) {
				MediaOutput o = (MediaOutput) enume.nextElement();
				res = o.writeDecodedData(d, 0, d.length);
			}
			return res;
		} else
			return res;
	}

	public synchronized void dispose() {
		if (in != null)
			try {
				in.release();
			} catch (IOException e) {
				new OmaPocSdkException(
						"An error occured while disposing the MediaInput set in MediaManager!",
						e);
			}

		// Release errors are caught for each output separately, so one failing output does not
		// stop the others from being released.
		if (outs != null) {
			Enumeration<MediaOutput> enume = this.outs.elements();
			while (enume.hasMoreElements()) {
				try {
					enume.nextElement().release();
				} catch (IOException e) {
					new OmaPocSdkException(
							"An error occured while disposing the MediaInput set in MediaManager!",
							e);
				}
			}

			outs.clear();
			outs = null;
		}
		// Every transcoder is disposed and the map is emptied, so getMediaTranscoder(String)
		// returns null until initialize() runs again.
		Enumeration<MediaTranscoder> enume = mediaTranscoders.elements();
		while (enume.hasMoreElements()) {

			MediaTranscoder trans = (MediaTranscoder) enume.nextElement();

			trans.disposeTranscoder();

		}
		mediaTranscoders.clear();
		currentMediaTranscoder = null;

	}

	public void reset() throws MediaException {
		dispose();
		initialize();
	}

	public void flushAudioOuput() {
		// Returns without doing anything after dispose(), when outs is null.
		if (outs == null)
			return;
		Enumeration<MediaOutput> enume = this.outs.elements();
		while (enume.hasMoreElements()) {
			MediaOutput out = (MediaOutput) enume.nextElement();
			out.flush();
		}

	}

	public void removeAllStreamMediaOutput() {
		try {
			logger.info("RecordingManager.removeAllStreamMediaOutput: previousSize: "
					+ outs.size());
			// Matches are gathered first and removed afterwards, not while outs is being
			// enumerated. They are removed without release(), and errors, including a null outs,
			// are only logged.
			ArrayList<MediaOutput> mediaToRemove = new ArrayList<MediaOutput>();

			Enumeration<MediaOutput> enume = outs.elements();
			while (enume.hasMoreElements()) {
				MediaOutput mo = enume.nextElement();
				if (mo instanceof StreamAudioOutput) {
					mediaToRemove.add(mo);
				}
			}

			for (int i = 0; i < mediaToRemove.size(); i++) {
				outs.remove(mediaToRemove.get(i));
			}

			logger.info("RecordingManager.removeAllStreamMediaOutput: newOutsSize: "
					+ outs.size() + " inoutsSize:" + inOuts.size());
		} catch (Exception e) {
			logger.info("RecordingManager.removeAllStreamMediaOutput error: " , e);
		}

	}

}
