<?xml version="1.0" encoding="UTF-8"?>
<!--
  Turns an attribute-style extensible table registration (AllocationManager.registerTable),
    <Table Name="T" ContextColumnName="C" ParentEntityDefFullName="P" CustomObjectTable="Y"
           ParentIdColumnName="I">
      <Column Name="ATTRIBUTE_CHAR1" Indexed="Y" LogicalDatatype="TEXT"/>
    </Table>
  into the element form an ExtensibleTableView row reads: one child element per selected row
  attribute, and the columns as <ExtensionColumns><Column> rows with ColumnName, Indexed and
  LogicalDatatype elements. Name is not copied (registerTable sets TableName from it), nor is
  ExtensibleTableManagerAppId (it chooses the application id). Columns may sit directly under
  Table or inside a wrapper element; Indexed Y/N becomes true/false.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:output method="xml" indent="yes" encoding="UTF-8"/>

  <xsl:template match="/">
    <xsl:apply-templates select="descendant-or-self::*[local-name() = 'Table'][1]"/>
  </xsl:template>

  <xsl:template match="*[local-name() = 'Table']">
    <Table>
      <xsl:apply-templates select="@ContextColumnName | @ParentEntityDefFullName | @CustomObjectTable | @ParentIdColumnName"/>
      <xsl:variable name="columns" select=".//*[local-name() = 'Column' or local-name() = 'ExtensionColumn'][@Name]"/>
      <xsl:if test="$columns">
        <ExtensionColumns>
          <xsl:for-each select="$columns">
            <Column>
              <ColumnName><xsl:value-of select="normalize-space(@Name)"/></ColumnName>
              <xsl:apply-templates select="@Indexed | @LogicalDatatype"/>
            </Column>
          </xsl:for-each>
        </ExtensionColumns>
      </xsl:if>
    </Table>
  </xsl:template>

  <xsl:template match="@*">
    <xsl:element name="{local-name()}">
      <xsl:value-of select="normalize-space(.)"/>
    </xsl:element>
  </xsl:template>

  <xsl:template match="@Indexed">
    <xsl:variable name="v" select="translate(normalize-space(.), 'abcdefghijklmnopqrstuvwxyz', 'ABCDEFGHIJKLMNOPQRSTUVWXYZ')"/>
    <Indexed>
      <xsl:choose>
        <xsl:when test="$v = 'Y' or $v = 'YES' or $v = 'TRUE'">true</xsl:when>
        <xsl:when test="$v = 'N' or $v = 'NO' or $v = 'FALSE'">false</xsl:when>
        <xsl:otherwise><xsl:value-of select="normalize-space(.)"/></xsl:otherwise>
      </xsl:choose>
    </Indexed>
  </xsl:template>

</xsl:stylesheet>
