/*
 * Describes one available hotel as Gson maps it from JSON: identity, location, prices, review
 * data, links and payment requirement flags kept as strings.
 */
package events.momento.usd.network.responsebeans.hotelapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotelItem {

    @SerializedName("hotel_id")
    @Expose
    public Integer hotelId;

    @SerializedName("photo")
    @Expose
    public String photo;

    /**
     * Star rating kept as a string, not a number.
     */
    @SerializedName("stars")
    @Expose
    public String stars;

    @SerializedName("hotel_name")
    @Expose
    public String hotelName;

    @SerializedName("address")
    @Expose
    public String address;

    @SerializedName("country")
    @Expose
    public String country;

    @SerializedName("postcode")
    @Expose
    public String postcode;

    /**
     * Primitive doubles read as 0.0 when the key is missing, unlike the boxed hotelId and
     * reviewScore, which stay null.
     */
    @SerializedName("price")
    @Expose
    public double price;

    @SerializedName("net_price")
    @Expose
    public double netPrice;

    @SerializedName("hotel_currency_code")
    @Expose
    public String hotelCurrencyCode;

    @SerializedName("review_score")
    @Expose
    public Double reviewScore;

    @SerializedName("review_score_word")
    @Expose
    public String reviewScoreWord;

    /**
     * Primitive int, so a missing review count reads as 0.
     */
    @SerializedName("review_nr")
    @Expose
    public int reviewNr;

    @SerializedName("default_language")
    @Expose
    public String defaultLanguage;

    @SerializedName("hotel_url")
    @Expose
    public String hotelUrl;

    @SerializedName("deep_link_url")
    @Expose
    public String deepLinkUrl;

    /**
     * These requirement flags are kept as raw strings, so callers must interpret their values
     * themselves.
     */
    @SerializedName("cc_required")
    @Expose
    public String ccRequired;

    @SerializedName("direct_payment")
    @Expose
    public String directPayment;

    @SerializedName("cvc_required")
    @Expose
    public String cvcRequired;

}
