package net.ralmevan.omasdk.omapresence.xml.rpid;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

/**
 * Adds no fields to Empty; it exists so the element maps to its own class for Castor.
 */
public class ServiceClassUnknown extends Empty
  implements Serializable
{
      //----------------/
      //- Constructors -/
      //----------------/
      
      public ServiceClassUnknown() {
          super();
      } //-- ServiceClassUnknown()
      
      //-----------/
      //- Methods -/
      //-----------/
      
      /**
       * Method isValid.
       * 
       * @return true if this object is valid according to the schema
       */
      @Override
      public boolean isValid()
      {
          try {
              // Validation errors are turned into false, and their detail is lost.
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
      @Override
      public void marshal(Writer out)
          throws MarshalException, ValidationException
      {
          // Marshalling this instance uses the subclass mapping, not the one for Empty.
          Marshaller.marshal(this, out);
      } //-- void marshal(Writer) 
  
      /**
       * 
       * 
       * @param handler
       */
      @Override
      public void marshal(ContentHandler handler)
          throws IOException, MarshalException, ValidationException
      {
          Marshaller.marshal(this, handler);
      } //-- void marshal(ContentHandler) 
  
      /**
       * Method unmarshal.
       * 
       * @param reader
       * @return the unmarshaled object
       */
      public static Empty unmarshal(Reader reader)
          throws MarshalException, ValidationException
      {
          // The object built is a ServiceClassUnknown but is returned as Empty, so callers must
          // downcast.
          return (Empty) Unmarshaller.unmarshal(ServiceClassUnknown.class, reader);
      } //-- Empty unmarshal(Reader) 
  
      /**
       * 
       * 
       * @throws ValidationException if this
       * object is an invalid instance according to the schema
       */
      @Override
      public void validate()
          throws ValidationException
      {
          Validator validator = new Validator();
          // A new Validator is made on each call and checks only this object.
          validator.validate(this);
      } //-- void validate() 
  
}
