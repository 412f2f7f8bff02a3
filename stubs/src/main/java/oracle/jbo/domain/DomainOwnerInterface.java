// Stand-in for the host's DomainOwnerInterface: an object that owns domain values (e.g. an entity).
package oracle.jbo.domain;

public interface DomainOwnerInterface {
}
