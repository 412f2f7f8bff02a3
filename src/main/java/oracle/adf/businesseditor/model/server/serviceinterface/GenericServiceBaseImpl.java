/*
 * Exposes generic create, get, update, delete, find, merge and process operations for whichever
 * entity objectName names, each delegating to the matching method inherited from ServiceImpl.
 * Every Async method calls its synchronous counterpart directly, so it runs on the caller's thread
 * and returns or throws exactly what that method does. The class keeps no state of its own, and
 * objectName selects the target afresh on each call.
 */
package oracle.adf.businesseditor.model.server.serviceinterface;

import commonj.sdo.DataObject;

import java.util.List;

import oracle.jbo.common.service.types.FindControl;
import oracle.jbo.common.service.types.FindCriteria;
import oracle.jbo.common.service.types.ProcessControl;
import oracle.jbo.server.svc.ServiceImpl;
import oracle.jbo.service.errors.ServiceException;

/**
 * Generic entity service operations delegating to {@link ServiceImpl};
 * the asynchronous variants call the synchronous ones.
 */
public abstract class GenericServiceBaseImpl extends ServiceImpl {

  public DataObject createEntity( DataObject object, String objectName ) throws ServiceException {
    return create(object, objectName);
  }
  public DataObject createEntityAsync( DataObject object, String objectName ) throws ServiceException {
    return createEntity(object, objectName);
  }

  public DataObject getEntity( List<String> keyValue,  String objectName ) throws ServiceException {
    // The key values reach get as an Object[] in the list's order; a null list throws
    // NullPointerException here, before get is called.
    return get(keyValue.toArray(), objectName, DataObject.class);
  }
  public DataObject getEntityAsync( List<String> keyValue,  String objectName ) throws ServiceException {
    return getEntity(keyValue, objectName);
  }

  public DataObject updateEntity( DataObject object, String objectName ) throws ServiceException {
    return update(object, objectName);
  }
  public DataObject updateEntityAsync( DataObject object, String objectName ) throws ServiceException {
    return updateEntity(object, objectName);
  }

  public void deleteEntity( DataObject object, String objectName ) throws ServiceException {
    delete(object, objectName);
  }
  public void deleteEntityAsync( DataObject object, String objectName ) throws ServiceException {
    deleteEntity(object, objectName);
  }

  @SuppressWarnings( "unchecked" )
  public List<DataObject> findEntity( FindCriteria findCriteria,  FindControl findControl,  String objectName ) throws ServiceException {
    // The raw List cast lets find's result be returned as List<DataObject> without a compile-time
    // check, so an element of another type would only fail where it is read.
    return (List) find(findCriteria, findControl, objectName, DataObject.class);
  }
  public List<DataObject> findEntityAsync( FindCriteria findCriteria,  FindControl findControl,  String objectName ) throws ServiceException {
    return findEntity(findCriteria, findControl, objectName);
  }

  public DataObject mergeEntity( DataObject object, String objectName ) throws ServiceException {
    return merge(object, objectName);
  }
  public DataObject mergeEntityAsync( DataObject object, String objectName ) throws ServiceException {
    return mergeEntity(object, objectName);
  }

  @SuppressWarnings( "unchecked" )
  public List<DataObject> processEntity( String changeOperation,  List<DataObject> object,  ProcessControl processControl, String objectName ) throws ServiceException {
    // process takes the control before the list, the reverse of this method's parameter order, so
    // the two arguments swap places here; the raw cast is unchecked as in findEntity.
    return (List)process(changeOperation, processControl, object, objectName);
  }
  @SuppressWarnings( "unchecked" )
  public List<DataObject> processEntityAsync( String changeOperation,  List<DataObject> object,  ProcessControl processControl, String objectName ) throws ServiceException {
    return processEntity(changeOperation, object, processControl, objectName);
  }

}
