/*
 * Declares no members; ChatPocSessionPE implements it to mark chat sessions.
 */
package net.ralmevan.omasdk.omapoc;

public interface IChatSession {
}
