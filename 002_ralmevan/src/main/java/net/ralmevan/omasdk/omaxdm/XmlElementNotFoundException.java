/*
 * Thrown by retrieveElement when the server response carries no body.
 */
package net.ralmevan.omasdk.omaxdm;

public class XmlElementNotFoundException extends OmaXdmException {

  private static final long serialVersionUID = 1066930594152845033L;

}
