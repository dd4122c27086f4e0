package config;

/**
 * Stands in for a library-internal client configuration (not served): it carries the service
 * object it configures. ResponseHolder only keeps the reference.
 */
public class ClientConfig {
    public Object service;

    public ClientConfig(Object service) {
        this.service = service;
    }
}
