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
 * Adds no fields of its own; it overrides the serialization methods so Castor works with this
 * subclass rather than Note_t.
 */
public class ServiceClassNote extends Note_t
  implements Serializable
{
      //----------------/
      //- Constructors -/
      //----------------/
      
      public ServiceClassNote() {
          super();
      } //-- ServiceClassNote()
      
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
              // A ValidationException from validate is reported as false.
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
          // Passing this here makes Castor use this subclass's mapping rather than that of Note_t.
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
      public static Note_t unmarshal(Reader reader)
          throws MarshalException, ValidationException
      {
          // The Unmarshaller builds a ServiceClassNote, but the return type is declared as Note_t,
          // so callers must downcast to reach the subclass.
          return (Note_t) Unmarshaller.unmarshal(ServiceClassNote.class, reader);
      } //-- Note_t unmarshal(Reader) 
  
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
          // Validates against this subclass's descriptor, with a new Validator made on each call.
          validator.validate(this);
      } //-- void validate() 
  
}
