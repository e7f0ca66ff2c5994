/*
 * Holds an XMLBeans ProvideAllAttributes node. The node is created empty when the helper is built,
 * can be swapped through the setter and is printed by toString.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import sysaVio.ProvideAllAttributesDocument;

/**
 * Helper for ProvideAllAttributes document and contained components.
 */
public class ProvideAllAttributesHelper {
  /**
   * ProvideAllAttributes  instance.
   */
  private ProvideAllAttributesDocument.ProvideAllAttributes provideAllAttributes;

  {
    // The initializer runs before the constructor, so the getter never returns null unless the
    // setter stores null.
    provideAllAttributes = ProvideAllAttributesDocument.ProvideAllAttributes.Factory.newInstance();
  }

  public ProvideAllAttributesHelper() {
  }

  public ProvideAllAttributesDocument.ProvideAllAttributes getProvideAllAttributes() {
    return provideAllAttributes;
  }

  public void setProvideAllAttributes(ProvideAllAttributesDocument.ProvideAllAttributes provideAllAttributes) {
    this.provideAllAttributes = provideAllAttributes;
  }

  public String toString() {
    return provideAllAttributes.toString();
  }
}
