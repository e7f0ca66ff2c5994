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
 * Holds a list of notes plus one choice object; the note list is never null because the
 * constructor creates it, while the choice stays null until set.
 */
public class ServiceClass implements Serializable {
      
      //--------------------------/
      //- Class/Member Variables -/
      //--------------------------/
      
      private Vector<ServiceClassNote> _serviceClassNoteList;
      private ServiceClassChoice _serviceClassChoice;
      
      //----------------/
      //- Constructors -/
      //----------------/
      
      public ServiceClass() {
          super();
          // Creating the list here lets every list method run without a null check; an instance
          // built any other way would fail on the first list call.
          this._serviceClassNoteList = new Vector<ServiceClassNote>();
      } //-- ServiceClass()
      
      //-----------/
      //- Methods -/
      //-----------/
      
      /**
       * 
       * 
       * @param vServiceClassNote
       * @throws IndexOutOfBoundsException if the index
       * given is outside the bounds of the collection
       */
      public void addServiceClassNote(ServiceClassNote vServiceClassNote)
          throws IndexOutOfBoundsException
      {
          // Appends at the end and accepts null or duplicate notes, since Vector stores whatever
          // it is given; despite the declared exception, appending cannot go out of range.
          this._serviceClassNoteList.addElement(vServiceClassNote);
      } //-- void addServiceClassNote(ServiceClassNote) 
  
      /**
       * 
       * 
       * @param index
       * @param vServiceClassNote
       * @throws IndexOutOfBoundsException if the index
       * given is outside the bounds of the collection
       */
      public void addServiceClassNote(int index, ServiceClassNote vServiceClassNote)
          throws IndexOutOfBoundsException
      {
          // Vector.add allows index equal to size, which appends; any index below zero or above
          // size throws IndexOutOfBoundsException.
          this._serviceClassNoteList.add(index, vServiceClassNote);
      } //-- void addServiceClassNote(int, ServiceClassNote) 
  
      /**
       * Method enumerateServiceClassNote.
       * 
       * @return Enumeration 
       */
      public Enumeration<ServiceClassNote> enumerateServiceClassNote()
      {
          // The Enumeration reads the live list, so adding or removing notes while walking it can
          // skip or repeat elements.
          return this._serviceClassNoteList.elements();
      } //-- Enumeration enumerateServiceClassNote() 
  
      /**
       * Returns the value of field 'serviceClassChoice'.
       * 
       * @return the value of field 'ServiceClassChoice'.
       */
      public ServiceClassChoice getServiceClassChoice()
      {
          return this._serviceClassChoice;
      } //-- ServiceClassChoice getServiceClassChoice() 
  
      /**
       * 
       * 
       * @param index
       * @throws IndexOutOfBoundsException if the index
       * given is outside the bounds of the collection
       */
      public ServiceClassNote getServiceClassNote(int index)
          throws IndexOutOfBoundsException
      {
          //-- check bounds for index
          if ((index < 0) || (index >= this._serviceClassNoteList.size())) {
              // On an empty list the message reads "[0..-1]", since size minus one is printed as
              // is.
              throw new IndexOutOfBoundsException("getServiceClassNote: Index value '" + index + "' not in range [0.." + (this._serviceClassNoteList.size() - 1) + "]");
          }
          
          return _serviceClassNoteList.get(index);
      } //-- ServiceClassNote getServiceClassNote(int) 
  
      /**
       * Method getServiceClassNote.Returns the contents of the
       * collection in an Array.  <p>Note:  Just in case the
       * collection contents are changing in another thread, we
       * pass a 0-length Array of the correct type into the API
       * call.  This way we <i>know</i> that the Array returned
       * is of exactly the correct length.
       * 
       * @return ServiceClassNote
       */
      public ServiceClassNote[] getServiceClassNote()
      {
          ServiceClassNote[] array = new ServiceClassNote[0];
          // Passing a zero-length array makes toArray allocate one of the exact current size, so
          // the result has no trailing null slots; for example three notes give an array of length
          // 3.
          return this._serviceClassNoteList.toArray(array);
      } //-- ServiceClassNote[] getServiceClassNote() 
  
      /**
       * Method getServiceClassNoteCount.
       * 
       * @return the size of this collection
       */
      public int getServiceClassNoteCount()
      {
          return this._serviceClassNoteList.size();
      } //-- int getServiceClassNoteCount() 
  
      /**
       * Method isValid.
       * 
       * @return true if this object is valid according to the schema
       */
      public boolean isValid()
      {
          try {
              // Turns the exception from validate into a boolean, so the caller learns only pass
              // or fail and loses the reason.
              validate();
          } catch (ValidationException vex) {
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
          // Castor reads this object's fields through the class's mapping, so the output follows
          // whatever the getters return at this moment.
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
       * Method removeAllServiceClassNote.
       */
      public void removeAllServiceClassNote()
      {
          this._serviceClassNoteList.clear();
      } //-- void removeAllServiceClassNote() 
  
      /**
       * Method removeServiceClassNote.
       * 
       * @param vServiceClassNote
       * @return true if the object was removed from the collection.
       */
      public boolean removeServiceClassNote(ServiceClassNote vServiceClassNote)
      {
          // Removes only the first element equal to the argument; later duplicates stay in the
          // list.
          boolean removed = _serviceClassNoteList.remove(vServiceClassNote);
          return removed;
      } //-- boolean removeServiceClassNote(ServiceClassNote) 
  
      /**
       * Method removeServiceClassNoteAt.
       * 
       * @param index
       * @return the element removed from the collection
       */
      public ServiceClassNote removeServiceClassNoteAt(int index)
      {
          // Unlike the getter and setter, there is no bounds check here, so Vector itself throws
          // ArrayIndexOutOfBoundsException for a bad index.
          Object obj = this._serviceClassNoteList.remove(index);
          return (ServiceClassNote) obj;
      } //-- ServiceClassNote removeServiceClassNoteAt(int) 
  
      /**
       * Sets the value of field 'serviceClassChoice'.
       * 
       * @param serviceClassChoice the value of field
       * 'serviceClassChoice'.
       */
      public void setServiceClassChoice(ServiceClassChoice serviceClassChoice)
      {
          this._serviceClassChoice = serviceClassChoice;
      } //-- void setServiceClassChoice(ServiceClassChoice) 
  
      /**
       * 
       * 
       * @param index
       * @param vServiceClassNote
       * @throws IndexOutOfBoundsException if the index
       * given is outside the bounds of the collection
       */
      public void setServiceClassNote(int index, ServiceClassNote vServiceClassNote)
          throws IndexOutOfBoundsException
      {
          //-- check bounds for index
          if ((index < 0) || (index >= this._serviceClassNoteList.size())) {
              // Index equal to size is rejected here, so this setter can only replace notes and
              // never append.
              throw new IndexOutOfBoundsException("setServiceClassNote: Index value '" + index + "' not in range [0.." + (this._serviceClassNoteList.size() - 1) + "]");
          }
          
          this._serviceClassNoteList.set(index, vServiceClassNote);
      } //-- void setServiceClassNote(int, ServiceClassNote) 
  
      /**
     * @param vServiceClassNoteArray
     */
    public void setServiceClassNote(ServiceClassNote[] vServiceClassNoteArray)
      {
          //-- copy array
          _serviceClassNoteList.clear();
          
          // The list is cleared before the loop, so a null array throws after the old contents are
          // already gone; null elements are copied as they are.
          for (int i = 0; i < vServiceClassNoteArray.length; i++) {
                  this._serviceClassNoteList.add(vServiceClassNoteArray[i]);
          }
      } //-- void setServiceClassNote(ServiceClassNote[]) 
  
      /**
       * Method unmarshal.
       * 
       * @param reader
       * @return the unmarshaled object
       */
      public static ServiceClass unmarshal(Reader reader)
          throws MarshalException, ValidationException
      {
          // The cast assumes the Unmarshaller builds an instance of the class passed in.
          return (ServiceClass) Unmarshaller.unmarshal(ServiceClass.class, reader);
      } //-- ServiceClass unmarshal(Reader) 
  
      /**
       * 
       * 
       * @throws ValidationException if this
       * object is an invalid instance according to the schema
       */
      public void validate()
          throws ValidationException
      {
          // A fresh Validator is made on each call, so nothing is kept between validations.
          Validator validator = new Validator();
          validator.validate(this);
      } //-- void validate() 
  
}
