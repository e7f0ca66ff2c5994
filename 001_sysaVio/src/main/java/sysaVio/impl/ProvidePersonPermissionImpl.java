package sysaVio.impl;

import sysaVio.ProvidePersonPermission;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-person-permission(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvidePersonPermissionImpl
		extends XmlComplexContentImpl
		implements ProvidePersonPermission
{

	/**
	 * Built by the schema type system from its SchemaType, not by callers directly.
	 */
	public ProvidePersonPermissionImpl(SchemaType sType)
	{
		super(sType);
	}

	private static final QName ALLPERSONS$0 =
			new QName("urn:ietf:params:xml:ns:pres-rules", "all-persons");
	private static final QName OCCURRENCEID$2 =
			new QName("urn:ietf:params:xml:ns:pres-rules", "occurrence-id");
	/**
	 * Named CLASS1 because "class" clashes with the Java keyword and with getClass.
	 */
	private static final QName CLASS1$4 =
			new QName("urn:ietf:params:xml:ns:pres-rules", "class");

	/**
	 * Gets the "all-persons" element
	 */
	public AllPersons getAllPersons()
	{
		synchronized (monitor()) {
			check_orphaned();
			AllPersons target = null;
			// Returns null when there is no "all-persons" child; isSetAllPersons gives the same
			// answer without a fetch.
			target = (AllPersons) get_store().find_element_user(ALLPERSONS$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "all-persons" element
	 */
	public boolean isSetAllPersons()
	{
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(ALLPERSONS$0) != 0;
		}
	}

	/**
	 * Sets the "all-persons" element
	 */
	public void setAllPersons(AllPersons allPersons)
	{
		synchronized (monitor()) {
			check_orphaned();
			AllPersons target = null;
			// Overwrites the first "all-persons" if present, otherwise creates one, so it never
			// duplicates.
			target = (AllPersons) get_store().find_element_user(ALLPERSONS$0, 0);
			if (target == null) {
				target = (AllPersons) get_store().add_element_user(ALLPERSONS$0);
			}
			target.set(allPersons);
		}
	}

	/**
	 * Appends and returns a new empty "all-persons" element
	 */
	public AllPersons addNewAllPersons()
	{
		synchronized (monitor()) {
			check_orphaned();
			AllPersons target = null;
			// Always appends, even when one exists already, so calling this twice gives two
			// "all-persons" children.
			target = (AllPersons) get_store().add_element_user(ALLPERSONS$0);
			return target;
		}
	}

	/**
	 * Unsets the "all-persons" element
	 */
	public void unsetAllPersons()
	{
		synchronized (monitor()) {
			check_orphaned();
			// Removes only the first "all-persons"; with no child present the store call decides
			// the outcome.
			get_store().remove_element(ALLPERSONS$0, 0);
		}
	}

	/**
	 * Gets a List of "occurrence-id" elements
	 */
	public List<String> getOccurrenceIdList()
	{
		// Live view with no copy: each call goes back to the store, so changes through the list
		// change the XML and vice versa.
		final class OccurrenceIdList
				extends AbstractList<String>
		{
			public String get(int i)
			{
				return ProvidePersonPermissionImpl.this.getOccurrenceIdArray(i);
			}

			public String set(int i, String o)
			{
				// The old value is read first so the list contract can return it; a bad index
				// throws before anything changes.
				String old = ProvidePersonPermissionImpl.this.getOccurrenceIdArray(i);
				ProvidePersonPermissionImpl.this.setOccurrenceIdArray(i, o);
				return old;
			}

			public void add(int i, String o)
			{
				ProvidePersonPermissionImpl.this.insertOccurrenceId(i, o);
			}

			public String remove(int i)
			{
				// Read before removing, since the element is gone afterwards.
				String old = ProvidePersonPermissionImpl.this.getOccurrenceIdArray(i);
				ProvidePersonPermissionImpl.this.removeOccurrenceId(i);
				return old;
			}

			public int size()
			{
				return ProvidePersonPermissionImpl.this.sizeOfOccurrenceIdArray();
			}

		}
		;
		// The list is made under the monitor, but each later list call locks separately, so a loop
		// over it is not atomic.
		synchronized (monitor()) { check_orphaned(); return new OccurrenceIdList(); }
	}

	/**
	 * Gets array of all "occurrence-id" elements
	 */
	public String[] getOccurrenceIdArray()
	{
		synchronized (monitor()) {
			check_orphaned();
			// Snapshot: the returned array does not track later changes to the XML.
			List targetList = new ArrayList();
			get_store().find_all_element_users(OCCURRENCEID$2, targetList);
			String[] result = new String[targetList.size()];
			for (int i = 0, len = targetList.size(); i < len; i++) {
				result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
			}
			return result;
		}
	}

	/**
	 * Gets ith "occurrence-id" element
	 */
	public String getOccurrenceIdArray(int i)
	{
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(OCCURRENCEID$2, i);
			// A missing index is reported as IndexOutOfBoundsException rather than null, for any i
			// past the last element or negative.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) a List of "occurrence-id" elements
	 */
	public List<XmlToken> xgetOccurrenceIdList()
	{
		// Same live view as getOccurrenceIdList, but its items are XmlToken objects held in the
		// store.
		final class OccurrenceIdList
				extends AbstractList<XmlToken>
		{
			public XmlToken get(int i)
			{
				return ProvidePersonPermissionImpl.this.xgetOccurrenceIdArray(i);
			}

			public XmlToken set(int i, XmlToken o)
			{
				XmlToken old = ProvidePersonPermissionImpl.this.xgetOccurrenceIdArray(i);
				ProvidePersonPermissionImpl.this.xsetOccurrenceIdArray(i, o);
				return old;
			}

			public void add(int i, XmlToken o)
			{
				// Inserts an empty element at i and then copies o into it, so o itself is not
				// placed in the tree.
				ProvidePersonPermissionImpl.this.insertNewOccurrenceId(i).set(o);
			}

			public XmlToken remove(int i)
			{
				XmlToken old = ProvidePersonPermissionImpl.this.xgetOccurrenceIdArray(i);
				ProvidePersonPermissionImpl.this.removeOccurrenceId(i);
				return old;
			}

			public int size()
			{
				return ProvidePersonPermissionImpl.this.sizeOfOccurrenceIdArray();
			}

		}
		;
		synchronized (monitor()) { check_orphaned(); return new OccurrenceIdList(); }
	}

	/**
	 * Gets (as xml) array of all "occurrence-id" elements
	 */
	public XmlToken[] xgetOccurrenceIdArray()
	{
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			get_store().find_all_element_users(OCCURRENCEID$2, targetList);
			XmlToken[] result = new XmlToken[targetList.size()];
			// Snapshot array of the stored token objects; the objects are live, but the array is
			// not.
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets (as xml) ith "occurrence-id" element
	 */
	public XmlToken xgetOccurrenceIdArray(int i)
	{
		synchronized (monitor()) {
			check_orphaned();
			XmlToken target = null;
			target = (XmlToken) get_store().find_element_user(OCCURRENCEID$2, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "occurrence-id" element
	 */
	public int sizeOfOccurrenceIdArray()
	{
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(OCCURRENCEID$2);
		}
	}

	/**
	 * Sets array of all "occurrence-id" element
	 */
	public void setOccurrenceIdArray(String[] occurrenceIdArray)
	{
		synchronized (monitor()) {
			check_orphaned();
			// Replaces the whole "occurrence-id" sequence with the array contents, growing or
			// shrinking the count to match.
			arraySetterHelper(occurrenceIdArray, OCCURRENCEID$2);
		}
	}

	/**
	 * Sets ith "occurrence-id" element
	 */
	public void setOccurrenceIdArray(int i, String occurrenceId)
	{
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Only replaces an existing element; use insertOccurrenceId or addOccurrenceId to grow
			// the sequence.
			target = (SimpleValue) get_store().find_element_user(OCCURRENCEID$2, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.setStringValue(occurrenceId);
		}
	}

	/**
	 * Sets (as xml) array of all "occurrence-id" element
	 */
	public void xsetOccurrenceIdArray(XmlToken[] occurrenceIdArray)
	{
		synchronized (monitor()) {
			check_orphaned();
			arraySetterHelper(occurrenceIdArray, OCCURRENCEID$2);
		}
	}

	/**
	 * Sets (as xml) ith "occurrence-id" element
	 */
	public void xsetOccurrenceIdArray(int i, XmlToken occurrenceId)
	{
		synchronized (monitor()) {
			check_orphaned();
			XmlToken target = null;
			target = (XmlToken) get_store().find_element_user(OCCURRENCEID$2, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.set(occurrenceId);
		}
	}

	/**
	 * Inserts the value as the ith "occurrence-id" element
	 */
	public void insertOccurrenceId(int i, String occurrenceId)
	{
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target =
					(SimpleValue) get_store().insert_element_user(OCCURRENCEID$2, i);
			target.setStringValue(occurrenceId);
		}
	}

	/**
	 * Appends the value as the last "occurrence-id" element
	 */
	public void addOccurrenceId(String occurrenceId)
	{
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Adds after the last "occurrence-id" element.
			target = (SimpleValue) get_store().add_element_user(OCCURRENCEID$2);
			target.setStringValue(occurrenceId);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "occurrence-id" element
	 */
	public XmlToken insertNewOccurrenceId(int i)
	{
		synchronized (monitor()) {
			check_orphaned();
			XmlToken target = null;
			target = (XmlToken) get_store().insert_element_user(OCCURRENCEID$2, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "occurrence-id" element
	 */
	public XmlToken addNewOccurrenceId()
	{
		synchronized (monitor()) {
			check_orphaned();
			XmlToken target = null;
			target = (XmlToken) get_store().add_element_user(OCCURRENCEID$2);
			return target;
		}
	}

	/**
	 * Removes the ith "occurrence-id" element
	 */
	public void removeOccurrenceId(int i)
	{
		synchronized (monitor()) {
			check_orphaned();
			// Later elements shift down by one, so a forward loop that removes by index skips
			// entries.
			get_store().remove_element(OCCURRENCEID$2, i);
		}
	}

	/**
	 * Gets a List of "class" elements
	 */
	public List<String> getClass1List()
	{
		// Live view of "class" elements; reads and writes go straight to the store, with the same
		// per-call locking as the occurrence-id list.
		final class Class1List
				extends AbstractList<String>
		{
			public String get(int i)
			{
				return ProvidePersonPermissionImpl.this.getClass1Array(i);
			}

			public String set(int i, String o)
			{
				String old = ProvidePersonPermissionImpl.this.getClass1Array(i);
				ProvidePersonPermissionImpl.this.setClass1Array(i, o);
				return old;
			}

			public void add(int i, String o)
			{
				ProvidePersonPermissionImpl.this.insertClass1(i, o);
			}

			public String remove(int i)
			{
				// Read before removing, since the element is gone afterwards.
				String old = ProvidePersonPermissionImpl.this.getClass1Array(i);
				ProvidePersonPermissionImpl.this.removeClass1(i);
				return old;
			}

			public int size()
			{
				return ProvidePersonPermissionImpl.this.sizeOfClass1Array();
			}

		}
		;
		synchronized (monitor()) { check_orphaned(); return new Class1List(); }
	}

	/**
	 * Gets array of all "class" elements
	 */
	public String[] getClass1Array()
	{
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			// Snapshot: later changes to the XML do not show in the returned array.
			get_store().find_all_element_users(CLASS1$4, targetList);
			String[] result = new String[targetList.size()];
			for (int i = 0, len = targetList.size(); i < len; i++) {
				result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
			}
			return result;
		}
	}

	/**
	 * Gets ith "class" element
	 */
	public String getClass1Array(int i)
	{
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(CLASS1$4, i);
			// Any index with no element, negative or too large, throws instead of returning null.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) a List of "class" elements
	 */
	public List<XmlToken> xgetClass1List()
	{
		final class Class1List
				extends AbstractList<XmlToken>
		{
			public XmlToken get(int i)
			{
				return ProvidePersonPermissionImpl.this.xgetClass1Array(i);
			}

			public XmlToken set(int i, XmlToken o)
			{
				XmlToken old = ProvidePersonPermissionImpl.this.xgetClass1Array(i);
				ProvidePersonPermissionImpl.this.xsetClass1Array(i, o);
				return old;
			}

			public void add(int i, XmlToken o)
			{
				// Creates an empty element at i and copies o into it.
				ProvidePersonPermissionImpl.this.insertNewClass1(i).set(o);
			}

			public XmlToken remove(int i)
			{
				XmlToken old = ProvidePersonPermissionImpl.this.xgetClass1Array(i);
				ProvidePersonPermissionImpl.this.removeClass1(i);
				return old;
			}

			public int size()
			{
				return ProvidePersonPermissionImpl.this.sizeOfClass1Array();
			}

		}
		;
		synchronized (monitor()) { check_orphaned(); return new Class1List(); }
	}

	/**
	 * Gets (as xml) array of all "class" elements
	 */
	public XmlToken[] xgetClass1Array()
	{
		synchronized (monitor()) {
			check_orphaned();
			List targetList = new ArrayList();
			get_store().find_all_element_users(CLASS1$4, targetList);
			XmlToken[] result = new XmlToken[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets (as xml) ith "class" element
	 */
	public XmlToken xgetClass1Array(int i)
	{
		synchronized (monitor()) {
			check_orphaned();
			XmlToken target = null;
			target = (XmlToken) get_store().find_element_user(CLASS1$4, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "class" element
	 */
	public int sizeOfClass1Array()
	{
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(CLASS1$4);
		}
	}

	/**
	 * Sets array of all "class" element
	 */
	public void setClass1Array(String[] class1Array)
	{
		synchronized (monitor()) {
			check_orphaned();
			// Replaces every "class" element with the array contents, in order.
			arraySetterHelper(class1Array, CLASS1$4);
		}
	}

	/**
	 * Sets ith "class" element
	 */
	public void setClass1Array(int i, String class1)
	{
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Only overwrites an existing element; a missing index throws and nothing is added.
			target = (SimpleValue) get_store().find_element_user(CLASS1$4, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.setStringValue(class1);
		}
	}

	/**
	 * Sets (as xml) array of all "class" element
	 */
	public void xsetClass1Array(XmlToken[] class1Array)
	{
		synchronized (monitor()) {
			check_orphaned();
			arraySetterHelper(class1Array, CLASS1$4);
		}
	}

	/**
	 * Sets (as xml) ith "class" element
	 */
	public void xsetClass1Array(int i, XmlToken class1)
	{
		synchronized (monitor()) {
			check_orphaned();
			XmlToken target = null;
			target = (XmlToken) get_store().find_element_user(CLASS1$4, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.set(class1);
		}
	}

	/**
	 * Inserts the value as the ith "class" element
	 */
	public void insertClass1(int i, String class1)
	{
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target =
					(SimpleValue) get_store().insert_element_user(CLASS1$4, i);
			target.setStringValue(class1);
		}
	}

	/**
	 * Appends the value as the last "class" element
	 */
	public void addClass1(String class1)
	{
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().add_element_user(CLASS1$4);
			target.setStringValue(class1);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "class" element
	 */
	public XmlToken insertNewClass1(int i)
	{
		synchronized (monitor()) {
			check_orphaned();
			XmlToken target = null;
			target = (XmlToken) get_store().insert_element_user(CLASS1$4, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "class" element
	 */
	public XmlToken addNewClass1()
	{
		synchronized (monitor()) {
			check_orphaned();
			XmlToken target = null;
			target = (XmlToken) get_store().add_element_user(CLASS1$4);
			return target;
		}
	}

	/**
	 * Removes the ith "class" element
	 */
	public void removeClass1(int i)
	{
		synchronized (monitor()) {
			check_orphaned();
			// Later "class" elements shift down by one.
			get_store().remove_element(CLASS1$4, i);
		}
	}

	/**
	 * An XML all-persons(@urn:ietf:params:xml:ns:pres-rules).
	 *
	 * This is an empty element.
	 */
	public static class AllPersonsImpl
			extends XmlComplexContentImpl
			implements AllPersons
	{

		/**
		 * Built by the schema type system; the element has no content of its own.
		 */
		public AllPersonsImpl(SchemaType sType)
		{
			super(sType);
		}
	}
}
