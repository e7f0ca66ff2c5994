package quareNix;

import sysaVio.BooleanPermission;
import sysaVio.ProvideAllAttributesDocument;
import sysaVio.ProvideDevicePermission;
import sysaVio.ProvidePersonPermission;
import sysaVio.ProvideServicePermission;
import sysaVio.UnknownBooleanPermission;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import draroVex.ProvideGeoprivDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML transformationsType(@urn:ietf:params:xml:ns:common-policy).
 *
 * This is a complex type.
 */
public interface TransformationsType extends XmlObject {
    /**
     * Interface fields are implicitly static and final, so this lookup runs once, when the
     * interface is first initialized, and every accessor and the Factory share the result. The
     * type system is loaded through this interface's own class loader, not the thread context
     * loader, so it resolves wherever the generated classes themselves were loaded. Both the
     * type-system name and the handle string must match the compiled schema resources exactly.
     * Renaming either breaks every use of this type.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(TransformationsType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6")
            .resolveHandle("transformationstypeca18type");

    /**
     * Gets array of all "provide-persons" elements
     */
    List<ProvidePersonPermission> getProvidePersonsList();

    /**
     * Gets array of all "provide-persons" elements
     */
    ProvidePersonPermission[] getProvidePersonsArray();

    /**
     * Gets ith "provide-persons" element
     */
    ProvidePersonPermission getProvidePersonsArray(int i);

    /**
     * Returns number of "provide-persons" element
     */
    int sizeOfProvidePersonsArray();

    /**
     * Sets array of all "provide-persons" element
     */
    void setProvidePersonsArray(ProvidePersonPermission[] array);

    /**
     * Sets ith "provide-persons" element
     */
    void setProvidePersonsArray(int i, ProvidePersonPermission value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-persons" element
     */
    ProvidePersonPermission insertNewProvidePersons(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-persons" element
     */
    ProvidePersonPermission addNewProvidePersons();

    /**
     * Removes the ith "provide-persons" element
     */
    void removeProvidePersons(int i);

    /**
     * Gets array of all "provide-devices" elements
     */
    List<ProvideDevicePermission> getProvideDevicesList();

    /**
     * Gets array of all "provide-devices" elements
     */
    ProvideDevicePermission[] getProvideDevicesArray();

    /**
     * Gets ith "provide-devices" element
     */
    ProvideDevicePermission getProvideDevicesArray(int i);

    /**
     * Returns number of "provide-devices" element
     */
    int sizeOfProvideDevicesArray();

    /**
     * Sets array of all "provide-devices" element
     */
    void setProvideDevicesArray(ProvideDevicePermission[] array);

    /**
     * Sets ith "provide-devices" element
     */
    void setProvideDevicesArray(int i, ProvideDevicePermission value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-devices" element
     */
    ProvideDevicePermission insertNewProvideDevices(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-devices" element
     */
    ProvideDevicePermission addNewProvideDevices();

    /**
     * Removes the ith "provide-devices" element
     */
    void removeProvideDevices(int i);

    /**
     * Gets array of all "provide-services" elements
     */
    List<ProvideServicePermission> getProvideServicesList();

    /**
     * Gets array of all "provide-services" elements
     */
    ProvideServicePermission[] getProvideServicesArray();

    /**
     * Gets ith "provide-services" element
     */
    ProvideServicePermission getProvideServicesArray(int i);

    /**
     * Returns number of "provide-services" element
     */
    int sizeOfProvideServicesArray();

    /**
     * Sets array of all "provide-services" element
     */
    void setProvideServicesArray(ProvideServicePermission[] array);

    /**
     * Sets ith "provide-services" element
     */
    void setProvideServicesArray(int i, ProvideServicePermission value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-services" element
     */
    ProvideServicePermission insertNewProvideServices(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-services" element
     */
    ProvideServicePermission addNewProvideServices();

    /**
     * Removes the ith "provide-services" element
     */
    void removeProvideServices(int i);

    /**
     * Gets array of all "provide-willingness" elements
     */
    List<Boolean> getProvideWillingnessList();

    /**
     * Gets array of all "provide-willingness" elements
     */
    boolean[] getProvideWillingnessArray();

    /**
     * Gets ith "provide-willingness" element
     */
    boolean getProvideWillingnessArray(int i);

    /**
     * Gets (as xml) array of all "provide-willingness" elements
     */
    List<BooleanPermission> xgetProvideWillingnessList();

    /**
     * Gets (as xml) array of all "provide-willingness" elements
     */
    BooleanPermission[] xgetProvideWillingnessArray();

    /**
     * Gets (as xml) ith "provide-willingness" element
     */
    BooleanPermission xgetProvideWillingnessArray(int i);

    /**
     * Returns number of "provide-willingness" element
     */
    int sizeOfProvideWillingnessArray();

    /**
     * Sets array of all "provide-willingness" element
     */
    void setProvideWillingnessArray(boolean[] array);

    /**
     * Sets ith "provide-willingness" element
     */
    void setProvideWillingnessArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-willingness" element
     */
    void xsetProvideWillingnessArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-willingness" element
     */
    void xsetProvideWillingnessArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-willingness" element
     */
    void insertProvideWillingness(int i, boolean value);

    /**
     * Appends the value as the last "provide-willingness" element
     */
    void addProvideWillingness(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-willingness" element
     */
    BooleanPermission insertNewProvideWillingness(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-willingness" element
     */
    BooleanPermission addNewProvideWillingness();

    /**
     * Removes the ith "provide-willingness" element
     */
    void removeProvideWillingness(int i);

    /**
     * Gets array of all "provide-network-availability" elements
     */
    List<Boolean> getProvideNetworkAvailabilityList();

    /**
     * Gets array of all "provide-network-availability" elements
     */
    boolean[] getProvideNetworkAvailabilityArray();

    /**
     * Gets ith "provide-network-availability" element
     */
    boolean getProvideNetworkAvailabilityArray(int i);

    /**
     * Gets (as xml) array of all "provide-network-availability" elements
     */
    List<BooleanPermission> xgetProvideNetworkAvailabilityList();

    /**
     * Gets (as xml) array of all "provide-network-availability" elements
     */
    BooleanPermission[] xgetProvideNetworkAvailabilityArray();

    /**
     * Gets (as xml) ith "provide-network-availability" element
     */
    BooleanPermission xgetProvideNetworkAvailabilityArray(int i);

    /**
     * Returns number of "provide-network-availability" element
     */
    int sizeOfProvideNetworkAvailabilityArray();

    /**
     * Sets array of all "provide-network-availability" element
     */
    void setProvideNetworkAvailabilityArray(boolean[] array);

    /**
     * Sets ith "provide-network-availability" element
     */
    void setProvideNetworkAvailabilityArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-network-availability" element
     */
    void xsetProvideNetworkAvailabilityArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-network-availability" element
     */
    void xsetProvideNetworkAvailabilityArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-network-availability" element
     */
    void insertProvideNetworkAvailability(int i, boolean value);

    /**
     * Appends the value as the last "provide-network-availability" element
     */
    void addProvideNetworkAvailability(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-network-availability" element
     */
    BooleanPermission insertNewProvideNetworkAvailability(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-network-availability" element
     */
    BooleanPermission addNewProvideNetworkAvailability();

    /**
     * Removes the ith "provide-network-availability" element
     */
    void removeProvideNetworkAvailability(int i);

    /**
     * Gets array of all "provide-session-participation" elements
     */
    List<Boolean> getProvideSessionParticipationList();

    /**
     * Gets array of all "provide-session-participation" elements
     */
    boolean[] getProvideSessionParticipationArray();

    /**
     * Gets ith "provide-session-participation" element
     */
    boolean getProvideSessionParticipationArray(int i);

    /**
     * Gets (as xml) array of all "provide-session-participation" elements
     */
    List<BooleanPermission> xgetProvideSessionParticipationList();

    /**
     * Gets (as xml) array of all "provide-session-participation" elements
     */
    BooleanPermission[] xgetProvideSessionParticipationArray();

    /**
     * Gets (as xml) ith "provide-session-participation" element
     */
    BooleanPermission xgetProvideSessionParticipationArray(int i);

    /**
     * Returns number of "provide-session-participation" element
     */
    int sizeOfProvideSessionParticipationArray();

    /**
     * Sets array of all "provide-session-participation" element
     */
    void setProvideSessionParticipationArray(boolean[] array);

    /**
     * Sets ith "provide-session-participation" element
     */
    void setProvideSessionParticipationArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-session-participation" element
     */
    void xsetProvideSessionParticipationArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-session-participation" element
     */
    void xsetProvideSessionParticipationArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-session-participation" element
     */
    void insertProvideSessionParticipation(int i, boolean value);

    /**
     * Appends the value as the last "provide-session-participation" element
     */
    void addProvideSessionParticipation(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-session-participation" element
     */
    BooleanPermission insertNewProvideSessionParticipation(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-session-participation" element
     */
    BooleanPermission addNewProvideSessionParticipation();

    /**
     * Removes the ith "provide-session-participation" element
     */
    void removeProvideSessionParticipation(int i);

    /**
     * Gets array of all "provide-activities" elements
     */
    List<Boolean> getProvideActivitiesList();

    /**
     * Gets array of all "provide-activities" elements
     */
    boolean[] getProvideActivitiesArray();

    /**
     * Gets ith "provide-activities" element
     */
    boolean getProvideActivitiesArray(int i);

    /**
     * Gets (as xml) array of all "provide-activities" elements
     */
    List<BooleanPermission> xgetProvideActivitiesList();

    /**
     * Gets (as xml) array of all "provide-activities" elements
     */
    BooleanPermission[] xgetProvideActivitiesArray();

    /**
     * Gets (as xml) ith "provide-activities" element
     */
    BooleanPermission xgetProvideActivitiesArray(int i);

    /**
     * Returns number of "provide-activities" element
     */
    int sizeOfProvideActivitiesArray();

    /**
     * Sets array of all "provide-activities" element
     */
    void setProvideActivitiesArray(boolean[] array);

    /**
     * Sets ith "provide-activities" element
     */
    void setProvideActivitiesArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-activities" element
     */
    void xsetProvideActivitiesArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-activities" element
     */
    void xsetProvideActivitiesArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-activities" element
     */
    void insertProvideActivities(int i, boolean value);

    /**
     * Appends the value as the last "provide-activities" element
     */
    void addProvideActivities(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-activities" element
     */
    BooleanPermission insertNewProvideActivities(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-activities" element
     */
    BooleanPermission addNewProvideActivities();

    /**
     * Removes the ith "provide-activities" element
     */
    void removeProvideActivities(int i);

    /**
     * Gets array of all "provide-class" elements
     */
    List<Boolean> getProvideClassList();

    /**
     * Gets array of all "provide-class" elements
     */
    boolean[] getProvideClassArray();

    /**
     * Gets ith "provide-class" element
     */
    boolean getProvideClassArray(int i);

    /**
     * Gets (as xml) array of all "provide-class" elements
     */
    List<BooleanPermission> xgetProvideClassList();

    /**
     * Gets (as xml) array of all "provide-class" elements
     */
    BooleanPermission[] xgetProvideClassArray();

    /**
     * Gets (as xml) ith "provide-class" element
     */
    BooleanPermission xgetProvideClassArray(int i);

    /**
     * Returns number of "provide-class" element
     */
    int sizeOfProvideClassArray();

    /**
     * Sets array of all "provide-class" element
     */
    void setProvideClassArray(boolean[] array);

    /**
     * Sets ith "provide-class" element
     */
    void setProvideClassArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-class" element
     */
    void xsetProvideClassArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-class" element
     */
    void xsetProvideClassArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-class" element
     */
    void insertProvideClass(int i, boolean value);

    /**
     * Appends the value as the last "provide-class" element
     */
    void addProvideClass(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-class" element
     */
    BooleanPermission insertNewProvideClass(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-class" element
     */
    BooleanPermission addNewProvideClass();

    /**
     * Removes the ith "provide-class" element
     */
    void removeProvideClass(int i);

    /**
     * Gets array of all "provide-mood" elements
     */
    List<Boolean> getProvideMoodList();

    /**
     * Gets array of all "provide-mood" elements
     */
    boolean[] getProvideMoodArray();

    /**
     * Gets ith "provide-mood" element
     */
    boolean getProvideMoodArray(int i);

    /**
     * Gets (as xml) array of all "provide-mood" elements
     */
    List<BooleanPermission> xgetProvideMoodList();

    /**
     * Gets (as xml) array of all "provide-mood" elements
     */
    BooleanPermission[] xgetProvideMoodArray();

    /**
     * Gets (as xml) ith "provide-mood" element
     */
    BooleanPermission xgetProvideMoodArray(int i);

    /**
     * Returns number of "provide-mood" element
     */
    int sizeOfProvideMoodArray();

    /**
     * Sets array of all "provide-mood" element
     */
    void setProvideMoodArray(boolean[] array);

    /**
     * Sets ith "provide-mood" element
     */
    void setProvideMoodArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-mood" element
     */
    void xsetProvideMoodArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-mood" element
     */
    void xsetProvideMoodArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-mood" element
     */
    void insertProvideMood(int i, boolean value);

    /**
     * Appends the value as the last "provide-mood" element
     */
    void addProvideMood(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-mood" element
     */
    BooleanPermission insertNewProvideMood(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-mood" element
     */
    BooleanPermission addNewProvideMood();

    /**
     * Removes the ith "provide-mood" element
     */
    void removeProvideMood(int i);

    /**
     * Gets array of all "provide-place-type" elements
     */
    List<Boolean> getProvidePlaceTypeList();

    /**
     * Gets array of all "provide-place-type" elements
     */
    boolean[] getProvidePlaceTypeArray();

    /**
     * Gets ith "provide-place-type" element
     */
    boolean getProvidePlaceTypeArray(int i);

    /**
     * Gets (as xml) array of all "provide-place-type" elements
     */
    List<BooleanPermission> xgetProvidePlaceTypeList();

    /**
     * Gets (as xml) array of all "provide-place-type" elements
     */
    BooleanPermission[] xgetProvidePlaceTypeArray();

    /**
     * Gets (as xml) ith "provide-place-type" element
     */
    BooleanPermission xgetProvidePlaceTypeArray(int i);

    /**
     * Returns number of "provide-place-type" element
     */
    int sizeOfProvidePlaceTypeArray();

    /**
     * Sets array of all "provide-place-type" element
     */
    void setProvidePlaceTypeArray(boolean[] array);

    /**
     * Sets ith "provide-place-type" element
     */
    void setProvidePlaceTypeArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-place-type" element
     */
    void xsetProvidePlaceTypeArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-place-type" element
     */
    void xsetProvidePlaceTypeArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-place-type" element
     */
    void insertProvidePlaceType(int i, boolean value);

    /**
     * Appends the value as the last "provide-place-type" element
     */
    void addProvidePlaceType(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-place-type" element
     */
    BooleanPermission insertNewProvidePlaceType(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-place-type" element
     */
    BooleanPermission addNewProvidePlaceType();

    /**
     * Removes the ith "provide-place-type" element
     */
    void removeProvidePlaceType(int i);

    /**
     * Gets array of all "provide-status-icon" elements
     */
    List<Boolean> getProvideStatusIconList();

    /**
     * Gets array of all "provide-status-icon" elements
     */
    boolean[] getProvideStatusIconArray();

    /**
     * Gets ith "provide-status-icon" element
     */
    boolean getProvideStatusIconArray(int i);

    /**
     * Gets (as xml) array of all "provide-status-icon" elements
     */
    List<BooleanPermission> xgetProvideStatusIconList();

    /**
     * Gets (as xml) array of all "provide-status-icon" elements
     */
    BooleanPermission[] xgetProvideStatusIconArray();

    /**
     * Gets (as xml) ith "provide-status-icon" element
     */
    BooleanPermission xgetProvideStatusIconArray(int i);

    /**
     * Returns number of "provide-status-icon" element
     */
    int sizeOfProvideStatusIconArray();

    /**
     * Sets array of all "provide-status-icon" element
     */
    void setProvideStatusIconArray(boolean[] array);

    /**
     * Sets ith "provide-status-icon" element
     */
    void setProvideStatusIconArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-status-icon" element
     */
    void xsetProvideStatusIconArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-status-icon" element
     */
    void xsetProvideStatusIconArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-status-icon" element
     */
    void insertProvideStatusIcon(int i, boolean value);

    /**
     * Appends the value as the last "provide-status-icon" element
     */
    void addProvideStatusIcon(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-status-icon" element
     */
    BooleanPermission insertNewProvideStatusIcon(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-status-icon" element
     */
    BooleanPermission addNewProvideStatusIcon();

    /**
     * Removes the ith "provide-status-icon" element
     */
    void removeProvideStatusIcon(int i);

    /**
     * Gets array of all "provide-time-offset" elements
     */
    List<Boolean> getProvideTimeOffsetList();

    /**
     * Gets array of all "provide-time-offset" elements
     */
    boolean[] getProvideTimeOffsetArray();

    /**
     * Gets ith "provide-time-offset" element
     */
    boolean getProvideTimeOffsetArray(int i);

    /**
     * Gets (as xml) array of all "provide-time-offset" elements
     */
    List<BooleanPermission> xgetProvideTimeOffsetList();

    /**
     * Gets (as xml) array of all "provide-time-offset" elements
     */
    BooleanPermission[] xgetProvideTimeOffsetArray();

    /**
     * Gets (as xml) ith "provide-time-offset" element
     */
    BooleanPermission xgetProvideTimeOffsetArray(int i);

    /**
     * Returns number of "provide-time-offset" element
     */
    int sizeOfProvideTimeOffsetArray();

    /**
     * Sets array of all "provide-time-offset" element
     */
    void setProvideTimeOffsetArray(boolean[] array);

    /**
     * Sets ith "provide-time-offset" element
     */
    void setProvideTimeOffsetArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-time-offset" element
     */
    void xsetProvideTimeOffsetArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-time-offset" element
     */
    void xsetProvideTimeOffsetArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-time-offset" element
     */
    void insertProvideTimeOffset(int i, boolean value);

    /**
     * Appends the value as the last "provide-time-offset" element
     */
    void addProvideTimeOffset(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-time-offset" element
     */
    BooleanPermission insertNewProvideTimeOffset(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-time-offset" element
     */
    BooleanPermission addNewProvideTimeOffset();

    /**
     * Removes the ith "provide-time-offset" element
     */
    void removeProvideTimeOffset(int i);

    /**
     * Gets array of all "provide-note" elements
     */
    List<Boolean> getProvideNoteList();

    /**
     * Gets array of all "provide-note" elements
     */
    boolean[] getProvideNoteArray();

    /**
     * Gets ith "provide-note" element
     */
    boolean getProvideNoteArray(int i);

    /**
     * Gets (as xml) array of all "provide-note" elements
     */
    List<BooleanPermission> xgetProvideNoteList();

    /**
     * Gets (as xml) array of all "provide-note" elements
     */
    BooleanPermission[] xgetProvideNoteArray();

    /**
     * Gets (as xml) ith "provide-note" element
     */
    BooleanPermission xgetProvideNoteArray(int i);

    /**
     * Returns number of "provide-note" element
     */
    int sizeOfProvideNoteArray();

    /**
     * Sets array of all "provide-note" element
     */
    void setProvideNoteArray(boolean[] array);

    /**
     * Sets ith "provide-note" element
     */
    void setProvideNoteArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-note" element
     */
    void xsetProvideNoteArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-note" element
     */
    void xsetProvideNoteArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-note" element
     */
    void insertProvideNote(int i, boolean value);

    /**
     * Appends the value as the last "provide-note" element
     */
    void addProvideNote(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-note" element
     */
    BooleanPermission insertNewProvideNote(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-note" element
     */
    BooleanPermission addNewProvideNote();

    /**
     * Removes the ith "provide-note" element
     */
    void removeProvideNote(int i);

    /**
     * Gets array of all "provide-geopriv" elements
     */
    List<ProvideGeoprivDocument.ProvideGeopriv.Enum> getProvideGeoprivList();

    /**
     * Gets array of all "provide-geopriv" elements
     */
    ProvideGeoprivDocument.ProvideGeopriv.Enum[] getProvideGeoprivArray();

    /**
     * Gets ith "provide-geopriv" element
     */
    ProvideGeoprivDocument.ProvideGeopriv.Enum getProvideGeoprivArray(int i);

    /**
     * Gets (as xml) array of all "provide-geopriv" elements
     */
    List<ProvideGeoprivDocument.ProvideGeopriv> xgetProvideGeoprivList();

    /**
     * Gets (as xml) array of all "provide-geopriv" elements
     */
    ProvideGeoprivDocument.ProvideGeopriv[] xgetProvideGeoprivArray();

    /**
     * Gets (as xml) ith "provide-geopriv" element
     */
    ProvideGeoprivDocument.ProvideGeopriv xgetProvideGeoprivArray(int i);

    /**
     * Returns number of "provide-geopriv" element
     */
    int sizeOfProvideGeoprivArray();

    /**
     * Sets array of all "provide-geopriv" element
     */
    void setProvideGeoprivArray(ProvideGeoprivDocument.ProvideGeopriv.Enum[] array);

    /**
     * Sets ith "provide-geopriv" element
     */
    void setProvideGeoprivArray(int i, ProvideGeoprivDocument.ProvideGeopriv.Enum value);

    /**
     * Sets (as xml) array of all "provide-geopriv" element
     */
    void xsetProvideGeoprivArray(ProvideGeoprivDocument.ProvideGeopriv[] array);

    /**
     * Sets (as xml) ith "provide-geopriv" element
     */
    void xsetProvideGeoprivArray(int i, ProvideGeoprivDocument.ProvideGeopriv value);

    /**
     * Inserts the value as the ith "provide-geopriv" element
     */
    void insertProvideGeopriv(int i, ProvideGeoprivDocument.ProvideGeopriv.Enum value);

    /**
     * Appends the value as the last "provide-geopriv" element
     */
    void addProvideGeopriv(ProvideGeoprivDocument.ProvideGeopriv.Enum value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-geopriv" element
     */
    ProvideGeoprivDocument.ProvideGeopriv insertNewProvideGeopriv(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-geopriv" element
     */
    ProvideGeoprivDocument.ProvideGeopriv addNewProvideGeopriv();

    /**
     * Removes the ith "provide-geopriv" element
     */
    void removeProvideGeopriv(int i);

    /**
     * Gets array of all "provide-all-attributes" elements
     */
    List<ProvideAllAttributesDocument.ProvideAllAttributes> getProvideAllAttributesList();

    /**
     * Gets array of all "provide-all-attributes" elements
     */
    ProvideAllAttributesDocument.ProvideAllAttributes[] getProvideAllAttributesArray();

    /**
     * Gets ith "provide-all-attributes" element
     */
    ProvideAllAttributesDocument.ProvideAllAttributes getProvideAllAttributesArray(int i);

    /**
     * Returns number of "provide-all-attributes" element
     */
    int sizeOfProvideAllAttributesArray();

    /**
     * Sets array of all "provide-all-attributes" element
     */
    void setProvideAllAttributesArray(ProvideAllAttributesDocument.ProvideAllAttributes[] array);

    /**
     * Sets ith "provide-all-attributes" element
     */
    void setProvideAllAttributesArray(int i, ProvideAllAttributesDocument.ProvideAllAttributes value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-all-attributes" element
     */
    ProvideAllAttributesDocument.ProvideAllAttributes insertNewProvideAllAttributes(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-all-attributes" element
     */
    ProvideAllAttributesDocument.ProvideAllAttributes addNewProvideAllAttributes();

    /**
     * Removes the ith "provide-all-attributes" element
     */
    void removeProvideAllAttributes(int i);

    /**
     * Gets array of all "provide-registration-state" elements
     */
    List<Boolean> getProvideRegistrationStateList();

    /**
     * Gets array of all "provide-registration-state" elements
     */
    boolean[] getProvideRegistrationStateArray();

    /**
     * Gets ith "provide-registration-state" element
     */
    boolean getProvideRegistrationStateArray(int i);

    /**
     * Gets (as xml) array of all "provide-registration-state" elements
     */
    List<BooleanPermission> xgetProvideRegistrationStateList();

    /**
     * Gets (as xml) array of all "provide-registration-state" elements
     */
    BooleanPermission[] xgetProvideRegistrationStateArray();

    /**
     * Gets (as xml) ith "provide-registration-state" element
     */
    BooleanPermission xgetProvideRegistrationStateArray(int i);

    /**
     * Returns number of "provide-registration-state" element
     */
    int sizeOfProvideRegistrationStateArray();

    /**
     * Sets array of all "provide-registration-state" element
     */
    void setProvideRegistrationStateArray(boolean[] array);

    /**
     * Sets ith "provide-registration-state" element
     */
    void setProvideRegistrationStateArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-registration-state" element
     */
    void xsetProvideRegistrationStateArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-registration-state" element
     */
    void xsetProvideRegistrationStateArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-registration-state" element
     */
    void insertProvideRegistrationState(int i, boolean value);

    /**
     * Appends the value as the last "provide-registration-state" element
     */
    void addProvideRegistrationState(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-registration-state" element
     */
    BooleanPermission insertNewProvideRegistrationState(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-registration-state" element
     */
    BooleanPermission addNewProvideRegistrationState();

    /**
     * Removes the ith "provide-registration-state" element
     */
    void removeProvideRegistrationState(int i);

    /**
     * Gets array of all "provide-barring-state" elements
     */
    List<Boolean> getProvideBarringStateList();

    /**
     * Gets array of all "provide-barring-state" elements
     */
    boolean[] getProvideBarringStateArray();

    /**
     * Gets ith "provide-barring-state" element
     */
    boolean getProvideBarringStateArray(int i);

    /**
     * Gets (as xml) array of all "provide-barring-state" elements
     */
    List<BooleanPermission> xgetProvideBarringStateList();

    /**
     * Gets (as xml) array of all "provide-barring-state" elements
     */
    BooleanPermission[] xgetProvideBarringStateArray();

    /**
     * Gets (as xml) ith "provide-barring-state" element
     */
    BooleanPermission xgetProvideBarringStateArray(int i);

    /**
     * Returns number of "provide-barring-state" element
     */
    int sizeOfProvideBarringStateArray();

    /**
     * Sets array of all "provide-barring-state" element
     */
    void setProvideBarringStateArray(boolean[] array);

    /**
     * Sets ith "provide-barring-state" element
     */
    void setProvideBarringStateArray(int i, boolean value);

    /**
     * Sets (as xml) array of all "provide-barring-state" element
     */
    void xsetProvideBarringStateArray(BooleanPermission[] array);

    /**
     * Sets (as xml) ith "provide-barring-state" element
     */
    void xsetProvideBarringStateArray(int i, BooleanPermission value);

    /**
     * Inserts the value as the ith "provide-barring-state" element
     */
    void insertProvideBarringState(int i, boolean value);

    /**
     * Appends the value as the last "provide-barring-state" element
     */
    void addProvideBarringState(boolean value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-barring-state" element
     */
    BooleanPermission insertNewProvideBarringState(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-barring-state" element
     */
    BooleanPermission addNewProvideBarringState();

    /**
     * Removes the ith "provide-barring-state" element
     */
    void removeProvideBarringState(int i);

    /**
     * Gets array of all "provide-unknown-attribute" elements
     */
    List<UnknownBooleanPermission> getProvideUnknownAttributeList();

    /**
     * Gets array of all "provide-unknown-attribute" elements
     */
    UnknownBooleanPermission[] getProvideUnknownAttributeArray();

    /**
     * Gets ith "provide-unknown-attribute" element
     */
    UnknownBooleanPermission getProvideUnknownAttributeArray(int i);

    /**
     * Returns number of "provide-unknown-attribute" element
     */
    int sizeOfProvideUnknownAttributeArray();

    /**
     * Sets array of all "provide-unknown-attribute" element
     */
    void setProvideUnknownAttributeArray(UnknownBooleanPermission[] array);

    /**
     * Sets ith "provide-unknown-attribute" element
     */
    void setProvideUnknownAttributeArray(int i, UnknownBooleanPermission value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "provide-unknown-attribute" element
     */
    UnknownBooleanPermission insertNewProvideUnknownAttribute(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "provide-unknown-attribute" element
     */
    UnknownBooleanPermission addNewProvideUnknownAttribute();

    /**
     * Removes the ith "provide-unknown-attribute" element
     */
    void removeProvideUnknownAttribute(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * This creates an empty instance through the thread context class loader, which can differ
         * from the loader used to resolve the type above. Passing null options means the library
         * defaults. The cast holds because the loader is asked for this exact schema type.
         */
        public static TransformationsType newInstance() {
            return (TransformationsType) XmlBeans.getContextTypeLoader().newInstance(TransformationsType.type, null);
        }

        /**
         * This is the same as the no-argument form, but the caller's options steer creation. Null
         * behaves like the overload above.
         */
        public static TransformationsType newInstance(XmlOptions options) {
            return (TransformationsType) XmlBeans.getContextTypeLoader().newInstance(TransformationsType.type, options);
        }

        /**
         * This parses XML text with this type as the expected document type. Malformed or
         * non-matching input raises XmlException instead of returning null. The cast depends on
         * the loader honouring the type argument.
         */
        public static TransformationsType parse(String xmlAsString) throws XmlException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(xmlAsString, TransformationsType.type, null);
        }

        /**
         * This is string parsing with caller options. Null options are treated as defaults, the
         * same as the single-argument overload.
         */
        public static TransformationsType parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(xmlAsString, TransformationsType.type, options);
        }

        /**
         * This reads and parses the file. Failure to read gives IOException, and bad XML gives
         * XmlException.
         */
        public static TransformationsType parse(File file) throws XmlException, IOException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(file, TransformationsType.type, null);
        }

        /**
         * This is file parsing with caller options. Otherwise it is identical to the overload
         * above.
         */
        public static TransformationsType parse(File file, XmlOptions options) throws XmlException, IOException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(file, TransformationsType.type, options);
        }

        /**
         * This opens and reads the URL before parsing. Connection or read failures surface as
         * IOException.
         */
        public static TransformationsType parse(URL u) throws XmlException, IOException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(u, TransformationsType.type, null);
        }

        /**
         * This is URL parsing with caller options. Null means defaults.
         */
        public static TransformationsType parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(u, TransformationsType.type, options);
        }

        /**
         * This consumes the stream. The caller still owns it, so closing it is the caller's job.
         */
        public static TransformationsType parse(InputStream is) throws XmlException, IOException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(is, TransformationsType.type, null);
        }

        /**
         * This is stream parsing with caller options. Ownership of the stream stays with the
         * caller.
         */
        public static TransformationsType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(is, TransformationsType.type, options);
        }

        /**
         * Characters from a Reader are already decoded, so any encoding declared in the XML prolog
         * does not change how the text is read. The caller still owns the Reader.
         */
        public static TransformationsType parse(Reader r) throws XmlException, IOException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(r, TransformationsType.type, null);
        }

        /**
         * This is Reader parsing with caller options. Ownership of the Reader stays with the
         * caller.
         */
        public static TransformationsType parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(r, TransformationsType.type, options);
        }

        /**
         * This parses from the reader's current position, so a reader that has already advanced
         * past the intended start yields a different document. No IOException is declared here.
         */
        public static TransformationsType parse(XMLStreamReader sr) throws XmlException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(sr, TransformationsType.type, null);
        }

        /**
         * This is XMLStreamReader parsing with caller options. The same rule about the reader's
         * position applies.
         */
        public static TransformationsType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(sr, TransformationsType.type, options);
        }

        /**
         * This builds a new XmlBeans document from the DOM node. Later edits to the result are not
         * written back to the node.
         */
        public static TransformationsType parse(Node node) throws XmlException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(node, TransformationsType.type, null);
        }

        /**
         * This is DOM parsing with caller options. As above, the source node is not updated.
         */
        public static TransformationsType parse(Node node, XmlOptions options) throws XmlException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(node, TransformationsType.type, options);
        }

        /**
         * Parsing from this older XMLInputStream form can also fail with that package's
         * XMLStreamException, in addition to XmlException.
         */
        public static TransformationsType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(xis, TransformationsType.type, null);
        }

        /**
         * This is XMLInputStream parsing with caller options. It can raise both the same
         * exceptions as the overload above.
         */
        public static TransformationsType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (TransformationsType) XmlBeans.getContextTypeLoader().parse(xis, TransformationsType.type, options);
        }

        /**
         * This wraps the given stream so that its events are checked against this type as they are
         * read, rather than being built into a document first. Errors therefore appear while the
         * caller consumes the returned stream, not when this method returns.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TransformationsType.type, null);
        }

        /**
         * Same as the overload above, with options applied to the validation. A null options
         * argument gives the defaults, exactly as in the overload without options.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TransformationsType.type, options);
        }

        /**
         * The private constructor, together with the final class, means Factory is only ever used
         * through its static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
