package net.ralmevan.omasdk.configuration.xml;

/**
 * Castor-bound device settings. Defaults are set at field level, so an unset value still returns
 * its default while its _has_ flag stays false.
 */
public class DeviceConfiguration implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private int _SIMUSESNS = 0;

	/**
	 * keeps track of state for field: _SIMUSESNS
	 */
	private boolean _has_SIMUSESNS;

	/**
	 * Defaults to 20 until set.
	 */
	private int _MAX_ADHOC_GROUP_SIZE = 20;

	/**
	 * keeps track of state for field: _MAX_ADHOC_GROUP_SIZE
	 */
	private boolean _has_MAX_ADHOC_GROUP_SIZE;

	/**
	 * The default is set again by the constructor; both must be changed together to keep them in
	 * sync.
	 */
	private String _CONFFCTYURI = "adhoc";

	private boolean _PREESTSESN = false;

	/**
	 * keeps track of state for field: _PREESTSESN
	 */
	private boolean _has_PREESTSESN;

	private String _CONFURITMPLT;

	private String _EXPLODERURI;

	/**
	 * The time between 2 consecutive Talk burst requests
	 */
	private int _TALKBRSTRELTMR = 2000;

	/**
	 * keeps track of state for field: _TALKBRSTRELTMR
	 */
	private boolean _has_TALKBRSTRELTMR;

	/**
	 * The max time between a talk button press and a fail.
	 */
	private int _TALKBRSTREQTMR = 2000;

	/**
	 * keeps track of state for field: _TALKBRSTREQTMR
	 */
	private boolean _has_TALKBRSTREQTMR;

	/**
	 * The max time between a sip ACK and RTP
	 */
	private int _ENDRTPMEDIATMR = 2000;

	/**
	 * keeps track of state for field: _ENDRTPMEDIATMR
	 */
	private boolean _has_ENDRTPMEDIATMR;

	private String _PRESSRVCAP;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public DeviceConfiguration() {
		super();
		// Also routes the default through the setter; unlike the int setters it marks nothing as
		// present.
		setCONFFCTYURI("adhoc");
	} //-- DeviceConfiguration()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method deleteENDRTPMEDIATMR
	 * 
	 */
	public void deleteENDRTPMEDIATMR()
	{
		// Clears only the flag; the getter still returns the last value or the 2000 default.
		this._has_ENDRTPMEDIATMR = false;
	} //-- void deleteENDRTPMEDIATMR() 

	/**
	 * Method deleteMAX_ADHOC_GROUP_SIZE
	 * 
	 */
	public void deleteMAX_ADHOC_GROUP_SIZE()
	{
		// The getter keeps returning the last value, or 20.
		this._has_MAX_ADHOC_GROUP_SIZE = false;
	} //-- void deleteMAX_ADHOC_GROUP_SIZE() 

	/**
	 * Method deletePREESTSESN
	 * 
	 */
	public void deletePREESTSESN()
	{
		// The getter keeps returning the last value, not false.
		this._has_PREESTSESN = false;
	} //-- void deletePREESTSESN() 

	/**
	 * Method deleteSIMUSESNS
	 * 
	 */
	public void deleteSIMUSESNS()
	{
		// The getter keeps returning the last value, or 0.
		this._has_SIMUSESNS = false;
	} //-- void deleteSIMUSESNS() 

	/**
	 * Method deleteTALKBRSTRELTMR
	 * 
	 */
	public void deleteTALKBRSTRELTMR()
	{
		// Only the flag changes; the stored value stays.
		this._has_TALKBRSTRELTMR = false;
	} //-- void deleteTALKBRSTRELTMR() 

	/**
	 * Method deleteTALKBRSTREQTMR
	 * 
	 */
	public void deleteTALKBRSTREQTMR()
	{
		// Only the flag changes; the stored value stays.
		this._has_TALKBRSTREQTMR = false;
	} //-- void deleteTALKBRSTREQTMR() 

	/**
	 * Returns the value of field 'CONFFCTYURI'.
	 * 
	 * @return the value of field 'CONFFCTYURI'.
	 */
	public String getCONFFCTYURI()
	{
		return this._CONFFCTYURI;
	} //-- String getCONFFCTYURI() 

	/**
	 * Returns the value of field 'CONFURITMPLT'.
	 * 
	 * @return the value of field 'CONFURITMPLT'.
	 */
	public String getCONFURITMPLT()
	{
		return this._CONFURITMPLT;
	} //-- String getCONFURITMPLT() 

	/**
	 * Returns the value of field 'ENDRTPMEDIATMR'. The field
	 * 'ENDRTPMEDIATMR' has the following description: The max time
	 * between a sip ACK and RTP
	 * 
	 * @return the value of field 'ENDRTPMEDIATMR'.
	 */
	public int getENDRTPMEDIATMR()
	{
		return this._ENDRTPMEDIATMR;
	} //-- int getENDRTPMEDIATMR() 

	/**
	 * Returns the value of field 'EXPLODERURI'.
	 * 
	 * @return the value of field 'EXPLODERURI'.
	 */
	public String getEXPLODERURI()
	{
		return this._EXPLODERURI;
	} //-- String getEXPLODERURI() 

	/**
	 * Returns the value of field 'MAX_ADHOC_GROUP_SIZE'.
	 * 
	 * @return the value of field 'MAX_ADHOC_GROUP_SIZE'.
	 */
	public int getMAX_ADHOC_GROUP_SIZE()
	{
		// Returns 20 when never set; use hasMAX_ADHOC_GROUP_SIZE to tell a default from a
		// configured value.
		return this._MAX_ADHOC_GROUP_SIZE;
	} //-- int getMAX_ADHOC_GROUP_SIZE() 

	/**
	 * Returns the value of field 'PREESTSESN'.
	 * 
	 * @return the value of field 'PREESTSESN'.
	 */
	public boolean getPREESTSESN()
	{
		// Same value as isPREESTSESN; both accessor styles read this field.
		return this._PREESTSESN;
	} //-- boolean getPREESTSESN() 

	/**
	 * Returns the value of field 'PRESSRVCAP'.
	 * 
	 * @return the value of field 'PRESSRVCAP'.
	 */
	public String getPRESSRVCAP()
	{
		return this._PRESSRVCAP;
	} //-- String getPRESSRVCAP() 

	/**
	 * Returns the value of field 'SIMUSESNS'.
	 * 
	 * @return the value of field 'SIMUSESNS'.
	 */
	public int getSIMUSESNS()
	{
		return this._SIMUSESNS;
	} //-- int getSIMUSESNS() 

	/**
	 * Returns the value of field 'TALKBRSTRELTMR'. The field
	 * 'TALKBRSTRELTMR' has the following description: The time
	 * between 2 consecutive Talk burst requests
	 * 
	 * @return the value of field 'TALKBRSTRELTMR'.
	 */
	public int getTALKBRSTRELTMR()
	{
		return this._TALKBRSTRELTMR;
	} //-- int getTALKBRSTRELTMR() 

	/**
	 * Returns the value of field 'TALKBRSTREQTMR'. The field
	 * 'TALKBRSTREQTMR' has the following description: The max time
	 * between a talk button press and a fail.
	 * 
	 * @return the value of field 'TALKBRSTREQTMR'.
	 */
	public int getTALKBRSTREQTMR()
	{
		return this._TALKBRSTREQTMR;
	} //-- int getTALKBRSTREQTMR() 

	/**
	 * Method hasENDRTPMEDIATMR
	 * 
	 * 
	 * 
	 * @return true if at least one ENDRTPMEDIATMR has been added
	 */
	public boolean hasENDRTPMEDIATMR()
	{
		// False after construction even though the getter returns 2000.
		return this._has_ENDRTPMEDIATMR;
	} //-- boolean hasENDRTPMEDIATMR() 

	/**
	 * Method hasMAX_ADHOC_GROUP_SIZE
	 * 
	 * 
	 * 
	 * @return true if at least one MAX_ADHOC_GROUP_SIZE has been
	 * added
	 */
	public boolean hasMAX_ADHOC_GROUP_SIZE()
	{
		return this._has_MAX_ADHOC_GROUP_SIZE;
	} //-- boolean hasMAX_ADHOC_GROUP_SIZE() 

	/**
	 * Method hasPREESTSESN
	 * 
	 * 
	 * 
	 * @return true if at least one PREESTSESN has been added
	 */
	public boolean hasPREESTSESN()
	{
		return this._has_PREESTSESN;
	} //-- boolean hasPREESTSESN() 

	/**
	 * Method hasSIMUSESNS
	 * 
	 * 
	 * 
	 * @return true if at least one SIMUSESNS has been added
	 */
	public boolean hasSIMUSESNS()
	{
		return this._has_SIMUSESNS;
	} //-- boolean hasSIMUSESNS() 

	/**
	 * Method hasTALKBRSTRELTMR
	 * 
	 * 
	 * 
	 * @return true if at least one TALKBRSTRELTMR has been added
	 */
	public boolean hasTALKBRSTRELTMR()
	{
		return this._has_TALKBRSTRELTMR;
	} //-- boolean hasTALKBRSTRELTMR() 

	/**
	 * Method hasTALKBRSTREQTMR
	 * 
	 * 
	 * 
	 * @return true if at least one TALKBRSTREQTMR has been added
	 */
	public boolean hasTALKBRSTREQTMR()
	{
		return this._has_TALKBRSTREQTMR;
	} //-- boolean hasTALKBRSTREQTMR() 

	/**
	 * Returns the value of field 'PREESTSESN'.
	 * 
	 * @return the value of field 'PREESTSESN'.
	 */
	public boolean isPREESTSESN()
	{
		return this._PREESTSESN;
	} //-- boolean isPREESTSESN() 

	/**
	 * Method isValid
	 * 
	 * 
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid()
	{
		// Returns false on a schema failure and drops the reason.
		try
		{
			this.validate();
		} catch (org.exolab.castor.xml.ValidationException vex)
		{
			return false;
		}
		return true;
	} //-- boolean isValid() 

	/**
	 * Method marshal
	 * 
	 * @param out
	 */
	public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException
	{

		// Castor validates while marshalling, so an invalid object throws ValidationException
		// here.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	} //-- void marshal(java.io.Writer) 

	/**
	 * Method marshal
	 * 
	 * @param handler
	 */
	public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException,
			org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{

		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	} //-- void marshal(org.xml.sax.ContentHandler) 

	/**
	 * Sets the value of field 'CONFFCTYURI'.
	 * 
	 * @param CONFFCTYURI the value of field 'CONFFCTYURI'.
	 */
	public void setCONFFCTYURI(String CONFFCTYURI)
	{
		// Unlike the int setters there is no presence flag; null clears the value.
		this._CONFFCTYURI = CONFFCTYURI;
	} //-- void setCONFFCTYURI(String) 

	/**
	 * Sets the value of field 'CONFURITMPLT'.
	 * 
	 * @param CONFURITMPLT the value of field 'CONFURITMPLT'.
	 */
	public void setCONFURITMPLT(String CONFURITMPLT)
	{
		this._CONFURITMPLT = CONFURITMPLT;
	} //-- void setCONFURITMPLT(String) 

	/**
	 * Sets the value of field 'ENDRTPMEDIATMR'. The field
	 * 'ENDRTPMEDIATMR' has the following description: The max time
	 * between a sip ACK and RTP
	 * 
	 * @param ENDRTPMEDIATMR the value of field 'ENDRTPMEDIATMR'.
	 */
	public void setENDRTPMEDIATMR(int ENDRTPMEDIATMR)
	{
		this._ENDRTPMEDIATMR = ENDRTPMEDIATMR;
		this._has_ENDRTPMEDIATMR = true;
	} //-- void setENDRTPMEDIATMR(int) 

	/**
	 * Sets the value of field 'EXPLODERURI'.
	 * 
	 * @param EXPLODERURI the value of field 'EXPLODERURI'.
	 */
	public void setEXPLODERURI(String EXPLODERURI)
	{
		this._EXPLODERURI = EXPLODERURI;
	} //-- void setEXPLODERURI(String) 

	/**
	 * Sets the value of field 'MAX_ADHOC_GROUP_SIZE'.
	 * 
	 * @param MAX_ADHOC_GROUP_SIZE the value of field
	 * 'MAX_ADHOC_GROUP_SIZE'.
	 */
	public void setMAX_ADHOC_GROUP_SIZE(int MAX_ADHOC_GROUP_SIZE)
	{
		// Any int is accepted; no range check is made here.
		this._MAX_ADHOC_GROUP_SIZE = MAX_ADHOC_GROUP_SIZE;
		this._has_MAX_ADHOC_GROUP_SIZE = true;
	} //-- void setMAX_ADHOC_GROUP_SIZE(int) 

	/**
	 * Sets the value of field 'PREESTSESN'.
	 * 
	 * @param PREESTSESN the value of field 'PREESTSESN'.
	 */
	public void setPREESTSESN(boolean PREESTSESN)
	{
		// Setting false still marks the value as present.
		this._PREESTSESN = PREESTSESN;
		this._has_PREESTSESN = true;
	} //-- void setPREESTSESN(boolean) 

	/**
	 * Sets the value of field 'PRESSRVCAP'.
	 * 
	 * @param PRESSRVCAP the value of field 'PRESSRVCAP'.
	 */
	public void setPRESSRVCAP(String PRESSRVCAP)
	{
		this._PRESSRVCAP = PRESSRVCAP;
	} //-- void setPRESSRVCAP(String) 

	/**
	 * Sets the value of field 'SIMUSESNS'.
	 * 
	 * @param SIMUSESNS the value of field 'SIMUSESNS'.
	 */
	public void setSIMUSESNS(int SIMUSESNS)
	{
		this._SIMUSESNS = SIMUSESNS;
		this._has_SIMUSESNS = true;
	} //-- void setSIMUSESNS(int) 

	/**
	 * Sets the value of field 'TALKBRSTRELTMR'. The field
	 * 'TALKBRSTRELTMR' has the following description: The time
	 * between 2 consecutive Talk burst requests
	 * 
	 * @param TALKBRSTRELTMR the value of field 'TALKBRSTRELTMR'.
	 */
	public void setTALKBRSTRELTMR(int TALKBRSTRELTMR)
	{
		this._TALKBRSTRELTMR = TALKBRSTRELTMR;
		this._has_TALKBRSTRELTMR = true;
	} //-- void setTALKBRSTRELTMR(int) 

	/**
	 * Sets the value of field 'TALKBRSTREQTMR'. The field
	 * 'TALKBRSTREQTMR' has the following description: The max time
	 * between a talk button press and a fail.
	 * 
	 * @param TALKBRSTREQTMR the value of field 'TALKBRSTREQTMR'.
	 */
	public void setTALKBRSTREQTMR(int TALKBRSTREQTMR)
	{
		this._TALKBRSTREQTMR = TALKBRSTREQTMR;
		this._has_TALKBRSTREQTMR = true;
	} //-- void setTALKBRSTREQTMR(int) 

	/**
	 * Method unmarshal
	 * 
	 * @param reader
	 */
	public static net.ralmevan.omasdk.configuration.xml.DeviceConfiguration unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException
	{
		// Parses a standalone device configuration element and returns a new object.
		return (net.ralmevan.omasdk.configuration.xml.DeviceConfiguration) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.DeviceConfiguration.class, reader);
	} //-- net.ralmevan.omasdk.configuration.xml.DeviceConfiguration unmarshal(java.io.Reader) 

	/**
	 * Method validate
	 * 
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException
	{
		// Checks the object against its Castor descriptor.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} //-- void validate() 

}
