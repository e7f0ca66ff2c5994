/*
 * Holds one optional Profile reference as a serializable bean. The other configuration classes can
 * nest it.
 */
package net.ralmevan.omasdk.configuration.xml;

public class ProfilesItem
implements java.io.Serializable
{


      private Profile _profile;


    public ProfilesItem() {
        super();
    }


      public Profile getProfile()
      {
        return this._profile;
      }


      public void setProfile(Profile profile)
      {
        this._profile = profile;

      }

}
