/*
 * Blocks a test's setup until a runtime context definition manager has been passed to the static
 * setter, and fails after five seconds. The manager and the latch are static and shared by every
 * instance. before creates the latch only while no manager is set, and the setter counts it down.
 */
package de.tortavex.server.junit.classrule;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.gyrex.context.definitions.IRuntimeContextDefinitionManager;
import org.junit.rules.ExternalResource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerReadyAssurance extends ExternalResource {
  private static final Logger LOG = LoggerFactory.getLogger(ServerReadyAssurance.class);
  private static volatile IRuntimeContextDefinitionManager iRuntimeContextDefinitionManager;
  private static volatile CountDownLatch latch = null;

  public static void setIRuntimeContextDefinitionManager(IRuntimeContextDefinitionManager pIRuntimeContextDefinitionManager) {
    iRuntimeContextDefinitionManager = pIRuntimeContextDefinitionManager;
    // The latch is null if no before has waited yet; counting down a latch that has already been
    // released does nothing.
    if (latch != null) {
      latch.countDown();
    }
  }

  @Override
  protected void before() {
    if (iRuntimeContextDefinitionManager == null) {
      latch = new CountDownLatch(1);
      try {

        // checked again after the latch is set, for a setter that ran in between
        if (iRuntimeContextDefinitionManager == null && !latch.await(5000, TimeUnit.MILLISECONDS)) {
          LOG.error("Something went terribly wrong, no IRuntimeContextDefinitionManager was registered.");
          throw new IllegalStateException("Timeout while waiting for IRuntimeContextDefinitionManager to be registered.");
        }
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    LOG.info("IRuntimeContextDefinitionManager is avalable");
  }
}
