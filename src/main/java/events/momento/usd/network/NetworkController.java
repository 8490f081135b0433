/*
 * Wraps the app's backend endpoints in asynchronous Retrofit calls and turns each outcome into an
 * EventBus event instead of a return value. Each request method gets the endpoint interface from
 * MomentoServiceFactory, enqueues one call, and in its callback sorts the reply into success,
 * server-reported error, HTTP error or transport failure. It then posts an EventBusData or
 * EventBusListData tagged with an EventBusKeys integer. Screens subscribe to the default EventBus
 * and filter on that key. updateFbToken only logs its outcome, and addEditTimeLinePost also drives
 * upload progress callbacks and posts FileUpload events.
 */
package events.momento.usd.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import events.momento.usd.R;
import events.momento.usd.data.AppSession;
import events.momento.usd.network.requestbeans.AgendaType;
import events.momento.usd.network.requestbeans.ChangeAgendaStatusRequestBody;
import events.momento.usd.network.requestbeans.LoginBean;
import events.momento.usd.network.requestbeans.ProgressRequestBody;
import events.momento.usd.network.requestbeans.RegisterBean;
import events.momento.usd.network.requestbeans.ReportFeedRequestBody;
import events.momento.usd.network.requestbeans.RequestInfo;
import events.momento.usd.network.requestbeans.RequestProfileData;
import events.momento.usd.network.requestbeans.RequestUpdateProfile;
import events.momento.usd.network.requestbeans.ScheduleDetailPostBody;
import events.momento.usd.network.requestbeans.SpeakersRespBody;
import events.momento.usd.network.requestbeans.UpdateFirebaseToken;
import events.momento.usd.network.requestbeans.VerifyCode;
import events.momento.usd.network.requestbeans.WebinarsList;
import events.momento.usd.network.responsebeans.AppListResponseBean;
import events.momento.usd.network.responsebeans.AppResponseBean;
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
import events.momento.usd.network.utils.EventBusData;
import events.momento.usd.network.utils.EventBusKeys;
import events.momento.usd.network.utils.EventBusListData;
import events.momento.usd.utils.FileUpload;
import events.momento.usd.utils.MomentoApplication;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no per-request state. Every method builds its own call and callback, so several requests
 * can be in flight at once and each reports independently through the event bus.
 */
public class NetworkController {

    /**
     * Public server root address. The requests in this class are built through
     * MomentoServiceFactory rather than by reading this field directly.
     */
    public static final String BASE_URL = "https://backend.example/";

    /**
     * Private so that instances come only from getInstance and the shared sNetworkController
     * reference.
     */
    private NetworkController() {
    }

    /**
     * Lazily created shared instance. It is set only by getInstance, from the value getNewInstance
     * returns.
     */
    private static NetworkController sNetworkController;


    /**
     * Returns the shared controller, creating it on first use. After the first call stores a
     * value, later calls skip the synchronized helper and return the cached reference.
     */
    public static NetworkController getInstance() {
        if (sNetworkController == null) {
            sNetworkController = getNewInstance();
        }
        return sNetworkController;
    }

    /**
     * Synchronized on the class. It re-checks the field and returns the existing controller if one
     * was stored already, otherwise it builds a new one. Only getInstance writes the result into
     * sNetworkController.
     */
    private synchronized static NetworkController getNewInstance() {
        if (sNetworkController != null) {
            return sNetworkController;
        }
        return new NetworkController();
    }

    /**
     * Sends the registration bean and reports under VERIFY_EMAIL. On success the whole
     * RegisterResponseBean, not an unwrapped data field, becomes the event payload, so subscribers
     * receive every field the server returned.
     */
    public void registerStudent(Context context, RegisterBean registerBean) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(context);
        Call<RegisterResponseBean> call = momentoService.registerStudent(registerBean);
        call.enqueue(new Callback<RegisterResponseBean>() {
            @Override
            public void onResponse(Call<RegisterResponseBean> call, Response<RegisterResponseBean> response) {
                // isSuccessful covers HTTP 200 to 299. Within that range the body's own code still
                // decides whether registration worked.
                if (response.isSuccessful()) {
                    RegisterResponseBean registerResponseBean = response.body();
                    // This bean type exposes responseCode, while the AppResponseBean replies below
                    // use respondCode. A value of 1 means the server accepted the request, and any
                    // other value is treated as an error carrying getError().
                    if (registerResponseBean.responseCode == 1) {
                        EventBusData<RegisterResponseBean> eventBusData = new EventBusData<>(true, EventBusKeys.VERIFY_EMAIL, "success", registerResponseBean);
                        EventBus.getDefault().post(eventBusData);
                    } else {
                        // postResponse builds an EventBusData without a data object, so the
                        // subscriber gets only the flag, the key and the error text.
                        postResponse(false, EventBusKeys.VERIFY_EMAIL, registerResponseBean.getError());
                    }
                } else {
                    // For a non-2xx reply the raw error body text, not a parsed message, is
                    // forwarded as the event payload.
                    try {
                        String errorBody = response.errorBody().string();
                        postResponse(false, EventBusKeys.VERIFY_EMAIL, errorBody);
                    } catch (IOException e) {
                        // If reading the error body throws, only the stack trace is printed and no
                        // event is posted, so subscribers hear nothing for this attempt.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterResponseBean> call, Throwable t) {
                // The empty-string prefix turns a null throwable message into the text "null"
                // rather than a null payload.
                postResponse(false, EventBusKeys.VERIFY_EMAIL, "" + t.getMessage());
            }
        });
    }

    /**
     * Logs in with the email and token taken from the bean and posts the unwrapped
     * LoginResponseBean under LOGIN_STUDENT. Error handling follows registerStudent: server error
     * text, raw error body text, or the throwable message.
     */
    public void loginStudent(final Context context, LoginBean loginBean) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(context);
        Call<AppResponseBean<LoginResponseBean>> call = momentoService.loginStudent(loginBean.getEmail(), loginBean.getToken());
        call.enqueue(new Callback<AppResponseBean<LoginResponseBean>>() {
            @Override
            public void onResponse(Call<AppResponseBean<LoginResponseBean>> call, Response<AppResponseBean<LoginResponseBean>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<LoginResponseBean> responseBean = response.body();
                    // respondCode 1 is the success marker for every AppResponseBean reply in this
                    // class. The data is unwrapped with getData before posting.
                    if (responseBean.respondCode == 1) {
                        EventBus.getDefault().post(new EventBusData<>(true, EventBusKeys.LOGIN_STUDENT, "success", responseBean.getData()));
                    } else {
                        postResponse(false, EventBusKeys.LOGIN_STUDENT, responseBean.getError());
                    }
                } else {
                    // As in registration, an IOException while reading the error body means no
                    // LOGIN_STUDENT event is posted for this call.
                    try {
                        String errorBody = response.errorBody().string();
                        postResponse(false, EventBusKeys.LOGIN_STUDENT, errorBody);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<LoginResponseBean>> call, Throwable t) {
                postResponse(false, EventBusKeys.LOGIN_STUDENT, "" + t.getMessage());
            }
        });
    }

    /**
     * Submits the verification bean and posts the RespDataVerifyCode payload under VERIFY_CODE. It
     * uses the same three-way error handling as loginStudent, including forwarding the raw error
     * body for non-2xx replies.
     */
    public void verifyCode(final Context context, VerifyCode verifyCode) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(context);
        Call<AppResponseBean<RespDataVerifyCode>> call = momentoService.verifyCode(verifyCode);
        call.enqueue(new Callback<AppResponseBean<RespDataVerifyCode>>() {
            @Override
            public void onResponse(Call<AppResponseBean<RespDataVerifyCode>> call, Response<AppResponseBean<RespDataVerifyCode>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<RespDataVerifyCode> bean = response.body();
                    if (bean.respondCode == 1) {
                        EventBus.getDefault().post(new EventBusData<>(true, EventBusKeys.VERIFY_CODE, "success", bean.getData()));
                    } else {
                        postResponse(false, EventBusKeys.VERIFY_CODE, bean.getError());
                    }
                } else {
                    try {
                        String errorBody = response.errorBody().string();
                        postResponse(false, EventBusKeys.VERIFY_CODE, errorBody);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<RespDataVerifyCode>> call, Throwable t) {
                postResponse(false, EventBusKeys.VERIFY_CODE, "" + t.getMessage());
            }
        });
    }

    /**
     * Fetches a profile using four fields of the request bean and reports under GET_PROFILE.
     * Unlike the login methods, failures post through postObjectResponse with a null data object,
     * so subscribers always receive a four-field event.
     */
    public void getProfileData(final Context context, RequestProfileData requestProfileData) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(context);
        Call<AppResponseBean<ProfileRespBean>> call = momentoService.getProfileData(requestProfileData.email, requestProfileData.studentToken, requestProfileData.departmentId, requestProfileData.userId);
        call.enqueue(new Callback<AppResponseBean<ProfileRespBean>>() {
            @Override
            public void onResponse(Call<AppResponseBean<ProfileRespBean>> call, Response<AppResponseBean<ProfileRespBean>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<ProfileRespBean> bean = response.body();
                    if (bean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.GET_PROFILE, "success", bean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.GET_PROFILE, bean.getError(), null);
                    }
                } else {
                    // Non-2xx replies are not inspected here. A fixed message replaces whatever
                    // the error body contained.
                    postObjectResponse(false, EventBusKeys.GET_PROFILE, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<ProfileRespBean>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.GET_PROFILE, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Sends the profile update and reports under UPDATE_PROFILE. Only a status message is posted,
     * with no data object.
     */
    public void updateProfileBean(final Context context, RequestUpdateProfile requestUpdateProfile) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(context);
        Call<AppResponseBean> call = momentoService.updateProfileData(requestUpdateProfile);
        call.enqueue(new Callback<AppResponseBean>() {
            @Override
            public void onResponse(Call<AppResponseBean> call, Response<AppResponseBean> response) {
                if (response.isSuccessful()) {
                    AppResponseBean responseBean = response.body();
                    if (responseBean.respondCode == 1) {
                        // The success text comes from a string resource, which is why the Context
                        // parameter is final and is captured by the callback.
                        postResponse(true, EventBusKeys.UPDATE_PROFILE, context.getString(R.string.profile_updated));
                    } else {
                        postResponse(false, EventBusKeys.UPDATE_PROFILE, responseBean.getError());
                    }
                } else {
                    postResponse(false, EventBusKeys.UPDATE_PROFILE, "Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean> call, Throwable t) {
                postResponse(false, EventBusKeys.UPDATE_PROFILE, "" + t.getMessage());
            }
        });
    }

    /**
     * Loads the speaker list for a department and posts the SpeakersRespBody payload under
     * SPEAKERS_LIST. Server errors carry getError text, while HTTP errors and failures carry a
     * fixed or throwable message with null data.
     */
    public void getSpeakersList(final Context context, String email, String token, String departmentId) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(context);
        Call<AppResponseBean<SpeakersRespBody>> call = momentoService.getSpeakersList(email, token, departmentId);
        call.enqueue(new Callback<AppResponseBean<SpeakersRespBody>>() {
            @Override
            public void onResponse(Call<AppResponseBean<SpeakersRespBody>> call, Response<AppResponseBean<SpeakersRespBody>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<SpeakersRespBody> bean = response.body();
                    if (bean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.SPEAKERS_LIST, "Success", bean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.SPEAKERS_LIST, bean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.SPEAKERS_LIST, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<SpeakersRespBody>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.SPEAKERS_LIST, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Despite the method name, the endpoint called is getSchedulesList. The department is passed
     * as an int here, and results for the given date and page are posted under GET_WEBINARS_LIST.
     */
    public void getWebinarsList(final Context context, String email, String token, int departmentId, String date, int page) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(context);
        Call<AppResponseBean<WebinarsList>> call = momentoService.getSchedulesList(email, token, departmentId, date, page);
        call.enqueue(new Callback<AppResponseBean<WebinarsList>>() {
            @Override
            public void onResponse(Call<AppResponseBean<WebinarsList>> call, Response<AppResponseBean<WebinarsList>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<WebinarsList> bean = response.body();
                    if (bean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.GET_WEBINARS_LIST, "Success", bean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.GET_WEBINARS_LIST, bean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.GET_WEBINARS_LIST, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<WebinarsList>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.GET_WEBINARS_LIST, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Takes no Context and uses the application instance for the service. Results of the track and
     * type filtered query go to GET_WEBINARS_LIST_FILTER, so they stay apart from the unfiltered
     * GET_WEBINARS_LIST stream.
     */
    public void getAllAgendas(String email, String token, int departmentId, int page, String trackIds, String typeIds) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean<StudentAgenda>> call = momentoService.getAllAgendas(email, token, departmentId, page, trackIds, typeIds);
        call.enqueue(new Callback<AppResponseBean<StudentAgenda>>() {
            @Override
            public void onResponse(Call<AppResponseBean<StudentAgenda>> call, Response<AppResponseBean<StudentAgenda>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<StudentAgenda> bean = response.body();
                    if (bean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.GET_WEBINARS_LIST_FILTER, "Success", bean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.GET_WEBINARS_LIST_FILTER, bean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.GET_WEBINARS_LIST_FILTER, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<StudentAgenda>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.GET_WEBINARS_LIST_FILTER, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * The post body is only a carrier here. Its email, token, department and agenda id are passed
     * as separate arguments to getScheduleDetail, and the detail is posted under
     * GET_SCHEDULE_DETAIL.
     */
    public void getEventScheduleDetail(final Context context, ScheduleDetailPostBody schedulePostBody) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(context);
        Call<AppResponseBean<EventScheduleDetail>> call =
                momentoService.getScheduleDetail(schedulePostBody.email,
                        schedulePostBody.studentToken, schedulePostBody.departmentId,
                        schedulePostBody.agendaId);
        call.enqueue(new Callback<AppResponseBean<EventScheduleDetail>>() {
            @Override
            public void onResponse(Call<AppResponseBean<EventScheduleDetail>> call, Response<AppResponseBean<EventScheduleDetail>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<EventScheduleDetail> bean = response.body();
                    if (bean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.GET_SCHEDULE_DETAIL, "Success", bean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.GET_SCHEDULE_DETAIL, bean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.GET_SCHEDULE_DETAIL, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<EventScheduleDetail>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.GET_SCHEDULE_DETAIL, "" + t.getMessage(), null);
            }
        });
    }


    /**
     * Creates or edits a timeline post as a multipart request with an optional file.
     * postBean.postId is sent as text, so one endpoint serves both adding and editing. Outcomes go
     * to ADD_EDIT_TIMELINE_POST, to the optional upload callbacks, and to FileUpload events
     * whenever a file was attached.
     */
    public void addEditTimeLinePost(AddEditTimeLinePost postBean, File file, final ProgressRequestBody.UploadCallbacks callbacks) {
        // Every text field is sent as its own text/plain part. RequestBody.create needs non-null
        // content, so each of these bean fields must be set before calling.
        RequestBody atendeeToken = RequestBody.create(MediaType.parse("text/plain"), postBean.attendeeToken);
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), postBean.email);
        RequestBody weddingToken = RequestBody.create(MediaType.parse("text/plain"), postBean.weddingToken);
        RequestBody postId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(postBean.postId));
        RequestBody postText = RequestBody.create(MediaType.parse("text/plain"), postBean.postText);

        // The attachment stays null when no file is given, and the later FileUpload posts are
        // skipped for that case too.
        MultipartBody.Part postAttachment = null;
        if (file != null) {
            // ProgressRequestBody receives the callbacks so it can report progress while OkHttp
            // writes the file. The part is named post_attachment and carries the file's own name.
            ProgressRequestBody requestFile = new ProgressRequestBody(file, callbacks);
            postAttachment = MultipartBody.Part.createFormData("post_attachment", file.getName(), requestFile);
        }

        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());

        Call<AppResponseBean<AddEditPostResp>> call = momentoService.addEditTimelinePost(atendeeToken, email, weddingToken, postId, postText, postAttachment);
        call.enqueue(new Callback<AppResponseBean<AddEditPostResp>>() {
            @Override
            public void onResponse(Call<AppResponseBean<AddEditPostResp>> call, Response<AppResponseBean<AddEditPostResp>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<AddEditPostResp> bean = response.body();
                    if (bean.respondCode == 1) {
                        // With callbacks present, they are told the result before the event is
                        // posted. The event itself is posted in both branches, so subscribers see
                        // success whether or not callbacks were supplied.
                        if (callbacks != null) {
                            try {
                                AddEditPostResp data = bean.getData();
                                String media = data.media;
                                // A success reply counts as finished for the callback only if it
                                // names a non-empty media value. Otherwise onError receives the
                                // HTTP status message even though the server reported success.
                                if (media != null && !TextUtils.isEmpty(media)) {
                                    callbacks.onFinish(media);
                                } else {
                                    callbacks.onError(response.message());
                                }
                            } catch (Exception ex) {
                                // Any exception from reading the data or from the callbacks is
                                // printed and swallowed, so the success event on the next line is
                                // still posted.
                                ex.printStackTrace();
                            }
                            postObjectResponse(true, EventBusKeys.ADD_EDIT_TIMELINE_POST, "Success", bean.getData());
                        } else
                       postObjectResponse(true, EventBusKeys.ADD_EDIT_TIMELINE_POST, "Success", bean.getData());
                    } else {
                        // On a server-reported error the event is posted first and the callbacks
                        // second, and the callbacks receive the HTTP status message rather than
                        // getError.
                        postObjectResponse(false, EventBusKeys.ADD_EDIT_TIMELINE_POST, bean.getError(), null);
                        if (callbacks != null) {
                            callbacks.onError(response.message());
                        }
                    }
                } else {
                    // Non-2xx replies report a fixed message to subscribers and the HTTP status
                    // message to the callbacks.
                    postObjectResponse(false, EventBusKeys.ADD_EDIT_TIMELINE_POST, "Something went wrong", null);
                    if (callbacks != null) {
                        callbacks.onError(response.message());
                    }
                }
                // Runs after every server reply, success or not. A FileUpload built with 100 and
                // false is posted, but only when a file was part of the request.
                if (file != null) {
                    EventBus.getDefault().post(new FileUpload(100, false));
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<AddEditPostResp>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.ADD_EDIT_TIMELINE_POST, "" + t.getMessage(), null);
                // Transport failures post a FileUpload built with 0 and true for attached files.
                // The upload callbacks are not called on this path, only the two events.
                if (file != null) {
                    EventBus.getDefault().post(new FileUpload(0, true));
                }
            }
        });
    }

    /**
     * Uploads a profile image and posts the server's String payload under UPLOAD_PROFILE_IMAGE.
     * Unlike the timeline upload there is no progress reporting, and the email and token must be
     * non-null for RequestBody.create.
     */
    public void uploadUserImage(String email, String atendeeToken, File file) {
        RequestBody atendeeTokenb = RequestBody.create(MediaType.parse("text/plain"), atendeeToken);
        RequestBody emailb = RequestBody.create(MediaType.parse("text/plain"), email);

        MultipartBody.Part postAttachment = null;
        if (file != null) {
            // The file is sent with a wildcard media type as the form field image, using a plain
            // RequestBody, so no progress callbacks are involved.
            RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
            postAttachment = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }

        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        // The service takes email before token, the reverse of this method's parameter order.
        Call<AppResponseBean<String>> call = momentoService.uploadUserImage(emailb,atendeeTokenb, postAttachment);
        call.enqueue(new Callback<AppResponseBean<String>>() {
            @Override
            public void onResponse(Call<AppResponseBean<String>> call, Response<AppResponseBean<String>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<String> bean = response.body();
                    if (bean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.UPLOAD_PROFILE_IMAGE, "Success", bean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.UPLOAD_PROFILE_IMAGE, bean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.UPLOAD_PROFILE_IMAGE, "Somethingwent wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<String>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.UPLOAD_PROFILE_IMAGE, "" + t.getMessage(), null);
            }
        });
    }


    /**
     * Fetches one page of timeline posts for a department and posts the TimeLineData payload under
     * TIMELINE_POSTS. Errors follow the usual pattern: getError text, a fixed message for non-2xx,
     * or the throwable message.
     */
    public void getTimeLinePosts(final Context context, String email, String
            studentToken, int departmentId, int page) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(context);
        Call<AppResponseBean<TimeLineData>> call = momentoService.getTimeLinePosts(email, studentToken, departmentId, page);
        call.enqueue(new Callback<AppResponseBean<TimeLineData>>() {
            @Override
            public void onResponse(Call<AppResponseBean<TimeLineData>> call, Response<AppResponseBean<TimeLineData>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<TimeLineData> bean = response.body();
                    if (bean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.TIMELINE_POSTS, "Success", bean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.TIMELINE_POSTS, bean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.TIMELINE_POSTS, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<TimeLineData>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.TIMELINE_POSTS, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Deletes a timeline post and reports under DELETE_POST. The success event carries no data, so
     * subscribers must remember which post they asked to remove.
     */
    public void deletePost(DeleteTimeLinePost timeLinePost) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean> call = momentoService.deleteTimeLinePost(timeLinePost);
        call.enqueue(new Callback<AppResponseBean>() {
            @Override
            public void onResponse(Call<AppResponseBean> call, Response<AppResponseBean> response) {
                if (response.isSuccessful()) {
                    // The body is fetched twice through response.body(). Retrofit keeps the
                    // converted body on the Response, so both reads see the same object.
                    if (response.body().respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.DELETE_POST, "success", null);
                    } else {
                        postObjectResponse(false, EventBusKeys.DELETE_POST, response.body().getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.DELETE_POST, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.DELETE_POST, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Sends the attendance change and reports under CHANGE_ATTENDING_TALK_STATUS. The reply is
     * typed as Object and never inspected, so any 2xx status counts as success whatever the body
     * says.
     */
    public void changeAgendaStatus(ChangeAgendaStatusRequestBody body) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<Object> call = momentoService.changeAgendaAttendanceStatus(body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The extra braces only form a nested block. Success depends on the HTTP status
                // alone.
                if (response.isSuccessful()) {
                    {
                        postObjectResponse(true, EventBusKeys.CHANGE_ATTENDING_TALK_STATUS, "success", null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.CHANGE_ATTENDING_TALK_STATUS, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.CHANGE_ATTENDING_TALK_STATUS, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Reports a feed item and posts REPORT_FEED. Like changeAgendaStatus, it treats any 2xx reply
     * as success without looking at the body.
     */
    public void reportFeed(ReportFeedRequestBody body) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<Object> call = momentoService.reportFeed(body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    {
                        postObjectResponse(true, EventBusKeys.REPORT_FEED, "success", null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.REPORT_FEED, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.REPORT_FEED, "" + t.getMessage(), null);
            }
        });
    }


    /**
     * Loads the comments of one post. The reply is a list bean, so results go out through
     * postListResponse as an EventBusListData under POST_COMMENT_LIST rather than as EventBusData.
     */
    public void getPostsComments(final Context context, String email, String
            studentToken, int departmentId, long postId) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(context);
        Call<AppListResponseBean<PostComment>> call = momentoService.getPostComments(email, studentToken, departmentId, postId);
        call.enqueue(new Callback<AppListResponseBean<PostComment>>() {
            @Override
            public void onResponse(Call<AppListResponseBean<PostComment>> call, Response<AppListResponseBean<PostComment>> response) {
                if (response.isSuccessful()) {
                    AppListResponseBean<PostComment> bean = response.body();
                    if (bean.respondCode == 1) {
                        // Subscribers for this key must listen for EventBusListData, because no
                        // EventBusData is posted for comment lists.
                        postListResponse(true, EventBusKeys.POST_COMMENT_LIST, "Success", bean.getData());
                    } else {
                        postListResponse(false, EventBusKeys.POST_COMMENT_LIST, bean.getError(), null);
                    }
                } else {
                    postListResponse(false, EventBusKeys.POST_COMMENT_LIST, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppListResponseBean<PostComment>> call, Throwable t) {
                postListResponse(false, EventBusKeys.POST_COMMENT_LIST, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * One call serves both adding and editing a comment. The saved PostComment returned by the
     * server is posted under ADDEDIT_POST_COMMENT so the caller can show it.
     */
    public void addPostComment(AddEditComment postComment) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean<PostComment>> call = momentoService.addEditComment(postComment);
        call.enqueue(new Callback<AppResponseBean<PostComment>>() {
            @Override
            public void onResponse(Call<AppResponseBean<PostComment>> call, Response<AppResponseBean<PostComment>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<PostComment> appResponseBean = response.body();
                    if (appResponseBean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.ADDEDIT_POST_COMMENT, "Success", appResponseBean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.ADDEDIT_POST_COMMENT, appResponseBean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.ADDEDIT_POST_COMMENT, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<PostComment>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.ADDEDIT_POST_COMMENT, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Deletes a comment and reports under DELETE_COMMENT with no data object, mirroring
     * deletePost.
     */
    public void deleteComment(DeleteComment deleteComment) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean> call = momentoService.deleteComment(deleteComment);
        call.enqueue(new Callback<AppResponseBean>() {
            @Override
            public void onResponse(Call<AppResponseBean> call, Response<AppResponseBean> response) {
                if (response.isSuccessful()) {
                    if (response.body().respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.DELETE_COMMENT, "success", null);
                    } else {
                        postObjectResponse(false, EventBusKeys.DELETE_COMMENT, response.body().getError(), null);
                    }

                } else {
                    postObjectResponse(false, EventBusKeys.DELETE_COMMENT, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.DELETE_COMMENT, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Toggles a like through one endpoint. On success the whole AppResponseBean, not its data, is
     * posted under LIKE_UNLIKE_POST.
     */
    public void likeUnlikePost(AddLike addLike) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean> call = momentoService.likeUnlikePost(addLike);
        call.enqueue(new Callback<AppResponseBean>() {
            @Override
            public void onResponse(Call<AppResponseBean> call, Response<AppResponseBean> response) {
                if (response.isSuccessful()) {
                    AppResponseBean appResponseBean = response.body();
                    if (appResponseBean.respondCode == 1) {
                        // Subscribers receive the complete reply bean and must unwrap any data
                        // themselves.
                        postObjectResponse(true, EventBusKeys.LIKE_UNLIKE_POST, "Success", appResponseBean);
                    } else {
                        // For a non-1 code the event text is the HTTP status message, not getError
                        // as most other methods use.
                        postObjectResponse(false, EventBusKeys.LIKE_UNLIKE_POST, response.message(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.LIKE_UNLIKE_POST, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.LIKE_UNLIKE_POST, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Sends an information request and posts the whole reply under REQUEST_INFO.
     */
    public void requestInfo(RequestInfo requestInfo) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean> call = momentoService.requestInfo(requestInfo);
        call.enqueue(new Callback<AppResponseBean>() {
            @Override
            public void onResponse(Call<AppResponseBean> call, Response<AppResponseBean> response) {
                // There is no respondCode check. Any 2xx reply is posted as success, and
                // subscribers get the bean to inspect.
                if (response.isSuccessful()) {
                    AppResponseBean appResponseBean = response.body();
                    postObjectResponse(true, EventBusKeys.REQUEST_INFO, "Success", appResponseBean);
                } else {
                    postObjectResponse(false, EventBusKeys.REQUEST_INFO, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.REQUEST_INFO, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Loads one page of agenda items for a department. The outcome goes to one of three event keys
     * chosen from agendaType, so past, today and upcoming lists can be filled by separate
     * subscribers.
     */
    public void requestAgenda(String email, String studentToken, int departmentId, int agendaType, int page) {
        // Past, today and future agendas are reported under separate event keys
        int event;
        // agendaType is compared with AgendaType ordinals. For example, the ordinal of TODAY
        // selects REQUEST_AGENDA_TODAY, and any value matching neither PAST nor TODAY, even an
        // out-of-range one, falls through to REQUEST_AGENDA_UPCOMING.
        if (agendaType == AgendaType.PAST.ordinal()) {
            event = EventBusKeys.REQUEST_AGENDA_PAST;
        } else if (agendaType == AgendaType.TODAY.ordinal()) {
            event = EventBusKeys.REQUEST_AGENDA_TODAY;
        } else {
            event = EventBusKeys.REQUEST_AGENDA_UPCOMING;
        }
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        // The raw agendaType integer is sent to the server unchanged. The event key mapping above
        // affects only how the result is posted.
        Call<AppResponseBean<StudentAgenda>> call = momentoService.getAgenda(email, studentToken, departmentId, agendaType, page);
        call.enqueue(new Callback<AppResponseBean<StudentAgenda>>() {
            @Override
            public void onResponse(Call<AppResponseBean<StudentAgenda>> call, Response<AppResponseBean<StudentAgenda>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<StudentAgenda> appResponseBean = response.body();
                    if (appResponseBean.respondCode == 1) {
                        postObjectResponse(true, event, "Success", appResponseBean.getData());
                    } else {
                        postObjectResponse(false, event, appResponseBean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, event, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<StudentAgenda>> call, Throwable t) {
                // The chosen key is captured by the callback, so failures are reported on the same
                // stream as the matching success would have been.
                postObjectResponse(false, event, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Resolves a slug to a full agenda detail and posts it under REQUEST_AGENDA_ID_BY_URL. The
     * payload type is the same EventScheduleDetail that getEventScheduleDetail delivers.
     */
    public void getAgendaByURL(String email, String studentToken, int departmentId, String slug) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean<EventScheduleDetail>> call = momentoService.getAgendaByURL(email, studentToken, departmentId, slug);
        call.enqueue(new Callback<AppResponseBean<EventScheduleDetail>>() {
            @Override
            public void onResponse(Call<AppResponseBean<EventScheduleDetail>> call, Response<AppResponseBean<EventScheduleDetail>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<EventScheduleDetail> appResponseBean = response.body();
                    if (appResponseBean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.REQUEST_AGENDA_ID_BY_URL, "Success", appResponseBean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.REQUEST_AGENDA_ID_BY_URL, appResponseBean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.REQUEST_AGENDA_ID_BY_URL, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<EventScheduleDetail>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.REQUEST_AGENDA_ID_BY_URL, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Fetches one page of notifications and posts the NotificationsResp payload under
     * REQUEST_NOTIFICATIONS, with the usual error handling.
     */
    public void requestNotifications(String email, String studentToken, int departmentId, int page) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean<NotificationsResp>> call = momentoService.getNotifications(email, studentToken, departmentId, page);
        call.enqueue(new Callback<AppResponseBean<NotificationsResp>>() {
            @Override
            public void onResponse(Call<AppResponseBean<NotificationsResp>> call, Response<AppResponseBean<NotificationsResp>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<NotificationsResp> appResponseBean = response.body();
                    if (appResponseBean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.REQUEST_NOTIFICATIONS, "Success", appResponseBean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.REQUEST_NOTIFICATIONS, appResponseBean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.REQUEST_NOTIFICATIONS, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<NotificationsResp>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.REQUEST_NOTIFICATIONS, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Marks one notification as read. On success it also updates the locally cached unread count
     * before announcing MARK_READ_NOTIFICATION with the whole reply bean.
     */
    public void markNotificationRead(MarkNotificationRead markNotificationRead) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean> call = momentoService.markNotificationRead(markNotificationRead);
        call.enqueue(new Callback<AppResponseBean>() {
            @Override
            public void onResponse(Call<AppResponseBean> call, Response<AppResponseBean> response) {
                if (response.isSuccessful()) {
                    AppResponseBean appResponseBean = response.body();
                    if (appResponseBean.respondCode == 1) {
                        // The counter is decremented before the event is posted, so subscribers
                        // that redraw a badge on this event already see the lower count. For
                        // example, 3 becomes 2.
                        AppSession.getInstance().getCurrentDepartment().unreadNotifications--;
                        postObjectResponse(true, EventBusKeys.MARK_READ_NOTIFICATION, "Success", appResponseBean);
                    } else {
                        postObjectResponse(false, EventBusKeys.MARK_READ_NOTIFICATION, response.message(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.MARK_READ_NOTIFICATION, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.MARK_READ_NOTIFICATION, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Submits a poll answer and posts the whole reply bean under SUBMIT_POLL_ANSWER on success, or
     * the getError text on a server-reported failure.
     */
    public void submitPollAnswer(SubmitPollAnswer answer) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean> call = momentoService.submitPollAnswer(answer);
        call.enqueue(new Callback<AppResponseBean>() {
            @Override
            public void onResponse(Call<AppResponseBean> call, Response<AppResponseBean> response) {
                if (response.isSuccessful()) {
                    AppResponseBean appResponseBean = response.body();
                    if (appResponseBean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.SUBMIT_POLL_ANSWER, "Success", appResponseBean);
                    } else {
                        postObjectResponse(false, EventBusKeys.SUBMIT_POLL_ANSWER, appResponseBean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.SUBMIT_POLL_ANSWER, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.SUBMIT_POLL_ANSWER, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Fetches one page of events, with the department passed as a String, and posts the EventsResp
     * payload under EVENTS.
     */
    public void getEvents(String email, String studentToken, String departmentId, int page) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean<EventsResp>> call = momentoService.getEvents(email, studentToken, departmentId, page);
        call.enqueue(new Callback<AppResponseBean<EventsResp>>() {
            @Override
            public void onResponse(Call<AppResponseBean<EventsResp>> call, Response<AppResponseBean<EventsResp>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<EventsResp> appResponseBean = response.body();
                    if (appResponseBean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.EVENTS, "Success", appResponseBean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.EVENTS, appResponseBean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.EVENTS, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<EventsResp>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.EVENTS, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Sends the token bean to the server. Unlike every other request method here, it posts no
     * event, and all outcomes only write to the log under the tag token.
     */
    public void updateFbToken(UpdateFirebaseToken tokenBean) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean> call = momentoService.updateFbToken(tokenBean);
        call.enqueue(new Callback<AppResponseBean>() {
            @Override
            public void onResponse(Call<AppResponseBean> call, Response<AppResponseBean> response) {
                // Callers cannot learn whether the update worked. All three failure paths log the
                // same message.
                if (response.isSuccessful()) {
                    AppResponseBean appResponseBean = response.body();
                    if (appResponseBean.respondCode == 1) {
                        Log.d("token", "firebase token update");
                    } else {
                        Log.e("token", "firebase token failed to update");
                    }
                } else {
                    Log.e("token", "firebase token failed to update");
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean> call, Throwable t) {
                Log.e("token", "firebase token failed to update");
            }
        });
    }


    /**
     * Fetches one page of registry items for a category. The category id is attached to the event
     * so that subscribers showing several categories can route the result to the right one.
     */
    public void getRegistryItems(String email, String studentToken, String departmentId, int page, long categoryId) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean<RegistryResp>> call = momentoService.getRegistry(email, studentToken, departmentId, page, categoryId);
        call.enqueue(new Callback<AppResponseBean<RegistryResp>>() {
            @Override
            public void onResponse(Call<AppResponseBean<RegistryResp>> call, Response<AppResponseBean<RegistryResp>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<RegistryResp> appResponseBean = response.body();
                    if (appResponseBean.respondCode == 1) {
                        // postObjectResponseWithId stores categoryId on the event. For example, a
                        // reply for category 7 arrives with id 7 under REGISTRY_ITEMS.
                        postObjectResponseWithId(true, EventBusKeys.REGISTRY_ITEMS, "Success", appResponseBean.getData(), categoryId);
                    } else {
                        postObjectResponseWithId(false, EventBusKeys.REGISTRY_ITEMS, appResponseBean.getError(), null, categoryId);
                    }
                } else {
                    postObjectResponseWithId(false, EventBusKeys.REGISTRY_ITEMS, "Something went wrong", null, categoryId);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<RegistryResp>> call, Throwable t) {
                // This transport-failure path posts through postObjectResponse, so the event
                // carries no category id.
                postObjectResponse(false, EventBusKeys.REGISTRY_ITEMS, "" + t.getMessage(), null);
            }
        });
    }

    /**
     * Fetches one page of couple stories and posts the CoupleStoryResp payload under COUPLE_STORY,
     * with the usual three kinds of error text.
     */
    public void getCoupleStories(String email, String studentToken, String departmentId, int page) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean<CoupleStoryResp>> call = momentoService.getCoupleStory(email, studentToken, departmentId, page);
        call.enqueue(new Callback<AppResponseBean<CoupleStoryResp>>() {
            @Override
            public void onResponse(Call<AppResponseBean<CoupleStoryResp>> call, Response<AppResponseBean<CoupleStoryResp>> response) {
                if (response.isSuccessful()) {
                    AppResponseBean<CoupleStoryResp> appResponseBean = response.body();
                    if (appResponseBean.respondCode == 1) {
                        postObjectResponse(true, EventBusKeys.COUPLE_STORY, "Success", appResponseBean.getData());
                    } else {
                        postObjectResponse(false, EventBusKeys.COUPLE_STORY, appResponseBean.getError(), null);
                    }
                } else {
                    postObjectResponse(false, EventBusKeys.COUPLE_STORY, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean<CoupleStoryResp>> call, Throwable t) {
                postObjectResponse(false, EventBusKeys.COUPLE_STORY, "" + t.getMessage(), null);
            }
        });
    }


    /**
     * Sends a status change for one event and reports under UPDATE_EVENT_STATUS, tagging the
     * result with the list position so the caller can update that row.
     */
    public void updateEventStatus(UpdateEventStatus status, int position) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppResponseBean> call = momentoService.updateEventStatus(status);
        call.enqueue(new Callback<AppResponseBean>() {
            @Override
            public void onResponse(Call<AppResponseBean> call, Response<AppResponseBean> response) {
                if (response.isSuccessful()) {
                    AppResponseBean appResponseBean = response.body();
                    // The success flag is taken straight from respondCode equal to 1, and the
                    // getError text is sent even on success. Data is always null here.
                    postObjectResponseWithId(appResponseBean.respondCode == 1, EventBusKeys.UPDATE_EVENT_STATUS, appResponseBean.getError(), null, position);
                } else {
                    // Non-2xx replies post an empty message with the position as id.
                    postObjectResponseWithId(false, EventBusKeys.UPDATE_EVENT_STATUS, "", null, position);
                }
            }

            @Override
            public void onFailure(Call<AppResponseBean> call, Throwable t) {
                // Here the payload text is empty and the throwable message goes into the data
                // slot, so subscribers must read failure text from the data field for this case.
                postObjectResponseWithId(false, EventBusKeys.UPDATE_EVENT_STATUS, "", "" + t.getMessage(), position);
            }
        });
    }

    /**
     * Loads the home screen items as a list and posts them through postListResponse under
     * HOME_NOW. Subscribers must listen for EventBusListData.
     */
    public void getHomeNowApis(String email, String studentToken, String departmentId) {
        IMomentoEndPointApi momentoService = MomentoServiceFactory.getInstance(MomentoApplication.getInstance());
        Call<AppListResponseBean<HomeItem>> call = momentoService.getHomeData(email, studentToken, departmentId);
        call.enqueue(new Callback<AppListResponseBean<HomeItem>>() {
            @Override
            public void onResponse(Call<AppListResponseBean<HomeItem>> call, Response<AppListResponseBean<HomeItem>> response) {
                if (response.isSuccessful()) {
                    AppListResponseBean<HomeItem> appListResponseBean = response.body();
                    if (appListResponseBean.respondCode == 1) {
                        // Success carries an empty message, and the HomeItem list is the only
                        // meaningful content.
                        postListResponse(true, EventBusKeys.HOME_NOW, "", appListResponseBean.getData());
                    } else {
                        postListResponse(false, EventBusKeys.HOME_NOW, appListResponseBean.getError(), null);
                    }
                } else {
                    postListResponse(false, EventBusKeys.HOME_NOW, "Something went wrong", null);
                }
            }

            @Override
            public void onFailure(Call<AppListResponseBean<HomeItem>> call, Throwable t) {
                postListResponse(false, EventBusKeys.HOME_NOW, "" + t.getMessage(), null);
            }
        });
    }


    /**
     * Posts a status-only event built with the three-argument EventBusData constructor. Used by
     * the registration, login, verification and profile-update flows.
     */
    private void postResponse(boolean status, int type, String payload) {
        EventBusData eventBusData = new EventBusData(status, type, payload);
        EventBus.getDefault().post(eventBusData);
    }

    /**
     * Wraps a list result in EventBusListData. A null list is passed on every failure path, so
     * subscribers must check status before reading data.
     */
    private void postListResponse(boolean status, int type, String payload, List data) {
        EventBusListData eventBusData = new EventBusListData(status, type, payload, data);
        EventBus.getDefault().post(eventBusData);
    }

    /**
     * Posts an EventBusData with an optional data object. Most request methods route every outcome
     * through this helper, with null data on failure.
     */
    private void postObjectResponse(boolean status, int type, String payload, Object data) {
        EventBusData eventBusData = new EventBusData(status, type, payload, data);
        EventBus.getDefault().post(eventBusData);
    }

    /**
     * Same as postObjectResponse but also records an id, such as a category or list position, on
     * the event.
     */
    private void postObjectResponseWithId(boolean status, int type, String payload, Object data, long id) {
        EventBusData eventBusData = new EventBusData(status, type, payload, data);
        // The id must be set before posting, because EventBus hands the same object to subscribers
        // during post and they would otherwise read it unset.
        eventBusData.setId(id);
        EventBus.getDefault().post(eventBusData);
    }

    /**
     * Reads an OkHttp error body as JSON and returns its message field. Reading with string()
     * consumes the body, so it can be called only once per ResponseBody.
     */
    public static String getOkHttpError(ResponseBody response) {
        String string = null;
        try {
            // A body that is not valid JSON, lacks a message key, or fails to read throws here,
            // and the catch below handles all of these the same way.
            JSONObject jsonObject = new JSONObject(response.string());
            string = jsonObject.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }


}
