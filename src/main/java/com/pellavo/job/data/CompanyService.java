package com.pellavo.job.data;

import com.pellavo.job.entity.AddResumePoolEntity;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.entity.CompanyPositionInfoEntity;
import com.pellavo.job.entity.CompanyPositionListEntity;
import com.pellavo.job.entity.CompanyResumeInfoEntity;
import com.pellavo.job.entity.CompanyResumeListEntity;
import com.pellavo.job.entity.CompanySentResumeListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.KefuEntity;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.entity.ResumeContractEntity;
import com.pellavo.job.entity.WxOpenIdEntity;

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
 * 公司端Api
 */

public interface CompanyService {

	/**
	 * 企业注册
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	@FormUrlEncoded
	@POST("/api/Company/RegCompany2.ashx")
	Flowable<HttpResult<LoginEntity>> regCompany(
			@Field("TbName") String name,		//公司名称
			@Field("TbAreaId") String areaId,	//所在地区
			@Field("TbLinkMan") String linkMan,	//联系人
			@Field("TbEmail") String email,		//邮箱
			@Field("TbMobile") String mobile,	//手机
			@Field("TbCode") String code,		//验证码
			@Field("TbUserName") String userName, //用户名
			@Field("TbPassword") String password	//密码
	);

	/**
	 * 使用手机修改密码
	 * @param token
	 * @param TbPhone
	 * @param TbCode
	 * @param TbPassword
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	@FormUrlEncoded
	@POST("/api/Company/ChangePasswordPhone.ashx")
	Flowable<HttpResult> changePasswordPhone(
			@Field("token") String token,
			@Field("TbPhone") String TbPhone,
			@Field("TbCode") String TbCode,
			@Field("TbPassword") String TbPassword
	);

	/**
	 * 修改手机号
	 * @param token
	 * @param TbPhone
	 * @param TbCode
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	@FormUrlEncoded
	@POST("/api/Company/ChangePhone.ashx")
	Flowable<HttpResult> changePhone(
			@Field("token") String token,
			@Field("TbPhone") String TbPhone,
			@Field("TbCode") String TbCode
	);

	/**
	 * 修改用户名
	 * @param token
	 * @param TbUserName	//新登录名
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	@FormUrlEncoded
	@POST("/api/Company/ChangeUserName.ashx")
	Flowable<HttpResult> changeUserName(
			@Field("token") String token,
			@Field("TbUserName") String TbUserName
	);

	/**
	 * 修改登录密码
	 * @param token
	 * @param TbPassword		//原密码
	 * @param TbNewPassword		//新密码
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	@FormUrlEncoded
	@POST("/api/Company/ChangePassword.ashx")
	Flowable<HttpResult> changePassword(
			@Field("token") String token,
			@Field("TbPassword") String TbPassword,
			@Field("TbNewPassword") String TbNewPassword
	);



	/**
	 * 获取OpenId
	 * @param code
	 * @return
	 */
	@GET("/api/Company/GetOpenId.ashx")
	Flowable<HttpResult<WxOpenIdEntity>> getOpenId(
			@Query("code") String code
	);

	/**
	 * 登录帐号与微信绑定
	 * @param token
	 * @param unionid
	 * @param nickname
	 * @param imageUrl
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	@GET("/api/Company/BindWx.ashx")
	Flowable<HttpResult> bindWx(
			@Query("token") String token,
			@Query("unionid") String unionid,
			@Query("nickname") String nickname,
			@Query("imageUrl") String imageUrl
	);

	/**
	 * 解绑
	 * @param token
	 * @param type unionid/qqid
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	@GET("/api/Company/UnBind.ashx")
	Flowable<HttpResult> unBind(
			@Query("token") String token,
			@Query("type") String type
	);

	/**
	 * 验证是否在简历库中
	 * @param token
	 * @return
	 */
	@GET("/api/Company/InResumePool.ashx")
	Flowable<HttpResult> IsResumePool(
			@Query("token") String token,
			@Query("id") Integer id
	);

	@GET("/api/Company/AddResumePool.ashx")
	Flowable<HttpResult<AddResumePoolEntity>> addResumePool(
			@Query("token") String token,
			@Query("id") Integer id
	);

	/**
	 * 获取企业客服
	 * @param token
	 * @return
	 */
	@GET("/api/Company/getkefu.ashx")
	Flowable<HttpResult<List<KefuEntity>>> getkefu(
			@Query("token") String token
	);

	/**
	 * 获取招聘岗位查看情况
	 * @param token
	 * @param id
	 * @return
	 */
	@GET("/api/Company/GetSelectState.ashx")
	Flowable<HttpResult> getSelectState(
			@Query("token") String token,
			@Query("id") Integer id
	);

	/**
	 * 修改招聘岗位查看情况
	 * @param token
	 * @param id
	 * @param type
	 * @param state 		- 查看情况 0 未查看 1 已查看
	 * @return
	 */
	@GET("/api/Company/SaveSelectState.ashx")
	Flowable<HttpResult> saveSelectState(
			@Query("token") String token,
			@Query("id") Integer id,
			@Query("type") String type,
			@Query("state") String state
	);

	/**
	 * 获取公司培训
	 * @param id
	 * @return
	 */
	@GET("/api/Company/getbgtext.ashx")
	Flowable<HttpResult> getbgtext(
			@Query("id") String id
	);

	/**
	 * 获取环信所需token
	 * @param token
	 * @return
	 */
	@FormUrlEncoded
	@POST("/api/Company/GetImToken.ashx")
	Flowable<HttpResult> getImToken(
			@Field("token") String token
	);

	/**
	 * 设置自动刷新
	 * @param token
	 * @param time		//刷新时间段
	 * @param min		//刷新分钟
	 * @param type		//刷新方式
	 * @return
	 */
	@GET("/api/Company/SetAutoTime.ashx")
	Flowable<HttpResult> setAutoTime(
			@Query("token") String token,
			@Query("time") String time,
			@Query("min") String min,
			@Query("type") String type
	);

	/**
	 * 删除营业执照
	 * @param token
	 * @return
	 */
	@GET("/api/Company/deletelicense.ashx")
	Flowable<HttpResult> deleteLicense(
			@Query("token") String token
	);

	/**
	 * 收藏简历
	 * @param token
	 * @param resumeId
	 * @return
	 */
	@GET("/api/Company/CollectResume.ashx")
	@SuppressWarnings("rawtypes")
	Flowable<HttpResult> collectResume(
			@Query("token") String token,
			@Query("id") Integer resumeId
	);

	/**
	 * 删除收藏简历
	 * @param token
	 * @param ids
	 * @return
	 */
	@GET("/api/Company/DeleteCollect.ashx")
	@SuppressWarnings("rawtypes")
	Flowable<HttpResult> deleteCollect(
			@Query("token") String token,
			@Query("ids") Integer ids
	);

	/**
	 * 验证是否收藏简历
	 * @param token
	 * @param resumeId
	 * @return
	 */
	@GET("/api/Company/InCollectResume.ashx")
	@SuppressWarnings("rawtypes")
	Flowable<HttpResult> inCollectResume(
			@Query("token") String token,
			@Query("id") Integer resumeId
	);

	/**
	 * 删除职位封面照片
	 * @param token
	 * @param id
	 * @return
	 */
	@GET("/api/Company/DeletePhoto.ashx")
	Flowable<HttpResult> deletePhoto(
			@Query("token") String token,
			@Query("id") Integer id
	);

	/**
	 * 获取职位刷新情况
	 * @param token
	 * @return
	 */
	@GET("/api/Company/GetRefreshPosition.ashx")
	Flowable<HttpResult> getRefreshPosition(
			@Query("token") String token
	);

	/**
	 * 刷新职位
	 * @param token
	 * @param id
	 * @return
	 */
	@GET("/api/Company/RefreshPosition.ashx")
	Flowable<HttpResult> refreshPosition(
			@Query("token") String token,
			@Query("id") Integer id
	);

	/**
	 * 获取招聘首页
	 * @param token
	 * @return
	 */
	@GET("/api/Company/index.ashx")
	Flowable<HttpResult<CompanyIndexEntity>> getCompanyIndex(
			@Query("token") String token
	);

	/**
	 * 获取招聘中的职位列表
	 * @param token
	 * @return
	 */
	@GET("/api/Company/PositionList.ashx")
	Flowable<HttpResult<List<CompanyPositionListEntity>>> getPositionList(
			@Query("token") String token,
			@Query("page") Integer page,
			@Query("type") Integer type
	);

	/**
	 * 获取企业信息
	 * @param token
	 * @return
	 */
	@GET("/api/Company/GetInfo.ashx")
	Flowable<HttpResult<CompanyInfoEntity>> getCompanyInfo(
			@Query("token") String token
	);

	/**
	 * 保存企业信息
	 * @param token
	 * @param type
	 * @param TbName		公司名称
	 * @param HidComProperty	企业性质
	 * @param HidTradeType      行业类型
	 * @param HidComSize		公司规模
	 * @param HidArea			所在地区
	 * @return
	 */
	@FormUrlEncoded
	@POST("/api/Company/SaveBaseInfo.ashx")
	Flowable<HttpResult> saveBaseInfo1(
			@Field("token") String token,
			@Field("type") String type,
			@Field("TbName") String TbName,
			@Field("HidComProperty") String HidComProperty,
			@Field("HidTradeType") String HidTradeType,
			@Field("HidComSize") String HidComSize,
			@Field("HidArea") String HidArea
	);

	@FormUrlEncoded
	@POST("/api/Company/SaveBaseInfo.ashx")
	Flowable<HttpResult> saveBaseInfo2(
			@Field("token") String token,
			@Field("type") String type,
			@Field("HidWelfare") String HidWelfare
	);

	/**
	 * Sends the company description as TbInfo. The form body is percent-encoded, so long text and
	 * non-ASCII characters travel in the body, not the URL.
	 */
	@FormUrlEncoded
	@POST("/api/Company/SaveBaseInfo.ashx")
	Flowable<HttpResult> saveBaseInfo3(
			@Field("token") String token,
			@Field("type") String type,
			@Field("TbInfo") String TbInfo
	);

	/**
	 * HidLat and HidLng are boxed Doubles written with their string form, so 31.5 is sent as
	 * "31.5". Passing null for either drops that field rather than sending zero.
	 */
	@FormUrlEncoded
	@POST("/api/Company/SaveBaseInfo.ashx")
	Flowable<HttpResult> saveBaseInfo4(
			@Field("token") String token,
			@Field("type") String type,
			@Field("HidArea") String HidArea,
			@Field("TbAddress") String TbAddress,
			@Field("HidLat") Double HidLat,
			@Field("HidLng") Double HidLng
	);

	/**
	 * Saves the contact section. Each value is a String passed through unchanged, so
	 * HidHideContract must already be in the form the endpoint expects.
	 */
	@FormUrlEncoded
	@POST("/api/Company/SaveBaseInfo.ashx")
	Flowable<HttpResult> saveBaseInfo5(
			@Field("token") String token,
			@Field("type") String type,
			@Field("TbLinkMan") String TbLinkMan,
			@Field("TbDepartment") String TbDepartment,
			@Field("TbMobile") String TbMobile,
			@Field("TbPhone") String TbPhone,
			@Field("TbEmail") String TbEmail,
			@Field("HidHideContract") String HidHideContract
	);

	/**
	 * Posts only the token, with no type field. It shares the endpoint with the variants above but
	 * carries none of their section data.
	 */
	@FormUrlEncoded
	@POST("/api/Company/SaveBaseInfo.ashx")
	Flowable<HttpResult> saveBaseInfo(
			@Field("token") String token
	);

	/**
	 * 保存招聘职位
	 * @param token
	 * @param HidId
	 * @param TbName
	 * @param HidPosType
	 * @param HidProperty
	 * @param HidShiXi
	 * @param HidArea
	 * @param TbPayMin
	 * @param TbPayMax
	 * @param HidDegree
	 * @param HidWorkAge
	 * @param HidSex
	 * @param TbAgeMin
	 * @param TbAgeMax
	 * @param TbSize
	 * @param HidDuration
	 * @param TbInfo
	 * @return
	 */
	@FormUrlEncoded
	@POST("/api/Company/SavePosition.ashx")
	Flowable<HttpResult> savePosition(
			@Field("token") String token,
			@Field("HidId") Integer HidId,
			@Field("TbName") String TbName,
			@Field("HidPosType") String HidPosType,
			@Field("HidProperty") String HidProperty,
			@Field("HidShiXi") String HidShiXi,
			@Field("HidArea") String HidArea,
			@Field("TbPayMin") String TbPayMin,
			@Field("TbPayMax") String TbPayMax,
			@Field("HidDegree") String HidDegree,
			@Field("HidWorkAge") String HidWorkAge,
			@Field("HidSex") String HidSex,
			@Field("TbAgeMin") String TbAgeMin,
			@Field("TbAgeMax") String TbAgeMax,
			@Field("TbSize") String TbSize,
			@Field("HidDuration") String HidDuration,
			@Field("TbInfo") String TbInfo
	);

	/**
	 * 获取招聘岗位详情
	 * @param id
	 * @return
	 */
	@GET("/api/Company/GetPosition.ashx")
	Flowable<HttpResult<CompanyPositionInfoEntity>> getPositionInfo(
			@Query("token") String token,
			@Query("id") Integer id
	);

	/**
	 * 停止招聘
	 * @param token
	 * @param id
	 * @return
	 */
	@GET("/api/Company/StopPosition.ashx")
	@SuppressWarnings("rawtypes")
	Flowable<HttpResult> stopPosition(
			@Query("token") String token,
			@Query("id") Integer id
	);

	/**
	 * 置顶岗位
	 * @param token
	 * @param id
	 * @param type  1 推荐到首页 2 推荐到同类中 3 推荐到不同类中
	 * @param day  	天数
	 * @return
	 */
	@GET("/api/Company/TopPosition.ashx")
	@SuppressWarnings("rawtypes")
	Flowable<HttpResult> topPosition(
			@Query("token") String token,
			@Query("id") Integer id,
			@Query("type") Integer type,
			@Query("day") Integer day
	);

	/**
	 * 获取简历列表
	 * @param token
	 * @param page
	 * @return
	 */
	@GET("/api/Company/resumelist.ashx")
	@SuppressWarnings({"rawtypes", "unchecked"})
	Flowable<HttpResult<List<CompanyResumeListEntity>>> getResumeList(
			@Query("token") String token,
			@Query("page") Integer page,
			@Query("query") String query
	);

	/**
	 * 获取简历详情
	 * @param id
	 * @return
	 */
	@GET("/api/Company/getresume.ashx")
	@SuppressWarnings("rawtypes")
	Flowable<HttpResult<CompanyResumeInfoEntity>> getResumeInfo(
			@Query("id") Integer id
	);

	/**
	 * 投递或邀请简历
	 * @param token
	 * @param resumeid
	 * @param posid
	 * @param sendType	//0 邀请简历 1 投递简历
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	@FormUrlEncoded
	@POST("/api/Company/InviteResume.ashx")
	Flowable<HttpResult> inviteResume(
			@Field("token") String token,
			@Field("resumeid") int resumeid,	//简历id
			@Field("posid") int posid,			//职位id
			@Field("sendtype") int sendType		//0 邀请简历 1 投递简历
	);

	/**
	 * Paged list of sent resumes. The type, time and from filters are plain strings, and a null
	 * filter is omitted from the query instead of being sent empty.
	 */
	@GET("/api/Company/sentresumelist.ashx")
	@SuppressWarnings("rawtypes")
	Flowable<HttpResult<List<CompanySentResumeListEntity>>> getSentResumeList(
			@Query("token") String token,
			@Query("page") Integer page,
			@Query("type") String type,
			@Query("time") String time,
			@Query("from") String from);

	/**
	 * Takes the same token and id query shape as the other per-resume calls, and the HttpResult is
	 * left untyped.
	 */
	@GET("/api/Company/SentResume.ashx")
	@SuppressWarnings("rawtypes")
	Flowable<HttpResult> sentResume(
			@Query("token") String token,
			@Query("id") Integer id
	);

	/**
	 * 获取我的简历列表
	 * @param token
	 * @param page
	 * @return
	 */
	@GET("/api/Company/MyResumeList.ashx")
	@SuppressWarnings({})
	Flowable<HttpResult<List<CompanyResumeListEntity>>> getMyResumeList(
			@Query("token") String token,
			@Query("page") Integer page
	);

	/**
	 * 获取收藏简历列表
	 * @param token
	 * @param page
	 * @return
	 */
	@GET("/api/Company/CollectResumeList.ashx")
	@SuppressWarnings({})
	Flowable<HttpResult<List<CompanyResumeListEntity>>> getCollectResumeList(
			@Query("token") String token,
			@Query("page") Integer page
	);

	/**
	 * 获取收藏我的简历列表
	 * @param token
	 * @param page
	 * @return
	 */
	@GET("/api/Company/CollectMeList.ashx")
	@SuppressWarnings({})
	Flowable<HttpResult<List<CompanyResumeListEntity>>> getCollectMe(
			@Query("token") String token,
			@Query("page") Integer page
	);

	/**
	 * 获取系统推荐简历列表
	 * @param token
	 * @param page
	 * @return
	 */
	@GET("/api/Company/ResumeRecommendList.ashx")
	@SuppressWarnings({})
	Flowable<HttpResult<List<CompanyResumeListEntity>>> getRecommendResumeList(
			@Query("token") String token,
			@Query("page") int page
	);

	/**
	 * 获取简历合同信息
	 * @param token
	 * @param resid
	 * @return
	 */
	@GET("/api/Company/GetResumeContract.ashx")
	@SuppressWarnings({})
	Flowable<HttpResult<ResumeContractEntity>> getResumeContract(
			@Query("token") String token,
			@Query("id") Integer resid
	);

	/**
	 * 获取岗位编码
	 * @param id
	 * @return
	 */
	@GET("/api/Company/getresumeid.ashx")
	@SuppressWarnings({})
	Flowable<HttpResult<Integer>> getResumeId(
			@Query("id") String id
	);

	@Multipart
	@POST("/api/Company/UploadPhoto.ashx")
	@SuppressWarnings("rawtypes")
	Call<HttpResult> uploadPhoto(
			@Part("token") RequestBody token,
			@Part MultipartBody.Part addPhotoImg
	);

	/**
	 * Returns a Flowable, so the upload starts only on subscribe, and again on each new
	 * subscription. The part layout matches uploadPhoto.
	 */
	@Multipart
	@POST("/api/Company/UploadLogo.ashx")
	@SuppressWarnings("rawtypes")
	Flowable<HttpResult> uploadLogo(
			@Part("token") RequestBody token,
			@Part MultipartBody.Part imgFile
	);


	/**
	 * The method name follows the path spelling, and the path must stay exactly as the endpoint is
	 * named. The part layout matches uploadLogo.
	 */
	@Multipart
	@POST("/api/Company/uploadlincense.ashx")
	@SuppressWarnings("rawtypes")
	Flowable<HttpResult> uploadLincense(
			@Part("token") RequestBody token,
			@Part MultipartBody.Part imgFile
	);
}
