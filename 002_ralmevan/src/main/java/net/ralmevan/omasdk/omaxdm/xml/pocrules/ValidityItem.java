/*
 * Holds one from/untill pair that never changes after construction and renders it as two indented
 * XML elements; Validity appends these renderings between its own validity tags.
 */
package net.ralmevan.omasdk.omaxdm.xml.pocrules;

public class ValidityItem {

	
	private String 	from;
	private String 	untill;
		
	/**
	 * @param from
	 * @param untill
	 */
	public ValidityItem(String from, String untill) {
		super();
		this.from = from;
		this.untill = untill;
	}

	/**
	 * @return the from
	 */
	public String getFrom() {
		return from;
	}
	/**
	 * @return the untill
	 */
	public String getUntill() {
		return untill;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer res = new StringBuffer();
		// Both values are inserted as they are, with no escaping, and a null field is written as
		// the text null; from "a" and untill "b" give "  <from>a</from>" and "
		// <untill>b</untill>", each followed by a newline.
		res.append("  ").append("<from>"+from+"</from>\n");
		res.append("  ").append("<untill>"+untill+"</untill>\n");
		return res.toString();
	}
}
