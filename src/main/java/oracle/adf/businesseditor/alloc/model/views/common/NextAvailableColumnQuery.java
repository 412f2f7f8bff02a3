package oracle.adf.businesseditor.alloc.model.views.common;

import java.util.List;

import oracle.jbo.ViewObject;

/**
 * Finds the next free extension column of a table usage for a logical type, indexed or not.
 */
public interface NextAvailableColumnQuery extends ViewObject
{
    /**
     * Column names to leave out of the search; null or empty leaves none out.
     */
    void setSkipColumnNamesList(List<String> skipColumnNamesList);
}
