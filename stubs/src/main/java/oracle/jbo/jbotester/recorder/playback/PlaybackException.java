// Stand-in for the host's PlaybackException: a recorded test failed during playback, after the listed steps.
package oracle.jbo.jbotester.recorder.playback;

import java.util.ArrayList;

import org.xml.sax.SAXException;

public class PlaybackException extends SAXException {

    private final ArrayList<String> mSteps;

    public PlaybackException(String message, ArrayList<String> steps) {
        super(message);
        mSteps = steps == null ? new ArrayList<String>() : new ArrayList<String>(steps);
    }

    public ArrayList<String> getSteps() {
        return mSteps;
    }
}
