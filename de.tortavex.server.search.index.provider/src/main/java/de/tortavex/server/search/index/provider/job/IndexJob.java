/*
 * Wraps one indexing call as a hidden Eclipse job that is also its own scheduling rule, so the job
 * manager serializes index jobs by descriptor and lock. The constructor records the creating
 * thread, a timestamp and a group string. run hands the payload to the job function and then
 * empties it. belongsTo lets callers find jobs by thread, family UUID, group, method or descriptor
 * id.
 */
package de.tortavex.server.search.index.provider.job;

import de.tortavex.server.search.index.provider.internal.IIndexJobFunction;

import java.util.Collection;
import java.util.UUID;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobFunction;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;

public class IndexJob extends Job implements ISchedulingRule {
	private static final String TEMPLATE = "%s - %s";

	private Object schedulingLock;
	private String descriptorId;
	private UUID familyId;
	private long timeStamp;
	private String method;
	private Object payload;
	private IJobFunction jobFunction;
	private String group;
	private Thread createThread;

	public IndexJob(String method, String name, Object schedulingLock,
			String descriptorId, Object payload, IJobFunction jobFunction) {
		this(method, name, schedulingLock, descriptorId, null, payload,
				jobFunction);
	}

	public IndexJob(String method, String name, Object schedulingLock,
			String descriptorId, UUID familyId, Object payload,
			IJobFunction jobFunction) {
		super(name);

		this.method = method;
		this.schedulingLock = schedulingLock;
		this.descriptorId = descriptorId;
		this.familyId = familyId;
		setPayload(payload);
		this.jobFunction = jobFunction;

		// Fields are assigned before these asserts, so a missing descriptor id, method or function
		// fails construction with an AssertionFailedException.
		Assert.isNotNull(descriptorId, "A IndexDescriptor is necessary");
		Assert.isNotNull(method, "A method is required");
		Assert.isNotNull(jobFunction, "A IJobFunction is required");

		timeStamp = System.currentTimeMillis();
		group = createGroupString(method, descriptorId);

		// Captured so that belongsTo(Thread) and the isConflicting checks of other jobs can match
		// on the thread that created this job.
		createThread = Thread.currentThread();

		setSystem(true);
		// Using the job itself as its rule routes every conflict check through contains and
		// isConflicting below.
		setRule(this);
	}

	public static String createGroupString(String method, String descriptorId) {
		return String.format(TEMPLATE, method, descriptorId);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		if (jobFunction instanceof IIndexJobFunction) {
			// Held while the function runs over the payload, so nothing is appended to it meanwhile.
			synchronized (payload) {
			IStatus status = ((IIndexJobFunction) jobFunction).run(monitor,
					payload);
			// Clears a Collection payload and nulls the field, so getPayload returns null once the
			// function has finished.
			cleanup();
			return status;
			}
		}
		return jobFunction.run(monitor);
	}

	private void cleanup() {
		if (payload instanceof Collection) {
			((Collection) payload).clear();
		}
		this.payload = null;
	}

	@Override
	public boolean belongsTo(Object family) {
		// A Thread family is decided by the creating thread alone; the remaining checks are
		// skipped.
		if (family instanceof Thread) {
			return createThread.equals(family);
		}

		if (familyId != null && familyId.equals(family)) {
			return true;
		}
		// For example, method "add" and descriptor "d1" give the group "add - d1".
		if (group.equals(family)) {
			return true;
		}
		if (method.equals(family)) {
			return true;
		}
		return descriptorId.equals(family);
	}

	protected String getDescriptorId() {
		return descriptorId;
	}

	protected long getTimeStamp() {
		return timeStamp;
	}

	public boolean contains(ISchedulingRule rule) {
		if (this == rule) {
			return true;
		}
		// Every IndexJob is contained, so isConflicting below always examines another index job in
		// detail.
		if (rule instanceof IndexJob) {
			return true;
		}
		try {
			return rule instanceof IResource;
		} catch (NoClassDefFoundError e) {
			// org.eclipse.core.resources is imported optionally; without it there are no resource rules
			return false;
		}
	}

	public boolean isConflicting(ISchedulingRule rule) {
		if (this == rule) {
			return true;
		}
		if (contains(rule)) {
			if (!(rule instanceof IndexJob)) {
				return true;
			}
			IndexJob job = (IndexJob) rule;
			// Jobs for the same descriptor never run in parallel, whatever their locks.
			if (descriptorId.equals(job.getDescriptorId())) {
				return true;
			}
			// Without a lock, jobs of different descriptors may run together.
			if (schedulingLock == null) {
				return false;
			}
			// With a lock, a job of another descriptor conflicts unless its creating thread equals
			// this lock object.
			if (schedulingLock != null
					&& !schedulingLock.equals(job.createThread)) {
				return true;
			}
		}
		return false;
	}

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}
}
