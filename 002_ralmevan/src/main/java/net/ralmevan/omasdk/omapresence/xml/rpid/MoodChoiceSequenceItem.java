package net.ralmevan.omasdk.omapresence.xml.rpid;

/**
 * Class MoodChoiceSequenceItem.
 */
@SuppressWarnings("serial")
public class MoodChoiceSequenceItem implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _moodChoiceSequenceChoice.
     */
    private MoodChoiceSequenceChoice _moodChoiceSequenceChoice;


      //----------------/
     //- Constructors -/
    //----------------/

    public MoodChoiceSequenceItem() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'moodChoiceSequenceChoice'.
     * 
     * @return the value of field 'MoodChoiceSequenceChoice'.
     */
    public MoodChoiceSequenceChoice getMoodChoiceSequenceChoice(
    ) {
        return this._moodChoiceSequenceChoice;
    }

    /**
     * Sets the value of field 'moodChoiceSequenceChoice'.
     * 
     * @param moodChoiceSequenceChoice the value of field
     * 'moodChoiceSequenceChoice'.
     */
    public void setMoodChoiceSequenceChoice(
            final MoodChoiceSequenceChoice moodChoiceSequenceChoice) {
        // Stores the reference as given; null clears the choice.
        this._moodChoiceSequenceChoice = moodChoiceSequenceChoice;
    }

}
