package example;

/**
 * Example model element: a plain bean, visited as it is.
 */
public class Product {
	private String name;
	private String category;
	private int price;

	public Product(String name, String category, int price) {
		this.name=name;
		this.category=category;
		this.price=price;
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	public int getPrice() {
		return price;
	}
}
