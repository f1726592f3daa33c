/*
 * Round-trips a position card through fastjson as a chat attachment would travel. The object is
 * turned into a JSONObject, its keys are checked, and then it is read back into an object. The
 * asserted keys (posId, name, pay, desc, company, invite) form the message format, so renaming a
 * getter breaks cards that have already been sent.
 */
package com.pellavo.job.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/**
 * The position card travels inside a chat message as fastjson and comes back as the same card.
 */
public class PositionAttachmentTest {

    @Test
    public void cardSurvivesTheMessageJson() {
        PositionAttachment sent = new PositionAttachment(42, "Java开发", "8-12K", "3年|本科|全职", "某某科技");
        sent.setInvite(true);

        JSONObject json = (JSONObject) JSON.toJSON(sent);
        assertEquals(42, json.getIntValue("posId"));
        assertEquals("Java开发", json.getString("name"));
        assertEquals("8-12K", json.getString("pay"));
        assertEquals("3年|本科|全职", json.getString("desc"));
        assertEquals("某某科技", json.getString("company"));
        assertTrue(json.getBooleanValue("invite"));

        // Going through a string and back mirrors what a receiver parses, rather than reusing the
        // in-memory JSONObject.
        PositionAttachment received = JSON.toJavaObject(JSON.parseObject(json.toJSONString()), PositionAttachment.class);
        assertEquals(42, received.getPosId());
        assertEquals("某某科技", received.getCompany());
        // invite is set apart from the constructor, so this confirms that the setter and getter
        // pair also survives the trip.
        assertTrue(received.getInvite());
    }
}
