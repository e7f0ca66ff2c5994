package net.ralmevan.pocclientoma.persistence;

/**
 * Class PocService.
 * 
 */
@SuppressWarnings("serial")
public class PocService implements java.io.Serializable {

    /**
     * Field _serverAddress.
     */
    private java.lang.String _serverAddress;

    /**
     * Field _serverPort.
     */
    private java.lang.String _serverPort;

    /**
     * Field _userName.
     */
    private java.lang.String _userName = "NO_USER";

    /**
     * Field _password.
     */
    private java.lang.String _password = "NO_PASSWORD";

    /**
     * Field _domain.
     */
    private java.lang.String _domain = "NO_DOMAIN";

    /**
     * Field _maxSimultaneousSessions.
     */
    private int _maxSimultaneousSessions;

    /**
     * keeps track of state for field: _maxSimultaneousSessions
     */
    private boolean _has_maxSimultaneousSessions;

    /**
     * Field _maxAdhocGroupSize.
     */
    private int _maxAdhocGroupSize;

    /**
     * keeps track of state for field: _maxAdhocGroupSize
     */
    private boolean _has_maxAdhocGroupSize;

    /**
     * Field _conferenceFactoryUri.
     */
    private java.lang.String _conferenceFactoryUri;

    /**
     * Field _registerEventPackage.
     */
    private boolean _registerEventPackage;

    /**
     * keeps track of state for field: _registerEventPackage
     */
    private boolean _has_registerEventPackage;

    
    //choice
    
    private Object _choiceValue;
    
    /**
     * Field _LAN.
     */
    private LAN _LAN;

    /**
     * Field _RAS.
     */
    private RAS _RAS;

    /**
     * Credentials start as "NO_USER", "NO_PASSWORD" and "NO_DOMAIN". The field initializers
     * already set them and these lines set them again, so a new default must be changed in both
     * places. The other strings start null, the numbers 0, and every has-flag false.
     */
    public PocService() {
        super();
        setUserName("NO_USER");
        setPassword("NO_PASSWORD");
        setDomain("NO_DOMAIN");
    }

    /**
     * Clears only the has-flag. getMaxAdhocGroupSize still returns the last value set.
     */
    public void deleteMaxAdhocGroupSize() {
        this._has_maxAdhocGroupSize= false;
    }

    /**
     * Clears only the has-flag. getMaxSimultaneousSessions still returns the last value set.
     */
    public void deleteMaxSimultaneousSessions() {
        this._has_maxSimultaneousSessions= false;
    }

    /**
     * Clears only the has-flag. getRegisterEventPackage still returns the last value set.
     */
    public void deleteRegisterEventPackage() {
        this._has_registerEventPackage= false;
    }

    /**
     * Returns the value of field 'choiceValue'. The field
     * 'choiceValue' has the following description: Internal
     * choice value storage
     * 
     * @return the value of field 'choiceValue'.
     */
    public java.lang.Object getChoiceValue() {
        // Holds the LAN or RAS object from the most recent setLAN or setRAS call, or null. The two
        // setters do not clear each other, so getLAN and getRAS can both be non-null. This field
        // tells which one was set last.
        return this._choiceValue;
    }

    /**
     * Returns the value of field 'conferenceFactoryUri'.
     * 
     * @return the value of field 'conferenceFactoryUri'.
     */
    public java.lang.String getConferenceFactoryUri() {
        return this._conferenceFactoryUri;
    }

    /**
     * Returns the value of field 'domain'.
     * 
     * @return the value of field 'domain'.
     */
    public java.lang.String getDomain() {
        return this._domain;
    }

    /**
     * Returns the value of field 'LAN'.
     * 
     * @return the value of field 'LAN'.
     */
    public LAN getLAN() {
        return this._LAN;
    }

    /**
     * Returns the value of field 'maxAdhocGroupSize'.
     * 
     * @return the value of field 'maxAdhocGroupSize'.
     */
    public int getMaxAdhocGroupSize() {
        // Returns 0 when never set. Use hasMaxAdhocGroupSize to tell that apart from a real 0.
        return this._maxAdhocGroupSize;
    }

    /**
     * Returns the value of field 'maxSimultaneousSessions'.
     * 
     * @return the value of field 'maxSimultaneousSessions'.
     */
    public int getMaxSimultaneousSessions() {
        // Returns 0 when never set. Use hasMaxSimultaneousSessions to tell that apart from a real
        // 0.
        return this._maxSimultaneousSessions;
    }

    /**
     * Returns the value of field 'password'.
     * 
     * @return the value of field 'password'.
     */
    public java.lang.String getPassword() {
        return this._password;
    }

    /**
     * Returns the value of field 'RAS'.
     * 
     * @return the value of field 'RAS'.
     */
    public RAS getRAS() {
        return this._RAS;
    }

    /**
     * Returns the value of field 'registerEventPackage'.
     * 
     * @return the value of field 'registerEventPackage'.
     */
    public boolean getRegisterEventPackage() {
        // Reads the same field as isRegisterEventPackage. Both return false when the value was
        // never set.
        return this._registerEventPackage;
    }

    /**
     * Returns the value of field 'serverAddress'.
     * 
     * @return the value of field 'serverAddress'.
     */
    public java.lang.String getServerAddress() {
        return this._serverAddress;
    }

    /**
     * Returns the value of field 'serverPort'.
     * 
     * @return the value of field 'serverPort'.
     */
    public java.lang.String getServerPort() {
        // The port is kept as a string. Nothing here checks that it is numeric or within a port
        // range.
        return this._serverPort;
    }

    /**
     * Returns the value of field 'userName'.
     * 
     * @return the value of field 'userName'.
     */
    public java.lang.String getUserName() {
        return this._userName;
    }

    /**
     * Method hasMaxAdhocGroupSize.
     * 
     * @return true if at least one MaxAdhocGroupSize has been
     * added
     */
    public boolean hasMaxAdhocGroupSize() {
        return this._has_maxAdhocGroupSize;
    }

    /**
     * Method hasMaxSimultaneousSessions.
     * 
     * @return true if at least one MaxSimultaneousSessions has
     * been added
     */
    public boolean hasMaxSimultaneousSessions() {
        return this._has_maxSimultaneousSessions;
    }

    /**
     * Method hasRegisterEventPackage.
     * 
     * @return true if at least one RegisterEventPackage has been
     * added
     */
    public boolean hasRegisterEventPackage() {
        return this._has_registerEventPackage;
    }

    /**
     * Returns the value of field 'registerEventPackage'.
     * 
     * @return the value of field 'registerEventPackage'.
     */
    public boolean isRegisterEventPackage() {
        return this._registerEventPackage;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'conferenceFactoryUri'.
     * 
     * @param conferenceFactoryUri the value of field
     * 'conferenceFactoryUri'.
     */
    public void setConferenceFactoryUri(final java.lang.String conferenceFactoryUri) {
        this._conferenceFactoryUri = conferenceFactoryUri;
    }

    /**
     * Sets the value of field 'domain'.
     * 
     * @param domain the value of field 'domain'.
     */
    public void setDomain(final java.lang.String domain) {
        this._domain = domain;
    }

    public void setLAN(final LAN LAN) {
        this._LAN = LAN;
        // Passing null also clears choiceValue, even when RAS was set before. _RAS keeps its
        // value.
        this._choiceValue = LAN;
    }

    /**
     * Sets the value of field 'maxAdhocGroupSize'.
     * 
     * @param maxAdhocGroupSize the value of field
     * 'maxAdhocGroupSize'.
     */
    public void setMaxAdhocGroupSize(final int maxAdhocGroupSize) {
        this._maxAdhocGroupSize = maxAdhocGroupSize;
        // The flag is set for any value, including 0 or a negative number. No range is checked.
        this._has_maxAdhocGroupSize = true;
    }

    /**
     * Sets the value of field 'maxSimultaneousSessions'.
     * 
     * @param maxSimultaneousSessions the value of field
     * 'maxSimultaneousSessions'.
     */
    public void setMaxSimultaneousSessions(final int maxSimultaneousSessions) {
        this._maxSimultaneousSessions = maxSimultaneousSessions;
        // The flag is set for any value, including 0 or a negative number. No range is checked.
        this._has_maxSimultaneousSessions = true;
    }

    /**
     * Sets the value of field 'password'.
     * 
     * @param password the value of field 'password'.
     */
    public void setPassword(final java.lang.String password) {
        this._password = password;
    }

    public void setRAS(final RAS RAS) {
        this._RAS = RAS;
        // Passing null also clears choiceValue, even when LAN was set before. _LAN keeps its
        // value.
        this._choiceValue = RAS;
    }

    /**
     * Sets the value of field 'registerEventPackage'.
     * 
     * @param registerEventPackage the value of field
     * 'registerEventPackage'.
     */
    public void setRegisterEventPackage(final boolean registerEventPackage) {
        this._registerEventPackage = registerEventPackage;
        // The flag is set for both true and false, so hasRegisterEventPackage reports true after
        // any call.
        this._has_registerEventPackage = true;
    }

    /**
     * Sets the value of field 'serverAddress'.
     * 
     * @param serverAddress the value of field 'serverAddress'.
     */
    public void setServerAddress(final java.lang.String serverAddress) {
        this._serverAddress = serverAddress;
    }

    /**
     * Sets the value of field 'serverPort'.
     * 
     * @param serverPort the value of field 'serverPort'.
     */
    public void setServerPort(final java.lang.String serverPort) {
        this._serverPort = serverPort;
    }

    /**
     * Sets the value of field 'userName'.
     * 
     * @param userName the value of field 'userName'.
     */
    public void setUserName(final java.lang.String userName) {
        // Null or any other string replaces the "NO_USER" placeholder. Nothing is checked here.
        this._userName = userName;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled net.ralmevan.pocclientoma.persistence.PocService
     */
    public static net.ralmevan.pocclientoma.persistence.PocService unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new PocService from the XML in reader. Bad input surfaces as
        // MarshalException or ValidationException.
        return (net.ralmevan.pocclientoma.persistence.PocService) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.PocService.class, reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if object
     * is not valid.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
