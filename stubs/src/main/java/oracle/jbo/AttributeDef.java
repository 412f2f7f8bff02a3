// Stand-in for the host's AttributeDef: the definition of one attribute (name, index, type, kind, flags, properties).
package oracle.jbo;

import oracle.jbo.common.ListBindingDef;

public interface AttributeDef extends GenericHints {
    String getName();

    int getIndex();

    String getColumnName();

    Class getJavaType();

    byte getAttributeKind();

    byte getUpdateableFlag();

    boolean isMandatory();

    boolean isPrimaryKey();

    boolean isQueriable();

    Object getProperty(String name);

    String getLOVName();

    ListBindingDef getListBindingDef();

    AttributeHints getUIHelper();
}
