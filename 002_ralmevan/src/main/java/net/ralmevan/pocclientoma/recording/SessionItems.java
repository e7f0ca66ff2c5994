/*
 * Mutable holder for one session's recording state: the session's recorded data, the absolute path
 * recordings go to, whether recording is on, and the current talkburst with its input mirror
 * stream and media output. It performs no checks or synchronization; callers set and read each
 * field directly, and all but the flag start as null.
 */
package net.ralmevan.pocclientoma.recording;

import java.io.OutputStream;

import net.ralmevan.omasdk.omapoc.media.MediaOutput;
import net.ralmevan.pocclientoma.recording.persistence.RecordedSessionData;
import net.ralmevan.pocclientoma.recording.persistence.RecordedTalkburst;

public class SessionItems {

	private RecordedSessionData recordedSessionData = null;
	private String absoluteRecordingPath = null;
	/**
	 * Defaults to false until setRecordingEnabled is called.
	 */
	private boolean recordingEnabled;
	/**
	 * Set through setCurrentInputMirror, whose parameter is named currentMediaInput but fills this
	 * field.
	 */
	private OutputStream currentInputMirror = null;
	private MediaOutput currentMediaOutput = null;
	/**
	 * Has no explicit initializer, but as a reference field it still starts as null like the
	 * others.
	 */
	private RecordedTalkburst currentRecordedTalkburst;


	/**
	 * @return the recordedSessionData
	 */
	public RecordedSessionData getRecordedSessionData() {
		return recordedSessionData;
	}

	/**
	 * @param recordedSessionData the recordedSessionData to set
	 */
	public void setRecordedSessionData(RecordedSessionData recordedSessionData) {
		this.recordedSessionData = recordedSessionData;
	}

	public MediaOutput getCurrentMediaOutput() {
		return currentMediaOutput;
	}


	public void setCurrentMediaOutput(MediaOutput currentMediaOutput) {
		this.currentMediaOutput = currentMediaOutput;
	}


	public String getAbsoluteRecordingPath() {
		return absoluteRecordingPath;
	}


	public void setAbsoluteRecordingPath(String absolutePath) {
		this.absoluteRecordingPath = absolutePath;
	}

	public RecordedTalkburst getCurrentRecordedTalkburst() {
		return currentRecordedTalkburst;
	}

	public void setCurrentRecordedTalkburst(RecordedTalkburst currentRecordedTalkburst) {
		this.currentRecordedTalkburst = currentRecordedTalkburst;
	}

	public OutputStream getCurrentInputMirror() {
		return currentInputMirror;
	}

	public void setCurrentInputMirror(OutputStream currentMediaInput) {
		this.currentInputMirror = currentMediaInput;
	}

	public boolean isRecordingEnabled() {
		return recordingEnabled;
	}

	public void setRecordingEnabled(boolean recordingEnabled) {
		this.recordingEnabled = recordingEnabled;
	}


}
