/*
 * Channel that accepts only TableDescriptor elements matching the configured catalog, schema and
 * table name. Each unset value acts as a wildcard, so with only table set to "ORDERS" any catalog
 * and schema match. Child table channels share this channel's session.
 */
package biz.draterel.transformica.jdbc;

import biz.draterel.sql.metadata.TableDescriptor;
import biz.draterel.transformica.Channel;
import biz.draterel.transformica.TransformSession;
import biz.draterel.util.Acceptor;
import biz.draterel.util.CompositeAcceptor;

public class TableChannel extends Channel {

	private String catalog;
	private String schema;
	private String table;
	
	public String getCatalog() {
		return catalog;
	}
	
	public void setCatalog(String catalog) {
		this.catalog=catalog;
	}
		
	public String getSchema() {
		return schema;
	}
	
	public void setSchema(String schema) {
		this.schema=schema;
	}
	
	public String getTable() {
		return table;
	}

	public TableChannel createTableChannel()
	{
		TableChannel ret=new TableChannel(session);
		channels.add(ret);
		return ret;
	}
	
	public void setTable(String table) {
		this.table = table;
	}
	
	public TableChannel(TransformSession session) {
		super(session);
	}
	
	/**
	 * Ensures the filter is added to the inherited composite acceptor only on the first call.
	 */
	private boolean compositeAcceptorConfigured=false;

	public CompositeAcceptor getCompositeAcceptor()
	{
		CompositeAcceptor ca=super.getCompositeAcceptor();
		
		if (!compositeAcceptorConfigured) {
			// Fields are read on every accept, so later setter calls change what matches. Elements
			// that are not TableDescriptor are rejected.
			ca.addAcceptor(new Acceptor() {
				public boolean accept(Object element)
				{
					if (element instanceof TableDescriptor) {
						TableDescriptor td= (TableDescriptor) element;
						return 
							(catalog==null || catalog.equals(td.getCatalog())) &&
							(schema==null || schema.equals(td.getSchema())) &&
							(table==null || table.equals(td.getTableName()));										
					}
					return false;
				}
				
			});
			compositeAcceptorConfigured=true;
		}
		return ca;
	}

}
