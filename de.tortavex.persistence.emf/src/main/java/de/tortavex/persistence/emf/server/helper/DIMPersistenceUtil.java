package de.tortavex.persistence.emf.server.helper;

import de.tortavex.persistence.emf.api.EMFRepository;
import de.tortavex.persistence.emf.api.exceptions.EMFRepositoryException;
import de.tortavex.persistence.emf.server.mongo.MongoEMFRepositoryFactory;

import java.util.Collections;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.persistence.PersistenceUtil;
import org.eclipse.gyrex.persistence.storage.content.RepositoryContentType;

public class DIMPersistenceUtil {

	/**
	 * @return a new repository of the context's Repository service for the content type
	 * @throws EMFRepositoryException
	 *             if there is no such Repository service
	 */
	public static EMFRepository getEMFRepository(IRuntimeContext context, RepositoryContentType contentType) {
		MongoEMFRepositoryFactory factory = (MongoEMFRepositoryFactory) PersistenceUtil.getRepository(context, contentType);
		if (factory == null) {
			throw new EMFRepositoryException(String.format("No repository for content type %s in context %s", contentType,
					context.getContextPath()));
		}
		return factory.createRepository(context, Collections.emptyMap());
	}

	/**
	 * @param version
	 *            any: the content type is known in one version only
	 * @return the content type of the media type, or null when it is unknown
	 */
	public static RepositoryContentType getContentType(String mediaType, String version) {
		return MongoEMFRepositoryFactory.MEDIA_TYPE.equals(mediaType) ? new RepositoryContentType(mediaType) : null;
	}
}
