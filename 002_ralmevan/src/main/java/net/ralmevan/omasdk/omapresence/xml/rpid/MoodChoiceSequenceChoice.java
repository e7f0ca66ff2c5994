package net.ralmevan.omasdk.omapresence.xml.rpid;

import java.io.Reader;

/**
 * Class MoodChoiceSequenceChoice.
 */
@SuppressWarnings("serial")
public class MoodChoiceSequenceChoice implements java.io.Serializable {


      // -----------/
     // - Fields -/
    // -----------/

    /**
     * Field _afraid.
     */
    private Afraid _afraid;

    /**
     * Field _amazed.
     */
    private Amazed _amazed;

    /**
     * Field _angry.
     */
    private Angry _angry;

    /**
     * Field _annoyed.
     */
    private Annoyed _annoyed;

    /**
     * Field _anxious.
     */
    private Anxious _anxious;

    /**
     * Field _ashamed.
     */
    private Ashamed _ashamed;

    /**
     * Field _bored.
     */
    private Bored _bored;

    /**
     * Field _brave.
     */
    private Brave _brave;

    /**
     * Field _calm.
     */
    private Calm _calm;

    /**
     * Field _cold.
     */
    private Cold _cold;

    /**
     * Field _confused.
     */
    private Confused _confused;

    /**
     * Field _contented.
     */
    private Contented _contented;

    /**
     * Field _cranky.
     */
    private Cranky _cranky;

    /**
     * Field _curious.
     */
    private Curious _curious;

    /**
     * Field _depressed.
     */
    private Depressed _depressed;

    /**
     * Field _disappointed.
     */
    private Disappointed _disappointed;

    /**
     * Field _disgusted.
     */
    private Disgusted _disgusted;

    /**
     * Field _distracted.
     */
    private Distracted _distracted;

    /**
     * Field _embarrassed.
     */
    private Embarrassed _embarrassed;

    /**
     * Field _excited.
     */
    private Excited _excited;

    /**
     * Field _flirtatious.
     */
    private Flirtatious _flirtatious;

    /**
     * Field _frustrated.
     */
    private Frustrated _frustrated;

    /**
     * Field _grumpy.
     */
    private Grumpy _grumpy;

    /**
     * Field _guilty.
     */
    private Guilty _guilty;

    /**
     * Field _happy.
     */
    private Happy _happy;

    /**
     * Field _hot.
     */
    private Hot _hot;

    /**
     * Field _humbled.
     */
    private Humbled _humbled;

    /**
     * Field _humiliated.
     */
    private Humiliated _humiliated;

    /**
     * Field _hungry.
     */
    private Hungry _hungry;

    /**
     * Field _hurt.
     */
    private Hurt _hurt;

    /**
     * Field _impressed.
     */
    private Impressed _impressed;

    /**
     * Field _in_awe.
     */
    private In_awe _in_awe;

    /**
     * Field _in_love.
     */
    private In_love _in_love;

    /**
     * Field _indignant.
     */
    private Indignant _indignant;

    /**
     * Field _interested.
     */
    private Interested _interested;

    /**
     * Field _invincible.
     */
    private Invincible _invincible;

    /**
     * Field _jealous.
     */
    private Jealous _jealous;

    /**
     * Field _lonely.
     */
    private Lonely _lonely;

    /**
     * Field _mean.
     */
    private Mean _mean;

    /**
     * Field _moody.
     */
    private Moody _moody;

    /**
     * Field _nervous.
     */
    private Nervous _nervous;

    /**
     * Field _neutral.
     */
    private Neutral _neutral;

    /**
     * Field _offended.
     */
    private Offended _offended;

    /**
     * Field _playful.
     */
    private Playful _playful;

    /**
     * Field _proud.
     */
    private Proud _proud;

    /**
     * Field _relieved.
     */
    private Relieved _relieved;

    /**
     * Field _remorseful.
     */
    private Remorseful _remorseful;

    /**
     * Field _restless.
     */
    private Restless _restless;

    /**
     * Field _sad.
     */
    private Sad _sad;

    /**
     * Field _sarcastic.
     */
    private Sarcastic _sarcastic;

    /**
     * Field _serious.
     */
    private Serious _serious;

    /**
     * Field _shocked.
     */
    private Shocked _shocked;

    /**
     * Field _shy.
     */
    private Shy _shy;

    /**
     * Field _sick.
     */
    private Sick _sick;

    /**
     * Field _sleepy.
     */
    private Sleepy _sleepy;

    /**
     * Field _stressed.
     */
    private Stressed _stressed;

    /**
     * Field _surprised.
     */
    private Surprised _surprised;

    /**
     * Field _thirsty.
     */
    private Thirsty _thirsty;

    /**
     * Field _worried.
     */
    private Worried _worried;

    /**
     * Field _moodOther.
     */
    private MoodOther _moodOther;

    /**
     * Field _anyObject.
     */
    private java.util.Vector<Object> _anyObject;


      //----------------/
     //- Constructors -/
    //----------------/

    public MoodChoiceSequenceChoice() {
        // The constructor always creates the vector, so the collection accessors never meet a null
        // list; only the single-mood fields start as null.
        super();
        _anyObject = new java.util.Vector<Object>();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vAnyObject
     */
    public void addAnyObject(
            final Object vAnyObject)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end with no check on the value, so null and duplicate entries are both
        // kept; the declared IndexOutOfBoundsException cannot arise from an append.
        _anyObject.addElement(vAnyObject);
    }

    /**
     * 
     * 
     * @param index
     * @param vAnyObject
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAnyObject(
            final int index,
            final Object vAnyObject)
    throws java.lang.IndexOutOfBoundsException {
        // The index may equal the current size to append at the end; any index below 0 or above
        // the size makes the vector throw.
        _anyObject.add(index, vAnyObject);
    }

    /**
     * Method enumerateAnyObject.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<Object> enumerateAnyObject(
    ) {
        // The enumeration reads the live vector, so adding or removing entries while walking it
        // changes what it returns.
        return _anyObject.elements();
    }

    /**
     * Returns the value of field 'afraid'.
     * 
     * @return the value of field 'Afraid'.
     */
    public Afraid getAfraid(
    ) {
        return this._afraid;
    }

    /**
     * Returns the value of field 'amazed'.
     * 
     * @return the value of field 'Amazed'.
     */
    public Amazed getAmazed(
    ) {
        return this._amazed;
    }

    /**
     * Returns the value of field 'angry'.
     * 
     * @return the value of field 'Angry'.
     */
    public Angry getAngry(
    ) {
        return this._angry;
    }

    /**
     * Returns the value of field 'annoyed'.
     * 
     * @return the value of field 'Annoyed'.
     */
    public Annoyed getAnnoyed(
    ) {
        return this._annoyed;
    }

    /**
     * Returns the value of field 'anxious'.
     * 
     * @return the value of field 'Anxious'.
     */
    public Anxious getAnxious(
    ) {
        return this._anxious;
    }

    /**
     * Method getAnyObject.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Object at the given index
     */
    public Object getAnyObject(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _anyObject.size()) {
            // The message shows the valid range; on an empty list it reads "[0..-1]", because the
            // size minus one is -1.
            throw new IndexOutOfBoundsException("getAnyObject: Index value '" + index + "' not in range [0.." + (_anyObject.size() - 1) + "]");
        }

        // The bounds were checked just above, so this read cannot fail for an index that passed.
        return (Object) _anyObject.get(index);
    }

    /**
     * Method getAnyObject.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Object[] getAnyObject(
    ) {
        Object[] array = new Object[0];
        // Passing a zero-length array makes toArray allocate a new array of the right size, so the
        // caller gets a copy and changing it leaves the list as it was.
        return (Object[]) this._anyObject.toArray(array);
    }

    /**
     * Method getAnyObjectCount.
     * 
     * @return the size of this collection
     */
    public int getAnyObjectCount(
    ) {
        // Counts every entry, including nulls and duplicates added through addAnyObject.
        return this._anyObject.size();
    }

    /**
     * Returns the value of field 'ashamed'.
     * 
     * @return the value of field 'Ashamed'.
     */
    public Ashamed getAshamed(
    ) {
        return this._ashamed;
    }

    /**
     * Returns the value of field 'bored'.
     * 
     * @return the value of field 'Bored'.
     */
    public Bored getBored(
    ) {
        return this._bored;
    }

    /**
     * Returns the value of field 'brave'.
     * 
     * @return the value of field 'Brave'.
     */
    public Brave getBrave(
    ) {
        return this._brave;
    }

    /**
     * Returns the value of field 'calm'.
     * 
     * @return the value of field 'Calm'.
     */
    public Calm getCalm(
    ) {
        return this._calm;
    }

    /**
     * Returns the value of field 'cold'.
     * 
     * @return the value of field 'Cold'.
     */
    public Cold getCold(
    ) {
        return this._cold;
    }

    /**
     * Returns the value of field 'confused'.
     * 
     * @return the value of field 'Confused'.
     */
    public Confused getConfused(
    ) {
        return this._confused;
    }

    /**
     * Returns the value of field 'contented'.
     * 
     * @return the value of field 'Contented'.
     */
    public Contented getContented(
    ) {
        return this._contented;
    }

    /**
     * Returns the value of field 'cranky'.
     * 
     * @return the value of field 'Cranky'.
     */
    public Cranky getCranky(
    ) {
        return this._cranky;
    }

    /**
     * Returns the value of field 'curious'.
     * 
     * @return the value of field 'Curious'.
     */
    public Curious getCurious(
    ) {
        return this._curious;
    }

    /**
     * Returns the value of field 'depressed'.
     * 
     * @return the value of field 'Depressed'.
     */
    public Depressed getDepressed(
    ) {
        return this._depressed;
    }

    /**
     * Returns the value of field 'disappointed'.
     * 
     * @return the value of field 'Disappointed'.
     */
    public Disappointed getDisappointed(
    ) {
        return this._disappointed;
    }

    /**
     * Returns the value of field 'disgusted'.
     * 
     * @return the value of field 'Disgusted'.
     */
    public Disgusted getDisgusted(
    ) {
        return this._disgusted;
    }

    /**
     * Returns the value of field 'distracted'.
     * 
     * @return the value of field 'Distracted'.
     */
    public Distracted getDistracted(
    ) {
        return this._distracted;
    }

    /**
     * Returns the value of field 'embarrassed'.
     * 
     * @return the value of field 'Embarrassed'.
     */
    public Embarrassed getEmbarrassed(
    ) {
        return this._embarrassed;
    }

    /**
     * Returns the value of field 'excited'.
     * 
     * @return the value of field 'Excited'.
     */
    public Excited getExcited(
    ) {
        return this._excited;
    }

    /**
     * Returns the value of field 'flirtatious'.
     * 
     * @return the value of field 'Flirtatious'.
     */
    public Flirtatious getFlirtatious(
    ) {
        return this._flirtatious;
    }

    /**
     * Returns the value of field 'frustrated'.
     * 
     * @return the value of field 'Frustrated'.
     */
    public Frustrated getFrustrated(
    ) {
        return this._frustrated;
    }

    /**
     * Returns the value of field 'grumpy'.
     * 
     * @return the value of field 'Grumpy'.
     */
    public Grumpy getGrumpy(
    ) {
        return this._grumpy;
    }

    /**
     * Returns the value of field 'guilty'.
     * 
     * @return the value of field 'Guilty'.
     */
    public Guilty getGuilty(
    ) {
        return this._guilty;
    }

    /**
     * Returns the value of field 'happy'.
     * 
     * @return the value of field 'Happy'.
     */
    public Happy getHappy(
    ) {
        return this._happy;
    }

    /**
     * Returns the value of field 'hot'.
     * 
     * @return the value of field 'Hot'.
     */
    public Hot getHot(
    ) {
        return this._hot;
    }

    /**
     * Returns the value of field 'humbled'.
     * 
     * @return the value of field 'Humbled'.
     */
    public Humbled getHumbled(
    ) {
        return this._humbled;
    }

    /**
     * Returns the value of field 'humiliated'.
     * 
     * @return the value of field 'Humiliated'.
     */
    public Humiliated getHumiliated(
    ) {
        return this._humiliated;
    }

    /**
     * Returns the value of field 'hungry'.
     * 
     * @return the value of field 'Hungry'.
     */
    public Hungry getHungry(
    ) {
        return this._hungry;
    }

    /**
     * Returns the value of field 'hurt'.
     * 
     * @return the value of field 'Hurt'.
     */
    public Hurt getHurt(
    ) {
        return this._hurt;
    }

    /**
     * Returns the value of field 'impressed'.
     * 
     * @return the value of field 'Impressed'.
     */
    public Impressed getImpressed(
    ) {
        return this._impressed;
    }

    /**
     * Returns the value of field 'in_awe'.
     * 
     * @return the value of field 'In_awe'.
     */
    public In_awe getIn_awe(
    ) {
        return this._in_awe;
    }

    /**
     * Returns the value of field 'in_love'.
     * 
     * @return the value of field 'In_love'.
     */
    public In_love getIn_love(
    ) {
        return this._in_love;
    }

    /**
     * Returns the value of field 'indignant'.
     * 
     * @return the value of field 'Indignant'.
     */
    public Indignant getIndignant(
    ) {
        return this._indignant;
    }

    /**
     * Returns the value of field 'interested'.
     * 
     * @return the value of field 'Interested'.
     */
    public Interested getInterested(
    ) {
        return this._interested;
    }

    /**
     * Returns the value of field 'invincible'.
     * 
     * @return the value of field 'Invincible'.
     */
    public Invincible getInvincible(
    ) {
        return this._invincible;
    }

    /**
     * Returns the value of field 'jealous'.
     * 
     * @return the value of field 'Jealous'.
     */
    public Jealous getJealous(
    ) {
        return this._jealous;
    }

    /**
     * Returns the value of field 'lonely'.
     * 
     * @return the value of field 'Lonely'.
     */
    public Lonely getLonely(
    ) {
        return this._lonely;
    }

    /**
     * Returns the value of field 'mean'.
     * 
     * @return the value of field 'Mean'.
     */
    public Mean getMean(
    ) {
        return this._mean;
    }

    /**
     * Returns the value of field 'moodOther'.
     * 
     * @return the value of field 'MoodOther'.
     */
    public MoodOther getMoodOther(
    ) {
        return this._moodOther;
    }

    /**
     * Returns the value of field 'moody'.
     * 
     * @return the value of field 'Moody'.
     */
    public Moody getMoody(
    ) {
        return this._moody;
    }

    /**
     * Returns the value of field 'nervous'.
     * 
     * @return the value of field 'Nervous'.
     */
    public Nervous getNervous(
    ) {
        return this._nervous;
    }

    /**
     * Returns the value of field 'neutral'.
     * 
     * @return the value of field 'Neutral'.
     */
    public Neutral getNeutral(
    ) {
        return this._neutral;
    }

    /**
     * Returns the value of field 'offended'.
     * 
     * @return the value of field 'Offended'.
     */
    public Offended getOffended(
    ) {
        return this._offended;
    }

    /**
     * Returns the value of field 'playful'.
     * 
     * @return the value of field 'Playful'.
     */
    public Playful getPlayful(
    ) {
        return this._playful;
    }

    /**
     * Returns the value of field 'proud'.
     * 
     * @return the value of field 'Proud'.
     */
    public Proud getProud(
    ) {
        return this._proud;
    }

    /**
     * Returns the value of field 'relieved'.
     * 
     * @return the value of field 'Relieved'.
     */
    public Relieved getRelieved(
    ) {
        return this._relieved;
    }

    /**
     * Returns the value of field 'remorseful'.
     * 
     * @return the value of field 'Remorseful'.
     */
    public Remorseful getRemorseful(
    ) {
        return this._remorseful;
    }

    /**
     * Returns the value of field 'restless'.
     * 
     * @return the value of field 'Restless'.
     */
    public Restless getRestless(
    ) {
        return this._restless;
    }

    /**
     * Returns the value of field 'sad'.
     * 
     * @return the value of field 'Sad'.
     */
    public Sad getSad(
    ) {
        return this._sad;
    }

    /**
     * Returns the value of field 'sarcastic'.
     * 
     * @return the value of field 'Sarcastic'.
     */
    public Sarcastic getSarcastic(
    ) {
        return this._sarcastic;
    }

    /**
     * Returns the value of field 'serious'.
     * 
     * @return the value of field 'Serious'.
     */
    public Serious getSerious(
    ) {
        return this._serious;
    }

    /**
     * Returns the value of field 'shocked'.
     * 
     * @return the value of field 'Shocked'.
     */
    public Shocked getShocked(
    ) {
        return this._shocked;
    }

    /**
     * Returns the value of field 'shy'.
     * 
     * @return the value of field 'Shy'.
     */
    public Shy getShy(
    ) {
        return this._shy;
    }

    /**
     * Returns the value of field 'sick'.
     * 
     * @return the value of field 'Sick'.
     */
    public Sick getSick(
    ) {
        return this._sick;
    }

    /**
     * Returns the value of field 'sleepy'.
     * 
     * @return the value of field 'Sleepy'.
     */
    public Sleepy getSleepy(
    ) {
        return this._sleepy;
    }

    /**
     * Returns the value of field 'stressed'.
     * 
     * @return the value of field 'Stressed'.
     */
    public Stressed getStressed(
    ) {
        return this._stressed;
    }

    /**
     * Returns the value of field 'surprised'.
     * 
     * @return the value of field 'Surprised'.
     */
    public Surprised getSurprised(
    ) {
        return this._surprised;
    }

    /**
     * Returns the value of field 'thirsty'.
     * 
     * @return the value of field 'Thirsty'.
     */
    public Thirsty getThirsty(
    ) {
        return this._thirsty;
    }

    /**
     * Returns the value of field 'worried'.
     * 
     * @return the value of field 'Worried'.
     */
    public Worried getWorried(
    ) {
        return this._worried;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        // The validity test is just whether validate throws; a schema failure becomes false and is
        // never passed on.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // The exception detail is dropped here; call validate directly to learn which rule
            // failed.
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor writes the whole object, the mood fields and the extra objects, and stops with a
        // ValidationException if the object breaks the schema.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Same as the Writer form, but sends SAX events to the handler instead of writing text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllAnyObject(
    ) {
        // Empties only the extra-object list; the mood fields keep their values.
        _anyObject.clear();
    }

    /**
     * Method removeAnyObject.
     * 
     * @param vAnyObject
     * @return true if the object was removed from the collection.
     */
    public boolean removeAnyObject(
            final Object vAnyObject) {
        // Removes only the first entry equal to the argument; later duplicates stay, and false
        // means no entry matched.
        boolean removed = _anyObject.remove(vAnyObject);
        return removed;
    }

    /**
     * Method removeAnyObjectAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public Object removeAnyObjectAt(
            final int index) {
        // Unlike getAnyObject and setAnyObject, there is no explicit bounds check here, so a bad
        // index produces the vector's own exception message.
        Object obj = _anyObject.remove(index);
        return obj;
    }

    /**
     * Sets the value of field 'afraid'.
     * 
     * @param afraid the value of field 'afraid'.
     */
    public void setAfraid(
            final Afraid afraid) {
        this._afraid = afraid;
    }

    /**
     * Sets the value of field 'amazed'.
     * 
     * @param amazed the value of field 'amazed'.
     */
    public void setAmazed(
            final Amazed amazed) {
        this._amazed = amazed;
    }

    /**
     * Sets the value of field 'angry'.
     * 
     * @param angry the value of field 'angry'.
     */
    public void setAngry(
            final Angry angry) {
        this._angry = angry;
    }

    /**
     * Sets the value of field 'annoyed'.
     * 
     * @param annoyed the value of field 'annoyed'.
     */
    public void setAnnoyed(
            final Annoyed annoyed) {
        this._annoyed = annoyed;
    }

    /**
     * Sets the value of field 'anxious'.
     * 
     * @param anxious the value of field 'anxious'.
     */
    public void setAnxious(
            final Anxious anxious) {
        this._anxious = anxious;
    }

    /**
     * 
     * 
     * @param index
     * @param vAnyObject
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAnyObject(
            final int index,
            final Object vAnyObject)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index >= _anyObject.size()) {
            // Set only replaces an existing slot; unlike the two-argument add, an index equal to
            // the size is rejected.
            throw new IndexOutOfBoundsException("setAnyObject: Index value '" + index + "' not in range [0.." + (_anyObject.size() - 1) + "]");
        }

        // The old entry at this index is replaced and not returned.
        _anyObject.set(index, vAnyObject);
    }

    /**
     * 
     * 
     * @param vAnyObjectArray
     */
    public void setAnyObject(
            final Object[] vAnyObjectArray) {
        //-- copy array
        _anyObject.clear();

        // The list is cleared before this loop, so a null array throws after the old contents are
        // already gone, leaving the list empty.
        for (int i = 0; i < vAnyObjectArray.length; i++) {
                // Elements are copied one at a time, so changing the caller's array afterwards
                // does not affect the list.
                _anyObject.add(vAnyObjectArray[i]);
        }
    }

    /**
     * Sets the value of field 'ashamed'.
     * 
     * @param ashamed the value of field 'ashamed'.
     */
    public void setAshamed(
            final Ashamed ashamed) {
        this._ashamed = ashamed;
    }

    /**
     * Sets the value of field 'bored'.
     * 
     * @param bored the value of field 'bored'.
     */
    public void setBored(
            final Bored bored) {
        this._bored = bored;
    }

    /**
     * Sets the value of field 'brave'.
     * 
     * @param brave the value of field 'brave'.
     */
    public void setBrave(
            final Brave brave) {
        this._brave = brave;
    }

    /**
     * Sets the value of field 'calm'.
     * 
     * @param calm the value of field 'calm'.
     */
    public void setCalm(
            final Calm calm) {
        this._calm = calm;
    }

    /**
     * Sets the value of field 'cold'.
     * 
     * @param cold the value of field 'cold'.
     */
    public void setCold(
            final Cold cold) {
        this._cold = cold;
    }

    /**
     * Sets the value of field 'confused'.
     * 
     * @param confused the value of field 'confused'.
     */
    public void setConfused(
            final Confused confused) {
        this._confused = confused;
    }

    /**
     * Sets the value of field 'contented'.
     * 
     * @param contented the value of field 'contented'.
     */
    public void setContented(
            final Contented contented) {
        this._contented = contented;
    }

    /**
     * Sets the value of field 'cranky'.
     * 
     * @param cranky the value of field 'cranky'.
     */
    public void setCranky(
            final Cranky cranky) {
        this._cranky = cranky;
    }

    /**
     * Sets the value of field 'curious'.
     * 
     * @param curious the value of field 'curious'.
     */
    public void setCurious(
            final Curious curious) {
        this._curious = curious;
    }

    /**
     * Sets the value of field 'depressed'.
     * 
     * @param depressed the value of field 'depressed'.
     */
    public void setDepressed(
            final Depressed depressed) {
        this._depressed = depressed;
    }

    /**
     * Sets the value of field 'disappointed'.
     * 
     * @param disappointed the value of field 'disappointed'.
     */
    public void setDisappointed(
            final Disappointed disappointed) {
        this._disappointed = disappointed;
    }

    /**
     * Sets the value of field 'disgusted'.
     * 
     * @param disgusted the value of field 'disgusted'.
     */
    public void setDisgusted(
            final Disgusted disgusted) {
        this._disgusted = disgusted;
    }

    /**
     * Sets the value of field 'distracted'.
     * 
     * @param distracted the value of field 'distracted'.
     */
    public void setDistracted(
            final Distracted distracted) {
        this._distracted = distracted;
    }

    /**
     * Sets the value of field 'embarrassed'.
     * 
     * @param embarrassed the value of field 'embarrassed'.
     */
    public void setEmbarrassed(
            final Embarrassed embarrassed) {
        this._embarrassed = embarrassed;
    }

    /**
     * Sets the value of field 'excited'.
     * 
     * @param excited the value of field 'excited'.
     */
    public void setExcited(
            final Excited excited) {
        this._excited = excited;
    }

    /**
     * Sets the value of field 'flirtatious'.
     * 
     * @param flirtatious the value of field 'flirtatious'.
     */
    public void setFlirtatious(
            final Flirtatious flirtatious) {
        this._flirtatious = flirtatious;
    }

    /**
     * Sets the value of field 'frustrated'.
     * 
     * @param frustrated the value of field 'frustrated'.
     */
    public void setFrustrated(
            final Frustrated frustrated) {
        this._frustrated = frustrated;
    }

    /**
     * Sets the value of field 'grumpy'.
     * 
     * @param grumpy the value of field 'grumpy'.
     */
    public void setGrumpy(
            final Grumpy grumpy) {
        this._grumpy = grumpy;
    }

    /**
     * Sets the value of field 'guilty'.
     * 
     * @param guilty the value of field 'guilty'.
     */
    public void setGuilty(
            final Guilty guilty) {
        this._guilty = guilty;
    }

    /**
     * Sets the value of field 'happy'.
     * 
     * @param happy the value of field 'happy'.
     */
    public void setHappy(
            final Happy happy) {
        this._happy = happy;
    }

    /**
     * Sets the value of field 'hot'.
     * 
     * @param hot the value of field 'hot'.
     */
    public void setHot(
            final Hot hot) {
        this._hot = hot;
    }

    /**
     * Sets the value of field 'humbled'.
     * 
     * @param humbled the value of field 'humbled'.
     */
    public void setHumbled(
            final Humbled humbled) {
        this._humbled = humbled;
    }

    /**
     * Sets the value of field 'humiliated'.
     * 
     * @param humiliated the value of field 'humiliated'.
     */
    public void setHumiliated(
            final Humiliated humiliated) {
        this._humiliated = humiliated;
    }

    /**
     * Sets the value of field 'hungry'.
     * 
     * @param hungry the value of field 'hungry'.
     */
    public void setHungry(
            final Hungry hungry) {
        this._hungry = hungry;
    }

    /**
     * Sets the value of field 'hurt'.
     * 
     * @param hurt the value of field 'hurt'.
     */
    public void setHurt(
            final Hurt hurt) {
        this._hurt = hurt;
    }

    /**
     * Sets the value of field 'impressed'.
     * 
     * @param impressed the value of field 'impressed'.
     */
    public void setImpressed(
            final Impressed impressed) {
        this._impressed = impressed;
    }

    /**
     * Sets the value of field 'in_awe'.
     * 
     * @param in_awe the value of field 'in_awe'.
     */
    public void setIn_awe(
            final In_awe in_awe) {
        this._in_awe = in_awe;
    }

    /**
     * Sets the value of field 'in_love'.
     * 
     * @param in_love the value of field 'in_love'.
     */
    public void setIn_love(
            final In_love in_love) {
        this._in_love = in_love;
    }

    /**
     * Sets the value of field 'indignant'.
     * 
     * @param indignant the value of field 'indignant'.
     */
    public void setIndignant(
            final Indignant indignant) {
        this._indignant = indignant;
    }

    /**
     * Sets the value of field 'interested'.
     * 
     * @param interested the value of field 'interested'.
     */
    public void setInterested(
            final Interested interested) {
        this._interested = interested;
    }

    /**
     * Sets the value of field 'invincible'.
     * 
     * @param invincible the value of field 'invincible'.
     */
    public void setInvincible(
            final Invincible invincible) {
        this._invincible = invincible;
    }

    /**
     * Sets the value of field 'jealous'.
     * 
     * @param jealous the value of field 'jealous'.
     */
    public void setJealous(
            final Jealous jealous) {
        this._jealous = jealous;
    }

    /**
     * Sets the value of field 'lonely'.
     * 
     * @param lonely the value of field 'lonely'.
     */
    public void setLonely(
            final Lonely lonely) {
        this._lonely = lonely;
    }

    /**
     * Sets the value of field 'mean'.
     * 
     * @param mean the value of field 'mean'.
     */
    public void setMean(
            final Mean mean) {
        this._mean = mean;
    }

    /**
     * Sets the value of field 'moodOther'.
     * 
     * @param moodOther the value of field 'moodOther'.
     */
    public void setMoodOther(
            final MoodOther moodOther) {
        this._moodOther = moodOther;
    }

    /**
     * Sets the value of field 'moody'.
     * 
     * @param moody the value of field 'moody'.
     */
    public void setMoody(
            final Moody moody) {
        this._moody = moody;
    }

    /**
     * Sets the value of field 'nervous'.
     * 
     * @param nervous the value of field 'nervous'.
     */
    public void setNervous(
            final Nervous nervous) {
        this._nervous = nervous;
    }

    /**
     * Sets the value of field 'neutral'.
     * 
     * @param neutral the value of field 'neutral'.
     */
    public void setNeutral(
            final Neutral neutral) {
        this._neutral = neutral;
    }

    /**
     * Sets the value of field 'offended'.
     * 
     * @param offended the value of field 'offended'.
     */
    public void setOffended(
            final Offended offended) {
        this._offended = offended;
    }

    /**
     * Sets the value of field 'playful'.
     * 
     * @param playful the value of field 'playful'.
     */
    public void setPlayful(
            final Playful playful) {
        this._playful = playful;
    }

    /**
     * Sets the value of field 'proud'.
     * 
     * @param proud the value of field 'proud'.
     */
    public void setProud(
            final Proud proud) {
        this._proud = proud;
    }

    /**
     * Sets the value of field 'relieved'.
     * 
     * @param relieved the value of field 'relieved'.
     */
    public void setRelieved(
            final Relieved relieved) {
        this._relieved = relieved;
    }

    /**
     * Sets the value of field 'remorseful'.
     * 
     * @param remorseful the value of field 'remorseful'.
     */
    public void setRemorseful(
            final Remorseful remorseful) {
        this._remorseful = remorseful;
    }

    /**
     * Sets the value of field 'restless'.
     * 
     * @param restless the value of field 'restless'.
     */
    public void setRestless(
            final Restless restless) {
        this._restless = restless;
    }

    /**
     * Sets the value of field 'sad'.
     * 
     * @param sad the value of field 'sad'.
     */
    public void setSad(
            final Sad sad) {
        this._sad = sad;
    }

    /**
     * Sets the value of field 'sarcastic'.
     * 
     * @param sarcastic the value of field 'sarcastic'.
     */
    public void setSarcastic(
            final Sarcastic sarcastic) {
        this._sarcastic = sarcastic;
    }

    /**
     * Sets the value of field 'serious'.
     * 
     * @param serious the value of field 'serious'.
     */
    public void setSerious(
            final Serious serious) {
        this._serious = serious;
    }

    /**
     * Sets the value of field 'shocked'.
     * 
     * @param shocked the value of field 'shocked'.
     */
    public void setShocked(
            final Shocked shocked) {
        this._shocked = shocked;
    }

    /**
     * Sets the value of field 'shy'.
     * 
     * @param shy the value of field 'shy'.
     */
    public void setShy(
            final Shy shy) {
        this._shy = shy;
    }

    /**
     * Sets the value of field 'sick'.
     * 
     * @param sick the value of field 'sick'.
     */
    public void setSick(
            final Sick sick) {
        this._sick = sick;
    }

    /**
     * Sets the value of field 'sleepy'.
     * 
     * @param sleepy the value of field 'sleepy'.
     */
    public void setSleepy(
            final Sleepy sleepy) {
        this._sleepy = sleepy;
    }

    /**
     * Sets the value of field 'stressed'.
     * 
     * @param stressed the value of field 'stressed'.
     */
    public void setStressed(
            final Stressed stressed) {
        this._stressed = stressed;
    }

    /**
     * Sets the value of field 'surprised'.
     * 
     * @param surprised the value of field 'surprised'.
     */
    public void setSurprised(
            final Surprised surprised) {
        this._surprised = surprised;
    }

    /**
     * Sets the value of field 'thirsty'.
     * 
     * @param thirsty the value of field 'thirsty'.
     */
    public void setThirsty(
            final Thirsty thirsty) {
        this._thirsty = thirsty;
    }

    /**
     * Sets the value of field 'worried'.
     * 
     * @param worried the value of field 'worried'.
     */
    public void setWorried(
            final Worried worried) {
        this._worried = worried;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * net.ralmevan.omasdk.omapresence.xml.rpid.MoodChoiceSequenceChoice
     */
    public static net.ralmevan.omasdk.omapresence.xml.rpid.MoodChoiceSequenceChoice unmarshal(
            final Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds the object from the reader; the cast always holds because this class is
        // given as the target.
        return (net.ralmevan.omasdk.omapresence.xml.rpid.MoodChoiceSequenceChoice) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.omasdk.omapresence.xml.rpid.MoodChoiceSequenceChoice.class, reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created for each call, so nothing carries over from one check to the
        // next.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
