package net.ralmevan.omasdk.omapresencexdm.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.apache.xmlbeans.XmlException;
import org.junit.Test;

import quareNix.IdentityType;
import quareNix.RuleType;

public class PresRulesDocumentTest {

    @Test
    public void rulesetBuiltByHelpersSerializesParsesAndValidates() throws Exception {
        ExceptTypeHelper except = new ExceptTypeHelper();
        except.setId("sip:blocked@example.com");
        ManyTypeHelper many = new ManyTypeHelper("example.com");
        many.setExceptTypeHelperList(Collections.singletonList(except));
        IdentityTypeHelper identity = new IdentityTypeHelper();
        identity.setOneTypeHelperList(Collections.singletonList(new OneTypeHelper("sip:alice@example.com")));
        identity.setManyTypeHelperList(Collections.singletonList(many));
        ConditionsTypeHelper conditions = new ConditionsTypeHelper();
        conditions.setIdentityTypeHelperList(Collections.singletonList(identity));

        SubhandlingHelper allow = new SubhandlingHelper();
        allow.setAllow();
        ActionsTypeHelper actions = new ActionsTypeHelper();
        actions.setSubhandlingHelper(Collections.singletonList(allow));

        ProvideServicePermissionHelper services = new ProvideServicePermissionHelper();
        services.setServiceIdArray(new String[] {"org.renreno:PoC-session"});
        ProvideDevicePermissionHelper devices = new ProvideDevicePermissionHelper();
        devices.setDeviceIDList(new String[] {"urn:uuid:00000000-0000-0000-0000-000000000001"});
        TransformationsTypeHelper transformations = new TransformationsTypeHelper();
        transformations.setProvideServicePermisionHelperList(Collections.singletonList(services));
        transformations.setProvideDevicesPermisionHelperList(Collections.singletonList(devices));

        RuleTypeHelper rule = new RuleTypeHelper();
        rule.setId("ck81");
        rule.setConditionsTypeHelper(conditions);
        rule.setActionsTypeHelper(actions);
        rule.setTransformationsTypeHelper(transformations);
        RulesetDocumentHelper ruleset = new RulesetDocumentHelper();
        ruleset.setRuleTypeHelperList(Arrays.asList(rule));
        PresRulesDocument built = new PresRulesDocument();
        built.setRulesetDocumentHelper(ruleset);

        PresRulesDocument parsed = new PresRulesDocument(built.toString());
        assertTrue(parsed.getRulesetDocument().validate());
        RuleType r = parsed.getRulesetDocument().getRuleset().getRuleArray(0);
        assertEquals("ck81", r.getId());
        IdentityType id = r.getConditions().getIdentityArray(0);
        assertEquals("sip:alice@example.com", id.getOneArray(0).getId());
        assertEquals("sip:blocked@example.com", id.getManyArray(0).getExceptArray(0).getId());
        assertEquals("allow", r.getActions().getSubHandlingArray(0).toString());
        assertEquals("org.renreno:PoC-session", r.getTransformations().getProvideServicesArray(0).getServiceIdArray(0));
        assertEquals(1, r.getTransformations().getProvideDevicesArray(0).sizeOfDeviceIDArray());
    }

    @Test(expected = XmlException.class)
    public void documentWithAnotherRootIsRefused() throws Exception {
        new PresRulesDocument("<cr:rule xmlns:cr=\"urn:ietf:params:xml:ns:common-policy\" id=\"x\"/>");
    }
}
