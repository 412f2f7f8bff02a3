package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.junit.Test;

/**
 * Job 10: the editor's object trigger list (CustomTriggers) holds the object's triggers and its field
 * trigger list (CustomAttributeTriggers) the field triggers, each by the view criteria its view usage names.
 */
public class BusinessEditorTriggerListsTest extends OrderEditorFixture {

    @Test
    public void objectAndFieldTriggersAreListedApart() {
        editor.initObjectValidatorAddFlow(VO, "BeforeInsert");
        Row trigger = editor.getNewValidator().first();
        trigger.setAttribute("RuleName", "SetStatus");
        trigger.setAttribute("Expression", "setAttribute('Status', 'NEW')");
        editor.finishObjectValidatorAddFlow();
        editor.initAttributeTriggerAddFlow(VO, "AfterFieldChanged");
        trigger = editor.getNewValidator().first();
        trigger.setAttribute("RuleName", "OnAmount");
        trigger.setAttribute("AttributeName", "Amount");
        trigger.setAttribute("Expression", "setAttribute('Status', 'CHANGED')");
        editor.finishAttributeTriggerAddFlow();

        editor.initObjectValidatorListFlow(VO);
        assertEquals(Arrays.asList("SetStatus null"), list(editor.getCustomTriggers()));
        assertEquals(Arrays.asList("OnAmount Amount"), list(editor.getCustomAttributeTriggers()));
    }

    private static List<String> list(ViewObject triggers) {
        triggers.executeQuery();
        List<String> list = new ArrayList<String>();
        for (Row r : triggers.getAllRowsInRange()) {
            list.add(r.getAttribute("TriggerName") + " " + r.getAttribute("TriggeringAttributeName"));
        }
        return list;
    }
}
