package net.ralmevan.omasdk.omapoc.media;

import java.util.Enumeration;
import java.util.Hashtable;

import net.ralmevan.omasdk.configuration.xml.Codec;
import net.ralmevan.omasdk.configuration.xml.ParamsItem;

/**
 * Description:
 * Abstract class MediaTranscoder.
 */

public abstract class MediaTranscoder {
    /**
     * Codec name (AMR, G729, ...).
     */
    private String codecName;
    /**
     * Codec's sampling frequency in Hz.
     */
    private int samplingFrequency;
    /**
     * Codec's frame length in ms.
     */
    private int speechFrameLength;
    /**
     * Codec's type of payload.
     */
    private int payloadType;
    /**
     * Codec's packet length in ms (ptime=10 (10 ms), ptime=20 (20 ms)...).
     */
    private int ptime;
    /**
     * Codec's maximum packet length in ms.
     */
    private int maxptime;
    /**
     * Codec's specific parameters.
     */
    private Hashtable<String, String> codecSpecificParameters;

    /**
     * Constructor of class MediaTranscoder.
     *
     * @param conf Codec configuration object.
     */
    public MediaTranscoder(final Codec conf) {
        // Copies the codec settings once; later changes to the configuration object are not seen
        // by this transcoder.
        this.codecName = conf.getName();
        this.samplingFrequency = conf.getSamplingFrequency();
        this.speechFrameLength = conf.getSpeechFrameLength();
        this.payloadType = conf.getPayloadType();
        this.ptime = conf.getPtime();
        this.maxptime = conf.getMaxptime();

        // Items that are null or carry no param are skipped; a repeated name keeps the value of
        // the last item.
        codecSpecificParameters = new Hashtable<String, String>();
        if( conf.getParams() != null) {
            for (int i = 0; i < conf.getParams().getParamsItemCount(); i++) {
                ParamsItem paramsItem = conf.getParams().getParamsItem(i);
                if (paramsItem != null && paramsItem.getParam() != null) {
                    codecSpecificParameters.put(paramsItem.getParam().getName(), paramsItem.getParam().getValue());
                }
            }
        }
    }

    /**
     * Builds the transcoder from explicit values instead of a configuration object.
     */
    public MediaTranscoder(final String codecName,
                           final int samplingFrequency,
                           final int speechFrameLength,
                           final int payloadType,
                           final int ptime,
                           final int maxptime,
                           final Hashtable<String, String> codecSpecificParams) {
        this.codecName = codecName;

        this.samplingFrequency = samplingFrequency;

        this.speechFrameLength = speechFrameLength;

        this.payloadType = payloadType;

        this.ptime = ptime;

        this.maxptime = maxptime;
        // Always a fresh table, so later changes to the caller's table do not reach this
        // transcoder.
        codecSpecificParameters = new Hashtable<String, String>();

        if (codecSpecificParams != null) {
            Enumeration<String> enume = codecSpecificParams.keys();
            while (enume.hasMoreElements()) {
                String key = enume.nextElement();
                // Hashtable rejects null values, so the check only guards against a key removed
                // while copying.
                if (codecSpecificParams.get(key) != null) {
                    codecSpecificParameters.put(key, codecSpecificParams.get(key));
                }
            }
        }
    }

    /**
     * Initialize the transcoder.
     */
    public abstract void initTranscoder();

    /**
     * Dispose the transcoder.
     */
    public abstract void disposeTranscoder();

    /**
     * Reset the transcoder.
     */
    public abstract void resetTranscoder();

    /**
     * Encode the speech.
     *
     * @param speech Raw samples speech.
     * @param off    Offset in the buffer.
     * @param len    Length of the data.
     * @return Encoded speech as a RTP payload.
     */
    public abstract byte[] encode(byte[] speech, int off, int len);

    /**
     * Decodes the speech.
     *
     * @param rtpPayload Encoded speech as a RTP payload.
     * @param off        Offset in the buffer.
     * @param len        Length of the payload.
     * @return Deoded speech in raw samples.
     */
    public abstract byte[] decode(byte[] rtpPayload, int off, int len);

    /**
     * Returns the codec name.
     *
     * @return Codec name.
     */
    public String getCodecName() {

        return codecName;
    }

    /**
     * Returns the sampling frequency.
     *
     * @return Codec sampling frequency.
     */
    public int getSamplingFrequency() {
        return samplingFrequency;
    }

    /**
     * Returns the frame length.
     *
     * @return Codec's frame length in ms.
     */
    public int getSpeechFrameLength() {

        return speechFrameLength;
    }

    /**
     * Returns the value of the specific parameter.
     *
     * @param parameterName Parameter name.
     * @return Parameter value. null if the parameter is not found.
     */
    public String getCodecSpecificParameter(String parameterName) {
        // Hashtable.get throws on a null key, so a null name is answered with null instead.
        if (parameterName != null) {
            return codecSpecificParameters.get(parameterName);
        }
        return null;
    }

    /**
     * Returns the list of parameter names.
     *
     * @return List of parameters.
     */
    public Enumeration<String> getCodecSpecificParameterNames() {

        // Enumerates the live table; the constructors are the only places that fill it.
        return codecSpecificParameters.keys();
    }

    public int getPayloadType() {
        return payloadType;
    }

    public int getPtime() {
        return ptime;
    }

    public int getMaxptime() {
        return maxptime;
    }

    @Override
    public String toString() {

        // Example: "[name: OPUS, pt:96, Fq:16000Hz, frame: 20ms, ptime:20ms, max-ptime: 40ms]".
        return new String("[name: " + codecName + ", pt:" + payloadType + ", Fq:" + samplingFrequency + "Hz, frame: " + speechFrameLength + "ms, ptime:" + ptime
                + "ms, max-ptime: " + maxptime + "ms]");
    }

}
