/*
 * Wraps a group-usage-list EntryType bean and, when parsed from text, a UriusagesHelper built from
 * its uriusages child. Besides the uri attribute and the display-name child, it can append extra
 * elements as the entry's last children, either checked against a caller-supplied XML schema or
 * unchecked. It can also read children back as serialized XML, either all except display-name or
 * only those in one namespace. The no-argument and three-argument constructors leave the uriusages
 * helper null until setUriusagesHelper is called.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import elvaTec.EntryType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.QNameSet;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class EntryTypeGULHelper {
    private EntryType entryType;
    private UriusagesHelper uriusagesHelper;

    public EntryTypeGULHelper () {
        this.entryType = EntryType.Factory.newInstance();
    }

    public EntryTypeGULHelper (String entryTypeXml) throws org.apache.xmlbeans.XmlException {
        this.entryType = EntryType.Factory.parse(entryTypeXml);
        uriusagesHelper = new UriusagesHelper();
        // Only this constructor builds the uriusages helper; it passes along whatever getUriusages
        // returns, which is null when the parsed entry has no uriusages child.
        uriusagesHelper.setUriusages(entryType.getUriusages());
    }

    public EntryTypeGULHelper (String uri, String displayName, String displayLang) {
        entryType = EntryType.Factory.newInstance();
        setUri(uri);
        setDisplayName(displayName);
        setDisplayNameLang(displayLang);
    }

    public String getDisplayName() {
        return entryType.getDisplayName().getStringValue();
    }

    public String getDisplayNameLang() {
        return entryType.getDisplayName().getLang();
    }

    public void setDisplayName(String displayName) {
        EntryType.DisplayName displayNameType = entryType.getDisplayName();
                if (displayNameType == null) {
                    displayNameType = EntryType.DisplayName.Factory.newInstance();
                }
                else {
                    displayNameType = entryType.getDisplayName();
                }
                displayNameType.setStringValue(displayName);
                entryType.setDisplayName(displayNameType);
    }

    public void setDisplayNameLang(String displayLang) {
        EntryType.DisplayName displayNameType = entryType.getDisplayName();

                if (displayNameType == null) {
                    displayNameType = EntryType.DisplayName.Factory.newInstance();
                }
                else {
                    displayNameType = entryType.getDisplayName();
                }
                displayNameType.setLang(displayLang);
                entryType.setDisplayName(displayNameType);
    }

    public String getUri() {
        return entryType.getUri();
    }

    public void setUri(String uri) {
        entryType.setUri(uri);
    }

    public EntryType getEntryType() {
        return entryType;
    }

    public void setEntryType(EntryType entryType) {
        this.entryType = entryType;
    }

    public UriusagesHelper getUriusagesHelper() {
        return uriusagesHelper;
    }

    /**
     * Replaces the entry's uriusages child with the helper's bean, keeping helper and entry in
     * step; the argument must not be null.
     */
    public void setUriusagesHelper(UriusagesHelper uriusagesHelper) {
        this.uriusagesHelper = uriusagesHelper;
        entryType.setUriusages(uriusagesHelper.getUriusages());
    }

    @Override
    public String toString() {
        return entryType.toString();
    }

    /**
     * One shared error list collects errors from schema parse, schema compile, instance parse and
     * validation. Schema parse errors are printed and processing continues. After validation VALID
     * or NOT valid is printed, and if the list holds any error at that point, including earlier
     * ones, the errors are printed and nothing is inserted.
     */
    public void addAnyElement(String xmlSchema, String xml) throws XmlException {
        List errors = new ArrayList();
        SchemaTypeLoader schemaTypeLoader = null;
        XmlObject schema = XmlObject.Factory.parse(xmlSchema, (new XmlOptions().setLoadLineNumbers().setLoadMessageDigest().setErrorListener(errors)));
        if(errors.size() > 0) {
            printXmlErrors(errors);
        }

        XmlOptions schemaOptions = new XmlOptions();
        schemaOptions.setErrorListener(errors);
        schemaOptions.setLoadLineNumbers();
        XmlObject schemas[] = {
                schema
        };
        // Compiles the parsed schema into a new type loader so the instance below is parsed with
        // its types; the null loader means no extra type system is used to resolve references.
        schemaTypeLoader = XmlBeans.compileXsd(schemas, schemaTypeLoader, schemaOptions);
        XmlObject anyFoo = schemaTypeLoader.parse(xml, null, (new XmlOptions())
                .setLoadLineNumbers().setErrorListener(errors));

        if(anyFoo.validate((new XmlOptions())
                .setLoadLineNumbers()
                .setErrorListener(errors)))
            System.out.println("VALID");
        else
            System.out.println("NOT valid");

        if(errors.size() > 0) {
            printXmlErrors(errors);
            return;
        }

        // The new cursor sits at the document start; one toNextToken moves it onto the root
        // element's start, so moveXml carries that whole element with its subtree.
        XmlCursor anyFooCursor = anyFoo.newCursor();
        anyFooCursor.toNextToken();

        XmlCursor entryCursor = entryType.newCursor();
        // The entry's end token: moving XML there makes the element the entry's last child, after
        // display-name and any earlier additions.
        entryCursor.toEndToken();

        anyFooCursor.moveXml(entryCursor);
        anyFooCursor.dispose();
    }

    /**
     * Same insertion with no schema and no validation; malformed input throws XmlException before
     * the entry is changed.
     */
    public void addAnyElement(String xml) throws XmlException {
        XmlObject anyFoo = XmlObject.Factory.parse(xml);
        XmlCursor anyFooCursor = anyFoo.newCursor();
        anyFooCursor.toNextToken();

        XmlCursor entryCursor = entryType.newCursor();
        entryCursor.toEndToken();

        anyFooCursor.moveXml(entryCursor);
        anyFooCursor.dispose();
    }

    public List<String> getAnyElementList() {
        // QNameSet.ALL selects every child element in document order, whatever its name or
        // namespace; attributes such as uri are not children.
        XmlObject stringElements[] = entryType.selectChildren(QNameSet.ALL);
        List<String> resultList = new ArrayList<String>();

        for (int i=0; i < stringElements.length; i++) {
            XmlObject xmlObj = stringElements[i];
            // Only the local name is compared, so a display-name element in any namespace is
            // skipped.
            if (!xmlObj.getDomNode().getLocalName().equals("display-name")) {
                resultList.add(elementToString(xmlObj));
            }
        }

        return resultList;
    }

    /**
     * Returns the children whose namespace URI equals the argument; a child with no namespace
     * matches only a null argument.
     */
    public List<String> getAnyElement(String xmlSchemaName) {
        XmlObject stringElements[] = entryType.selectChildren(QNameSet.ALL);
        List<String> resultList = new ArrayList<String>();

        for (int i=0; i < stringElements.length; i++) {
            XmlObject xmlObj = stringElements[i];
            String nsUri = xmlObj.getDomNode().getNamespaceURI();
            if (nsUri == null ? xmlSchemaName == null : nsUri.equals(xmlSchemaName)) {
                resultList.add(elementToString(xmlObj));
            }
        }

        return resultList;
    }

    /**
     * setSaveOuter keeps the element's own start and end tags in the output. Bytes are decoded
     * with the platform default charset; if saving throws, the stack trace is printed and whatever
     * was written so far is returned.
     */
    private String elementToString(XmlObject xmlObj) {
        XmlOptions xmlOpt = new XmlOptions();
        xmlOpt.setSaveOuter();
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        try {
            xmlObj.save(baos, xmlOpt);
        } catch (Exception e) { e.printStackTrace(); }
        return (new String(baos.toByteArray()));
    }

    private static void printXmlErrors(List errors)
    {
        System.out.println("XML Errors:");
        for(int i = 0; i < errors.size(); i++)
        {
            System.out.println(errors.get(i).toString());
        }
    }
}
