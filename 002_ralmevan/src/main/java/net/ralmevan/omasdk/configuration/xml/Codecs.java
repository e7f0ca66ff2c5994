package net.ralmevan.omasdk.configuration.xml;

/**
 * Ordered list of codec entries kept in an untyped Vector; a non-CodecsItem added through _items
 * fails only on the cast when read back.
 */
public class Codecs implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private java.util.Vector _items;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Codecs() {
		super();
		_items = new java.util.Vector();
	} //-- Codecs()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addCodecsItem
	 * 
	 * @param vCodecsItem
	 */
	public void addCodecsItem(net.ralmevan.omasdk.configuration.xml.CodecsItem vCodecsItem)
			throws java.lang.IndexOutOfBoundsException
	{
		// Appends; null is accepted and stored as is.
		_items.addElement(vCodecsItem);
	} //-- void addCodecsItem(net.ralmevan.omasdk.configuration.xml.CodecsItem) 

	/**
	 * Method addCodecsItem
	 * 
	 * @param index
	 * @param vCodecsItem
	 */
	public void addCodecsItem(int index, net.ralmevan.omasdk.configuration.xml.CodecsItem vCodecsItem)
			throws java.lang.IndexOutOfBoundsException
	{
		// Index may equal size to append; anything outside 0..size throws
		// IndexOutOfBoundsException.
		_items.add(index, vCodecsItem);
	} //-- void addCodecsItem(int, net.ralmevan.omasdk.configuration.xml.CodecsItem) 

	/**
	 * Method enumerateCodecsItem
	 * 
	 * 
	 * 
	 * @return an Enumeration over all net.ralmevan.omasdk.configuration.xml.CodecsItem
	 * elements
	 */
	public java.util.Enumeration enumerateCodecsItem()
	{
		// The Enumeration is live over the Vector, so changes made while iterating show up in it.
		return _items.elements();
	} //-- java.util.Enumeration enumerateCodecsItem() 

	/**
	 * Method getCodecsItem
	 * 
	 * @param index
	 */
	public net.ralmevan.omasdk.configuration.xml.CodecsItem getCodecsItem(int index)
			throws java.lang.IndexOutOfBoundsException
	{
		// check bounds for index
		if (index < 0 || index >= _items.size())
		{
			// For an empty list the range prints as [0..-1].
			throw new IndexOutOfBoundsException("getCodecsItem: Index value '"
					+ index + "' not in range [0.." + (_items.size() - 1) + "]");
		}

		return (net.ralmevan.omasdk.configuration.xml.CodecsItem) _items.get(index);
	} //-- net.ralmevan.omasdk.configuration.xml.CodecsItem getCodecsItem(int) 

	/**
	 * Method getCodecsItem
	 * 
	 * 
	 * 
	 * @return this collection as an Array
	 */
	public net.ralmevan.omasdk.configuration.xml.CodecsItem[] getCodecsItem()
	{
		// A zero-length array makes toArray allocate one of the right size; an empty list gives an
		// empty array, never null.
		net.ralmevan.omasdk.configuration.xml.CodecsItem[] array = new net.ralmevan.omasdk.configuration.xml.CodecsItem[0];
		return (net.ralmevan.omasdk.configuration.xml.CodecsItem[]) _items.toArray(array);
	} //-- net.ralmevan.omasdk.configuration.xml.CodecsItem[] getCodecsItem() 

	/**
	 * Method getCodecsItemCount
	 * 
	 * 
	 * 
	 * @return the size of this collection
	 */
	public int getCodecsItemCount()
	{
		return _items.size();
	} //-- int getCodecsItemCount() 

	/**
	 * Method isValid
	 * 
	 * 
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid()
	{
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
	 * Method removeAllCodecsItem
	 * 
	 */
	public void removeAllCodecsItem()
	{
		// Empties the list in place; arrays taken earlier from getCodecsItem keep their entries.
		_items.clear();
	} //-- void removeAllCodecsItem() 

	/**
	 * Method removeCodecsItem
	 * 
	 * @param vCodecsItem
	 */
	public boolean removeCodecsItem(net.ralmevan.omasdk.configuration.xml.CodecsItem vCodecsItem)
	{
		// Removes only the first equal entry; false if none was found.
		boolean removed = _items.remove(vCodecsItem);
		return removed;
	} //-- boolean removeCodecsItem(net.ralmevan.omasdk.configuration.xml.CodecsItem) 

	/**
	 * Method removeCodecsItemAt
	 * 
	 * @param index
	 */
	public net.ralmevan.omasdk.configuration.xml.CodecsItem removeCodecsItemAt(int index)
	{
		// No bounds check of its own; Vector throws ArrayIndexOutOfBoundsException for a bad
		// index.
		Object obj = _items.remove(index);
		return (net.ralmevan.omasdk.configuration.xml.CodecsItem) obj;
	} //-- net.ralmevan.omasdk.configuration.xml.CodecsItem removeCodecsItemAt(int) 

	/**
	 * Method setCodecsItem
	 * 
	 * @param index
	 * @param vCodecsItem
	 */
	public void setCodecsItem(int index, net.ralmevan.omasdk.configuration.xml.CodecsItem vCodecsItem)
			throws java.lang.IndexOutOfBoundsException
	{
		// check bounds for index
		if (index < 0 || index >= _items.size())
		{
			throw new IndexOutOfBoundsException("setCodecsItem: Index value '"
					+ index + "' not in range [0.." + (_items.size() - 1) + "]");
		}

		// Replaces in place; unlike add, index == size is rejected.
		_items.set(index, vCodecsItem);
	} //-- void setCodecsItem(int, net.ralmevan.omasdk.configuration.xml.CodecsItem) 

	/**
	 * Method setCodecsItem
	 * 
	 * @param vCodecsItemArray
	 */
	public void setCodecsItem(net.ralmevan.omasdk.configuration.xml.CodecsItem[] vCodecsItemArray)
	{
		//-- copy array
		_items.clear();

		// Copies the references, so later changes to the array do not affect this list; a null
		// array throws.
		for (int i = 0; i < vCodecsItemArray.length; i++)
		{
			_items.add(vCodecsItemArray[i]);
		}
	} //-- void setCodecsItem(net.ralmevan.omasdk.configuration.xml.CodecsItem[]) 

	/**
	 * Method unmarshal
	 * 
	 * @param reader
	 */
	public static net.ralmevan.omasdk.configuration.xml.Codecs unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException
	{
		// Returns a new object; the current list is left untouched.
		return (net.ralmevan.omasdk.configuration.xml.Codecs) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.Codecs.class, reader);
	} //-- net.ralmevan.omasdk.configuration.xml.Codecs unmarshal(java.io.Reader) 

	/**
	 * Method validate
	 * 
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException
	{
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} //-- void validate() 

}
