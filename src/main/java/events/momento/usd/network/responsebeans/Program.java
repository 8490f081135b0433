/*
 * Gson bean for one academic program, holding an id and a name. The nested enum fixes numeric ids
 * for the graduate and undergraduate program kinds.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Program
{

    /**
     * The ids come from the constructor, so GRADUATE.getId() returns 16 and UNDERGRADUATE.getId()
     * returns 17, regardless of their ordinals 0 and 1.
     */
    public enum PROGRAM_TYPE
    {
        GRADUATE(16), UNDERGRADUATE(17);

        private final int index;

        PROGRAM_TYPE(int index)
        {
            this.index = index;
        }

        public int getId()
        {
            return index;
        }
    }

    ;

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;


}
