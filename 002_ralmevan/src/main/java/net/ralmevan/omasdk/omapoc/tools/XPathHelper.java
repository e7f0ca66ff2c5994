package net.ralmevan.omasdk.omapoc.tools;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Evaluates XPath expressions over XML documents given as strings. The documents are parsed
 * without namespaces, so expressions and node names use the plain element names.
 */
public class XPathHelper {

    static Logger logger = LogManager.getLogger(XPathHelper.class.getName());

    private static XPathHelper instance = null;

    private final DocumentBuilderFactory factory;
    private final XPathFactory xpathFactory;

    private XPathHelper() {
        factory = DocumentBuilderFactory.newInstance();
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        factory.setXIncludeAware(false);
        factory.setExpandEntityReferences(false);
        xpathFactory = XPathFactory.newInstance();
    }

    public static synchronized XPathHelper getInstance() {
        if (instance == null) {
            instance = new XPathHelper();
        }
        return instance;
    }

    /**
     * Returns the nodes the expression selects in the document, or null if the document can't be
     * read or the expression is not valid.
     */
    public NodeList processXPath(String xmlDocument, String xpathExpression)
            throws SAXException, ParserConfigurationException {
        DocumentBuilder builder;
        XPath xpath;
        // the factories are not thread-safe, their products are used by one call only
        synchronized (this) {
            builder = factory.newDocumentBuilder();
            xpath = xpathFactory.newXPath();
        }
        try {
            Document doc = builder.parse(new InputSource(new StringReader(xmlDocument)));
            return (NodeList) xpath.evaluate(xpathExpression, doc, XPathConstants.NODESET);
        } catch (IOException e) {
            logger.error("Error reading XML document: " + e.getMessage());
        } catch (XPathExpressionException e) {
            logger.error("Error evaluating XPath " + xpathExpression + ": " + e.getMessage());
        }
        return null;
    }
}
