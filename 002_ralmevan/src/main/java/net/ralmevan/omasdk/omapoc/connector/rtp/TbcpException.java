/*
 * Signals malformed or unsupported TBCP packets; the two-argument form copies the given
 * exception's stack trace onto this one.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import net.ralmevan.omasdk.omapoc.OmaPocSdkException;

public class TbcpException extends OmaPocSdkException
{
   private static final long serialVersionUID = 5813270498116411204L;

   public TbcpException(final String errorMessage, final Exception exception)
   {
      super(errorMessage);
      setStackTrace(exception.getStackTrace());
   }

   public TbcpException(final String message)
   {
      super(message);
   }
}
