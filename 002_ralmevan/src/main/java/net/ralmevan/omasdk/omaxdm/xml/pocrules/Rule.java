package net.ralmevan.omasdk.omaxdm.xml.pocrules;

import net.ralmevan.omasdk.omaxdm.OmaXdmException;

import org.w3c.dom.Node;

/**
 * This class represents a rule.
 *
 * rule  = <rule id="string">
 *           conditions*
 *           actions*
 *           transformations*
 *         </rule>
 *
*/

public class Rule {
	private String id;
	private Conditions conditions;
	private Actions actions;
	private Transformations transformations;
	
	/**
	 * Creates a new Rule object.
	 * 
	 * @param id the id of the Rule
	 * @throws OmaXdmException if an error occurs
	 */
	public Rule(String id) throws OmaXdmException {
		// Ids must be non-null because PocRulesDocument.addRule calls equals on them.
		if(id == null) {
			throw new OmaXdmException(0, "Rule 'id' attribute can't be null!");
		}
		this.id = id;
	}
	
	/**
	 * Returns the actions.
	 * 
	 * @return the actions
	 */
	public Actions getActions() {
		return actions;
	}
	
	/**
	 * Sets the actions.
	 * 
	 * @param actions the actions to set
	 */
	public void setActions(Actions actions) {
		this.actions = actions;
	}
	
	/**
	 * Returns the conditions.
	 * 
	 * @return the conditions
	 */
	public Conditions getConditions() {
		return conditions;
	}
	
	/**
	 * Sets the conditions.
	 * 
	 * @param conditions the conditions to set
	 */
	public void setConditions(Conditions conditions) {
		this.conditions = conditions;
	}

	/**
	 * Returns the id of this Rule.
	 * 
	 * @return the id of this Rule
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns the transformations.
	 * 
	 * @return the transformations
	 */
	public Transformations getTransformations() {
		return transformations;
	}
	
	/**
	 * Sets the transformations.
	 * 
	 * @param transformations the transformations to set
	 */
	public void setTransformations(Transformations transformations) {
		this.transformations = transformations;
	}
	
	/**
	 * Returns the XML representation of this object.
	 * 
	 * @return the XML representation of this object
	 * @throws OmaXdmException if an error occurs
	 */
	public String getString() throws OmaXdmException  {
		StringBuffer res = new StringBuffer();
		
		res.append("  <rule id=\"" + id + "\">\n");
		
		// Sections are optional and always written in the order conditions, actions,
		// transformations, whatever order they were parsed in.
		if(conditions != null) {
			res.append(conditions.getString());
		}
		
		if(actions != null) {
			res.append(actions.getString());
		}
		
		if(transformations != null) {
			res.append(transformations.getString());
		}
		
		res.append("  </rule>\n");
		
		return res.toString();
	}
	
	static Rule parse(Node node) throws OmaXdmException {
        // A rule without an id attribute throws NullPointerException here, before the null check
        // in the constructor can apply.
        String ruleId = node.getAttributes().getNamedItem("id").getNodeValue();
        
        Rule res = new Rule(ruleId);
        
        for(int i=0; i<node.getChildNodes().getLength(); i++) {
        	Node child = node.getChildNodes().item(i);
        	// A repeated section replaces the earlier one, so only the last conditions, actions or
        	// transformations element survives.
        	if(child.getNodeName().equals("conditions")) {
        		Conditions conditions = Conditions.parse(child);
        		res.setConditions(conditions);
        	}
        	else if(child.getNodeName().equals("actions")) {
        		Actions actions = Actions.parse(child);
        		res.setActions(actions);
        	}
        	else if(child.getNodeName().equals("transformations")) {
        		Transformations transformations = Transformations.parse(child);
        		res.setTransformations(transformations);
        	}

        }
      
        return res;
	}


}
