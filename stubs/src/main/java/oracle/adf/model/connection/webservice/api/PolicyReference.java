// Stand-in for the host's PolicyReference (of a web-service connection): a policy URI with its category.
package oracle.adf.model.connection.webservice.api;

public class PolicyReference {
    private final String uri;
    private final String category;

    public PolicyReference(String uri, String category) {
        this.uri = uri;
        this.category = category;
    }

    public String getUri() {
        return uri;
    }

    public String getCategory() {
        return category;
    }
}
