/*
 * Wraps an ActionsType XML bean, created empty or parsed from XML text, and lets callers fill its
 * sub-handling values from a list of SubhandlingHelper objects.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import quareNix.ActionsType;

import sysaVio.SubHandlingDocument;

import java.util.List;

import org.apache.xmlbeans.XmlException;

public class ActionsTypeHelper {
	
	private ActionsType actionsType;
	private List<SubhandlingHelper> subhandlingHelper;
	
	public ActionsTypeHelper() {
	
		actionsType = ActionsType.Factory.newInstance();
	}


	public ActionsTypeHelper(String doc) throws XmlException{
		actionsType = ActionsType.Factory.parse(doc);
	}

	public ActionsType getActionsType() {
		return actionsType;
	}


	public void setActionsType(ActionsType actionsType) {
		this.actionsType = actionsType;
	}


	public List<SubhandlingHelper> getSubhandlingHelper() {
		return subhandlingHelper;
	}


	/**
	 * Keeps the list, then writes one sub-handling value per helper into the bean, in list order,
	 * replacing its previous values. Helpers added to the list later are not written until this
	 * runs again, and a null list throws NullPointerException at size().
	 */
	public void setSubhandlingHelper(List<SubhandlingHelper> subhandlingHelper) {
		this.subhandlingHelper= subhandlingHelper;
        SubHandlingDocument.SubHandling.Enum[] subhandlingList = new SubHandlingDocument.SubHandling.Enum[subhandlingHelper.size()];
        for(int i=0;i<subhandlingHelper.size();i++){
            subhandlingList[i] = subhandlingHelper.get(i).getSubHandling();
        }
        actionsType.setSubHandlingArray(subhandlingList);
	}


	public String toString(){
		return actionsType.toString();
	}
}
