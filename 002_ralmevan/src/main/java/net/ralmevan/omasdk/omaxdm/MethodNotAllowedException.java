/*
 * Subtype of OmaXdmException with no extra state; its status code stays -1.
 */
package net.ralmevan.omasdk.omaxdm;

public class MethodNotAllowedException extends OmaXdmException {

  private static final long serialVersionUID = -4409404620504404170L;

}
