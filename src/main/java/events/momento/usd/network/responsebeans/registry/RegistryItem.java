package events.momento.usd.network.responsebeans.registry;

/**
 * One entry of RegistryResp.items.
 */
public class RegistryItem {
}
