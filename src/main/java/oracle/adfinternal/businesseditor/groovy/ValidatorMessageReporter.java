/*
 * Contract for receiving validator messages with start and end positions, optionally with the
 * source line, and for presenting the collected messages.
 */
package oracle.adfinternal.businesseditor.groovy;

import oracle.adf.businesseditor.groovy.ValidatorMessageLevel;

public interface ValidatorMessageReporter {

  public void addMessage(ValidatorMessageLevel level, String error, Integer lineStart, Integer columnStart, 
                         Integer lineEnd, Integer columnEnd);

  public void addMessage(ValidatorMessageLevel level, String error, Integer lineStart, Integer columnStart, 
                         Integer lineEnd, Integer columnEnd, String sourceLine);

  public void showMessages();
  
}
