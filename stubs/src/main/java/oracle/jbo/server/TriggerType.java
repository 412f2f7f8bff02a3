// Stand-in for the host's TriggerType: the kinds of entity triggers, in their declared order.
package oracle.jbo.server;

public enum TriggerType {
    Create, Modify, Invalidate, Remove,
    BeforeInsert, AfterInsert, BeforeUpdate, AfterUpdate, BeforeDelete, AfterDelete,
    BeforeCommit, AfterCommit, BeforeRollback, AfterRollback, AfterTransactionPosted
}
