/*
 * Wraps a resource-list EntryType bean. It reads and writes the bean's uri attribute and
 * display-name child, and lets callers append extra elements as the entry's last children, with or
 * without validation against a supplied XML schema. Children can be read back as serialized XML,
 * either all except display-name or only those in a given namespace. toString renders the entry
 * inside a newly built list element rather than on its own.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import dalbeNix.EntryType;
import dalbeNix.ListType;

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

public class EntryTypeHelper {
    private EntryType entryType;

    public EntryTypeHelper () {
        this.entryType = EntryType.Factory.newInstance();
    }

    public EntryTypeHelper (String entryTypeXml) throws org.apache.xmlbeans.XmlException {
        this.entryType = EntryType.Factory.parse(entryTypeXml);
    }

	public EntryTypeHelper (String uri, String displayName, String displayLang) {
		entryType = EntryType.Factory.newInstance();
		setUri(uri);
		setDisplayName(displayName);
		setDisplayNameLang(displayLang);
	}

	/**
	 * Returns null when there is no display-name child; the language getter below has no such
	 * check and needs the child to exist.
	 */
	public String getDisplayName() {
        if (entryType.getDisplayName() != null) {
            return entryType.getDisplayName().getStringValue();
        }

        return null;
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

	@Override
	public String toString() {
		// The entry is set as the only entry of a new ListType, so the text is a list element
		// containing this one entry.
		ListType listType = ListType.Factory.newInstance();
		listType.setEntryArray(new EntryType[] { entryType });
		return listType.toString();
	}

	/**
	 * One error list serves every stage. Errors from parsing the schema are printed, and then
	 * System.exit(-1) ends the whole JVM. Later errors are printed after the VALID or NOT valid
	 * line and stop the method before anything is inserted.
	 */
	public void addAnyElement(String xmlSchema, String xml) throws XmlException {
		List errors = new ArrayList();
		SchemaTypeLoader schemaTypeLoader = null;
		XmlObject schema = XmlObject.Factory.parse(xmlSchema, (new XmlOptions().setLoadLineNumbers().setLoadMessageDigest().setErrorListener(errors)));
		if(errors.size() > 0) {
			printXmlErrors(errors);
			System.exit(-1);
		}

		XmlOptions schemaOptions = new XmlOptions();
		schemaOptions.setErrorListener(errors);
		schemaOptions.setLoadLineNumbers();
		XmlObject schemas[] = {
				schema
		};
		// Compiles the schema so the instance below is parsed with its types and can be validated
		// against them.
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

		// toNextToken steps from the document start onto the root element. moveXml then carries
		// that element with its subtree to just before the entry's end tag, which appends it as
		// the last child.
		XmlCursor anyFooCursor = anyFoo.newCursor();
		anyFooCursor.toNextToken();

		XmlCursor entryCursor = entryType.newCursor();
		entryCursor.toEndToken();

		anyFooCursor.moveXml(entryCursor);
		anyFooCursor.dispose();
	}

	/**
	 * Unvalidated variant: the root element of any well-formed XML is appended, and malformed
	 * input throws XmlException before the entry is changed.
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
		XmlObject stringElements[] = entryType.selectChildren(QNameSet.ALL);
		List<String> resultList = new ArrayList<String>();

		for (int i=0; i < stringElements.length; i++) {
			XmlObject xmlObj = stringElements[i];
			// Matches by local name only, so a display-name element in any namespace is left out.
			if (!xmlObj.getDomNode().getLocalName().equals("display-name")) {
				resultList.add(elementToString(xmlObj));
			}
		}

		return resultList;
	}

	/**
	 * A child with no namespace makes getNamespaceURI return null; such a child matches only a
	 * null schema name.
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
	 * Saves with the outer tags included and decodes with the platform default charset; on a save
	 * failure it prints the trace and returns the partial output.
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
