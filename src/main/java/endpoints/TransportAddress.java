package endpoints;

/**
 * Where a UDP task binds or connects: net.altevel.BindAddress or ConnectAddress.
 */
public abstract class TransportAddress {
}
