/*
 * Holds one uriusages element and reads or writes the PoC usage inside it, looking only at its
 * first child and only at the values prearranged and chat.
 */
package net.ralmevan.omasdk.omasharedxdm.helpers;

import jalveNia.PocusageDocument;

import zenbeBex.UriusagesDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class UriusagesHelper {

	private UriusagesDocument.Uriusages uriusages;

	public UriusagesHelper(){
		uriusages= UriusagesDocument.Uriusages.Factory.newInstance();
	}

	public void setPocUsage( String pocUsage ){
		
		XmlObject xmlObject = null;
		// With a child present, the first child is substituted in place by a pocusage element and
		// its text overwritten with the raw argument, so any string is stored here.
		if (uriusages.sizeOfUriusageArray()>0){
			//Change the pocUsage value of the existing object if there is one instance in uriUsages
			xmlObject = uriusages.getUriusageArray(0);
			PocusageDocument.Pocusage poc=null;
			try {
				poc= (PocusageDocument.Pocusage) xmlObject.substitute(PocusageDocument.type.getDocumentElementName(),PocusageDocument.Pocusage.type);
			} catch (Exception e){
					e.printStackTrace();
			}
			poc.setStringValue(pocUsage);
		} else {
			String xml = "<ou:uriusages xmlns:ou=\"urn:oma:xml:xdm:resource-list:oma-uriusage\">";
			// Without a child, a fresh element is parsed from fixed XML: "PREARRANGED" gives
			// prearranged, while "chat" or any other value, even "group", gives chat.
			if (pocUsage.equalsIgnoreCase("prearranged")){
				xml +="<opu:pocusage xmlns:opu=\"urn:oma:xml:poc:oma-pocusage\">prearranged</opu:pocusage>";
			} else {
				xml +="<opu:pocusage xmlns:opu=\"urn:oma:xml:poc:oma-pocusage\">chat</opu:pocusage>";
			}
			xml += "</ou:uriusages>";
			UriusagesDocument doc;
			try {
				doc = UriusagesDocument.Factory.parse(xml);
				uriusages = doc.getUriusages();
				System.out.println("URI Usages:\n"+uriusages.toString());
			} catch (XmlException e) {
				e.printStackTrace();
			}
		} //end else
	}
	/**
	 * Returns an empty string when no element is held or it has no child.
	 */
	public String getPocUsage(){
		String result="";
		if (uriusages!=null && uriusages.sizeOfUriusageArray()>0){
			// Matching is a substring test on the first child's XML text and prearranged is
			// checked first, so text holding both words reads as prearranged; neither gives the
			// empty string.
			if (uriusages.getUriusageArray(0).xmlText().contains("prearranged")) {
				result = "prearranged";
			} else if (uriusages.getUriusageArray(0).xmlText().contains("chat")){
				result = "chat";
			}
		}
		return result;
	}
	
	public UriusagesDocument.Uriusages getUriusages(){
		return uriusages;
	}
	public void setUriusages(UriusagesDocument.Uriusages uriusages){
		this.uriusages = uriusages;
	}
	
	public String toString(){
		return uriusages.toString();
	}

	//Test
	public static void main(String[] args){
		
		// Parses a sample chat usage and prints the whole document, then the element alone.
		String xml = "<ou:uriusages xmlns:ou=\"urn:oma:xml:xdm:resource-list:oma-uriusage\">";
		xml +="<opu:pocusage xmlns:opu=\"urn:oma:xml:poc:oma-pocusage\">chat</opu:pocusage>";
		xml += "</ou:uriusages>";
		UriusagesDocument doc;
		try {
			doc = UriusagesDocument.Factory.parse(xml);
			System.out.println(doc.xmlText());
			System.out.println(doc.getUriusages().xmlText());
		} catch (XmlException e) {
			e.printStackTrace();
		}
	}
}
