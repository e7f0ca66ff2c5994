/*
 * Builds the transformations part of a rule from Java lists. Each list setter keeps the caller's
 * list in a field for its getter, converts it to the array form the XML object expects, and
 * installs that array on the wrapped transformations object. Twelve setters take Boolean lists and
 * unbox them, and six take helper lists and pull one inner value from each helper. The wrapped
 * object is what toString serializes, and the stored lists are never filled from it.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import quareNix.TransformationsType;

import sysaVio.ProvideAllAttributesDocument;
import sysaVio.ProvideDevicePermission;
import sysaVio.ProvidePersonPermission;
import sysaVio.ProvideServicePermission;
import sysaVio.UnknownBooleanPermission;

import java.util.List;

import draroVex.ProvideGeoprivDocument;

import org.apache.xmlbeans.XmlException;

public class TransformationsTypeHelper {
    private TransformationsType transformationsType;

    public TransformationsTypeHelper() {
        transformationsType = TransformationsType.Factory.newInstance();
    }

    /**
     * Throws XmlException when the text does not parse as a transformations element; afterwards
     * every list field is still null, so the getters do not reflect parsed content.
     */
    public TransformationsTypeHelper(String doc) throws XmlException {
        transformationsType = TransformationsType.Factory.parse(doc);
    }

    public TransformationsType getTransformationsType() {
        return transformationsType;
    }

    /**
     * Only the XML object is replaced; the stored lists keep describing whatever was last passed
     * through their setters.
     */
    public void setTransformationsType(TransformationsType transformationsType) {
        this.transformationsType = transformationsType;
    }

    /**
     * Each Boolean list becomes one repeated boolean element, and a null entry in any of them
     * makes its setter fail while unboxing.
     */
    private List<Boolean> provideActivitiesHelperList;
    private List<Boolean> provideBarringStateHelperList;
    private List<Boolean> provideClassHelperList;
    private List<Boolean> provideMoodHelperList;
    private List<Boolean> provideNetworkAvailabilityHelperList;
    private List<Boolean> provideNoteHelperList;
    private List<Boolean> providePlaceTypeHelperList;
    private List<Boolean> provideRegistrationStateHelperList;
    private List<Boolean> provideSessionParticipationHelperList;
    private List<Boolean> provideStatusIconHelperList;
    private List<Boolean> provideTimeOffsetHelperList;
    private List<Boolean> provideWillingnessArrayHelperList;

    /**
     * These lists hold helper wrappers, and each matching setter reads one inner value from every
     * helper.
     */
    private List<ProvideDevicePermissionHelper> provideDevicesPermisionHelperList;
    private List<ProvideGeoprivHelper> provideGeoprivHelperList;
    private List<ProvidePersonPermissionHelper> providePersonPermisionHelperList;
    private List<ProvideServicePermissionHelper> provideServicePermisionHelperList;
    private List<ProvideUnknownBooleanPermissionHelper> provideUnknownBooleanPermisionHelperList;
    private List<ProvideAllAttributesHelper> provideAllAttributesHelperList;

    public List<Boolean> getProvideActivitiesHelperList() {
        return provideActivitiesHelperList;
    }

    /**
     * Unboxes every entry into a primitive array of the same length: [true, false, true] becomes
     * {true, false, true} and is installed as the activities array. A null list or null entry
     * throws NullPointerException after the field has been assigned, so the getter then returns a
     * list the XML object never received.
     */
    public void setProvideActivitiesHelperList(List<Boolean> provideActivitiesHelperList) {
        this.provideActivitiesHelperList = provideActivitiesHelperList;
        boolean[] provideActivitiesList = new boolean[provideActivitiesHelperList.size()];
        for (int i = 0; i < provideActivitiesHelperList.size(); i++) {
            provideActivitiesList[i] = provideActivitiesHelperList.get(i);
        }
        // The whole activities sequence is replaced by this array rather than appended to.
        transformationsType.setProvideActivitiesArray(provideActivitiesList);
    }

    public List<Boolean> getProvideBarringStateHelperList() {
        return provideBarringStateHelperList;
    }

    /**
     * Index i of the list becomes index i of the barring-state array, so the order of entries is
     * kept.
     */
    public void setProvideBarringStateHelperList(List<Boolean> provideBarringStateHelperList) {
        this.provideBarringStateHelperList = provideBarringStateHelperList;
        boolean[] provideBarringStateList = new boolean[provideBarringStateHelperList.size()];
        for (int i = 0; i < provideBarringStateHelperList.size(); i++) {
            provideBarringStateList[i] = provideBarringStateHelperList.get(i);
        }
        transformationsType.setProvideBarringStateArray(provideBarringStateList);
    }

    public List<Boolean> getProvideClassHelperList() {
        return provideClassHelperList;
    }

    /**
     * An empty list yields a zero-length array, which is still passed to the XML object for the
     * class element.
     */
    public void setProvideClassHelperList(List<Boolean> provideClassHelperList) {
        this.provideClassHelperList = provideClassHelperList;
        boolean[] provideClassList = new boolean[provideClassHelperList.size()];
        for (int i = 0; i < provideClassHelperList.size(); i++) {
            provideClassList[i] = provideClassHelperList.get(i);
        }
        transformationsType.setProvideClassArray(provideClassList);
    }

    public List<Boolean> getProvideMoodHelperList() {
        return provideMoodHelperList;
    }

    /**
     * A one-entry list [false] yields a one-element array holding false for the mood element.
     */
    public void setProvideMoodHelperList(List<Boolean> provideMoodHelperList) {
        this.provideMoodHelperList = provideMoodHelperList;
        boolean[] provideMoodList = new boolean[provideMoodHelperList.size()];
        for (int i = 0; i < provideMoodHelperList.size(); i++) {
            provideMoodList[i] = provideMoodHelperList.get(i);
        }
        transformationsType.setProvideMoodArray(provideMoodList);
    }

    public List<Boolean> getProvideNetworkAvailabilityHelperList() {
        return provideNetworkAvailabilityHelperList;
    }

    /**
     * Because the field is assigned before the loop, a failure part-way through unboxing leaves
     * the getter and the XML object out of step for network availability.
     */
    public void setProvideNetworkAvailabilityHelperList(List<Boolean> provideNetworkAvailabilityHelperList) {
        this.provideNetworkAvailabilityHelperList = provideNetworkAvailabilityHelperList;
        boolean[] provideNetworkAvailabilityList = new boolean[provideNetworkAvailabilityHelperList.size()];
        for (int i = 0; i < provideNetworkAvailabilityHelperList.size(); i++) {
            provideNetworkAvailabilityList[i] = provideNetworkAvailabilityHelperList.get(i);
        }
        transformationsType.setProvideNetworkAvailabilityArray(provideNetworkAvailabilityList);
    }

    public List<Boolean> getProvideNoteHelperList() {
        return provideNoteHelperList;
    }

    /**
     * Boolean.TRUE and Boolean.FALSE unbox to true and false; any null entry stops the loop with
     * an exception before the note array is set.
     */
    public void setProvideNoteHelperList(List<Boolean> provideNoteHelperList) {
        this.provideNoteHelperList = provideNoteHelperList;
        boolean[] provideNoteList = new boolean[provideNoteHelperList.size()];
        for (int i = 0; i < provideNoteHelperList.size(); i++) {
            provideNoteList[i] = provideNoteHelperList.get(i);
        }
        transformationsType.setProvideNoteArray(provideNoteList);
    }

    public List<Boolean> getProvidePlaceTypeHelperList() {
        return providePlaceTypeHelperList;
    }

    /**
     * A new primitive array is built on each call, so later edits to the passed list reach the XML
     * object only if this setter is called again.
     */
    public void setProvidePlaceTypeHelperList(List<Boolean> providePlaceTypeHelperList) {
        this.providePlaceTypeHelperList = providePlaceTypeHelperList;
        boolean[] providePlaceTypeList = new boolean[providePlaceTypeHelperList.size()];
        for (int i = 0; i < providePlaceTypeHelperList.size(); i++) {
            providePlaceTypeList[i] = providePlaceTypeHelperList.get(i);
        }
        transformationsType.setProvidePlaceTypeArray(providePlaceTypeList);
    }

    public List<Boolean> getProvideRegistrationStateHelperList() {
        return provideRegistrationStateHelperList;
    }

    /**
     * A two-entry list yields a two-element registration-state array, installed in one call.
     */
    public void setProvideRegistrationStateHelperList(List<Boolean> provideRegistrationStateHelperList) {
        this.provideRegistrationStateHelperList = provideRegistrationStateHelperList;
        boolean[] provideRegistrationStateList = new boolean[provideRegistrationStateHelperList.size()];
        for (int i = 0; i < provideRegistrationStateHelperList.size(); i++) {
            provideRegistrationStateList[i] = provideRegistrationStateHelperList.get(i);
        }
        transformationsType.setProvideRegistrationStateArray(provideRegistrationStateList);
    }

    public List<Boolean> getProvideSessionParticipationHelperList() {
        return provideSessionParticipationHelperList;
    }

    /**
     * Converts the session-participation flags into a primitive array and installs it in the same
     * way.
     */
    public void setProvideSessionParticipationHelperList(List<Boolean> provideSessionParticipationHelperList) {
        this.provideSessionParticipationHelperList = provideSessionParticipationHelperList;
        boolean[] provideSessionParticipationList = new boolean[provideSessionParticipationHelperList.size()];
        for (int i = 0; i < provideSessionParticipationHelperList.size(); i++) {
            provideSessionParticipationList[i] = provideSessionParticipationHelperList.get(i);
        }
        transformationsType.setProvideSessionParticipationArray(provideSessionParticipationList);
    }

    public List<Boolean> getProvideStatusIconHelperList() {
        return provideStatusIconHelperList;
    }

    /**
     * The array length always equals the list size, so the XML object receives exactly one
     * status-icon value per entry.
     */
    public void setProvideStatusIconHelperList(List<Boolean> provideStatusIconHelperList) {
        this.provideStatusIconHelperList = provideStatusIconHelperList;
        boolean[] provideStatusIconList = new boolean[provideStatusIconHelperList.size()];
        for (int i = 0; i < provideStatusIconHelperList.size(); i++) {
            provideStatusIconList[i] = provideStatusIconHelperList.get(i);
        }
        transformationsType.setProvideStatusIconArray(provideStatusIconList);
    }

    public List<Boolean> getProvideTimeOffsetHelperList() {
        return provideTimeOffsetHelperList;
    }

    /**
     * Time-offset flags are converted in list order and set as a whole, replacing the earlier
     * time-offset array.
     */
    public void setProvideTimeOffsetHelperList(List<Boolean> provideTimeOffsetHelperList) {
        this.provideTimeOffsetHelperList = provideTimeOffsetHelperList;
        boolean[] provideTimeOffsetList = new boolean[provideTimeOffsetHelperList.size()];
        for (int i = 0; i < provideTimeOffsetHelperList.size(); i++) {
            provideTimeOffsetList[i] = provideTimeOffsetHelperList.get(i);
        }
        transformationsType.setProvideTimeOffsetArray(provideTimeOffsetList);
    }

    public List<Boolean> getProvideWillingnessArrayHelperList() {
        return provideWillingnessArrayHelperList;
    }

    /**
     * Feeds the willingness array; as with the other flag setters, passing null throws before
     * anything reaches the XML object.
     */
    public void setProvideWillingnessArrayHelperList(List<Boolean> provideWillingnessArrayHelperList) {
        this.provideWillingnessArrayHelperList = provideWillingnessArrayHelperList;
        boolean[] provideWillingnessArrayList = new boolean[provideWillingnessArrayHelperList.size()];
        for (int i = 0; i < provideWillingnessArrayHelperList.size(); i++) {
            provideWillingnessArrayList[i] = provideWillingnessArrayHelperList.get(i);
        }
        transformationsType.setProvideWillingnessArray(provideWillingnessArrayList);
    }

    public List<ProvideDevicePermissionHelper> getProvideDevicesPermisionHelperList() {
        return provideDevicesPermisionHelperList;
    }

    /**
     * Collects each helper's device permission object in list order and installs them as the
     * devices entries; a null helper in the list throws NullPointerException when its getter is
     * called.
     */
    public void setProvideDevicesPermisionHelperList(List<ProvideDevicePermissionHelper> provideDevicesPermisionHelperList) {
        this.provideDevicesPermisionHelperList = provideDevicesPermisionHelperList;
        ProvideDevicePermission[] provideDevicesPermisionList = new ProvideDevicePermission[provideDevicesPermisionHelperList.size()];
        for (int i = 0; i < provideDevicesPermisionHelperList.size(); i++) {
            provideDevicesPermisionList[i] = provideDevicesPermisionHelperList.get(i).getProvideDevicePermission();
        }
        transformationsType.setProvideDevicesArray(provideDevicesPermisionList);
    }

    public List<ProvideGeoprivHelper> getProvideGeoprivHelperList() {
        return provideGeoprivHelperList;
    }

    /**
     * Here each helper yields an enum value rather than an XML object, so the array holds enum
     * constants in the same order as the helpers.
     */
    public void setProvideGeoprivHelperList(List<ProvideGeoprivHelper> provideGeoprivHelperList) {
        this.provideGeoprivHelperList = provideGeoprivHelperList;
        ProvideGeoprivDocument.ProvideGeopriv.Enum[] provideGeoprivList = new ProvideGeoprivDocument.ProvideGeopriv.Enum[provideGeoprivHelperList.size()];
        for (int i = 0; i < provideGeoprivHelperList.size(); i++) {
            provideGeoprivList[i] = provideGeoprivHelperList.get(i).getProvideGeopriv();
        }
        transformationsType.setProvideGeoprivArray(provideGeoprivList);
    }

    public List<ProvidePersonPermissionHelper> getProvidePersonPermisionHelperList() {
        return providePersonPermisionHelperList;
    }

    /**
     * Each helper's person permission object fills one slot, so three helpers produce three person
     * entries.
     */
    public void setProvidePersonPermisionHelperList(List<ProvidePersonPermissionHelper> providePersonPermisionHelperList) {
        this.providePersonPermisionHelperList = providePersonPermisionHelperList;
        ProvidePersonPermission[] providePersonPermisionList = new ProvidePersonPermission[providePersonPermisionHelperList.size()];
        for (int i = 0; i < providePersonPermisionHelperList.size(); i++) {
            providePersonPermisionList[i] = providePersonPermisionHelperList.get(i).getProvidePersonPermission();
        }
        transformationsType.setProvidePersonsArray(providePersonPermisionList);
    }

    public List<ProvideServicePermissionHelper> getProvideServicePermisionHelperList() {
        return provideServicePermisionHelperList;
    }

    /**
     * Service permission objects are gathered from the helpers in order and set as the services
     * array in a single call.
     */
    public void setProvideServicePermisionHelperList(List<ProvideServicePermissionHelper> provideServicePermisionHelperList) {
        this.provideServicePermisionHelperList = provideServicePermisionHelperList;
        ProvideServicePermission[] provideServicePermisionList = new ProvideServicePermission[provideServicePermisionHelperList.size()];
        for (int i = 0; i < provideServicePermisionHelperList.size(); i++) {
            provideServicePermisionList[i] = provideServicePermisionHelperList.get(i).getProvideServicePermission();
        }
        transformationsType.setProvideServicesArray(provideServicePermisionList);
    }

    public List<ProvideUnknownBooleanPermissionHelper> getProvideUnknownBooleanPermisionHelperList() {
        return provideUnknownBooleanPermisionHelperList;
    }

    /**
     * Each helper's unknown-boolean permission goes into the unknown-attribute array, one entry
     * per helper.
     */
    public void setProvideUnknownBooleanPermisionHelperList(List<ProvideUnknownBooleanPermissionHelper> provideUnknownBooleanPermisionHelperList) {
        this.provideUnknownBooleanPermisionHelperList = provideUnknownBooleanPermisionHelperList;
        UnknownBooleanPermission[] provideUnknownBooleanPermisionList = new UnknownBooleanPermission[provideUnknownBooleanPermisionHelperList.size()];
        for (int i = 0; i < provideUnknownBooleanPermisionHelperList.size(); i++) {
            provideUnknownBooleanPermisionList[i] = provideUnknownBooleanPermisionHelperList.get(i).getUnknownBooleanPermission();
        }
        transformationsType.setProvideUnknownAttributeArray(provideUnknownBooleanPermisionList);
    }

    public List<ProvideAllAttributesHelper> getProvideAllAttributesHelperList() {
        return provideAllAttributesHelperList;
    }

    /**
     * Each helper contributes one provide-all-attributes object, so two helpers produce two
     * entries and an empty list produces none.
     */
    public void setProvideAllAttributesHelperList(List<ProvideAllAttributesHelper> provideAllAttributesHelperList) {
        this.provideAllAttributesHelperList = provideAllAttributesHelperList;
        ProvideAllAttributesDocument.ProvideAllAttributes[] provideAllAttributesPermisionList = new ProvideAllAttributesDocument.ProvideAllAttributes[provideAllAttributesHelperList.size()];
        for (int i = 0; i < provideAllAttributesHelperList.size(); i++) {
            provideAllAttributesPermisionList[i] = provideAllAttributesHelperList.get(i).getProvideAllAttributes();
        }
        transformationsType.setProvideAllAttributesArray(provideAllAttributesPermisionList);
    }

    /**
     * Serializes only the XML object, so a list whose conversion threw does not appear in the
     * output even though its getter returns it.
     */
    @Override
    public String toString() {
        return transformationsType.toString();
    }
}
