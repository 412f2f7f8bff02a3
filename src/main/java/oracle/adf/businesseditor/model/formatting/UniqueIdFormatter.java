package oracle.adf.businesseditor.model.formatting;

/**
 * Implementations may ignore upperCase and may return more than preferredLength characters when
 * the value needs them.
 */
public interface UniqueIdFormatter {
    /**
     * Format a unique ID into a String.
     *
     * @param idValue         The ID value as a signed long.
     * @param upperCase       {@code true} if alphabetic digits should be
     *                        upper case
     * @param preferredLength The preferred length of the result.
     */
    String formatUniqueId(long idValue, boolean upperCase, int preferredLength);

}
