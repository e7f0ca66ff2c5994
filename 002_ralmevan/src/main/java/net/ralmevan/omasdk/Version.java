/*
 * Reads this package's manifest Implementation-Version, which is null when the manifest has none.
 */
package net.ralmevan.omasdk;

public class Version {

	public final static String getVersion() {
		return Version.class.getPackage().getImplementationVersion();
	}
}
