/*
 * Maps each server operation to a URL and an HTTP verb, then hands the request to one shared rest
 * client. Calls that change data serialize their request object to JSON with Gson and POST it as
 * the body through sendRequest. Read calls take no Context and send the URI-encoded JSON after "?"
 * as the whole query string through sendGetRequest. Endpoint paths are joined to baseUrl by
 * buildUrl, while the page helpers build links on ZendezoSetting.h5Url instead. Replies go to the
 * caller's ZendezoNothingResponse, and the ZendezoResponseHandler installed in restClient turns
 * transport and HTTP failures into EventBus events.
 */
package com.zendezo.manager.http;

import android.content.Context;
import android.net.Uri;

import com.zendezo.manager.ZendezoSetting;
import com.zendezo.manager.model.Global;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.request.AddBookingRequest;
import com.zendezo.manager.model.request.ArenaRichInfoRequest;
import com.zendezo.manager.model.request.AuthCodeRequest;
import com.zendezo.manager.model.request.BatchBookInfoRequest;
import com.zendezo.manager.model.request.BatchBookingRequest;
import com.zendezo.manager.model.request.CancelBatchOrderRequest;
import com.zendezo.manager.model.request.CheckOpenIdRequest;
import com.zendezo.manager.model.request.CreateAreanRequest;
import com.zendezo.manager.model.request.CreateSquareRequest;
import com.zendezo.manager.model.request.CreateTeamContactRequest;
import com.zendezo.manager.model.request.FieldBookStateRequest;
import com.zendezo.manager.model.request.ForgetPasswordRequest;
import com.zendezo.manager.model.request.LockInfoRequest;
import com.zendezo.manager.model.request.LockSquareRequest;
import com.zendezo.manager.model.request.LoginRequest;
import com.zendezo.manager.model.request.ManageSquareRequest;
import com.zendezo.manager.model.request.ModifyArenaRequest;
import com.zendezo.manager.model.request.ModifyManagerRequest;
import com.zendezo.manager.model.request.ModifyOrderRequest;
import com.zendezo.manager.model.request.ModifyTeamRequest;
import com.zendezo.manager.model.request.NoPramsRequest;
import com.zendezo.manager.model.request.OppoBookRequest;
import com.zendezo.manager.model.request.OrderInfoRequest;
import com.zendezo.manager.model.request.OrdersRequest;
import com.zendezo.manager.model.request.ZendezoRequest;
import com.zendezo.manager.model.request.RegisterRequest;
import com.zendezo.manager.model.request.SendCodeRequest;
import com.zendezo.manager.model.request.SendFeedbackRequest;
import com.zendezo.manager.model.request.SendMessageRequest;
import com.zendezo.manager.model.request.SetCurrArenaRequest;
import com.zendezo.manager.model.request.TeamsRequest;
import com.zendezo.manager.model.request.UnlockRequest;
import com.zendezo.manager.model.request.UserInfoRequest;
import com.zendezo.manager.model.response.AddBookingResponse;
import com.zendezo.manager.model.response.ArenaResponse;
import com.zendezo.manager.model.response.ArenasResponse;
import com.zendezo.manager.model.response.BatchBookInfoResponse;
import com.zendezo.manager.model.response.BatchBookingResponse;
import com.zendezo.manager.model.response.CheckOpenIdResponse;
import com.zendezo.manager.model.response.CreateAreanResponse;
import com.zendezo.manager.model.response.CreateTeamContactResponse;
import com.zendezo.manager.model.response.FieldBookStateResponse;
import com.zendezo.manager.model.response.LockInfoResponse;
import com.zendezo.manager.model.response.LockSquareResponse;
import com.zendezo.manager.model.response.LoginResponse;
import com.zendezo.manager.model.response.ManagerListResponse;
import com.zendezo.manager.model.response.OppoBookResponse;
import com.zendezo.manager.model.response.OrderInfoResponse;
import com.zendezo.manager.model.response.OrdersResponse;
import com.zendezo.manager.model.response.RegisterResponse;
import com.zendezo.manager.model.response.RichInfoResponse;
import com.zendezo.manager.model.response.SendMessageResponse;
import com.zendezo.manager.model.response.TeamsResponse;
import com.zendezo.manager.model.response.UploadResponse;
import com.zendezo.manager.model.response.UserInfoResponse;
import com.zendezo.manager.utils.GsonUtils;
import com.zendezo.manager.utils.PreferencesUtils;

import io.nothing.http.NothingParamsHandler;
import io.nothing.http.NothingResponse;
import io.nothing.http.NothingRestClient;

import java.io.File;
import java.util.List;

/**
 * Endpoint methods differ only in path, verb and the reply type the handler parses. The same path
 * can appear twice with different reply types, as /op_arena does.
 */
public class HttpApi {

    /**
     * Created on the first getInstance call and kept from then on, so every caller shares one
     * restClient and whatever cookie store it holds.
     */
    private static HttpApi instance = null;

    private static final String logTag = HttpApi.class.getSimpleName();

    /**
     * Read once when the instance is built. buildUrl joins paths straight onto it, so a trailing
     * slash here would produce a doubled "//" in every endpoint URL.
     */
    protected String baseUrl = ZendezoSetting.baseUrl;


    /**
     * One client serves every call. Its ZendezoResponseHandler reports object and string failures
     * as ExceptionEvents for any request sent through it.
     */
    protected ZendezoNothingRestClient restClient = new ZendezoNothingRestClient(
            new ZendezoResponseHandler(), new NothingParamsHandler());


    /**
     * POSTs the Gson JSON of requestParams as the raw body. The replace removes every
     * two-character backslash-n escape from the JSON text, so a field value with a line break
     * between "a" and "b" is sent as "ab".
     */
    private void sendRequest(Context context, String url,
                             final NothingResponse handler, ZendezoRequest requestParams) {
        restClient.post(context, url,
                handler, GsonUtils.getInstance().getGson().toJson(requestParams).replace("\\n", ""));
    }

    private void sendGetRequest(String url,
                                final NothingResponse handler, ZendezoRequest requestParams) {
        // The JSON is not split into key=value pairs: the whole encoded object becomes the query.
        // For example, {"id":"5"} gives url?%7B%22id%22%3A%225%22%7D, so the server must read the
        // raw query as JSON. The same backslash-n removal as sendRequest runs before encoding.
        restClient.get(String.format("%s?%s", url,
                Uri.encode(GsonUtils.getInstance().getGson().toJson(requestParams).replace("\\n", ""))), handler);
    }

    public static HttpApi getInstance() {
        // On the first call the instance is created. After that the same object is returned every
        // time.
        if (instance == null) {
            instance = new HttpApi();
        }
        return instance;
    }

    public NothingRestClient getRestClient() {
        return restClient;
    }

    /**
     * arenaId is inserted into the query without encoding, so it must be a plain id with no & or #
     * in it.
     */
    public String getDataPageUrl(String arenaId) {
        return String.format("%s/data.html?arenaid=%s", ZendezoSetting.h5Url, arenaId);
    }

    public String getSharePageUrl(String arenaId, String query_date) {
        // Both values are inserted as given, so query_date reaches the page in whatever text
        // format the caller passes.
        return String.format("%s/share.html?arenaid=%s&query_date=%s", ZendezoSetting.h5Url, arenaId,query_date);
    }

    public void addBooking(Context context, ZendezoNothingResponse<AddBookingResponse> handler, AddBookingRequest requestParams) {
        sendRequest(context, buildUrl("/book_field"), handler, requestParams);
    }

    /**
     * The auth-code reply is parsed as LoginResponse, the same type qbLogin uses.
     */
    public void requestAuthCode(Context context, ZendezoNothingResponse<LoginResponse> handler, AuthCodeRequest requestParams) {
        sendRequest(context, buildUrl("/auth_code"), handler, requestParams);
    }

    public void batchBooking(Context context, ZendezoNothingResponse<BatchBookingResponse> handler, BatchBookingRequest requestParams) {
        sendRequest(context, buildUrl("/batch_book_field"), handler, requestParams);
    }

    /**
     * Posts to /op_batch_book, and the reply is read only as a plain ResponseResult carrying code,
     * subcode and errmsg.
     */
    public void cancelBatchOrder(Context context, ZendezoNothingResponse<ResponseResult> handler, CancelBatchOrderRequest requestParams) {
        sendRequest(context, buildUrl("/op_batch_book"), handler, requestParams);
    }

    public void checkOpenId(Context context, ZendezoNothingResponse<CheckOpenIdResponse> handler, CheckOpenIdRequest requestParams) {
        sendRequest(context, buildUrl("/cvt2qballid"), handler, requestParams);
    }

    public void createArena(Context context, ZendezoNothingResponse<CreateAreanResponse> handler, CreateAreanRequest requestParams) {
        sendRequest(context, buildUrl("/create_arena"), handler, requestParams);
    }

    /**
     * Creating a subfield posts to /op_subfield and expects only a ResponseResult, not the created
     * object.
     */
    public void createSubfield(Context context, ZendezoNothingResponse<ResponseResult> handler, CreateSquareRequest requestParams) {
        sendRequest(context, buildUrl("/op_subfield"), handler, requestParams);
    }

    public void createTeamContact(Context context, ZendezoNothingResponse<CreateTeamContactResponse> handler, CreateTeamContactRequest requestParams) {
        sendRequest(context, buildUrl("/create_team_contact"), handler, requestParams);
    }

    public void resetPassword(Context context, ZendezoNothingResponse<ResponseResult> handler, ForgetPasswordRequest requestParams) {
        sendRequest(context, buildUrl("/renew_pwd"), handler, requestParams);
    }

    /**
     * Locking uses /lock_field with a LockSquareResponse reply, while unlockField uses
     * /op_field_lock and gets only a ResponseResult.
     */
    public void lockField(Context context, ZendezoNothingResponse<LockSquareResponse> handler, LockSquareRequest requestParams) {
        sendRequest(context, buildUrl("/lock_field"), handler, requestParams);
    }

    public void qbLogin(Context context, ZendezoNothingResponse<LoginResponse> handler, LoginRequest requestParams) {
        sendRequest(context, buildUrl("/qblogin"), handler, requestParams);
    }

    public void manageComponent(Context context, ZendezoNothingResponse<ResponseResult> handler, ManageSquareRequest requestParams) {
        sendRequest(context, buildUrl("/op_component"), handler, requestParams);
    }

    public void modifyArena(Context context, ZendezoNothingResponse<ArenaResponse> handler, ModifyArenaRequest requestParams) {
        sendRequest(context, buildUrl("/op_arena"), handler, requestParams);
    }

    public void setArenaOperator(Context context, ZendezoNothingResponse<ResponseResult> handler, ModifyManagerRequest requestParams) {
        sendRequest(context, buildUrl("/set_arena_oper"), handler, requestParams);
    }

    public void modifyOrder(Context context, ZendezoNothingResponse<ResponseResult> handler, ModifyOrderRequest requestParams) {
        sendRequest(context, buildUrl("/op_bookinfo"), handler, requestParams);
    }

    public void modifyTeamContact(Context context, ZendezoNothingResponse<ResponseResult> handler, ModifyTeamRequest requestParams) {
        sendRequest(context, buildUrl("/op_team_contact"), handler, requestParams);
    }

    public void logout(Context context, ZendezoNothingResponse<ResponseResult> handler, NoPramsRequest requestParams) {
        // The NoPramsRequest is still serialized and posted as a JSON body, like any other
        // request.
        sendRequest(context, buildUrl("/qblogout"), handler, requestParams);
    }

    public void oppoBook(Context context, ZendezoNothingResponse<OppoBookResponse> handler, OppoBookRequest requestParams) {
        sendRequest(context, buildUrl("/oppo_book_field"), handler, requestParams);
    }

    public void register(Context context, ZendezoNothingResponse<RegisterResponse> handler, RegisterRequest requestParams) {
        sendRequest(context, buildUrl("/register"), handler, requestParams);
    }

    public void sendCode(Context context, ZendezoNothingResponse<ResponseResult> handler, SendCodeRequest requestParams) {
        sendRequest(context, buildUrl("/send_code"), handler, requestParams);
    }

    public void sendFeedback(Context context, ZendezoNothingResponse<ResponseResult> handler, SendFeedbackRequest requestParams) {
        sendRequest(context, buildUrl("/feedback"), handler, requestParams);
    }

    public void sendMessage(Context context, ZendezoNothingResponse<SendMessageResponse> handler, SendMessageRequest requestParams) {
        sendRequest(context, buildUrl("/send_message"), handler, requestParams);
    }

    /**
     * Switching the current arena returns a full ArenaResponse, parsed the same way as the
     * modifyArena reply.
     */
    public void setCurrentArena(Context context, ZendezoNothingResponse<ArenaResponse> handler, SetCurrArenaRequest requestParams) {
        sendRequest(context, buildUrl("/set_curr_arena"), handler, requestParams);
    }

    public void unlockField(Context context, ZendezoNothingResponse<ResponseResult> handler, UnlockRequest requestParams) {
        sendRequest(context, buildUrl("/op_field_lock"), handler, requestParams);
    }

    /**
     * Bypasses sendRequest: the stored user's qballid and the stored sign's skey are sent as
     * cookies and the files as multipart parts. A user and a sign must therefore be saved before
     * this is called.
     */
    public void uploadPhotos(Context context, ZendezoNothingResponse<UploadResponse> handler, List<File> imgFiles) {
        String qballid = PreferencesUtils.getUser().qballid;
        String skey = PreferencesUtils.getSign().skey;
        // Takes the same buildUrl path as other endpoints, but the upload goes through
        // ZendezoNothingRestClient.uploadFiles rather than post.
        restClient.uploadFiles(context,qballid,skey,buildUrl("/batch_photo_upload"),handler,imgFiles);
    }

    public void getArenaIds(ZendezoNothingResponse<ArenasResponse> handler) {
        // NoPramsRequest.getRequest() still goes through the JSON query path, so even this
        // parameterless read sends an encoded object after "?".
        sendGetRequest(buildUrl("/get_arena_ids"), handler, NoPramsRequest.getRequest());
    }

    public void getArenaRichInfo(ZendezoNothingResponse<RichInfoResponse> handler, ArenaRichInfoRequest requestParams) {
        sendGetRequest(buildUrl("/arena_richinfo"), handler, requestParams);
    }

    public void getBatchBookInfo(ZendezoNothingResponse<BatchBookInfoResponse> handler, BatchBookInfoRequest requestParams) {
        sendGetRequest(buildUrl("/batch_book_info"), handler, requestParams);
    }

    /**
     * Reads the booking state of fields. Like every GET here it needs no Context, unlike the POST
     * calls.
     */
    public void getFieldBookState(ZendezoNothingResponse<FieldBookStateResponse> handler,FieldBookStateRequest requestParams) {
        sendGetRequest(buildUrl("/field_book_state"),handler,requestParams);
    }

    public void getFieldLockInfo(ZendezoNothingResponse<LockInfoResponse> handler, LockInfoRequest requestParams) {
        sendGetRequest(buildUrl("/field_lock_info"),handler,requestParams);
    }

    public void getBookInfo(ZendezoNothingResponse<OrderInfoResponse> handler,OrderInfoRequest requestParams) {
        sendGetRequest(buildUrl("/book_info"),handler,requestParams);
    }

    public void getBookList(ZendezoNothingResponse<OrdersResponse> handler, OrdersRequest requestParams) {
        sendGetRequest(buildUrl("/get_book_list"),handler,requestParams);
    }

    public void getTeamContactList(ZendezoNothingResponse<TeamsResponse> handler, TeamsRequest requestParams) {
        sendGetRequest(buildUrl("/team_contact_list"),handler,requestParams);
    }

    public void getUserRichInfo(ZendezoNothingResponse<UserInfoResponse> handler, UserInfoRequest requestParams) {
        sendGetRequest(buildUrl("/user_richinfo"),handler,requestParams);
    }

    public String getMessageListUrl(String arena_id) {
        // arena_id is inserted without encoding, as in the other page links.
        return String.format("%s/message-list.html?arenaid=%s", ZendezoSetting.h5Url, arena_id);
    }

    public void modifyArenaWithResult(Context context, ZendezoNothingResponse<ResponseResult> handler, ModifyArenaRequest requestParams) {
        // Sends the same /op_arena POST as modifyArena. Only the reply type differs, for callers
        // that need just the code and message rather than an ArenaResponse.
        sendRequest(context, buildUrl("/op_arena"), handler, requestParams);
    }

    public void getGlobalConfig(ZendezoNothingResponse<Global> handler){
        // Fetches the absolute ZendezoSetting.globalConfigUrl directly, bypassing buildUrl and
        // baseUrl, and sends no query. If the reply has no "code" field, ZendezoNothingResponse
        // passes it to onSuccess with no event.
        restClient.get(ZendezoSetting.globalConfigUrl,handler);
    }

    public void getArenaOpers(ZendezoNothingResponse<ManagerListResponse> handler, ArenaRichInfoRequest requestParams) {
        // Reuses ArenaRichInfoRequest as the query object for the operator list.
        sendGetRequest(buildUrl("/get_arena_opers"),handler,requestParams);
    }

    public String getOrderUrl() {
        // A fixed page with no query, resolved against h5Url rather than baseUrl.
        return ZendezoSetting.h5Url + "/order.html";
    }

    protected String buildUrl(String url) {
        // Plain concatenation with no slash handling: a baseUrl ending in "/api" plus
        // "/book_field" gives ".../api/book_field".
        return baseUrl + url;
    }

    public String getWelcomeUrl() {
        return ZendezoSetting.h5Url + "/welcome.html";
    }
}
