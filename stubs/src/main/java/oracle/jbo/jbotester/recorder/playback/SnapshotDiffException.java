// Stand-in for the host's SnapshotDiffException: a playback snapshot differed from the recorded one.
package oracle.jbo.jbotester.recorder.playback;

import java.util.ArrayList;

/**
 * Adds a mismatch's description, detail message and diff text to a playback failure.
 */
public class SnapshotDiffException extends PlaybackException {

    private final String mDescription;
    private final String mDetailMessage;
    private final String mDiffString;

    public SnapshotDiffException(String message, ArrayList<String> steps, String description,
                                 String detailMessage, String diffString) {
        super(message, steps);
        mDescription = description;
        mDetailMessage = detailMessage;
        mDiffString = diffString;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDetailMessage() {
        return mDetailMessage;
    }

    public String getDiffString() {
        return mDiffString;
    }
}
