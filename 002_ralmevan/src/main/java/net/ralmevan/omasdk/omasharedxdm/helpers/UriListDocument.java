/*
 * Holds a resource-lists XML document, created empty or parsed from a string or a file, and
 * serializes it to text. Only the string constructor also builds a ResourceListsHelper over the
 * parsed element; after the no-argument or File constructor the helper stays null until
 * setResourceListsHelper is called. That setter puts the helper's element into the document, so
 * lists built through helpers show up in toString output.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import dalbeNix.ResourceListsDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

public class UriListDocument {
	
	private ResourceListsDocument resourceListsDocument;
	private ResourceListsHelper resourceListsHelper;
	
    private static final String NAMESPACE_OMA_APPUSAGES = "urn:oma:xml:xdm:resource-list:oma-appusage";
    private static final String PREFIX_OMA_APPUSAGES = "oau";
	
    
	/**
	 * Starts with an empty resource-lists element so setResourceListsHelper always has a document
	 * to write into.
	 */
	public UriListDocument() {
		resourceListsDocument = ResourceListsDocument.Factory.newInstance();
		resourceListsDocument.addNewResourceLists();
	}

	public UriListDocument(String doc) throws XmlException {
		File[] schemaPath = { new File("lib/uriListShared.jar"),
				new File("uriListShared.jar") };
		SchemaTypeLoader stl = XmlBeans
				.typeLoaderForResource(XmlBeans
						.resourceLoaderForPath( schemaPath ));
		// Parsing uses a union of the generated resource-lists type system and the thread's
		// context type loader.
		stl = XmlBeans
				.typeLoaderUnion(
						new SchemaTypeLoader[] {
								ResourceListsDocument.type.getTypeSystem(),
								XmlBeans.getContextTypeLoader() });
		// Malformed input or a wrong document element throws XmlException.
		resourceListsDocument = 
			(ResourceListsDocument)stl.parse(doc, ResourceListsDocument.type, null);

		resourceListsHelper = new ResourceListsHelper();
		resourceListsHelper.setResourceLists(resourceListsDocument.getResourceLists());
	}


	public UriListDocument(File docFile) throws XmlException, IOException {
		File[] schemaPath = { new File("lib/uriListShared.jar"),
				new File("uriListShared.jar") };
		SchemaTypeLoader stl = XmlBeans
				.typeLoaderForResource(XmlBeans
						.resourceLoaderForPath( schemaPath ));
		stl = XmlBeans
				.typeLoaderUnion(
						new SchemaTypeLoader[] {
								ResourceListsDocument.type.getTypeSystem(),
								XmlBeans.getContextTypeLoader() });
		resourceListsDocument = 
			(ResourceListsDocument)stl.parse(docFile, ResourceListsDocument.type, null);

	}
	
	public ResourceListsDocument getResourceListsDocument() {
		return resourceListsDocument;
	}

	public void setResourceListsDocument(
			ResourceListsDocument resourceListsDocument) {
		this.resourceListsDocument = resourceListsDocument;
	}

	public ResourceListsHelper getResourceListsHelper() {
		return resourceListsHelper;
	}

	/**
	 * The helper's element replaces the document's resource-lists child.
	 */
	public void setResourceListsHelper(ResourceListsHelper resourceListsHelper) {
		this.resourceListsHelper = resourceListsHelper;
		this.resourceListsDocument.setResourceLists(resourceListsHelper.getResourceLists());
	}
	
	public String toString(){
		
        // Suggests the oau prefix for the OMA app-usage namespace, uses a default namespace where
        // possible, and pretty-prints with four-space indentation.
        XmlOptions xmlOpt = new XmlOptions();
        HashMap ns = new HashMap();
        ns.put(NAMESPACE_OMA_APPUSAGES, PREFIX_OMA_APPUSAGES);
        xmlOpt.setSaveSuggestedPrefixes(ns);
        xmlOpt.setUseDefaultNamespace();

        xmlOpt.setSavePrettyPrint();
        xmlOpt.setSavePrettyPrintIndent(4);
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A failed save is only printed; the method then returns whatever bytes were written,
        // possibly an empty string.
        try {
            this.resourceListsDocument.save(baos, xmlOpt);
        } catch (Exception e) {
            e.printStackTrace();
        }
		// Bytes are decoded with the platform default charset.
		return new String(baos.toByteArray());
	}

	/**
	 * Same save-and-decode path as toString(), with the caller's options in place of the built-in
	 * ones.
	 */
	public String toString(XmlOptions xmlOpt ){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            this.resourceListsDocument.save(baos, xmlOpt);
        } catch (Exception e) {
            e.printStackTrace();
        }
		return new String(baos.toByteArray());
	}

}
