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
 * Adds no fields to Empty; it exists so this element maps to a class of its own.
 */
public class Spectator extends Empty
  implements Serializable
{
      //----------------/
      //- Constructors -/
      //----------------/
      
      public Spectator() {
          super();
      } //-- Spectator()
      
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
              // Validation failure is reported as false, and its detail is lost.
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
          // Marshalling relies on the runtime class, so the Spectator mapping is used.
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
          // Builds a Spectator instance but the declared return type is Empty, so callers must
          // downcast.
          return (Empty) Unmarshaller.unmarshal(Spectator.class, reader);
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
          // A fresh Validator is made on each call.
          validator.validate(this);
      } //-- void validate() 
  
}
