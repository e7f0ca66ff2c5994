package net.ralmevan.pocclientoma.recording.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class RecordingInfos.
 */
@SuppressWarnings("serial")
public class RecordingInfos implements java.io.Serializable {

  // --------------------------/
  // - Class/Member Variables -/
  // --------------------------/

  /**
   * Field _defaultAbsolutePath
   */
  private String _defaultAbsolutePath;

  /**
   * Field _defaultRecordByDefault
   */
  private boolean _defaultRecordByDefault;

  /**
   * keeps track of state for field: _defaultRecordByDefault
   */
  private boolean _has_defaultRecordByDefault;

  /**
   * Field _recordByDefault
   */
  private boolean _recordByDefault;

  /**
   * keeps track of state for field: _recordByDefault
   */
  private boolean _has_recordByDefault;

  /**
   * Field _defaultRecordAdhocGroupCalls
   */
  private boolean _defaultRecordAdhocGroupCalls = true;

  /**
   * keeps track of state for field: _defaultRecordAdhocGroupCalls
   */
  private boolean _has_defaultRecordAdhocGroupCalls;

  //Default for recording is deactivated
  /**
   * Field _defaultRecordDisabledForAll
   */
  private boolean _defaultRecordDisabledForAll = true;

  /**
   * keeps track of state for field: _defaultRecordDisabledForAll
   */
  private boolean _has_defaultRecordDisabledForAll;

  /**
   * Field _defaultRecordEncryption
   */
  private boolean _defaultRecordEncryption = false;

  /**
   * keeps track of state for field: _defaultRecordEncryption
   */
  private boolean _has_defaultRecordEncryption;

  /**
   * Field _recordingInfoList
   */
  private List _recordingInfoList;

  // ----------------/
  // - Constructors -/
  // ----------------/

  public RecordingInfos() {
    // The list starts empty, never null, so every collection accessor below can run before any
    // element is added.
    super();
    _recordingInfoList = new ArrayList();
  }

  // -----------/
  // - Methods -/
  // -----------/

  /**
   * 
   * 
   * @param vRecordingInfo
   * @throws IndexOutOfBoundsException if the index
   * given is outside the bounds of the collection
   */
  public void addRecordingInfo(final RecordingInfo vRecordingInfo)
      throws IndexOutOfBoundsException {
    // Appends at the end; null and duplicate entries are accepted because the list does no checks
    // of its own.
    _recordingInfoList.add(vRecordingInfo);
  }

  /**
   * 
   * 
   * @param index
   * @param vRecordingInfo
   * @throws IndexOutOfBoundsException if the index
   * given is outside the bounds of the collection
   */
  public void addRecordingInfo(final int index,
      final RecordingInfo vRecordingInfo) throws IndexOutOfBoundsException {
    // Unlike the getter and setter by index, there is no explicit range check here; the list
    // itself rejects an index below 0 or above the current size, and index equal to size appends.
    _recordingInfoList.add(index, vRecordingInfo);
  }

  /**
   * Clears only the presence flag; the stored value stays as it was, so the getters keep returning
   * it while the has method reports false.
   */
  public void deleteDefaultRecordAdhocGroupCalls() {
    this._has_defaultRecordAdhocGroupCalls = false;
  }

  /**
   * Only the presence flag is cleared; the last value set is kept.
   */
  public void deleteDefaultRecordByDefault() {
    this._has_defaultRecordByDefault = false;
  }

  /**
   * Only the presence flag is cleared; the is method keeps returning the last value set.
   */
  public void deleteDefaultRecordDisabledForAll() {
    this._has_defaultRecordDisabledForAll = false;
  }

  /**
   * Only the presence flag is cleared; the last value set is kept.
   */
  public void deleteDefaultRecordEncryption() {
    this._has_defaultRecordEncryption = false;
  }

  /**
   * Only the presence flag is cleared; the last value set is kept.
   */
  public void deleteRecordByDefault() {
    this._has_recordByDefault = false;
  }

  /**
   * Method enumerateRecordingInfo.
   * 
   * @return an Enumeration over all possible elements of
   * this collection
   */
  public Enumeration enumerateRecordingInfo() {
    // The enumeration walks the live list, so changing the list while enumerating can fail.
    return Collections.enumeration(_recordingInfoList);
  }

  /**
   * Returns the value of field 'defaultAbsolutePath'. The field
   * 'defaultAbsolutePath' has the following description: Root
   * storage PAth
   * 
   * @return String
   * @return the value of field 'defaultAbsolutePath'.
   */
  public String getDefaultAbsolutePath() {
    return _defaultAbsolutePath;
  }

  /**
   * Returns the value of field 'defaultRecordAdhocGroupCalls'.
   * 
   * @return boolean
   * @return the value of field 'defaultRecordAdhocGroupCalls'.
   */
  public boolean getDefaultRecordAdhocGroupCalls() {
    return _defaultRecordAdhocGroupCalls;
  }

  /**
   * Returns the value of field 'defaultRecordByDefault'.
   * 
   * @return boolean
   * @return the value of field 'defaultRecordByDefault'.
   */
  public boolean getDefaultRecordByDefault() {
    return _defaultRecordByDefault;
  }

  /**
   * Returns the value of the system property
   * 'julietRecordDisabledByDefault' (false if not set).
   * 
   * @return boolean
   */
  public boolean getDefaultRecordDisabledForAll() {
    // This getter ignores the stored field and its setter and reads the system property on every
    // call; any value other than "true", ignoring case, yields false.
    // isDefaultRecordDisabledForAll returns the stored field instead, which starts as true, so the
    // two can differ.
    return (new Boolean(System.getProperty("julietRecordDisabledByDefault", "false"))).booleanValue();

  }

  /**
   * Returns the value of field 'defaultRecordEncryption'.
   * 
   * @return boolean
   * @return the value of field 'defaultRecordEncryption'.
   */
  public boolean getDefaultRecordEncryption() {
    return _defaultRecordEncryption;
  }

  /**
   * Returns the value of field 'recordByDefault'.
   * 
   * @return boolean
   * @return the value of field 'recordByDefault'.
   */
  public boolean getRecordByDefault() {
    return _recordByDefault;
  }

  /**
   * Returns the value of field 'recordingInfo' at the given
   * index.
   * 
   * @param index
   * @throws IndexOutOfBoundsException if the index
   * given is outside the bounds of the collection
   * @return RecordingInfo
   * @return the value of field 'recordingInfo' at the given
   * index.
   */
  public RecordingInfo getRecordingInfo(final int index)
      throws IndexOutOfBoundsException {
    //check bounds for index
    if (index < 0 || index >= _recordingInfoList.size()) {
      // The message shows the valid range; on an empty list it reads "[0..-1]".
      throw new IndexOutOfBoundsException(
          new StringBuilder("getRecordingInfo: Index value '")
              .append(index)
              .append("' not in range [0..")
              .append(_recordingInfoList.size() - 1).append("]").toString());
    }

    // The cast cannot fail for elements added through the typed methods of this class.
    return (RecordingInfo) _recordingInfoList.get(index);
  }

  /**
   * Method getRecordingInfo.Returns the contents of the
   * collection in an Array.  <p>Note:  Just in case the
   * collection contents are changing in another thread, we pass
   * a 0-length Array of the correct type into the API call. 
   * This way we <i>know</i> that the Array returned is of
   * exactly the correct length.
   * 
   * @return RecordingInfo[]
   */
  public RecordingInfo[] getRecordingInfo() {
    // A zero length array makes toArray allocate one of exactly the list's size, so the result
    // never has trailing null slots.
    final RecordingInfo[] array = new RecordingInfo[0];
    return (RecordingInfo[]) _recordingInfoList.toArray(array);
  }

  /**
   * Method getRecordingInfoCount.
   * 
   * @return the size of this collection
   */
  public int getRecordingInfoCount() {
    return _recordingInfoList.size();
  }

  /**
   * Method hasDefaultRecordAdhocGroupCalls.
   * 
   * @return true if at least one DefaultRecordAdhocGroupCalls has
   * been added
   */
  public boolean hasDefaultRecordAdhocGroupCalls() {
    return this._has_defaultRecordAdhocGroupCalls;
  }

  /**
   * Method hasDefaultRecordByDefault.
   * 
   * @return true if at least one DefaultRecordByDefault has been
   * added
   */
  public boolean hasDefaultRecordByDefault() {
    return this._has_defaultRecordByDefault;
  }

  /**
   * Method hasDefaultRecordDisabledForAll.
   * 
   * @return true if at least one DefaultRecordDisabledForAll has
   * been added
   */
  public boolean hasDefaultRecordDisabledForAll() {
    return this._has_defaultRecordDisabledForAll;
  }

  /**
   * Method hasDefaultRecordEncryption.
   * 
   * @return true if at least one DefaultRecordEncryption has
   * been added
   */
  public boolean hasDefaultRecordEncryption() {
    return this._has_defaultRecordEncryption;
  }

  /**
   * Method hasRecordByDefault.
   * 
   * @return true if at least one RecordByDefault has been added
   */
  public boolean hasRecordByDefault() {
    return this._has_recordByDefault;
  }

  /**
   * Returns the value of field 'defaultRecordAdhocGroupCalls'.
   * 
   * @return boolean
   * @return the value of field 'defaultRecordAdhocGroupCalls'.
   */
  public boolean isDefaultRecordAdhocGroupCalls() {
    // Returns the same field as getDefaultRecordAdhocGroupCalls; it starts as true before any
    // setter is called.
    return _defaultRecordAdhocGroupCalls;
  }

  /**
   * Returns the value of field 'defaultRecordByDefault'.
   * 
   * @return boolean
   * @return the value of field 'defaultRecordByDefault'.
   */
  public boolean isDefaultRecordByDefault() {
    return _defaultRecordByDefault;
  }

  /**
   * Returns the value of field 'defaultRecordDisabledForAll'.
   * 
   * @return boolean
   * @return the value of field 'defaultRecordDisabledForAll'.
   */
  public boolean isDefaultRecordDisabledForAll() {
    // Returns the stored field, unlike getDefaultRecordDisabledForAll, which reads a system
    // property.
    return _defaultRecordDisabledForAll;
  }

  /**
   * Returns the value of field 'defaultRecordEncryption'.
   * 
   * @return boolean
   * @return the value of field 'defaultRecordEncryption'.
   */
  public boolean isDefaultRecordEncryption() {
    return _defaultRecordEncryption;
  }

  /**
   * Returns the value of field 'recordByDefault'.
   * 
   * @return boolean
   * @return the value of field 'recordByDefault'.
   */
  public boolean isRecordByDefault() {
    return _recordByDefault;
  }

  /**
   * Method isValid.
   * 
   * @return true if this object is valid according to the schema
   */
  public boolean isValid() {
    // Any validation failure becomes false; the exception detail is dropped.
    try {
      validate();
    } catch (final org.exolab.castor.xml.ValidationException vex) {
      return false;
    }
    return true;
  }

  /**
   * Method iterateRecordingInfo.
   * 
   * @return an Iterator over all possible elements in this
   * collection
   */
  public Iterator iterateRecordingInfo() {
    // The iterator is over the live list, so its remove call changes this object.
    return _recordingInfoList.iterator();
  }

  /**
   * 
   * 
   * @param out
   * @throws org.exolab.castor.xml.MarshalException if object is
   * null or if any SAXException is thrown during marshaling
   * @throws org.exolab.castor.xml.ValidationException if this
   * object is an invalid instance according to the schema
   */
  public void marshal(final java.io.Writer out)
      throws org.exolab.castor.xml.MarshalException,
      org.exolab.castor.xml.ValidationException {
    // Castor may validate before writing, so an invalid object raises ValidationException after
    // part of the output may already be written.
    Marshaller.marshal(this, out);
  }

  /**
   * 
   * 
   * @param handler
   * @throws java.io.IOException if an IOException occurs during
   * marshaling
   * @throws org.exolab.castor.xml.ValidationException if this
   * object is an invalid instance according to the schema
   * @throws org.exolab.castor.xml.MarshalException if object is
   * null or if any SAXException is thrown during marshaling
   */
  public void marshal(final org.xml.sax.ContentHandler handler)
      throws java.io.IOException, org.exolab.castor.xml.MarshalException,
      org.exolab.castor.xml.ValidationException {
    Marshaller.marshal(this, handler);
  }

  public void removeAllRecordingInfo() {
    _recordingInfoList.clear();
  }

  /**
   * Method removeRecordingInfo.
   * 
   * @param vRecordingInfo
   * @return true if the object was removed from the collection.
   */
  public boolean removeRecordingInfo(final RecordingInfo vRecordingInfo) {
    // Removes only the first element equal to the argument, compared with equals.
    final boolean removed = _recordingInfoList.remove(vRecordingInfo);
    return removed;
  }

  /**
   * Method removeRecordingInfoAt.
   * 
   * @param index
   * @return the element removed from the collection
   */
  public RecordingInfo removeRecordingInfoAt(final int index) {
    // No explicit bounds check; an index outside 0 to size minus 1 gets the list's own
    // IndexOutOfBoundsException.
    final Object obj = _recordingInfoList.remove(index);
    return (RecordingInfo) obj;
  }

  /**
   * Sets the value of field 'defaultAbsolutePath'. The field
   * 'defaultAbsolutePath' has the following description: Root
   * storage PAth
   * 
   * @param defaultAbsolutePath the value of field
   * 'defaultAbsolutePath'.
   */
  public void setDefaultAbsolutePath(final String defaultAbsolutePath) {
    this._defaultAbsolutePath = defaultAbsolutePath;
  }

  /**
   * Sets the value of field 'defaultRecordAdhocGroupCalls'.
   * 
   * @param defaultRecordAdhocGroupCalls the value of field
   * 'defaultRecordAdhocGroupCalls'.
   */
  public void setDefaultRecordAdhocGroupCalls(
      final boolean defaultRecordAdhocGroupCalls) {
    // Every setter also raises its presence flag, so the has method reports true from then on,
    // even for a value equal to the default.
    this._defaultRecordAdhocGroupCalls = defaultRecordAdhocGroupCalls;
    this._has_defaultRecordAdhocGroupCalls = true;
  }

  /**
   * Sets the value of field 'defaultRecordByDefault'.
   * 
   * @param defaultRecordByDefault the value of field
   * 'defaultRecordByDefault'.
   */
  public void setDefaultRecordByDefault(final boolean defaultRecordByDefault) {
    this._defaultRecordByDefault = defaultRecordByDefault;
    this._has_defaultRecordByDefault = true;
  }

  /**
   * Sets the value of field 'defaultRecordDisabledForAll'.
   * 
   * @param defaultRecordDisabledForAll the value of field
   * 'defaultRecordDisabledForAll'.
   */
  public void setDefaultRecordDisabledForAll(
      final boolean defaultRecordDisabledForAll) {
    this._defaultRecordDisabledForAll = defaultRecordDisabledForAll;
    this._has_defaultRecordDisabledForAll = true;
  }

  /**
   * Sets the value of field 'defaultRecordEncryption'.
   * 
   * @param defaultRecordEncryption the value of field
   * 'defaultRecordEncryption'.
   */
  public void setDefaultRecordEncryption(final boolean defaultRecordEncryption) {
    this._defaultRecordEncryption = defaultRecordEncryption;
    this._has_defaultRecordEncryption = true;
  }

  /**
   * Sets the value of field 'recordByDefault'.
   * 
   * @param recordByDefault the value of field 'recordByDefault'.
   */
  public void setRecordByDefault(final boolean recordByDefault) {
    this._recordByDefault = recordByDefault;
    this._has_recordByDefault = true;
  }

  /**
   * 
   * 
   * @param index
   * @param vRecordingInfo
   * @throws IndexOutOfBoundsException if the index
   * given is outside the bounds of the collection
   */
  public void setRecordingInfo(final int index,
      final RecordingInfo vRecordingInfo) throws IndexOutOfBoundsException {
    //check bounds for index
    if (index < 0 || index >= _recordingInfoList.size()) {
      // Only replaces existing slots; to grow the list use addRecordingInfo.
      throw new IndexOutOfBoundsException(
          new StringBuilder("setRecordingInfo: Index value '")
              .append(index)
              .append("' not in range [0..")
              .append(_recordingInfoList.size() - 1).append("]").toString());
    }

    _recordingInfoList.set(index, vRecordingInfo);
  }

  /**
   * 
   * 
   * @param vRecordingInfoArray
   */
  public void setRecordingInfo(final RecordingInfo[] vRecordingInfoArray) {
    //-- copy array
    _recordingInfoList.clear();

    // The list is cleared first, so a failing element leaves a partial copy. A null array throws
    // NullPointerException after the clear, leaving the list empty.
    for (int i = 0; i < vRecordingInfoArray.length; i++) {
      _recordingInfoList.add(vRecordingInfoArray[i]);
    }
  }

  /**
   * Method unmarshal.
   * 
   * @param reader
   * @throws org.exolab.castor.xml.MarshalException if object is
   * null or if any SAXException is thrown during marshaling
   * @throws org.exolab.castor.xml.ValidationException if this
   * object is an invalid instance according to the schema
   * @return the unmarshaled RecordingInfos
   */
  public static RecordingInfos unmarshal(final java.io.Reader reader)
      throws org.exolab.castor.xml.MarshalException,
      org.exolab.castor.xml.ValidationException {
    // The cast matches the class passed to Castor, so it holds for any object it returns.
    return (RecordingInfos) Unmarshaller.unmarshal(
        net.ralmevan.pocclientoma.recording.persistence.RecordingInfos.class,
        reader);
  }

  /**
   * 
   * 
   * @throws org.exolab.castor.xml.ValidationException if this
   * object is an invalid instance according to the schema
   */
  public void validate() throws org.exolab.castor.xml.ValidationException {
    // A new validator per call keeps no state between calls.
    final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
    validator.validate(this);
  }
}
