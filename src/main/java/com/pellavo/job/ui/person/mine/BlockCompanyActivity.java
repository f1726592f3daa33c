/*
 * Lists string entries from the presenter's SkillEntity, lets each row be deleted after
 * confirmation, and opens AddBlockCompanyActivity to add more. The list reloads through the
 * presenter's getSkill whenever an UpdateInfoEvent arrives on the RxBus, and getSkillSuccess
 * replaces the adapter data with the result. A confirmed delete calls deleteSkill with the row
 * position, and deleteSkillSuccess removes that same position from the adapter.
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

public class BlockCompanyActivity extends BasePersonActivity<SkillListPresent> {

    @BindView(R.id.rvSkill)
    RecyclerView rvSkill;

    /**
     * Each row shows one string and registers its delete icon as a child click, which bindEvent
     * handles.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_skill) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvSkillName, item);
            helper.addOnClickListener(R.id.ivDelete);
        }
    };

    @Override
    public SkillListPresent newP() {
        return new SkillListPresent();
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("屏蔽公司");
        rvSkill.setLayoutManager(new LinearLayoutManager(context));
        rvSkill.setAdapter(mAdapter);

        // Registered under context; each UpdateInfoEvent reloads the list through the presenter.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<UpdateInfoEvent>() {
            @Override
            public void onEvent(UpdateInfoEvent msg) {
                getP().getSkill();
            }
        });
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                    // The item is read at tap time, so the confirm dialog deletes the row that was
                    // tapped.
                    String item = mAdapter.getItem(position);
                    new MessageDialogBuilder(context)
                            .setMessage("您确定要删除吗？")
                            .setAction("确定", view1 -> getP().deleteSkill(position, item))
                            .create()
                            .show();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_block_company;
    }

    @OnClick(R.id.btnSave)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // Opens the add screen without a request code, so no result comes back to this
                // activity.
                Router.newIntent(context).to(AddBlockCompanyActivity.class).launch();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    public void getSkillSuccess(SkillEntity skill) {
        // setNewData replaces all rows rather than appending.
        mAdapter.setNewData(skill.getJiNengList());
    }

    public void deleteSkillSuccess(int childPosition) {
        mAdapter.remove(childPosition);
    }
}
