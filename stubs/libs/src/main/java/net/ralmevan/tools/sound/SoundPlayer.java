package net.ralmevan.tools.sound;

/**
 * Stand-in for the tools library's SoundPlayer (the library is served by no registry): starts
 * playing a sound file (e.g. a .wav tone) in the background and returns at once.
 */
public class SoundPlayer {

	/**
	 * Plays the file once.
	 */
	public static void playSound(String fileName) {
		playSound(fileName, false);
	}

	/**
	 * Plays the file once, or in a loop; the returned thread stops it.
	 */
	public static SoundThread playSound(String fileName, boolean loop) {
		SoundThread thread = new SoundThread(fileName, loop);
		thread.start();
		return thread;
	}
}
