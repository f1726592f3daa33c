/*
 * Backs the screen where a company views one resume. It loads the company's own summary, the
 * resume, its contact details, whether it is collected, the getkefu list and a selection state. It
 * also collects or uncollects the resume, adds it to the resume pool and saves a selection state.
 * Every request except getResumeInfo sends the stored company token, and each hands its result to
 * one matching view callback. Four calls ignore failures entirely, and the other six report them
 * through showError.
 */
package com.pellavo.job.present.company.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.AddResumePoolEntity;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.CompanyResumeInfoEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.KefuEntity;
import com.pellavo.job.entity.ResumeContractEntity;
import com.pellavo.job.ui.company.mine.ResumeDetailsActivity;

import java.util.List;

public class ResumeDetailsPresent extends XPresent<ResumeDetailsActivity> {


    /**
     * Despite the method name, this calls getCompanyIndex and passes a CompanyIndexEntity to the
     * view; a failure is ignored.
     */
    public void getCompanyInfo() {
        Api.getCompanyService()
                .getCompanyIndex(UserHelper.getComToken())
                .compose(XApi.<HttpResult<CompanyIndexEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyIndexEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyIndexEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyIndexEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyIndexEntity> result) {
                        getV().getCompanyInfoSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void getResumeInfo(int id) {
        // The only request in this class that sends no company token, just the resume id.
        Api.getCompanyService()
                .getResumeInfo(id)
                .compose(XApi.<HttpResult<CompanyResumeInfoEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyResumeInfoEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyResumeInfoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyResumeInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyResumeInfoEntity> result) {
                        getV().getResumeInfoSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * 获取简历的联系信息
     * @param id
     */
    public void getResumeContract(int id) {
        Api.getCompanyService()
                .getResumeContract(UserHelper.getComToken(), id)
                .compose(XApi.<HttpResult<ResumeContractEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<ResumeContractEntity>>getScheduler())
                .compose(getV().<HttpResult<ResumeContractEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<ResumeContractEntity>>() {
                    @Override
                    public void onNext(HttpResult<ResumeContractEntity> result) {
                        // A failed contact lookup shows nothing and leaves the view's callback
                        // uncalled.
                        getV().getResumeContractSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * 是否已经收藏了这个简历
     * @param id
     */
    public void inCollectResume(int id) {
        Api.getCompanyService()
                .inCollectResume(UserHelper.getComToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Reaching this callback is the whole answer: the view gets no payload,
                        // and a failure calls nothing at all.
                        getV().inCollectResumeSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void collectResume(int id) {
        // Loading is shown here and hidden in onNext on success.
        getV().showLoading();
        Api.getCompanyService()
                .collectResume(UserHelper.getComToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        getV().hideLoading();
                        getV().showToast("简历收藏成功");
                        // collectSuccess(true) here and collectSuccess(false) in deleteCollect
                        // tell the view the new collected state.
                        getV().collectSuccess(true);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    public void deleteCollect(int id) {
        // Same flow as collectResume, using the uncollect endpoint and its own toast.
        getV().showLoading();
        Api.getCompanyService()
                .deleteCollect(UserHelper.getComToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        getV().hideLoading();
                        getV().showToast("取消收藏成功");
                        getV().collectSuccess(false);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Shows loading and then asks to add the resume to the company's pool; onNext chooses among
     * three outcomes from the response.
     */
    public void addResumePool(int id) {
        getV().showLoading();
        // Unlike the other chains, this one has no getApiTransformer step, so onNext receives
        // every result and checks isBizError itself.
        Api.getCompanyService()
                .addResumePool(UserHelper.getComToken(), id)
                .compose(XApi.<HttpResult<AddResumePoolEntity>>getScheduler())
                .compose(getV().<HttpResult<AddResumePoolEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<AddResumePoolEntity>>() {
                    @Override
                    public void onNext(HttpResult<AddResumePoolEntity> result) {
                        // An error with an attachment hides the loading and hands the attachment
                        // and message to the view. Without one it is shown as a NetError of kind
                        // BusinessError.
                        if (result.isBizError()) {
                            if (result.getAttach() != null) {
                                getV().hideLoading();
                                getV().addResumePoolAttach(result.getAttach(), result.getErrorMsg());
                            } else {
                                // Loading is not hidden directly on this path; the message goes to
                                // showError as it would for a failed request.
                                getV().showError(new NetError(result.getErrorMsg(), NetError.BusinessError));
                            }
                        } else {
                            getV().hideLoading();
                            // Only a result without a business error gets the success toast and
                            // passes its payload to the view.
                            getV().showToast("联系方式已获取!");
                            getV().addResumePoolSuccess(result.getObj());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    public void getkefu() {
        // Shows loading before the request and hides it once the list arrives.
        getV().showLoading();
        Api.getCompanyService()
                .getkefu(UserHelper.getComToken())
                .compose(XApi.<HttpResult<List<KefuEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<KefuEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<KefuEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<KefuEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<KefuEntity>> result) {
                        getV().hideLoading();
                        // The payload list goes straight to the view after loading is hidden.
                        getV().getkefuSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * 获取选中状态
     * @param competId
     */
    public void getSelectState(int competId) {
        // Reads the saved state for competId; saveSelectState later feeds the same view callback
        // after a save.
        Api.getCompanyService()
                .getSelectState(UserHelper.getComToken(), competId)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // The state comes back as the result's message string rather than a
                        // payload; a failure is ignored.
                        getV().getSelectStateSuccess(result.getMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * state is sent with the literal "1" as the third field, and the view is then updated from
     * state itself, not from the response.
     */
    public void saveSelectState(int competId, String state) {
        Api.getCompanyService()
                .saveSelectState(UserHelper.getComToken(), competId, "1", state)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Maps the saved state to the code the view's state callback takes: "Pass"
                        // gives "1", "Waited" "2" and "Failed" "3". Any other state is still sent
                        // but leaves the view unchanged.
                        if (state.equals("Pass")) {
                            getV().getSelectStateSuccess("1");
                        } else if (state.equals("Waited")){
                            getV().getSelectStateSuccess("2");
                        } else if (state.equals("Failed")){
                            getV().getSelectStateSuccess("3");
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed save shows the error and leaves the view's state as it was.
                        getV().showError(error);
                    }
                });
    }
}
