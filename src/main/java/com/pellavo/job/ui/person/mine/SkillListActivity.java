/*
 * Lists the user's skill tags, loading them from the presenter when the screen starts and again on
 * each UpdateInfoEvent, and deletes a tag after the user confirms in a dialog. The presenter calls
 * back getSkillSuccess to replace the list and deleteSkillSuccess to drop one row. The add control
 * opens AddSkillActivity, and the save button only closes the screen.
 */
package com.pellavo.job.ui.person.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavo.job.R;
import com.pellavo.job.dialog.MessageDialogBuilder;
import com.pellavo.job.entity.SkillEntity;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.present.person.mine.SkillListPresent;
import com.pellavo.job.ui.base.BasePersonActivity;

public class SkillListActivity extends BasePersonActivity<SkillListPresent> {
    @BindView(R.id.rvSkill)
    RecyclerView rvSkill;

    private BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_skill) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvSkillName, item);
            // Registers ivDelete as a child click, which is what the listener set in bindEvent
            // receives.
            helper.addOnClickListener(R.id.ivDelete);
        }
    };

    @Override
    public SkillListPresent newP() {
        return new SkillListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skill_list;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("技能标签");
        rvSkill.setLayoutManager(new LinearLayoutManager(context));
        rvSkill.setAdapter(mAdapter);


        // Reloads the whole list from the presenter whenever an UpdateInfoEvent is posted.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<UpdateInfoEvent>() {
            @Override
            public void onEvent(UpdateInfoEvent changeHeadEvent) {
                getP().getSkill();
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item and position are captured at tap time, and both go to deleteSkill. The row
            // is removed only when the presenter calls deleteSkillSuccess with that position.
            String item = mAdapter.getItem(position);
            MessageDialogBuilder builder = new MessageDialogBuilder(context);
            builder.setMessage("您确定要删除吗？").setAction("确定", view1 -> {
                getP().deleteSkill(position, item);
            }).create().show();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getP().getSkill();
    }

    @OnClick({R.id.tvAdd, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                Router.newIntent(context).to(AddSkillActivity.class).launch();
                break;
            case R.id.btnSave:
                // Save only closes the screen; this handler sends nothing to the presenter.
                finish();
                break;
        }
    }

    public void getSkillSuccess(SkillEntity skillEntity) {
        // Replaces the adapter's whole data set with the fetched list.
        mAdapter.setNewData(skillEntity.getJiNengList());
    }

    public void deleteSkillSuccess(int position) {
        mAdapter.remove(position);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
