/*
 * Login response payload: the user's email and image, an agendas field, the department list, the
 * program list, and a server version number.
 */
package events.momento.usd.network.responsebeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponseBean
{
    @SerializedName("userinfo")
    public UserInfo userInfo;
    /**
     * Nested list, so each inner list of integers is its own group; if the key is missing, the
     * outer list stays null.
     */
    @SerializedName("agendas")
    @Expose
    public List<List<Integer>> agendas;
    @SerializedName("departmentslist")
    public List<Department> departments;

    @SerializedName("version")
    public int serverVersion;

    @Expose
    @SerializedName("programs")
    public List<Program> programs;
}
