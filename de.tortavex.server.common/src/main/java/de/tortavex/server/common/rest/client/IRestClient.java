/*
 * Framework-neutral REST client contract with post, get and delete variants addressed by target
 * path and optional content type, plus file upload. T is the type of the wrapped framework client.
 */
package de.tortavex.server.common.rest.client;

public interface IRestClient<T> {

	/**
	 * Returns the used framework client.
	 *
	 * @return the framework client
	 */
	public T getFrameworkClient();

	public Object uploadFile(String filePath, String targetPath);

	Object post(Object object, String targetPath);

	Object post(Object object, String targetPath, String contentType);

	Object get(Class<?> resultClass, String targetPath);

	Object get(Class<?> clazz, String targetPath, String contentType);

	Object delete(Object object, String targetPath);

	Object delete(Object object, String targetPath, String contentType);

	Object delete(Class<?> returnType, String targetPath);

}
