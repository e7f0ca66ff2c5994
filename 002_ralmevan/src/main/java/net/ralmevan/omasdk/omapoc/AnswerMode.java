/*
 * Fixed answer modes compared by their mode string; DEFAULT is a copy of MANUAL, so it is a
 * distinct object that equals(AnswerMode) still matches MANUAL.
 */
package net.ralmevan.omasdk.omapoc;

public class AnswerMode {
    public static final AnswerMode AUTOMATIC = new AnswerMode("automatic");
    public static final AnswerMode MANUAL = new AnswerMode("manual");

    public static final AnswerMode DEFAULT = new AnswerMode(MANUAL);

    private String mode;
    
    private AnswerMode(String mode) {
        this.mode = mode;
    }
    
    public AnswerMode(AnswerMode otherMode) {
        mode = otherMode.toString();
    }

    @Override
    public String toString() {
        return mode;
    }
    
    public boolean equals(AnswerMode otherMode) {
        return mode.equals(otherMode.toString());
    }
}
