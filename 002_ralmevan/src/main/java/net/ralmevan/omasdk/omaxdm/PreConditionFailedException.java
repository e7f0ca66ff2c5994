/*
 * Subtype of OmaXdmException with no extra state; its status code stays -1.
 */
package net.ralmevan.omasdk.omaxdm;

public class PreConditionFailedException extends OmaXdmException {

  private static final long serialVersionUID = 23191513842439958L;

}
