/*
 * Keeps a search index in step with entity change events. For each event whose EClass is in the
 * registry's supported set, it looks up an IIndexer OSGi service matching the registry's filter. A
 * DELETE event removes the entry by its ID attribute. Any other operation loads the object from
 * the registry's repository and re-indexes it. The registry comes through the set/unset methods
 * and the bundle context from activate, so both must be in place before events arrive.
 */
package de.tortavex.server.seach.cloud.sync.event.handler;

import de.tortavex.persistence.emf.api.EMFRepository;
import de.tortavex.persistence.emf.api.exceptions.EMFRepositoryException;
import de.tortavex.persistence.emf.api.exceptions.NoContentException;
import de.tortavex.persistence.emf.server.helper.DIMPersistenceUtil;
import de.tortavex.search.index.core.IIndexer;
import de.tortavex.server.common.constants.ServerCommonConstants;
import de.tortavex.server.common.event.service.EObjectEventHandler;
import de.tortavex.server.common.log.LogHelper;
import de.tortavex.server.search.eclass.registry.IEClassRegistry;
import de.tortavex.utilities.helper.OSGiServiceHelper;

import java.util.Collections;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.cm.ConfigurationException;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CloudIndexer extends EObjectEventHandler {
  private static final Logger LOG = LoggerFactory.getLogger(CloudIndexer.class);
  /**
   * Set and cleared by setIEClassRegistry/unsetIEClassRegistry; doHandle reads it on every call.
   */
  private IEClassRegistry ieClassRegistry;
  /**
   * Assigned in activate and used to get and release the indexer service.
   */
  private BundleContext bundleContext;

  @Override
  protected void doHandle(final EClass eClass, final String id, final IRuntimeContext runtimeContext,
      final String contentType, final ServerCommonConstants.EntityState operation) {

    LogHelper.logMethodEnter(LOG, "doHandle", eClass, id, runtimeContext, contentType, operation);

    if (getIEClassRegistry().getSupportedEClassesToHandle().contains(eClass)) {

      if (eClass != null) {
        // The service filter comes from the registry, so the indexer chosen depends on the current
        // registry.
        final ServiceReference<IIndexer> indexServiceReference = OSGiServiceHelper.lookupServiceReference(bundleContext,
            IIndexer.class, ieClassRegistry.getIndexServiceFilter());
        // Each event obtains the service anew and releases it in the finally block, so no service
        // is held between events.
        final IIndexer indexer = bundleContext.getService(indexServiceReference);
        try {

          if (operation == ServerCommonConstants.EntityState.DELETE) {
            // The delete term pairs the ID attribute's name with the event's id; it is null when
            // the class has no ID attribute.
            final String idField = getIDFeatureName(eClass);
            indexer.batchRemoveMany(Collections.singletonList(new IIndexer.DeleteTerm(idField, id)), eClass);
          } else {

            // The repository is chosen by the registry's runtime context and content type, not by
            // the event's own runtimeContext and contentType arguments.
            final EMFRepository repository = DIMPersistenceUtil.getEMFRepository(getIEClassRegistry().getRuntimeContext(),
                getIEClassRegistry().getContentType());
            try {
              final EObject indexData = repository.getEObject(eClass, id);

              // Wraps the one loaded object in a one-element array inside a one-element list.
              indexer.batchUpdateMany(Collections.singletonList(new EObject[] { indexData }));

            } catch (final EMFRepositoryException e) {
              LOG.error(
                  String.format("Error fetching data for %s and id %s for mandant %s  and repository %s", eClass.getName(), id,
                      getIEClassRegistry().getRuntimeContext().getContextPath().toString(), getIEClassRegistry()
                          .getContentType().getMediaType()),
                  e);
              // Repository failures are rethrown after logging, so the event fails.
              throw e;
            } catch (final NoContentException e) {
              // A missing object is only logged, so the event completes without touching the
              // index.
              LOG.error(
                  String.format("no data found for %s and id %s for mandant %s  and repository %s", eClass.getName(), id,
                      getIEClassRegistry().getRuntimeContext().getContextPath().toString(), getIEClassRegistry()
                          .getContentType().getMediaType()),
                  e);

            }
          }

        } finally {
          // Runs on success and failure alike.
          bundleContext.ungetService(indexServiceReference);
        }
      } else if (LOG.isDebugEnabled()) {
        LOG.debug("Unsupported EClass found {}", eClass);
      }

      LogHelper.logMethodExit(LOG, "doHandle");

    }

  }

  /**
   * Returns the name of the first attribute flagged as ID, or null if there is none. It checks
   * only attributes declared directly on eClass, not inherited ones.
   */
  private String getIDFeatureName(final EClass eClass) {
    for (final EAttribute attribute : eClass.getEAttributes()) {
      if (attribute.isID()) {
        return attribute.getName();
      }
    }
    return null;
  }

  /**
 * Activates the service component and keeps its bundle context.
 * 
 * @param componentContext
 * @throws ConfigurationException
 */
  public void activate(final ComponentContext componentContext) throws ConfigurationException
  {

    // doHandle depends on this context, so events handled before activation have no context to
    // use.
    bundleContext = componentContext.getBundleContext();

  }

  private void deactivate()
  {
  }

  public void setIEClassRegistry(final IEClassRegistry eClassRegistry) {
    this.ieClassRegistry = eClassRegistry;
  }

  /**
   * Clears the registry whatever instance is passed.
   */
  public void unsetIEClassRegistry(final IEClassRegistry eClassRegistry) {
    this.ieClassRegistry = null;
  }

  public IEClassRegistry getIEClassRegistry() {
    return ieClassRegistry;
  }
}
