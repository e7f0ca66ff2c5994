/*
 * Holds an XMLBeans RlsServicesDocument, which is created empty, parsed from a string or parsed
 * from a file. An RlsServicesHelper can be attached, and its RlsServices node becomes the
 * document's root content. The no-argument toString saves the XML with a suggested "rl" prefix for
 * the resource-lists namespace, a default namespace and pretty printing at four spaces. The other
 * toString overload uses the caller's options.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import pelnoNor.RlsServicesDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * RlsServicesDocument - PresListDocument is synonymous.
 */
public class PresListDocument {

  /**
   * Stays null until setRlsServicesHelper is called; parsing a document does not fill it in.
   */
  private RlsServicesHelper rlsServicesHelper;
  private RlsServicesDocument rlsServicesDocument;

  /**
   * Namespace URL for document.
   */
  private static final String NAMESPACE_IETF_RESOURCE_LISTS = "urn:ietf:params:xml:ns:resource-lists";

  /**
   * Prefix for namespace.
   */
  private static final String PREFIX_IETF_RESOURCE_LISTS = "rl";

  public PresListDocument() {
    rlsServicesDocument = RlsServicesDocument.Factory.newInstance();
  }

  public PresListDocument(String doc) throws org.apache.xmlbeans.XmlException {
    rlsServicesDocument = RlsServicesDocument.Factory.parse(doc);
  }

  public PresListDocument(File docFile) throws org.apache.xmlbeans.XmlException, IOException {
    rlsServicesDocument = RlsServicesDocument.Factory.parse(docFile);
  }

  public RlsServicesDocument getRlsServicesDocument() {
    return rlsServicesDocument;
  }

  /**
   * Set the rlsServicesDocument.
   *
   * @param rlsServicesDocument RlsServicesDocument instance
   */
  public void setRlsServicesDocument(RlsServicesDocument rlsServicesDocument) {
    // Replacing the document does not update or clear rlsServicesHelper, so the two can then
    // describe different XML.
    this.rlsServicesDocument = rlsServicesDocument;
  }

  public RlsServicesHelper getRlsServicesHelper() {
    return rlsServicesHelper;
  }

  /**
   * Set the rlsServicesHelper for this document.
   *
   * @param rlsServicesHelper RlsServicesHelper instance.
   */
  public void setRlsServicesHelper(RlsServicesHelper rlsServicesHelper) {
    this.rlsServicesHelper = rlsServicesHelper;
    // The helper is stored before its node is copied into the document; a null helper is stored
    // and then makes this call throw NullPointerException.
    rlsServicesDocument.setRlsServices(rlsServicesHelper.getRlsServices());
  }

  public String toString() {
    // A fresh options object is built on every call, so the prefix map and formatting are never
    // shared between calls.
    XmlOptions xmlOpt = new XmlOptions();
    HashMap ns = new HashMap();
    ns.put(NAMESPACE_IETF_RESOURCE_LISTS, PREFIX_IETF_RESOURCE_LISTS);
    xmlOpt.setSaveSuggestedPrefixes(ns);
    xmlOpt.setUseDefaultNamespace();
    xmlOpt.setSavePrettyPrint();
    xmlOpt.setSavePrettyPrintIndent(4);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      // If saving fails, the stack trace is printed and the method still returns whatever bytes
      // were written, which can be an empty string.
      rlsServicesDocument.save(baos, xmlOpt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The bytes are decoded with the platform default charset.
    return new String(baos.toByteArray());
  }

  /**
   * Same save-and-decode path as the no-argument version, but the caller supplies every XmlOptions
   * setting.
   */
  public String toString(XmlOptions xmlOpt) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      rlsServicesDocument.save(baos, xmlOpt);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new String(baos.toByteArray());
  }
}
