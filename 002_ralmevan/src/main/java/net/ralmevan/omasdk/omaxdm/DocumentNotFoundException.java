/*
 * Marks a missing document; retrieveDocument throws it for 4xx responses or empty bodies.
 */
package net.ralmevan.omasdk.omaxdm;

public class DocumentNotFoundException extends OmaXdmException {

  private static final long serialVersionUID = 2081603323702858095L;

}
