/*
 * Builds a presence-rules document from helper objects, prints it, then parses a sample ruleset
 * file and prints that too. One rule is assembled from three branches: conditions (two one-type
 * ids under one identity helper), actions (one sub-handling helper) and transformations (one
 * service permission plus single-item willingness and status-icon lists). The rule goes into a
 * RulesetDocumentHelper and then into a PresRulesDocument. The built document is then walked
 * through the helper getters, and the parsed one through the XmlBeans types from
 * getRulesetDocument, with the same output labels in both walks.
 */
package net.ralmevan.omasdk.omapresencexdm.test;

import quareNix.ActionsType;
import quareNix.ConditionsType;
import quareNix.IdentityType;
import quareNix.OneType;
import quareNix.RuleType;
import quareNix.RulesetDocument;
import quareNix.TransformationsType;

import sysaVio.ProvideServicePermission;
import sysaVio.SubHandlingDocument;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import net.ralmevan.omasdk.omapresencexdm.helpers.ActionsTypeHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.ConditionsTypeHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.IdentityTypeHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.OneTypeHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.PresRulesDocument;
import net.ralmevan.omasdk.omapresencexdm.helpers.ProvideServicePermissionHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.RuleTypeHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.RulesetDocumentHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.SubhandlingHelper;
import net.ralmevan.omasdk.omapresencexdm.helpers.TransformationsTypeHelper;

import org.apache.xmlbeans.XmlException;

public class TestPresRulesDocHelper {

	/**
	 * Any XmlException or IOException from building or parsing propagates out of main.
	 */
	public static void main(String[] args) throws XmlException, IOException {

		/*
		 * OneType level
		 */
		OneTypeHelper oth = new OneTypeHelper("tel:+43012345678");
		OneTypeHelper oth2 = new OneTypeHelper("sip:hermione.blossom@example.com");
		// Each OneTypeHelper takes its id in the constructor; list order is print order, the tel
		// id first and then the sip id.
		List<OneTypeHelper> ohtl = new LinkedList<OneTypeHelper>();
		ohtl.add(oth);
		ohtl.add(oth2);

		/*
		 * IdentityType Level
		 */
		IdentityTypeHelper ith = new IdentityTypeHelper();
		// Both ids sit in one identity helper, and the conditions get a one-element list holding
		// it.
		ith.setOneTypeHelperList(ohtl);

		List<IdentityTypeHelper> ithl = new LinkedList<IdentityTypeHelper>();
		ithl.add(ith);

		/*
		 * ConditionsType level
		 */
		ConditionsTypeHelper cth = new ConditionsTypeHelper();
		cth.setIdentityTypeHelperList(ithl);

		/*
		 * ActionsType level
		 */
		SubhandlingHelper shh = new SubhandlingHelper();
		// setAllow takes no argument, so the value stored is chosen inside the helper; the list
		// below wraps this one helper for the actions.
		shh.setAllow();

		List<SubhandlingHelper> shhl = new LinkedList<SubhandlingHelper>();
		shhl.add(shh);

		ActionsTypeHelper ath = new ActionsTypeHelper();
		// Despite the singular name, the setter takes the whole list of sub-handling helpers.
		ath.setSubhandlingHelper(shhl);

		/*
		 * TransformationsType Level
		 */
		TransformationsTypeHelper tth = new TransformationsTypeHelper();

		//ProvideServiceType level
		ProvideServicePermissionHelper psph = new ProvideServicePermissionHelper();

		// A permission helper holds an array of service ids; one id here, printed later as a
		// single Provide Service Id line.
		String[] psphStrList = {"org.renreno:PoC-session"};
		psph.setServiceIdArray(psphStrList);

		List<ProvideServicePermissionHelper> psphl = new LinkedList<ProvideServicePermissionHelper>();
		psphl.add(psph);

		tth.setProvideServicePermisionHelperList(psphl);

		// Each Boolean is one willingness value; one true is stored, so the walk prints one line
		// reading true.
		List<Boolean> pwahl = new LinkedList<Boolean>();
		pwahl.add(true);
		tth.setProvideWillingnessArrayHelperList(pwahl);

		// Same shape as the willingness list: one true value, one printed line.
		List<Boolean> psihl = new LinkedList<Boolean>();
		psihl.add(true);
		tth.setProvideStatusIconHelperList(psihl);


		/*
		 * Rule Level
		 */
		RuleTypeHelper rth = new RuleTypeHelper();
		// The rule id is set but neither walk below prints it; only one-type ids are printed.
		rth.setId("ck81");
		rth.setConditionsTypeHelper(cth);
		rth.setActionsTypeHelper(ath);
		// All three parts are set because the helper walk dereferences each of them without a null
		// check.
		rth.setTransformationsTypeHelper(tth);


		List<RuleTypeHelper> rthl = new LinkedList<RuleTypeHelper>();
		rthl.add(rth);

		/*
		 * RulesetDocument level
		 */
		RulesetDocumentHelper rdh = new RulesetDocumentHelper();
		rdh.setRuleTypeHelperList(rthl);


		/*
		 * PresRules Level
		 */
		PresRulesDocument prd = new PresRulesDocument();
		prd.setRulesetDocumentHelper(rdh);

		/*
		 * Document print
		 */
		System.out.println("XML:");
		// Printed before the sample file is opened, so this output appears even if parsing throws.
		System.out.println(prd.toString());

		/*
		 * Parsed Document print
		 */
		File file = new File("src/main/xmlbeans/presRulesDoc/samplePR.xml");
		// Relative path; it only resolves when run from the project root, otherwise an exception
		// leaves main.
		PresRulesDocument prdparsed = new PresRulesDocument(file);
		System.out.println("");
		System.out.println("XML parsed:");
		System.out.println(prdparsed.toString());


		/*
		 * Helper classes use
		 */
		System.out.println("");
		System.out.println("XML use of Helper classes:");
		// Walks prd, the document built above; the parsed file is only read in the XmlBeans
		// section.
		RulesetDocumentHelper docHelper = prd.getRulesetDocumentHelper();
		List<RuleTypeHelper> rtlistHelper = docHelper.getRuleTypeHelperList();
		for (RuleTypeHelper rtHelper : rtlistHelper){
			// For the single built rule, this prints the two one-type ids, one sub-handling line,
			// one service id, and one true each for willingness and status icon.
			ConditionsTypeHelper ctHelper = rtHelper.getConditionsTypeHelper();
			ActionsTypeHelper atHelper = rtHelper.getActionsTypeHelper();
			TransformationsTypeHelper ttHelper = rtHelper.getTransformationsTypeHelper();

			List<IdentityTypeHelper> itlistHelper = ctHelper.getIdentityTypeHelperList();
			for (IdentityTypeHelper itHelper : itlistHelper){
				List<OneTypeHelper> otlistHelper = itHelper.getOneTypeHelperList();
				for (OneTypeHelper otHelper : otlistHelper){
					System.out.println("OneType Id: " + otHelper.getId());
				}
			}

			List<SubhandlingHelper> slistHelper = atHelper.getSubhandlingHelper();
			for (SubhandlingHelper sHelper : slistHelper){
				// The line comes from the helper's toString, while the XmlBeans walk prints the
				// enum's toString, so the two outputs can be formatted differently.
				System.out.println("Subhandling: " + sHelper.toString());
			}

			List<ProvideServicePermissionHelper> psplistHelper = ttHelper.getProvideServicePermisionHelperList();
			for (ProvideServicePermissionHelper pspHelper : psplistHelper){
				List<String> silist = pspHelper.getServiceIdList();
				for (String si : silist){
					System.out.println("Provide Service Id: " + si);
				}
			}
			List<Boolean> pwalistHelper = ttHelper.getProvideWillingnessArrayHelperList();
			for (Boolean pwaHelper : pwalistHelper){
				System.out.println("Provide Willingness Array: " + pwaHelper.toString());
			}
			List<Boolean> psilistHelper = ttHelper.getProvideStatusIconHelperList();
			for (Boolean psiHelper : psilistHelper){
				System.out.println("Provide Status Icon Array: " + psiHelper.toString());
			}
		}

		/*
		 * XmlBeans classes use
		 */
		System.out.println("");
		System.out.println("XML use of XmlBeans classes:");
		// From here on the parsed file is read through the XmlBeans objects directly.
		RulesetDocument doc = prdparsed.getRulesetDocument();
		RulesetDocument.Ruleset rs = doc.getRuleset();

		List<RuleType> rtl = rs.getRuleList();
		for (RuleType rt : rtl){
			// Conditions, actions and transformations are used without null checks, so each rule
			// in the sample file is expected to contain all three.
			ConditionsType ct = rt.getConditions();
			List<IdentityType> itl = ct.getIdentityList();
			for (IdentityType it : itl){
				List<OneType> otl = it.getOneList();
				for (OneType ot : otl){
					System.out.println("OneType Id: " + ot.getId());
				}
			}
			ActionsType at = rt.getActions();
			List<SubHandlingDocument.SubHandling.Enum> shl = at.getSubHandlingList();
			for (SubHandlingDocument.SubHandling.Enum sh : shl){
				System.out.println("Subhandling: " + sh.toString());
			}
			TransformationsType tt = rt.getTransformations();
			// Each permission may hold several service ids, and each id gets its own line.
			List<ProvideServicePermission> psl = tt.getProvideServicesList();
			for (ProvideServicePermission ps : psl){
				List<String> sil = ps.getServiceIdList();
				for (String si : sil){
					System.out.println("Provide Service Id: " + si);
				}
			}
			// Each Boolean is unboxed through toString, one line per willingness value found in
			// the parsed rule.
			List<Boolean> pwl = tt.getProvideWillingnessList();
			for (Boolean pw : pwl){
				System.out.println("Provide Willingness Array: " + pw.toString());
			}
			List<Boolean> psil = tt.getProvideStatusIconList();
			for (Boolean psi: psil){
				System.out.println("Provide Status Icon Array: " + psi.toString());
			}
		}
	}

}
