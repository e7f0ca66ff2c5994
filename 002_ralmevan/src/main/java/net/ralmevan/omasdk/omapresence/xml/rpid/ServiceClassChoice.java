package net.ralmevan.omasdk.omapresence.xml.rpid;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

/**
 * Each service kind has its own field, and setting one does not clear the others; keeping only one
 * of them set is left to the caller and to validation.
 */
public class ServiceClassChoice implements Serializable {
      
      //--------------------------/
      //- Class/Member Variables -/
      //--------------------------/
      
      private Courier _courier;
      private Electronic _electronic;
      private Freight _freight;
      private InPerson _inPerson;
      private Postal _postal;
      private ServiceClassUnknown _serviceClassUnknown;
      private Vector<Object> _anyObject;
      
      //----------------/
      //- Constructors -/
      //----------------/
      
      public ServiceClassChoice() {
          super();
          // Only the list is created here; every single-valued field starts out null.
          this._anyObject = new Vector<Object>();
      } //-- ServiceClassChoice()
      
      //-----------/
      //- Methods -/
      //-----------/
      
      /**
       * @param index
       * @param vAnyObject
       * @throws IndexOutOfBoundsException if the index
       * given is outside the bounds of the collection
       */
      public void addAnyObject(int index, Object vAnyObject)
          throws IndexOutOfBoundsException
      {
          // An index equal to the size appends; any index below zero or above the size throws.
          this._anyObject.add(index, vAnyObject);
      } //-- void addAnyObject(int, Object) 
  
      /**
       * 
       * 
       * @param vAnyObject
       * @throws IndexOutOfBoundsException if the index
       * given is outside the bounds of the collection
       */
      public void addAnyObject(Object vAnyObject)
          throws IndexOutOfBoundsException
      {
          // Appending never goes out of range, and null or repeated objects are kept.
          this._anyObject.addElement(vAnyObject);
      } //-- void addAnyObject(Object) 
  
      /**
       * Method enumerateAnyObject.
       * 
       * @return Enumeration 
       */
      public Enumeration<Object> enumerateAnyObject()
      {
          // The Enumeration is backed by the live Vector, so changing the list during iteration
          // affects what it returns.
          return this._anyObject.elements();
      } //-- Enumeration enumerateAnyObject() 
  
      /**
       * @param index
       * @throws IndexOutOfBoundsException if the index
       * given is outside the bounds of the collection
       */
      public Object getAnyObject(int index)
          throws IndexOutOfBoundsException
      {
          //-- check bounds for index
          if ((index < 0) || (index >= this._anyObject.size())) {
              // When the list is empty the range is reported as "[0..-1]".
              throw new IndexOutOfBoundsException("getAnyObject: Index value '" + index + "' not in range [0.." + (this._anyObject.size() - 1) + "]");
          }
          
          return _anyObject.get(index);
      } //-- Object getAnyObject(int) 
  
      /**
       * Method getAnyObject.Returns the contents of the collection
       * in an Array.  <p>Note:  Just in case the collection
       * contents are changing in another thread, we pass a
       * 0-length Array of the correct type into the API call. 
       * This way we <i>know</i> that the Array returned is of
       * exactly the correct length.
       * 
       * @return Object
       */
      public Object[] getAnyObject()
      {
          Object[] array = new Object[0];
          // The zero-length array makes toArray return a new array that exactly fits the current
          // size.
          return this._anyObject.toArray(array);
      } //-- Object[] getAnyObject() 
  
      /**
       * Method getAnyObjectCount.
       * 
       * @return the size of this collection
       */
      public int getAnyObjectCount()
      {
          return this._anyObject.size();
      } //-- int getAnyObjectCount() 
  
      /**
       * Returns the value of field 'courier'.
       * 
       * @return the value of field 'Courier'.
       */
      public Courier getCourier()
      {
          return this._courier;
      } //-- Courier getCourier() 
  
      /**
       * Returns the value of field 'electronic'.
       * 
       * @return the value of field 'Electronic'.
       */
      public Electronic getElectronic()
      {
          return this._electronic;
      } //-- Electronic getElectronic() 
  
      /**
       * Returns the value of field 'freight'.
       * 
       * @return the value of field 'Freight'.
       */
      public Freight getFreight()
      {
          return this._freight;
      } //-- Freight getFreight() 
  
      /**
       * Returns the value of field 'inPerson'.
       * 
       * @return the value of field 'InPerson'.
       */
      public InPerson getInPerson()
      {
          return this._inPerson;
      } //-- InPerson getInPerson() 
  
      /**
       * Returns the value of field 'postal'.
       * 
       * @return the value of field 'Postal'.
       */
      public Postal getPostal()
      {
          return this._postal;
      } //-- Postal getPostal() 
  
      /**
       * Returns the value of field 'serviceClassUnknown'.
       * 
       * @return the value of field 'ServiceClassUnknown'.
       */
      public ServiceClassUnknown getServiceClassUnknown()
      {
          return this._serviceClassUnknown;
      } //-- ServiceClassUnknown getServiceClassUnknown() 
  
      /**
       * Method isValid.
       * 
       * @return true if this object is valid according to the schema
       */
      public boolean isValid()
      {
          try {
              validate();
          } catch (ValidationException vex) {
              // Any validation failure becomes false here and the exception detail is dropped.
              return false;
          }
          return true;
      } //-- boolean isValid() 
  
      /**
       * 
       * 
       * @param out
       */
      public void marshal(Writer out)
          throws MarshalException, ValidationException
      {
          // Marshals the current field values as they are, including several service fields if
          // more than one has been set.
          Marshaller.marshal(this, out);
      } //-- void marshal(Writer) 
  
      /**
       * 
       * 
       * @param handler
       */
      public void marshal(ContentHandler handler)
          throws IOException, MarshalException, ValidationException
      {
          Marshaller.marshal(this, handler);
      } //-- void marshal(ContentHandler) 
  
      /**
       * Method removeAllAnyObject.
       */
      public void removeAllAnyObject()
      {
          this._anyObject.clear();
      } //-- void removeAllAnyObject() 
  
      /**
       * Method removeAnyObject.
       * 
       * @param vAnyObject
       * @return true if the object was removed from the collection.
       */
      public boolean removeAnyObject(Object vAnyObject)
      {
          // Removes only the first equal element and returns false when none matches.
          boolean removed = _anyObject.remove(vAnyObject);
          return removed;
      } //-- boolean removeAnyObject(Object) 
  
      /**
       * Method removeAnyObjectAt.
       * 
       * @param index
       * @return the element removed from the collection
       */
      public Object removeAnyObjectAt(int index)
      {
          // Has no local bounds check, so an index out of range surfaces as Vector's own
          // exception.
          Object obj = this._anyObject.remove(index);
          return obj;
      } //-- Object removeAnyObjectAt(int) 
  
      /**
       * 
       * 
       * @param index
       * @param vAnyObject
       * @throws IndexOutOfBoundsException if the index
       * given is outside the bounds of the collection
       */
      public void setAnyObject(int index, Object vAnyObject)
          throws IndexOutOfBoundsException
      {
          //-- check bounds for index
          if ((index < 0) || (index >= this._anyObject.size())) {
              // The upper bound is exclusive, so this setter cannot grow the list.
              throw new IndexOutOfBoundsException("setAnyObject: Index value '" + index + "' not in range [0.." + (this._anyObject.size() - 1) + "]");
          }
          
          this._anyObject.set(index, vAnyObject);
      } //-- void setAnyObject(int, Object) 
  
      /**
       * @param vAnyObjectArray
       */
      public void setAnyObject(Object[] vAnyObjectArray)
      {
          //-- copy array
          _anyObject.clear();
          
          // The old contents are cleared first, so a null array leaves the list empty before the
          // NullPointerException.
          for (int i = 0; i < vAnyObjectArray.length; i++) {
              this._anyObject.add(vAnyObjectArray[i]);
          }
      } //-- void setAnyObject(Object[]) 
  
      /**
       * Sets the value of field 'courier'.
       * 
       * @param courier the value of field 'courier'.
       */
      public void setCourier(Courier courier)
      {
          // Setting courier leaves electronic, freight, in-person, postal and unknown as they
          // were.
          this._courier = courier;
      } //-- void setCourier(Courier) 
  
      /**
       * Sets the value of field 'electronic'.
       * 
       * @param electronic the value of field 'electronic'.
       */
      public void setElectronic(Electronic electronic)
      {
          this._electronic = electronic;
      } //-- void setElectronic(Electronic) 
  
      /**
       * Sets the value of field 'freight'.
       * 
       * @param freight the value of field 'freight'.
       */
      public void setFreight(Freight freight)
      {
          this._freight = freight;
      } //-- void setFreight(Freight) 
  
      /**
       * Sets the value of field 'inPerson'.
       * 
       * @param inPerson the value of field 'inPerson'.
       */
      public void setInPerson(InPerson inPerson)
      {
          this._inPerson = inPerson;
      } //-- void setInPerson(InPerson) 
  
      /**
       * Sets the value of field 'postal'.
       * 
       * @param postal the value of field 'postal'.
       */
      public void setPostal(Postal postal)
      {
          this._postal = postal;
      } //-- void setPostal(Postal) 
  
      /**
       * Sets the value of field 'serviceClassUnknown'.
       * 
       * @param serviceClassUnknown the value of field
       * 'serviceClassUnknown'.
       */
      public void setServiceClassUnknown(ServiceClassUnknown serviceClassUnknown)
      {
          // Same as the other setters: assigns only this field and does not reset the other
          // service fields.
          this._serviceClassUnknown = serviceClassUnknown;
      } //-- void setServiceClassUnknown(ServiceClassUnknown) 
  
      /**
       * Method unmarshal.
       * 
       * @param reader
       * @return the unmarshaled object
       */
      public static ServiceClassChoice unmarshal(Reader reader)
          throws MarshalException, ValidationException
      {
          // The result is cast to this class because the Unmarshaller is given this class to
          // build.
          return (ServiceClassChoice) Unmarshaller.unmarshal(ServiceClassChoice.class, reader);
      } //-- ServiceClassChoice unmarshal(Reader) 
  
      /**
       * 
       * 
       * @throws ValidationException if this
       * object is an invalid instance according to the schema
       */
      public void validate()
          throws ValidationException
      {
          Validator validator = new Validator();
          validator.validate(this);
      } //-- void validate() 
  
}
