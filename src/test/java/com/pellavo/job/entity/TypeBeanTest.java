/*
 * Pins the TypeBean rules that pickers rely on. Equality and hash code use only the label, so a
 * bean built from the text on screen finds its option through indexOf, and toString gives the
 * label the picker shows.
 */
package com.pellavo.job.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Pickers preselect the current option by looking up a bean built from the label on screen.
 */
public class TypeBeanTest {

    private final List<TypeBean> levels = Arrays.asList(
            new TypeBean("入门级", "General"),
            new TypeBean("日常交流", "Good"),
            new TypeBean("商务会话", "Skilled"));

    @Test
    public void lookupByShownLabelFindsTheOption() {
        assertEquals(1, levels.indexOf(new TypeBean("日常交流")));
        assertEquals("Skilled", levels.get(levels.indexOf(new TypeBean("商务会话"))).getValue());
        // A label that is not among the options, such as a placeholder, gives -1, so callers must
        // handle that case before calling get.
        assertEquals(-1, levels.indexOf(new TypeBean("请选择")));
    }

    @Test
    public void equalityIgnoresTheValue() {
        assertEquals(new TypeBean("全部", ""), new TypeBean("全部", "1"));
        // hashCode has to agree with this label-only equality for hash-based lookups to work; here
        // the one-argument bean is compared with a two-argument one.
        assertEquals(new TypeBean("全部").hashCode(), new TypeBean("全部", "1").hashCode());
        assertNotEquals(new TypeBean("合适", "1"), new TypeBean("待定", "1"));
    }

    @Test
    public void pickerTextIsTheLabel() {
        assertEquals("日常交流", levels.get(1).toString());
    }
}
