/*
 * Holds an XMLBeans RulesetDocument, which is created empty, parsed from a string or parsed from a
 * file. A RulesetDocumentHelper can be attached, and its ruleset becomes the document's content.
 * The no-argument toString saves the XML with suggested prefixes "op", "pr" and "cr" for three
 * namespaces, a default namespace and pretty printing at four spaces. The other overload saves
 * using the caller's options.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import quareNix.RulesetDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * PresRulesDocument - RulesetDocument is synonymous.
 */
public class PresRulesDocument {

    private RulesetDocument rulesetDocument;
    /**
     * Null until setRulesetDocumentHelper is called; the constructors never fill it in.
     */
    private RulesetDocumentHelper rulesetDocumentHelper;

    /**
     * Namespace URL for OMA document.
     */
    private static final String NAMESPACE_OMA_PRES_RULES = "urn:oma:xml:prs:pres-rules";

    /**
     * Namespace URL for document.
     */
    private static final String NAMESPACE_PRES_RULES = "urn:ietf:params:xml:ns:pres-rules";

    /**
     * Common-policy namespace; toString pairs it with the "cr" prefix.
     */
    private static final String NAMESPACE_IETF_COMMON_POLICY = "urn:ietf:params:xml:ns:common-policy";

    /**
     * Prefix for namespace.
     */
    private static final String PREFIX_OMA_PRES_RULES = "op";

    private static final String PREFIX_PRES_RULES = "pr";

    private static final String PREFIC_IETF_COMMON_POLICY = "cr";


    public PresRulesDocument() {
        rulesetDocument = RulesetDocument.Factory.newInstance();
    }

    public PresRulesDocument(String doc) throws org.apache.xmlbeans.XmlException {
        rulesetDocument = RulesetDocument.Factory.parse(doc);
    }

    public PresRulesDocument(File docFile) throws org.apache.xmlbeans.XmlException, IOException {
        rulesetDocument = RulesetDocument.Factory.parse(docFile);
    }

    public RulesetDocumentHelper getRulesetDocumentHelper() {
        return rulesetDocumentHelper;
    }

        public void setRulesetDocumentHelper(RulesetDocumentHelper rulesetDocumentHelper) {
        this.rulesetDocumentHelper = rulesetDocumentHelper;
        // Copies the helper's ruleset into the document after storing the helper; a null helper
        // throws here but stays stored.
        rulesetDocument.setRuleset(rulesetDocumentHelper.getRuleset());
    }

    public RulesetDocument getRulesetDocument() {
        return rulesetDocument;
    }

    public void setRulesetDocument(RulesetDocument rulesetDocument) {
        // Replacing the document leaves rulesetDocumentHelper unchanged, so the two may no longer
        // match.
        this.rulesetDocument = rulesetDocument;
    }

    public String toString() {
        XmlOptions xmlOpt = new XmlOptions();
        HashMap ns = new HashMap();
        // Each namespace maps to its preferred prefix; the save treats these as suggestions for
        // the namespaces that appear in the XML.
        ns.put(NAMESPACE_OMA_PRES_RULES, PREFIX_OMA_PRES_RULES);
        ns.put(NAMESPACE_PRES_RULES, PREFIX_PRES_RULES);
        ns.put(NAMESPACE_IETF_COMMON_POLICY, PREFIC_IETF_COMMON_POLICY);
        xmlOpt.setSaveSuggestedPrefixes(ns);
        xmlOpt.setUseDefaultNamespace();
        xmlOpt.setSavePrettyPrint();
        xmlOpt.setSavePrettyPrintIndent(4);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Failures are only printed, so the caller gets the partial or empty output instead of
            // an exception.
            rulesetDocument.save(baos, xmlOpt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Decodes with the platform default charset.
        return new String(baos.toByteArray());
    }

    /**
     * Skips the built-in prefix and indent settings and saves with exactly the options given.
     */
    public String toString(XmlOptions xmlOpt) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            rulesetDocument.save(baos, xmlOpt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(baos.toByteArray());
    }
}
