package net.ralmevan.omasdk.omapresencexdm.helpers;

import quareNix.OneType;

/**
 * Helper for OneType document and contained components.
 */
public class OneTypeHelper {
    /**
     * OneType instance.
     */
    private OneType oneType;

    {
        // Runs before either constructor, so the id constructor always has an instance to write
        // into.
        oneType = OneType.Factory.newInstance();
    }

    public OneTypeHelper() {
    }

    /**
     * Constructor initializing the "id" attribute.
     *
     * @param id string
     */
    public OneTypeHelper(String id) {
        // The id is written straight into the freshly created OneType.
        oneType.setId(id);
    }

    public OneType getOneType() {
        return oneType;
    }

    public void setOneType(OneType oneType) {
        this.oneType = oneType;
    }

    public String getId() {
        return oneType.getId();
    }

    public void setId(String id) {
        oneType.setId(id);
    }

    public String toString() {
        return oneType.toString();
    }
}
