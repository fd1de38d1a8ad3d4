// Stand-in for the maker's biz.draterel.sql.metadata library, which is not available: only the members this project calls.
package biz.draterel.sql.metadata;

/**
 * A table or view of the database.
 */
public class TableDescriptor {
	private String catalog;
	private String schema;
	private String tableName;

	public TableDescriptor(String catalog, String schema, String tableName) {
		this.catalog=catalog;
		this.schema=schema;
		this.tableName=tableName;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getSchema() {
		return schema;
	}

	public String getTableName() {
		return tableName;
	}
}
