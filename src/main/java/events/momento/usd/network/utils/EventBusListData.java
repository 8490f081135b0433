/*
 * List counterpart of EventBusData: the success flag, code and message go to EbusCallBaseCallback,
 * and the payload is a List<T> rather than a single object.
 */
package events.momento.usd.network.utils;

import java.util.List;

public class EventBusListData<T> extends EbusCallBaseCallback {

    /**
     * Null, not empty, unless the four-argument constructor or setData supplied a list. The
     * reference is stored as given, so later changes to that list show through getData.
     */
    private List<T> data;

    public EventBusListData(boolean isSuccess, int mCallBackCode) {
        super(isSuccess, mCallBackCode);
    }

    public EventBusListData(boolean isSuccess, int mCallBackCode, String msg) {
        super(isSuccess, mCallBackCode, msg);
    }

    public EventBusListData(boolean isSuccess, int mCallBackCode, String msg, List<T> list) {
        this(isSuccess, mCallBackCode, msg);
        data = list;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
