/*
 * Builds and partly parses the standard 44-byte RIFF/WAVE header for 16-bit mono signed
 * little-endian PCM. Each constructor takes the sample rate from the first codec of the profile
 * returned for a null name, falls back to 8000 Hz when loading the configuration throws one of the
 * handled exceptions, and stores a one-entry format table. The parsing constructor checks only the
 * RIFF marker and reads the size field; setFSize sets the data length that getBytes writes into
 * both size fields.
 */
package net.ralmevan.pocclientoma.recording;

import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;

import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.ConfigurationManager;
import net.ralmevan.omasdk.configuration.xml.Profile;

public class WavHeader {

    private int version;
    private int audioFormatId;

    /**
     * Every constructor fills this with one entry, so only id 0 is usable; getBytes always reads
     * entry 0 regardless of audioFormatId.
     */
    private AudioFormat[] audioFormat = null;

    public static final String FILE_EXTENSION = "wav";

    /**
     * Byte length of the sample data; getBytes writes it as the data chunk size and adds 36 for
     * the RIFF chunk size.
     */
    private int fileSize;

    public WavHeader(final byte[] header) throws Exception {
        if (header.length != headerLenght()) {
            throw new Exception("Invalid header");
        }
        if (header[0] != 'R' 
            || header[1] != 'I' 
            || header[2] != 'F' 
            || header[3] != 'F') {
            throw new Exception("Invalid header");
        }
        // Only the RIFF marker and size field are inspected; the WAVE, fmt and data fields are not
        // checked, and the format id is fixed at 0.
        audioFormatId = 0;
        /** RIFF chunk size */
        byte[] size = new byte[4];
        for (int i = 0; i < 4; i++) {
            size[i] = header[i+4];
        }
        // The size field is little-endian: bytes 0x24 0x7D 0x00 0x00 read as 32036.
        fileSize = ByteBuffer.wrap(size).order(ByteOrder.LITTLE_ENDIAN).getInt();
        
        // get audio format
           try {
            // Only ConfigurationException and FileNotFoundException are caught; other exceptions,
            // such as an index error on an empty codec list, propagate out of the constructor.
            Profile profile = ConfigurationManager.getInstance().getProfile(null);
            audioFormat = new AudioFormat[]{new AudioFormat(profile.getPoc().getCodecs().getCodecsItem()[0].getCodec().getSamplingFrequency(), 16, 1, true, false)};
        } catch (ConfigurationException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Fallback when configuration loading failed: the same 8 kHz, 16-bit mono format that
        // GwfHeader uses.
        if (audioFormat == null) {
            audioFormat = new AudioFormat[]{new AudioFormat(8000f, 16, 1, true, false)};
        }
    }

    public WavHeader(final int audioFormatId) throws Exception {
         try {
            Profile profile = ConfigurationManager.getInstance().getProfile(null);
            audioFormat = new AudioFormat[]{new AudioFormat(profile.getPoc().getCodecs().getCodecsItem()[0].getCodec().getSamplingFrequency(), 16, 1, true, false)};
        } catch (ConfigurationException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (audioFormat == null) {
            audioFormat = new AudioFormat[]{new AudioFormat(8000f, 16, 1, true, false)};
        }
        // With a one-entry table, every non-negative id other than 0 is rejected here.
        if (audioFormatId >= audioFormat.length) {
            throw new Exception("Invalid audio format");
        }
        this.audioFormatId = audioFormatId;
    }

    public WavHeader() {
        this.audioFormatId = 0;
         try {
            Profile profile = ConfigurationManager.getInstance().getProfile(null);
            audioFormat = new AudioFormat[]{new AudioFormat(profile.getPoc().getCodecs().getCodecsItem()[0].getCodec().getSamplingFrequency(), 16, 1, true, false)};
        } catch (ConfigurationException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (audioFormat == null) {
            audioFormat = new AudioFormat[]{new AudioFormat(8000f, 16, 1, true, false)};
        }
    }


    public int getAudioFormatId() {
        return audioFormatId;
    }

    public AudioFormat getAudioFormat() {
        return audioFormat[audioFormatId];
    }

    /**
     * Must be set to the sample data length before getBytes, since both size fields are derived
     * from it.
     */
    public void setFSize(int bufLength) {
        this.fileSize = bufLength;
    }
    
    public int getFSize() {
        return this.fileSize;
    }


    /**
     * Writes every multi-byte field little-endian; the RIFF size is fileSize + 36, the header
     * bytes after that field plus the data, so 32000 data bytes give 32036.
     */
    public byte[] getBytes() {
        final byte[] header = new byte[headerLenght()];
        
        // byte                rate = (sampleRate * sampleBits * channel) / 8;
        // byte                rate = (16×44100× 1 )/8 = 88200 bytes/sec;
        // byte blockAlign = (sampleBits * channel) / 8;
        //byte blockAlign = 16 × 1 / 8= 2
        
        int chunkSize = fileSize + 36;
        // Bytes per second: 8000 Hz x 16 bits x 1 channel / 8 = 16000.
        int speedRate = Math.round(audioFormat[0].getSampleRate())*audioFormat[0].getSampleSizeInBits()*audioFormat[0].getChannels()/8;
        // Bytes per frame: 1 channel x 16 bits / 8 = 2.
        int blockAlign = audioFormat[0].getChannels()*audioFormat[0].getSampleSizeInBits()/8; 
        
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (chunkSize & 0xFF);
        header[5] = (byte) (( chunkSize >>> 8 ) & 0xFF);
        header[6] = (byte) (( chunkSize >>> 16 ) & 0xFF);
        header[7] = (byte) (( chunkSize >>> 24 ) & 0xFF);
        
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        
        header[16] = (byte) ((audioFormat[0].getSampleSizeInBits() ) & 0xFF);
        header[17] = (byte) (( (audioFormat[0].getSampleSizeInBits()) >>> 8 ) & 0xFF);
        header[18] = 0;
        header[19] = 0;
        
        // Audio format code 1 marks uncompressed PCM.
        header[20] = 1;
        header[21] = 0;
        
        header[22] = (byte) ((audioFormat[0].getChannels()) & 0xFF);
        header[23] = (byte) (( (audioFormat[0].getChannels()) >>> 8 ) & 0xFF);
        
        // The float sample rate is rounded to an int and stored as a 32-bit little-endian value.
        header[24] = (byte) ((Math.round(audioFormat[0].getSampleRate())) & 0xFF);
        header[25] = (byte) (( (Math.round(audioFormat[0].getSampleRate())) >>> 8 ) & 0xFF);
        header[26] = (byte) ((Math.round(audioFormat[0].getSampleRate())) >>> 16 & 0xFF);
        header[27] = (byte) ((Math.round(audioFormat[0].getSampleRate())) >>> 24 & 0xFF);
        
        header[28] = (byte) ((speedRate ) & 0xFF);
        header[29] = (byte) (( (speedRate) >>> 8 ) & 0xFF);
        header[30] = (byte) (( (speedRate) >>> 16 ) & 0xFF);
        header[31] = (byte) (( (speedRate) >>> 24 ) & 0xFF);
        
        header[32] = (byte) ((blockAlign ) & 0xFF);
        header[33] = (byte) (( (blockAlign) >>> 8 ) & 0xFF);
        
        header[34] = (byte) ((audioFormat[0].getSampleSizeInBits()) & 0xFF);
        header[35] = (byte) (( (audioFormat[0].getSampleSizeInBits()) >>> 8 ) & 0xFF);
        
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        
        header[40] = (byte) (( fileSize ) & 0xFF);
        header[41] = (byte) (( (fileSize) >>> 8 ) & 0xFF);
        header[42] = (byte) (( (fileSize) >>> 16 ) & 0xFF);
        header[43] = (byte) (( (fileSize) >>> 24 ) & 0xFF);

        return header;
    }

    /**
     * Fixed at 44 bytes, the size of the buffer getBytes fills and the exact length the parsing
     * constructor requires.
     */
    public int headerLenght() {
        return 44;
    }
}
