/*
 * Wraps one XML rule object and keeps typed helpers for its actions, conditions and
 * transformations. Each helper setter stores the helper and then writes that helper's inner object
 * into the rule, and the rule is what toString serializes. Reading or writing the id goes straight
 * to the rule.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import quareNix.RuleType;

import org.apache.xmlbeans.XmlException;

public class RuleTypeHelper {
    private RuleType ruleType;
    private ActionsTypeHelper actionsTypeHelper;
    private ConditionsTypeHelper conditionsTypeHelper;
    private TransformationsTypeHelper transformationsTypeHelper;

    public RuleTypeHelper() {
        ruleType = RuleType.Factory.newInstance();
    }

    /**
     * Throws XmlException when the text does not parse as a rule; the three helper fields stay
     * null even if the parsed rule already has those parts.
     */
    public RuleTypeHelper(String doc) throws XmlException {
        ruleType = RuleType.Factory.parse(doc);
    }

    public RuleType getRuleType() {
        return ruleType;
    }

    public ActionsTypeHelper getActionsTypeHelper() {
        return actionsTypeHelper;
    }

    public void setActionsTypeHelper(ActionsTypeHelper actionsTypeHelper) {
        this.actionsTypeHelper = actionsTypeHelper;
        // The helper is stored before this call, so a null argument is kept in the field and then
        // throws NullPointerException here, leaving the rule unchanged.
        ruleType.setActions(actionsTypeHelper.getActionsType());
    }

    public ConditionsTypeHelper getConditionsTypeHelper() {
        return conditionsTypeHelper;
    }

    public void setConditionsTypeHelper(ConditionsTypeHelper conditionsTypeHelper) {
        this.conditionsTypeHelper = conditionsTypeHelper;
        ruleType.setConditions(conditionsTypeHelper.getConditionsType());
    }

    public TransformationsTypeHelper getTransformationsTypeHelper() {
        return transformationsTypeHelper;
    }

    public void setTransformationsTypeHelper(TransformationsTypeHelper transformationsTypeHelper) {
        this.transformationsTypeHelper = transformationsTypeHelper;
        ruleType.setTransformations(transformationsTypeHelper.getTransformationsType());
    }

    /**
     * Only the rule is swapped; the three cached helpers still hold whatever was set before until
     * their setters are called again.
     */
    public void setRuleType(RuleType ruleType) {
        this.ruleType = ruleType;
    }

    public String getId() {
        return ruleType.getId();
    }

    public void setId(String id) {
        ruleType.setId(id);
    }
    @Override
    public String toString() {
        return ruleType.toString();
    }
}
