package connection;

import javax.net.ssl.SSLSession;

/**
 * Stands in for the HTTP client's connection (that client is not served here): its TLS handshake,
 * null until one completed. The peer certificates are read from the handshake's SSLSession.
 */
public interface SecureConnection {
    SSLSession getHandshake();
}
