<?xml version="1.0" encoding="UTF-8"?>
<!--
  Writes EnsureADFExtensibleTableAndColumnUsages.sql from the consolidated <allocated-columns>
  document (see consolidate-sessiondef-and-pdef-info.xsl). For every entity with custom
  attributes mapped to columns, the script ensures (inserts when missing) its row in
  adf_extensible_table_usage and, for each such attribute, the row in adf_extension_column_usage
  that ties the entity's table usage to the registered extension column. Tables and columns must
  already be registered (adf_extensible_table, adf_extension_column); anything that cannot be
  matched is reported through dbms_output and skipped. Default values of attributes mapped to
  the table's context column give the context column value of a new table usage.
-->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xf="http://xml.apache.org/xalan/java/oracle.adf.businesseditor.util.XSLTJavaFunctions"
                exclude-result-prefixes="xf">

  <xsl:output method="text" encoding="UTF-8"/>

  <xsl:variable name="entities"
                select="/*/entity[@name != ''][attribute[@custom = 'Y'][@column != '']]"/>

  <xsl:template match="/">
    <xsl:text>-- EnsureADFExtensibleTableAndColumnUsages.sql
-- Ensures the extensible table usages and extension column usages of the custom attributes
-- found in the customization documents under persdef and sessiondef.
</xsl:text>
    <xsl:choose>
      <xsl:when test="not($entities)">
        <xsl:text>-- No custom attributes mapped to extension columns were found: there are no usages to ensure.
BEGIN
  NULL;
END;
/
</xsl:text>
      </xsl:when>
      <xsl:otherwise>
        <xsl:call-template name="declarations"/>
        <xsl:text>BEGIN
</xsl:text>
        <xsl:apply-templates select="$entities"/>
        <xsl:text>  COMMIT;
  dbms_output.put_line(g_table_usages || ' table usage(s) and ' || g_column_usages || ' column usage(s) added.');
END;
/
</xsl:text>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template match="entity">
    <xsl:text>
  -- Entity </xsl:text><xsl:value-of select="@name"/>
    <xsl:text> (table </xsl:text><xsl:value-of select="@table"/><xsl:text>)
  g_defaults.DELETE;
</xsl:text>
    <xsl:for-each select="attribute[@default != '']">
      <xsl:text>  g_defaults(</xsl:text>
      <xsl:call-template name="literal"><xsl:with-param name="s" select="translate(@column, 'abcdefghijklmnopqrstuvwxyz', 'ABCDEFGHIJKLMNOPQRSTUVWXYZ')"/></xsl:call-template>
      <xsl:text>) := </xsl:text>
      <xsl:call-template name="literal"><xsl:with-param name="s" select="@default"/></xsl:call-template>
      <xsl:text>;
</xsl:text>
    </xsl:for-each>
    <xsl:text>  ensure_table_usage(</xsl:text>
    <xsl:call-template name="literal"><xsl:with-param name="s" select="@name"/></xsl:call-template>
    <xsl:text>, </xsl:text>
    <xsl:call-template name="literal"><xsl:with-param name="s" select="@table"/></xsl:call-template>
    <xsl:text>);
</xsl:text>
    <xsl:for-each select="attribute[@custom = 'Y'][@column != '']">
      <xsl:text>  -- </xsl:text>
      <xsl:value-of select="concat(xf:lastPartOf(string(../@name)), '.', @name, ' -&gt; ', @table, '.', @column)"/>
      <xsl:text>
  ensure_column_usage(</xsl:text>
      <xsl:call-template name="literal"><xsl:with-param name="s" select="../@name"/></xsl:call-template>
      <xsl:text>, </xsl:text>
      <xsl:call-template name="literal"><xsl:with-param name="s" select="@name"/></xsl:call-template>
      <xsl:text>, </xsl:text>
      <xsl:call-template name="literal"><xsl:with-param name="s" select="@table"/></xsl:call-template>
      <xsl:text>, </xsl:text>
      <xsl:call-template name="literal"><xsl:with-param name="s" select="@column"/></xsl:call-template>
      <xsl:text>);
</xsl:text>
    </xsl:for-each>
  </xsl:template>

  <!-- A SQL string literal, or NULL for an empty value. -->
  <xsl:template name="literal">
    <xsl:param name="s"/>
    <xsl:choose>
      <xsl:when test="string($s) = ''">NULL</xsl:when>
      <xsl:otherwise>
        <xsl:variable name="escaped">
          <xsl:call-template name="double-quotes">
            <xsl:with-param name="s" select="string($s)"/>
          </xsl:call-template>
        </xsl:variable>
        <xsl:value-of select="xf:q(string($escaped))"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="double-quotes">
    <xsl:param name="s"/>
    <xsl:choose>
      <xsl:when test="contains($s, &quot;'&quot;)">
        <xsl:value-of select="concat(substring-before($s, &quot;'&quot;), &quot;''&quot;)"/>
        <xsl:call-template name="double-quotes">
          <xsl:with-param name="s" select="substring-after($s, &quot;'&quot;)"/>
        </xsl:call-template>
      </xsl:when>
      <xsl:otherwise>
        <xsl:value-of select="$s"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template name="declarations">
    <xsl:text>SET SERVEROUTPUT ON
DECLARE
  TYPE t_defaults IS TABLE OF VARCHAR2(4000) INDEX BY VARCHAR2(128);
  g_defaults      t_defaults;
  g_usage_id      adf_extensible_table_usage.usage_id%TYPE;
  g_table_id      adf_extensible_table.table_id%TYPE;
  g_table_name    adf_extensible_table.table_name%TYPE;
  g_table_usages  PLS_INTEGER := 0;
  g_column_usages PLS_INTEGER := 0;

  -- Finds the entity's table usage, or adds one for the registered table p_table.
  PROCEDURE ensure_table_usage(p_entity IN VARCHAR2, p_table IN VARCHAR2) IS
    l_context_column adf_extensible_table.context_column_name%TYPE;
    l_context_value  adf_extensible_table_usage.context_column_value%TYPE;
  BEGIN
    g_usage_id := NULL;
    g_table_id := NULL;
    g_table_name := NULL;
    BEGIN
      SELECT etu.usage_id, et.table_id, et.table_name
        INTO g_usage_id, g_table_id, g_table_name
        FROM adf_extensible_table_usage etu, adf_extensible_table et
       WHERE etu.table_id = et.table_id
         AND etu.entitydef_fullname = p_entity
         AND ROWNUM = 1;
      IF p_table IS NOT NULL AND UPPER(p_table) &lt;&gt; UPPER(g_table_name) THEN
        dbms_output.put_line('Entity ' || p_entity || ' already uses table ' || g_table_name || ', not ' || p_table);
      END IF;
      RETURN;
    EXCEPTION
      WHEN NO_DATA_FOUND THEN
        g_usage_id := NULL;
        g_table_id := NULL;
        g_table_name := NULL;
    END;
    IF p_table IS NULL THEN
      dbms_output.put_line('No table is known for entity ' || p_entity || '; its column usages are skipped');
      RETURN;
    END IF;
    BEGIN
      SELECT table_id, table_name, context_column_name
        INTO g_table_id, g_table_name, l_context_column
        FROM adf_extensible_table
       WHERE UPPER(table_name) = UPPER(p_table)
         AND ROWNUM = 1;
    EXCEPTION
      WHEN NO_DATA_FOUND THEN
        g_table_id := NULL;
        g_table_name := NULL;
        dbms_output.put_line('Table ' || p_table || ' is not a registered extensible table; entity ' || p_entity || ' is skipped');
        RETURN;
    END;
    IF l_context_column IS NOT NULL AND g_defaults.EXISTS(UPPER(l_context_column)) THEN
      l_context_value := g_defaults(UPPER(l_context_column));
    END IF;
    SELECT NVL(MAX(usage_id), 0) + 1 INTO g_usage_id FROM adf_extensible_table_usage;
    INSERT INTO adf_extensible_table_usage (usage_id, entitydef_fullname, context_column_value, table_id)
    VALUES (g_usage_id, p_entity, l_context_value, g_table_id);
    g_table_usages := g_table_usages + 1;
    dbms_output.put_line('Added table usage ' || p_entity || ' -&gt; ' || g_table_name);
  END ensure_table_usage;

  -- Adds the column usage of p_attribute (mapped to p_table.p_column) to the table usage that
  -- the last ensure_table_usage call found or added, unless it is there already.
  PROCEDURE ensure_column_usage(p_entity IN VARCHAR2, p_attribute IN VARCHAR2,
                                p_table IN VARCHAR2, p_column IN VARCHAR2) IS
    l_column_id adf_extension_column.column_id%TYPE;
    l_count     PLS_INTEGER;
  BEGIN
    IF g_usage_id IS NULL THEN
      dbms_output.put_line('Skipped ' || p_entity || '.' || p_attribute || ': the entity has no table usage');
      RETURN;
    END IF;
    IF p_table IS NOT NULL AND UPPER(p_table) &lt;&gt; UPPER(g_table_name) THEN
      dbms_output.put_line('Skipped ' || p_entity || '.' || p_attribute || ': table ' || p_table || ' is not the table ' || g_table_name || ' of the entity');
      RETURN;
    END IF;
    BEGIN
      SELECT column_id INTO l_column_id
        FROM adf_extension_column
       WHERE table_id = g_table_id
         AND UPPER(column_name) = UPPER(p_column)
         AND ROWNUM = 1;
    EXCEPTION
      WHEN NO_DATA_FOUND THEN
        dbms_output.put_line('Skipped ' || p_entity || '.' || p_attribute || ': ' || p_column || ' is not an extension column of ' || g_table_name);
        RETURN;
    END;
    SELECT COUNT(*) INTO l_count
      FROM adf_extension_column_usage
     WHERE table_usage_id = g_usage_id
       AND column_id = l_column_id;
    IF l_count = 0 THEN
      INSERT INTO adf_extension_column_usage (usage_id, table_usage_id, column_id)
      SELECT NVL(MAX(usage_id), 0) + 1, g_usage_id, l_column_id FROM adf_extension_column_usage;
      g_column_usages := g_column_usages + 1;
      dbms_output.put_line('Added column usage ' || p_entity || '.' || p_attribute || ' -&gt; ' || g_table_name || '.' || p_column);
    END IF;
  END ensure_column_usage;

</xsl:text>
  </xsl:template>

</xsl:stylesheet>
