/*
 * Wraps an XMLBeans ManyType node. It exposes its domain attribute and a list of except-helpers,
 * whose XML nodes are copied into the node's except array whenever that list is set.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import quareNix.ExceptType;
import quareNix.ManyType;

import java.util.List;

/**
 * Helper for ManyType document and contained components.
 */
public class ManyTypeHelper {
    /**
     * ManyType instance.
     */
    private ManyType manyType;

    /**
     * List of ExceptTypeHelper.
     */
    private List<ExceptTypeHelper> exceptTypeHelperList;

    {
        // The instance initializer runs before each constructor body, so the one-argument
        // constructor can set the domain on this new node.
        manyType = ManyType.Factory.newInstance();
    }

    public ManyTypeHelper() {
    }

    /**
     * Constructor initializing the "domain" attribute.
     *
     * @param domain domain string
     */
    public ManyTypeHelper(String domain) {
        manyType.setDomain(domain);
    }

    public ManyType getManyType() {
        return manyType;
    }

    public void setManyType(ManyType manyType) {
        this.manyType = manyType;
    }

    public String getDomain() {
        return manyType.getDomain();
    }

    public void setDomain(String domain) {
        manyType.setDomain(domain);
    }

    public List<ExceptTypeHelper> getExceptTypeHelperList() {
        return exceptTypeHelperList;
    }

    /**
     * The helper list is stored as given; later edits to it are not pushed into the XML unless
     * this setter is called again.
     */
    public void setExceptTypeHelperList(List<ExceptTypeHelper> exceptTypeHelperList) {
        this.exceptTypeHelperList = exceptTypeHelperList;
        // For two helpers this builds a two-slot array and replaces every existing except child
        // with those two nodes.
        ExceptType[] exceptTypeList = new ExceptType[exceptTypeHelperList.size()];
        for (int i = 0; i < exceptTypeHelperList.size(); i++) {
            exceptTypeList[i] = exceptTypeHelperList.get(i).getExceptType();
        }
        manyType.setExceptArray(exceptTypeList);
    }

    public String toString() {
        return manyType.toString();
    }
}
