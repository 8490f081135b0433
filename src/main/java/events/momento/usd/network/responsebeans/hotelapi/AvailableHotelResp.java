/*
 * Wraps the list of hotels that Gson reads from the result key.
 */
package events.momento.usd.network.responsebeans.hotelapi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableHotelResp {

    @SerializedName("result")
    public List<HotelItem> hotelItems;

}
