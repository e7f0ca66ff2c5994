/*
 * Keeps an ordered list of ParamsItem entries in a Vector and offers indexed add, get, set and
 * remove, bulk replace and an array copy, plus Castor XML marshalling, unmarshalling and
 * validation. Get and set by index check bounds themselves and throw an IndexOutOfBoundsException
 * that names the valid range. Add at an index and remove at an index leave that check to Vector.
 * The list starts empty and is never reassigned.
 */
package net.ralmevan.omasdk.configuration.xml;

public class Params implements java.io.Serializable {
	
	/**
	 * This is a raw Vector, so elements are cast to ParamsItem when read; every add and set method
	 * accepts null entries.
	 */
	private java.util.Vector _items = new java.util.Vector();
	
	
	public void addParamsItem(net.ralmevan.omasdk.configuration.xml.ParamsItem vParamsItem) throws java.lang.IndexOutOfBoundsException {
           this._items.addElement(vParamsItem);
      }

	/**
	 * Inserts before the element now at index and shifts later items up; an index equal to the
	 * size appends, and anything outside 0..size makes Vector throw.
	 */
	public void addParamsItem(int index, net.ralmevan.omasdk.configuration.xml.ParamsItem vParamsItem) throws java.lang.IndexOutOfBoundsException {
           this._items.add(index, vParamsItem);
      }

	public java.util.Enumeration enumerateParamsItem() {
           return this._items.elements();
      }

	public net.ralmevan.omasdk.configuration.xml.ParamsItem getParamsItem(int index) throws java.lang.IndexOutOfBoundsException {
           //check bounds for index
           if (index < 0 || index >= this._items.size()) {
               // For example, with two items index 2 fails and the message shows the range [0..1];
               // on an empty list the upper bound prints as -1.
               throw new IndexOutOfBoundsException("getParamsItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
           }
           return (net.ralmevan.omasdk.configuration.xml.ParamsItem) _items.get(index);
      }
	
	/**
	 * Passing a zero-length array lets toArray allocate one sized to the list, so the result is a
	 * new array that is empty when the list is, yet it holds the same item objects.
	 */
	public net.ralmevan.omasdk.configuration.xml.ParamsItem[] getParamsItem() {
           net.ralmevan.omasdk.configuration.xml.ParamsItem[] array = new net.ralmevan.omasdk.configuration.xml.ParamsItem[0];
           return (net.ralmevan.omasdk.configuration.xml.ParamsItem[]) this._items.toArray(array);
      }

	public int getParamsItemCount() {
           return this._items.size();
      }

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

	public void removeAllParamsItem() {
           this._items.clear();
      }

	/**
	 * Removes only the first entry equal to the argument and reports whether one was found.
	 */
	public boolean removeParamsItem(net.ralmevan.omasdk.configuration.xml.ParamsItem vParamsItem) {
           boolean removed = _items.remove(vParamsItem);
           return removed;
      }

	public net.ralmevan.omasdk.configuration.xml.ParamsItem removeParamsItemAt(int index) {
           java.lang.Object obj = this._items.remove(index);
           return (net.ralmevan.omasdk.configuration.xml.ParamsItem) obj;
      }

	public void setParamsItem(int index, net.ralmevan.omasdk.configuration.xml.ParamsItem vParamsItem) throws java.lang.IndexOutOfBoundsException {
           //check bounds for index
           if (index < 0 || index >= this._items.size()) {
               throw new IndexOutOfBoundsException("setParamsItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
           }

           this._items.set(index, vParamsItem);
      }

	/**
	 * The list is cleared before copying, so earlier items are dropped and the list ends up
	 * holding exactly the array's elements, in order.
	 */
	public void setParamsItem(net.ralmevan.omasdk.configuration.xml.ParamsItem[] vParamsItemArray) {
           //-- copy array
           _items.clear();

           for (int i = 0; i < vParamsItemArray.length; i++) {
                   this._items.add(vParamsItemArray[i]);
           }
     }
	
	public static net.ralmevan.omasdk.configuration.xml.Params unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
           return (net.ralmevan.omasdk.configuration.xml.Params) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.Params.class, reader);
      }

	public void validate() throws org.exolab.castor.xml.ValidationException {
           org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
           validator.validate(this);
    }

}
