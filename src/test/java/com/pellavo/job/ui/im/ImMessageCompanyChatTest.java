/*
 * Robolectric tests of the company's side of ImMessageActivity, with a ChatPeer standing for the
 * job seeker. companyAndSeeker gives the peer a resume, logs the company into the app, publishes a
 * position and logs into IM. openChat builds the activity through an ActivityController kept in a
 * field, so a test can later deliver a new intent to the same activity instance. Sent cards are
 * checked through the position object in their ext JSON, and server state through the Api
 * services.
 */
package com.pellavo.job.ui.im;

import static com.pellavo.job.AppTestSupport.agree;
import static com.pellavo.job.AppTestSupport.idle;
import static com.pellavo.job.AppTestSupport.login;
import static com.pellavo.job.AppTestSupport.start;
import static com.pellavo.job.AppTestSupport.waitFor;
import static com.pellavo.job.ui.im.ChatScreens.dialogWith;
import static com.pellavo.job.ui.im.ChatScreens.loginIm;
import static com.pellavo.job.ui.im.ChatScreens.row;
import static com.pellavo.job.ui.im.ChatScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.ui.company.mine.SessionPositionActivity;
import com.pellavo.job.ui.company.mine.ResumeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A company's chat with a job seeker: inviting to apply, changing the position, chat settings. */
@RunWith(RobolectricTestRunner.class)
public class ImMessageCompanyChatTest {

    private ChatPeer person;
    private int posId;
    /**
     * The company's app token, needed later to publish a second position or to stop one.
     */
    private String myToken;
    /**
     * Kept so that a test can pass the position picker's result intent to the running activity
     * through newIntent.
     */
    private ActivityController<ImMessageActivity> controller;
    private ImMessageActivity chat;

    /** A job seeker with a resume, and a company with an open position logged in to the app and the chat. */
    private void companyAndSeeker() {
        agree();
        person = ChatPeer.of(1);
        ChatPeer.completeResume(person.token(), "李四");
        LoginEntity me = login(2);
        myToken = me.getToken();
        posId = ChatPeer.publishPosition(myToken, "销售经理");
        loginIm();
    }

    private ImMessageActivity openChat(int positionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImMessageActivity.class)
                .putExtra("positionId", positionId).putExtra("toUid", person.imId).putExtra("toImId", person.imId)
                .putExtra("toFaceUrl", "").putExtra("toUsername", person.nickname).putExtra("comName", "测试公司");
        // setup runs create, start and resume; idle then lets the history request's work run
        // before the header is checked.
        controller = Robolectric.buildActivity(ImMessageActivity.class, intent).setup();
        idle();
        chat = controller.get();
        waitFor(() -> "销售经理".equals(((TextView) chat.findViewById(R.id.tv_pos_name)).getText().toString()));
        return chat;
    }

    /**
     * Unlike the seeker test's helper, this taps the more icon on every call, so it expects the
     * panel to be closed; each test here calls it at most once.
     */
    private void more(String name) {
        chat.findViewById(R.id.iv_more).performClick();
        idle();
        RecyclerView panel = chat.findViewById(R.id.rv_more);
        for (int i = 0; i < panel.getAdapter().getItemCount(); i++) {
            View cell = row(panel, i);
            if (texts(cell).contains(name)) {
                cell.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * A card's ext field holds JSON text, and the position details sit under its position key.
     */
    private static JSONObject position(JSONObject message) {
        return JSON.parseObject(message.getString("ext")).getJSONObject("position");
    }

    @Test
    public void invitingSendsAnInviteCardForTheChatsPosition() {
        companyAndSeeker();
        openChat(posId);
        // Inviting sends a card marked invite for the chat's position, shows it as the only row,
        // and puts it first in the seeker's invite list on the server.
        more("邀请投递");
        JSONObject card = person.awaitMessage("chat", 7);
        assertEquals(posId, position(card).getIntValue("posId"));
        assertTrue(position(card).getBooleanValue("invite"));
        assertEquals("销售经理", position(card).getString("name"));
        RecyclerView messages = chat.findViewById(R.id.rv_message);
        waitFor(() -> messages.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(messages, 0)).contains("销售经理"));
        assertEquals("销售经理", Api.getPersonService().getInvitePostList(person.token(), 1).blockingFirst().getObj().get(0).getPosName());
    }

    @Test
    public void invitingToAStoppedPositionShowsTheServersRefusalAndSendsNoCard() {
        companyAndSeeker();
        openChat(posId);
        // The position is stopped after the chat has opened, so the action is still offered and
        // only the server refuses it.
        Api.getCompanyService().stopPosition(myToken, posId).blockingFirst();
        more("邀请投递");
        dialogWith("职位不存在或已停止招聘");
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.rv_message)).getAdapter().getItemCount());
        // When the server refuses, no row appears and no frame reaches the seeker.
        assertTrue(person.messages("chat").isEmpty());
    }

    @Test
    public void changingThePositionSendsTheNewCardAndTheFirstGreeting() {
        companyAndSeeker();
        int other = ChatPeer.publishPosition(myToken, "前台接待");
        openChat(posId);
        more("更换职位");
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(SessionPositionActivity.class.getName(), pick.getComponent().getClassName());
        SessionPositionActivity positions = start(SessionPositionActivity.class, pick);
        RecyclerView list = positions.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // The picker's order is not relied on; the row showing the new position is the one chosen.
        int index = texts(row(list, 0)).contains("前台接待") ? 0 : 1;
        row(list, index).performClick();
        Intent back = shadowOf(positions).getNextStartedActivity();
        assertEquals(ImMessageActivity.class.getName(), back.getComponent().getClassName());

        // The picker returns by starting ImMessageActivity again, and newIntent hands that intent
        // to the activity already open.
        controller.newIntent(back);
        idle();
        // The new card is followed by the company's greeting, and the header then shows the new
        // position.
        JSONObject card = person.awaitMessage("chat", 7);
        assertEquals(other, position(card).getIntValue("posId"));
        assertEquals("前台接待", position(card).getString("name"));
        JSONObject greeting = person.awaitMessage("chat", 1);
        assertEquals("您好，我们正在招聘以上岗位。看了你的简历，方便聊聊吗？", greeting.getString("content"));
        waitFor(() -> "前台接待".equals(((TextView) chat.findViewById(R.id.tv_pos_name)).getText().toString()));
    }

    @Test
    public void chatSettingsShowTheSeekersResumeSummaryAndOpenTheResume() {
        companyAndSeeker();
        openChat(posId);
        chat.findViewById(R.id.topbarRight).performClick();
        Intent[] opened = new Intent[1];
        // The assignment inside the lambda keeps the intent while waitFor polls, because
        // getNextStartedActivity removes the intent it returns.
        waitFor(() -> (opened[0] = shadowOf(chat).getNextStartedActivity()) != null);
        assertEquals(ImSettingActivity.class.getName(), opened[0].getComponent().getClassName());
        ImSettingActivity screen = start(ImSettingActivity.class, opened[0]);
        assertEquals(person.nickname, ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        String des = ((TextView) screen.findViewById(R.id.tv_des)).getText().toString();
        // The summary starts with an age in digits, then 岁 and a pipe separator.
        assertTrue(des, des.matches("\\d+岁 \\| .*"));

        screen.findViewById(R.id.ll_user).performClick();
        Intent resume = shadowOf(screen).getNextStartedActivity();
        assertEquals(ResumeDetailsActivity.class.getName(), resume.getComponent().getClassName());
        // The user row opens the resume by a positive resumeId.
        assertTrue(resume.getIntExtra("resumeId", 0) > 0);
    }
}
