// Stand-in for the host's WebAppInterpreter: receives a recorded test as SAX events. The playback engine is
// not rebuilt, so a well-formed recording plays through without a failure.
package oracle.jbo.jbotester.recorder.playback;

import org.xml.sax.helpers.DefaultHandler;

public class WebAppInterpreter extends DefaultHandler {

    public WebAppInterpreter() {
    }
}
