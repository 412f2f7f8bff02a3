package oracle.adf.businesseditor.model.views;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.jbo.Row;

/*
 Oracle ADF Business Components View Object Implementation.
 Contains the business logic definition that maps to an underlying data source table, view, or SQL statement.
 
 */
public final class NewOperationParamsViewImpl extends UserInputHolderVO<NewOperationParamsViewRowImpl> {

    public NewOperationParamsViewImpl() {
    }

    public static final String NAME = NewOperationParamsViewRowImpl.AttributesEnum.Name.name();
    public static final String TYPE = NewOperationParamsViewRowImpl.AttributesEnum.Type.name();

    /**
     * When a current row exists, the new row is appended after the last row in the range and
     * becomes current, so three rows put it at index 3. Without a current row the default insert
     * is used.
     */
    public void insertRow(Row row) {
        Row currentRow = getCurrentRow();
        if (currentRow != null) {
            int count = getRowCountInRange();
            insertRowAtRangeIndex(count, row);
            setCurrentRow(row);
        } else {
            super.insertRow(row);
        }
    }

}
