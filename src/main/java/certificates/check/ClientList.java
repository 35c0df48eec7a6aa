/*
 * Holds a fixed array of two KnownClients entries, with PRIMARY first.
 */
package certificates.check;

public final class ClientList {
    public static final ClientInfo[] clients = {KnownClients.PRIMARY, KnownClients.SECONDARY};
}
