/*
 * Example model for the transformation: a fixed catalog of three products, whose visit goes on to
 * each product through acceptChildren.
 */
package example;

import biz.draterel.util.CollectionVisitable;
import biz.draterel.util.VisitableBase;
import biz.draterel.util.Visitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Example model: a catalog visits itself, then its products.
 */
public class Catalog extends VisitableBase {
	/**
	 * The list is a mutable ArrayList, and getProducts returns it as it is, so callers that add or
	 * remove products change what acceptChildren visits.
	 */
	private List products=new ArrayList(Arrays.asList(new Product[] {
		new Product("tea", "drinks", 3),
		new Product("coffee", "drinks", 4),
		new Product("bread", "bakery", 2)
	}));

	public String getName() {
		return "catalog";
	}

	public List getProducts() {
		return products;
	}

	protected void acceptChildren(Visitor visitor) {
		new CollectionVisitable(products, false).accept(visitor);
	}
}
