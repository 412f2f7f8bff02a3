package oracle.adf.businesseditor.model.util;

/**
 * Holds the number of bytes required to store a string in the database character set
 */
public class DBCharSetInfo {
  private String  truncatedName;
  private int     lengthb;
  private boolean dbCharSetConversionProblems;

  /**
   * Values are stored as given, without checks. len is the byte length later returned by
   * getLengthInDBCharsetBytes.
   */
  public DBCharSetInfo(int len, String name, boolean dbCharSetConversionProblems) {
    lengthb = len;
    truncatedName = name;
    this.dbCharSetConversionProblems = dbCharSetConversionProblems;
  }

    /**
     * @return the number of bytes that would be required to store the input string in the database
     */
  public int getLengthInDBCharsetBytes() {
    return lengthb;
  }

    /**
     * @return the truncated name
     */
  public String getTruncatedName() {
    return truncatedName;
  }

    /**
     * @return true if database character set conversion problems were found
     */
  public boolean isDBCharSetConversionProblems() {
    return dbCharSetConversionProblems;
  }
}
