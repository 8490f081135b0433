/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface that MomentoServiceFactory
 * turns into a live client. Reads are GET requests whose arguments become URL query parameters,
 * and every GET here takes the caller's email and student_token first, usually followed by a
 * department_id. Writes are POST requests: either a single bean that the Gson converter serializes
 * as the JSON body, or a multipart form for uploads. Most replies are parsed into AppResponseBean
 * or AppListResponseBean wrappers around a typed payload. The interface holds no state; each
 * method only describes a request, and the request is sent when the returned Call is executed.
 */
package events.momento.usd.network;

import events.momento.usd.network.requestbeans.ChangeAgendaStatusRequestBody;
import events.momento.usd.network.requestbeans.RegisterBean;
import events.momento.usd.network.requestbeans.ReportFeedRequestBody;
import events.momento.usd.network.requestbeans.RequestInfo;
import events.momento.usd.network.requestbeans.RequestUpdateProfile;
import events.momento.usd.network.requestbeans.SpeakersRespBody;
import events.momento.usd.network.requestbeans.UpdateFirebaseToken;
import events.momento.usd.network.requestbeans.VerifyCode;
import events.momento.usd.network.requestbeans.WebinarsList;
import events.momento.usd.network.responsebeans.AppListResponseBean;
import events.momento.usd.network.responsebeans.AppResponseBean;
import events.momento.usd.network.responsebeans.EventListApiResp;
import events.momento.usd.network.responsebeans.HomeItem;
import events.momento.usd.network.responsebeans.LoginResponseBean;
import events.momento.usd.network.responsebeans.ProfileRespBean;
import events.momento.usd.network.responsebeans.RegisterResponseBean;
import events.momento.usd.network.responsebeans.RespDataVerifyCode;
import events.momento.usd.network.responsebeans.couplestory.CoupleStoryResp;
import events.momento.usd.network.responsebeans.events.EventScheduleDetail;
import events.momento.usd.network.responsebeans.events.EventsResp;
import events.momento.usd.network.responsebeans.events.StudentAgenda;
import events.momento.usd.network.responsebeans.events.UpdateEventStatus;
import events.momento.usd.network.responsebeans.notifications.MarkNotificationRead;
import events.momento.usd.network.responsebeans.notifications.NotificationsResp;
import events.momento.usd.network.responsebeans.notifications.SubmitPollAnswer;
import events.momento.usd.network.responsebeans.registry.RegistryResp;
import events.momento.usd.network.responsebeans.timeline.AddEditPostResp;
import events.momento.usd.network.responsebeans.timeline.AddEditTimeLinePost;
import events.momento.usd.network.responsebeans.timeline.DeleteTimeLinePost;
import events.momento.usd.network.responsebeans.timeline.TimeLineData;
import events.momento.usd.network.responsebeans.timeline.comments.AddEditComment;
import events.momento.usd.network.responsebeans.timeline.comments.DeleteComment;
import events.momento.usd.network.responsebeans.timeline.comments.PostComment;
import events.momento.usd.network.responsebeans.timeline.likes.AddLike;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Each method returns a new Call that sends nothing until execute or enqueue runs it, and a Call
 * can run only once. The paths have no leading slash, so they resolve against the base URL given
 * to Retrofit.
 */
public interface IMomentoEndPointApi {

    /**
     * Sends the code, Firebase token and email held by VerifyCode, and reads the reply's payload
     * as RespDataVerifyCode.
     */
    @POST("api/verify/code")
    Call<AppResponseBean<RespDataVerifyCode>> verifyCode(@Body VerifyCode verifyCode);

    /**
     * Posts a RegisterBean, which serializes to a single email field. The reply is parsed as
     * RegisterResponseBean rather than the AppResponseBean wrapper.
     */
    @POST("api/register/student")
    Call<RegisterResponseBean> registerStudent(@Body RegisterBean bean);

    /**
     * Uses a GET on the attendee login path, so the email and student_token travel in the query
     * string rather than a body. The payload is parsed as an event list.
     */
    @GET("api/login/attendee")
    Call<AppResponseBean<EventListApiResp>> getEventList(@Query("email") String email,
                                                         @Query("student_token") String studentToken);

    /**
     * Posts the email, student_token and fb_token from UpdateFirebaseToken. The raw
     * AppResponseBean type leaves the payload untyped.
     */
    @POST("api/update/fbtoken")
    Call<AppResponseBean> updateFbToken(@Body UpdateFirebaseToken token);

    /**
     * Takes the same query pair as getEventList, but calls the student login path and reads the
     * payload as LoginResponseBean.
     */
    @GET("api/login/student")
    Call<AppResponseBean<LoginResponseBean>> loginStudent(@Query("email") String email,
                                                          @Query("student_token") String studentToken);

    /**
     * Returns a list wrapper of HomeItem rather than a single payload. departmentId is a String
     * here, and Retrofit leaves a null query value out of the URL.
     */
    @GET("api/home")
    Call<AppListResponseBean<HomeItem>> getHomeData(@Query("email") String email,
                                                    @Query("student_token") String studentToken,
                                                    @Query("department_id") String departmentId);

    /**
     * Posts an UpdateEventStatus bean to the status2 path. Only the untyped response wrapper comes
     * back.
     */
    @POST("api/update/status2")
    Call<AppResponseBean> updateEventStatus(@Body UpdateEventStatus eventStatusBean);


    /**
     * RequestUpdateProfile carries name, about, program_id and user_id beside the email and token
     * pair. The reply payload is untyped.
     */
    @POST("api/update/profile")
    Call<AppResponseBean> updateProfileData(@Body RequestUpdateProfile requestUpdateProfile);

    /**
     * Sends a multipart upload. The email and student_token go as named text parts, while the file
     * part carries its own form name and body. The payload is read as a String.
     */
    @Multipart
    @POST("api/upload/profile")
    Call<AppResponseBean<String>> uploadUserImage(@Part("email") RequestBody email,
                                                  @Part("student_token") RequestBody student_token,
                                                  @Part MultipartBody.Part file);

    /**
     * Fetches one page of agendas, with the department, agenda type and page all sent as ints.
     * agenda_type takes an int, not the AgendaType enum, so an enum value must be turned into a
     * number before this call.
     */
    @GET("api/get/agendas")
    Call<AppResponseBean<StudentAgenda>> getAgenda(@Query("email") String email,
                                                   @Query("student_token") String studentToken,
                                                   @Query("department_id") int departmentId,
                                                   @Query("agenda_type") int agendaType,
                                                   @Query("page") int page);

    /**
     * @param agenda_id Agenda ID for which detail is required.
     * @return Response of Schedule Detail.
    */
    @GET("api/schedule/detail")
    Call<AppResponseBean<EventScheduleDetail>> getScheduleDetail(@Query("email") String email,
                                                                 @Query("student_token") String studentToken,
                                                                 @Query("department_id") int departmentId,
                                                                 @Query("agenda_id") int agenda_id);

    /**
     * @param email Student email to identify the student.
     * @param student_token Student attendee token uniquely identify the student.
     * @param date Date for which sessions are required.
     * @param page Page number
     * @return Response containing list of sessions.
     */
    @GET("api/schedule/list")
    Call<AppResponseBean<WebinarsList>> getSchedulesList(@Query("email") String email,
                                                          @Query("student_token") String student_token,
                                                          @Query("department_id") int department_id,
                                                          @Query("date") String date,
                                                          @Query("page") int page);

    /**
     * @param email Student email to identify the student.
     * @param student_token Student attendee token uniquely identify the student.
     * @param department_id Department ID(Event Id)
     * @return Response containing list of speakers
     */
    @GET("api/speakers")
    Call<AppResponseBean<SpeakersRespBody>> getSpeakersList(@Query("email") String email,
                                                          @Query("student_token") String student_token,
                                                          @Query("department_id") String department_id);

    /**
     * Fetches one profile by user_id within a department. The same four values are the fields of
     * RequestProfileData, but here they are passed one by one as query values.
     */
    @GET("api/profile")
    Call<AppResponseBean<ProfileRespBean>> getProfileData(@Query("email") String email,
                                                          @Query("student_token") String student_token,
                                                          @Query("department_id") int department_id,
                                                          @Query("user_id") int user_id);

    /**
     * Posts the email, token, department, agenda id and an int attending_status. Because the
     * return type is Call<Object>, Gson yields the reply as generic maps and lists instead of a
     * bean.
     */
    @POST("api/change/agenda-status")
    Call<Object> changeAgendaAttendanceStatus(@Body ChangeAgendaStatusRequestBody changeAgendaStatusRequestBody);

    /**
     * Fetches a page of agendas filtered by track_ids and type_ids. Both filters are plain strings
     * that Retrofit URL-encodes into the query, and a null filter is dropped from the URL.
     */
    @GET("api/get/all-agendas")
    Call<AppResponseBean<StudentAgenda>> getAllAgendas(@Query("email") String email,
                                                       @Query("student_token") String student_token,
                                                       @Query("department_id") int department_id,
                                                       @Query("page") int page,
                                                       @Query("track_ids") String track_ids,
                                                       @Query("type_ids") String type_ids);

    /**
     * Fetches a page of events for a department given as a String, parsed as EventsResp.
     */
    @GET("api/get/events2")
    Call<AppResponseBean<EventsResp>> getEvents(@Query("email") String email,
                                                @Query("student_token") String student_token,
                                                @Query("department_id") String department_id,
                                                @Query("page") int page);

    /**
     * Posts a name and phone along with the email, token and department from RequestInfo. The
     * payload is untyped.
     */
    @POST("api/request/info")
    Call<AppResponseBean> requestInfo(@Body RequestInfo requestInfo);

    /**
     * Fetches a page of story items. department_id is a String here, unlike the int that the
     * timeline calls use.
     */
    @GET("api/get/story")
    Call<AppResponseBean<CoupleStoryResp>> getCoupleStory(@Query("email") String email,
                                                          @Query("student_token") String student_token,
                                                          @Query("department_id") String department_id,
                                                          @Query("page") int page);

    /**
     * Fetches a page of timeline posts for an int department. The page number is the only paging
     * input.
     */
    @GET("api/get/timeline")
    Call<AppResponseBean<TimeLineData>> getTimeLinePosts(@Query("email") String email,
                                                         @Query("student_token") String student_token,
                                                         @Query("department_id") int department_id,
                                                         @Query("page") int page);

    /**
     * JSON variant for saving a post with no attachment. It shares the save/post path with the
     * multipart overload below, and the caller picks one by the arguments passed.
     */
    @POST("api/save/post")
    Call<AppResponseBean<AddEditPostResp>> addEditTimelinePost(@Body AddEditTimeLinePost addEditTimeLinePost);

    /**
     * Multipart variant that adds a file. Every text field must be wrapped in a RequestBody, and
     * the post id goes under timelineID. Both variants parse the reply as AddEditPostResp.
     */
    @Multipart
    @POST("api/save/post")
    Call<AppResponseBean<AddEditPostResp>> addEditTimelinePost(@Part("student_token") RequestBody studentToken,
                                                               @Part("email") RequestBody email,
                                                               @Part("department_id") RequestBody departmentId,
                                                               @Part("timelineID") RequestBody postId,
                                                               @Part("post_text") RequestBody postText,
                                                               @Part MultipartBody.Part file);
    /**
     * Posts an AddLike bean to save/like. Only the untyped response wrapper comes back.
     */
    @POST("api/save/like")
    Call<AppResponseBean> likeUnlikePost(@Body AddLike addLike);

    /**
     * Posts a DeleteTimeLinePost bean. The payload is untyped.
     */
    @POST("api/delete/post")
    Call<AppResponseBean> deleteTimeLinePost(@Body DeleteTimeLinePost deleteTimeLinePost);

    /**
     * The save-comment reply returns a PostComment, the same type that getPostComments returns in
     * a list.
     */
    @POST("api/save/comment")
    Call<AppResponseBean<PostComment>> addEditComment(@Body AddEditComment addEditComment);

    /**
     * Posts a DeleteComment bean. The payload is untyped.
     */
    @POST("api/delete/comment")
    Call<AppResponseBean> deleteComment(@Body DeleteComment deleteComment);

    /**
     * Fetches the comments for one post, keyed by a long timelineID, the same key the multipart
     * save uses. The reply is a list wrapper and takes no page parameter.
     */
    @GET("api/get/comments")
    Call<AppListResponseBean<PostComment>> getPostComments(@Query("email") String email,
                                                           @Query("student_token") String student_token,
                                                           @Query("department_id") int department_id,
                                                           @Query("timelineID") long timelineID);

    /**
     * @Param email Email of student
     * @Param student_token student token is attendee token of student
     * @Param department_id Department id,
     * @Param agenda_url Agenda URL.
    */
    @GET("api/find/agenda-by-url")
    Call<AppResponseBean<EventScheduleDetail>> getAgendaByURL(@Query("email") String email,
                                                              @Query("student_token") String student_token,
                                                              @Query("department_id") int department_id,
                                                              @Query("url") String agenda_url);

    /**
     * Posts a MarkNotificationRead bean. The payload is untyped.
     */
    @POST("api/mark/notification")
    Call<AppResponseBean> markNotificationRead(@Body MarkNotificationRead notificationRead);

    /**
     * Fetches a page of notifications for an int department, parsed into NotificationsResp.
     */
    @GET("api/notifications")
    Call<AppResponseBean<NotificationsResp>> getNotifications(@Query("email") String email,
                                                              @Query("student_token") String student_token,
                                                              @Query("department_id") int department_id,
                                                              @Query("page") int page);

    /**
     * Fetches a page of registry data, where registryId is a long and department_id is a String.
     */
    @GET("api/get/registry")
    Call<AppResponseBean<RegistryResp>> getRegistry(@Query("email") String email,
                                                    @Query("student_token") String student_token,
                                                    @Query("department_id") String department_id,
                                                    @Query("page") int page,
                                                    @Query("registryId") long registryId);

    /**
     * Posts a ReportFeedRequestBody, whose timelineID names the post. Because the return type is
     * Call<Object>, the reply comes back as generic JSON.
     */
    @POST("api/report/post")
    Call<Object> reportFeed(@Body ReportFeedRequestBody reportFeedRequestBody);

    /**
     * Posts a SubmitPollAnswer bean. The payload is untyped.
     */
    @POST("api/answer/poll")
    Call<AppResponseBean> submitPollAnswer(@Body SubmitPollAnswer pollAnswerRequest);

}
