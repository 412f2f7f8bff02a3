package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.adf.businesseditor.refactor.BusinessReferenceProvider;
import oracle.adf.businesseditor.refactor.Declaration;
import oracle.adf.businesseditor.refactor.Reference;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;

/**
 * Keeps the editor's own reference provider and the registered ones and, when a declaration is
 * deleted, has each of them remove its references to it.
 */
public final class RefactoringManager {

    private static final RefactoringManager INSTANCE = new RefactoringManager();

    /**
     * In registration order. Removal runs over a snapshot, so providers may (un)register
     * meanwhile.
     */
    private final List<BusinessReferenceProvider> providers =
        new CopyOnWriteArrayList<BusinessReferenceProvider>();

    /**
     * The editor's own provider comes before those registered from outside.
     */
    private RefactoringManager() {
        providers.add(new SystemReferenceProvider());
    }

    public static RefactoringManager getInstance() {
        return INSTANCE;
    }

    /**
     * A provider already registered, or null, is ignored.
     */
    public void registerReferenceProvider(BusinessReferenceProvider provider) {
        if (provider != null && !providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public void unregisterReferenceProvider(BusinessReferenceProvider provider) {
        if (provider != null) {
            providers.remove(provider);
        }
    }

    /**
     * Removes every reference to the declaration that the registered providers know of. All
     * providers begin refactoring first; then each removes its references one by one. When all
     * succeed, each is told of the success; when one fails, every provider that began is told of
     * the failure and the exception is passed on. A null declaration removes nothing.
     */
    public void removeReferences(Declaration declaration) {
        if (declaration == null) {
            return;
        }
        List<BusinessReferenceProvider> snapshot = new ArrayList<BusinessReferenceProvider>(providers);
        List<BusinessReferenceProvider> begun = new ArrayList<BusinessReferenceProvider>(snapshot.size());
        try {
            for (BusinessReferenceProvider provider : snapshot) {
                provider.beginRefactoring();
                begun.add(provider);
            }
            for (BusinessReferenceProvider provider : snapshot) {
                List<Reference> refs = provider.getReferences(declaration);
                if (refs != null) {
                    for (Reference ref : new ArrayList<Reference>(refs)) {
                        provider.remove(ref);
                    }
                }
            }
        } catch (RuntimeException e) {
            for (BusinessReferenceProvider provider : begun) {
                try {
                    provider.postRefactoringException();
                } catch (RuntimeException e2) {
                    if (BusinessEditorLogger.isWarning()) {
                        BusinessEditorLogger.warning("Reference provider " + provider.getClass().getName() +
                                                     " failed after a refactoring error", e2);
                    }
                }
            }
            throw e;
        }
        for (BusinessReferenceProvider provider : snapshot) {
            provider.postRefactoringSuccess();
        }
    }
}
