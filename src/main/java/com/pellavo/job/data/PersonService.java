/*
 * Declares the app's HTTP API as a Retrofit service interface. Each method maps one annotated
 * endpoint to a request, and Retrofit builds the implementation at runtime, so the file holds only
 * annotations and signatures. Many calls post a form whose first field is the session token and
 * return a Flowable of HttpResult wrapping a typed payload. Lookups use GET query strings, and two
 * uploads use multipart bodies. No method depends on another, and no state is kept between calls.
 */
package com.pellavo.job.data;

import com.pellavo.job.entity.CollectComListEntity;
import com.pellavo.job.entity.CollectPosListEntity;
import com.pellavo.job.entity.ComWatchMeListEntity;
import com.pellavo.job.entity.CompanyDetailsEntity;
import com.pellavo.job.entity.CompanyListEntity;
import com.pellavo.job.entity.CompanyPosListEntity;
import com.pellavo.job.entity.ContactEntity;
import com.pellavo.job.entity.EducateEntity;
import com.pellavo.job.entity.EvalEntity;
import com.pellavo.job.entity.HomeBannerEntity;
import com.pellavo.job.entity.HotposKeyEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.IndexUserEntity;
import com.pellavo.job.entity.InvitePostEntity;
import com.pellavo.job.entity.JobConversationEntity;
import com.pellavo.job.entity.LanEntity;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.entity.MessageSettingEntity;
import com.pellavo.job.entity.MyResumeEntity;
import com.pellavo.job.entity.PosEntity;
import com.pellavo.job.entity.PositionDetailsEntity;
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.entity.ProjectEntity;
import com.pellavo.job.entity.QfImAccountEntity;
import com.pellavo.job.entity.ResumeTypeEntity;
import com.pellavo.job.entity.SentResumeListEntity;
import com.pellavo.job.entity.SkillEntity;
import com.pellavo.job.entity.TrainEntity;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.entity.TypePosEntity;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.entity.TypeTradeEntity;
import com.pellavo.job.entity.UpdateInfoEntity;
import com.pellavo.job.entity.UserInfoEntity;
import com.pellavo.job.entity.WorkEntity;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. Methods returning Flowable need an RxJava 2 call adapter on
 * the Retrofit instance. With that adapter the request is sent when the Flowable is subscribed,
 * not when the method is called, and subscribing twice sends it twice. A null Integer, String or
 * other object argument is left out of the form or query, while an int argument is always sent.
 */
public interface PersonService {
    //获取简历信息
    @FormUrlEncoded
    @POST("/api/Peraonal/GetInfo.ashx")
    Flowable<HttpResult<MyResumeEntity>> getMyResume(@Field("token") String token);

    //获取职位信息
    @FormUrlEncoded
    @POST("/api/Peraonal/GetPos.ashx")
    Flowable<HttpResult<PosEntity>> getPos(@Field("token") String token);

    //获取基本头部信息
    @FormUrlEncoded
    @POST("/api/Peraonal/index.ashx")
    Flowable<HttpResult<IndexUserEntity>> getIndexUser(@Field("token") String token);

    //保存头部信息
    @FormUrlEncoded
    @POST("/api/Peraonal/SaveBase.ashx")
    Flowable<HttpResult> saveUserInfo(
            @Field("token") String token,
            @Field("TbBaseName") String TbBaseName,
            @Field("HidBaseSex") String HidBaseSex,
            @Field("HidBaseBirthday") String HidBaseBirthday,
            @Field("HidBaseWorkAge") String HidBaseWorkAge,
            @Field("HidBaseMarried") String HidBaseMarried,
            @Field("HidBaseArea") String HidBaseArea,
            @Field("spanBasePhone") String spanBasePhone,
            @Field("TbBaseEmail") String TbBaseEmail
    );

    //保存求职意向
    @FormUrlEncoded
    @POST("/api/Peraonal/SavePos.ashx")
    Flowable<HttpResult<PosEntity>> savePos(
            @Field("token") String token,
            @Field("HidPosPosType") String HidPosPosType,
            @Field("HidPosWorkArea") String HidPosWorkArea,
            @Field("HidPosPay") String HidPosPay,
            @Field("HidPosStatus") String HidPosStatus
    );

    //保存专业技能
    @FormUrlEncoded
    @POST("/api/Peraonal/SaveJiNeng.ashx")
    Flowable<HttpResult> saveSkill(
            @Field("token") String token,
            @Field("jineng") String jineng,
            @Field("type") Integer type
    );

    /**
     * Takes only the token, unlike per-entry getters such as getLan and getWork that also send an
     * id, so the result is a single SkillEntity rather than one chosen entry.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/GetJiNeng.ashx")
    Flowable<HttpResult<SkillEntity>> getSkill(
            @Field("token") String token
    );

    //获取语言能力
    @FormUrlEncoded
    @POST("/api/Peraonal/GetLan.ashx")
    Flowable<HttpResult<LanEntity>> getLan(
            @Field("token") String token,
            @Field("id") Integer id
    );

    //保存语言能力
    @FormUrlEncoded
    @POST("/api/Peraonal/SaveLan.ashx")
    Flowable<HttpResult> saveLan(
            @Field("token") String token,
            @Field("HidLanId") Integer HidLanId,
            @Field("TbLanName") String TbLanName,
            @Field("HidLanLevel") String HidLanLevel
    );

    //删除语言能力
    @FormUrlEncoded
    @POST("/api/Peraonal/DeleteLan.ashx")
    Flowable<HttpResult> deleteLan(
            @Field("token") String token,
            @Field("id") Integer id
    );

    //获取工作经历
    @FormUrlEncoded
    @POST("/api/Peraonal/GetWork.ashx")
    Flowable<HttpResult<WorkEntity>> getWork(
            @Field("token") String token,
            @Field("id") Integer id
    );

    //保存工作经历
    @FormUrlEncoded
    @POST("/api/Peraonal/SaveWork.ashx")
    Flowable<HttpResult> saveWork(
            @Field("token") String token,
            @Field("HidWorkId") Integer HidWorkId,
            @Field("TbWorkCompany") String TbWorkCompany,
            @Field("HidWorkStartDate") String HidWorkStartDate,
            @Field("HidWorkEndDate") String HidWorkEndDate,
            @Field("TbWorkDepartment") String TbWorkDepartment,
            @Field("TbWorkPosKey") String TbWorkPosKey,
            @Field("TbWorkPay") String TbWorkPay,
            @Field("TbWorkDescription") String TbWorkDescription
    );

    //删除工作经历
    @FormUrlEncoded
    @POST("/api/Peraonal/DeleteWork.ashx")
    Flowable<HttpResult> deleteWork(
            @Field("token") String token,
            @Field("id") Integer id
    );

    //获取项目经历
    @FormUrlEncoded
    @POST("/api/Peraonal/GetProject.ashx")
    Flowable<HttpResult<ProjectEntity>> getProject(
            @Field("token") String token,
            @Field("id") Integer id
    );

    //保存项目经历
    @FormUrlEncoded
    @POST("/api/Peraonal/SaveProject.ashx")
    Flowable<HttpResult> saveProject(
            @Field("token") String token,
            @Field("HidProjectId") Integer HidProjectId,
            @Field("TbProjectName") String TbProjectName,
            @Field("HidProjectStartDate") String HidProjectStartDate,
            @Field("TbProjectDescription") String TbProjectDescription
    );

    //删除项目经历
    @FormUrlEncoded
    @POST("/api/Peraonal/DeleteProject.ashx")
    Flowable<HttpResult> deleteProject(
            @Field("token") String token,
            @Field("id") Integer id
    );

    //获取教育经历
    @FormUrlEncoded
    @POST("/api/Peraonal/GetEdu.ashx")
    Flowable<HttpResult<EducateEntity>> getEdu(
            @Field("token") String token,
            @Field("id") Integer id
    );

    //保存教育经历
    @FormUrlEncoded
    @POST("/api/Peraonal/SaveEdu.ashx")
    Flowable<HttpResult> saveEdu(
            @Field("token") String token,
            @Field("HidEduId") Integer HidEduId,
            @Field("TbEduSchool") String TbEduSchool,
            @Field("HidEduStartYear") String HidEduStartYear,
            @Field("HidEduEndYear") String HidEduEndYear,
            @Field("HidEduDegree") String HidEduDegree,
            @Field("TbEduSpecialty") String TbEduSpecialty,
            @Field("TbEduDescription") String TbEduDescription
    );

    //删除教育经历
    @FormUrlEncoded
    @POST("/api/Peraonal/DeleteEdu.ashx")
    Flowable<HttpResult> deleteEdu(
            @Field("token") String token,
            @Field("id") Integer id
    );

    //获取培训经历
    @FormUrlEncoded
    @POST("/api/Peraonal/GetTrain.ashx")
    Flowable<HttpResult<TrainEntity>> getTrain(
            @Field("token") String token,
            @Field("id") Integer id
    );

    //保存培训经历
    @FormUrlEncoded
    @POST("/api/Peraonal/SaveTrain.ashx")
    Flowable<HttpResult> saveTrain(
            @Field("token") String token,
            @Field("HidTrainId") Integer HidTrainId,
            @Field("TbTrainName") String TbTrainName,
            @Field("TbTrainCertificate") String TbTrainCertificate,
            @Field("TbTrainDescription") String TbTrainDescription
    );

    //删除培训经历
    @FormUrlEncoded
    @POST("/api/Peraonal/DeleteTrain.ashx")
    Flowable<HttpResult> deleteTrain(
            @Field("token") String token,
            @Field("id") Integer id
    );

    /**
     * This is a GET, so type and phone go into the URL query string rather than a form body. A
     * null type or phone drops that parameter from the URL.
     */
    @GET("/api/PhoneVerifyCode.ashx")
    Flowable<HttpResult> phoneVerifyCode(
            @Query("type") Integer type,
            @Query("phone") String phone
    );

    /**
     * Sends phone, code and new password but no token field. The overload below posts to the same
     * path with a token added, and the compiler picks between the two by argument count.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/ChangePasswordPhone.ashx")
    Flowable<HttpResult> changePasswordPhone(
            @Field("TbPhone") String TbPhone,
            @Field("TbCode") String TbCode,
            @Field("TbPassword") String TbPassword
    );

    /**
     * Same path and fields as the overload above, plus a leading token field, so the server sees
     * four form fields instead of three.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/ChangePasswordPhone.ashx")
    Flowable<HttpResult> changePasswordPhone(
            @Field("token") String token,
            @Field("TbPhone") String TbPhone,
            @Field("TbCode") String TbCode,
            @Field("TbPassword") String TbPassword
    );

    /**
     * Sends only TbUserName, with no token or password field. The result is a raw HttpResult, so
     * any payload the server returns is untyped here.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/ChangePasswordUserName.ashx")
    Flowable<HttpResult> changePasswordUserName(
            @Field("TbUserName") String TbUserName
    );

    /**
     * Removes one saved position by id. With a null id, Retrofit omits the id field and the form
     * carries only the token.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/CancelCollectPos.ashx")
    Flowable<HttpResult> cancelCollectPosition(
            @Field("token") String token,
            @Field("id") Integer id
    );

    /**
     * Same shape as cancelCollectPosition, but aimed at the company collection endpoint.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/CancelCollectCom.ashx")
    Flowable<HttpResult> cancelCollectCompany(
            @Field("token") String token,
            @Field("id") Integer id
    );

    /**
     * Batch form of cancelCollectPosition, where all ids travel in one String field. The caller
     * builds that string, and its format is set by what the server parses, not by this interface.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/CancelCollectPosBatch.ashx")
    Flowable<HttpResult> cancelCollectPosBatch(
            @Field("token") String token,
            @Field("ids") String ids
    );

    /**
     * Company counterpart of cancelCollectPosBatch, with the same single-string ids field.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/CancelCollectComBatch.ashx")
    Flowable<HttpResult> cancelCollectComBatch(
            @Field("token") String token,
            @Field("ids") String ids
    );

    /**
     * Takes no page parameter, so the whole saved position list arrives in one response as a List
     * of CollectPosListEntity.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/CollectPosList.ashx")
    Flowable<HttpResult<List<CollectPosListEntity>>> getCollectPosList(
            @Field("token") String token);

    /**
     * Company counterpart of getCollectPosList, likewise sent without any paging field.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/CollectComList.ashx")
    Flowable<HttpResult<List<CollectComListEntity>>> getCollectComList(
            @Field("token") String token);

    /**
     * Returns a raw HttpResult, so whatever value the server sends back is not given a type by
     * this declaration.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/GetComplete.ashx")
    Flowable<HttpResult> getComplete(
            @Field("token") String token
    );

    /**
     * Token-only read returning UserInfoEntity. getIndexUser and getMyResume hit other endpoints
     * and return other entity types.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/GetBase.ashx")
    Flowable<HttpResult<UserInfoEntity>> getUserInfo(
            @Field("token") String token
    );

    /**
     * Sends the new phone and a code together with the token. Both are plain strings, and a null
     * one is dropped from the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/ChangePhone.ashx")
    Flowable<HttpResult> changePhone(
            @Field("token") String token,
            @Field("TbPhone") String TbPhone,
            @Field("TbCode") String TbCode
    );

    /**
     * Sends the current password as TbPassword and the new one as TbNewPassword. Both are String,
     * so swapping the two arguments still compiles, and the argument order must be kept by hand.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/ChangePassword.ashx")
    Flowable<HttpResult> changePassword(
            @Field("token") String token,
            @Field("TbPassword") String TbPassword,
            @Field("TbNewPassword") String TbNewPassword
    );

    /**
     * The id is a primitive int, so it is always sent and cannot be left out the way a null
     * Integer could; a value of 0 is sent as 0.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/InviteResumeIgnore.ashx")
    Flowable<HttpResult> ignoreInvitePost(
            @Field("token") String token,
            @Field("id") int id
    );

    /**
     * page and state are Integer, so either can be null, in which case that field is left out of
     * the form. The response is a List of SentResumeListEntity.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/SentResumeList.ashx")
    Flowable<HttpResult<List<SentResumeListEntity>>> getSentResumeList(
            @Field("token") String token,
            @Field("page") Integer page,
            @Field("state") Integer state
    );

    /**
     * Posts msg and a String type to the AddFeedback path. addfeedback below posts msg and files
     * to a path spelled in a different letter case.
     */
    @FormUrlEncoded
    @POST("/api/AddFeedback.ashx")
    Flowable<HttpResult> unRegister(
            @Field("token") String token,
            @Field("msg") String msg,
            @Field("type") String type
    );

    /**
     * Saves the self-evaluation text in the single TbSelfEval field. getEval below reads from its
     * own path and returns an EvalEntity.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/SaveEval.ashx")
    Flowable<HttpResult> saveEval(
            @Field("token") String token,
            @Field("TbSelfEval") String TbSelfEval
    );

    /**
     * Token-only read whose payload is typed as EvalEntity.
     */
    @FormUrlEncoded
    @POST("/api/Peraonal/GetEval.ashx")
    Flowable<HttpResult<EvalEntity>> getEval(
            @Field("token") String token
    );

    //查看我的信息列表
    @FormUrlEncoded
    @POST("/api/Peraonal/ViewMeList.ashx")
    Flowable<HttpResult<List<ComWatchMeListEntity>>> getWatchMeList(
            @Field("token") String token
    );

    //批量删除查看我的记录
    @FormUrlEncoded
    @POST("/api/Peraonal/ViewMeDeleteBatch.ashx")
    Flowable<HttpResult> deleteWatchMe(
            @Field("token") String token,
            @Field("ids") String ids
    );

    //收藏公司
    @FormUrlEncoded
    @POST("/api/Company_Collect.ashx")
    Flowable<HttpResult> collectCompany(
            @Field("token") String token,
            @Field("id") Integer id
    );

    //收藏职位
    @FormUrlEncoded
    @POST("/api/Position_Collect.ashx")
    Flowable<HttpResult> collectPosition(
            @Field("token") String token,
            @Field("id") Integer id
    );

    //获取公司收藏状态
    @GET("/api/Company_CollectGet.ashx")
    Flowable<HttpResult> getCollectCompany(
            @Query("token") String token,
            @Query("id") Integer id
    );

    //获取职位收藏状态
    @FormUrlEncoded
    @POST("/api/Position_CollectGet.ashx")
    Flowable<HttpResult> getCollectPosition(
            @Field("token") String token,
            @Field("id") Integer id
    );

    /**
     * Retrofit sends the field name exactly as written, PosId, unlike the id field used by
     * sendResume. The answer comes back in a raw HttpResult with no typed payload.
     */
    @FormUrlEncoded
    @POST("/api/IsSend.ashx")
    Flowable<HttpResult> isSend(
            @Field("token") String token,
            @Field("PosId") Integer PosId
    );

    /**
     * Returns a List of Integer rather than entities. userid is a String here, while setSessionTop
     * passes its userid as an int.
     */
    @FormUrlEncoded
    @POST("/api/IsSendByPersonal.ashx")
    Flowable<HttpResult<List<Integer>>> getSentPositions(
            @Field("token") String token,
            @Field("userid") String userid
    );

    /**
     * GET with only an id and no token, so this request carries nothing that identifies the
     * caller.
     */
    @GET("/api/GetContact.ashx")
    Flowable<HttpResult<ContactEntity>> getContact(
            @Query("id") Integer id);

    /**
     * Retrofit ignores annotation order, so POST before FormUrlEncoded here behaves like the
     * reverse order used higher up. id is a String, sent with the token as form fields.
     */
    @POST("/api/GetImToken.ashx")
    @FormUrlEncoded
    Flowable<HttpResult> getImToken(
            @Field("token") String token,
            @Field("id") String id);

    /**
     * page is a primitive int and is always sent. The response is that page as a List of
     * InvitePostEntity.
     */
    @POST("/api/Peraonal/InviteResumeList.ashx")
    @FormUrlEncoded
    Flowable<HttpResult<List<InvitePostEntity>>> getInvitePostList(
            @Field("token") String token,
            @Field("page") int page
    );

    /**
     * type is a String whose accepted values are not listed in this interface. A null type drops
     * the field, leaving only the token.
     */
    @POST("/api/Peraonal/UnBind.ashx")
    @FormUrlEncoded
    Flowable<HttpResult> unBind(
            @Field("token") String token,
            @Field("type") String type
    );

    /**
     * Multipart upload: the token is a named part the caller builds as a RequestBody. The file is
     * an unnamed MultipartBody.Part because such a part carries its own Content-Disposition, and
     * Retrofit rejects a name on that parameter type.
     */
    @Multipart
    @POST("/api/Peraonal/UploadLogo.ashx")
    Flowable<HttpResult> uploadLogo(
            @Part("token") RequestBody token,
            @Part MultipartBody.Part file);

    /**
     * Overload of uploadLogo that posts only the token as a urlencoded form, with no file part.
     * Both overloads hit the same path, so the server receives either body type there.
     */
    @POST("/api/Peraonal/UploadLogo.ashx")
    @FormUrlEncoded
    Flowable<HttpResult> uploadLogo(
            @Field("token") String token
    );

    /**
     * Sends unionid, nickname and imageUrl with the token as four form fields. regPersonal and
     * loginWx also send a unionid field.
     */
    @POST("/api/Peraonal/BindWx.ashx")
    @FormUrlEncoded
    Flowable<HttpResult> bindWx(
            @Field("token") String token,
            @Field("unionid") String unionid,
            @Field("nickname") String nickname,
            @Field("imageUrl") String imageUrl
    );

    /**
     * PublicType is an Integer, so a null value drops the field and only the token is sent.
     */
    @POST("/api/Peraonal/SavePublicType.ashx")
    @FormUrlEncoded
    Flowable<HttpResult> savePublicType(
            @Field("token") String token,
            @Field("PublicType") Integer PublicType
    );

    /**
     * Sends scene and page strings with no token. Any payload comes back untyped in a raw
     * HttpResult.
     */
    @POST("/api/GetXiaoCode.ashx")
    @FormUrlEncoded
    Flowable<HttpResult> getXiaoCode(
            @Field("scene") String scene,
            @Field("page") String page
    );

    /**
     * Unlike every other method here, this returns a Retrofit Call, so the caller runs it with
     * execute or enqueue and no RxJava adapter is involved. A Call runs only once and must be
     * cloned to retry.
     */
    @Multipart
    @POST("/api/uploadimage.ashx")
    Call<HttpResult> uploadimage(
            @Part("token") RequestBody token,
            @Part MultipartBody.Part file);

    /**
     * Sends the position id under the plain id field, unlike isSend, which uses a PosId field.
     */
    @POST("/api/Peraonal/SendResume.ashx")
    @FormUrlEncoded
    Flowable<HttpResult> sendResume(
            @Field("token") String token,
            @Field("id") Integer id
    );

    /**
     * Token-only post. Whatever the server returns comes back untyped in a raw HttpResult.
     */
    @POST("/api/Peraonal/SendResumePreview.ashx")
    @FormUrlEncoded
    Flowable<HttpResult> sendResumePreview(
            @Field("token") String token
    );

    /**
     * Token-only post whose payload is typed as QfImAccountEntity, while getImToken above uses
     * another path and returns an untyped result.
     */
    @POST("/api/GetQianXinSelf.ashx")
    @FormUrlEncoded
    Flowable<HttpResult<QfImAccountEntity>> getQfImToken(
            @Field("token") String token
    );

    /**
     * A GET, so the token travels in the URL query string along with type and page. Both are ints
     * and always appear in the URL.
     */
    @GET("/api/GetQianXinSessionList.ashx")
    Flowable<HttpResult<List<JobConversationEntity>>> getSessionList(
            @Query("token") String token,
            @Query("type") int type,
            @Query("page") int page
    );

    /**
     * Returns the messaging library's QfMessage model directly, so the configured converter must
     * build QfMessage objects from the response body. id and page are ints and always sent.
     */
    @GET("/api/GetQianXinMsgList.ashx")
    Flowable<HttpResult<List<QfMessage>>> getHistoryMessage(
            @Query("token") String token,
            @Query("id") int id,
            @Query("page") int page
    );

    /**
     * msgId, msg and toId are Strings, so a null one is omitted from the form. posId is an int and
     * is always sent.
     */
    @POST("/api/QianXinMsg.ashx")
    @FormUrlEncoded
    Flowable<HttpResult> syncMessage(
            @Field("token") String token,
            @Field("msgid") String msgId,
            @Field("msg") String msg,
            @Field("toid") String toId,
            @Field("posid") int posId
    );

    /**
     * Sends msgid and fromid with the token. Both are Strings, so null values drop out of the
     * form.
     */
    @POST("/api/QianXinMsgRead.ashx")
    @FormUrlEncoded
    Flowable<HttpResult> syncRead(
            @Field("token") String token,
            @Field("msgid") String msgId,
            @Field("fromid") String fromId
    );

    // 获取app最新的版本号
    @GET("/api/AppVersion.ashx")
    Flowable<HttpResult<UpdateInfoEntity>> getAppVersion();

    // 获取最新公司列表
    @GET("/api/CompanyList.ashx")
    Flowable<HttpResult<List<CompanyListEntity>>> getCompanyNewList(
            @Query("timetype") Integer timetype
    );

    // 获取大家都在搜
    @GET("/api/hotposkey.ashx")
    Flowable<HttpResult<List<HotposKeyEntity>>> hotposkey(@Query("token") String token);

    // 职位查询
    @GET("/api/PositionList.ashx")
    Flowable<HttpResult<List<PositionListEntity>>> getPositionList(
            @Query("page") Integer page,
            @Query("query") String query
    );

    /**
     * files is sent as one String form field rather than as multipart parts, so anything to attach
     * must already be expressed as a string by the caller.
     */
    @POST("/api/addfeedback.ashx")
    @FormUrlEncoded
    Flowable<HttpResult> addfeedback(
            @Field("token") String token,
            @Field("msg") String msg,
            @Field("files") String files
    );

    // 获取消息设置信息
    @POST("/api/QianXinMsgSettingGet.ashx")
    @FormUrlEncoded
    Flowable<HttpResult<MessageSettingEntity>> getMsgSetting(
            @Field("token") String token
    );

    // 设置消息设置信息
    @POST("/api/QianXinMsgSetting.ashx")
    @FormUrlEncoded
    Flowable<HttpResult<String>> setMsgSetting(
            @Field("token") String token,
            @Field("type") int type,
            @Field("value") String value
    );

    // 设置聊天窗口置顶
    @POST("/api/QianXinSessionTop.ashx")
    @FormUrlEncoded
    Flowable<HttpResult<String>> setSessionTop(
            @Field("token") String token,
            @Field("userid") int userid,
            @Field("top") int top
    );

    // 删除会话
    @POST("/api/QianXinSessionDelete.ashx")
    @FormUrlEncoded
    Flowable<HttpResult<String>> deleteConversation(
            @Field("token") String token,
            @Field("userid") String userid
    );

    // 全部消息标为已读
    @POST("/api/QianXinMsgReadAll.ashx")
    @FormUrlEncoded
    Flowable<HttpResult<String>> markAllMessageRead(
            @Field("token") String token
    );

    // 手机快捷登录
    @POST("/api/LoginPhone2.ashx")
    @FormUrlEncoded
    Flowable<HttpResult<LoginEntity>> loginCode(
            @Field("phone") String phone,
            @Field("code") String code
    );

    // 账号登录
    @POST("/api/login2.ashx")
    @FormUrlEncoded
    Flowable<HttpResult<LoginEntity>> loginPwd(
            @Field("username") String username,
            @Field("password") String password
    );

    // 账户注册
    @POST("/api/RegPersonal.ashx")
    @FormUrlEncoded
    Flowable<HttpResult<LoginEntity>> regPersonal(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String password,
            @Field("unionid") String unionid,
            @Field("img") String img,
            @Field("nickname") String nickname
    );

    // 微信登录
    @POST("/api/LoginWx.ashx")
    @FormUrlEncoded
    Flowable<HttpResult<LoginEntity>> loginWx(
            @Field("unionid") String unionid);

    // 获取类型列表
    @GET("/api/type_positionlist.ashx")
    Flowable<HttpResult<TypePositionEntity>> getTypePosition();

    // 获取城市列表
    @GET("/api/TypeArea.ashx")
    Flowable<HttpResult<List<TypeAreaEntity>>> getTypeArea();

    // 获取行业列表
    @GET("/api/typetrade.ashx")
    Flowable<HttpResult<List<TypeTradeEntity>>> getTypeTrade();

    // 获取职位列表
    @GET("/api/index_my.ashx")
    Flowable<HttpResult<List<PositionListEntity>>> getMyIndexPosition(
            @Query("page") Integer page,
            @Query("type") String type,
            @Query("sort") String sort,
            @Query("area") String area,
            @Query("postop") String postop
    );

    // 获取banner
    @GET("/api/ad.ashx")
    Flowable<HttpResult<List<HomeBannerEntity>>> getHomeBanner(@Query("id") Integer id);

    // 获取公司列表
    @GET("/api/CompanyZhiList.ashx")
    Flowable<HttpResult<List<CompanyListEntity>>> getCompanyZhiList(
            @Query("page") Integer page,
            @Query("key") String key
    );

    // 获取公司列表
    @GET("/api/CompanyList.ashx")
    Flowable<HttpResult<List<CompanyListEntity>>> getCompanyList(
            @Query("page") Integer page,
            @Query("key") String key,
            @Query("area") String area,
            @Query("property") String property,
            @Query("size") String size,
            @Query("trade") String trade
    );

    // 获取公司详情
    @GET("/api/company.ashx")
    Flowable<HttpResult<CompanyDetailsEntity>> getCompanyDetails(@Query("id") Integer id);

    // 根据用户id获取公司id
    @GET("/api/GetComIdByUserId.ashx")
    Flowable<HttpResult<Integer>> getComIdByUserId(@Query("id") String id);

    // 获取公司职位列表
    @GET("/api/Company_PosList.ashx")
    Flowable<HttpResult<List<CompanyPosListEntity>>> getCompanyPosList(@Query("id") Integer id);

    // 获取简历类型
    @GET("/api/type_resume.ashx")
    Flowable<HttpResult<ResumeTypeEntity>> getResumeType();

    // 获取相似职位列表
    @GET("/api/Position_PosList.ashx")
    Flowable<HttpResult<List<PositionListEntity>>> getLikePositionList(
            @Query("id") Integer id,
            @Query("posTypeIds") String posTypeIds
    );

    // 获取职位详情
    @GET("/api/position.ashx")
    Flowable<HttpResult<PositionDetailsEntity>> getPositionDetails(@Query("id") Integer id);

    // 获取类型列表
    @GET("/api/typepos.ashx")
    Flowable<HttpResult<List<TypePosEntity>>> getTypePos();

}
