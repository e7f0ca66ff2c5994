/*
 * Adds Castor XML marshalling, unmarshalling and validation to NameValueParam, so a single
 * parameter can be read, written and checked on its own.
 */
package net.ralmevan.omasdk.configuration.xml;

public class Param extends net.ralmevan.omasdk.configuration.xml.NameValueParam implements java.io.Serializable {

	/**
	 * Turns a failed validate() into a false result rather than an exception.
	 */
	public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
	}

	public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
           org.exolab.castor.xml.Marshaller.marshal(this, out);
      }
	
	public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
           org.exolab.castor.xml.Marshaller.marshal(this, handler);
      }

	/**
	 * Asks Castor for a Param but declares the superclass as the return type, so callers must cast
	 * to get a Param reference.
	 */
	public static net.ralmevan.omasdk.configuration.xml.NameValueParam unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
           return (net.ralmevan.omasdk.configuration.xml.NameValueParam) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.Param.class, reader);
      }
	
	public void validate() throws org.exolab.castor.xml.ValidationException {
           org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
           validator.validate(this);
    }

}
