/*
 * Callbacks a listener receives about recordings: session data with its recording info, a
 * talkburst with its session data and recording info, and a no-argument notice that the session
 * data list has changed.
 */
package net.ralmevan.pocclientoma.recording;

import net.ralmevan.pocclientoma.recording.persistence.RecordedSessionData;
import net.ralmevan.pocclientoma.recording.persistence.RecordedTalkburst;
import net.ralmevan.pocclientoma.recording.persistence.RecordingInfo;

public interface IRecordingEventListener {
	void processRecordedSessionData(final RecordingInfo recordingInfo, final RecordedSessionData recordedSessionData);
	void processRecordedTalkburst(final RecordingInfo recordingInfo, final RecordedSessionData recordedSessionData, final RecordedTalkburst recordedTalkburst);
	void processRecordedSessionDataListChanged();
}
