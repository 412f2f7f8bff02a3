/*
 * Reports every validator message for a Groovy script as a location whose reference text is the
 * message itself. It never searches a script for itself and has no view definition.
 */
package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.groovy.GroovyValidatorMessage;
import oracle.adfinternal.businesseditor.util.Utils;

class GroovyCompileErrorFinderContext implements ScriptUsagesContext {

    public List<Location> getReferenceLocations(GroovyDef groovyDef) {
        List<Location> locs = new ArrayList<Location>();
        // Each message becomes one location, in the order the validator returns them.
        for (GroovyValidatorMessage mesg: Utils.validate(groovyDef, false, null, null)) {
            Location loc = 
                new Location(mesg.getStartLine(), mesg.getStartColumn(),
                             mesg.getEndLine(), mesg.getEndColumn(),
                             mesg.getMessageText(), false);
            locs.add(loc);
        }
        return locs;
    }
    
    public boolean searchInSelf() {    
        return false;
    }

    public String getVoDefFullName() {
        return null;
    }
}
