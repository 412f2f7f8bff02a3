// Stand-in for the host's ResourceDefinitionManager: keeps the REST resource definitions: a page
// definition "<resource path>Resources" holding one tree binding per resource, whose nodes (one per
// view definition) are linked by child accessors and carry the hint suffix (field set) of the resource.
package oracle.adfdt.model.webservice;

import java.util.Map;

import org.w3c.dom.Element;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.binding.meta.AccessorDefinition;

public class ResourceDefinitionManager {
    private static final String SUFFIX = "Resources";
    private static final String HINT_SUFFIX = "HintSuffix";
    private static final String DYNAMIC_ACCESSORS = "EnableGenerateDynamicAccessors";

    /**
     * The resources page definition of the path, with a tree binding named restName over the
     * accessor's view definition; registers "version_restName" in the application's page map on request.
     */
    public static PageDefinition findOrCreateResourceDef(ModelDesignTimeContext ctx, DataControl dc,
                                                         AccessorDefinition accessor, String resourcesPath,
                                                         String version, String restName, boolean registerInRPX) {
        String pageDefPath = resourcesPath + SUFFIX;
        PageDefinition pageDef = ctx.getPageDefintionService().findOrCreatePageDefinition(pageDefPath);
        if (pageDef.findControlBinding(restName) == null) {
            String rootDef = accessor != null && accessor.getStructure() != null ? accessor.getStructure().getFullName() : null;
            pageDef.addControlBinding(new CtrlHier(restName, rootDef));
        }
        if (registerInRPX) {
            ctx.getApplication().addPageMapEntry(version + "_" + restName, pageDefPath);
        }
        return pageDef;
    }

    /** Removes the resources page definition of the path and the page-map entries served by it. */
    public static void removeResourceDef(ModelDesignTimeContext ctx, String resourcesPath) {
        String pageDefPath = resourcesPath + SUFFIX;
        ctx.getPageDefintionService().removePageDefinition(pageDefPath);
        Application app = ctx.getApplication();
        for (Map.Entry<String, String> e : app.getPageMap().entrySet()) {
            if (pageDefPath.equals(e.getValue())) {
                app.removePageMapEntry(e.getKey());
            }
        }
    }

    /** The binding of that id in the page definition at that path, or null. */
    public static ControlBinding findControlBinding(ModelDesignTimeContext ctx, String pageDefPath, String id) {
        PageDefinition pageDef = ctx.getPageDefintionService().findPageDefinition(pageDefPath);
        return pageDef != null ? pageDef.findControlBinding(id) : null;
    }

    /** The node of that view definition in the tree binding, or null. */
    public static CtrlHierTypeBinding findNodeDefinition(CtrlHier binding, String defFullName) {
        return binding != null ? binding.findNode(defFullName) : null;
    }

    /**
     * Adds the accessor from the parent's node to the child's node in the root resource's tree binding
     * (creating the nodes as needed) and returns the child's node; null when the resource does not exist.
     */
    public static CtrlHierTypeBinding findOrCreateAccessor(ModelDesignTimeContext ctx, String parentDefFullName,
                                                           String rootResourcePath, String rootResourceName,
                                                           String childDefFullName, String accessorName,
                                                           String[] attributeNames) {
        ControlBinding b = findControlBinding(ctx, rootResourcePath + SUFFIX, rootResourceName);
        if (!(b instanceof CtrlHier)) {
            return null;
        }
        CtrlHier tree = (CtrlHier)b;
        tree.findOrCreateNode(parentDefFullName).getAccessors().put(accessorName, childDefFullName);
        return tree.findOrCreateNode(childDefFullName);
    }

    /** Removes the accessor from the parent's node and the child's node from the root resource's tree binding. */
    public static void removeAccessorAndNodeDefinition(ModelDesignTimeContext ctx, String parentDefFullName,
                                                       String resourcePath, String resourceName,
                                                       String childDefFullName, String accessorName) {
        ControlBinding b = findControlBinding(ctx, resourcePath + SUFFIX, resourceName);
        if (b instanceof CtrlHier) {
            CtrlHier tree = (CtrlHier)b;
            CtrlHierTypeBinding parent = tree.findNode(parentDefFullName);
            if (parent != null) {
                parent.getAccessors().remove(accessorName);
            }
            tree.removeNode(childDefFullName);
        }
    }

    public static void setEnableGenerateDynamicAccessors(CtrlHier binding, String value) {
        if (binding != null) {
            binding.getElement().setAttributeNS(null, DYNAMIC_ACCESSORS, value);
        }
    }

    /** Sets (or, with null, clears) the node's hint suffix. */
    public static void setHintSuffix(CtrlHierTypeBinding node, String suffix) {
        if (node == null) {
            return;
        }
        if (suffix == null) {
            node.getElement().removeAttributeNS(null, HINT_SUFFIX);
        } else {
            node.getElement().setAttributeNS(null, HINT_SUFFIX, suffix);
        }
    }

    /** The node element's hint suffix, or null when it has none. */
    public static String getHintSuffix(Element nodeElement) {
        return nodeElement.hasAttributeNS(null, HINT_SUFFIX) ? nodeElement.getAttributeNS(null, HINT_SUFFIX) : null;
    }
}
