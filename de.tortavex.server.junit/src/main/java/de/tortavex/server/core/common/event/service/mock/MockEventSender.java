/*
 * Records events instead of delivering them: every EventService method, sync or async, with or
 * without a config, context or URI, appends the event to one list and ignores its other arguments,
 * so a test can inspect getEvents afterwards.
 */
package de.tortavex.server.core.common.event.service.mock;

import de.tortavex.server.common.emf.config.EMFPersistenceConfig;
import de.tortavex.server.common.event.service.EventService;
import de.tortavex.server.common.exception.MissingPersistenceConfigException;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.osgi.service.event.Event;

public class MockEventSender implements EventService {

  /**
   * Holds events in call order and is never cleared; a null event is stored like any other.
   */
  private List<Event> events = new LinkedList<Event>();

  public void postEvent(Event pEvent) throws MissingPersistenceConfigException {
    getEvents().add(pEvent);
  }

  public void postEvent(Event pEvent, EMFPersistenceConfig pConfig, IRuntimeContext pRunteContext) {
    getEvents().add(pEvent);
  }

  public void asyncPostEvent(Event pEvent, EMFPersistenceConfig pConfig, IRuntimeContext pRunteContext) {
    getEvents().add(pEvent);

  }

  public void asyncPostEvent(Event pEvent) throws MissingPersistenceConfigException {
    getEvents().add(pEvent);

  }

  public void postEvent(Event pEvent, IRuntimeContext pContext) {
    getEvents().add(pEvent);
  }

  public void postEvent(Event pEvent, String pContext) {
    getEvents().add(pEvent);
  }

  public void postEvent(Event pEvent, String pBaseUri, String pContextPath) {
    getEvents().add(pEvent);

  }

  /**
   * Returns the field itself, so changes the caller makes to the list show up here.
   */
  public List<Event> getEvents() {
    return events;
  }

}
