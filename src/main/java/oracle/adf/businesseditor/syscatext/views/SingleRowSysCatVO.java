package oracle.adf.businesseditor.syscatext.views;

/**
 * Thin interface that allows components to specify
 * at runtime that only a single view def should be
 * considered by a given VO implementation.
 * Will typically correspond to a database VO having
 * a BindSCFullName bind param.
 *  
 */
public interface SingleRowSysCatVO
{
    /**
     * Set the bind param to be applied to the
     * SCFullName attribute 
     * @param value
     */
    public void setBindSCFullName(String value);

    /**
     * Retrieve the bind param to be applied to the
     * SCFullName attribute 
     * @return
     */
    public String getBindSCFullName();
}
