// Stand-in for the host's SDOTypeBuilder: writes the XML schema of a view's SDO type (one element per
// attribute, typed from its Java type) to the location source's schema location, and defines it in the
// helper context.
package oracle.jbo.service.helper;

import commonj.sdo.helper.HelperContext;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.jbo.AttributeDef;

public class SDOTypeBuilder {

    public static void createSchemaFile(PDefSDOViewBuilderSrcImpl src, boolean warningsEnabled,
                                        HelperContext context, PDefSDOViewBuilderSrcImpl locationSrc)
        throws IOException {
        String fullName = src.getDefFullName();
        String typeName = fullName.substring(fullName.lastIndexOf('.') + 1);
        String ns = "/" + fullName.replace('.', '/') + "/";

        StringBuilder xsd = new StringBuilder();
        xsd.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xsd.append("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"")
           .append(escape(ns)).append("\" elementFormDefault=\"qualified\">\n");
        xsd.append("  <xsd:complexType name=\"").append(escape(typeName)).append("\">\n    <xsd:sequence>\n");
        for (AttributeDef attr : src.getAttributeDefs()) {
            xsd.append("      <xsd:element name=\"").append(escape(attr.getName())).append("\" type=\"")
               .append(xsdType(attr.getJavaType())).append("\" minOccurs=\"0\" nillable=\"true\"/>\n");
        }
        xsd.append("    </xsd:sequence>\n  </xsd:complexType>\n");
        xsd.append("  <xsd:element name=\"").append(escape(lowerFirst(typeName))).append("\" type=\"tns:")
           .append(escape(typeName)).append("\" xmlns:tns=\"").append(escape(ns)).append("\"/>\n");
        xsd.append("</xsd:schema>\n");

        File file;
        try {
            file = new File(locationSrc.getSchemaLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (Writer w = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            w.write(xsd.toString());
        }
        if (context != null) {
            context.getXSDHelper().define(xsd.toString());
        }
    }

    private static String xsdType(Class type) {
        if (type == null) {
            return "xsd:string";
        }
        String n = type.getName();
        if (n.equals("java.lang.Integer") || n.equals("int")) return "xsd:int";
        if (n.equals("java.lang.Long") || n.equals("long")) return "xsd:long";
        if (n.equals("java.lang.Boolean") || n.equals("boolean")) return "xsd:boolean";
        if (n.equals("java.lang.Double") || n.equals("double")) return "xsd:double";
        if (n.equals("java.math.BigDecimal") || n.endsWith(".Number")) return "xsd:decimal";
        if (n.endsWith(".Date") && !n.equals("java.util.Date")) return "xsd:date";
        if (n.endsWith("Timestamp") || n.equals("java.util.Date")) return "xsd:dateTime";
        return "xsd:string";
    }

    private static String lowerFirst(String s) {
        return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
