/*
 * Pins the output of StringUtils helpers on sample inputs, including null and strings too short to
 * mask.
 */
package com.pellavo.job.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The masking shown in the call dialogs, the id lists sent to batch endpoints, and the poster text
 * fragments.
 */
public class StringUtilsTest {

    @Test
    public void hidePhoneMasksTheMiddleFourDigits() {
        assertEquals("138****5678", StringUtils.hidePhone("13812345678"));
        // The mask keeps the first three and last four characters whatever the leading digits, so
        // a number starting with 0 masks the same way.
        assertEquals("010****5678", StringUtils.hidePhone("01012345678"));
    }

    @Test
    public void hidePhoneKeepsShortAndMissingNumbersSafe() {
        assertEquals("", StringUtils.hidePhone(null));
        assertEquals("110", StringUtils.hidePhone("110"));
        // Null gives an empty string and three characters come back unchanged; seven characters
        // keep their first three, and the rest turns into four stars.
        assertEquals("123****", StringUtils.hidePhone("1234567"));
    }

    @Test
    public void joinPutsTheSeparatorBetweenItemsOnly() {
        assertEquals("3,7,12", StringUtils.join(Arrays.asList("3", "7", "12"), ","));
        assertEquals("北京+上海", StringUtils.join(Arrays.asList("北京", "上海"), "+"));
        assertEquals("5", StringUtils.join(Collections.singletonList("5"), ","));
        // A single item gets no separator, and an empty list joins to an empty string.
        assertEquals("", StringUtils.join(Collections.<String>emptyList(), ","));
    }

    @Test
    public void getAllSatisfyStrReturnsEveryMatchInOrder() {
        List<String> parts = StringUtils.getAllSatisfyStr("<p>一</p>x<p>二</p>", "<p>.+?</p>");
        assertEquals(Arrays.asList("<p>一</p>", "<p>二</p>"), parts);
        // Matches are non-overlapping and returned in the order they occur; null input gives an
        // empty list rather than an exception.
        assertTrue(StringUtils.getAllSatisfyStr(null, "<p>.+?</p>").isEmpty());
    }
}
