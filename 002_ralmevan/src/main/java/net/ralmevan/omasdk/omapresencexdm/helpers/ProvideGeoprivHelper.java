/*
 * Holds one enum value of the geopriv provide setting, which is taken from a new empty document
 * and can be replaced through the setter.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import draroVex.ProvideGeoprivDocument;

/**
 * Helper for ProvideGeopriv document and contained components.
 * Enum value type.
 */
public class ProvideGeoprivHelper {
  /**
   * ProvideGeopriv enum instance.
   */
  private ProvideGeoprivDocument.ProvideGeopriv.Enum provideGeopriv;

  {
    // Reads the value from a new document that is never filled in, so the initial value is
    // whatever its getter returns for an unset element.
    provideGeopriv = ProvideGeoprivDocument.Factory.newInstance().getProvideGeopriv();
  }

  public ProvideGeoprivHelper() {
  }

  public ProvideGeoprivDocument.ProvideGeopriv.Enum getProvideGeopriv() {
    return provideGeopriv;
  }

  public void setProvideGeopriv(ProvideGeoprivDocument.ProvideGeopriv.Enum provideGeopriv) {
    this.provideGeopriv = provideGeopriv;
  }

  public String toString() {
    // Prints the enum's own string form, not an XML document.
    return provideGeopriv.toString();
  }
}
