package events.momento.usd.network.requestbeans.crm;

/**
 * The lead that CreateLead nests under its "lead" key.
 */
public class Lead {
}
