/*
 * Declares no members; session classes implement it only as a type.
 */
package net.ralmevan.omasdk.omapoc;

public interface IPreArrangedSession {
}
