// Stand-in for the host's SoapPort: the SOAP address extension of a port.
package oracle.webservices.model.soap;

public class SoapPort {
    public static final String EXTENSION_TYPE = SoapPort.class.getName();

    private final String addressUrl;

    public SoapPort(String addressUrl) {
        this.addressUrl = addressUrl;
    }

    public String getAddressUrl() {
        return addressUrl;
    }
}
