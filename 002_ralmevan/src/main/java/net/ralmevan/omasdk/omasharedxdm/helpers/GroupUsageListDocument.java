/*
 * Holds a whole resource-lists XML document for group usage lists, created empty, parsed from a
 * string, or loaded from a file. Parsing from a string also builds a ResourceListsGULHelper
 * holding one ListTypeGULHelper per list; the other constructors leave that helper null.
 * setResourceListsGULHelper writes the helper's resource lists into the document. toString saves
 * the document as indented XML, with the OMA uri-usage and PoC-usage namespaces under short
 * prefixes.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import elvaTec.ListType;
import elvaTec.ResourceListsDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class GroupUsageListDocument {
    private ResourceListsDocument resourceListsDocument;
    private ResourceListsGULHelper resourceListsGULHelper;

    private static final String NAMESPACE_OMA_URIUSAGES = "urn:oma:xml:xdm:resource-list:oma-uriusage";
    private static final String NAMESPACE_OMA_POCUSAGES = "urn:oma:xml:poc:oma-pocusage";
    private static final String PREFIX_OMA_URIUSAGES = "ou";
    private static final String PREFIX_OMA_POCUSAGES = "opu";


    public GroupUsageListDocument() {
        this.resourceListsDocument = ResourceListsDocument.Factory.newInstance();
    }

    public GroupUsageListDocument(String doc) throws XmlException {
        XmlOptions opts = new XmlOptions();
        // Setting the document type makes the generic parse return a ResourceListsDocument, which
        // the cast below relies on.
        opts.setDocumentType(ResourceListsDocument.type);
        ResourceListsDocument rlDoc = null;
        doc = doc.trim(); // Remove surrounding whitespace
        rlDoc = (ResourceListsDocument)XmlObject.Factory.parse(doc, opts);

        this.resourceListsDocument = rlDoc;
        this.resourceListsGULHelper = new ResourceListsGULHelper();
        List<ListType> listListType = resourceListsDocument.getResourceLists().getListList();
        Vector<ListTypeGULHelper> v = new Vector<ListTypeGULHelper>();
        for (Iterator<ListType> itr = listListType.iterator(); itr.hasNext();) {
            ListType lt = itr.next();
            // Each helper is built from the list's XML text, so it holds a separately parsed
            // object rather than the list inside resourceListsDocument; the Vector keeps the lists
            // in document order.
            ListTypeGULHelper listTypeGulHelper = new ListTypeGULHelper(lt.xmlText());
            v.add(listTypeGulHelper);
        }
        resourceListsGULHelper.setListTypeGULHelperList(v);
    }

    public GroupUsageListDocument(File docFile) throws XmlException, IOException {
        File[] schemaPath = new File[] {new File("lib/groupListShared.jar")};
        SchemaTypeLoader stl = XmlBeans.typeLoaderForResource(XmlBeans.resourceLoaderForPath(schemaPath));
        // Parsing below uses this union of the ResourceListsDocument type system and the context
        // type loader.
        stl = XmlBeans.typeLoaderUnion(new SchemaTypeLoader[]
                                                {
                                                        ResourceListsDocument.type.getTypeSystem(),
                                                        XmlBeans.getContextTypeLoader()
                                                });

        // No XmlOptions are passed, and a document loaded this way gets no GUL helper.
        this.resourceListsDocument = (ResourceListsDocument)stl.parse(docFile,ResourceListsDocument.type, null);
    }


    public ResourceListsDocument getResourceListsDocument() {
        return resourceListsDocument;
    }

    public void setResourceListsDocument(ResourceListsDocument resourceListsDocument) {
        this.resourceListsDocument = resourceListsDocument;
    }

    public ResourceListsGULHelper getResourceListsGULHelper() {
        return resourceListsGULHelper;
    }

    public void setResourceListsGULHelper(ResourceListsGULHelper resourceListsGULHelper) {
        this.resourceListsGULHelper = resourceListsGULHelper;
        // Puts the helper's bean in as the document's resource-lists element so that saving
        // reflects the helper.
        resourceListsDocument.setResourceLists(resourceListsGULHelper.getResourceLists());
    }

    @Override
    public String toString() {
        XmlOptions xmlOpt = new XmlOptions();
        HashMap ns = new HashMap();
        ns.put(NAMESPACE_OMA_URIUSAGES, PREFIX_OMA_URIUSAGES);
        ns.put(NAMESPACE_OMA_POCUSAGES, PREFIX_OMA_POCUSAGES);
        // Suggested prefixes map namespace URI to prefix, so elements in
        // urn:oma:xml:poc:oma-pocusage are saved with prefix opu; setUseDefaultNamespace lets the
        // main namespace be written unprefixed.
        xmlOpt.setSaveSuggestedPrefixes(ns);
        xmlOpt.setUseDefaultNamespace();
        xmlOpt.setSavePrettyPrint();
        xmlOpt.setSavePrettyPrintIndent(4);
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        try {
            resourceListsDocument.save(baos, xmlOpt);
        } catch (Exception e) { e.printStackTrace(); }
        // Decoded with the platform default charset; if saving throws, the trace is printed and
        // the partial output is returned.
        return (new String(baos.toByteArray()));
    }

    /**
     * Same save, but with only the caller's options, so none of the prefix or pretty-print
     * settings above apply unless they are passed in.
     */
    public String toString(XmlOptions xmlOpt) {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        try {
            resourceListsDocument.save(baos, xmlOpt);
        } catch (Exception e) { e.printStackTrace(); }
        return (new String(baos.toByteArray()));
    }
}
