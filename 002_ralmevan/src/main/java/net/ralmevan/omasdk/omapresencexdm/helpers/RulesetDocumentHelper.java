/*
 * Holds a ruleset and fills its rule array from a list of rule helpers; toString serializes the
 * ruleset itself.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import quareNix.RuleType;
import quareNix.RulesetDocument;

import java.util.List;

public class RulesetDocumentHelper {
    private RulesetDocument.Ruleset ruleset ;
    
    public RulesetDocumentHelper() {
        ruleset = RulesetDocument.Ruleset.Factory.newInstance();
    }

    private List<RuleTypeHelper> ruleTypeHelperList;

    public List<RuleTypeHelper> getRuleTypeHelperList() {
        return ruleTypeHelperList;
    }

    public void setRuleTypeHelperList(List<RuleTypeHelper> ruleTypeHelperList) {
        this.ruleTypeHelperList = ruleTypeHelperList;
        // Copies each helper's rule into an array in list order, so helpers [a, b] become rules a
        // then b; an empty list gives a zero-length array that is still installed.
        RuleType[] ruleTypeList = new RuleType[ruleTypeHelperList.size()];
        for(int i = 0; i < ruleTypeHelperList.size(); i++) {
            ruleTypeList[i] = ruleTypeHelperList.get(i).getRuleType();
        }
        ruleset.setRuleArray(ruleTypeList);
    }

    public RulesetDocument.Ruleset getRuleset() {
        return ruleset;
    }

    /**
     * Replacing the ruleset leaves the stored helper list untouched, so the two can then describe
     * different rules.
     */
    public void setRuleset(RulesetDocument.Ruleset ruleset) {
        this.ruleset = ruleset;
    }

    @Override
    public String toString() {
        return ruleset.toString();
    }
}
