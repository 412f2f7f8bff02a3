/*
 * Wraps a map from policy name to a map of override key/value pairs, so it can be stored as an
 * attribute domain value. The map is passed in through the constructor or setPolicies and held as
 * given, not copied. getData and getPolicies return that same map. toString, equals and hashCode
 * all accept a null map.
 */
package oracle.adf.businesseditor.model.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import oracle.javatools.annotations.Concealed;
import oracle.jbo.Transaction;
import oracle.jbo.domain.DomainInterface;
import oracle.jbo.domain.DomainOwnerInterface;

/**
 * Domain type holding authentication policy names mapped to their overrides.
 */
@Concealed
public class RESTWSAuthenticationSchemeDomain implements DomainInterface, Serializable {
    private Map<String, Map<String, String>> policyNameWithOverides = new HashMap<String, Map<String, String>>(4);

    public RESTWSAuthenticationSchemeDomain(Object val) {
        // The cast is unchecked: an argument that is not a Map throws ClassCastException here. A
        // null argument leaves the field null, which the later methods handle.
        this.policyNameWithOverides = (Map) val;
        this.validate();
    }

    protected RESTWSAuthenticationSchemeDomain() {
    }

    public Object getData() {
        return policyNameWithOverides;
    }

    public Map<String, Map<String, String>> getPolicies() {
        return policyNameWithOverides;
    }

    public void setPolicies(Map<String, Map<String, String>> l) {
        this.policyNameWithOverides = l;
    }

    @Concealed
    public void setContext(DomainOwnerInterface owner, Transaction trans, Object obj) {
    }

    /**
     * Does nothing here, so the constructor accepts any map; it is protected so that a subclass
     * can add checks.
     */
    protected void validate() {
    }
    
    public String toString() {
        // A null map prints as the literal "NONE" rather than "null".
        return policyNameWithOverides != null ? policyNameWithOverides.toString() : "NONE";
    }
    
    public boolean equals(Object obj) {
        if (obj instanceof RESTWSAuthenticationSchemeDomain) {
            if (policyNameWithOverides != null) {
                // Compares the contents of the maps, so two domains that each hold {"p"={"k"="v"}}
                // are equal even when they are separate instances.
                return policyNameWithOverides.equals(((RESTWSAuthenticationSchemeDomain)obj).getPolicies());    
            } else {
                return  ((RESTWSAuthenticationSchemeDomain)obj).getPolicies() == null;
            }
            
        }
        return false;
    }
    
    public int hashCode()  {
        // instances without policies are equal to each other, so they share one hash code
        return policyNameWithOverides != null ?  policyNameWithOverides.hashCode() : 0;
    }
}
