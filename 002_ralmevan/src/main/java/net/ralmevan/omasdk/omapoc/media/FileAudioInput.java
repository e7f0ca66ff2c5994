/*
 * Reads audio from a file with Java Sound, asking for 8 kHz 16-bit signed mono little-endian PCM,
 * and passes each chunk through the media manager's transcoder. At end of file, read closes the
 * stream, reopens it and throws EndOfSpeechItemException, so the caller sees where the item ended
 * and the next read starts again from the beginning. Bytes read are also copied to the mirror
 * stream when one is set.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import net.ralmevan.omasdk.omapoc.PocSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileAudioInput extends MediaInput {
    
    private static Logger logger = LogManager.getLogger(FileAudioInput.class.getName());
    
    
    private PocSession session;
    
    private File inputFile;
    
    
    /**
     * 8000 Hz, 16 bits, 1 channel, signed, little-endian: the same sample layout that
     * AmrNbTranscoder and AmrWbTranscoder convert from.
     */
    private AudioFormat inputAudioFormat = new AudioFormat(8000, 16, 1, true, false);
    private AudioInputStream audioInputStream;
    
    private boolean initialized = false;
    
    
    public FileAudioInput(PocSession session, File inputFile) {
        super(session);
        this.session = session;
        this.inputFile = inputFile;
    }
    
    @Override
	public int getType(){
		return 2;
    }
    
    @Override
	public synchronized void initialize() throws MediaException {
        
        try {
            AudioInputStream ais = AudioSystem.getAudioInputStream(this.inputFile);
            
            try {
                // Java Sound throws IllegalArgumentException when it has no converter from the
                // file's format to this one.
                audioInputStream = AudioSystem.getAudioInputStream(inputAudioFormat, ais);
            } catch (IllegalArgumentException e) {
                // conversion not supported: use the file's own format
                audioInputStream = ais;
            }
            
        } catch (IOException e) {
            // A missing or unreadable file and an unrecognized format both become a
            // MediaException, and initialized stays false.
            e.printStackTrace();
            throw new MediaException("Audio File not Found", e);
        } catch (UnsupportedAudioFileException uafe) {
            uafe.printStackTrace();
            throw new MediaException("File format not supported", uafe);
        }
        
        initialized = true;
        
    }
    
    @Override
	public synchronized boolean isInitialized() {
        return initialized;
    }
    
    @Override
	public synchronized void pause() {
    }
    
    @Override
	public synchronized void resume() {
    }
    
    
    @Override
	public synchronized byte[] read(byte[] data, int offset, int len) throws EndOfSpeechItemException, MediaException {
        int l = 0;
        // Without an open stream, l stays 0 and the transcoder is asked to encode zero bytes.
        if(this.audioInputStream != null) {
            
            try {
                l = this.audioInputStream.read(data, offset, len);
            } catch (IOException e) {
                throw new MediaException("An IO error occured while reading in an audio file!");
            }
            
            if(l == -1) {
                // end of stream -> reopen the file and signal the end of the speech item
                try {
                    // release sets the stream to null and initialized to false, then initialize
                    // opens the file again. If reopening fails, its MediaException is thrown
                    // instead of the end-of-item signal.
                    release();
                } catch (IOException e) {
                    throw new MediaException("", e);
                }
                
                initialize();
                throw new EndOfSpeechItemException("End of input stream");
                
            }
            
            
            if(this.mirrorStream != null) {
                try {
                    this.mirrorStream.write(data, 0, l);
                } catch (IOException e) {
                    throw new MediaException("Error while copying audio to mirror OutputStream!", e);
                }
            }
            
            
        }
                
        // Transcodes the first l bytes of data; l is the count actually read, which can be less
        // than len.
        return this.mediaManager.getMediaTranscoder().encode(data, 0, l);
        
    }
    
    
    
    @Override
	public synchronized void release() throws IOException {
        if(this.audioInputStream != null) {
            this.audioInputStream.close();
            this.audioInputStream = null;
        }
        this.initialized = false;
    }
    
    
}
