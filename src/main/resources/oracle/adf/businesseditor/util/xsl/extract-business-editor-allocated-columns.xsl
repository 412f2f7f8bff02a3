<?xml version="1.0" encoding="UTF-8"?>
<!--
  Reads one customization document (an entity definition or its customization, in the bc4j
  namespace or in none) and writes one <document> element for it: the document path, its
  last-modified date, the repository (persdef or sessiondef), the entity it belongs to and that
  entity's table, and one <attribute> element per attribute mapped to a column. Custom attributes
  (property ExtnCustom=Y) are marked custom="Y"; the others are kept for their default values,
  which supply the context column value of a table usage. The output is element content only
  (no XML declaration), because ExtractBusinessEditorCustomizationsVisitor appends it inside the
  shared <allocated-columns> root.
  Parameters: filename (the document path) and lastModifiedDate (yyyy-MM-dd HH:mm:ss).
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xf="http://xml.apache.org/xalan/java/oracle.adf.businesseditor.util.XSLTJavaFunctions"
                exclude-result-prefixes="xf">

  <xsl:output method="xml" omit-xml-declaration="yes" indent="yes" encoding="UTF-8"/>

  <xsl:param name="filename" select="''"/>
  <xsl:param name="lastModifiedDate" select="''"/>

  <!-- The caller quotes parameter values as string literals; quotes that arrive are dropped. -->
  <xsl:variable name="path">
    <xsl:call-template name="unquote">
      <xsl:with-param name="s" select="string($filename)"/>
    </xsl:call-template>
  </xsl:variable>

  <xsl:variable name="lastModified">
    <xsl:call-template name="unquote">
      <xsl:with-param name="s" select="string($lastModifiedDate)"/>
    </xsl:call-template>
  </xsl:variable>

  <xsl:variable name="root" select="/*"/>

  <!-- persdef documents (also /persdef/sessiondef/...) customize existing definitions;
       sessiondef documents hold the definitions made in the editor (custom objects). -->
  <xsl:variable name="repository">
    <xsl:choose>
      <xsl:when test="starts-with($path, 'persdef/') or contains($path, '/persdef/')">persdef</xsl:when>
      <xsl:when test="starts-with($path, 'sessiondef/') or contains($path, '/sessiondef/')">sessiondef</xsl:when>
      <xsl:when test="starts-with(local-name($root), 'PDef')">persdef</xsl:when>
      <xsl:otherwise>sessiondef</xsl:otherwise>
    </xsl:choose>
  </xsl:variable>

  <!-- The entity: the StaticDef of a PDef document, else the name the document path gives
       (a trailing .xml left by a path without the customization suffix is dropped). -->
  <xsl:variable name="entity">
    <xsl:choose>
      <xsl:when test="substring($entityName, string-length($entityName) - 3) = '.xml'">
        <xsl:value-of select="substring($entityName, 1, string-length($entityName) - 4)"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="$entityName"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:variable>

  <xsl:variable name="entityName">
    <xsl:choose>
      <xsl:when test="normalize-space($root/@StaticDef) != ''">
        <xsl:value-of select="normalize-space($root/@StaticDef)"/>
      </xsl:when>
      <xsl:when test="$path != '' and $repository = 'persdef'">
        <xsl:value-of select="xf:pathToDefName($path)"/>
      </xsl:when>
      <!-- sessiondef/a/B.xml.xml is read as persdef/sessiondef/a/B.xml.xml: sessiondef.a.B -->
      <xsl:when test="$path != ''">
        <xsl:value-of select="xf:pathToDefName(concat('/persdef/sessiondef/', substring-after($path, 'sessiondef/')))"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="normalize-space($root/@Name)"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:variable>

  <xsl:template match="/">
    <document path="{$path}" lastModified="{$lastModified}" repository="{$repository}"
              type="{local-name($root)}" entity="{$entity}"
              table="{normalize-space($root/@DBObjectName)}">
      <xsl:apply-templates select="//*[local-name() = 'Attribute'][normalize-space(@ColumnName) != '']"/>
    </document>
  </xsl:template>

  <xsl:template match="*[local-name() = 'Attribute']">
    <xsl:variable name="props" select="*[local-name() = 'Properties']/*[local-name() = 'Property']"/>
    <attribute name="{@Name}" column="{normalize-space(@ColumnName)}" table="{normalize-space(@TableName)}">
      <xsl:attribute name="custom">
        <xsl:choose>
          <xsl:when test="$props[@Name = 'ExtnCustom' and @Value = 'Y']">Y</xsl:when>
          <xsl:otherwise>N</xsl:otherwise>
        </xsl:choose>
      </xsl:attribute>
      <xsl:if test="$props[@Name = 'AttributeType']">
        <xsl:attribute name="type">
          <xsl:value-of select="$props[@Name = 'AttributeType']/@Value"/>
        </xsl:attribute>
      </xsl:if>
      <xsl:if test="@ColumnType">
        <xsl:attribute name="columnType">
          <xsl:value-of select="@ColumnType"/>
        </xsl:attribute>
      </xsl:if>
      <xsl:if test="@DefaultValue">
        <xsl:attribute name="default">
          <xsl:value-of select="@DefaultValue"/>
        </xsl:attribute>
      </xsl:if>
    </attribute>
  </xsl:template>

  <xsl:template name="unquote">
    <xsl:param name="s"/>
    <xsl:choose>
      <xsl:when test="string-length($s) &gt;= 2 and starts-with($s, &quot;'&quot;)
                      and substring($s, string-length($s)) = &quot;'&quot;">
        <xsl:value-of select="substring($s, 2, string-length($s) - 2)"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="$s"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

</xsl:stylesheet>
