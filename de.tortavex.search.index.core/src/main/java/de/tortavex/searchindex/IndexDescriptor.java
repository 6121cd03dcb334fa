package de.tortavex.searchindex;

/**
 * Describes one search index. Its id names the index; the indexer keeps the index in a folder of
 * that name.
 */
public class IndexDescriptor {

	private final String id;

	public IndexDescriptor(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return id;
	}
}
