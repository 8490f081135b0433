package events.momento.usd.network.utils;

/**
 * Common part of every result posted on the EventBus: the success flag, the callback code that
 * subscribers filter on (see EventBusKeys), a message and an optional id for matching a result to
 * its request.
 */
public class EbusCallBaseCallback {

    private boolean status;
    private int responseCode;
    private String message;
    private long id;

    public EbusCallBaseCallback(boolean isSuccess, int mCallBackCode) {
        this.status = isSuccess;
        this.responseCode = mCallBackCode;
    }

    public EbusCallBaseCallback(boolean isSuccess, int mCallBackCode, String msg) {
        this(isSuccess, mCallBackCode);
        this.message = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setId(long id) {
        this.id = id;
    }
}
