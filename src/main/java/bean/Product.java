package bean;

/**
 * A build of the app and the keys it enables.
 */
public class Product {
    private String keys;

    public static Product getDefault() {
        Product product = new Product();
        product.keys = "0123456789";
        return product;
    }

    public String getKeys() {
        return keys;
    }
}
