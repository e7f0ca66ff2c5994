/*
 * Keeps an ordered Vector of ProfilesItem entries together with a default-profile string. It
 * offers indexed add, get, set and remove, bulk replace, array copy and enumeration, plus Castor
 * XML marshalling, unmarshalling and validation. Get and set by index check bounds themselves and
 * throw an IndexOutOfBoundsException that names the valid range, while add and remove by index
 * leave that check to Vector. The default-profile string is stored as given, and setDefaultProfile
 * does not compare it with the items.
 */
package net.ralmevan.omasdk.configuration.xml;

public class Profiles implements java.io.Serializable {
	
	private java.lang.String _defaultProfile;
	/**
	 * Created empty and never reassigned, so it is never null; it is a raw Vector, which is why
	 * the getters cast to ProfilesItem.
	 */
	private java.util.Vector _items = new java.util.Vector();
	
	
	/**
	 * Appends at the end, so this overload cannot fail on an index.
	 */
	public void addProfilesItem(net.ralmevan.omasdk.configuration.xml.ProfilesItem vProfilesItem) throws java.lang.IndexOutOfBoundsException {
           this._items.addElement(vProfilesItem);
      }

	public void addProfilesItem(int index, net.ralmevan.omasdk.configuration.xml.ProfilesItem vProfilesItem) throws java.lang.IndexOutOfBoundsException {
           this._items.add(index, vProfilesItem);
      }

	/**
	 * Vector.elements() walks the live list rather than a snapshot, so items added or removed
	 * during the walk change what is seen.
	 */
	public java.util.Enumeration enumerateProfilesItem() {
           return this._items.elements();
      }

	public java.lang.String getDefaultProfile() {
           return this._defaultProfile;
      }

	public net.ralmevan.omasdk.configuration.xml.ProfilesItem getProfilesItem(int index) throws java.lang.IndexOutOfBoundsException {
          //check bounds for index
          if (index < 0 || index >= this._items.size()) {
              // For example, with three items getProfilesItem(3) fails and the message shows the
              // range [0..2]; on an empty list every index fails and the bound reads [0..-1].
              throw new IndexOutOfBoundsException("getProfilesItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
          }

          return (net.ralmevan.omasdk.configuration.xml.ProfilesItem) _items.get(index);
      }

	/**
	 * Returns a new array in list order, of length zero when there are no items; changing the
	 * array does not change the list.
	 */
	public net.ralmevan.omasdk.configuration.xml.ProfilesItem[] getProfilesItem() {
          net.ralmevan.omasdk.configuration.xml.ProfilesItem[] array = new net.ralmevan.omasdk.configuration.xml.ProfilesItem[0];
          return (net.ralmevan.omasdk.configuration.xml.ProfilesItem[]) this._items.toArray(array);
      }

	public int getProfilesItemCount() {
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

	public void removeAllProfilesItem() {
           this._items.clear();
      }

	public boolean removeProfilesItem(net.ralmevan.omasdk.configuration.xml.ProfilesItem vProfilesItem) {
           boolean removed = _items.remove(vProfilesItem);
           return removed;
      }

	/**
	 * Shifts later items down by one; an index outside 0..size-1 makes Vector throw
	 * ArrayIndexOutOfBoundsException, which is a kind of IndexOutOfBoundsException.
	 */
	public net.ralmevan.omasdk.configuration.xml.ProfilesItem removeProfilesItemAt(int index) {
           java.lang.Object obj = this._items.remove(index);
           return (net.ralmevan.omasdk.configuration.xml.ProfilesItem) obj;
      }

	public void setDefaultProfile(java.lang.String defaultProfile) {
           this._defaultProfile = defaultProfile;
      }

	public void setProfilesItem(int index, net.ralmevan.omasdk.configuration.xml.ProfilesItem vProfilesItem) throws java.lang.IndexOutOfBoundsException {
           //check bounds for index
           if (index < 0 || index >= this._items.size()) {
               throw new IndexOutOfBoundsException("setProfilesItem: Index value '" + index + "' not in range [0.." + (this._items.size() - 1) + "]");
           }

           this._items.set(index, vProfilesItem);
      }

	/**
	 * Replaces the whole list: it is cleared first, then each array element, null ones included,
	 * is added in order.
	 */
	public void setProfilesItem(net.ralmevan.omasdk.configuration.xml.ProfilesItem[] vProfilesItemArray) {
           //-- copy array
           _items.clear();

           for (int i = 0; i < vProfilesItemArray.length; i++) {
                   this._items.add(vProfilesItemArray[i]);
           }
     }

	public static net.ralmevan.omasdk.configuration.xml.Profiles unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
           return (net.ralmevan.omasdk.configuration.xml.Profiles) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.configuration.xml.Profiles.class, reader);
      }

	public void validate() throws org.exolab.castor.xml.ValidationException {
           org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
           validator.validate(this);
    }

}
