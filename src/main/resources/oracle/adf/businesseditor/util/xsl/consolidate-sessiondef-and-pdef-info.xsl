<?xml version="1.0" encoding="UTF-8"?>
<!--
  Merges the <document> entries that extract-business-editor-allocated-columns.xsl wrote for
  every visited document (all inside one <allocated-columns> root) into one <entity> element per
  entity. A custom object is described by its sessiondef document (its table and base attributes)
  and customized by a persdef document (its custom fields); a standard entity may have several
  customization documents. For each entity:
  - table: the table of its custom attributes, else the table of its sessiondef definition, else
    any table its documents or attributes name;
  - one <document> element per source document;
  - one <attribute> element per attribute name: a persdef entry wins over a sessiondef one, and
    within a repository the last document read wins. An attribute without a table gets the
    entity's table.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <xsl:output method="xml" indent="yes" encoding="UTF-8"/>

  <xsl:key name="docs-by-entity" match="document" use="@entity"/>
  <xsl:key name="attrs-by-entity-and-name" match="document/attribute" use="concat(../@entity, '|', @name)"/>

  <xsl:template match="/">
    <allocated-columns>
      <xsl:for-each select="/*/document[generate-id() = generate-id(key('docs-by-entity', @entity)[1])]">
        <xsl:call-template name="entity">
          <xsl:with-param name="docs" select="key('docs-by-entity', @entity)"/>
        </xsl:call-template>
      </xsl:for-each>
    </allocated-columns>
  </xsl:template>

  <xsl:template name="entity">
    <xsl:param name="docs"/>
    <xsl:variable name="table">
      <xsl:choose>
        <xsl:when test="$docs/attribute[@custom = 'Y'][@table != '']">
          <xsl:value-of select="$docs/attribute[@custom = 'Y'][@table != ''][1]/@table"/>
        </xsl:when>
        <xsl:when test="$docs[@repository = 'sessiondef'][@table != '']">
          <xsl:value-of select="$docs[@repository = 'sessiondef'][@table != ''][1]/@table"/>
        </xsl:when>
        <xsl:when test="$docs[@table != '']">
          <xsl:value-of select="$docs[@table != ''][1]/@table"/>
        </xsl:when>
        <xsl:otherwise>
          <xsl:value-of select="$docs/attribute[@table != ''][1]/@table"/>
        </xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <entity name="{$docs[1]/@entity}" table="{$table}">
      <xsl:for-each select="$docs">
        <document path="{@path}" lastModified="{@lastModified}" repository="{@repository}" type="{@type}"/>
      </xsl:for-each>
      <xsl:for-each select="$docs/attribute">
        <xsl:variable name="same" select="key('attrs-by-entity-and-name', concat(../@entity, '|', @name))"/>
        <xsl:variable name="winner" select="($same[../@repository = 'persdef'] | $same[not($same[../@repository = 'persdef'])])[last()]"/>
        <xsl:if test="generate-id() = generate-id($winner)">
          <attribute name="{@name}" column="{@column}" custom="{@custom}"
                     repository="{../@repository}" document="{../@path}" lastModified="{../@lastModified}">
            <xsl:attribute name="table">
              <xsl:choose>
                <xsl:when test="@table != ''"><xsl:value-of select="@table"/></xsl:when>
                <xsl:otherwise><xsl:value-of select="$table"/></xsl:otherwise>
              </xsl:choose>
            </xsl:attribute>
            <xsl:copy-of select="@type | @columnType | @default"/>
          </attribute>
        </xsl:if>
      </xsl:for-each>
    </entity>
  </xsl:template>

</xsl:stylesheet>
