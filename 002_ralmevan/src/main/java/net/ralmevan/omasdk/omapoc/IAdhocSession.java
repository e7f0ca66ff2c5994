/*
 * Exposes the users invited to an ad hoc session as an array.
 */
package net.ralmevan.omasdk.omapoc;

import net.ralmevan.omasdk.User;

public interface IAdhocSession {
	User[] getInvitees();
}
