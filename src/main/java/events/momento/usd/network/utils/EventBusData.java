/*
 * Wraps one result of an asynchronous call. The success flag, callback code and optional message
 * go to EbusCallBaseCallback, and a single payload of any type T rides alongside them.
 */
package events.momento.usd.network.utils;

public class EventBusData<T> extends EbusCallBaseCallback {

    /**
     * Stays null after the two- or three-argument constructor until setmExtraData is called.
     */
    private T mExtraData;

    public EventBusData(boolean isSuccess, int mCallBackCode) {
        super(isSuccess, mCallBackCode);
    }

    public EventBusData(boolean isSuccess, int mCallBackCode, String msg) {
        super(isSuccess, mCallBackCode, msg);
    }

    public EventBusData(boolean isSuccess, int mCallBackCode, String msg, T extra) {
        // Chains to the three-argument constructor so the superclass gets the message before the
        // payload is stored.
        this(isSuccess, mCallBackCode, msg);
        mExtraData = extra;
    }

    public T getExtraData() {
        return mExtraData;
    }

    public void setmExtraData(T mExtraData) {
        this.mExtraData = mExtraData;
    }
}
