package events.momento.usd.messaging;

/**
 * The "sender" object of a MessagePayLoad.
 */
public class Sender {
}
