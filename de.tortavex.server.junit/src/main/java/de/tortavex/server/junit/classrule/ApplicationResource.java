/*
 * Mounts an application on the first apply, waits until its ping URL answers 200, and unmounts it
 * in after. Before mounting, apply can derive a base URI from a format template and the test
 * method name and write it into the definition's options. A timer task polls readiness, sharing a
 * latch and an HTTP client with apply, and the wait gives up after five seconds.
 */
package de.tortavex.server.junit.classrule;

import de.tortavex.server.common.startup.ApplicationDefinition;
import de.tortavex.server.common.startup.SetupHelper;
import de.tortavex.server.junit.internal.JUnitActivator;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.client.api.Request;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestName;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationResource extends ExternalResource {

  private static final Logger LOG = LoggerFactory.getLogger(ApplicationResource.class);
  private ApplicationDefinition applicationDefinition;
  /**
   * Set to false only after a successful mount; a failure throws before that line, so a later
   * apply tries to mount again.
   */
  boolean firstRun = true;
  private String baseUriTemplate;

  public ApplicationResource(ApplicationDefinition pApplicationDefinition) {
    applicationDefinition = pApplicationDefinition;
  }

  /**
   * pTestMethodeName is not used; pBaseURIAddition becomes the template.
   */
  public ApplicationResource(ApplicationDefinition pApplicationDefinition, TestName pTestMethodeName, String pBaseURIAddition) {
    applicationDefinition = pApplicationDefinition;
    baseUriTemplate = pBaseURIAddition;

  }

  @Override
  public Statement apply(Statement base, Description description) {

    if (firstRun) {
      LOG.info("TestMethode is : {} Application ID is: {}", description.getMethodName(), applicationDefinition.getApplicationId());
      // baseUriTemplate is a format string filled with the test method name; the result is cut to
      // 63 characters before the slash is added, so it is at most 64.
      // without a template (one-argument constructor) the options stay as given
      if (baseUriTemplate != null) {
        String baseUri = String.format(baseUriTemplate, description.getMethodName());

        if(baseUri.length() > 63 ){
          baseUri = baseUri.substring(0, 63);
        }

        baseUri += "/";
        applicationDefinition.getOptions().put("persistence.emf.base.uri", baseUri);
        LOG.info("setting the base URI to {}", baseUri);
      }
      System.err.println("applicaiton Optins are "+ applicationDefinition.getOptions().toString());
      try {
        SetupHelper.mountApplications(JUnitActivator.getContext(), applicationDefinition);
        
        //wait a time to bound the application
        ReentrantLock lock = new ReentrantLock();
        Condition bind = lock.newCondition();
        lock.lock();
        // Nothing signals bind, so this is a pause of at most one second before polling starts.
        bind.await(1,TimeUnit.SECONDS);
        lock.unlock();

        final CountDownLatch latch = new CountDownLatch(1);

        // get the HttpClient
        final HttpClient httpClient = new HttpClient();
        httpClient.start();
        final Timer pingTimer = new Timer("Availablity Check for " + applicationDefinition.getApplicationId());
        try {
          // The first ping runs after 100 ms and then every 100 ms; any 200 counts the latch down,
          // and further countdowns on a zero latch do nothing.
          pingTimer.scheduleAtFixedRate(new AvailabilityTester(latch, applicationDefinition, httpClient), 100, 100);

          if (!latch.await(5000, TimeUnit.MILLISECONDS)) {
            LOG.error("Application did not start {}", applicationDefinition.getApplicationId());
            throw new IllegalStateException("Application did not start " + applicationDefinition.getApplicationId());
          }
        } catch (InterruptedException e) {
          throw new IllegalStateException(e);
        } finally {
          // also after a timeout: no more pings, and the client's threads end
          pingTimer.cancel();
          httpClient.stop();
          httpClient.destroy();
        }

      } catch (Exception e) {
        LOG.error("Could not Mount Application ", e);
        // The timeout and interrupt exceptions above are caught here too, so the caller gets an
        // IllegalStateException whose cause may itself be one.
        throw new IllegalStateException(e);
      }
      firstRun = false;
    }
    return super.apply(base, description);
  }

  @Override
  protected void before() throws Throwable {

  }

  @Override
  protected void after() {

    // Runs when the statement built by super.apply finishes, even if the test failed.
    SetupHelper.unmountApplications(JUnitActivator.getContext(), applicationDefinition.getApplicationId());
    super.after();
  }

  private static class AvailabilityTester extends TimerTask {

    private CountDownLatch latch;
    private ApplicationDefinition applicationDefinition;
    private String port;
    private HttpClient httpClient;

    public AvailabilityTester(final CountDownLatch pLatch, final ApplicationDefinition pApplicationDefinition, final HttpClient pHttpClient) {
      // Defaults to 8080 unless the OSGi HTTP port system property is set, and is read only once.
      port = "8080";
      latch = pLatch;
      applicationDefinition = pApplicationDefinition;
      httpClient = pHttpClient;
      if (System.getProperty("org.osgi.service.http.port") != null) {
        port = System.getProperty("org.osgi.service.http.port");
      }
    }

    @Override
    public void run() {
      try {
        httpClient.start();
        String url = applicationDefinition.getMountpoints()[0].replace("///", "//localhost:" + port + "/");
        url = url + "/" + "ping";
        final Request request = httpClient.newRequest(url);
        ContentResponse cResponse = request.send();
        if (cResponse.getStatus() == 200) {
          latch.countDown();
        }
      } catch (Exception e) {
        // Refused connections and an empty mountpoint array end here, and the next tick tries
        // again.
        LOG.error("could not check if application is already running", e);
      }
    }

  }

}
