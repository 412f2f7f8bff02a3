<?xml version="1.0" encoding="UTF-8"?>
<!--
  Writes the customization summary as CSV text wrapped in <be:csv xmlns:be="uri:adf-business-editor">
  (the wrapper JarFileOfXMLDocumentsSupport recognizes; its text becomes the exported CSV file).
  Input: the consolidated <allocated-columns> document (see consolidate-sessiondef-and-pdef-info.xsl).
  One line per custom attribute mapped to a column, and one line (without field) per customized
  document that contributes no such attribute. Every value is quoted; quotes inside are doubled.
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:be="uri:adf-business-editor">

  <xsl:output method="xml" encoding="UTF-8" cdata-section-elements="be:csv"/>

  <xsl:variable name="nl" select="'&#10;'"/>

  <xsl:template match="/">
    <be:csv>
      <xsl:text>Object,Field,Field Type,Table,Column,Repository,Document,Last Modified</xsl:text>
      <xsl:value-of select="$nl"/>
      <xsl:for-each select="/*/entity">
        <xsl:variable name="entity" select="."/>
        <xsl:for-each select="attribute[@custom = 'Y'][@column != '']">
          <xsl:call-template name="line">
            <xsl:with-param name="owner" select="."/>
          </xsl:call-template>
        </xsl:for-each>
        <xsl:for-each select="document[not(@path = $entity/attribute[@custom = 'Y'][@column != '']/@document)]">
          <xsl:call-template name="line">
            <xsl:with-param name="owner" select="."/>
          </xsl:call-template>
        </xsl:for-each>
      </xsl:for-each>
    </be:csv>
  </xsl:template>

  <!-- One CSV line: Object, Field, Field Type, Table, Column, Repository, Document, Last Modified. -->
  <xsl:template name="line">
    <xsl:param name="owner"/>
    <xsl:variable name="isField" select="local-name($owner) = 'attribute'"/>
    <xsl:call-template name="field"><xsl:with-param name="s" select="$owner/../@name"/></xsl:call-template>
    <xsl:text>,</xsl:text>
    <xsl:call-template name="field"><xsl:with-param name="s" select="$owner[$isField]/@name"/></xsl:call-template>
    <xsl:text>,</xsl:text>
    <xsl:call-template name="field"><xsl:with-param name="s" select="$owner[$isField]/@type"/></xsl:call-template>
    <xsl:text>,</xsl:text>
    <xsl:call-template name="field"><xsl:with-param name="s" select="$owner[$isField]/@table"/></xsl:call-template>
    <xsl:text>,</xsl:text>
    <xsl:call-template name="field"><xsl:with-param name="s" select="$owner[$isField]/@column"/></xsl:call-template>
    <xsl:text>,</xsl:text>
    <xsl:call-template name="field"><xsl:with-param name="s" select="$owner/@repository"/></xsl:call-template>
    <xsl:text>,</xsl:text>
    <xsl:call-template name="field"><xsl:with-param name="s" select="$owner/@document | $owner[not($isField)]/@path"/></xsl:call-template>
    <xsl:text>,</xsl:text>
    <xsl:call-template name="field"><xsl:with-param name="s" select="$owner/@lastModified"/></xsl:call-template>
    <xsl:value-of select="$nl"/>
  </xsl:template>

  <xsl:template name="field">
    <xsl:param name="s"/>
    <xsl:text>"</xsl:text>
    <xsl:call-template name="double-quotes">
      <xsl:with-param name="s" select="string($s)"/>
    </xsl:call-template>
    <xsl:text>"</xsl:text>
  </xsl:template>

  <xsl:template name="double-quotes">
    <xsl:param name="s"/>
    <xsl:choose>
      <xsl:when test="contains($s, '&quot;')">
        <xsl:value-of select="concat(substring-before($s, '&quot;'), '&quot;&quot;')"/>
        <xsl:call-template name="double-quotes">
          <xsl:with-param name="s" select="substring-after($s, '&quot;')"/>
        </xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="$s"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

</xsl:stylesheet>
