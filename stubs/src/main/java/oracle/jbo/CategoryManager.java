// Stand-in for the host's CategoryManager: the attribute categories of a view definition, by name.
package oracle.jbo;

import java.util.List;

public interface CategoryManager {
    Category findCategory(String name);

    List<Category> getAllCategories();
}
