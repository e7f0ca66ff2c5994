/*
 * Stores general client settings: a language code and three boolean options, each option paired
 * with a flag that records whether it was set explicitly. Setters store the value and raise the
 * flag, delete methods lower only the flag, and the get and is variants both read the stored
 * value. Instances go to and from XML through Castor's Marshaller and Unmarshaller, and validate
 * and isValid run Castor's Validator.
 */
package net.ralmevan.pocclientoma.persistence;

@SuppressWarnings("serial")
public class General implements java.io.Serializable {
    
    private boolean _advancedGroupBehavior = false;
    
    /**
     * Each _has_ flag starts false, so a fresh object reports hasPttPushMode() as false while
     * isPttPushMode() already returns the field default true.
     */
    private boolean _has_advancedGroupBehavior;
    
    /**
     * Language has no presence flag; it defaults to es_ES, and setLanguage accepts any string,
     * null included.
     */
    private String language = "es_ES";
    
    private boolean _pttPushMode = true;
    
    private boolean _has_pttPushMode;
    
    private boolean _validateCert  = false;
    
    private boolean _has_validateCert;

    public General() {
        super();        
        // Assigns the same default as the field initializer; a later setLanguage call replaces it.
        setLanguage("es_ES");
    }

    public void deleteAdvancedGroupBehavior(
    )
    {
        // Only the flag is cleared: after setAdvancedGroupBehavior(true) and then this call,
        // hasAdvancedGroupBehavior() is false but getAdvancedGroupBehavior() still returns true.
        this._has_advancedGroupBehavior= false;
    }

    public void deletePttPushMode(
    )
    {
        this._has_pttPushMode= false;
    }

    public void deleteValidateCert(
    )
    {
        this._has_validateCert= false;
    }

    public boolean getAdvancedGroupBehavior(
    )
    {
        return this._advancedGroupBehavior;
    }

    public String getLanguage() {
        return this.language;
    }

    public boolean getPttPushMode(
    )
    {
        return this._pttPushMode;
    }

    public boolean getValidateCert(
    )
    {
        return this._validateCert;
    }

    public boolean hasAdvancedGroupBehavior(
    )
    {
        return this._has_advancedGroupBehavior;
    }

    public boolean hasPttPushMode(
    )
    {
        return this._has_pttPushMode;
    }

    public boolean hasValidateCert(
    )
    {
        return this._has_validateCert;
    }

    public boolean isAdvancedGroupBehavior(
    )
    {
        return this._advancedGroupBehavior;
    }

    public boolean isPttPushMode(
    )
    {
        return this._pttPushMode;
    }

    public boolean isValidateCert(
    )
    {
        return this._validateCert;
    }

    public boolean isValid(
    )
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void setValidateCert(final boolean validateCert) {
    	_validateCert = validateCert;
        // Raising the flag marks the value as explicitly set even when it equals the default
        // false.
        this._has_validateCert = true;    	
    }

    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException,
        org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException,
        org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    
    public void setAdvancedGroupBehavior(
            final boolean advancedGroupBehavior)
    {
        this._advancedGroupBehavior = advancedGroupBehavior;
        this._has_advancedGroupBehavior = true;
    }

    public void setLanguage(
            final String language) {
        this.language = language;
    }

    public void setPttPushMode(
            final boolean pttPushMode)
    {
        this._pttPushMode = pttPushMode;
        this._has_pttPushMode = true;
    }

    public static net.ralmevan.pocclientoma.persistence.General unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (net.ralmevan.pocclientoma.persistence.General)org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.General.class, reader);
    }

    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
