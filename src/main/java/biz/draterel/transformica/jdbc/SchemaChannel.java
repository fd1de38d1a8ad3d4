/*
 * Channel that accepts only TableDescriptor elements whose catalog and schema match the configured
 * values, with an unset value matching anything. Table and schema channels can be nested under it
 * and share its session.
 */
package biz.draterel.transformica.jdbc;

import biz.draterel.sql.metadata.TableDescriptor;
import biz.draterel.transformica.Channel;
import biz.draterel.transformica.TransformSession;
import biz.draterel.util.Acceptor;
import biz.draterel.util.CompositeAcceptor;

public class SchemaChannel extends Channel
{
	private String catalog;
	private String schema;
	
	public String getCatalog()
	{
		return catalog;
	}
	
	public void setCatalog(String catalog)
	{
		this.catalog=catalog;
	}
	
	public String getSchema()
	{
		return schema;
	}
	
	public void setSchema(String schema)
	{
		this.schema=schema;
	}
	
	/**
	 * The child is added to the inherited channel list and uses this channel's session.
	 */
	public TableChannel createTableChannel()
	{
		TableChannel ret=new TableChannel(session);
		channels.add(ret);
		return ret;
	}
	
	public SchemaChannel(TransformSession session) {
		super(session);
	}
	
	/**
	 * Guards against adding the filter again on repeated getCompositeAcceptor calls.
	 */
	private boolean compositeAcceptorConfigured=false;

	public CompositeAcceptor getCompositeAcceptor()
	{
		CompositeAcceptor ca=super.getCompositeAcceptor();
		
		if (!compositeAcceptorConfigured) {
			// The filter reads catalog and schema at call time, so setters called after
			// configuration still take effect. Elements that are not TableDescriptor are always
			// rejected.
			ca.addAcceptor(new Acceptor() {
				public boolean accept(Object element)
				{
					if (element instanceof TableDescriptor) {
						TableDescriptor td= (TableDescriptor) element;
						return 
							(catalog==null || catalog.equals(td.getCatalog())) &&
							(schema==null || schema.equals(td.getSchema()))
						;										
					}
					return false;
				}
				
			});
			compositeAcceptorConfigured=true;
		}
		return ca;
	}

	public SchemaChannel createSchemaChannel()
	{
		SchemaChannel ret=new SchemaChannel(session);
		channels.add(ret);
		return ret;
	}



}
