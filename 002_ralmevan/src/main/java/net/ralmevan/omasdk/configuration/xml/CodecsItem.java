package net.ralmevan.omasdk.configuration.xml;

/**
 * Wrapper holding one codec, one per entry in Codecs. The codec starts null and setCodec accepts
 * null.
 */
public class CodecsItem implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private Codec _codec;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public CodecsItem() {
		super();
	} //-- CodecsItem()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'codec'.
	 * 
	 * @return the value of field 'codec'.
	 */
	public Codec getCodec()
	{
		return this._codec;
	} //-- Codec getCodec() 

	/**
	 * Sets the value of field 'codec'.
	 * 
	 * @param codec the value of field 'codec'.
	 */
	public void setCodec(Codec codec)
	{
		this._codec = codec;
	} //-- void setCodec(Codec) 

}
