package net.ralmevan.omasdk.configuration.xml;

/**
 * Castor-bound codec entry. Each int field has a _has_ flag, because an int cannot be null and 0
 * must be told apart from "not set".
 */
public class Codec implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private String _name;

	private int _samplingFrequency;

	/**
	 * keeps track of state for field: _samplingFrequency
	 */
	private boolean _has_samplingFrequency;

	private int _speechFrameLength;

	/**
	 * keeps track of state for field: _speechFrameLength
	 */
	private boolean _has_speechFrameLength;

	private int _payloadType;

	/**
	 * keeps track of state for field: _payloadType
	 */
	private boolean _has_payloadType;

	private String _className;

	private int _ptime;

	/**
	 * keeps track of state for field: _ptime
	 */
	private boolean _has_ptime;

	private int _maxptime;

	/**
	 * keeps track of state for field: _maxptime
	 */
	private boolean _has_maxptime;

	private Params _params;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Codec() {
		// No fields are set here; every _has_ flag starts false and both strings start null.
		super();
	} //-- Codec()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method deleteMaxptime
	 * 
	 */
	public void deleteMaxptime()
	{
		// Clears only the flag; the old value stays readable through getMaxptime.
		this._has_maxptime = false;
	} //-- void deleteMaxptime() 

	/**
	 * Method deletePayloadType
	 * 
	 */
	public void deletePayloadType()
	{
		this._has_payloadType = false;
	} //-- void deletePayloadType() 

	/**
	 * Method deletePtime
	 * 
	 */
	public void deletePtime()
	{
		this._has_ptime = false;
	} //-- void deletePtime() 

	/**
	 * Method deleteSamplingFrequency
	 * 
	 */
	public void deleteSamplingFrequency()
	{
		this._has_samplingFrequency = false;
	} //-- void deleteSamplingFrequency() 

	/**
	 * Method deleteSpeechFrameLength
	 * 
	 */
	public void deleteSpeechFrameLength()
	{
		this._has_speechFrameLength = false;
	} //-- void deleteSpeechFrameLength() 

	/**
	 * Returns the value of field 'className'.
	 * 
	 * @return the value of field 'className'.
	 */
	public String getClassName()
	{
		return this._className;
	} //-- String getClassName() 

	/**
	 * Returns the value of field 'maxptime'.
	 * 
	 * @return the value of field 'maxptime'.
	 */
	public int getMaxptime()
	{
		// Returns 0 or a stale value when hasMaxptime is false; check the flag first.
		return this._maxptime;
	} //-- int getMaxptime() 

	/**
	 * Returns the value of field 'name'.
	 * 
	 * @return the value of field 'name'.
	 */
	public String getName()
	{
		return this._name;
	} //-- String getName() 

	/**
	 * Returns the value of field 'params'.
	 * 
	 * @return the value of field 'params'.
	 */
	public Params getParams()
	{
		return this._params;
	} //-- Params getParams() 

	/**
	 * Returns the value of field 'payloadType'.
	 * 
	 * @return the value of field 'payloadType'.
	 */
	public int getPayloadType()
	{
		return this._payloadType;
	} //-- int getPayloadType() 

	/**
	 * Returns the value of field 'ptime'.
	 * 
	 * @return the value of field 'ptime'.
	 */
	public int getPtime()
	{
		return this._ptime;
	} //-- int getPtime() 

	/**
	 * Returns the value of field 'samplingFrequency'.
	 * 
	 * @return the value of field 'samplingFrequency'.
	 */
	public int getSamplingFrequency()
	{
		return this._samplingFrequency;
	} //-- int getSamplingFrequency() 

	/**
	 * Returns the value of field 'speechFrameLength'.
	 * 
	 * @return the value of field 'speechFrameLength'.
	 */
	public int getSpeechFrameLength()
	{
		return this._speechFrameLength;
	} //-- int getSpeechFrameLength() 

	/**
	 * Method hasMaxptime
	 * 
	 * 
	 * 
	 * @return true if at least one Maxptime has been added
	 */
	public boolean hasMaxptime()
	{
		return this._has_maxptime;
	} //-- boolean hasMaxptime() 

	/**
	 * Method hasPayloadType
	 * 
	 * 
	 * 
	 * @return true if at least one PayloadType has been added
	 */
	public boolean hasPayloadType()
	{
		return this._has_payloadType;
	} //-- boolean hasPayloadType() 

	/**
	 * Method hasPtime
	 * 
	 * 
	 * 
	 * @return true if at least one Ptime has been added
	 */
	public boolean hasPtime()
	{
		return this._has_ptime;
	} //-- boolean hasPtime() 

	/**
	 * Method hasSamplingFrequency
	 * 
	 * 
	 * 
	 * @return true if at least one SamplingFrequency has been added
	 */
	public boolean hasSamplingFrequency()
	{
		return this._has_samplingFrequency;
	} //-- boolean hasSamplingFrequency() 

	/**
	 * Method hasSpeechFrameLength
	 * 
	 * 
	 * 
	 * @return true if at least one SpeechFrameLength has been added
	 */
	public boolean hasSpeechFrameLength()
	{
		return this._has_speechFrameLength;
	} //-- boolean hasSpeechFrameLength() 

	/**
	 * Method isValid
	 * 
	 * 
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid()
	{
		// Converts the validation exception into a boolean; the reason for the failure is lost.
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
	 * Sets the value of field 'className'.
	 * 
	 * @param className the value of field 'className'.
	 */
	public void setClassName(String className)
	{
		this._className = className;
	} //-- void setClassName(String) 

	/**
	 * Sets the value of field 'maxptime'.
	 * 
	 * @param maxptime the value of field 'maxptime'.
	 */
	public void setMaxptime(int maxptime)
	{
		// Setting a value also marks it present, so it is written out when marshalled.
		this._maxptime = maxptime;
		this._has_maxptime = true;
	} //-- void setMaxptime(int) 

	/**
	 * Sets the value of field 'name'.
	 * 
	 * @param name the value of field 'name'.
	 */
	public void setName(String name)
	{
		this._name = name;
	} //-- void setName(String) 

	/**
	 * Sets the value of field 'params'.
	 * 
	 * @param params the value of field 'params'.
	 */
	public void setParams(Params params)
	{
		this._params = params;
	} //-- void setParams(Params) 

	/**
	 * Sets the value of field 'payloadType'.
	 * 
	 * @param payloadType the value of field 'payloadType'.
	 */
	public void setPayloadType(int payloadType)
	{
		this._payloadType = payloadType;
		this._has_payloadType = true;
	} //-- void setPayloadType(int) 

	/**
	 * Sets the value of field 'ptime'.
	 * 
	 * @param ptime the value of field 'ptime'.
	 */
	public void setPtime(int ptime)
	{
		this._ptime = ptime;
		this._has_ptime = true;
	} //-- void setPtime(int) 

	/**
	 * Sets the value of field 'samplingFrequency'.
	 * 
	 * @param samplingFrequency the value of field 'samplingFrequency'.
	 */
	public void setSamplingFrequency(int samplingFrequency)
	{
		this._samplingFrequency = samplingFrequency;
		this._has_samplingFrequency = true;
	} //-- void setSamplingFrequency(int) 

	/**
	 * Sets the value of field 'speechFrameLength'.
	 * 
	 * @param speechFrameLength the value of field 'speechFrameLength'.
	 */
	public void setSpeechFrameLength(int speechFrameLength)
	{
		this._speechFrameLength = speechFrameLength;
		this._has_speechFrameLength = true;
	} //-- void setSpeechFrameLength(int) 

	/**
	 * Method unmarshal
	 * 
	 * @param reader
	 */
	public static net.ralmevan.omasdk.configuration.xml.Codec unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException
	{
		// Parses a standalone codec element and returns a new object rather than filling this one.
		return (net.ralmevan.omasdk.configuration.xml.Codec) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.Codec.class, reader);
	} //-- net.ralmevan.omasdk.configuration.xml.Codec unmarshal(java.io.Reader) 

	/**
	 * Method validate
	 * 
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException
	{
		// A fresh Validator per call checks this object against the schema descriptors.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} //-- void validate() 

}
